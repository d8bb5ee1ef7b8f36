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
    ClientStateManager f5;
    DefinitionLoader2 f6;
    ItemDef f7;
    ItemDefinition2 f8;
    LoginManager f9;
    MessageQueue f10;
    NodeFactory f11;
    OpcodeType f12;
    RegionTask f13;
    SceneEnterOp f14;
    SceneManager f15;
    SceneNode f16;
    SceneRegion2 f17;
    SceneUtils f18;
    SlotSyncTracker f19;
    SoundEmitter f20;
    StaticHelpers f21;
    StringEscaper f22;
    StringIntSort f23;
    SynthTone f24;
    TextUtils f25;
    TokenCounter f26;
}
