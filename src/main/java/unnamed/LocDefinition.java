package unnamed;

/**
 * The definition of one loc (a placed map object): its size, collision and interaction kind, map
 * icon and scene sprite, the models of its forms, ambient sound, animations, options and the
 * variants it stands for under the player's state. DefinitionLoader5 makes one per id, decodes it
 * and caches it.
 *
 * Int fields are stored multiplied by a constant and read back through its partner; every write
 * must use the matching constant. -1 means "none" for the ids.
 *
 * The record is an opcode stream ended by opcode 0:
 * 1 size x (byte), 2 size y (byte), 3 interact type (byte), 4 clip type (byte), 5 clip flags
 * (byte), 6 face type (byte), 7 height scale (short), 8 light a (short, signed), 9 light b
 * (short, signed), 10 map function (smart, -1 none), 11 map scene (smart, -1 none), 12 scene
 * rotation (byte), 13 name (string), 14-19 options 0-5 (string), 20-25 member options 0-5
 * (string), 26 members only, 27 casts shadow, 28 has light, 29 interactive, 30 dynamic, 31 tall
 * object, 32 allows dynamic, 33 special shadow, 34 special flag, 35 bounds missing, 36 mirrorable,
 * 37 mirrored, 38 rotatable, 39 placeable, 40 needs the animation setting, 41 clip sequence, 42
 * reset state, 43 hover type (byte), 44 animations (byte count, then per animation a smart id and
 * a byte weight), 45 static start, 46 shapes (byte count, then per shape its byte and its models:
 * a byte count of smart model ids), 47 ambient sound (smart
 * loop sound id, -1 none, extent byte, duration short, min and max delay shorts, spreads and base
 * height bytes, byte count of smart sound ids), 48 variants (varbit short, varp short, byte count, then count + 1 smart ids,
 * the last the default; 65535 and -1 mean none), 49 option cursors (byte index, smart cursor),
 * 50 alternate shading, 51 clip box (six signed smarts: min x, y, z, max x, y, z), 52 recolours
 * and 53 retextures (byte count, then per pair the original and the replacement, unsigned shorts),
 * 249 params (byte count, then per entry a string flag byte, a medium key and a string or int).
 */
public class LocDefinition {

	/** Archive 27, opened by the loading stages. */
	static ComponentEnv archive;

	/**
	 * The 256-entry colour table that a new session hands to every definition kind at once
	 * (ConfigEntry2.palette, CacheEntry2.DEFAULT_COLORS and SpriteEffect.table hold the same array).
	 */
	static short[] colorTable;

	public int id;

	public DefinitionLoader5 loader;

	public int sizeX = 354062849;

	public int sizeY = 223009891;

	/**
	 * 0 for a loc the player cannot interact with; -1 until postLoad decides.
	 */
	public int interactType = -274417339;

	/**
	 * 0 walkable, 1 blocks movement, 2 blocks movement and projectiles.
	 */
	public int clipType = -620254582;

	/**
	 * Wall clip flags passed to the dispatcher; 64 means none.
	 */
	public int clipFlags = -1143615424;

	/**
	 * Kind of wall face the loc adds to the loc renderer; 0 for none.
	 */
	public int type;

	public int heightScale = 0;

	/**
	 * The height and offset of the wall face the loc adds to the occlusion map
	 * (SceneRegion.addLocBasic, OcclusionMap.addFace), opcodes 8 and 9.
	 */
	public int lightA;

	public int lightB;

	public int mapFunctionId = 53394215;

	public int mapSceneId = -49754055;

	/**
	 * Quarter turns added to the map scene sprite.
	 */
	public int rotation;

	public int hoverType;

	public String name = "null";

	public String[] names;

	public String[] memberOptions;

	int[] optionCursors;

	public boolean membersOnly;

	public boolean castsShadow = true;

	public boolean hasLight;

	public boolean interactive;

	public boolean dynamic;

	public boolean tallObject;

	public boolean allowsDynamic;

	public boolean hasSpecialShadow;

	public boolean hasSpecialFlag;

	public boolean hasBoundsMissing;

	public boolean mirrorable;

	public boolean mirrored;

	public boolean rotatable;

	public boolean placeable = true;

	public boolean requiresAnimationSetting;

	public boolean clipSequence;

	public boolean needsReset;

	public int state;

	public ClipMap clipMap;

	/**
	 * The state a server update sets on this definition; DefinitionLoader5 puts it back to 0 for a
	 * definition that needs a reset.
	 */
	void setState(int state, byte unused) {
		this.state = state;
	}

	public ShadeType altShade = ShadeType.NONE;

	int[] animationIds;

	int[] animationWeights;

	int totalAnimationWeight;

	boolean staticStart;

	int[] shapes;

	/**
	 * The model ids of each form in shapes, by the same index.
	 */
	int[][] models;

	short[] originalColors;

	short[] replacementColors;

	short[] originalTextures;

	short[] replacementTextures;

	/**
	 * The sound the loc's ambient emitter loops (InterfaceCache.spawn copies it into the entry's
	 * objectId); -1 for none.
	 */
	public int ambientSoundId = 75888989;

	public int extent;

	public int duration;

	public int minSoundDelay;

	public int maxSoundDelay;

	public int topSpread;

	public int bottomSpread;

	public int baseHeight;

	public int[] ambientSounds;

	int varbitId = -1;

	int varpId = -1;

	/**
	 * Ids of the variants, indexed by the varbit or varp value; the last is the default.
	 */
	public int[] transforms;

	EntryTable params;

	void decode(ByteBuffer2 buffer, byte unused) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 22);
			if (0 == opcode) {
				return;
			}
			this.decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(ByteBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			this.sizeX = buffer.readUnsignedByte((byte) 22) * 354062849;
		} else if (2 == opcode) {
			this.sizeY = buffer.readUnsignedByte((byte) 22) * 223009891;
		} else if (3 == opcode) {
			this.interactType = buffer.readUnsignedByte((byte) 22) * 274417339;
		} else if (4 == opcode) {
			this.clipType = buffer.readUnsignedByte((byte) 22) * -310127291;
		} else if (5 == opcode) {
			this.clipFlags = buffer.readUnsignedByte((byte) 22) * 1726961473;
		} else if (6 == opcode) {
			this.type = buffer.readUnsignedByte((byte) 22) * -424333629;
		} else if (7 == opcode) {
			this.heightScale = buffer.readUnsignedShort((byte) 22) * -1084461673;
		} else if (8 == opcode) {
			this.lightA = (short) buffer.readUnsignedShort((byte) 22) * -1395846473;
		} else if (9 == opcode) {
			this.lightB = (short) buffer.readUnsignedShort((byte) 22) * -1382847401;
		} else if (10 == opcode) {
			this.mapFunctionId = buffer.readSmartOrMinusOne((byte) 3) * -53394215;
		} else if (11 == opcode) {
			this.mapSceneId = buffer.readSmartOrMinusOne((byte) 3) * 49754055;
		} else if (12 == opcode) {
			this.rotation = (buffer.readUnsignedByte((byte) 22) & 0x3) * -510750391;
		} else if (13 == opcode) {
			this.name = buffer.readString(1560878347);
		} else if (opcode >= 14 && opcode < 20) {
			if (null == this.names) {
				this.names = new String[6];
			}
			this.names[opcode - 14] = buffer.readString(1560878347);
		} else if (opcode >= 20 && opcode < 26) {
			if (null == this.memberOptions) {
				this.memberOptions = new String[6];
			}
			this.memberOptions[opcode - 20] = buffer.readString(1560878347);
		} else if (26 == opcode) {
			this.membersOnly = true;
		} else if (27 == opcode) {
			this.castsShadow = false;
		} else if (28 == opcode) {
			this.hasLight = true;
		} else if (29 == opcode) {
			this.interactive = true;
		} else if (30 == opcode) {
			this.dynamic = true;
		} else if (31 == opcode) {
			this.tallObject = true;
		} else if (32 == opcode) {
			this.allowsDynamic = true;
		} else if (33 == opcode) {
			this.hasSpecialShadow = true;
		} else if (34 == opcode) {
			this.hasSpecialFlag = true;
		} else if (35 == opcode) {
			this.hasBoundsMissing = true;
		} else if (36 == opcode) {
			this.mirrorable = true;
		} else if (37 == opcode) {
			this.mirrored = true;
		} else if (38 == opcode) {
			this.rotatable = true;
		} else if (39 == opcode) {
			this.placeable = false;
		} else if (40 == opcode) {
			this.requiresAnimationSetting = true;
		} else if (41 == opcode) {
			this.clipSequence = true;
		} else if (42 == opcode) {
			this.needsReset = true;
		} else if (43 == opcode) {
			this.hoverType = buffer.readUnsignedByte((byte) 22) * -726128139;
		} else if (44 == opcode) {
			int count = buffer.readUnsignedByte((byte) 22);
			this.animationIds = new int[count];
			this.animationWeights = new int[count];
			this.totalAnimationWeight = 0;
			for (int index = 0; index < count; index++) {
				this.animationIds[index] = buffer.readSmartOrMinusOne((byte) 3);
				this.animationWeights[index] = buffer.readUnsignedByte((byte) 22);
				this.totalAnimationWeight += this.animationWeights[index];
			}
		} else if (45 == opcode) {
			this.staticStart = true;
		} else if (46 == opcode) {
			int count = buffer.readUnsignedByte((byte) 22);
			this.shapes = new int[count];
			this.models = new int[count][];
			for (int index = 0; index < count; index++) {
				this.shapes[index] = buffer.readUnsignedByte((byte) 22);
				this.models[index] = new int[buffer.readUnsignedByte((byte) 22)];
				for (int model = 0; model < this.models[index].length; model++) {
					this.models[index][model] = buffer.readSmartOrMinusOne((byte) 3);
				}
			}
		} else if (47 == opcode) {
			this.ambientSoundId = buffer.readSmartOrMinusOne((byte) 3) * -75888989;
			this.extent = buffer.readUnsignedByte((byte) 22) * 1367030315;
			this.duration = buffer.readUnsignedShort((byte) 22) * 900081831;
			this.minSoundDelay = buffer.readUnsignedShort((byte) 22) * -1040442459;
			this.maxSoundDelay = buffer.readUnsignedShort((byte) 22) * 740049141;
			this.topSpread = buffer.readUnsignedByte((byte) 22) * -59157533;
			this.bottomSpread = buffer.readUnsignedByte((byte) 22) * 187567721;
			this.baseHeight = buffer.readUnsignedByte((byte) 22) * -809451007;
			int count = buffer.readUnsignedByte((byte) 22);
			this.ambientSounds = new int[count];
			for (int index = 0; index < count; index++) {
				this.ambientSounds[index] = buffer.readSmartOrMinusOne((byte) 3);
			}
		} else if (48 == opcode) {
			this.varbitId = buffer.readUnsignedShort((byte) 22);
			if (65535 == this.varbitId) {
				this.varbitId = -1;
			}
			this.varpId = buffer.readUnsignedShort((byte) 22);
			if (65535 == this.varpId) {
				this.varpId = -1;
			}
			int count = buffer.readUnsignedByte((byte) 22);
			this.transforms = new int[count + 1];
			for (int index = 0; index <= count; index++) {
				this.transforms[index] = buffer.readSmartOrMinusOne((byte) 3);
			}
		} else if (49 == opcode) {
			if (null == this.optionCursors) {
				this.optionCursors = new int[] {-1, -1, -1, -1, -1, -1};
			}
			int index = buffer.readUnsignedByte((byte) 22);
			int cursor = buffer.readSmartOrMinusOne((byte) 3);
			if (index < this.optionCursors.length) {
				this.optionCursors[index] = cursor;
			}
		} else if (50 == opcode) {
			this.altShade = ShadeType.ALTERNATE;
		} else if (51 == opcode) {
			this.clipMap = new ClipMap();
			this.clipMap.minX = buffer.readSmartOrByte(-1826194993);
			this.clipMap.minY = buffer.readSmartOrByte(-1826194993);
			this.clipMap.minZ = buffer.readSmartOrByte(-1826194993);
			this.clipMap.maxX = buffer.readSmartOrByte(-1826194993);
			this.clipMap.maxY = buffer.readSmartOrByte(-1826194993);
			this.clipMap.maxZ = buffer.readSmartOrByte(-1826194993);
		} else if (52 == opcode) {
			int count = buffer.readUnsignedByte((byte) 22);
			this.originalColors = new short[count];
			this.replacementColors = new short[count];
			for (int index = 0; index < count; index++) {
				this.originalColors[index] = (short) buffer.readUnsignedShort((byte) 22);
				this.replacementColors[index] = (short) buffer.readUnsignedShort((byte) 22);
			}
		} else if (53 == opcode) {
			int count = buffer.readUnsignedByte((byte) 22);
			this.originalTextures = new short[count];
			this.replacementTextures = new short[count];
			for (int index = 0; index < count; index++) {
				this.originalTextures[index] = (short) buffer.readUnsignedShort((byte) 22);
				this.replacementTextures[index] = (short) buffer.readUnsignedShort((byte) 22);
			}
		} else if (249 == opcode) {
			int count = buffer.readUnsignedByte((byte) 22);
			if (null == this.params) {
				this.params = new EntryTable(Tier2.nextPowerOfTwo(count, 379640283));
			}
			for (int index = 0; index < count; index++) {
				boolean isString = buffer.readUnsignedByte((byte) 22) == 1;
				int key = buffer.readMediumBE(-1610659725);
				Node2 node;
				if (isString) {
					node = new ObjectHolder(buffer.readString(1560878347));
				} else {
					node = new IntProperty(buffer.readIntBE((byte) 54));
				}
				this.params.addNode(node, key);
			}
		}
	}

	/**
	 * Runs after decoding. A loc that names no interaction kind is interactive when it has
	 * options or variants.
	 */
	void postLoad(byte unused) {
		if (-1 == this.interactType * -942469517) {
			this.interactType = (null != this.names || null != this.transforms ? 1 : 0) * 274417339;
		}
	}

	public boolean hasAnimation(int unused) {
		return null != this.animationIds && this.animationIds.length > 0;
	}

	/**
	 * True when the loc plays an animation, so it can never be drawn as static.
	 */
	public boolean hasMovement(int unused) {
		return this.hasAnimation(unused);
	}

	/**
	 * Picks one of the animations at random by weight, or -1 when there is none.
	 */
	public int getAnimationId(int unused) {
		if (!this.hasAnimation(unused)) {
			return -1;
		}
		if (this.animationIds.length == 1 || this.totalAnimationWeight <= 0) {
			return this.animationIds[0];
		}
		int roll = (int) (Math.random() * this.totalAnimationWeight);
		for (int index = 0; index < this.animationIds.length; index++) {
			roll -= this.animationWeights[index];
			if (roll < 0) {
				return this.animationIds[index];
			}
		}
		return this.animationIds[this.animationIds.length - 1];
	}

	/**
	 * True when sequenceId is one of this loc's animations.
	 */
	public boolean usesSequence(int sequenceId, int unused) {
		if (null == this.animationIds) {
			return false;
		}
		for (int index = 0; index < this.animationIds.length; index++) {
			if (this.animationIds[index] == sequenceId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the animation starts at its first frame rather than at a random one.
	 */
	public boolean isStaticStart(int unused) {
		return this.staticStart;
	}

	/**
	 * True when the loc has an ambient sound, a loop or random sounds, so the scene registers a
	 * sound emitter for it (LoadTask.addSceneObject). With variants, the test is made on every
	 * variant it can stand for.
	 */
	public boolean hasBlockingFlag(byte unused) {
		if (null == this.transforms) {
			return -1 != this.ambientSoundId * 1766710539 || null != this.ambientSounds;
		}
		for (int index = 0; index < this.transforms.length; index++) {
			if (-1 != this.transforms[index]) {
				LocDefinition variant = this.loader.loadDefinition(this.transforms[index], -968381551);
				if (-1 != variant.ambientSoundId * 1766710539 || null != variant.ambientSounds) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when the loc has a form for shape type. A loc that lists no shapes has only the
	 * centrepiece form, 10.
	 */
	public boolean matchesState(int type, byte unused) {
		if (null == this.shapes) {
			return 10 == type;
		}
		for (int index = 0; index < this.shapes.length; index++) {
			if (this.shapes[index] == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the model file of every form is ready, as the NPC twin's areModelsReady tests its
	 * models. Every file is asked for, so a miss requests them all at once; missing gets the last
	 * model id that is not ready (the map loader reports it beside the loc id when loading stalls).
	 */
	public final boolean isReady(ScriptOps4 missing, byte unused) {
		if (null == this.models) {
			return true;
		}
		boolean ready = true;
		ComponentEnv store = this.loader.indexStore;
		synchronized (store) {
			for (int form = 0; form < this.models.length; form++) {
				for (int index = 0; index < this.models[form].length; index++) {
					if (!store.isLoaded(this.models[form][index], 0, 1732793486)) {
						missing.value = this.models[form][index] * -1077647305;
						ready = false;
					}
				}
			}
		}
		return ready;
	}

	/**
	 * Builds the model of form shape with getAnimatedModel, without an animation. With shadow set
	 * the pair's second is the shadow raster that the model lays on the ground (the caller's
	 * grid), made with flag 262144 as the animated path's callers make it; else it is null.
	 * Returns null when getAnimatedModel gives no model.
	 */
	public final ObjectPair getModelPair(Actor2 actor, int flags, int shape, int rotation, SampledGrid grid, SampledGrid nextGrid, int x, int y, int z, boolean shadow, ValueDescriptor descriptor, byte unused) {
		if (shadow) {
			flags |= 262144;
		}
		RenderModel model = this.getAnimatedModel(actor, flags, shape, rotation, grid, nextGrid, x, y, z, null, descriptor, 0);
		if (null == model) {
			return null;
		}
		return new ObjectPair(model, shadow ? model.createHandle(null) : null);
	}

	/**
	 * Builds the model of form shape from the model ids opcode 46 gives it, merged, lit and
	 * recoloured and retextured by opcodes 52 and 53; a descriptor (the server's change to one
	 * placed loc) replaces the model ids, replacement colours and replacement textures it carries.
	 * A wall decoration's shapes 5 to 8 take form 4, as SceneRegion.isObjectBlocking and
	 * SceneOps.updateTileObjects take them.
	 * The lit model is cached in the loader's mediumCache under the loc id, the form, the toolkit
	 * id and the descriptor's seed, and the caller gets a copy: posed by animation when one is
	 * given, then turned by rotation quarter turns (4 to 7 are the diagonal forms: rotation - 4
	 * quarter turns and one eighth). The definition carries no ground contour, so grid, nextGrid
	 * and the position are not read. Returns null when the form has no model or a model file is
	 * not ready.
	 */
	public final RenderModel getAnimatedModel(Actor2 actor, int flags, int shape, int rotation, SampledGrid grid, SampledGrid nextGrid, int x, int y, int z, BaseOverlay animation, ValueDescriptor descriptor, int unused) {
		int[] ids = null;
		if (null != descriptor && null != descriptor.indices) {
			ids = descriptor.indices;
		} else if (null != this.models) {
			for (int index = 0; index < this.shapes.length; index++) {
				if (this.shapes[index] == (shape >= 5 && shape <= 8 ? 4 : shape)) {
					ids = this.models[index];
					break;
				}
			}
		}
		if (null == ids || 0 == ids.length) {
			return null;
		}
		int requiredFlags = flags;
		if (null != animation) {
			requiredFlags |= animation.getRequiredFlags(0);
		}
		if (0 != rotation) {
			requiredFlags |= 5;
		}
		long key = (long) (this.id * -175116763 << 8 | actor.id * 2051410475 << 5 | shape);
		if (null != descriptor) {
			key |= descriptor.seed * -7935880994288554141L << 32;
		}
		RenderModel model;
		synchronized (this.loader.mediumCache) {
			model = (RenderModel) this.loader.mediumCache.getAndTouch(key);
		}
		if (null == model || (model.getFlags() & requiredFlags) != requiredFlags) {
			if (null != model) {
				requiredFlags |= model.getFlags();
			}
			int modelFlags = requiredFlags;
			if (null != this.originalColors) {
				modelFlags |= 0x4000;
			}
			if (null != this.originalTextures) {
				modelFlags |= 0x8000;
			}
			// Every file is asked for, so a miss requests them all at once.
			ComponentEnv store = this.loader.indexStore;
			boolean missing = false;
			synchronized (store) {
				for (int index = 0; index < ids.length; index++) {
					if (!store.isLoaded(ids[index], 0, 1732793486)) {
						missing = true;
					}
				}
			}
			if (missing) {
				return null;
			}
			ModelData3[] parts = new ModelData3[ids.length];
			for (int index = 0; index < ids.length; index++) {
				synchronized (store) {
					parts[index] = ModelData3.load(store, ids[index], 0);
				}
				if (null != parts[index] && parts[index].formatVersion < 13) {
					parts[index].shiftLeft(2);
				}
			}
			ModelData3 data = 1 == parts.length ? parts[0] : new ModelData3(parts, parts.length);
			model = actor.createModel(data, modelFlags, this.loader.generation * -81625597, 64, 850);
			if (null != this.originalColors) {
				short[] colours = null != descriptor && null != descriptor.kinds ? descriptor.kinds : this.replacementColors;
				for (int index = 0; index < this.originalColors.length; index++) {
					model.recolor(this.originalColors[index], colours[index]);
				}
			}
			if (null != this.originalTextures) {
				short[] textures = null != descriptor && null != descriptor.flags ? descriptor.flags : this.replacementTextures;
				for (int index = 0; index < this.originalTextures.length; index++) {
					model.retexture(this.originalTextures[index], textures[index]);
				}
			}
			model.prepare();
			model.setFlags(requiredFlags);
			synchronized (this.loader.mediumCache) {
				this.loader.mediumCache.put(model, key);
			}
		}
		model = model.copy((byte) 4, requiredFlags, true);
		if (null != animation) {
			animation.apply(model, 0, (byte) 98);
		}
		int angle = (rotation & 3) * 4096;
		if (rotation > 3) {
			angle += 2048;
		}
		if (0 != angle) {
			model.rotateY(angle);
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * The cursor of option index, or -1 when it has none.
	 */
	public int getOptionCursor(int index, int unused) {
		if (null == this.optionCursors || index < 0 || index >= this.optionCursors.length) {
			return -1;
		}
		return this.optionCursors[index];
	}

	/**
	 * Returns the int stored under key by opcode 249, or defaultValue when there is none.
	 */
	public int getParam(int key, int defaultValue, byte unused) {
		if (null == this.params) {
			return defaultValue;
		}
		IntProperty property = (IntProperty) this.params.findNode(key);
		if (null == property) {
			return defaultValue;
		}
		return -151387069 * property.value;
	}

	/**
	 * Returns the variant this loc stands for under the current state: the varbit is read if it
	 * has one, else the varp. An out-of-range value picks the default, the last id; a -1 id
	 * gives null.
	 */
	public LocDefinition getTransformed(RenderSource fileSystem, ValueReader reader, byte unused) {
		int index = -1;
		if (-1 != this.varbitId) {
			KeyRef key = fileSystem.getGroup(this.varbitId, 1311857793);
			if (null != key) {
				index = reader.readKeyIndex(key, 2106663932);
			}
		} else if (-1 != this.varpId) {
			Buffer buffer = fileSystem.createEntry(Key.primaryKey, this.varpId, (byte) -70);
			if (null != buffer) {
				index = reader.getEntryFlags(buffer, (short) 7389);
			}
		}
		int target;
		if (index >= 0 && index < this.transforms.length - 1) {
			target = this.transforms[index];
		} else {
			target = this.transforms[this.transforms.length - 1];
		}
		return -1 == target ? null : this.loader.loadDefinition(target, -968381551);
	}

	/**
	 * Opens the settings store that prefix and name pick in the store directory ("prefs", the
	 * prefix, '_', the name and ".dat"), limited to 10000 bytes. With writable set it opens for
	 * reading and writing and creates a missing file; without it an existing file is opened for
	 * reading only. A store that can't be opened gives null.
	 */
	public static StoreHolder load(String prefix, String name, boolean writable, byte unused) {
		try {
			java.io.File file = CacheBridge.getFile("prefs" + prefix + "_" + name + ".dat", (byte) 0);
			return new StoreHolder(file, writable ? "rw" : "r", 10000L);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A component op the first commit holds no handler for: it ends the running script as an op
	 * with no case in KeyValueConfig.dispatch does (it throws, and dispatch wraps the exception).
	 */
	static final void render(ComponentFrame component, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}

	/**
	 * A component op the first commit holds no handler for: it ends the running script as an op
	 * with no case in KeyValueConfig.dispatch does (it throws, and dispatch wraps the exception).
	 */
	static final void runOp(ComponentFrame component, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}
}
