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
    PacketStreamHandler f22;
    PassthroughCodec f23;
    PlayerEntity f24;
    RegionTask f25;
    ResourceArchive f26;
    ResourceSlotTask f27;
    SampleRates f28;
    SceneEnterOp f29;
    SceneManager f30;
    SceneNode f31;
    SceneRegion2 f32;
    SceneTask f33;
    SceneUtils f34;
    ScriptDispatcher f35;
    ScriptInstructions f36;
    ScriptOpHandler f37;
    ScriptOpcode f38;
    ScriptOps8 f39;
    Scroller f40;
    SettingsSyncPacket f41;
    Shape f42;
    SlotSyncTracker f43;
    SoundEmitter f44;
    SpriteRef f45;
    StaticHelpers f46;
    StringEscaper f47;
    StringIntSort f48;
    SubtitleDecoder f49;
    SynthTone f50;
    TextUtils f51;
    TextureProvider f52;
    TheoraDecoder f53;
    TileScene f54;
    TokenCounter f55;
    VorbisDecoder f56;
}
