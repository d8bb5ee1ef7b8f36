/*
 * Stores an int grid whose row and column counts are kept in height and width, each multiplied by
 * a constant when stored and by another when read; every interface getter returns one of those two
 * values, and halt and pulse do nothing. The class also holds static helpers, most of them script
 * handlers that read operands from a ScriptState's int stack (indices, moved through size) or
 * string stack (values, moved through cursor), then push a result or call other classes. Most
 * methods rethrow any RuntimeException through ErrorWrapper.wrap with a label.
 */
package unnamed;

public class ModelData
        implements Tickable, TextureIterator {

    public static ObjectDefinition2 DEFAULT_DEFINITION;
    /** The settings FlagConfigE.getLayoutMode reads its camera mode from. */
    static final LayoutConfig activeConfig = new LayoutConfig();
    /**
     * The grid values; the two-argument constructor allocates rows*columns of them, while the
     * three-argument one keeps the caller's array as given without checking its length.
     */
    final int[] data;

    @Override
    public int getWidth() {
        // width feeds this and the three max getters; height feeds getHeight, getPlane, getSize
        // and the three min getters.
        return 707268357 * this.width;
    }

    ModelData(int rows, int columns, int[] values) {
        try {
            this.height = rows * -844248023;
            this.width = columns * 1244882381;
            this.data = values;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.<init>(" + ')');
        }
    }

    @Override
    public int getMaxX() {
        try {
            return 707268357 * this.width;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.s(" + ')');
        }
    }

    final int width;

    /**
     * Example: 4 rows by 3 columns allocates 12 ints, all zero.
     */
    ModelData(int rows, int columns) {
        this(rows, columns, new int[rows * columns]);
    }

    @Override
    public void halt() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.i(" + ')');
        }
    }

    final int height;

    @Override
    public int getPlane() {
        try {
            return this.height * -743403495;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.p(" + ')');
        }
    }

    @Override
    public int getHeight() {
        return -743403495 * this.height;
    }

    @Override
    public int getMinX() {
        return this.height * -743403495;
    }

    @Override
    public int getMinY() {
        return this.height * -743403495;
    }

    @Override
    public int getMaxY() {
        return 707268357 * this.width;
    }

    @Override
    public void pulse() {
    }

    @Override
    public int getMinZ() {
        return this.height * -743403495;
    }

    @Override
    public int getMaxZ() {
        return 707268357 * this.width;
    }

    @Override
    public int getSize() {
        return this.height * -743403495;
    }

    /**
     * Chooses the secondary queue when state.dirty is set and the primary one otherwise, then
     * hands that frame's current entry and nodeList, with state, to Animator.checkStringOp.
     */
    static final void runRegionStringOp(ScriptState state, byte dummy) {
        try {
            ScriptFrame region;
            if (state.dirty) {
                region = state.secondaryQueue;
            } else {
                region = state.primaryQueue;
            }

            Animator.checkStringOp(region.current, region.nodeList, state, -2136901443);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.fg(" + ')');
        }
    }

    /**
     * Reads two ints from the int stack, first from the lower slot, and writes the result of
     * AudioResampler.getArchiveValue for them back onto the stack.
     */
    static final void pushArchiveValue(ScriptState state, int dummy) {
        try {
            state.size -= -2090234554;
            int first = state.indices[state.size * 1560878347];
            int second = state.indices[1 + state.size * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = AudioResampler.getArchiveValue(first, second, false, -1397722107);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.ul(" + ')');
        }
    }

    /**
     * Pushes ComparatorConfig.instance.getValue onto the int stack without reading any operand.
     */
    static final void pushConfigValue(ScriptState state, int dummy) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ComparatorConfig.instance.getValue((byte) 24);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.vi(" + ')');
        }
    }

    /**
     * Pushes client.currentCursor, rescaled by a constant, onto the int stack.
     */
    static final void pushDisplayValue(ScriptState state, int dummy) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 665168923 * client.currentCursor;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.wb(" + ')');
        }
    }

    /**
     * Reads twelve ints at offsets 0 to 11 from the lowered stack position and stores each into a
     * different static; ClientStateManager and SynthTone are reset before any of these stores.
     */
    static final void applyLayoutSettings(ScriptState state, int dummy) {
        try {
            state.size -= 343494564;
            ClientStateManager.resetClientState(1416074307);
            SynthTone.clearStaticRefs(1930495202);
            ZoneCache.instanceCounter = 753767413 * state.indices[state.size * 1560878347];
            Cleanup.defaultLevel = -599690675 * state.indices[1 + state.size * 1560878347];
            Session.counter = -1982622551 * state.indices[2 + state.size * 1560878347];
            EventPool.opacity = -1923273379 * state.indices[3 + state.size * 1560878347];
            BufferPool.pendingAllocs = 853515491 * state.indices[state.size * 1560878347 + 4];
            SceneNodes.pendingCount = state.indices[5 + state.size * 1560878347] * -62134853;
            GameState.edgeSpriteId = state.indices[state.size * 1560878347 + 6] * 1565369145;
            NodeCache.defaultCapacity = state.indices[state.size * 1560878347 + 7] * 1306370737;
            Timer.counter = state.indices[state.size * 1560878347 + 8] * 1291093027;
            FlaggedNode.nextId = -1847815215 * state.indices[state.size * 1560878347 + 9];
            DecoderRegistry.pendingCount = -1490948879 * state.indices[state.size * 1560878347 + 10];
            ResourceSlotTask.cachedCount = 1712022763 * state.indices[11 + state.size * 1560878347];
            // The group requests come after the stores, so they use the values just read; the
            // operand at offset 11 is requested from both fontManager and Menu.connectionManager.
            EntityTemplate.fontManager.requestGroup(BufferPool.pendingAllocs * 858949835);
            EntityTemplate.fontManager.requestGroup(SceneNodes.pendingCount * 1116477299);
            EntityTemplate.fontManager.requestGroup(-650093815 * GameState.edgeSpriteId);
            EntityTemplate.fontManager.requestGroup(-1608685999 * NodeCache.defaultCapacity);
            EntityTemplate.fontManager.requestGroup(-423474293 * Timer.counter);
            EntityTemplate.fontManager.requestGroup(ResourceSlotTask.cachedCount * 1511138243);
            Menu.connectionManager.requestGroup(ResourceSlotTask.cachedCount * 1511138243);
            // Only after the requests are eight cached statics set to null and
            // ActionController.compact set to true.
            CachedArchive.ColorSpace_shared = null;
            ColorBlend.cornerSprite = null;
            ParamUtil.modelCache = null;
            TileType.cachedTable = null;
            SlotTable.colorSpace = null;
            ActionController.mapCache = null;
            ResourceLoader.sharedCache = null;
            ResourceSlotTask.cachedTexture = null;
            ActionController.compact = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.ahs(" + ')');
        }
    }

    /**
     * Floor-style remainder for a positive divisor, giving 0 to divisor-1 even for a negative
     * value. For a negative value, value>>31 is all ones, so the first term becomes divisor-1, and
     * adding 1 before the % shifts the truncated remainder to match. Example with divisor 8: 13
     * gives 0+5=5; -1 gives 7+0=7; -8 gives 7+(-7)=0.
     */
    static int wrapIndex(int value, int divisor, byte dummy) {
        try {
            return (value >> 31 & divisor - 1) + ((value >>> 31) + value) % divisor;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.u(" + ')');
        }
    }

    /**
     * Reads three ints; the third, at the highest slot, is looked up with ModeCode.findEntity, and
     * the first two are passed with that entity to SceneEnterOp.enterScene.
     */
    static final void popAndMoveWidget(ScriptState state, int dummy) {
        try {
            state.size -= 1159615465;
            int first = state.indices[state.size * 1560878347];
            int second = state.indices[1 + state.size * 1560878347];
            SceneEnterOp.enterScene(ModeCode.findEntity(state.indices[state.size * 1560878347 + 2], (byte) 25), first, second, (byte) -119);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.th(" + ')');
        }
    }

    /**
     * Parses sequence as a signed int in radix 2 to 36; any other radix throws
     * IllegalArgumentException, and that and every NumberFormatException here leave wrapped by
     * ErrorWrapper.wrap. A leading '-' negates, and a leading '+' is skipped only when allowPlus
     * is set. Example: "-ff" in radix 16 runs 0, -15, -255 and returns -255.
     */
    static int parseRadix(CharSequence sequence, int radix, boolean allowPlus, int dummy) {
        try {
            if (radix >= 2 && radix <= 36) {
                boolean negative = false;
                boolean digitsSeen = false;
                int result = 0;
                int length = sequence.length();

                for (int i = 0; i < length; ++i) {
                    int digit = sequence.charAt(i);
                    // Sign characters are recognised only in the first position; anywhere else
                    // they fall through to the digit checks and throw.
                    if (i == 0) {
                        if (digit == 45) {
                            negative = true;
                            continue;
                        }

                        if (43 == digit && allowPlus) {
                            continue;
                        }
                    }

                    // Letters of either case map to 10 to 35, so 'f' and 'F' both give 15.
                    if (digit >= '0' && digit <= '9') {
                        digit -= 48;
                    } else if (digit >= 'A' && digit <= 'Z') {
                        digit -= 55;
                    } else {
                        if (digit < 'a' || digit > 'z') {
                            throw new NumberFormatException();
                        }

                        digit -= 87;
                    }

                    if (digit >= radix) {
                        throw new NumberFormatException();
                    }

                    // Accumulating negated digits lets the most negative int parse, since its
                    // magnitude has no positive int.
                    if (negative) {
                        digit = -digit;
                    }

                    int next = result * radix + digit;
                    // overflow check
                    if (result != next / radix) {
                        throw new NumberFormatException();
                    }

                    digitsSeen = true;
                    result = next;
                }

                // Input with no digits, such as a lone "-", throws.
                if (!digitsSeen) {
                    throw new NumberFormatException();
                } else {
                    return result;
                }
            } else {
                throw new IllegalArgumentException("" + radix);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.u(" + ')');
        }
    }

    /**
     * Pushes the empty string when sharedModels is null or index is not below the entry count.
     */
    static final void pushEntryName(ScriptState state, byte dummy) {
        try {
            // The index is taken from the int stack, and the result is written to the string stack
            // through cursor.
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            if (null != DefinitionDecoder.sharedModels && index < FriendsChatState.memberCount * 1413571943) {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = DefinitionDecoder.sharedModels[index].name;
            } else {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.yc(" + ')');
        }
    }

    /**
     * Reads an index from the int stack and pushes half the length of client.pointArrays at that
     * index, rounded down by the shift: an array of 7 gives 3.
     */
    static final void pushPairCount(ScriptState state, byte dummy) {
        try {
            int count = client.pointArrays[state.indices[(state.size -= -1045117277) * 1560878347]].length >> 1;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = count;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ax.ahi(" + ')');
        }
    }
}
