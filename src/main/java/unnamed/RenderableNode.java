/*
 * Pairs an abstract painter, which holds an owner screen, a position and paint hooks for several
 * layers, with static helpers. Most helpers serve script operations, popping ints or strings from
 * a ScriptState and pushing results. buildModelTexture builds a flat, colour-graded disc of rings
 * and caches it by colour, shading and size. It returns a copy stretched and centred over a
 * template model's X/Z bounds.
 */
package unnamed;

import java.awt.Graphics;

public abstract class RenderableNode {

    int xPos;


    int yPos;

    final ImageLoadingScreen owner;


    abstract void paintBack(Graphics graphics);


    abstract void paintAt(Graphics graphics, int stageIndex);


    abstract void paintFront(Graphics graphics);

    /**
     * Stores the position multiplied by fixed constants rather than as given.
     */
    RenderableNode(ImageLoadingScreen owner, int xPos, int yPos) {



        this.owner = owner;
        this.xPos = 359063541 * xPos;
        this.yPos = -1415085911 * yPos;



    }


    abstract void paintOverlay(Graphics graphics);


    static boolean dirty;


    static final void executeOpBranch(ScriptState state, int stage) {


        int combined = state.indices[(state.size -= -1045117277) * 1560878347];

        Placement2.setLinkedTarget(ModeCode.findEntity(combined, (byte) 125), ScriptOpHandler.sectors[combined >> 16], state, -114211479);



    }


    static final void sendStringPacket(ScriptState state, int length) {



        String payload = (String) state.values[(state.cursor -= 156841511) * 217504151];
        PooledBuffer envelope = LoaderTask.createStreamBuffer(Opcodes.opcode118, client.connection.byteCounter, (byte) 46);


        // The length byte counts the string plus its NUL terminator, so "abc" is sent as 4
        // followed by the string and its NUL.
        envelope.buffer.writeByte(payload.length() + 1);

        envelope.buffer.writeStringNul(payload);

        client.connection.queuePacket(envelope);


    }


    static final void pushZero(ScriptState state, int frames) {



        // Moves the int stack size the opposite way from the pops here and writes 0 at the new top
        // slot, pushing a zero.
        state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;



    }


    public static RenderModel buildModelTexture(Actor2 source, int mode, int rotX, int rotY, int rotZ, int sizeSeed, RenderModel template, int recolourA, int recolourB, int shadingA, int shadingB, BaseOverlay callback, int intensity) {






        // A null template returns null before any cache lookup or model build.
        if (null == template) {


            return null;


        } else {


            int flags = 2055;
            if (callback != null) {

                // ORs in the callback's required flags, then clears bit 9 (value 512).
                flags = (callback.getRequiredFlags(-1611539390) | flags) & -513;
            }


            // cache key built from the colours, shading and size of the shape
            long cacheKey = ((long) recolourA << 32) + ((shadingB << 24) + (sizeSeed + (shadingA << 16))) + ((long) recolourB << 48);


            RenderModel cached;
            // Both the lookup and the later insert hold the cache's lock.
            synchronized (ModelHelper.modelCache) {

                cached = (RenderModel) ModelHelper.modelCache.getAndTouch(cacheKey);
            }

            // A cached shell is rebuilt when compareFlags reports a mismatch, with the requested
            // flags combined with the cached model's flags.
            if (null == cached || 0 != source.compareFlags(cached.getFlags(), flags)) {


                if (null != cached) {

                    flags = source.combineFlags(flags, cached.getFlags());
                }


                int segments;
                // sizeSeed 1 to 4 gives 9, 12, 15 or 18 segments per ring; any other value,
                // including 0 or negatives, gives 21.
                if (1 == sizeSeed) {


                    segments = 9;


                } else if (2 == sizeSeed) {


                    segments = 12;


                } else if (3 == sizeSeed) {


                    segments = 15;


                } else if (sizeSeed == 4) {


                    segments = 18;


                } else {


                    segments = 21;


                }


                int rings = 3;


                int[] ringRadius = {64, 96, 128};


                // With 3 rings of n segments the shell needs 3n+1 vertices and n + 2n + 2n = 5n
                // triangles: for sizeSeed 2, 37 vertices and 60 triangles.
                ModelData3 shell = new ModelData3(rings * segments + 1, rings * segments * 2 - segments, 0);


                int apexVertex = shell.getOrAddVertex(0, 0, 0);


                int[][] ringVertex = new int[rings][segments];

                for (int ring = 0; ring < rings; ring++) {


                    int radiusX = ringRadius[ring];


                    int radiusZ = ringRadius[ring];

                    for (int step = 0; step < segments; step++) {


                        int angle = step * 16384 / segments;


                        int x = SineTable.SIN_TABLE[angle] * radiusX >> 14;


                        int z = radiusZ * SineTable.COS_TABLE[angle] >> 14;


                        ringVertex[ring][step] = shell.getOrAddVertex(x, 0, z);


                    }


                }


                for (int ringIndex = 0; ringIndex < rings; ringIndex++) {


                    // Each ring blends at its midpoint: for 3 rings B is 42, 128 and 213 out of
                    // 256 and A is the rest, so the inner ring leans to shadingA and recolourA and
                    // the outer ring to shadingB and recolourB.
                    int blendFactorB = (ringIndex * 256 + 128) / rings;


                    int blendFactorA = 256 - blendFactorB;


                    byte shadingBlend = (byte) ((blendFactorA * shadingA + blendFactorB * shadingB) >> 8);


                    // blend each packed colour part of both colours separately
                    short colourBlend = (short) (((recolourA & 896) * blendFactorA + (recolourB & 896) * blendFactorB & 229376)
                            + ((recolourA & 64512) * blendFactorA + blendFactorB * (recolourB & 64512) & 16515072)
                            + ((recolourA & 127) * blendFactorA + blendFactorB * (recolourB & 127) & 32512) >> 8);

                    for (int step = 0; step < segments; step++) {


                        // Ring 0 is a fan from the centre vertex; each later ring joins the
                        // previous one with two triangles per segment, and the modulo wraps the
                        // last segment back to step 0.
                        if (0 == ringIndex) {

                            shell.addTriangle(apexVertex, ringVertex[0][(1 + step) % segments], ringVertex[0][step], (byte) 1, (byte) -1, colourBlend, shadingBlend, (short) -1);


                        } else {


                            shell.addTriangle(ringVertex[ringIndex - 1][step], ringVertex[ringIndex - 1][(step + 1) % segments], ringVertex[ringIndex][(step + 1) % segments], (byte) 1, (byte) -1, colourBlend, shadingBlend, (short) -1);


                            shell.addTriangle(ringVertex[ringIndex - 1][step], ringVertex[ringIndex][(step + 1) % segments], ringVertex[ringIndex][step], (byte) 1, (byte) -1, colourBlend, shadingBlend, (short) -1);


                        }


                    }


                }


                cached = source.createModel(shell, flags, 1682729849 * ModelHelper.frameCounter, 64, 768);
                synchronized (ModelHelper.modelCache) {



                    ModelHelper.modelCache.put(cached, cacheKey);


                }


            }


            // The shell's outer radius is 128, and it is scaled by half the template's width and
            // depth and moved to its midpoint; X from -64 to 192 gives scale 128 and centre 64.
            int minX = template.getMinX();


            int maxX = template.getMaxX();


            int minZ = template.getMinZ();


            int maxZ = template.getMaxZ();


            RenderModel ready;
            if (null != callback) {


                ready = cached.copy((byte) 3, flags, true);


                ready.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);


                ready.translate(maxX + minX >> 1, 0, maxZ + minZ >> 1);


                callback.apply(ready, -1135597849);


            } else {


                ready = cached.copy((byte) 3, flags, true);


                ready.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);


                ready.translate(maxX + minX >> 1, 0, minZ + maxZ >> 1);


            }


            // rotX is applied as an X rotation, rotY is passed to rotateZ, and rotZ becomes a
            // vertical translate; a zero value skips each step.
            if (0 != rotX) {

                ready.rotateX(rotX);
            }


            if (rotY != 0) {


                ready.rotateZ(rotY);


            }


            if (0 != rotZ) {

                ready.translate(0, rotZ, 0);
            }


            return ready;


        }


    }


    static final void pushPlayerInfo(ScriptState state, byte depth) {



        // Pops an index and pushes exactly two strings: the ignore entry's name and its previous
        // name or "". It pushes two empty strings when listState is zero or the index is not below
        // ignoreCount.
        int index = state.indices[(state.size -= -1045117277) * 1560878347];
        if (305130441 * client.listState != 0 && index < -1495886693 * client.ignoreCount) {


            Ignore bundle = client.ignores[index];
            state.values[(state.cursor += 156841511) * 217504151 - 1] = bundle.name;
            if (bundle.previousName != null) {

                state.values[(state.cursor += 156841511) * 217504151 - 1] = bundle.previousName;
            } else {


                state.values[(state.cursor += 156841511) * 217504151 - 1] = "";


            }


        } else {


            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";


            state.values[(state.cursor += 156841511) * 217504151 - 1] = "";


        }


    }


}
