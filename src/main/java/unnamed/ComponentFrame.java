/*
 * Holds one interface component definition, decodes it from a cache entry, and turns its stored
 * ids into drawable resources. decodeFull reads a common header, then a block chosen by
 * componentType (0, 3, 4, 5, 6 or 9), the packed texture slots, the string and int params, the
 * keyed property table in nodes, and last the hook argument arrays and trigger lists;
 * decodeCompact and decodeV2 read the same layout. The build methods turn those fields into
 * sprites, row-span tables and render models, caching each in one of four static NodeCache
 * instances that the clear, prune and compact helpers handle together. Static helpers keep
 * per-group arrays of definitions in ScriptOpHandler.sectors, with ObjectCache2.dirtyFlags marking
 * held groups, so an initGlobals method must run before any group lookup. Many int fields are
 * stored multiplied by one constant and read back by multiplying with a paired one, so every new
 * write must use the matching write constant.
 */
package unnamed;

public class ComponentFrame {
	/**
	 * Like every Object[] hook field here, this is filled by readObjectArray while decoding: each
	 * element is an Integer or a String, and the whole field is null when its count byte was 0.
	 * The clear and reset methods set it back to null.
	 */
	public Object[] statTransmitHook;
	public static int contentColorRamp;
	public static int seedI;
	public static int seedQ;
	public static final int CACHE_LIMIT_DEFAULT = 8;
	public int colorIndex;
	public String displayName;
	public static int contentMap;
	public Object[] mouseLeaveHook;
	public int cachedValueDt;
	public static int defaultFlagsP = 0;
	public static int contentDebug;
	public static int cacheIndexF;
	public static int contentWorld;
	public int animationFrameAa;
	public int componentType;
	public static int contentPattern;
	public static final int MAX_TYPES = 5;
	public static final int MAX_SLOTS = 5;
	/**
	 * Archive handle set by the initGlobals methods; buildSprite and buildOccupancyMap both load
	 * their sprite entry from it by the read form of modelIdBq, so neither can run before
	 * initialization.
	 */
	static ComponentEnv env;
	public int priorityLevel;
	public int cachedValueGy;
	/**
	 * Holds the SceneNode results of getCompositeModel under a key packed from four 16-bit ids;
	 * created with 4 in the static initializer and emptied or trimmed together with the other
	 * three caches.
	 */
	static NodeCache modelCache;
	public int cachedValueCo;
	/**
	 * Shared by every instance: each build and get method clears or sets it, and it is true only
	 * when a loader returned null for a configured id. A null returned because nothing is
	 * configured (locTypeBg 0, a missing bodyData) leaves it false, so callers must read it right
	 * after the call, before any other component builds.
	 */
	public static boolean lastLoadMissing;
	public String sourceName;
	public int[] textureIdsDs;
	public int cachedValueAe;
	/**
	 * Read form fills the low 32 bits of the buildOccupancyMap cache key, below the component id
	 * taken from cacheKeyAl.
	 */
	public int cacheKeyAs;
	public int wallOffset;
	public int widthScale;
	public byte textureFlagB;
	public int cachedValueCg;
	public byte rotationByte;
	public byte textureFlagC;
	public int typeCode;
	public static int seedB;
	public int offsetX;
	public int cachedValueAx;
	public boolean disableDepth;
	public int animationFrameAh;
	/** The server-set settings word (IF_SET_COMPONENT_SETTINGS); written * -2092762123, read * -1657956259. */
	public int setting;
	public int animationFrameAo;
	public int frameValueAa;
	public int inventoryChangesSeen;
	public int cachedValueAj;
	/**
	 * Decoders store the group half of this component's id (the top 16 bits of cacheKeyAl's read
	 * form) plus the 16-bit wire value, or -1 when the wire value is 65535. Example: id (5 << 16)
	 * + 3 and wire value 7 give 0x50000 + 7 = 0x50007.
	 */
	public int blockingMask;
	public boolean hasBlockingFlag;
	public int wallHeight;
	public int cachedSizeCg;
	public int bwAlt;
	/**
	 * For layout 0 and up this comes from bit 1 of the flag byte; when the layout byte was 255
	 * only a type-0 component sets it, from an extra byte in its block, and other types keep
	 * false.
	 */
	public boolean ignoresPathing;
	public int cachedValueBk;
	public int rotationBt;
	public int animationBn;
	public int animationBl;
	public static final int TYPE_COUNT_DL = 2;
	public boolean flagBb;
	public int cachedValueAb;
	public int renderPriorityBe;
	public boolean flagBp;
	public int modelIdBq;
	public String secondaryName;
	public boolean flagBr;
	public int lightLevelBx;
	public int colorBh;
	public boolean flagBv;
	public boolean flagBm;
	public boolean flagBd;
	public boolean castsLightBf;
	/**
	 * Read form selects the source in buildModel: 1 loads raw model data by modelGroupBc, 2 and 6
	 * go through alternateStore, 3 and 7 need bodyData, and 4 goes through loginErrorHandler; 0
	 * and any other value give null without marking lastLoadMissing.
	 */
	public int locTypeBg;
	/**
	 * Id read as a smart-or-minus-one in the type-6 block. buildModel returns null for type 1 when
	 * it is -1, and type 7 passes its high and low 16 bits as two separate ids.
	 */
	public int modelGroupBc;
	public Object[] cachedObjectsAF2;
	public boolean flagBi;
	public int cachedValueAv;
	public int cachedValueCm;
	public int cachedValueCh;

	/**
	 * The x offset of the drawn model, set by script and by the queued model changes; stored
	 * encoded, read * 617699471 (shifted left by 2 when the model is placed).
	 */
	public int modelOffsetX;
	/**
	 * Read form is the third id passed to buildTripleModel for locTypeBg 7; the decoders here
	 * never set it, so it keeps the constructor value unless other code writes it.
	 */
	public int spriteIdBy;
	public int cachedValueCl;
	public int cachedValueCk;
	public Object[] varTransmitHook;
	public int cachedValueCi;
	public int cachedValueCe;
	public int cachedValueCf;
	public boolean orthographic;
	/** Set by a script op: text draws with markup and icons. */
	public boolean shadowFlag;
	public int cachedValueDi;
	public static int contentCanvas;
	public String extraName;
	/**
	 * Replacement values paired index for index with recolourSourcesCy; both arrays are created
	 * together at length 5 by the setRecolour methods.
	 */
	short[] recolourSourcesCw;
	/**
	 * Source values for retexturing, paired index for index with recolourTargetsCa; created
	 * together at length 5 by the setTexture methods and applied with model.retexture in
	 * buildModel.
	 */
	short[] recolourSourcesCaAlt;
	public int sizeAq;
	public int countCt;
	public ComponentFrame parentLoc;
	/**
	 * Encoded component id, (group << 16) + index, set by decodeGroup before decoding because the
	 * decoders copy its top 16 bits into blockingMask. The initializer is the write constant times
	 * -1, so a component built outside decodeGroup reads back as id -1.
	 */
	public int cacheKeyAl = -2036632875;
	public int cachedValueCp;
	public boolean cachedFlagCz;
	/**
	 * Render models built by buildModel's locTypeBg 1 branch; setModelCounter empties it, since
	 * every model here was built with the previous counter.
	 */
	public static NodeCache cacheAg;
	public int cachedValueCn;
	public int cachedValueCq;
	public int cachedValueCc;
	public int cachedValueCw;
	public int cachedColor;
	public int contourMode;
	/**
	 * IntervalTable results of buildOccupancyMap, keyed by component id and cacheKeyAs; an entry
	 * whose stored depth no longer matches modelIdBq is dropped on lookup.
	 */
	static NodeCache cacheD;
	public Object[] cachedObjectsD;
	public int cachedValueDx;
	public int tintBz;
	public int modelFlagDg;
	public boolean flagDh;
	/**
	 * Colour sources for recolouring, paired index for index with recolourSourcesCw. All five
	 * slots take part in buildModel's hash and recolour loop once the arrays exist, so unset slots
	 * pass 0 and 0.
	 */
	short[] recolourSourcesCy;
	/**
	 * Listener created in attachModel when the model carries sounds or chains; a paused listener
	 * is replaced on the next attach that has something to play.
	 */
	public Listener3 renderer;
	public int cachedValueGw;
	public int heightDz;
	public int cachedValueCv;
	public int cachedValueDq;
	public boolean flagDa;
	/**
	 * Built by the decoders from the 24-bit typeInfo and the optional extra index; the constructor
	 * gives PacketFlags.EMPTY so an undecoded component still has a value.
	 */
	public PacketFlags parameterMap;
	/**
	 * Set when any texture slot's first byte is non-zero. The decoders only ever set it to true,
	 * so decoding twice keeps a true from the first pass.
	 */
	public boolean hasTextureDp;
	public static int contentSceneBlended;
	public byte[][] textureDataDb;
	public byte textureFlagAu;
	public int lightBs;
	public int[] valueArrayDv;
	public int cachedValueGq;
	public int[] varTriggers;
	public static final int LAYER_COUNT_DY = 4;
	public int countDn;
	public String infoText;
	/**
	 * Filled from the low nibble count in the decoders and grown by the setActionString methods,
	 * which leave skipped slots null, so readers must allow null entries.
	 */
	public String[] stringParams;
	public Object[] loadHook;
	/**
	 * Unset indexes hold -1 after decoding and after setParam grows the array; wire values are
	 * unsigned shorts, so a decoded entry is 0 to 65535.
	 */
	public int[] intParams;
	public int cachedValueEq;
	public int[] textureIdsDw;
	public int cachedValueCx;
	public int sizeEz;
	public static int SEED_S = 498549781;
	public Object[] cachedObjectsI;
	/**
	 * Set to true by readObjectArray whenever it returns a non-null array; the clear and reset
	 * methods do not clear it, so it stays true after the hooks are dropped.
	 */
	public boolean hasCachedEn;
	/** Whether the widget pass last found the mouse over it, and whether a left press on it is held (client.runHooks). */
	boolean mouseOver;
	boolean pressed;
	public byte[][] textureDataDu;
	public boolean flagDe;
	public Object[] scrollHook;
	public Object[] inventoryTransmitHook;
	public static NodeCache cacheT;
	public int[] clientIntTriggers;
	public Object[] mouseRepeatHook;
	public Object[] keyHook;
	public Object[] clientIntTransmitHook;
	public Object[] useOnHook;
	public Object[] clanVarTransmitHook;
	public int cachedValueCu;
	public int cachedValueCj;
	public Object[] pressHook;
	public ComponentFrame[] childLocs;
	public Object[] holdHook;
	public int[] clientTextTriggers;
	public Object[] dragHook;
	public int[] clanVarTriggers;
	public int heightOffset;
	public Object[] mouseOverHook;
	public static int contentInfo;
	public int cachedValueCs;
	public Object[] cachedObjectsV;
	public String actionText;
	public int[] inventoryTriggers;
	public Object[] opHook;
	public Object[] releaseHook;
	public Object[] clientTextTransmitHook;
	public int sizeAm;
	public Object[] dropHook;
	public Object[] cachedObjectsW;
	public Object[] cachedObjectsX;
	/**
	 * varTriggers and varChangesSeen are not filled by the decoders; the clear and reset methods
	 * null the list and zero the counter together, as they do for each trigger list and its
	 * counter.
	 */
	public int varChangesSeen;
	public Object[] cachedObjectsY;
	public Object[] cachedObjectsAB;
	public Object[] cachedObjectsZ;
	public Object[] cachedObjectsAA;
	public Object[] cachedObjectsAC;
	public Object[] cachedObjectsAD;
	public Object[] cachedObjectsAE;
	/**
	 * Keyed properties of mixed kinds: IntProperty and ObjectHolder nodes share one key space, so
	 * an int key and a string key with the same number replace or shadow each other.
	 */
	EntryTable nodes;
	public int cachedValueFc;
	public int cachedValueFg;
	public Object[] cachedObjectsAF;
	public boolean flagGd;
	public int cachedValueGz;
	public int cachedValueGj;
	public int cachedValueGf;
	public int cachedValueGu;
	public int[] statTriggers;
	public int cachedValueGm;
	public int cachedValueGx;
	public int cachedValueGg;
	public static int contentSprite;
	public BaseOverlay animatorGc;
	/**
	 * Target values paired with recolourSourcesCaAlt; its length is always the same as that
	 * array's because both are allocated in the same step.
	 */
	short[] recolourTargetsCa;
	public ComponentFrame[] childLocsGa;
	public static final int DEFAULT_COUNT = 1;
	public boolean flagGo;
	public Object[] timerHook;
	/** The argument list of the string hook that ModelHeader.setStringHook sets from a script. */
	public Object[] stringHook;
	public int sizeBw;
	public int clientTextChangesSeen;
	public int statChangesSeen;
	public int clientIntChangesSeen;
	public int clanVarChangesSeen;
	public static int contentScene;
	public int cachedValueGl;
	public int cachedValueEi;
	public int[] cachedArrayGe;
	public boolean flagGv;
	/**
	 * Passed unchanged to the locTypeBg 2 and 6 builders in buildModel; nothing in this class
	 * assigns it.
	 */
	public ModelData2 effectHj;

	static {
		// Runs at class load, so all four caches exist before any instance is decoded or any build
		// method runs.
		seedI = 420747846;
		seedQ = -1416375425;
		cacheIndexF = -657087912;
		contentScene = -291016533;
		contentSceneBlended = 173197459;
		contentMap = 1322208930;
		contentSprite = 2134082709;
		contentCanvas = 1323524616;
		contentInfo = 1094899089;
		contentDebug = -1847321887;
		seedB = 1838660226;
		contentWorld = 2052842687;
		contentColorRamp = 1170905216;
		contentPattern = -775288953;
		// buildSprite inserts into this cache with an explicit size of width × height × 4 per
		// sprite, while the other three caches take plain put calls without a size.
		cacheT = new NodeCache(6000000, 200);
		cacheD = new NodeCache(8);
		modelCache = new NodeCache(4);
		cacheAg = new NodeCache(50);
		lastLoadMissing = false;
	}

	/**
	 * Drops every hook argument array, every trigger list and its changes-seen counter, and the
	 * cachedObjects arrays, then restores cachedValueGw to its constructor value. Scalars, params,
	 * nodes and hasCachedEn are left as they are; resetState, resetStateB and resetStateC follow
	 * the same steps without the exception wrapper.
	 */
	public void clearCachedArrays(byte unusedFlag) {
		try {
			this.dropHook = null;
			this.timerHook = null;
			this.scrollHook = null;
			this.inventoryTransmitHook = null;
			this.statTransmitHook = null;
			this.loadHook = null;
			this.mouseRepeatHook = null;
			this.keyHook = null;
			this.clientIntTransmitHook = null;
			this.useOnHook = null;
			this.mouseLeaveHook = null;
			this.mouseOverHook = null;
			this.pressHook = null;
			this.inventoryTriggers = null;
			this.inventoryChangesSeen = 0;
			this.holdHook = null;
			this.clientTextTriggers = null;
			this.clientTextChangesSeen = 0;
			this.dragHook = null;
			this.statTriggers = null;
			this.statChangesSeen = 0;
			this.clanVarTransmitHook = null;
			this.clientIntTriggers = null;
			this.clientIntChangesSeen = 0;
			this.cachedObjectsAF2 = null;
			this.clanVarTriggers = null;
			this.clanVarChangesSeen = 0;
			this.cachedObjectsV = null;
			this.varTriggers = null;
			this.varChangesSeen = 0;
			this.varTransmitHook = null;
			this.opHook = null;
			this.releaseHook = null;
			this.clientTextTransmitHook = null;
			this.cachedObjectsAF = null;
			this.cachedObjectsD = null;
			this.cachedObjectsW = null;
			this.cachedObjectsX = null;
			this.cachedObjectsI = null;
			this.cachedObjectsY = null;
			this.cachedObjectsAB = null;
			this.cachedObjectsZ = null;
			this.cachedObjectsAA = null;
			this.cachedObjectsAC = null;
			this.cachedObjectsAD = null;
			this.cachedObjectsAE = null;
			this.cachedValueGw = -1388776989;
			return;
		} catch (RuntimeException e) {
			// Every wrapped method here rethrows any RuntimeException through ErrorWrapper.wrap
			// with a short tag, so the original exception travels inside the wrapped one.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.m(").append(')').toString());
		}
	}

	/**
	 * Reads the whole definition from buffer in a fixed order; each optional part depends on an
	 * earlier field, so removing or reordering one read shifts every later field. Only null slots
	 * in a FrameContext are decoded, so an instance normally passes through here once, right after
	 * decodeGroup sets cacheKeyAl.
	 */
	void decodeFull(ByteBuffer2 buffer, byte unusedFlag) {
		try {
			// Layout byte: 255 becomes -1. Later tests use it to add fields: layout 0 and up adds
			// ignoresPathing from the flag byte, wallHeight, bwAlt, the keyed properties and
			// releaseHook; 2 and up adds flagDh; 3 and up adds castsLightBf.
			int flag0 = buffer.readUnsignedByte((byte) -26);
			if (255 == flag0) {
				flag0 = -1;
			}

			// componentType is written with 1478112855 and read with 1536759143, and every type
			// test below uses the read form. Keep the two constants paired when touching this
			// field.
			this.componentType = buffer.readUnsignedByte((byte) 22) * 1478112855;
			// Bit 7 of the type byte means a name string follows, and the type keeps only the low
			// 7 bits. Example: wire byte 0x85 gives type 5 and reads sourceName; 0x05 gives type 5
			// with no string.
			if (0 != (1536759143 * this.componentType & 0x80)) {
				this.componentType = 1478112855 * (1536759143 * this.componentType & 0x7f);
				this.sourceName = buffer.readString(1560878347);
			}

			// Common header read for every type in this order: a short, two signed shorts, two
			// shorts, four signed bytes, the blocking short and the flag byte.
			this.widthScale = buffer.readUnsignedShort((byte) 40) * -913973671;
			this.typeCode = buffer.readShortSignedC(1608292127) * 217538825;
			this.sizeAm = buffer.readShortSignedC(1608292127) * 1778164535;
			this.offsetX = buffer.readUnsignedShort((byte) 55) * 755874897;
			this.heightOffset = buffer.readUnsignedShort((byte) 46) * -2094571277;
			this.rotationByte = buffer.readByte(1497664765);
			this.textureFlagC = buffer.readByte(-1461574588);
			this.textureFlagB = buffer.readByte(-1353207700);
			this.textureFlagAu = buffer.readByte(-1271697228);
			this.blockingMask = buffer.readUnsignedShort((byte) 70) * 1087502817;
			// The 65535 check is made on the read form. Example: wire value 12 for a component
			// with id (3 << 16) + 1 stores 0x3000C; wire value 65535 stores -1 whatever the id.
			if (this.blockingMask * 1319897633 == 65535) {
				this.blockingMask = -1087502817;
			} else {
				this.blockingMask = ((1134545283 * this.cacheKeyAl & ~0xffff) + 1319897633 * this.blockingMask) * 1087502817;
			}

			// Bit 0 always sets hasBlockingFlag; bit 1 is used only when the layout byte was not
			// 255.
			int flagBits = buffer.readUnsignedByte((byte) -5);
			this.hasBlockingFlag = (flagBits & 1) != 0;
			if (flag0 >= 0) {
				this.ignoresPathing = (flagBits & 2) != 0;
			}

			// Type-0 block: two shorts, plus one byte for ignoresPathing that is present only in
			// layout -1.
			if (1536759143 * this.componentType == 0) {
				this.animationBn = buffer.readUnsignedShort((byte) 81) * -1039985255;
				this.animationBl = buffer.readUnsignedShort((byte) 17) * 681805979;
				if (flag0 < 0) {
					this.ignoresPathing = buffer.readUnsignedByte((byte) -65) == 1;
				}
			}

			// Type-5 block: modelIdBq, lightLevelBx, colorBh, flagBv, flagBm and flagBd set here
			// are exactly the fields buildSprite packs into its cache key and uses to adjust the
			// canvas.
			if (5 == this.componentType * 1536759143) {
				this.modelIdBq = buffer.readIntBE((byte) 2) * 272604883;
				this.tintBz = buffer.readUnsignedShort((byte) 86) * 254575959;
				int bits2 = buffer.readUnsignedByte((byte) -44);
				this.flagBr = 0 != (bits2 & 1);
				this.flagBd = (bits2 & 2) != 0;
				this.cachedValueAb = buffer.readUnsignedByte((byte) 71) * -1616234703;
				this.lightLevelBx = buffer.readUnsignedByte((byte) 43) * 2080916101;
				this.colorBh = buffer.readIntBE((byte) -69) * 605532731;
				this.flagBv = buffer.readUnsignedByte((byte) -27) == 1;
				this.flagBm = buffer.readUnsignedByte((byte) 90) == 1;
				this.sizeBw = buffer.readIntBE((byte) 53) * -1852546657;
				if (flag0 >= 3) {
					this.castsLightBf = buffer.readUnsignedByte((byte) -47) == 1;
				}
			}

			// Type-6 block: locTypeBg is set to the same encoded value the constructor gives it,
			// and modelGroupBc to the wire id, so buildModel chooses its branch from that value.
			if (6 == 1536759143 * this.componentType) {
				this.locTypeBg = 683243211;
				this.modelGroupBc = buffer.readSmartOrMinusOne((byte) 3) * 1550741363;
				int bits2 = buffer.readUnsignedByte((byte) 16);
				// In bits2, bit 0 selects the six-value block, bit 1 flagBi, bit 2 orthographic
				// and bit 3 disableDepth. When bit 0 is set, the flagBi block is not read even if
				// bit 1 is also set.
				int hasLayer = (bits2 & 1) == 1 ? 1 : 0;
				this.flagBi = 2 == (bits2 & 2);
				this.orthographic = (bits2 & 4) == 4;
				this.disableDepth = 8 == (bits2 & 8);
				// The two blocks fill the same fields except that the flagBi block also reads
				// cachedValueCo and reads cachedValueCi as signed; with bits 0 and 1 both clear
				// neither block is read and the constructor defaults stay.
				if (hasLayer != 0) {
					this.cachedValueCl = buffer.readShortSignedC(1608292127) * 1611549533;
					this.cachedValueCk = buffer.readShortSignedC(1608292127) * 1536451201;
					this.cachedValueCu = buffer.readUnsignedShort((byte) 29) * 475481233;
					this.cachedValueCh = buffer.readUnsignedShort((byte) 124) * 982376969;
					this.cachedValueCg = buffer.readUnsignedShort((byte) 22) * -1248231649;
					this.cachedValueCi = buffer.readUnsignedShort((byte) 42) * 675135657;
				} else if (this.flagBi) {
					this.cachedValueCl = buffer.readShortSignedC(1608292127) * 1611549533;
					this.cachedValueCk = buffer.readShortSignedC(1608292127) * 1536451201;
					this.cachedValueCo = buffer.readShortSignedC(1608292127) * 1580557101;
					this.cachedValueCu = buffer.readUnsignedShort((byte) 55) * 475481233;
					this.cachedValueCh = buffer.readUnsignedShort((byte) 50) * 982376969;
					this.cachedValueCg = buffer.readUnsignedShort((byte) 123) * -1248231649;
					this.cachedValueCi = buffer.readShortSignedC(1608292127) * 675135657;
				}

				this.colorIndex = buffer.readSmartOrMinusOne((byte) 3) * -2106511419;
				// rotationByte and textureFlagC come from the common header, so a non-zero value
				// there adds one unsigned short each here and changes how many bytes the type-6
				// block consumes.
				if (0 != this.rotationByte) {
					this.cachedValueCe = buffer.readUnsignedShort((byte) 19) * -572176161;
				}

				if (this.textureFlagC != 0) {
					this.cachedValueCf = buffer.readUnsignedShort((byte) 106) * -896150835;
				}
			}

			// Type-4 block: sizeBw is read by types 3, 4, 5 and 9 and cachedValueAb by types 3, 4
			// and 5, each at its own position, so moving either read means changing each block
			// separately.
			if (4 == 1536759143 * this.componentType) {
				this.modelFlagDg = buffer.readSmartOrMinusOne((byte) 3) * 70900319;
				if (flag0 >= 2) {
					this.flagDh = buffer.readUnsignedByte((byte) -16) == 1;
				}

				this.actionText = buffer.readString(1560878347);
				this.countDn = buffer.readUnsignedByte((byte) 5) * 1006679881;
				this.wallOffset = buffer.readUnsignedByte((byte) 34) * -1623830615;
				this.heightDz = buffer.readUnsignedByte((byte) -2) * -2031331789;
				this.flagDe = buffer.readUnsignedByte((byte) -115) == 1;
				this.sizeBw = buffer.readIntBE((byte) 82) * -1852546657;
				this.cachedValueAb = buffer.readUnsignedByte((byte) 25) * -1616234703;
				if (flag0 >= 0) {
					this.wallHeight = buffer.readUnsignedByte((byte) 106) * 1479950447;
				}
			}

			// Type-3 block: a 32-bit sizeBw, a byte that sets flagBb only when it equals 1, and
			// one byte for cachedValueAb.
			if (this.componentType * 1536759143 == 3) {
				this.sizeBw = buffer.readIntBE((byte) -49) * -1852546657;
				this.flagBb = buffer.readUnsignedByte((byte) 49) == 1;
				this.cachedValueAb = buffer.readUnsignedByte((byte) 29) * -1616234703;
			}

			// Type-9 block: renderPriorityBe byte, sizeBw int and flagBp byte; any type outside 0,
			// 3, 4, 5, 6 and 9 reads nothing between the header and typeInfo.
			if (1536759143 * this.componentType == 9) {
				this.renderPriorityBe = buffer.readUnsignedByte((byte) -1) * 1145599643;
				this.sizeBw = buffer.readIntBE((byte) 46) * -1852546657;
				this.flagBp = buffer.readUnsignedByte((byte) 39) == 1;
			}

			// 24-bit value kept until the end of the params: its packet type decides whether three
			// more shorts follow, and it is passed with extraIndex to the PacketFlags constructor.
			int typeInfo = buffer.readMediumBE(-1390952924);
			int count2 = buffer.readUnsignedByte((byte) 6);
			// Zero-terminated list of two-byte headers: the high nibble of the first byte minus
			// one is the slot, the low 12 bits of both bytes are the id, and 4095 becomes -1.
			// Example: bytes 0x21 0x05 give slot 1 and id 0x105 = 261. Each header is followed by
			// two signed bytes stored as one-element arrays.
			if (0 != count2) {
				this.textureDataDu = new byte[11][];
				this.textureDataDb = new byte[11][];
				this.textureIdsDw = new int[11];
				this.valueArrayDv = new int[11];

				// The next header byte is read in the loop update, so a zero byte after any entry
				// ends the list and a zero first byte skips allocating the four arrays at all.
				for (; 0 != count2; count2 = buffer.readUnsignedByte((byte) 120)) {
					int slot = (count2 >> 4) - 1;
					int textureId = (count2 << 8 | buffer.readUnsignedByte((byte) -113)) & 0xfff;
					if (textureId == 4095) {
						textureId = -1;
					}

					byte first = buffer.readByte(-842888517);
					if (0 != first) {
						this.hasTextureDp = true;
					}

					byte second = buffer.readByte(365715340);
					this.textureIdsDw[slot] = textureId;
					this.textureDataDu[slot] = new byte[] {first};
					this.textureDataDb[slot] = new byte[] {second};
				}
			}

			this.infoText = buffer.readString(1560878347);
			// Low nibble counts strings and high nibble counts int entries. Example: 0x23 gives
			// three strings, then int entries.
			int packedCounts = buffer.readUnsignedByte((byte) 25);
			int stringCount = packedCounts & 0xf;
			int intCount = packedCounts >> 4;
			if (stringCount > 0) {
				this.stringParams = new String[stringCount];

				for (int si = 0; si < stringCount; si++) {
					this.stringParams[si] = buffer.readString(1560878347);
				}
			}

			// The first int entry's index byte sizes the array to index + 1 and fills it with -1
			// before storing the short. Example: index 4, value 10 gives [-1, -1, -1, -1, 10]; a
			// second entry then writes into that same array at its own index.
			if (intCount > 0) {
				int lastIndex = buffer.readUnsignedByte((byte) -19);
				this.intParams = new int[lastIndex + 1];

				for (int ii = 0; ii < this.intParams.length; ii++) {
					this.intParams[ii] = -1;
				}

				this.intParams[lastIndex] = buffer.readUnsignedShort((byte) 48);
			}

			if (intCount > 1) {
				int lastIndex = buffer.readUnsignedByte((byte) -71);
				this.intParams[lastIndex] = buffer.readUnsignedShort((byte) 54);
			}

			// An empty string on the wire is kept as null, so readers test extraName for null
			// rather than for emptiness.
			this.extraName = buffer.readString(1560878347);
			if (this.extraName.equals("")) {
				this.extraName = null;
			}

			this.cachedValueEi = buffer.readUnsignedByte((byte) 43) * 924783417;
			this.sizeEz = buffer.readUnsignedByte((byte) 75) * -164084755;
			this.priorityLevel = buffer.readUnsignedByte((byte) -30) * 988821255;
			this.displayName = buffer.readString(1560878347);
			int extraIndex = -1;
			// Only a non-zero packet type adds the three shorts; in each, 65535 means -1, which
			// for sizeAq and cachedSizeCg is stored as the write constant times -1.
			if (PacketFlags.getPacketType(typeInfo) != 0) {
				extraIndex = buffer.readUnsignedShort((byte) 106);
				if (65535 == extraIndex) {
					extraIndex = -1;
				}

				this.sizeAq = buffer.readUnsignedShort((byte) 63) * 330331513;
				if (65535 == -1619729207 * this.sizeAq) {
					this.sizeAq = -330331513;
				}

				this.cachedSizeCg = buffer.readUnsignedShort((byte) 115) * -196746057;
				if (this.cachedSizeCg * -1457112825 == 65535) {
					this.cachedSizeCg = 196746057;
				}
			}

			// Present from layout 0 on; 65535 becomes -1 in encoded form, which also matches the
			// constructor default when the field is absent.
			if (flag0 >= 0) {
				this.bwAlt = buffer.readUnsignedShort((byte) 17) * -1362018527;
				if (65535 == this.bwAlt * -121961247) {
					this.bwAlt = 1362018527;
				}
			}

			// Built after the optional shorts because extraIndex must be known; it stays -1 when
			// the packet type is 0.
			this.parameterMap = new PacketFlags(typeInfo, extraIndex);
			// Keyed properties, present from layout 0 on. First comes a count of entries with a
			// 24-bit key and a 32-bit int, then a count of entries with a 24-bit key and a string.
			// getParamInt and getParamString look them up in nodes, which the first entry creates
			// with 16 buckets, as setParamInt does.
			if (flag0 >= 0) {
				int childCountA = buffer.readUnsignedByte((byte) -23);
				// An existing table is reused, so entries already present are kept and the wire
				// entries are added alongside them.
				if (childCountA > 0 && null == this.nodes) {
					this.nodes = new EntryTable(16);
				}

				for (int ci = 0; ci < childCountA; ci++) {
					int childKey = buffer.readMediumBE(-1787385402);
					int childValue = buffer.readIntBE((byte) 6);
					this.nodes.addNode(new IntProperty(childValue), childKey);
				}

				int childCountB = buffer.readUnsignedByte((byte) -84);
				if (childCountB > 0 && null == this.nodes) {
					this.nodes = new EntryTable(16);
				}

				for (int ci = 0; ci < childCountB; ci++) {
					int childKey = buffer.readMediumBE(-1552108509);
					String childString = buffer.readCStringChecked2((short) 28643);
					this.nodes.addNode(new ObjectHolder(childString), childKey);
				}
			}

			// Object arrays follow in wire order: 20 of them, or 21 from layout 0 on with
			// releaseHook. Five int arrays come after. A zero count leaves a field null.
			this.dropHook = readObjectArray(buffer, -1629565650);
			this.loadHook = readObjectArray(buffer, -1629565650);
			this.keyHook = readObjectArray(buffer, -1629565650);
			this.mouseOverHook = readObjectArray(buffer, -1629565650);
			this.mouseLeaveHook = readObjectArray(buffer, -1629565650);
			this.pressHook = readObjectArray(buffer, -1629565650);
			this.holdHook = readObjectArray(buffer, -1629565650);
			this.dragHook = readObjectArray(buffer, -1629565650);
			this.varTransmitHook = readObjectArray(buffer, -1629565650);
			this.opHook = readObjectArray(buffer, -1629565650);
			if (flag0 >= 0) {
				this.releaseHook = readObjectArray(buffer, -1629565650);
			}

			this.mouseRepeatHook = readObjectArray(buffer, -1629565650);
			this.timerHook = readObjectArray(buffer, -1629565650);
			this.scrollHook = readObjectArray(buffer, -1629565650);
			this.inventoryTransmitHook = readObjectArray(buffer, -1629565650);
			this.statTransmitHook = readObjectArray(buffer, -1629565650);
			this.clientIntTransmitHook = readObjectArray(buffer, -1629565650);
			this.useOnHook = readObjectArray(buffer, -1629565650);
			this.clientTextTransmitHook = readObjectArray(buffer, -1629565650);
			this.clanVarTransmitHook = readObjectArray(buffer, -1629565650);
			this.cachedObjectsAF2 = readObjectArray(buffer, -1629565650);
			// Trigger lists: each a count byte followed by that many 32-bit ints, null when the
			// count is 0; their changes-seen counters are not touched here.
			this.inventoryTriggers = readIntArray(buffer, -1702482602);
			this.clientTextTriggers = readIntArray(buffer, -1398173744);
			this.statTriggers = readIntArray(buffer, -2121941196);
			this.clientIntTriggers = readIntArray(buffer, -2094493846);
			this.clanVarTriggers = readIntArray(buffer, -1501163783);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.x(").append(')').toString());
		}
	}

	/**
	 * Builds the sprite for a type-5 component from sprite id modelIdBq and caches it in cacheT.
	 * The key adds the read form of modelIdBq, flagBd at bit 35, lightLevelBx shifted to bit 36,
	 * flagBv at bit 38, flagBm at bit 39 and colorBh shifted to bit 40. Example: id 100 and
	 * lightLevelBx 1 with every flag false and colorBh 0 give 2^36 + 100 = 68719476836.
	 */
	public Sprite buildSprite(Actor2 actor, int unusedKey) {
		try {
			// Cleared first so a cache hit also reports a present sprite.
			lastLoadMissing = false;
			long cacheId = ((long) (lightLevelBx * 770139725) << 36) + (modelIdBq * 1057646939 + ((flagBd ? 1L : 0L) << 35))
					+ ((flagBv ? 1L : 0L) << 38) + ((flagBm ? 1L : 0L) << 39) + ((long) (-356100365 * colorBh) << 40);
			Sprite sprite = (Sprite) cacheT.getAndTouch(cacheId);
			if (null != sprite) {
				return sprite;
			}
			// On a cache miss the raw entry comes from env; a null result marks lastLoadMissing
			// and returns without caching anything, so a later call tries the load again.
			Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
			if (canvas == null) {
				lastLoadMissing = true;
				return null;
			}
			// Adjustments run in a fixed order: advance and rewind per flagBv and flagBm, then
			// alpha, bias and limit. Example: lightLevelBx 2 calls setAlpha(2), setBias(1), then
			// setBias(16777215); lightLevelBx 0 with colorBh non-zero calls setAlpha(1) and no
			// setBias.
			if (flagBv) {
				canvas.advance();
			}
			if (flagBm) {
				canvas.rewind();
			}
			if (770139725 * lightLevelBx > 0) {
				canvas.setAlpha(lightLevelBx * 770139725);
			} else if (-356100365 * colorBh != 0) {
				canvas.setAlpha(1);
			}
			if (lightLevelBx * 770139725 >= 1) {
				canvas.setBias(1);
			}
			if (770139725 * lightLevelBx >= 2) {
				canvas.setBias(16777215);
			}
			// The limit forces the top 8 bits on: colorBh 0x102030 gives 0xff102030.
			if (colorBh * -356100365 != 0) {
				canvas.setLimit(0xff000000 | colorBh * -356100365);
			}
			Sprite built = actor.createSpriteFromImage(canvas, true);
			// The size passed to the cache is four bytes per pixel, so a 32 × 32 sprite counts as
			// 4096.
			cacheT.insert(built, cacheId, built.getWidth() * built.getHeight() * 4, -1180042168);
			return built;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.a(").append(')').toString());
		}
	}

	/**
	 * Reads a count byte and that many big-endian ints; a zero count returns null instead of an
	 * empty array, which is why the trigger fields can be null after decoding.
	 */
	int[] readIntArray(ByteBuffer2 buffer, int unusedKey) {
		try {
			int count = buffer.readUnsignedByte((byte) -45);
			if (0 == count) {
				return null;
			}
			int[] values = new int[count];
			for (int vi = 0; vi < count; vi++) {
				values[vi] = buffer.readIntBE((byte) -22);
			}
			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.r(").append(')').toString());
		}
	}

	/**
	 * Slots 0 to 4 only; a slot of 5 or more returns without change and a negative slot is not
	 * accepted by the arrays. Both arrays are allocated together on first use, so unset slots hold
	 * 0.
	 */
	public void setRecolour(int slot, short from, short to) {
		if (slot >= 5) {
			return;
		}
		if (this.recolourSourcesCy == null) {
			this.recolourSourcesCy = new short[5];
			this.recolourSourcesCw = new short[5];
		}
		this.recolourSourcesCy[slot] = from;
		this.recolourSourcesCw[slot] = to;
	}

	/**
	 * Fetches the decoded object for the type-4 id modelFlagDg, passing flagDh through, and sets
	 * lastLoadMissing to whether the result is null.
	 */
	public TextRenderer getEntityModel(ObjectCache2 cache, ObjectDecoder decoder, int unusedKey) {
		try {
			TextRenderer model = (TextRenderer) cache.getDecoded(decoder, modelFlagDg * -215416417, false, flagDh, (byte) -86);
			lastLoadMissing = model == null;
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.b(").append(')').toString());
		}
	}

	/**
	 * Fetches the metrics object for the same id as getEntityModel; lastLoadMissing is true only
	 * when the result is null.
	 */
	public FontMetrics2 getAnimatedModel(ObjectCache2 cache, ObjectDecoder decoder, int unusedKey) {
		try {
			FontMetrics2 metrics = cache.getObjectWithFlags(decoder, -215416417 * modelFlagDg, -1142796808);
			lastLoadMissing = metrics == null;
			return metrics;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.l(").append(')').toString());
		}
	}

	/**
	 * Returns the render model for this component's locTypeBg, or null. Only type 1 is built and
	 * cached here: its key widens with the animator's required flags and with the recolour and
	 * retexture markers, and the cached model is rebuilt when its flags no longer satisfy that
	 * key. The other types delegate to the passed loaders, and each sets lastLoadMissing when its
	 * loader returns null.
	 */
	public RenderModel buildModel(Actor2 actor, int key, ObjectCache3 rasterTarget, ResourceCache resourceCache, CacheIndexLoader alternateStore, ModelLoader2 loginErrorHandler, DefinitionLoader3 definitionLoader3, RenderSource renderSource, ValueReader valueReader, BaseOverlay animator, PlayerAppearance bodyData, byte unusedFlag) {
		try {
			lastLoadMissing = false;
			// Type 0 means no model; lastLoadMissing stays false because nothing was requested.
			if (locTypeBg * 1795407587 == 0) {
				return null;
			}
			if (1 == 1795407587 * locTypeBg && modelGroupBc * -885699141 == -1) {
				return null;
			}
			// Type 1 with a -1 group was already rejected above, so from here modelGroupBc is a
			// real id.
			if (1 == 1795407587 * locTypeBg) {
				int originalKey = key;
				// The requested key keeps the caller's bits and gains whatever the animator needs,
				// so the cached model can be animated without another build.
				if (animator != null) {
					key |= animator.getRequiredFlags(-1998834813);
				}
				// fold the recolour and retexture pairs into the cache key
				long hash = -1L;
				// Each pair feeds four bytes, the high then low byte of the source and then of the
				// target, through a table-driven 64-bit update starting from all ones: hash = hash
				// >>> 8 ^ table[(hash ^ byte) & 0xff]. Changing any pair or slot order changes the
				// key.
				long[] crc = ByteBuffer2.crc64Table;
				if (null != this.recolourSourcesCy) {
					for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
						long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCy[ri] >> 8) & 0xffL)];
						long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCy[ri]) & 0xffL)];
						long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourSourcesCw[ri] >> 8) & 0xffL)];
						hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourSourcesCw[ri]) & 0xffL)];
					}
					// The 0x4000 and 0x8000 bits record that recolour or retexture pairs exist,
					// and they take part in the flag comparison against a cached model.
					key |= 0x4000;
				}
				if (null != this.recolourSourcesCaAlt) {
					for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
						long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCaAlt[ri] >> 8) & 0xffL)];
						long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCaAlt[ri]) & 0xffL)];
						long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourTargetsCa[ri] >> 8) & 0xffL)];
						hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourTargetsCa[ri]) & 0xffL)];
					}
					key |= 0x8000;
				}
				// Key layout: actor id from bit 59, locTypeBg from bit 55, modelGroupBc from bit
				// 38 and the low 38 bits of the hash below. Example: actor id 1, type 1 and group
				// 100 set bit 59, bit 55 and 100 << 38.
				long cacheId = (long) (actor.id * 2051410475) << 59 | (long) (1795407587 * locTypeBg) << 55
						| (long) (-885699141 * modelGroupBc) << 38 | hash & 0x3fffffffffL;
				RenderModel model = (RenderModel) cacheAg.getAndTouch(cacheId);
				// A cached model whose flags differ from key by actor.compareFlags is rebuilt; the
				// rebuild uses combineFlags of the requested and the cached flags, so the
				// replacement carries what both needed.
				if (model == null || actor.compareFlags(model.getFlags(), key) != 0) {
					if (model != null) {
						key = actor.combineFlags(key, model.getFlags());
					}
					ModelData3 modelData = ModelData3.load(GameMode2.network, modelGroupBc * -885699141, 0);
					if (null == modelData) {
						lastLoadMissing = true;
						return null;
					}
					// Model data with formatVersion below 13 is shifted left by 2 before building.
					if (modelData.formatVersion < 13) {
						modelData.shiftLeft(2);
					}
					// The build uses the read form of LevelType.counter, which is why
					// setModelCounter empties cacheAg when the counter changes.
					model = actor.createModel(modelData, key, 469670021 * LevelType.counter, 64, 768);
					if (this.recolourSourcesCy != null) {
						for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
							model.recolor(this.recolourSourcesCy[ri], this.recolourSourcesCw[ri]);
						}
					}
					if (this.recolourSourcesCaAlt != null) {
						for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
							model.retexture(this.recolourSourcesCaAlt[ri], this.recolourTargetsCa[ri]);
						}
					}
					cacheAg.put(model, cacheId);
				}
				// The animator works on the copy returned by model.copy, not on the instance
				// stored in cacheAg.
				if (null != animator) {
					model = model.copy((byte) 1, key, true);
					animator.apply(model, 0, (byte) -67);
				}
				// setFlags takes the key as the caller passed it, not the widened one.
				model.setFlags(originalKey);
				return model;
			}
			// Type 2 asks alternateStore for the entry by modelGroupBc and builds through
			// getModelForLocation with effectHj.
			if (locTypeBg * 1795407587 == 2) {
				RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877).getModelForLocation(actor, key, renderSource, valueReader, animator, this.effectHj, (byte) 22);
				if (null == model) {
					lastLoadMissing = true;
					return null;
				}
				return model;
			}
			if (3 == locTypeBg * 1795407587) {
				// Types 3 and 7 need bodyData; without it they return null and leave
				// lastLoadMissing false.
				if (bodyData == null) {
					return null;
				}
				RenderModel model = bodyData.buildSimpleModel(actor, key, resourceCache, alternateStore, loginErrorHandler, renderSource, valueReader, animator, -517534674);
				if (null == model) {
					lastLoadMissing = true;
					return null;
				}
				return model;
			}
			// Type 4 loads through loginErrorHandler by modelGroupBc and builds with
			// buildModelTimed.
			if (1795407587 * locTypeBg == 4) {
				RenderModel model = loginErrorHandler.loadModel(modelGroupBc * -885699141, (byte) 22).buildModelTimed(actor, key, 10, bodyData, animator, 0, 0, 0, 0, -339250219);
				if (null == model) {
					lastLoadMissing = true;
					return null;
				}
				return model;
			}
			// Type 6 also goes through alternateStore but calls getModel with rasterTarget, with
			// null in three arguments and 0 in another.
			if (6 == 1795407587 * locTypeBg) {
				RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877)
						.getModel(actor, key, rasterTarget, renderSource, valueReader, animator, null, null, null, 0, this.effectHj, 1687434967);
				if (null == model) {
					lastLoadMissing = true;
					return null;
				}
				return model;
			}
			if (7 == 1795407587 * locTypeBg) {
				if (bodyData == null) {
					return null;
				}
				// The group id is split into two 16-bit ids. Example: 0x00030005 passes 3 and 5,
				// followed by the read form of spriteIdBy.
				RenderModel model = bodyData.buildTripleModel(actor, key, resourceCache, definitionLoader3, animator, modelGroupBc * -885699141 >>> 16, -885699141 * modelGroupBc & 0xffff, spriteIdBy * -746785479,
						(byte) 1);
				if (null == model) {
					lastLoadMissing = true;
					return null;
				}
				return model;
			}
			// Any locTypeBg outside 0 to 4, 6 and 7 gives null without marking lastLoadMissing.
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.w(").append(')').toString());
		}
	}

	/**
	 * Each element starts with a kind byte: 0 reads a 32-bit Integer and 1 reads a string; any
	 * other kind leaves that slot null and reads nothing more for it, so the wire must hold only
	 * kinds 0 and 1 to stay aligned. A zero count returns null and leaves hasCachedEn unchanged.
	 */
	Object[] readObjectArray(ByteBuffer2 buffer, int unusedKey) {
		try {
			int count = buffer.readUnsignedByte((byte) 33);
			if (0 == count) {
				return null;
			}
			Object[] values = new Object[count];
			for (int vi = 0; vi < count; vi++) {
				int kind = buffer.readUnsignedByte((byte) 50);
				if (0 == kind) {
					values[vi] = new Integer(buffer.readIntBE((byte) 35));
				} else if (kind == 1) {
					values[vi] = buffer.readString(1560878347);
				}
			}
			this.hasCachedEn = true;
			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.k(").append(')').toString());
		}
	}

	/**
	 * Empties all four caches at once; the clearCaches B to E methods do the same steps.
	 */
	public static void clearCachesStatic() {
		cacheT.reset(176976287);
		cacheAg.reset(176976287);
		cacheD.reset(176976287);
		modelCache.reset(176976287);
	}

	/**
	 * Builds a per-row table of the sprite's opaque span for the sprite id modelIdBq and caches it
	 * in cacheD under the component id. For each row it finds the first and last columns where
	 * lookupPair is non-zero and records the start (plus getFrame()) and width at that row shifted
	 * by getUnits(); the shape from actor.createIndexedSprite is kept with the arrays.
	 */
	public IntervalTable buildOccupancyMap(Actor2 actor, int unusedKey) {
		try {
			// Key: the component id from cacheKeyAl in the high 32 bits and cacheKeyAs in the low
			// 32; the mask keeps a negative cacheKeyAs from filling the high half.
			long cacheId = (long) (cacheKeyAl * 1134545283) << 32 | cacheKeyAs * -1239780273 & 0xffffffffL;
			IntervalTable map = (IntervalTable) cacheD.getAndTouch(cacheId);
			if (map != null) {
				// The table stores the sprite id it was built from; when modelIdBq has changed
				// since, the entry is removed and rebuilt rather than returned.
				if (1057646939 * modelIdBq != map.depth * 1631862791) {
					cacheD.removeByKey(cacheId);
					map = null;
				}
				if (map != null) {
					return map;
				}
			}
			Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
			// A missing sprite returns null without setting lastLoadMissing, unlike buildSprite.
			if (null == canvas) {
				return null;
			}
			int width = canvas.getKey();
			int height = canvas.getRemaining();
			int[] offsets = new int[height];
			int[] spans = new int[height];
			for (int row = 0; row < canvas.getQuality(); row++) {
				int first = 0;
				int last = canvas.getIndex();
				for (int col = 0; col < canvas.getIndex(); col++) {
					// Example: pixels in columns 3 to 7 of a 10-wide row give first 3, last 8 and
					// span 5. A row with no non-zero pixel keeps first 0 and last getIndex(), so
					// it records the full width.
					if (canvas.lookupPair(col, row) != 0) {
						first = col;
						break;
					}
				}
				for (int col = canvas.getIndex() - 1; col >= first; col--) {
					if (canvas.lookupPair(col, row) != 0) {
						last = col + 1;
						break;
					}
				}
				// Rows are shifted by getUnits() and columns by getFrame(). row + getUnits() must
				// stay below getRemaining(), the length of both arrays.
				offsets[row + canvas.getUnits()] = first + canvas.getFrame();
				spans[row + canvas.getUnits()] = last - first;
			}
			ClientUtils shape = actor.createIndexedSprite(width, height, offsets, spans);
			// A null shape returns null and caches nothing, so the next call scans the sprite
			// again.
			if (shape == null) {
				return null;
			}
			IntervalTable built = new IntervalTable(width, height, spans, offsets, shape, modelIdBq * 1057646939);
			cacheD.put(built, cacheId);
			return built;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.y(").append(')').toString());
		}
	}

	/**
	 * Same steps as clearCachedArrays without the exception wrapper; resetStateB and resetStateC
	 * match it.
	 */
	public void resetState() {
		this.dropHook = null;
		this.timerHook = null;
		this.scrollHook = null;
		this.inventoryTransmitHook = null;
		this.statTransmitHook = null;
		this.loadHook = null;
		this.mouseRepeatHook = null;
		this.keyHook = null;
		this.clientIntTransmitHook = null;
		this.useOnHook = null;
		this.mouseLeaveHook = null;
		this.mouseOverHook = null;
		this.pressHook = null;
		this.inventoryTriggers = null;
		this.inventoryChangesSeen = 0;
		this.holdHook = null;
		this.clientTextTriggers = null;
		this.clientTextChangesSeen = 0;
		this.dragHook = null;
		this.statTriggers = null;
		this.statChangesSeen = 0;
		this.clanVarTransmitHook = null;
		this.clientIntTriggers = null;
		this.clientIntChangesSeen = 0;
		this.cachedObjectsAF2 = null;
		this.clanVarTriggers = null;
		this.clanVarChangesSeen = 0;
		this.cachedObjectsV = null;
		this.varTriggers = null;
		this.varChangesSeen = 0;
		this.varTransmitHook = null;
		this.opHook = null;
		this.releaseHook = null;
		this.clientTextTransmitHook = null;
		this.cachedObjectsAF = null;
		this.cachedObjectsD = null;
		this.cachedObjectsW = null;
		this.cachedObjectsX = null;
		this.cachedObjectsI = null;
		this.cachedObjectsY = null;
		this.cachedObjectsAB = null;
		this.cachedObjectsZ = null;
		this.cachedObjectsAA = null;
		this.cachedObjectsAC = null;
		this.cachedObjectsAD = null;
		this.cachedObjectsAE = null;
		this.cachedValueGw = -1388776989;
	}

	/**
	 * Grows intParams to key + 1 when needed, copies the old values and fills the new gap below
	 * key with -1, then stores value. Example: length 2 and key 5 give [a, b, -1, -1, -1, value].
	 * When intParams was null the gap is left at 0, so key 3 gives [0, 0, 0, value].
	 */
	public void setParam(int key, int value, byte unusedFlag) {
		try {
			if (null == this.intParams || this.intParams.length <= key) {
				int[] grown = new int[1 + key];
				if (null != this.intParams) {
					for (int ci = 0; ci < this.intParams.length; ci++) {
						grown[ci] = this.intParams[ci];
					}
					for (int fill = this.intParams.length; fill < key; fill++) {
						grown[fill] = -1;
					}
				}
				this.intParams = grown;
			}
			this.intParams[key] = value;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.d(").append(')').toString());
		}
	}

	/**
	 * Applies the transform, then forwards the model's sounds and chains to a listener: a new one
	 * is acquired only when none exists or the current one is paused and there is something to
	 * play. An existing listener is still updated when both arrays are null.
	 */
	public void attachModel(Actor2 actor, RenderModel model, Transform3 transform, int key, int unusedKey) {
		try {
			model.applyTransform(transform);
			SoundParams[] effects = model.getSounds();
			ChainNode[] emitters = model.getChains();
			if ((this.renderer == null || this.renderer.paused) && (effects != null || null != emitters)) {
				this.renderer = Listener3.acquire(key, false);
			}
			if (this.renderer != null) {
				this.renderer.updateAll(actor, key, effects, emitters, false);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.z(").append(')').toString());
		}
	}

	/**
	 * Returns the read form of the stored IntProperty value, or fallback when the table or key is
	 * absent. A key holding a string entry fails the cast and is rethrown wrapped.
	 */
	public int getParamInt(int key, int fallback, int unusedFlag) {
		try {
			if (this.nodes == null) {
				return fallback;
			}
			IntProperty prop = (IntProperty) this.nodes.findNode(key);
			if (prop == null) {
				return fallback;
			}
			return -151387069 * prop.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.ag(").append(')').toString());
		}
	}

	/**
	 * Returns the string stored under key, or fallback; a key holding an int entry fails the cast
	 * and is rethrown wrapped.
	 */
	public String getParamString(int key, String fallback, int unusedFlag) {
		try {
			if (this.nodes == null) {
				return fallback;
			}
			ObjectHolder holder = (ObjectHolder) this.nodes.findNode(key);
			if (null == holder) {
				return fallback;
			}
			return (String) holder.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.ac(").append(')').toString());
		}
	}

	/**
	 * Creates nodes with 16 passed to EntryTable on first use. An existing entry is updated in place
	 * rather than replaced, unlike setParamString.
	 */
	public void setParamInt(int key, int value, int unusedFlag) {
		try {
			if (null == this.nodes) {
				this.nodes = new EntryTable(16);
				this.nodes.addNode(new IntProperty(value), key);
				return;
			}
			IntProperty prop = (IntProperty) this.nodes.findNode(key);
			if (prop == null) {
				this.nodes.addNode(new IntProperty(value), key);
			} else {
				// The existing node is written in encoded form here, while the add paths pass the
				// plain value to the IntProperty constructor.
				prop.value = -1420334997 * value;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.ak(").append(')').toString());
		}
	}

	/**
	 * Replaces rather than updates: an existing holder for the key is unlinked and a new one
	 * added, so the table never keeps two strings under one key from this path.
	 */
	public void setParamString(int key, String value, int unusedFlag) {
		try {
			if (null == this.nodes) {
				this.nodes = new EntryTable(16);
				this.nodes.addNode(new ObjectHolder(value), key);
				return;
			}
			ObjectHolder holder = (ObjectHolder) this.nodes.findNode(key);
			if (null != holder) {
				holder.unlink((byte) 8);
			}
			this.nodes.addNode(new ObjectHolder(value), key);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.ay(").append(')').toString());
		}
	}

	/**
	 * Removes whichever kind of node holds the key; a missing table or key is a no-op.
	 */
	public void removeParam(int key, byte unusedFlag) {
		try {
			if (null != this.nodes) {
				Node2 node = this.nodes.findNode(key);
				if (node != null) {
					node.unlink((byte) 8);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.ae(").append(')').toString());
		}
	}

	/**
	 * Grows stringParams to slot + 1 when needed, copying old entries; the new slots between the
	 * old length and slot stay null. Example: length 1 and slot 3 give [old, null, null, value].
	 */
	public void setActionString(int slot, String value, int unusedFlag) {
		try {
			if (null == this.stringParams || this.stringParams.length <= slot) {
				String[] grown = new String[slot + 1];
				if (null != this.stringParams) {
					for (int ci = 0; ci < this.stringParams.length; ci++) {
						grown[ci] = this.stringParams[ci];
					}
				}
				this.stringParams = grown;
			}
			this.stringParams[slot] = value;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.t(").append(')').toString());
		}
	}

	/**
	 * Same slot rule and arrays as setRecolour; a slot of 5 or more is dropped.
	 */
	public void setRecolourB(int slot, short from, short to, int unusedFlag) {
		try {
			if (slot >= 5) {
				return;
			}
			if (this.recolourSourcesCy == null) {
				this.recolourSourcesCy = new short[5];
				this.recolourSourcesCw = new short[5];
			}
			this.recolourSourcesCy[slot] = from;
			this.recolourSourcesCw[slot] = to;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.al(").append(')').toString());
		}
	}

	/**
	 * Reads the same layout, in the same order, as decodeFull, without the exception wrapper;
	 * decodeV2 also matches it, so a change to the wire order belongs in all three decoders.
	 */
	void decodeCompact(ByteBuffer2 buffer) {
		// 255 again means layout -1; every later layout test in this method uses this local value.
		int flag0 = buffer.readUnsignedByte((byte) -54);
		if (255 == flag0) {
			flag0 = -1;
		}

		this.componentType = buffer.readUnsignedByte((byte) -53) * 1478112855;
		if (0 != (1536759143 * this.componentType & 0x80)) {
			this.componentType = 1478112855 * (1536759143 * this.componentType & 0x7f);
			this.sourceName = buffer.readString(1560878347);
		}

		this.widthScale = buffer.readUnsignedShort((byte) 9) * -913973671;
		this.typeCode = buffer.readShortSignedC(1608292127) * 217538825;
		this.sizeAm = buffer.readShortSignedC(1608292127) * 1778164535;
		this.offsetX = buffer.readUnsignedShort((byte) 10) * 755874897;
		this.heightOffset = buffer.readUnsignedShort((byte) 20) * -2094571277;
		this.rotationByte = buffer.readByte(-906184569);
		this.textureFlagC = buffer.readByte(-960686220);
		this.textureFlagB = buffer.readByte(-1789122220);
		this.textureFlagAu = buffer.readByte(1762068009);
		this.blockingMask = buffer.readUnsignedShort((byte) 63) * 1087502817;
		if (this.blockingMask * 1319897633 == 65535) {
			this.blockingMask = -1087502817;
		} else {
			// Keeps the group half of cacheKeyAl, so cacheKeyAl must be set before this decoder
			// runs for the mask to carry the right group.
			this.blockingMask = ((1134545283 * this.cacheKeyAl & ~0xffff) + 1319897633 * this.blockingMask) * 1087502817;
		}

		int flagBits = buffer.readUnsignedByte((byte) -101);
		this.hasBlockingFlag = (flagBits & 1) != 0;
		if (flag0 >= 0) {
			this.ignoresPathing = (flagBits & 2) != 0;
		}

		if (1536759143 * this.componentType == 0) {
			this.animationBn = buffer.readUnsignedShort((byte) 61) * -1039985255;
			this.animationBl = buffer.readUnsignedShort((byte) 27) * 681805979;
			if (flag0 < 0) {
				this.ignoresPathing = buffer.readUnsignedByte((byte) 9) == 1;
			}
		}

		if (5 == this.componentType * 1536759143) {
			this.modelIdBq = buffer.readIntBE((byte) -52) * 272604883;
			this.tintBz = buffer.readUnsignedShort((byte) 47) * 254575959;
			int bits2 = buffer.readUnsignedByte((byte) -1);
			this.flagBr = 0 != (bits2 & 1);
			this.flagBd = (bits2 & 2) != 0;
			this.cachedValueAb = buffer.readUnsignedByte((byte) -4) * -1616234703;
			this.lightLevelBx = buffer.readUnsignedByte((byte) 53) * 2080916101;
			this.colorBh = buffer.readIntBE((byte) -12) * 605532731;
			this.flagBv = buffer.readUnsignedByte((byte) -36) == 1;
			this.flagBm = buffer.readUnsignedByte((byte) 73) == 1;
			this.sizeBw = buffer.readIntBE((byte) 10) * -1852546657;
			if (flag0 >= 3) {
				this.castsLightBf = buffer.readUnsignedByte((byte) 54) == 1;
			}
		}

		if (6 == 1536759143 * this.componentType) {
			this.locTypeBg = 683243211;
			this.modelGroupBc = buffer.readSmartOrMinusOne((byte) 3) * 1550741363;
			int bits2 = buffer.readUnsignedByte((byte) -99);
			// Bit 0 wins over bit 1: when both are set only the six-value block is read and
			// cachedValueCo keeps its old value.
			int hasLayer = (bits2 & 1) == 1 ? 1 : 0;
			this.flagBi = 2 == (bits2 & 2);
			this.orthographic = (bits2 & 4) == 4;
			this.disableDepth = 8 == (bits2 & 8);
			if (hasLayer != 0) {
				this.cachedValueCl = buffer.readShortSignedC(1608292127) * 1611549533;
				this.cachedValueCk = buffer.readShortSignedC(1608292127) * 1536451201;
				this.cachedValueCu = buffer.readUnsignedShort((byte) 97) * 475481233;
				this.cachedValueCh = buffer.readUnsignedShort((byte) 58) * 982376969;
				this.cachedValueCg = buffer.readUnsignedShort((byte) 33) * -1248231649;
				this.cachedValueCi = buffer.readUnsignedShort((byte) 25) * 675135657;
			} else if (this.flagBi) {
				this.cachedValueCl = buffer.readShortSignedC(1608292127) * 1611549533;
				this.cachedValueCk = buffer.readShortSignedC(1608292127) * 1536451201;
				this.cachedValueCo = buffer.readShortSignedC(1608292127) * 1580557101;
				this.cachedValueCu = buffer.readUnsignedShort((byte) 73) * 475481233;
				this.cachedValueCh = buffer.readUnsignedShort((byte) 6) * 982376969;
				this.cachedValueCg = buffer.readUnsignedShort((byte) 50) * -1248231649;
				this.cachedValueCi = buffer.readShortSignedC(1608292127) * 675135657;
			}

			this.colorIndex = buffer.readSmartOrMinusOne((byte) 3) * -2106511419;
			if (0 != this.rotationByte) {
				this.cachedValueCe = buffer.readUnsignedShort((byte) 105) * -572176161;
			}

			if (this.textureFlagC != 0) {
				this.cachedValueCf = buffer.readUnsignedShort((byte) 36) * -896150835;
			}
		}

		if (4 == 1536759143 * this.componentType) {
			this.modelFlagDg = buffer.readSmartOrMinusOne((byte) 3) * 70900319;
			if (flag0 >= 2) {
				this.flagDh = buffer.readUnsignedByte((byte) -100) == 1;
			}

			this.actionText = buffer.readString(1560878347);
			this.countDn = buffer.readUnsignedByte((byte) -13) * 1006679881;
			this.wallOffset = buffer.readUnsignedByte((byte) -95) * -1623830615;
			this.heightDz = buffer.readUnsignedByte((byte) 53) * -2031331789;
			this.flagDe = buffer.readUnsignedByte((byte) -58) == 1;
			this.sizeBw = buffer.readIntBE((byte) 53) * -1852546657;
			this.cachedValueAb = buffer.readUnsignedByte((byte) 67) * -1616234703;
			if (flag0 >= 0) {
				this.wallHeight = buffer.readUnsignedByte((byte) 31) * 1479950447;
			}
		}

		if (this.componentType * 1536759143 == 3) {
			this.sizeBw = buffer.readIntBE((byte) -2) * -1852546657;
			this.flagBb = buffer.readUnsignedByte((byte) 87) == 1;
			this.cachedValueAb = buffer.readUnsignedByte((byte) 44) * -1616234703;
		}

		if (1536759143 * this.componentType == 9) {
			this.renderPriorityBe = buffer.readUnsignedByte((byte) 39) * 1145599643;
			this.sizeBw = buffer.readIntBE((byte) 50) * -1852546657;
			this.flagBp = buffer.readUnsignedByte((byte) 18) == 1;
		}

		int typeInfo = buffer.readMediumBE(-2097801260);
		int count2 = buffer.readUnsignedByte((byte) 91);
		if (0 != count2) {
			this.textureDataDu = new byte[11][];
			this.textureDataDb = new byte[11][];
			this.textureIdsDw = new int[11];
			this.valueArrayDv = new int[11];

			// Slot is the header's high nibble minus one, so a header byte of 0x10 fills slot 0;
			// the following byte completes the 12-bit id.
			for (; 0 != count2; count2 = buffer.readUnsignedByte((byte) 15)) {
				int slot = (count2 >> 4) - 1;
				int textureId = (count2 << 8 | buffer.readUnsignedByte((byte) 32)) & 0xfff;
				if (textureId == 4095) {
					textureId = -1;
				}

				byte first = buffer.readByte(976322714);
				if (0 != first) {
					this.hasTextureDp = true;
				}

				byte second = buffer.readByte(-1609949150);
				this.textureIdsDw[slot] = textureId;
				this.textureDataDu[slot] = new byte[] {first};
				this.textureDataDb[slot] = new byte[] {second};
			}
		}

		this.infoText = buffer.readString(1560878347);
		int packedCounts = buffer.readUnsignedByte((byte) -22);
		int stringCount = packedCounts & 0xf;
		int intCount = packedCounts >> 4;
		if (stringCount > 0) {
			this.stringParams = new String[stringCount];

			for (int si = 0; si < stringCount; si++) {
				this.stringParams[si] = buffer.readString(1560878347);
			}
		}

		if (intCount > 0) {
			int lastIndex = buffer.readUnsignedByte((byte) 68);
			// Sized by the index byte, not by the int count, so a single entry at index 9 gives a
			// ten-element array of -1 with one value.
			this.intParams = new int[lastIndex + 1];

			for (int ii = 0; ii < this.intParams.length; ii++) {
				this.intParams[ii] = -1;
			}

			this.intParams[lastIndex] = buffer.readUnsignedShort((byte) 115);
		}

		if (intCount > 1) {
			int lastIndex = buffer.readUnsignedByte((byte) -32);
			this.intParams[lastIndex] = buffer.readUnsignedShort((byte) 22);
		}

		this.extraName = buffer.readString(1560878347);
		if (this.extraName.equals("")) {
			this.extraName = null;
		}

		this.cachedValueEi = buffer.readUnsignedByte((byte) 15) * 924783417;
		this.sizeEz = buffer.readUnsignedByte((byte) -34) * -164084755;
		this.priorityLevel = buffer.readUnsignedByte((byte) 87) * 988821255;
		this.displayName = buffer.readString(1560878347);
		int extraIndex = -1;
		if (PacketFlags.getPacketType(typeInfo) != 0) {
			extraIndex = buffer.readUnsignedShort((byte) 86);
			if (65535 == extraIndex) {
				extraIndex = -1;
			}

			this.sizeAq = buffer.readUnsignedShort((byte) 106) * 330331513;
			if (65535 == -1619729207 * this.sizeAq) {
				this.sizeAq = -330331513;
			}

			this.cachedSizeCg = buffer.readUnsignedShort((byte) 90) * -196746057;
			if (this.cachedSizeCg * -1457112825 == 65535) {
				this.cachedSizeCg = 196746057;
			}
		}

		if (flag0 >= 0) {
			this.bwAlt = buffer.readUnsignedShort((byte) 84) * -1362018527;
			if (65535 == this.bwAlt * -121961247) {
				this.bwAlt = 1362018527;
			}
		}

		// From layout 0 on, the keyed properties follow here; the int entries come before the
		// string entries.
		this.parameterMap = new PacketFlags(typeInfo, extraIndex);
		if (flag0 >= 0) {
			int childCountA = buffer.readUnsignedByte((byte) -93);
			if (childCountA > 0 && null == this.nodes) {
				this.nodes = new EntryTable(16);
			}

			for (int ci = 0; ci < childCountA; ci++) {
				int childKey = buffer.readMediumBE(-1265163063);
				int childValue = buffer.readIntBE((byte) 77);
				this.nodes.addNode(new IntProperty(childValue), childKey);
			}

			int childCountB = buffer.readUnsignedByte((byte) 35);
			if (childCountB > 0 && null == this.nodes) {
				this.nodes = new EntryTable(16);
			}

			for (int ci = 0; ci < childCountB; ci++) {
				int childKey = buffer.readMediumBE(-1934719248);
				String childString = buffer.readCStringChecked2((short) 4500);
				this.nodes.addNode(new ObjectHolder(childString), childKey);
			}
		}

		this.dropHook = readObjectArray(buffer, -1629565650);
		this.loadHook = readObjectArray(buffer, -1629565650);
		this.keyHook = readObjectArray(buffer, -1629565650);
		this.mouseOverHook = readObjectArray(buffer, -1629565650);
		this.mouseLeaveHook = readObjectArray(buffer, -1629565650);
		this.pressHook = readObjectArray(buffer, -1629565650);
		this.holdHook = readObjectArray(buffer, -1629565650);
		this.dragHook = readObjectArray(buffer, -1629565650);
		this.varTransmitHook = readObjectArray(buffer, -1629565650);
		this.opHook = readObjectArray(buffer, -1629565650);
		// releaseHook sits between opHook and mouseRepeatHook only in layout 0 and up; in layout
		// -1 it keeps its previous value.
		if (flag0 >= 0) {
			this.releaseHook = readObjectArray(buffer, -1629565650);
		}

		this.mouseRepeatHook = readObjectArray(buffer, -1629565650);
		this.timerHook = readObjectArray(buffer, -1629565650);
		this.scrollHook = readObjectArray(buffer, -1629565650);
		this.inventoryTransmitHook = readObjectArray(buffer, -1629565650);
		this.statTransmitHook = readObjectArray(buffer, -1629565650);
		this.clientIntTransmitHook = readObjectArray(buffer, -1629565650);
		this.useOnHook = readObjectArray(buffer, -1629565650);
		this.clientTextTransmitHook = readObjectArray(buffer, -1629565650);
		this.clanVarTransmitHook = readObjectArray(buffer, -1629565650);
		this.cachedObjectsAF2 = readObjectArray(buffer, -1629565650);
		this.inventoryTriggers = readIntArray(buffer, -1745713591);
		this.clientTextTriggers = readIntArray(buffer, -1338105666);
		this.statTriggers = readIntArray(buffer, -1309664415);
		this.clientIntTriggers = readIntArray(buffer, -2005585241);
		this.clanVarTriggers = readIntArray(buffer, -1723002899);
	}

	/**
	 * Installs the three archive handles, then sizes ScriptOpHandler.sectors and
	 * ObjectCache2.dirtyFlags to the renderer's group count. Must run before any group lookup, and
	 * calling it again replaces both arrays, dropping every loaded group and flag.
	 */
	public static void initGlobals(ComponentEnv renderer, ComponentEnv network, ComponentEnv envSource, ComponentEnv unusedSource) {
		GraphicsHelper.renderer = renderer;
		GameMode2.network = network;
		env = envSource;
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1480360861)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-2079230114)];
	}

	public static void initGlobalsB(ComponentEnv renderer, ComponentEnv network, ComponentEnv envSource, ComponentEnv unusedSource) {
		GraphicsHelper.renderer = renderer;
		GameMode2.network = network;
		env = envSource;
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1283714984)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1884759163)];
	}

	/**
	 * Same slot rule as setRecolour but for the retexture pair arrays; a slot of 5 or more is
	 * dropped.
	 */
	public void setTexture(int slot, short from, short to, byte unusedFlag) {
		try {
			if (slot >= 5) {
				return;
			}
			if (null == this.recolourSourcesCaAlt) {
				this.recolourSourcesCaAlt = new short[5];
				this.recolourTargetsCa = new short[5];
			}
			this.recolourSourcesCaAlt[slot] = from;
			this.recolourTargetsCa[slot] = to;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.as(").append(')').toString());
		}
	}

	/**
	 * Same steps and cache key as buildOccupancyMap, without the exception wrapper.
	 */
	public IntervalTable buildOccupancyMapB(Actor2 actor) {
		long cacheId = (long) (cacheKeyAl * 1134545283) << 32 | cacheKeyAs * -1239780273 & 0xffffffffL;
		IntervalTable map = (IntervalTable) cacheD.getAndTouch(cacheId);
		if (map != null) {
			if (1057646939 * modelIdBq != map.depth * 1631862791) {
				cacheD.removeByKey(cacheId);
				map = null;
			}
			if (map != null) {
				return map;
			}
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (null == canvas) {
			return null;
		}
		int width = canvas.getKey();
		int height = canvas.getRemaining();
		int[] offsets = new int[height];
		int[] spans = new int[height];
		for (int row = 0; row < canvas.getQuality(); row++) {
			int first = 0;
			int last = canvas.getIndex();
			for (int col = 0; col < canvas.getIndex(); col++) {
				if (canvas.lookupPair(col, row) != 0) {
					first = col;
					break;
				}
			}
			for (int col = canvas.getIndex() - 1; col >= first; col--) {
				if (canvas.lookupPair(col, row) != 0) {
					last = col + 1;
					break;
				}
			}
			offsets[row + canvas.getUnits()] = first + canvas.getFrame();
			spans[row + canvas.getUnits()] = last - first;
		}
		ClientUtils shape = actor.createIndexedSprite(width, height, offsets, spans);
		if (shape == null) {
			return null;
		}
		IntervalTable built = new IntervalTable(width, height, spans, offsets, shape, modelIdBq * 1057646939);
		cacheD.put(built, cacheId);
		return built;
	}

	/**
	 * Splits key into group (bits 16 and up) and index; returns the loaded entry, or asks
	 * DefinitionLoader.loadModel to load the group first. Example: key 0x00050003 is group 5,
	 * entry 3. When the group cannot be loaded the result is null. The B to D variants follow the
	 * same steps.
	 */
	public static ComponentFrame getLocDefinition(int key) {
		int group = key >> 16;
		if (ScriptOpHandler.sectors[group] != null && ScriptOpHandler.sectors[group].findEntry(key, (byte) -119) != null || DefinitionLoader.loadModel(group, null, -920820988)) {
			return ScriptOpHandler.sectors[group].findEntry(key, (byte) -14);
		}
		return null;
	}

	public static ComponentFrame getLocDefinitionB(int key) {
		int group = key >> 16;
		if (ScriptOpHandler.sectors[group] != null && ScriptOpHandler.sectors[group].findEntry(key, (byte) -128) != null || DefinitionLoader.loadModel(group, null, -131614682)) {
			return ScriptOpHandler.sectors[group].findEntry(key, (byte) -20);
		}
		return null;
	}

	public static ComponentFrame getLocDefinitionC(int key) {
		int group = key >> 16;
		if (ScriptOpHandler.sectors[group] != null && ScriptOpHandler.sectors[group].findEntry(key, (byte) -30) != null || DefinitionLoader.loadModel(group, null, -624293275)) {
			return ScriptOpHandler.sectors[group].findEntry(key, (byte) -99);
		}
		return null;
	}

	public static ComponentFrame getLocDefinitionD(int key) {
		int group = key >> 16;
		if (ScriptOpHandler.sectors[group] != null && ScriptOpHandler.sectors[group].findEntry(key, (byte) -23) != null || DefinitionLoader.loadModel(group, null, -2054644185)) {
			return ScriptOpHandler.sectors[group].findEntry(key, (byte) -74);
		}
		return null;
	}

	/**
	 * Returns the loaded FrameContext for the key's group, or null when that group is not loaded;
	 * the lower 16 bits of key are ignored.
	 */
	public static FrameContext getCacheGroup(int key) {
		return ScriptOpHandler.sectors[key >> 16];
	}

	/**
	 * Third decoder with the same layout and order as decodeFull; the layout byte, type bit 7 and
	 * per-type blocks behave exactly as described there.
	 */
	void decodeV2(ByteBuffer2 buffer) {
		int flag0 = buffer.readUnsignedByte((byte) -47);
		if (255 == flag0) {
			flag0 = -1;
		}

		this.componentType = buffer.readUnsignedByte((byte) 42) * 1478112855;
		if (0 != (1536759143 * this.componentType & 0x80)) {
			this.componentType = 1478112855 * (1536759143 * this.componentType & 0x7f);
			this.sourceName = buffer.readString(1560878347);
		}

		this.widthScale = buffer.readUnsignedShort((byte) 40) * -913973671;
		this.typeCode = buffer.readShortSignedC(1608292127) * 217538825;
		this.sizeAm = buffer.readShortSignedC(1608292127) * 1778164535;
		this.offsetX = buffer.readUnsignedShort((byte) 21) * 755874897;
		this.heightOffset = buffer.readUnsignedShort((byte) 10) * -2094571277;
		this.rotationByte = buffer.readByte(1248520894);
		this.textureFlagC = buffer.readByte(-1062138933);
		this.textureFlagB = buffer.readByte(1399580342);
		this.textureFlagAu = buffer.readByte(-1754653145);
		this.blockingMask = buffer.readUnsignedShort((byte) 111) * 1087502817;
		if (this.blockingMask * 1319897633 == 65535) {
			this.blockingMask = -1087502817;
		} else {
			this.blockingMask = ((1134545283 * this.cacheKeyAl & ~0xffff) + 1319897633 * this.blockingMask) * 1087502817;
		}

		int flagBits = buffer.readUnsignedByte((byte) -73);
		this.hasBlockingFlag = (flagBits & 1) != 0;
		if (flag0 >= 0) {
			this.ignoresPathing = (flagBits & 2) != 0;
		}

		if (1536759143 * this.componentType == 0) {
			this.animationBn = buffer.readUnsignedShort((byte) 93) * -1039985255;
			this.animationBl = buffer.readUnsignedShort((byte) 93) * 681805979;
			if (flag0 < 0) {
				this.ignoresPathing = buffer.readUnsignedByte((byte) -79) == 1;
			}
		}

		if (5 == this.componentType * 1536759143) {
			this.modelIdBq = buffer.readIntBE((byte) 73) * 272604883;
			this.tintBz = buffer.readUnsignedShort((byte) 28) * 254575959;
			int bits2 = buffer.readUnsignedByte((byte) -18);
			this.flagBr = 0 != (bits2 & 1);
			this.flagBd = (bits2 & 2) != 0;
			this.cachedValueAb = buffer.readUnsignedByte((byte) -10) * -1616234703;
			this.lightLevelBx = buffer.readUnsignedByte((byte) 72) * 2080916101;
			this.colorBh = buffer.readIntBE((byte) -10) * 605532731;
			this.flagBv = buffer.readUnsignedByte((byte) 14) == 1;
			this.flagBm = buffer.readUnsignedByte((byte) 4) == 1;
			this.sizeBw = buffer.readIntBE((byte) -74) * -1852546657;
			if (flag0 >= 3) {
				this.castsLightBf = buffer.readUnsignedByte((byte) 48) == 1;
			}
		}

		if (6 == 1536759143 * this.componentType) {
			this.locTypeBg = 683243211;
			this.modelGroupBc = buffer.readSmartOrMinusOne((byte) 3) * 1550741363;
			int bits2 = buffer.readUnsignedByte((byte) 17);
			int hasLayer = (bits2 & 1) == 1 ? 1 : 0;
			this.flagBi = 2 == (bits2 & 2);
			this.orthographic = (bits2 & 4) == 4;
			this.disableDepth = 8 == (bits2 & 8);
			if (hasLayer != 0) {
				this.cachedValueCl = buffer.readShortSignedC(1608292127) * 1611549533;
				this.cachedValueCk = buffer.readShortSignedC(1608292127) * 1536451201;
				this.cachedValueCu = buffer.readUnsignedShort((byte) 119) * 475481233;
				this.cachedValueCh = buffer.readUnsignedShort((byte) 120) * 982376969;
				this.cachedValueCg = buffer.readUnsignedShort((byte) 50) * -1248231649;
				this.cachedValueCi = buffer.readUnsignedShort((byte) 48) * 675135657;
			} else if (this.flagBi) {
				this.cachedValueCl = buffer.readShortSignedC(1608292127) * 1611549533;
				this.cachedValueCk = buffer.readShortSignedC(1608292127) * 1536451201;
				this.cachedValueCo = buffer.readShortSignedC(1608292127) * 1580557101;
				this.cachedValueCu = buffer.readUnsignedShort((byte) 78) * 475481233;
				this.cachedValueCh = buffer.readUnsignedShort((byte) 14) * 982376969;
				this.cachedValueCg = buffer.readUnsignedShort((byte) 29) * -1248231649;
				this.cachedValueCi = buffer.readShortSignedC(1608292127) * 675135657;
			}

			this.colorIndex = buffer.readSmartOrMinusOne((byte) 3) * -2106511419;
			if (0 != this.rotationByte) {
				this.cachedValueCe = buffer.readUnsignedShort((byte) 92) * -572176161;
			}

			if (this.textureFlagC != 0) {
				this.cachedValueCf = buffer.readUnsignedShort((byte) 86) * -896150835;
			}
		}

		if (4 == 1536759143 * this.componentType) {
			this.modelFlagDg = buffer.readSmartOrMinusOne((byte) 3) * 70900319;
			if (flag0 >= 2) {
				this.flagDh = buffer.readUnsignedByte((byte) 71) == 1;
			}

			this.actionText = buffer.readString(1560878347);
			this.countDn = buffer.readUnsignedByte((byte) 54) * 1006679881;
			this.wallOffset = buffer.readUnsignedByte((byte) -64) * -1623830615;
			this.heightDz = buffer.readUnsignedByte((byte) -4) * -2031331789;
			this.flagDe = buffer.readUnsignedByte((byte) 65) == 1;
			this.sizeBw = buffer.readIntBE((byte) 84) * -1852546657;
			this.cachedValueAb = buffer.readUnsignedByte((byte) 54) * -1616234703;
			if (flag0 >= 0) {
				this.wallHeight = buffer.readUnsignedByte((byte) -61) * 1479950447;
			}
		}

		if (this.componentType * 1536759143 == 3) {
			this.sizeBw = buffer.readIntBE((byte) -115) * -1852546657;
			this.flagBb = buffer.readUnsignedByte((byte) 56) == 1;
			this.cachedValueAb = buffer.readUnsignedByte((byte) -59) * -1616234703;
		}

		if (1536759143 * this.componentType == 9) {
			this.renderPriorityBe = buffer.readUnsignedByte((byte) 97) * 1145599643;
			this.sizeBw = buffer.readIntBE((byte) 22) * -1852546657;
			this.flagBp = buffer.readUnsignedByte((byte) 8) == 1;
		}

		int typeInfo = buffer.readMediumBE(-1695409389);
		int count2 = buffer.readUnsignedByte((byte) 76);
		// A zero first header byte means no texture slots, and the four arrays stay as they were.
		if (0 != count2) {
			this.textureDataDu = new byte[11][];
			this.textureDataDb = new byte[11][];
			this.textureIdsDw = new int[11];
			this.valueArrayDv = new int[11];

			for (; 0 != count2; count2 = buffer.readUnsignedByte((byte) -16)) {
				int slot = (count2 >> 4) - 1;
				int textureId = (count2 << 8 | buffer.readUnsignedByte((byte) -106)) & 0xfff;
				if (textureId == 4095) {
					textureId = -1;
				}

				byte first = buffer.readByte(-374880736);
				if (0 != first) {
					this.hasTextureDp = true;
				}

				byte second = buffer.readByte(318755674);
				this.textureIdsDw[slot] = textureId;
				this.textureDataDu[slot] = new byte[] {first};
				this.textureDataDb[slot] = new byte[] {second};
			}
		}

		this.infoText = buffer.readString(1560878347);
		int packedCounts = buffer.readUnsignedByte((byte) -109);
		int stringCount = packedCounts & 0xf;
		int intCount = packedCounts >> 4;
		if (stringCount > 0) {
			this.stringParams = new String[stringCount];

			for (int si = 0; si < stringCount; si++) {
				this.stringParams[si] = buffer.readString(1560878347);
			}
		}

		if (intCount > 0) {
			int lastIndex = buffer.readUnsignedByte((byte) -83);
			this.intParams = new int[lastIndex + 1];

			for (int ii = 0; ii < this.intParams.length; ii++) {
				this.intParams[ii] = -1;
			}

			this.intParams[lastIndex] = buffer.readUnsignedShort((byte) 97);
		}

		if (intCount > 1) {
			int lastIndex = buffer.readUnsignedByte((byte) 103);
			this.intParams[lastIndex] = buffer.readUnsignedShort((byte) 86);
		}

		this.extraName = buffer.readString(1560878347);
		if (this.extraName.equals("")) {
			this.extraName = null;
		}

		this.cachedValueEi = buffer.readUnsignedByte((byte) -112) * 924783417;
		this.sizeEz = buffer.readUnsignedByte((byte) -92) * -164084755;
		this.priorityLevel = buffer.readUnsignedByte((byte) -3) * 988821255;
		this.displayName = buffer.readString(1560878347);
		int extraIndex = -1;
		// The three optional shorts depend only on the packet type of typeInfo, not on the layout
		// byte.
		if (PacketFlags.getPacketType(typeInfo) != 0) {
			extraIndex = buffer.readUnsignedShort((byte) 51);
			if (65535 == extraIndex) {
				extraIndex = -1;
			}

			this.sizeAq = buffer.readUnsignedShort((byte) 30) * 330331513;
			if (65535 == -1619729207 * this.sizeAq) {
				this.sizeAq = -330331513;
			}

			this.cachedSizeCg = buffer.readUnsignedShort((byte) 55) * -196746057;
			if (this.cachedSizeCg * -1457112825 == 65535) {
				this.cachedSizeCg = 196746057;
			}
		}

		if (flag0 >= 0) {
			this.bwAlt = buffer.readUnsignedShort((byte) 28) * -1362018527;
			if (65535 == this.bwAlt * -121961247) {
				this.bwAlt = 1362018527;
			}
		}

		this.parameterMap = new PacketFlags(typeInfo, extraIndex);
		if (flag0 >= 0) {
			int childCountA = buffer.readUnsignedByte((byte) 18);
			if (childCountA > 0 && null == this.nodes) {
				this.nodes = new EntryTable(16);
			}

			for (int ci = 0; ci < childCountA; ci++) {
				int childKey = buffer.readMediumBE(-2142496309);
				int childValue = buffer.readIntBE((byte) 3);
				this.nodes.addNode(new IntProperty(childValue), childKey);
			}

			int childCountB = buffer.readUnsignedByte((byte) 12);
			if (childCountB > 0 && null == this.nodes) {
				this.nodes = new EntryTable(16);
			}

			for (int ci = 0; ci < childCountB; ci++) {
				int childKey = buffer.readMediumBE(-1743188429);
				String childString = buffer.readCStringChecked2((short) 29696);
				this.nodes.addNode(new ObjectHolder(childString), childKey);
			}
		}

		this.dropHook = readObjectArray(buffer, -1629565650);
		this.loadHook = readObjectArray(buffer, -1629565650);
		this.keyHook = readObjectArray(buffer, -1629565650);
		this.mouseOverHook = readObjectArray(buffer, -1629565650);
		this.mouseLeaveHook = readObjectArray(buffer, -1629565650);
		this.pressHook = readObjectArray(buffer, -1629565650);
		this.holdHook = readObjectArray(buffer, -1629565650);
		this.dragHook = readObjectArray(buffer, -1629565650);
		this.varTransmitHook = readObjectArray(buffer, -1629565650);
		this.opHook = readObjectArray(buffer, -1629565650);
		if (flag0 >= 0) {
			this.releaseHook = readObjectArray(buffer, -1629565650);
		}

		this.mouseRepeatHook = readObjectArray(buffer, -1629565650);
		this.timerHook = readObjectArray(buffer, -1629565650);
		this.scrollHook = readObjectArray(buffer, -1629565650);
		this.inventoryTransmitHook = readObjectArray(buffer, -1629565650);
		this.statTransmitHook = readObjectArray(buffer, -1629565650);
		this.clientIntTransmitHook = readObjectArray(buffer, -1629565650);
		this.useOnHook = readObjectArray(buffer, -1629565650);
		this.clientTextTransmitHook = readObjectArray(buffer, -1629565650);
		this.clanVarTransmitHook = readObjectArray(buffer, -1629565650);
		this.cachedObjectsAF2 = readObjectArray(buffer, -1629565650);
		this.inventoryTriggers = readIntArray(buffer, -1682850412);
		this.clientTextTriggers = readIntArray(buffer, -1596918794);
		this.statTriggers = readIntArray(buffer, -1927690643);
		this.clientIntTriggers = readIntArray(buffer, -1610860390);
		this.clanVarTriggers = readIntArray(buffer, -1368736855);
	}

	public static FrameContext getCacheGroupB(int key) {
		return ScriptOpHandler.sectors[key >> 16];
	}

	public void setRecolourD(int slot, short from, short to) {
		if (slot >= 5) {
			return;
		}
		if (this.recolourSourcesCy == null) {
			this.recolourSourcesCy = new short[5];
			this.recolourSourcesCw = new short[5];
		}
		this.recolourSourcesCy[slot] = from;
		this.recolourSourcesCw[slot] = to;
	}

	public static FrameContext getCacheGroupC(int key) {
		return ScriptOpHandler.sectors[key >> 16];
	}

	public static void initGlobalsC(ComponentEnv renderer, ComponentEnv network, ComponentEnv envSource, ComponentEnv unusedSource) {
		GraphicsHelper.renderer = renderer;
		GameMode2.network = network;
		env = envSource;
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1741550353)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1540197894)];
	}

	/**
	 * Returns true at once for a group already flagged in dirtyFlags. Otherwise decodes it through
	 * ScriptOps2.decodeGroup, passing any existing context so decoded entries are kept, and flags
	 * the group only when that returns non-null.
	 */
	public static boolean loadGroup(int group, int[] keys) {
		if (ObjectCache2.dirtyFlags[group]) {
			return true;
		}
		ScriptOpHandler.sectors[group] = ScriptOps2.decodeGroup(group, keys, ScriptOpHandler.sectors[group], false, 1345654072);
		if (ScriptOpHandler.sectors[group] == null) {
			return false;
		}
		ObjectCache2.dirtyFlags[group] = true;
		return true;
	}

	/**
	 * Same steps as loadGroup.
	 */
	public static boolean loadGroupB(int group, int[] keys) {
		if (ObjectCache2.dirtyFlags[group]) {
			return true;
		}
		ScriptOpHandler.sectors[group] = ScriptOps2.decodeGroup(group, keys, ScriptOpHandler.sectors[group], false, 1813484053);
		if (ScriptOpHandler.sectors[group] == null) {
			return false;
		}
		ObjectCache2.dirtyFlags[group] = true;
		return true;
	}

	/**
	 * Loads a group's entries into a FrameContext, returning null when the renderer cannot provide
	 * the group yet. A new context gets one slot per file; an existing one keeps its array and
	 * decoded entries, and only null slots are read. Each new frame's id is set before decodeFull
	 * because decoding copies that id into blockingMask. Slots whose data is null stay null and
	 * are tried again on the next call.
	 */
	public static FrameContext decodeGroup(int group, int[] keys, FrameContext context, boolean flag) {
		if (!GraphicsHelper.renderer.ensureEntry(group, (byte) 21)) {
			return null;
		}
		int groupSize = GraphicsHelper.renderer.getGroupSize(group, -1930498828);
		ComponentFrame[] frames;
		// A group of size 0 gets an empty array even when a context already exists, so its old
		// entries are dropped.
		if (groupSize == 0) {
			frames = new ComponentFrame[0];
		} else if (null == context) {
			frames = new ComponentFrame[groupSize];
		} else {
			frames = context.entries;
		}
		if (null == context) {
			context = new FrameContext(flag, frames);
		} else {
			context.entries = frames;
			context.lazy = flag;
		}
		for (int fi = 0; fi < groupSize; fi++) {
			if (null == context.entries[fi]) {
				byte[] data = GraphicsHelper.renderer.readEntry(group, fi, keys, 2123577623);
				if (null != data) {
					ComponentFrame frame = context.entries[fi] = new ComponentFrame();
					frame.cacheKeyAl = ((group << 16) + fi) * 2036632875;
					frame.decodeFull(new ByteBuffer2(data), (byte) -5);
				}
			}
		}
		return context;
	}

	/**
	 * Same steps as decodeGroup.
	 */
	public static FrameContext decodeGroupB(int group, int[] keys, FrameContext context, boolean flag) {
		if (!GraphicsHelper.renderer.ensureEntry(group, (byte) -54)) {
			return null;
		}
		int groupSize = GraphicsHelper.renderer.getGroupSize(group, -687008652);
		ComponentFrame[] frames;
		if (groupSize == 0) {
			frames = new ComponentFrame[0];
		} else if (null == context) {
			frames = new ComponentFrame[groupSize];
		} else {
			frames = context.entries;
		}
		if (null == context) {
			context = new FrameContext(flag, frames);
		} else {
			context.entries = frames;
			context.lazy = flag;
		}
		for (int fi = 0; fi < groupSize; fi++) {
			if (null == context.entries[fi]) {
				byte[] data = GraphicsHelper.renderer.readEntry(group, fi, keys, 2010841152);
				if (null != data) {
					ComponentFrame frame = context.entries[fi] = new ComponentFrame();
					frame.cacheKeyAl = ((group << 16) + fi) * 2036632875;
					frame.decodeFull(new ByteBuffer2(data), (byte) -9);
				}
			}
		}
		return context;
	}

	/**
	 * Same steps as decodeGroup.
	 */
	public static FrameContext decodeGroupC(int group, int[] keys, FrameContext context, boolean flag) {
		if (!GraphicsHelper.renderer.ensureEntry(group, (byte) -61)) {
			return null;
		}
		int groupSize = GraphicsHelper.renderer.getGroupSize(group, -262127219);
		ComponentFrame[] frames;
		if (groupSize == 0) {
			frames = new ComponentFrame[0];
		} else if (null == context) {
			frames = new ComponentFrame[groupSize];
		} else {
			frames = context.entries;
		}
		if (null == context) {
			context = new FrameContext(flag, frames);
		} else {
			context.entries = frames;
			context.lazy = flag;
		}
		for (int fi = 0; fi < groupSize; fi++) {
			if (null == context.entries[fi]) {
				byte[] data = GraphicsHelper.renderer.readEntry(group, fi, keys, 2109501369);
				if (null != data) {
					ComponentFrame frame = context.entries[fi] = new ComponentFrame();
					frame.cacheKeyAl = ((group << 16) + fi) * 2036632875;
					frame.decodeFull(new ByteBuffer2(data), (byte) 27);
				}
			}
		}
		return context;
	}

	/**
	 * -1 is ignored and a group flagged in dirtyFlags is kept; otherwise the renderer's copy of
	 * the group is cleared and its sector dropped, so the next lookup loads it again.
	 */
	public static void unloadGroup(int group) {
		if (group == -1) {
			return;
		}
		if (ObjectCache2.dirtyFlags[group]) {
			return;
		}
		GraphicsHelper.renderer.clearGroup(group, 1143267756);
		ScriptOpHandler.sectors[group] = null;
	}

	/**
	 * Clears the flag first because unloadGroup keeps any flagged group; reversing the two steps
	 * would leave the group loaded.
	 */
	public static void clearGroupFlag(int group) {
		ObjectCache2.dirtyFlags[group] = false;
		unloadGroup(group);
	}

	public static FrameContext getCacheGroupD(int key) {
		return ScriptOpHandler.sectors[key >> 16];
	}

	public static FrameContext getCacheGroupE(int key) {
		return ScriptOpHandler.sectors[key >> 16];
	}

	/**
	 * Same format as readIntArray: count byte, then that many big-endian ints, null for a zero
	 * count.
	 */
	int[] readIntArrayB(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) 32);
		if (0 == count) {
			return null;
		}
		int[] values = new int[count];
		for (int vi = 0; vi < count; vi++) {
			values[vi] = buffer.readIntBE((byte) -115);
		}
		return values;
	}

	/**
	 * Same lookup as getParamString without the exception wrapper.
	 */
	public String getParamStringB(int key, String fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		ObjectHolder holder = (ObjectHolder) this.nodes.findNode(key);
		if (null == holder) {
			return fallback;
		}
		return (String) holder.value;
	}

	int[] readIntArrayC(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) 58);
		if (0 == count) {
			return null;
		}
		int[] values = new int[count];
		for (int vi = 0; vi < count; vi++) {
			values[vi] = buffer.readIntBE((byte) 69);
		}
		return values;
	}

	int[] readIntArrayD(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) 16);
		if (0 == count) {
			return null;
		}
		int[] values = new int[count];
		for (int vi = 0; vi < count; vi++) {
			values[vi] = buffer.readIntBE((byte) -40);
		}
		return values;
	}

	/**
	 * Same steps as attachModel without the exception wrapper.
	 */
	public void attachModelB(Actor2 actor, RenderModel model, Transform3 transform, int key) {
		model.applyTransform(transform);
		SoundParams[] effects = model.getSounds();
		ChainNode[] emitters = model.getChains();
		if ((this.renderer == null || this.renderer.paused) && (effects != null || null != emitters)) {
			this.renderer = Listener3.acquire(key, false);
		}
		if (this.renderer != null) {
			this.renderer.updateAll(actor, key, effects, emitters, false);
		}
	}

	int[] readIntArrayE(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) -107);
		if (0 == count) {
			return null;
		}
		int[] values = new int[count];
		for (int vi = 0; vi < count; vi++) {
			values[vi] = buffer.readIntBE((byte) 43);
		}
		return values;
	}

	/**
	 * Same key, adjustments and cache insert as buildSprite without the exception wrapper;
	 * buildSpriteC, D and E match it.
	 */
	public Sprite buildSpriteB(Actor2 actor) {
		lastLoadMissing = false;
		long cacheId = ((long) (lightLevelBx * 770139725) << 36) + (modelIdBq * 1057646939 + ((flagBd ? 1L : 0L) << 35)) + ((flagBv ? 1L : 0L) << 38)
				+ ((flagBm ? 1L : 0L) << 39) + ((long) (-356100365 * colorBh) << 40);
		Sprite sprite = (Sprite) cacheT.getAndTouch(cacheId);
		if (null != sprite) {
			return sprite;
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (canvas == null) {
			lastLoadMissing = true;
			return null;
		}
		if (flagBv) {
			canvas.advance();
		}
		if (flagBm) {
			canvas.rewind();
		}
		if (770139725 * lightLevelBx > 0) {
			canvas.setAlpha(lightLevelBx * 770139725);
		} else if (-356100365 * colorBh != 0) {
			canvas.setAlpha(1);
		}
		if (lightLevelBx * 770139725 >= 1) {
			canvas.setBias(1);
		}
		if (770139725 * lightLevelBx >= 2) {
			canvas.setBias(16777215);
		}
		if (colorBh * -356100365 != 0) {
			canvas.setLimit(0xff000000 | colorBh * -356100365);
		}
		Sprite built = actor.createSpriteFromImage(canvas, true);
		cacheT.insert(built, cacheId, built.getWidth() * built.getHeight() * 4, -1084526946);
		return built;
	}

	public Sprite buildSpriteC(Actor2 actor) {
		lastLoadMissing = false;
		long cacheId = ((long) (lightLevelBx * 770139725) << 36) + (modelIdBq * 1057646939 + ((flagBd ? 1L : 0L) << 35)) + ((flagBv ? 1L : 0L) << 38)
				+ ((flagBm ? 1L : 0L) << 39) + ((long) (-356100365 * colorBh) << 40);
		Sprite sprite = (Sprite) cacheT.getAndTouch(cacheId);
		if (null != sprite) {
			return sprite;
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (canvas == null) {
			lastLoadMissing = true;
			return null;
		}
		if (flagBv) {
			canvas.advance();
		}
		if (flagBm) {
			canvas.rewind();
		}
		if (770139725 * lightLevelBx > 0) {
			canvas.setAlpha(lightLevelBx * 770139725);
		} else if (-356100365 * colorBh != 0) {
			canvas.setAlpha(1);
		}
		if (lightLevelBx * 770139725 >= 1) {
			canvas.setBias(1);
		}
		if (770139725 * lightLevelBx >= 2) {
			canvas.setBias(16777215);
		}
		if (colorBh * -356100365 != 0) {
			canvas.setLimit(0xff000000 | colorBh * -356100365);
		}
		Sprite built = actor.createSpriteFromImage(canvas, true);
		cacheT.insert(built, cacheId, built.getWidth() * built.getHeight() * 4, -1981623596);
		return built;
	}

	public Sprite buildSpriteD(Actor2 actor) {
		lastLoadMissing = false;
		long cacheId = ((long) (lightLevelBx * 770139725) << 36) + (modelIdBq * 1057646939 + ((flagBd ? 1L : 0L) << 35)) + ((flagBv ? 1L : 0L) << 38)
				+ ((flagBm ? 1L : 0L) << 39) + ((long) (-356100365 * colorBh) << 40);
		Sprite sprite = (Sprite) cacheT.getAndTouch(cacheId);
		if (null != sprite) {
			return sprite;
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (canvas == null) {
			lastLoadMissing = true;
			return null;
		}
		if (flagBv) {
			canvas.advance();
		}
		if (flagBm) {
			canvas.rewind();
		}
		if (770139725 * lightLevelBx > 0) {
			canvas.setAlpha(lightLevelBx * 770139725);
		} else if (-356100365 * colorBh != 0) {
			canvas.setAlpha(1);
		}
		if (lightLevelBx * 770139725 >= 1) {
			canvas.setBias(1);
		}
		if (770139725 * lightLevelBx >= 2) {
			canvas.setBias(16777215);
		}
		if (colorBh * -356100365 != 0) {
			canvas.setLimit(0xff000000 | colorBh * -356100365);
		}
		Sprite built = actor.createSpriteFromImage(canvas, true);
		cacheT.insert(built, cacheId, built.getWidth() * built.getHeight() * 4, -1810268395);
		return built;
	}

	/**
	 * Returns null when cachedValueGz reads as -1. Otherwise the key packs the low 16 bits of Gu,
	 * Gy, Gm and Gz from high to low; example: 1, 2, 3 and 4 give 0x0001000200030004. A cache miss
	 * builds through factory.buildModelSafe and stores the result under that key.
	 */
	public SceneNode getCompositeModel(DefinitionLoader2 factory, ResourceLoader4 context, byte unusedFlag) {
		try {
			if (-1 == 1843331259 * cachedValueGz) {
				return null;
			}
			long cacheId = (2121825 * cachedValueGu & 0xffffL) << 48 | (1528742969 * cachedValueGy & 0xffffL) << 32
					| (-1656536233 * cachedValueGm & 0xffffL) << 16 | cachedValueGz * 1843331259 & 0xffffL;
			SceneNode model = (SceneNode) modelCache.getAndTouch(cacheId);
			if (model == null) {
				model = factory.buildModelSafe(cachedValueGz * 1843331259, cachedValueGu * 2121825, cachedValueGy * 1528742969, -1656536233 * cachedValueGm, context, 445148205);
				modelCache.put(model, cacheId);
			}
			return model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.v(").append(')').toString());
		}
	}

	/**
	 * Same lookup as getEntityModel; lastLoadMissing mirrors a null result.
	 */
	public TextRenderer getEntityModelB(ObjectCache2 cache, ObjectDecoder decoder) {
		TextRenderer model = (TextRenderer) cache.getDecoded(decoder, modelFlagDg * -215416417, false, flagDh, (byte) -53);
		lastLoadMissing = model == null;
		return model;
	}

	/**
	 * Same lookup as getAnimatedModel; lastLoadMissing mirrors a null result.
	 */
	public FontMetrics2 getAnimatedModelB(ObjectCache2 cache, ObjectDecoder decoder) {
		FontMetrics2 metrics = cache.getObjectWithFlags(decoder, -215416417 * modelFlagDg, 1464585867);
		lastLoadMissing = metrics == null;
		return metrics;
	}

	public void resetStateB() {
		this.dropHook = null;
		this.timerHook = null;
		this.scrollHook = null;
		this.inventoryTransmitHook = null;
		this.statTransmitHook = null;
		this.loadHook = null;
		this.mouseRepeatHook = null;
		this.keyHook = null;
		this.clientIntTransmitHook = null;
		this.useOnHook = null;
		this.mouseLeaveHook = null;
		this.mouseOverHook = null;
		this.pressHook = null;
		this.inventoryTriggers = null;
		this.inventoryChangesSeen = 0;
		this.holdHook = null;
		this.clientTextTriggers = null;
		this.clientTextChangesSeen = 0;
		this.dragHook = null;
		this.statTriggers = null;
		this.statChangesSeen = 0;
		this.clanVarTransmitHook = null;
		this.clientIntTriggers = null;
		this.clientIntChangesSeen = 0;
		this.cachedObjectsAF2 = null;
		this.clanVarTriggers = null;
		this.clanVarChangesSeen = 0;
		this.cachedObjectsV = null;
		this.varTriggers = null;
		this.varChangesSeen = 0;
		this.varTransmitHook = null;
		this.opHook = null;
		this.releaseHook = null;
		this.clientTextTransmitHook = null;
		this.cachedObjectsAF = null;
		this.cachedObjectsD = null;
		this.cachedObjectsW = null;
		this.cachedObjectsX = null;
		this.cachedObjectsI = null;
		this.cachedObjectsY = null;
		this.cachedObjectsAB = null;
		this.cachedObjectsZ = null;
		this.cachedObjectsAA = null;
		this.cachedObjectsAC = null;
		this.cachedObjectsAD = null;
		this.cachedObjectsAE = null;
		this.cachedValueGw = -1388776989;
	}

	/**
	 * Same branches, cache key and flag handling as buildModel, without the exception wrapper;
	 * buildModelC and buildModelD match it.
	 */
	public RenderModel buildModelB(Actor2 actor, int key, ObjectCache3 rasterTarget, ResourceCache resourceCache, CacheIndexLoader alternateStore, ModelLoader2 loginErrorHandler, DefinitionLoader3 definitionLoader3, RenderSource renderSource, ValueReader valueReader, BaseOverlay animator, PlayerAppearance bodyData) {
		lastLoadMissing = false;
		if (locTypeBg * 1795407587 == 0) {
			return null;
		}
		if (1 == 1795407587 * locTypeBg && modelGroupBc * -885699141 == -1) {
			return null;
		}
		if (1 == 1795407587 * locTypeBg) {
			int originalKey = key;
			if (animator != null) {
				key |= animator.getRequiredFlags(-1723341088);
			}
			long hash = -1L;
			long[] crc = ByteBuffer2.crc64Table;
			if (null != this.recolourSourcesCy) {
				for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
					long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCy[ri] >> 8) & 0xffL)];
					long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCy[ri]) & 0xffL)];
					long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourSourcesCw[ri] >> 8) & 0xffL)];
					hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourSourcesCw[ri]) & 0xffL)];
				}
				key |= 0x4000;
			}
			if (null != this.recolourSourcesCaAlt) {
				for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
					long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCaAlt[ri] >> 8) & 0xffL)];
					long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCaAlt[ri]) & 0xffL)];
					long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourTargetsCa[ri] >> 8) & 0xffL)];
					hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourTargetsCa[ri]) & 0xffL)];
				}
				key |= 0x8000;
			}
			long cacheId = (long) (actor.id * 2051410475) << 59 | (long) (1795407587 * locTypeBg) << 55
					| (long) (-885699141 * modelGroupBc) << 38 | hash & 0x3fffffffffL;
			RenderModel model = (RenderModel) cacheAg.getAndTouch(cacheId);
			if (model == null || actor.compareFlags(model.getFlags(), key) != 0) {
				if (model != null) {
					key = actor.combineFlags(key, model.getFlags());
				}
				ModelData3 modelData = ModelData3.load(GameMode2.network, modelGroupBc * -885699141, 0);
				if (null == modelData) {
					lastLoadMissing = true;
					return null;
				}
				if (modelData.formatVersion < 13) {
					modelData.shiftLeft(2);
				}
				model = actor.createModel(modelData, key, 469670021 * LevelType.counter, 64, 768);
				if (this.recolourSourcesCy != null) {
					for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
						model.recolor(this.recolourSourcesCy[ri], this.recolourSourcesCw[ri]);
					}
				}
				if (this.recolourSourcesCaAlt != null) {
					for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
						model.retexture(this.recolourSourcesCaAlt[ri], this.recolourTargetsCa[ri]);
					}
				}
				cacheAg.put(model, cacheId);
			}
			if (null != animator) {
				model = model.copy((byte) 1, key, true);
				animator.apply(model, 0, (byte) 30);
			}
			// The returned model gets the caller's original key even when the cached build used a
			// wider one.
			model.setFlags(originalKey);
			return model;
		}
		if (locTypeBg * 1795407587 == 2) {
			RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877).getModelForLocation(actor, key, renderSource, valueReader, animator, this.effectHj, (byte) 123);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (3 == locTypeBg * 1795407587) {
			if (bodyData == null) {
				return null;
			}
			RenderModel model = bodyData.buildSimpleModel(actor, key, resourceCache, alternateStore, loginErrorHandler, renderSource, valueReader, animator, 1295192926);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (1795407587 * locTypeBg == 4) {
			RenderModel model = loginErrorHandler.loadModel(modelGroupBc * -885699141, (byte) 67).buildModelTimed(actor, key, 10, bodyData, animator, 0, 0, 0, 0, 1520512028);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (6 == 1795407587 * locTypeBg) {
			RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877)
					.getModel(actor, key, rasterTarget, renderSource, valueReader, animator, null, null, null, 0, this.effectHj, 1965326193);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (7 == 1795407587 * locTypeBg) {
			if (bodyData == null) {
				return null;
			}
			RenderModel model = bodyData.buildTripleModel(actor, key, resourceCache, definitionLoader3, animator, modelGroupBc * -885699141 >>> 16, -885699141 * modelGroupBc & 0xffff, spriteIdBy * -746785479,
					(byte) 1);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		return null;
	}

	public RenderModel buildModelC(Actor2 actor, int key, ObjectCache3 rasterTarget, ResourceCache resourceCache, CacheIndexLoader alternateStore, ModelLoader2 loginErrorHandler, DefinitionLoader3 definitionLoader3, RenderSource renderSource, ValueReader valueReader, BaseOverlay animator, PlayerAppearance bodyData) {
		lastLoadMissing = false;
		if (locTypeBg * 1795407587 == 0) {
			return null;
		}
		if (1 == 1795407587 * locTypeBg && modelGroupBc * -885699141 == -1) {
			return null;
		}
		if (1 == 1795407587 * locTypeBg) {
			int originalKey = key;
			if (animator != null) {
				key |= animator.getRequiredFlags(-1590822082);
			}
			long hash = -1L;
			long[] crc = ByteBuffer2.crc64Table;
			if (null != this.recolourSourcesCy) {
				for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
					long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCy[ri] >> 8) & 0xffL)];
					long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCy[ri]) & 0xffL)];
					long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourSourcesCw[ri] >> 8) & 0xffL)];
					hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourSourcesCw[ri]) & 0xffL)];
				}
				key |= 0x4000;
			}
			if (null != this.recolourSourcesCaAlt) {
				for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
					long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCaAlt[ri] >> 8) & 0xffL)];
					long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCaAlt[ri]) & 0xffL)];
					long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourTargetsCa[ri] >> 8) & 0xffL)];
					hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourTargetsCa[ri]) & 0xffL)];
				}
				key |= 0x8000;
			}
			long cacheId = (long) (actor.id * 2051410475) << 59 | (long) (1795407587 * locTypeBg) << 55
					| (long) (-885699141 * modelGroupBc) << 38 | hash & 0x3fffffffffL;
			RenderModel model = (RenderModel) cacheAg.getAndTouch(cacheId);
			if (model == null || actor.compareFlags(model.getFlags(), key) != 0) {
				if (model != null) {
					key = actor.combineFlags(key, model.getFlags());
				}
				ModelData3 modelData = ModelData3.load(GameMode2.network, modelGroupBc * -885699141, 0);
				if (null == modelData) {
					lastLoadMissing = true;
					return null;
				}
				if (modelData.formatVersion < 13) {
					modelData.shiftLeft(2);
				}
				model = actor.createModel(modelData, key, 469670021 * LevelType.counter, 64, 768);
				if (this.recolourSourcesCy != null) {
					for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
						model.recolor(this.recolourSourcesCy[ri], this.recolourSourcesCw[ri]);
					}
				}
				if (this.recolourSourcesCaAlt != null) {
					for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
						model.retexture(this.recolourSourcesCaAlt[ri], this.recolourTargetsCa[ri]);
					}
				}
				cacheAg.put(model, cacheId);
			}
			if (null != animator) {
				model = model.copy((byte) 1, key, true);
				animator.apply(model, 0, (byte) -69);
			}
			model.setFlags(originalKey);
			return model;
		}
		if (locTypeBg * 1795407587 == 2) {
			RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877).getModelForLocation(actor, key, renderSource, valueReader, animator, this.effectHj, (byte) 87);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (3 == locTypeBg * 1795407587) {
			if (bodyData == null) {
				return null;
			}
			RenderModel model = bodyData.buildSimpleModel(actor, key, resourceCache, alternateStore, loginErrorHandler, renderSource, valueReader, animator, -1335822081);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (1795407587 * locTypeBg == 4) {
			RenderModel model = loginErrorHandler.loadModel(modelGroupBc * -885699141, (byte) 29).buildModelTimed(actor, key, 10, bodyData, animator, 0, 0, 0, 0, 1494622007);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (6 == 1795407587 * locTypeBg) {
			RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877)
					.getModel(actor, key, rasterTarget, renderSource, valueReader, animator, null, null, null, 0, this.effectHj, 1750182725);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (7 == 1795407587 * locTypeBg) {
			if (bodyData == null) {
				return null;
			}
			RenderModel model = bodyData.buildTripleModel(actor, key, resourceCache, definitionLoader3, animator, modelGroupBc * -885699141 >>> 16, -885699141 * modelGroupBc & 0xffff, spriteIdBy * -746785479,
					(byte) 1);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		return null;
	}

	public RenderModel buildModelD(Actor2 actor, int key, ObjectCache3 rasterTarget, ResourceCache resourceCache, CacheIndexLoader alternateStore, ModelLoader2 loginErrorHandler, DefinitionLoader3 definitionLoader3, RenderSource renderSource, ValueReader valueReader, BaseOverlay animator, PlayerAppearance bodyData) {
		lastLoadMissing = false;
		if (locTypeBg * 1795407587 == 0) {
			return null;
		}
		if (1 == 1795407587 * locTypeBg && modelGroupBc * -885699141 == -1) {
			return null;
		}
		if (1 == 1795407587 * locTypeBg) {
			int originalKey = key;
			if (animator != null) {
				key |= animator.getRequiredFlags(-1787674758);
			}
			long hash = -1L;
			long[] crc = ByteBuffer2.crc64Table;
			if (null != this.recolourSourcesCy) {
				for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
					long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCy[ri] >> 8) & 0xffL)];
					long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCy[ri]) & 0xffL)];
					long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourSourcesCw[ri] >> 8) & 0xffL)];
					hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourSourcesCw[ri]) & 0xffL)];
				}
				key |= 0x4000;
			}
			if (null != this.recolourSourcesCaAlt) {
				for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
					long h2 = hash >>> 8 ^ crc[(int) ((hash ^ this.recolourSourcesCaAlt[ri] >> 8) & 0xffL)];
					long h3 = h2 >>> 8 ^ crc[(int) ((h2 ^ this.recolourSourcesCaAlt[ri]) & 0xffL)];
					long h4 = h3 >>> 8 ^ crc[(int) ((h3 ^ this.recolourTargetsCa[ri] >> 8) & 0xffL)];
					hash = h4 >>> 8 ^ crc[(int) ((h4 ^ this.recolourTargetsCa[ri]) & 0xffL)];
				}
				key |= 0x8000;
			}
			long cacheId = (long) (actor.id * 2051410475) << 59 | (long) (1795407587 * locTypeBg) << 55
					| (long) (-885699141 * modelGroupBc) << 38 | hash & 0x3fffffffffL;
			RenderModel model = (RenderModel) cacheAg.getAndTouch(cacheId);
			if (model == null || actor.compareFlags(model.getFlags(), key) != 0) {
				if (model != null) {
					key = actor.combineFlags(key, model.getFlags());
				}
				ModelData3 modelData = ModelData3.load(GameMode2.network, modelGroupBc * -885699141, 0);
				if (null == modelData) {
					lastLoadMissing = true;
					return null;
				}
				if (modelData.formatVersion < 13) {
					modelData.shiftLeft(2);
				}
				model = actor.createModel(modelData, key, 469670021 * LevelType.counter, 64, 768);
				if (this.recolourSourcesCy != null) {
					for (int ri = 0; ri < this.recolourSourcesCy.length; ri++) {
						model.recolor(this.recolourSourcesCy[ri], this.recolourSourcesCw[ri]);
					}
				}
				if (this.recolourSourcesCaAlt != null) {
					for (int ri = 0; ri < this.recolourSourcesCaAlt.length; ri++) {
						model.retexture(this.recolourSourcesCaAlt[ri], this.recolourTargetsCa[ri]);
					}
				}
				cacheAg.put(model, cacheId);
			}
			if (null != animator) {
				model = model.copy((byte) 1, key, true);
				animator.apply(model, 0, (byte) -3);
			}
			model.setFlags(originalKey);
			return model;
		}
		if (locTypeBg * 1795407587 == 2) {
			RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877).getModelForLocation(actor, key, renderSource, valueReader, animator, this.effectHj, (byte) 105);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (3 == locTypeBg * 1795407587) {
			if (bodyData == null) {
				return null;
			}
			RenderModel model = bodyData.buildSimpleModel(actor, key, resourceCache, alternateStore, loginErrorHandler, renderSource, valueReader, animator, 373373443);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (1795407587 * locTypeBg == 4) {
			RenderModel model = loginErrorHandler.loadModel(modelGroupBc * -885699141, (byte) 93).buildModelTimed(actor, key, 10, bodyData, animator, 0, 0, 0, 0, 1912875471);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (6 == 1795407587 * locTypeBg) {
			RenderModel model = alternateStore.getEntry(modelGroupBc * -885699141, -1620855877)
					.getModel(actor, key, rasterTarget, renderSource, valueReader, animator, null, null, null, 0, this.effectHj, 1886478159);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		if (7 == 1795407587 * locTypeBg) {
			if (bodyData == null) {
				return null;
			}
			RenderModel model = bodyData.buildTripleModel(actor, key, resourceCache, definitionLoader3, animator, modelGroupBc * -885699141 >>> 16, -885699141 * modelGroupBc & 0xffff, spriteIdBy * -746785479,
					(byte) 1);
			if (null == model) {
				lastLoadMissing = true;
				return null;
			}
			return model;
		}
		return null;
	}

	/**
	 * Same growth rule as setParam: gap filled with -1 only when an old array existed.
	 */
	public void setParamB(int key, int value) {
		if (null == this.intParams || this.intParams.length <= key) {
			int[] grown = new int[1 + key];
			if (null != this.intParams) {
				for (int ci = 0; ci < this.intParams.length; ci++) {
					grown[ci] = this.intParams[ci];
				}
				for (int fill = this.intParams.length; fill < key; fill++) {
					grown[fill] = -1;
				}
			}
			this.intParams = grown;
		}
		this.intParams[key] = value;
	}

	/**
	 * Same key and build as getCompositeModel; getCompositeModelC and D match it.
	 */
	public SceneNode getCompositeModelB(DefinitionLoader2 factory, ResourceLoader4 context) {
		if (-1 == 1843331259 * cachedValueGz) {
			return null;
		}
		long cacheId = (2121825 * cachedValueGu & 0xffffL) << 48 | (1528742969 * cachedValueGy & 0xffffL) << 32
				| (-1656536233 * cachedValueGm & 0xffffL) << 16 | cachedValueGz * 1843331259 & 0xffffL;
		SceneNode model = (SceneNode) modelCache.getAndTouch(cacheId);
		if (model == null) {
			model = factory.buildModelSafe(cachedValueGz * 1843331259, cachedValueGu * 2121825, cachedValueGy * 1528742969, -1656536233 * cachedValueGm, context, -1013308585);
			modelCache.put(model, cacheId);
		}
		return model;
	}

	public SceneNode getCompositeModelC(DefinitionLoader2 factory, ResourceLoader4 context) {
		if (-1 == 1843331259 * cachedValueGz) {
			return null;
		}
		long cacheId = (2121825 * cachedValueGu & 0xffffL) << 48 | (1528742969 * cachedValueGy & 0xffffL) << 32
				| (-1656536233 * cachedValueGm & 0xffffL) << 16 | cachedValueGz * 1843331259 & 0xffffL;
		SceneNode model = (SceneNode) modelCache.getAndTouch(cacheId);
		if (model == null) {
			model = factory.buildModelSafe(cachedValueGz * 1843331259, cachedValueGu * 2121825, cachedValueGy * 1528742969, -1656536233 * cachedValueGm, context, -993995386);
			modelCache.put(model, cacheId);
		}
		return model;
	}

	int[] readIntArrayF(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) 9);
		if (0 == count) {
			return null;
		}
		int[] values = new int[count];
		for (int vi = 0; vi < count; vi++) {
			values[vi] = buffer.readIntBE((byte) 110);
		}
		return values;
	}

	/**
	 * Stores the counter in encoded form and empties cacheAg, since every model there was built
	 * with the previous counter value.
	 */
	public static void setModelCounter(int value) {
		LevelType.counter = value * -662331315;
		cacheAg.reset(176976287);
	}

	public static void clearCachesB() {
		cacheT.reset(176976287);
		cacheAg.reset(176976287);
		cacheD.reset(176976287);
		modelCache.reset(176976287);
	}

	public static void clearCachesC() {
		cacheT.reset(176976287);
		cacheAg.reset(176976287);
		cacheD.reset(176976287);
		modelCache.reset(176976287);
	}

	public static void clearCachesD() {
		cacheT.reset(176976287);
		cacheAg.reset(176976287);
		cacheD.reset(176976287);
		modelCache.reset(176976287);
	}

	public static void clearCachesE() {
		cacheT.reset(176976287);
		cacheAg.reset(176976287);
		cacheD.reset(176976287);
		modelCache.reset(176976287);
	}

	/**
	 * Passes the same age to all four caches, so each evicts by the same limit.
	 */
	public static void pruneCaches(int age) {
		cacheT.evictBefore(age, 852614141);
		cacheAg.evictBefore(age, 357573271);
		cacheD.evictBefore(age, -1554808241);
		modelCache.evictBefore(age, 106757084);
	}

	/**
	 * Runs removeStale on each of the four caches in the same order as the other cache helpers.
	 */
	public static void compactCaches() {
		cacheT.removeStale(-1553258369);
		cacheAg.removeStale(-910204348);
		cacheD.removeStale(-1451283145);
		modelCache.removeStale(-1235153845);
	}

	/**
	 * Resizes both arrays to the renderer's current group count without changing the handles,
	 * dropping every loaded group and flag; the B to D variants do the same.
	 */
	public static void initCacheArrays() {
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-2084478296)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1581131371)];
	}

	public Sprite buildSpriteE(Actor2 actor) {
		lastLoadMissing = false;
		long cacheId = ((long) (lightLevelBx * 770139725) << 36) + (modelIdBq * 1057646939 + ((flagBd ? 1L : 0L) << 35)) + ((flagBv ? 1L : 0L) << 38)
				+ ((flagBm ? 1L : 0L) << 39) + ((long) (-356100365 * colorBh) << 40);
		Sprite sprite = (Sprite) cacheT.getAndTouch(cacheId);
		if (null != sprite) {
			return sprite;
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (canvas == null) {
			lastLoadMissing = true;
			return null;
		}
		if (flagBv) {
			canvas.advance();
		}
		if (flagBm) {
			canvas.rewind();
		}
		if (770139725 * lightLevelBx > 0) {
			canvas.setAlpha(lightLevelBx * 770139725);
		} else if (-356100365 * colorBh != 0) {
			canvas.setAlpha(1);
		}
		if (lightLevelBx * 770139725 >= 1) {
			canvas.setBias(1);
		}
		if (770139725 * lightLevelBx >= 2) {
			canvas.setBias(16777215);
		}
		if (colorBh * -356100365 != 0) {
			canvas.setLimit(0xff000000 | colorBh * -356100365);
		}
		Sprite built = actor.createSpriteFromImage(canvas, true);
		cacheT.insert(built, cacheId, built.getWidth() * built.getHeight() * 4, -1650106839);
		return built;
	}

	public static void initCacheArraysB() {
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1896197406)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1784657316)];
	}

	public static void initCacheArraysC() {
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-2130114115)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1551626063)];
	}

	public void resetStateC() {
		this.dropHook = null;
		this.timerHook = null;
		this.scrollHook = null;
		this.inventoryTransmitHook = null;
		this.statTransmitHook = null;
		this.loadHook = null;
		this.mouseRepeatHook = null;
		this.keyHook = null;
		this.clientIntTransmitHook = null;
		this.useOnHook = null;
		this.mouseLeaveHook = null;
		this.mouseOverHook = null;
		this.pressHook = null;
		this.inventoryTriggers = null;
		this.inventoryChangesSeen = 0;
		this.holdHook = null;
		this.clientTextTriggers = null;
		this.clientTextChangesSeen = 0;
		this.dragHook = null;
		this.statTriggers = null;
		this.statChangesSeen = 0;
		this.clanVarTransmitHook = null;
		this.clientIntTriggers = null;
		this.clientIntChangesSeen = 0;
		this.cachedObjectsAF2 = null;
		this.clanVarTriggers = null;
		this.clanVarChangesSeen = 0;
		this.cachedObjectsV = null;
		this.varTriggers = null;
		this.varChangesSeen = 0;
		this.varTransmitHook = null;
		this.opHook = null;
		this.releaseHook = null;
		this.clientTextTransmitHook = null;
		this.cachedObjectsAF = null;
		this.cachedObjectsD = null;
		this.cachedObjectsW = null;
		this.cachedObjectsX = null;
		this.cachedObjectsI = null;
		this.cachedObjectsY = null;
		this.cachedObjectsAB = null;
		this.cachedObjectsZ = null;
		this.cachedObjectsAA = null;
		this.cachedObjectsAC = null;
		this.cachedObjectsAD = null;
		this.cachedObjectsAE = null;
		this.cachedValueGw = -1388776989;
	}

	public static void initCacheArraysD() {
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1434562088)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1352698396)];
	}

	/**
	 * Same lookup and decoding as getParamInt without the exception wrapper; getParamIntC to F
	 * match it.
	 */
	public int getParamIntB(int key, int fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			return fallback;
		}
		return -151387069 * prop.value;
	}

	/**
	 * Same growth as setActionString, leaving new middle slots null; setActionStringC to E match
	 * it.
	 */
	public void setActionStringB(int slot, String value) {
		if (null == this.stringParams || this.stringParams.length <= slot) {
			String[] grown = new String[slot + 1];
			if (null != this.stringParams) {
				for (int ci = 0; ci < this.stringParams.length; ci++) {
					grown[ci] = this.stringParams[ci];
				}
			}
			this.stringParams = grown;
		}
		this.stringParams[slot] = value;
	}

	public void setActionStringC(int slot, String value) {
		if (null == this.stringParams || this.stringParams.length <= slot) {
			String[] grown = new String[slot + 1];
			if (null != this.stringParams) {
				for (int ci = 0; ci < this.stringParams.length; ci++) {
					grown[ci] = this.stringParams[ci];
				}
			}
			this.stringParams = grown;
		}
		this.stringParams[slot] = value;
	}

	public void setActionStringD(int slot, String value) {
		if (null == this.stringParams || this.stringParams.length <= slot) {
			String[] grown = new String[slot + 1];
			if (null != this.stringParams) {
				for (int ci = 0; ci < this.stringParams.length; ci++) {
					grown[ci] = this.stringParams[ci];
				}
			}
			this.stringParams = grown;
		}
		this.stringParams[slot] = value;
	}

	/**
	 * Same steps as initGlobals.
	 */
	public static void initGlobalsD(ComponentEnv renderer, ComponentEnv network, ComponentEnv envSource, ComponentEnv unusedSource) {
		GraphicsHelper.renderer = renderer;
		GameMode2.network = network;
		env = envSource;
		ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-832627546)];
		ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-1656597338)];
	}

	public FontMetrics2 getAnimatedModelC(ObjectCache2 cache, ObjectDecoder decoder) {
		FontMetrics2 metrics = cache.getObjectWithFlags(decoder, -215416417 * modelFlagDg, 577330868);
		lastLoadMissing = metrics == null;
		return metrics;
	}

	/**
	 * Same steps and cache key as buildOccupancyMap; buildOccupancyMapD and E match it.
	 */
	public IntervalTable buildOccupancyMapC(Actor2 actor) {
		long cacheId = (long) (cacheKeyAl * 1134545283) << 32 | cacheKeyAs * -1239780273 & 0xffffffffL;
		IntervalTable map = (IntervalTable) cacheD.getAndTouch(cacheId);
		if (map != null) {
			if (1057646939 * modelIdBq != map.depth * 1631862791) {
				cacheD.removeByKey(cacheId);
				map = null;
			}
			if (map != null) {
				return map;
			}
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (null == canvas) {
			return null;
		}
		int width = canvas.getKey();
		int height = canvas.getRemaining();
		int[] offsets = new int[height];
		int[] spans = new int[height];
		for (int row = 0; row < canvas.getQuality(); row++) {
			int first = 0;
			int last = canvas.getIndex();
			for (int col = 0; col < canvas.getIndex(); col++) {
				if (canvas.lookupPair(col, row) != 0) {
					first = col;
					break;
				}
			}
			for (int col = canvas.getIndex() - 1; col >= first; col--) {
				if (canvas.lookupPair(col, row) != 0) {
					last = col + 1;
					break;
				}
			}
			offsets[row + canvas.getUnits()] = first + canvas.getFrame();
			spans[row + canvas.getUnits()] = last - first;
		}
		ClientUtils shape = actor.createIndexedSprite(width, height, offsets, spans);
		if (shape == null) {
			return null;
		}
		IntervalTable built = new IntervalTable(width, height, spans, offsets, shape, modelIdBq * 1057646939);
		cacheD.put(built, cacheId);
		return built;
	}

	public IntervalTable buildOccupancyMapD(Actor2 actor) {
		long cacheId = (long) (cacheKeyAl * 1134545283) << 32 | cacheKeyAs * -1239780273 & 0xffffffffL;
		IntervalTable map = (IntervalTable) cacheD.getAndTouch(cacheId);
		if (map != null) {
			if (1057646939 * modelIdBq != map.depth * 1631862791) {
				cacheD.removeByKey(cacheId);
				map = null;
			}
			if (map != null) {
				return map;
			}
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (null == canvas) {
			return null;
		}
		int width = canvas.getKey();
		int height = canvas.getRemaining();
		int[] offsets = new int[height];
		int[] spans = new int[height];
		for (int row = 0; row < canvas.getQuality(); row++) {
			int first = 0;
			int last = canvas.getIndex();
			for (int col = 0; col < canvas.getIndex(); col++) {
				if (canvas.lookupPair(col, row) != 0) {
					first = col;
					break;
				}
			}
			for (int col = canvas.getIndex() - 1; col >= first; col--) {
				if (canvas.lookupPair(col, row) != 0) {
					last = col + 1;
					break;
				}
			}
			offsets[row + canvas.getUnits()] = first + canvas.getFrame();
			spans[row + canvas.getUnits()] = last - first;
		}
		ClientUtils shape = actor.createIndexedSprite(width, height, offsets, spans);
		if (shape == null) {
			return null;
		}
		IntervalTable built = new IntervalTable(width, height, spans, offsets, shape, modelIdBq * 1057646939);
		cacheD.put(built, cacheId);
		return built;
	}

	public SceneNode getCompositeModelD(DefinitionLoader2 factory, ResourceLoader4 context) {
		if (-1 == 1843331259 * cachedValueGz) {
			return null;
		}
		long cacheId = (2121825 * cachedValueGu & 0xffffL) << 48 | (1528742969 * cachedValueGy & 0xffffL) << 32
				| (-1656536233 * cachedValueGm & 0xffffL) << 16 | cachedValueGz * 1843331259 & 0xffffL;
		SceneNode model = (SceneNode) modelCache.getAndTouch(cacheId);
		if (model == null) {
			model = factory.buildModelSafe(cachedValueGz * 1843331259, cachedValueGu * 2121825, cachedValueGy * 1528742969, -1656536233 * cachedValueGm, context, -1477475280);
			modelCache.put(model, cacheId);
		}
		return model;
	}

	public IntervalTable buildOccupancyMapE(Actor2 actor) {
		long cacheId = (long) (cacheKeyAl * 1134545283) << 32 | cacheKeyAs * -1239780273 & 0xffffffffL;
		IntervalTable map = (IntervalTable) cacheD.getAndTouch(cacheId);
		if (map != null) {
			if (1057646939 * modelIdBq != map.depth * 1631862791) {
				cacheD.removeByKey(cacheId);
				map = null;
			}
			if (map != null) {
				return map;
			}
		}
		Canvas2 canvas = SpriteDecoder2.loadSpriteEntry(env, 1057646939 * modelIdBq, 0);
		if (null == canvas) {
			return null;
		}
		int width = canvas.getKey();
		int height = canvas.getRemaining();
		int[] offsets = new int[height];
		int[] spans = new int[height];
		for (int row = 0; row < canvas.getQuality(); row++) {
			int first = 0;
			int last = canvas.getIndex();
			for (int col = 0; col < canvas.getIndex(); col++) {
				if (canvas.lookupPair(col, row) != 0) {
					first = col;
					break;
				}
			}
			for (int col = canvas.getIndex() - 1; col >= first; col--) {
				if (canvas.lookupPair(col, row) != 0) {
					last = col + 1;
					break;
				}
			}
			offsets[row + canvas.getUnits()] = first + canvas.getFrame();
			spans[row + canvas.getUnits()] = last - first;
		}
		ClientUtils shape = actor.createIndexedSprite(width, height, offsets, spans);
		if (shape == null) {
			return null;
		}
		IntervalTable built = new IntervalTable(width, height, spans, offsets, shape, modelIdBq * 1057646939);
		cacheD.put(built, cacheId);
		return built;
	}

	public int getParamIntC(int key, int fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			return fallback;
		}
		return -151387069 * prop.value;
	}

	public int getParamIntD(int key, int fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			return fallback;
		}
		return -151387069 * prop.value;
	}

	public static FrameContext decodeGroupD(int group, int[] keys, FrameContext context, boolean flag) {
		if (!GraphicsHelper.renderer.ensureEntry(group, (byte) 20)) {
			return null;
		}
		int groupSize = GraphicsHelper.renderer.getGroupSize(group, -1527923997);
		ComponentFrame[] frames;
		if (groupSize == 0) {
			frames = new ComponentFrame[0];
		} else if (null == context) {
			frames = new ComponentFrame[groupSize];
		} else {
			frames = context.entries;
		}
		if (null == context) {
			context = new FrameContext(flag, frames);
		} else {
			context.entries = frames;
			context.lazy = flag;
		}
		for (int fi = 0; fi < groupSize; fi++) {
			if (null == context.entries[fi]) {
				byte[] data = GraphicsHelper.renderer.readEntry(group, fi, keys, 1990379771);
				if (null != data) {
					ComponentFrame frame = context.entries[fi] = new ComponentFrame();
					frame.cacheKeyAl = ((group << 16) + fi) * 2036632875;
					frame.decodeFull(new ByteBuffer2(data), (byte) 21);
				}
			}
		}
		return context;
	}

	public int getParamIntE(int key, int fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			return fallback;
		}
		return -151387069 * prop.value;
	}

	public int getParamIntF(int key, int fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			return fallback;
		}
		return -151387069 * prop.value;
	}

	public void setRecolourE(int slot, short from, short to) {
		if (slot >= 5) {
			return;
		}
		if (this.recolourSourcesCy == null) {
			this.recolourSourcesCy = new short[5];
			this.recolourSourcesCw = new short[5];
		}
		this.recolourSourcesCy[slot] = from;
		this.recolourSourcesCw[slot] = to;
	}

	public String getParamStringE(int key, String fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		ObjectHolder holder = (ObjectHolder) this.nodes.findNode(key);
		if (null == holder) {
			return fallback;
		}
		return (String) holder.value;
	}

	public String getParamStringF(int key, String fallback) {
		if (this.nodes == null) {
			return fallback;
		}
		ObjectHolder holder = (ObjectHolder) this.nodes.findNode(key);
		if (null == holder) {
			return fallback;
		}
		return (String) holder.value;
	}

	/**
	 * Same behaviour as setParamInt: creates the table on first use and updates an existing int
	 * node in place; D to F match it.
	 */
	public void setParamIntC(int key, int value) {
		if (null == this.nodes) {
			this.nodes = new EntryTable(16);
			this.nodes.addNode(new IntProperty(value), key);
			return;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			this.nodes.addNode(new IntProperty(value), key);
		} else {
			prop.value = -1420334997 * value;
		}
	}

	public void setParamIntD(int key, int value) {
		if (null == this.nodes) {
			this.nodes = new EntryTable(16);
			this.nodes.addNode(new IntProperty(value), key);
			return;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			this.nodes.addNode(new IntProperty(value), key);
		} else {
			prop.value = -1420334997 * value;
		}
	}

	public void setParamIntE(int key, int value) {
		if (null == this.nodes) {
			this.nodes = new EntryTable(16);
			this.nodes.addNode(new IntProperty(value), key);
			return;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			this.nodes.addNode(new IntProperty(value), key);
		} else {
			prop.value = -1420334997 * value;
		}
	}

	public void setParamIntF(int key, int value) {
		if (null == this.nodes) {
			this.nodes = new EntryTable(16);
			this.nodes.addNode(new IntProperty(value), key);
			return;
		}
		IntProperty prop = (IntProperty) this.nodes.findNode(key);
		if (prop == null) {
			this.nodes.addNode(new IntProperty(value), key);
		} else {
			prop.value = -1420334997 * value;
		}
	}

	/**
	 * Same replace-by-unlink behaviour as setParamString.
	 */
	public void setParamStringB(int key, String value) {
		if (null == this.nodes) {
			this.nodes = new EntryTable(16);
			this.nodes.addNode(new ObjectHolder(value), key);
			return;
		}
		ObjectHolder holder = (ObjectHolder) this.nodes.findNode(key);
		if (null != holder) {
			holder.unlink((byte) 8);
		}
		this.nodes.addNode(new ObjectHolder(value), key);
	}

	int[] readIntArrayG(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte((byte) -6);
		if (0 == count) {
			return null;
		}
		int[] values = new int[count];
		for (int vi = 0; vi < count; vi++) {
			values[vi] = buffer.readIntBE((byte) -49);
		}
		return values;
	}

	public void setActionStringE(int slot, String value) {
		if (null == this.stringParams || this.stringParams.length <= slot) {
			String[] grown = new String[slot + 1];
			if (null != this.stringParams) {
				for (int ci = 0; ci < this.stringParams.length; ci++) {
					grown[ci] = this.stringParams[ci];
				}
			}
			this.stringParams = grown;
		}
		this.stringParams[slot] = value;
	}

	/**
	 * Defaults for a component that has not been decoded. blockingMask, sizeAq, cachedSizeCg,
	 * bwAlt, modelIdBq, modelFlagDg and colorIndex each hold their write constant times -1, so
	 * they read back as -1, the same value the decoders store for 65535 or a minus-one id;
	 * renderPriorityBe holds its write constant and so reads back as 1.
	 */
	public ComponentFrame() {
		cacheKeyAs = -1107829423;
		widthScale = 0;
		textureFlagB = 0;
		textureFlagAu = 0;
		rotationByte = 0;
		textureFlagC = 0;
		typeCode = 0;
		sizeAm = 0;
		offsetX = 0;
		heightOffset = 0;
		cachedValueAv = 0;
		animationFrameAh = 0;
		animationFrameAo = 0;
		frameValueAa = 0;
		cachedValueAx = -155655579;
		cachedValueAj = 358916469;
		blockingMask = -1087502817;
		hasBlockingFlag = false;
		sizeAq = -330331513;
		cachedSizeCg = 196746057;
		bwAlt = 1362018527;
		ignoresPathing = false;
		lightBs = 0;
		rotationBt = 0;
		animationBn = 0;
		animationBl = 0;
		sizeBw = 0;
		flagBb = false;
		cachedValueAb = 0;
		renderPriorityBe = 1145599643;
		flagBp = false;
		modelIdBq = -272604883;
		tintBz = 0;
		flagBr = false;
		lightLevelBx = 0;
		colorBh = 0;
		flagBd = false;
		castsLightBf = true;
		locTypeBg = 683243211;
		spriteIdBy = 1354798839;
		cachedValueBk = 0;
		cachedValueCm = 0;
		cachedValueCu = 0;
		cachedValueCh = 0;
		cachedValueCg = 0;
		cachedValueCl = 0;
		cachedValueCk = 0;
		cachedValueCo = 0;
		cachedValueCi = -1205911036;
		cachedValueCe = 0;
		cachedValueCf = 0;
		orthographic = false;
		disableDepth = false;
		cachedValueCv = 654978518;
		cachedFlagCz = false;
		modelFlagDg = -70900319;
		flagDh = true;
		actionText = "";
		countDn = 0;
		wallOffset = 0;
		heightDz = 0;
		flagDe = false;
		wallHeight = 0;
		flagDa = false;
		parameterMap = PacketFlags.EMPTY;
		hasTextureDp = false;
		infoText = "";
		cachedValueEq = 1553970229;
		parentLoc = null;
		cachedValueEi = 0;
		sizeEz = 0;
		priorityLevel = defaultFlagsP * -1844706281;
		displayName = "";
		hasCachedEn = false;
		cachedValueFc = 351641823;
		cachedValueFg = 0;
		secondaryName = null;
		flagGd = false;
		cachedValueGz = 1001175949;
		cachedValueGx = 464620809;
		cachedValueGg = 1883557103;
		colorIndex = 2106511419;
		flagGv = false;
		flagGo = false;
		cachedValueGw = -1388776989;
		inventoryChangesSeen = 0;
		clientTextChangesSeen = 0;
		statChangesSeen = 0;
		clientIntChangesSeen = 0;
		clanVarChangesSeen = 0;
		varChangesSeen = 0;
		cachedValueGl = -126782257;
		cachedValueGq = -828965387;
	}

	/**
	 * Same slot rule and arrays as setRecolour.
	 */
	public void setRecolourC(int slot, short from, short to) {
		if (slot >= 5) {
			return;
		}
		if (this.recolourSourcesCy == null) {
			this.recolourSourcesCy = new short[5];
			this.recolourSourcesCw = new short[5];
		}
		this.recolourSourcesCy[slot] = from;
		this.recolourSourcesCw[slot] = to;
	}

	/**
	 * Same slot rule and arrays as setTexture; setTextureC matches it.
	 */
	public void setTextureB(int slot, short from, short to) {
		if (slot >= 5) {
			return;
		}
		if (null == this.recolourSourcesCaAlt) {
			this.recolourSourcesCaAlt = new short[5];
			this.recolourTargetsCa = new short[5];
		}
		this.recolourSourcesCaAlt[slot] = from;
		this.recolourTargetsCa[slot] = to;
	}

	public void setTextureC(int slot, short from, short to) {
		if (slot >= 5) {
			return;
		}
		if (null == this.recolourSourcesCaAlt) {
			this.recolourSourcesCaAlt = new short[5];
			this.recolourTargetsCa = new short[5];
		}
		this.recolourSourcesCaAlt[slot] = from;
		this.recolourTargetsCa[slot] = to;
	}

	/**
	 * Pushes two ints: the entry id and its packed location, or -1 twice when there is no active
	 * entry.
	 */
	static final void pushPlayerLocation(ScriptState state, int unusedFlag) {
		try {
			// With no active entry both slots get -1, so the script sees the same two-value shape
			// either way.
			TimedEntry entry = SpatialPanner.findActiveWidget(1008452349);
			if (null == entry) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = entry.locId * 310777601;
				// Decoded plane goes above bit 28, baseX plus tileX is shifted left by 14, and
				// baseY plus tileY fills the low bits. Example: plane 1, x 50, y 60 give 268435456
				// + 819200 + 60 = 269254716.
				int packed = entry.plane * -1168817365 << 28 | MapRenderer.baseX + 34522811 * entry.tileX << 14 | MapRenderer.baseY + 157743287 * entry.tileY;
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = packed;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.agk(").append(')').toString());
		}
	}

	/**
	 * Characters 1 to 127 and 160 to 255 become their own byte value, and a fixed list of other
	 * characters maps to bytes 128 to 159, which Java holds as negative bytes (byte -128 is 0x80).
	 * Anything else, including character 0, becomes byte 63, the '?' character. Example: 'A' (65)
	 * gives 65 and character 200 gives (byte) 200 = -56.
	 */
	public static byte toCp1252Byte(char character, int unusedFlag) {
		try {
			byte result;
			if (character > 0 && character < 128 || character >= 160 && character <= 255) {
				result = (byte) character;
			} else if (character == 8364) {
				result = -128;
			} else if (character == 8218) {
				result = -126;
			} else if (402 == character) {
				result = -125;
			} else if (character == 8222) {
				result = -124;
			} else if (8230 == character) {
				result = -123;
			} else if (character == 8224) {
				result = -122;
			} else if (8225 == character) {
				result = -121;
			} else if (character == 710) {
				result = -120;
			} else if (character == 8240) {
				result = -119;
			} else if (352 == character) {
				result = -118;
			} else if (8249 == character) {
				result = -117;
			} else if (338 == character) {
				result = -116;
			} else if (character == 381) {
				result = -114;
			} else if (8216 == character) {
				result = -111;
			} else if (character == 8217) {
				result = -110;
			} else if (8220 == character) {
				result = -109;
			} else if (character == 8221) {
				result = -108;
			} else if (character == 8226) {
				result = -107;
			} else if (character == 8211) {
				result = -106;
			} else if (8212 == character) {
				result = -105;
			} else if (732 == character) {
				result = -104;
			} else if (character == 8482) {
				result = -103;
			} else if (353 == character) {
				result = -102;
			} else if (8250 == character) {
				result = -101;
			} else if (339 == character) {
				result = -100;
			} else if (382 == character) {
				result = -98;
			} else if (376 == character) {
				result = -97;
			} else {
				result = 63;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.p(").append(')').toString());
		}
	}

	/**
	 * True for character 160, space, underscore and hyphen; every other character, tabs included,
	 * is not a separator here.
	 */
	static final boolean isSeparatorChar(char character, byte unusedFlag) {
		try {
			return character == 160 || ' ' == character || character == '_' || '-' == character;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.i(").append(')').toString());
		}
	}

	/**
	 * Pushes the current setting value onto the int stack.
	 */
	static final void pushSettingValue(ScriptState state, int unusedFlag) {
		try {
			// The value is read from the preferences context at call time, so it reflects any
			// change made earlier in the same script.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.context.readValue(-25);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fr.ali(").append(')').toString());
		}
	}
}
