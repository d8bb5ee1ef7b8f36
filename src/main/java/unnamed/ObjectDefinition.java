/*
 * Decodes object definitions from group 1 of an archive as a stream of opcodes ended by a zero
 * opcode. It then derives sample, distance, radius and duration values from the decoded fields.
 * The getDefinition methods check objectCache first. On a miss they fetch the bytes, decode them
 * if present, run the derivation and store the result in the cache. A definition whose stackable
 * value is 2 is also recorded once in indexCache and appended to cacheArray, with cacheCount as
 * the shared position. The class also hosts script operations that pop or push values on the
 * integer stack in ScriptState.
 */
package unnamed;

public class ObjectDefinition {
	/**
	 * Every lookup miss fetches from this reader, and it starts unset, so setArchive or
	 * setArchiveFallback must run before the first miss; both methods replace the same field.
	 */
	static ComponentEnv archive;

	static int cacheCount = 0;

	public static final int FLAG_Q = 1;

	public static final int FLAG_F = 2;

	static final int FLAG_U = 1;

	public static final int FLAG_P = 1;

	static final int FLAG_X = 1;

	public static final int FLAG_N = 0;

	static final int FLAG_I = 0;

	static final int FLAG_S = 2;

	public static final int FLAG_C = 0;

	public static ObjectDefinition[] cacheArray = new ObjectDefinition[16];

	/**
	 * Maps an object id to the cacheCount value taken just before cacheCount is advanced for that
	 * definition.
	 */
	public static EntryTable indexCache = new EntryTable(16);

	static NodeCache objectCache = new NodeCache(64);

	public int id;

	int kind;

	public int shape;

	public int radius;

	public int posX;

	public int posY;

	public int posZ;

	public int flag;

	public int timer;

	boolean reverse;

	public int stackable;

	public int sample;

	public int distance;

	public long duration;

	/**
	 * Only flag, timer and reverse are set here; all other fields keep Java defaults until the
	 * opcodes set them.
	 */
	ObjectDefinition() {
		try {
			this.flag = 0;
			this.timer = 0;
			this.reverse = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.<init>(" + ')');
		}
	}

	/**
	 * Performs the same derivation as finishDecode but lets a RuntimeException pass unwrapped.
	 */
	void computeDerived() {
		this.sample = 398479361 * SineTable.COS_TABLE[-1852442349 * this.kind << 3];
		long x = -1462193837 * this.posX;
		long y = -1028078143 * this.posY;
		long z = this.posZ * -1852461605;
		this.distance = (int)Math.sqrt(y * y + x * x + z * z) * 467989775;
		if(1576731549 * this.radius == 0) {
			this.radius = 346200757;
		}

		if(0 == 1119149749 * this.shape) {
			this.duration = 6797952761835275385L;
		} else if(1119149749 * this.shape == 1) {
			this.duration = -2801538316994069625L * (-1457860744 * this.distance / (this.radius * 1576731549));
			this.duration *= 483350880818600503L * this.duration;
		} else if(1119149749 * this.shape == 2) {
			this.duration = -2801538316994069625L * (-1457860744 * this.distance / (this.radius * 1576731549));
		}

		if(this.reverse) {
			this.distance *= -1;
		}

	}

	// Reads opcodes until the terminating zero opcode
	void readLoop(ByteBuffer2 buffer, int dummy) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte((byte) -14);
				if(0 == opcode) {
					return;
				}

				// decodeOpcode consumes each opcode's payload before the next opcode byte is read,
				// so the payload sizes there must match the data.
				this.decodeOpcode(buffer, opcode, 533026875);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.i(" + ')');
		}
	}

	/**
	 * Same loop as readLoop, without the error wrapping.
	 */
	void decodeBody(ByteBuffer2 buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte) -98);
			if(0 == opcode) {
				return;
			}

			this.decodeOpcode(buffer, opcode, 533026875);
		}
	}

	/**
	 * An opcode with no branch here reads no bytes, so any payload it carries would be read as the
	 * next opcode. Opcode 2 reads one byte and drops it. Opcodes 8, 9 and 10 carry no payload and
	 * only set flag, timer or reverse.
	 */
	void decodeOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
		try {
			if(1 == opcode) {
				this.kind = buffer.readUnsignedShort((byte) 54) * -518997733;
			} else if(opcode == 2) {
				buffer.readUnsignedByte((byte) 56);
			} else if(opcode == 3) {
				this.posX = buffer.readIntBE((byte) 24) * 1070512859;
				this.posY = buffer.readIntBE((byte) -21) * -655603135;
				this.posZ = buffer.readIntBE((byte) -67) * 1072203347;
			} else if(4 == opcode) {
				this.shape = buffer.readUnsignedByte((byte) -28) * 358457245;
				this.radius = buffer.readIntBE((byte) 76) * 346200757;
			} else if(6 == opcode) {
				this.stackable = buffer.readUnsignedByte((byte) 39) * 1460125599;
			} else if(opcode == 8) {
				this.flag = 1521055167;
			} else if(9 == opcode) {
				this.timer = -497060253;
			} else if(10 == opcode) {
				this.reverse = true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.q(" + ')');
		}
	}

	/**
	 * Same branches as decodeOpcode, without the error wrapping.
	 */
	void decodeOpcodeAlt(ByteBuffer2 buffer, int opcode) {
		if(1 == opcode) {
			this.kind = buffer.readUnsignedShort((byte) 113) * -518997733;
		} else if(opcode == 2) {
			buffer.readUnsignedByte((byte) 49);
		} else if(opcode == 3) {
			this.posX = buffer.readIntBE((byte) 12) * 1070512859;
			this.posY = buffer.readIntBE((byte) -33) * -655603135;
			this.posZ = buffer.readIntBE((byte) 53) * 1072203347;
		} else if(4 == opcode) {
			this.shape = buffer.readUnsignedByte((byte) -64) * 358457245;
			this.radius = buffer.readIntBE((byte) -30) * 346200757;
		} else if(6 == opcode) {
			this.stackable = buffer.readUnsignedByte((byte) 8) * 1460125599;
		} else if(opcode == 8) {
			this.flag = 1521055167;
		} else if(9 == opcode) {
			this.timer = -497060253;
		} else if(10 == opcode) {
			this.reverse = true;
		}

	}

	void finishDecode(byte dummy) {
		try {
			// The cosine table index is kind multiplied by its read constant and then shifted left
			// three bits, as written.
			this.sample = 398479361 * SineTable.COS_TABLE[-1852442349 * this.kind << 3];
			// The squaring is done in long, so the sum of squares does not overflow int. A
			// position of 3, 4 and 0 gives a distance of 5.
			long x = -1462193837 * this.posX;
			long y = -1028078143 * this.posY;
			long z = this.posZ * -1852461605;
			this.distance = (int)Math.sqrt(y * y + x * x + z * z) * 467989775;
			// A zero radius is replaced before the divisions below, which use int division and
			// would otherwise throw ArithmeticException.
			if(1576731549 * this.radius == 0) {
				this.radius = 346200757;
			}

			// Shape 0 takes a fixed duration. Shapes 1 and 2 derive it from the distance divided
			// by the radius, and shape 1 also multiplies that result by itself. Any other shape
			// leaves duration unchanged.
			if(0 == 1119149749 * this.shape) {
				this.duration = 6797952761835275385L;
			} else if(1119149749 * this.shape == 1) {
				this.duration = -2801538316994069625L * (-1457860744 * this.distance / (this.radius * 1576731549));
				this.duration *= 483350880818600503L * this.duration;
			} else if(1119149749 * this.shape == 2) {
				this.duration = -2801538316994069625L * (-1457860744 * this.distance / (this.radius * 1576731549));
			}

			// Distance is negated only after the duration is computed, so the duration uses the
			// length before the sign flip.
			if(this.reverse) {
				this.distance *= -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.f(" + ')');
		}
	}

	public static void setArchive(ComponentEnv reader) {
		archive = reader;
	}

	public static void setArchiveFallback(ComponentEnv reader) {
		archive = reader;
	}

	/**
	 * A hit returns the same instance stored earlier, so changes one caller makes to it are seen
	 * by later callers.
	 */
	public static ObjectDefinition getDefinition(int id) {
		ObjectDefinition definition = (ObjectDefinition)objectCache.getAndTouch(id);
		if(null != definition) {
			return definition;
		} else {
			byte[] data = archive.getFile(1, id, -2075307514);
			definition = new ObjectDefinition();
			definition.id = 1894955133 * id;
			// A missing file still yields a definition holding only the id and defaults, which
			// then goes through the derivation.
			if(data != null) {
				definition.readLoop(new ByteBuffer2(data), 1205359408);
			}

			definition.finishDecode((byte) 14);
			// The findNode check stops an id from being appended twice when the same id misses
			// objectCache again.
			if(-1161454497 * definition.stackable == 2 && indexCache.findNode(id) == null) {
				indexCache.addNode(new IntProperty(1934374631 * cacheCount), id);
				cacheArray[(cacheCount += 2108325079) * 1934374631 - 1] = definition;
			}

			objectCache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Same steps as getDefinition.
	 */
	public static ObjectDefinition getDefinitionAlt(int id) {
		ObjectDefinition definition = (ObjectDefinition)objectCache.getAndTouch(id);
		if(null != definition) {
			return definition;
		} else {
			byte[] data = archive.getFile(1, id, -2075307514);
			definition = new ObjectDefinition();
			definition.id = 1894955133 * id;
			if(data != null) {
				definition.readLoop(new ByteBuffer2(data), 1526196294);
			}

			definition.finishDecode((byte) 3);
			if(-1161454497 * definition.stackable == 2 && indexCache.findNode(id) == null) {
				indexCache.addNode(new IntProperty(1934374631 * cacheCount), id);
				cacheArray[(cacheCount += 2108325079) * 1934374631 - 1] = definition;
			}

			objectCache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Same steps as getDefinition.
	 */
	public static ObjectDefinition getDefinitionLegacy(int id) {
		ObjectDefinition definition = (ObjectDefinition)objectCache.getAndTouch(id);
		if(null != definition) {
			return definition;
		} else {
			byte[] data = archive.getFile(1, id, -2075307514);
			definition = new ObjectDefinition();
			definition.id = 1894955133 * id;
			if(data != null) {
				definition.readLoop(new ByteBuffer2(data), 781012705);
			}

			definition.finishDecode((byte) -122);
			if(-1161454497 * definition.stackable == 2 && indexCache.findNode(id) == null) {
				indexCache.addNode(new IntProperty(1934374631 * cacheCount), id);
				cacheArray[(cacheCount += 2108325079) * 1934374631 - 1] = definition;
			}

			objectCache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Empties objectCache only; cacheArray, indexCache and cacheCount keep their contents.
	 */
	public static void clearCache() {
		objectCache.reset(176976287);
	}

	static final void opSkipIfTrue(ScriptState state, byte dummy) {
		try {
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			// Only a popped value of exactly 1 advances seed, by the sortKeys entry at the current
			// seed.
			if(value == 1) {
				state.seed += state.sortKeys[state.seed * 1311857793] * -283450495;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.bs(" + ')');
		}
	}

	static final void opRunHandler(ScriptState state, int dummy) {
		try {
			// Uses the secondary queue when state.dirty is set, otherwise the primary, and passes
			// on its current component and node list.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ShapeNode.setBhFromStack(region.current, region.nodeList, state, -1396895954);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.eb(" + ')');
		}
	}

	static final void opRunSecond(ScriptState state, int dummy) {
		try {
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			WidgetType.setFlagAndRefresh(region.current, region.nodeList, state, 1203158757);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.fm(" + ')');
		}
	}

	static final void opSetWidgetField(ComponentFrame component, FrameContext context, ScriptState state, int dummy) {
		try {
			// cachedValueFc is set on every call, but the load and the redraw run only when the
			// popped value differs from the stored one; a value of -1 skips the load.
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			component.cachedValueFc = 351641823;
			if(component.cachedValueGx * -852103481 != value) {
				component.cachedValueGx = -464620809 * value;
				// The video the component now shows starts (at full volume; its end runs the
				// component's scripts rather than telling the server).
				if(value != -1) {
					AudioResampler.loadOrRequest(value, 255, false, 0);
				}
				FrameUpdater.markRedraw(component, (byte) -33);
			}

			// This dispatch depends only on cacheKeyAs and the context, not on whether the value
			// changed.
			if(-1 == -1239780273 * component.cacheKeyAs && !context.lazy) {
				SoundEffect.dispatchEvent16B(component.cacheKeyAl * 1134545283);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.gj(" + ')');
		}
	}

	static final void opDispatchOne(ScriptState state, byte dummy) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame component = ModeCode.findEntity(widgetId, (byte)48);
			int groupIndex = widgetId >> 16;
			FrameContext group = ScriptOpHandler.sectors[groupIndex];
			ChainNode.pushGameObjectHeight(component, group, state, -989182502);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.ii(" + ')');
		}
	}

	static final void opDispatchTwo(ScriptState state, int dummy) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame component = ModeCode.findEntity(widgetId, (byte)114);
			int groupIndex = widgetId >> 16;
			FrameContext group = ScriptOpHandler.sectors[groupIndex];
			MessageSender.setFieldText(component, group, state, -146819709);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.og(" + ')');
		}
	}

	public static Decoder getCurrentSession(byte dummy) {
		try {
			return IndexLoader.lookupEntry(-1232722993 * ScriptOps4.sharedRef.hash, 1474911042);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.x(" + ')');
		}
	}

	static final void opHasStatus(ScriptState state, int dummy) {
		try {
			FlagSlot account = GameState.preferences.secondary;
			// Pushes 1 when flag 125 is allowed by the secondary preferences slot, otherwise 0.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = account.isFlagAllowed(125) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.asf(" + ')');
		}
	}

	/**
	 * Null names, and names that normalize to null, are dropped without effect. sameEntry compares
	 * both the raw and normalized forms. On a match, later entries move down, the friend-list tick
	 * takes the current cycle, and the raw name goes out in an opcode103 message, preceded by its
	 * encoded length.
	 */
	public static final void removeFromIgnoreList(String name, int dummy) {
		try {
			if(null == name) {
				;
			} else {
				String normalized = Container2.trimAndStrip(name, TextureOp.registry, 1192213037);
				if(null == normalized) {
					;
				} else {
					for(int index = 0; index < -1495886693 * client.ignoreCount; ++index) {
						String entryName = client.ignores[index].name;
						if(Category2.sameEntry(name, normalized, entryName, Container2.trimAndStrip(entryName, TextureOp.registry, -1481345570), (byte) -62)) {
							client.ignoreCount -= 955593107;

							// Shift the remaining entries down over the removed one
							for(int shift = index; shift < client.ignoreCount * -1495886693; ++shift) {
								client.ignores[shift] = client.ignores[shift + 1];
							}

							client.friendListTick = client.cycle * 914178691;
							Packet packet = CacheSlotH.resolveScreen((byte) 2);
							PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode103, packet.byteCounter, (byte) 42);
							message.buffer.writeByteD(DisplayMode.encodedLength(name, -129497048), (byte) 17);
							message.buffer.writeCStringC(name, -603372248);
							packet.sendPacket(message, (byte) -52);
							// Only the first matching entry is removed, and only one message is
							// sent.
							break;
						}
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kd.nd(" + ')');
		}
	}
}
