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
    ChainNode f5;
    ClientResetHandler f6;
    ClientStateManager f7;
    ComponentDefinition f8;
    ConfigDefinition f9;
    DefinitionLoader2 f10;
    ItemDef f11;
    ItemDefinition2 f12;
    LocDefinition f13;
    LoginManager f14;
    MessageQueue f15;
    NodeFactory f16;
    OpcodeHandlers f17;
    OpcodeType f18;
    PendingRequest f19;
    RegionTask f20;
    ResourceArchive f21;
    SampleRates f22;
    SceneEnterOp f23;
    SceneManager f24;
    SceneNode f25;
    SceneRegion2 f26;
    SceneUtils f27;
    ScriptDispatcher f28;
    ScriptOpHandler f29;
    ScriptOpcode f30;
    ScriptOps8 f31;
    Scroller f32;
    SettingsSyncPacket f33;
    Shape f34;
    SlotSyncTracker f35;
    SoundEmitter f36;
    SpriteRef f37;
    StaticHelpers f38;
    StringEscaper f39;
    StringIntSort f40;
    SynthTone f41;
    TextUtils f42;
    TextureProvider f43;
    TileScene f44;
    TokenCounter f45;
}
