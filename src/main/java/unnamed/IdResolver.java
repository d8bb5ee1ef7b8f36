/*
 * Answers integer lookups for key references and buffers by first checking the shared
 * ResourceLoader2.cacheStore for an IntProperty and, on a miss, delegating to
 * ConnectionPool.definitions. The four KeyRef methods share one lookup and the two Buffer methods
 * another, and within each group they differ only in the check value passed to the fallback. The
 * static helpers drive script and client state: they push values onto a ScriptState stack, step
 * StageLoader to its next stage, encode text to one byte per char, and send a clear request before
 * closing sub-interfaces. Every static helper rethrows any RuntimeException through ErrorWrapper
 * with a short tag.
 */
package unnamed;

final class IdResolver implements ValueReader {
    @Override
    public int findIndex(KeyRef ref) {
        // The KeyRef key sets bit 32 (0x100000000L) of the long, while lengthOf and getEntryFlags
        // pass their buffer key without it. A found property yields its value times the fixed
        // multiplier, and a null falls through to the definitions store.
        IntProperty property = (IntProperty) ResourceLoader2.cacheStore.getNode(0x100000000L | -156684277 * ref.cursor);
        return null == property ? ConnectionPool.definitions.readKeyIndex(ref, 2082472531) : property.value * -151387069;
    }

    /**
     * Same lookup and fallback as findIndex. The check argument is never read, and only a
     * RuntimeException from the lookup or the fallback is wrapped.
     */
    @Override
    public int readKeyIndex(KeyRef ref, int check) {
        try {
            IntProperty property = (IntProperty) ResourceLoader2.cacheStore.getNode(0x100000000L | -156684277 * ref.cursor);
            return null == property ? ConnectionPool.definitions.readKeyIndex(ref, 2100412560) : property.value * -151387069;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.x(" + ')');
        }
    }

    @Override
    public int lengthOf(Buffer buf) {
        // Uses the same key and the same fallback as getEntryFlags, so a cache hit gives both
        // methods the same value for the same buffer.
        IntProperty property = (IntProperty) ResourceLoader2.cacheStore.getNode(-1719726603 * buf.id);
        return null == property ? ConnectionPool.definitions.getEntryFlags(buf, (short) 19966) : -151387069 * property.value;
    }

    @Override
    public int getKeyStatus(KeyRef ref) {
        IntProperty property = (IntProperty) ResourceLoader2.cacheStore.getNode(0x100000000L | -156684277 * ref.cursor);
        return null == property ? ConnectionPool.definitions.readKeyIndex(ref, 1987074595) : property.value * -151387069;
    }

    @Override
    public int countEntries(KeyRef ref) {
        // Identical to findIndex except for the check value handed to the fallback.
        IntProperty property = (IntProperty) ResourceLoader2.cacheStore.getNode(0x100000000L | -156684277 * ref.cursor);
        return null == property ? ConnectionPool.definitions.readKeyIndex(ref, 2117968512) : property.value * -151387069;
    }

    @Override
    public int getEntryFlags(Buffer entry, short check) {
        try {
            IntProperty property = (IntProperty) ResourceLoader2.cacheStore.getNode(-1719726603 * entry.id);
            return null == property ? ConnectionPool.definitions.getEntryFlags(entry, (short) 1786) : -151387069 * property.value;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.n(" + ')');
        }
    }

    public static int getCurrentX(byte check) {
        try {
            // The check argument is unused. The result is StageLoader.storedCount times a fixed
            // multiplier.
            return 2010888471 * StageLoader.storedCount;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.b(" + ')');
        }
    }

    /**
     * Moves StageLoader.currentStage to the next entry of StageLoader.stages unless it is already
     * the last one. With three stages and a current index of 2, nothing changes. Every call that
     * does not throw returns 100.
     */
    static int advanceCursor(byte check) {
        try {
            int index = -898521701 * StageLoader.currentStage.index;
            if (index < StageLoader.stages.length - 1) {
                StageLoader.currentStage = StageLoader.stages[1 + index];
            }

            return 100;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.n(" + ')');
        }
    }

    static final void runScript(ScriptState state, int check) {
        try {
            // When state.dirty is set, the current entry of the secondary queue is used, and
            // otherwise the current entry of the primary queue.
            FrameLinker.pushWidgetHit((state.dirty ? state.secondaryQueue : state.primaryQueue).current, state, (byte) -47);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.qy(" + ')');
        }
    }

    /**
     * Produces one byte per char, so the output length equals text.length() and a surrogate pair
     * becomes two bytes.
     */
    public static byte[] encodeCp1252(CharSequence text, int check) {
        try {
            int length = text.length();
            byte[] output = new byte[length];
            for (int i = 0; i < length; ++i) {
                char c = text.charAt(i);
                // The condition is true for char 0, for 128–159 and for anything above 255, which
                // are the chars that need the lookup below.
                if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
                    if (c == 8364) {
                        // Listed chars map to unsigned bytes 128–159, which are stored here as the
                        // signed values -128 to -97.
                        output[i] = -128;
                    } else if (8218 == c) {
                        output[i] = -126;
                    } else if (402 == c) {
                        output[i] = -125;
                    } else if (c == 8222) {
                        output[i] = -124;
                    } else if (8230 == c) {
                        output[i] = -123;
                    } else if (8224 == c) {
                        output[i] = -122;
                    } else if (c == 8225) {
                        output[i] = -121;
                    } else if (710 == c) {
                        output[i] = -120;
                    } else if (c == 8240) {
                        output[i] = -119;
                    } else if (c == 352) {
                        output[i] = -118;
                    } else if (8249 == c) {
                        output[i] = -117;
                    } else if (338 == c) {
                        output[i] = -116;
                    } else if (c == 381) {
                        output[i] = -114;
                    } else if (8216 == c) {
                        output[i] = -111;
                    } else if (8217 == c) {
                        output[i] = -110;
                    } else if (8220 == c) {
                        output[i] = -109;
                    } else if (8221 == c) {
                        output[i] = -108;
                    } else if (c == 8226) {
                        output[i] = -107;
                    } else if (8211 == c) {
                        output[i] = -106;
                    } else if (8212 == c) {
                        output[i] = -105;
                    } else if (732 == c) {
                        output[i] = -104;
                    } else if (8482 == c) {
                        output[i] = -103;
                    } else if (c == 353) {
                        output[i] = -102;
                    } else if (c == 8250) {
                        output[i] = -101;
                    } else if (339 == c) {
                        output[i] = -100;
                    } else if (c == 382) {
                        output[i] = -98;
                    } else if (376 == c) {
                        output[i] = -97;
                    } else {
                        // Any char with no listed single-byte form, char 0 included, becomes 63,
                        // the ASCII '?'.
                        output[i] = 63;
                    }
                } else {
                    // The cast keeps the low eight bits, so chars 1–127 are unchanged and chars
                    // 160–255 turn negative: 233 becomes -23.
                    output[i] = (byte) c;
                }
            }
            return output;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.f(" + ')');
        }
    }

    static final void pushPosition(ScriptState state, int check) {
        try {
            // This pops one argument, projects the walker, and then pushes the three projected point
            // components in order 0, 1, 2.
            CacheSlotG.queueMessage((BaseWalker) state.handler, state.indices[(state.size -= -1045117277) * 1560878347], true, 385136126);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[0];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[1];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[2];
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.auw(" + ')');
        }
    }

    public static final void clearPlayers(boolean flag, byte check) {
        try {
            // The CLEAR_PLAYERS packet is built with the connection's byteCounter and sent before
            // any sub-interface is visited.
            PooledBuffer session = LoaderTask.createStreamBuffer(Opcodes.CLEAR_PLAYERS, client.connection.byteCounter, (byte) 126);
            client.connection.sendPacket(session, (byte) -124);
            // The walk starts at the head of client.subInterfaces. An empty table breaks straight
            // out to the pendingModel step.
            ActionBase npc = (ActionBase) client.subInterfaces.headNode(1964067041);

            outer:
            while (true) {
                // If a close above unlinked the current sub-interface, the walk restarts from the table head. The outer
                // loop ends once the list is exhausted.
                while (true) {
                    if (null == npc) {
                        break outer;
                    }

                    if (!npc.isLinkedAt(156841511)) {
                        npc = (ActionBase) client.subInterfaces.headNode(1983236237);
                        if (null == npc) {
                            break;
                        }
                    }

                    // Only sub-interfaces of type 0 are closed during this pass.
                    if (npc.height * -303526817 == 0) {
                        // The caller's flag is passed unchanged to every close.
                        CacheConfig.updatePlayers(npc, true, flag, -1186123659);
                    }

                    // When advance returns null, the next pass of the inner loop breaks out of
                    // both loops.
                    npc = (ActionBase) client.subInterfaces.advance(1988591497);
                }
            }

            // markRedraw receives the model before the field is cleared, so a second call finds
            // null and skips this step.
            if (client.pendingModel != null) {
                FrameUpdater.markRedraw(client.pendingModel, (byte) -60);
                client.pendingModel = null;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.mg(" + ')');
        }
    }

    static final void pushCount(ScriptState state, int check) {
        try {
            // Pushes the current sprite count as a single new stack entry.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = SpriteTable.countSprites(-1751536399);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "eu.aov(" + ')');
        }
    }
}
