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
    ChainNode f9;
    ClientResetHandler f10;
    ClientStateManager f11;
    ComponentDefinition f12;
    ConfigDefinition f13;
    DefinitionLoader2 f14;
    FlagConfigE f15;
    FrameContext f16;
    InterfaceSlot f17;
    ItemDef f18;
    ItemDefinition f19;
    ItemDefinition2 f20;
    LocDefinition f21;
    LoginManager f22;
    MessageDispatcher f23;
    MessageQueue f24;
    MessageTypeEnum f25;
    Mixer f26;
    ModelData f27;
    ModelHolder f28;
    ModelSpawn f29;
    ModelSprite f30;
    NodeFactory f31;
    OpcodeHandlers f32;
    OpcodeType f33;
    PacketStreamHandler f34;
    PassthroughCodec f35;
    PendingRequest f36;
    PlayerEntity f37;
    PooledNode2 f38;
    RegionTask f39;
    ResourceArchive f40;
    ResourceSlotTask f41;
    SampleRates f42;
    SceneEnterOp f43;
    SceneManager f44;
    SceneNode f45;
    SceneRegion f46;
    SceneRegion2 f47;
    SceneTask f48;
    SceneUtils f49;
    ScriptDispatcher f50;
    ScriptInstructions f51;
    ScriptOpHandler f52;
    ScriptOpcode f53;
    ScriptOps8 f54;
    ScrollbarWidget f55;
    Scroller f56;
    SequenceDefinition f57;
    SettingsSyncPacket f58;
    Shape f59;
    SlotSyncTracker f60;
    SlotTable f61;
    SoundEmitter f62;
    SpriteRef f63;
    StaticHelpers f64;
    StringEscaper f65;
    StringIntSort f66;
    SubtitleDecoder f67;
    SynthTone f68;
    TextUtils f69;
    TextureProvider f70;
    TextureSprite f71;
    TheoraDecoder f72;
    TileScene f73;
    TokenCounter f74;
    UiRoot f75;
    VorbisDecoder f76;
    WalkHelper f77;
}
