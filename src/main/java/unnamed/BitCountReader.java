/*
 * Maps a buffer's model to an identifier and decodes a variable-width integer from a bit stream.
 * Each lookup override returns -1 when the buffer's model is PlayerStateConstants.EMPTY, and
 * otherwise calls the model's getId with its own fixed byte argument.
 */
package unnamed;

final class BitCountReader extends Key {
    BitCountReader(BitField bitField, int index, boolean firstFlag, boolean secondFlag) {
        super(bitField, index, firstFlag, secondFlag, null);
    }

    /**
     * EMPTY is tested by identity. Any other model, whatever it holds, goes to getId.
     */
    @Override
    Object getValueE(Buffer buffer) {
        return PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) 61);
    }

    /**
     * Maps the model the same way as the other overrides, but a RuntimeException from getId is
     * rethrown wrapped with a tag naming this method.
     */
    @Override
    Object lookup(Buffer buffer, int dummy) {
        try {
            return PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) -25);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aew.u(" + ')');
        }
    }

    @Override
    Object getValueJ(Buffer buffer) {
        return PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) 53);
    }

    @Override
    Object getValueK(Buffer buffer) {
        return PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) -72);
    }

    @Override
    Object getValueL(Buffer buffer) {
        return PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) -48);
    }

    @Override
    Object getValueA(Buffer buffer) {
        return PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) -55);
    }

    /**
     * Consumes 2 bits plus the chosen width. Prefix 2 reads 10 bits in total and yields 0 to 255,
     * while an 11-bit read covers 0 to 2047. Failures are rethrown wrapped.
     */
    static int readVariableLength(ByteStream stream, int dummy) {
        try {
            // a 2-bit prefix selects a width of 0, 5, 8 or 11 bits
            int prefix = stream.readBits(2, -536824975);
            int value;
            if (0 == prefix) {
                value = 0;
            } else if (1 == prefix) {
                value = stream.readBits(5, -1256288667);
            } else if (prefix == 2) {
                value = stream.readBits(8, -790641407);
            } else {
                value = stream.readBits(11, -1221596432);
            }

            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aew.q(" + ')');
        }
    }
}
