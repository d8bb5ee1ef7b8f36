package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    ArchiveCache3 f0;
    CacheEntry2 f1;
    CacheIndexData f2;
    CacheSlotH f3;
    CacheStore f4;
    ChainNode f5;
    ClientResetHandler f6;
    ClientStateManager f7;
    ComponentDefinition f8;
    ConfigDefinition f9;
    DefinitionLoader2 f10;
    ItemDef f11;
    ItemDefinition2 f12;
    LocDefinition f13;
    LoginManager f14;
    MessageDispatcher f15;
    MessageQueue f16;
    Mixer f17;
    ModelData f18;
    NodeFactory f19;
    OpcodeHandlers f20;
    OpcodeType f21;
    PacketStreamHandler f22;
    PassthroughCodec f23;
    PendingRequest f24;
    PlayerEntity f25;
    RegionTask f26;
    ResourceArchive f27;
    ResourceSlotTask f28;
    SampleRates f29;
    SceneEnterOp f30;
    SceneManager f31;
    SceneNode f32;
    SceneRegion2 f33;
    SceneTask f34;
    SceneUtils f35;
    ScriptDispatcher f36;
    ScriptInstructions f37;
    ScriptOps8 f38;
    Scroller f39;
    SettingsSyncPacket f40;
    Shape f41;
    SlotSyncTracker f42;
    SoundEmitter f43;
    SpriteRef f44;
    StaticHelpers f45;
    StringEscaper f46;
    StringIntSort f47;
    SubtitleDecoder f48;
    SynthTone f49;
    TextUtils f50;
    TextureProvider f51;
    TheoraDecoder f52;
    TileScene f53;
    TokenCounter f54;
    VorbisDecoder f55;
}
