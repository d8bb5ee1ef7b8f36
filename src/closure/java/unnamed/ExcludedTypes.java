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
    ClientResetHandler f3;
    ClientStateManager f4;
    DefinitionLoader2 f5;
    ItemDef f6;
    ItemDefinition2 f7;
    LoginManager f8;
    MessageQueue f9;
    NodeFactory f10;
    OpcodeHandlers f11;
    OpcodeType f12;
    RegionTask f13;
    ResourceArchive f14;
    SampleRates f15;
    SceneEnterOp f16;
    SceneManager f17;
    SceneNode f18;
    SceneRegion2 f19;
    SceneUtils f20;
    ScriptOps8 f21;
    Shape f22;
    SlotSyncTracker f23;
    SoundEmitter f24;
    StaticHelpers f25;
    StringEscaper f26;
    StringIntSort f27;
    SynthTone f28;
    TextUtils f29;
    TokenCounter f30;
}
