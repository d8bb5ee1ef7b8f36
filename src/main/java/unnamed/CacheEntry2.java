package unnamed;

import java.util.Arrays;

/**
 * An entry decoded from an opcode stream: model ids, recolours, lighting, sizes and params. It
 * builds render models from them and caches the lit base model on varbitDefinitionRef. An entry
 * with multiVarTargets stands for another entry chosen by state.
 */
public class CacheEntry2 {

	public int[] animationIds;

	public static final int DEFAULT_SIZE = 8;

	public int rotation;

	public byte ambient;

	int contrast;

	public String name;

	short[] originalColors;

	public int[] modelIds;

	public int mapSceneId;

	/**
	 * One row per modelIds slot, from opcode 121. Rows are null for models without an offset.
	 */
	int[][] modelTransforms;

	public short[] replacementColors;

	CacheIndexLoader varbitDefinitionRef;

	public boolean isSolid;

	byte[] textureIndices;

	short[] originalTextures;

	static final int CLIP_FLAGS = 6;

	/**
	 * Int and string values from opcode 249, keyed by id. Null when the entry has none.
	 */
	EntryTable params;

	/**
	 * Set by opcodes 106/118: count + 1 state-indexed targets followed by one default target in
	 * the last slot. -1 means no entry.
	 */
	public int[] multiVarTargets;

	byte offsetX;

	public int ambientSoundDistance;

	public int cacheHash;

	byte offsetZ;

	public String[] actions;

	/**
	 * Six slots from opcodes 170-175, or null when none of them appeared.
	 */
	int[] configOptionIds;

	public int mapIconId;

	public boolean clipped;

	public int[] childModelIds;

	/**
	 * Starts at 128 and is passed to model.scale for the first and third axes.
	 */
	int recolorScale;

	int retextureScale;

	public boolean hasMapIcon;

	public boolean isInteractive;

	public boolean ignoreClipping;

	int translateX;

	public int sizeMinX;

	public int[] varpTargets;

	public short[] varpShifts;

	public short[] originalTexturesAlt;

	public int animationSpeed;

	public int varbitFallbackId;

	/**
	 * Stored through its write constant, and -1 once read back means no index.
	 */
	int varbitIndexA;

	byte lightDirectionZ;

	public boolean castsShadow;

	public boolean hasCollision;

	public boolean isBlocking;

	public short shadowAmbient;

	public short shadowContrast;

	public int sizeMaxX;

	public byte lightOffset;

	public short ambientTint;

	public byte lightIntensity;

	public byte lightLevel;

	public static final int KIND_ONE = 1;

	public static final int KIND_TWO = 2;

	public ClipMap modelEffectBinding;

	public int sizeMaxZ;

	public byte[] modelSubSizes;

	public int sizeMinZ;

	public int minimapColor;

	public int mapReplacement;

	public VarManager defaultBehaviour;

	public byte[] modelSubIndices;

	byte lightDirectionX;

	int varbitIndexB;

	public int clipMask;

	public int ambientHue;

	public int wallOffset;

	public int clipOffsetY;

	public int ambientSoundIdA;

	public boolean hasTexture;

	public int wallTint;

	public int ambientSoundIdB;

	public int clipOffsetZ;

	/**
	 * -1 until decided, then 0 or 1.
	 */
	public byte defaultsApplied;

	/**
	 * Shared by every entry and indexed by textureIndices[i] & 0xff, hence 256 entries.
	 */
	public static short[] DEFAULT_COLORS = new short[256];

	/**
	 * Returns the int stored under key by opcode 249, or defaultValue when there are no params or
	 * no such key.
	 */
	public int getIntParam(int key, int defaultValue) {
		if (null == params) 
			return defaultValue;
		// A string entry under this key makes this cast throw ClassCastException.
		IntProperty property = (IntProperty) params.findNode(key);
		if (property == null)
			return defaultValue;
		return -151387069*property.value;
	}

	/**
	 * Runs after decoding. An entry without opcode 1 gets an empty model list, so loops over
	 * modelIds see length 0. defaultsApplied is settled when no opcode chose it.
	 */
	void initDefaults() {
		if(null == modelIds)
			modelIds = new int[0];
		// Becomes 1 when varbitDefinitionRef.pagePool is RenderTarget.PRIMARY, else 0. A value set
		// by opcode 158 or 159 is kept.
		if(-1 == defaultsApplied)
			defaultsApplied = (byte) (RenderTarget.PRIMARY == varbitDefinitionRef.pagePool ? 1 : 0);
	}

	/**
	 * Decodes one opcode's payload into its field; the opcode byte is already consumed. An opcode
	 * not listed reads nothing, so the following byte is then taken as an opcode. Opcodes 30-34
	 * write actions[opcode - 30], so actions must already hold at least five slots.
	 */
	void readOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
		try {
			if (opcode == 1) {
				// The count is one unsigned byte, so there are at most 255 ids. The model builders
				// treat an id of -1 as no model.
				int count = buffer.readUnsignedByte((byte) 43);
				modelIds = new int[count];
				for (int index = 0; index < count; index++)
					modelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
			} else if (opcode == 2)
				name = buffer.readString(1560878347);
			else if (12 == opcode)
				minimapColor = buffer.readUnsignedByte((byte) -46) * -698690999;
			else if (opcode >= 30 && opcode < 35)
				actions[opcode - 30] = buffer.readString(1560878347);
			else if (40 == opcode) {
				// The pairs are interleaved, original then replacement. Both arrays share count,
				// and the model builders index them together.
				int count = buffer.readUnsignedByte((byte) -37);
				originalColors = new short[count];
				replacementColors = new short[count];
				for (int index = 0; index < count; index++) {
					originalColors[index] = (short) buffer.readUnsignedShort((byte) 110);
					replacementColors[index] = (short) buffer.readUnsignedShort((byte) 77);
				}
			} else if (41 == opcode) {
				// The pairs are interleaved, original then replacement texture. Both arrays share
				// count.
				int count = buffer.readUnsignedByte((byte) 39);
				originalTextures = new short[count];
				originalTexturesAlt = new short[count];
				for (int index = 0; index < count; index++) {
					originalTextures[index] = (short) buffer.readUnsignedShort((byte) 59);
					originalTexturesAlt[index] = (short) buffer.readUnsignedShort((byte) 103);
				}
			} else if (42 == opcode) {
				// The bytes stay signed here. Their users mask them with & 0xff to index the
				// 256-entry DEFAULT_COLORS.
				int count = buffer.readUnsignedByte((byte) 18);
				textureIndices = new byte[count];
				for (int index = 0; index < count; index++)
					textureIndices[index] = buffer.readByte(99160685);
			} else if (opcode == 44) {
				// The mask is an unsigned short, so the loop below ends on bits > 0 without
				// meeting a negative value.
				int mask = buffer.readUnsignedShort((byte) 50);
				int length = 0;
				// length is the position of the highest set bit plus one. Example: mask 11 (binary
				// 1011) gives length 4 and modelSubIndices [0, 1, -1, 2]. Set bits get consecutive
				// numbers and clear bits get -1.
				for (int bits = mask; bits > 0; bits >>= 1)
					length++;
				modelSubIndices = new byte[length];
				byte next = 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						modelSubIndices[bit] = next;
						next++;
					} else
						modelSubIndices[bit] = (byte) -1;
				}
			} else if (opcode == 45) {
				// Same bit-mask encoding as opcode 44, stored in modelSubSizes.
				int mask = buffer.readUnsignedShort((byte) 98);
				int length = 0;
				
				for (int bits = mask; bits > 0; bits >>= 1)
					length++;
				modelSubSizes = new byte[length];
				byte next = 0;
				
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						modelSubSizes[bit] = next;
						next++;
					} else
						modelSubSizes[bit] = (byte) -1;
				}
			} else if (opcode == 60) {
				int count = buffer.readUnsignedByte((byte) 45);
				childModelIds = new int[count];
				for (int index = 0; index < count; index++)
					childModelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
			} else if (93 == opcode)
				clipped = false;
			else if (opcode == 95)
				ambientHue = buffer.readUnsignedShort((byte) 111) * 1732802077;
			else if (opcode == 97)
				recolorScale = buffer.readUnsignedShort((byte) 25) * -1072533757;
			else if (opcode == 98)
				retextureScale = buffer.readUnsignedShort((byte) 69) * -1270225711;
			else if (99 == opcode)
				hasMapIcon = true;
			else if (opcode == 100)
				translateX = buffer.readByte(360860447) * 223340601;
			else if (101 == opcode)
				contrast = buffer.readByte(-1104876134) * 701118181;
			else if (102 == opcode) {
				// Only set bits carry data. Each one reads a target and a shift from the stream,
				// while clear bits consume nothing and store -1. Example: mask 5 gives length 3
				// and reads two pairs, for slots 0 and 2.
				int mask = buffer.readUnsignedByte((byte) 13);
				int length = 0;
				
				for (int bits = mask; 0 != bits; bits >>= 1)
					length++;
				varpTargets = new int[length];
				varpShifts = new short[length];
				
				for (int bit = 0; bit < length; bit++) {
					if (0 == (mask & 1 << bit)) {
						varpTargets[bit] = -1;
						varpShifts[bit] = (short) -1;
					} else {
						varpTargets[bit] = buffer.readSmartOrMinusOne((byte) 3);
						varpShifts[bit] = (short) buffer.readSmartMinus((short) 256);
					}
				}
			} else if (103 == opcode)
				animationSpeed = buffer.readUnsignedShort((byte) 85) * 845310079;
			else if (opcode == 106 || 118 == opcode) {
				// The field holds the read value times -740952871 and is read back through
				// -1262793879. The two multiply to 1 modulo 2^32, so every read and write must
				// keep these exact constants.
				varbitIndexA = buffer.readUnsignedShort((byte) 80) * -740952871;
				// 65535 marks no index. It is replaced by 740952871, which is -1 × -740952871 and
				// so reads back as -1, the value the resolve methods test for.
				if (-1262793879 * varbitIndexA == 65535)
					varbitIndexA = 740952871;
				// Same sentinel rule for the second index. Resolution consults it only when the
				// first index reads back as -1.
				varbitIndexB = buffer.readUnsignedShort((byte) 86) * -1036211201;
				if (varbitIndexB * 1781748735 == 65535)
					varbitIndexB = 1036211201;
				// Only opcode 118 carries a default target short. Under opcode 106 the default
				// stays -1, and the rest of the layout is shared.
				int defaultTarget = -1;
				if (opcode == 118) {
					defaultTarget = buffer.readUnsignedShort((byte) 106);
					if (defaultTarget == 65535)
						defaultTarget = -1;
				}
				int count = buffer.readUnsignedByte((byte) -31);
				multiVarTargets = new int[2 + count];
				// Reads count + 1 targets into slots 0..count, and the array's extra slot count +
				// 1 is kept for the default. Example: count 2, shorts 10, 65535, 12 and an opcode
				// 118 default of 20 give [10, -1, 12, 20].
				for (int index = 0; index <= count; index++) {
					multiVarTargets[index] = buffer.readUnsignedShort((byte) 77);
					if (65535 == multiVarTargets[index])
						multiVarTargets[index] = -1;
				}
				// The last slot is the fallback that resolveVarbitChild uses when the state index
				// falls outside 0..count. Opcode 106 leaves it at -1, so an out-of-range state
				// then has no child.
				multiVarTargets[count + 1] = defaultTarget;
			} else if (opcode == 107)
				castsShadow = false;
			else if (opcode == 109)
				hasCollision = false;
			else if (111 == opcode)
				isBlocking = false;
			else if (113 == opcode) {
				shadowAmbient = (short) buffer.readUnsignedShort((byte) 116);
				shadowContrast = (short) buffer.readUnsignedShort((byte) 18);
			} else if (opcode == 114) {
				ambient = buffer.readByte(399982686);
				lightOffset = buffer.readByte(-1581909910);
			} else if (opcode == 119)
				lightLevel = buffer.readByte(879754251);
			else if (opcode == 121) {
				// Needs modelIds from an earlier opcode 1. The table has one row per model, and a
				// modelIndex at or past modelIds.length throws.
				modelTransforms = new int[modelIds.length][];
				int count = buffer.readUnsignedByte((byte) 5);
				for (int index = 0; index < count; index++) {
					// Each listed slot gets a row of three signed-byte offsets. Unlisted slots
					// stay null.
					int modelIndex = buffer.readUnsignedByte((byte) -79);
					int[] transform = modelTransforms[modelIndex] = new int[3];
					transform[0] = buffer.readByte(-967468787);
					transform[1] = buffer.readByte(920866893);
					transform[2] = buffer.readByte(-1689029134);
				}
			} else if (123 == opcode)
				mapReplacement = buffer.readUnsignedShort((byte) 19) * -2131648855;
			else if (opcode == 125)
				defaultBehaviour = ((VarManager) ModelCache.findById(SessionState.orderedValues(-242562524),
						buffer.readByte(-2100639155), (byte) 119));
			else if (opcode == 127)
				varbitFallbackId = buffer.readUnsignedShort((byte) 68) * 473550339;
			else if (128 == opcode)
				ModelCache.findById(TaskRunner.getValueTypes(-709823183), buffer.readUnsignedByte((byte) -46), (byte) 23);
			else if (opcode == 134) {
				// Four shorts in the order sizeMinX, sizeMaxZ, sizeMaxX, sizeMinZ, each storing
				// 65535 as -1, then a wallOffset byte. The reads must stay in this order.
				sizeMinX = buffer.readUnsignedShort((byte) 115) * -1855137065;
				if (65535 == sizeMinX * 786741479)
					sizeMinX = 1855137065;
				
				sizeMaxZ = buffer.readUnsignedShort((byte) 108) * 1532172751;
				if (-1324004049 * sizeMaxZ == 65535)
					sizeMaxZ = -1532172751;
				
				sizeMaxX = buffer.readUnsignedShort((byte) 8) * 408412935;
				if (sizeMaxX * 359799479 == 65535)
					sizeMaxX = -408412935;
				
				sizeMinZ = buffer.readUnsignedShort((byte) 16) * -464261597;
				if (97726859 * sizeMinZ == 65535)
					sizeMinZ = 464261597;
				
				wallOffset = buffer.readUnsignedByte((byte) -18) * -1179949035;
			} else if (135 == opcode || 136 == opcode) {
				// skipped values
				buffer.readUnsignedByte((byte) -63);
				// Opcodes 135 and 136 keep no field. The byte above and this short must still be
				// consumed so the stream stays aligned.
				buffer.readUnsignedShort((byte) 44);
			} else if (opcode == 137)
				mapIconId = buffer.readUnsignedShort((byte) 117) * 894183401;
			else if (138 == opcode)
				mapSceneId = buffer.readSmartOrMinusOne((byte) 3) * 586052539;
			else if (140 == opcode)
				rotation = buffer.readUnsignedByte((byte) 83) * 840028829;
			else if (opcode == 141)
				ignoreClipping = true;
			else if (142 == opcode)
				ambientSoundDistance = buffer.readUnsignedShort((byte) 38) * 1552940803;
			else if (143 == opcode)
				isInteractive = true;
			else if (opcode >= 150 && opcode < 155) {
				// Shares the actions slots with opcodes 30-34, so opcode 150 overwrites slot 0.
				// The string is always read to keep the stream aligned, then dropped while
				// varbitDefinitionRef.ready is false.
				actions[opcode - 150] = buffer.readString(1560878347);
				if (!varbitDefinitionRef.ready)
					actions[opcode - 150] = null;
			} else if (opcode == 155) {
				// Four signed bytes. A non-zero offsetZ turns on tinting and flag 0x80000 in the
				// model builders. They pass it as offsetZ & 0xff, so -128 arrives as 128.
				offsetX = buffer.readByte(-1437852525);
				lightDirectionX = buffer.readByte(254885258);
				lightDirectionZ = buffer.readByte(-2031008439);
				offsetZ = buffer.readByte(1079817258);
			} else if (158 == opcode)
				defaultsApplied = 1;
			else if (159 == opcode)
				defaultsApplied = 0;
			else if (160 == opcode) {
				int count = buffer.readUnsignedByte((byte) -83);
				animationIds = new int[count];
				for (int index = 0; index < count; index++)
					animationIds[index] = buffer.readUnsignedShort((byte) 9);
			} else if (opcode == 163)
				clipMask = buffer.readUnsignedByte((byte) -95) * -848638953;
			else if (164 == opcode) {
				ambientSoundIdA = buffer.readUnsignedShort((byte) 46) * -3560317;
				ambientSoundIdB = buffer.readUnsignedShort((byte) 115) * 1316447653;
			} else if (165 == opcode)
				clipOffsetZ = buffer.readUnsignedByte((byte) 104) * 943016325;
			else if (opcode == 168)
				clipOffsetY = buffer.readUnsignedByte((byte) 5) * 366122227;
			else if (169 == opcode)
				hasTexture = false;
			else if (opcode >= 170 && opcode < 176) {
				// The six slots for opcodes 170-175 are created on first use, all -1, so slots
				// never set read as -1.
				if (null == configOptionIds) {
					configOptionIds = new int[6];
					Arrays.fill(configOptionIds, -1);
				}
				int value = buffer.readUnsignedShort((byte) 18);
				if (65535 == value)
					value = -1;
				// Opcode 170 fills slot 0 and opcode 175 fills slot 5.
				configOptionIds[opcode - 170] = value;
			} else if (opcode == 179) {
				modelEffectBinding = new ClipMap();
				modelEffectBinding.minX = buffer.readSmartOrByte(-1826194993);
				modelEffectBinding.minY = buffer.readSmartOrByte(-2103976392);
				modelEffectBinding.minZ = buffer.readSmartOrByte(1907473449);
				modelEffectBinding.maxX = buffer.readSmartOrByte(-482333013);
				modelEffectBinding.maxY = buffer.readSmartOrByte(-1366019387);
				modelEffectBinding.maxZ = buffer.readSmartOrByte(-191247499);
			} else if (opcode == 180)
				wallTint = (buffer.readUnsignedByte((byte) -51) & 0xff) * 1200247251;
			else if (opcode == 181) {
				ambientTint = (short) buffer.readUnsignedShort((byte) 114);
				lightIntensity = (byte) buffer.readUnsignedByte((byte) -70);
			} else if (opcode == 182)
				isSolid = true;
			else if (249 == opcode) {
				// params: string or int values keyed by id
				int count = buffer.readUnsignedByte((byte) 107);
				// The table is created once, sized from the first block's count through
				// Tier2.nextPowerOfTwo. A later opcode 249 adds to that same table.
				if (null == params) {
					int capacity = Tier2.nextPowerOfTwo(count, 379640283);
					params = new EntryTable(capacity);
				}
				for (int index = 0; index < count; index++) {
					// Each entry is a type byte (1 for string, anything else int), then a key,
					// then the value. The stored type decides which getter may read the key: the
					// int getters cast to IntProperty and the string getters to ObjectHolder, so
					// the wrong getter throws ClassCastException.
					boolean isString = buffer.readUnsignedByte((byte) -23) == 1;
					int key = buffer.readMediumBE(-1610659725);
					Node2 node;
					if (isString)
						node = new ObjectHolder(buffer.readString(1560878347));
					else
						node = new IntProperty(buffer.readIntBE((byte) 54));
					params.addNode(node, key);
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			// Failures are rethrown wrapped by ErrorWrapper.wrap with this method's tag.
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.s(").append(')').toString());
		}
	}

	/**
	 * Same steps as initDefaults, with failures rethrown through ErrorWrapper.wrap.
	 */
	void initDefaultsChecked(short dummy) {
		try {
			if (null == modelIds)
				modelIds = new int[0];
			if (-1 == defaultsApplied)
				defaultsApplied = (byte) (RenderTarget.PRIMARY == varbitDefinitionRef.pagePool ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.i(").append(')').toString());
		}
	}

	/**
	 * Builds with useDefaultCall true, so the call always comes from varbitFallbackId.
	 */
	public final RenderModel getModel
	(Actor2 actor, int flags, ObjectCache3 callCache, RenderSource fileSystem, ValueReader codebase, 
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints, int baseAngle, 
			ModelData2 effects, int dummy) {
		try {
			return buildModel(actor, flags, callCache, fileSystem, codebase, primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle,
					effects, -1726755669 * varbitFallbackId, true, -1204253626);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.q(").append(')').toString());
		}
	}

	/**
	 * Builds this entry's model from modelIds or the effect's ids. The lit base model is cached
	 * per key in modelCache, and the caller gets a copy with the call transforms, overlays,
	 * perspective yaw and scaling applied. Returns null while any model file is not ready.
	 */
	public final RenderModel buildModel
	(Actor2 actor, int flags, ObjectCache3 callCache, RenderSource fileSystem, ValueReader codebase, 
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints,
			int baseAngle, ModelData2 effects, int callId, boolean useDefaultCall, int dummy) {
		try {
			// get child model
			if (null != multiVarTargets) {
				// An entry with multiVarTargets draws nothing itself. The resolved child builds
				// the model from the same arguments, and a state with no child yields null.
				CacheEntry2 child = resolveVarbitChild(fileSystem, codebase, (byte) -5);
				if (child == null)
					return null;
				return child.buildModel(actor, flags, callCache, fileSystem, codebase,
						primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle, effects, callId,
						useDefaultCall, -1711922515);
			}
			
			int requiredFlags = flags;
			// Both scales start at 128, and only another value adds these flag bits. The same test
			// at the end decides whether model.scale runs.
			if (-729484239 * retextureScale != 128)
				requiredFlags |= 0x2;
			if (-512691285 * recolorScale != 128)
				requiredFlags |= 0x5;
			
			boolean hasOverlays = false;
			// A null overlays array counts as zero overlays. Null elements are skipped but still
			// hold their position.
			int overlayCount = overlays != null ? overlays.length : 0;
			
			// unpack overlays
			for (int index = 0; index < overlayCount; index++) {
				if (null != overlays[index]) {
					requiredFlags |= overlays[index].getRequiredFlags(-1630110782);
					hasOverlays = true;
				}
			}
			
			if (null != primaryOverlay) {
				requiredFlags |= primaryOverlay.getRequiredFlags(-1749487307);
				hasOverlays = true;
			}
			if (secondaryOverlay != null) {
				requiredFlags |= secondaryOverlay.getRequiredFlags(-1717661189);
				hasOverlays = true;
			}
			
			// find in cache
			long key = -2127214315 * cacheHash | actor.id * 2051410475 << 16;
			// Effect variants get their own entries: the decoded effect key is ORed in at bit 24
			// in long arithmetic. With effect key 1 the example above becomes 0x1030007.
			if (null != effects)
				key |= effects.modelKey * 1399392199247386909L << 24;
			
			// A cached model is reused only when it already has every required flag. Otherwise it
			// is rebuilt with the union of its old flags and the new ones, so the flags cached
			// under a key only grow.
			RenderModel model = null;
			// The lock covers only the lookup. Two threads that miss on the same key both build a
			// model, and each puts its own.
			synchronized (varbitDefinitionRef.modelCache) {
				model = (RenderModel) varbitDefinitionRef.modelCache.getAndTouch(key);
			}
			// fetch call
			ScriptCall call = null;
			// callId is honoured only when useDefaultCall is false. Otherwise, or when callId is
			// -1, the call comes from varbitFallbackId, and when that is also -1 there is no call.
			if (!useDefaultCall && -1 != callId)
				call = callCache.fetchObject(callId, 712732428);
			else if (-1 != -1726755669 * varbitFallbackId)
				call = callCache.fetchObject(-1726755669 * varbitFallbackId, 712732428);
			
			// get model from entry
			if (model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
				// get flags
				if (model != null)
					requiredFlags |= model.getFlags();
				
				// add recolour, retexture and tint flags
				int modelFlags = requiredFlags;
				// These bits go only to createModel. requiredFlags, which is what gets stored on
				// the cached model, does not carry them.
				if (null != originalColors)
					modelFlags |= 0x4000;
				if (null != originalTextures)
					modelFlags |= 0x8000;
				if (0 != offsetZ)
					modelFlags |= 0x80000;
				
				// prefer the effect's model ids
				int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : modelIds;
				
				// resolve models
				boolean missing = false;
				// Every id must be ready before any is loaded. On a single miss nothing is built
				// and null is returned, so callers retry later. Ids of -1 are skipped and leave a
				// null slot in models.
				synchronized (varbitDefinitionRef.fallbackStore) {
					for (int index = 0; index < ids.length; index++) {
						if (ids[index] != -1
								&& !varbitDefinitionRef.fallbackStore
								.isLoaded(ids[index], 0, 1732793486))
							missing = true;
					}
				}
				
				if (missing)
					return null;
				
				ModelData3[] models = new ModelData3[ids.length];
				
				// load models
				for (int index = 0; index < ids.length; index++) {
					// Each load takes the store lock separately, so other threads can use the
					// store between loads.
					if (ids[index] != -1) {
						synchronized (varbitDefinitionRef.fallbackStore) {
							models[index] = ModelData3.load(
									varbitDefinitionRef.fallbackStore, ids[index], 0);
						}
						if (models[index] != null) {
							// Models below version 13 are upscaled by 2 before any translation.
							// The opcode 121 offsets and the effect and call transforms below
							// therefore all act in upscaled units.
							if (models[index].formatVersion < 13)
								models[index].shiftLeft(2);
							// Only slots named in opcode 121 have a row. The others are null and
							// those models keep their position.
							if (null != modelTransforms
									&& null != modelTransforms[index])
								models[index].translate(modelTransforms[index][0],
										modelTransforms[index][1],
										modelTransforms[index][2]);
						}
					}
				}
				
				// process model effects
				if (null != effects) {
					// Effect arrays are indexed by model slot, so each one present must be at
					// least as long as ids. A scale of 0.0 leaves that model's size as it is.
					for (int index = 0; index < models.length; index++) {
						if (models[index] != null) {
							if (null != effects.scales && 0.0F != effects.scales[index])
								models[index].scaleVertices(effects.scales[index]);
							// For each model the order is resize, then rotate, then translate.
							if (effects.faceGroups != null)
								models[index].rotate(effects.faceGroups[index][0],
										effects.faceGroups[index][1], effects.faceGroups[index][2]);
							if (null != effects.vertexGroups)
								models[index].translate(effects.vertexGroups[index][0],
										effects.vertexGroups[index][1], effects.vertexGroups[index][2]);
						}
					}
				}
				
				// use call transforms
				if (call != null && null != call.modelTransforms) {
					// The call may list more or fewer rows than there are models; rows past the
					// model count are ignored. Each row holds translation in 0..2 and rotation in
					// 3..5.
					for (int index = 0; index < call.modelTransforms.length; index++) {
						if (index < models.length && null != models[index]) {
							int tx = 0;
							int ty = 0;
							int tz = 0;
							int rx = 0;
							int ry = 0;
							int rz = 0;
							if (call.modelTransforms[index] != null) {
								tx = call.modelTransforms[index][0];
								ty = call.modelTransforms[index][1];
								tz = call.modelTransforms[index][2];
								// Rotations are stored at one eighth of the unit rotate takes, so
								// a stored 16 becomes 128.
								rx = call.modelTransforms[index][3] << 3;
								ry = call.modelTransforms[index][4] << 3;
								rz = call.modelTransforms[index][5] << 3;
							}
							// A null row, or an all-zero rotation or translation, leaves the model
							// untouched. Rotation is applied before translation.
							if (rx != 0 || ry != 0 || 0 != rz)
								models[index].rotate(rx, ry, rz);
							if (0 != tx || ty != 0 || tz != 0)
								models[index].translate(tx, ty, tz);
						}
					}
				}
				
				// merge models
				ModelData3 mergedData;
				// A single model is used directly, not merged, so it is the same object that was
				// transformed above.
				if (models.length == 1)
					mergedData = models[0];
				else
					mergedData = new ModelData3(models, models.length);
				
				// Lighting arguments are the decoded translateX + 64 and the decoded contrast +
				// 850. Both fields start at 0, giving 64 and 850.
				model = actor.createModel
				(mergedData, modelFlags, -2142069473
						* varbitDefinitionRef.lastIndex, -1413773815 * translateX + 64,
						850 + 1245967009 * contrast);
				
				// process colours
				if (originalColors != null) {
					short[] colours;
					if (null != effects && effects.textureCoords != null)
						colours = effects.textureCoords;
					else
						colours = replacementColors;
					
					// effects.textureCoords replaces replacementColors as a whole and must be at least as
					// long as originalColors.
					for (int index = 0; index < originalColors.length; index++) {
						// Where textureIndices covers this slot, the shared DEFAULT_COLORS entry
						// wins over the replacement colour. & 0xff turns the signed byte into
						// 0..255, so -1 selects entry 255.
						if (textureIndices != null
								&& index < textureIndices.length)
							model.recolor(
									originalColors[index],
									CacheEntry2.DEFAULT_COLORS[textureIndices[index] & 0xff]);
						else
							model.recolor(originalColors[index],
									colours[index]);
					}
				}
				
				// process textures
				if (null != originalTextures) {
					short[] textures;
					if (null != effects && effects.labelSkins != null)
						textures = effects.labelSkins;
					else
						textures = originalTexturesAlt;
					// effects.labelSkins replaces originalTexturesAlt as a whole and must be at
					// least as long as originalTextures.
					for (int index = 0; index < originalTextures.length; index++)
						model.retexture(originalTextures[index],
								textures[index]);
				}
				
				// apply lighting
				if (0 != offsetZ)
					model.setLighting(offsetX, lightDirectionX,
							lightDirectionZ, offsetZ & 0xff);
				
				// prepare and setFlags run before the model enters the cache, so lookups see only
				// a finished model.
				model.prepare();
				model.setFlags(requiredFlags);
				// store in cache
				synchronized (varbitDefinitionRef.modelCache) {
					varbitDefinitionRef.modelCache.put(model, key);
				}
			}
			// copy cached model
			model = model.copy((byte) 4, requiredFlags, true);
			
			// check if has perspective points
			boolean hasPerspective = false;
			// Only the copy taken above is changed from here on, and the cached model keeps its
			// state for later callers.
			if (null != perspPoints) {
				// perspPoints must have at least 12 entries. -1 marks an unused point, and point i
				// maps to group bit 1 << i.
				for (int index = 0; index < 12; index++) {
					if (perspPoints[index] != -1)
						hasPerspective = true;
				}
			}
			
			// With neither overlays nor perspective points, the copy is returned here still
			// carrying requiredFlags.
			if (!hasOverlays && !hasPerspective)
				return model;
			
			Transform3[] transforms = null;
			if (null != call)
				transforms = call.buildTransforms((byte) 15);
			
			// apply call transforms
			if (hasPerspective && null != transforms) {
				// The call's group transforms are applied twice: once with the last argument true
				// before the yaw rotations, and once with false after them. The yaw steps must
				// stay between the two passes.
				for (int index = 0; index < 12; index++) {
					if (transforms[index] != null)
						model.applyTransform(transforms[index], 1 << index, true);
				}
			}
			
			// apply overlays
			for (int index = 0, mask = 1; index < overlayCount; mask <<= 1, index++) {
				// Overlay i is applied to the group with bit 1 << i. The mask advances even past
				// null elements, so each overlay's bit matches its array position.
				if (null != overlays[index])
					overlays[index].applyMasked(model, 0, mask, 397120720);
			}
			
			// apply perspective points
			if (hasPerspective) {
				for (int index = 0; index < 12; index++) {
					if (perspPoints[index] != -1) {
						// The difference is wrapped into 0..16383 by & 0x3fff. Example: point 100
						// with baseAngle 200 gives 16284.
						int angle = perspPoints[index] - baseAngle & 0x3fff;
						Transform3 yaw = new Transform3();
						yaw.setAxisAngle(0.0f, 1.0f, 0.0f,
								SineTable.indexToRadians(angle));
						model.applyTransform(yaw, 1 << index, false);
					}
				}
			}
			
			if (hasPerspective && transforms != null) {
				for (int index = 0; index < 12; index++) {
					if (null != transforms[index])
						model.applyTransform(transforms[index], 1 << index, false);
				}
			}
			
			// apply possible overlays
			if (primaryOverlay != null && secondaryOverlay != null)
				TileScene.drawBetween
				(model, primaryOverlay, secondaryOverlay, 847471959);
			else if (primaryOverlay != null)
				primaryOverlay.apply(model, 0, (byte) -38);
			else if (null != secondaryOverlay)
				secondaryOverlay.apply(model, 0, (byte) 98);
			
			// recolorScale is passed for the first and third axes and retextureScale for the
			// second. The step runs when either of them is not 128.
			if (128 != recolorScale * -512691285 || 128 != -729484239 * retextureScale)
				model.scale(recolorScale * -512691285, retextureScale * -729484239,
						recolorScale * -512691285);
			// The returned copy is stamped with the caller's flags, not requiredFlags.
			model.setFlags(flags);
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.f(").append(')').toString());
		}
	}

	/**
	 * Builds the model from childModelIds (opcode 60) or the effect's ids. It is cached in
	 * spriteCache, so it never shares entries with buildModel's modelCache. Returns null when
	 * neither id list exists or a file is not ready.
	 */
	public final RenderModel getModelForLocation
	(Actor2 codebase, int flags, RenderSource fileSystem, ValueReader reader, BaseOverlay overlay, ModelData2 effects, byte dummy) {
		try {
			if (multiVarTargets != null) {
				CacheEntry2 locType
				= resolveVarbitChild(fileSystem, reader, (byte) 5);
				if (locType == null)
					return null;
				return locType.getModelForLocation
				(codebase, flags, fileSystem, reader, overlay, effects, (byte) 67);
			}
			// Without childModelIds, only an effect with its own ids can supply a model.
			if (childModelIds == null && (null == effects || null == effects.vertexIds))
				return null;
			int requiredFlags = flags;
			if (null != overlay)
				requiredFlags |= overlay.getRequiredFlags(-1378261595);
			long key = -2127214315 * cacheHash | codebase.id * 2051410475 << 16;
			if (effects != null)
				key |= effects.modelKey * 1399392199247386909L << 24;
			RenderModel model = null;
			synchronized (varbitDefinitionRef.spriteCache) {
				model = (RenderModel) varbitDefinitionRef.spriteCache.getAndTouch(key);
			}
			if (model == null
					|| (model.getFlags() & requiredFlags) != requiredFlags) {
				if (model != null)
					requiredFlags |= model.getFlags();
				int modelFlags = requiredFlags;
				if (originalColors != null)
					modelFlags |= 0x4000;
				if (originalTextures != null)
					modelFlags |= 0x8000;
				if (0 != offsetZ)
					modelFlags |= 0x80000;
				int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : childModelIds;
				boolean missing = false;
				synchronized (varbitDefinitionRef.fallbackStore) {
					// There is no -1 check here, so every listed id is passed to isFileReady and
					// load as it stands.
					for (int index = 0; index < ids.length; index++) {
						if (!varbitDefinitionRef.fallbackStore
								.isLoaded(ids[index], 0, 1954539385))
							missing = true;
					}
				}
				if (missing)
					return null;
				ModelData3[] models = new ModelData3[ids.length];
				// All loads run under one hold of the store lock.
				synchronized (varbitDefinitionRef.fallbackStore) {
					for (int index = 0; index < ids.length; index++)
						models[index] = ModelData3.load
						(varbitDefinitionRef.fallbackStore, ids[index], 0);
				}
				for (int index = 0; index < ids.length; index++) {
					if (null != models[index]
							&& models[index].formatVersion < 13)
						models[index].shiftLeft(2);
				}
				ModelData3 mergedData;
				if (1 == models.length)
					mergedData = models[0];
				else
					mergedData = new ModelData3(models, models.length);
				// Fixed lighting values 64 and 768 are used here, so translateX and contrast have
				// no effect on this model.
				model = codebase.createModel(mergedData, modelFlags, varbitDefinitionRef.lastIndex * -2142069473, 64, 768);
				if (originalColors != null) {
					short[] colours;
					if (null != effects && null != effects.textureCoords)
						colours = effects.textureCoords;
					else
						colours = replacementColors;
					for (int index = 0; index < originalColors.length; index++) {
						if (textureIndices != null && index < textureIndices.length)
							model.recolor(originalColors[index], DEFAULT_COLORS[textureIndices[index] & 0xff]);
						else
							model.recolor(originalColors[index], colours[index]);
					}
				}
				if (originalTextures != null) {
					short[] textures;
					if (null != effects && null != effects.labelSkins)
						textures = effects.labelSkins;
					else
						textures = originalTexturesAlt;
					for (int index = 0; index < originalTextures.length; index++)
						model.retexture(originalTextures[index],
								textures[index]);
				}
				if (0 != offsetZ)
					model.setLighting(offsetX, lightDirectionX,
							lightDirectionZ, offsetZ & 0xff);
				model.setFlags(requiredFlags);
				synchronized (varbitDefinitionRef.spriteCache) {
					varbitDefinitionRef.spriteCache.put(model, key);
				}
			}
			// A copy is taken only when there is an overlay. Without one, the cached model itself
			// is returned and shared with every later caller, and the setFlags below changes it in
			// place.
			if (overlay != null) {
				model = model.copy((byte) 1, requiredFlags, true);
				overlay.apply(model, 0, (byte) 6);
			}
			model.setFlags(flags);
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.c(").append(')').toString());
		}
	}

	/**
	 * True when every file in modelIds is ready, and null modelIds counts as ready. The loop does
	 * not stop at the first miss, so every id is queried.
	 */
	public final boolean areModelsReady(byte dummy) {
		try {
			if (null == modelIds)
				return true;
			boolean ready = true;
			int[] ids = modelIds;
			int index = 0;
			for (/**/; index < ids.length; index++) {
				int id = ids[index];
				if (!varbitDefinitionRef.fallbackStore
						.isLoaded(id, 0, 1907799688))
					ready = false;
			}
			return ready;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.u(").append(')').toString());
		}
	}

	/**
	 * Same lookup as getIntParam, with failures rethrown through ErrorWrapper.wrap.
	 */
	public int getIntParamOrDefault
	(int key, int fallBack, int dummy) {
		try {
			if (null == params)
				return fallBack;
			IntProperty property = (IntProperty) params.findNode(key);
			if (property == null)
				return fallBack;
			return -151387069 * property.value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.n(").append(')')
					.toString());
		}
	}

	/**
	 * Returns the string stored under key by opcode 249, or defaultValue. An int entry under the
	 * key makes the cast throw.
	 */
	public String getStringParam
	(int key, String defaultValue, int dummy) {
		try {
			if (params == null)
				return defaultValue;
			ObjectHolder holder = (ObjectHolder) params.findNode(key);
			if (holder == null)
				return defaultValue;
			return (String) holder.value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.x(").append(')')
					.toString());
		}
	}

	/**
	 * Picks the entry this one stands for under the current state, from multiVarTargets. Requires
	 * multiVarTargets to be set, and callers test that first. Returns null when the chosen target
	 * is -1.
	 */
	public final CacheEntry2 resolveVarbitChild
	(RenderSource fileSystem, ValueReader reader, byte dummy) {
		try {
			// Stays -1 when both indices are -1 or the lookup returns null, which sends resolution
			// to the default slot.
			int index = -1;
			// The first index wins. The second is used only when the first reads back as -1, and
			// the two are never combined.
			if (-1 != -1262793879 * varbitIndexA) {
				KeyRef key
				= fileSystem.getGroup(-1262793879 * varbitIndexA, 1311857793);
				if (key != null)
					index = reader.readKeyIndex
					(key, 2106663932);
			} else if (-1 != varbitIndexB * 1781748735) {
				Buffer buffer
				= fileSystem.createEntry(Key.primaryKey, varbitIndexB * 1781748735, (byte) -70);
				if (null != buffer)
					index = reader.getEntryFlags
					(buffer, (short) 7389);
			}
			// The state index can only address slots 0..length-2. A -1 found there means no child
			// and does not fall through to the default. A negative or too large index goes to the
			// default in the last slot instead. With [10, -1, 12, 20], index 1 gives null and
			// index 7 gives entry 20.
			if (index >= 0 && index < multiVarTargets.length - 1) {
				if (multiVarTargets[index] == -1)
					return null;
				return varbitDefinitionRef.getEntry
				(multiVarTargets[index], -1620855877);
			}
			// Needs at least two slots; opcodes 106/118 always make count + 2.
			int fallback = multiVarTargets[multiVarTargets.length - 1];
			if (-1 != fallback)
				return varbitDefinitionRef.getEntry
				(fallback, -1620855877);
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.k(").append(')')
					.toString());
		}
	}

	/**
	 * Answers whether resolveVarbitChild would find an entry, using the same index choice and
	 * bounds but loading nothing. An entry without multiVarTargets counts as present.
	 */
	public boolean hasVarbitChild
	(RenderSource fileSystem, ValueReader reader, byte dummy) {
		try {
			if (null == multiVarTargets)
				return true;
			int index = -1;
			if (-1 != -1262793879 * varbitIndexA) {
				KeyRef key
				= fileSystem.getGroup(varbitIndexA * -1262793879, 1311857793);
				if (key != null)
					index = reader.readKeyIndex
					(key, 2122414986);
			} else if (varbitIndexB * 1781748735 != -1) {
				Buffer buffer
				= fileSystem.createEntry(Key.primaryKey, varbitIndexB * 1781748735, (byte) 17);
				if (buffer != null)
					index = reader.getEntryFlags
					(buffer, (short) 21806);
			}
			if (index >= 0 && index < multiVarTargets.length - 1) {
				if (-1 == multiVarTargets[index])
					return false;
				return true;
			}
			if (-1 != multiVarTargets[multiVarTargets.length - 1])
				return true;
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.r(").append(')')
					.toString());
		}
	}

	/**
	 * Reads opcodes until a 0 byte, which is the only terminator.
	 */
	void readOpcodes(ByteBuffer2 buffer, int dummy) {
		try {
			for (;;) {
				int opcode = buffer.readUnsignedByte((byte) -20);
				if (0 == opcode)
					break;
				readOpcode(buffer, opcode, -1279387808);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.p(").append(')').toString());
		}
	}

	/**
	 * Returns the value from opcodes 170-175, or -1 when none of them appeared. Once any appeared,
	 * index must be 0..5 or this throws.
	 */
	public int getConfigOption(int index, int dummy) {
		try {
			if (configOptionIds == null)
				return -1;
			return configOptionIds[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.b(").append(')').toString());
		}
	}

	/**
	 * Same loop as readOpcodes, without the exception wrapping.
	 */
	void readLoop(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) 27);

			if (0 == opcode)
				break;

			readOpcode(buffer, opcode, 530204309);
		}
	}

	/**
	 * Same loop as readOpcodes, without the exception wrapping.
	 */
	void readLoopAlt(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -51);

			if (0 == opcode)
				break;

			readOpcode(buffer, opcode, 918200744);
		}
	}

	/**
	 * Same loop as readOpcodes, without the exception wrapping.
	 */
	void readLoopAltZ(ByteBuffer2 buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte((byte) -67);

			if (0 == opcode)
				break;

			readOpcode(buffer, opcode, 215291322);
		}
	}

	/**
	 * Same opcode table as readOpcode, without the exception wrapping. A change to the format has
	 * to be made in readOpcode, readOpcodeAlt, readOpcodeAltG, readOpcodeJ and readOpcodeO alike.
	 */
	void readOpcodeAlt(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte((byte) 50);
			modelIds = new int[count];
			for (int index = 0; index < count; index++)
				modelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (opcode == 2)
			name = buffer.readString(1560878347);
		else if (12 == opcode)
			minimapColor = buffer.readUnsignedByte((byte) -54) * -698690999;
		else if (opcode >= 30 && opcode < 35)
			actions[opcode - 30] = buffer.readString(1560878347);
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte((byte) -46);
			originalColors = new short[count];
			replacementColors = new short[count];
			for (int index = 0; index < count; index++) {
				originalColors[index] = (short) buffer.readUnsignedShort((byte) 64);
				replacementColors[index] = (short) buffer.readUnsignedShort((byte) 13);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 26);
			originalTextures = new short[count];
			originalTexturesAlt = new short[count];
			for (int index = 0; index < count; index++) {
				originalTextures[index] = (short) buffer.readUnsignedShort((byte) 101);
				originalTexturesAlt[index] = (short) buffer.readUnsignedShort((byte) 51);
			}
		} else if (42 == opcode) {
			int count = buffer.readUnsignedByte((byte) -22);
			textureIndices = new byte[count];
			for (int index = 0; index < count; index++)
				textureIndices[index] = buffer.readByte(1681949719);
		} else if (opcode == 44) {
			int mask = buffer.readUnsignedShort((byte) 124);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubIndices = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubIndices[bit] = next;
					next++;
				} else
					modelSubIndices[bit] = (byte) -1;
			}
		} else if (opcode == 45) {
			int mask = buffer.readUnsignedShort((byte) 11);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubSizes = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubSizes[bit] = next;
					next++;
				} else
					modelSubSizes[bit] = (byte) -1;
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) -25);
			childModelIds = new int[count];
			for (int index = 0; index < count; index++)
				childModelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (93 == opcode)
			clipped = false;
		else if (opcode == 95)
			ambientHue = buffer.readUnsignedShort((byte) 32) * 1732802077;
		else if (opcode == 97)
			recolorScale = buffer.readUnsignedShort((byte) 80) * -1072533757;
		else if (opcode == 98)
			retextureScale = buffer.readUnsignedShort((byte) 39) * -1270225711;
		else if (99 == opcode)
			hasMapIcon = true;
		else if (opcode == 100)
			translateX = buffer.readByte(-869985212) * 223340601;
		else if (101 == opcode)
			contrast = buffer.readByte(1552037504) * 701118181;
		else if (102 == opcode) {
			int mask = buffer.readUnsignedByte((byte) -35);
			int length = 0;
			for (int bits = mask; 0 != bits; bits >>= 1)
				length++;
			varpTargets = new int[length];
			varpShifts = new short[length];
			for (int bit = 0; bit < length; bit++) {
				if (0 == (mask & 1 << bit)) {
					varpTargets[bit] = -1;
					varpShifts[bit] = (short) -1;
				} else {
					varpTargets[bit] = buffer.readSmartOrMinusOne((byte) 3);
					varpShifts[bit] = (short) buffer.readSmartMinus((short) 256);
				}
			}
		} else if (103 == opcode)
			animationSpeed = buffer.readUnsignedShort((byte) 76) * 845310079;
		else if (opcode == 106 || 118 == opcode) {
			varbitIndexA = buffer.readUnsignedShort((byte) 121) * -740952871;
			if (-1262793879 * varbitIndexA == 65535)
				varbitIndexA = 740952871;
			varbitIndexB = buffer.readUnsignedShort((byte) 81) * -1036211201;
			if (varbitIndexB * 1781748735 == 65535)
				varbitIndexB = 1036211201;
			int defaultTarget = -1;
			if (opcode == 118) {
				defaultTarget = buffer.readUnsignedShort((byte) 21);
				if (defaultTarget == 65535)
					defaultTarget = -1;
			}
			int count = buffer.readUnsignedByte((byte) 1);
			multiVarTargets = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				multiVarTargets[index] = buffer.readUnsignedShort((byte) 28);
				if (65535 == multiVarTargets[index])
					multiVarTargets[index] = -1;
			}
			multiVarTargets[count + 1] = defaultTarget;
		} else if (opcode == 107)
			castsShadow = false;
		else if (opcode == 109)
			hasCollision = false;
		else if (111 == opcode)
			isBlocking = false;
		else if (113 == opcode) {
			shadowAmbient = (short) buffer.readUnsignedShort((byte) 127);
			shadowContrast = (short) buffer.readUnsignedShort((byte) 34);
		} else if (opcode == 114) {
			ambient = buffer.readByte(-1530017224);
			lightOffset = buffer.readByte(1664581202);
		} else if (opcode == 119)
			lightLevel = buffer.readByte(-848443398);
		else if (opcode == 121) {
			modelTransforms = new int[modelIds.length][];
			int count = buffer.readUnsignedByte((byte) -20);
			for (int index = 0; index < count; index++) {
				int modelIndex = buffer.readUnsignedByte((byte) -51);
				int[] transform = modelTransforms[modelIndex] = new int[3];
				transform[0] = buffer.readByte(1908087163);
				transform[1] = buffer.readByte(508963168);
				transform[2] = buffer.readByte(-171579695);
			}
		} else if (123 == opcode)
			mapReplacement = buffer.readUnsignedShort((byte) 86) * -2131648855;
		else if (opcode == 125)
			defaultBehaviour = ((VarManager) ModelCache.findById
					(SessionState.orderedValues(1778481466),
							buffer.readByte(-727921288), (byte) 77));
		else if (opcode == 127)
			varbitFallbackId = buffer.readUnsignedShort((byte) 125) * 473550339;
		else if (128 == opcode)
			ModelCache.findById(TaskRunner.getValueTypes(-19275208), buffer.readUnsignedByte((byte) -29), (byte) 73);
		else if (opcode == 134) {
			sizeMinX = buffer.readUnsignedShort((byte) 71) * -1855137065;
			if (65535 == sizeMinX * 786741479)
				sizeMinX = 1855137065;
			sizeMaxZ = buffer.readUnsignedShort((byte) 62) * 1532172751;
			if (-1324004049 * sizeMaxZ == 65535)
				sizeMaxZ = -1532172751;
			sizeMaxX = buffer.readUnsignedShort((byte) 119) * 408412935;
			if (sizeMaxX * 359799479 == 65535)
				sizeMaxX = -408412935;
			sizeMinZ = buffer.readUnsignedShort((byte) 99) * -464261597;
			if (97726859 * sizeMinZ == 65535)
				sizeMinZ = 464261597;
			wallOffset = buffer.readUnsignedByte((byte) -56) * -1179949035;
		} else if (135 == opcode || 136 == opcode) {
			buffer.readUnsignedByte((byte) 91);
			buffer.readUnsignedShort((byte) 27);
		} else if (opcode == 137)
			mapIconId = buffer.readUnsignedShort((byte) 6) * 894183401;
		else if (138 == opcode)
			mapSceneId = buffer.readSmartOrMinusOne((byte) 3) * 586052539;
		else if (140 == opcode)
			rotation = buffer.readUnsignedByte((byte) 99) * 840028829;
		else if (opcode == 141)
			ignoreClipping = true;
		else if (142 == opcode)
			ambientSoundDistance = buffer.readUnsignedShort((byte) 37) * 1552940803;
		else if (143 == opcode)
			isInteractive = true;
		else if (opcode >= 150 && opcode < 155) {
			actions[opcode - 150] = buffer.readString(1560878347);
			if (!varbitDefinitionRef.ready)
				actions[opcode - 150] = null;
		} else if (opcode == 155) {
			offsetX = buffer.readByte(-649795604);
			lightDirectionX = buffer.readByte(318059733);
			lightDirectionZ = buffer.readByte(1912311788);
			offsetZ = buffer.readByte(1347876063);
		} else if (158 == opcode)
			defaultsApplied = 1;
		else if (159 == opcode)
			defaultsApplied = 0;
		else if (160 == opcode) {
			int count = buffer.readUnsignedByte((byte) -54);
			animationIds = new int[count];
			for (int index = 0; index < count; index++)
				animationIds[index] = buffer.readUnsignedShort((byte) 97);
		} else if (opcode == 163)
			clipMask = buffer.readUnsignedByte((byte) -5) * -848638953;
		else if (164 == opcode) {
			ambientSoundIdA = buffer.readUnsignedShort((byte) 19) * -3560317;
			ambientSoundIdB = buffer.readUnsignedShort((byte) 29) * 1316447653;
		} else if (165 == opcode)
			clipOffsetZ = buffer.readUnsignedByte((byte) -11) * 943016325;
		else if (opcode == 168)
			clipOffsetY = buffer.readUnsignedByte((byte) 38) * 366122227;
		else if (169 == opcode)
			hasTexture = false;
		else if (opcode >= 170 && opcode < 176) {
			if (null == configOptionIds) {
				configOptionIds = new int[6];
				Arrays.fill(configOptionIds, -1);
			}
			int value = buffer.readUnsignedShort((byte) 45);
			if (65535 == value)
				value = -1;
			configOptionIds[opcode - 170] = value;
		} else if (opcode == 179) {
			modelEffectBinding = new ClipMap();
			modelEffectBinding.minX = buffer.readSmartOrByte(197377069);
			modelEffectBinding.minY = buffer.readSmartOrByte(-822840153);
			modelEffectBinding.minZ = buffer.readSmartOrByte(-1280517731);
			modelEffectBinding.maxX = buffer.readSmartOrByte(2080607984);
			modelEffectBinding.maxY = buffer.readSmartOrByte(73959700);
			modelEffectBinding.maxZ = buffer.readSmartOrByte(1886991394);
		} else if (opcode == 180)
			wallTint = (buffer.readUnsignedByte((byte) -71) & 0xff) * 1200247251;
		else if (opcode == 181) {
			ambientTint = (short) buffer.readUnsignedShort((byte) 22);
			lightIntensity = (byte) buffer.readUnsignedByte((byte) -37);
		} else if (opcode == 182)
			isSolid = true;
		else if (249 == opcode) {
			int count = buffer.readUnsignedByte((byte) 24);
			if (null == params) {
				int capacity = Tier2.nextPowerOfTwo(count, -496819023);
				params = new EntryTable(capacity);
			}
			for (int index = 0; index < count; index++) {
				boolean isString = buffer.readUnsignedByte((byte) -107) == 1;
				int key = buffer.readMediumBE(-2079971831);
				Node2 node;
				if (isString)
					node = new ObjectHolder(buffer.readString(1560878347));
				else
					node = new IntProperty(buffer.readIntBE((byte) 42));
				params.addNode(node, key);
			}
		}
	}

	/**
	 * Same opcode table as readOpcode, and it must be kept in step with it.
	 */
	void readOpcodeAltG(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte((byte) 17);
			modelIds = new int[count];
			for (int index = 0; index < count; index++)
				modelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (opcode == 2)
			name = buffer.readString(1560878347);
		else if (12 == opcode)
			minimapColor = buffer.readUnsignedByte((byte) -72) * -698690999;
		else if (opcode >= 30 && opcode < 35)
			actions[opcode - 30] = buffer.readString(1560878347);
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte((byte) 32);
			originalColors = new short[count];
			replacementColors = new short[count];
			for (int index = 0; index < count; index++) {
				originalColors[index] = (short) buffer.readUnsignedShort((byte) 90);
				replacementColors[index] = (short) buffer.readUnsignedShort((byte) 48);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 4);
			originalTextures = new short[count];
			originalTexturesAlt = new short[count];
			for (int index = 0; index < count; index++) {
				originalTextures[index] = (short) buffer.readUnsignedShort((byte) 84);
				originalTexturesAlt[index] = (short) buffer.readUnsignedShort((byte) 73);
			}
		} else if (42 == opcode) {
			int count = buffer.readUnsignedByte((byte) -9);
			textureIndices = new byte[count];
			for (int index = 0; index < count; index++)
				textureIndices[index] = buffer.readByte(-498454700);
		} else if (opcode == 44) {
			int mask = buffer.readUnsignedShort((byte) 102);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubIndices = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubIndices[bit] = next;
					next++;
				} else
					modelSubIndices[bit] = (byte) -1;
			}
		} else if (opcode == 45) {
			int mask = buffer.readUnsignedShort((byte) 86);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubSizes = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubSizes[bit] = next;
					next++;
				} else
					modelSubSizes[bit] = (byte) -1;
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) -2);
			childModelIds = new int[count];
			for (int index = 0; index < count; index++)
				childModelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (93 == opcode)
			clipped = false;
		else if (opcode == 95)
			ambientHue = buffer.readUnsignedShort((byte) 114) * 1732802077;
		else if (opcode == 97)
			recolorScale = buffer.readUnsignedShort((byte) 42) * -1072533757;
		else if (opcode == 98)
			retextureScale = buffer.readUnsignedShort((byte) 109) * -1270225711;
		else if (99 == opcode)
			hasMapIcon = true;
		else if (opcode == 100)
			translateX = buffer.readByte(2006323232) * 223340601;
		else if (101 == opcode)
			contrast = buffer.readByte(1612532943) * 701118181;
		else if (102 == opcode) {
			int mask = buffer.readUnsignedByte((byte) -60);
			int length = 0;
			for (int bits = mask; 0 != bits; bits >>= 1)
				length++;
			varpTargets = new int[length];
			varpShifts = new short[length];
			for (int bit = 0; bit < length; bit++) {
				if (0 == (mask & 1 << bit)) {
					varpTargets[bit] = -1;
					varpShifts[bit] = (short) -1;
				} else {
					varpTargets[bit] = buffer.readSmartOrMinusOne((byte) 3);
					varpShifts[bit] = (short) buffer.readSmartMinus((short) 256);
				}
			}
		} else if (103 == opcode)
			animationSpeed = buffer.readUnsignedShort((byte) 47) * 845310079;
		else if (opcode == 106 || 118 == opcode) {
			varbitIndexA = buffer.readUnsignedShort((byte) 43) * -740952871;
			if (-1262793879 * varbitIndexA == 65535)
				varbitIndexA = 740952871;
			varbitIndexB = buffer.readUnsignedShort((byte) 96) * -1036211201;
			if (varbitIndexB * 1781748735 == 65535)
				varbitIndexB = 1036211201;
			int defaultTarget = -1;
			if (opcode == 118) {
				defaultTarget = buffer.readUnsignedShort((byte) 82);
				if (defaultTarget == 65535)
					defaultTarget = -1;
			}
			int count = buffer.readUnsignedByte((byte) -43);
			multiVarTargets = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				multiVarTargets[index] = buffer.readUnsignedShort((byte) 100);
				if (65535 == multiVarTargets[index])
					multiVarTargets[index] = -1;
			}
			multiVarTargets[count + 1] = defaultTarget;
		} else if (opcode == 107)
			castsShadow = false;
		else if (opcode == 109)
			hasCollision = false;
		else if (111 == opcode)
			isBlocking = false;
		else if (113 == opcode) {
			shadowAmbient = (short) buffer.readUnsignedShort((byte) 6);
			shadowContrast = (short) buffer.readUnsignedShort((byte) 13);
		} else if (opcode == 114) {
			ambient = buffer.readByte(-419003492);
			lightOffset = buffer.readByte(-1333282041);
		} else if (opcode == 119)
			lightLevel = buffer.readByte(-1786160872);
		else if (opcode == 121) {
			modelTransforms = new int[modelIds.length][];
			int count = buffer.readUnsignedByte((byte) 103);
			for (int index = 0; index < count; index++) {
				int modelIndex = buffer.readUnsignedByte((byte) 109);
				int[] transform = modelTransforms[modelIndex] = new int[3];
				transform[0] = buffer.readByte(-86623372);
				transform[1] = buffer.readByte(-1208578450);
				transform[2] = buffer.readByte(-1039630809);
			}
		} else if (123 == opcode)
			mapReplacement = buffer.readUnsignedShort((byte) 77) * -2131648855;
		else if (opcode == 125)
			defaultBehaviour = ((VarManager) ModelCache.findById
					(SessionState.orderedValues(-1543248142),
							buffer.readByte(-71556640), (byte) 65));
		else if (opcode == 127)
			varbitFallbackId = buffer.readUnsignedShort((byte) 103) * 473550339;
		else if (128 == opcode)
			ModelCache.findById
			(TaskRunner.getValueTypes(-160651667), buffer.readUnsignedByte((byte) -14), (byte) 87);
		else if (opcode == 134) {
			sizeMinX = buffer.readUnsignedShort((byte) 66) * -1855137065;
			if (65535 == sizeMinX * 786741479)
				sizeMinX = 1855137065;
			sizeMaxZ = buffer.readUnsignedShort((byte) 101) * 1532172751;
			if (-1324004049 * sizeMaxZ == 65535)
				sizeMaxZ = -1532172751;
			sizeMaxX = buffer.readUnsignedShort((byte) 30) * 408412935;
			if (sizeMaxX * 359799479 == 65535)
				sizeMaxX = -408412935;
			sizeMinZ = buffer.readUnsignedShort((byte) 126) * -464261597;
			if (97726859 * sizeMinZ == 65535)
				sizeMinZ = 464261597;
			wallOffset = buffer.readUnsignedByte((byte) 15) * -1179949035;
		} else if (135 == opcode || 136 == opcode) {
			buffer.readUnsignedByte((byte) -16);
			buffer.readUnsignedShort((byte) 33);
		} else if (opcode == 137)
			mapIconId = buffer.readUnsignedShort((byte) 10) * 894183401;
		else if (138 == opcode)
			mapSceneId = buffer.readSmartOrMinusOne((byte) 3) * 586052539;
		else if (140 == opcode)
			rotation = buffer.readUnsignedByte((byte) 56) * 840028829;
		else if (opcode == 141)
			ignoreClipping = true;
		else if (142 == opcode)
			ambientSoundDistance = buffer.readUnsignedShort((byte) 107) * 1552940803;
		else if (143 == opcode)
			isInteractive = true;
		else if (opcode >= 150 && opcode < 155) {
			actions[opcode - 150] = buffer.readString(1560878347);
			if (!varbitDefinitionRef.ready)
				actions[-150 + opcode] = null;
		} else if (opcode == 155) {
			offsetX = buffer.readByte(76041893);
			lightDirectionX = buffer.readByte(-1094741148);
			lightDirectionZ = buffer.readByte(-1263223384);
			offsetZ = buffer.readByte(-569103629);
		} else if (158 == opcode)
			defaultsApplied = 1;
		else if (159 == opcode)
			defaultsApplied = 0;
		else if (160 == opcode) {
			int count = buffer.readUnsignedByte((byte) 30);
			animationIds = new int[count];
			for (int index = 0; index < count; index++)
				animationIds[index] = buffer.readUnsignedShort((byte) 21);
		} else if (opcode == 163)
			clipMask = buffer.readUnsignedByte((byte) -3) * -848638953;
		else if (164 == opcode) {
			ambientSoundIdA = buffer.readUnsignedShort((byte) 51) * -3560317;
			ambientSoundIdB = buffer.readUnsignedShort((byte) 97) * 1316447653;
		} else if (165 == opcode)
			clipOffsetZ = buffer.readUnsignedByte((byte) 47) * 943016325;
		else if (opcode == 168)
			clipOffsetY = buffer.readUnsignedByte((byte) -60) * 366122227;
		else if (169 == opcode)
			hasTexture = false;
		else if (opcode >= 170 && opcode < 176) {
			if (null == configOptionIds) {
				configOptionIds = new int[6];
				Arrays.fill(configOptionIds, -1);
			}
			int value = buffer.readUnsignedShort((byte) 28);
			if (65535 == value)
				value = -1;
			configOptionIds[opcode - 170] = value;
		} else if (opcode == 179) {
			modelEffectBinding = new ClipMap();
			modelEffectBinding.minX = buffer.readSmartOrByte(-184831904);
			modelEffectBinding.minY = buffer.readSmartOrByte(-214450998);
			modelEffectBinding.minZ = buffer.readSmartOrByte(772286772);
			modelEffectBinding.maxX = buffer.readSmartOrByte(-295152959);
			modelEffectBinding.maxY = buffer.readSmartOrByte(-473399762);
			modelEffectBinding.maxZ = buffer.readSmartOrByte(1394482355);
		} else if (opcode == 180)
			wallTint = (buffer.readUnsignedByte((byte) -68) & 0xff) * 1200247251;
		else if (opcode == 181) {
			ambientTint = (short) buffer.readUnsignedShort((byte) 74);
			lightIntensity = (byte) buffer.readUnsignedByte((byte) -91);
		} else if (opcode == 182)
			isSolid = true;
		else if (249 == opcode) {
			int count = buffer.readUnsignedByte((byte) -61);
			if (null == params) {
				int capacity = Tier2.nextPowerOfTwo(count, -667953650);
				params = new EntryTable(capacity);
			}
			for (int index = 0; index < count; index++) {
				boolean isString = buffer.readUnsignedByte((byte) -40) == 1;
				int key = buffer.readMediumBE(-1426326509);
				Node2 node;
				if (isString)
					node = new ObjectHolder(buffer.readString(1560878347));
				else
					node = new IntProperty(buffer.readIntBE((byte) 39));
				params.addNode(node, key);
			}
		}
	}

	/**
	 * Same steps as initDefaults.
	 */
	void initDefaultsT() {
		if (null == modelIds)
			modelIds = new int[0];
		if (-1 == defaultsApplied)
			defaultsApplied = (byte) (RenderTarget.PRIMARY == varbitDefinitionRef.pagePool ? 1 : 0);
	}

	/**
	 * Same steps as initDefaults.
	 */
	void initDefaultsH() {
		if (null == modelIds)
			modelIds = new int[0];
		if (-1 == defaultsApplied)
			defaultsApplied = (byte) (RenderTarget.PRIMARY == varbitDefinitionRef.pagePool ? 1 : 0);
	}

	/**
	 * True when this entry sets sizeMinX, sizeMaxX or sizeMinZ. With multiVarTargets, the test is
	 * made on any target it can resolve to, the default included.
	 */
	public boolean hasSpecialTiles(int dummy) {
		try {
			if (null == multiVarTargets) {
				if (-1 == 786741479 * sizeMinX && sizeMaxX * 359799479 == -1
						&& -1 == 97726859 * sizeMinZ)
					return false;
				return true;
			}
			// Loads each non -1 target in turn until one has a size set.
			for (int index = 0; index < multiVarTargets.length; index++) {
				if (-1 != multiVarTargets[index]) {
					CacheEntry2 child = varbitDefinitionRef.getEntry
					(multiVarTargets[index], -1620855877);
					if (child.sizeMinX * 786741479 != -1
							|| child.sizeMaxX * 359799479 != -1
							|| -1 != 97726859 * child.sizeMinZ)
						return true;
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.a(").append(')').toString());
		}
	}

	/**
	 * Same steps as initDefaults.
	 */
	void initDefaultsE() {
		if(null == modelIds)
			modelIds = new int[0];
		if(-1 == defaultsApplied)
			defaultsApplied = (byte) (RenderTarget.PRIMARY == varbitDefinitionRef.pagePool ? 1 : 0);
	}

	/**
	 * Builds with useDefaultCall true, so the call always comes from varbitFallbackId.
	 */
	public final RenderModel getModelSimple
	(Actor2 actor, int flags,
			ObjectCache3 callCache,
			RenderSource fileSystem, ValueReader codebase,
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints, int baseAngle,
			ModelData2 effects) {

		return buildModel
		(actor, flags, callCache, fileSystem, codebase, primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle, effects,
				-1726755669 * varbitFallbackId, true, -1527952531);
	}

	/**
	 * Several defaults are -1 as written through their opcode's constant. Example: sizeMinX =
	 * 1855137065 is -1 × -1855137065. The same holds for varbitFallbackId, mapIconId, mapSceneId,
	 * ambientHue, mapReplacement, ambientSoundDistance, clipMask, sizeMaxX, sizeMaxZ, sizeMinZ and
	 * both varbit indices, so each starts out as the "absent" value the readers test for.
	 */
	CacheEntry2() {
		try {
			// The default name is the four-character text "null", not a null reference.
			name = "null";
			minimapColor
			= -698690999;
			varbitFallbackId = -473550339;
			offsetZ = (byte) 0;
			mapIconId = -894183401;
			clipped = true;
			ambientHue = -1732802077;
			// Both scales start at 128 written through their constants: 128 × -1072533757 ≡
			// 154632576 and 128 × -1270225711 ≡ 619866240 modulo 2^32. At 128 the model builders
			// add no scale flags and skip model.scale.
			recolorScale = 154632576;
			retextureScale = 619866240;
			hasMapIcon = false;
			isInteractive = false;
			ignoreClipping = false;
			translateX = 0;
			contrast = 0;
			varpTargets = null;
			varpShifts = null;
			mapSceneId = -586052539;
			animationSpeed = 1280118752;
			varbitIndexA = 740952871;
			varbitIndexB = 1036211201;
			castsShadow = true;
			hasCollision = true;
			isBlocking = true;
			shadowAmbient = (short) 0;
			shadowContrast = (short) 0;
			// ambient -96 and lightOffset -16 hold until opcode 114 replaces both.
			ambient = (byte) -96;
			lightOffset = (byte) -16;
			ambientTint = (short) -1;
			lightIntensity
			= (byte) 0;
			lightLevel = (byte) 0;
			sizeMinX = 1855137065;
			sizeMaxZ = -1532172751;
			sizeMaxX = -408412935;
			sizeMinZ = 464261597;
			wallOffset = 0;
			clipOffsetY = 0;
			rotation = -541013405;
			mapReplacement
			= 2131648855;
			defaultBehaviour = VarManager.DEFAULT;
			ambientSoundDistance = -1552940803;
			// -1 means not yet decided. initDefaults replaces it unless opcode 158 or 159 set it
			// to 1 or 0.
			defaultsApplied
			= -1;
			clipMask = 848638953;
			ambientSoundIdA = -911441152;
			ambientSoundIdB = 2003150080;
			clipOffsetZ = 0;
			hasTexture = true;
			wallTint = 0;
			isSolid = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.<init>(").append(')')
					.toString());
		}
	}

	/**
	 * Same steps as buildModel without the exception wrapping. A resolved child still goes through
	 * buildModel.
	 */
	public final RenderModel buildModelAk
	(Actor2 actor, int flags, ObjectCache3 callCache, RenderSource fileSystem, ValueReader codebase, 
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints,
			int baseAngle, ModelData2 effects, int callId, boolean useDefaultCall) {

		//get child model
		if (null != multiVarTargets) {
			CacheEntry2 locType
			= resolveVarbitChild(fileSystem, codebase, (byte) -5);
			if (locType == null)
				return null;
			return locType.buildModel
			(actor, flags, callCache, fileSystem, codebase,
					primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle, effects, callId, useDefaultCall, -574482243);
		}
		int requiredFlags = flags;
		if (-729484239 * retextureScale != 128)
			requiredFlags |= 0x2;
		if (-512691285 * recolorScale != 128)
			requiredFlags |= 0x5;
		boolean hasOverlays = false;
		int overlayCount = overlays != null ? overlays.length : 0;
		for (int index = 0; index < overlayCount; index++) {
			if (null != overlays[index]) {
				requiredFlags |= overlays[index].getRequiredFlags(-1373931100);
				hasOverlays = true;
			}
		}
		if (null != primaryOverlay) {
			requiredFlags |= primaryOverlay.getRequiredFlags(-1418912931);
			hasOverlays = true;
		}
		if (secondaryOverlay != null) {
			requiredFlags |= secondaryOverlay.getRequiredFlags(-2028505151);
			hasOverlays = true;
		}
		long key = -2127214315 * cacheHash | actor.id * 2051410475 << 16;
		if (null != effects)
			key |= effects.modelKey * 1399392199247386909L << 24;
		RenderModel model = null;
		synchronized (varbitDefinitionRef.modelCache) {
			model = (RenderModel) varbitDefinitionRef.modelCache.getAndTouch(key);
		}
		ScriptCall call = null;
		if (!useDefaultCall && -1 != callId)
			call = callCache.fetchObject(callId, 712732428);
		else if (-1 != -1726755669 * varbitFallbackId)
			call = callCache.fetchObject(-1726755669 * varbitFallbackId, 712732428);
		if (model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
			if (model != null)
				requiredFlags |= model.getFlags();
			int modelFlags = requiredFlags;
			if (null != originalColors)
				modelFlags |= 0x4000;
			if (null != originalTextures)
				modelFlags |= 0x8000;
			if (0 != offsetZ)
				modelFlags |= 0x80000;
			int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : modelIds;
			boolean missing = false;
			synchronized (varbitDefinitionRef.fallbackStore) {
				for (int index = 0; index < ids.length; index++) {
					if (ids[index] != -1
							&& !varbitDefinitionRef.fallbackStore
							.isLoaded(ids[index], 0, 666069204))
						missing = true;
				}
			}
			if (missing)
				return null;
			ModelData3[] models = new ModelData3[ids.length];
			for (int index = 0; index < ids.length; index++) {
				if (ids[index] != -1) {
					synchronized (varbitDefinitionRef.fallbackStore) {
						models[index] = ModelData3.load
						(varbitDefinitionRef.fallbackStore, ids[index], 0);
					}
					if (models[index] != null) {
						if (models[index].formatVersion < 13)
							models[index].shiftLeft(2);
						if (null != modelTransforms
								&& null != modelTransforms[index])
							models[index].translate(modelTransforms[index][0],
									modelTransforms[index][1],
									modelTransforms[index][2]);
					}
				}
			}
			if (null != effects) {
				for (int index = 0; index < models.length; index++) {
					if (models[index] != null) {
						if (null != effects.scales && 0.0f != effects.scales[index])
							models[index].scaleVertices(effects.scales[index]);
						if (effects.faceGroups != null)
							models[index].rotate(effects.faceGroups[index][0],
									effects.faceGroups[index][1],
									effects.faceGroups[index][2]);
						if (null != effects.vertexGroups)
							models[index].translate(effects.vertexGroups[index][0],
									effects.vertexGroups[index][1],
									effects.vertexGroups[index][2]);
					}
				}
			}
			if (call != null && null != call.modelTransforms) {
				for (int index = 0; index < call.modelTransforms.length; index++) {
					if (index < models.length
							&& null != models[index]) {
						int tx = 0;
						int ty = 0;
						int tz = 0;
						int rx = 0;
						int ry = 0;
						int rz = 0;
						if (call.modelTransforms[index] != null) {
							tx = call.modelTransforms[index][0];
							ty = call.modelTransforms[index][1];
							tz = call.modelTransforms[index][2];
							rx = call.modelTransforms[index][3] << 3;
							ry = call.modelTransforms[index][4] << 3;
							rz = call.modelTransforms[index][5] << 3;
						}
						if (rx != 0 || ry != 0 || 0 != rz)
							models[index].rotate(rx, ry, rz);
						if (0 != tx || ty != 0 || tz != 0)
							models[index].translate(tx, ty, tz);
					}
				}
			}
			ModelData3 mergedData;
			if (models.length == 1)
				mergedData = models[0];
			else
				mergedData = new ModelData3(models, models.length);
			model = actor.createModel(mergedData, modelFlags, -2142069473 * varbitDefinitionRef.lastIndex, -1413773815 * translateX + 64, 850 + 1245967009 * contrast);
			if (originalColors != null) {
				short[] colours;
				if (null != effects && effects.textureCoords != null)
					colours = effects.textureCoords;
				else
					colours = replacementColors;
				for (int index = 0; index < originalColors.length; index++) {
					if (textureIndices != null
							&& index < textureIndices.length)
						model.recolor(originalColors[index], DEFAULT_COLORS
								[textureIndices[index] & 0xff]);
					else
						model.recolor(originalColors[index], colours[index]);
				}
			}
			if (null != originalTextures) {
				short[] textures;
				if (null != effects && effects.labelSkins != null)
					textures = effects.labelSkins;
				else
					textures = originalTexturesAlt;
				for (int index = 0; index < originalTextures.length; index++)
					model.retexture(originalTextures[index], textures[index]);
			}
			if (0 != offsetZ)
				model.setLighting(offsetX, lightDirectionX,
						lightDirectionZ, offsetZ & 0xff);
			model.prepare();
			model.setFlags(requiredFlags);
			synchronized (varbitDefinitionRef.modelCache) {
				varbitDefinitionRef.modelCache.put(model, key);
			}
		}
		model = model.copy((byte) 4, requiredFlags, true);
		boolean hasPerspective = false;
		if (null != perspPoints) {
			for (int index = 0; index < 12; index++) {
				if (perspPoints[index] != -1)
					hasPerspective = true;
			}
		}
		if (!hasOverlays && !hasPerspective)
			return model;
		Transform3[] transforms = null;
		if (null != call)
			transforms = call.buildTransforms((byte) 46);
		if (hasPerspective && null != transforms) {
			for (int index = 0; index < 12; index++) {
				if (transforms[index] != null)
					model.applyTransform(transforms[index],
							1 << index, true);
			}
		}
		for (int index = 0, mask = 1; index < overlayCount;
				mask <<= 1, index++) {
			if (null != overlays[index])
				overlays[index].applyMasked(model, 0, mask, -1573819441);
		}
		if (hasPerspective) {
			for (int index = 0; index < 12; index++) {
				if (perspPoints[index] != -1) {
					int angle
					= perspPoints[index] - baseAngle & 0x3fff;
					Transform3 yaw = new Transform3();
					yaw.setAxisAngle
					(0.0f, 1.0f, 0.0f,
							SineTable.indexToRadians(angle));
					model.applyTransform
					(yaw, 1 << index, false);
				}
			}
		}
		if (hasPerspective && transforms != null) {
			for (int index = 0; index < 12; index++) {
				if (null != transforms[index])
					model.applyTransform(transforms[index],
							1 << index, false);
			}
		}
		if (primaryOverlay != null && secondaryOverlay != null)
			TileScene.drawBetween
			(model, primaryOverlay, secondaryOverlay, 1392230883);
		else if (primaryOverlay != null)
			primaryOverlay.apply(model, 0, (byte) -21);
		else if (null != secondaryOverlay)
			secondaryOverlay.apply(model, 0, (byte) 41);
		if (128 != recolorScale * -512691285 || 128 != -729484239 * retextureScale)
			model.scale(recolorScale * -512691285, retextureScale * -729484239,
					recolorScale * -512691285);
		model.setFlags(flags);
		return model;
	}

	/**
	 * Builds with useDefaultCall true, so the call always comes from varbitFallbackId.
	 */
	public final RenderModel getModelY
	(Actor2 actor, int flags,
			ObjectCache3 callCache,
			RenderSource fileSystem, ValueReader codebase,
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints, int baseAngle,
			ModelData2 effects) {

		return buildModel
		(actor, flags, callCache, fileSystem, codebase, primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle, effects,
				-1726755669 * varbitFallbackId, true, -958658525);
	}

	/**
	 * Same steps as buildModel without the exception wrapping. A resolved child still goes through
	 * buildModel.
	 */
	public final RenderModel buildModelAg
	(Actor2 actor, int flags, ObjectCache3 callCache, RenderSource fileSystem, ValueReader codebase, 
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints,
			int baseAngle, ModelData2 effects, int callId, boolean useDefaultCall) {

		//get child model

		if (null != multiVarTargets) {
			CacheEntry2 locType
			= resolveVarbitChild(fileSystem, codebase, (byte) 81);
			if (locType == null)
				return null;
			return locType.buildModel
			(actor, flags, callCache, fileSystem, codebase,
					primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle, effects, callId, useDefaultCall, 1072883010);
		}
		int requiredFlags = flags;
		if (-729484239 * retextureScale != 128)
			requiredFlags |= 0x2;
		if (-512691285 * recolorScale != 128)
			requiredFlags |= 0x5;
		boolean hasOverlays = false;
		int overlayCount = overlays != null ? overlays.length : 0;
		for (int index = 0; index < overlayCount; index++) {
			if (null != overlays[index]) {
				requiredFlags |= overlays[index].getRequiredFlags(-2010283164);
				hasOverlays = true;
			}
		}
		if (null != primaryOverlay) {
			requiredFlags |= primaryOverlay.getRequiredFlags(-1749023776);
			hasOverlays = true;
		}
		if (secondaryOverlay != null) {
			requiredFlags |= secondaryOverlay.getRequiredFlags(-1847034420);
			hasOverlays = true;
		}
		long key = -2127214315 * cacheHash | actor.id * 2051410475 << 16;
		if (null != effects)
			key |= effects.modelKey * 1399392199247386909L << 24;
		RenderModel model = null;
		synchronized (varbitDefinitionRef.modelCache) {
			model = (RenderModel) varbitDefinitionRef.modelCache.getAndTouch(key);
		}
		ScriptCall call = null;
		if (!useDefaultCall && -1 != callId)
			call = callCache.fetchObject(callId, 712732428);
		else if (-1 != -1726755669 * varbitFallbackId)
			call = callCache.fetchObject(-1726755669 * varbitFallbackId, 712732428);
		if (model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
			if (model != null)
				requiredFlags |= model.getFlags();
			int modelFlags = requiredFlags;
			if (null != originalColors)
				modelFlags |= 0x4000;
			if (null != originalTextures)
				modelFlags |= 0x8000;
			if (0 != offsetZ)
				modelFlags |= 0x80000;
			int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : modelIds;
			boolean missing = false;
			synchronized (varbitDefinitionRef.fallbackStore) {
				for (int index = 0; index < ids.length; index++) {
					if (ids[index] != -1
							&& !varbitDefinitionRef.fallbackStore
							.isLoaded(ids[index], 0, 1155186258))
						missing = true;
				}
			}
			if (missing)
				return null;
			ModelData3[] models = new ModelData3[ids.length];
			for (int index = 0; index < ids.length; index++) {
				if (ids[index] != -1) {
					synchronized (varbitDefinitionRef.fallbackStore) {
						models[index] = ModelData3.load
						(varbitDefinitionRef.fallbackStore, ids[index], 0);
					}
					if (models[index] != null) {
						if (models[index].formatVersion < 13)
							models[index].shiftLeft(2);
						if (null != modelTransforms
								&& null != modelTransforms[index])
							models[index].translate(modelTransforms[index][0],
									modelTransforms[index][1],
									modelTransforms[index][2]);
					}
				}
			}
			if (null != effects) {
				for (int index = 0; index < models.length; index++) {
					if (models[index] != null) {
						if (null != effects.scales && 0.0f != effects.scales[index])
							models[index].scaleVertices(effects.scales[index]);
						if (effects.faceGroups != null)
							models[index].rotate(effects.faceGroups[index][0],
									effects.faceGroups[index][1],
									effects.faceGroups[index][2]);
						if (null != effects.vertexGroups)
							models[index].translate(effects.vertexGroups[index][0],
									effects.vertexGroups[index][1],
									effects.vertexGroups[index][2]);
					}
				}
			}
			if (call != null && null != call.modelTransforms) {
				for (int index = 0; index < call.modelTransforms.length; index++) {
					if (index < models.length
							&& null != models[index]) {
						int tx = 0;
						int ty = 0;
						int tz = 0;
						int rx = 0;
						int ry = 0;
						int rz = 0;
						if (call.modelTransforms[index] != null) {
							tx = call.modelTransforms[index][0];
							ty = call.modelTransforms[index][1];
							tz = call.modelTransforms[index][2];
							rx = call.modelTransforms[index][3] << 3;
							ry = call.modelTransforms[index][4] << 3;
							rz = call.modelTransforms[index][5] << 3;
						}
						if (rx != 0 || ry != 0 || 0 != rz)
							models[index].rotate(rx, ry, rz);
						if (0 != tx || ty != 0 || tz != 0)
							models[index].translate(tx, ty, tz);
					}
				}
			}
			ModelData3 mergedData;
			if (models.length == 1)
				mergedData = models[0];
			else
				mergedData = new ModelData3(models, models.length);
			model = actor.createModel(mergedData, modelFlags, -2142069473 * varbitDefinitionRef.lastIndex, -1413773815 * translateX + 64, 850 + 1245967009 * contrast);
			if (originalColors != null) {
				short[] colours;
				if (null != effects && effects.textureCoords != null)
					colours = effects.textureCoords;
				else
					colours = replacementColors;
				for (int index = 0; index < originalColors.length; index++) {
					if (textureIndices != null
							&& index < textureIndices.length)
						model.recolor(originalColors[index], DEFAULT_COLORS
								[textureIndices[index] & 0xff]);
					else
						model.recolor(originalColors[index], colours[index]);
				}
			}
			if (null != originalTextures) {
				short[] textures;
				if (null != effects && effects.labelSkins != null)
					textures = effects.labelSkins;
				else
					textures = originalTexturesAlt;
				for (int index = 0; index < originalTextures.length; index++)
					model.retexture(originalTextures[index], textures[index]);
			}
			if (0 != offsetZ)
				model.setLighting(offsetX, lightDirectionX,
						lightDirectionZ, offsetZ & 0xff);
			model.prepare();
			model.setFlags(requiredFlags);
			synchronized (varbitDefinitionRef.modelCache) {
				varbitDefinitionRef.modelCache.put(model, key);
			}
		}
		model = model.copy((byte) 4, requiredFlags, true);
		boolean hasPerspective = false;
		if (null != perspPoints) {
			for (int index = 0; index < 12; index++) {
				if (perspPoints[index] != -1)
					hasPerspective = true;
			}
		}
		if (!hasOverlays && !hasPerspective)
			return model;
		Transform3[] transforms = null;
		if (null != call)
			transforms = call.buildTransforms((byte) 63);
		if (hasPerspective && null != transforms) {
			for (int index = 0; index < 12; index++) {
				if (transforms[index] != null)
					model.applyTransform(transforms[index],
							1 << index, true);
			}
		}
		for (int index = 0, mask = 1; index < overlayCount;
				mask <<= 1, index++) {
			if (null != overlays[index])
				overlays[index].applyMasked(model, 0, mask, 2013845570);
		}
		if (hasPerspective) {
			for (int index = 0; index < 12; index++) {
				if (perspPoints[index] != -1) {
					int angle
					= perspPoints[index] - baseAngle & 0x3fff;
					Transform3 yaw = new Transform3();
					yaw.setAxisAngle
					(0.0f, 1.0f, 0.0f,
							SineTable.indexToRadians(angle));
					model.applyTransform
					(yaw, 1 << index, false);
				}
			}
		}
		if (hasPerspective && transforms != null) {
			for (int index = 0; index < 12; index++) {
				if (null != transforms[index])
					model.applyTransform(transforms[index],
							1 << index, false);
			}
		}
		if (primaryOverlay != null && secondaryOverlay != null)
			TileScene.drawBetween
			(model, primaryOverlay, secondaryOverlay, -1231157489);
		else if (primaryOverlay != null)
			primaryOverlay.apply(model, 0, (byte) 23);
		else if (null != secondaryOverlay)
			secondaryOverlay.apply(model, 0, (byte) 25);
		if (128 != recolorScale * -512691285 || 128 != -729484239 * retextureScale)
			model.scale(recolorScale * -512691285, retextureScale * -729484239,
					recolorScale * -512691285);
		model.setFlags(flags);
		return model;
	}

	/**
	 * Same steps as buildModel without the exception wrapping. A resolved child still goes through
	 * buildModel.
	 */
	public final RenderModel buildModelAc
	(Actor2 actor, int flags, ObjectCache3 callCache, RenderSource fileSystem, ValueReader codebase, 
			BaseOverlay primaryOverlay, BaseOverlay secondaryOverlay, BaseOverlay[] overlays, int[] perspPoints,
			int baseAngle, ModelData2 effects, int callId, boolean useDefaultCall) {

		//get child model

		if (null != multiVarTargets) {
			CacheEntry2 locType
			= resolveVarbitChild(fileSystem, codebase, (byte) 25);
			if (locType == null)
				return null;
			return locType.buildModel
			(actor, flags, callCache, fileSystem, codebase,
					primaryOverlay, secondaryOverlay, overlays, perspPoints, baseAngle, effects, callId, useDefaultCall, -2004892961);
		}
		int requiredFlags = flags;
		if (-729484239 * retextureScale != 128)
			requiredFlags |= 0x2;
		if (-512691285 * recolorScale != 128)
			requiredFlags |= 0x5;
		boolean hasOverlays = false;
		int overlayCount = overlays != null ? overlays.length : 0;
		for (int index = 0; index < overlayCount; index++) {
			if (null != overlays[index]) {
				requiredFlags |= overlays[index].getRequiredFlags(-1901079228);
				hasOverlays = true;
			}
		}
		if (null != primaryOverlay) {
			requiredFlags |= primaryOverlay.getRequiredFlags(-2134866957);
			hasOverlays = true;
		}
		if (secondaryOverlay != null) {
			requiredFlags |= secondaryOverlay.getRequiredFlags(-1801205404);
			hasOverlays = true;
		}
		long key = -2127214315 * cacheHash | actor.id * 2051410475 << 16;
		if (null != effects)
			key |= effects.modelKey * 1399392199247386909L << 24;
		RenderModel model = null;
		synchronized (varbitDefinitionRef.modelCache) {
			model = (RenderModel) varbitDefinitionRef.modelCache.getAndTouch(key);
		}
		ScriptCall call = null;
		if (!useDefaultCall && -1 != callId)
			call = callCache.fetchObject(callId, 712732428);
		else if (-1 != -1726755669 * varbitFallbackId)
			call = callCache.fetchObject(-1726755669 * varbitFallbackId, 712732428);
		if (model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
			if (model != null)
				requiredFlags |= model.getFlags();
			int modelFlags = requiredFlags;
			if (null != originalColors)
				modelFlags |= 0x4000;
			if (null != originalTextures)
				modelFlags |= 0x8000;
			if (0 != offsetZ)
				modelFlags |= 0x80000;
			int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : modelIds;
			boolean missing = false;
			synchronized (varbitDefinitionRef.fallbackStore) {
				for (int index = 0; index < ids.length; index++) {
					if (ids[index] != -1
							&& !varbitDefinitionRef.fallbackStore
							.isLoaded(ids[index], 0, 581996257))
						missing = true;
				}
			}
			if (missing)
				return null;
			ModelData3[] models = new ModelData3[ids.length];
			for (int index = 0; index < ids.length; index++) {
				if (ids[index] != -1) {
					synchronized (varbitDefinitionRef.fallbackStore) {
						models[index] = ModelData3.load
						(varbitDefinitionRef.fallbackStore, ids[index], 0);
					}
					if (models[index] != null) {
						if (models[index].formatVersion < 13)
							models[index].shiftLeft(2);
						if (null != modelTransforms
								&& null != modelTransforms[index])
							models[index].translate(modelTransforms[index][0],
									modelTransforms[index][1],
									modelTransforms[index][2]);
					}
				}
			}
			if (null != effects) {
				for (int index = 0; index < models.length; index++) {
					if (models[index] != null) {
						if (null != effects.scales && 0.0f != effects.scales[index])
							models[index].scaleVertices(effects.scales[index]);
						if (effects.faceGroups != null)
							models[index].rotate(effects.faceGroups[index][0],
									effects.faceGroups[index][1],
									effects.faceGroups[index][2]);
						if (null != effects.vertexGroups)
							models[index].translate(effects.vertexGroups[index][0],
									effects.vertexGroups[index][1],
									effects.vertexGroups[index][2]);
					}
				}
			}
			if (call != null && null != call.modelTransforms) {
				for (int index = 0; index < call.modelTransforms.length; index++) {
					if (index < models.length
							&& null != models[index]) {
						int tx = 0;
						int ty = 0;
						int tz = 0;
						int rx = 0;
						int ry = 0;
						int rz = 0;
						if (call.modelTransforms[index] != null) {
							tx = call.modelTransforms[index][0];
							ty = call.modelTransforms[index][1];
							tz = call.modelTransforms[index][2];
							rx = call.modelTransforms[index][3] << 3;
							ry = call.modelTransforms[index][4] << 3;
							rz = call.modelTransforms[index][5] << 3;
						}
						if (rx != 0 || ry != 0 || 0 != rz)
							models[index].rotate(rx, ry, rz);
						if (0 != tx || ty != 0 || tz != 0)
							models[index].translate(tx, ty, tz);
					}
				}
			}
			ModelData3 mergedData;
			if (models.length == 1)
				mergedData = models[0];
			else
				mergedData = new ModelData3(models, models.length);
			model = actor.createModel(mergedData, modelFlags, -2142069473 * varbitDefinitionRef.lastIndex, -1413773815 * translateX + 64, 850 + 1245967009 * contrast);
			if (originalColors != null) {
				short[] colours;
				if (null != effects && effects.textureCoords != null)
					colours = effects.textureCoords;
				else
					colours = replacementColors;
				for (int index = 0; index < originalColors.length; index++) {
					if (textureIndices != null
							&& index < textureIndices.length)
						model.recolor(originalColors[index], DEFAULT_COLORS
								[textureIndices[index] & 0xff]);
					else
						model.recolor(originalColors[index], colours[index]);
				}
			}
			if (null != originalTextures) {
				short[] textures;
				if (null != effects && effects.labelSkins != null)
					textures = effects.labelSkins;
				else
					textures = originalTexturesAlt;
				for (int index = 0; index < originalTextures.length; index++)
					model.retexture(originalTextures[index], textures[index]);
			}
			if (0 != offsetZ)
				model.setLighting(offsetX, lightDirectionX,
						lightDirectionZ, offsetZ & 0xff);
			model.prepare();
			model.setFlags(requiredFlags);
			synchronized (varbitDefinitionRef.modelCache) {
				varbitDefinitionRef.modelCache.put(model, key);
			}
		}
		model = model.copy((byte) 4, requiredFlags, true);
		boolean hasPerspective = false;
		if (null != perspPoints) {
			for (int index = 0; index < 12; index++) {
				if (perspPoints[index] != -1)
					hasPerspective = true;
			}
		}
		if (!hasOverlays && !hasPerspective)
			return model;
		Transform3[] transforms = null;
		if (null != call)
			transforms = call.buildTransforms((byte) -34);
		if (hasPerspective && null != transforms) {
			for (int index = 0; index < 12; index++) {
				if (transforms[index] != null)
					model.applyTransform(transforms[index],
							1 << index, true);
			}
		}
		for (int index = 0, mask = 1; index < overlayCount;
				mask <<= 1, index++) {
			if (null != overlays[index])
				overlays[index].applyMasked(model, 0, mask, 888709886);
		}
		if (hasPerspective) {
			for (int index = 0; index < 12; index++) {
				if (perspPoints[index] != -1) {
					int angle
					= perspPoints[index] - baseAngle & 0x3fff;
					Transform3 yaw = new Transform3();
					yaw.setAxisAngle
					(0.0f, 1.0f, 0.0f,
							SineTable.indexToRadians(angle));
					model.applyTransform
					(yaw, 1 << index, false);
				}
			}
		}
		if (hasPerspective && transforms != null) {
			for (int index = 0; index < 12; index++) {
				if (null != transforms[index])
					model.applyTransform(transforms[index],
							1 << index, false);
			}
		}
		if (primaryOverlay != null && secondaryOverlay != null)
			TileScene.drawBetween
			(model, primaryOverlay, secondaryOverlay, 788014711);
		else if (primaryOverlay != null)
			primaryOverlay.apply(model, 0, (byte) 68);
		else if (null != secondaryOverlay)
			secondaryOverlay.apply(model, 0, (byte) 28);
		if (128 != recolorScale * -512691285 || 128 != -729484239 * retextureScale)
			model.scale(recolorScale * -512691285, retextureScale * -729484239,
					recolorScale * -512691285);
		model.setFlags(flags);
		return model;
	}

	/**
	 * Same as getConfigOption.
	 */
	public int getVarbitTarget(int index) {
		if (configOptionIds == null)
			return -1;
		return configOptionIds[index];
	}

	/**
	 * Same steps as getModelForLocation without the wrapping. A resolved child goes through
	 * getModelForLocation.
	 */
	public final RenderModel getModelAy
	(Actor2 codebase, int flags, RenderSource fileSystem, ValueReader reader, BaseOverlay overlay, ModelData2 effects) {
			if (multiVarTargets != null) {
				CacheEntry2 locType
				= resolveVarbitChild(fileSystem, reader, (byte) -43);
				if (locType == null)
					return null;
				return locType.getModelForLocation
				(codebase, flags, fileSystem, reader, overlay, effects, (byte) 4);
			}
			if (childModelIds == null && (null == effects || null == effects.vertexIds))
				return null;
			int requiredFlags = flags;
			if (null != overlay)
				requiredFlags |= overlay.getRequiredFlags(-1798847802);
			long key = -2127214315 * cacheHash | codebase.id * 2051410475 << 16;
			if (effects != null)
				key |= effects.modelKey * 1399392199247386909L << 24;
			RenderModel model = null;
			synchronized (varbitDefinitionRef.spriteCache) {
				model = (RenderModel) varbitDefinitionRef.spriteCache.getAndTouch(key);
			}
			if (model == null
					|| (model.getFlags() & requiredFlags) != requiredFlags) {
				if (model != null)
					requiredFlags |= model.getFlags();
				int modelFlags = requiredFlags;
				if (originalColors != null)
					modelFlags |= 0x4000;
				if (originalTextures != null)
					modelFlags |= 0x8000;
				if (0 != offsetZ)
					modelFlags |= 0x80000;
				int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : childModelIds;
				boolean missing = false;
				synchronized (varbitDefinitionRef.fallbackStore) {
					for (int index = 0; index < ids.length; index++) {
						if (!varbitDefinitionRef.fallbackStore
								.isLoaded(ids[index], 0, 1880219593))
							missing = true;
					}
				}
				if (missing)
					return null;
				ModelData3[] models = new ModelData3[ids.length];
				synchronized (varbitDefinitionRef.fallbackStore) {
					for (int index = 0; index < ids.length; index++)
						models[index] = ModelData3.load
						(varbitDefinitionRef.fallbackStore, ids[index], 0);
				}
				for (int index = 0; index < ids.length; index++) {
					if (null != models[index]
							&& models[index].formatVersion < 13)
						models[index].shiftLeft(2);
				}
				ModelData3 mergedData;
				if (1 == models.length)
					mergedData = models[0];
				else
					mergedData = new ModelData3(models, models.length);
				model = codebase.createModel(mergedData, modelFlags, varbitDefinitionRef.lastIndex * -2142069473, 64, 768);
				if (originalColors != null) {
					short[] colours;
					if (null != effects && null != effects.textureCoords)
						colours = effects.textureCoords;
					else
						colours = replacementColors;
					for (int index = 0; index < originalColors.length; index++) {
						if (textureIndices != null && index < textureIndices.length)
							model.recolor(originalColors[index], DEFAULT_COLORS[textureIndices[index] & 0xff]);
						else
							model.recolor(originalColors[index], colours[index]);
					}
				}
				if (originalTextures != null) {
					short[] textures;
					if (null != effects && null != effects.labelSkins)
						textures = effects.labelSkins;
					else
						textures = originalTexturesAlt;
					for (int index = 0; index < originalTextures.length; index++)
						model.retexture(originalTextures[index],
								textures[index]);
				}
				if (0 != offsetZ)
					model.setLighting(offsetX, lightDirectionX,
							lightDirectionZ, offsetZ & 0xff);
				model.setFlags(requiredFlags);
				synchronized (varbitDefinitionRef.spriteCache) {
					varbitDefinitionRef.spriteCache.put(model, key);
				}
			}
			if (overlay != null) {
				model = model.copy((byte) 1, requiredFlags, true);
				overlay.apply(model, 0, (byte) -60);
			}
			model.setFlags(flags);
			return model;
	}

	/**
	 * Same opcode table as readOpcode, and it must be kept in step with it.
	 */
	void readOpcodeJ(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte((byte) 18);
			modelIds = new int[count];
			for (int index = 0; index < count; index++)
				modelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (opcode == 2)
			name = buffer.readString(1560878347);
		else if (12 == opcode)
			minimapColor = buffer.readUnsignedByte((byte) -1) * -698690999;
		else if (opcode >= 30 && opcode < 35)
			actions[opcode - 30] = buffer.readString(1560878347);
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte((byte) -17);
			originalColors = new short[count];
			replacementColors = new short[count];
			for (int index = 0; index < count; index++) {
				originalColors[index] = (short) buffer.readUnsignedShort((byte) 98);
				replacementColors[index] = (short) buffer.readUnsignedShort((byte) 61);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) -65);
			originalTextures = new short[count];
			originalTexturesAlt = new short[count];
			for (int index = 0; index < count; index++) {
				originalTextures[index] = (short) buffer.readUnsignedShort((byte) 78);
				originalTexturesAlt[index] = (short) buffer.readUnsignedShort((byte) 85);
			}
		} else if (42 == opcode) {
			int count = buffer.readUnsignedByte((byte) 47);
			textureIndices = new byte[count];
			for (int index = 0; index < count; index++)
				textureIndices[index] = buffer.readByte(-1193125433);
		} else if (opcode == 44) {
			int mask = buffer.readUnsignedShort((byte) 107);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubIndices = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubIndices[bit] = next;
					next++;
				} else
					modelSubIndices[bit] = (byte) -1;
			}
		} else if (opcode == 45) {
			int mask = buffer.readUnsignedShort((byte) 51);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubSizes = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubSizes[bit] = next;
					next++;
				} else
					modelSubSizes[bit] = (byte) -1;
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) 4);
			childModelIds = new int[count];
			for (int index = 0; index < count; index++)
				childModelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (93 == opcode)
			clipped = false;
		else if (opcode == 95)
			ambientHue = buffer.readUnsignedShort((byte) 16) * 1732802077;
		else if (opcode == 97)
			recolorScale = buffer.readUnsignedShort((byte) 87) * -1072533757;
		else if (opcode == 98)
			retextureScale = buffer.readUnsignedShort((byte) 46) * -1270225711;
		else if (99 == opcode)
			hasMapIcon = true;
		else if (opcode == 100)
			translateX = buffer.readByte(-150904763) * 223340601;
		else if (101 == opcode)
			contrast = buffer.readByte(668246372) * 701118181;
		else if (102 == opcode) {
			int mask = buffer.readUnsignedByte((byte) 23);
			int length = 0;
			for (int bits = mask; 0 != bits; bits >>= 1)
				length++;
			varpTargets = new int[length];
			varpShifts = new short[length];
			for (int bit = 0; bit < length; bit++) {
				if (0 == (mask & 1 << bit)) {
					varpTargets[bit] = -1;
					varpShifts[bit] = (short) -1;
				} else {
					varpTargets[bit] = buffer.readSmartOrMinusOne((byte) 3);
					varpShifts[bit] = (short) buffer.readSmartMinus((short) 256);
				}
			}
		} else if (103 == opcode)
			animationSpeed = buffer.readUnsignedShort((byte) 16) * 845310079;
		else if (opcode == 106 || 118 == opcode) {
			varbitIndexA = buffer.readUnsignedShort((byte) 48) * -740952871;
			if (-1262793879 * varbitIndexA == 65535)
				varbitIndexA = 740952871;
			varbitIndexB = buffer.readUnsignedShort((byte) 23) * -1036211201;
			if (varbitIndexB * 1781748735 == 65535)
				varbitIndexB = 1036211201;
			int defaultTarget = -1;
			if (opcode == 118) {
				defaultTarget = buffer.readUnsignedShort((byte) 37);
				if (defaultTarget == 65535)
					defaultTarget = -1;
			}
			int count = buffer.readUnsignedByte((byte) 40);
			multiVarTargets = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				multiVarTargets[index] = buffer.readUnsignedShort((byte) 89);
				if (65535 == multiVarTargets[index])
					multiVarTargets[index] = -1;
			}
			multiVarTargets[count + 1] = defaultTarget;
		} else if (opcode == 107)
			castsShadow = false;
		else if (opcode == 109)
			hasCollision = false;
		else if (111 == opcode)
			isBlocking = false;
		else if (113 == opcode) {
			shadowAmbient = (short) buffer.readUnsignedShort((byte) 69);
			shadowContrast = (short) buffer.readUnsignedShort((byte) 124);
		} else if (opcode == 114) {
			ambient = buffer.readByte(1972480035);
			lightOffset = buffer.readByte(53820619);
		} else if (opcode == 119)
			lightLevel = buffer.readByte(-211344731);
		else if (opcode == 121) {
			modelTransforms = new int[modelIds.length][];
			int count = buffer.readUnsignedByte((byte) -21);
			for (int index = 0; index < count; index++) {
				int modelIndex = buffer.readUnsignedByte((byte) -105);
				int[] transform = modelTransforms[modelIndex] = new int[3];
				transform[0] = buffer.readByte(788263932);
				transform[1] = buffer.readByte(1610659486);
				transform[2] = buffer.readByte(-1778933778);
			}
		} else if (123 == opcode)
			mapReplacement = buffer.readUnsignedShort((byte) 97) * -2131648855;
		else if (opcode == 125)
			defaultBehaviour = ((VarManager) ModelCache.findById
					(SessionState.orderedValues(-292602376),
							buffer.readByte(580723877), (byte) 117));
		else if (opcode == 127)
			varbitFallbackId = buffer.readUnsignedShort((byte) 104) * 473550339;
		else if (128 == opcode)
			ModelCache.findById
			(TaskRunner.getValueTypes(-1643309771), buffer.readUnsignedByte((byte) 55), (byte) 19);
		else if (opcode == 134) {
			sizeMinX = buffer.readUnsignedShort((byte) 102) * -1855137065;
			if (65535 == sizeMinX * 786741479)
				sizeMinX = 1855137065;
			sizeMaxZ = buffer.readUnsignedShort((byte) 49) * 1532172751;
			if (-1324004049 * sizeMaxZ == 65535)
				sizeMaxZ = -1532172751;
			sizeMaxX = buffer.readUnsignedShort((byte) 104) * 408412935;
			if (sizeMaxX * 359799479 == 65535)
				sizeMaxX = -408412935;
			sizeMinZ = buffer.readUnsignedShort((byte) 28) * -464261597;
			if (97726859 * sizeMinZ == 65535)
				sizeMinZ = 464261597;
			wallOffset = buffer.readUnsignedByte((byte) -49) * -1179949035;
		} else if (135 == opcode || 136 == opcode) {
			buffer.readUnsignedByte((byte) 39);
			buffer.readUnsignedShort((byte) 113);
		} else if (opcode == 137)
			mapIconId = buffer.readUnsignedShort((byte) 90) * 894183401;
		else if (138 == opcode)
			mapSceneId = buffer.readSmartOrMinusOne((byte) 3) * 586052539;
		else if (140 == opcode)
			rotation = buffer.readUnsignedByte((byte) 11) * 840028829;
		else if (opcode == 141)
			ignoreClipping = true;
		else if (142 == opcode)
			ambientSoundDistance = buffer.readUnsignedShort((byte) 84) * 1552940803;
		else if (143 == opcode)
			isInteractive = true;
		else if (opcode >= 150 && opcode < 155) {
			actions[opcode - 150] = buffer.readString(1560878347);
			if (!varbitDefinitionRef.ready)
				actions[opcode - 150] = null;
		} else if (opcode == 155) {
			offsetX = buffer.readByte(-318169750);
			lightDirectionX = buffer.readByte(-924533149);
			lightDirectionZ = buffer.readByte(-169304877);
			offsetZ = buffer.readByte(1291141867);
		} else if (158 == opcode)
			defaultsApplied = 1;
		else if (159 == opcode)
			defaultsApplied = 0;
		else if (160 == opcode) {
			int count = buffer.readUnsignedByte((byte) 12);
			animationIds = new int[count];
			for (int index = 0; index < count; index++)
				animationIds[index] = buffer.readUnsignedShort((byte) 56);
		} else if (opcode == 163)
			clipMask = buffer.readUnsignedByte((byte) -42) * -848638953;
		else if (164 == opcode) {
			ambientSoundIdA = buffer.readUnsignedShort((byte) 56) * -3560317;
			ambientSoundIdB = buffer.readUnsignedShort((byte) 114) * 1316447653;
		} else if (165 == opcode)
			clipOffsetZ = buffer.readUnsignedByte((byte) -76) * 943016325;
		else if (opcode == 168)
			clipOffsetY = buffer.readUnsignedByte((byte) 22) * 366122227;
		else if (169 == opcode)
			hasTexture = false;
		else if (opcode >= 170 && opcode < 176) {
			if (null == configOptionIds) {
				configOptionIds = new int[6];
				Arrays.fill(configOptionIds, -1);
			}
			int value = buffer.readUnsignedShort((byte) 107);
			if (65535 == value)
				value = -1;
			configOptionIds[opcode - 170] = value;
		} else if (opcode == 179) {
			modelEffectBinding = new ClipMap();
			modelEffectBinding.minX = buffer.readSmartOrByte(36397225);
			modelEffectBinding.minY = buffer.readSmartOrByte(270671685);
			modelEffectBinding.minZ = buffer.readSmartOrByte(-989904085);
			modelEffectBinding.maxX = buffer.readSmartOrByte(553523838);
			modelEffectBinding.maxY = buffer.readSmartOrByte(-379912482);
			modelEffectBinding.maxZ = buffer.readSmartOrByte(-1577548512);
		} else if (opcode == 180)
			wallTint = (buffer.readUnsignedByte((byte) -29) & 0xff) * 1200247251;
		else if (opcode == 181) {
			ambientTint = (short) buffer.readUnsignedShort((byte) 99);
			lightIntensity = (byte) buffer.readUnsignedByte((byte) 32);
		} else if (opcode == 182)
			isSolid = true;
		else if (249 == opcode) {
			int count = buffer.readUnsignedByte((byte) -45);
			if (null == params) {
				int capacity = Tier2.nextPowerOfTwo(count, 666322929);
				params = new EntryTable(capacity);
			}
			for (int index = 0; index < count; index++) {
				boolean isString = buffer.readUnsignedByte((byte) -17) == 1;
				int key = buffer.readMediumBE(-2069376591);
				Node2 node;
				if (isString)
					node = new ObjectHolder(buffer.readString(1560878347));
				else
					node = new IntProperty(buffer.readIntBE((byte) 24));
				params.addNode(node, key);
			}
		}
	}

	/**
	 * Same lookup as getStringParam, without the wrapping.
	 */
	public String getStringParamAu
	(int key, String defaultValue) {
		if (params == null)
			return defaultValue;
		ObjectHolder holder = (ObjectHolder) params.findNode(key);
		if (holder == null)
			return defaultValue;
		return (String) holder.value;
	}

	/**
	 * Same lookup as getIntParam.
	 */
	public int getIntParamAs(int key, int defaultValue) {
		if (null == params)
			return defaultValue;
		IntProperty property = (IntProperty) params.findNode(key);
		if (property == null)
			return defaultValue;
		return -151387069 * property.value;
	}

	/**
	 * Same opcode table as readOpcode, and it must be kept in step with it.
	 */
	void readOpcodeO(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUnsignedByte((byte) -48);
			modelIds = new int[count];
			for (int index = 0; index < count; index++)
				modelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (opcode == 2)
			name = buffer.readString(1560878347);
		else if (12 == opcode)
			minimapColor = buffer.readUnsignedByte((byte) -2) * -698690999;
		else if (opcode >= 30 && opcode < 35)
			actions[opcode - 30] = buffer.readString(1560878347);
		else if (40 == opcode) {
			int count = buffer.readUnsignedByte((byte) 23);
			originalColors = new short[count];
			replacementColors = new short[count];
			for (int index = 0; index < count; index++) {
				originalColors[index] = (short) buffer.readUnsignedShort((byte) 119);
				replacementColors[index] = (short) buffer.readUnsignedShort((byte) 21);
			}
		} else if (41 == opcode) {
			int count = buffer.readUnsignedByte((byte) 22);
			originalTextures = new short[count];
			originalTexturesAlt = new short[count];
			for (int index = 0; index < count; index++) {
				originalTextures[index] = (short) buffer.readUnsignedShort((byte) 64);
				originalTexturesAlt[index] = (short) buffer.readUnsignedShort((byte) 36);
			}
		} else if (42 == opcode) {
			int count = buffer.readUnsignedByte((byte) -71);
			textureIndices = new byte[count];
			for (int index = 0; index < count; index++)
				textureIndices[index] = buffer.readByte(1046747132);
		} else if (opcode == 44) {
			int mask = buffer.readUnsignedShort((byte) 32);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubIndices = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubIndices[bit] = next;
					next++;
				} else
					modelSubIndices[bit] = (byte) -1;
			}
		} else if (opcode == 45) {
			int mask = buffer.readUnsignedShort((byte) 123);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			modelSubSizes = new byte[length];
			byte next = 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					modelSubSizes[bit] = next;
					next++;
				} else
					modelSubSizes[bit] = (byte) -1;
			}
		} else if (opcode == 60) {
			int count = buffer.readUnsignedByte((byte) 41);
			childModelIds = new int[count];
			for (int index = 0; index < count; index++)
				childModelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
		} else if (93 == opcode)
			clipped = false;
		else if (opcode == 95)
			ambientHue = buffer.readUnsignedShort((byte) 103) * 1732802077;
		else if (opcode == 97)
			recolorScale = buffer.readUnsignedShort((byte) 84) * -1072533757;
		else if (opcode == 98)
			retextureScale = buffer.readUnsignedShort((byte) 74) * -1270225711;
		else if (99 == opcode)
			hasMapIcon = true;
		else if (opcode == 100)
			translateX = buffer.readByte(1508725724) * 223340601;
		else if (101 == opcode)
			contrast = buffer.readByte(-1159955894) * 701118181;
		else if (102 == opcode) {
			int mask = buffer.readUnsignedByte((byte) -82);
			int length = 0;
			for (int bits = mask; 0 != bits; bits >>= 1)
				length++;
			varpTargets = new int[length];
			varpShifts = new short[length];
			for (int bit = 0; bit < length; bit++) {
				if (0 == (mask & 1 << bit)) {
					varpTargets[bit] = -1;
					varpShifts[bit] = (short) -1;
				} else {
					varpTargets[bit] = buffer.readSmartOrMinusOne((byte) 3);
					varpShifts[bit] = (short) buffer.readSmartMinus((short) 256);
				}
			}
		} else if (103 == opcode)
			animationSpeed = buffer.readUnsignedShort((byte) 34) * 845310079;
		else if (opcode == 106 || 118 == opcode) {
			varbitIndexA = buffer.readUnsignedShort((byte) 69) * -740952871;
			if (-1262793879 * varbitIndexA == 65535)
				varbitIndexA = 740952871;
			varbitIndexB = buffer.readUnsignedShort((byte) 61) * -1036211201;
			if (varbitIndexB * 1781748735 == 65535)
				varbitIndexB = 1036211201;
			int defaultTarget = -1;
			if (opcode == 118) {
				defaultTarget = buffer.readUnsignedShort((byte) 89);
				if (defaultTarget == 65535)
					defaultTarget = -1;
			}
			int count = buffer.readUnsignedByte((byte) -86);
			multiVarTargets = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				multiVarTargets[index] = buffer.readUnsignedShort((byte) 50);
				if (65535 == multiVarTargets[index])
					multiVarTargets[index] = -1;
			}
			multiVarTargets[count + 1] = defaultTarget;
		} else if (opcode == 107)
			castsShadow = false;
		else if (opcode == 109)
			hasCollision = false;
		else if (111 == opcode)
			isBlocking = false;
		else if (113 == opcode) {
			shadowAmbient = (short) buffer.readUnsignedShort((byte) 84);
			shadowContrast = (short) buffer.readUnsignedShort((byte) 76);
		} else if (opcode == 114) {
			ambient = buffer.readByte(173628692);
			lightOffset = buffer.readByte(-1158688283);
		} else if (opcode == 119)
			lightLevel = buffer.readByte(717614724);
		else if (opcode == 121) {
			modelTransforms = new int[modelIds.length][];
			int count = buffer.readUnsignedByte((byte) -102);
			for (int index = 0; index < count; index++) {
				int modelIndex = buffer.readUnsignedByte((byte) 37);
				int[] transform = modelTransforms[modelIndex] = new int[3];
				transform[0] = buffer.readByte(-354084191);
				transform[1] = buffer.readByte(521438043);
				transform[2] = buffer.readByte(-760895077);
			}
		} else if (123 == opcode)
			mapReplacement = buffer.readUnsignedShort((byte) 20) * -2131648855;
		else if (opcode == 125)
			defaultBehaviour = ((VarManager) ModelCache.findById
					(SessionState.orderedValues(570563305),
							buffer.readByte(1494890844), (byte) 64));
		else if (opcode == 127)
			varbitFallbackId = buffer.readUnsignedShort((byte) 61) * 473550339;
		else if (128 == opcode)
			ModelCache.findById
			(TaskRunner.getValueTypes(-1188888540), buffer.readUnsignedByte((byte) -68), (byte) 72);
		else if (opcode == 134) {
			sizeMinX = buffer.readUnsignedShort((byte) 43) * -1855137065;
			if (65535 == sizeMinX * 786741479)
				sizeMinX = 1855137065;
			sizeMaxZ = buffer.readUnsignedShort((byte) 6) * 1532172751;
			if (-1324004049 * sizeMaxZ == 65535)
				sizeMaxZ = -1532172751;
			sizeMaxX = buffer.readUnsignedShort((byte) 22) * 408412935;
			if (sizeMaxX * 359799479 == 65535)
				sizeMaxX = -408412935;
			sizeMinZ = buffer.readUnsignedShort((byte) 45) * -464261597;
			if (97726859 * sizeMinZ == 65535)
				sizeMinZ = 464261597;
			wallOffset = buffer.readUnsignedByte((byte) -95) * -1179949035;
		} else if (135 == opcode || 136 == opcode) {
			buffer.readUnsignedByte((byte) -74);
			buffer.readUnsignedShort((byte) 26);
		} else if (opcode == 137)
			mapIconId = buffer.readUnsignedShort((byte) 107) * 894183401;
		else if (138 == opcode)
			mapSceneId = buffer.readSmartOrMinusOne((byte) 3) * 586052539;
		else if (140 == opcode)
			rotation = buffer.readUnsignedByte((byte) -44) * 840028829;
		else if (opcode == 141)
			ignoreClipping = true;
		else if (142 == opcode)
			ambientSoundDistance = buffer.readUnsignedShort((byte) 78) * 1552940803;
		else if (143 == opcode)
			isInteractive = true;
		else if (opcode >= 150 && opcode < 155) {
			actions[opcode - 150] = buffer.readString(1560878347);
			if (!varbitDefinitionRef.ready)
				actions[-150 + opcode] = null;
		} else if (opcode == 155) {
			offsetX = buffer.readByte(-213756657);
			lightDirectionX = buffer.readByte(-708098769);
			lightDirectionZ = buffer.readByte(-1370404569);
			offsetZ = buffer.readByte(-1157145678);
		} else if (158 == opcode)
			defaultsApplied = 1;
		else if (159 == opcode)
			defaultsApplied = 0;
		else if (160 == opcode) {
			int count = buffer.readUnsignedByte((byte) -25);
			animationIds = new int[count];
			for (int index = 0; index < count; index++)
				animationIds[index] = buffer.readUnsignedShort((byte) 8);
		} else if (opcode == 163)
			clipMask = buffer.readUnsignedByte((byte) 25) * -848638953;
		else if (164 == opcode) {
			ambientSoundIdA = buffer.readUnsignedShort((byte) 8) * -3560317;
			ambientSoundIdB = buffer.readUnsignedShort((byte) 80) * 1316447653;
		} else if (165 == opcode)
			clipOffsetZ = buffer.readUnsignedByte((byte) 33) * 943016325;
		else if (opcode == 168)
			clipOffsetY = buffer.readUnsignedByte((byte) -64) * 366122227;
		else if (169 == opcode)
			hasTexture = false;
		else if (opcode >= 170 && opcode < 176) {
			if (null == configOptionIds) {
				configOptionIds = new int[6];
				Arrays.fill(configOptionIds, -1);
			}
			int value = buffer.readUnsignedShort((byte) 101);
			if (65535 == value)
				value = -1;
			configOptionIds[opcode - 170] = value;
		} else if (opcode == 179) {
			modelEffectBinding = new ClipMap();
			modelEffectBinding.minX = buffer.readSmartOrByte(-1448056589);
			modelEffectBinding.minY = buffer.readSmartOrByte(-1323920708);
			modelEffectBinding.minZ = buffer.readSmartOrByte(698163506);
			modelEffectBinding.maxX = buffer.readSmartOrByte(580946924);
			modelEffectBinding.maxY = buffer.readSmartOrByte(1109494979);
			modelEffectBinding.maxZ = buffer.readSmartOrByte(-105081634);
		} else if (opcode == 180)
			wallTint = (buffer.readUnsignedByte((byte) 37) & 0xff) * 1200247251;
		else if (opcode == 181) {
			ambientTint = (short) buffer.readUnsignedShort((byte) 113);
			lightIntensity = (byte) buffer.readUnsignedByte((byte) 60);
		} else if (opcode == 182)
			isSolid = true;
		else if (249 == opcode) {
			int count = buffer.readUnsignedByte((byte) -38);
			if (null == params) {
				int capacity = Tier2.nextPowerOfTwo(count, 124374820);
				params = new EntryTable(capacity);
			}
			for (int index = 0; index < count; index++) {
				boolean isString = buffer.readUnsignedByte((byte) -117) == 1;
				int key = buffer.readMediumBE(-1225954309);
				Node2 node;
				if (isString)
					node = new ObjectHolder(buffer.readString(1560878347));
				else
					node = new IntProperty(buffer.readIntBE((byte) 8));
				params.addNode(node, key);
			}
		}
	}

	/**
	 * Same lookup as getStringParam, without the wrapping.
	 */
	public String getStringParamAw(int key, String defaultValue) {
		if (params == null)
			return defaultValue;
		ObjectHolder holder = (ObjectHolder) params.findNode(key);
		if (holder == null)
			return defaultValue;
		return (String) holder.value;
	}

	/**
	 * Same lookup as getStringParam, without the wrapping.
	 */
	public String getStringParamAd(int key, String defaultValue) {
		if (params == null)
			return defaultValue;
		ObjectHolder holder = (ObjectHolder) params.findNode(key);
		if (holder == null)
			return defaultValue;
		return (String) holder.value;
	}

	/**
	 * Same check as areModelsReady.
	 */
	public final boolean areModelsReadyAl() {
		if (null == modelIds)
			return true;
		boolean ready = true;
		int[] ids = modelIds;
		int index = 0;
		for (/**/; index < ids.length; index++) {
			int id = ids[index];
			if (!varbitDefinitionRef.fallbackStore
					.isLoaded(id, 0, 1384208991))
				ready = false;
		}
		return ready;
	}

	/**
	 * Same index choice and bounds as resolveVarbitChild, without the wrapping. multiVarTargets
	 * must be set.
	 */
	public final CacheEntry2 resolveVarbitChildAt
	(RenderSource fileSystem, ValueReader reader) {
		int index = -1;
		if (-1 != -1262793879 * varbitIndexA) {
			KeyRef key
			= fileSystem.getGroup(-1262793879 * varbitIndexA, 1311857793);
			if (key != null)
				index = reader.readKeyIndex
				(key, 2001909504);
		} else if (-1 != varbitIndexB * 1781748735) {
			Buffer buffer
			= fileSystem.createEntry(Key.primaryKey, varbitIndexB * 1781748735, (byte) 4);
			if (null != buffer)
				index = reader.getEntryFlags
				(buffer, (short) 25637);
		}
		if (index >= 0 && index < multiVarTargets.length - 1) {
			if (multiVarTargets[index] == -1)
				return null;
			return varbitDefinitionRef.getEntry
			(multiVarTargets[index], -1620855877);
		}
		int fallback = multiVarTargets[multiVarTargets.length - 1];
		if (-1 != fallback)
			return varbitDefinitionRef.getEntry
			(fallback, -1620855877);
		return null;
	}

	/**
	 * Same answer as hasVarbitChild, without the wrapping.
	 */
	public boolean hasVarbitChildAf
	(RenderSource fileSystem, ValueReader reader) {
		if (null == multiVarTargets)
			return true;
		int index = -1;
		if (-1 != -1262793879 * varbitIndexA) {
			KeyRef key
			= fileSystem.getGroup(varbitIndexA * -1262793879, 1311857793);
			if (key != null)
				index = reader.readKeyIndex
				(key, 2019382370);
		} else if (varbitIndexB * 1781748735 != -1) {
			Buffer buffer
			= fileSystem.createEntry(Key.primaryKey, varbitIndexB * 1781748735, (byte) 51);
			if (buffer != null)
				index = reader.getEntryFlags
				(buffer, (short) 11869);
		}
		if (index >= 0 && index < multiVarTargets.length - 1) {
			if (-1 == multiVarTargets[index])
				return false;
			return true;
		}
		if (-1 != multiVarTargets[multiVarTargets.length - 1])
			return true;
		return false;
	}

	/**
	 * Same steps as getModelForLocation without the wrapping. A resolved child goes through
	 * getModelForLocation.
	 */
	public final RenderModel getModelAe
	(Actor2 codebase, int flags, RenderSource fileSystem, ValueReader reader, BaseOverlay overlay, ModelData2 effects) {

			if (multiVarTargets != null) {
				CacheEntry2 locType
				= resolveVarbitChild(fileSystem, reader, (byte) -36);
				if (locType == null)
					return null;
				return locType.getModelForLocation
				(codebase, flags, fileSystem, reader, overlay, effects, (byte) 15);
			}
			if (childModelIds == null && (null == effects || null == effects.vertexIds))
				return null;
			int requiredFlags = flags;
			if (null != overlay)
				requiredFlags |= overlay.getRequiredFlags(-1526729587);
			long key = -2127214315 * cacheHash | codebase.id * 2051410475 << 16;
			if (effects != null) {
				key |= effects.modelKey * 1399392199247386909L << 24;
			}
			RenderModel model = null;
			synchronized (varbitDefinitionRef.spriteCache) {
				model = (RenderModel) varbitDefinitionRef.spriteCache.getAndTouch(key);
			}
			if (model == null || (model.getFlags() & requiredFlags) != requiredFlags) {
				if (model != null)
					requiredFlags |= model.getFlags();
				int modelFlags = requiredFlags;
				if (originalColors != null)
					modelFlags |= 0x4000;
				if (originalTextures != null)
					modelFlags |= 0x8000;
				if (0 != offsetZ)
					modelFlags |= 0x80000;
				int[] ids = null != effects && effects.vertexIds != null ? effects.vertexIds : childModelIds;
				boolean missing = false;
				synchronized (varbitDefinitionRef.fallbackStore) {
					for (int index = 0; index < ids.length; index++) {
						if (!varbitDefinitionRef.fallbackStore
								.isLoaded(ids[index], 0, 1536759850))
							missing = true;
					}
				}
				if (missing)
					return null;
				ModelData3[] models = new ModelData3[ids.length];
				synchronized (varbitDefinitionRef.fallbackStore) {
					for (int index = 0; index < ids.length; index++)
						models[index] = ModelData3.load
						(varbitDefinitionRef.fallbackStore, ids[index], 0);
				}
				for (int index = 0; index < ids.length; index++) {
					if (null != models[index]
							&& models[index].formatVersion < 13)
						models[index].shiftLeft(2);
				}
				ModelData3 mergedData;
				if (1 == models.length)
					mergedData = models[0];
				else
					mergedData = new ModelData3(models, models.length);
				model = codebase.createModel(mergedData, modelFlags, varbitDefinitionRef.lastIndex * -2142069473, 64, 768);
				if (originalColors != null) {
					short[] colours;
					if (null != effects && null != effects.textureCoords)
						colours = effects.textureCoords;
					else
						colours = replacementColors;
					for (int index = 0; index < originalColors.length; index++) {
						if (textureIndices != null && index < textureIndices.length)
							model.recolor(originalColors[index], DEFAULT_COLORS[textureIndices[index] & 0xff]);
						else
							model.recolor(originalColors[index], colours[index]);
					}
				}
				if (originalTextures != null) {
					short[] textures;
					if (null != effects && null != effects.labelSkins)
						textures = effects.labelSkins;
					else
						textures = originalTexturesAlt;
					for (int index = 0; index < originalTextures.length; index++)
						model.retexture(originalTextures[index],
								textures[index]);
				}
				if (0 != offsetZ)
					model.setLighting(offsetX, lightDirectionX,
							lightDirectionZ, offsetZ & 0xff);
				model.setFlags(requiredFlags);
				synchronized (varbitDefinitionRef.spriteCache) {
					varbitDefinitionRef.spriteCache.put(model, key);
				}
			}
			if (overlay != null) {
				model = model.copy((byte) 1, requiredFlags, true);
				overlay.apply(model, 0, (byte) 52);
			}
			model.setFlags(flags);
			return model;
	}

	/**
	 * Returns size heights from a ToneShaper set up from the arguments. Each argument is stored
	 * through its own multiplier.
	 */
	public static int[] buildHeightMap(int size,
			int seed,
			int octaves,
			int frequency,
			int amplitude,
			float persistence,
			boolean tiled,
			int dummy) {

		try {
			final int[] heights = new int[size];

			final ToneShaper shaper = new ToneShaper();

			shaper.length = -1582958425 * seed;
			shaper.interpolate = tiled;

			shaper.frequency = -105511129 * octaves;
			shaper.period = -158857081 * frequency;
			shaper.stages = amplitude * 512338225;

			// persistence as 4096-based fixed point
			shaper.decay = (int) (persistence * 4096.0f) * 1276027821;

			// init runs only once every field is set. persistence reaches it as a 4096-based
			// value, so 0.5f becomes 2048 before its multiplier.
			shaper.prepare(-1436922120);

			LookupTables.initTables(size, 1, -1917871983);
			// build height map
			shaper.renderChannel(0, heights, 1112860771);
			return heights;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("xt.f(").append(')').toString());
		}
	}
}
