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
    ClientStateManager f4;
    ConfigDefinition f5;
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
    Scroller f19;
    SettingsSyncPacket f20;
    SlotSyncTracker f21;
    SoundEmitter f22;
    StaticHelpers f23;
    StringEscaper f24;
    StringIntSort f25;
    SynthTone f26;
    TextUtils f27;
    TextureProvider f28;
    TileScene f29;
    TokenCounter f30;
}
