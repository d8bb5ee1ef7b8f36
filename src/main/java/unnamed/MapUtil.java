/*
 * Gathers static helpers for definition loading, tile rotation, the friends list and script
 * opcodes. loadDefinition reads through a shared cache, and a miss is filled from the file source.
 * Friend removal edits the client's friends array in place and then notifies the server. The
 * script helpers pop their arguments from a ScriptState int stack, or push results onto it.
 */
package unnamed;

public class MapUtil {

    public static final int MASK_13BIT = 8191;
    public DualNodeList cache = new DualNodeList();

    /**
     * A cache hit returns at once. On a miss the definition is read from group 0 of the file
     * source.
     */
    public static CacheDefinition loadDefinition(int id, int unused) {
        try {
            CacheDefinition definition = (CacheDefinition)CacheDefinition.definitionCache.getAndTouch(id);
            if(null != definition) {
                return definition;
            } else {
                byte[] data = CacheDefinition.fileSource.getFile(0, id, -2075307514);
                definition = new CacheDefinition();
                // Missing data leaves a default definition, and that definition is still cached,
                // so later calls for the same id do not read the file again.
                if(null != data) {
                    definition.decodeInto(new ByteBuffer2(data), id, -1983506207);
                }

                CacheDefinition.definitionCache.put(definition, id);
                return definition;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dh.s(" + ')');
        }
    }

    /**
     * Only the low two bits of rotation count, so a rotation of 5 behaves like 1 and returns 4095
     * - x. Quarters 1 and 2 mirror within a 0..4095 range.
     */
    public static int rotateTile(int x, int y, int rotation, int unused) {
        try {
            int quarter = rotation & 3;
            if(0 == quarter) {
                return y;
            } else if(1 == quarter) {
                return 4095 - x;
            } else {
                return quarter == 2?4095 - y:x;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dh.q(" + ')');
        }
    }

    static final void popRenderBounds(ComponentFrame component, FrameContext context, ScriptState scriptState, int unused) {
        try {
            // Four values are taken at once and assigned in order to the model tint's hue,
            // saturation, lightness and amount (drawn through setLighting), then a redraw is
            // requested.
            scriptState.size -= 114498188;
            component.countCt = 1978573403 * scriptState.indices[1560878347 * scriptState.size];
            component.cachedValueCx = -1729857809 * scriptState.indices[1560878347 * scriptState.size + 1];
            component.cachedValueCs = scriptState.indices[scriptState.size * 1560878347 + 2] * -1148416721;
            component.cachedValueCp = scriptState.indices[3 + scriptState.size * 1560878347] * 414966541;
            // The redraw request follows the four assignments so that the component is redrawn
            // with the new values.
            FrameUpdater.markRedraw(component, (byte) -70);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dh.ds(" + ')');
        }
    }

    /**
     * Nothing happens when text is null or strips to null.
     */
    public static final void removeFriend(String text, int unused) {
        try {
            if(null == text) {
                return;
            }

            String name = Container2.trimAndStrip(text, TextureOp.registry, -1653514205);
            if(null == name) {
                return;
            }

            for(int i = 0; i < -1794345753 * client.friendCount; ++i) {
                String friendText = client.friends[i].name;
                // Matches on both the raw and the stripped forms of each name. After the first
                // match the method breaks, so at most one entry is removed per call.
                if(Category2.sameEntry(text, name, friendText, Container2.trimAndStrip(friendText, TextureOp.registry, 399880315), (byte) -47)) {
                    client.friendCount -= 316366551;

                    // Shifts each later entry down one slot over the removed one, after the count
                    // has been lowered.
                    for(int j = i; j < client.friendCount * -1794345753; ++j) {
                        client.friends[j] = client.friends[1 + j];
                    }

                    client.friendListTick = client.cycle * 914178691;
                    Packet connection = CacheSlotH.resolveScreen((byte) 9);
                    PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode60, connection.byteCounter, (byte) 42);
                    // The packet holds the encoded length of the raw text, then the text itself as
                    // a C string.
                    message.buffer.writeByteD(DisplayMode.encodedLength(text, 12789538), (byte) 53);
                    message.buffer.writeCStringC(text, 964651898);
                    connection.sendPacket(message, (byte) -16);
                    break;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dh.nl(" + ')');
        }
    }

    /**
     * Returns NORMAL or ALT when its mode matches type, checked in that order; any other type
     * gives null.
     */
    public static GameMode2 findByType(int type, byte unused) {
        try {
            if(type == 577788073 * GameMode2.NORMAL.mode) {
                return GameMode2.NORMAL;
            } else {
                return 577788073 * GameMode2.ALT.mode == type?GameMode2.ALT:null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dh.p(" + ')');
        }
    }

    /**
     * Pushes 1 when accountStatus lies in 5..9 inclusive, and 0 otherwise.
     */
    static final void isSeasonActive(ScriptState state, int unused) {
        try {
            if(-898190955 * client.accountStatus >= 5 && -898190955 * client.accountStatus <= 9) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dh.vd(" + ')');
        }
    }
}
