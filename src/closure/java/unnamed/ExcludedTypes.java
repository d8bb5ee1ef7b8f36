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
    LoginManager f5;
    MessageQueue f6;
    OpcodeType f7;
    RegionTask f8;
    SceneEnterOp f9;
    SceneManager f10;
    SceneNode f11;
    SceneRegion2 f12;
    SceneUtils f13;
    SoundEmitter f14;
    StaticHelpers f15;
    StringEscaper f16;
    StringIntSort f17;
    SynthTone f18;
    TextUtils f19;
    TokenCounter f20;
}
