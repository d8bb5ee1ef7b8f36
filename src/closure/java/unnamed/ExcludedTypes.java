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
    CacheEntry2 f4;
    CacheIndexData f5;
    CacheSlotH f6;
    CacheStore f7;
    CameraController f8;
    ChainNode f9;
    ClientResetHandler f10;
    ClientStateManager f11;
    ComponentDefinition f12;
    ConfigDefinition f13;
    DefinitionLoader2 f14;
    FileStore f15;
    FlagConfigE f16;
    FrameContext f17;
    GameMode2 f18;
    IdResolver f19;
    InterfaceSlot f20;
    ItemDef f21;
    ItemDefinition f22;
    ItemDefinition2 f23;
    LoadFlags f24;
    LocDefinition f25;
    LocationUtils f26;
    LoginManager f27;
    MessageDispatcher f28;
    MessageQueue f29;
    MessageTypeEnum f30;
    Mixer f31;
    ModelData f32;
    ModelSpawn f33;
    NodeFactory f34;
    OpcodeHandlers f35;
    OpcodeType f36;
    PacketStreamHandler f37;
    PassthroughCodec f38;
    PendingRequest f39;
    PlayerEntity f40;
    PlayerSyncHandler f41;
    PlayerSyncManager f42;
    PooledNode2 f43;
    RegionTask f44;
    ResourceArchive f45;
    ResourceLoader4 f46;
    ResourceSlotTask f47;
    SampleRates f48;
    SceneEnterOp f49;
    SceneManager f50;
    SceneNode f51;
    SceneRegion f52;
    SceneRegion2 f53;
    SceneTask f54;
    SceneUtils f55;
    ScriptDispatcher f56;
    ScriptInstructions f57;
    ScriptOpHandler f58;
    ScriptOpcode f59;
    ScriptOpcodes f60;
    ScriptOps8 f61;
    ScrollbarWidget f62;
    Scroller f63;
    SequenceDefinition f64;
    SettingsSyncPacket f65;
    Shape f66;
    SlotSyncTracker f67;
    SlotTable f68;
    SoundEmitter f69;
    SpriteRef f70;
    StaticHelpers f71;
    StringEscaper f72;
    StringIntSort f73;
    SubtitleDecoder f74;
    SynthTone f75;
    TextUtils f76;
    TextureProvider f77;
    TheoraDecoder f78;
    TileScene f79;
    TokenCounter f80;
    ToneShaper f81;
    VorbisDecoder f82;
    WalkHelper f83;
}
