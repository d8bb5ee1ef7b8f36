/*
 * Collects script handlers that read operands from a ScriptState, a status helper, a cosine blend
 * between two values, and the bit-level reader for a player synchronisation packet. The handlers
 * read from state.indices or state.values at positions derived from state.size or state.cursor,
 * adjusting the counter before each read and again before writing a result. syncNpcBits walks
 * PlayerSyncManager's active and inactive index lists in four passes and records in updateFlags
 * which players the packet skipped. It then rebuilds both lists from client.players. Every method
 * wraps a RuntimeException through ErrorWrapper with a tag naming it.
 */
package unnamed;

public class ScriptOps6 {

    public static final int DEFAULT_SLOT = 1;

    public static final int MAX_SLOTS = 806;

    /**
     * Always throws an Error, which is not a RuntimeException and escapes the handler, so no
     * instance is ever created.
     */
    ScriptOps6() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.<init>(" + ')');
        }
    }

    static final void pushWidgetField(ScriptState state, short unused) {
        try {
            ComponentFrame widget = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 90);
            // 1319897633 * widget.blockingMask is written at the position from the second
            // adjustment of state.size.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1319897633 * widget.blockingMask;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.rm(" + ')');
        }
    }

    static byte computeStatus(int value, int flags, int unused) {
        try {
            // Returns 0 unless value equals -1615935183 * WidgetKind.ID_9.code. Otherwise bit 0 of
            // flags picks the result: flags 6 gives 1 and flags 7 gives 2.
            if (-1615935183 * WidgetKind.ID_9.code != value) {
                return 0;
            } else if (0 == (flags & 1)) {
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.be(" + ')');
        }
    }

    static final void pushNpcLevel(ScriptState state, int unused) {
        try {
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            // An index is read from friends only when listState is 2 and the index is under
            // listSize. Every other case stores 0.
            if (2 == 305130441 * client.listState && index < -1794345753 * client.friendCount) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1895507603 * client.friends[index].world;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.xr(" + ')');
        }
    }

    static final void setWidgetTextFromStack(ComponentFrame widget, FrameContext options, ScriptState state, int unused) {
        try {
            String text = (String) state.values[217504151 * (state.cursor -= 156841511)];
            // When popIntArray returns non-null, the last character of text is dropped before the
            // arguments are parsed. On an empty string, substring throws and the catch wraps the
            // exception.
            if (ArgParser.popIntArray(text, state, 1214077410) != null) {
                text = text.substring(0, text.length() - 1);
            }

            widget.mouseOverHook = Decoder.popArguments(text, state, -1398006490);
            widget.hasCachedEn = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.nl(" + ')');
        }
    }

    static final int blendTwoValues(int firstValue, int secondValue, int index, int maxIndex, int unused) {
        try {
            // The shift binds after the subtraction, so blendFactor is (65536 - table entry) >> 1,
            // with the entry chosen by 8192 * index / maxIndex. A maxIndex of 0 throws
            // ArithmeticException, which is wrapped.
            int blendFactor = 65536 - SineTable.COS_TABLE[8192 * index / maxIndex] >> 1;
            // Fixed-point mix whose two weights sum to 65536. Example: values 100 and 300 with
            // blendFactor 32768 give 50 + 150 = 200; a factor of 0 returns firstValue.
            return ((65536 - blendFactor) * firstValue >> 16) + (blendFactor * secondValue >> 16);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.t(" + ')');
        }
    }

    static final void syncNpcBits(ByteStream packetBuffer, int offset) {
        try {
            // bitOffset holds how many more eligible players are still to be skipped. It carries
            // across players within a pass but must be 0 when each pass ends.
            int bitOffset = 0;
            packetBuffer.markBitPosition(-1144282043);
            for (int i = 0; i < PlayerSyncManager.activeCount * -886946081; i++) {
                int pid = PlayerSyncManager.activeIndices[i];
                // Pass one takes active players whose bit 0 is clear; pass two takes the active
                // players whose bit 0 is set.
                if (0 == (PlayerSyncManager.updateFlags[pid] & 0x1)) {
                    if (bitOffset > 0) {
                        bitOffset--;
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else if (packetBuffer.readBits(1, -968940669) == 0) {
                        bitOffset = BitCountReader.readVariableLength(packetBuffer, -1840667080);
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else {
                        // A 1 bit passes the buffer and pid to applyPlayerUpdate and leaves the
                        // player unmarked.
                        DateFormats.applyPlayerUpdate(packetBuffer, pid, 919011146);
                    }
                }
            }
            packetBuffer.alignToByte((byte) 6);
            // A run that goes past the players of this pass leaves bitOffset above 0 and throws;
            // the catch wraps that exception.
            if (0 != bitOffset) {
                throw new RuntimeException();
            }
            packetBuffer.markBitPosition(-853057074);
            for (int i = 0; i < PlayerSyncManager.activeCount * -886946081; i++) {
                int pid = PlayerSyncManager.activeIndices[i];
                if ((PlayerSyncManager.updateFlags[pid] & 0x1) != 0) {
                    if (bitOffset > 0) {
                        bitOffset--;
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else if (0 == packetBuffer.readBits(1, -626877868)) {
                        bitOffset = BitCountReader.readVariableLength(packetBuffer, -181232277);
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else {
                        DateFormats.applyPlayerUpdate(packetBuffer, pid, 1174711739);
                    }
                }
            }
            packetBuffer.alignToByte((byte) 6);
            if (0 != bitOffset) {
                throw new RuntimeException();
            }
            packetBuffer.markBitPosition(-1774422858);
            // Passes three and four cover inactive players, those with bit 0 set first. Here a
            // player is marked only when readNewEntity returns true.
            for (int i = 0; i < -240599011 * PlayerSyncManager.inactiveCount; i++) {
                int pid = PlayerSyncManager.inactiveIndices[i];
                if ((PlayerSyncManager.updateFlags[pid] & 0x1) != 0) {
                    if (bitOffset > 0) {
                        bitOffset--;
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else if (0 == packetBuffer.readBits(1, -1115591968)) {
                        bitOffset = BitCountReader.readVariableLength(packetBuffer, -1519332122);
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else if (PlayerSyncManager.readNewEntity(packetBuffer, pid)) {
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    }
                }
            }
            packetBuffer.alignToByte((byte) 6);
            if (0 != bitOffset) {
                throw new RuntimeException();
            }
            packetBuffer.markBitPosition(-1512300143);
            for (int i = 0; i < PlayerSyncManager.inactiveCount * -240599011; i++) {
                int pid = PlayerSyncManager.inactiveIndices[i];
                if ((PlayerSyncManager.updateFlags[pid] & 0x1) == 0) {
                    if (bitOffset > 0) {
                        bitOffset--;
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else if (0 == packetBuffer.readBits(1, -1588971842)) {
                        bitOffset = BitCountReader.readVariableLength(packetBuffer, -862168690);
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    } else if (PlayerSyncManager.readNewEntity(packetBuffer, pid)) {
                        PlayerSyncManager.updateFlags[pid] |= 2;
                    }
                }
            }
            packetBuffer.alignToByte((byte) 6);
            if (0 != bitOffset) {
                throw new RuntimeException();
            }
            // Rebuild the active and inactive index lists
            PlayerSyncManager.activeCount = 0;
            PlayerSyncManager.inactiveCount = 0;
            // Index 0 is never listed. Shifting updateFlags right moves this packet's skip mark
            // from bit 1 into bit 0 and discards the old bit 0. Players skipped now therefore fall
            // into the bit-0-set passes of the next packet.
            for (int i = 1; i < 2048; i++) {
                PlayerSyncManager.updateFlags[i] >>= 1;
                if (client.players[i] != null) {
                    // Players with a non-null client.players entry become active and all others
                    // inactive, each list in ascending index order.
                    PlayerSyncManager.activeIndices[(PlayerSyncManager.activeCount += 1169880351) * -886946081 - 1] = i;
                } else {
                    PlayerSyncManager.inactiveIndices[(PlayerSyncManager.inactiveCount -= 1680866763) * -240599011 - 1] = i;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lj.i(" + ')');
        }
    }
}
