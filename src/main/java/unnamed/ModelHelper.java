/*
 * Builds RenderModels for a flat disc made of concentric rings and for a textured square, caching
 * the untransformed model in one shared NodeCache keyed by colour and light, shape, or texture
 * values. Each builder looks up its key and rebuilds when the cached model is missing or
 * actor.compareFlags reports a mismatch. It then fits the copy that rm.copy returns to the X/Z
 * extent of bounds, applying the optional animator, rotations and vertical offset. The other cache
 * methods evict, reset or prune that cache under the same lock. The file also runs console
 * commands and a few script ops.
 */
package unnamed;

public class ModelHelper {

    /**
     * Shared by all three builders; every read, write, eviction and reset happens inside
     * synchronized(modelCache), so a reset cannot interleave with a lookup or a put.
     */
    static NodeCache modelCache = new NodeCache(32);
    /**
     * Set only by setFrame and restartFrame; the builders pass a scaled form of it to createModel.
     */
    static int frameCounter = 0;

    /**
     * Returns null when bounds is null. Otherwise it returns a transformed model of a disc whose
     * number of segments comes from shape, with colour and light blended ring by ring.
     */
    public static RenderModel buildModel(Actor2 actor, int k, int pitch, int roll, int yaw, int shape, RenderModel bounds, int colorA, int colorB, int lightA, int lightB, BaseOverlay animator) {
        if(null == bounds)
            return null;

        // Starts from a fixed flag set; an animator adds the flags it needs and bit 0x200 is then
        // cleared, so the animated and plain variants request different bakes.
        int bake = 2055;
        if(animator != null) {
            bake |= animator.getRequiredFlags(-1382615165);
            bake &= ~0x200;
        }

        // Packs colours and lights around shape; e.g. shape 1, lightA 2, lightB 3, both colours 0
        // gives 3<<24 + 2<<16 + 1 = 50462721. The lightB and lightA shifts are done in int before
        // widening.
        long cacheKey = ((long) colorA << 32) + ((lightB << 24) + (shape + (lightA << 16))) + ((long) colorB << 48);
        RenderModel rm;
        synchronized(modelCache) {
            rm = (RenderModel) modelCache.getAndTouch(cacheKey);
        }
        // A cached model whose flags differ from bake is rebuilt, and the new model is stored
        // under the same key in its place.
        if(rm == null || actor.compareFlags(rm.getFlags(), bake) != 0) {
            // Merging in the cached model's flags lets the rebuilt model serve both the old and
            // the new flag requirements.
            if(rm != null)
                bake = actor.combineFlags(bake, rm.getFlags());

            int edgeCount;
            // Shapes 1 to 4 give 9, 12, 15 or 18 segments; any other value, including 0 or a
            // negative one, gives 21.
            if(1 == shape)
                edgeCount = 9;
            else if(2 == shape)
                edgeCount = 12;
            else if(3 == shape)
                edgeCount = 15;
            else if(shape == 4)
                edgeCount = 18;
            else
                edgeCount = 21;
            int edgeLength = 3;
            int[] edgeLengths = {64, 96, 128};
            // Capacity example for shape 1: 1 + 9*3 = 28 vertices (centre plus three rings of 9)
            // and 2*27 - 9 = 45 triangles (9 in the centre fan, 18 in each of the two outer
            // bands).
            ModelData3 model = new ModelData3(1 + edgeCount * edgeLength, 2 * edgeCount * edgeLength - edgeCount, 0);
            int center = model.getOrAddVertex(0, 0, 0);
            int[][] vertices = new int[edgeLength][edgeCount];
            for(int edge = 0; edge < edgeLength; edge++) {
                int localEdgeLength = edgeLengths[edge];
                int localEdgeLengthZ = edgeLengths[edge];
                for(int vertex = 0; vertex < edgeCount; vertex++) {
                    // Spreads segments evenly over 16384 table steps; with 9 segments, vertex 3
                    // gets 49152/9 = 5461. Since vertex < edgeCount, the angle stays below 16384.
                    int angle = (vertex << 14) / edgeCount;
                    // The three rings use radii 64, 96 and 128; the table product is shifted right
                    // by 14 to scale it back to that radius.
                    int x = (SineTable.SIN_TABLE[angle] * localEdgeLength) >> 14;
                    int z = (localEdgeLengthZ * SineTable.COS_TABLE[angle]) >> 14;
                    vertices[edge][vertex] = model.getOrAddVertex(x, 0, z);
                }
            }

            // each ring blends colour and lightness from colorA/lightA towards colorB/lightB
            for(int side = 0; side < edgeLength; side++) {
                // Weights for three rings: side 0 gives B 42 and A 214, side 1 gives 128 and 128,
                // side 2 gives 213 and 43; the pair always sums to 256, so >>8 yields a weighted
                // average.
                int blendColorB = (128 + 256 * side) / edgeLength;
                int blendColorA = 256 - blendColorB;
                byte blendLightness = (byte) ((lightB * blendColorB + lightA * blendColorA) >> 8);
                // Three bit fields (masks 64512, 896 and 127) are blended separately and each
                // product is masked to its field shifted by 8, so a carry in one field cannot
                // spill into the next before the final >>8.
                short blendColor = (short) (((blendColorB * (colorB & 64512) + blendColorA * (64512 & colorA)) & 16515072) + ((blendColorB * (colorB & 896) + blendColorA * (colorA & 896)) & 229376) + ((blendColorB * (colorB & 127) + blendColorA * (colorA & 127)) & 32512) >> 8);
                for(int segment = 0; segment < edgeCount; segment++) {
                    // Ring 0 is a fan from the centre vertex; every other ring is joined to the
                    // ring inside it by two triangles per segment, and % edgeCount wraps the last
                    // segment back to vertex 0.
                    if(0 == side) {
                        model.addTriangle(center, vertices[0][(1 + segment) % edgeCount], vertices[0][segment], (byte) 1, (byte) -1, blendColor, blendLightness, (short) -1);
                    } else {
                        model.addTriangle(vertices[side - 1][segment], vertices[side - 1][(segment + 1) % edgeCount], vertices[side][(segment + 1) % edgeCount], (byte) 1, (byte) -1, blendColor, blendLightness, (short) -1);
                        model.addTriangle(vertices[side - 1][segment], vertices[side][(segment + 1) % edgeCount], vertices[side][segment], (byte) 1, (byte) -1, blendColor, blendLightness, (short) -1);
                    }
                }
            }

            // The model is cached before the per-call transforms, so the scaling, translation and
            // rotation below act only on the value rm.copy returns, not on rm.
            rm = actor.createModel(model, bake, 1682729849 * frameCounter, 64, 768);
            synchronized(modelCache) {
                modelCache.put(rm, cacheKey);
            }
        }

        // Only the X and Z extents of bounds are read; the result is scaled to half of each extent
        // and centred on their midpoint.
        int af = bounds.getMinX();
        int ar = bounds.getMaxX();
        int ab = bounds.getMinZ();
        int av = bounds.getMaxZ();
        RenderModel copy;
        if(animator != null) {
            copy = rm.copy((byte) 3, bake, true);
            // E.g. minX -64 and maxX 192 give an X scale of 128 and an X centre of 64; Y is always
            // scaled with 128.
            copy.scale(ar - af >> 1, 128, av - ab >> 1);
            copy.translate(af + ar >> 1, 0, ab + av >> 1);
            animator.apply(copy, -1135597849);
        } else {
            copy = rm.copy((byte) 3, bake, true);
            copy.scale(ar - af >> 1, 128, av - ab >> 1);
            copy.translate(af + ar >> 1, 0, ab + av >> 1);
        }
        // Rotations run after scaling, translation and the animator, X before Z, so they turn
        // about the origin, not the bounds centre.
        if(0 != pitch)
            copy.rotateX(pitch);
        if(roll != 0)
            copy.rotateZ(roll);
        // A non-zero yaw is applied as a vertical translation, not as a rotation.
        if(0 != yaw)
            copy.translate(0, yaw, 0);
        return copy;
    }

    /**
     * Passes threshold to evictBefore under the cache lock; which entries go is decided by
     * NodeCache.
     */
    static void evictModel(int threshold) {
        synchronized(modelCache) {
            modelCache.evictBefore(threshold, 1972695496);
        }
    }

    /**
     * Empties the whole cache, so every later build call constructs its model again.
     */
    public static void clearCache() {
        synchronized(modelCache) {
            modelCache.reset(176976287);
        }
    }

    /**
     * Builds or reuses a 256 by 256 square on the XZ plane carrying textureId and lightLevel, then
     * fits it to bounds the same way buildModel does. Returns null when bounds is null.
     */
    public static RenderModel buildQuad(Actor2 actor, int k, int pitch, int roll, int yaw, RenderModel bounds, short textureId, byte lightLevel, BaseOverlay animator) {
        if(bounds == null)
            return null;

        int bake = 2055;
        if(null != animator) {
            bake |= animator.getRequiredFlags(-1978525778);
            bake &= ~0x200;
        }

        // textureId occupies bits 8 to 23 and lightLevel is OR-ed in below it. For example,
        // texture 5 with light 10 gives key 1290. lightLevel is masked to its low 8 bits, so a
        // negative value does not touch the upper bits.
        long cacheKey = ((textureId & 0xFFFFL) << 8) | (lightLevel & 0xFFL);
        RenderModel rm;
        synchronized(modelCache) {
            rm = (RenderModel) modelCache.getAndTouch(cacheKey);
        }

        if(rm == null || actor.compareFlags(rm.getFlags(), bake) != 0) {
            if(rm != null)
                bake = actor.combineFlags(bake, rm.getFlags());

            // Four vertices at corners plus and minus 128 on X and Z, with room for two triangles.
            ModelData3 model = new ModelData3(4, 2, 2);
            int size = 128;
            int vertex0 = model.getOrAddVertex(-size, 0, -size);
            int vertex1 = model.getOrAddVertex(size, 0, -size);
            int vertex2 = model.getOrAddVertex(size, 0, size);
            int vertex3 = model.getOrAddVertex(-size, 0, size);

            // The two triangles split the square along the diagonal from corner 0 to corner 2.
            model.addTriangle(0, 1, 2, (byte) 1, (byte) 0, (short) 0, lightLevel, textureId);
            model.addTriangle(0, 2, 3, (byte) 1, (byte) 0, (short) 0, lightLevel, textureId);
            model.addSimpleFrame((short) 1, (short) 2, (short) 0);
            model.addSimpleFrame((short) 2, (short) 3, (short) 0);

            rm = actor.createModel(model, bake, 1682729849 * frameCounter, 64, 768);
            synchronized(modelCache) {
                modelCache.put(rm, cacheKey);
            }
        }

        int af = bounds.getMinX();
        int ar = bounds.getMaxX();
        int ab = bounds.getMinZ();
        int av = bounds.getMaxZ();
        RenderModel copy;
        if(animator != null) {
            copy = rm.copy((byte) 3, bake, true);
            copy.scale(ar - af >> 1, 128, av - ab >> 1);
            copy.translate(af + ar >> 1, 0, ab + av >> 1);
            animator.apply(copy, -1135597849);
        } else {
            copy = rm.copy((byte) 3, bake, true);
            copy.scale(ar - af >> 1, 128, av - ab >> 1);
            copy.translate(af + ar >> 1, 0, ab + av >> 1);
        }
        if(pitch != 0)
            copy.rotateX(pitch);
        if(0 != roll)
            copy.rotateZ(roll);
        if(0 != yaw)
            copy.translate(0, yaw, 0);
        return copy;
    }

    /**
     * Uses the same key formula and the same modelCache as buildQuad, so for equal textureId and
     * lightLevel the two methods share one cached model.
     */
    public static RenderModel buildQuadVariant(Actor2 actor, int k, int pitch, int roll, int yaw, RenderModel bounds, short textureId, byte lightLevel, BaseOverlay animator) {
        if(bounds == null)
            return null;

        int bake = 2055;
        if(null != animator) {
            bake |= animator.getRequiredFlags(-1789356058);
            bake &= ~0x200;
        }

        long cacheKey = ((textureId & 0xFFFFL) << 8) | (lightLevel & 0xFFL);
        RenderModel rm;
        synchronized(modelCache) {
            rm = (RenderModel) modelCache.getAndTouch(cacheKey);
        }

        if(rm == null || actor.compareFlags(rm.getFlags(), bake) != 0) {
            if(rm != null)
                bake = actor.combineFlags(bake, rm.getFlags());

            ModelData3 model = new ModelData3(4, 2, 2);
            int size = 128;
            int vertex0 = model.getOrAddVertex(-size, 0, -size);
            int vertex1 = model.getOrAddVertex(size, 0, -size);
            int vertex2 = model.getOrAddVertex(size, 0, size);
            int vertex3 = model.getOrAddVertex(-size, 0, size);

            model.addTriangle(0, 1, 2, (byte) 1, (byte) 0, (short) 0, lightLevel, textureId);
            model.addTriangle(0, 2, 3, (byte) 1, (byte) 0, (short) 0, lightLevel, textureId);
            model.addSimpleFrame((short) 1, (short) 2, (short) 0);
            model.addSimpleFrame((short) 2, (short) 3, (short) 0);

            rm = actor.createModel(model, bake, 1682729849 * frameCounter, 64, 768);
            synchronized(modelCache) {
                modelCache.put(rm, cacheKey);
            }
        }

        int af = bounds.getMinX();
        int ar = bounds.getMaxX();
        int ab = bounds.getMinZ();
        int av = bounds.getMaxZ();
        RenderModel copy;
        if(animator != null) {
            copy = rm.copy((byte) 3, bake, true);
            copy.scale(ar - af >> 1, 128, av - ab >> 1);
            copy.translate(af + ar >> 1, 0, ab + av >> 1);
            animator.apply(copy, -1135597849);
        } else {
            copy = rm.copy((byte) 3, bake, true);
            copy.scale(ar - af >> 1, 128, av - ab >> 1);
            copy.translate(af + ar >> 1, 0, ab + av >> 1);
        }
        if(pitch != 0)
            copy.rotateX(pitch);
        if(0 != roll)
            copy.rotateZ(roll);
        if(0 != yaw)
            copy.translate(0, yaw, 0);
        return copy;
    }

    /**
     * Sets frameCounter and empties the cache, so later builds pass the new counter to createModel
     * rather than reusing models made with the old one.
     */
    static void setFrame(int frame) {
        frameCounter = -329838903 * frame;
        synchronized(modelCache) {
            modelCache.reset(176976287);
        }
    }

    /**
     * Same effect as setFrame: stores the scaled frame, then clears every cached model.
     */
    static void restartFrame(int frame) {
        frameCounter = -329838903 * frame;
        synchronized(modelCache) {
            modelCache.reset(176976287);
        }
    }

    public static void clearAll() {
        synchronized(modelCache) {
            modelCache.reset(176976287);
        }
    }

    /**
     * Same as evictModel but with a different constant passed to evictBefore; still taken under
     * the cache lock.
     */
    static void evictEntry(int threshold) {
        synchronized(modelCache) {
            modelCache.evictBefore(threshold, 64222234);
        }
    }

    /**
     * Asks the cache to drop stale entries while holding the shared lock.
     */
    static void flushCache() {
        synchronized(modelCache) {
            modelCache.removeStale(-940754457);
        }
    }

    /**
     * Always throws, so the class only provides static methods.
     */
    ModelHelper() throws Throwable {
        throw new Error();
    }

    static void flushPool() {
        synchronized(modelCache) {
            modelCache.removeStale(-1764477265);
        }
    }

    /**
     * Trims the console input and resets the history index, then runs a non-empty command. When
     * bool is true the command text stays in the input with the caret set from its length;
     * otherwise the input is cleared.
     */
    static void runCommand(boolean bool, int length) {
        try {
            DebugConsole.input = DebugConsole.input.trim();
            DebugConsole.historyIndex = 0;
            // An empty or whitespace-only input only resets the caret; nothing is printed or run.
            if(DebugConsole.input.length() == 0) {
                DebugConsole.caretPosition = 0;
            } else {
                // The "--> " prefix is what selectDebugLine searches for when recalling earlier
                // commands.
                DebugConsole.print("--> " + DebugConsole.input, 1198558419);
                LoadTask.processConsoleCommand(DebugConsole.input, false, bool, -1877065303);
                if(!bool) {
                    DebugConsole.caretPosition = 0;
                    DebugConsole.input = "";
                } else {
                    DebugConsole.caretPosition = -441428417 * DebugConsole.input.length();
                }

            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "j.r()");
        }
    }

    /**
     * Returns 1 or 0 for whichever of the three DisplaySettings ids matches flag, checked in the
     * order dj, dg, dh, and -1 when none matches.
     */
    public static int queryFlag(int flag, int k) {
        return flag == 1333574163 * DisplaySettings.djFlagId ? (DisplaySettings.djFlag ? 1 : 0) : (-1321396257 * DisplaySettings.dgFlagId == flag ? (DisplaySettings.dgFlag ? 1 : 0) : (-1861080177 * DisplaySettings.dhFlagId == flag ? (DisplaySettings.dhFlag ? 1 : 0) : -1));
    }

    /**
     * Reads a field index from indices, then writes loader.intValues at that index into the slot
     * addressed after size is adjusted again; an index out of range is rethrown wrapped.
     */
    static final void opLoadField(ScriptState state, byte b) {
        try {
            int field = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.loader.intValues[field];
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "j.zz()");
        }
    }

    /**
     * Reads a component id; its upper bits (id >> 16) choose the sector, while the full id finds
     * the entity passed to setSlotIndex with the state.
     */
    static final void opDispatch(ScriptState state, int i) {
        try {
            int componentId = state.indices[(state.size -= -1045117277) * 1560878347];
            NodeIterator.setSlotIndex(ModeCode.findEntity(componentId, (byte) 26), ScriptOpHandler.sectors[componentId >> 16], state, (byte) 32);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "j.dq()");
        }
    }

}
