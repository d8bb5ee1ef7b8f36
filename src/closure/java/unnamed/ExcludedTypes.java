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
    Buffer f4;
    BufferedRandomAccess f5;
    CacheEntry2 f6;
    CacheIndexData f7;
    CacheSlotH f8;
    CacheStore f9;
    CameraController f10;
    ChainNode f11;
    ClientResetHandler f12;
    ClientStateManager f13;
    ComponentDefinition f14;
    ConfigDefinition f15;
    DefinitionLoader2 f16;
    FileStore f17;
    FlagConfigE f18;
    FrameContext f19;
    GameMode2 f20;
    IdResolver f21;
    InterfaceSlot f22;
    ItemDef f23;
    ItemDefinition f24;
    ItemDefinition2 f25;
    LoadFlags f26;
    LocDefinition f27;
    LocationUtils f28;
    LoginManager f29;
    MessageDispatcher f30;
    MessageQueue f31;
    MessageTypeEnum f32;
    Mixer f33;
    ModelData f34;
    ModelSpawn f35;
    ModelSprite f36;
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
    SoundEmitter f71;
    SpriteRef f72;
    StaticHelpers f73;
    StringEscaper f74;
    StringIntSort f75;
    SubtitleDecoder f76;
    SynthTone f77;
    TextUtils f78;
    TextureProvider f79;
    TextureSprite f80;
    TheoraDecoder f81;
    TileScene f82;
    TokenCounter f83;
    ToneShaper f84;
    UiRoot f85;
    VorbisDecoder f86;
    WalkHelper f87;
}
