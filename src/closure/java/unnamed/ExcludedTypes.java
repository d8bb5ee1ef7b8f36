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
    PacketStreamHandler f19;
    PassthroughCodec f20;
    PendingRequest f21;
    RegionTask f22;
    ResourceArchive f23;
    SampleRates f24;
    SceneEnterOp f25;
    SceneManager f26;
    SceneNode f27;
    SceneRegion2 f28;
    SceneUtils f29;
    ScriptDispatcher f30;
    ScriptOpHandler f31;
    ScriptOpcode f32;
    ScriptOps8 f33;
    Scroller f34;
    SettingsSyncPacket f35;
    Shape f36;
    SlotSyncTracker f37;
    SoundEmitter f38;
    SpriteRef f39;
    StaticHelpers f40;
    StringEscaper f41;
    StringIntSort f42;
    SubtitleDecoder f43;
    SynthTone f44;
    TextUtils f45;
    TextureProvider f46;
    TheoraDecoder f47;
    TileScene f48;
    TokenCounter f49;
    VorbisDecoder f50;
}
