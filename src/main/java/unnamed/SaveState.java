/*
 * Keeps one component object per setting, each built with a reference back to this object, and
 * converts them to and from a versioned layout in a ByteBuffer2. Loading reads a version value
 * first. A missing buffer or a version above 34 gives defaults only, versions below 23 go through
 * the legacy reader, and versions 23 to 34 use the current reader with per-version gates. Each
 * path that does not throw then fills the remaining nulls through initComponents and ends with
 * applyDefaults. Saving writes version 34 and then the stored fields in the current reader's
 * order. Several methods repeat others statement for statement, so a layout change has to be made
 * in every copy.
 */
package unnamed;

/**
 * An instance is built either from a stored buffer or with defaults only. In both cases owner and
 * context are final, so they are set once by the constructor and never replaced.
 */
public class SaveState extends Node2 {

	/**
	 * Present in the current layout only from version 25. Legacy data and versions 23 and 24 leave
	 * it null, so initComponents gives it its default.
	 */
	public FlagSlot audioPanel;
	/**
	 * Package-private. It is read only from version 31 on, but buildSnapshot and toBuffer always
	 * write it.
	 */
	LevelCounter boundsTracker;
	public static final int BUFFER_SIZE = 245;
	public static final int MAX_ENTRIES = 500;
	/**
	 * The RenderTarget passed to the constructor, returned unchanged by getOwner.
	 */
	final RenderTarget owner;
	public VisibilityState hudPanel;
	/**
	 * Read only when the stored version is 29 or higher, and always written. It is absent from the
	 * legacy layout.
	 */
	public BinarySlot keyboardMap;
	public StateCounter rendererState;
	/**
	 * Never read from or written to a buffer. Each load and each default build makes it from
	 * rendererState.getValue, so it has to be built after rendererState.
	 */
	public StateCounter rendererBackup;
	/**
	 * The first field in the legacy layout, and the sixth value after the version in the current
	 * layout.
	 */
	public StackCounter worldState;
	public ToggleState2 layerState;
	public ClampedCounter actorList;
	public ParamLoader zoneState;
	public ToggleSlot visualState;
	/**
	 * Read only from version 27 on. It has no place in the legacy layout.
	 */
	public FlagConfigB gameTimer;
	public ClampedCounter actorListAlt;
	public LevelCounter joystickState;
	public ChannelStateThree overlayState;
	public ModeSlot eventQueue;
	/**
	 * The newest version the readers accept. The literal 34 in the loaders and FLAG_COUNT - 10 in
	 * the writers both equal it.
	 */
	static final int VERSION_LIMIT = 34;
	public RangeSlot textureState;
	/**
	 * In the legacy layout it is built from the larger of two stored counts. In the current layout
	 * it comes from a single value.
	 */
	public TriStateSlot dataTable;
	/**
	 * Legacy data holds it only from version 22 on. The current layout always has it.
	 */
	public PlainIndexMode camera;
	/**
	 * Read only from version 24 on, and never from the legacy layout.
	 */
	public LatchState gridState;
	public ToggleState cursorState;
	/**
	 * The legacy reader adds 1 to the stored value, while the current reader uses it as stored.
	 * For example, a legacy 2 becomes 3, but a current 2 stays 2.
	 */
	public LevelIndexMode soundBank;
	/**
	 * Read only from version 33 on. Older files get the default from initComponents.
	 */
	public LabelState weatherState;
	public ModeState animationState;
	/**
	 * Read only from version 26 on.
	 */
	public RankedIndexMode effectState;
	public OperandState scriptState;
	public CameraState particleState;
	/**
	 * Written from getTotal, the same getter the readers use to rebuild inputStateBackup after
	 * loading inputState.
	 */
	public FlaggedIndexMode inputState;
	/**
	 * Not stored. Both constructors first build it from slotCount. The current reader replaces it
	 * with one built from inputState.getTotal, and any forceAll init does the same. Only a
	 * successful legacy load keeps the slotCount one, because initComponents(false, …) leaves a
	 * non-null field alone.
	 */
	public FlaggedIndexMode inputStateBackup;
	public FlagState uiState;
	/**
	 * The last of six core fields, together with actorList, itemList, itemListAlt, partyList and
	 * actorListAlt. forceCore in initComponents rebuilds these with defaults, so they keep stored
	 * values only for versions 32 to 34.
	 */
	public QuestTable questState;
	/**
	 * Not stored. It is built from textureState.getScaledValue, so it has to follow textureState
	 * in every build order.
	 */
	public RangeSlot soundBankBackup;
	public MapLayers mapState;
	public IdleState menuState;
	public ClampedCounter itemList;
	public ChannelStateTwo battleState;
	public PhaseCounter spawnState;
	public ClampedIndexMode mirrorState;
	/**
	 * Package-private. It is read only from version 28 on.
	 */
	LowBoundIndexMode trailState;
	/**
	 * Final. Both constructors build it from TimeSource and SystemInfo values, and getContext,
	 * getScene and getSceneCopy all return this same reference.
	 */
	final Overlay2 context;
	/**
	 * The lowest version the current reader handles. The loaders compare against the literal 23,
	 * which equals this value.
	 */
	static final int LEGACY_VERSION = 23;
	public ClampedCounter itemListAlt;
	public FlagSlot npcState;
	/**
	 * Not stored. It is built from soundBank.getScaled, the same getter the writers use for
	 * soundBank.
	 */
	public LevelIndexMode soundBankAlt;
	public ClampedCounter partyList;
	/**
	 * The writers emit FLAG_COUNT - 10 as the version value: 44 - 10 = 34.
	 */
	static final int FLAG_COUNT = 44;
	public static SpriteDrawer sharedLogger;

	/**
	 * Settings the callers read and write by these names that the stored layout has no slot for:
	 * each is built with its defaults by initComponents and is not written by buildSnapshot.
	 */
	public FlagSlot ItemComparator;
	public LevelCounter account;
	public FlagSlot ambientOcclusion;
	public FlagSlot ambientVolume;
	public FlagSlot animatedLocs;
	public LevelCounter animationDetail;
	public FlagSlot antiAliasing;
	public FlagSlot booleanSetting;
	public ParamLoader capabilities;
	public PlainIndexMode clock;
	public PlainIndexMode countOption;
	public FlagSlot current;
	public FlagSlot defaultMode;
	public PlainIndexMode defaultSlot;
	public FlagSlot defaultTarget;
	public PlainIndexMode definitionSource;
	public FlagSlot depthOfField;
	public PlainIndexMode detailLevel;
	public PlainIndexMode displayMode;
	public PlainIndexMode displayOption;
	public PlainIndexMode activeEntry;
	public PlainIndexMode flagOption;
	public FlagSlot flagSetting;
	public PlainIndexMode flagTarget;
	public FlagSlot fogSetting;
	public PlainIndexMode handler;
	public PlainIndexMode hiddenLocs;
	public FlagSlot inputQueue;
	public PlainIndexMode interfaceScaling;
	public PlainIndexMode lighting;
	public PlainIndexMode lookup;
	public PlainIndexMode lookupTable;
	public PlainIndexMode memberSetting;
	public PlainIndexMode mode;
	public PlainIndexMode numberFormat;
	public FlagSlot option;
	public PlainIndexMode otherSoundSetting;
	public PlainIndexMode ownSoundSetting;
	public FlagSlot pending;
	public PlainIndexMode pendingTarget;
	public PlainIndexMode primary;
	public PlainIndexMode primaryOption;
	public PlainIndexMode primarySetting;
	public PlainIndexMode prioritySetting;
	public PlainIndexMode promptMode;
	public PlainIndexMode rebuildMode;
	public FlagSlot removeRoofs;
	public PlainIndexMode renderOption;
	public PlainIndexMode sceneSlot;
	public PlainIndexMode sceneryDetail;
	public PlainIndexMode scrollPosition;
	public FlagSlot secondary;
	public PlainIndexMode setting;
	public FlagSlot settings;
	public FlagSlot settingsA;
	public PlainIndexMode shaderOption;
	public PlainIndexMode shadows;
	public PlainIndexMode statTable;
	public FlagSlot state;
	public PlainIndexMode status;
	public PlainIndexMode store;
	public PlainIndexMode table;
	public FlagSlot textInput;
	public FlagSlot textureFiltering;
	public FlagSlot textures;
	public PlainIndexMode timing;
	public FlagSlot toggleId;
	public FlagSlot toggleOption;
	public FlagSlot toggleSetting;
	public PlainIndexMode valueMap;
	public PlainIndexMode valueOption;
	public PlainIndexMode valueSetting;
	public PlainIndexMode valueTable;
	public PlainIndexMode varbitTable;
	public PlainIndexMode varps;
	public PlainIndexMode viewport;
	public PlainIndexMode worldScaling;
	/**
	 * Like the settings listed before it, this field and the rest down to availability are built
	 * only by initComponents. ensureComponents, rebuildComponents and restoreComponents leave them
	 * as they are, and applyDefaults does not visit them.
	 */
	public PlainIndexMode countSetting;
	public StateCounter levelSetting;
	public FlagSlot modeSetting;
	public FlagSlot selector;
	public FlagSlot styleSetting;
	public PlainIndexMode alternate;
	public PlainIndexMode main;
	public PlainIndexMode availability;

	/**
	 * Sets the flag on the given slot and then runs applyDefaults over this object's stored
	 * components. The slot need not be one of this object's fields. sendFlag and sendToggle do the
	 * same, and flushSlot does it with ErrorWrapper wrapping.
	 */
	public void setSlotFlag(FlaggedIndexMode slot, boolean enabled) {
		slot.setEnabledFlag(enabled, (byte) 21);
		applyDefaults((byte) -62);
	}

	/**
	 * Builds from a stored buffer. owner and context are assigned first because loadFromBuffer
	 * creates components that receive this. inputStateBackup is made from slotCount before the
	 * load, so a successful legacy load has one to keep.
	 */
	public SaveState(ByteBuffer2 buffer, RenderTarget owner, int slotCount) {
		super();
		try {
			this.owner = owner;
			// The two TimeSource values are multiplied by fixed constants before being passed. The
			// two flags are whether osArch contains "arm" and whether osName starts with "win".
			// Both tests are case-sensitive here, whereas the other constructor lower-cases osArch
			// first.
			context = new Overlay2(TimeSource.memoryUsage * -685322765,
					-756379259 * TimeSource.threadCount, SystemInfo.osArch.indexOf("arm") != -1,
					SystemInfo.osName.startsWith("win"));
			inputStateBackup = new FlaggedIndexMode(slotCount, this);
			// Runs last, after every final field is set. Any RuntimeException from it is rethrown
			// through ErrorWrapper.wrap with this constructor's tag.
			loadFromBuffer(buffer, (short) 14585);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.<init>(" + ')');
		}
	}

	/**
	 * Picks a reader from the version value. For example, 0 to 22 use loadLegacy, 23 to 34 use the
	 * gated current layout, and 35 or more discard the buffer and use defaults. The reads depend
	 * on position: each field takes whatever the buffer gives next. Adding, removing or reordering
	 * a read therefore shifts every later field, and the writers must change in step.
	 */
	void loadFromBuffer(ByteBuffer2 buffer, short i) {
		try {
			// With no buffer or no backing data nothing is read, and every component is rebuilt
			// with its defaults.
			if (null == buffer || buffer.data == null)
				initComponents(true, true, (short) 2048);
			else {
				// The version value comes before every field, so it must be read first.
				int version = buffer.readUnsignedByte((byte) 32);
				// versions below 23 use the legacy layout
				if (version < 23) {
					try {
						// Fields that the given legacy version does not hold are left as they
						// were. The initComponents call after the try fills them.
						loadLegacy(buffer, version, (short) 2331);
					} catch (Exception exception) {
						// On failure, every component is rebuilt from defaults, which replaces
						// anything the legacy reader had already set.
						initComponents(true, true, (short) 2048);
					}
					// Fills the fields the legacy reader left null, including the derived
					// rendererBackup, soundBankAlt and soundBankBackup, from the values just
					// loaded. forceCore is true, so the six core counters are always reset to
					// defaults after a legacy load, including the values it read.
					initComponents(false, true, (short) 2048);
				} else if (version > 34)
					initComponents(true, true, (short) 2048);
				else {
					// Gated reads: a field added in a later version is read only when the stored
					// version is at least that version. For example, a version 28 file has no
					// value here, so keyboardMap is filled later by initComponents.
					if (version >= 29)
						keyboardMap = new BinarySlot((buffer
								.readUnsignedByte((byte) -38)), this);
					rendererState = new StateCounter((buffer
							.readUnsignedByte((byte) 43)), this);
					if (version >= 31)
						boundsTracker = new LevelCounter((buffer
								.readUnsignedByte((byte) -29)), this);
					// Derived, not read: the backup takes rendererState's value, so no buffer
					// value is used for it.
					rendererBackup = new StateCounter((rendererState
							.getValue(-1885038396)), this);
					layerState = new ToggleState2(buffer
							.readUnsignedByte((byte) -65), this);
					worldState = new StackCounter((buffer
							.readUnsignedByte((byte) 22)), this);
					zoneState = new ParamLoader(buffer
							.readUnsignedByte((byte) 83), this);
					if (version >= 27)
						gameTimer = new FlagConfigB(buffer
								.readUnsignedByte((byte) 2), this);
					overlayState = new ChannelStateThree((buffer
							.readUnsignedByte((byte) 43)), this);
					joystickState = new LevelCounter(buffer
							.readUnsignedByte((byte) 12), this);
					hudPanel = new VisibilityState(buffer
							.readUnsignedByte((byte) 51), this);
					eventQueue = (new ModeSlot(buffer
							.readUnsignedByte((byte) 87), this));
					mirrorState = new ClampedIndexMode((buffer
							.readUnsignedByte((byte) 5)), this);
					battleState = new ChannelStateTwo((buffer
							.readUnsignedByte((byte) -26)), this);
					dataTable = new TriStateSlot((buffer
							.readUnsignedByte((byte) 49)), this);
					if (version >= 33)
						weatherState = (new LabelState((buffer
								.readUnsignedByte((byte) -63)),
								this));
					// Version 34 added a value at this position that is read and discarded. The
					// writers put 0 there.
					if (version >= 34)
						buffer.readUnsignedByte((byte) 61);
					if (version >= 24)
						gridState = new LatchState((buffer
								.readUnsignedByte((byte) -12)), this);
					cursorState = (new ToggleState(buffer
							.readUnsignedByte((byte) -36), this));
					soundBank = new LevelIndexMode((buffer
							.readUnsignedByte((byte) -21)), this);
					soundBankAlt = (new LevelIndexMode(
							soundBank.getScaled(-687679232), this));
					animationState = (new ModeState((buffer
							.readUnsignedByte((byte) -57)), this));
					if (version >= 25)
						audioPanel = new FlagSlot((buffer
								.readUnsignedByte((byte) -82)), this);
					scriptState = (new OperandState((buffer
							.readUnsignedByte((byte) -3)), this));
					// Versions 23 to 25 hold something here that is not kept. Instead of a read, a
					// fixed constant is added to buffer.offset before npcState is read.
					if (version <= 25)
						buffer.offset += 629117209;
					npcState = new FlagSlot((buffer
							.readUnsignedByte((byte) 18)), this);
					inputState = (new FlaggedIndexMode((buffer
							.readUnsignedByte((byte) 69)), this));
					// Rebuilt from the loaded inputState, which replaces the one the constructor
					// made from slotCount.
					inputStateBackup = (new FlaggedIndexMode(inputState
							.getTotal((byte) 34), this));
					// Read and discarded in every current version. The writers emit 0 at this
					// position.
					buffer.readUnsignedByte((byte) -104);
					uiState = (new FlagState((buffer
							.readUnsignedByte((byte) 21)), this));
					textureState = (new RangeSlot((buffer
							.readUnsignedByte((byte) 2)), this));
					// Derived from the textureState just read, so it must stay after that read.
					soundBankBackup = (new RangeSlot(textureState
							.getScaledValue(-271553096), this));
					mapState = (new MapLayers(buffer
							.readUnsignedByte((byte) 82), this));
					menuState = (new IdleState((buffer
							.readUnsignedByte((byte) 18)), this));
					particleState = (new CameraState(buffer
							.readUnsignedByte((byte) 47), this));
					camera = (new PlainIndexMode((buffer
							.readUnsignedByte((byte) -96)), this));
					spawnState = (new PhaseCounter((buffer
							.readUnsignedByte((byte) 49)), this));
					if (version >= 26)
						effectState = new RankedIndexMode((buffer
								.readUnsignedByte((byte) 61)),
								this);
					if (version >= 28)
						trailState = new LowBoundIndexMode((buffer
								.readUnsignedByte((byte) -13)), this);
					if (version >= 30)
						visualState = (new ToggleSlot((buffer
								.readUnsignedByte((byte) -9)),
								this));
					actorList = new ClampedCounter((buffer
							.readUnsignedByte((byte) -11)), this);
					itemList = new ClampedCounter((buffer
							.readUnsignedByte((byte) -21)), this);
					itemListAlt = new ClampedCounter((buffer
							.readUnsignedByte((byte) 29)), this);
					partyList = new ClampedCounter((buffer
							.readUnsignedByte((byte) -47)), this);
					actorListAlt = new ClampedCounter((buffer
							.readUnsignedByte((byte) -15)), this);
					// The last value of the current layout. It is read for every version from 23
					// to 34, but for 23 to 31 it is thrown away two steps later.
					questState = (new QuestTable((buffer
							.readUnsignedByte((byte) 82)), this));
					// Fills gated fields the version lacked. A version 23 file, for instance,
					// leaves keyboardMap, boundsTracker, gameTimer, weatherState, gridState,
					// audioPanel, effectState, trailState and visualState null, and all nine get
					// defaults here. forceCore is version < 32: 31 gives true and resets the six
					// core counters, while 32 gives false and keeps them.
					initComponents(false, version < 32, (short) 2048);
				}
			}
			// Runs after every branch that does not throw. It needs every stored-layout field
			// non-null, which the preceding initComponents call guarantees.
			applyDefaults((byte) -63);
		} catch (RuntimeException runtimeexception) {
			// Rethrows with this method's tag. An exception from the legacy reader never reaches
			// here, because it is caught above.
			throw ErrorWrapper.wrap(runtimeexception, "ahk.p(" + ')');
		}
	}

	/**
	 * With forceAll, every field is replaced with a new default component. Without it, only null
	 * fields are filled. forceCore additionally replaces the six core counters at the end. Derived
	 * fields are built right after their sources, so a partial fill uses loaded values. For
	 * example, if rendererState was read but rendererBackup is null, the backup takes the loaded
	 * value. The short parameter is passed as 2048 by every caller shown.
	 */
	void initComponents(boolean forceAll, boolean forceCore, short i) {
		try {
			if (forceAll || keyboardMap == null)
				keyboardMap = new BinarySlot(this);
			if (forceAll || rendererState == null)
				rendererState = new StateCounter(this);
			if (forceAll || null == boundsTracker)
				boundsTracker = new LevelCounter(this);
			// Must come after rendererState: with forceAll the backup takes the fresh default's
			// value, otherwise it takes the existing one's.
			if (forceAll || rendererBackup == null)
				rendererBackup = new StateCounter(rendererState
						.getValue(1699786921), this);
			if (forceAll || layerState == null)
				layerState = new ToggleState2(this);
			if (forceAll || null == worldState)
				worldState = new StackCounter(this);
			if (forceAll || null == zoneState)
				zoneState = new ParamLoader(this);
			if (forceAll || null == gameTimer)
				gameTimer = new FlagConfigB(this);
			if (forceAll || overlayState == null)
				overlayState = new ChannelStateThree(this);
			if (forceAll || null == joystickState)
				joystickState = new LevelCounter(this);
			if (forceAll || null == hudPanel)
				hudPanel = new VisibilityState(this);
			if (forceAll || eventQueue == null)
				eventQueue = new ModeSlot(this);
			if (forceAll || null == mirrorState)
				mirrorState = new ClampedIndexMode(this);
			if (forceAll || null == battleState)
				battleState = new ChannelStateTwo(this);
			if (forceAll || dataTable == null)
				dataTable = new TriStateSlot(this);
			if (forceAll || weatherState == null)
				weatherState = new LabelState(this);
			if (forceAll || null == gridState)
				gridState = new LatchState(this);
			if (forceAll || cursorState == null)
				cursorState = new ToggleState(this);
			if (forceAll || null == soundBank)
				soundBank = new LevelIndexMode(this);
			if (forceAll || null == soundBankAlt)
				soundBankAlt = new LevelIndexMode(soundBank
						.getScaled(-933399780), this);
			if (forceAll || null == animationState)
				animationState = new ModeState(this);
			if (forceAll || null == audioPanel)
				audioPanel = new FlagSlot(this);
			if (forceAll || scriptState == null)
				scriptState = new OperandState(this);
			if (forceAll || npcState == null)
				npcState = new FlagSlot(this);
			if (forceAll || inputState == null)
				inputState = new FlaggedIndexMode(this);
			// With forceAll this replaces the backup the constructors built from slotCount with
			// one sized from inputState.getTotal.
			if (forceAll || inputStateBackup == null)
				inputStateBackup = new FlaggedIndexMode(inputState
						.getTotal((byte) 34), this);
			if (forceAll || uiState == null)
				uiState = new FlagState(this);
			if (forceAll || null == textureState)
				textureState = new RangeSlot(this);
			if (forceAll || soundBankBackup == null)
				soundBankBackup = new RangeSlot(textureState
						.getScaledValue(1985762859), this);
			if (forceAll || null == mapState)
				mapState = new MapLayers(this);
			if (forceAll || menuState == null)
				menuState = new IdleState(this);
			if (forceAll || particleState == null)
				particleState = new CameraState(this);
			if (forceAll || camera == null)
				camera = new PlainIndexMode(this);
			if (forceAll || null == spawnState)
				spawnState = new PhaseCounter(this);
			if (forceAll || effectState == null)
				effectState = new RankedIndexMode(this);
			if (forceAll || trailState == null)
				trailState = new LowBoundIndexMode(this);
			if (forceAll || visualState == null)
				visualState = new ToggleSlot(this);
			// From here down to worldScaling the fields are settings with no slot in the stored
			// layout. Only forceAll or a null field rebuilds them, and forceCore has no effect on
			// them.
			if (forceAll || availability == null)
				availability = new PlainIndexMode(this);
			if (forceAll || alternate == null)
				alternate = new PlainIndexMode(this);
			if (forceAll || main == null)
				main = new PlainIndexMode(this);
			if (forceAll || countSetting == null)
				countSetting = new PlainIndexMode(this);
			if (forceAll || levelSetting == null)
				levelSetting = new StateCounter(this);
			if (forceAll || modeSetting == null)
				modeSetting = new FlagSlot(this);
			if (forceAll || selector == null)
				selector = new FlagSlot(this);
			if (forceAll || styleSetting == null)
				styleSetting = new FlagSlot(this);
			if (forceAll || ItemComparator == null)
				ItemComparator = new FlagSlot(this);
			if (forceAll || account == null)
				account = new LevelCounter(this);
			if (forceAll || ambientOcclusion == null)
				ambientOcclusion = new FlagSlot(this);
			if (forceAll || ambientVolume == null)
				ambientVolume = new FlagSlot(this);
			if (forceAll || animatedLocs == null)
				animatedLocs = new FlagSlot(this);
			if (forceAll || animationDetail == null)
				animationDetail = new LevelCounter(this);
			if (forceAll || antiAliasing == null)
				antiAliasing = new FlagSlot(this);
			if (forceAll || booleanSetting == null)
				booleanSetting = new FlagSlot(this);
			if (forceAll || capabilities == null)
				capabilities = new ParamLoader(this);
			if (forceAll || clock == null)
				clock = new PlainIndexMode(this);
			if (forceAll || countOption == null)
				countOption = new PlainIndexMode(this);
			if (forceAll || current == null)
				current = new FlagSlot(this);
			if (forceAll || defaultMode == null)
				defaultMode = new FlagSlot(this);
			if (forceAll || defaultSlot == null)
				defaultSlot = new PlainIndexMode(this);
			if (forceAll || defaultTarget == null)
				defaultTarget = new FlagSlot(this);
			if (forceAll || definitionSource == null)
				definitionSource = new PlainIndexMode(this);
			if (forceAll || depthOfField == null)
				depthOfField = new FlagSlot(this);
			if (forceAll || detailLevel == null)
				detailLevel = new PlainIndexMode(this);
			if (forceAll || displayMode == null)
				displayMode = new PlainIndexMode(this);
			if (forceAll || displayOption == null)
				displayOption = new PlainIndexMode(this);
			if (forceAll || activeEntry == null)
				activeEntry = new PlainIndexMode(this);
			if (forceAll || flagOption == null)
				flagOption = new PlainIndexMode(this);
			if (forceAll || flagSetting == null)
				flagSetting = new FlagSlot(this);
			if (forceAll || flagTarget == null)
				flagTarget = new PlainIndexMode(this);
			if (forceAll || fogSetting == null)
				fogSetting = new FlagSlot(this);
			if (forceAll || handler == null)
				handler = new PlainIndexMode(this);
			if (forceAll || hiddenLocs == null)
				hiddenLocs = new PlainIndexMode(this);
			// The safe start flag starts off: the load sets it when 's' is pressed (only while it is
			// 0), and the BANNER stage then makes the software toolkit instead of the saved one.
			if (forceAll || inputQueue == null)
				inputQueue = new FlagSlot(0, this);
			if (forceAll || interfaceScaling == null)
				interfaceScaling = new PlainIndexMode(this);
			if (forceAll || lighting == null)
				lighting = new PlainIndexMode(this);
			if (forceAll || lookup == null)
				lookup = new PlainIndexMode(this);
			if (forceAll || lookupTable == null)
				lookupTable = new PlainIndexMode(this);
			if (forceAll || memberSetting == null)
				memberSetting = new PlainIndexMode(this);
			if (forceAll || mode == null)
				mode = new PlainIndexMode(this);
			if (forceAll || numberFormat == null)
				numberFormat = new PlainIndexMode(this);
			if (forceAll || option == null)
				option = new FlagSlot(this);
			if (forceAll || otherSoundSetting == null)
				otherSoundSetting = new PlainIndexMode(this);
			if (forceAll || ownSoundSetting == null)
				ownSoundSetting = new PlainIndexMode(this);
			if (forceAll || pending == null)
				pending = new FlagSlot(this);
			if (forceAll || pendingTarget == null)
				pendingTarget = new PlainIndexMode(this);
			if (forceAll || primary == null)
				primary = new PlainIndexMode(this);
			if (forceAll || primaryOption == null)
				primaryOption = new PlainIndexMode(this);
			if (forceAll || primarySetting == null)
				primarySetting = new PlainIndexMode(this);
			if (forceAll || prioritySetting == null)
				prioritySetting = new PlainIndexMode(this);
			if (forceAll || promptMode == null)
				promptMode = new PlainIndexMode(this);
			if (forceAll || rebuildMode == null)
				rebuildMode = new PlainIndexMode(this);
			if (forceAll || removeRoofs == null)
				removeRoofs = new FlagSlot(this);
			if (forceAll || renderOption == null)
				renderOption = new PlainIndexMode(this);
			if (forceAll || sceneSlot == null)
				sceneSlot = new PlainIndexMode(this);
			if (forceAll || sceneryDetail == null)
				sceneryDetail = new PlainIndexMode(this);
			if (forceAll || scrollPosition == null)
				scrollPosition = new PlainIndexMode(this);
			if (forceAll || secondary == null)
				secondary = new FlagSlot(this);
			if (forceAll || setting == null)
				setting = new PlainIndexMode(this);
			if (forceAll || settings == null)
				settings = new FlagSlot(this);
			if (forceAll || settingsA == null)
				settingsA = new FlagSlot(this);
			if (forceAll || shaderOption == null)
				shaderOption = new PlainIndexMode(this);
			if (forceAll || shadows == null)
				shadows = new PlainIndexMode(this);
			if (forceAll || statTable == null)
				statTable = new PlainIndexMode(this);
			if (forceAll || state == null)
				state = new FlagSlot(this);
			if (forceAll || status == null)
				status = new PlainIndexMode(this);
			if (forceAll || store == null)
				store = new PlainIndexMode(this);
			if (forceAll || table == null)
				table = new PlainIndexMode(this);
			if (forceAll || textInput == null)
				textInput = new FlagSlot(this);
			if (forceAll || textureFiltering == null)
				textureFiltering = new FlagSlot(this);
			if (forceAll || textures == null)
				textures = new FlagSlot(this);
			if (forceAll || timing == null)
				timing = new PlainIndexMode(this);
			if (forceAll || toggleId == null)
				toggleId = new FlagSlot(this);
			if (forceAll || toggleOption == null)
				toggleOption = new FlagSlot(this);
			if (forceAll || toggleSetting == null)
				toggleSetting = new FlagSlot(this);
			if (forceAll || valueMap == null)
				valueMap = new PlainIndexMode(this);
			if (forceAll || valueOption == null)
				valueOption = new PlainIndexMode(this);
			if (forceAll || valueSetting == null)
				valueSetting = new PlainIndexMode(this);
			if (forceAll || valueTable == null)
				valueTable = new PlainIndexMode(this);
			if (forceAll || varbitTable == null)
				varbitTable = new PlainIndexMode(this);
			if (forceAll || varps == null)
				varps = new PlainIndexMode(this);
			if (forceAll || viewport == null)
				viewport = new PlainIndexMode(this);
			if (forceAll || worldScaling == null)
				worldScaling = new PlainIndexMode(this);
			// Only these six also honour forceCore. The legacy path and versions below 32 pass
			// forceCore as true, so anything read into them is replaced by defaults.
			if (forceAll || forceCore || null == actorList)
				actorList = new ClampedCounter(this);
			if (forceAll || forceCore || itemList == null)
				itemList = new ClampedCounter(this);
			if (forceAll || forceCore || itemListAlt == null)
				itemListAlt = new ClampedCounter(this);
			if (forceAll || forceCore || partyList == null)
				partyList = new ClampedCounter(this);
			if (forceAll || forceCore || null == actorListAlt)
				actorListAlt = new ClampedCounter(this);
			if (forceAll || forceCore || questState == null)
				questState = new QuestTable(this);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.s(" + ')');
		}
	}

	/**
	 * Reads the layout used before version 23. Some fields are present only from a given version,
	 * and a few values are read and dropped to keep the position right. Fields this layout has no
	 * place for, such as keyboardMap, gridState or the derived backups, are not touched. The
	 * caller's initComponents then fills them.
	 */
	void loadLegacy(ByteBuffer2 buffer, int version, short i) {
		try {
			worldState = new StackCounter(buffer.readUnsignedByte((byte) -6),
					this);
			// The legacy layout holds something here that is not kept. A fixed constant is added
			// to buffer.offset instead of a read. The same happens again after eventQueue.
			buffer.offset += 629117209;
			// The stored value is one lower than what soundBank is built with. For example, 4 in
			// the buffer gives 5.
			soundBank = (new LevelIndexMode(buffer
					.readUnsignedByte((byte) 51) + 1, this));
			eventQueue = new ModeSlot(buffer.readUnsignedByte((byte) -27),
					this);
			buffer.offset += 629117209;
			mirrorState = new ClampedIndexMode(buffer
					.readUnsignedByte((byte) -38), this);
			overlayState = new ChannelStateThree(buffer
					.readUnsignedByte((byte) 5), this);
			// Read and dropped, so that scriptState receives the value that follows it.
			buffer.readUnsignedByte((byte) -35);
			scriptState = (new OperandState(buffer
					.readUnsignedByte((byte) -38), this));
			// Files older than version 17 hold one count. From 17 on there is a second count, and
			// dataTable takes the larger one. For example, 3 and 5 give 5. Before 17
			// secondaryCount stays 0, so the first count is used as stored.
			int primaryCount = buffer.readUnsignedByte((byte) 112);
			int secondaryCount = 0;
			if (version >= 17)
				secondaryCount = buffer.readUnsignedByte((byte) -78);
			dataTable = new TriStateSlot(primaryCount > secondaryCount ? primaryCount : secondaryCount, this);
			// Both flags start at 1, so battleState is 0 only when version 17 or newer stores two
			// values and neither is 1. For example, 0 and 2 give 0. Versions 2 to 16 read only
			// firstFlag, and secondFlag stays 1, so the result is always 1.
			int firstFlag = 1;
			int secondFlag = 1;
			if (version >= 2) {
				firstFlag = (buffer.readUnsignedByte((byte) -37) == 1 ? 1 : 0);
				if (version >= 17)
					secondFlag = ((buffer.readUnsignedByte((byte) 25) == 1) ? 1
							: 0);
			} else {
				// Versions 0 and 1 test the first value and drop the one after it. secondFlag
				// stays 1 there too, so battleState is 1.
				firstFlag = (buffer.readUnsignedByte((byte) 1) == 1 ? 1 : 0);
				buffer.readUnsignedByte((byte) 9);
			}
			battleState = new ChannelStateTwo(
					(firstFlag | secondFlag) != 0 ? 1 : 0, this);
			uiState = (new FlagState((buffer
					.readUnsignedByte((byte) -94)), this));
			joystickState = (new LevelCounter((buffer
					.readUnsignedByte((byte) 73)), this));
			rendererState = (new StateCounter((buffer
					.readUnsignedByte((byte) 10)), this));
			// questState and the core counters read below are replaced with defaults by the
			// caller's initComponents(false, true), so their legacy values do not survive the
			// load.
			questState = (new QuestTable((buffer
					.readUnsignedByte((byte) 54)), this));
			actorList = new ClampedCounter(buffer.readUnsignedByte((byte) 27),
					this);
			// From version 20 on, itemListAlt has its own value. Older files copy actorList's
			// scaled value.
			if (version >= 20)
				itemListAlt = new ClampedCounter(buffer
						.readUnsignedByte((byte) -38), this);
			else
				itemListAlt = new ClampedCounter(actorList
						.getScaledValue(1870860679), this);
			partyList = (new ClampedCounter((buffer
					.readUnsignedByte((byte) -86)), this));
			itemList = (new ClampedCounter(
					buffer.readUnsignedByte((byte) 44), this));
			// From version 21 on, actorListAlt has its own value. Older files copy partyList's
			// scaled value.
			if (version >= 21)
				actorListAlt = new ClampedCounter(buffer
						.readUnsignedByte((byte) 58), this);
			else
				actorListAlt = new ClampedCounter(partyList
						.getScaledValue(1753559697), this);
			// From version 1 on, two readUnsignedShort values sit here and are dropped.
			if (version >= 1) {
				buffer.readUnsignedShort((byte) 47);
				buffer.readUnsignedShort((byte) 107);
			}
			// Only versions 3, 4 and 5 carry this extra value, which is read and dropped.
			if (version >= 3 && version < 6)
				buffer.readUnsignedByte((byte) -18);
			if (version >= 4)
				cursorState = (new ToggleState((buffer
						.readUnsignedByte((byte) 1)), this));
			// Every legacy version has a readIntBE value at this position, and it is read and
			// dropped.
			buffer.readIntBE((byte) -22);
			if (version >= 6)
				textureState = (new RangeSlot((buffer
						.readUnsignedByte((byte) 23)), this));
			if (version >= 7)
				spawnState = (new PhaseCounter((buffer
						.readUnsignedByte((byte) -51)), this));
			// From version 8 on, one value here is read and dropped before zoneState.
			if (version >= 8)
				buffer.readUnsignedByte((byte) 75);
			if (version >= 9)
				zoneState = new ParamLoader(buffer
						.readUnsignedByte((byte) 30), this);
			if (version >= 10)
				layerState = (new ToggleState2((buffer
						.readUnsignedByte((byte) -84)), this));
			if (version >= 11)
				mapState = (new MapLayers(buffer
						.readUnsignedByte((byte) -9), this));
			// From version 12 on, a second mirrorState value appears and replaces the one read
			// near the start.
			if (version >= 12)
				mirrorState = new ClampedIndexMode(buffer
						.readUnsignedByte((byte) -42), this);
			if (version >= 13)
				hudPanel = new VisibilityState(buffer
						.readUnsignedByte((byte) 50), this);
			if (version >= 14)
				inputState = (new FlaggedIndexMode((buffer
						.readUnsignedByte((byte) 85)), this));
			if (version >= 15)
				particleState = (new CameraState(buffer
						.readUnsignedByte((byte) -19), this));
			if (version >= 16)
				npcState = new FlagSlot((buffer
						.readUnsignedByte((byte) -106)), this);
			if (version >= 18)
				menuState = (new IdleState((buffer
						.readUnsignedByte((byte) 55)), this));
			if (version >= 19)
				animationState = (new ModeState((buffer
						.readUnsignedByte((byte) 43)), this));
			if (version >= 22)
				camera = new PlainIndexMode(buffer
						.readUnsignedByte((byte) 8), this);
		} catch (RuntimeException runtimeexception) {
			// Rethrows with this method's tag. The loaders that call this catch Exception and fall
			// back to defaults.
			throw ErrorWrapper.wrap(runtimeexception, "ahk.i(" + ')');
		}
	}

	/**
	 * Writes the current layout: the version, then each stored field in the order the current
	 * reader expects, with 0 at the two positions the reader drops. The derived backups and the
	 * extra settings are not written. Every stored field must be non-null, which holds after any
	 * constructor. The int parameter is not read.
	 */
	public ByteBuffer2 buildSnapshot(int i) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(44);
			// 44 - 10 = 34, the newest version. A snapshot therefore reloads through the current
			// reader with every version gate true and the core counters kept, since 34 is at least
			// 32.
			buffer.writeByteD(FLAG_COUNT - 10, (byte) 46);
			buffer.writeByteD(keyboardMap
					.getBinaryIndex(-1438404958), (byte) 67);
			buffer.writeByteD(rendererState.getValue(-1133384498),
					(byte) 100);
			buffer.writeByteD(boundsTracker.getScore(-1724439463),
					(byte) 20);
			buffer.writeByteD(layerState.getValue(-1848403795), (byte) -79);
			buffer.writeByteD(worldState.getCounterValue(-1586330103),
					(byte) -56);
			buffer
					.writeByteD(zoneState.getValue(430671529), (byte) 80);
			buffer.writeByteD(gameTimer
					.getCountIndex(-2026878014), (byte) 57);
			buffer.writeByteD(overlayState
					.getStateFor(107212091), (byte) 35);
			buffer.writeByteD(joystickState.getScore(1651065574),
					(byte) -48);
			buffer.writeByteD(hudPanel.getState(809469989), (byte) 37);
			buffer.writeByteD(eventQueue.getModeIndex((short) 12917),
					(byte) -9);
			buffer.writeByteD(mirrorState.getScaled(-177159468),
					(byte) -96);
			buffer.writeByteD(battleState.getStateFor(705922333),
					(byte) 34);
			buffer.writeByteD(dataTable.getIndex(1632734268), (byte) -69);
			buffer.writeByteD(weatherState.getIndex(-88462351), (byte) 48);
			// Fills the position that version 34 readers read and drop right after weatherState.
			buffer.writeByteD(0, (byte) -13);
			buffer.writeByteD(gridState.getValue(-1211131742), (byte) 2);
			buffer.writeByteD(cursorState.getState(-2127630720),
					(byte) -33);
			// Uses getScaled, the same getter the loaders use to build soundBankAlt. soundBankAlt
			// itself is not written.
			buffer.writeByteD(soundBank.getScaled(2070931620), (byte) 45);
			buffer.writeByteD(animationState.getLevel((byte) -128),
					(byte) -2);
			buffer.writeByteD(audioPanel.getFlagIndex((byte) 3), (byte) 83);
			buffer
					.writeByteD(scriptState.getPhase((byte) 31), (byte) -4);
			buffer.writeByteD(npcState.getFlagIndex((byte) -28), (byte) -49);
			buffer.writeByteD(inputState.getTotal((byte) 34), (byte) -37);
			// Fills the position the current reader drops between inputState and uiState.
			buffer.writeByteD(0, (byte) -13);
			buffer.writeByteD(uiState.getValue(-1358054497), (byte) 68);
			buffer.writeByteD(textureState.getScaledValue(-221220967),
					(byte) 30);
			buffer.writeByteD(mapState.getLayerValue(-536435705), (byte) -73);
			buffer.writeByteD(menuState.getStateValue((byte) 0), (byte) -1);
			buffer.writeByteD(particleState.getState(1385808032), (byte) 22);
			buffer.writeByteD(camera.getScaled((byte) -121), (byte) -61);
			buffer.writeByteD(spawnState.getOffsetValue(1828347612),
					(byte) -25);
			buffer.writeByteD(effectState.getScaled(-491526290), (byte) -119);
			buffer.writeByteD(trailState.getScaled(1202468315), (byte) 11);
			buffer
					.writeByteD(visualState.getToggleIndex(1211588372),
							(byte) 118);
			// The six core counters come last, in the order actorList, itemList, itemListAlt,
			// partyList, actorListAlt, questState. This matches the reader's order.
			buffer.writeByteD(actorList.getScaledValue(1887146579),
					(byte) -1);
			buffer.writeByteD(itemList.getScaledValue(1454350051), (byte) 39);
			buffer.writeByteD(itemListAlt.getScaledValue(2121180432),
					(byte) 3);
			buffer.writeByteD(partyList.getScaledValue(1882745728),
					(byte) -30);
			buffer.writeByteD(actorListAlt.getScaledValue(2138071190),
					(byte) 49);
			buffer.writeByteD(questState.getQuestValue(957196100), (byte) -32);
			// The buffer is returned as written. Nothing resets or trims it here.
			return buffer;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.q(" + ')');
		}
	}

	/**
	 * Calls finishAt on the given channel with i, then re-runs applyDefaults over this object's
	 * components. writeInt does the same without ErrorWrapper wrapping. The reserved parameter is
	 * not read.
	 */
	public void writeValue(Channel channel, int i, int reserved) {
		try {
			channel.finishAt(i, (short) -25537);
			applyDefaults((byte) -56);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.f(" + ')');
		}
	}

	/**
	 * Same steps as setSlotFlag and sendFlag: the slot's flag is set first, then applyDefaults
	 * runs. A RuntimeException from either step is rethrown with this method's tag.
	 */
	public void flushSlot(FlaggedIndexMode slot, boolean enabled, byte i) {
		try {
			slot.setEnabledFlag(enabled, (byte) 38);
			applyDefaults((byte) -31);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.c(" + ')');
		}
	}

	/**
	 * Calls one method on each stored-layout field and on the three derived backups plus
	 * inputStateBackup, in the order of the layout. The extra settings are not visited. A null
	 * field throws, so this can only follow a full init or load. resetSlots, resetDefaults and
	 * resetCounters repeat this sequence without the wrapping.
	 */
	void applyDefaults(byte i) {
		try {
			keyboardMap.clampBinary(577132809);
			rendererState.clampValue((byte) -7);
			boundsTracker.clampToRange(-291939345);
			rendererBackup.clampValue((byte) -10);
			layerState.refresh((byte) -52);
			worldState.clampCounter((byte) 10);
			zoneState.refresh((byte) -82);
			gameTimer.clampCount(-1942428756);
			overlayState.stepState(568608480);
			joystickState.clampToRange(1443710937);
			hudPanel.normalizeState((short) 17353);
			eventQueue.clampMode((byte) 57);
			mirrorState.clampAfterUpdate(-789694420);
			battleState.tick((short) -7709);
			dataTable.clampIndex((short) -4420);
			weatherState.normalizeState((byte) -128);
			gridState.refresh(-108422294);
			cursorState.normalizeState((byte) 2);
			soundBank.clampAfterUpdate((byte) 8);
			// The derived soundBankAlt gets the same call as soundBank, right after it. The other
			// backups follow their sources the same way.
			soundBankAlt.clampAfterUpdate((byte) 8);
			animationState.refresh(1746026627);
			audioPanel.clampFlag(-283354831);
			scriptState.reset((byte) -103);
			npcState.clampFlag(1025764122);
			inputState.clampAfterUpdate(1091183893);
			inputStateBackup.clampAfterUpdate(1091183893);
			uiState.refresh((byte) -125);
			textureState.clampRange(2092880493);
			soundBankBackup.clampRange(1830619351);
			mapState.clampLayer((byte) 99);
			menuState.normalizeState(-1021887470);
			particleState.normalizeState(1651748573);
			camera.refresh(1854847579);
			spawnState.clampToMax(726557169);
			effectState.clampAfterUpdate((byte) -81);
			trailState.clampAfterUpdate((byte) 1);
			visualState.clampToggle(2070214933);
			actorList.clampUpper(1419936824);
			itemList.clampUpper(577529752);
			itemListAlt.clampUpper(1390764370);
			partyList.clampUpper(662832577);
			actorListAlt.clampUpper(1974171083);
			// questState is always last, matching its place as the final stored value.
			questState.refreshQuest(-1426395993);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.u(" + ')');
		}
	}

	/**
	 * The same call sequence as applyDefaults. Because there is no try block, a RuntimeException
	 * from any component escapes unchanged.
	 */
	void resetSlots() {
		keyboardMap.clampBinary(-1602478763);
		rendererState.clampValue((byte) -16);
		boundsTracker.clampToRange(-1092385599);
		rendererBackup.clampValue((byte) 71);
		layerState.refresh((byte) -7);
		worldState.clampCounter((byte) -76);
		zoneState.refresh((byte) 0);
		gameTimer.clampCount(-1262695068);
		overlayState.stepState(568608480);
		joystickState.clampToRange(570448981);
		hudPanel.normalizeState((short) 17884);
		eventQueue.clampMode((byte) 61);
		mirrorState.clampAfterUpdate(-824945418);
		battleState.tick((short) -3864);
		dataTable.clampIndex((short) -9129);
		weatherState.normalizeState((byte) -128);
		gridState.refresh(-1289045502);
		cursorState.normalizeState((byte) 2);
		soundBank.clampAfterUpdate((byte) 8);
		soundBankAlt.clampAfterUpdate((byte) 8);
		animationState.refresh(796850867);
		audioPanel.clampFlag(-15172852);
		scriptState.reset((byte) -13);
		npcState.clampFlag(1025764122);
		inputState.clampAfterUpdate(1091183893);
		inputStateBackup.clampAfterUpdate(1091183893);
		uiState.refresh((byte) -102);
		textureState.clampRange(1929604960);
		soundBankBackup.clampRange(1669536735);
		mapState.clampLayer((byte) 100);
		menuState.normalizeState(-1357688368);
		particleState.normalizeState(1098595924);
		camera.refresh(1361214063);
		spawnState.clampToMax(1986032421);
		effectState.clampAfterUpdate((byte) -35);
		trailState.clampAfterUpdate((byte) 1);
		visualState.clampToggle(1764596255);
		actorList.clampUpper(1658960924);
		itemList.clampUpper(1723571297);
		itemListAlt.clampUpper(-803621409);
		partyList.clampUpper(7930267);
		actorListAlt.clampUpper(-1805746205);
		questState.refreshQuest(-1426395993);
	}

	/**
	 * Returns the final context built in the constructor. getScene and getSceneCopy return the
	 * same reference.
	 */
	public Overlay2 getContext(int i) {
		try {
			return context;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.x(" + ')');
		}
	}

	/**
	 * The same write sequence as buildSnapshot, producing version 34 and the current layout. A
	 * RuntimeException is not wrapped, so it escapes unchanged.
	 */
	public ByteBuffer2 toBuffer() {
		ByteBuffer2 buffer = new ByteBuffer2(44);
		// 44 - 10 gives version 34, so the current reader handles the result with every gate open.
		buffer.writeByteD(FLAG_COUNT - 10, (byte) -35);
		buffer.writeByteD(keyboardMap.getBinaryIndex(-2114124542),
				(byte) -64);
		buffer.writeByteD(rendererState.getValue(-581538114),
				(byte) -4);
		buffer.writeByteD(boundsTracker.getScore(903596259), (byte) -11);
		buffer.writeByteD(layerState.getValue(-1483112822), (byte) 23);
		buffer.writeByteD(worldState.getCounterValue(-1317843758), (byte) 50);
		buffer.writeByteD(zoneState.getValue(430671529), (byte) -63);
		buffer.writeByteD(gameTimer.getCountIndex(-2095613966), (byte) 30);
		buffer.writeByteD(overlayState.getStateFor(107212091), (byte) 48);
		buffer.writeByteD(joystickState.getScore(1655889981),
				(byte) 65);
		buffer.writeByteD(hudPanel.getState(-465196742), (byte) 13);
		buffer.writeByteD(eventQueue.getModeIndex((short) -18841),
				(byte) -62);
		buffer.writeByteD(mirrorState.getScaled(-2034072213),
				(byte) -107);
		buffer.writeByteD(battleState.getStateFor(705922333),
				(byte) -42);
		buffer.writeByteD(dataTable.getIndex(1632734268), (byte) 2);
		buffer.writeByteD(weatherState.getIndex(668192647), (byte) 18);
		// Zero at the position after weatherState that version 34 readers drop.
		buffer.writeByteD(0, (byte) 31);
		buffer.writeByteD(gridState.getValue(262582487), (byte) 9);
		buffer.writeByteD(cursorState.getState(-2116724957), (byte) 47);
		buffer.writeByteD(soundBank.getScaled(-1583390231), (byte) 50);
		buffer.writeByteD(animationState.getLevel((byte) -55),
				(byte) -41);
		buffer.writeByteD(audioPanel.getFlagIndex((byte) 3), (byte) -73);
		buffer.writeByteD(scriptState.getPhase((byte) 31), (byte) 7);
		buffer.writeByteD(npcState.getFlagIndex((byte) -17), (byte) -112);
		buffer.writeByteD(inputState.getTotal((byte) 34), (byte) -9);
		// Zero at the position the reader drops before uiState.
		buffer.writeByteD(0, (byte) -109);
		buffer
				.writeByteD(uiState.getValue(-1135155802), (byte) -58);
		buffer.writeByteD(textureState.getScaledValue(-1672806902),
				(byte) -22);
		buffer.writeByteD(mapState.getLayerValue(-1363798430), (byte) 71);
		buffer.writeByteD(menuState.getStateValue((byte) 0), (byte) -38);
		buffer.writeByteD(particleState.getState(-619453176), (byte) -80);
		buffer.writeByteD(camera.getScaled((byte) -67), (byte) -48);
		buffer.writeByteD(spawnState.getOffsetValue(1611544346),
				(byte) 95);
		buffer.writeByteD(effectState.getScaled(-1985755424), (byte) 46);
		buffer.writeByteD(trailState.getScaled(1202468315), (byte) -46);
		buffer.writeByteD(
				visualState.getToggleIndex(1205562773), (byte) -42);
		buffer.writeByteD(actorList.getScaledValue(1936176949),
				(byte) 63);
		buffer.writeByteD(itemList.getScaledValue(1524404638), (byte) 23);
		buffer.writeByteD(itemListAlt.getScaledValue(1635028020),
				(byte) -78);
		buffer.writeByteD(partyList.getScaledValue(2023333790),
				(byte) -115);
		buffer.writeByteD(actorListAlt.getScaledValue(2122434303),
				(byte) 7);
		buffer.writeByteD(questState.getQuestValue(1654968982), (byte) 102);
		return buffer;
	}

	/**
	 * Builds with defaults only, without reading any buffer. inputStateBackup is made from
	 * slotCount and then replaced by initComponents(true, …) from inputState.getTotal.
	 */
	public SaveState(RenderTarget owner, int slotCount) {
		super();
		try {
			this.owner = owner;
			// osArch is lower-cased before the "arm" test, so upper-case forms also match. The
			// buffer constructor does not lower-case it.
			context = new Overlay2(TimeSource.memoryUsage * -685322765,
					-756379259 * TimeSource.threadCount,
					SystemInfo.osArch.toLowerCase().indexOf("arm") != -1,
					SystemInfo.osName.startsWith("win"));
			inputStateBackup = new FlaggedIndexMode(slotCount, this);
			// forceAll and forceCore are both true, so every component is replaced, including the
			// extra settings.
			initComponents(true, true, (short) 2048);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.<init>(" + ')');
		}
	}

	/**
	 * Same steps as loadFromBuffer without the outer wrapping. It can be run on an object that
	 * already holds components. A field the stored version does not cover then keeps its previous
	 * value, because initComponents(false, …) fills only nulls.
	 */
	void readState(ByteBuffer2 buffer) {
		if (null == buffer || buffer.data == null)
			initComponents(true, true, (short) 2048);
		else {
			int version = buffer.readUnsignedByte((byte) 33);
			if (version < 23) {
				try {
					// Calls loadLegacy, the wrapping copy, not readLegacy. A failure there is
					// caught just below.
					loadLegacy(buffer, version, (short) -8524);
				} catch (Exception exception) {
					// On failure, every component is replaced with defaults, discarding both
					// earlier values and partly read ones.
					initComponents(true, true, (short) 2048);
				}
				initComponents(false, true, (short) 2048);
			} else if (version > 34)
				initComponents(true, true, (short) 2048);
			else {
				if (version >= 29)
					keyboardMap = new BinarySlot((buffer
							.readUnsignedByte((byte) 40)), this);
				rendererState = new StateCounter((buffer
						.readUnsignedByte((byte) -34)), this);
				if (version >= 31)
					boundsTracker = new LevelCounter((buffer
							.readUnsignedByte((byte) 39)), this);
				rendererBackup = new StateCounter((rendererState
						.getValue(2070171109)), this);
				layerState = new ToggleState2(buffer
						.readUnsignedByte((byte) 78), this);
				worldState = new StackCounter((buffer
						.readUnsignedByte((byte) -34)), this);
				zoneState = new ParamLoader(buffer
						.readUnsignedByte((byte) 22), this);
				if (version >= 27)
					gameTimer = new FlagConfigB(buffer
							.readUnsignedByte((byte) -4), this);
				overlayState = new ChannelStateThree((buffer
						.readUnsignedByte((byte) 26)), this);
				joystickState = new LevelCounter(buffer
						.readUnsignedByte((byte) -116), this);
				hudPanel = new VisibilityState(buffer
						.readUnsignedByte((byte) -104), this);
				eventQueue = (new ModeSlot(buffer
						.readUnsignedByte((byte) -15), this));
				mirrorState = new ClampedIndexMode((buffer
						.readUnsignedByte((byte) -7)), this);
				battleState = new ChannelStateTwo((buffer
						.readUnsignedByte((byte) 9)), this);
				dataTable = new TriStateSlot((buffer
						.readUnsignedByte((byte) 72)), this);
				if (version >= 33)
					weatherState = (new LabelState((buffer
							.readUnsignedByte((byte) -22)),
							this));
				if (version >= 34)
					buffer.readUnsignedByte((byte) -78);
				if (version >= 24)
					gridState = new LatchState((buffer
							.readUnsignedByte((byte) -70)), this);
				cursorState = (new ToggleState(buffer
						.readUnsignedByte((byte) 63), this));
				soundBank = new LevelIndexMode((buffer
						.readUnsignedByte((byte) -47)), this);
				soundBankAlt = (new LevelIndexMode(
						soundBank.getScaled(-2035330859), this));
				animationState = (new ModeState((buffer
						.readUnsignedByte((byte) -32)), this));
				if (version >= 25)
					audioPanel = new FlagSlot((buffer
							.readUnsignedByte((byte) 25)), this);
				scriptState = (new OperandState((buffer
						.readUnsignedByte((byte) 36)), this));
				// For versions 23 to 25, a fixed constant is added to buffer.offset here instead
				// of a read.
				if (version <= 25)
					buffer.offset += 629117209;
				npcState = new FlagSlot((buffer
						.readUnsignedByte((byte) -30)), this);
				inputState = (new FlaggedIndexMode((buffer
						.readUnsignedByte((byte) -4)), this));
				inputStateBackup = (new FlaggedIndexMode(inputState
						.getTotal((byte) 34), this));
				buffer.readUnsignedByte((byte) 39);
				uiState = (new FlagState((buffer
						.readUnsignedByte((byte) 41)), this));
				textureState = (new RangeSlot((buffer
						.readUnsignedByte((byte) 67)), this));
				soundBankBackup = (new RangeSlot(textureState
						.getScaledValue(-1344641118), this));
				mapState = (new MapLayers(buffer
						.readUnsignedByte((byte) 2), this));
				menuState = (new IdleState((buffer
						.readUnsignedByte((byte) 47)), this));
				particleState = (new CameraState(buffer
						.readUnsignedByte((byte) -3), this));
				camera = (new PlainIndexMode((buffer
						.readUnsignedByte((byte) 19)), this));
				spawnState = (new PhaseCounter((buffer
						.readUnsignedByte((byte) -7)), this));
				if (version >= 26)
					effectState = new RankedIndexMode((buffer
							.readUnsignedByte((byte) 93)),
							this);
				if (version >= 28)
					trailState = new LowBoundIndexMode((buffer
							.readUnsignedByte((byte) 1)), this);
				if (version >= 30)
					visualState = (new ToggleSlot((buffer
							.readUnsignedByte((byte) 37)),
							this));
				actorList = new ClampedCounter((buffer
						.readUnsignedByte((byte) -1)), this);
				itemList = new ClampedCounter((buffer
						.readUnsignedByte((byte) -73)), this);
				itemListAlt = new ClampedCounter((buffer
						.readUnsignedByte((byte) -5)), this);
				partyList = new ClampedCounter((buffer
						.readUnsignedByte((byte) -48)), this);
				actorListAlt = new ClampedCounter((buffer
						.readUnsignedByte((byte) 7)), this);
				questState = (new QuestTable((buffer
						.readUnsignedByte((byte) 22)), this));
				// Versions below 32 reset the six core counters to defaults. Versions 32 to 34
				// keep the values just read.
				initComponents(false, version < 32, (short) 2048);
			}
		}
		// Runs even when the buffer was absent or too new, after initComponents has made every
		// field non-null.
		applyDefaults((byte) -21);
	}

	/**
	 * Repeats the first part of initComponents, up to the six core counters, with the same
	 * forceAll and forceCore rules. The extra settings from availability onward are neither built
	 * nor replaced. Derived fields still follow their sources.
	 */
	void ensureComponents(boolean forceAll, boolean forceCore) {
		if (forceAll || keyboardMap == null)
			keyboardMap = new BinarySlot(this);
		if (forceAll || rendererState == null)
			rendererState = new StateCounter(this);
		if (forceAll || null == boundsTracker)
			boundsTracker = new LevelCounter(this);
		if (forceAll || rendererBackup == null)
			rendererBackup = new StateCounter(
					rendererState.getValue(13774333), this);
		if (forceAll || layerState == null)
			layerState = new ToggleState2(this);
		if (forceAll || null == worldState)
			worldState = new StackCounter(this);
		if (forceAll || null == zoneState)
			zoneState = new ParamLoader(this);
		if (forceAll || null == gameTimer)
			gameTimer = new FlagConfigB(this);
		if (forceAll || overlayState == null)
			overlayState = new ChannelStateThree(this);
		if (forceAll || null == joystickState)
			joystickState = new LevelCounter(this);
		if (forceAll || null == hudPanel)
			hudPanel = new VisibilityState(this);
		if (forceAll || eventQueue == null)
			eventQueue = new ModeSlot(this);
		if (forceAll || null == mirrorState)
			mirrorState = new ClampedIndexMode(this);
		if (forceAll || null == battleState)
			battleState = new ChannelStateTwo(this);
		if (forceAll || dataTable == null)
			dataTable = new TriStateSlot(this);
		if (forceAll || weatherState == null)
			weatherState = new LabelState(this);
		if (forceAll || null == gridState)
			gridState = new LatchState(this);
		if (forceAll || cursorState == null)
			cursorState = new ToggleState(this);
		if (forceAll || null == soundBank)
			soundBank = new LevelIndexMode(this);
		if (forceAll || null == soundBankAlt)
			soundBankAlt = new LevelIndexMode(soundBank
					.getScaled(1786496177), this);
		if (forceAll || null == animationState)
			animationState = new ModeState(this);
		if (forceAll || null == audioPanel)
			audioPanel = new FlagSlot(this);
		if (forceAll || scriptState == null)
			scriptState = new OperandState(this);
		if (forceAll || npcState == null)
			npcState = new FlagSlot(this);
		if (forceAll || inputState == null)
			inputState = new FlaggedIndexMode(this);
		// The backup is sized from inputState's total, so it must come after the inputState line
		// above.
		if (forceAll || inputStateBackup == null)
			inputStateBackup = new FlaggedIndexMode(inputState
					.getTotal((byte) 34), this);
		if (forceAll || uiState == null)
			uiState = new FlagState(this);
		if (forceAll || null == textureState)
			textureState = new RangeSlot(this);
		if (forceAll || soundBankBackup == null)
			soundBankBackup = new RangeSlot(textureState
					.getScaledValue(1751929575), this);
		if (forceAll || null == mapState)
			mapState = new MapLayers(this);
		if (forceAll || menuState == null)
			menuState = new IdleState(this);
		if (forceAll || particleState == null)
			particleState = new CameraState(this);
		if (forceAll || camera == null)
			camera = new PlainIndexMode(this);
		if (forceAll || null == spawnState)
			spawnState = new PhaseCounter(this);
		if (forceAll || effectState == null)
			effectState = new RankedIndexMode(this);
		if (forceAll || trailState == null)
			trailState = new LowBoundIndexMode(this);
		if (forceAll || visualState == null)
			visualState = new ToggleSlot(this);
		if (forceAll || forceCore || null == actorList)
			actorList = new ClampedCounter(this);
		if (forceAll || forceCore || itemList == null)
			itemList = new ClampedCounter(this);
		if (forceAll || forceCore || itemListAlt == null)
			itemListAlt = new ClampedCounter(this);
		if (forceAll || forceCore || partyList == null)
			partyList = new ClampedCounter(this);
		if (forceAll || forceCore || null == actorListAlt)
			actorListAlt = new ClampedCounter(this);
		if (forceAll || forceCore || questState == null)
			questState = new QuestTable(this);
	}

	/**
	 * Statement for statement the same as ensureComponents. Like it, it leaves the extra settings
	 * alone, so a field that is null stays null.
	 */
	void rebuildComponents(boolean forceAll, boolean forceCore) {
		if (forceAll || keyboardMap == null)
			keyboardMap = new BinarySlot(this);
		if (forceAll || rendererState == null)
			rendererState = new StateCounter(this);
		if (forceAll || null == boundsTracker)
			boundsTracker = new LevelCounter(this);
		if (forceAll || rendererBackup == null)
			rendererBackup = new StateCounter(
					rendererState.getValue(-1262983371), this);
		if (forceAll || layerState == null)
			layerState = new ToggleState2(this);
		if (forceAll || null == worldState)
			worldState = new StackCounter(this);
		if (forceAll || null == zoneState)
			zoneState = new ParamLoader(this);
		if (forceAll || null == gameTimer)
			gameTimer = new FlagConfigB(this);
		if (forceAll || overlayState == null)
			overlayState = new ChannelStateThree(this);
		if (forceAll || null == joystickState)
			joystickState = new LevelCounter(this);
		if (forceAll || null == hudPanel)
			hudPanel = new VisibilityState(this);
		if (forceAll || eventQueue == null)
			eventQueue = new ModeSlot(this);
		if (forceAll || null == mirrorState)
			mirrorState = new ClampedIndexMode(this);
		if (forceAll || null == battleState)
			battleState = new ChannelStateTwo(this);
		if (forceAll || dataTable == null)
			dataTable = new TriStateSlot(this);
		if (forceAll || weatherState == null)
			weatherState = new LabelState(this);
		if (forceAll || null == gridState)
			gridState = new LatchState(this);
		if (forceAll || cursorState == null)
			cursorState = new ToggleState(this);
		if (forceAll || null == soundBank)
			soundBank = new LevelIndexMode(this);
		if (forceAll || null == soundBankAlt)
			soundBankAlt = new LevelIndexMode(soundBank
					.getScaled(503541477), this);
		if (forceAll || null == animationState)
			animationState = new ModeState(this);
		if (forceAll || null == audioPanel)
			audioPanel = new FlagSlot(this);
		if (forceAll || scriptState == null)
			scriptState = new OperandState(this);
		if (forceAll || npcState == null)
			npcState = new FlagSlot(this);
		if (forceAll || inputState == null)
			inputState = new FlaggedIndexMode(this);
		if (forceAll || inputStateBackup == null)
			inputStateBackup = new FlaggedIndexMode(inputState
					.getTotal((byte) 34), this);
		if (forceAll || uiState == null)
			uiState = new FlagState(this);
		if (forceAll || null == textureState)
			textureState = new RangeSlot(this);
		if (forceAll || soundBankBackup == null)
			soundBankBackup = new RangeSlot(textureState
					.getScaledValue(1622746849), this);
		if (forceAll || null == mapState)
			mapState = new MapLayers(this);
		if (forceAll || menuState == null)
			menuState = new IdleState(this);
		if (forceAll || particleState == null)
			particleState = new CameraState(this);
		if (forceAll || camera == null)
			camera = new PlainIndexMode(this);
		if (forceAll || null == spawnState)
			spawnState = new PhaseCounter(this);
		if (forceAll || effectState == null)
			effectState = new RankedIndexMode(this);
		if (forceAll || trailState == null)
			trailState = new LowBoundIndexMode(this);
		if (forceAll || visualState == null)
			visualState = new ToggleSlot(this);
		if (forceAll || forceCore || null == actorList)
			actorList = new ClampedCounter(this);
		if (forceAll || forceCore || itemList == null)
			itemList = new ClampedCounter(this);
		if (forceAll || forceCore || itemListAlt == null)
			itemListAlt = new ClampedCounter(this);
		if (forceAll || forceCore || partyList == null)
			partyList = new ClampedCounter(this);
		if (forceAll || forceCore || null == actorListAlt)
			actorListAlt = new ClampedCounter(this);
		if (forceAll || forceCore || questState == null)
			questState = new QuestTable(this);
	}

	/**
	 * Another copy of ensureComponents with the same order and rules. A change to the build order
	 * has to be made in initComponents and in all three of these copies.
	 */
	void restoreComponents(boolean forceAll, boolean forceCore) {
		if (forceAll || keyboardMap == null)
			keyboardMap = new BinarySlot(this);
		if (forceAll || rendererState == null)
			rendererState = new StateCounter(this);
		if (forceAll || null == boundsTracker)
			boundsTracker = new LevelCounter(this);
		if (forceAll || rendererBackup == null)
			rendererBackup = new StateCounter(
					rendererState.getValue(-1222657756), this);
		if (forceAll || layerState == null)
			layerState = new ToggleState2(this);
		if (forceAll || null == worldState)
			worldState = new StackCounter(this);
		if (forceAll || null == zoneState)
			zoneState = new ParamLoader(this);
		if (forceAll || null == gameTimer)
			gameTimer = new FlagConfigB(this);
		if (forceAll || overlayState == null)
			overlayState = new ChannelStateThree(this);
		if (forceAll || null == joystickState)
			joystickState = new LevelCounter(this);
		if (forceAll || null == hudPanel)
			hudPanel = new VisibilityState(this);
		if (forceAll || eventQueue == null)
			eventQueue = new ModeSlot(this);
		if (forceAll || null == mirrorState)
			mirrorState = new ClampedIndexMode(this);
		if (forceAll || null == battleState)
			battleState = new ChannelStateTwo(this);
		if (forceAll || dataTable == null)
			dataTable = new TriStateSlot(this);
		if (forceAll || weatherState == null)
			weatherState = new LabelState(this);
		if (forceAll || null == gridState)
			gridState = new LatchState(this);
		if (forceAll || cursorState == null)
			cursorState = new ToggleState(this);
		if (forceAll || null == soundBank)
			soundBank = new LevelIndexMode(this);
		if (forceAll || null == soundBankAlt)
			soundBankAlt = new LevelIndexMode(soundBank
					.getScaled(1003418847), this);
		if (forceAll || null == animationState)
			animationState = new ModeState(this);
		if (forceAll || null == audioPanel)
			audioPanel = new FlagSlot(this);
		if (forceAll || scriptState == null)
			scriptState = new OperandState(this);
		if (forceAll || npcState == null)
			npcState = new FlagSlot(this);
		if (forceAll || inputState == null)
			inputState = new FlaggedIndexMode(this);
		if (forceAll || inputStateBackup == null)
			inputStateBackup = new FlaggedIndexMode(inputState
					.getTotal((byte) 34), this);
		if (forceAll || uiState == null)
			uiState = new FlagState(this);
		if (forceAll || null == textureState)
			textureState = new RangeSlot(this);
		if (forceAll || soundBankBackup == null)
			soundBankBackup = new RangeSlot(textureState
					.getScaledValue(-2026457120), this);
		if (forceAll || null == mapState)
			mapState = new MapLayers(this);
		if (forceAll || menuState == null)
			menuState = new IdleState(this);
		if (forceAll || particleState == null)
			particleState = new CameraState(this);
		if (forceAll || camera == null)
			camera = new PlainIndexMode(this);
		if (forceAll || null == spawnState)
			spawnState = new PhaseCounter(this);
		if (forceAll || effectState == null)
			effectState = new RankedIndexMode(this);
		if (forceAll || trailState == null)
			trailState = new LowBoundIndexMode(this);
		if (forceAll || visualState == null)
			visualState = new ToggleSlot(this);
		if (forceAll || forceCore || null == actorList)
			actorList = new ClampedCounter(this);
		if (forceAll || forceCore || itemList == null)
			itemList = new ClampedCounter(this);
		if (forceAll || forceCore || itemListAlt == null)
			itemListAlt = new ClampedCounter(this);
		if (forceAll || forceCore || partyList == null)
			partyList = new ClampedCounter(this);
		if (forceAll || forceCore || null == actorListAlt)
			actorListAlt = new ClampedCounter(this);
		if (forceAll || forceCore || questState == null)
			questState = new QuestTable(this);
	}

	/**
	 * Calls finishAt on the channel with i and then applyDefaults, with no wrapping.
	 */
	public void writeInt(Channel channel, int i) {
		channel.finishAt(i, (short) -28634);
		applyDefaults((byte) -39);
	}

	/**
	 * The same call sequence as applyDefaults, unwrapped. Every stored-layout field must already
	 * be non-null.
	 */
	void resetDefaults() {
		keyboardMap.clampBinary(-1547894381);
		rendererState.clampValue((byte) 19);
		boundsTracker.clampToRange(-1460299830);
		rendererBackup.clampValue((byte) 27);
		layerState.refresh((byte) -19);
		worldState.clampCounter((byte) 16);
		zoneState.refresh((byte) -4);
		gameTimer.clampCount(-85651363);
		overlayState.stepState(568608480);
		joystickState.clampToRange(847480447);
		hudPanel.normalizeState((short) 7245);
		eventQueue.clampMode((byte) 58);
		mirrorState.clampAfterUpdate(901918006);
		battleState.tick((short) -31753);
		dataTable.clampIndex((short) -10207);
		weatherState.normalizeState((byte) -128);
		gridState.refresh(-1944942095);
		cursorState.normalizeState((byte) 2);
		soundBank.clampAfterUpdate((byte) 8);
		soundBankAlt.clampAfterUpdate((byte) 8);
		animationState.refresh(248076670);
		audioPanel.clampFlag(827696551);
		scriptState.reset((byte) -16);
		npcState.clampFlag(1025764122);
		inputState.clampAfterUpdate(1091183893);
		inputStateBackup.clampAfterUpdate(1091183893);
		uiState.refresh((byte) -51);
		textureState.clampRange(1510234235);
		soundBankBackup.clampRange(1889718939);
		mapState.clampLayer((byte) 11);
		menuState.normalizeState(-592844611);
		particleState.normalizeState(-1368503357);
		camera.refresh(1971131420);
		spawnState.clampToMax(1449191851);
		effectState.clampAfterUpdate((byte) -14);
		trailState.clampAfterUpdate((byte) 1);
		visualState.clampToggle(-1268282051);
		actorList.clampUpper(1844522921);
		itemList.clampUpper(997838119);
		itemListAlt.clampUpper(-1737844224);
		partyList.clampUpper(-65958421);
		actorListAlt.clampUpper(-221957094);
		questState.refreshQuest(-1426395993);
	}

	/**
	 * Statement for statement the same as loadLegacy, but a RuntimeException is not wrapped. The
	 * loaders shown call loadLegacy, not this.
	 */
	void readLegacy(ByteBuffer2 buffer, int version) {
		worldState = new StackCounter(buffer.readUnsignedByte((byte) -71),
				this);
		// A fixed constant is added to buffer.offset here, and again after eventQueue, as in
		// loadLegacy.
		buffer.offset += 629117209;
		soundBank = (new LevelIndexMode(buffer
				.readUnsignedByte((byte) 7) + 1, this));
		eventQueue = new ModeSlot(buffer.readUnsignedByte((byte) 28),
				this);
		buffer.offset += 629117209;
		mirrorState = new ClampedIndexMode(buffer
				.readUnsignedByte((byte) -67), this);
		overlayState = new ChannelStateThree(buffer
				.readUnsignedByte((byte) -76), this);
		buffer.readUnsignedByte((byte) -92);
		scriptState = (new OperandState(buffer
				.readUnsignedByte((byte) 35), this));
		int primaryCount = buffer.readUnsignedByte((byte) 29);
		int secondaryCount = 0;
		if (version >= 17)
			secondaryCount = buffer.readUnsignedByte((byte) -37);
		// The larger of the two legacy counts. Before version 17 the second is 0, so the first is
		// used.
		dataTable = new TriStateSlot(primaryCount > secondaryCount ? primaryCount : secondaryCount, this);
		int firstFlag = 1;
		int secondFlag = 1;
		if (version >= 2) {
			firstFlag = (buffer.readUnsignedByte((byte) -22) == 1 ? 1 : 0);
			if (version >= 17)
				secondFlag = ((buffer.readUnsignedByte((byte) -33) == 1) ? 1
						: 0);
		} else {
			firstFlag = (buffer.readUnsignedByte((byte) -106) == 1 ? 1
					: 0);
			buffer.readUnsignedByte((byte) -42);
		}
		// Gives 0 only when version 17 or newer stores two values and neither is 1. Every other
		// legacy version yields 1.
		battleState = new ChannelStateTwo(
				(firstFlag | secondFlag) != 0 ? 1 : 0, this);
		uiState = (new FlagState((buffer
				.readUnsignedByte((byte) 16)), this));
		joystickState = (new LevelCounter((buffer
				.readUnsignedByte((byte) -2)), this));
		rendererState = (new StateCounter((buffer
				.readUnsignedByte((byte) 22)), this));
		questState = (new QuestTable((buffer
				.readUnsignedByte((byte) -65)), this));
		actorList = new ClampedCounter(buffer.readUnsignedByte((byte) -51),
				this);
		if (version >= 20)
			itemListAlt = new ClampedCounter(buffer
					.readUnsignedByte((byte) 10), this);
		else
			itemListAlt = new ClampedCounter(actorList
					.getScaledValue(2107878449), this);
		partyList = (new ClampedCounter(buffer
				.readUnsignedByte((byte) -1), this));
		itemList = (new ClampedCounter(
				buffer.readUnsignedByte((byte) 73), this));
		if (version >= 21)
			actorListAlt = new ClampedCounter(buffer
					.readUnsignedByte((byte) 16), this);
		else
			actorListAlt = new ClampedCounter(partyList
					.getScaledValue(1640411134), this);
		if (version >= 1) {
			buffer.readUnsignedShort((byte) 19);
			buffer.readUnsignedShort((byte) 71);
		}
		if (version >= 3 && version < 6)
			buffer.readUnsignedByte((byte) -55);
		if (version >= 4)
			cursorState = (new ToggleState((buffer
					.readUnsignedByte((byte) -61)), this));
		buffer.readIntBE((byte) -35);
		if (version >= 6)
			textureState = (new RangeSlot((buffer
					.readUnsignedByte((byte) -7)), this));
		if (version >= 7)
			spawnState = (new PhaseCounter((buffer
					.readUnsignedByte((byte) -11)), this));
		if (version >= 8)
			buffer.readUnsignedByte((byte) -41);
		if (version >= 9)
			zoneState = new ParamLoader(buffer
					.readUnsignedByte((byte) -63), this);
		if (version >= 10)
			layerState = (new ToggleState2((buffer
					.readUnsignedByte((byte) 28)), this));
		if (version >= 11)
			mapState = (new MapLayers(buffer
					.readUnsignedByte((byte) -55), this));
		if (version >= 12)
			mirrorState = new ClampedIndexMode(buffer
					.readUnsignedByte((byte) -16), this);
		if (version >= 13)
			hudPanel = new VisibilityState(buffer
					.readUnsignedByte((byte) 27), this);
		if (version >= 14)
			inputState = (new FlaggedIndexMode((buffer
					.readUnsignedByte((byte) 35)), this));
		if (version >= 15)
			particleState = (new CameraState(buffer
					.readUnsignedByte((byte) 15), this));
		if (version >= 16)
			npcState = new FlagSlot((buffer
					.readUnsignedByte((byte) 48)), this);
		if (version >= 18)
			menuState = (new IdleState((buffer
					.readUnsignedByte((byte) 28)), this));
		if (version >= 19)
			animationState = (new ModeState((buffer
					.readUnsignedByte((byte) -31)), this));
		if (version >= 22)
			camera = new PlainIndexMode(buffer
					.readUnsignedByte((byte) 52), this);
	}

	/**
	 * Another copy of readState: the same version dispatch, gates and final applyDefaults, with no
	 * outer wrapping.
	 */
	void readData(ByteBuffer2 buffer) {
		if (null == buffer || buffer.data == null)
			initComponents(true, true, (short) 2048);
		else {
			int version = buffer.readUnsignedByte((byte) 86);
			if (version < 23) {
				try {
					loadLegacy(buffer, version, (short) 17823);
				} catch (Exception exception) {
					initComponents(true, true, (short) 2048);
				}
				initComponents(false, true, (short) 2048);
			} else if (version > 34)
				initComponents(true, true, (short) 2048);
			else {
				if (version >= 29)
					keyboardMap = new BinarySlot((buffer
							.readUnsignedByte((byte) -16)), this);
				rendererState = new StateCounter((buffer
						.readUnsignedByte((byte) -4)), this);
				if (version >= 31)
					boundsTracker = new LevelCounter((buffer
							.readUnsignedByte((byte) 67)), this);
				rendererBackup = new StateCounter((rendererState
						.getValue(1279252139)), this);
				layerState = new ToggleState2(buffer
						.readUnsignedByte((byte) 23), this);
				worldState = new StackCounter((buffer
						.readUnsignedByte((byte) 10)), this);
				zoneState = new ParamLoader(buffer
						.readUnsignedByte((byte) -20), this);
				if (version >= 27)
					gameTimer = new FlagConfigB(buffer
							.readUnsignedByte((byte) -52), this);
				overlayState = new ChannelStateThree((buffer
						.readUnsignedByte((byte) 30)), this);
				joystickState = new LevelCounter(buffer
						.readUnsignedByte((byte) 29), this);
				hudPanel = new VisibilityState(buffer
						.readUnsignedByte((byte) -14), this);
				eventQueue = (new ModeSlot(buffer
						.readUnsignedByte((byte) 39), this));
				mirrorState = new ClampedIndexMode((buffer
						.readUnsignedByte((byte) 40)), this);
				battleState = new ChannelStateTwo((buffer
						.readUnsignedByte((byte) -61)), this);
				dataTable = new TriStateSlot((buffer
						.readUnsignedByte((byte) 86)), this);
				if (version >= 33)
					weatherState = (new LabelState((buffer
							.readUnsignedByte((byte) 100)),
							this));
				if (version >= 34)
					buffer.readUnsignedByte((byte) -85);
				if (version >= 24)
					gridState = new LatchState((buffer
							.readUnsignedByte((byte) 48)), this);
				cursorState = (new ToggleState(buffer
						.readUnsignedByte((byte) 84), this));
				soundBank = new LevelIndexMode((buffer
						.readUnsignedByte((byte) 1)), this);
				soundBankAlt = (new LevelIndexMode(
						soundBank.getScaled(1200209903), this));
				animationState = (new ModeState((buffer
						.readUnsignedByte((byte) -48)), this));
				if (version >= 25)
					audioPanel = new FlagSlot((buffer
							.readUnsignedByte((byte) 90)), this);
				scriptState = (new OperandState((buffer
						.readUnsignedByte((byte) 22)), this));
				if (version <= 25)
					buffer.offset += 629117209;
				npcState = new FlagSlot((buffer
						.readUnsignedByte((byte) 15)), this);
				inputState = (new FlaggedIndexMode((buffer
						.readUnsignedByte((byte) 5)), this));
				inputStateBackup = (new FlaggedIndexMode(inputState
						.getTotal((byte) 34), this));
				buffer.readUnsignedByte((byte) -76);
				uiState = (new FlagState((buffer
						.readUnsignedByte((byte) -68)), this));
				textureState = (new RangeSlot((buffer
						.readUnsignedByte((byte) 50)), this));
				soundBankBackup = (new RangeSlot(textureState
						.getScaledValue(1357620514), this));
				mapState = (new MapLayers(buffer
						.readUnsignedByte((byte) -2), this));
				menuState = (new IdleState((buffer
						.readUnsignedByte((byte) -17)), this));
				particleState = (new CameraState(buffer
						.readUnsignedByte((byte) 18), this));
				camera = (new PlainIndexMode((buffer
						.readUnsignedByte((byte) -46)), this));
				spawnState = (new PhaseCounter((buffer
						.readUnsignedByte((byte) 55)), this));
				if (version >= 26)
					effectState = new RankedIndexMode((buffer
							.readUnsignedByte((byte) -47)),
							this);
				if (version >= 28)
					trailState = new LowBoundIndexMode((buffer
							.readUnsignedByte((byte) -122)), this);
				if (version >= 30)
					visualState = (new ToggleSlot((buffer
							.readUnsignedByte((byte) 50)),
							this));
				actorList = new ClampedCounter((buffer
						.readUnsignedByte((byte) -18)), this);
				itemList = new ClampedCounter((buffer
						.readUnsignedByte((byte) 69)), this);
				itemListAlt = new ClampedCounter((buffer
						.readUnsignedByte((byte) 34)), this);
				partyList = new ClampedCounter((buffer
						.readUnsignedByte((byte) -31)), this);
				actorListAlt = new ClampedCounter((buffer
						.readUnsignedByte((byte) 20)), this);
				questState = (new QuestTable((buffer
						.readUnsignedByte((byte) 110)), this));
				// forceCore is true for versions 23 to 31, so the core counters just read are
				// replaced. From 32 on, they are kept.
				initComponents(false, version < 32, (short) 2048);
			}
		}
		applyDefaults((byte) -23);
	}

	/**
	 * Sets the flag on the given slot, then runs applyDefaults over this object's stored
	 * components. This is the same as setSlotFlag and sendToggle.
	 */
	public void sendFlag(FlaggedIndexMode slot, boolean enabled) {
		slot.setEnabledFlag(enabled, (byte) -68);
		applyDefaults((byte) -2);
	}

	/**
	 * Same two steps as sendFlag. Only the constant handed to setEnabledFlag and applyDefaults
	 * differs.
	 */
	public void sendToggle(FlaggedIndexMode slot, boolean enabled) {
		slot.setEnabledFlag(enabled, (byte) -5);
		applyDefaults((byte) -29);
	}

	/**
	 * Another unwrapped copy of the applyDefaults sequence, visiting the same fields in the same
	 * order.
	 */
	void resetCounters() {
		keyboardMap.clampBinary(107306485);
		rendererState.clampValue((byte) 34);
		boundsTracker.clampToRange(406829904);
		rendererBackup.clampValue((byte) 15);
		layerState.refresh((byte) -73);
		worldState.clampCounter((byte) 91);
		zoneState.refresh((byte) -101);
		gameTimer.clampCount(-643554919);
		overlayState.stepState(568608480);
		joystickState.clampToRange(-1913107350);
		hudPanel.normalizeState((short) 8046);
		eventQueue.clampMode((byte) 110);
		mirrorState.clampAfterUpdate(1743384557);
		battleState.tick((short) -5951);
		dataTable.clampIndex((short) -2620);
		weatherState.normalizeState((byte) -128);
		gridState.refresh(-1878819304);
		cursorState.normalizeState((byte) 2);
		soundBank.clampAfterUpdate((byte) 8);
		soundBankAlt.clampAfterUpdate((byte) 8);
		animationState.refresh(595312616);
		audioPanel.clampFlag(746791367);
		scriptState.reset((byte) -11);
		npcState.clampFlag(1025764122);
		inputState.clampAfterUpdate(1091183893);
		inputStateBackup.clampAfterUpdate(1091183893);
		uiState.refresh((byte) -125);
		textureState.clampRange(2030317276);
		soundBankBackup.clampRange(1614966998);
		mapState.clampLayer((byte) 53);
		menuState.normalizeState(-2039333757);
		particleState.normalizeState(823923823);
		camera.refresh(1650606860);
		spawnState.clampToMax(-852260747);
		effectState.clampAfterUpdate((byte) -50);
		trailState.clampAfterUpdate((byte) 1);
		visualState.clampToggle(-1956090378);
		actorList.clampUpper(1380183501);
		itemList.clampUpper(2068488610);
		itemListAlt.clampUpper(-321323573);
		partyList.clampUpper(1061057284);
		actorListAlt.clampUpper(-1551219142);
		questState.refreshQuest(-1426395993);
	}

	/**
	 * Returns the owner passed to the constructor. The byte parameter is not read.
	 */
	public RenderTarget getOwner(byte i) {
		try {
			return owner;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.n(" + ')');
		}
	}

	/**
	 * Returns the context reference without building anything.
	 */
	public Overlay2 getScene() {
		return context;
	}

	/**
	 * Returns the same reference as getScene and getContext. No copy is made here, so a change
	 * through one result is seen through the others.
	 */
	public Overlay2 getSceneCopy() {
		return context;
	}

	/**
	 * Resets the shared input-event pool to count empty slots and restarts its count at 0. A negative
	 * count throws when the array is allocated, after the capacity has already been set.
	 */
	public static void initArrays(int count, byte i) {
		try {
			GameState2.eventPoolCapacity = 1988408853 * count;
			// Replaces the shared array, so any events held in the previous InputEvent.pool array
			// are no longer reachable through it.
			InputEvent.pool = new InputEvent[count];
			// The count is reset only after the new array exists, so it never applies to the old
			// one.
			GameState2.eventPoolCount = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ahk.d(" + ')');
		}
	}
}
