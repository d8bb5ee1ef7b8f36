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
    ClientStateManager f2;
    DefinitionLoader2 f3;
    ItemDefinition2 f4;
    LoginManager f5;
    MessageQueue f6;
    NodeFactory f7;
    OpcodeType f8;
    RegionTask f9;
    SceneEnterOp f10;
    SceneManager f11;
    SceneNode f12;
    SceneUtils f13;
    SlotSyncTracker f14;
    SoundEmitter f15;
    StaticHelpers f16;
    StringEscaper f17;
    StringIntSort f18;
    SynthTone f19;
    TextUtils f20;
    TokenCounter f21;
}
