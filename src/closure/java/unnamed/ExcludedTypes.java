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
    PlayerEntity f23;
    RegionTask f24;
    ResourceArchive f25;
    ResourceSlotTask f26;
    SampleRates f27;
    SceneEnterOp f28;
    SceneManager f29;
    SceneNode f30;
    SceneRegion2 f31;
    SceneTask f32;
    SceneUtils f33;
    ScriptDispatcher f34;
    ScriptInstructions f35;
    ScriptOpHandler f36;
    ScriptOpcode f37;
    ScriptOps8 f38;
    Scroller f39;
    SettingsSyncPacket f40;
    Shape f41;
    SlotSyncTracker f42;
    SoundEmitter f43;
    SpriteRef f44;
    StaticHelpers f45;
    StringEscaper f46;
    StringIntSort f47;
    SynthTone f48;
    TextUtils f49;
    TextureProvider f50;
    TileScene f51;
    TokenCounter f52;
}
