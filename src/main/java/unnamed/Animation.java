/*
 * Builds a set of overrides from a ConfigEntry2 and then patches it from a byte stream. The
 * constructor seeds two key/value groups from the config's model and anim fields, each multiplied
 * by its own constant, and copies the config's two short arrays. Each decoder then reads a mask
 * byte and, for each set bit, reads that group's replacements in a fixed order: first group,
 * second group, the 16-bit slot table, then the 8-bit slot table. decodeFull, decodeSparse and
 * decodeCompact consume the same layout and differ only in the byte arguments they pass to the
 * buffer reads.
 */
package unnamed;

public class Animation {

    // bits of the mask read first by the decoders; each one selects a group of overrides
    static final int FLAG_FIRST_GROUP = 0x1;

    static final int FLAG_SECOND_GROUP = 0x2;

    /**
     * Selects the short-table block: a 16-bit word of four 4-bit slot indexes, each followed in
     * the stream by one short unless the index is 15.
     */
    static final int FLAG_SHORT_TABLE = 0x4;

    /**
     * Selects the extra-shorts block: one byte holding two 4-bit slot indexes, read the same way
     * as the short table.
     */
    static final int FLAG_EXTRA_SHORTS = 0x8;

    static FontMetrics2 provider;

    // [3]
    public int[] firstKeys;

    // [3]
    public int[] firstValues;

    // [2]
    public int[] secondKeys;

    // [2]
    public int[] secondValues;

    // copied from the config entry; the stream addresses slots by a 4-bit index, 15 = none
    public short[] shorts;

    // copied from the config entry; the stream addresses slots by a 4-bit index, 15 = none
    public short[] extraShorts;

    /**
     * The int arrays are sized 3 and 2 to match the slots the decoders may fill, and every slot
     * starts from the config, so a decoder that skips a group leaves the config's values in place.
     * A null recolorTo or retextureTo leaves shorts or extraShorts null, which the decoders check
     * before writing.
     */
    Animation(ConfigEntry2 config) {
        try {
            this.firstKeys = new int[3];
            this.firstValues = new int[3];
            this.secondKeys = new int[2];
            this.secondValues = new int[2];
            // The decoders test these same products against -1, so the key or value stored here
            // and the test that decides whether the stream carries a replacement for it always
            // agree.
            this.firstKeys[0] = config.altModelA * -287369331;
            this.firstKeys[1] = config.altModelB * -1272407803;
            this.firstKeys[2] = config.altModelC * 1998849253;
            this.firstValues[0] = config.modelA * 894644287;
            this.firstValues[1] = config.modelB * -537106711;
            this.firstValues[2] = config.modelC * 831653723;
            this.secondKeys[0] = config.animA * 1226289241;
            this.secondKeys[1] = config.animB * -1046318359;
            this.secondValues[0] = config.animAlt * -509745281;
            this.secondValues[1] = config.animAltB * -1992672669;
            // A new array is made so that slot writes from the stream change only this instance's
            // array and not the config's recolorTo.
            if (null != config.recolorTo) {
                this.shorts = new short[config.recolorTo.length];
                System.arraycopy(config.recolorTo, 0, this.shorts, 0, this.shorts.length);
            }

            if (null != config.retextureTo) {
                this.extraShorts = new short[config.retextureTo.length];
                System.arraycopy(config.retextureTo, 0, this.extraShorts, 0, this.extraShorts.length);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed label
            // string.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("yx.<init>(").append(')').toString());
        }
    }

    /**
     * The buffer must be positioned at the mask byte, and on return it has moved past every block
     * the mask selected, so the caller can go on reading after it. With mask 0 only that one byte
     * is consumed, and the result holds the config's values.
     */
    public static Animation decodeFull(ConfigEntry2 config, ByteBuffer2 buffer) {
        Animation result = new Animation(config);
        int mask = buffer.readUnsignedByte((byte) -71);
        boolean hasFirst = 0 != (mask & FLAG_FIRST_GROUP);
        boolean hasSecond = (mask & FLAG_SECOND_GROUP) != 0;
        boolean hasShorts = (mask & FLAG_SHORT_TABLE) != 0;
        boolean hasExtraShorts = 0 != (mask & FLAG_EXTRA_SHORTS);
        if (hasFirst) {
            // Slot 0 of the first group is read whenever the group's bit is set. Slots 1 and 2 are
            // read only when the config key or value for that slot is not -1, so the stream
            // carries no bytes for slots where both are -1.
            result.firstKeys[0] = buffer.readSmartOrMinusOne((byte) 3);
            result.firstValues[0] = buffer.readSmartOrMinusOne((byte) 3);
            if (config.altModelB * -1272407803 != -1 || -1 != config.modelB * -537106711) {
                result.firstKeys[1] = buffer.readSmartOrMinusOne((byte) 3);
                result.firstValues[1] = buffer.readSmartOrMinusOne((byte) 3);
            }

            if (1998849253 * config.altModelC != -1 || 831653723 * config.modelC != -1) {
                result.firstKeys[2] = buffer.readSmartOrMinusOne((byte) 3);
                result.firstValues[2] = buffer.readSmartOrMinusOne((byte) 3);
            }
        }

        if (hasSecond) {
            // The second group follows the same rule with two slots: slot 1 is read only if animB
            // or animAltB, multiplied by its constant, is not -1.
            result.secondKeys[0] = buffer.readSmartOrMinusOne((byte) 3);
            result.secondValues[0] = buffer.readSmartOrMinusOne((byte) 3);
            if (-1046318359 * config.animB != -1 || config.animAltB * -1992672669 != -1) {
                result.secondKeys[1] = buffer.readSmartOrMinusOne((byte) 3);
                result.secondValues[1] = buffer.readSmartOrMinusOne((byte) 3);
            }
        }

        if (hasShorts) {
            // Example: packed 0xFF20 gives slots [0, 2, 15, 15], so two shorts follow; the first
            // goes to shorts[0] and the second to shorts[2].
            int packed = buffer.readUnsignedShort((byte) 31);
            int[] slots = new int[]{packed & 0xF, packed >> 4 & 0xF, packed >> 8 & 0xF, packed >> 12 & 0xF};

            for (int slot = 0; slot < 4; ++slot) {
                if (15 != slots[slot]) {
                    // The short is read before the bounds check, so a slot beyond shorts.length,
                    // or a null shorts array, still consumes its two bytes and keeps the rest of
                    // the stream aligned.
                    short value = (short) buffer.readUnsignedShort((byte) 77);
                    if (null != result.shorts && slots[slot] < result.shorts.length) {
                        result.shorts[slots[slot]] = value;
                    }
                }
            }
        }

        if (hasExtraShorts) {
            // Example: byte 0xF3 gives slots [3, 15], so one short follows, and it lands in
            // extraShorts[3] if that array has at least four entries.
            int packedExtra = buffer.readUnsignedByte((byte) 96);
            int[] extraSlots = new int[]{packedExtra & 0xF, packedExtra >> 4 & 0xF};

            for (int extraSlot = 0; extraSlot < 2; ++extraSlot) {
                if (15 != extraSlots[extraSlot]) {
                    short value = (short) buffer.readUnsignedShort((byte) 11);
                    if (null != result.extraShorts && extraSlots[extraSlot] < result.extraShorts.length) {
                        result.extraShorts[extraSlots[extraSlot]] = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads the same layout as decodeFull; a change to the stream format has to be made in all
     * three decoders to keep them in step.
     */
    public static Animation decodeSparse(ConfigEntry2 config, ByteBuffer2 buffer) {
        Animation result = new Animation(config);
        int mask = buffer.readUnsignedByte((byte) -22);
        boolean hasFirst = 0 != (mask & FLAG_FIRST_GROUP);
        boolean hasSecond = (mask & FLAG_SECOND_GROUP) != 0;
        boolean hasShorts = (mask & FLAG_SHORT_TABLE) != 0;
        boolean hasExtraShorts = 0 != (mask & FLAG_EXTRA_SHORTS);
        if (hasFirst) {
            result.firstKeys[0] = buffer.readSmartOrMinusOne((byte) 3);
            result.firstValues[0] = buffer.readSmartOrMinusOne((byte) 3);
            if (config.altModelB * -1272407803 != -1 || -1 != config.modelB * -537106711) {
                result.firstKeys[1] = buffer.readSmartOrMinusOne((byte) 3);
                result.firstValues[1] = buffer.readSmartOrMinusOne((byte) 3);
            }

            if (1998849253 * config.altModelC != -1 || 831653723 * config.modelC != -1) {
                result.firstKeys[2] = buffer.readSmartOrMinusOne((byte) 3);
                result.firstValues[2] = buffer.readSmartOrMinusOne((byte) 3);
            }
        }

        if (hasSecond) {
            result.secondKeys[0] = buffer.readSmartOrMinusOne((byte) 3);
            result.secondValues[0] = buffer.readSmartOrMinusOne((byte) 3);
            if (-1046318359 * config.animB != -1 || config.animAltB * -1992672669 != -1) {
                result.secondKeys[1] = buffer.readSmartOrMinusOne((byte) 3);
                result.secondValues[1] = buffer.readSmartOrMinusOne((byte) 3);
            }
        }

        if (hasShorts) {
            int packed = buffer.readUnsignedShort((byte) 45);
            int[] slots = new int[]{packed & 0xF, packed >> 4 & 0xF, packed >> 8 & 0xF, packed >> 12 & 0xF};

            for (int slot = 0; slot < 4; ++slot) {
                if (15 != slots[slot]) {
                    short value = (short) buffer.readUnsignedShort((byte) 74);
                    if (null != result.shorts && slots[slot] < result.shorts.length) {
                        result.shorts[slots[slot]] = value;
                    }
                }
            }
        }

        if (hasExtraShorts) {
            int packedExtra = buffer.readUnsignedByte((byte) -66);
            int[] extraSlots = new int[]{packedExtra & 0xF, packedExtra >> 4 & 0xF};

            for (int extraSlot = 0; extraSlot < 2; ++extraSlot) {
                if (15 != extraSlots[extraSlot]) {
                    short value = (short) buffer.readUnsignedShort((byte) 35);
                    if (null != result.extraShorts && extraSlots[extraSlot] < result.extraShorts.length) {
                        result.extraShorts[extraSlots[extraSlot]] = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same layout and order as the other two decoders; only the byte arguments passed to the
     * buffer reads differ.
     */
    public static Animation decodeCompact(ConfigEntry2 config, ByteBuffer2 buffer) {
        Animation result = new Animation(config);
        int mask = buffer.readUnsignedByte((byte) -47);
        boolean hasFirst = 0 != (mask & FLAG_FIRST_GROUP);
        boolean hasSecond = (mask & FLAG_SECOND_GROUP) != 0;
        boolean hasShorts = (mask & FLAG_SHORT_TABLE) != 0;
        boolean hasExtraShorts = 0 != (mask & FLAG_EXTRA_SHORTS);
        if (hasFirst) {
            result.firstKeys[0] = buffer.readSmartOrMinusOne((byte) 3);
            result.firstValues[0] = buffer.readSmartOrMinusOne((byte) 3);
            if (config.altModelB * -1272407803 != -1 || -1 != config.modelB * -537106711) {
                result.firstKeys[1] = buffer.readSmartOrMinusOne((byte) 3);
                result.firstValues[1] = buffer.readSmartOrMinusOne((byte) 3);
            }

            if (1998849253 * config.altModelC != -1 || 831653723 * config.modelC != -1) {
                result.firstKeys[2] = buffer.readSmartOrMinusOne((byte) 3);
                result.firstValues[2] = buffer.readSmartOrMinusOne((byte) 3);
            }
        }

        if (hasSecond) {
            result.secondKeys[0] = buffer.readSmartOrMinusOne((byte) 3);
            result.secondValues[0] = buffer.readSmartOrMinusOne((byte) 3);
            if (-1046318359 * config.animB != -1 || config.animAltB * -1992672669 != -1) {
                result.secondKeys[1] = buffer.readSmartOrMinusOne((byte) 3);
                result.secondValues[1] = buffer.readSmartOrMinusOne((byte) 3);
            }
        }

        if (hasShorts) {
            int packed = buffer.readUnsignedShort((byte) 94);
            int[] slots = new int[]{packed & 0xF, packed >> 4 & 0xF, packed >> 8 & 0xF, packed >> 12 & 0xF};

            for (int slot = 0; slot < 4; ++slot) {
                if (15 != slots[slot]) {
                    short value = (short) buffer.readUnsignedShort((byte) 14);
                    if (null != result.shorts && slots[slot] < result.shorts.length) {
                        result.shorts[slots[slot]] = value;
                    }
                }
            }
        }

        if (hasExtraShorts) {
            int packedExtra = buffer.readUnsignedByte((byte) 21);
            int[] extraSlots = new int[]{packedExtra & 0xF, packedExtra >> 4 & 0xF};

            for (int extraSlot = 0; extraSlot < 2; ++extraSlot) {
                if (15 != extraSlots[extraSlot]) {
                    short value = (short) buffer.readUnsignedShort((byte) 56);
                    if (null != result.extraShorts && extraSlots[extraSlot] < result.extraShorts.length) {
                        result.extraShorts[extraSlots[extraSlot]] = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Moves state.size by a fixed constant, multiplies the new size by a second constant, and
     * writes client.clientFlag as 1 or 0 into state.indices one slot below that product. The int
     * argument is not used.
     */
    static final void pushClientFlag(ScriptState state, int unused) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.clientFlag ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("yx.are(").append(')').toString());
        }
    }
}
