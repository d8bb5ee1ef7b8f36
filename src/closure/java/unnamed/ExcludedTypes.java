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
    ModelSpawn f28;
    ModelSprite f29;
    NodeFactory f30;
    OpcodeHandlers f31;
    OpcodeType f32;
    PacketStreamHandler f33;
    PassthroughCodec f34;
    PendingRequest f35;
    PlayerEntity f36;
    PooledNode2 f37;
    RegionTask f38;
    ResourceArchive f39;
    ResourceSlotTask f40;
    SampleRates f41;
    SceneEnterOp f42;
    SceneManager f43;
    SceneNode f44;
    SceneRegion f45;
    SceneRegion2 f46;
    SceneTask f47;
    SceneUtils f48;
    ScriptDispatcher f49;
    ScriptInstructions f50;
    ScriptOpHandler f51;
    ScriptOpcode f52;
    ScriptOps8 f53;
    ScrollbarWidget f54;
    Scroller f55;
    SequenceDefinition f56;
    SettingsSyncPacket f57;
    Shape f58;
    SlotSyncTracker f59;
    SlotTable f60;
    SoundEmitter f61;
    SpriteRef f62;
    StaticHelpers f63;
    StringEscaper f64;
    StringIntSort f65;
    SubtitleDecoder f66;
    SynthTone f67;
    TextUtils f68;
    TextureProvider f69;
    TextureSprite f70;
    TheoraDecoder f71;
    TileScene f72;
    TokenCounter f73;
    UiRoot f74;
    VorbisDecoder f75;
    WalkHelper f76;
}
