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
    ClientResetHandler f5;
    ClientStateManager f6;
    ComponentDefinition f7;
    DefinitionLoader2 f8;
    ItemDef f9;
    ItemDefinition2 f10;
    LocDefinition f11;
    LoginManager f12;
    MessageQueue f13;
    NodeFactory f14;
    OpcodeHandlers f15;
    OpcodeType f16;
    PendingRequest f17;
    RegionTask f18;
    ResourceArchive f19;
    SampleRates f20;
    SceneEnterOp f21;
    SceneManager f22;
    SceneNode f23;
    SceneRegion2 f24;
    SceneUtils f25;
    ScriptDispatcher f26;
    ScriptOps8 f27;
    Shape f28;
    SlotSyncTracker f29;
    SoundEmitter f30;
    SpriteRef f31;
    StaticHelpers f32;
    StringEscaper f33;
    StringIntSort f34;
    SynthTone f35;
    TextUtils f36;
    TileScene f37;
    TokenCounter f38;
}
