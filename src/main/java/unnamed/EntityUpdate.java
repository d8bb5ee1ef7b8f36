/*
 * Holds one decoded entity update: a set of optional fields that the read methods fill from a
 * ByteBuffer2, driven by a 16-bit presence mask and followed by a trailing stamp. clear, resetAll
 * and resetState do the same work: each puts every field back to its "absent" value. The
 * constructor calls resetState, so a new object starts in that state. The read methods overwrite
 * only the fields whose bit is set, so fields missing from the mask keep values from an earlier
 * update unless the caller resets first. Int fields are kept in a scaled form: each write
 * multiplies by one constant and each getter multiplies by another. Two static helpers at the end
 * serve other classes: one hands out pooled Transform objects and one pushes a flag onto a script
 * stack.
 */
package unnamed;

public class EntityUpdate {
    /**
     * Filled by Vector3.readPooled when the model bit is set and null after any reset, so callers
     * must allow for a null model.
     */
    Vector3 model;
    /**
     * The int fields from here down hold scaled values. Read them through the getters, which
     * multiply by the matching constant, and write them only in the scaled form the read and reset
     * methods use.
     */
    int count;
    float brightness;
    int depth;
    float rotation;
    int mode;
    int width;
    int layer;
    int height;
    int index;
    float scale;
    int flags;
    float offset;
    float alpha;
    float tint;
    /**
     * Three id slots, paired index-for-index with values. Slots 0, 1 and 2 are filled under the
     * flagValues, flagLayer and flagIndex bits, and a reset sets every id to -1.
     */
    int[] ids;
    int speed;
    /**
     * Read last in every update, even one whose mask is zero, so it is refreshed when no other
     * field is.
     */
    int stamp;
    /**
     * Must be at least as long as ids, because the reset loop runs over ids.length and writes
     * values[i] at each step.
     */
    float[] values;

    public int getWidth() {
        // Returns width times -882889347; getWidthBase, getWidthValue, getWidthAlt and
        // getWidthAlt2 compute the same thing.
        return this.width * -882889347;
    }

    /**
     * Returns -1.0 after a reset until an update carries the scale bit.
     */
    public float getScale(int pad) {
        try {
            return this.scale;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.q(" + ')');
        }
    }

    /**
     * Reads one update from the buffer's current position and returns true if the mask was
     * non-zero. The layout is an unsigned-short mask, then the data for each set bit in the order
     * tested below, then an unsigned-short stamp. The buffer is read in sequence, so reordering a
     * test or adding a read in the wrong place shifts every later field. Runtime failures are
     * wrapped by ErrorWrapper.
     */
    public boolean readUpdate(ByteBuffer2 buffer, int pad) {
        try {
            // The mask is an unsigned short. The fifteen flags declared in UpdateFlag use
            // constructor values 1 through 16384.
            int mask = buffer.readUnsignedShort((byte) 96);
            // An empty mask is still followed by a stamp. Every other field is left as it was and
            // the method reports false.
            if(mask == 0) {
                this.stamp = buffer.readUnsignedShort((byte) 55) * 228929785;
                return false;
            } else {
                // Each test multiplies the flag's stored mask by -755532761 before the AND. The
                // flags are tested in the rising order of their constructor values: 1, 2, 4, and
                // so on up to 16384.
                if(0 != (mask & -755532761 * UpdateFlag.flagHeight.mask)) {
                    this.height = buffer.readIntBE((byte) 92) * 1661009443;
                }

                if((mask & -755532761 * UpdateFlag.flagScale.mask) != 0) {
                    this.scale = buffer.readFloat((byte) 1);
                }

                if(0 != (mask & -755532761 * UpdateFlag.flagRotation.mask)) {
                    this.rotation = buffer.readFloat((byte) 1);
                }

                if(0 != (mask & UpdateFlag.flagAlpha.mask * -755532761)) {
                    this.alpha = buffer.readFloat((byte) 1);
                }

                if(0 != (mask & UpdateFlag.flagModel.mask * -755532761)) {
                    // Vector3.readPooled reads from the same buffer, so the fields after this one
                    // start wherever it stops.
                    this.model = Vector3.readPooled(buffer);
                }

                if((mask & UpdateFlag.flagDepth.mask * -755532761) != 0) {
                    this.depth = buffer.readIntBE((byte) -9) * 1643744303;
                }

                if((mask & -755532761 * UpdateFlag.flagSpeed.mask) != 0) {
                    this.speed = buffer.readUnsignedShort((byte) 118) * 107042015;
                }

                // The flagOffset bit (constructor value 128) fills the mode field. Likewise
                // flagBrightness's bit fills offset, flagTint's fills brightness and flagMode's
                // fills tint. Keep these pairings intact when changing the layout.
                if((mask & -755532761 * UpdateFlag.flagOffset.mask) != 0) {
                    this.mode = buffer.readUnsignedShort((byte) 17) * -1366560815;
                }

                if(0 != (mask & UpdateFlag.flagBrightness.mask * -755532761)) {
                    this.offset = buffer.readFloat((byte) 1);
                }

                if((mask & -755532761 * UpdateFlag.flagTint.mask) != 0) {
                    this.brightness = buffer.readFloat((byte) 1);
                }

                if((mask & UpdateFlag.flagMode.mask * -755532761) != 0) {
                    this.tint = buffer.readFloat((byte) 1);
                }

                // One bit covers five values read back to back, so these five are always updated
                // together. count and flags are read as unsigned shorts; width, layer and index
                // are read through readShortSignedC.
                if(0 != (mask & UpdateFlag.flagCount.mask * -755532761)) {
                    this.count = buffer.readUnsignedShort((byte) 50) * -447774693;
                    this.width = buffer.readShortSignedC(1608292127) * 145191893;
                    this.layer = buffer.readShortSignedC(1608292127) * 1492946385;
                    this.index = buffer.readShortSignedC(1608292127) * -570548789;
                    this.flags = buffer.readUnsignedShort((byte) 101) * 1069013139;
                }

                // Each of the last three bits fills one ids/values slot with an unsigned-short id
                // followed by a float. A slot whose bit is clear keeps its previous pair.
                if(0 != (mask & UpdateFlag.flagValues.mask * -755532761)) {
                    this.ids[0] = buffer.readUnsignedShort((byte) 76);
                    this.values[0] = buffer.readFloat((byte) 1);
                }

                if((mask & UpdateFlag.flagLayer.mask * -755532761) != 0) {
                    this.ids[1] = buffer.readUnsignedShort((byte) 76);
                    this.values[1] = buffer.readFloat((byte) 1);
                }

                if(0 != (mask & UpdateFlag.flagIndex.mask * -755532761)) {
                    this.ids[2] = buffer.readUnsignedShort((byte) 35);
                    this.values[2] = buffer.readFloat((byte) 1);
                }

                // Read in this branch too, after all flagged fields, so an update with data ends
                // with its stamp just as an empty one does.
                this.stamp = buffer.readUnsignedShort((byte) 12) * 228929785;
                return true;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.s(" + ')');
        }
    }

    /**
     * Returns every field to its absent state. Floats go to -1.0, model to null, ids to -1 and
     * values to 0.0. Each int field except stamp gets the scaled form that reading -1 would store;
     * for example, height gets -1661009443, which is -1 × 1661009443.
     */
    void clear() {
        this.height = -1661009443;
        this.scale = -1.0F;
        this.rotation = -1.0F;
        this.alpha = -1.0F;
        this.model = null;
        this.depth = -1643744303;
        this.speed = -107042015;
        this.offset = -1.0F;
        this.brightness = -1.0F;
        this.tint = -1.0F;
        this.mode = 1366560815;
        this.count = 447774693;
        this.width = -145191893;
        this.layer = -1492946385;
        this.index = 570548789;
        this.flags = -1069013139;

        // Needs ids and values already allocated, which is why the constructor creates both arrays
        // before calling resetState.
        for(int i = 0; i < this.ids.length; ++i) {
            this.ids[i] = -1;
            this.values[i] = 0.0F;
        }

        this.stamp = -2107343032;
    }

    /**
     * Gives the same result as getFlagsBase, getFlagsValue and getFlagsAlt.
     */
    public int getFlags() {
        return -338229861 * this.flags;
    }

    public int getWidthBase() {
        return this.width * -882889347;
    }

    /**
     * Returns -1.0 after a reset until an update carries the alpha bit.
     */
    public float getAlpha(int pad) {
        try {
            return this.alpha;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.c(" + ')');
        }
    }

    public int getHeight(byte pad) {
        try {
            return this.height * 66494859;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.i(" + ')');
        }
    }

    public int getDepth(int pad) {
        try {
            return 865811151 * this.depth;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.n(" + ')');
        }
    }

    public int getSpeed(byte pad) {
        try {
            return this.speed * -401643745;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.x(" + ')');
        }
    }

    public float getOffset(byte pad) {
        try {
            return this.offset;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.k(" + ')');
        }
    }

    public int getSpeedBase() {
        return this.speed * -401643745;
    }

    public int getModeBase() {
        return this.mode * -2144548559;
    }

    public int getModeValue(byte pad) {
        try {
            return this.mode * -2144548559;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.b(" + ')');
        }
    }

    public int getFlagsBase() {
        return -338229861 * this.flags;
    }

    public int getWidthValue(int pad) {
        try {
            return this.width * -882889347;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.w(" + ')');
        }
    }

    public int getLayer(byte pad) {
        try {
            return this.layer * 1717234481;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.z(" + ')');
        }
    }

    public int getIndex(int pad) {
        try {
            return this.index * -466608157;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.v(" + ')');
        }
    }

    public int getFlagsValue(int pad) {
        try {
            return -338229861 * this.flags;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.g(" + ')');
        }
    }

    public int getHeightBase() {
        return this.height * 66494859;
    }

    /**
     * Index must be 0, 1 or 2; anything else throws ArrayIndexOutOfBoundsException. Here that
     * exception is wrapped by ErrorWrapper, while getValueAlt, getValueBase, getValueAlt2 and
     * getValueAlt3 let it propagate as is.
     */
    public float getValueAt(int index, int pad) {
        try {
            return this.values[index];
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.j(" + ')');
        }
    }

    /**
     * Returns stamp times 1449693513. Only the read methods and the resets write this field.
     */
    public int getStamp(int pad) {
        try {
            return this.stamp * 1449693513;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.h(" + ')');
        }
    }

    void resetAll() {
        this.height = -1661009443;
        this.scale = -1.0F;
        this.rotation = -1.0F;
        this.alpha = -1.0F;
        this.model = null;
        this.depth = -1643744303;
        this.speed = -107042015;
        this.offset = -1.0F;
        this.brightness = -1.0F;
        this.tint = -1.0F;
        this.mode = 1366560815;
        this.count = 447774693;
        this.width = -145191893;
        this.layer = -1492946385;
        this.index = 570548789;
        this.flags = -1069013139;

        for(int i = 0; i < this.ids.length; ++i) {
            this.ids[i] = -1;
            this.values[i] = 0.0F;
        }

        this.stamp = -2107343032;
    }

    public float getBrightness(byte pad) {
        try {
            return this.brightness;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.r(" + ')');
        }
    }

    /**
     * Parses the same layout as readUpdate, bit for bit, but has no catch, so a runtime failure
     * reaches the caller unwrapped. Any layout change must be made here, in readModeUpdate, in
     * readOffsetUpdate and in readUpdate alike.
     */
    public boolean readSpeedUpdate(ByteBuffer2 buffer) {
        int mask = buffer.readUnsignedShort((byte) 47);
        if(mask == 0) {
            this.stamp = buffer.readUnsignedShort((byte) 49) * 228929785;
            return false;
        } else {
            if(0 != (mask & -755532761 * UpdateFlag.flagHeight.mask)) {
                this.height = buffer.readIntBE((byte) -35) * 1661009443;
            }

            if((mask & -755532761 * UpdateFlag.flagScale.mask) != 0) {
                this.scale = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & -755532761 * UpdateFlag.flagRotation.mask)) {
                this.rotation = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagAlpha.mask * -755532761)) {
                this.alpha = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagModel.mask * -755532761)) {
                this.model = Vector3.readPooled(buffer);
            }

            if((mask & UpdateFlag.flagDepth.mask * -755532761) != 0) {
                this.depth = buffer.readIntBE((byte) -65) * 1643744303;
            }

            if((mask & -755532761 * UpdateFlag.flagSpeed.mask) != 0) {
                this.speed = buffer.readUnsignedShort((byte) 122) * 107042015;
            }

            if((mask & -755532761 * UpdateFlag.flagOffset.mask) != 0) {
                this.mode = buffer.readUnsignedShort((byte) 65) * -1366560815;
            }

            if(0 != (mask & UpdateFlag.flagBrightness.mask * -755532761)) {
                this.offset = buffer.readFloat((byte) 1);
            }

            if((mask & -755532761 * UpdateFlag.flagTint.mask) != 0) {
                this.brightness = buffer.readFloat((byte) 1);
            }

            if((mask & UpdateFlag.flagMode.mask * -755532761) != 0) {
                this.tint = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagCount.mask * -755532761)) {
                this.count = buffer.readUnsignedShort((byte) 114) * -447774693;
                this.width = buffer.readShortSignedC(1608292127) * 145191893;
                this.layer = buffer.readShortSignedC(1608292127) * 1492946385;
                this.index = buffer.readShortSignedC(1608292127) * -570548789;
                this.flags = buffer.readUnsignedShort((byte) 63) * 1069013139;
            }

            if(0 != (mask & UpdateFlag.flagValues.mask * -755532761)) {
                this.ids[0] = buffer.readUnsignedShort((byte) 105);
                this.values[0] = buffer.readFloat((byte) 1);
            }

            if((mask & UpdateFlag.flagLayer.mask * -755532761) != 0) {
                this.ids[1] = buffer.readUnsignedShort((byte) 68);
                this.values[1] = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagIndex.mask * -755532761)) {
                this.ids[2] = buffer.readUnsignedShort((byte) 77);
                this.values[2] = buffer.readFloat((byte) 1);
            }

            this.stamp = buffer.readUnsignedShort((byte) 59) * 228929785;
            return true;
        }
    }

    /**
     * Same layout and field mapping as readUpdate, without its ErrorWrapper catch.
     */
    public boolean readModeUpdate(ByteBuffer2 buffer) {
        int mask = buffer.readUnsignedShort((byte) 118);
        if(mask == 0) {
            this.stamp = buffer.readUnsignedShort((byte) 8) * 228929785;
            return false;
        } else {
            if(0 != (mask & -755532761 * UpdateFlag.flagHeight.mask)) {
                this.height = buffer.readIntBE((byte) 14) * 1661009443;
            }

            if((mask & -755532761 * UpdateFlag.flagScale.mask) != 0) {
                this.scale = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & -755532761 * UpdateFlag.flagRotation.mask)) {
                this.rotation = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagAlpha.mask * -755532761)) {
                this.alpha = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagModel.mask * -755532761)) {
                this.model = Vector3.readPooled(buffer);
            }

            if((mask & UpdateFlag.flagDepth.mask * -755532761) != 0) {
                this.depth = buffer.readIntBE((byte) 60) * 1643744303;
            }

            if((mask & -755532761 * UpdateFlag.flagSpeed.mask) != 0) {
                this.speed = buffer.readUnsignedShort((byte) 19) * 107042015;
            }

            if((mask & -755532761 * UpdateFlag.flagOffset.mask) != 0) {
                this.mode = buffer.readUnsignedShort((byte) 87) * -1366560815;
            }

            if(0 != (mask & UpdateFlag.flagBrightness.mask * -755532761)) {
                this.offset = buffer.readFloat((byte) 1);
            }

            if((mask & -755532761 * UpdateFlag.flagTint.mask) != 0) {
                this.brightness = buffer.readFloat((byte) 1);
            }

            if((mask & UpdateFlag.flagMode.mask * -755532761) != 0) {
                this.tint = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagCount.mask * -755532761)) {
                this.count = buffer.readUnsignedShort((byte) 87) * -447774693;
                this.width = buffer.readShortSignedC(1608292127) * 145191893;
                this.layer = buffer.readShortSignedC(1608292127) * 1492946385;
                this.index = buffer.readShortSignedC(1608292127) * -570548789;
                this.flags = buffer.readUnsignedShort((byte) 77) * 1069013139;
            }

            if(0 != (mask & UpdateFlag.flagValues.mask * -755532761)) {
                this.ids[0] = buffer.readUnsignedShort((byte) 122);
                this.values[0] = buffer.readFloat((byte) 1);
            }

            if((mask & UpdateFlag.flagLayer.mask * -755532761) != 0) {
                this.ids[1] = buffer.readUnsignedShort((byte) 99);
                this.values[1] = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagIndex.mask * -755532761)) {
                this.ids[2] = buffer.readUnsignedShort((byte) 89);
                this.values[2] = buffer.readFloat((byte) 1);
            }

            this.stamp = buffer.readUnsignedShort((byte) 101) * 228929785;
            return true;
        }
    }

    /**
     * Same layout and field mapping as readUpdate, without its ErrorWrapper catch.
     */
    public boolean readOffsetUpdate(ByteBuffer2 buffer) {
        int mask = buffer.readUnsignedShort((byte) 21);
        if(mask == 0) {
            this.stamp = buffer.readUnsignedShort((byte) 8) * 228929785;
            return false;
        } else {
            if(0 != (mask & -755532761 * UpdateFlag.flagHeight.mask)) {
                this.height = buffer.readIntBE((byte) -102) * 1661009443;
            }

            if((mask & -755532761 * UpdateFlag.flagScale.mask) != 0) {
                this.scale = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & -755532761 * UpdateFlag.flagRotation.mask)) {
                this.rotation = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagAlpha.mask * -755532761)) {
                this.alpha = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagModel.mask * -755532761)) {
                this.model = Vector3.readPooled(buffer);
            }

            if((mask & UpdateFlag.flagDepth.mask * -755532761) != 0) {
                this.depth = buffer.readIntBE((byte) 41) * 1643744303;
            }

            if((mask & -755532761 * UpdateFlag.flagSpeed.mask) != 0) {
                this.speed = buffer.readUnsignedShort((byte) 7) * 107042015;
            }

            if((mask & -755532761 * UpdateFlag.flagOffset.mask) != 0) {
                this.mode = buffer.readUnsignedShort((byte) 64) * -1366560815;
            }

            if(0 != (mask & UpdateFlag.flagBrightness.mask * -755532761)) {
                this.offset = buffer.readFloat((byte) 1);
            }

            if((mask & -755532761 * UpdateFlag.flagTint.mask) != 0) {
                this.brightness = buffer.readFloat((byte) 1);
            }

            if((mask & UpdateFlag.flagMode.mask * -755532761) != 0) {
                this.tint = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagCount.mask * -755532761)) {
                this.count = buffer.readUnsignedShort((byte) 120) * -447774693;
                this.width = buffer.readShortSignedC(1608292127) * 145191893;
                this.layer = buffer.readShortSignedC(1608292127) * 1492946385;
                this.index = buffer.readShortSignedC(1608292127) * -570548789;
                this.flags = buffer.readUnsignedShort((byte) 103) * 1069013139;
            }

            if(0 != (mask & UpdateFlag.flagValues.mask * -755532761)) {
                this.ids[0] = buffer.readUnsignedShort((byte) 66);
                this.values[0] = buffer.readFloat((byte) 1);
            }

            if((mask & UpdateFlag.flagLayer.mask * -755532761) != 0) {
                this.ids[1] = buffer.readUnsignedShort((byte) 76);
                this.values[1] = buffer.readFloat((byte) 1);
            }

            if(0 != (mask & UpdateFlag.flagIndex.mask * -755532761)) {
                this.ids[2] = buffer.readUnsignedShort((byte) 106);
                this.values[2] = buffer.readFloat((byte) 1);
            }

            this.stamp = buffer.readUnsignedShort((byte) 56) * 228929785;
            return true;
        }
    }

    /**
     * getHeightAlt, getHeightAlt2, getHeightBase and getHeight all return height times 66494859.
     */
    public int getHeightAlt() {
        return this.height * 66494859;
    }

    public int getHeightAlt2() {
        return this.height * 66494859;
    }

    public int getLayerBase() {
        return this.layer * 1717234481;
    }

    public float getScaleBase() {
        return this.scale;
    }

    public float getScaleAlt() {
        return this.scale;
    }

    public float getScaleAlt2() {
        return this.scale;
    }

    /**
     * Same bounds as getValueAt: index 0 to 2. After a reset each slot holds -1 until an update
     * carries its bit.
     */
    public int getIdAt(int index, int pad) {
        try {
            return this.ids[index];
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.o(" + ')');
        }
    }

    /**
     * Can return null when the last reset was not followed by an update carrying the model bit.
     */
    public Vector3 getModel(int pad) {
        try {
            return this.model;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.u(" + ')');
        }
    }

    public Vector3 getModelBase() {
        return this.model;
    }

    public int getDepthBase() {
        return 865811151 * this.depth;
    }

    public float getValueAlt(int index) {
        return this.values[index];
    }

    public Vector3 getModelAlt() {
        return this.model;
    }

    public int getSpeedAlt() {
        return this.speed * -401643745;
    }

    public float getOffsetBase() {
        return this.offset;
    }

    public float getOffsetAlt() {
        return this.offset;
    }

    public float getOffsetAlt2() {
        return this.offset;
    }

    public float getBrightnessBase() {
        return this.brightness;
    }

    public int getStampBase() {
        return this.stamp * 1449693513;
    }

    public int getCount(byte pad) {
        try {
            return this.count * 959470099;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.l(" + ')');
        }
    }

    public int getSpeedAlt2() {
        return this.speed * -401643745;
    }

    public int getModeAlt() {
        return this.mode * -2144548559;
    }

    public int getModeAlt2() {
        return this.mode * -2144548559;
    }

    public int getModeAlt3() {
        return this.mode * -2144548559;
    }

    public float getBrightnessAlt() {
        return this.brightness;
    }

    /**
     * Returns -1.0 after a reset until an update carries the rotation bit.
     */
    public float getRotation(int pad) {
        try {
            return this.rotation;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.f(" + ')');
        }
    }

    public int getWidthAlt() {
        return this.width * -882889347;
    }

    public float getTint(byte pad) {
        try {
            return this.tint;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.a(" + ')');
        }
    }

    public int getWidthAlt2() {
        return this.width * -882889347;
    }

    public int getLayerAlt() {
        return this.layer * 1717234481;
    }

    public int getLayerAlt2() {
        return this.layer * 1717234481;
    }

    public float getTintBase() {
        return this.tint;
    }

    public int getLayerAlt3() {
        return this.layer * 1717234481;
    }

    public int getFlagsAlt() {
        return -338229861 * this.flags;
    }

    public int getIdBase(int index) {
        return this.ids[index];
    }

    public float getTintAlt() {
        return this.tint;
    }

    public float getScaleAlt3() {
        return this.scale;
    }

    public int getIdAlt(int index) {
        return this.ids[index];
    }

    public float getValueBase(int index) {
        return this.values[index];
    }

    public float getValueAlt2(int index) {
        return this.values[index];
    }

    public float getValueAlt3(int index) {
        return this.values[index];
    }

    /**
     * Sizes both arrays to three before resetState runs, because the reset loop reads ids.length
     * and writes into values.
     */
    public EntityUpdate() {
        try {
            this.ids = new int[3];
            this.values = new float[3];
            this.resetState((byte)-1);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.<init>(" + ')');
        }
    }

    void resetState(byte pad) {
        try {
            this.height = -1661009443;
            this.scale = -1.0F;
            this.rotation = -1.0F;
            this.alpha = -1.0F;
            this.model = null;
            this.depth = -1643744303;
            this.speed = -107042015;
            this.offset = -1.0F;
            this.brightness = -1.0F;
            this.tint = -1.0F;
            this.mode = 1366560815;
            this.count = 447774693;
            this.width = -145191893;
            this.layer = -1492946385;
            this.index = 570548789;
            this.flags = -1069013139;

            for(int i = 0; i < this.ids.length; ++i) {
                this.ids[i] = -1;
                this.values[i] = 0.0F;
            }

            this.stamp = -2107343032;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.p(" + ')');
        }
    }

    /**
     * Hands out a Transform for value and flag, reusing a pooled instance when the pool has one.
     * Shape.pendingCount, kept scaled, is the pool counter. When it decodes to zero, a new
     * Transform is built. Otherwise the step constant is subtracted from the counter, and the
     * entry at the updated count is reset through setPacked and returned.
     */
    public static Transform obtain(int value, boolean flag, byte pad) {
        try {
            Transform transform;
            // The lock on Transform.pool covers both the shared counter and the array, so two
            // threads cannot take the same pooled entry.
            synchronized(Transform.pool) {
                if(-923948989 * Shape.pendingCount == 0) {
                    transform = new Transform(value, flag);
                } else {
                    // The counter is changed first, and the same updated value indexes both this
                    // reset and the read on the next line, so the object returned is the one just
                    // reset.
                    Transform.pool[(Shape.pendingCount -= 1350952043) * -923948989].setPacked(value, flag, (byte) -48);
                    transform = Transform.pool[Shape.pendingCount * -923948989];
                }
            }
            return transform;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.a(" + ')');
        }
    }

    /**
     * Pushes 1 onto the script's int stack when getStateFor on the battle state returns 1;
     * otherwise it pushes 0.
     */
    static final void pushBoolResult(ScriptState scriptState, int pad) {
        try {
            // Subtracting 1045117277 from size is the opposite of the adjustment
            // UpdateFlag.resolveStackVar uses to pop. The result goes into the slot just below the
            // new size.
            scriptState.indices[1560878347 * (scriptState.size -= 1045117277) - 1] = GameState.preferences.battleState.getStateFor(705922333) == 1 ? 1 : 0;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ug.aoo(" + ')');
        }
    }
}
