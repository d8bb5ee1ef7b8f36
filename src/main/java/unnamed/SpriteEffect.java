/*
 * Reads a target entity id and optional offset and size pairs from a buffer, then queues an
 * animation on that entity when shown, hidden or given input. The three handlers make the same
 * call with the current client cycle as start. Two static helpers work on the script int stack.
 */
package unnamed;

public class SpriteEffect extends Component2 {
    final int targetId;
    final int scaleW;
    final int scaleH;
    final int offsetY;
    final int offsetX;

    public static short[] table;

    public static int counter;

    @Override
    public void onInput(final short ignored) {
        try {
            ResourceLoader2.modelDefs[targetId * 508594105].getRenderable(1968653706).enqueueAnim(this.offsetX * -673146341, this.offsetY * 1853867475, -1595455227 * this.scaleW, this.scaleH * 987698475, client.cycle, 0, -494608947);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aco.s(" + ')');
        }
    }

    SpriteEffect(final ByteBuffer2 buffer) {
        super(buffer);
        try {
            this.targetId = buffer.readUnsignedShort((byte) 56) * -428519799;
            // One flags byte selects optional parts: bit 1 adds an offset pair, bit 2 a size pair
            // and bit 4 a further pair of shorts; flags 3 reads both pairs, while flags 0 keeps
            // both defaults.
            final int flags = buffer.readUnsignedByte((byte) 42);
            if (0 != (flags & 1)) {
                this.offsetX = buffer.readUnsignedShort((byte) 68) * 390508563;
                this.offsetY = buffer.readUnsignedShort((byte) 38) * -1627006373;
            } else {
                this.offsetX = -390508563;
                this.offsetY = 1627006373;
            }

            if (0 != (flags & 2)) {
                this.scaleW = buffer.readUnsignedShort((byte) 120) * -647291955;
                this.scaleH = buffer.readUnsignedShort((byte) 66) * 650707331;
            } else {
                this.scaleW = 647291955;
                this.scaleH = -650707331;
            }

            if (0 != (flags & 4)) {
                // The ratio is read and computed but never stored
                final int val = buffer.readUnsignedShort((byte) 77);
                final int ratio = 255 * val / buffer.readUnsignedShort((byte) 83);
                if (val > 0 && ratio < 1) {
                    final int minimum = 1;
                }
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aco.<init>(" + ')');
        }
    }

    @Override
    public void onShow() {
        ResourceLoader2.modelDefs[targetId * 508594105].getRenderable(163492768).enqueueAnim(this.offsetX * -673146341, this.offsetY * 1853867475, this.scaleW * -1595455227, this.scaleH * 987698475, client.cycle, 0, -494608947);
    }

    @Override
    public void onHide() {
        ResourceLoader2.modelDefs[targetId * 508594105].getRenderable(139991605).enqueueAnim(this.offsetX * -673146341, this.offsetY * 1853867475, -1595455227 * this.scaleW, this.scaleH * 987698475, client.cycle, 0, -494608947);
    }

    static final void maskTo14Bits(final ScriptState state, final int unused) {
        try {
            // Pops one int and pushes it back with only the low 14 bits kept, so results run from
            // 0 to 16383; 20000 becomes 3616.
            final int value = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[-1 + 1560878347 * (state.size -= 1045117277)] = value & 16383;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aco.uf(" + ')');
        }
    }

    static final void pushMembershipStatus(final ScriptState state, final short unused) {
        try {
            // Pushes 1 when the account's getScore result is 2 and 0 for any other result; nothing
            // is popped.
            state.indices[1560878347 * (state.size -= 1045117277) - 1] = GameState.preferences.account.getScore(-1650616182) == 2 ? 1 : 0;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aco.aoz(" + ')');
        }
    }
}
