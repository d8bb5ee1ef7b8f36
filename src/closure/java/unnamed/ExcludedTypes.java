package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    ActionController f0;
    ArchiveCache3 f1;
    BitmapFontRenderer2 f2;
    CacheEntry2 f3;
    CacheIndexData f4;
    CacheSlotH f5;
    CacheStore f6;
    ChainNode f7;
    ClientResetHandler f8;
    ClientStateManager f9;
    ComponentDefinition f10;
    ConfigDefinition f11;
    DefinitionLoader2 f12;
    FlagConfigE f13;
    FrameContext f14;
    InterfaceSlot f15;
    ItemDef f16;
    ItemDefinition f17;
    ItemDefinition2 f18;
    LocDefinition f19;
    LoginManager f20;
    MessageDispatcher f21;
    MessageQueue f22;
    MessageTypeEnum f23;
    Mixer f24;
    ModelData f25;
    ModelSpawn f26;
    NodeFactory f27;
    OpcodeHandlers f28;
    OpcodeType f29;
    PendingRequest f30;
    PlayerEntity f31;
    PooledNode2 f32;
    RegionTask f33;
    ResourceArchive f34;
    ResourceSlotTask f35;
    SampleRates f36;
    SceneEnterOp f37;
    SceneManager f38;
    SceneNode f39;
    SceneRegion f40;
    SceneRegion2 f41;
    SceneTask f42;
    SceneUtils f43;
    ScriptDispatcher f44;
    ScriptInstructions f45;
    ScriptOpHandler f46;
    ScriptOpcode f47;
    ScriptOps8 f48;
    ScrollbarWidget f49;
    Scroller f50;
    SequenceDefinition f51;
    SettingsSyncPacket f52;
    Shape f53;
    SlotSyncTracker f54;
    SoundEmitter f55;
    SpriteRef f56;
    StaticHelpers f57;
    StringEscaper f58;
    StringIntSort f59;
    SynthTone f60;
    TextUtils f61;
    TextureProvider f62;
    TileScene f63;
    TokenCounter f64;
    WalkHelper f65;
}
