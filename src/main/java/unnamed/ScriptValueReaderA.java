/*
 * Implements Key's value hooks for one kind of script value. Each override yields -1 when the
 * buffer's model is the PlayerStateConstants.NONE sentinel; otherwise it asks that model for an id
 * through getId, passing a different byte argument per hook. The constructor hands its four
 * settings to Key with a null last argument. readString reads a string through BoolIntField with a
 * bound of 32767.
 */
package unnamed;

final class ScriptValueReaderA extends Key {
    @Override
    Object getValueE(final Buffer buf) {
        return (buf.model == PlayerStateConstants.NONE) ? -1 : buf.model.getId((byte)13);
    }

    @Override
    Object lookup(final Buffer buf, final int index) {
        // A RuntimeException from the model call is rethrown through ErrorWrapper.wrap, tagged
        // with this method's label.
        try {
            return (buf.model == PlayerStateConstants.NONE) ? -1 : buf.model.getId((byte)53);
        }
        catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "aei.u(" + ')');
        }
    }

    @Override
    Object getValueJ(final Buffer buf) {
        return (buf.model == PlayerStateConstants.NONE) ? -1 : buf.model.getId((byte)45);
    }

    @Override
    Object getValueK(final Buffer buf) {
        return (buf.model == PlayerStateConstants.NONE) ? -1 : buf.model.getId((byte)25);
    }

    @Override
    Object getValueL(final Buffer buf) {
        return (buf.model == PlayerStateConstants.NONE) ? -1 : buf.model.getId((byte)83);
    }

    @Override
    Object getValueA(final Buffer buf) {
        return (buf.model == PlayerStateConstants.NONE) ? -1 : buf.model.getId((byte)-68);
    }

    ScriptValueReaderA(final BitField mapping, final int defaultValue, final boolean signed, final boolean hex) {
        super(mapping, defaultValue, signed, hex, null);
    }

    public static String readString(final ByteBuffer2 buf, final int ignored) {
        try {
            return BoolIntField.readBoundedString(buf, 32767, 2010860568);
        }
        catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "aei.i(" + ')');
        }
    }
}
