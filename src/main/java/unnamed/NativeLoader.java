/*
 * Runs a staged startup load of native libraries and cache-backed resources and reports it as a
 * percentage, and also holds several static handlers that take arguments from a ScriptState stack.
 * pollLoadProgress and pollLoadProgressRetry return after each step, so callers poll them: the
 * first stage waits for jaclib, the second gives every InterfaceSlot an owner and records a
 * baseline, and each call then sums weighted per-slot progress. loadStage, totalWeight and
 * scene_effect are shared by both poll methods and both reset methods. The handlers rethrow any
 * RuntimeException through ErrorWrapper.wrap with a fixed tag.
 */
package unnamed;

import jaclib.ping.Ping;

public class NativeLoader {
    /**
     * Read only as loadStage * 492470329 compared with 0 or 1; the value 0, written here and by
     * both reset methods, always selects the first stage.
     */
    static int loadStage = 0;
    /**
     * Baseline of weighted progress done when the second stage ran, stored as baseLoaded *
     * -1066423609 and read back multiplied by 1772222199; it is 0 after a reset.
     */
    static int totalWeight;
    /**
     * Slots summed on each poll, filled in the second stage and set to null once none reports
     * below 100.
     */
    static InterfaceSlot[] scene_effect;
    static long storedValue;

    /**
     * Always throws java.lang.Error, which the RuntimeException catch does not take, so no
     * instance can be created.
     */
    NativeLoader() throws Throwable {
        try {
            throw new java.lang.Error();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "mg.<init>(" + ')');
        }
    }

    /**
     * Restarts at the first stage on the next poll; scene_effect stays until the second stage
     * replaces it. resetLoadStateCopy does the same.
     */
    public static void resetLoadState() {
        loadStage = 0;
        totalWeight = 0;
    }

    /**
     * Returns 1 while jaclib's progress is not 100, 100 once scene_effect is null, and otherwise
     * the share of weight loaded since the baseline, held at 99 until every slot is done.
     */
    public static int pollLoadProgress() {
        if (0 == loadStage * 492470329) {
            // A new jaclib CacheSlotF goes to the primary slot on each call made in this stage,
            // and any progress other than 100 ends the call there.
            InterfaceSlot.primary.setOwnerChecked(new CacheSlotF("jaclib"), (byte) 103);
            int progress = InterfaceSlot.primary.getOwner((byte) 30).indexOf((short) -10425);
            if ((progress) != 100) {
                return 1;
            }
            // The startup calls run only if jaclib did not fail and ResourceArchive is not ready;
            // a LoadException is reported with its message and scaled code, and any other
            // Throwable is dropped, so the stage advances either way.
            if (!((CacheSlotF) InterfaceSlot.primary.getOwner((byte) -34)).isFailed(309788885) && !ResourceArchive.isReady((byte) 7)) {
                try {
                    PathStep.clientRef.beginLoad(1678172275);
                    ArchiveCache2.openPopup(1538667773);
                    Ping.init();
                } catch (LoadException ex) {
                    WidgetMatcher.reportError(ErrorContext.DEFAULT, ex.message, -469702291 * ex.errorCode, ex.getCause(), (short)-27543);
                } catch (Throwable ignored) {
                }
            }

            // An odd value times the odd factor is odd, never 0, so this stage and its startup
            // calls run at most once per reset.
            loadStage = 948006409;
        }
        if (loadStage * 492470329 == 1) {
            scene_effect = InterfaceSlot.getValues((byte) 7);
            InterfaceSlot.defaultSlot.setOwnerChecked(new SpriteLoader(EffectManager.archiveStore), (byte) 103);
            InterfaceSlot.secondary.setOwnerChecked(new CacheSlotF("jaggl"), (byte) 103);
            CacheSlotF cacheSlotF1 = new CacheSlotF("jagdx");
            // startsWith is case-sensitive, so jagdx is marked failed for any OS name not
            // beginning with lowercase "win".
            if (!SystemInfo.osName.startsWith("win")) {
                cacheSlotF1.markFailed(-2049331889);
            }
            InterfaceSlot.octodecimal.setOwnerChecked(cacheSlotF1, (byte) 103);
            InterfaceSlot.quaternary.setOwnerChecked(new CacheSlotF("sw3d"), (byte) 103);
            InterfaceSlot.quinary.setOwnerChecked(new CacheSlotF("hw3d"), (byte) 103);
            CacheSlotF cacheSlotF2 = new CacheSlotF("jagtheora");
            // jagtheora is marked failed on every platform before the senary slot gets it.
            cacheSlotF2.markFailed(-2049331889);
            InterfaceSlot.senary.setOwnerChecked(cacheSlotF2, (byte) 103);
            InterfaceSlot.septenary.setOwnerChecked(new SpriteLoader(Variant.spriteCache), (byte) 103);
            InterfaceSlot.vigesimalFourth.setOwnerChecked(new SpriteLoader(client.mainCache), (byte) 103);
            InterfaceSlot.octonary.setOwnerChecked(new SpriteLoader(ViewportWidget.stream), (byte) 103);
            InterfaceSlot.vigesimalFifth.setOwnerChecked(new SpriteLoader(BufferedRandomAccess.sharedStream), (byte) 103);
            InterfaceSlot.nonary.setOwnerChecked(new SpriteLoader(SceneLayer.archive), (byte) 103);
            InterfaceSlot.denary.setOwnerChecked(new SpriteLoader(ModelStore.sharedStore), (byte) 103);
            InterfaceSlot.undecimal.setOwnerChecked(new SpriteLoader(Dispatcher.archive), (byte) 103);
            InterfaceSlot.duodecimal.setOwnerChecked(new SpriteLoader(ScriptOps5.menuState), (byte) 103);
            InterfaceSlot.tredecimal.setOwnerChecked(new SpriteLoader(Session.cacheHandle), (byte) 103);
            InterfaceSlot.quattuordecimal.setOwnerChecked(new SpriteLoader(ChatWriter.defaultTable), (byte) 103);
            InterfaceSlot.quindecimal.setOwnerChecked(new SpriteLoader(FlagHolder.sharedStore), (byte) 103);
            InterfaceSlot.tertiary.setOwnerChecked(new SpriteLoader(ScriptOps10.loader), (byte) 103);
            InterfaceSlot.septendecimal.setOwnerChecked(new SpriteLoader(LocDefinition.archive), (byte) 103);
            InterfaceSlot.vigesimalThird.setOwnerChecked(new SpriteLoader(ColorBatch.sharedCache), (byte) 103);
            InterfaceSlot.novendecimal.setOwnerChecked(new AppletLoader(SoundFactory.sharedCache, "huffman"), (byte) 103);
            InterfaceSlot.vigesimal.setOwnerChecked(new SpriteLoader(Mode2.handler), (byte) 103);
            InterfaceSlot.sexdecimal.setOwnerChecked(new SpriteLoader(ResourceSlotTask.cachedFont), (byte) 103);
            InterfaceSlot.vigesimalSecond.setOwnerChecked(new SpriteLoader(Menu.connectionManager), (byte) 103);
            InterfaceSlot.vigesimalFirst.setOwnerChecked(new DetailsLoader(ResourceIdsPk.store, "details"), (byte) 103);
            // A slot with no owner aborts with a plain RuntimeException before loadStage changes,
            // so the next poll repeats this whole stage.
            for (int i = 0; i < scene_effect.length; i++) {
                if (scene_effect[i].getOwner((byte) -67) == null) {
                    throw new RuntimeException();
                }
            }

            // weight already loaded before this stage, subtracted from later progress
            int baseLoaded = 0;
            InterfaceSlot[] slots;
            int count = (slots = scene_effect).length;

            for (int index = 0; index < count; ++index) {
                InterfaceSlot slot = slots[index];
                // Weight times percent done, truncated per slot: weight 30 at 50 adds 15, weight 3
                // at 50 adds only 1.
                baseLoaded += (slot.getIndex(-1262939491)) * (slot.getOwner((byte) -26)).indexOf((short) -10663) / 100;
            }

            totalWeight = -1066423609 * baseLoaded;
            // Twice the earlier stage value, so its product with the factor is twice an odd
            // number, neither 0 nor 1, and neither stage block runs again until a reset.
            loadStage = 1896012818;
        }
        if (scene_effect == null) {
            return 100;
        }
        int loaded = 0;
        int total = 0;
        int complete = 1;
        InterfaceSlot[] slots;
        for (int index = 0; index < (slots = scene_effect).length; ++index) {
            InterfaceSlot slot = slots[index];
            int weight = slot.getIndex(-1133199106);
            int progress = (slot.getOwner((byte) 58)).indexOf((short) -17949);
            if (progress < 100) {
                complete = 0;
            }

            total += weight;
            // Uses the same truncating sum as the baseline, over the same slots, so the two can be
            // subtracted.
            loaded += weight * progress / 100;
        }

        if (complete != 0) {
            // endLoad is attempted on the one poll that sees all slots done, and only if the
            // senary owner reports not failed; its LoadException is ignored.
            if (!((CacheSlotF) InterfaceSlot.senary.getOwner((byte) 44)).isFailed(309788885)) {
                try {
                    PathStep.clientRef.endLoad(-586186387);
                } catch (LoadException ignored) {
                }
            }

            scene_effect = null;
        }

        // Example: a read-back baseline of 20, total 120 and loaded 70 give (70 - 20) * 100 / (120
        // - 20) = 50.
        int loadedDelta = loaded - 1772222199 * totalWeight;
        int totalDelta = total - totalWeight * 1772222199;
        // A non-positive totalDelta, as when everything was loaded by the baseline, yields 100
        // instead of dividing by zero.
        int percent = totalDelta > 0 ? 100 * loadedDelta / totalDelta : 100;
        // A weight-0 slot at 40 percent adds nothing to either sum, so the percentage can reach
        // 100 while complete is still 0; this cap holds it at 99.
        if (0 == complete && percent > 99) {
            percent = 99;
        }
        return percent;
    }

    /**
     * Same stages and arithmetic as pollLoadProgress with different constant arguments; it uses
     * the same statics, so calls to either method advance one load.
     */
    public static int pollLoadProgressRetry() {
        if (0 == loadStage * 492470329) {
            InterfaceSlot.primary.setOwnerChecked(new CacheSlotF("jaclib"), (byte) 103);
            int progress = InterfaceSlot.primary.getOwner((byte) -7).indexOf((short) -24072);
            if ((progress) != 100) {
                return 1;
            }
            if (!((CacheSlotF) InterfaceSlot.primary.getOwner((byte) -73)).isFailed(309788885) && !ResourceArchive.isReady((byte) -112)) {
                try {
                    PathStep.clientRef.beginLoad(1136302043);
                    ArchiveCache2.openPopup(918139692);
                    Ping.init();
                } catch (LoadException ex) {
                    WidgetMatcher.reportError(ErrorContext.DEFAULT, ex.message, -469702291 * ex.errorCode, ex.getCause(), (short)-31238);
                } catch (Throwable ignored) {
                }
            }

            loadStage = 948006409;
        }
        if (loadStage * 492470329 == 1) {
            scene_effect = InterfaceSlot.getValues((byte) 7);
            InterfaceSlot.defaultSlot.setOwnerChecked(new SpriteLoader(EffectManager.archiveStore), (byte) 103);
            InterfaceSlot.secondary.setOwnerChecked(new CacheSlotF("jaggl"), (byte) 103);
            CacheSlotF cacheSlotF1 = new CacheSlotF("jagdx");
            if (!SystemInfo.osName.startsWith("win")) {
                cacheSlotF1.markFailed(-2049331889);
            }
            InterfaceSlot.octodecimal.setOwnerChecked(cacheSlotF1, (byte) 103);
            InterfaceSlot.quaternary.setOwnerChecked(new CacheSlotF("sw3d"), (byte) 103);
            InterfaceSlot.quinary.setOwnerChecked(new CacheSlotF("hw3d"), (byte) 103);
            CacheSlotF cacheSlotF2 = new CacheSlotF("jagtheora");
            cacheSlotF2.markFailed(-2049331889);
            InterfaceSlot.senary.setOwnerChecked(cacheSlotF2, (byte) 103);
            InterfaceSlot.septenary.setOwnerChecked(new SpriteLoader(Variant.spriteCache), (byte) 103);
            InterfaceSlot.vigesimalFourth.setOwnerChecked(new SpriteLoader(client.mainCache), (byte) 103);
            InterfaceSlot.octonary.setOwnerChecked(new SpriteLoader(ViewportWidget.stream), (byte) 103);
            InterfaceSlot.vigesimalFifth.setOwnerChecked(new SpriteLoader(BufferedRandomAccess.sharedStream), (byte) 103);
            InterfaceSlot.nonary.setOwnerChecked(new SpriteLoader(SceneLayer.archive), (byte) 103);
            InterfaceSlot.denary.setOwnerChecked(new SpriteLoader(ModelStore.sharedStore), (byte) 103);
            InterfaceSlot.undecimal.setOwnerChecked(new SpriteLoader(Dispatcher.archive), (byte) 103);
            InterfaceSlot.duodecimal.setOwnerChecked(new SpriteLoader(ScriptOps5.menuState), (byte) 103);
            InterfaceSlot.tredecimal.setOwnerChecked(new SpriteLoader(Session.cacheHandle), (byte) 103);
            InterfaceSlot.quattuordecimal.setOwnerChecked(new SpriteLoader(ChatWriter.defaultTable), (byte) 103);
            InterfaceSlot.quindecimal.setOwnerChecked(new SpriteLoader(FlagHolder.sharedStore), (byte) 103);
            InterfaceSlot.tertiary.setOwnerChecked(new SpriteLoader(ScriptOps10.loader), (byte) 103);
            InterfaceSlot.septendecimal.setOwnerChecked(new SpriteLoader(LocDefinition.archive), (byte) 103);
            InterfaceSlot.vigesimalThird.setOwnerChecked(new SpriteLoader(ColorBatch.sharedCache), (byte) 103);
            InterfaceSlot.novendecimal.setOwnerChecked(new AppletLoader(SoundFactory.sharedCache, "huffman"), (byte) 103);
            InterfaceSlot.vigesimal.setOwnerChecked(new SpriteLoader(Mode2.handler), (byte) 103);
            InterfaceSlot.sexdecimal.setOwnerChecked(new SpriteLoader(ResourceSlotTask.cachedFont), (byte) 103);
            InterfaceSlot.vigesimalSecond.setOwnerChecked(new SpriteLoader(Menu.connectionManager), (byte) 103);
            InterfaceSlot.vigesimalFirst.setOwnerChecked(new DetailsLoader(ResourceIdsPk.store, "details"), (byte) 103);
            for (int i = 0; i < scene_effect.length; i++) {
                if (scene_effect[i].getOwner((byte) -91) == null) {
                    throw new RuntimeException();
                }
            }

            // weight already loaded before this stage, subtracted from later progress
            int baseLoaded = 0;
            InterfaceSlot[] slots;
            int count = (slots = scene_effect).length;

            for (int index = 0; index < count; ++index) {
                InterfaceSlot slot = slots[index];
                baseLoaded += (slot.getIndex(-773033540)) * (slot.getOwner((byte) 47)).indexOf((short) -9093) / 100;
            }

            totalWeight = -1066423609 * baseLoaded;
            loadStage = 1896012818;
        }
        if (scene_effect == null) {
            return 100;
        }
        int loaded = 0;
        int total = 0;
        int complete = 1;
        InterfaceSlot[] slots;
        for (int index = 0; index < (slots = scene_effect).length; ++index) {
            InterfaceSlot slot = slots[index];
            int weight = slot.getIndex(-1374643234);
            int progress = (slot.getOwner((byte) 75)).indexOf((short) -32277);
            if (progress < 100) {
                complete = 0;
            }

            total += weight;
            loaded += weight * progress / 100;
        }

        if (complete != 0) {
            if (!((CacheSlotF) InterfaceSlot.senary.getOwner((byte) -68)).isFailed(309788885)) {
                try {
                    PathStep.clientRef.endLoad(1328644434);
                } catch (LoadException ignored) {
                }
            }

            scene_effect = null;
        }

        int loadedDelta = loaded - 1772222199 * totalWeight;
        int totalDelta = total - totalWeight * 1772222199;
        int percent = totalDelta > 0 ? 100 * loadedDelta / totalDelta : 100;
        if (0 == complete && percent > 99) {
            percent = 99;
        }
        return percent;
    }

    public static void resetLoadStateCopy() {
        loadStage = 0;
        totalWeight = 0;
    }

    /**
     * Reads two ints from consecutive stack entries, stores them scaled into the child's
     * cachedValueAx and cachedValueAj, marks it for redraw and lays it out in context; an event is
     * dispatched only when componentType reads as 0.
     */
    final static void moveEntityOp(ComponentFrame child, FrameContext context, ScriptState state, byte unused) {
        try {
            // size is adjusted before either read, and both reads use the adjusted value.
            state.size -= -2090234554;
            child.cachedValueAx = state.indices[state.size * 1560878347] * -155655579;
            child.cachedValueAj = state.indices[state.size * 1560878347 + 1] * 358916469;
            FrameUpdater.markRedraw(child, (byte) -25);
            LoadingOverlay.layoutWidget(context, child, (byte) -35);
            if (0 == child.componentType * 1536759143) {
                FrameLinker.dispatchEvent(context, child, false, -1375253888);
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException, such as an out-of-range stack index, leaves wrapped with a
            // fixed tag; each handler here does the same.
            throw ErrorWrapper.wrap(ex, "mg.ch(" + ')');
        }
    }

    /**
     * The flag entry is true only when it equals 1, so 2 or -1 count as false.
     */
    final static void dispatchScriptOp(ScriptState state, byte unused) {
        try {
            state.size -= -2090234554;
            LinkState.sendWidgetToggle(state.indices[state.size * 1560878347], 1 == state.indices[1 + state.size * 1560878347], -1677122289);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "mg.zx(" + ')');
        }
    }

    /**
     * Stores 1 for any nonzero stack entry and 0 for zero under preferences.layerState, then calls
     * Menu.sendLogout.
     */
    final static void setWidgetFlagOp(ScriptState state, int handle) {
        try {
            GameState.preferences.writeValue(GameState.preferences.layerState, state.indices[(state.size -= -1045117277) * 1560878347] != 0 ? 1 : 0, -1135749705);
            Menu.sendLogout(1936482350);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "mg.anz(" + ')');
        }
    }

    /**
     * Reads a year and writes back 1 if the rules below make it a leap year, else 0.
     */
    final static void leapYearOp(ScriptState state, short handle) {
        try {
            int year = state.indices[(state.size -= -1045117277) * 1560878347];
            boolean leap = true;
            // Julian rule before 1582, Gregorian rule from then on
            if (year < 0) {
                // Negative years are shifted by one, and Java's % keeps the dividend's sign: -1
                // and -5 count as leap, -4 does not since -3 % 4 is -3.
                leap = 0 == (year + 1) % 4;
            } else if (year < 1582) {
                // Before 1582 every multiple of 4 leaps, including 0 and 1500.
                leap = year % 4 == 0;
            } else if (0 != year % 4) {
                leap = false;
            } else if (0 != year % 100) {
                leap = true;
            } else {
                // Century years leap only when divisible by 400: 1600 and 2000 do, 1700 and 1900
                // do not.
                if (0 != year % 400) {
                    leap = false;
                }

            }
            // The opposite adjustment to the one made before the read returns size to its value on
            // entry before the result is stored.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = leap ? 1 : 0;

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "mg.aqb(" + ')');
        }
    }
}
