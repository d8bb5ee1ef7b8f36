/*
 * Static helpers for script opcodes and client drawing. Several read or write slots of a
 * ScriptState, one clears the stored username and password, one searches the ignore list, and one
 * returns the three blend modes. One draws the option menu and an optional submenu from many
 * shared static fields, and one sorts names together with a parallel key array. Each method
 * catches RuntimeException and rethrows it through ErrorWrapper.wrap with a short label.
 */
package unnamed;

public class ScriptUtils {
    static final int MAX_DEPTH_OFFSET = 2;
    static final int MAX_INDEX = 62;
    static final int MASK_BITS = 16;
    static final int STEP = 1;
    static final int TILE_SIZE = 8;
    static final int TILE_MASK = 63;
    static int lastSeen;

    /**
     * Construction always fails. The body throws an Error, and since the RuntimeException catch
     * does not take it, the Error reaches the caller unwrapped.
     */
    ScriptUtils() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.<init>(" + ')');
        }
    }

    static void clearCredentialFields(byte unused) {
        try {
            // The password is cleared before the username, and both become empty strings, not
            // null.
            LoginManager.password = "";
            LoginManager.username = "";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.b(" + ')');
        }
    }

    /**
     * Changes state.size and reads the indices entry at the slot that results. Seed moves by an
     * amount read from sortKeys at the current seed only when that value is zero; any other value
     * leaves seed as it is.
     */
    static final void branchIfZero(ScriptState state, int unused) {
        try {
            if(state.indices[(state.size -= -1045117277) * 1560878347] == 0) {
                state.seed += -283450495 * state.sortKeys[1311857793 * state.seed];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.bt(" + ')');
        }
    }

    static final void setStringField(ComponentFrame frame, FrameContext context, ScriptState state, int unused) {
        try {
            // The string comes from state.values at the slot given by the changed cursor.
            String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
            // A non-null result drops the last character of text. If text is empty here, substring
            // throws, and the exception is rethrown wrapped.
            if(ArgParser.popIntArray(text, state, 1397439242) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // The hook is built from the text, shortened or not, and hasCachedEn is set afterwards
            // whatever popArguments returned.
            frame.clanVarTransmitHook = Decoder.popArguments(text, state, 1062844267);
            frame.hasCachedEn = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.pi(" + ')');
        }
    }

    /**
     * Writes the value readValue returns from the shared preferences context into the indices slot
     * just below the changed size.
     */
    static final void pushPlatformValue(ScriptState state, byte unused) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.context.readValue(-827087221);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.aod(" + ')');
        }
    }

    /**
     * Compares case-insensitively against both the name and the previous name of each ignore entry.
     * A null name never matches. The loop bound comes from ignoreCount, not ignores.length.
     */
    public static boolean isInNameList(String name, byte unused) {
        try {
            if(name == null) {
                return false;
            } else {
                // Entries are checked in array order, name before previousName, and the first
                // match returns. A null name field just fails to match because equalsIgnoreCase
                // returns false for null, but a null entry below the count throws and is rethrown
                // wrapped.
                for(int index = 0; index < client.ignoreCount * -1495886693; ++index) {
                    Ignore helper = client.ignores[index];
                    if(name.equalsIgnoreCase(helper.name)) {
                        return true;
                    }

                    if(name.equalsIgnoreCase(helper.previousName)) {
                        return true;
                    }
                }

                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.mm(" + ')');
        }
    }

    static final void unpackHigh14(ScriptState state, byte unused) {
        try {
            // The result is bits 14 to 27 of the value read: shift right by 14, then keep 14 bits
            // with the 16383 mask. For example, 81927 is 5 * 16384 + 7, so the result is 5; the
            // mask also drops the sign bits of a negative value.
            int packed = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = packed >> 14 & 16383;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.uz(" + ')');
        }
    }

    /**
     * Returns a new array on each call, in the order MODE_A, MODE_B, MODE_C, so a caller can
     * change it without affecting other callers.
     */
    public static ColorBlend[] getAllBlends(int unused) {
        try {
            return new ColorBlend[]{ColorBlend.MODE_A, ColorBlend.MODE_B, ColorBlend.MODE_C};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.p(" + ')');
        }
    }

    /**
     * Draws in three passes: highlight fills, then borders, then option text. Because the text
     * comes last, it sits above the highlights and the border. In alt mode, an open submenu is
     * drawn alongside the main box.
     */
    static void drawMenu(Actor2 canvas, byte unused) {
        try {
            int menuX = -519239969 * Container2.menuX;
            int menuY = 636209721 * DateFormats.pendingCount;
            int menuWidth = -1516711827 * EntryCategory.menuWidth;
            // The text pass gets a box height three less than the stored menu height, while the
            // frame and border calls get the full height.
            int menuBoxHeight = PacedTimerBase.menuHeight * -925716517 - 3;
            // The header is a fixed 20 pixels, and every row is placed below it.
            int headerHeight = 20;
            // Both resources are fetched again from sceneCache whenever either one is null.
            if(CacheIndexLoader.sharedBuffer == null || null == SessionState.pendingLoad) {
                CacheIndexLoader.sharedBuffer = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, ResourceSlotTask.cachedCount * 1511138243, true, true, (byte) -40);
                SessionState.pendingLoad = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, ResourceSlotTask.cachedCount * 1511138243, -1041482092);
                // Once both resources have just been loaded, the menu is repositioned instead of drawn this time.
                if(null != CacheIndexLoader.sharedBuffer && null != SessionState.pendingLoad) {
                    ClientStateManager.resetClientState(1416074307);
                    // Example: menuX 100 and width 80 give 140. On a canvas 200 wide, 140 + 80 is
                    // more than 200, so x becomes 120; a negative result is raised to 0.
                    int centeredX = menuX + menuWidth / 2;
                    if(centeredX + menuWidth > client.canvasWidth * 216063829) {
                        centeredX = 216063829 * client.canvasWidth - menuWidth;
                    }

                    if(centeredX < 0) {
                        centeredX = 0;
                    }

                    SpriteOverlay.positionTooltip(centeredX, DateFormats.pendingCount * 636209721, 519068078);
                    return;
                }
            }

            TextRenderer font;
            // Uses BuildType.fallbackFont until both loaded resources are present.
            if(null != CacheIndexLoader.sharedBuffer && SessionState.pendingLoad != null) {
                font = CacheIndexLoader.sharedBuffer;
            } else {
                font = BuildType.fallbackFont;
            }

            FontMetrics2 metrics = Mode3.resolveCurrent(-1353143875);
            WidgetConstants.drawProgressBar(canvas, Container2.menuX * -519239969, DateFormats.pendingCount * 636209721, EntryCategory.menuWidth * -1516711827, PacedTimerBase.menuHeight * -925716517, headerHeight, font, metrics, TextLookup.textTable.getText(RenderOptions.language, (byte) 106), -1098958097);
            // 255 minus the opacity and fade values, with a floor of 0. For example, 255 - 100 -
            // 200 gives -45, which becomes 0, and the result goes into the top byte of the fill
            // colour.
            int highlightAlpha = 255 - EventPool.opacity * -1397584139 - ActionController.fadeLevel * -93699129;
            if(highlightAlpha < 0) {
                highlightAlpha = 0;
            }

            // The mouse position is read once, so every row in this call is tested against the
            // same point.
            int mouseX = MouseInput.instance.getMouseX(-1345270552);
            int mouseY = MouseInput.instance.getMouseY((byte) 10);
            int rowY;
            QueueEntry group;
            ParamSet option;
            int row;
            if(!ActionController.altMode) {
                row = 0;

                for(option = (ParamSet) ActionController.menuList.firstEntry(1374343975); option != null; option = (ParamSet) ActionController.menuList.nextCursor(-1695902955)) {
                    // Rows are laid out from the bottom up. With optionCount 3, the first list
                    // entry (row 0) takes slot 2, the lowest, and row 2 takes slot 0 just below
                    // the header.
                    rowY = headerHeight + menuY + metrics.ascent * 1607388555 + 1 + (-1057601343 * ActionController.optionCount - 1 - row) * (ActionController.optionHeight * -736424435);
                    // A row is highlighted only when the mouse is strictly inside the menu width,
                    // between the row's top (ascent plus one above rowY) and its descent, and the
                    // option has beta set.
                    if(mouseX > -519239969 * Container2.menuX && mouseX < Container2.menuX * -519239969 + EntryCategory.menuWidth * -1516711827 && mouseY > rowY - metrics.ascent * 1607388555 - 1 && mouseY < rowY + metrics.descent * 1410002489 && option.beta) {
                        canvas.fillRect(-519239969 * Container2.menuX, rowY - 1607388555 * metrics.ascent, -1516711827 * EntryCategory.menuWidth, ActionController.optionHeight * -736424435, highlightAlpha << 24 | 1204572057 * Session.counter, 1);
                    }

                    ++row;
                }
            } else {
                row = 0;

                for(group = (QueueEntry) ActionController.altItemList.head(-135794821); null != group; group = (QueueEntry) ActionController.altItemList.nextNode((byte) 55)) {
                    // In alt mode, groups run from the top down, with row 0 just below the header.
                    rowY = metrics.ascent * 1607388555 + (headerHeight + menuY) + 1 + ActionController.optionHeight * -736424435 * row;
                    // A group is highlighted when it holds more than one entry, or when its only
                    // entry (the node before the sentinel) has beta set.
                    if(mouseX > -519239969 * Container2.menuX && mouseX < Container2.menuX * -519239969 + -1516711827 * EntryCategory.menuWidth && mouseY > rowY - metrics.ascent * 1607388555 - 1 && mouseY < 1410002489 * metrics.descent + rowY && (-2127544889 * group.pendingCount > 1 || ((ParamSet) ((CodecBase) group.entries.sentinel).previous).beta)) {
                        canvas.fillRect(-519239969 * Container2.menuX, rowY - 1607388555 * metrics.ascent, EntryCategory.menuWidth * -1516711827, ActionController.optionHeight * -736424435, highlightAlpha << 24 | 1204572057 * Session.counter, 1);
                    }

                    ++row;
                }

                // The submenu gets its own frame, highlights and border at its stored position and
                // size, with the submenu name as its title.
                if(null != ActionController.openSubMenu) {
                    WidgetConstants.drawProgressBar(canvas, ModeType.counter * 1986799509, ActionController.subMenuY * 733514491, 1845210509 * FloatBuffer.submenuWidth, client.secondaryHeight * 677160217, headerHeight, font, metrics, ActionController.openSubMenu.name, -2051747919);
                    row = 0;

                    for(option = (ParamSet) ActionController.openSubMenu.entries.head(-135794821); null != option; option = (ParamSet) ActionController.openSubMenu.entries.nextNode((byte) 27)) {
                        rowY = headerHeight + ActionController.subMenuY * 733514491 + metrics.ascent * 1607388555 + 1 + ActionController.optionHeight * -736424435 * row;
                        if(mouseX > 1986799509 * ModeType.counter && mouseX < FloatBuffer.submenuWidth * 1845210509 + 1986799509 * ModeType.counter && mouseY > rowY - metrics.ascent * 1607388555 - 1 && mouseY < rowY + metrics.descent * 1410002489 && option.beta) {
                            canvas.fillRect(1986799509 * ModeType.counter, rowY - 1607388555 * metrics.ascent, 1845210509 * FloatBuffer.submenuWidth, ActionController.optionHeight * -736424435, highlightAlpha << 24 | Session.counter * 1204572057, 1);
                        }

                        ++row;
                    }

                    Cell.drawBorderSprites(canvas, 1986799509 * ModeType.counter, ActionController.subMenuY * 733514491, FloatBuffer.submenuWidth * 1845210509, 677160217 * client.secondaryHeight, headerHeight, (byte) 14);
                }
            }

            // The main border is drawn after all highlights, so it covers their edges.
            Cell.drawBorderSprites(canvas, -519239969 * Container2.menuX, DateFormats.pendingCount * 636209721, EntryCategory.menuWidth * -1516711827, -925716517 * PacedTimerBase.menuHeight, headerHeight, (byte) 14);
            if(!ActionController.altMode) {
                row = 0;

                for(option = (ParamSet) ActionController.menuList.firstEntry(-2073978650); null != option; option = (ParamSet) ActionController.menuList.nextCursor(-1887228651)) {
                    rowY = menuY + headerHeight + metrics.ascent * 1607388555 + 1 + (-1057601343 * ActionController.optionCount - 1 - row) * (ActionController.optionHeight * -736424435);
                    // Both text colours are ORed with -16777216, which sets every alpha bit, so
                    // they are drawn fully opaque.
                    ClientUtils.drawTextLine(mouseX, mouseY, menuX, menuY, menuWidth, menuBoxHeight, rowY, option, font, metrics, FlaggedNode.nextId * 2078450993 | -16777216, DecoderRegistry.pendingCount * -1111260143 | -16777216, -1034315736);
                    ++row;
                }
            } else {
                row = 0;

                for(group = (QueueEntry) ActionController.altItemList.head(-135794821); null != group; group = (QueueEntry) ActionController.altItemList.nextNode((byte) -62)) {
                    rowY = metrics.ascent * 1607388555 + (headerHeight + DateFormats.pendingCount * 636209721) + 1 + ActionController.optionHeight * -736424435 * row;
                    // A group with one entry is drawn as a plain option, and larger groups go to
                    // drawClipped as a whole.
                    if(group.pendingCount * -2127544889 == 1) {
                        ClientUtils.drawTextLine(mouseX, mouseY, -519239969 * Container2.menuX, 636209721 * DateFormats.pendingCount, -1516711827 * EntryCategory.menuWidth, -925716517 * PacedTimerBase.menuHeight, rowY, (ParamSet) ((CodecBase) group.entries.sentinel).previous, font, metrics, FlaggedNode.nextId * 2078450993 | -16777216, DecoderRegistry.pendingCount * -1111260143 | -16777216, 3591506);
                    } else {
                        EntryDefinition.drawClipped(mouseX, mouseY, -519239969 * Container2.menuX, 636209721 * DateFormats.pendingCount, -1516711827 * EntryCategory.menuWidth, -925716517 * PacedTimerBase.menuHeight, rowY, group, font, metrics, 2078450993 * FlaggedNode.nextId | -16777216, -1111260143 * DecoderRegistry.pendingCount | -16777216, (byte) 109);
                    }

                    ++row;
                }

                if(null != ActionController.openSubMenu) {
                    row = 0;

                    // Submenu text rows use the same top-down spacing as the highlight pass, so
                    // the text lines up with its highlights.
                    for(option = (ParamSet) ActionController.openSubMenu.entries.head(-135794821); null != option; option = (ParamSet) ActionController.openSubMenu.entries.nextNode((byte) -13)) {
                        rowY = ActionController.subMenuY * 733514491 + headerHeight + metrics.ascent * 1607388555 + 1 + ActionController.optionHeight * -736424435 * row;
                        ClientUtils.drawTextLine(mouseX, mouseY, ModeType.counter * 1986799509, 733514491 * ActionController.subMenuY, 1845210509 * FloatBuffer.submenuWidth, client.secondaryHeight * 677160217, rowY, option, font, metrics, 2078450993 * FlaggedNode.nextId | -16777216, -1111260143 * DecoderRegistry.pendingCount | -16777216, 7397079);
                        ++row;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.bj(" + ')');
        }
    }

    // Quicksort of the names, moving each short key along with its name.
    static void sortByKey(String[] names, short[] keys, int low, int high, int unused) {
        try {
            // Bounds are inclusive, so pass 0 and length - 1 to sort whole arrays. A range of one
            // element, or one where low is greater than high, returns at once.
            if(low < high) {
                int mid = (low + high) / 2;
                int store = low;
                // The middle element is the pivot. It waits at high during partitioning and is
                // moved to store at the end.
                String pivot = names[mid];
                names[mid] = names[high];
                names[high] = pivot;
                short pivotKey = keys[mid];
                keys[mid] = keys[high];
                keys[high] = pivotKey;

                for(int i = low; i < high; ++i) {
                    // An element moves left of store when it sorts before the pivot. The (i & 1)
                    // bound lets equal names move only at odd i, which splits ties between the two
                    // sides. A null pivot moves every element left, and a null name with a
                    // non-null pivot stays right.
                    if(pivot == null || names[i] != null && names[i].compareTo(pivot) < (i & 1)) {
                        String swap = names[i];
                        names[i] = names[store];
                        names[store] = swap;
                        short swapKey = keys[i];
                        keys[i] = keys[store];
                        keys[store++] = swapKey;
                    }
                }

                // Example: for [c, a, b], a is the pivot and is moved to the end, giving [c, b,
                // a]. Neither c nor b moves, store stays 0, and the final swaps give [a, b, c]
                // before recursing on (0, -1) and (1, 2).
                names[high] = names[store];
                names[store] = pivot;
                keys[high] = keys[store];
                keys[store] = pivotKey;
                sortByKey(names, keys, low, store - 1, 999649259);
                sortByKey(names, keys, 1 + store, high, 999649259);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qk.s(" + ')');
        }
    }
}
