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
    ChainNode f2;
    ClientResetHandler f3;
    ClientStateManager f4;
    ConfigDefinition f5;
    DefinitionLoader2 f6;
    ItemDef f7;
    ItemDefinition2 f8;
    LoginManager f9;
    MessageQueue f10;
    NodeFactory f11;
    OpcodeHandlers f12;
    OpcodeType f13;
    RegionTask f14;
    ResourceArchive f15;
    SampleRates f16;
    SceneEnterOp f17;
    SceneManager f18;
    SceneNode f19;
    SceneRegion2 f20;
    SceneUtils f21;
    ScriptOps8 f22;
    Scroller f23;
    SettingsSyncPacket f24;
    Shape f25;
    SlotSyncTracker f26;
    SoundEmitter f27;
    StaticHelpers f28;
    StringEscaper f29;
    StringIntSort f30;
    SynthTone f31;
    TextUtils f32;
    TextureProvider f33;
    TokenCounter f34;
}
