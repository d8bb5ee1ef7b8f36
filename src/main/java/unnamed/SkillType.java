package unnamed;

/**
 * A kind of value that a phrase entry carries (SubtitleTrackInfo): its id, how many config shorts
 * follow its id in a definition, how many bytes the client writes for it (0: the client writes
 * none) and how many bytes it reads back when formatting. The widths are this client's own, paired
 * with what the stand-in server writes. Ints are kept multiplied as the readers decode them.
 */
public class SkillType {

    /**
     * Arguments are the id, the config shorts after the id, the bytes the client writes and the
     * bytes read back; for example, TYPE_6 writes 4 and reads 4.
     */
    static final SkillType TYPE_0 = new SkillType(0, 1, 2, 2);
    static final SkillType TYPE_1 = new SkillType(1, 0, 2, 2);
    /**
     * TYPE_2 writes nothing but still reads 2 bytes back when formatting.
     */
    static final SkillType TYPE_2 = new SkillType(2, 0, 0, 2);
    static final SkillType TYPE_3 = new SkillType(3, 1, 0, 4);
    static final SkillType TYPE_4 = new SkillType(4, 1, 0, 4);
    static final SkillType TYPE_5 = new SkillType(5, 1, 0, 4);
    static final SkillType TYPE_6 = new SkillType(6, 0, 4, 4);
    static final SkillType TYPE_7 = new SkillType(7, 0, 0, 4);
    static final SkillType TYPE_8 = new SkillType(8, 0, 0, 4);
    static final SkillType TYPE_9 = new SkillType(9, 0, 0, 4);
    static final SkillType TYPE_10 = new SkillType(10, 0, 0, 4);
    static final SkillType TYPE_11 = new SkillType(11, 0, 0, 4);
    /**
     * TYPE_12 and TYPE_13 read back 8 bytes, the width of a long.
     */
    static final SkillType TYPE_12 = new SkillType(12, 0, 0, 8);
    static final SkillType TYPE_13 = new SkillType(13, 0, 0, 8);

    /**
     * The kinds TextFormatter names: an enum entry picked by config short 0, the item kinds
     * (value is an item id) and the enum kinds whose value the server gives.
     */
    static final SkillType primaryKind = TYPE_0;
    /**
     * These are the same objects as TYPE_0 to TYPE_5, so identity comparisons agree under either
     * name.
     */
    static final SkillType secondaryKind = TYPE_1;
    static final SkillType tertiaryKind = TYPE_2;
    static final SkillType quaternaryKind = TYPE_3;
    static final SkillType quinaryKind = TYPE_4;
    static final SkillType senaryKind = TYPE_5;

    int id;
    int count;
    int byteCount;
    int bitLength;

    SkillType(int id, int count, int byteCount, int bitLength) {
        // Each int is stored times its own multiplier; compare raw fields only with raw fields,
        // never with plain numbers.
        this.id = id * 1683214393;
        this.count = count * -196621059;
        this.byteCount = byteCount * -1714577065;
        this.bitLength = bitLength * 542919227;
    }

	/**
	 * A component op the first commit holds no handler for: it ends the running script as an op
	 * with no case in KeyValueConfig.dispatch does (it throws, and dispatch wraps the exception).
	 */
	static final void runWidgetOp(ComponentFrame component, FrameContext context, ScriptState state, byte check) {
		// The exception carries no message, so the wrapped error does not name the op.
		throw new RuntimeException();
	}
}
