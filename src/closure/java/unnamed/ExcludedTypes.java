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
    CacheSlotH f2;
    CacheStore f3;
    ChainNode f4;
    ClientResetHandler f5;
    ClientStateManager f6;
    ComponentDefinition f7;
    ConfigDefinition f8;
    DefinitionLoader2 f9;
    ItemDef f10;
    ItemDefinition2 f11;
    LocDefinition f12;
    LoginManager f13;
    MessageQueue f14;
    NodeFactory f15;
    OpcodeHandlers f16;
    OpcodeType f17;
    PendingRequest f18;
    RegionTask f19;
    ResourceArchive f20;
    SampleRates f21;
    SceneEnterOp f22;
    SceneManager f23;
    SceneNode f24;
    SceneRegion2 f25;
    SceneUtils f26;
    ScriptDispatcher f27;
    ScriptOps8 f28;
    Scroller f29;
    SettingsSyncPacket f30;
    Shape f31;
    SlotSyncTracker f32;
    SoundEmitter f33;
    SpriteRef f34;
    StaticHelpers f35;
    StringEscaper f36;
    StringIntSort f37;
    SynthTone f38;
    TextUtils f39;
    TextureProvider f40;
    TokenCounter f41;
}
