package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    AbstractScriptHandler f0;
    ActionController f1;
    ArchiveCache3 f2;
    BitmapFontRenderer2 f3;
    BufferedRandomAccess f4;
    CacheEntry2 f5;
    CacheIndexData f6;
    CacheSlotH f7;
    CacheStore f8;
    CameraController f9;
    ChainNode f10;
    ClientResetHandler f11;
    ClientStateManager f12;
    ComponentDefinition f13;
    ConfigDefinition f14;
    DefinitionLoader2 f15;
    FileStore f16;
    FlagConfigE f17;
    FrameContext f18;
    GameMode2 f19;
    IdResolver f20;
    InterfaceSlot f21;
    ItemDef f22;
    ItemDefinition f23;
    ItemDefinition2 f24;
    LoadFlags f25;
    LocDefinition f26;
    LocationUtils f27;
    LoginManager f28;
    MessageDispatcher f29;
    MessageQueue f30;
    MessageTypeEnum f31;
    Mixer f32;
    ModelData f33;
    ModelHolder f34;
    ModelSpawn f35;
    NodeCursor f36;
    NodeFactory f37;
    OpcodeHandlers f38;
    OpcodeType f39;
    PacketStreamHandler f40;
    PassthroughCodec f41;
    PendingRequest f42;
    PlayerEntity f43;
    PlayerSyncHandler f44;
    PlayerSyncManager f45;
    PooledNode2 f46;
    RegionTask f47;
    ResourceArchive f48;
    ResourceLoader4 f49;
    ResourceSlotTask f50;
    SampleRates f51;
    SceneEnterOp f52;
    SceneManager f53;
    SceneNode f54;
    SceneRegion f55;
    SceneRegion2 f56;
    SceneTask f57;
    SceneUtils f58;
    ScriptDispatcher f59;
    ScriptInstructions f60;
    ScriptOpHandler f61;
    ScriptOpcode f62;
    ScriptOpcodes f63;
    ScriptOps8 f64;
    ScrollbarWidget f65;
    Scroller f66;
    SequenceDefinition f67;
    SettingsSyncPacket f68;
    Shape f69;
    SlotSyncTracker f70;
    SlotTable f71;
    SoundEmitter f72;
    SpriteRef f73;
    StaticHelpers f74;
    StringEscaper f75;
    StringIntSort f76;
    SubtitleDecoder f77;
    SynthTone f78;
    TextUtils f79;
    TextureProvider f80;
    TheoraDecoder f81;
    TileScene f82;
    TokenCounter f83;
    ToneShaper f84;
    UiRoot f85;
    VorbisDecoder f86;
    WalkHelper f87;
}
