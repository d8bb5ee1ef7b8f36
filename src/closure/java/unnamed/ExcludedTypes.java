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
    ModelSpawn f34;
    NodeFactory f35;
    OpcodeHandlers f36;
    OpcodeType f37;
    PacketStreamHandler f38;
    PassthroughCodec f39;
    PendingRequest f40;
    PlayerEntity f41;
    PlayerSyncHandler f42;
    PlayerSyncManager f43;
    PooledNode2 f44;
    RegionTask f45;
    ResourceArchive f46;
    ResourceLoader4 f47;
    ResourceSlotTask f48;
    SampleRates f49;
    SceneEnterOp f50;
    SceneManager f51;
    SceneNode f52;
    SceneRegion f53;
    SceneRegion2 f54;
    SceneTask f55;
    SceneUtils f56;
    ScriptDispatcher f57;
    ScriptInstructions f58;
    ScriptOpHandler f59;
    ScriptOpcode f60;
    ScriptOpcodes f61;
    ScriptOps8 f62;
    ScrollbarWidget f63;
    Scroller f64;
    SequenceDefinition f65;
    SettingsSyncPacket f66;
    Shape f67;
    SlotSyncTracker f68;
    SlotTable f69;
    SoundEmitter f70;
    SpriteRef f71;
    StaticHelpers f72;
    StringEscaper f73;
    StringIntSort f74;
    SubtitleDecoder f75;
    SynthTone f76;
    TextUtils f77;
    TextureProvider f78;
    TheoraDecoder f79;
    TileScene f80;
    TokenCounter f81;
    ToneShaper f82;
    UiRoot f83;
    VorbisDecoder f84;
    WalkHelper f85;
}
