package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    ArchiveCache3 f0;
    ClientStateManager f1;
    DefinitionLoader2 f2;
    ItemDef f3;
    ItemDefinition2 f4;
    LoginManager f5;
    MessageQueue f6;
    NodeFactory f7;
    OpcodeType f8;
    RegionTask f9;
    SceneEnterOp f10;
    SceneManager f11;
    SceneNode f12;
    SceneRegion2 f13;
    SceneUtils f14;
    SlotSyncTracker f15;
    SoundEmitter f16;
    StaticHelpers f17;
    StringEscaper f18;
    StringIntSort f19;
    SynthTone f20;
    TextUtils f21;
    TokenCounter f22;
}
