/*
 * Scores how deep a tracked position sits inside a rectangle around a path follower's route point,
 * and holds unrelated static helpers for script ops, settings, text encoding and a keyed cache.
 * Both Listener2 methods take route, speed and distance from the PathFollower passed in and the
 * last position from the shared EffectManager, read the rectangle size from objects[0] and
 * objects[1] as Float, and write one score into floats[0] and floats[1]. Each static method
 * rewraps runtime failures through ErrorWrapper with a short tag.
 */
package unnamed;

class CollisionOps implements Listener2 {
    /**
     * Supplies the last position compared against the route; set once in the constructor.
     */
    final EffectManager effectManager;

    /**
     * Gives the same score as applyFloats but rewraps failures, such as a non-Float size entry; b
     * is not read.
     */
    @Override
    public void applyFloatsWithMode(Object object, float[] floats, Object[] objects, byte b) {
        try {
            PathFollower pathFollower = (PathFollower) object;
            Vector3 vector3 = pathFollower.getRoute(99151993);
            float speed = pathFollower.getSpeed((byte) 84);
            float distance = pathFollower.getDistance((short) 4095);
            Vector3 lastPosition = this.effectManager.getLastPosition(-156631432);
            Vector3 difference = Vector3.difference(vector3, lastPosition);
            float score = 0;
            // At or beyond distance the score is 0 and objects is never read, so the size entries
            // may then be absent.
            if (difference.length() >= distance) {
                score = 0;
            } else {
                float width = (Float) objects[0];
                float height = (Float) objects[1];
                // The bounds are strict, so a point on an edge keeps 0 and every edge gap below is
                // positive.
                if (lastPosition.x > vector3.x - width / 2 && lastPosition.x < vector3.x + width / 2 && lastPosition.z > vector3.z - height / 2 && lastPosition.z < vector3.z + height / 2) {
                    float dxR = Math.abs(lastPosition.x - (vector3.x + width / 2));
                    float dxL = Math.abs(lastPosition.x - (vector3.x - width / 2));
                    float dzR = Math.abs(lastPosition.z - (vector3.z + height / 2));
                    float dzL = Math.abs(lastPosition.z - (vector3.z - height / 2));
                    // If distance is below speed, v is negative and both terms clamp to 0; if they
                    // are equal, v is infinite and the clamp gives 1.
                    float v = (1f / (distance - speed));
                    // Takes the nearer edge per axis, scales and clamps each to [0, 1], and keeps
                    // the smaller. Example: route x=0, z=0, width 4, height 2, last x=1, z=0.5,
                    // distance 10, speed 8: v=0.5, x gap min(1,3)=1 gives 0.5, z gap
                    // min(0.5,1.5)=0.5 gives 0.25, so the score is 0.25.
                    score = Math.min(Math.min(Math.max(Math.min(dxR, dxL) * v, 0), 1), Math.min(Math.max(Math.min(dzR, dzL) * v, 0), 1)
                    );
                }
            }
            floats[0] = score;
            floats[1] = score;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.p(" + ')');
        }
    }

    /**
     * Same steps as applyFloatsWithMode, without rewrapping exceptions.
     */
    @Override
    public void applyFloats(Object object, float[] floats, Object[] objects) {
        PathFollower pathFollower = (PathFollower) object;
        Vector3 vector3 = pathFollower.getRoute(99151993);
        float speed = pathFollower.getSpeed((byte) 68);
        float distance = pathFollower.getDistance((short) 4095);
        Vector3 lastPosition = this.effectManager.getLastPosition(-156631432);
        Vector3 difference = Vector3.difference(vector3, lastPosition);
        float score = 0;
        if (difference.length() >= distance) {
            score = 0;
        } else {
            float width = (Float) objects[0];
            float height = (Float) objects[1];
            if (lastPosition.x > vector3.x - width / 2 && lastPosition.x < vector3.x + width / 2 && lastPosition.z > vector3.z - height / 2 && lastPosition.z < vector3.z + height / 2) {
                float dxR = Math.abs(lastPosition.x - (vector3.x + width / 2));
                float dxL = Math.abs(lastPosition.x - (vector3.x - width / 2));
                float dzR = Math.abs(lastPosition.z - (vector3.z + height / 2));
                float dzL = Math.abs(lastPosition.z - (vector3.z - height / 2));
                float v = (1f / (distance - speed));
                score = Math.min(Math.min(Math.max(Math.min(dxR, dxL) * v, 0), 1), Math.min(Math.max(Math.min(dzR, dzL) * v, 0), 1)
                );
            }
        }
        floats[0] = score;
        floats[1] = score;
    }

    CollisionOps(EffectManager effectManager) {
        this.effectManager = effectManager;
    }

    /**
     * Stores 4 in the particle setting when the scaled thread count exceeds 1, else 2; i is not
     * read.
     */
    static void setDisplayMode(int i) {
        try {
            if (TimeSource.threadCount * -756379259 > 1)
                GameState.preferences.writeValue
                        (GameState.preferences.particleState, 4, -1135749705);
            else
                GameState.preferences.writeValue
                        (GameState.preferences.particleState, 2, -1135749705);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.r(" + ')');
        }
    }

    /**
     * Uses the two ints at the top of the int stack as a record id and an index into that record's
     * stringValues, puts that string on the object stack, then adjusts script.size to drop both
     * ints.
     */
    static void opLoadArrayElement(ScriptState script, int i) {
        try {
            script.values[(script.cursor += 156841511) * 217504151 - 1] = ((StoreHolder
                    .store.getRecord
                    (script.indices[script.size * 1560878347 - 2],
                            1831696203).stringValues
            [script.indices[script.size * 1560878347 - 1]]));
            script.size -= -2090234554;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.j(" + ')');
        }
    }

    /**
     * Requests an update with the texture setting's scaled value only when MathUtil2.enabled is
     * set and a window exists.
     */
    static final void handleAdvance(ScriptState script, byte b) {
        try {
            if (MathUtil2.enabled
                    && null != ViewportBounds.window)
                SampleRates.requestUpdate
                        ((GameState.preferences.textureState.getScaledValue(1147211644)),
                                -1, -1, false, -210614486);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.ahu(" + ')');
        }
    }

    /**
     * Byte 0 throws an IllegalArgumentException carrying its hex value. Bytes 128 to 159 go
     * through CharTable.highChars, where a zero entry becomes '?'. Every other byte maps to the
     * char of equal value, so 0xE9 gives U+00E9.
     */
    public static char decodeCp1252(byte cp, int i) {
        try {
            int cpb = cp & 0xff;
            if (0 == cpb)
                throw (new IllegalArgumentException("" + Integer.toString(cpb,
                        16)));
            if (cpb >= 128 && cpb < 160) {
                char replacement = (CharTable.highChars[cpb - 128]);
                cpb = (replacement == 0 ? (int) '?' : replacement);
            }
            return (char) cpb;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.q(" + ')');
        }
    }

    static final void opGetLoginStatus(ScriptState script, int i) {
        try {
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = (ClientState
                    .getLoginStatus
                    ((byte) -8));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.vv(" + ')');
        }
    }

    /**
     * Packs text as base-37 digits: letters of either case give 1 to 26, digits 27 to 36, anything
     * else 0. Example: "ab" gives 1, then 1*37+2 = 39; empty input gives 0.
     */
    static long encodeBase37(CharSequence sequence, int i) {
        try {
            long value = 0L;
            int len = sequence.length();
            for (int idx = 0; idx < len; idx++) {
                // Multiplying first lets a 0 digit keep its place mid-string, while leading
                // unsupported characters leave 0 unchanged, so " ab" equals "ab".
                value *= 37L;
                char c = sequence.charAt(idx);
                if (c >= 'A' && c <= 'Z')
                    value += (long) (1 + c - 65);
                else if (c >= 'a' && c <= 'z')
                    value += (long) (1 + c - 97);
                else if (c >= '0' && c <= '9')
                    value += (long) (27 + (c - 48));
                // Once this limit is reached the remaining characters are ignored.
                if (value >= 177917621779460413L)
                    break;
            }
            // Strips trailing 0 digits: "a " gives 37, then 1, the same as "a".
            while (0L == value % 37L && 0L != value)
                value /= 37L;
            return value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.p(" + ')');
        }
    }

    /**
     * Fetches or creates the SoundEffect under tag 11 and key i, then recycles it; a negative i
     * sign-extends and sets every top bit of the key.
     */
    public static void sendFrameUpdate(int i, int unused) {
        try {
            ComponentLoader.getOrCreate(11, i).recycle((byte) 46);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ek.w(" + ')');
        }
    }
}
