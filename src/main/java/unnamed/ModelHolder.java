/*
 * Holds a model id and a path of points read in the constructor, and turns that path into scene
 * objects. decodeModel loads ModelData3 for the id and shifts data below format version 13. It
 * then asks an Actor2 to build the RenderModel, using the static planeIndex that setPlane sets for
 * all holders. placeObjects walks from point to point, creating one SceneObject2 per reached
 * position inside the context bounds. display, render and showAll add those objects to the context
 * and set loaded, while addToScene and addObjectsToScene pass each one to removeLoc. The static
 * methods read and write the ScriptState stack.
 */
package unnamed;

import java.util.LinkedList;

public class ModelHolder {
    final int id;
    final int[] yOffsets;
    /**
     * Every use multiplies this by the same constant, and that product is the length of xOffsets
     * and yOffsets and the number of path points.
     */
    final int count;
    final int[] xOffsets;
    /**
     * Becomes true only after display, render or showAll has added objects; the clear variants
     * reset it, and the load methods leave it alone.
     */
    boolean loaded;
    public RenderModel model;
    /**
     * Null until the first placement, then replaced by a new list on each placement, so the
     * removal methods reach only the objects of the latest one.
     */
    LinkedList objects;
    /**
     * Shared by all instances and set through setPlane; decodeModel passes it to createModel, so a
     * change affects only models decoded afterwards.
     */
    static int planeIndex = 0;

    public void addObjectsToScene(Context context, int unused) {
        try {
            if (context != null && this.objects != null) {
                // Each object is removed at the plane, minX and minY it holds, through a new
                // SceneObjectHandle wrapping it.
                for (Object o : objects) {
                    SceneObject2 object = (SceneObject2) o;
                    context.removeLoc(object.plane, object.minX, object.minY, new SceneObjectHandle(object), 1508596279);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.i(" + ')');
        }
    }

    public static long ticks;

    RenderModel decodeModel(Actor2 actor, byte flag) {
        try {
            // A null from load is returned as is; tryLoad and the other load methods then store
            // that null in model and report false.
            ModelData3 data = ModelData3.load(Callback2.fontSet, -2096033117 * this.id, 0);
            if (null == data) {
                return null;
            } else {
                // Data with formatVersion below 13 is passed through shiftLeftAlt(2) before
                // building; version 13 and above is used unchanged.
                if (data.formatVersion < 13) {
                    data.shiftLeftAlt(2);
                }

                // The other three arguments are fixed, so only the data and planeIndex vary
                // between calls.
                return actor.createModel(data, 2048, 929652245 * planeIndex, 64, 768);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.p(" + ')');
        }
    }

    void placeObjectsA(Context context) {
        // Same walk as placeObjects, without exception wrapping.
        this.objects = new LinkedList<>();
        Frame2 frame = client.worldView.getFrame();
        Coordinate origin = client.worldView.getAnchor(1616334952);
        Coordinate current = new Coordinate(Mode2.count * -1505525045, this.xOffsets[0], this.yOffsets[0]);

        for(int index = 1; index < this.count * -830727689; ++index) {
            Coordinate next = new Coordinate(-1505525045 * Mode2.count, this.xOffsets[index], this.yOffsets[index]);

            while(97548161 * current.x != next.x * 97548161 || -875526773 * current.y != -875526773 * next.y) {
                if (current.x * 97548161 < next.x * 97548161) {
                    current.x += 2014824577;
                } else if (current.x * 97548161 > 97548161 * next.x) {
                    current.x -= 2014824577;
                }

                if (-875526773 * current.y < next.y * -875526773) {
                    current.y += 180156963;
                } else if (-875526773 * current.y > -875526773 * next.y) {
                    current.y -= 180156963;
                }

                int level = -1505525045 * Mode2.count;
                int localX = current.x * 97548161 - origin.x * 97548161;
                int localY = -875526773 * current.y - -875526773 * origin.y;
                if (localX >= 0 && localX < -825657587 * context.sizeX && localY >= 0 && localY < -769183969 * context.sizeY) {
                    int sceneX = 256 + (localX << 9);
                    int sceneY = (localY << 9) + 256;
                    if (frame.isBlockedLayer(localX, localY, -791259665)) {
                        ++level;
                    }

                    this.objects.add(new SceneObject2(context, this, -1505525045 * Mode2.count, level, sceneX, Callback2.getTileHeight(sceneX, sceneY, Mode2.count * -1505525045, 311843845), sceneY));
                }
            }

            current = next;
        }

    }

    public void clear() {
        this.loaded = false;
        this.model = null;
    }

    void placeObjects(Context context, int unused) {
        try {
            // The previous list is replaced, not emptied from the scene, so objects already added
            // to a context must be removed through addToScene before placing again if they are
            // still to be reached.
            this.objects = new LinkedList<>();
            Frame2 frame = client.worldView.getFrame();
            Coordinate origin = client.worldView.getAnchor(1733021393);
            // The first point gets an object only if a later segment walks back onto it, since
            // objects are added only after a step.
            Coordinate current = new Coordinate(Mode2.count * -1505525045, this.xOffsets[0], this.yOffsets[0]);

            // With one point the loop does not run and the list stays empty; with zero points the
            // xOffsets[0] read above throws, which display, render and showAll avoid by checking
            // count first.
            for(int index = 1; index < this.count * -830727689; ++index) {
                Coordinate next = new Coordinate(-1505525045 * Mode2.count, this.xOffsets[index], this.yOffsets[index]);

                // step one tile at a time towards the next point, placing an object on each tile inside the scene
                while(97548161 * current.x != next.x * 97548161 || -875526773 * current.y != -875526773 * next.y) {
                    // x and y move independently, each only while it still differs from next, so
                    // the walk goes diagonally until one axis matches and then straight. With
                    // one-tile steps, going from (10,10) to (13,11) reaches (11,11), (12,11) and
                    // (13,11).
                    if (current.x * 97548161 < next.x * 97548161) {
                        current.x += 2014824577;
                    } else if (current.x * 97548161 > 97548161 * next.x) {
                        current.x -= 2014824577;
                    }

                    if (-875526773 * current.y < next.y * -875526773) {
                        current.y += 180156963;
                    } else if (-875526773 * current.y > -875526773 * next.y) {
                        current.y -= 180156963;
                    }

                    int level = -1505525045 * Mode2.count;
                    // Positions are taken relative to the world view anchor; a position outside
                    // the context's scaled sizeX or sizeY is walked through but gets no object.
                    int localX = current.x * 97548161 - origin.x * 97548161;
                    int localY = -875526773 * current.y - -875526773 * origin.y;
                    if (localX >= 0 && localX < -825657587 * context.sizeX && localY >= 0 && localY < -769183969 * context.sizeY) {
                        // Each tile is 512 scene units and 256 is added, half a tile; localX 3
                        // gives 256 + 1536 = 1792.
                        int sceneX = 256 + (localX << 9);
                        int sceneY = (localY << 9) + 256;
                        // A tile the frame reports as blocked raises the object's level by one;
                        // the plane argument stays the current Mode2 plane.
                        if (frame.isBlockedLayer(localX, localY, -1972313529)) {
                            ++level;
                        }

                        // Height comes from getTileHeight at these same scene coordinates on the
                        // current plane.
                        this.objects.add(new SceneObject2(context, this, -1505525045 * Mode2.count, level, sceneX, Callback2.getTileHeight(sceneX, sceneY, Mode2.count * -1505525045, -787441396), sceneY));
                    }
                }

                // After the walk current already equals next, so the assignment only moves on to
                // the new point object for the next segment.
                current = next;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.q(" + ')');
        }
    }

    /**
     * Drops the model and clears loaded but keeps objects, so a later addToScene can still remove
     * what was placed.
     */
    public void clearFlags(int unused) {
        try {
            this.loaded = false;
            this.model = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.c(" + ')');
        }
    }

    public boolean isShown(int unused) {
        try {
            return this.loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.u(" + ')');
        }
    }

    public boolean tryLoad(Actor2 act, short unused) {
        try {
            // model is replaced even when decoding fails, so a false result leaves it null; loaded
            // is not changed.
            this.model = this.decodeModel(act, (byte) 108);
            return this.model != null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.n(" + ')');
        }
    }

    /**
     * Same steps as decodeModel, without exception wrapping; decodeSecond is the same again.
     */
    RenderModel decodeFirst(Actor2 actor) {
        ModelData3 data = ModelData3.load(Callback2.fontSet, -2096033117 * this.id, 0);
        if (null == data) {
            return null;
        } else {
            if (data.formatVersion < 13) {
                data.shiftLeftAlt(2);
            }

            return actor.createModel(data, 2048, 929652245 * planeIndex, 64, 768);
        }
    }

    RenderModel decodeSecond(Actor2 actor) {
        ModelData3 data = ModelData3.load(Callback2.fontSet, -2096033117 * this.id, 0);
        if (null == data) {
            return null;
        } else {
            if (data.formatVersion < 13) {
                data.shiftLeftAlt(2);
            }

            return actor.createModel(data, 2048, 929652245 * planeIndex, 64, 768);
        }
    }

    void placeObjectsB(Context context) {
        this.objects = new LinkedList<>();
        Frame2 frame = client.worldView.getFrame();
        Coordinate origin = client.worldView.getAnchor(-287522485);
        Coordinate current = new Coordinate(Mode2.count * -1505525045, this.xOffsets[0], this.yOffsets[0]);

        for(int index = 1; index < this.count * -830727689; ++index) {
            Coordinate next = new Coordinate(-1505525045 * Mode2.count, this.xOffsets[index], this.yOffsets[index]);

            while(97548161 * current.x != next.x * 97548161 || -875526773 * current.y != -875526773 * next.y) {
                if (current.x * 97548161 < next.x * 97548161) {
                    current.x += 2014824577;
                } else if (current.x * 97548161 > 97548161 * next.x) {
                    current.x -= 2014824577;
                }

                if (-875526773 * current.y < next.y * -875526773) {
                    current.y += 180156963;
                } else if (-875526773 * current.y > -875526773 * next.y) {
                    current.y -= 180156963;
                }

                int level = -1505525045 * Mode2.count;
                int localX = current.x * 97548161 - origin.x * 97548161;
                int localY = -875526773 * current.y - -875526773 * origin.y;
                if (localX >= 0 && localX < -825657587 * context.sizeX && localY >= 0 && localY < -769183969 * context.sizeY) {
                    int sceneX = 256 + (localX << 9);
                    int sceneY = (localY << 9) + 256;
                    if (frame.isBlockedLayer(localX, localY, -177705732)) {
                        ++level;
                    }

                    this.objects.add(new SceneObject2(context, this, -1505525045 * Mode2.count, level, sceneX, Callback2.getTileHeight(sceneX, sceneY, Mode2.count * -1505525045, 355958489), sceneY));
                }
            }

            current = next;
        }

    }

    void placeObjectsC(Context context) {
        this.objects = new LinkedList<>();
        Frame2 frame = client.worldView.getFrame();
        Coordinate origin = client.worldView.getAnchor(-178553439);
        Coordinate current = new Coordinate(Mode2.count * -1505525045, this.xOffsets[0], this.yOffsets[0]);

        for(int index = 1; index < this.count * -830727689; ++index) {
            Coordinate next = new Coordinate(-1505525045 * Mode2.count, this.xOffsets[index], this.yOffsets[index]);

            while(97548161 * current.x != next.x * 97548161 || -875526773 * current.y != -875526773 * next.y) {
                if (current.x * 97548161 < next.x * 97548161) {
                    current.x += 2014824577;
                } else if (current.x * 97548161 > 97548161 * next.x) {
                    current.x -= 2014824577;
                }

                if (-875526773 * current.y < next.y * -875526773) {
                    current.y += 180156963;
                } else if (-875526773 * current.y > -875526773 * next.y) {
                    current.y -= 180156963;
                }

                int level = -1505525045 * Mode2.count;
                int localX = current.x * 97548161 - origin.x * 97548161;
                int localY = -875526773 * current.y - -875526773 * origin.y;
                if (localX >= 0 && localX < -825657587 * context.sizeX && localY >= 0 && localY < -769183969 * context.sizeY) {
                    int sceneX = 256 + (localX << 9);
                    int sceneY = (localY << 9) + 256;
                    if (frame.isBlockedLayer(localX, localY, -1624322172)) {
                        ++level;
                    }

                    this.objects.add(new SceneObject2(context, this, -1505525045 * Mode2.count, level, sceneX, Callback2.getTileHeight(sceneX, sceneY, Mode2.count * -1505525045, -1276192677), sceneY));
                }
            }

            current = next;
        }

    }

    void placeObjectsD(Context context) {
        this.objects = new LinkedList<>();
        Frame2 frame = client.worldView.getFrame();
        Coordinate origin = client.worldView.getAnchor(1765741756);
        Coordinate current = new Coordinate(Mode2.count * -1505525045, this.xOffsets[0], this.yOffsets[0]);

        for(int index = 1; index < this.count * -830727689; ++index) {
            Coordinate next = new Coordinate(-1505525045 * Mode2.count, this.xOffsets[index], this.yOffsets[index]);

            while(97548161 * current.x != next.x * 97548161 || -875526773 * current.y != -875526773 * next.y) {
                if (current.x * 97548161 < next.x * 97548161) {
                    current.x += 2014824577;
                } else if (current.x * 97548161 > 97548161 * next.x) {
                    current.x -= 2014824577;
                }

                if (-875526773 * current.y < next.y * -875526773) {
                    current.y += 180156963;
                } else if (-875526773 * current.y > -875526773 * next.y) {
                    current.y -= 180156963;
                }

                int level = -1505525045 * Mode2.count;
                int localX = current.x * 97548161 - origin.x * 97548161;
                int localY = -875526773 * current.y - -875526773 * origin.y;
                if (localX >= 0 && localX < -825657587 * context.sizeX && localY >= 0 && localY < -769183969 * context.sizeY) {
                    int sceneX = 256 + (localX << 9);
                    int sceneY = (localY << 9) + 256;
                    if (frame.isBlockedLayer(localX, localY, 1387564423)) {
                        ++level;
                    }

                    this.objects.add(new SceneObject2(context, this, -1505525045 * Mode2.count, level, sceneX, Callback2.getTileHeight(sceneX, sceneY, Mode2.count * -1505525045, -519773130), sceneY));
                }
            }

            current = next;
        }

    }

    public static void setPlane(int plane) {
        // The plane is stored multiplied by a constant, and decodeModel multiplies planeIndex by
        // another constant before use.
        planeIndex = 1082949949 * plane;
    }

    public void unload() {
        this.loaded = false;
        this.model = null;
    }

    public void discard() {
        this.loaded = false;
        this.model = null;
    }

    public void dispose() {
        this.loaded = false;
        this.model = null;
    }

    public boolean isActive() {
        return this.loaded;
    }

    public void render(Context context) {
        // A null context or a holder with no points does nothing; otherwise a fresh placement is
        // built and every object is added with addEntity.
        if (null != context && this.count * -830727689 > 0) {
            this.placeObjects(context, -7947700);

            for (Object o : objects) {
                SceneObject2 object = (SceneObject2) o;
                context.addEntity(object, false, -2102341587);
            }
            // Set only after all objects are added, so an exception from addEntity leaves loaded
            // false.
            this.loaded = true;
        }

    }

    public ModelHolder(Actor2 act, ByteBuffer2 buffer, int loc) {
        try {
            this.id = loc * 1571893515;
            // The count is read first because it sizes both offset arrays below.
            this.count = buffer.readSmartOrByte(-2129205609) * -1866827833;
            this.xOffsets = new int[this.count * -830727689];
            this.yOffsets = new int[this.count * -830727689];
            // Both base coordinates are read once, and each point is a base plus its own byte; for
            // xStart 3200 and a byte of 5, xOffsets[i] is 3205.
            int xStart = buffer.readUnsignedShort((byte) 25);
            int yStart = buffer.readUnsignedShort((byte) 69);

            // The bytes are read as an x then a y for each point, so the data must interleave them
            // in that order.
            for(int i = 0; i < -830727689 * this.count; ++i) {
                this.xOffsets[i] = xStart + buffer.readByte(1921698906);
                this.yOffsets[i] = yStart + buffer.readByte(438336500);
            }

            // The model is decoded at once and may be null when no data is found; the constructor
            // still completes in that case.
            this.model = this.decodeModel(act, (byte) 13);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.<init>(" + ')');
        }
    }

    public boolean loadLow(Actor2 actor) {
        this.model = this.decodeModel(actor, (byte) 127);
        return this.model != null;
    }

    void placeObjectsE(Context context) {
        this.objects = new LinkedList<>();
        Frame2 frame = client.worldView.getFrame();
        Coordinate origin = client.worldView.getAnchor(-345560109);
        Coordinate current = new Coordinate(Mode2.count * -1505525045, this.xOffsets[0], this.yOffsets[0]);

        for(int index = 1; index < this.count * -830727689; ++index) {
            Coordinate next = new Coordinate(-1505525045 * Mode2.count, this.xOffsets[index], this.yOffsets[index]);

            while(97548161 * current.x != next.x * 97548161 || -875526773 * current.y != -875526773 * next.y) {
                if (current.x * 97548161 < next.x * 97548161) {
                    current.x += 2014824577;
                } else if (current.x * 97548161 > 97548161 * next.x) {
                    current.x -= 2014824577;
                }

                if (-875526773 * current.y < next.y * -875526773) {
                    current.y += 180156963;
                } else if (-875526773 * current.y > -875526773 * next.y) {
                    current.y -= 180156963;
                }

                int level = -1505525045 * Mode2.count;
                int localX = current.x * 97548161 - origin.x * 97548161;
                int localY = -875526773 * current.y - -875526773 * origin.y;
                if (localX >= 0 && localX < -825657587 * context.sizeX && localY >= 0 && localY < -769183969 * context.sizeY) {
                    int sceneX = 256 + (localX << 9);
                    int sceneY = (localY << 9) + 256;
                    if (frame.isBlockedLayer(localX, localY, 659954425)) {
                        ++level;
                    }

                    this.objects.add(new SceneObject2(context, this, -1505525045 * Mode2.count, level, sceneX, Callback2.getTileHeight(sceneX, sceneY, Mode2.count * -1505525045, -963977218), sceneY));
                }
            }

            current = next;
        }

    }

    static final void handleObjectOp(ScriptState state, byte unused) {
        try {
            int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
            ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 58);
            // The upper 16 bits of the widget id pick the sectors entry passed with the widget to
            // setPathText.
            UpdateFlag.setPathText(widget, ScriptOpHandler.sectors[widgetId >> 16], state, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.nf(" + ')');
        }
    }

    static final void pushObjectValue(ScriptState state, int unused) {
        try {
            int key = state.indices[(state.size -= -1045117277) * 1560878347];
            // The two adjustments of state.size cancel, so the size ends where it began; the
            // result of getSlotSecondary for the key is written at state.size times the constant
            // minus one.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ConnectionPool.definitions.getSlotSecondary(key, -1995733467);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.uc(" + ')');
        }
    }

    static final void arrayLoad(ScriptState state, int unused) {
        try {
            // Replaces the top value with the entry of the loader's sorted index that it indexes. An
            // out-of-range value throws, and the exception is wrapped.
            state.indices[state.size * 1560878347 - 1] = state.loader.getSortedIndexChecked(2093540779)[state.indices[state.size * 1560878347 - 1]];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.zo(" + ')');
        }
    }

    static final void pushTickCount(ScriptState state, int unused) {
        try {
            // Writes client.publicChatMode, scaled by a constant, at the position left by one
            // adjustment of state.size.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1546563165 * client.publicChatMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.adt(" + ')');
        }
    }

    static final void pushCoords(ScriptState state, int unused) {
        try {
            // Each value gets its own adjustment and write, configParam first and subBuildNumber
            // second, so they land in separate slots in that order.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1786923521 * client.configParam;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.subBuildNumber * -2060794317;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.amy(" + ')');
        }
    }

    /**
     * Same steps as render and showAll, with exceptions wrapped.
     */
    public void display(Context context, int unused) {
        try {
            if (null != context && this.count * -830727689 > 0) {
                this.placeObjects(context, 1588052723);

                for (Object o : objects) {
                    SceneObject2 object = (SceneObject2) o;
                    context.addEntity(object, false, -2102341587);
                }

                this.loaded = true;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ph.s(" + ')');
        }
    }

    public boolean loadDefault(Actor2 actor) {
        this.model = this.decodeModel(actor, (byte) 21);
        return this.model != null;
    }

    public boolean loadAlternate(Actor2 actor) {
        this.model = this.decodeModel(actor, (byte) 107);
        return this.model != null;
    }

    public void showAll(Context context) {
        if (null != context && this.count * -830727689 > 0) {
            this.placeObjects(context, 125035468);

            for (Object o : objects) {
                SceneObject2 object = (SceneObject2) o;
                context.addEntity(object, false, -2102341587);
            }

            this.loaded = true;
        }

    }

    public void addToScene(Context context) {
        // Does nothing before the first placement or for a null context; objects is kept after
        // removal, so a second call passes the same objects to removeLoc again.
        if (context != null && this.objects != null) {
            for (Object o : objects) {
                SceneObject2 object = (SceneObject2) o;
                context.removeLoc(object.plane, object.minX, object.minY, new SceneObjectHandle(object), -424292152);
            }

        }
    }
}
