package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    ArchiveCache3 f0;
    CacheIndexData f1;
    CacheStore f2;
    ChainNode f3;
    ClientResetHandler f4;
    ClientStateManager f5;
    ConfigDefinition f6;
    DefinitionLoader2 f7;
    ItemDef f8;
    ItemDefinition2 f9;
    LoginManager f10;
    MessageDispatcher f11;
    MessageQueue f12;
    Mixer f13;
    ModelData f14;
    NodeFactory f15;
    OpcodeHandlers f16;
    OpcodeType f17;
    PacketStreamHandler f18;
    PassthroughCodec f19;
    PlayerEntity f20;
    RegionTask f21;
    ResourceArchive f22;
    ResourceSlotTask f23;
    SampleRates f24;
    SceneEnterOp f25;
    SceneManager f26;
    SceneNode f27;
    SceneRegion2 f28;
    SceneTask f29;
    SceneUtils f30;
    ScriptOpHandler f31;
    ScriptOpcode f32;
    ScriptOps8 f33;
    Scroller f34;
    SettingsSyncPacket f35;
    Shape f36;
    SlotSyncTracker f37;
    SoundEmitter f38;
    StaticHelpers f39;
    StringEscaper f40;
    StringIntSort f41;
    SubtitleDecoder f42;
    SynthTone f43;
    TextUtils f44;
    TextureProvider f45;
    TheoraDecoder f46;
    TileScene f47;
    TokenCounter f48;
    VorbisDecoder f49;
}
