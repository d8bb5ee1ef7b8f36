/*
 * Defines an entry definition of the INDEXED category that carries two extra int attributes on top
 * of what EntryDefinition holds. Each of the three static readers first parses a shared record
 * with DefinitionLoader.readRecord. It then reads two more ints from the same buffer and builds a
 * new descriptor from the record's fields plus those ints. A separate stack helper looks up a
 * header slot by index and reports whether its layer index is 5.
 */
package unnamed;

public class IndexedDescriptor extends EntryDefinition {
    public final int primaryAttribute;
    public final int secondaryAttribute;

    /**
     * Returns INDEXED whatever the argument is; the catch only rethrows through ErrorWrapper.wrap
     * with this method's tag.
     */
    @Override
    public EntryCategory getByIndex(byte guard) {
        try {
            return EntryCategory.INDEXED;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aeo.s(").append(')').toString());
        }
    }

    @Override
    public EntryCategory getDefault() {
        return EntryCategory.INDEXED;
    }

    /**
     * Passes the nine shared values to EntryDefinition, then stores each of the two attributes
     * multiplied by its own fixed constant, so the fields hold those products and not the raw
     * arguments.
     */
    IndexedDescriptor(DefinitionSet definitionSet, DefinitionKey definitionKey, int offsetX, int offsetY, int scale, int colorPrimary, int labelId, int bgColorId, int padding, int primaryAttribute, int secondaryAttribute) {
        super(definitionSet, definitionKey, offsetX, offsetY, scale, colorPrimary, labelId, bgColorId, padding);
        try {
            this.primaryAttribute = primaryAttribute * -808618955;
            this.secondaryAttribute = secondaryAttribute * -832632721;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aeo.<init>(").append(')').toString());
        }
    }

    public static EntryDefinition readDescriptor(ByteBuffer2 buf) {
        // The record must be read first, because the two ints that follow are taken from wherever
        // readRecord leaves the buffer.
        EntryDefinition base = DefinitionLoader.readRecord(buf, -2067146028);
        int p1 = buf.readIntBE((byte) 45);
        int p2 = buf.readIntBE((byte) -5);
        // Each field of the parsed record is multiplied by its own constant before it is passed
        // in; the three readers differ only in the constant arguments they give readRecord and
        // readIntBE.
        return new IndexedDescriptor(base.mode, base.rule, base.primary * 442773781, base.hold * -19422931,
                base.stride * -1452950149, base.delay * 750541061, base.width * 1459700449,
                base.limit * 624550945, base.extra * -513766815, p1, p2);
    }

    public static EntryDefinition readDescriptorAlt(ByteBuffer2 buf) {
        EntryDefinition base = DefinitionLoader.readRecord(buf, -28323327);
        int p1 = buf.readIntBE((byte) -18);
        int p2 = buf.readIntBE((byte) 59);
        return new IndexedDescriptor(base.mode, base.rule, base.primary * 442773781, base.hold * -19422931,
                base.stride * -1452950149, base.delay * 750541061, base.width * 1459700449,
                base.limit * 624550945, base.extra * -513766815, p1, p2);
    }

    public static EntryDefinition readDescriptorLegacy(ByteBuffer2 buf) {
        EntryDefinition base = DefinitionLoader.readRecord(buf, -1131145243);
        int p1 = buf.readIntBE((byte) -8);
        int p2 = buf.readIntBE((byte) 14);
        return new IndexedDescriptor(base.mode, base.rule, base.primary * 442773781, base.hold * -19422931,
                base.stride * -1452950149, base.delay * 750541061, base.width * 1459700449,
                base.limit * 624550945, base.extra * -513766815, p1, p2);
    }

    // Replaces the entry index on the stack with 1 if that entry's state is 5, else 0.
    static final void checkWidgetStateFive(ScriptState state, int v) {
        try {
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            // An index outside headerSlots, or a null slot, makes this line throw, and the
            // exception surfaces wrapped through ErrorWrapper.
            int category = client.headerSlots[index].getLayerIndex(1895284295);
            // The size field is moved by one multiplier before the read and by its negation before
            // the write, and the result goes to the slot one below that size.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 5 == category ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aeo.aak(").append(')').toString());
        }
    }
}
