/*
 * Holds one definition that is decoded from an opcode stream and then queried. Each decode loop
 * reads an unsigned-byte opcode, stops at 0, and hands the other opcodes to decodeOpcode, which
 * fills model ids, name, actions, size, lighting, vertex data, two value-range conditions and an
 * optional key/value table. After decoding, the bounds scans find the extremes of the vertex
 * pairs, and the isInRange methods test two looked-up values against the decoded ranges. The
 * sprite getters resolve an id through the frame cache and sprite loader held in context. Most int
 * fields are stored multiplied by a fixed factor and multiplied back on every read, so a new write
 * must use the factor its readers expect; the static helpers at the end work on script state and
 * scene nodes, not on an instance.
 */
package unnamed;

public class ItemDef {

	/** The definition's own id, set by the loader (ResourceCache3) and stored scaled. */
	public int primaryKey;

	/**
	 * Lower x bound kept by the bounds scans; the constructor seeds it with a scaled constant, and
	 * it is compared after multiplying by its read factor.
	 */
	public int boundsMinX;

	public int ambientLight;

	public int boundsMinY;

	public int lightIntensity;

	/**
	 * Seeded with Integer.MIN_VALUE; multiplying that by any odd factor gives Integer.MIN_VALUE
	 * again, so the read-back starting maximum is the smallest int.
	 */
	public int boundsMaxX;

	public int boundsMaxY;

	public static final int TYPE_ALT = 2;

	public static final int TYPE_NONE = 0;

	/**
	 * isNotSpecialType is the one place in this class that refers to one of these type constants.
	 */
	public static final int TYPE_SOLID = 1;

	/**
	 * Flat coordinate list from opcode 15: element 2k is the x and element 2k+1 the y of pair k,
	 * each read as a signed short.
	 */
	public int[] vertexPairs;

	/**
	 * Filled by opcode 15 from its own length byte, so its size does not depend on the vertex-pair
	 * count.
	 */
	public int[] textureIds;

	/**
	 * One byte per vertex pair from opcode 15, so its length is half of vertexPairs.length.
	 */
	public byte[] flags;

	public int sizeX;

	public int sizeY;

	public int height;

	public int reserved;

	public int ambient;

	public int contrastLight;

	public int shadowLight;

	public String name;

	public String description;

	/**
	 * Five slots filled by opcodes 10 to 14 at index opCode - 10; a slot whose opcode never
	 * appears stays null.
	 */
	public String[] actions;

	/**
	 * Chosen by the model-id getters when useAlt is false; alternateModelId is chosen when it is
	 * true.
	 */
	public int defaultModelId;

	public int alternateModelId;

	public int floorTexture;

	public int overlay;

	/**
	 * Id for the getters whose cache key carries the 0x20000 bit; set by opcode 18.
	 */
	int animationId;

	public int transformIdA;

	public int transformIdB;

	/**
	 * Starts true in the constructor; opcode 7 can only clear it, never set it back.
	 */
	public boolean solid;

	/**
	 * Starts false; opcode 7 can only set it.
	 */
	public boolean interactive;

	/**
	 * Set by opcode 25; getModelByVarp and getModelChecked use its read-back value as the sprite
	 * id and cache-key base.
	 */
	public int ambientSoundId;

	/**
	 * Starts true; opcode 16 clears it and reads no payload bytes.
	 */
	public boolean shadowed;

	/**
	 * Supplies frameCache and spriteLoader to every sprite getter, which dereference it without a
	 * null check, so it must be set before any of them runs.
	 */
	ResourceCache3 context;

	/**
	 * When its read-back value is not -1, the isInRange methods read the first value through this
	 * id rather than through varbitId.
	 */
	int secondaryVarbitId;

	int varbitId;

	int varpId;

	/**
	 * When its read-back value is not -1, the isInRange methods read the second value through this
	 * id rather than through varpId.
	 */
	int secondaryVarpId;

	/**
	 * Same lookup as getParamIntA, with failures rethrown through ErrorWrapper; the direction
	 * argument is not read.
	 */
	public int getParamInt(int key, int defaultValue, byte direction) {
		try {
			if (null == extraParams) {
				return defaultValue;
			}
			IntProperty property = (IntProperty) extraParams.findNode(key);
			if (null == property) {
				return defaultValue;
			}
			// Stored int entries are multiplied by this factor on read, so entries added elsewhere
			// must be stored scaled the same way.
			return property.value * -151387069;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.n(" + ')');
		}
	}

	/**
	 * Runs decodeOpcode until a zero opcode; the id argument is not read, and the buffer ends
	 * positioned just past the terminating zero.
	 */
	void decodeAll(ByteBuffer2 buffer, int id) {
		try {
			for (; ; ) {
				int opCode = buffer.readUnsignedByte((byte) 23);
				if (opCode == 0) {
					break;
				}
				decodeOpcode(buffer, opCode, (byte) 124);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.p(" + ')');
		}
	}

	/**
	 * Each branch consumes exactly that opcode's payload from the buffer. An opcode with no branch
	 * reads no bytes and changes nothing, so later opcodes are read from wherever its payload
	 * begins.
	 */
	void decodeOpcode(ByteBuffer2 buffer, int opCode, byte dummy) {
		try {
			if (1 == opCode) {
				defaultModelId = 1945384037 * buffer.readSmartOrMinusOne((byte) 3);
			} else if (opCode == 2) {
				alternateModelId = -1405325187 * buffer.readSmartOrMinusOne((byte) 3);
			} else if (3 == opCode) {
				name = buffer.readString(1560878347);
			} else if (opCode == 4) {
				sizeX = -1911568195 * buffer.readMediumBE(-1137643080);
			} else if (opCode == 5) {
				sizeY = 1925876431 * buffer.readMediumBE(-1109173864);
			} else if (6 == opCode) {
				height = 1270581733 * buffer.readUnsignedByte((byte) 10);
			} else if (7 == opCode) {
				// Bit 0 clear turns solid off and bit 1 set turns interactive on; for example
				// flagBits = 2 gives solid false and interactive true, while 1 leaves both
				// defaults.
				int flagBits = buffer.readUnsignedByte((byte) -5);
				if ((flagBits & 0x1) == 0) {
					solid = false;
				}
				if (2 == (flagBits & 0x2)) {
					interactive = true;
				}
			} else if (8 == opCode) {
				// Payload byte is consumed and discarded so the following opcode is read from the
				// right position.
				buffer.readUnsignedByte((byte) -56);
			} else if (9 == opCode) {
				varbitId = buffer.readUnsignedShort((byte) 57) * -858422733;
				// A raw 65535 is replaced by the same stored value the constructor writes, so an
				// all-ones id behaves like an unset one in isInRange.
				if (65535 == varbitId * -1932965637) {
					varbitId = 858422733;
				}
				secondaryVarbitId = buffer.readUnsignedShort((byte) 18) * 1837742155;
				if (680153443 * secondaryVarbitId == 65535) {
					secondaryVarbitId = -1837742155;
				}
				// Bounds are inclusive: isInRange passes a value v when varbitMin <= v <=
				// varbitMax after both are read back.
				varbitMin = buffer.readIntBE((byte) -37) * -600910191;
				varbitMax = buffer.readIntBE((byte) 69) * 548032761;
			} else if (opCode >= 10 && opCode <= 14) {
				// Opcode 12, for example, writes actions[2]; the range check keeps the index
				// within the five-slot array.
				actions[opCode - 10] = buffer.readString(1560878347);
			} else if (opCode == 15) {
				// Layout: count byte, 2*count signed shorts, a 4-byte int, a texture count byte
				// with that many ints, then count flag bytes. With count 3 and 2 textures this
				// reads 1 + 6*2 + 4 + 1 + 2*4 + 3 bytes.
				int count = buffer.readUnsignedByte((byte) 21);
				vertexPairs = new int[2 * count];
				for (int index = 0; index < count * 2; index++) {
					vertexPairs[index] = buffer.readShortSignedC(1608292127);
				}
				ambient = 421404323 * buffer.readIntBE((byte) 52);
				textureIds = new int[buffer.readUnsignedByte((byte) -39)];
				for (int index = 0; index < textureIds.length; index++) {
					textureIds[index] = buffer.readIntBE((byte) 50);
				}
				flags = new byte[count];
				for (int index = 0; index < count; index++) {
					flags[index] = buffer.readByte(-980059853);
				}
			} else if (16 == opCode) {
				shadowed = false;
			} else if (opCode == 17) {
				description = buffer.readString(1560878347);
			} else if (opCode == 18) {
				animationId = -603768735 * buffer.readSmartOrMinusOne((byte) 3);
			} else if (opCode == 19) {
				lightIntensity = 1926502271 * buffer.readUnsignedShort((byte) 122);
			} else if (20 == opCode) {
				varpId = 1651568759 * buffer.readUnsignedShort((byte) 17);
				// As with opcode 9, a raw 65535 is turned into the constructor's unset value.
				if (-2080904889 * varpId == 65535) {
					varpId = -1651568759;
				}
				secondaryVarpId = buffer.readUnsignedShort((byte) 70) * 9484713;
				if (65535 == 635632281 * secondaryVarpId) {
					secondaryVarpId = -9484713;
				}
				varpMin = buffer.readIntBE((byte) 42) * 1665841545;
				varpMax = buffer.readIntBE((byte) 11) * 958216307;
			} else if (opCode == 21) {
				floorTexture = 1179616205 * buffer.readIntBE((byte) 25);
			} else if (opCode == 22) {
				overlay = buffer.readIntBE((byte) -12) * 1055188787;
			} else if (opCode == 23) {
				// Three single-byte lighting values read in this fixed order.
				ambientLight = -898000275 * buffer.readUnsignedByte((byte) -54);
				contrastLight = -352065839 * buffer.readUnsignedByte((byte) -39);
				shadowLight = 2145124051 * buffer.readUnsignedByte((byte) -29);
			} else if (24 == opCode) {
				// Two signed shorts in order, first into transformIdA then transformIdB.
				transformIdA = buffer.readShortSignedC(1608292127) * 215809611;
				transformIdB = buffer.readShortSignedC(1608292127) * 537371923;
			} else if (25 == opCode) {
				ambientSoundId = -368351751 * buffer.readSmartOrMinusOne((byte) 3);
			} else if (opCode == 249) {
				// key/value parameter table: each entry is either a string or an int
				int count = buffer.readUnsignedByte((byte) 49);
				if (null == extraParams) {
					int tableSize = Tier2.nextPowerOfTwo(count, 2035464400);
					extraParams = new EntryTable(tableSize);
				}
				for (int i = 0; i < count; i++) {
					// A type byte of 1 means a string value; any other byte means a 4-byte int
					// value, so each entry takes 1 + 3 + value bytes.
					boolean isString = buffer.readUnsignedByte((byte) -99) == 1;
					int key = buffer.readMediumBE(-1715160240);
					Node2 entry;
					if (isString) {
						entry = new ObjectHolder(buffer.readString(1560878347));
					} else {
						entry = new IntProperty(buffer.readIntBE((byte) -37));
					}
					// Entries are stored unscaled here, while getParamInt multiplies int values on
					// read.
					extraParams.addNode(entry, key);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.s(" + ')');
		}
	}

	/**
	 * Scans every x,y pair and widens the stored bounds. Because the maximum is tested only when a
	 * value did not lower the minimum, one pair that sets a new minimum x leaves the maximum x
	 * unchanged in that step; y behaves the same. With no vertexPairs the bounds stay as the
	 * constructor left them.
	 */
	void computeBoundsA() {
		if (null != vertexPairs) {
			for (int i = 0; i < vertexPairs.length; i += 2) {
				if (vertexPairs[i] < boundsMinX * -2058466655) {
					boundsMinX = 143399265 * vertexPairs[i];
				} else if (vertexPairs[i] > 1654569589 * boundsMaxX) {
					boundsMaxX = -1746287139 * vertexPairs[i];
				}
				if (vertexPairs[i + 1] < 1200346343 * boundsMinY) {
					boundsMinY = -1816789289 * vertexPairs[1 + i];
				} else if (vertexPairs[i + 1] > 1075797315 * boundsMaxY) {
					boundsMaxY = -2034165909 * vertexPairs[1 + i];
				}
			}
		}
	}

	/**
	 * Looks up a sprite by animationId, loading and caching it on a miss. The prefetch result is
	 * ignored, so loading is tried even if prefetch reports not ready; a null load returns null
	 * and caches nothing, so the next call tries again.
	 */
	public Sprite getModelByVarpBase(Actor2 actor) {
		// The key ORs the read-back id, bit 0x20000 and the read-back actor id shifted left by 29,
		// so only the low three bits of the actor id remain; 0x20000 keeps these keys apart from
		// model-id keys below that bit.
		Sprite model = (Sprite) context.frameCache.getAndTouch(animationId * 235498401 | 0x20000 | 2051410475 * actor.id << 29);
		if (model != null) {
			return model;
		}
		context.spriteLoader.prefetch(235498401 * animationId, (byte) 100);
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, animationId * 235498401, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, 235498401 * animationId | 0x20000 | actor.id * 2051410475 << 29);
		}
		return model;
	}

	/**
	 * Same result as getModelPrimary, with failures rethrown through ErrorWrapper.
	 */
	public Sprite getModelWithFlag(Actor2 actor, boolean useAlt, int dummy) {
		try {
			int modelId = useAlt ? 1678018773 * alternateModelId : -1984340627 * defaultModelId;
			int key = modelId | actor.id * 2051410475 << 29;
			Sprite model = (Sprite) context.frameCache.getAndTouch(key);
			if (null != model) {
				return model;
			}
			// Unlike the animation getters, a false prefetch ends the call with null before any
			// load or caching.
			if (!context.spriteLoader.prefetch(modelId, (byte) 22)) {
				return null;
			}
			Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, modelId, 0);
			if (null != data) {
				model = actor.createSpriteFromImage(data, true);
				context.frameCache.put(model, key);
			}
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.f(" + ')');
		}
	}

	/**
	 * Same lookup as getModelByVarpBase, with failures rethrown; the index argument is not read.
	 */
	public Sprite getModelWithIndex(Actor2 actor, int index) {
		try {
			Sprite model = (Sprite) context.frameCache.getAndTouch(animationId * 235498401 | 0x20000 | 2051410475 * actor.id << 29);
			if (model != null) {
				return model;
			}
			context.spriteLoader.prefetch(235498401 * animationId, (byte) 114);
			Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, animationId * 235498401, 0);
			if (null != data) {
				model = actor.createSpriteFromImage(data, true);
				context.frameCache.put(model, 235498401 * animationId | 0x20000 | actor.id * 2051410475 << 29);
			}
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.u(" + ')');
		}
	}

	/**
	 * Returns the string stored under key, or defaultValue when there is no table or no entry; the
	 * entry is cast to ObjectHolder, so the key must hold a string entry.
	 */
	public String getParamStringA(int key, String defaultValue) {
		if (extraParams == null) {
			return defaultValue;
		}
		ObjectHolder holder = (ObjectHolder) extraParams.findNode(key);
		if (null == holder) {
			return defaultValue;
		}
		return (String) holder.value;
	}

	/**
	 * Same zero-terminated opcode loop as decodeAll, without the exception wrapping.
	 */
	void decodeLoopD(ByteBuffer2 opcodeData) {
		for (; ; ) {
			int opCode = opcodeData.readUnsignedByte((byte) 115);
			if (opCode == 0) {
				break;
			}
			decodeOpcode(opcodeData, opCode, (byte) 107);
		}
	}

	/**
	 * Same lookup as getParamStringA, with failures rethrown; direction is not read.
	 */
	public String getParamStringB(int key, String defaultValue, int direction) {
		try {
			if (extraParams == null) {
				return defaultValue;
			}
			ObjectHolder holder = (ObjectHolder) extraParams.findNode(key);
			if (null == holder) {
				return defaultValue;
			}
			return (String) holder.value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.x(" + ')');
		}
	}

	/**
	 * Seeds every scaled field with a constant in its stored form; the same constants are what the
	 * decoders write for the 65535 and unset cases, so decoded and untouched definitions compare
	 * alike.
	 */
	ItemDef() {
		try {
			boundsMinX = 2004084383;
			boundsMinY = -330694359;
			boundsMaxX = Integer.MIN_VALUE;
			boundsMaxY = Integer.MIN_VALUE;
			defaultModelId = -1945384037;
			alternateModelId = 1405325187;
			sizeY = -1925876431;
			height = 0;
			solid = true;
			interactive = false;
			// Five slots matching opcodes 10 to 14.
			actions = new String[5];
			animationId = 603768735;
			varbitId = 858422733;
			secondaryVarbitId = -1837742155;
			varpId = -1651568759;
			secondaryVarpId = -9484713;
			shadowed = true;
			ambientLight = 898000275;
			contrastLight = 352065839;
			shadowLight = -2145124051;
			lightIntensity = -1926502271;
			ambientSoundId = 368351751;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.<init>(" + ')');
		}
	}

	void decodeLoopA(ByteBuffer2 opcodeData) {
		for (; ; ) {
			int opCode = opcodeData.readUnsignedByte((byte) -67);
			if (opCode == 0) {
				break;
			}
			decodeOpcode(opcodeData, opCode, (byte) 12);
		}
	}

	/**
	 * Handles the same opcodes with the same byte layout as decodeOpcode, but lets runtime
	 * exceptions pass through unwrapped.
	 */
	void decodeOpcodeLegacy(ByteBuffer2 buffer, int opCode) {
		if (1 == opCode) {
			defaultModelId = 1945384037 * buffer.readSmartOrMinusOne((byte) 3);
		} else if (opCode == 2) {
			alternateModelId = -1405325187 * buffer.readSmartOrMinusOne((byte) 3);
		} else if (3 == opCode) {
			name = buffer.readString(1560878347);
		} else if (opCode == 4) {
			sizeX = -1911568195 * buffer.readMediumBE(-1846318036);
		} else if (opCode == 5) {
			sizeY = 1925876431 * buffer.readMediumBE(-1507365696);
		} else if (6 == opCode) {
			height = 1270581733 * buffer.readUnsignedByte((byte) -78);
		} else if (7 == opCode) {
			int flagBits = buffer.readUnsignedByte((byte) 22);
			if ((flagBits & 0x1) == 0) {
				solid = false;
			}
			if (2 == (flagBits & 0x2)) {
				interactive = true;
			}
		} else if (8 == opCode) {
			buffer.readUnsignedByte((byte) -55);
		} else if (9 == opCode) {
			varbitId = buffer.readUnsignedShort((byte) 118) * -858422733;
			if (65535 == varbitId * -1932965637) {
				varbitId = 858422733;
			}
			secondaryVarbitId = buffer.readUnsignedShort((byte) 89) * 1837742155;
			if (680153443 * secondaryVarbitId == 65535) {
				secondaryVarbitId = -1837742155;
			}
			varbitMin = buffer.readIntBE((byte) -4) * -600910191;
			varbitMax = buffer.readIntBE((byte) -19) * 548032761;
		} else if (opCode >= 10 && opCode <= 14) {
			actions[opCode - 10] = buffer.readString(1560878347);
		} else if (opCode == 15) {
			int count = buffer.readUnsignedByte((byte) -35);
			vertexPairs = new int[2 * count];
			for (int index = 0; index < count * 2; index++) {
				vertexPairs[index] = buffer.readShortSignedC(1608292127);
			}
			ambient = 421404323 * buffer.readIntBE((byte) 16);
			textureIds = new int[buffer.readUnsignedByte((byte) 38)];
			for (int index = 0; index < textureIds.length; index++) {
				textureIds[index] = buffer.readIntBE((byte) 51);
			}
			flags = new byte[count];
			for (int index = 0; index < count; index++) {
				flags[index] = buffer.readByte(1740626363);
			}
		} else if (16 == opCode) {
			shadowed = false;
		} else if (opCode == 17) {
			description = buffer.readString(1560878347);
		} else if (opCode == 18) {
			animationId = -603768735 * buffer.readSmartOrMinusOne((byte) 3);
		} else if (opCode == 19) {
			lightIntensity = 1926502271 * buffer.readUnsignedShort((byte) 72);
		} else if (20 == opCode) {
			varpId = 1651568759 * buffer.readUnsignedShort((byte) 9);
			if (-2080904889 * varpId == 65535) {
				varpId = -1651568759;
			}
			secondaryVarpId = buffer.readUnsignedShort((byte) 99) * 9484713;
			if (65535 == 635632281 * secondaryVarpId) {
				secondaryVarpId = -9484713;
			}
			varpMin = buffer.readIntBE((byte) -82) * 1665841545;
			varpMax = buffer.readIntBE((byte) -6) * 958216307;
		} else if (opCode == 21) {
			floorTexture = 1179616205 * buffer.readIntBE((byte) 21);
		} else if (opCode == 22) {
			overlay = buffer.readIntBE((byte) -18) * 1055188787;
		} else if (opCode == 23) {
			ambientLight = -898000275 * buffer.readUnsignedByte((byte) 13);
			contrastLight = -352065839 * buffer.readUnsignedByte((byte) -49);
			shadowLight = 2145124051 * buffer.readUnsignedByte((byte) 34);
		} else if (24 == opCode) {
			transformIdA = buffer.readShortSignedC(1608292127) * 215809611;
			transformIdB = buffer.readShortSignedC(1608292127) * 537371923;
		} else if (25 == opCode) {
			ambientSoundId = -368351751 * buffer.readSmartOrMinusOne((byte) 3);
		} else if (opCode == 249) {
			int count = buffer.readUnsignedByte((byte) 4);
			if (null == extraParams) {
				int tableSize = Tier2.nextPowerOfTwo(count, 224003043);
				extraParams = new EntryTable(tableSize);
			}
			for (int index = 0; index < count; index++) {
				boolean isString = buffer.readUnsignedByte((byte) -32) == 1;
				int key = buffer.readMediumBE(-1534885823);
				Node2 node;
				if (isString) {
					node = new ObjectHolder(buffer.readString(1560878347));
				} else {
					node = new IntProperty(buffer.readIntBE((byte) -14));
				}
				extraParams.addNode(node, key);
			}
		}
	}

	/**
	 * Same zero-terminated loop as decodeAll; only the unread byte argument differs.
	 */
	void decodeLoopB(ByteBuffer2 opcodeData) {
		for (; ; ) {
			int opCode = opcodeData.readUnsignedByte((byte) -39);
			if (opCode == 0) {
				break;
			}
			decodeOpcode(opcodeData, opCode, (byte) 126);
		}
	}

	void decodeLoopC(ByteBuffer2 opcodeData) {
		for (; ; ) {
			int opCode = opcodeData.readUnsignedByte((byte) -2);
			if (opCode == 0) {
				break;
			}
			decodeOpcode(opcodeData, opCode, (byte) 68);
		}
	}

	/**
	 * Same pair scan as computeBoundsA.
	 */
	void computeBoundsB() {
		if (null != vertexPairs) {
			for (int i = 0; i < vertexPairs.length; i += 2) {
				if (vertexPairs[i] < boundsMinX * -2058466655) {
					boundsMinX = 143399265 * vertexPairs[i];
				} else if (vertexPairs[i] > 1654569589 * boundsMaxX) {
					boundsMaxX = -1746287139 * vertexPairs[i];
				}
				if (vertexPairs[i + 1] < 1200346343 * boundsMinY) {
					boundsMinY = -1816789289 * vertexPairs[1 + i];
				} else if (vertexPairs[i + 1] > 1075797315 * boundsMaxY) {
					boundsMaxY = -2034165909 * vertexPairs[1 + i];
				}
			}
		}
	}

	void computeBoundsC() {
		if (null != vertexPairs) {
			for (int i = 0; i < vertexPairs.length; i += 2) {
				if (vertexPairs[i] < boundsMinX * -2058466655) {
					boundsMinX = 143399265 * vertexPairs[i];
				} else if (vertexPairs[i] > 1654569589 * boundsMaxX) {
					boundsMaxX = -1746287139 * vertexPairs[i];
				}
				if (vertexPairs[i + 1] < 1200346343 * boundsMinY) {
					boundsMinY = -1816789289 * vertexPairs[1 + i];
				} else if (vertexPairs[i + 1] > 1075797315 * boundsMaxY) {
					boundsMaxY = -2034165909 * vertexPairs[1 + i];
				}
			}
		}
	}

	void computeBoundsD() {
		if (null != vertexPairs) {
			for (int i = 0; i < vertexPairs.length; i += 2) {
				if (vertexPairs[i] < boundsMinX * -2058466655) {
					boundsMinX = 143399265 * vertexPairs[i];
				} else if (vertexPairs[i] > 1654569589 * boundsMaxX) {
					boundsMaxX = -1746287139 * vertexPairs[i];
				}
				if (vertexPairs[i + 1] < 1200346343 * boundsMinY) {
					boundsMinY = -1816789289 * vertexPairs[1 + i];
				} else if (vertexPairs[i + 1] > 1075797315 * boundsMaxY) {
					boundsMaxY = -2034165909 * vertexPairs[1 + i];
				}
			}
		}
	}

	/**
	 * Same test as isInRange, with failures rethrown through ErrorWrapper.
	 */
	public boolean isInRangeChecked(RenderSource lookup, ValueReader reader, byte dummy) {
		try {
			int value;
			if (680153443 * secondaryVarbitId != -1) {
				value = reader.getEntryFlags(lookup.createEntry(Key.indexKey, 680153443 * secondaryVarbitId, (byte) -4), (short) 2467);
			} else if (-1 != -1932965637 * varbitId) {
				value = reader.readKeyIndex(lookup.getGroup(varbitId * -1932965637, 1311857793), 2047397056);
			} else {
				return true;
			}
			if (value >= -1729648015 * varbitMin && value <= varbitMax * 477720905) {
				int value2 = 0;
				if (635632281 * secondaryVarpId != -1) {
					value2 = reader.getEntryFlags(lookup.createEntry(Key.indexKey, secondaryVarpId * 635632281, (byte) -65), (short) 18645);
				} else if (-2080904889 * varpId != -1) {
					value2 = reader.readKeyIndex(lookup.getGroup(varpId * -2080904889, 1311857793), 2115673629);
				} else {
					return true;
				}
				return value2 >= varpMin * 1744932025 && value2 <= 490482875 * varpMax;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.q(" + ')');
		}
	}

	/**
	 * Reads the first value through secondaryVarbitId if set, else varbitId, and returns true when
	 * neither is set. If it lies in the inclusive varbit range, the second value is read through
	 * secondaryVarpId or varpId and checked against the varp range, again true when neither id is
	 * set. For example, range 2..5 with first value 5 passes to the second stage, while 6 returns
	 * false at once.
	 */
	public boolean isInRange(RenderSource lookup, ValueReader reader) {
		int value;
		if (680153443 * secondaryVarbitId != -1) {
			value = reader.getEntryFlags(lookup.createEntry(Key.indexKey, 680153443 * secondaryVarbitId, (byte) -63), (short) 4565);
		} else if (-1 != -1932965637 * varbitId) {
			value = reader.readKeyIndex(lookup.getGroup(varbitId * -1932965637, 1311857793), 2073550307);
		} else {
			return true;
		}
		if (value >= -1729648015 * varbitMin && value <= varbitMax * 477720905) {
			// The zero start is overwritten on both reading branches; the third branch returns
			// before it is used.
			int value2 = 0;
			if (635632281 * secondaryVarpId != -1) {
				value2 = reader.getEntryFlags(lookup.createEntry(Key.indexKey, secondaryVarpId * 635632281, (byte) -46), (short) 9874);
			} else if (-2080904889 * varpId != -1) {
				value2 = reader.readKeyIndex(lookup.getGroup(varpId * -2080904889, 1311857793), 2040266332);
			} else {
				return true;
			}
			return value2 >= varpMin * 1744932025 && value2 <= 490482875 * varpMax;
		}
		return false;
	}

	/**
	 * Picks alternateModelId or defaultModelId, and returns the cached sprite if one is present.
	 * Otherwise it returns null when prefetch is not ready, else loads, converts with the actor
	 * and caches a non-null result under the same key.
	 */
	public Sprite getModelPrimary(Actor2 actor, boolean useAlt) {
		int modelId = useAlt ? 1678018773 * alternateModelId : -1984340627 * defaultModelId;
		// No 0x20000 bit here, so for ids below that bit these keys never collide with animation
		// keys for the same actor.
		int key = modelId | actor.id * 2051410475 << 29;
		Sprite model = (Sprite) context.frameCache.getAndTouch(key);
		if (null != model) {
			return model;
		}
		if (!context.spriteLoader.prefetch(modelId, (byte) 122)) {
			return null;
		}
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, modelId, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, key);
		}
		return model;
	}

	/**
	 * Same behaviour and key as getModelPrimary.
	 */
	public Sprite getModelSecondary(Actor2 actor, boolean useAlt) {
		int modelId = useAlt ? 1678018773 * alternateModelId : -1984340627 * defaultModelId;
		int key = modelId | actor.id * 2051410475 << 29;
		Sprite model = (Sprite) context.frameCache.getAndTouch(key);
		if (null != model) {
			return model;
		}
		if (!context.spriteLoader.prefetch(modelId, (byte) 40)) {
			return null;
		}
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, modelId, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, key);
		}
		return model;
	}

	/**
	 * Uses ambientSoundId's read-back value both as the loader id and as the cache-key base, with
	 * the same early null on a failed prefetch.
	 */
	public Sprite getModelByVarp(Actor2 actor) {
		int key = ambientSoundId * 986336329 | actor.id * 2051410475 << 29;
		Sprite model = (Sprite) context.frameCache.getAndTouch(key);
		if (model != null) {
			return model;
		}
		if (!context.spriteLoader.prefetch(ambientSoundId * 986336329, (byte) 56)) {
			return null;
		}
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, 986336329 * ambientSoundId, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, key);
		}
		return model;
	}

	/**
	 * Same animation lookup as getModelByVarpBase, including ignoring the prefetch result.
	 */
	public Sprite getModelDefault(Actor2 actor) {
		Sprite model = (Sprite) context.frameCache.getAndTouch(animationId * 235498401 | 0x20000 | 2051410475 * actor.id << 29);
		if (model != null) {
			return model;
		}
		context.spriteLoader.prefetch(235498401 * animationId, (byte) 35);
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, animationId * 235498401, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, 235498401 * animationId | 0x20000 | actor.id * 2051410475 << 29);
		}
		return model;
	}

	public Sprite getModelAlt(Actor2 actor) {
		Sprite model = (Sprite) context.frameCache.getAndTouch(animationId * 235498401 | 0x20000 | 2051410475 * actor.id << 29);
		if (model != null) {
			return model;
		}
		context.spriteLoader.prefetch(235498401 * animationId, (byte) 118);
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, animationId * 235498401, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, 235498401 * animationId | 0x20000 | actor.id * 2051410475 << 29);
		}
		return model;
	}

	/**
	 * Same animation lookup as getModelByVarpBase.
	 */
	public Sprite getModelFallback(Actor2 actor) {
		Sprite model = (Sprite) context.frameCache.getAndTouch(animationId * 235498401 | 0x20000 | 2051410475 * actor.id << 29);
		if (model != null) {
			return model;
		}
		context.spriteLoader.prefetch(235498401 * animationId, (byte) 84);
		Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, animationId * 235498401, 0);
		if (null != data) {
			model = actor.createSpriteFromImage(data, true);
			context.frameCache.put(model, 235498401 * animationId | 0x20000 | actor.id * 2051410475 << 29);
		}
		return model;
	}

	/**
	 * Same pair scan as computeBoundsA, with failures rethrown; dummy is not read.
	 */
	void computeBoundsE(int dummy) {
		try {
			if (null != vertexPairs) {
				for (int i = 0; i < vertexPairs.length; i += 2) {
					if (vertexPairs[i] < boundsMinX * -2058466655) {
						boundsMinX = 143399265 * vertexPairs[i];
					} else if (vertexPairs[i] > 1654569589 * boundsMaxX) {
						boundsMaxX = -1746287139 * vertexPairs[i];
					}
					if (vertexPairs[i + 1] < 1200346343 * boundsMinY) {
						boundsMinY = -1816789289 * vertexPairs[1 + i];
					} else if (vertexPairs[i + 1] > 1075797315 * boundsMaxY) {
						boundsMaxY = -2034165909 * vertexPairs[1 + i];
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.i(" + ')');
		}
	}

	/**
	 * Returns the scaled-back int under key, or defaultValue when the table or entry is missing;
	 * the entry is cast to IntProperty, so the key must hold an int entry.
	 */
	public int getParamIntA(int key, int defaultValue) {
		if (null == extraParams) {
			return defaultValue;
		}
		IntProperty property = (IntProperty) extraParams.findNode(key);
		if (null == property) {
			return defaultValue;
		}
		return property.value * -151387069;
	}

	public int getParamIntB(int key, int defaultValue) {
		if (null == extraParams) {
			return defaultValue;
		}
		IntProperty property = (IntProperty) extraParams.findNode(key);
		if (null == property) {
			return defaultValue;
		}
		return property.value * -151387069;
	}

	/**
	 * Same as getModelByVarp with failures rethrown through ErrorWrapper.
	 */
	public Sprite getModelChecked(Actor2 actor, int dummy) {
		try {
			int key = ambientSoundId * 986336329 | actor.id * 2051410475 << 29;
			Sprite model = (Sprite) context.frameCache.getAndTouch(key);
			if (model != null) {
				return model;
			}
			if (!context.spriteLoader.prefetch(ambientSoundId * 986336329, (byte) 10)) {
				return null;
			}
			Canvas2 data = SpriteDecoder2.loadSpriteEntry(context.spriteLoader, 986336329 * ambientSoundId, 0);
			if (null != data) {
				model = actor.createSpriteFromImage(data, true);
				context.frameCache.put(model, key);
			}
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.c(" + ')');
		}
	}

	public String getParamString(int key, String defaultValue) {
		if (extraParams == null) {
			return defaultValue;
		}
		ObjectHolder holder = (ObjectHolder) extraParams.findNode(key);
		if (null == holder) {
			return defaultValue;
		}
		return (String) holder.value;
	}

	/**
	 * Uses the secondary queue when state.dirty is set, otherwise the primary one, and passes its
	 * current element and node list to opSetLabel.
	 */
	static final void runScriptNm(ScriptState state, int dummy) {
		try {
			ScriptFrame queue = state.dirty ? state.secondaryQueue : state.primaryQueue;
			GameConstants2.opSetLabel(queue.current, queue.nodeList, state, -1148477198);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.nm(" + ')');
		}
	}

	static final void pushFindResult(ScriptState state, byte dummy) {
		try {
			ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
			int x = -1;
			int y = -1;
			// A null map leaves both coordinates at -1, so -1 is pushed for each.
			IntervalTable occupancyMap = frame.buildOccupancyMap(Config.renderer, -629606720);
			if (null != occupancyMap) {
				x = occupancyMap.originX * -588959183;
				y = occupancyMap.originY * -2066859313;
			}
			// Each write adjusts the scaled stack size first and stores at the resulting index
			// minus one; x is written before y.
			state.indices[((state.size -= 1045117277) * 1560878347) - 1] = x;
			state.indices[((state.size -= 1045117277) * 1560878347) - 1] = y;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.qk(" + ')');
		}
	}

	static final void pushDefinitionField(ScriptState state, byte dummy) {
		try {
			// Adjusts size by the opposite step and reads that slot as the id, then the next line
			// writes the loaded model's lightness through the normal push step.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[((state.size -= 1045117277) * 1560878347) - 1] = Registry.sharedRegistry.loadModel(id, (byte) 45).lightness * 1819398095;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.adf(" + ')');
		}
	}

	static final void pushGlobalValue(ScriptState scriptState, byte dummy) {
		try {
			// Pushes the index reported by the preferences data table through the same push step
			// as the other helpers.
			scriptState.indices[((scriptState.size -= 1045117277) * 1560878347) - 1] = GameState.preferences.dataTable.getIndex(1632734268);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.aot(" + ')');
		}
	}

	/**
	 * Shifts the day count by a fixed offset and multiplies by 86400000, the milliseconds in a
	 * day; the long literal makes the product long, so large counts do not wrap as int. Days =
	 * -11745 gives 0.
	 */
	public static long toMillis(int days, int dummy) {
		try {
			return (days + 11745) * 86400000L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.k(" + ')');
		}
	}

	/**
	 * Flips the flag of the node found at index and passes the new value to its owner's setPaused;
	 * a missing node leaves everything unchanged.
	 */
	public static void toggleEntry(int index, int dummy) {
		try {
			RegionSelector entry = (RegionSelector) SceneNodes.nodes.getNode(index);
			if (entry != null) {
				entry.flagged = !entry.flagged;
				entry.owner.setPaused(entry.flagged, (byte) 0);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.s(" + ')');
		}
	}

	/**
	 * True for any type other than 1 and 7; for example TYPE_ALT (2) gives true and TYPE_SOLID
	 * gives false.
	 */
	public static boolean isNotSpecialType(int type, int dummy) {
		try {
			return type != TYPE_SOLID && type != 7;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.p(" + ')');
		}
	}

	/**
	 * Inclusive lower bound for the first isInRange value, set with the other varbit fields by
	 * opcode 9.
	 */
	int varbitMin;

	int varbitMax;

	/**
	 * Inclusive bounds for the second isInRange value, set by opcode 20.
	 */
	int varpMin;

	int varpMax;

	/**
	 * Null until the first opcode 249; every param getter returns its default while it is null.
	 */
	EntryTable extraParams;
}
