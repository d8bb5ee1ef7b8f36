/*
 * Static helpers: script handlers that work on a ScriptState's int and string stacks, an image-tag
 * builder, an angle conversion, a colour-ramp painter, and a step that copies values from a scene
 * element onto a SceneObject. Every method rethrows runtime failures through ErrorWrapper with a
 * short tag.
 */
package unnamed;

public class ScriptUtil {

    public static final int SIZE_BITS = 15;

    /**
     * 1 << 15 equals 32768; MASK_BITS repeats the same bit count of 15.
     */
    public static final int RANGE   = (1 << ScriptUtil.SIZE_BITS);
    public static final int MASK_BITS = ScriptUtil.SIZE_BITS;

    /**
     * Always throws an Error, which the RuntimeException catch does not intercept, so no instance
     * can be created.
     */
    ScriptUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.<init>(" + ')');
        }
    }

    /**
     * For example, iconId 5 gives "<img=5>".
     */
    public static String imgTag(int iconId, byte dummy) {
        try {
            return "<img=" + iconId + ">";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.p(" + ')');
        }
    }

    // stack counters are stored multiplied by an encoding constant
    static final void copyIntLocal(ScriptState state, byte dummy) {
        try {
            // Pushes an int found by a double lookup: the scaled seed indexes sortKeys, and that
            // entry's value indexes sizes.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.sizes[state.sortKeys[state.seed * 1311857793]];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.an(" + ')');
        }
    }

    static final void evalBoolCondition(ScriptState state, byte dummy) {
        try {
            // Pops the node key first; the queue is then chosen by the dirty flag.
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            ScriptFrame frame;
            if (state.dirty) {
                frame = state.secondaryQueue;
            } else {
                frame = state.primaryQueue;
            }

            // Pushes 1 if seekNode finds the key for the handler's pending load, otherwise 0.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
                    frame.seekNode(state.handler.pendingLoad, value, -1, -337696127) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.auv(" + ')');
        }
    }

    public static float atan2Positive(float y, float x, int dummy) {
        try {
            double angle = Math.atan2(y, x);
            // atan2 returns values from -π to π; a negative result has 2π added, so -π/2 becomes
            // 3π/2 and every result lies between 0 and 2π.
            if (angle < 0.0D) {
                angle = Math.PI + (Math.PI + angle);
            }

            return (float) angle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.i(" + ')');
        }
    }

    static final void intToString(ScriptState state, byte dummy) {
        try {
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            // Pushes onto the string stack, which has its own cursor; for example, -42 becomes
            // "-42".
            state.values[(state.cursor += 156841511) * 217504151 - 1] = Integer.toString(value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.abj(" + ')');
        }
    }

    static void drawColorRamp(Actor2 target, int x, int y, ComponentFrame frame, int dummy) {
        try {
            int lowBits = 127;
            int midBits = 7;

            // Paints 64 strips from row 63 down to 0; the index packs the row into bits 10-15 and
            // fixed 1s into bits 0-9, so row 63 gives 65535 and row 0 gives 1023.
            for (int row = 63; row >= 0; --row) {
                int index = (row & 0x3f) << 10 | (midBits & 7) << 7 | lowBits & 127;
                SceneRegion2.applyToggles(false, true, -1490354482);
                int colour = ColourUtils.gammaPalette[index];
                CollisionSolver.resetFlags(false, true, (byte) 15);
                // Each strip's offset is (63 - row) * h >> 6, so row 63 sits at the top; the +1
                // height closes gaps left by rounding. With h = 128, strips are 3 pixels tall on a
                // 2-pixel step. OR-ing with -16777216 sets the top byte of the colour.
                target.fillRect(x, y + ((63 - row) * (430671529 * frame.animationFrameAa) >> 6), 1863491553 * frame.animationFrameAo, (430671529 * frame.animationFrameAa >> 6) + 1, -16777216 | colour, 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.p(" + ')');
        }
    }

    static final void refreshSpriteState(SceneObject sceneObject, int dummy) {
        try {
            Context context = client.worldView.getFrameTemplate((short) 261);
            // Does nothing when the world view has no frame template.
            if (null != context) {
                ChannelState2 channel = null;
                // Types 0 to 3 look up a wall, wall decoration, game object or ground decoration
                // at the object's level and tile; any other type leaves channel null.
                if (0 == 683812957 * sceneObject.type) {
                    channel = (ChannelState2) context.getWall(sceneObject.level * -1167822489, sceneObject.x * -601086845, sceneObject.y * -1915292823, (byte) -2);
                }

                if (683812957 * sceneObject.type == 1) {
                    channel = (ChannelState2) context.getWallDecoration(-1167822489 * sceneObject.level, sceneObject.x * -601086845, sceneObject.y * -1915292823, -1427463431);
                }

                if (2 == sceneObject.type * 683812957) {
                    channel = (ChannelState2) context.getGameObject(-1167822489 * sceneObject.level, sceneObject.x * -601086845, sceneObject.y * -1915292823, client.sceneFilter, 1098382196);
                }

                if (3 == 683812957 * sceneObject.type) {
                    channel = (ChannelState2) context.getGroundDecoration(-1167822489 * sceneObject.level, sceneObject.x * -601086845, -1915292823 * sceneObject.y, (byte) -63);
                }

                if (null != channel) {
                    sceneObject.fromA = channel.peekAt(-1448314355) * -996655609;
                    sceneObject.fromB = channel.readShortAt(407137893) * 1192510533;
                    sceneObject.extraX = channel.readIntAt(478896761) * -710024217;
                } else {
                    sceneObject.fromA = 996655609;
                    sceneObject.fromB = 0;
                    sceneObject.extraX = 0;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.q(" + ')');
        }
    }
}
