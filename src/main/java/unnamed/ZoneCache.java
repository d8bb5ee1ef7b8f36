/*
 * Decodes each file of group 0 from a ComponentEnv into a MenuState array, reading fields in a
 * fixed order, and offers plain index lookups on that array. Each record holds a type byte, two
 * flag words whose bits say which optional fields follow, packed mode nibbles, enum ids and an
 * optional extended block. Many fields are read only to move the buffer forward. The static
 * helpers write a sequence of ints (mostly archive index CRCs), run script stack ops, reset map
 * marker fields and start a daemon background thread.
 */
package unnamed;

public class ZoneCache {
    /**
     * Indexed by file id; a slot is null when its file had no data or its decoding threw.
     */
    MenuState[] entries;
    /**
     * Stored scaled: the constructor multiplies the group size by -1115842187, and each use
     * multiplies it back by 2106699485, so the array length and loop bound agree.
     */
    int count;
    public static int sharedValue;
    /**
     * The menu background colour (RGB) that the layout settings op sets; the menu painters put the
     * fade alpha in its top byte. Stored encoded: read * 1768177757, written * 753767413.
     */
    static int instanceCounter;

    /**
     * Has no bounds check: an index outside 0 to length-1 throws ArrayIndexOutOfBoundsException,
     * and a valid index can still return null.
     */
    public MenuState getLoc(int index) {
        return this.entries[index];
    }

    /**
     * Same lookup as getLoc, except an out-of-range exception is rethrown through ErrorWrapper.
     */
    public MenuState getLocAt(int index, int guard) {
        try {
            return this.entries[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.p(" + ')');
        }
    }

    // Decodes every file of group 0 into an entry; files that are missing or fail to decode stay null.
    public ZoneCache(ComponentEnv reader) {
        try {
            this.count = reader.getGroupSize(0, -2102964340) * -1115842187;
            this.entries = new MenuState[2106699485 * this.count];

            for (int index = 0; index < 2106699485 * this.count; ++index) {
                ByteBuffer2 buffer = new ByteBuffer2(
                        reader.getFile(0, index, -2075307514));
                // A missing file yields a buffer whose data is null, and that slot is set to null
                // before any read.
                if (buffer.data == null) {
                    this.entries[index] = null;
                } else {
                    // An Exception thrown while decoding one file, including a ClassCastException
                    // from the RenderMode cast, nulls only that slot, and the loop moves on to the
                    // next file.
                    try {
                        MenuState entry = new MenuState();
                        // Types 0 to 4 each map to a fixed encoded itemCount; any other type
                        // leaves itemCount at MenuState's default.
                        int type = buffer.readUnsignedByte((byte) 89);
                        if (type == 0) {
                            entry.itemCount = -920735424;
                        } else if (type == 1) {
                            entry.itemCount = -1841470848;
                        } else if (type == 2) {
                            entry.itemCount = 612025600;
                        } else if (type == 3) {
                            entry.itemCount = 1224051200;
                        } else if (4 == type) {
                            entry.itemCount = -1846864896;
                        }

                        // Each set bit of this word means an optional field follows. The bits are
                        // tested in the order below, so the tests must keep this order for the
                        // buffer position to stay aligned with the data.
                        int flags = buffer.readIntBE((byte) -10);
                        if (0 != (flags & 1)) {
                            // Bit 1 carries a short, stored into seed times -1539495365, then a
                            // byte that is read and dropped.
                            entry.seed = buffer
                                    .readUnsignedShort((byte) 13) * -1539495365;
                            buffer.readUnsignedByte((byte) 31);
                        }

                        // Bit 4096 is tested second even though it is the highest bit; it brings
                        // six pairs of a short into slots and a byte into rawData.
                        if ((flags & 4096) != 0) {
                            entry.slots = new int[6];
                            entry.rawData = new byte[6];

                            for (int slot = 0; slot < 6; ++slot) {
                                entry.slots[slot] = buffer
                                        .readUnsignedShort((byte) 64);
                                int raw = buffer.readUnsignedByte((byte) -97);
                                entry.rawData[slot] = (byte) raw;
                            }
                        }

                        // Bits 2 to 2048, except 8, each cover a short and a byte that are read
                        // and dropped, while bit 8 covers only a short. Skipping one of these
                        // reads would shift every later field.
                        if ((flags & 2) != 0) {
                            buffer.readUnsignedShort((byte) 99);
                            buffer.readUnsignedByte((byte) -45);
                        }

                        if ((flags & 4) != 0) {
                            buffer.readUnsignedShort((byte) 35);
                            buffer.readUnsignedByte((byte) 83);
                        }

                        if (0 != (flags & 8)) {
                            buffer.readUnsignedShort((byte) 99);
                        }

                        if ((flags & 16) != 0) {
                            buffer.readUnsignedShort((byte) 79);
                            buffer.readUnsignedByte((byte) 41);
                        }

                        if (0 != (flags & 32)) {
                            buffer.readUnsignedShort((byte) 38);
                            buffer.readUnsignedByte((byte) -20);
                        }

                        if ((flags & 64) != 0) {
                            buffer.readUnsignedShort((byte) 21);
                            buffer.readUnsignedByte((byte) -53);
                        }

                        if ((flags & 128) != 0) {
                            buffer.readUnsignedShort((byte) 20);
                            buffer.readUnsignedByte((byte) -7);
                        }

                        if ((flags & 256) != 0) {
                            buffer.readUnsignedShort((byte) 75);
                            buffer.readUnsignedByte((byte) 119);
                        }

                        if (0 != (flags & 512)) {
                            buffer.readUnsignedShort((byte) 40);
                            buffer.readUnsignedByte((byte) 36);
                        }

                        if ((flags & 1024) != 0) {
                            buffer.readUnsignedShort((byte) 119);
                            buffer.readUnsignedByte((byte) 33);
                        }

                        if (0 != (flags & 2048)) {
                            buffer.readUnsignedShort((byte) 65);
                            buffer.readUnsignedByte((byte) -54);
                        }

                        // One byte packs two 4-bit modes, the low nibble into modeC and the high
                        // nibble into modeD. Example: 0x3A gives modeC 10 and modeD 3.
                        int modes = buffer.readUnsignedByte((byte) 29);
                        entry.modeC = (byte) (modes & 15);
                        entry.modeD = (byte) (modes >> 4 & 15);
                        // Second flag word: bit 16 covers two floats and bits 32 to 512 one int
                        // each, all discarded. No lower bits are tested here.
                        int extraFlags = buffer.readIntBE((byte) 40);
                        if (0 != (extraFlags & 16)) {
                            buffer.readFloat((byte) 1);
                            buffer.readFloat((byte) 1);
                        }

                        if ((extraFlags & 32) != 0) {
                            buffer.readIntBE((byte) 27);
                        }

                        if ((extraFlags & 64) != 0) {
                            buffer.readIntBE((byte) -14);
                        }

                        if (0 != (extraFlags & 128)) {
                            buffer.readIntBE((byte) -10);
                        }

                        if (0 != (extraFlags & 256)) {
                            buffer.readIntBE((byte) 35);
                        }

                        if ((extraFlags & 512) != 0) {
                            buffer.readIntBE((byte) 68);
                        }

                        int lockedFlag = buffer.readUnsignedByte((byte) 20);
                        // Only a byte of exactly 1 sets locked.
                        entry.locked = lockedFlag == 1;
                        // These first two lookups only consume their id bytes; their results are
                        // not kept.
                        ModelCache.findById(ValueDescriptor.allKinds((byte) 12),
                                buffer.readUnsignedByte((byte) -3), (byte) 121);
                        ModelCache.findById(CameraController.getModes(-1081468822),
                                buffer.readUnsignedByte((byte) -46), (byte) 109);
                        // The third id resolves to a RenderMode. Only MEDIUM is followed by an
                        // extra indexA byte, so the rest of the layout depends on this result. A
                        // null result simply fails the MEDIUM test.
                        entry.owner = (RenderMode) ModelCache
                                .findById(
                                        InfoOverlay.getModes(72355718),
                                        buffer.readUnsignedByte((byte) 50),
                                        (byte) 108);
                        if (entry.owner == RenderMode.MEDIUM) {
                            entry.indexA = (byte) buffer
                                    .readUnsignedByte((byte) 77);
                        }

                        // Bits 1 and 2 fill modeA and modeB, and bits 4 and 8 each skip one byte,
                        // in that order.
                        int optionFlags = buffer.readUnsignedByte((byte) -16);
                        if ((optionFlags & 1) != 0) {
                            entry.modeA = (byte) buffer
                                    .readUnsignedByte((byte) 44);
                        }

                        if ((optionFlags & 2) != 0) {
                            entry.modeB = (byte) buffer
                                    .readUnsignedByte((byte) 1);
                        }

                        if ((optionFlags & 4) != 0) {
                            buffer.readUnsignedByte((byte) 33);
                        }

                        if ((optionFlags & 8) != 0) {
                            buffer.readUnsignedByte((byte) 12);
                        }

                        // Only a value of exactly 1 reads the extended block. Inside it, one byte
                        // after modeE is read and dropped, and flagQ and visible are true only for
                        // 1.
                        int extended = buffer.readUnsignedByte((byte) 20);
                        if (extended == 1) {
                            entry.modeF = (byte) buffer
                                    .readUnsignedByte((byte) 41);
                            entry.modeG = (byte) buffer
                                    .readUnsignedByte((byte) 31);
                            entry.index = buffer
                                    .readIntBE((byte) 94) * -622157649;
                            entry.modeE = (byte) buffer
                                    .readUnsignedByte((byte) -28);
                            buffer.readUnsignedByte((byte) 7);
                            entry.modeByte = (byte) buffer
                                    .readUnsignedByte((byte) -63);
                            entry.flagQ = buffer
                                    .readUnsignedByte((byte) 7) == 1;
                            entry.visible = buffer
                                    .readUnsignedByte((byte) -3) == 1;
                            entry.modeH = (byte) buffer
                                    .readUnsignedByte((byte) 58);
                            entry.modeI = (byte) buffer
                                    .readUnsignedByte((byte) 17);
                            entry.shortValue = (short) buffer
                                    .readUnsignedShort((byte) 37);
                        }

                        // The entry is stored only after every read succeeds, so a partly decoded
                        // entry never reaches the array.
                        this.entries[index] = entry;
                    } catch (Exception e) {
                        this.entries[index] = null;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.<init>(" + ')');
        }
    }

    /**
     * Same unchecked lookup as getLoc.
     */
    public MenuState lookupLoc(int index) {
        return this.entries[index];
    }

    /**
     * Same unchecked lookup as getLoc.
     */
    public MenuState fetchLoc(int index) {
        return this.entries[index];
    }

    /**
     * Writes 34 big-endian ints in a fixed order, or 36 when ScriptInstructions.enabled is false,
     * since two of them are gated on that flag. Most values are archive index CRCs; two come from
     * getCachedValue and getCurrentX, and two are literal zeros near the end. Reordering or
     * dropping a write shifts every later position.
     */
    static void writeConfigPackets(ByteStream buffer, int guard) {
        try {
            buffer.writeIntBE(ResourceCache2.config.getIndexCrc(691514644), (byte) -99);
            buffer.writeIntBE(Packet.LOG.getIndexCrc(266281058), (byte) -92);
            buffer.writeIntBE(ViewportWidget.stream.getIndexCrc(748241859), (byte) -9);
            buffer.writeIntBE(Mode2.handler.getIndexCrc(-838522628), (byte) -109);
            buffer.writeIntBE(ObjectGroup.componentEnv.getIndexCrc(1581949540), (byte) -76);
            buffer.writeIntBE(Callback2.fontSet.getIndexCrc(1314127559), (byte) -40);
            buffer.writeIntBE(EntityTemplate.fontManager.getIndexCrc(-45912251), (byte) -51);
            buffer.writeIntBE(Variant.textureCache.getIndexCrc(1854145441), (byte) -109);
            buffer.writeIntBE(SoundFactory.sharedCache.getIndexCrc(319589052), (byte) -65);
            buffer.writeIntBE(ResourceSlotTask.cachedFont.getIndexCrc(1115844053), (byte) -41);
            buffer.writeIntBE(Menu.connectionManager.getIndexCrc(1887833642), (byte) -1);
            if (!ScriptInstructions.enabled) {
                buffer.writeIntBE(SynthTone.sharedSource.getIndexCrc(1671267745), (byte) -53);
            }

            buffer.writeIntBE(BufferedRandomAccess.sharedStream.getIndexCrc(930360339), (byte) -119);
            buffer.writeIntBE(SceneLayer.archive.getIndexCrc(571288532), (byte) -33);
            buffer.writeIntBE(ModelStore.sharedStore.getIndexCrc(918552876), (byte) -96);
            buffer.writeIntBE(Dispatcher.archive.getIndexCrc(-1984743090), (byte) -15);
            buffer.writeIntBE(ScriptOps5.menuState.getIndexCrc(1998218860), (byte) -18);
            buffer.writeIntBE(Session.cacheHandle.getIndexCrc(1930971038), (byte) -87);
            buffer.writeIntBE(ChatWriter.defaultTable.getIndexCrc(-2004888550), (byte) -80);
            buffer.writeIntBE(ResourceIdsPk.store.getIndexCrc(-614305144), (byte) -12);
            buffer.writeIntBE(FlagHolder.sharedStore.getIndexCrc(268264926), (byte) -76);
            buffer.writeIntBE(ScriptOps10.loader.getIndexCrc(-2108906854), (byte) -8);
            buffer.writeIntBE(client.mainCache.getIndexCrc(1896353744), (byte) -36);
            buffer.writeIntBE(LocDefinition.archive.getIndexCrc(-318902083), (byte) -88);
            buffer.writeIntBE(EffectManager.archiveStore.getIndexCrc(-138931061), (byte) -48);
            buffer.writeIntBE(ColorBatch.sharedCache.getIndexCrc(-1861635390), (byte) -100);
            buffer.writeIntBE(Key.archive.getIndexCrc(1917570105), (byte) -36);
            buffer.writeIntBE(Variant.spriteCache.getIndexCrc(-858144527), (byte) -28);
            buffer.writeIntBE(ResourceLoader5
                    .getCachedValue(875052927), (byte) -39);
            buffer.writeIntBE(IdResolver.getCurrentX((byte) 127), (byte) -111);
            buffer.writeIntBE(Category.sharedLoader.getIndexCrc(-1854550873), (byte) -121);
            buffer.writeIntBE(SessionManager.archive.getIndexCrc(-1152547682), (byte) -77);
            buffer.writeIntBE(GzipDecompressor.sharedCache.getIndexCrc(-1590984109), (byte) -89);
            buffer.writeIntBE(0, (byte) -124);
            buffer.writeIntBE(0, (byte) -80);
            if (!ScriptInstructions.enabled) {
                buffer.writeIntBE(EntryCategory.configArchive.getIndexCrc(-1200529484), (byte) -49);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.ag(" + ')');
        }
    }

    static final void execLoadUrl(ComponentFrame frame, FrameContext context,
            ScriptState state, byte guard) {
        try {
            // Moves cursor down by a fixed step and reads the string at the new scaled position
            // from values.
            String text = (String) state.values[(state.cursor -= 156841511)
                    * 217504151];
            // When popIntArray returns non-null for this text, the last character is dropped
            // before popArguments parses the rest.
            if (ArgParser.popIntArray(text, state, 1362447523) != null) {
                text = text.substring(0, text.length() - 1);
            }

            frame.cachedObjectsI = Decoder.popArguments(text, state, 1500999249);
            // The parsed arguments are stored before hasCachedEn is set true.
            frame.hasCachedEn = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.mc(" + ')');
        }
    }

    static final void execHasFeature(ScriptState state, byte guard) {
        try {
            boolean available = false;
            // The argument is read even when hooks are off, so the stack moves the same way on
            // every path.
            int argument = state.indices[(state.size -= -1045117277)
                    * 1560878347];
            // Stays 0 unless hooks are on and kind1 returns a non-null Boolean true. A null
            // result, hooks being off or any Throwable (including a bad cast or a null
            // activeSetting) all leave 0.
            if (client.hooksEnabled) {
                try {
                    Object result = FrameLinker.kind1.invoke(new Object[] {
                            client.accountIndex * -865245767,
                            Cleanup.activeSetting.updateMode == 1,
                            argument },
                            1552413783);
                    if (null != result) {
                        available = (Boolean) result;
                    }
                } catch (Throwable e) {
                    ;
                }
            }

            // Pushes 1 or 0 into the slot below the new size index.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = available
                    ? 1
                    : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e,
                    "dz.ash(" + ')');
        }
    }

    static void resetMarkers(int guard) {
        try {
            // Zeroes minimapState and sets the other three marker fields to fixed encoded
            // constants.
            CacheBridge.minimapState = 0;
            CacheBridge.renderedPlane = -356953649;
            CacheBridge.destinationX = 1661011775;
            CacheBridge.destinationY = -324571057;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.p(" + ')');
        }
    }

    static final void execGetInterfaceScaling(ScriptState state, byte guard) {
        try {
            // Pushes interfaceScaling's scaled value into the slot below the new size index.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.interfaceScaling.getScaled((byte) 112);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.apy(" + ')');
        }
    }

    public static boolean startBackgroundTask(int guard) {
        try {
            try {
                // Returns false when PingService is unavailable or its availability check throws
                // anything.
                if (!PingService.available()) {
                    return false;
                }
            } catch (Throwable e) {
                return false;
            }

            // A call made once instance is set throws IllegalStateException, which the outer
            // handler wraps. On first success a new PingService is stored before the thread
            // starts.
            if (null != PingService.instance) {
                throw new IllegalStateException("");
            } else {
                PingService.instance = new PingService();
                Thread thread = new Thread(new TaskRunner());
                // As a daemon, the TaskRunner thread does not keep the JVM running once other
                // threads end.
                thread.setDaemon(true);
                thread.start();
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.n(" + ')');
        }
    }

    static final void execPushActiveEntryId(ScriptState state, int guard) {
        try {
            // Pushes -1 when no stateMode is set, otherwise its id times -1196700685.
            if (null == ScriptHooks.stateMode) {
                state.indices[(state.size -= 1045117277)
                        * 1560878347
                        - 1] = -1;
            } else {
                state.indices[(state.size -= 1045117277)
                        * 1560878347
                        - 1] = ScriptHooks.stateMode.id * -1196700685;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.ado(" + ')');
        }
    }

    public static void refreshItem(int id, byte guard) {
        try {
            // Obtains the node for kind 7 and this id, then recycles it.
            SoundEffect.obtainNode(7, id).recycle((byte) 28);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dz.r(" + ')');
        }
    }
}
