package unnamed;

/**
 * Build device, not part of the client: one field of each class that the pom still excludes (buildset writes it with
 * the exclude list). javac then reads those classes for their declarations while it enters the build's files, and
 * does not compile their bodies later; without it, javac compiles the body of an excluded class that a built body
 * reaches first, and fails on its gaps. It goes away with the exclude list, once every class compiles.
 */
class ExcludedTypes {
    ActionController f0;
    ArchiveCache3 f1;
    BitmapFontRenderer2 f2;
    BufferedRandomAccess f3;
    CacheEntry2 f4;
    CacheIndexData f5;
    CacheSlotH f6;
    CacheStore f7;
    ChainNode f8;
    ClientResetHandler f9;
    ClientStateManager f10;
    ComponentDefinition f11;
    ConfigDefinition f12;
    DefinitionLoader2 f13;
    FlagConfigE f14;
    FrameContext f15;
    InterfaceSlot f16;
    ItemDef f17;
    ItemDefinition f18;
    ItemDefinition2 f19;
    LocDefinition f20;
    LoginManager f21;
    MessageQueue f22;
    MessageTypeEnum f23;
    ModelSpawn f24;
    NodeFactory f25;
    OpcodeHandlers f26;
    OpcodeType f27;
    PacketStreamHandler f28;
    PassthroughCodec f29;
    PendingRequest f30;
    RegionTask f31;
    ResourceArchive f32;
    SampleRates f33;
    SceneEnterOp f34;
    SceneManager f35;
    SceneNode f36;
    SceneRegion f37;
    SceneRegion2 f38;
    SceneUtils f39;
    ScriptDispatcher f40;
    ScriptInstructions f41;
    ScriptOpHandler f42;
    ScriptOpcode f43;
    ScriptOps8 f44;
    ScrollbarWidget f45;
    Scroller f46;
    SequenceDefinition f47;
    SettingsSyncPacket f48;
    Shape f49;
    SlotSyncTracker f50;
    SoundEmitter f51;
    SpriteRef f52;
    StaticHelpers f53;
    StringEscaper f54;
    StringIntSort f55;
    SubtitleDecoder f56;
    SynthTone f57;
    TextUtils f58;
    TextureProvider f59;
    TheoraDecoder f60;
    TileScene f61;
    TokenCounter f62;
    UiRoot f63;
    VorbisDecoder f64;
}
