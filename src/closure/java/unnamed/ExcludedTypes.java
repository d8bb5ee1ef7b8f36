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
    PacketStreamHandler f30;
    PassthroughCodec f31;
    PendingRequest f32;
    PlayerEntity f33;
    PooledNode2 f34;
    RegionTask f35;
    ResourceArchive f36;
    ResourceSlotTask f37;
    SampleRates f38;
    SceneEnterOp f39;
    SceneManager f40;
    SceneNode f41;
    SceneRegion f42;
    SceneRegion2 f43;
    SceneTask f44;
    SceneUtils f45;
    ScriptDispatcher f46;
    ScriptInstructions f47;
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
    SubtitleDecoder f60;
    SynthTone f61;
    TextUtils f62;
    TextureProvider f63;
    TheoraDecoder f64;
    TileScene f65;
    TokenCounter f66;
    VorbisDecoder f67;
    WalkHelper f68;
}
