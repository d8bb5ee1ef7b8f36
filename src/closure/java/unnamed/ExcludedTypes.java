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
    ItemDef f4;
    ItemDefinition2 f5;
    LoginManager f6;
    MessageQueue f7;
    NodeFactory f8;
    OpcodeType f9;
    RegionTask f10;
    SceneEnterOp f11;
    SceneManager f12;
    SceneNode f13;
    SceneRegion2 f14;
    SceneUtils f15;
    SlotSyncTracker f16;
    SoundEmitter f17;
    StaticHelpers f18;
    StringEscaper f19;
    StringIntSort f20;
    SynthTone f21;
    TextUtils f22;
    TokenCounter f23;
}
