/*
 * Renders one scene layer: either a loaded mesh drawn under a rotation, or a sprite built from
 * pixel rows and tiled across a rectangle, followed by the blob shadows of a sorted set of child
 * actors. Callers run one of the update methods with a seed before drawing. A changed seed
 * re-derives the tile size, drops the cached sprite when that size changes, and re-collects and
 * orders the children that pass their lighting test. The mesh is loaded or dropped depending on
 * the active flag and renderer support. The draw methods then read that state, and a node linked
 * to another through parent is drawn together with it as a cross-fade, with weights set by the
 * attach and alpha methods. setContext must install the shared environment, zone cache and pixel
 * sampler before loading or sprite building, because both read them through static fields.
 */
package unnamed;

public class SceneNode {

	/**
	 * originX, originY and originZ are stored multiplied by constants at construction and
	 * multiplied again on every read. The read values go to ShadowActor.updateLighting and
	 * drawBlobShadow as the origin that each child is lit and shadowed against.
	 */
	final int originX;
	final int originY;
	final int originZ;
	/**
	 * spriteId selects the zone-cache entry that sprites are built from. A value that reads as -1
	 * means there is no sprite, and the draw methods then fill a flat rectangle instead.
	 */
	final int spriteId;
	/**
	 * textureId is the model id passed to ConfigStore.env and ModelData3.load. A negative read
	 * value keeps the update methods from loading any mesh.
	 */
	int textureId;
	/**
	 * size is the side length requested for the cached sprite, kept between 1 and 512 by the
	 * update methods. A read value of 0 makes the draw methods fall back to a flat fill.
	 */
	int size;
	int meshIndex;
	/**
	 * borderTop and borderBottom hold the first and last pixel of the row the cached sprite was
	 * built from. They are used as solid fill colours above and below a single-strip sprite.
	 */
	int borderTop;
	int borderBottom;
	/**
	 * lastInput remembers the last seed, stored as the seed times one constant and read back by
	 * multiplying by another. Repeated calls with the same seed therefore skip the rebuild.
	 */
	int lastInput;
	/**
	 * dirty stays true while any collected child still reports it is not ready, so later update
	 * calls keep polling the children.
	 */
	boolean dirty;
	/**
	 * childDefs holds every candidate child. children is a scratch array of the same length whose
	 * first childCount entries are the children that passed the lighting test, ordered by
	 * distance.
	 */
	ShadowActor[] childDefs;
	ShadowActor[] children;
	int childCount;
	/**
	 * anchorChild is the child picked by the constructor's anchor index and is handed to each
	 * child's isReady check. It is null when no index or no children were given.
	 */
	ShadowActor anchorChild;
	/**
	 * cachedModel is the sprite built lazily by the draw methods. It is set back to null whenever
	 * size changes, so the next draw rebuilds it at the new size.
	 */
	Sprite cachedModel;
	ModeKind drawMode;
	/**
	 * depthOffset is the starting point of the alpha interpolation done by setAlpha and setDepth.
	 * It is captured when the node is attached to an anchor.
	 */
	int depthOffset;
	/**
	 * While attached is false, the draw methods use a frame alpha of 0 instead of reading alpha.
	 */
	boolean attached;
	/**
	 * parent is the other node of a cross-fade pair. The update methods refresh it too, and
	 * drawLayered draws both nodes.
	 */
	SceneNode parent;
	int alpha;
	RenderModel mesh;
	/**
	 * meshBytes is a private copy of the mesh's byte data taken at load time. It is passed back to
	 * the mesh whenever a new alpha is applied.
	 */
	byte[] meshBytes;
	/**
	 * meshAlpha caches the frame alpha last applied to the mesh, so applyTransform can skip
	 * reapplying an unchanged value.
	 */
	int meshAlpha;

	/**
	 * This is the same bound as the literal 512 clamp that the update methods apply to size.
	 */
	static final int MAX_SIZE = 512;


    /**
     * Interpolates from the value read out of depthOffset, call it D, toward scale by value/255,
     * and stores the result into alpha through its multiplier. The read result is D + (scale - D)
     * * value / 255, using integer division. For example, D = 0, scale = 200 and value = 128 give
     * 25600 / 255 = 100, while value = 255 reaches scale exactly. The byte argument is not read.
     */
    public void setAlpha(int value, int scale, byte unused) {
        try {
            if (!this.attached) {
                ;
            }
            this.alpha = -526910853 * ((scale - this.depthOffset * 36922937) * value / 255 + this.depthOffset * 36922937);
        } catch (RuntimeException e) {
            // Runtime errors are rethrown wrapped with a short tag naming the method, and many
            // methods below repeat this pattern.
            throw ErrorWrapper.wrap(e, "po.i(" + ')');
        }
    }
    /**
     * Unlinks the node: it clears attached, drops the parent link and zeroes alpha. drawLayered
     * then treats the node as standalone with a frame alpha of 0.
     */
    public void reset() {
        this.attached = false;
        this.parent = null;
        this.alpha = 0;
    }
    /**
     * Has the same effect as reset. The update methods call it on the parent before updating it,
     * which also clears the parent's own parent link, so the recursive update stops after one
     * step.
     */
    public void resetDetached(int unused) {
        try {
            this.attached = false;
            this.parent = null;
            this.alpha = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.f(" + ')');
        }
    }
    /**
     * Installs the three shared handles in static fields of other classes. loadModel reads
     * ConfigStore.env, and the sprite paths of the draw methods read CacheFlushTask.zoneCache and
     * SpriteLoader.sharedHandle, so this must run before either is used.
     */
    public static void setContext(ComponentEnv env, ZoneCache notifier, PixelSampler sampler) {
        ConfigStore.env = env;
        CacheFlushTask.zoneCache = notifier;
        SpriteLoader.sharedHandle = sampler;
    }
    /**
     * Returns the linked node, or null when there is none; the int argument is not read.
     */
    public SceneNode getParent(int unused) {
        try {
            return this.parent;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.u(" + ')');
        }
    }
    /**
     * Refreshes per-frame state for a seed and reports whether any child became ready. The costly
     * part runs only when the seed differs from the last one: size is recomputed, children are
     * re-collected, and dirty is then set so readiness gets polled. Mesh loading follows the
     * active flag and renderer support. A linked parent is detached and updated with the same
     * arguments, and its result is OR-ed into the return value. The last int is not read.
     */
    public boolean update(Actor2 renderer, int seed, int active, int extra) {
        try {
            if (seed != this.lastInput * -1494307213) {
                this.lastInput = seed * -1588025669;
                // The result of Tier2.nextPowerOfTwo is clamped to the range 1 to 512: a result of
                // 1024 becomes 512, and 0 or a negative result becomes 1.
                int clamped = Tier2.nextPowerOfTwo(seed, 1772133113);
                if (clamped > 512) {
                    clamped = 512;
                }
                if (clamped <= 0) {
                    clamped = 1;
                }
                // Only an actual change of size drops cachedModel, so a new seed that maps to the
                // same size keeps the existing sprite.
                if (clamped != this.size * 17582955) {
                    this.size = -1757116093 * clamped;
                    this.cachedModel = null;
                }
                if (null != this.childDefs) {
                    // collect the children that pass the lighting test, then sort them by distance
                    this.childCount = 0;
                    // ids runs parallel to children and holds each kept child's distance as the
                    // sort key.
                    int[] ids = new int[this.childDefs.length];
                    for (int i = 0; i < this.childDefs.length; i++) {
                        ShadowActor part = this.childDefs[i];
                        // updateLighting receives the read origin and the current seed. Only the
                        // children for which it returns true are kept.
                        if (part.updateLighting(this.originX * 1303499063, this.originY * -882613001, this.originZ * 1587888839, -1494307213 * this.lastInput)) {
                            ids[1467583755 * this.childCount] = part.distance;
                            this.children[(this.childCount -= 1650665821) * 1467583755 - 1] = part;
                        }
                    }
                    // Passes the kept range of both arrays, index 0 through childCount minus one,
                    // to SoundDefinition.sortParallel. When no children were kept, that upper
                    // bound is -1.
                    SoundDefinition.sortParallel(ids, this.children, 0, 1467583755 * this.childCount - 1, 807920167);
                }
                this.dirty = true;
            }
            boolean changed = false;
            if (this.dirty) {
                this.dirty = false;
                // Walks the kept children from last to first. A single child that is not ready
                // keeps dirty set for the next call, and a single ready child makes the method
                // return true.
                for (int i = 1467583755 * this.childCount - 1; i >= 0; i--) {
                    boolean visible = this.children[i].isReady(renderer, this.anchorChild);
                    this.dirty |= !visible;
                    changed |= visible;
                }
            }
            // Without the active flag or model support, the mesh is dropped, which sends the draw
            // methods down the sprite path. With both, a missing mesh is loaded when textureId
            // reads as non-negative.
            if (active != 0 && renderer.supportsModels()) {
                if (null == this.mesh && this.textureId * -740651577 >= 0) {
                    this.loadModel(renderer, (byte) -9);
                }
            } else {
                this.mesh = null;
            }
            // The self check stops a node linked to itself from recursing forever. resetDetached
            // clears the parent's attached flag and link before the parent is updated.
            if (this.parent != null && this.parent != this) {
                this.parent.resetDetached(891662052);
                changed |= this.parent.update(renderer, seed, active, 284111461);
            }
            return changed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.n(" + ')');
        }
    }
    /**
     * Builds the mesh for textureId when ConfigStore.env reports it available. It sets a white
     * light, creates the model from ModelData3, then copies the model's bytes into meshBytes, or
     * sets meshBytes to null when the model returns none. Any exception inside is swallowed, so a
     * failure leaves mesh null, or already set if it came after createModel. The update methods
     * try again on later calls while mesh stays null.
     */
    void loadModel(Actor2 renderer, byte unused) {
        try {
            try {
                if (ConfigStore.env.isAvailable(this.textureId * -740651577, (byte) 24)) {
                    renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                    this.mesh = renderer.createModel(ModelData3.load(ConfigStore.env, this.textureId * -740651577, 0), 1099776, 0, 255, 1);
                    byte[] bs = this.mesh.getBytes();
                    if (null == bs) {
                        this.meshBytes = null;
                    } else {
                        this.meshBytes = new byte[bs.length];
                        System.arraycopy(bs, 0, this.meshBytes, 0, bs.length);
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.x(" + ')');
        }
    }
    /**
     * Draws through drawLayered with fill on and the saved-camera path off. extra1 is replaced by
     * 0, and the byte is not read.
     */
    public void draw(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha, byte unused) {
        try {
            this.drawLayered(renderer, x, y, width, height, angleX, angleY, angleZ, 0, alpha, true, false, (byte) -22);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.k(" + ')');
        }
    }
    /**
     * Picks the frame alpha, which is 0 unless the node is attached and otherwise alpha read
     * through its multiplier. It then draws this node alone, or paired with parent.
     */
    public void drawLayered(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha, boolean fill, boolean useSaved, byte unused) {
        try {
            int frameAlpha = 0;
            if (this.attached) {
                frameAlpha = -58010445 * this.alpha;
            }
            if (null != this.parent) {
                // cross-fade between this node and the linked one, always in the same order
                SceneNode first = this;
                SceneNode second = this.parent;
                // Ordering by hashCode makes both nodes of a pair draw in the same sequence
                // whichever one is called. When the two are swapped, frameAlpha is flipped, so
                // each node keeps its own weight. For example, a frameAlpha of 64 becomes 191 for
                // the parent drawn first, and this node drawn second still gets 255 - 191 = 64.
                if (first.hashCode() > second.hashCode()) {
                    first = this.parent;
                    second = this;
                    frameAlpha = 255 - frameAlpha;
                }
                first.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, fill, useSaved, frameAlpha, -1010236711);
                // The second node is drawn with fill false, so the background is filled only once
                // per pair. It gets the complementary alpha, so the two weights always add up to
                // 255.
                second.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, false, useSaved, 255 - frameAlpha, 1974994888);
            } else {
                // A standalone node without a sprite first gets an opaque rectangle. The alpha
                // argument is used as its RGB colour, with the top byte forced to 0xff.
                if (this.spriteId * -1208155477 == -1) {
                    renderer.fillRect(y, width, height, angleX, 0xff000000 | alpha, 0);
                }
                this.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, fill, useSaved, frameAlpha, -914010615);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.r(" + ')');
        }
    }

	/**
	 * Stores the ids and origin through multipliers, starts the node attached, and sizes children
	 * to match childDefs. An anchorIndex below 0 means there is no anchor child, while an index
	 * past the end throws and is rethrown wrapped.
	 */
	public SceneNode(int spriteId, ShadowActor[] childDefs, int anchorIndex, int originX, int originY, int originZ, ModeKind drawMode, int textureId) {
        try {
            // This starting lastInput makes the first update rebuild, unless the seed equals the
            // value this field reads back as.
            this.lastInput = 1588025669;
            this.attached = true;
            this.originX = -1864321913 * originX;
            this.originY = originY * 994680007;
            this.originZ = -2009276681 * originZ;
            this.spriteId = -656742397 * spriteId;
            this.childDefs = childDefs;
            this.drawMode = drawMode;
            if (childDefs != null) {
                this.children = new ShadowActor[childDefs.length];
                this.anchorChild = anchorIndex >= 0 ? childDefs[anchorIndex] : null;
            } else {
                this.children = null;
                this.anchorChild = null;
            }
            this.textureId = 1867064311 * textureId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.<init>(" + ')');
        }
    }

    /**
     * Draws one frame of the node into the rectangle cX, cY, cW, cH, all between beginFrame and
     * endFrame. It uses the sprite path when there is no mesh and the rotated mesh otherwise, then
     * draws each kept child's shadow. rX is added to the turn angle oX, rY sets the vertical
     * offset, and oZ is the fill colour. alpha is the frame alpha, and 255 minus it goes into the
     * top byte of the sprite tint.
     */
    void drawModel(Actor2 renderer, int rX, int cX, int cY, int cW, int cH, int rY, int oX, int oY, int oZ, boolean isColour, boolean flag, int alpha) {
        int invertedAlpha = 255 - alpha;

        renderer.beginFrame();

        if (null == this.mesh) {
            renderer.clear(2, 0);
            // The 0x3fff mask keeps the turn angle within 0 to 16383; for example, 16000 + 1000
            // wraps to 616.
            oX = rX + oX & 0x3fff;

            if (-1 != -1208155477 * this.spriteId && 17582955 * this.size != 0) {
                MenuState data = CacheFlushTask.zoneCache.getLocAt(spriteId * -1208155477, -1747687538);
                // The sprite is built once per size, and only when sharedHandle.isBlocked returns
                // true for the entry's seed at that size. Otherwise cachedModel stays null, and
                // only the background fill below is drawn this frame.
                if (null == this.cachedModel && SpriteLoader.sharedHandle.isBlocked(-1625678093 * data.seed, RenderMode.HIGH == data.owner ? Shape.MEDIUM : Shape.LOW, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -26)) {
                    // Entries owned by RenderMode.HIGH use createMaskRow and the others use
                    // createColourRow, both at size by size with the same 0.7 factor.
                    int[] pixels = data.owner == RenderMode.HIGH ? SpriteLoader.sharedHandle.createMaskRow(data.seed * -1625678093, 0.7F, this.size * 17582955, 17582955 * this.size, false, 1082292457) : SpriteLoader.sharedHandle.createColourRow(-1625678093 * data.seed, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -20);
                    this.borderTop = 922735899 * pixels[0];
                    this.borderBottom = -2008466719 * pixels[pixels.length - 1];
                    // createSpriteChecked receives the entry's itemCount for three of its size
                    // arguments.
                    this.cachedModel = renderer.createSpriteChecked(pixels, 0, 1941632013 * data.itemCount, 1941632013 * data.itemCount, 1941632013 * data.itemCount, -2142939395);
                }

                // modulate is 0 only when invertedAlpha is 255 and the entry is not HIGH; in every
                // other case it is 1. The background is filled first only when it is 1.
                int modulate = invertedAlpha == 255 ? RenderMode.HIGH == data.owner ? 1 : 0 : 1;
                if (modulate == 1 && isColour) {
                    renderer.fillRect(cX, cY, cW, cH, oZ, 0);
                }

                if (null != this.cachedModel) {
                    // sx is the vertical offset, cH * rY / -4096; for example, cH = 256 and rY =
                    // 1024 give -64. sw centres the tile horizontally and shifts it by the turn
                    // angle, then is wrapped into 0 to cH. For cW = 800, cH = 400 and oX = 1024,
                    // sw is 200 + 100 = 300.
                    int sx = cH * rY / -4096;
                    int sw = (cW - cH) / 2 + cH * oX / 4096;
                    while (sw > cH) {
                        sw -= cH;
                    }
                    while (sw < 0) {
                        sw += cH;
                    }

                    // Each tiling loop starts one tile to the left of the wrapped offset so the
                    // left edge is covered, then steps by cH until it passes cW.
                    if (this.drawMode == ModeKind.ONE) {
                        for (int dx = sw - cH; dx < cW; dx += cH) {
                            this.cachedModel.drawScaled(cX + dx, sx + cY, cH, cH, 0, invertedAlpha << 24 | 0xffffff, modulate);
                        }

                        // A border is filled only when its colour has a non-zero top byte. The top
                        // border spans from y 0 down to one row past the strip's top edge.
                        if (0 != (-1607500525 * this.borderTop & ~0xffffff)) {
                            renderer.fillRect(0, 0, cW, sx + cY + 1, this.borderTop * -1607500525, -454844717);
                        }

                        if ((-189953759 * this.borderBottom & ~0xffffff) != 0) {
                            renderer.fillRect(0, cH + (cY + sx), cW, cH - (cY + sx + cH), -189953759 * this.borderBottom, -321654433);
                        }
                    } else {
                        // In tiled mode the vertical offset is wrapped into 0 to cH as well, so
                        // the rows start one tile above it.
                        while (sx > cH) {
                            sx -= cH;
                        }
                        while (sx < 0) {
                            sx += cH;
                        }

                        for (int dx = sw - cH; dx < cW; dx += cH) {
                            for (int dy = sx - cH; dy < cH; dy += cH) {
                                this.cachedModel.drawScaled(dx + cX, cY + dy, cH, cH, 0, invertedAlpha << 24 | 0xffffff, modulate);
                            }
                        }
                    }
                }
            } else {
                // Without a sprite, or with size 0, the whole rectangle is filled with oZ, its top
                // byte taken from invertedAlpha. The last argument is 0 when isColour is set and 1
                // otherwise.
                renderer.fillRect(cX, cY, cW, cH, invertedAlpha << 24 | oZ, isColour ? 0 : 1);
            }
        } else if (flag) {
            RenderContext3 savedCamera = renderer.getCamera();
            RenderContext3 fresh = renderer.getCamera();

            // The entries at indices 2, 6, 10 and 14 are overwritten with those at 3, 7, 11 and 15
            // before this camera is installed. The second camera fetched is installed again once
            // the mesh is drawn.
            savedCamera.elements[2] = savedCamera.elements[3];
            savedCamera.elements[6] = savedCamera.elements[7];
            savedCamera.elements[10] = savedCamera.elements[11];
            savedCamera.elements[14] = savedCamera.elements[15];
            renderer.setCamera(savedCamera);

            this.applyTransform(renderer, rY, oX, oY, alpha, -519932352);
            renderer.setCamera(fresh);
        } else {
            // On the plain mesh path, isColour first clears with oZ, and the mesh is then drawn
            // under the current camera.
            if (isColour) {
                renderer.clear(3, oZ);
            }

            this.applyTransform(renderer, rY, oX, oY, alpha, -1034416347);
        }

        // Children are visited from the last kept one to the first, and each draws its shadow with
        // the read origin and invertedAlpha.
        for (int idx = this.childCount * 1467583755 - 1; idx >= 0; idx--) {
            this.children[idx].drawBlobShadow(renderer, cX, cY, cW, cH, rY, oX, 1303499063 * this.originX, this.originY * -882613001, 1587888839 * this.originZ, invertedAlpha);
        }

        // clear(2, 0) is issued again before endFrame, matching the clear at the start of the
        // sprite path.
        renderer.clear(2, 0);
        renderer.endFrame();
    }

    public boolean isAttached() {
        return this.attached;
    }
    /**
     * Each of these static helpers only calls ShadowActor.clearStatics.
     */
    public static void flushParts() {
        ShadowActor.clearStatics();
    }
    public static void releaseParts() {
        ShadowActor.clearStatics();
    }
    public static void resetParts() {
        ShadowActor.clearStatics();
    }
    /**
     * Links this node to anchor as a cross-fade pair and picks where the interpolation starts. It
     * uses the current alpha if this node was already attached, a value derived from the anchor's
     * alpha if only the anchor is attached, and 0 otherwise. It then marks the node attached and
     * restarts alpha at 0; the index argument is not read. A null anchor unlinks the node while
     * leaving attached set.
     */
    public void attachTo(SceneNode anchor, int index) {
        try {
            if (this.attached) {
                this.depthOffset = this.alpha * -676662709;
            } else if (anchor != null && anchor.attached) {
                this.depthOffset = -492085001 - anchor.alpha * -676662709;
            } else {
                this.depthOffset = 0;
            }
            this.attached = true;
            this.parent = anchor;
            this.alpha = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.q(" + ')');
        }
    }
    /**
     * Performs the same interpolation as setAlpha, without the exception wrapping.
     */
    public void setDepth(int value, int scale) {
        if (!this.attached) {
            ;
        }
        this.alpha = -526910853 * ((scale - this.depthOffset * 36922937) * value / 255 + this.depthOffset * 36922937);
    }
    /**
     * Uses the same linking logic as attachTo, without the exception wrapping or the unused index.
     */
    public void attachParent(SceneNode anchor) {
        if (this.attached) {
            this.depthOffset = this.alpha * -676662709;
        } else if (anchor != null && anchor.attached) {
            this.depthOffset = -492085001 - anchor.alpha * -676662709;
        } else {
            this.depthOffset = 0;
        }
        this.attached = true;
        this.parent = anchor;
        this.alpha = 0;
    }
    /**
     * Works like draw: fill is on, the saved camera is off, and extra1 is replaced by 0.
     */
    public void drawSimple(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha) {
        this.drawLayered(renderer, x, y, width, height, angleX, angleY, angleZ, 0, alpha, true, false, (byte) 65);
    }
    /**
     * Uses the same linking logic as attachTo, without the exception wrapping.
     */
    public void setParent(SceneNode anchor) {
        if (this.attached) {
            this.depthOffset = this.alpha * -676662709;
        } else if (anchor != null && anchor.attached) {
            this.depthOffset = -492085001 - anchor.alpha * -676662709;
        } else {
            this.depthOffset = 0;
        }
        this.attached = true;
        this.parent = anchor;
        this.alpha = 0;
    }
    /**
     * isLinked, isActive, isEnabled and isAttachedKey all return attached, just as isAttached
     * does.
     */
    public boolean isLinked() {
        return this.attached;
    }
    public boolean isActive() {
        return this.attached;
    }
    public boolean isEnabled() {
        return this.attached;
    }
    /**
     * Follows the same steps as update, without the exception wrapping. The parent is still
     * refreshed through update itself.
     */
    public boolean updateWithSeed(Actor2 renderer, int seed, int active) {
        if (seed != this.lastInput * -1494307213) {
            this.lastInput = seed * -1588025669;
            int clamped = Tier2.nextPowerOfTwo(seed, 1628142924);
            if (clamped > 512) {
                clamped = 512;
            }
            if (clamped <= 0) {
                clamped = 1;
            }
            if (clamped != this.size * 17582955) {
                this.size = -1757116093 * clamped;
                this.cachedModel = null;
            }
            if (null != this.childDefs) {
                this.childCount = 0;
                int[] ids = new int[this.childDefs.length];
                for (int i = 0; i < this.childDefs.length; i++) {
                    ShadowActor part = this.childDefs[i];
                    if (part.updateLighting(this.originX * 1303499063, this.originY * -882613001, this.originZ * 1587888839, -1494307213 * this.lastInput)) {
                        ids[1467583755 * this.childCount] = part.distance;
                        this.children[(this.childCount -= 1650665821) * 1467583755 - 1] = part;
                    }
                }
                SoundDefinition.sortParallel(ids, this.children, 0, 1467583755 * this.childCount - 1, 311632275);
            }
            this.dirty = true;
        }
        boolean changed = false;
        if (this.dirty) {
            this.dirty = false;
            for (int i = 1467583755 * this.childCount - 1; i >= 0; i--) {
                boolean visible = this.children[i].isReady(renderer, this.anchorChild);
                this.dirty |= !visible;
                changed |= visible;
            }
        }
        if (active != 0 && renderer.supportsModels()) {
            if (null == this.mesh && this.textureId * -740651577 >= 0) {
                this.loadModel(renderer, (byte) -55);
            }
        } else {
            this.mesh = null;
        }
        if (this.parent != null && this.parent != this) {
            this.parent.resetDetached(891662052);
            changed |= this.parent.update(renderer, seed, active, 284111461);
        }
        return changed;
    }
    public SceneNode getParentNode() {
        return this.parent;
    }
    /**
     * Follows the same steps as update. For example, when called twice with the same seed, the
     * second call skips straight to the readiness poll, which runs only while dirty is set.
     */
    public boolean updateCached(Actor2 renderer, int seed, int active) {
        if (seed != this.lastInput * -1494307213) {
            this.lastInput = seed * -1588025669;
            int clamped = Tier2.nextPowerOfTwo(seed, 1759213191);
            if (clamped > 512) {
                clamped = 512;
            }
            if (clamped <= 0) {
                clamped = 1;
            }
            if (clamped != this.size * 17582955) {
                this.size = -1757116093 * clamped;
                this.cachedModel = null;
            }
            if (null != this.childDefs) {
                this.childCount = 0;
                int[] ids = new int[this.childDefs.length];
                for (int i = 0; i < this.childDefs.length; i++) {
                    ShadowActor part = this.childDefs[i];
                    if (part.updateLighting(this.originX * 1303499063, this.originY * -882613001, this.originZ * 1587888839, -1494307213 * this.lastInput)) {
                        ids[1467583755 * this.childCount] = part.distance;
                        this.children[(this.childCount -= 1650665821) * 1467583755 - 1] = part;
                    }
                }
                SoundDefinition.sortParallel(ids, this.children, 0, 1467583755 * this.childCount - 1, -1496953001);
            }
            this.dirty = true;
        }
        boolean changed = false;
        if (this.dirty) {
            this.dirty = false;
            for (int i = 1467583755 * this.childCount - 1; i >= 0; i--) {
                boolean visible = this.children[i].isReady(renderer, this.anchorChild);
                this.dirty |= !visible;
                changed |= visible;
            }
        }
        if (active != 0 && renderer.supportsModels()) {
            if (null == this.mesh && this.textureId * -740651577 >= 0) {
                this.loadModel(renderer, (byte) -7);
            }
        } else {
            this.mesh = null;
        }
        if (this.parent != null && this.parent != this) {
            this.parent.resetDetached(891662052);
            changed |= this.parent.update(renderer, seed, active, 284111461);
        }
        return changed;
    }
    /**
     * Follows the same steps as update, without the exception wrapping. It returns false when
     * nothing became ready, including when no children were kept.
     */
    public boolean updateFrame(Actor2 renderer, int seed, int active) {
        if (seed != this.lastInput * -1494307213) {
            this.lastInput = seed * -1588025669;
            int clamped = Tier2.nextPowerOfTwo(seed, 1365658443);
            if (clamped > 512) {
                clamped = 512;
            }
            if (clamped <= 0) {
                clamped = 1;
            }
            if (clamped != this.size * 17582955) {
                this.size = -1757116093 * clamped;
                this.cachedModel = null;
            }
            if (null != this.childDefs) {
                this.childCount = 0;
                int[] ids = new int[this.childDefs.length];
                for (int i = 0; i < this.childDefs.length; i++) {
                    ShadowActor part = this.childDefs[i];
                    if (part.updateLighting(this.originX * 1303499063, this.originY * -882613001, this.originZ * 1587888839, -1494307213 * this.lastInput)) {
                        ids[1467583755 * this.childCount] = part.distance;
                        this.children[(this.childCount -= 1650665821) * 1467583755 - 1] = part;
                    }
                }
                SoundDefinition.sortParallel(ids, this.children, 0, 1467583755 * this.childCount - 1, -1049249790);
            }
            this.dirty = true;
        }
        boolean changed = false;
        if (this.dirty) {
            this.dirty = false;
            for (int i = 1467583755 * this.childCount - 1; i >= 0; i--) {
                boolean visible = this.children[i].isReady(renderer, this.anchorChild);
                this.dirty |= !visible;
                changed |= visible;
            }
        }
        if (active != 0 && renderer.supportsModels()) {
            if (null == this.mesh && this.textureId * -740651577 >= 0) {
                this.loadModel(renderer, (byte) -22);
            }
        } else {
            this.mesh = null;
        }
        if (this.parent != null && this.parent != this) {
            this.parent.resetDetached(891662052);
            changed |= this.parent.update(renderer, seed, active, 284111461);
        }
        return changed;
    }
    public boolean isAttachedKey(int key) {
        try {
            return this.attached;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.c(" + ')');
        }
    }
    /**
     * Loads the mesh the same way as loadModel, but has a single catch that swallows any
     * exception.
     */
    void loadTexture(Actor2 renderer) {
        try {
            if (ConfigStore.env.isAvailable(this.textureId * -740651577, (byte) 12)) {
                renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                this.mesh = renderer.createModel(ModelData3.load(ConfigStore.env, this.textureId * -740651577, 0), 1099776, 0, 255, 1);
                byte[] bs = this.mesh.getBytes();
                if (null == bs) {
                    this.meshBytes = null;
                } else {
                    this.meshBytes = new byte[bs.length];
                    System.arraycopy(bs, 0, this.meshBytes, 0, bs.length);
                }
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Follows the same steps as update. A parent that is this node itself is neither reset nor
     * updated.
     */
    public boolean updateLoadedFrame(Actor2 renderer, int seed, int active) {
        if (seed != this.lastInput * -1494307213) {
            this.lastInput = seed * -1588025669;
            int clamped = Tier2.nextPowerOfTwo(seed, -358161471);
            if (clamped > 512) {
                clamped = 512;
            }
            if (clamped <= 0) {
                clamped = 1;
            }
            if (clamped != this.size * 17582955) {
                this.size = -1757116093 * clamped;
                this.cachedModel = null;
            }
            if (null != this.childDefs) {
                this.childCount = 0;
                int[] ids = new int[this.childDefs.length];
                for (int i = 0; i < this.childDefs.length; i++) {
                    ShadowActor part = this.childDefs[i];
                    if (part.updateLighting(this.originX * 1303499063, this.originY * -882613001, this.originZ * 1587888839, -1494307213 * this.lastInput)) {
                        ids[1467583755 * this.childCount] = part.distance;
                        this.children[(this.childCount -= 1650665821) * 1467583755 - 1] = part;
                    }
                }
                SoundDefinition.sortParallel(ids, this.children, 0, 1467583755 * this.childCount - 1, 1428094203);
            }
            this.dirty = true;
        }
        boolean changed = false;
        if (this.dirty) {
            this.dirty = false;
            for (int i = 1467583755 * this.childCount - 1; i >= 0; i--) {
                boolean visible = this.children[i].isReady(renderer, this.anchorChild);
                this.dirty |= !visible;
                changed |= visible;
            }
        }
        if (active != 0 && renderer.supportsModels()) {
            if (null == this.mesh && this.textureId * -740651577 >= 0) {
                this.loadModel(renderer, (byte) -88);
            }
        } else {
            this.mesh = null;
        }
        if (this.parent != null && this.parent != this) {
            this.parent.resetDetached(891662052);
            changed |= this.parent.update(renderer, seed, active, 284111461);
        }
        return changed;
    }
    /**
     * Works like draw, with fill on and extra1 replaced by 0.
     */
    public void drawBasic(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha) {
        this.drawLayered(renderer, x, y, width, height, angleX, angleY, angleZ, 0, alpha, true, false, (byte) -21);
    }
    /**
     * Works like draw, with the saved camera off and extra1 replaced by 0.
     */
    public void drawFlat(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha) {
        this.drawLayered(renderer, x, y, width, height, angleX, angleY, angleZ, 0, alpha, true, false, (byte) 53);
    }
    /**
     * Uses the same pairing logic as drawLayered, without the exception wrapping; the caller
     * chooses fill and useSaved.
     */
    public void drawPaired(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha, boolean fill, boolean useSaved) {
        int frameAlpha = 0;
        if (this.attached) {
            frameAlpha = -58010445 * this.alpha;
        }
        if (null != this.parent) {
            SceneNode first = this;
            SceneNode second = this.parent;
            if (first.hashCode() > second.hashCode()) {
                first = this.parent;
                second = this;
                frameAlpha = 255 - frameAlpha;
            }
            first.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, fill, useSaved, frameAlpha, -1732481467);
            second.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, false, useSaved, 255 - frameAlpha, 555046014);
        } else {
            if (this.spriteId * -1208155477 == -1) {
                renderer.fillRect(y, width, height, angleX, 0xff000000 | alpha, 0);
            }
            this.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, fill, useSaved, frameAlpha, -1155683407);
        }
    }
    /**
     * Uses the same pairing logic as drawPaired; only the unread tag values passed to drawInternal
     * differ.
     */
    public void drawPairedAlt(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha, boolean fill, boolean useSaved) {
        int frameAlpha = 0;
        if (this.attached) {
            frameAlpha = -58010445 * this.alpha;
        }
        if (null != this.parent) {
            SceneNode first = this;
            SceneNode second = this.parent;
            if (first.hashCode() > second.hashCode()) {
                first = this.parent;
                second = this;
                frameAlpha = 255 - frameAlpha;
            }
            first.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, fill, useSaved, frameAlpha, 827994839);
            second.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, false, useSaved, 255 - frameAlpha, 1832170473);
        } else {
            if (this.spriteId * -1208155477 == -1) {
                renderer.fillRect(y, width, height, angleX, 0xff000000 | alpha, 0);
            }
            this.drawInternal(renderer, x, y, width, height, angleX, angleY, angleZ, extra1, alpha, fill, useSaved, frameAlpha, -458451311);
        }
    }
    public static void warmUpCache() {
        ShadowActor.clearStatics();
    }
    /**
     * Follows the same steps as drawModel with clearer parameter roles. angleOffset is added to
     * angleY, angleX drives the vertical offset, and colour fills the background. frameAlpha
     * weights the sprite and the mesh, and the children receive angleX and angleY for their
     * shadows.
     */
    void drawModelLayer(Actor2 renderer, int angleOffset, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int colour, boolean fill, boolean useSaved, int frameAlpha) {
        int invertedAlpha = 255 - frameAlpha;
        renderer.beginFrame();
        if (null == this.mesh) {
            renderer.clear(2, 0);
            angleY = angleOffset + angleY & 0x3fff;
            if (-1 != -1208155477 * this.spriteId && 17582955 * this.size != 0) {
                MenuState entry = CacheFlushTask.zoneCache.getLocAt(this.spriteId * -1208155477, -1747687538);
                if (null == this.cachedModel && SpriteLoader.sharedHandle.isBlocked(-1625678093 * entry.seed, RenderMode.HIGH == entry.owner ? Shape.MEDIUM : Shape.LOW, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -127)) {
                    int[] pixels = entry.owner == RenderMode.HIGH ? SpriteLoader.sharedHandle.createMaskRow(entry.seed * -1625678093, 0.7F, this.size * 17582955, 17582955 * this.size, false, 1082292457) : SpriteLoader.sharedHandle.createColourRow(-1625678093 * entry.seed, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -102);
                    this.borderTop = 922735899 * pixels[0];
                    this.borderBottom = -2008466719 * pixels[pixels.length - 1];
                    this.cachedModel = renderer.createSpriteChecked(pixels, 0, 1941632013 * entry.itemCount, 1941632013 * entry.itemCount, 1941632013 * entry.itemCount, -2057057253);
                }
                int modulate = invertedAlpha == 255 ? RenderMode.HIGH == entry.owner ? 1 : 0 : 1;
                if (modulate == 1 && fill) {
                    renderer.fillRect(x, y, width, height, colour, 0);
                }
                if (null != this.cachedModel) {
                    int offsetY = height * angleX / -4096;
                    int offsetX = (width - height) / 2 + height * angleY / 4096;
                    while (offsetX > height) {
                        offsetX -= height;
                    }
                    while (offsetX < 0) {
                        offsetX += height;
                    }
                    if (this.drawMode == ModeKind.ONE) {
                        for (int dx = offsetX - height; dx < width; dx += height) {
                            this.cachedModel.drawScaled(x + dx, offsetY + y, height, height, 0, invertedAlpha << 24 | 0xffffff, modulate);
                        }
                        if (0 != (-1607500525 * this.borderTop & ~0xffffff)) {
                            renderer.fillRect(0, 0, width, offsetY + y + 1, this.borderTop * -1607500525, 1545520818);
                        }
                        if ((-189953759 * this.borderBottom & ~0xffffff) != 0) {
                            renderer.fillRect(0, height + (y + offsetY), width, height - (y + offsetY + height), -189953759 * this.borderBottom, 395329883);
                        }
                    } else {
                        while (offsetY > height) {
                            offsetY -= height;
                        }
                        while (offsetY < 0) {
                            offsetY += height;
                        }
                        for (int dx = offsetX - height; dx < width; dx += height) {
                            for (int dy = offsetY - height; dy < height; dy += height) {
                                this.cachedModel.drawScaled(dx + x, y + dy, height, height, 0, invertedAlpha << 24 | 0xffffff, modulate);
                            }
                        }
                    }
                }
            } else {
                renderer.fillRect(x, y, width, height, invertedAlpha << 24 | colour, fill ? 0 : 1);
            }
        } else if (useSaved) {
            RenderContext3 savedCamera = renderer.getCamera();
            RenderContext3 original = renderer.getCamera();
            savedCamera.elements[2] = savedCamera.elements[3];
            savedCamera.elements[6] = savedCamera.elements[7];
            savedCamera.elements[10] = savedCamera.elements[11];
            savedCamera.elements[14] = savedCamera.elements[15];
            renderer.setCamera(savedCamera);
            this.applyTransform(renderer, angleX, angleY, angleZ, frameAlpha, -1131503749);
            renderer.setCamera(original);
        } else {
            if (fill) {
                renderer.clear(3, colour);
            }
            this.applyTransform(renderer, angleX, angleY, angleZ, frameAlpha, -1466378297);
        }
        for (int idx = this.childCount * 1467583755 - 1; idx >= 0; idx--) {
            this.children[idx].drawBlobShadow(renderer, x, y, width, height, angleX, angleY, 1303499063 * this.originX, this.originY * -882613001, 1587888839 * this.originZ, invertedAlpha);
        }
        renderer.clear(2, 0);
        renderer.endFrame();
    }
    /**
     * Has the same body as drawModelLayer; only the unread tag arguments passed on differ.
     */
    void drawModelPass(Actor2 renderer, int angleOffset, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int colour, boolean fill, boolean useSaved, int frameAlpha) {
        int invertedAlpha = 255 - frameAlpha;
        renderer.beginFrame();
        if (null == this.mesh) {
            renderer.clear(2, 0);
            angleY = angleOffset + angleY & 0x3fff;
            if (-1 != -1208155477 * this.spriteId && 17582955 * this.size != 0) {
                MenuState entry = CacheFlushTask.zoneCache.getLocAt(this.spriteId * -1208155477, -1747687538);
                if (null == this.cachedModel && SpriteLoader.sharedHandle.isBlocked(-1625678093 * entry.seed, RenderMode.HIGH == entry.owner ? Shape.MEDIUM : Shape.LOW, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -124)) {
                    int[] pixels = entry.owner == RenderMode.HIGH ? SpriteLoader.sharedHandle.createMaskRow(entry.seed * -1625678093, 0.7F, this.size * 17582955, 17582955 * this.size, false, 1082292457) : SpriteLoader.sharedHandle.createColourRow(-1625678093 * entry.seed, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -55);
                    this.borderTop = 922735899 * pixels[0];
                    this.borderBottom = -2008466719 * pixels[pixels.length - 1];
                    this.cachedModel = renderer.createSpriteChecked(pixels, 0, 1941632013 * entry.itemCount, 1941632013 * entry.itemCount, 1941632013 * entry.itemCount, -2080315236);
                }
                int modulate = invertedAlpha == 255 ? RenderMode.HIGH == entry.owner ? 1 : 0 : 1;
                if (modulate == 1 && fill) {
                    renderer.fillRect(x, y, width, height, colour, 0);
                }
                if (null != this.cachedModel) {
                    int offsetY = height * angleX / -4096;
                    int offsetX = (width - height) / 2 + height * angleY / 4096;
                    while (offsetX > height) {
                        offsetX -= height;
                    }
                    while (offsetX < 0) {
                        offsetX += height;
                    }
                    if (this.drawMode == ModeKind.ONE) {
                        for (int dx = offsetX - height; dx < width; dx += height) {
                            this.cachedModel.drawScaled(x + dx, offsetY + y, height, height, 0, invertedAlpha << 24 | 0xffffff, modulate);
                        }
                        if (0 != (-1607500525 * this.borderTop & ~0xffffff)) {
                            renderer.fillRect(0, 0, width, offsetY + y + 1, this.borderTop * -1607500525, -1342515939);
                        }
                        if ((-189953759 * this.borderBottom & ~0xffffff) != 0) {
                            renderer.fillRect(0, height + (y + offsetY), width, height - (y + offsetY + height), -189953759 * this.borderBottom, -588091763);
                        }
                    } else {
                        while (offsetY > height) {
                            offsetY -= height;
                        }
                        while (offsetY < 0) {
                            offsetY += height;
                        }
                        for (int dx = offsetX - height; dx < width; dx += height) {
                            for (int dy = offsetY - height; dy < height; dy += height) {
                                this.cachedModel.drawScaled(dx + x, y + dy, height, height, 0, invertedAlpha << 24 | 0xffffff, modulate);
                            }
                        }
                    }
                }
            } else {
                renderer.fillRect(x, y, width, height, invertedAlpha << 24 | colour, fill ? 0 : 1);
            }
        } else if (useSaved) {
            RenderContext3 savedCamera = renderer.getCamera();
            RenderContext3 original = renderer.getCamera();
            savedCamera.elements[2] = savedCamera.elements[3];
            savedCamera.elements[6] = savedCamera.elements[7];
            savedCamera.elements[10] = savedCamera.elements[11];
            savedCamera.elements[14] = savedCamera.elements[15];
            renderer.setCamera(savedCamera);
            this.applyTransform(renderer, angleX, angleY, angleZ, frameAlpha, 1286526740);
            renderer.setCamera(original);
        } else {
            if (fill) {
                renderer.clear(3, colour);
            }
            this.applyTransform(renderer, angleX, angleY, angleZ, frameAlpha, 48724337);
        }
        for (int idx = this.childCount * 1467583755 - 1; idx >= 0; idx--) {
            this.children[idx].drawBlobShadow(renderer, x, y, width, height, angleX, angleY, 1303499063 * this.originX, this.originY * -882613001, 1587888839 * this.originZ, invertedAlpha);
        }
        renderer.clear(2, 0);
        renderer.endFrame();
    }
    /**
     * This is the draw path used by drawLayered and its variants, and it reads its arguments in
     * shifted positions. x is added to angleZ as the turn angle, and the rectangle is y, width,
     * height, with angleX as the tile side. angleY sets the vertical offset, alpha is the fill
     * colour, and extra1 is the third mesh angle. The final seed is not read.
     */
    void drawInternal(Actor2 renderer, int x, int y, int width, int height, int angleX, int angleY, int angleZ, int extra1, int alpha, boolean fill, boolean useSaved, int frameAlpha, int seed) {
        try {
            int invertedAlpha = 255 - frameAlpha;
            renderer.beginFrame();
            if (null == this.mesh) {
                renderer.clear(2, 0);
                // For example, x = 100 and angleZ = 16300 wrap to 16.
                angleZ = x + angleZ & 0x3fff;
                if (-1 != -1208155477 * this.spriteId && 17582955 * this.size != 0) {
                    MenuState cachedEntry = CacheFlushTask.zoneCache.getLocAt(this.spriteId * -1208155477, -1747687538);
                    if (null == this.cachedModel && SpriteLoader.sharedHandle.isBlocked(-1625678093 * cachedEntry.seed, RenderMode.HIGH == cachedEntry.owner ? Shape.MEDIUM : Shape.LOW, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -128)) {
                        int[] pixels = cachedEntry.owner == RenderMode.HIGH ? SpriteLoader.sharedHandle.createMaskRow(-1625678093 * cachedEntry.seed, 0.7F, this.size * 17582955, 17582955 * this.size, false, 1082292457) : SpriteLoader.sharedHandle.createColourRow(-1625678093 * cachedEntry.seed, 0.7F, this.size * 17582955, 17582955 * this.size, false, (byte) -56);
                        this.borderTop = 922735899 * pixels[0];
                        this.borderBottom = -2008466719 * pixels[pixels.length - 1];
                        this.cachedModel = renderer.createSpriteChecked(pixels, 0, 1941632013 * cachedEntry.itemCount, 1941632013 * cachedEntry.itemCount, 1941632013 * cachedEntry.itemCount, -2058642024);
                    }
                    // texMode follows the same rule as modulate in drawModel, and only a value of
                    // 1 fills the background first.
                    int texMode = invertedAlpha == 255 ? RenderMode.HIGH == cachedEntry.owner ? 1 : 0 : 1;
                    if (texMode == 1 && fill) {
                        renderer.fillRect(y, width, height, angleX, alpha, 0);
                    }
                    if (null != this.cachedModel) {
                        // With height = 600, angleX = 200 and angleZ = 4096, tileY is 200 + 200 =
                        // 400 and then wraps down to 200. The wrap leaves a value equal to angleX
                        // unchanged.
                        int tileX = angleX * angleY / -4096;
                        int tileY = (height - angleX) / 2 + angleX * angleZ / 4096;
                        while (tileY > angleX) {
                            tileY -= angleX;
                        }
                        while (tileY < 0) {
                            tileY += angleX;
                        }
                        // ModeKind.ONE draws a single horizontal strip with solid borders above and
                        // below. Any other mode tiles both ways, with the vertical offset wrapped
                        // as well.
                        if (this.drawMode == ModeKind.ONE) {
                            for (int px = tileY - angleX; px < height; px += angleX) {
                                this.cachedModel.drawScaled(y + px, tileX + width, angleX, angleX, 0, invertedAlpha << 24 | 0xffffff, texMode);
                            }
                            if (0 != (-1607500525 * this.borderTop & ~0xffffff)) {
                                renderer.fillRect(0, 0, height, tileX + width + 1, this.borderTop * -1607500525, -1296961271);
                            }
                            if ((-189953759 * this.borderBottom & ~0xffffff) != 0) {
                                renderer.fillRect(0, angleX + (width + tileX), height, angleX - (width + tileX + angleX), this.borderBottom * -189953759, 1757897460);
                            }
                        } else {
                            while (tileX > angleX) {
                                tileX -= angleX;
                            }
                            while (tileX < 0) {
                                tileX += angleX;
                            }
                            for (int px = tileY - angleX; px < height; px += angleX) {
                                for (int py = tileX - angleX; py < angleX; py += angleX) {
                                    this.cachedModel.drawScaled(px + y, width + py, angleX, angleX, 0, invertedAlpha << 24 | 0xffffff, texMode);
                                }
                            }
                        }
                    }
                } else {
                    // Without a sprite, the rectangle is filled with alpha as the colour, with
                    // invertedAlpha in its top byte.
                    renderer.fillRect(y, width, height, angleX, invertedAlpha << 24 | alpha, fill ? 0 : 1);
                }
            } else if (useSaved) {
                // The same camera edit as in drawModel is made before the mesh is drawn, and the
                // second fetched camera is restored afterwards.
                RenderContext3 savedCamera = renderer.getCamera();
                RenderContext3 camera2 = renderer.getCamera();
                savedCamera.elements[2] = savedCamera.elements[3];
                savedCamera.elements[6] = savedCamera.elements[7];
                savedCamera.elements[10] = savedCamera.elements[11];
                savedCamera.elements[14] = savedCamera.elements[15];
                renderer.setCamera(savedCamera);
                this.applyTransform(renderer, angleY, angleZ, extra1, frameAlpha, -123620854);
                renderer.setCamera(camera2);
            } else {
                if (fill) {
                    renderer.clear(3, alpha);
                }
                this.applyTransform(renderer, angleY, angleZ, extra1, frameAlpha, -1294296365);
            }
            // The shadows use y, width, height and angleX as the rectangle and angleY and angleZ
            // as the angles.
            for (int idx = this.childCount * 1467583755 - 1; idx >= 0; idx--) {
                this.children[idx].drawBlobShadow(renderer, y, width, height, angleX, angleY, angleZ, 1303499063 * this.originX, this.originY * -882613001, 1587888839 * this.originZ, invertedAlpha);
            }
            renderer.clear(2, 0);
            renderer.endFrame();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.a(" + ')');
        }
    }
    public static void warmUpMisc() {
        ShadowActor.clearStatics();
    }
    /**
     * Draws the mesh rotated by the three angles. Each angle is negated and masked to 0 to 16383
     * before SineTable.indexToRadians converts it, for example y = 4096 becomes 12288, and the
     * rotations are applied about -Y, then -X, then -Z. The renderer's previous transform is read
     * first and restored after rendering. mesh must be non-null, and the draw methods call this
     * only on their mesh branch.
     */
    void applyTransform(Actor2 renderer, int x, int y, int z, int frameAlpha, int seed) {
        try {
            Transform3 camMatrix = renderer.getTransform();
            Transform3 rotation = new Transform3();
            rotation.setTranslation(0.0F, 0.0F, 0.0F);
            rotation.rotate(0.0F, -1.0F, 0.0F, SineTable.indexToRadians(-y & 0x3fff));
            rotation.rotate(-1.0F, 0.0F, 0.0F, SineTable.indexToRadians(-x & 0x3fff));
            rotation.rotate(0.0F, 0.0F, -1.0F, SineTable.indexToRadians(-z & 0x3fff));
            renderer.setTransform(rotation);
            Transform3 camera = new Transform3();
            // only re-apply the alpha to the mesh when it changed
            if (frameAlpha != this.meshAlpha * -1767872041) {
                // applyAlpha receives the alpha cast to a byte together with the saved meshBytes
                // copy.
                this.mesh.applyAlpha((byte) frameAlpha, this.meshBytes);
                this.meshAlpha = 538548711 * frameAlpha;
            }
            // The mesh is rendered with a fresh Transform3 and a null second argument.
            this.mesh.render(camera, null, 0);
            renderer.setTransform(camMatrix);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.b(" + ')');
        }
    }
    /**
     * Works the same as applyTransform, without the exception wrapping.
     */
    void applyRotation(Actor2 renderer, int x, int y, int z, int frameAlpha) {
        Transform3 camMatrix = renderer.getTransform();
        Transform3 rotation = new Transform3();
        rotation.setTranslation(0.0F, 0.0F, 0.0F);
        rotation.rotate(0.0F, -1.0F, 0.0F, SineTable.indexToRadians(-y & 0x3fff));
        rotation.rotate(-1.0F, 0.0F, 0.0F, SineTable.indexToRadians(-x & 0x3fff));
        rotation.rotate(0.0F, 0.0F, -1.0F, SineTable.indexToRadians(-z & 0x3fff));
        renderer.setTransform(rotation);
        Transform3 camera = new Transform3();
        if (frameAlpha != this.meshAlpha * -1767872041) {
            this.mesh.applyAlpha((byte) frameAlpha, this.meshBytes);
            this.meshAlpha = 538548711 * frameAlpha;
        }
        this.mesh.render(camera, null, 0);
        renderer.setTransform(camMatrix);
    }
    /**
     * Delegates to PassthroughCodec.initPool with id; the byte is not read.
     */
    public static void purge(int id, byte unused) {
        try {
            PassthroughCodec.initPool(id, 1705134093);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.s(" + ')');
        }
    }
    /**
     * Returns CollisionSolver.isActive for condition with a null second argument; seed is not
     * read.
     */
    static boolean matches(Matcher condition, int seed) {
        try {
            return CollisionSolver.isActive(condition, null, (byte) -97);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.q(" + ')');
        }
    }
    /**
     * Uses the secondary queue when state.dirty is set and the primary queue otherwise, then
     * passes that queue's current entry and the state to CameraController.openPendingComponent.
     */
    static final void processEvent(ScriptState state, byte unused) {
        try {
            CameraController.openPendingComponent((state.dirty ? state.secondaryQueue : state.primaryQueue).current, state, -2040812952);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.bz(" + ')');
        }
    }
    /**
     * Runs the logout sequence in a fixed order: it resets the SceneEntity defaults, flushes
     * actors, clears the client view and sends the logout. client.active is cleared last. The byte
     * is not read.
     */
    static final void resetClient(ScriptState state, byte unused) {
        try {
            SceneEntity.resetDefaults(1357929337);
            SessionManager.flushActors(1275587043);
            client.view.clearAll();
            Menu.sendLogout(2115698968);
            client.active = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.asc(" + ')');
        }
    }
    /**
     * Returns ModelData.parseRadix of text and needle, with true as the third argument; flags is
     * not read.
     */
    public static int indexOfChar(CharSequence text, int needle, int flags) {
        try {
            return ModelData.parseRadix(text, needle, true, 1553866574);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "po.c(" + ')');
        }
    }
}
