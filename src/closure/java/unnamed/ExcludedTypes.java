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
    MessageDispatcher f13;
    MessageQueue f14;
    Mixer f15;
    ModelData f16;
    NodeFactory f17;
    OpcodeHandlers f18;
    OpcodeType f19;
    PendingRequest f20;
    PlayerEntity f21;
    RegionTask f22;
    ResourceArchive f23;
    ResourceSlotTask f24;
    SampleRates f25;
    SceneEnterOp f26;
    SceneManager f27;
    SceneNode f28;
    SceneRegion2 f29;
    SceneTask f30;
    SceneUtils f31;
    ScriptDispatcher f32;
    ScriptOpcode f33;
    ScriptOps8 f34;
    Shape f35;
    SlotSyncTracker f36;
    SoundEmitter f37;
    SpriteRef f38;
    StaticHelpers f39;
    StringEscaper f40;
    StringIntSort f41;
    SynthTone f42;
    TextUtils f43;
    TileScene f44;
    TokenCounter f45;
}
