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
    FrameContext f11;
    ItemDef f12;
    ItemDefinition2 f13;
    LocDefinition f14;
    LoginManager f15;
    MessageDispatcher f16;
    MessageQueue f17;
    Mixer f18;
    ModelData f19;
    NodeFactory f20;
    OpcodeHandlers f21;
    OpcodeType f22;
    PacketStreamHandler f23;
    PassthroughCodec f24;
    PendingRequest f25;
    PlayerEntity f26;
    PooledNode2 f27;
    RegionTask f28;
    ResourceArchive f29;
    ResourceSlotTask f30;
    SampleRates f31;
    SceneEnterOp f32;
    SceneManager f33;
    SceneNode f34;
    SceneRegion2 f35;
    SceneTask f36;
    SceneUtils f37;
    ScriptDispatcher f38;
    ScriptInstructions f39;
    ScriptOpHandler f40;
    ScriptOpcode f41;
    ScriptOps8 f42;
    Scroller f43;
    SettingsSyncPacket f44;
    Shape f45;
    SlotSyncTracker f46;
    SoundEmitter f47;
    SpriteRef f48;
    StaticHelpers f49;
    StringEscaper f50;
    StringIntSort f51;
    SubtitleDecoder f52;
    SynthTone f53;
    TextUtils f54;
    TextureProvider f55;
    TheoraDecoder f56;
    TileScene f57;
    TokenCounter f58;
    VorbisDecoder f59;
}
