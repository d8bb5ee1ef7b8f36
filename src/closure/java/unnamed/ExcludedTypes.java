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
    ClientStateManager f6;
    ComponentDefinition f7;
    ConfigDefinition f8;
    DefinitionLoader2 f9;
    ItemDef f10;
    ItemDefinition2 f11;
    LocDefinition f12;
    LoginManager f13;
    MessageDispatcher f14;
    MessageQueue f15;
    ModelData f16;
    NodeFactory f17;
    OpcodeType f18;
    PacketStreamHandler f19;
    PassthroughCodec f20;
    PendingRequest f21;
    PlayerEntity f22;
    RegionTask f23;
    ResourceSlotTask f24;
    SceneEnterOp f25;
    SceneManager f26;
    SceneNode f27;
    SceneRegion2 f28;
    SceneTask f29;
    SceneUtils f30;
    ScriptDispatcher f31;
    ScriptOpHandler f32;
    ScriptOpcode f33;
    Scroller f34;
    SettingsSyncPacket f35;
    SlotSyncTracker f36;
    SoundEmitter f37;
    StaticHelpers f38;
    StringEscaper f39;
    StringIntSort f40;
    SubtitleDecoder f41;
    SynthTone f42;
    TextUtils f43;
    TextureProvider f44;
    TheoraDecoder f45;
    TileScene f46;
    TokenCounter f47;
    VorbisDecoder f48;
}
