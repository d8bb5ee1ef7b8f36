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
    ChainNode f3;
    ClientResetHandler f4;
    ClientStateManager f5;
    ConfigDefinition f6;
    DefinitionLoader2 f7;
    ItemDef f8;
    ItemDefinition2 f9;
    LoginManager f10;
    MessageQueue f11;
    NodeFactory f12;
    OpcodeHandlers f13;
    OpcodeType f14;
    RegionTask f15;
    ResourceArchive f16;
    SampleRates f17;
    SceneEnterOp f18;
    SceneManager f19;
    SceneNode f20;
    SceneRegion2 f21;
    SceneUtils f22;
    ScriptOps8 f23;
    Scroller f24;
    SettingsSyncPacket f25;
    Shape f26;
    SlotSyncTracker f27;
    SoundEmitter f28;
    StaticHelpers f29;
    StringEscaper f30;
    StringIntSort f31;
    SynthTone f32;
    TextUtils f33;
    TextureProvider f34;
    TileScene f35;
    TokenCounter f36;
}
