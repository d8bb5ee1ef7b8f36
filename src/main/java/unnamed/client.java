package unnamed;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Rectangle;

/**
 * The client: the applet the start runs in, and the static state the rest of the code reads and
 * writes through it. Encoded int fields are read and written with the multipliers their callers use.
 */
public final class client extends Applet {
    static boolean accountFlagged;
    static int accountIndex;
    static boolean accountNotice;
    static boolean accountOption;
    static boolean accountRestricted;
    static boolean accountShared;
    static int accountStatus;
    static int accountTier;
    static boolean accountVerified;
    static boolean actionPending;
    static boolean active;
    static ComponentFrame activeComponent;
    /** The mode the console's command 19 resets and a script's setting write refreshes (both do nothing on a PlainIndexMode). */
    static PlainIndexMode activeHandler = new PlainIndexMode(null);
    static boolean allPlanes;
    static boolean alternateMode;
    static String authToken;
    /**
     * The loading bar's colours per theme (loadingThemeIndex): fill, outline and caption. Theme 0
     * is the one Actor2.drawLoadingBar falls back to for a missing colour.
     */
    static Color[] barColors = { new Color(140, 17, 17) };
    static int basePlane;
    static float blendLevel;
    static Color[] borderColors = { new Color(140, 17, 17) };
    static int[] boundsMaxX = new int[2];
    static int[] boundsMaxY = new int[2];
    static int[] boundsMinX = new int[2];
    static int[] boundsMinY = new int[2];
    static int[] boundsZ = new int[2];
    static int buildNumber;
    static int byteTableSize;
    /** Definitions whose cached model the toolkit switch drops (StringIntSort.clearClientReferences); no code of the tree puts one here. */
    static CacheEntry2[] cacheEntries = new CacheEntry2[0];
    /** What the logout's reset empties (ItemDefinition2.resetClientState); no code of the tree puts one here. */
    static Object[] cachedObjects = new Object[0];
    static int cameraHeightOffset;
    static Transform3 cameraMatrix = new Transform3();
    static boolean cameraMoved;
    static float cameraPitch;
    static float cameraPitchSpeed;
    static boolean cameraUpdated;
    static int cameraX;
    static float cameraYaw;
    static float cameraYawSpeed;
    static int cameraZoom;
    static int canvasHeight;
    static int canvasWidth;
    static int canvasX;
    static int canvasY;
    static boolean ceFlag;
    static int changedClanVarCount;
    /**
     * Each change list is a 32-slot ring that transmit reads at count & 31. Its count keeps
     * rising, so only the last 32 ids are kept.
     */
    static int[] changedClanVars = new int[32];
    static int changedIdCount;
    static int[] changedIds = new int[32];
    static int[] changedInventories = new int[32];
    static int changedInventoryCount;
    static int changedStatCount;
    static int[] changedStats = new int[32];
    static boolean channelChanged;
    static boolean chatFiltered;
    static NodeList chatHistory = new NodeList();
    static int clanChannelTick;
    static int clanSettingsTick;
    static int clickMarkerColor;
    static int clickMarkerCycle;
    static int clickX;
    static int clickY;
    static boolean clientFlag;
    static RenderTarget clientMode;
    /** The applet parameter strings that the login block carries; the start is given none. */
    static String clientParam = "";
    static boolean clipToComponent;
    static EntryTable componentEvents = new EntryTable(512);
    static int configParam;
    static Packet connection = new Packet();
    static boolean counterEnabled;
    static int currentCursor = 1190375917; // -1, the default cursor: read times 665168923
    static RenderTarget currentMode;
    static int cycle;
    static int cycleCount;
    static boolean debugEnabled;
    static int defaultPriority;
    static boolean deprioritizeStronger;
    static boolean devMode;
    static boolean dhFlag;
    static boolean dimUnfocused;
    static boolean dirty;
    static boolean dirtyFlag;
    static boolean dirtyMarked;
    static World display;
    static int displayMode;
    static boolean displayModeChanged;
    /** The site FrameContext.buildServerUrl builds on; nothing in the tree names it, so its base name stays unset. */
    static DomainInfo domainInfo = new DomainInfo();
    static int domainSettingsTick;
    static boolean dragActive;
    static int dragAreaHeight;
    static int dragAreaWidth;
    static int dragAreaX;
    static int dragAreaY;
    static int dragCounter;
    static int dragCycle;
    static int dragOffsetX;
    static int dragOffsetY;
    static int dragOriginX;
    static int dragOriginY;
    static boolean dragPending;
    static ComponentFrame dragSource;
    static int dragStartX;
    static int dragStartY;
    static boolean dragStarted;
    static DragState dragState;
    static int dragTicks;
    static ComponentFrame dragWidget;
    static boolean dragging;
    static Object drawContext;
    static int drawDistance;
    static int drawMaxX;
    static int drawMaxZ;
    static int drawMinX;
    static int drawMinZ;
    static ComponentFrame dropTarget;
    static boolean dsReady;
    static boolean easeApplied;
    static boolean easeChanged;
    static float easedValue;
    static NodeList effectQueue = new NodeList();
    static int endSpeed;
    /** The NPCs in view and their indices, one slot for each index the 15-bit NPC sync can name. */
    static ObjectHolder[] entities = new ObjectHolder[32767];
    static int entityCount;
    static int[] entityIndices = new int[32767];
    static Object entityMatcher;
    static IndexedPriorityQueue eventQueue = new IndexedPriorityQueue(16);
    static boolean externalQueryEnabled;
    static boolean extraEnabled;
    static boolean fadeChanged;
    static float fadeLevel;
    static boolean fadeStarted;
    static boolean fallbackEnabled;
    static boolean featureEnabled;
    static boolean filterAll;
    static boolean filterExempt;
    static int fixedCameraZ;
    static boolean flagEnabled;
    static boolean flagReady;
    static boolean flushEnabled;
    static ComponentFrame focusEntity;
    static int focusedPlayerIndex;
    static NodeCache fontCache = new NodeCache(64);
    /** Turns the font groups that CacheBridge.sceneCache loads into text renderers (ParamUtil). */
    static final ObjectDecoder fontIds = new ParamUtil();
    /** The window that holds the client when it runs outside a browser; its insets frame the canvas. */
    static java.awt.Frame frame;
    static int frameHeight;
    static int friendCount;
    static int friendListTick;
    static VoiceList friendNotifications = new VoiceList();
    static Friend[] friends = new Friend[400];
    static String friendsChatName;
    static String friendsChatOwner;
    static int friendsChatTick;
    static RenderTarget game;
    static Object gameObjectFilter;
    static int gameState;
    static int handshakeCounter;
    static boolean hasDevice;
    static boolean hasFlag;
    static ModelHeader[] headerSlots = new ModelHeader[6];
    static java.util.LinkedList highPriorityEvents = new java.util.LinkedList();
    static ModeSwitch[] hintArrows = new ModeSwitch[8];
    static int hintState;
    static EntryTable hintTable = new EntryTable(64);
    static boolean hooksEnabled;
    static boolean hostCallsEnabled;
    static boolean hoverActive;
    /** Emptied with hoverCount by the world switch's reset (FileStore.resetClientState); no code of the tree writes to it. */
    static ByteBuffer2 hoverBuffer = new ByteBuffer2(new byte[0]);
    static boolean hoverChanged;
    static int hoverCount;
    static ComponentFrame hoveredWidget;
    static NodeCache iconCache = new NodeCache(64);
    /** The width of each of textIcons (0 for a spare slot), made beside spriteTypes. */
    static int[] iconWidths;
    static int idleCounter;
    static int idleTicks;
    static int ignoreCount;
    static Ignore[] ignores = new Ignore[400];
    static String imageBaseUrl;
    static NodeCache imageCache = new NodeCache(64);
    static boolean infoFlag;
    static String infoSubtext;
    static String infoText;
    static boolean inputActive;
    static int inputEventCount;
    static NodeList inputEvents = new NodeList();
    static ComponentFrame inputFocus;
    static String inputText;
    static int intUpdateCount;
    static int[] intUpdateIds = new int[32];
    static boolean invokeEnabled;
    static boolean javascriptEnabled;
    static int jitterAngle;
    static int keyEventCount;
    /**
     * At most 128 key events per pass. drawFrame reads the first keyEventCount of them.
     */
    static BufferStatus[] keyEvents = new BufferStatus[128];
    static int lagCounter;
    static int lastClickX;
    static int lastClickY;
    static int lastDrawCycle;
    static long lastGcCollectionTime;
    static long lastGcSampleTime;
    static long lastResizeTime;
    static Object layerFilter;
    static boolean layoutMode;
    static int linkCount;
    /** The two ends of each of linkCount links between actors; nothing in the tree sets linkCount or adds a link. */
    static int[] linkSources = new int[0];
    static int[] linkTargets = new int[0];
    static int listState;
    static byte[] loadedData;
    static int loadedRegionCount;
    /** The map squares whose NPCs were spawned, by slot: under 64, as each spawned index is slot | count << 6 (SceneRegion2.spawnSceneObjects). */
    static int[] loadedRegionIds = new int[64];
    static String loadingScreenConfig;
    static int loadingThemeIndex;
    static Packet lobbyConnection = new Packet();
    /**
     * Both server connections, game then lobby: the keep-alive pass (ScriptOps9.flushPending), the
     * logout teardown (LoadFlags.logoutAll) and the breakcon command walk every one of them.
     */
    static Packet[] connections = { connection, lobbyConnection };
    static boolean lobbyPending;
    static Object locFilter;
    static int[] locTypeLayers = new int[WidgetKind.getValues().length];
    static {
        // The scene layer of each loc shape, indexed by shape code: WidgetKind's group (walls,
        // wall decorations, locs, ground decorations), the value RegionTask passes in the same
        // layer argument of SceneOps.updateTileObjects.
        for (WidgetKind kind : WidgetKind.getValues()) {
            // Indexed by kind.getId(), so every id must be below getValues().length. flags is read
            // back through 1511134253.
            locTypeLayers[kind.getId()] = kind.flags * 1511134253;
        }
    }
    static String localName;
    static int localPlayerIndex;
    static boolean loggedIn;
    static boolean loginDataSent;
    static boolean loginFlag;
    static int loginFlags;
    static String loginName;
    static boolean loginPending;
    static boolean loginReady;
    static boolean logoutPending;
    static int loopCycle;
    static java.util.LinkedList lowPriorityEvents = new java.util.LinkedList();
    static boolean lowWorld;
    static ComponentEnv mainCache;
    static ModelHolder[] mapEffects = new ModelHolder[256];
    static boolean mapLoaded;
    static int mapPlane;
    static int markerCount;
    static Actor markerTarget;
    static short maxAspectZoom = 32767; // until a script sets them, the viewport's zoom ops' defaults (ColoredLabel.setViewport)
    static int maxOverlayTexts;
    static int maxZoom = 32767;
    static boolean membersFlag;
    static boolean membersWorld;
    /** Emptied with menuCount by the world switch's reset (FileStore.resetClientState); no code of the tree writes to it. */
    static ByteBuffer2 menuBuffer = new ByteBuffer2(new byte[0]);
    static int menuCount;
    static int menuCycle;
    static int menuMode;
    static boolean menuOpen;
    static NodeList messageQueue = new NodeList();
    static short minAspectZoom = 1;
    static int minCameraPitch;
    static int minZoom = 1;
    static int minimapAngleOffset;
    static int minimapZoomOffset;
    /**
     * The fixed window mode's canvas size, until the game defaults name another: 800 x 600, the
     * least a display mode must offer (ScriptFunctions), so the loading screen shows from the start.
     */
    static int minimumWidth = 800 * 585716113;
    /**
     * Scaled like minimumWidth, but with its own multiplier, 2121445349.
     */
    static int minimumHeight = 600 * 2121445349;
    static boolean modeChanged;
    static NodeList modelCache = new NodeList();
    static Transform3 modelMatrix = new Transform3();
    static NodeList modelRequests = new NodeList();
    static Transform3 modelTransform = new Transform3();
    static boolean musicLoaded;
    static boolean needsRedraw;
    static java.util.LinkedList normalEvents = new java.util.LinkedList();
    static int npcCount;
    static EntryTable npcTable = new EntryTable(64);
    static Object objectFilter;
    static int objectTick;
    static int offsetJitterTimer;
    static int offsetJitterX;
    static int offsetJitterXStep;
    static int offsetJitterY;
    static int offsetJitterYStep;
    static int offsetJitterZ;
    static int offsetJitterZStep;
    static boolean oo_2;
    static boolean optionEnabled;
    static boolean optionFlag;
    static String optionalParam;
    static boolean optionsChanged;
    static boolean optionsOpen;
    /**
     * The colours of the overhead text effects 0 to 5 (ScriptDispatcher.drawEntityOverlays; 6 and up
     * flash or fade): the reader's default yellow, then red, green, cyan, magenta and white.
     */
    static int[] overlayColours = { 0xffff00, 0xff0000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffffff };
    static int overlayTextCount;
    /** A frame's overhead texts, at most maxOverlayTexts, which nothing in the tree sets: none are collected. */
    static int[] overlayTextHalfWidths = new int[0];
    static int[] overlayTextX = new int[0];
    static int[] overlayTextY = new int[0];
    static CacheEntryInfo[] overlayTexts = new CacheEntryInfo[0];
    static boolean pathFinished;
    static boolean pathJustFinished;
    static int pathProgress;
    static boolean paused;
    static boolean pending;
    static ComponentFrame pendingComponent;
    static PingWorker pendingCursors = new PingWorker();
    static java.util.HashMap pendingImages;
    static ComponentFrame pendingModel;
    static NodeList pendingQueue = new NodeList();
    static boolean pendingReset;
    static boolean pendingSync;
    static boolean pendingUpdate;
    static int pendingUpdateCount;
    /** The NPCs whose mask block the NPC sync reads (ParamUtil.readPlayerUpdates), each index once a sync, as entityIndices. */
    static int[] pendingUpdates = new int[32767];
    static boolean pitchInputActive;
    static int pitchJitterStep;
    static int[] playerOptionCursors = new int[8];
    static boolean[] playerOptionDeprioritized = new boolean[8];
    /**
     * Player option slot i sends opcode 44 + i. The eight slots run parallel to playerOptions.
     */
    static int[] playerOptionOpcodes = { 44, 45, 46, 47, 48, 49, 50, 51 };
    static String[] playerOptions = new String[8];
    static InterfaceNode[] players = new InterfaceNode[2048];
    static int[][][] pointArrays = new int[2][][];
    static boolean pollingEnabled;
    static int positionPathId = 1527218001;
    static int positionSegment;
    static boolean preferencesChanged;
    static boolean[] previousDirtyRegions = new boolean[100];
    static ParamSet primaryEntry;
    static int primaryLimit;
    static ByteBuffer2 primaryStream;
    static float[] projectedPoint = new float[3];
    static RenderContext3 projectionMatrix = new RenderContext3();
    static int publicChatMode;
    static java.util.Random randomSource = new java.util.Random(); // the menu text draw seeds it for each line
    static boolean ready;
    static long[] recentMessageIds = new long[100];
    static int recentMessageIndex;
    static int reconnectDelay;
    static boolean reconnecting;
    static Rectangle[] rects = new Rectangle[100];
    static {
        // The drawn interfaces' bounds: ViewportStateRestorer sets slot renderCount's with setBounds
        // and ObjectCache3 tests them, so every slot holds its own Rectangle from the start.
        for (int i = 0; i < rects.length; i++) {
            rects[i] = new Rectangle();
        }
    }
    static int redrawCounter;
    /**
     * The 100-slot flag arrays run parallel to rects, one slot per drawn interface.
     */
    static boolean[] redrawFlags = new boolean[100];
    static boolean redrawPending;
    static int redrawState;
    static boolean refreshPending;
    static int regionCapacity;
    /** The NPCs the NPC sync drops (GameMode2.resetWorldState), each index once a sync, as entityIndices. */
    static int[] removedEntities = new int[32767];
    static int removedEntityCount;
    static NodeList renderContext = new NodeList();
    static int renderCount;
    static boolean[] renderedFlags = new boolean[100];
    static boolean[] resetFlags = new boolean[100];
    static boolean resetPending;
    static boolean resized;
    static int rootInterface = -811219987; // -1, none open: read times -485036517
    static int rotationJitterTimer;
    static int runEnergy;
    static int savedAlpha;
    static int savedBlue;
    static int savedGreen;
    static int savedRed;
    static byte[] savedSession;
    static short scalePrimary;
    static short scaleSecondary;
    static int sceneEndTick;
    static VoiceList sceneEntries = new VoiceList();
    static Object sceneFilter;
    static Object sceneKey;
    static int sceneMode;
    static int sceneStartTick;
    static boolean sceneVisible;
    static EntryTable scheduledEvents = new EntryTable(64);
    static NodeList scheduledTasks = new NodeList();
    static EntryTable scheduledUpdates = new EntryTable(64);
    static boolean scriptDone;
    static int scriptEventIndex;
    /** The cut-scene phase, encoded; it starts at 4, none running (2 loads a cut-scene's map, 0 starts it, 1 runs it, 3 ends it, and the next region makes it 4 again). */
    static int scriptPhase = 674083428;
    static int scriptStartCycle;
    static int secondaryHeight;
    static int secondaryLimit;
    static ByteBuffer2 secondaryStream;
    static int selectedIndex;
    static int selectedItemId;
    static int selectedItemSlot;
    static RenderTarget selectedType;
    static boolean sentInit;
    static long sessionId;
    static int settingsChangeCycle;
    static boolean settingsChanged;
    static WidgetGroup settingsHandler;
    static boolean settingsPending;
    static boolean settingsSaved;
    static String settingsString = "";
    static boolean settingsSynced;
    static int[] shakeAmplitude = new int[5];
    static boolean[] shakeEnabled = new boolean[5];
    static int[] shakeFrequency = new int[5];
    static int[] shakeJitter = new int[5];
    static int[] shakeSpeed = new int[5];
    static int[] shakeTime = new int[5];
    static boolean showDebug;
    static boolean showHidden;
    static boolean showHiddenNames;
    static boolean showHiddenOptions;
    static boolean showLoadingMessage;
    static EntryTable spotAnimations = new EntryTable(64);
    static NodeCache spriteCache = new NodeCache(64);
    /** How many of textIcons the cache supplied; written times 398754793, read times 186287193. */
    static int spriteCount;
    static int[] spriteOffsets = new int[4];
    /** The height of each of textIcons, which the text renderers offset an icon by (12 for a spare slot). */
    static int[] spriteTypes;
    static int startSpeed;
    static boolean stateFlag;
    static int stateOption;
    static int stateTimer;
    /** Each loc shape's layer (WidgetKind's groups: walls, wall decorations, locs, ground decorations), as TileQuery finds a loc by its shape. */
    static int[] stateValues = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3 };
    static int statusTick;
    static BufferStatus[] statuses = new BufferStatus[128];
    static int streamId = 1162186841; // -1, no preferred cursor: read times 712984599
    static int subBuildNumber;
    static EntryTable subInterfaces = new EntryTable(8);
    static Object swapDoneLock = new Object();
    static Object swapLock = new Object();
    static boolean swapPending;
    static int systemParam;
    static ComponentFrame targetFrame;
    static String targetName;
    static int targetPathId = -1024184081;
    static int targetSegment;
    static String targetVerb;
    static int targetWorldId = -1801573219; // -1, no world switch under way: read times 309216843
    static boolean targeting;
    static int[] textBounds = new int[4];
    static Color[] textColors = { new Color(255, 255, 255) };
    static int textEffectsSetting;
    static Sprite[] textIcons;
    static int textUpdateCount;
    static int[] textUpdateIds = new int[32];
    static int tickDelta;
    static EntryTable tileContents = new EntryTable(64);
    static int[] tileQueueX = new int[4096];
    static int[] tileQueueY = new int[4096];
    static boolean tileSelected;
    static int transitionStartCycle;
    static boolean uiReady;
    static int updateCount;
    static int updateCycle;
    static boolean updatePending;
    static String urlParam;
    static boolean usePrefixes;
    static int varResetCount;
    static NodeList view = new NodeList();
    static Transform2 viewMatrix;
    static int viewportHeight;
    static int viewportWidth;
    static int viewportX;
    static int viewportY;
    static int walkCursor = -1846150565;
    static int weight;
    /** Emptied by the world switch's reset (FileStore.resetClientState); no code of the tree puts one here. */
    static ComponentFrame[] widgetCache = new ComponentFrame[0];
    static ComponentFrame[] widgets = new ComponentFrame[0];
    static int worldFlags;
    static SceneRegion2 worldView;
    static boolean yawInputActive;
    static int yawJitterStep;
    /**
     * The heading of a step by its direction bits (SynthTone.moveTowardTarget: 4 +x, 8 -x, 1 +z, 2 -z),
     * the headings that method turns the actor to.
     */
    static int[] yawTable = { 0, 8192, 0, 0, 12288, 10240, 14336, 0, 4096, 6144, 2048 };
    static int zoomHigh = 320;
    static int zoomLow = 256;
    static short zoomPrimary;
    static short zoomSecondary;

    /**
     * What a toolkit error report adds after the error's message: the canvas size and whether the
     * client runs in its own frame or inside a page.
     */
    String describe(byte check) {
        // Gives e.g. " 765x503 frame". The leading space separates it from the error's message.
        return " " + 216063829 * canvasWidth + "x" + -1922271379 * canvasHeight + (null != frame ? " frame" : " page");
    }

    /**
     * The settings a component works with: the ones the server set for this component and slot
     * (keyed slot + (component << 32), as the event-setting packets store them), else the
     * component's own.
     */
    static PacketFlags getComponentSettings(ComponentFrame frame) {
        // The key puts the component id in the high 32 bits and adds the slot, which must be
        // non-negative for the halves to stay apart. For example, component 0x10002 with slot 5
        // gives 0x1000200000005.
        PacketFlags settings = (PacketFlags) componentEvents.getNode(((long) (frame.cacheKeyAl * 1134545283) << 32) + frame.cacheKeyAs * -1239780273);
        // Settings the server set win. The component's own parameterMap is only the fallback.
        return null != settings ? settings : frame.parameterMap;
    }

    /** A hidden component is drawn with none of its subtree. */
    static boolean isEntryHidden(ComponentFrame frame) {
        return frame.hasBlockingFlag;
    }

    /**
     * The per-frame input pass over a component list (GameState2.openWidget for the root interface
     * and its sub-interfaces, Actor for its own group): the components hanging under parent, placed
     * from baseX, baseY and clipped to minX..maxX, minY..maxY, against the mouse at mouseX, mouseY.
     * It walks them as the draw pass (ViewportStateRestorer.drawWidgets) does: a hidden component
     * is skipped with its subtree, and a container passes on to its children and dynamic children
     * at its scroll offset, clipped to itself, then to a sub-interface opened under it. The last
     * component in that order under the mouse, the one drawn on top, is the hovered one; while no
     * menu is open, each component under the mouse adds its options (Utf8.buildMenu), so the top
     * one's come last, above those under it. Each shown component with a key hook (keyHook)
     * runs it once for every key event of the frame (keyEvents), the event carrying the key's id
     * and character; one with script hooks (hasCachedEn) runs them at their events (runHooks). A
     * shown component of the world map's content type is the pass's world map
     * (WidgetState.activeWidget).
     */
    static void drawFrame(FrameContext context, ComponentFrame[] frames, int parent, int minX, int minY, int maxX, int maxY,
            int baseX, int baseY, int mouseX, int mouseY) {
        for (ComponentFrame frame : frames) {
            // Only components whose parent, read back from blockingMask, equals parent belong to
            // this level. A hidden one is skipped, and its children, never reached, go with it.
            if (null == frame || 1319897633 * frame.blockingMask != parent || isEntryHidden(frame)) {
                continue;
            }

            // baseX and baseY already include the parent's scroll, so this gives the screen
            // position.
            int x = baseX + frame.cachedValueAv * 804052805;
            int y = baseY + frame.animationFrameAh * -1925975275;
            // The clip intersects the component's box with the parent's clip, so nothing below can
            // reach outside its ancestors.
            int clipMinX = Math.max(x, minX);
            int clipMinY = Math.max(y, minY);
            int clipMaxX = Math.min(x + 1863491553 * frame.animationFrameAo, maxX);
            int clipMaxY = Math.min(y + 430671529 * frame.animationFrameAa, maxY);
            // The box is half-open, so a mouse at clipMaxX is outside. Where the boxes don't
            // overlap, min exceeds max and over is false.
            boolean over = mouseX >= clipMinX && mouseX < clipMaxX && mouseY >= clipMinY && mouseY < clipMaxY;
            if (over) {
                // Later components overwrite this, so the last one under the mouse in walk order,
                // the one drawn on top, ends as hovered.
                hoveredWidget = frame;
                hoverActive = true;
                // Options are added even for a component a later sibling covers; the menu keeps
                // both sets.
                Utf8.buildMenu(frame, 0, 0, 0);
            }
            // Both content types are compared as read back. A match makes this the pass's world
            // map.
            if (ComponentFrame.contentCanvas * -1623527185 == -2094822935 * frame.widthScale) {
                WidgetState.activeWidget = frame;
            }

            // The null check in the loop condition runs no key events for a component without a
            // key hook. Each key event gets its own ScriptEvent.
            for (int key = 0; null != frame.keyHook && key < -1080914017 * keyEventCount; key++) {
                ScriptEvent event = new ScriptEvent();
                event.source = frame;
                // The key id and character are stored scaled into the event, with the multipliers
                // ScriptEvent's readers use.
                event.keyCode = keyEvents[key].statusByteI((byte) 0) * 1809161177;
                event.keyChar = keyEvents[key].statusChar(0) * 1712722709;
                event.args = frame.keyHook;
                ImageNode.submit(event, 0);
            }

            if (frame.hasCachedEn) {
                // The mouse is passed relative to the component's top-left, not its clip: a mouse
                // at 120 over x 100 gives 20.
                runHooks(frame, over, mouseX - x, mouseY - y);
            }

            // Only containers (type 0) walk children and sub-interfaces.
            if (0 == frame.componentType * 1536759143) {
                // Children sit at the container's position minus its scroll: x 100 scrolled by 30
                // puts a child's offset 0 at 70.
                int childX = x - frame.lightBs * 1444242847;
                int childY = y - frame.rotationBt * -143108241;
                // Static children come from the same array, matched by this container's id, and
                // are clipped to the already intersected clip.
                drawFrame(context, frames, frame.cacheKeyAl * 1134545283, clipMinX, clipMinY, clipMaxX, clipMaxY, childX, childY, mouseX, mouseY);
                if (null != frame.childLocsGa) {
                    // Dynamic children come after the static ones, so they are on top and take the
                    // hover.
                    drawFrame(context, frame.childLocsGa, frame.cacheKeyAl * 1134545283, clipMinX, clipMinY, clipMaxX, clipMaxY, childX, childY,
                            mouseX, mouseY);
                }

                // A sub-interface opened under the container goes last, above everything else in
                // it.
                ActionBase opened = (ActionBase) subInterfaces.findNode(frame.cacheKeyAl * 1134545283);
                if (null != opened) {
                    GameState2.openWidget(opened, 646947253 * opened.width, clipMinX, clipMinY, clipMaxX, clipMaxY, childX, childY, mouseX, mouseY,
                            0);
                }
            }
        }
    }

    /**
     * The script hooks of a shown component, run at their events in the widget pass, the mouse at
     * x, y within it and the pass's input event the first queued one, as the tick's menu step
     * (InputHandler2.handleMouseInput) reads it: the mouse over (mouseOverHook) and leave
     * (mouseLeaveHook) hooks when the mouse comes onto it or leaves it (mouseOver), the mouse
     * repeat (mouseRepeatHook) each pass it is over it; the press (pressHook) on a left press
     * over it, then the hold (holdHook) each pass the left button stays down and the
     * release (releaseHook) when it comes up (pressed); the scroll (scrollHook) on a
     * wheel event over it, the rotation as the event's y; the timer (timerHook) each pass;
     * then the transmits, each when its change list has ids the component has not yet seen.
     */
    static void runHooks(ComponentFrame frame, boolean over, int x, int y) {
        // Only the first queued input event is looked at. The type is -1 when there is none.
        BaseEvent event = (BaseEvent) inputEvents.firstEntry(0);
        int type = null == event ? -1 : event.getButtonNumber();
        // mouseOver holds the previous pass's state, so the over and leave hooks run once per
        // crossing, not every pass.
        if (over != frame.mouseOver) {
            frame.mouseOver = over;
            runHook(frame, over ? frame.mouseOverHook : frame.mouseLeaveHook, x, y);
        }
        if (over) {
            runHook(frame, frame.mouseRepeatHook, x, y);
        }
        // A press takes precedence over release and hold in the same pass.
        if (over && 0 == type) {
            frame.pressed = true;
            runHook(frame, frame.pressHook, x, y);
        } else if (frame.pressed && (3 == type || !MouseInput.instance.isPressed((byte) 0))) {
            frame.pressed = false;
            runHook(frame, frame.releaseHook, x, y);
        } else if (frame.pressed) {
            runHook(frame, frame.holdHook, x, y);
        }
        if (over && 6 == type) {
            // event is non-null here, since type 6 comes only from an event. The rotation rides in
            // y.
            runHook(frame, frame.scrollHook, x, event.getClickCount(0));
        }
        // The timer hook runs every pass the component is shown, hovered or not.
        runHook(frame, frame.timerHook, x, y);
        // Each seen count becomes the current count whether or not the hook ran, so a change that
        // was skipped is never revisited.
        frame.varChangesSeen = transmit(frame, frame.varTransmitHook, frame.varTriggers, frame.varChangesSeen, changedIds, changedIdCount * -135353941);
        frame.clientIntChangesSeen = transmit(frame, frame.clientIntTransmitHook, frame.clientIntTriggers, frame.clientIntChangesSeen, intUpdateIds, intUpdateCount * 1349385503);
        frame.clientTextChangesSeen = transmit(frame, frame.clientTextTransmitHook, frame.clientTextTriggers, frame.clientTextChangesSeen, textUpdateIds, textUpdateCount * -345443265);
        frame.inventoryChangesSeen = transmit(frame, frame.inventoryTransmitHook, frame.inventoryTriggers, frame.inventoryChangesSeen, changedInventories, changedInventoryCount * -377417453);
        frame.statChangesSeen = transmit(frame, frame.statTransmitHook, frame.statTriggers, frame.statChangesSeen, changedStats, changedStatCount * -974112129);
        frame.clanVarChangesSeen = transmit(frame, frame.clanVarTransmitHook, frame.clanVarTriggers, frame.clanVarChangesSeen, changedClanVars, changedClanVarCount * 49187955);
    }

    /** Runs a hook of frame, the event carrying x and y (as the drag step's events carry theirs). */
    static void runHook(ComponentFrame frame, Object[] hook, int x, int y) {
        // A null hook does nothing, so callers pass any hook field unchecked.
        if (null != hook) {
            ScriptEvent event = new ScriptEvent();
            event.source = frame;
            // Positions are stored scaled, as the event's readers expect.
            event.posX = x * -1072279065;
            event.posY = y * -636996581;
            event.args = hook;
            ImageNode.submit(event, 0);
        }
    }

    /**
     * A transmit hook: the change list's ring (changed, the last 32 ids, at count changes so far)
     * against the count the component has seen; with ids it has not seen, the hook runs if it has
     * no trigger list or one of them is in it. Returns the count, which the component has now seen.
     */
    static int transmit(ComponentFrame frame, Object[] hook, int[] triggers, int seen, int[] changed, int count) {
        // With no trigger list, any unseen change runs the hook. With one, only an unseen id that
        // matches a trigger runs it.
        boolean run = null != hook && seen != count && null == triggers;
        // The ring keeps only the last 32 changes: seen 10 and count 50 check indices 18 to 49,
        // and older unseen ones are lost.
        for (int i = Math.max(seen, count - 32); null != hook && null != triggers && i < count; i++) {
            for (int trigger : triggers) {
                // i & 31 is the ring slot: change 40 sits in slot 8.
                run |= trigger == changed[i & 31];
            }
        }
        if (run) {
            runHook(frame, hook, 0, 0);
        }
        // Returned even when the hook is null, so the component catches up either way.
        return count;
    }

    /**
     * The component a top-level component hangs under: the one its interface is opened in as a
     * sub-interface. Null for a component with a parent of its own, or when its interface is not
     * open under another one.
     */
    static ComponentFrame resolveOverride(ComponentFrame frame) {
        // A component with a parent of its own (blockingMask not -1) hangs under that parent, not
        // under a container.
        if (-1 != frame.blockingMask * 1319897633) {
            return null;
        }
        // The interface is the top 16 bits of the id: 0x00120004 is group 0x12.
        int group = frame.cacheKeyAl * 1134545283 >> 16;
        for (ActionBase sub = (ActionBase) subInterfaces.headNode(0); null != sub; sub = (ActionBase) subInterfaces.advance(0)) {
            // The first open sub-interface of that group decides. Its stamp holds the container's
            // id, packed the same way.
            if (group == 646947253 * sub.width) {
                int container = (int) (8887952628637031705L * sub.stamp);
                // The id splits as group << 16 | index: 0x00340002 is sectors[0x34].entries[2].
                return ScriptOpHandler.sectors[container >> 16].entries[container & 0xffff];
            }
        }
        return null;
    }

    /**
     * Sets the pitch, yaw and zoom a model component is drawn with, as the model-params packet
     * gives them, and redraws the component.
     */
    static void setComponentModelParams(int id, int pitch, int yaw, int zoom, int unused) {
        // The id must name a loaded component, since the result is dereferenced at once.
        ComponentFrame component = ModeCode.findEntity(id, (byte) 0);
        component.cachedValueCu = pitch * 475481233;
        component.cachedValueCh = yaw * 982376969;
        component.cachedValueCi = zoom * 675135657;
        // Marked for redraw only after all three values are stored, so the next draw sees them
        // together.
        FrameUpdater.markRedraw(component, (byte) 0);
    }

    /** Whether the file a script names exists. */
    boolean checkFile(java.io.File file, byte unused) {
        return file.exists();
    }

    /** Loads jaclib, whose services the loading screen starts next. */
    void beginLoad(int unused) throws LoadException {
        SingletonHolder.getInstance(0).setName("jaclib");
    }

    /** Loads jagtheora once every other library and archive is ready. */
    void endLoad(int unused) throws LoadException {
        SingletonHolder.getInstance(0).setName("jagtheora");
    }

    /**
     * The cache on disk, in the directory the parameter cachedir names (default: the working
     * directory): one data file of 520-byte sectors that every store shares (cache.dat), and an
     * index file per store (cache.idxN): store 255 holds the archives' indexes and is opened at the
     * start, store N archive N's groups, opened with it (PacketQueue.openFile). What the update
     * server sends is written there (DiskStore) and read back first at the next start.
     */
    static java.io.File cacheDirectory;
    static BufferedRandomAccess cacheData;
    static CacheStore indexStore;

    /** Opens the cache on disk in directory: its data file and the store of the archives' indexes. */
    static void openCache(java.io.File directory) throws java.io.IOException {
        cacheDirectory = directory;
        // Read-write, so what the update server sends can be written back. The 5200-byte buffer
        // holds ten 520-byte sectors.
        cacheData = new BufferedRandomAccess(new StoreHolder(new java.io.File(directory, "cache.dat"), "rw", -1L), 5200, 0);
        // Store 255, the archives' indexes, is opened at once. The other stores are opened only
        // with their archive.
        indexStore = openStore(255);
    }

    /** Opens store id of the cache on disk; null (the archive then works without a disk copy) if it can't be. */
    static CacheStore openStore(int id) {
        try {
            // Every index file shares cacheData, so cacheData must be set before any store is
            // opened, as openCache does.
            return new CacheStore(id, cacheData, new BufferedRandomAccess(new StoreHolder(new java.io.File(cacheDirectory, "cache.idx" + id), "rw", -1L), 6000, 0), Integer.MAX_VALUE);
        } catch (java.io.IOException e) {
            // Null lets the archive run without a disk copy instead of failing the start.
            return null;
        }
    }

    /** Set while the client's loop runs; closing the window clears it. */
    static volatile boolean running;

    /**
     * Starts the client in its own window. Each argument name=value is an applet parameter, read
     * back through App.applet.getParameter; codebase=URL sets the code base (default: the working
     * directory). Before the load stages run, it creates what they and the loop read through their
     * holders: the keyboard and the mouse on the canvas (Config.keyboard, MouseInput.instance, as
     * SceneNodes.resetDisplay builds them again for a new canvas), the full-screen helper
     * (PendingRequest.sharedHandle, which the window-mode switch hands to DisplayMode.createFrame),
     * the game whose name the settings stores on disk carry and whose id the login sends (game, the
     * first RenderTarget), the saved preferences (GameState.preferences, read from the
     * first stage on), the cache on disk (cacheDirectory), the update protocol client
     * (ErrorLogger.updateHandler, which the first stage hands to the cache), the scene the client thread shows (worldView, built with loaded false:
     * RequestQueue builds the loader thread's with true, and each finished load swaps the two and
     * their flags), the game's camera (UiRoot.sharedPool, which the PANEL stage resets and the
     * camera packets and the draw read) and the region builder (IntProperty.sink, whose loader the COLUMN stage sets
     * and whose requests its own thread runs). It then enters the load (state 13), with the
     * stage list and the cache still unset, as StageLoader.resetLoader does but without its
     * teardown: resetLoader is the reload of a running client (its twin Actor.resetSession is the
     * RESET_ACTORS packet's), whose logoutAll clears caches that only the load stages create.
     */
    public static void main(String[] args) throws Exception {
        final java.util.Map<String, String> parameters = new java.util.HashMap<>();
        for (String arg : args) {
            int split = arg.indexOf('=');
            // split > 0 skips arguments with no '=' or with an empty name. A repeated name keeps
            // its last value.
            if (split > 0) {
                parameters.put(arg.substring(0, split), arg.substring(split + 1));
            }
        }
        // A malformed codebase throws MalformedURLException and ends the start.
        final java.net.URL codeBase = parameters.containsKey("codebase") ? new java.net.URL(parameters.get("codebase")) : new java.io.File(".").toURI().toURL();
        final java.awt.Frame frame = new java.awt.Frame("client");
        client applet = new client();
        applet.setStub(new java.applet.AppletStub() {
            public boolean isActive() {
                // Follows running, so closing the window also makes the applet report inactive.
                return running;
            }

            public java.net.URL getDocumentBase() {
                return codeBase;
            }

            public java.net.URL getCodeBase() {
                return codeBase;
            }

            public String getParameter(String name) {
                return parameters.get(name);
            }

            public java.applet.AppletContext getAppletContext() {
                // There is no browser here, so any request for the applet context gets null.
                return null;
            }

            public void appletResize(int width, int height) {
                // A resize request resizes the whole window, not just the applet.
                frame.setSize(width, height);
            }
        });
        applet.setLayout(null);
        App.applet = applet;
        PathStep.clientRef = applet;
        AppletLoader.setApplet(applet, "client", 0);
        java.awt.Canvas canvas = new java.awt.Canvas();
        StringPair.canvas = canvas;
        // The keyboard and mouse are bound to the canvas before the first pass reads them.
        Config.keyboard = ConfigEntry.createRenderer(canvas, 1817022865);
        MouseInput.instance = DefinitionLoader.createForComponent(canvas, true);
        applet.add(canvas);
        frame.add(applet);
        // Only the starting size. The canvas itself is laid out on the first pass.
        frame.setSize(1024, 768);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent event) {
                running = false;
            }
        });
        frame.setVisible(true);
        PendingRequest.sharedHandle = new AppWindow();
        game = RenderTarget.DEFAULT;
        // Read before any stage runs, because the first stage reads the preferences.
        GameState.preferences = ResourceLoader.loadResource(0);
        ErrorLogger.updateHandler = new StreamRequestHandler();
        // The cache directory defaults to the working directory.
        openCache(new java.io.File(parameters.getOrDefault("cachedir", ".")));
        worldView = new SceneRegion2(false);
        // Sized as each region load sizes it (the default 104-tile map): the login's player sync reads its tile flags before the first region arrives.
        worldView.resize(CacheSlotH.DEFAULT, -1864642730);
        UiRoot.sharedPool = new PlayerSyncHandler(display);
        IntProperty.sink = new RequestQueue();
        Thread builder = new Thread(IntProperty.sink);
        // A daemon, so the region builder does not keep the JVM alive once the loop ends.
        builder.setDaemon(true);
        builder.start();
        // The world defaults to 1. A non-numeric world argument throws NumberFormatException.
        ConnectionStage.openPendingRequest(Integer.parseInt(parameters.getOrDefault("world", "1")), codeBase.getHost());
        // The lobby and media endpoints that the game login's block names: the stand-in serves both on the world's port.
        ConnectionStage.spareSlot = ConnectionStage.pendingSlot = ScriptOps4.sharedRef;
        // Set before the state change and the loop, because the loop runs only while it holds.
        running = true;
        // Enters the load with the stage list and the cache still unset.
        CacheIndexData.changeGameState(13, -1853485681);
        while (running) {
            long start = System.nanoTime();
            try {
                runCycle();
            } catch (Throwable e) {
                // An exception that ends the loop is reported as the first commit reports one (the
                // log and the code base's clienterror.ws), and ends the client as before.
                ErrorLogger.reportError(null, e, 0);
                // Rethrown after the report, so main ends with the exception and never reaches the
                // exit below.
                throw e;
            }
            // Pads each pass to 20 ms: a 7 ms pass sleeps 13. A pass over 20 ms does not sleep,
            // and the next starts at once.
            long left = 20L - (System.nanoTime() - start) / 1000000L;
            if (left > 0) {
                Thread.sleep(left);
            }
        }
        frame.dispose();
        // exit also stops any non-daemon thread that is still running.
        System.exit(0);
    }

    /** When the last pass ran (ms): a game frame advances the camera by the time since. */
    static long lastFrame = System.currentTimeMillis();

    /** The applet size the canvas was last laid out for. */
    static java.awt.Dimension laidOut;

    /** The mouse's snapshot, whose events become the pass's inputEvents. */
    static void takeMouse() {
        // Must run first, because it snapshots the position and buttons every mouse reader of the
        // pass sees.
        MouseInput.instance.processInput(0);
        // The last pass's events are dropped, so unread events do not carry over.
        inputEvents.removeAllNodes(0);
        for (BaseEvent event; null != (event = MouseInput.instance.getLastState());) {
            // Appended in the order getLastState returns them, until it returns null.
            inputEvents.linkLast(event, (byte) 1);
        }
    }

    /** The scene's component as this cycle's draw pass drew it (ViewportStateRestorer.drawWidgets): its box, clipped as drawn. */
    static java.awt.Rectangle sceneArea = new java.awt.Rectangle();

    /** The cycle whose draw pass drew the scene's component last. */
    static int sceneCycle = -1;

    /**
     * While no menu is open, a menu cycle: the menu is cleared and rebuilt by the scene pick under
     * the mouse, which runs only while the mouse is over the scene as this cycle's frame drew it.
     */
    static void buildMenu() {
        // While a menu is open its entries are kept. menuCycle counts only rebuilds.
        if (!ActionController.menuOpen) {
            menuCycle++;
            ActionController.clearAllEntries();
            int x = MouseInput.instance.getX(), y = MouseInput.instance.getY();
            // sceneCycle equals cycle only when this pass's draw drew the scene, so a sceneArea
            // left from an older pass is ignored.
            if (sceneCycle == cycle && sceneArea.contains(x, y)) {
                InterfaceSlot.handleInteraction(Config.renderer, x, y, 0);
            }
        }
    }

    /**
     * One pass of the client's loop, every 20 ms: the mouse's snapshot is taken
     * (MouseInput.processInput, the one writer of the position and buttons that every mouse reader of
     * the pass reads) and its events become the pass's inputEvents, and the keyboard's (begin, then ScreenUpdater.apply hands the pass its key
     * events) unless the frame pass below takes it; the canvas is laid out at the first pass, before
     * any toolkit, so the loading screen draws on it, and again whenever the window's size changed,
     * in the window mode in force (UiRoot.resizeClientWindow, as the loading screen's thread does
     * it). While loading (state 13, then 5 and 6, which
     * the TOP and WIDE stages enter) the load stages run; the loading screen's thread draws those
     * frames. Otherwise, once a toolkit exists, the first commit's frame pass draws the frame,
     * taking the keyboard's snapshot itself: the game's (ScriptRunner.resetFrame) in game (states 19 and 15),
     * before it the minimap's image built while the player's plane is not the one it was built for
     * (ClientUtil.tryOpenInterface; a build draws over the canvas, so every component is drawn again),
     * then, while no menu is open, the menu rebuilt from the scene under the mouse while it is over the scene as the frame drew it
     * (InterfaceSlot.handleInteraction), and the menu or its hover text drawn; else the
     * root interface's (ClientUtils.prepareFrame: the login screen in state 10), the developer
     * console over it while open (DebugConsole.draw), and the toolkit shows it (flush, then reset, as the loading screen's thread ends its frames). Then come the
     * login handshake, the videos' decode (ScriptCommands2.processPendingTasks, which nothing in the
     * first commit runs), the world list's pings (ValuePairCondition.processPending, which nothing
     * in the first commit calls: once a list is decoded it pings each world in turn) and the game tick while in game, after which what MessageQueue holds (a
     * reported load failure's ErrorReport, the settings sync) goes to the game server (flushEvents), the
     * sounds' tick (EffectManager.update, which nothing in the first commit calls: it loads the effects and tracks
     * asked for and starts, fades and ends them) once the WIDE stage has made the sound manager, and
     * the build of a region read in place (SceneRegion2.loadRegions, while a load state that
     * SceneRegion2.advanceState enters lasts), whose end drops the minimap's image (CacheBridge.invalidateMinimap).
     */
    static void runCycle() {
        // cycle advances first, so every step of this pass, and the sceneCycle the draw sets, see
        // the new value.
        cycle++;
        takeMouse();
        int state = 625121461 * gameState;
        boolean loading = LinkedNode.isNavigationKey(state, 2147363836); // the load states 13, 5 and 6
        // With no toolkit, no frame pass takes the keyboard's snapshot, so it is taken here.
        if (loading || null == Config.renderer) {
            Config.keyboard.begin();
            ScreenUpdater.apply(Config.keyboard, (byte) 125);
        }
        java.awt.Dimension size = App.applet.getSize();
        // laidOut starts null, so the first pass always lays out the canvas.
        if (!size.equals(laidOut)) {
            laidOut = size;
            UiRoot.resizeClientWindow(517454289);
        }
        // inGame is true only in states 19 and 15.
        pollUpdates(19 == state || 15 == state);
        // One clock reading serves both the frame and lastFrame, so no time falls between them.
        long now = System.currentTimeMillis();
        if (loading) {
            StageLoader.updateProgress();
        } else if (null != Config.renderer) {
            if (19 == state || 15 == state) {
                // The image is compared by identity before and after, to tell whether a build ran.
                Sprite minimap = MinimapImage.image;
                ClientUtil.tryOpenInterface(Config.renderer, 0);
                if (minimap != MinimapImage.image) {
                    SceneHelper.resetRenderFlags(0); // the build drew over the canvas: each component is drawn again
                }
                // The camera advances by the ms since the last pass, about 20 at the normal rate.
                ScriptRunner.resetFrame(now - lastFrame);
                // Runs after the game frame is drawn, so sceneArea and sceneCycle are this pass's.
                buildMenu();
                ScriptCommands.runPendingCommand(Config.renderer, (byte) 0);
            } else {
                ClientUtils.prepareFrame(0);
            }
            if (DebugConsole.open) {
                DebugConsole.draw(Config.renderer);
            }
            try {
                // flush comes before reset. A RenderException is reported and the loop goes on.
                Config.renderer.flush();
                Config.renderer.reset(0);
            } catch (RenderException e) {
                ErrorLogger.reportError(e.getMessage(), e, 0);
            }
        }
        // Advanced even when nothing drew, so the first game frame after a load does not jump by
        // the whole load time.
        lastFrame = now;
        LoginManager.updateLoginState();
        ScriptCommands2.processPendingTasks(0);
        ValuePairCondition.processPending(0);
        // The game tick and the MessageQueue flush run only in game, after the login step.
        if (19 == state || 15 == state) {
            ClientStateManager.updateGame(0);
            MessageQueue.flushEvents();
        }
        // Null until the WIDE stage has made the sound manager.
        if (null != DisplayMode.cacheStore) {
            DisplayMode.cacheStore.update((byte) 0);
        }
        // In these states the region is still being built on the client thread.
        if (15 == state || 8 == state || 3 == state || 1 == state || 17 == state) {
            // the region read in place is built on the client thread, a pass at a time, until
            // loadRegions has it all and leaves the load state; a toolkit switch before any region
            // was loaded (at the login screen) leaves no scene to rebuild, and the state goes on as
            // the rebuild's end takes it
            if (null == worldView.getLoadState((byte) 0)) {
                // With no load state there is nothing to build, so the state moves on: 8 goes to
                // 10, 3 to 14, 1 to 7, 17 to 0, and 15 to 19.
                CacheIndexData.changeGameState(8 == state ? 10 : 3 == state ? 14 : 1 == state ? 7 : 17 == state ? 0 : 19, -1853485681);
            } else if (worldView.loadRegions((short) 0)) {
                // True once the whole region is built. The minimap's image is then dropped, so it
                // is rebuilt for the new map.
                CacheBridge.invalidateMinimap();
            }
        }
    }

    /**
     * Polls the update client (hasPendingData, which sends what waits and reads the replies). No
     * first-commit code dials the update server: when the poll finds requests waiting and no
     * stream, a socket to the world endpoint (ScriptOps4.sharedRef) is handed to the update client,
     * which opens it with its own init message; a failed dial is tried again on the next pass.
     */
    static void pollUpdates(boolean inGame) {
        // When hasPendingData returns false, a new connection is dialled this pass.
        if (!ErrorLogger.updateHandler.hasPendingData()) {
            try {
                // A failed dial or open throws IOException, which is caught below. There is no
                // retry within this pass.
                ErrorLogger.updateHandler.dispatchObject(ConnectionPool.openConnection(ScriptOps4.sharedRef.dial((byte) 0), 15000, 0), inGame, (byte) 0);
            } catch (java.io.IOException e) {
                // no server yet: the next pass dials again
            }
        }
    }

    /**
     * Stand-ins for two script-op handlers that KeyValueConfig.dispatch finds here and the first
     * commit does not hold: each ends the running script as an op with no case does (it throws,
     * and dispatch wraps the exception).
     */
    static final void fl(ScriptState state, byte check) {
        throw new RuntimeException();
    }

    static final void ajh(ScriptState state, byte check) {
        throw new RuntimeException();
    }

    /** The same stand-in for the component op LinkUtil.dispatchScript runs through client. */
    static final void runScript(ComponentFrame component, FrameContext context, ScriptState state, int check) {
        throw new RuntimeException();
    }

    /**
     * Stand-in for the shell step SceneNodes.resetDisplay takes between letting go of the keyboard
     * and the mouse and blanking the canvas, which the first commit does not hold: the client puts
     * nothing else of its own on the canvas, so there is nothing more to let go.
     */
    void release(int check) {
    }

}
