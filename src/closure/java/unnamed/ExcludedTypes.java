package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    ArchiveCache3 f0;
    BufferedRandomAccess f1;
    CacheEntry2 f2;
    CacheIndexData f3;
    CacheSlotH f4;
    CacheStore f5;
    ChainNode f6;
    ClientResetHandler f7;
    ClientStateManager f8;
    ComponentDefinition f9;
    ConfigDefinition f10;
    DefinitionLoader2 f11;
    FrameContext f12;
    ItemDef f13;
    ItemDefinition2 f14;
    LocDefinition f15;
    LoginManager f16;
    MessageDispatcher f17;
    MessageQueue f18;
    Mixer f19;
    ModelData f20;
    NodeFactory f21;
    OpcodeHandlers f22;
    OpcodeType f23;
    PacketStreamHandler f24;
    PassthroughCodec f25;
    PendingRequest f26;
    PlayerEntity f27;
    PooledNode2 f28;
    RegionTask f29;
    ResourceArchive f30;
    ResourceSlotTask f31;
    SampleRates f32;
    SceneEnterOp f33;
    SceneManager f34;
    SceneNode f35;
    SceneRegion2 f36;
    SceneTask f37;
    SceneUtils f38;
    ScriptDispatcher f39;
    ScriptInstructions f40;
    ScriptOpHandler f41;
    ScriptOpcode f42;
    ScriptOps8 f43;
    Scroller f44;
    SettingsSyncPacket f45;
    Shape f46;
    SlotSyncTracker f47;
    SoundEmitter f48;
    SpriteRef f49;
    StaticHelpers f50;
    StringEscaper f51;
    StringIntSort f52;
    SubtitleDecoder f53;
    SynthTone f54;
    TextUtils f55;
    TextureProvider f56;
    TheoraDecoder f57;
    TileScene f58;
    TokenCounter f59;
    UiRoot f60;
    VorbisDecoder f61;
}
