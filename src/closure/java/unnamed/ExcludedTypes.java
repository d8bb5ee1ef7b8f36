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
    MessageDispatcher f15;
    MessageQueue f16;
    Mixer f17;
    ModelData f18;
    NodeFactory f19;
    OpcodeHandlers f20;
    OpcodeType f21;
    PendingRequest f22;
    RegionTask f23;
    ResourceArchive f24;
    ResourceSlotTask f25;
    SampleRates f26;
    SceneEnterOp f27;
    SceneManager f28;
    SceneNode f29;
    SceneRegion2 f30;
    SceneTask f31;
    SceneUtils f32;
    ScriptDispatcher f33;
    ScriptOpHandler f34;
    ScriptOpcode f35;
    ScriptOps8 f36;
    Scroller f37;
    SettingsSyncPacket f38;
    Shape f39;
    SlotSyncTracker f40;
    SoundEmitter f41;
    SpriteRef f42;
    StaticHelpers f43;
    StringEscaper f44;
    StringIntSort f45;
    SynthTone f46;
    TextUtils f47;
    TextureProvider f48;
    TileScene f49;
    TokenCounter f50;
}
