/*
 * Two separate roles share this class. As a component, it reads a level, an origin and a target
 * from a buffer and reapplies the same world state and camera rotation on show, hide and input.
 * getLoadProgress runs a staged load of native libraries and archive slots and returns a
 * percentage. It keeps its stage, slot list and baseline weight in NativeLoader fields between
 * calls. layoutWidget sizes a frame from its found frame, or from the canvas when none is found.
 */
package unnamed;

import jaclib.ping.Ping;

public class LoadingOverlay extends Component2 {

    final int originY;
    final int level;
    final int originX;
    final int targetX;
    final int targetY;
    public static CurvePath2 pendingLoader;

    LoadingOverlay(ByteBuffer2 input) {
        super(input);
        try {
            // Five big-endian ints are read in this fixed order: originX, level, originY, targetX,
            // targetY.
            originX = input.readIntBE((byte) 104) * 1466780525;
            level = input.readIntBE((byte) 106) * -922473377;
            originY = input.readIntBE((byte) 15) * 304159483;
            targetX = input.readIntBE((byte) 87) * 1742997671;
            targetY = input.readIntBE((byte) 90) * -2097802331;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abl.<init>(" + ')');
        }
    }

    @Override
    public void onShow() {
        // All three callbacks make the same three calls: world state from origin and level with
        // 100, 100 and false, camera rotation from the target, then the cameraUpdated flag.
        ComponentLoader.setWorldState(1852929637 * originX, -106635213 * originY, 1419587487 * level, 100, 100, false, 1604136348);
        SoundParams.applyCameraRotation(-1632559337 * targetX, -657548243 * targetY, 0, (byte) -42);
        client.cameraUpdated = true;
    }

    @Override
    public void onHide() {
        ComponentLoader.setWorldState(1852929637 * originX, -106635213 * originY, 1419587487 * level, 100, 100, false, 1604136348);
        SoundParams.applyCameraRotation(-1632559337 * targetX, -657548243 * targetY, 0, (byte) -97);
        client.cameraUpdated = true;
    }

    @Override
    public void onInput(short actionCode) {
        try {
            ComponentLoader.setWorldState(1852929637 * this.originX, -106635213 * originY, 1419587487 * level, 100, 100, false, 1604136348);
            SoundParams.applyCameraRotation(-1632559337 * targetX, -657548243 * targetY, 0, (byte) -91);
            client.cameraUpdated = true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abl.s(" + ')');
        }
    }

    public static int getLoadProgress(int dummy) {
        try {
            // Stage 0: jaclib has to be complete before the remaining slots are registered.
            if (0 == NativeLoader.loadStage * 492470329) {
                // The jaclib slot is registered on each call until the stage moves on; while it
                // reports less than 100 the call returns 1.
                InterfaceSlot.primary.setOwnerChecked(new CacheSlotF("jaclib"), (byte) 103);
                if (InterfaceSlot.primary.getOwner((byte) -5).indexOf((short) -10813) != 100) {
                    return 1;
                }
                // Setup runs only if jaclib did not fail and ResourceArchive is not ready. A
                // LoadException is reported with its message and code, and any other Throwable is
                // dropped, so the stage still advances.
                if (!((CacheSlotF) InterfaceSlot.primary.getOwner((byte) -21)).isFailed(309788885) && !ResourceArchive.isReady((byte) 23)) {
                    try {
                        PathStep.clientRef.beginLoad(1664893354);
                        ArchiveCache2.openPopup(172551938);
                        Ping.init();
                    } catch (LoadException f) {
                        WidgetMatcher.reportError(ErrorContext.DEFAULT, f.message, -469702291 * f.errorCode, f.getCause(), (short) -24766);
                    } catch (Throwable t) {
                    }
                }
                // The stage moves on whatever the setup outcome was.
                NativeLoader.loadStage = 948006409;
            }
            // Stage 1: register every slot and remember the weight that is already loaded.
            if (NativeLoader.loadStage * 492470329 == 1) {
                NativeLoader.scene_effect = InterfaceSlot.getValues((byte) 7);
                InterfaceSlot.defaultSlot.setOwnerChecked(new SpriteLoader(EffectManager.archiveStore), (byte) 103);
                InterfaceSlot.secondary.setOwnerChecked(new CacheSlotF("jaggl"), (byte) 103);
                CacheSlotF jagdx = new CacheSlotF("jagdx");
                // jagdx is marked failed on any OS whose name does not start with "win"; jagtheora
                // below is always marked failed.
                if (!SystemInfo.osName.startsWith("win")) {
                    jagdx.markFailed(-2049331889);
                }
                InterfaceSlot.octodecimal.setOwnerChecked(jagdx, (byte) 103);
                InterfaceSlot.quaternary.setOwnerChecked(new CacheSlotF("sw3d"), (byte) 103);
                InterfaceSlot.quinary.setOwnerChecked(new CacheSlotF("hw3d"), (byte) 103);
                CacheSlotF jagtheora = new CacheSlotF("jagtheora");
                jagtheora.markFailed(-2049331889);
                InterfaceSlot.senary.setOwnerChecked(jagtheora, (byte) 103);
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
                // A slot left without an owner throws a RuntimeException, which the outer catch
                // wraps.
                for (int index = 0; index < NativeLoader.scene_effect.length; index++) {
                    if (NativeLoader.scene_effect[index].getOwner((byte) 81) == null) {
                        throw new RuntimeException();
                    }
                }
                // Baseline of weight already loaded at registration; a slot of weight 20 at 50
                // percent adds 10, and each slot's share is truncated.
                int costSum = 0;
                InterfaceSlot[] slots = NativeLoader.scene_effect;
                for (int index = 0; index < slots.length; index++) {
                    InterfaceSlot slot = slots[index];
                    int weight = slot.getIndex(950147102);
                    costSum += slot.getOwner((byte) -5).indexOf((short) 4320) * weight / 100;
                }
                NativeLoader.totalWeight = -1066423609 * costSum;
                NativeLoader.loadStage = 1896012818;
            }
            // A null list means an earlier call saw every slot finish, so later calls return 100
            // at once.
            if (NativeLoader.scene_effect == null) {
                return 100;
            }
            int totalWeight = 0;
            int loadedCost = 0;
            // Set to 0 by any slot below 100 percent.
            int allFinished = 1;
            InterfaceSlot[] slots = NativeLoader.scene_effect;
            for (int index = 0; index < slots.length; index++) {
                InterfaceSlot slot = slots[index];
                int weight = slot.getIndex(-223689236);
                int percent = slot.getOwner((byte) 16).indexOf((short) -11685);
                if (percent < 100) {
                    allFinished = 0;
                }
                totalWeight += weight;
                loadedCost += weight * percent / 100;
            }
            if (allFinished != 0) {
                // endLoad runs only if the jagtheora slot is not marked failed; a LoadException
                // from it is ignored.
                if (!((CacheSlotF) InterfaceSlot.senary.getOwner((byte) 57)).isFailed(309788885)) {
                    try {
                        PathStep.clientRef.endLoad(-1193287288);
                    } catch (LoadException f) {
                    }
                }
                // Clearing the list ends loading for later calls, which then take the early 100
                // return.
                NativeLoader.scene_effect = null;
            }
            // Progress only counts the weight loaded after the slots were registered.
            int progressNumerator = loadedCost - 1772222199 * NativeLoader.totalWeight;
            int progressDenominator = totalWeight - NativeLoader.totalWeight * 1772222199;
            // With total weight 200, baseline 40 and 120 loaded, progress is (120 - 40) * 100 /
            // (200 - 40) = 50; with no weight beyond the baseline it is 100.
            int progress = progressDenominator > 0 ? 100 * progressNumerator / progressDenominator : 100;
            // Capped at 99 until every slot is finished, so 100 is reported only when loading
            // completes or no progress remains to measure.
            if (allFinished == 0 && progress > 99) {
                progress = 99;
            }
            return progress;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abl.p(" + ')');
        }
    }

    public static void layoutWidget(FrameContext context, ComponentFrame frame, byte dummy) {
        try {
            // Without a found frame the canvas size is used; otherwise the found frame's width and
            // height are used.
            ComponentFrame node = DefinitionLoader5.findFrame(context, frame, 1094782691);
            int width;
            int height;
            if (null == node) {
                width = client.canvasWidth * 216063829;
                height = client.canvasHeight * -1922271379;
            } else {
                width = 1863491553 * node.animationFrameAo;
                height = node.animationFrameAa * 430671529;
            }
            // Movement is adjusted with the chosen size before the layout is updated with the same
            // size.
            PendingRequest.adjustMovement(frame, width, height, false, (byte) 1);
            EntityList.updateLayout(frame, width, height, 2116026302);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abl.lu(" + ')');
        }
    }
}
