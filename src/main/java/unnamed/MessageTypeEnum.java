/*
 * Groups fifteen fixed instances with ids 0 to 14, each stored multiplied by a constant, together
 * with unrelated static helpers. These are script-stack operations, a linked-list insertion, a
 * fixed Flag2 ordering, and the builder of menu entries for an entity. showChatMessage resolves
 * the entity's definition and decorates its name. It then queues one entry per applicable action
 * through ClassicMethods.queueMessage, using a second pass when the definition has defaults
 * applied. runScriptWith sets the state's decoder before a scene load and clears it afterwards.
 */
package unnamed;

public class MessageTypeEnum {
	static final MessageTypeEnum	KIND_0	= new MessageTypeEnum(0);
	static final MessageTypeEnum	KIND_1	= new MessageTypeEnum(1);
	static final MessageTypeEnum	KIND_2	= new MessageTypeEnum(2);
	static final MessageTypeEnum	KIND_3	= new MessageTypeEnum(3);
	static final MessageTypeEnum	KIND_4	= new MessageTypeEnum(4);
	static final MessageTypeEnum	KIND_5	= new MessageTypeEnum(5);
	static final MessageTypeEnum	KIND_6	= new MessageTypeEnum(6);
	static final MessageTypeEnum	KIND_7	= new MessageTypeEnum(7);
	static final MessageTypeEnum	KIND_8	= new MessageTypeEnum(8);
	static final MessageTypeEnum	KIND_9	= new MessageTypeEnum(9);
	static final MessageTypeEnum	KIND_10	= new MessageTypeEnum(10);
	static final MessageTypeEnum	KIND_11	= new MessageTypeEnum(11);
	static final MessageTypeEnum	KIND_12	= new MessageTypeEnum(12);
	static final MessageTypeEnum	KIND_13	= new MessageTypeEnum(13);
	static final MessageTypeEnum	KIND_14	= new MessageTypeEnum(14);
	final int				id;

	MessageTypeEnum(int id) {
		try {
			this.id = id * 1360787559;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.<init>(" + ')');
		}
	}

	public static Flag2[] valuesSubset(byte unused) {
		try {
			// A new array is built on each call, so a caller may change it without affecting later
			// results. The order is fixed but does not follow variant number.
			return (new Flag2[]{ Flag2.VARIANT_TWO, Flag2.VARIANT_FOUR, Flag2.VARIANT_THREE, Flag2.VARIANT_ONE, Flag2.VARIANT_ZERO, Flag2.VARIANT_FIVE });
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.p(" + ')');
		}
	}

	static final void initIntArray(ScriptState state, int unused) {
		try {
			// The sort-key entry packs the array id in its high 16 bits and the element type in
			// its low 16. For example, 0x00030069 gives array 3 and type 105, so the first length
			// entries are filled with 0; any other type fills them with -1.
			int arrayId = state.sortKeys[1311857793 * state.seed] >> 16;
			int type = 65535 & state.sortKeys[1311857793 * state.seed];
			int length = state.indices[(state.size -= -1045117277) * 1560878347];
			// Lengths 0 through 5000 are accepted. Anything else throws and is wrapped, leaving
			// flags and grid unchanged.
			if (length >= 0 && length <= '\u1388') {
				state.flags[arrayId] = length;
				byte fill = -1;
				if (105 == type) {
					fill = 0;
				}

				for (int i = 0; i < length; ++i) {
					state.grid[arrayId][i] = fill;
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.ap(" + ')');
		}
	}

	static final void pushCountNonNull(ScriptState state, int unused) {
		try {
			ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 13);
			if (frame.childLocs == null) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			} else {
				int count = frame.childLocs.length;

				// Counts the leading non-null children: [a, b, null, c] gives 2, and an array with
				// no null gives its full length.
				for (int i = 0; i < frame.childLocs.length; ++i) {
					if (frame.childLocs[i] == null) {
						count = i;
						break;
					}
				}

				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = count;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.so(" + ')');
		}
	}

	public static void insertAfter(Node2 node, Node2 target, byte unused) {
		try {
			// A node whose prev is set is unlinked first, so it is not left in two places. The
			// node goes between target.prev and target, so target must already be linked. The
			// node's own pointers are set before its neighbours are pointed at it.
			if (node.prev != null) {
				node.unlink((byte) 8);
			}

			node.prev = target.prev;
			node.next = target;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.i(" + ')');
		}
	}

	static final void pushDispatch(ScriptState state, int unused) {
		try {
			// The dirty flag chooses which queue's current entry and node list are cleared.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			SortHelper.clearPending(region.current, region.nodeList, state, 2091368483);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.jt(" + ')');
		}
	}

	static void showChatMessage(EntityContext context, boolean skipColoring, byte unused) {
		try {
			// Nothing is added once the scaled option count reaches 412.
			if (ActionController.optionCount * -1057601343 >= 412) {
				return;
			}
			CacheEntry2 definition = context.entry;
			String name = context.label;
			// A definition with multi-var targets is replaced by its resolved child, and the
			// child's name is shown. If no child resolves, no entries are added.
			if (null != definition.multiVarTargets) {
				definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 37);
				if (null == definition) {
					return;
				}
				name = definition.name;
			}

			if (!definition.castsShadow) {
				return;
			}
			int op = 0;
			String targetName;
			// A nonzero scaled labelWidth appends a color tag, chosen from its difference with the
			// active seed, followed by a prefix and the value in parentheses. The prefix text
			// depends on client mode.
			if (0 != context.labelWidth * 1043125327) {
				if (client.clientMode == RenderTarget.defaultMode) {
					targetName = TextLookup.labelPrefixA.getText(RenderOptions.language, (byte) 2);
				} else {
					targetName = TextLookup.labelPrefixB.getText(RenderOptions.language, (byte) 54);
				}
				name = name + Shape.colorForDelta(context.labelWidth * 1043125327, Cleanup.activeSetting.rawSeed * -146734889, (byte) -14) + MarkupHelper.OPEN_PAREN + targetName + context.labelWidth * 1043125327 + MarkupHelper.CLOSE_PAREN;
			}

			if (client.targeting && !skipColoring) {
				WidgetNode widget = -1 == CacheSlot.pendingOpCount * -510357535 ? null : Category2.lookupTable.find(-510357535 * CacheSlot.pendingOpCount, -1515262637);
				// The extra entry needs targeting, skipColoring false and bit 2 of the scaled
				// instanceCount. It is skipped when a widget exists and the definition's parameter
				// already equals the widget's id.
				if (0 != (2 & -470893827 * FlagHolder.instanceCount) && (null == widget || definition.getIntParamOrDefault(-510357535 * CacheSlot.pendingOpCount, -695308635 * widget.id, -2101220876) != widget.id * -695308635)) {
					ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.ARROW + " " + MathUtil2.colorTag(16776960, 65535) + name, 1358056203 * BufferPool.pendingBytes, 8, -1, -123837609 * context.renderPriority, 0, 0, true, false, -123837609 * context.renderPriority, false, (byte) 0);
				}
			}

			if (!skipColoring) {
				String[] actions = definition.actions;
				if (client.usePrefixes) {
					actions = NodeCache2.prefixArrayEntries(actions, 216063829);
				}

				if (null != actions) {
					int index;
					// Walks actions from last to first. When defaultsApplied is nonzero, Examine
					// and Walk entries (labelExamine, labelWalk) are left for the second pass.
					for (index = actions.length - 1; index >= 0; --index) {
						if (actions[index] != null && (0 == definition.defaultsApplied || !actions[index].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 87)) && !actions[index].equalsIgnoreCase(TextLookup.labelWalk.getText(RenderOptions.language, (byte) 40)))) {
							op = 0;
							// Action indexes 0 to 5 map to ops 9, 10, 11, 12, 13 and 1003; a later
							// index keeps op 0. The sort value defaults to the scaled client
							// priority and is replaced by the definition's config option unless
							// that is -1. Examine entries use the map icon id instead.
							int defsortId = client.defaultPriority * -1504253005;
							if (index == 0) {
								op = 9;
							}

							if (1 == index) {
								op = 10;
							}

							if (index == 2) {
								op = 11;
							}

							if (index == 3) {
								op = 12;
							}

							if (4 == index) {
								op = 13;
							}

							if (5 == index) {
								op = 1003;
							}

							int i = definition.getConfigOption(index, 1963193008);
							if (-1 != i) {
								defsortId = i;
							}

							ClassicMethods.queueMessage(actions[index], MathUtil2.colorTag(16776960, 65535) + name, actions[index].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 33)) ? -895410087 * definition.mapIconId : defsortId, op, -1, -123837609 * context.renderPriority, 0, 0, true, false, -123837609 * context.renderPriority, false, (byte) 0);
						}
					}

					// This pass runs forward and queues only the Examine and Walk entries that the
					// first loop held back.
					if (definition.defaultsApplied == 1) {
						for (index = 0; index < actions.length; ++index) {
							if (null != actions[index] && (actions[index].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 109)) || actions[index].equalsIgnoreCase(TextLookup.labelWalk.getText(RenderOptions.language, (byte) 93)))) {
								op = 0;
								if (1043125327 * context.labelWidth > Cleanup.activeSetting.rawSeed * -146734889) {
									op = 2000;
								}

								short menuType = 0;
								int defsortIxId = -1504253005 * client.defaultPriority;
								if (index == 0) {
									menuType = 9;
								}

								if (1 == index) {
									menuType = 10;
								}

								if (index == 2) {
									menuType = 11;
								}

								if (index == 3) {
									menuType = 12;
								}

								if (index == 4) {
									menuType = 13;
								}

								if (index == 5) {
									menuType = 1003;
								}

								// The 2000 offset is added only to mapped indexes. For example,
								// index 1 with labelWidth above the seed gives 10 + 2000 = 2010,
								// while an index past 5 stays 0.
								if (0 != menuType) {
									menuType += op;
								}

								int i = definition.getConfigOption(index, 1205657865);
								if (i != -1) {
									defsortIxId = i;
								}

								ClassicMethods.queueMessage(actions[index], MathUtil2.colorTag(16776960, 65535) + name, actions[index].equalsIgnoreCase(TextLookup.labelExamine.getText(RenderOptions.language, (byte) 104)) ? -895410087 * definition.mapIconId : defsortIxId, menuType, -1, -123837609 * context.renderPriority, 0, 0, true, false, -123837609 * context.renderPriority, false, (byte) 0);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.bq(" + ')');
		}
	}

	public static void runScriptWith(ModeCode mode, int x, int y, Actor source, Decoration decoder, int unused) {
		try {
			// The decoder is set only for the duration of loadScene and is cleared once it
			// returns.
			ScriptState state = EntityUpdates.allocateFrame(1833276171);
			state.decoder = decoder;
			LinkedNode.loadScene(mode, x, y, state, 954730300);
			state.decoder = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gp.x(" + ')');
		}
	}
}
