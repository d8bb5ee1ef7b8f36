/*
 * Holds per-entry menu state as many byte and int fields, together with a set of named int
 * constants. The constructor sets defaults: RenderMode.LOW as owner, -1 for indexA and modeI, and
 * zero or false for the rest. The static helpers test state codes, forward script opcodes for
 * components of one type, and send small packets over the client connection.
 */
package unnamed;

public class MenuState {

    public static final int STATE_7 = 7;
    static final int FLAG_1 = 1;
    static final int FLAG_32 = 32;
    static final int FLAG_3 = 3;
    static final int FLAG_4 = 4;
    static final int FLAG_32_ALT = 32;
    public static final int STATE_16 = 16;
    static final int FLAG_2 = 2;
    static final int FLAG_128 = 128;
    byte[] rawData;
    public static final int STATE_5 = 5;
    public static final int STATE_1 = 1;
    static final int FLAG_2_ALT = 2;
    static final int FLAG_4_ALT = 4;
    public int index;
    static final int FLAG_16 = 16;
    static final int FLAG_1_ALT = 1;
    static final int FLAG_64 = 64;
    public boolean visible;
    static final int FLAG_256 = 256;
    static final int FLAG_512 = 512;
    static final int FLAG_1_ALT2 = 1;
    static final int FLAG_2048 = 2048;
    static final int FLAG_4096 = 4096;
    static final int FLAG_16_ALT = 16;
    public byte modeByte;
    static final int FLAG_64_ALT = 64;
    public static final int STATE_2 = 2;
    static final int FLAG_256_ALT = 256;
    static final int FLAG_512_ALT = 512;
    public static final int STATE_5_ALT = 5;
    public static final byte DEFAULT_BYTE_1 = 1;
    static final int FLAG_128_ALT = 128;
    static final int FLAG_1024 = 1024;
    static final int FLAG_4_ALT2 = 4;
    static final int FLAG_8 = 8;
    public static final int STATE_3 = 3;
    public int[] slots;
    static final int FLAG_2_ALT2 = 2;
    public int itemCount;
    public byte modeA;
    public byte modeB;
    public boolean locked;
    public RenderMode owner;
    public byte indexA;
    public byte modeC;
    public byte modeD;
    public static final int STATE_0 = 0;
    public byte modeE;
    public static final int STATE_2_ALT = 2;
    public static final int STATE_4 = 4;
    public static final int STATE_1_ALT = 1;
    public static final int STATE_3_ALT = 3;
    public static final int STATE_6 = 6;
    public int seed;
    public static final byte DEFAULT_BYTE_0 = 0;
    public static final int STATE_9 = 9;
    public static final int STATE_11 = 11;
    public static final int STATE_13 = 13;
    static final int FLAG_8_ALT = 8;
    public byte modeF;
    public byte modeG;
    public static final int STATE_4_ALT = 4;
    public static final int STATE_0_ALT = 0;
    public boolean flagQ;
    static final int FLAG_NONE = 0;
    public byte modeH;
    public byte modeI;
    public static final int STATE_8 = 8;
    public short shortValue;

    /**
     * seed starts at a fixed nonzero value, and slots and rawData start as null until something
     * else assigns them.
     */
    MenuState() {
        try {
            this.seed = 1539495365;
            this.slots = null;
            this.rawData = null;
            this.modeA = 0;
            this.modeB = 0;
            this.locked = false;
            this.owner = RenderMode.LOW;
            this.indexA = -1;
            this.modeC = 0;
            this.modeD = 0;
            this.modeF = 0;
            this.modeG = 0;
            this.index = 0;
            this.modeByte = 0;
            this.flagQ = false;
            this.visible = false;
            this.modeH = 0;
            this.modeI = -1;
            this.modeE = 0;
            this.shortValue = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dg.<init>(" + ')');
        }
    }

    /**
     * isPlainType, isPlainKind and isPlainState share one body: each returns false only for 1 and
     * 7, and true for every other value.
     */
    public static boolean isPlainType(int kind) {
        return 1 != kind && kind != 7;
    }

    public static boolean isPlainKind(int state) {
        return 1 != state && state != 7;
    }

    public static boolean isPlainState(int state) {
        return 1 != state && state != 7;
    }

    /**
     * Only components whose type reads as 4 are passed on to opSetWidgetField; any other type
     * returns without touching the script stack.
     */
    static final void processActiveEntity(ComponentFrame component, FrameContext context, ScriptState scriptState, byte unused) {
        try {
            if(component.componentType * 1536759143 != 4) {
                return;
            }

            ObjectDefinition.opSetWidgetField(component, context, scriptState, 1853206779);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dg.gm(" + ')');
        }
    }

    /**
     * The packet carries x as an int and z as a short, in those write formats. plane is not
     * written.
     */
    public static void sendWorldPosition(int x, int z, int plane) {
        try {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode81, client.connection.byteCounter, (byte) 110);
            message.buffer.writeIntMixed2(x, -246408209);
            message.buffer.writeShortLEAlt(z, -542592576);
            client.connection.sendPacket(message, (byte) -97);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dg.lj(" + ')');
        }
    }

    /**
     * Fetches the sound node keyed by 2 and the buffer's scaled id, then recycles it.
     */
    public static void refreshSound(Buffer soundDef, int unused) {
        try {
            SoundEffect.obtainNode(2, soundDef.id * -1719726603).recycle((byte) 55);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dg.f(" + ')');
        }
    }
}
