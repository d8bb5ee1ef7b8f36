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
    RegionTask f34;
    ResourceArchive f35;
    ResourceSlotTask f36;
    SampleRates f37;
    SceneEnterOp f38;
    SceneManager f39;
    SceneNode f40;
    SceneRegion f41;
    SceneRegion2 f42;
    SceneTask f43;
    SceneUtils f44;
    ScriptDispatcher f45;
    ScriptInstructions f46;
    ScriptOpHandler f47;
    ScriptOpcode f48;
    ScriptOps8 f49;
    ScrollbarWidget f50;
    Scroller f51;
    SequenceDefinition f52;
    SettingsSyncPacket f53;
    Shape f54;
    SlotSyncTracker f55;
    SoundEmitter f56;
    SpriteRef f57;
    StaticHelpers f58;
    StringEscaper f59;
    StringIntSort f60;
    SubtitleDecoder f61;
    SynthTone f62;
    TextUtils f63;
    TextureProvider f64;
    TheoraDecoder f65;
    TileScene f66;
    TokenCounter f67;
    UiRoot f68;
    VorbisDecoder f69;
    WalkHelper f70;
}
