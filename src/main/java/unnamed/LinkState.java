/*
 * Supplies four distinct marker instances compared by identity, and two static helpers: one sends
 * a toggle packet for an entry of FlagsField.defaultHandler, the other finds a SkillType2 by its
 * code.
 */
package unnamed;

public class LinkState {
    static final LinkState FLAG_I;
    static final LinkState FLAG_P = new LinkState();
    static final LinkState FLAG_Q;
    static final LinkState FLAG_S;

    LinkState() {}

    /**
     * Does nothing when there is no default handler or i lies outside 0 to count-1; otherwise
     * sends one packet holding a size byte, the index as a big-endian short, the flag as 1 or 0,
     * and the entry's label.
     */
    public static final void sendWidgetToggle(int i, boolean bool, int dummy) {
	try {
	    if (FlagsField.defaultHandler == null)
		return;
	    if (i < 0 || i >= -49341003 * FlagsField.defaultHandler.count)
		return;
	    Token token = FlagsField.defaultHandler.entries[i];
	    Packet clientsocket
		= CacheSlotH.resolveScreen((byte) 115);
	    PooledBuffer packetbuffer
		= (LoaderTask.createStreamBuffer
		   (Opcodes.opcode64, clientsocket.byteCounter,
		    (byte) 20));
	    // The 3 counts the two-byte index and the flag byte that follow, added to the label's
	    // encoded length.
	    packetbuffer.buffer.writeByteD(3
					   + (DisplayMode.encodedLength
					      (token.label,
					       -1697062195)),
					   (byte) -54);
	    packetbuffer.buffer.writeShortBE(i, -2076216334);
	    packetbuffer.buffer.writeByteD(bool ? 1 : 0,
					   (byte) -5);
	    packetbuffer.buffer.writeCStringC(token.label,
					      -28216759);
	    clientsocket.sendPacket(packetbuffer, (byte) -103);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yu.ns(").append(')').toString());
        }
    }

    /**
     * Linear search over all kinds that returns the first whose code matches targetCode, or null
     * if none does; with duplicates the earlier one wins.
     */
    public static SkillType2 findByKey(int targetCode, byte b) {
	try {
	    SkillType2[] types = ScriptOps.allKinds((byte) 2);
	    for (int i = 0; i < types.length; i++) {
		SkillType2 type = types[i];
		if (type.typeCode * 1657745303 == targetCode)
		    return type;
	    }
	    return null;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yu.s(").append(')').toString());
        }
    }

    static {
	FLAG_I = new LinkState();
	FLAG_Q = new LinkState();
	FLAG_S = new LinkState();
    }
}
