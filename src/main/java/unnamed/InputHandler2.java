/*
 * Script-stack operations and per-frame menu input handling that read and update shared client and
 * ActionController state. The script helpers take their operands from a ScriptState: integers
 * through its size counter, objects through its cursor. They write any result back into the same
 * integer array. handleMouseInput reorders ActionController.menuList and picks the quick-action
 * targets from its tail. It then either hit-tests the pointer against the open menu and submenu or
 * routes primary, secondary and menu clicks when no menu is open. Every method rethrows any
 * RuntimeException through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public class InputHandler2 {
	
	/**
	 * The class declares no instance fields, so these four shared instances differ only by
	 * reference identity.
	 */
	public static final InputHandler2 idle = new InputHandler2();
	public static final InputHandler2 hover = new InputHandler2();
	public static final InputHandler2 drag = new InputHandler2();
	public static final InputHandler2 press = new InputHandler2();
	
	/**
	 * Reads a dividend and the divisor stored in the slot after it, then writes dividend % divisor
	 * back into the integer stack. Java's remainder takes the sign of the dividend, so -7 and 3
	 * give -1. A divisor of 0 raises ArithmeticException, which the catch wraps like any other
	 * runtime failure.
	 */
	static final void stackModulo(ScriptState state, int dummy) {
		try {
			state.size -= -2090234554;
			int dividend = state.indices[state.size * 1560878347];
			int divisor = state.indices[1 + 1560878347 * state.size];
			// The size is adjusted a second time inside the index expression, so the result is
			// written relative to the new size rather than to where the operands were read.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = dividend % divisor;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.aai(" + ')');
		}
	}
	
	InputHandler2() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.<init>(" + ')');
		}
	}

	static void updateSession(int dummy) {
		try {
			// When the preference flag index is 1, only a FlagConfigD is queued. For any other
			// value, the game queues are flushed before the effect queues are cleared, and nothing
			// is queued.
			if (GameState.preferences.state.getFlagIndex((byte) -15) == 1) {	
				IntProperty.sink.enqueue(new FlagConfigD(LoadFlags.UNUSED, null), -272197915);
			} else {
				GameReset.flushQueues(2026878931);
				FlagConfigE.clearEffectQueues((byte) -62);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.g(" + ')');
		}
	}

	/**
	 * Builds a new eleven-element array on each call, so a caller can change its copy without
	 * affecting later calls. The order is the one listed here.
	 */
	public static EntryCategory[] allKinds(byte dummy) {
		try {
			return new EntryCategory[]{
				EntryCategory.PRIMARY,
				EntryCategory.SECONDARY,
				EntryCategory.INDEXED,
				EntryCategory.QUATERNARY,
				EntryCategory.FIRST,
				EntryCategory.SENARY,
				EntryCategory.OCTONARY,
				EntryCategory.UNDENARY,
				EntryCategory.SEPTENARY,
				EntryCategory.PLACED,
				EntryCategory.DENARY };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.p(" + ')');
		}
	}

	/**
	 * Takes two integers (opcode, id) and one object (the text). Opcodes 99 and 98 use only the
	 * text. Any other opcode opens a window that receives the opcode, the id and the text as the
	 * last text argument, with the other three text arguments empty.
	 */
	static final void handleScriptOp(ScriptState scriptstate, int dummy) {
		try {
			scriptstate.size -= -2090234554;
			int opcode = scriptstate.indices[1560878347 * scriptstate.size];
			int id = scriptstate.indices[scriptstate.size * 1560878347 + 1];
			// The object stack has its own cursor, separate from the integer size. The cast throws
			// ClassCastException if the stored value is not a String.
			String s = (String) scriptstate.values[(scriptstate.cursor -= 156841511) * 217504151];
			if (opcode == 99) {
				DebugConsole.print(s, 1198558419);
			} else if (98 == opcode) {
				ScriptOpHandler.setStatusText(s, -1277956199);
			} else {
				ActionController.launchWindow(opcode, id, "", "", "", s, -1564900174);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.ty(" + ')');
		}
	}

	/**
	 * Normalises the script value before storing it, so inputs such as 2 or -1 are written as 0.
	 */
	static final void applyDisplayMode(ScriptState scriptstate, int dummy) {
		try {
			// A popped value of 1 sets the flag to 1; any other value sets it to 0. The logout,
			// cache clear and actor flush then run in that order before the dirty flag is cleared.
			GameState.preferences.writeValue(GameState.preferences.flagTarget, scriptstate.indices[(scriptstate.size -= -1045117277) * 1560878347] == 1	? 1 : 0, -1135749705);
			Menu.sendLogout(2133625080);
			ComponentFrame.clearCachesStatic();
			SessionManager.flushActors(1224957416);
			client.dirtyFlag = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.ang(" + ')');
		}
	}

	static final void pushArrayLength(ScriptState scriptstate, int dummy) {
		try {
			int i = scriptstate.indices[(scriptstate.size -= -1045117277) * 1560878347];
			CharIndexTable table = ScriptTables.registry.find(i, 84625581);
			// A table whose valueCodes array is null reports length 0, so scripts see an absent
			// array as empty.
			if (null == table.valueCodes) {
				scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = 0;
			} else {
				scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = table.valueCodes.length;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.aek(" + ')');
		}
	}

	static void handleMouseInput(int dummy) {
		try {
			// Any non-negative targetWorldId value ends the method before any menu state is
			// touched.
			if (309216843 * client.targetWorldId >= 0) {
				return;
			}
			FontMetrics2 metrics = Mode3.resolveCurrent(653874302);
			
			// The grouped (alt) layout is decided only while the menu is closed, so it cannot
			// change while a menu is shown. It turns on when a maximum option count is set (not
			// -1) and reached. It also turns on when the rows plus 26 (compact) or 22 exceed the
			// canvas height. Example: 20 compact rows of height 16 need 320 + 26 = 346, which is
			// more than a canvas height of 340.
			if (!ActionController.menuOpen) {
				ActionController.altMode = ActionController.maxOptions * 1555369879 != -1 && -1057601343 * ActionController.optionCount >= 1555369879 * ActionController.maxOptions
						|| -1057601343 * ActionController.optionCount * (-736424435 * ActionController.optionHeight) + (ActionController.compact ? 26 : 22) > client.canvasHeight * -1922271379;
			}
			// Both staging lists are emptied first so that entries left from an earlier pass are
			// not re-added.
			ActionController.dropList.clearAll();
			ActionController.bottomList.clearAll();
			
			// Entries with flag values of 1000 or more stay in place. Lower ones are unlinked and
			// staged: opcodes 2, 8, 15, 16, 17, 58 and 59 go to bottomList, all others to
			// dropList.
			for (ParamSet entry = (ParamSet) ActionController.menuList
					.first(); null != entry; entry = (ParamSet) ActionController.menuList.nextCursor(-1004609182)) {
				int opcode = -427411413 * entry.flags;
				if (opcode < 1000) {
					entry.unlink((byte) 8);
					if (59 != opcode && opcode != 2 && opcode != 8	&& opcode != 17 && opcode != 15 && 16 != opcode	&& 58 != opcode) {
						ActionController.dropList.linkLast(entry, (byte) 1);
					} else {
						ActionController.bottomList.linkLast(entry, (byte) 1);
					}
				}
			}
			// dropList is moved back before bottomList. The order of these two calls decides which
			// staged group ends up nearer head.prev, where the quick-action targets below are
			// read.
			ActionController.dropList.moveIfNotEmpty(ActionController.menuList, (byte) -55);
			ActionController.bottomList.moveIfNotEmpty(ActionController.menuList, (byte) 13);
			// Sets the quick-action targets from head.prev. primaryEntry is head.prev. Loader is
			// head.prev.prev when the flag is set and there are more than two items. Pool is the
			// entry before primaryEntry only when there are more than two items. With fewer than two
			// items, all three are null.
			if (ActionController.optionCount * -1057601343 > 1) {
				if (ScriptHelpers2.isFlagSet(-857145217) && ActionController.optionCount * -1057601343 > 2) {
					Status.loader = (ParamSet) ActionController.menuList.head.prev.prev;
				} else {
					Status.loader = (ParamSet) ActionController.menuList.head.prev;
				}
				client.primaryEntry = (ParamSet) ActionController.menuList.head.prev;
				if (-1057601343 * ActionController.optionCount > 2) {
					Channel.pool = (ParamSet) client.primaryEntry.prev;
				} else {
					Channel.pool = null;
				}
			} else {
				Status.loader = null;
				client.primaryEntry = null;
				Channel.pool = null;
			}
			// A queued event supplies its own relative coordinates, so it is tested where it
			// happened rather than at the current pointer position.
			BaseEvent event = (BaseEvent) client.inputEvents.firstEntry(-674968578);
			int mouseX, mouseY;
			
			if (event != null) {
				mouseX = event.getRelativeX(2054452130);
				mouseY = event.getRelativeY((byte) 70);
			} else {
				mouseX = MouseInput.instance.getMouseX(-1345270552);
				mouseY = MouseInput.instance.getMouseY((byte) 10);
			}
			// With the menu open and the select binding active, a click inside the submenu or main
			// menu picks a row. Without that binding, the pointer only drives hover and closing,
			// using a 10-unit margin around each box.
			if (ActionController.menuOpen) {
				if (CollisionSolver.isActive(StackCounter.sharedState.selectBinding, event, (byte) -5)) {
					// The submenu bounds are tested before the main menu's, so a click over the
					// submenu goes to the submenu.
					if (ActionController.openSubMenu != null && mouseX >= 1986799509 * ModeType.counter	&& mouseX <= 1986799509	* ModeType.counter + 1845210509	* FloatBuffer.submenuWidth
							&& mouseY >= ActionController.subMenuY * 733514491 && mouseY <= client.secondaryHeight	* 677160217 + 733514491	* ActionController.subMenuY) {
						int hitIndex = -1;
						// Normal rows have a baseline 31 below subMenuY and accept y strictly
						// between baseline-13 and baseline+3. Example: subMenuY 100 and row height
						// 15 put row 2 at baseline 161, which accepts 149 to 163. Compact rows use
						// the font ascent and descent instead. There is no break, so if rows
						// overlap the last matching row wins.
						for (int row = 0; row < -2127544889 * ActionController.openSubMenu.pendingCount; row++) {
							if (ActionController.compact) {
								int rowY = ActionController.optionHeight * -736424435 * row
										+ (1607388555 * metrics.ascent + (ActionController.subMenuY	* 733514491 + 20) + 1);
								if (mouseY > rowY - metrics.ascent	* 1607388555 - 1 && mouseY < metrics.descent * 1410002489 + rowY) {
									hitIndex = row;
								}
							} else {
								int rowY = ActionController.optionHeight * -736424435 * row + (733514491 * ActionController.subMenuY + 31);
								if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
									hitIndex = row;
								}
							}
						}
						// resetClientState runs after any click inside the submenu bounds, even
						// when no row matched.
						if (-1 != hitIndex) {
							int index = 0;
							LinkedIterator iterator = new LinkedIterator(ActionController.openSubMenu.entries);
							for (ParamSet node = (ParamSet) iterator	.nextNode((byte) -47); null != node; node = (ParamSet) iterator.next()) {
								if (index == hitIndex) {
									OverlayPanel.handleMessage(node, mouseX, mouseY, -2136502702);
									break;
								}
								index++;
							}
						}
						ClientStateManager.resetClientState(1416074307);
					} else if (mouseX >= Container2.menuX * -519239969 && mouseX <= -1516711827 * EntryCategory.menuWidth	+ Container2.menuX * -519239969 && mouseY >= 636209721 * DateFormats.pendingCount && mouseY <= 636209721 * DateFormats.pendingCount + PacedTimerBase.menuHeight * -925716517) {
						// Grouped rows run top-down and stop at the first match. Each group acts
						// through the previous link of its entries sentinel. Unlike the flat
						// branch, state is reset only when a group was hit.
						if (ActionController.altMode) {
							int hitIndex = -1;
							for (int row = 0; row < ActionController.groupedOptionCount * -44812713; row++) {
								if (ActionController.compact) {
									int rowY = -736424435 * ActionController.optionHeight
											* row + (1 + (DateFormats.pendingCount	* 636209721 + 20 + metrics.ascent * 1607388555));
									if (mouseY > rowY - metrics.ascent	* 1607388555 - 1 && mouseY < metrics.descent * 1410002489 + rowY) {
										hitIndex = row;
										break;
									}
								} else {
									int rowY = 31	+ 636209721	* DateFormats.pendingCount + ActionController.optionHeight * -736424435 * row;
									if (mouseY > rowY - 13 && mouseY < rowY + 3) {
										hitIndex = row;
										break;
									}
								}
							}
							if (hitIndex != -1) {
								int index = 0;
								LinkedIterator altIterator = new LinkedIterator(ActionController.altItemList);
								for (QueueEntry queueEntry = (QueueEntry) altIterator.nextNode((byte) -1); queueEntry	!= null; queueEntry = (QueueEntry) altIterator.next()) {
									if (index == hitIndex) {
										OverlayPanel.handleMessage((ParamSet) ((CodecBase) queueEntry.entries.sentinel).previous, mouseX, mouseY, -2130772106);
										ClientStateManager.resetClientState(1416074307);
										break;
									}
									index++;
								}
							}
						} else {
							// The flat list is drawn reversed. List index i sits in screen slot
							// optionCount-1-i, so with 5 options the first list entry is the
							// bottom row, while hitIndex still counts from the list head.
							int hitIndex = -1;
							for (int row = 0; row < -1057601343 * ActionController.optionCount; row++) {
								if (ActionController.compact) {
									int rowY = 1 + (1607388555 * metrics.ascent + (636209721 * DateFormats.pendingCount + 20)) + ActionController.optionHeight	* -736424435 * (ActionController.optionCount * -1057601343 - 1	- row);
									if (mouseY > rowY - metrics.ascent	* 1607388555 - 1 && mouseY < rowY	+ 1410002489 * metrics.descent) {
										hitIndex = row;
									}
								} else {
									int rowY = 31	+ DateFormats.pendingCount * 636209721 + -736424435 * ActionController.optionHeight * (-1057601343 * ActionController.optionCount - 1 - row);
									if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
										hitIndex = row;
									}
								}
							}
							if (hitIndex != -1) {
								int index = 0;
								NodeCursor somIt = new NodeCursor(ActionController.menuList);
								for (ParamSet buttonParent = (ParamSet) somIt.firstFrom(-25252236); buttonParent != null; buttonParent = (ParamSet) somIt
										.next()) {
									if (index == hitIndex) {
										OverlayPanel.handleMessage(buttonParent, mouseX, mouseY, -2129509598);
										break;
									}
									index++;
								}
							}
							ClientStateManager.resetClientState(1416074307);
						}
					}
				} else {
					int insideSubMenu = 0;
					if (null != ActionController.openSubMenu) {
						// The 10-unit margin keeps the submenu open while the pointer crosses its
						// edge. Leaving that margin clears the session, and the main-menu test
						// then runs.
						if (mouseX >= 1986799509 * ModeType.counter - 10 && mouseX <= 10 + (1986799509 * ModeType.counter + FloatBuffer.submenuWidth * 1845210509)	&& mouseY >= 733514491 * ActionController.subMenuY - 10 && mouseY <= ActionController.subMenuY	* 733514491 + 677160217 * client.secondaryHeight + 10) {
							insideSubMenu = 1;
						} else {
							ShaderProgram.clearSession(-1820986377);
						}
					}
					if (insideSubMenu == 0) {
						if (mouseX >= Container2.menuX * -519239969 - 10 && mouseX <= Container2.menuX * -519239969 + EntryCategory.menuWidth * -1516711827 + 10 && mouseY >= DateFormats.pendingCount * 636209721 - 10 && mouseY <= DateFormats.pendingCount * 636209721 + PacedTimerBase.menuHeight * -925716517 + 10) {
							if (ActionController.altMode) {
								int hitIndex = -1;
								int entryTopY = -1;
								for (int row = 0; row < ActionController.groupedOptionCount * -44812713; row++) {
									if (ActionController.compact) {
										int entryBaseY = 1 + (metrics.ascent * 1607388555 + (20	+ DateFormats.pendingCount * 636209721)) + row * (-736424435 * ActionController.optionHeight);
										if (mouseY > entryBaseY - metrics.ascent	* 1607388555 - 1 && mouseY < entryBaseY	+ metrics.descent * 1410002489) {
											hitIndex = row;
											entryTopY = entryBaseY - metrics.ascent * 1607388555 - 1;
											break;
										}
									} else {
										int entryBaseY = DateFormats.pendingCount * 636209721 + 31 + row * (ActionController.optionHeight * -736424435);
										if (mouseY > entryBaseY - 13 && mouseY < 3 + entryBaseY) {
											hitIndex = row;
											entryTopY = entryBaseY - 13;
											break;
										}
									}
								}
								if (-1 != hitIndex) {
									int index = 0;
									LinkedIterator cursorX = new LinkedIterator(ActionController.altItemList);
									for (QueueEntry groupEntry = (QueueEntry) cursorX.nextNode((byte) -50); groupEntry != null; groupEntry = (QueueEntry) cursorX	.next()) {
										if (index == hitIndex) {
											// Only groups holding more than one entry open a
											// submenu, placed at the hovered row's top edge. For
											// normal rows that edge is baseline-13.
											if (-2127544889 * groupEntry.pendingCount > 1) {
												ActionController.showSubMenu(groupEntry, entryTopY);
											}
											break;
										}
										index++;
									}
								}
							}
						} else {
							// A pointer more than 10 units outside the main menu, and not inside
							// the submenu, resets the client state.
							ClientStateManager.resetClientState(1416074307);
						}
					}
				}
			} else {
				// All three bindings are sampled against the same event or the live input, so one
				// physical click can set more than one flag.
				boolean dragState = CollisionSolver.isActive(StackCounter.sharedState.primaryClick, event, (byte) -7);
				boolean dragStateSecond = CollisionSolver.isActive(StackCounter.sharedState.secondaryClick, event, (byte) -28);
				boolean isDragActive = CollisionSolver.isActive(StackCounter.sharedState.menuClick, event, (byte) -57);
				// A primary or secondary click counts as the menu click when loginPhase is 1 with more than two
				// items, or when the camera timer is ready.
				if ((dragState || dragStateSecond)	&& (1 == 1658204331	* client.menuMode && -1057601343 * ActionController.optionCount > 2 || CameraMode.isTimerReady(-898722124))) {
					isDragActive = true;
				}
				// A menu click with at least one option opens the menu at the pointer only when no
				// drag is under way. Otherwise it just records pendingClick. The secondary click
				// goes to Channel.pool and the primary click goes to Status.loader; both are
				// ignored when their target is null.
				if (isDragActive && ActionController.optionCount * -1057601343 > 0) {
					if (null == client.dragSource && client.dragTicks * -1992621569 == 0) {
						SpriteOverlay.positionTooltip(mouseX, mouseY, 1006372732);
					} else {
						ActionController.pendingClick = -799602110;
					}
				} else if (dragStateSecond) {
					if (null != Channel.pool) {
						OverlayPanel.handleMessage(Channel.pool, mouseX, mouseY, -2125509795);
					}
				} else if (dragState) {
					if (null != Status.loader) {
						// This 0/1 form is a drag test that is 1 when a drag source exists or the
						// ticks value is positive. It differs from the == 0 checks at the other
						// drag tests only when the ticks value is negative.
						if ((null == client.dragSource && -1992621569 * client.dragTicks <= 0 ? 0 : 1)	!= 0) {
							ActionController.pendingClick = -399801055;
							AudioSink.pendingEntry = Status.loader;
						} else {
							OverlayPanel.handleMessage(Status.loader, mouseX, mouseY, -2131043118);
						}
					} else if (client.fallbackEnabled) {
						VoiceList.onEmptyClick((byte) -34);
					}
				}
				// With no drag active, any deferred click and entry are dropped, so the values set
				// above survive only while a drag continues.
				if (client.dragSource == null && 0 == client.dragTicks	* -1992621569) {
					ActionController.pendingClick = 0;
					AudioSink.pendingEntry = null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ym.u(" + ')');
		}
	}
}
