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
    Buffer f3;
    BufferedRandomAccess f4;
    CacheEntry2 f5;
    CacheIndexData f6;
    CacheSlotH f7;
    CacheStore f8;
    Cell f9;
    ChainNode f10;
    ClientResetHandler f11;
    ClientStateManager f12;
    ComponentDefinition f13;
    ConfigDefinition f14;
    DefinitionLoader2 f15;
    FlagConfigE f16;
    FrameContext f17;
    FrameUpdater f18;
    GameState2 f19;
    InterfaceSlot f20;
    ItemDef f21;
    ItemDefinition f22;
    ItemDefinition2 f23;
    LocDefinition f24;
    LoginManager f25;
    MessageDispatcher f26;
    MessageQueue f27;
    MessageTypeEnum f28;
    Mixer f29;
    ModelData f30;
    ModelHolder f31;
    ModelSpawn f32;
    ModelSprite f33;
    NodeCursor f34;
    NodeFactory f35;
    OpcodeHandlers f36;
    OpcodeType f37;
    PacketFlags f38;
    PacketStreamHandler f39;
    PassthroughCodec f40;
    PendingRequest f41;
    PlayerEntity f42;
    PooledNode2 f43;
    RefreshCallback f44;
    RegionTask f45;
    ResourceArchive f46;
    ResourceSlotTask f47;
    SampleRates f48;
    SceneEnterOp f49;
    SceneManager f50;
    SceneNode f51;
    SceneOps2 f52;
    SceneRegion f53;
    SceneRegion2 f54;
    SceneTask f55;
    SceneUtils f56;
    ScriptDispatcher f57;
    ScriptInstructions f58;
    ScriptOpHandler f59;
    ScriptOpcode f60;
    ScriptOps7 f61;
    ScriptOps8 f62;
    ScrollbarWidget f63;
    Scroller f64;
    SequenceDefinition f65;
    SettingsSyncPacket f66;
    Shape f67;
    SlotSyncTracker f68;
    SlotTable f69;
    SoundEmitter f70;
    SpriteDecoder f71;
    SpriteRef f72;
    StaticHelpers f73;
    StringEscaper f74;
    StringIntSort f75;
    SubtitleDecoder f76;
    SynthTone f77;
    TextStyle f78;
    TextUtils f79;
    TextureProvider f80;
    TextureSprite f81;
    TheoraDecoder f82;
    TileScene f83;
    TokenCounter f84;
    UiRoot f85;
    VorbisDecoder f86;
    WalkHelper f87;
}
