/*
 * Defines 41 constant keys whose value strings are "1" to "42", skipping "19", and static script
 * handlers that pop arguments from a ScriptState and push results. processPendingWidgets walks the
 * map and global SceneObject lists. It unlinks removed entries and marks the rest dirty. For map
 * objects inside the world bounds, it also refreshes state through ScriptUtil.refreshSpriteState.
 */
package unnamed;

public class TextKey {

    static final TextKey TYPE_18;
    static final TextKey TYPE_17;
    static final TextKey TYPE_11;
    static final TextKey TYPE_12;
    static final TextKey TYPE_29;
    static final TextKey TYPE_27;
    static final TextKey TYPE_13;
    static final TextKey TYPE_42;
    static final TextKey TYPE_10;
    static final TextKey TYPE_31;
    static final TextKey TYPE_3;
    static final TextKey TYPE_21;
    static final TextKey TYPE_20;
    static final TextKey TYPE_25;
    static final TextKey TYPE_24;
    static final TextKey TYPE_1;
    static final TextKey TYPE_14;
    static final TextKey TYPE_23;
    static final TextKey TYPE_37;
    public static final TextKey TYPE_8;
    public static final TextKey TYPE_34;
    static final TextKey TYPE_35;
    static final TextKey TYPE_41;
    static final TextKey TYPE_36;
    static final TextKey TYPE_7;
    static final TextKey TYPE_15;
    static final TextKey TYPE_40;
    static final TextKey TYPE_9;
    static final TextKey TYPE_5;
    static final TextKey TYPE_30;
    static final TextKey TYPE_28;
    static final TextKey TYPE_16;
    static final TextKey TYPE_38;
    static final TextKey TYPE_33;
    static final TextKey TYPE_6;
    static final TextKey TYPE_22;
    /**
     * Initialized inline, so it exists before the static block creates the other 40 keys.
     */
    static final TextKey TYPE_4 = new TextKey("4", "4");
    static final TextKey TYPE_32;
    static final TextKey TYPE_2;
    static final TextKey TYPE_26;
    static final TextKey TYPE_39;
    /**
     * The key text; the constructor stores only its second argument here.
     */
    public final String              value;

    static {
        TYPE_17 = new TextKey("17", "17");
        TYPE_11 = new TextKey("11", "11");
        TYPE_12 = new TextKey("12", "12");
        TYPE_29 = new TextKey("29", "29");
        TYPE_7 = new TextKey("7", "7");
        TYPE_13 = new TextKey("13", "13");
        TYPE_42 = new TextKey("42", "42");
        TYPE_14 = new TextKey("14", "14");
        TYPE_31 = new TextKey("31", "31");
        TYPE_3 = new TextKey("3", "3");
        TYPE_21 = new TextKey("21", "21");
        TYPE_16 = new TextKey("16", "16");
        TYPE_25 = new TextKey("25", "25");
        TYPE_28 = new TextKey("28", "28");
        TYPE_27 = new TextKey("27", "27");
        TYPE_30 = new TextKey("30", "30");
        TYPE_23 = new TextKey("23", "23");
        TYPE_37 = new TextKey("37", "37");
        TYPE_8 = new TextKey("8", "8");
        TYPE_34 = new TextKey("34", "34");
        TYPE_24 = new TextKey("24", "24");
        TYPE_41 = new TextKey("41", "41");
        TYPE_36 = new TextKey("36", "36");
        TYPE_32 = new TextKey("32", "32");
        TYPE_15 = new TextKey("15", "15");
        TYPE_40 = new TextKey("40", "40");
        TYPE_9 = new TextKey("9", "9");
        TYPE_5 = new TextKey("5", "5");
        TYPE_10 = new TextKey("10", "10");
        TYPE_20 = new TextKey("20", "20");
        TYPE_33 = new TextKey("33", "33");
        TYPE_38 = new TextKey("38", "38");
        TYPE_1 = new TextKey("1", "1");
        TYPE_35 = new TextKey("35", "35");
        TYPE_22 = new TextKey("22", "22");
        TYPE_6 = new TextKey("6", "6");
        TYPE_18 = new TextKey("18", "18");
        TYPE_2 = new TextKey("2", "2");
        TYPE_26 = new TextKey("26", "26");
        TYPE_39 = new TextKey("39", "39");
    }

    TextKey(String id, String textKey) {
        try {
            this.value = textKey;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.<init>(" + ')');
        }
    }

    /**
     * Returns a new three-element array in the order SECOND, NONE, FIRST.
     */
    static Category[] getModes(int dummy) {
        try {
            return new Category[]{Category.SECOND, Category.NONE, Category.FIRST};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.p(" + ')');
        }
    }

    static final void dispatchMenu(ScriptState state, int dummy) {
        try {
            // Pops an id. Its upper bits (value >> 16) index ScriptOpHandler.sectors, so
            // 0x00030005 selects sector 3, while the full id goes to ModeCode.findEntity. A
            // negative id gives a negative index and throws.
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            MapRequestService.applyStringArg(ModeCode.findEntity(value, (byte) 47), ScriptOpHandler.sectors[value >> 16], state, -1889905519);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.mt(" + ')');
        }
    }

    static final void lookupVar(ScriptState state, byte dummy) {
        try {
            // Pops a string from the string stack, looks it up through state.source and pushes the
            // int result onto the int stack.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.source.lookup((String) state.values[(state.cursor -= 156841511) * 217504151], -757141411);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.ze(" + ')');
        }
    }

    static final void formatNumber(ScriptState state, int dummy) {
        try {
            // The flag is popped before the number, so a script pushes the number first; any
            // non-zero flag turns separators on.
            boolean withSeparators = state.indices[(state.size -= -1045117277) * 1560878347] != 0;
            int number = state.indices[(state.size -= -1045117277) * 1560878347];
            // Formats using the current RenderOptions.language and pushes the text onto the string
            // stack.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = RenderSource2.formatNumber(number, 0, withSeparators, RenderOptions.language, 1268849260);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.acp(" + ')');
        }
    }

    public static final void processPendingWidgets(int dummy) {
        try {
            for (SceneObject sceneObject = (SceneObject) SceneObject.mapObjects.first(); sceneObject != null; sceneObject = (SceneObject) SceneObject.mapObjects.nextCursor(-1877243717)) {
                // Removed objects are unlinked during the walk; every other object is flagged
                // dirty.
                if (sceneObject.removed) {
                    sceneObject.unlink((byte) 8);
                } else {
                    sceneObject.dirty = true;
                    // Only tiles inside the world view reach refreshSpriteState; for example, x =
                    // -1, or x equal to getSizeX, is skipped.
                    if (sceneObject.x * -601086845 >= 0 && sceneObject.y * -1915292823 >= 0 && sceneObject.x * -601086845 < client.worldView.getSizeX(-26869799) && -1915292823 * sceneObject.y < client.worldView.getHeightTiles(-768029504)) {
                        ScriptUtil.refreshSpriteState(sceneObject, -715889557);
                    }
                }
            }

            // Global objects get the same removal and dirty handling, with no bounds check or
            // state refresh.
            for (SceneObject sceneObject = (SceneObject) SceneObject.globalObjects.first(); sceneObject != null; sceneObject = (SceneObject) SceneObject.globalObjects.nextCursor(-1964308740)) {
                if (sceneObject.removed) {
                    sceneObject.unlink((byte) 8);
                } else {
                    sceneObject.dirty = true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lh.i(" + ')');
        }

    }
}
