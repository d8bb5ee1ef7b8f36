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
    ClientStateManager f3;
    DefinitionLoader2 f4;
    ItemDef f5;
    ItemDefinition2 f6;
    LoginManager f7;
    MessageQueue f8;
    NodeFactory f9;
    OpcodeType f10;
    RegionTask f11;
    SceneEnterOp f12;
    SceneManager f13;
    SceneNode f14;
    SceneRegion2 f15;
    SceneUtils f16;
    SlotSyncTracker f17;
    SoundEmitter f18;
    StaticHelpers f19;
    StringEscaper f20;
    StringIntSort f21;
    SynthTone f22;
    TextUtils f23;
    TokenCounter f24;
}
