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
    Scroller f28;
    SettingsSyncPacket f29;
    Shape f30;
    SlotSyncTracker f31;
    SoundEmitter f32;
    SpriteRef f33;
    StaticHelpers f34;
    StringIntSort f35;
    SynthTone f36;
    TextUtils f37;
    TextureProvider f38;
    TileScene f39;
    TokenCounter f40;
}
