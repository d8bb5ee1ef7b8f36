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
    BufferedRandomAccess f3;
    CacheEntry2 f4;
    CacheIndexData f5;
    CacheSlotH f6;
    CacheStore f7;
    ChainNode f8;
    ClientResetHandler f9;
    ClientStateManager f10;
    ComponentDefinition f11;
    ConfigDefinition f12;
    DefinitionLoader2 f13;
    FlagConfigE f14;
    FrameContext f15;
    InterfaceSlot f16;
    ItemDef f17;
    ItemDefinition f18;
    ItemDefinition2 f19;
    LocDefinition f20;
    LoginManager f21;
    MessageDispatcher f22;
    MessageQueue f23;
    MessageTypeEnum f24;
    Mixer f25;
    ModelData f26;
    ModelSpawn f27;
    NodeFactory f28;
    OpcodeHandlers f29;
    OpcodeType f30;
    PacketStreamHandler f31;
    PassthroughCodec f32;
    PendingRequest f33;
    PlayerEntity f34;
    PooledNode2 f35;
    RegionTask f36;
    ResourceArchive f37;
    ResourceSlotTask f38;
    SampleRates f39;
    SceneEnterOp f40;
    SceneManager f41;
    SceneNode f42;
    SceneRegion f43;
    SceneRegion2 f44;
    SceneTask f45;
    SceneUtils f46;
    ScriptDispatcher f47;
    ScriptInstructions f48;
    ScriptOpHandler f49;
    ScriptOpcode f50;
    ScriptOps8 f51;
    ScrollbarWidget f52;
    Scroller f53;
    SequenceDefinition f54;
    SettingsSyncPacket f55;
    Shape f56;
    SlotSyncTracker f57;
    SlotTable f58;
    SoundEmitter f59;
    SpriteRef f60;
    StaticHelpers f61;
    StringEscaper f62;
    StringIntSort f63;
    SubtitleDecoder f64;
    SynthTone f65;
    TextUtils f66;
    TextureProvider f67;
    TheoraDecoder f68;
    TileScene f69;
    TokenCounter f70;
    UiRoot f71;
    VorbisDecoder f72;
    WalkHelper f73;
}
