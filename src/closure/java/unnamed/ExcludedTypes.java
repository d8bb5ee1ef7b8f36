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
    ClientStateManager f3;
    ConfigDefinition f4;
    DefinitionLoader2 f5;
    ItemDefinition2 f6;
    LoginManager f7;
    MessageQueue f8;
    NodeFactory f9;
    OpcodeType f10;
    RegionTask f11;
    SceneManager f12;
    SceneNode f13;
    SceneRegion2 f14;
    SceneUtils f15;
    Scroller f16;
    SettingsSyncPacket f17;
    SoundEmitter f18;
    StaticHelpers f19;
    StringEscaper f20;
    SynthTone f21;
    TextUtils f22;
    TextureProvider f23;
    TileScene f24;
}
