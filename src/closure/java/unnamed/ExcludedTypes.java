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
    PlayerEntity f32;
    RegionTask f33;
    ResourceArchive f34;
    ResourceSlotTask f35;
    SampleRates f36;
    SceneEnterOp f37;
    SceneManager f38;
    SceneNode f39;
    SceneRegion f40;
    SceneRegion2 f41;
    SceneTask f42;
    SceneUtils f43;
    ScriptDispatcher f44;
    ScriptInstructions f45;
    ScriptOpHandler f46;
    ScriptOpcode f47;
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
    UiRoot f67;
    VorbisDecoder f68;
    WalkHelper f69;
}
