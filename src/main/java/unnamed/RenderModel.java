package unnamed;

/**
 * The toolkit's model: a ready-to-draw copy of a model built by a toolkit (Actor2) from model
 * data. Each toolkit keeps its own form. Angles are in the 0..16383 units of SineTable, positions
 * in model units; flags say which parts of the model a copy may change (see copy).
 */
public abstract class RenderModel {

    /**
     * Returns a copy that shares what flags do not let the copy change. The byte is the copy slot
     * the caller uses, so that copies made for different purposes do not overwrite each other.
     */
    public abstract RenderModel copy(byte slot, int flags, boolean shareAlpha);

    /** The flags this model was built or copied with. */
    public abstract int getFlags();

    public abstract void setFlags(int flags);

    /** Finishes the model after its colours, textures and lighting were changed. */
    public abstract void prepare();

    public abstract void prepare(int flags);

    public abstract void prepareRender();

    public abstract void finish();

    /** Draws the model with transform, recording its screen bounds in bounds when given. */
    public abstract void render(Transform3 transform, FaceBounds bounds, int mode);

    /** Tests whether screen point x, y falls on the model drawn with transform. */
    public abstract boolean intersects(int x, int y, Transform3 transform, boolean exact, int mode);

    /**
     * Moves the parts set in mask (bit 1 << index of the parts ModelData3 merged) by transform, or
     * by its inverse when inverted.
     */
    public abstract void applyTransform(Transform3 transform, int mask, boolean invert);

    public abstract void applyTransform(Transform3 transform);

    public abstract void rotateX(int angle);

    public abstract void rotateY(int angle);

    public abstract void rotateZ(int angle);

    public abstract void setOrientation(int x, int y, int z);

    public abstract void translate(int x, int y, int z);

    public abstract void setOffset(int x, int y, int z);

    public abstract void setPivot(int x, int y, int z);

    public abstract void scale(int factor);

    public abstract void scale(int x, int y, int z);

    /** Bends the model to follow the ground of grid (and of upper, when given) at x, y, z. */
    public abstract void conformToGround(byte shape, int lightness, SampledGrid grid, SampledGrid upper, int x, int y, int z);

    /** Joins this model's shared edges with other's at the given offset. */
    public abstract void mergeWith(RenderModel other, int x, int y, int z, boolean blend);

    public abstract void recolor(short from, short to);

    public abstract void retexture(short from, short to);

    public abstract void setLighting(byte hue, byte saturation, byte lightness, int amount);

    public abstract void setLighting(int hue, int saturation, int lightness, int amount);

    public abstract void setColorOverlay(int hue, int saturation, int lightness, int amount);

    /** Sets the alpha of each face from alphas, scaled by alpha. */
    public abstract void applyAlpha(byte alpha, byte[] alphas);

    public abstract byte[] getBytes();

    public abstract RasterBase createHandle(RasterBase handle);

    public abstract SoundParams[] getSounds();

    public abstract ChainNode[] getChains();

    public abstract void computeBounds();

    public abstract int getRadius();

    public abstract int getHeight();

    public abstract int getExtent();

    public abstract int getSpan();

    public abstract int getMinX();

    public abstract int getMinY();

    public abstract int getMinZ();

    public abstract int getMaxX();

    public abstract int getMaxY();

    public abstract int getMaxZ();

    public abstract boolean isAnimated();

    public abstract boolean isAnimating();

    /**
     * Poses the parts selected by partMask with an animation frame (frame in frames), moved
     * toward the next frame by frameTime out of frameLength ticks; nextFrames is null when the
     * sequence loads no next frame. mask picks the frame's transform groups to apply (0: all), and
     * interactable is the sequence's flag of that name (as in applyBlendedFrames).
     */
    public abstract void applyFrame(Loader frames, int frame, Loader nextFrames, int nextFrame, int frameTime, int frameLength, int mask, int partMask, boolean interactable);

    /**
     * Poses the model with two sequences at once: the transform groups that fromGroups flags take
     * the first sequence's frame, all others the second's, each tweened as in applyFrame. With no
     * flags the first sequence poses the whole model. applyFrame's masks reach the first 32 groups.
     */
    public void applyBlendedFrames(Loader fromFrames, int fromFrame, Loader fromNext, int fromNextFrame, int fromTime, int fromLength,
            Loader toFrames, int toFrame, Loader toNext, int toNextFrame, int toTime, int toLength, boolean[] fromGroups, boolean interactable) {
        // No group split: mask 0 means every group and partMask -1 every part, so the first
        // sequence poses the whole model.
        if (fromGroups == null) {
            this.applyFrame(fromFrames, fromFrame, fromNext, fromNextFrame, fromTime, fromLength, 0, -1, interactable);
            return;
        }
        int mask = 0;
        // Only groups 0-31 fit in the int mask, and later flags are ignored. Example: flags on
        // groups 0 and 2 give mask 5.
        for (int group = 0; group < 32 && group < fromGroups.length; group++) {
            if (fromGroups[group]) {
                mask |= 1 << group;
            }
        }
        // This is skipped when no flag is set, since mask 0 would tell applyFrame to take every
        // group.
        if (mask != 0) {
            this.applyFrame(fromFrames, fromFrame, fromNext, fromNextFrame, fromTime, fromLength, mask, -1, interactable);
        }
        // ~mask is 0 only when all 32 groups are flagged, and the call is skipped then for the
        // same reason. Example: mask 5 leaves ~5, every other group, to the second sequence.
        if (~mask != 0) {
            this.applyFrame(toFrames, toFrame, toNext, toNextFrame, toTime, toLength, ~mask, -1, interactable);
        }
    }

    public abstract boolean hasChanges();

    public abstract boolean hasDynamicParts();

    public abstract boolean hasFinished();

    public abstract boolean isBlank();

    public abstract boolean isHidden();

    public abstract boolean isLoaded();

    public abstract boolean isPending();

    public abstract boolean isTransparent();

    public abstract boolean isVertical();

    public abstract boolean lacksShadow();

    public abstract void clearState();

    public abstract void normalize();

    public abstract void invalidate();

    public abstract void release();

    public abstract void reset();

    public abstract void resetAnimation();

    /**
     * The test volume of a model placed at x, y, z: its radius and its bounds as offsets.
     */
    static HitResult createHitResult(int x, int y, int z, RenderModel model, byte unused) {
        // This reads the stored bounds without calling computeBounds, so they hold as of the
        // model's last bounds update. The byte is not read.
        return new HitResult(x, y, z, model.getRadius(), model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ());
    }
}
