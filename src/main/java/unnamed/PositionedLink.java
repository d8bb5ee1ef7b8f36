/*
 * Binds an int array from a ModelData and a float array from a FloatBuffer to a World, and keeps
 * tileX and tileY as the shared dimensions of whichever is attached. The slot-0 handlers set the
 * model and the Location handlers set the target. Each handler checks that a model and target
 * present together agree in size and updates the dimensions. When this object is the world's
 * current framebuffer, the handler then pushes both arrays and the dimensions to the world through
 * isQueued. The viewport methods copy a rectangle of either or both arrays into the world's int
 * and depth buffers through blitPixels or blitPixelsSecond.
 */
package unnamed;

public class PositionedLink extends AbstractViewController
{

    /**
     * Source of the int array; when attached, its height and width fields set tileX and tileY.
     */
    ModelData model;

    /**
     * Source of the float array; when attached, its width and height fields set tileX and tileY.
     */
    FloatBuffer target;

    World world;

    /**
     * Row length used as the source stride in blits; getWidth, getUnits and getCount return it,
     * while getHeight, getExtent, getNextIndex and getKey return tileY.
     */
    int tileX = 0;

    int tileY = 0;

    @Override
    public void handleEvent(int slot, Tickable value)
    {
        // Only slot 0 is accepted; any other slot throws before any field changes.
        if (slot != 0) {
            throw new RuntimeException();
        } else {
            ModelData newModel = (ModelData) value;
            // When both are present, the model's height field must equal the target's width field
            // and the target's height field must equal the model's width field, each compared
            // after scaling. A mismatch throws and keeps the old model.
            if (null != this.target && newModel != null && (newModel.height * -743403495 != this.target.width * 319055749 || 1098697477 * this.target.height != 707268357 * newModel.width)) {
                throw new RuntimeException();
            } else {
                this.model = newModel;
                // Clearing the model keeps the dimensions while a target is still attached,
                // because they still describe that target; they reset to zero only when both are
                // gone.
                if (newModel != null) {
                    this.tileX = newModel.height * -673479717;
                    this.tileY = -1557769531 * newModel.width;
                } else if (this.target == null) {
                    this.tileX = 0;
                    this.tileY = 0;
                }

                // Only the world's current framebuffer republishes; a link that is not current
                // updates just its own fields.
                if (this == this.world.getFramebuffer(-1384232419)) {
                    this.isQueued();
                }
            }
        }
    }

    PositionedLink(World world)
    {
        try {
            this.world = world;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.<init>(" + ')');
        }
    }

    @Override
    public int getHeight()
    {
        try {
            return -276983999 * this.tileY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.s(" + ')');
        }
    }

    @Override
    public void notifyEvent(int slot, Tickable value)
    {
        try {
            // Same contract as handleEvent: slot 0 only, size check, dimension update and
            // republish when current, with failures rethrown through ErrorWrapper.wrap.
            if (slot != 0) {
                throw new RuntimeException();
            }

            ModelData newModel = (ModelData) value;
            if (null != this.target && newModel != null && (newModel.height * -743403495 != this.target.width * 319055749 || 1098697477 * this.target.height != 707268357 * newModel.width)) {
                throw new RuntimeException();
            }

            this.model = newModel;
            if (newModel != null) {
                this.tileX = newModel.height * -673479717;
                this.tileY = -1557769531 * newModel.width;
            } else if (this.target == null) {
                this.tileX = 0;
                this.tileY = 0;
            }

            if (this == this.world.getFramebuffer(-1606903449)) {
                this.isQueued();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.g(" + ')');
        }
    }

    @Override
    boolean isAttached()
    {
        return true;
    }

    @Override
    public boolean isReady()
    {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.o(" + ')');
        }
    }

    @Override
    public int getExtent()
    {
        return -276983999 * this.tileY;
    }

    @Override
    boolean isFrozen()
    {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.f(" + ')');
        }
    }

    @Override
    public void setViewport(int srcStride, int dstStride, int srcX, int srcY, int dstX, int dstY, boolean useModel, boolean useTarget)
    {
        try {
            int[] srcFlags = null;
            int[] dstFlags = null;
            float[] srcBuf = null;
            float[] dstBuf = null;
            // Each source and destination pair is used only when its flag is set and its buffer is
            // attached. At least one pair must end up set, since blitPixels copies floats whenever
            // the int source is null.
            if (useModel && this.model != null) {
                srcFlags = this.model.data;
                dstFlags = this.world.pixels;
            }

            if (useTarget && this.target != null) {
                srcBuf = this.target.data;
                dstBuf = this.world.depthBuffer;
            }

            // Source stride is tileX and destination stride is the world's stride. By position,
            // the first two int parameters become the source x and y, the fifth and sixth become
            // the destination x and y, and the third and fourth become the block width and height.
            blitPixels(-945719269 * this.tileX, this.world.stride * -1817124929, srcFlags, dstFlags, srcBuf, dstBuf, srcStride, dstStride, dstX, dstY, srcX, srcY);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.j(" + ')');
        }
    }

    @Override
    public void advanceStep()
    {
        try {

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.i(" + ')');
        }
    }

    @Override
    public void resetCursor()
    {
    }

    @Override
    public int getUnits()
    {
        return -945719269 * this.tileX;
    }

    @Override
    public int getWidth()
    {
        try {
            return -945719269 * this.tileX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.p(" + ')');
        }
    }

    @Override
    boolean isBlocked()
    {
        return true;
    }

    @Override
    boolean isLocked()
    {
        return true;
    }

    @Override
    boolean isQueued()
    {
        try {
            // Null is passed for whichever buffer is missing, so the world receives the current
            // dimensions with one, both or neither array; the method always returns true.
            this.world.setBuffers(-945719269 * this.tileX, -276983999 * this.tileY, this.model == null ? null : this.model.data, null == this.target ? null : this.target.data);
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.q(" + ')');
        }
    }

    @Override
    public void dispatchEvent(int slot, Tickable value)
    {
        // Same slot, size and republish rules as handleEvent.
        if (slot != 0) {
            throw new RuntimeException();
        } else {
            ModelData newModel = (ModelData) value;
            if (null != this.target && newModel != null && (newModel.height * -743403495 != this.target.width * 319055749 || 1098697477 * this.target.height != 707268357 * newModel.width)) {
                throw new RuntimeException();
            } else {
                this.model = newModel;
                if (newModel != null) {
                    this.tileX = newModel.height * -673479717;
                    this.tileY = -1557769531 * newModel.width;
                } else if (this.target == null) {
                    this.tileX = 0;
                    this.tileY = 0;
                }

                if (this == this.world.getFramebuffer(-1570999418)) {
                    this.isQueued();
                }
            }
        }
    }

    @Override
    public void onPacket(int slot, Tickable value)
    {
        // Same slot, size and republish rules as handleEvent.
        if (slot != 0) {
            throw new RuntimeException();
        } else {
            ModelData newModel = (ModelData) value;
            if (null != this.target && newModel != null && (newModel.height * -743403495 != this.target.width * 319055749 || 1098697477 * this.target.height != 707268357 * newModel.width)) {
                throw new RuntimeException();
            } else {
                this.model = newModel;
                if (newModel != null) {
                    this.tileX = newModel.height * -673479717;
                    this.tileY = -1557769531 * newModel.width;
                } else if (this.target == null) {
                    this.tileX = 0;
                    this.tileY = 0;
                }

                if (this == this.world.getFramebuffer(785784769)) {
                    this.isQueued();
                }
            }
        }
    }

    @Override
    public void sendMessage(Location location)
    {
        FloatBuffer newTarget = (FloatBuffer) location;
        // Mirror of the model check from the target's side, comparing the same field pairs, so
        // attaching in either order enforces one rule.
        if (null != this.model && null != newTarget && (-743403495 * this.model.height != 319055749 * newTarget.width || 707268357 * this.model.width != newTarget.height * 1098697477)) {
            throw new RuntimeException();
        } else {
            this.target = newTarget;
            if (null != newTarget) {
                // Dimensions now come from the target's width and height fields and replace any
                // set by the model; the size check above keeps the two in agreement.
                this.tileX = newTarget.width * -1670194977;
                this.tileY = newTarget.height * 503844549;
            } else if (this.model == null) {
                this.tileX = 0;
                this.tileY = 0;
            }

            if (this == this.world.getFramebuffer(-38873517)) {
                this.isQueued();
            }
        }
    }

    @Override
    public void queueMessage(Location location)
    {
        FloatBuffer newTarget = (FloatBuffer) location;
        // Same target rules as sendMessage.
        if (null != this.model && null != newTarget && (-743403495 * this.model.height != 319055749 * newTarget.width || 707268357 * this.model.width != newTarget.height * 1098697477)) {
            throw new RuntimeException();
        } else {
            this.target = newTarget;
            if (null != newTarget) {
                this.tileX = newTarget.width * -1670194977;
                this.tileY = newTarget.height * 503844549;
            } else if (this.model == null) {
                this.tileX = 0;
                this.tileY = 0;
            }

            if (this == this.world.getFramebuffer(-1971912079)) {
                this.isQueued();
            }
        }
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public boolean isActive()
    {
        return true;
    }

    @Override
    public int getNextIndex()
    {
        return -276983999 * this.tileY;
    }

    @Override
    public int getKey()
    {
        return -276983999 * this.tileY;
    }

    @Override
    public void onMessage(Location location)
    {
        try {
            FloatBuffer newTarget = (FloatBuffer) location;
            // Same target rules as sendMessage, with failures rethrown through ErrorWrapper.wrap.
            if (null != this.model && null != newTarget && (-743403495 * this.model.height != 319055749 * newTarget.width || 707268357 * this.model.width != newTarget.height * 1098697477)) {
                throw new RuntimeException();
            } else {
                this.target = newTarget;
                if (null != newTarget) {
                    this.tileX = newTarget.width * -1670194977;
                    this.tileY = newTarget.height * 503844549;
                } else if (this.model == null) {
                    this.tileX = 0;
                    this.tileY = 0;
                }

                if (this == this.world.getFramebuffer(-277421849)) {
                    this.isQueued();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akx.v(" + ')');
        }
    }

    @Override
    boolean isRepeating()
    {
        // Same publication as isQueued, without the exception wrapper.
        this.world.setBuffers(-945719269 * this.tileX, -276983999 * this.tileY, this.model == null ? null : this.model.data, null == this.target ? null : this.target.data);
        return true;
    }

    @Override
    boolean isHidden()
    {
        return true;
    }

    @Override
    public void updateViewport(int srcStride, int dstStride, int srcX, int srcY, int dstX, int dstY, boolean useModel, boolean useTarget)
    {
        int[] srcFlags = null;
        int[] dstFlags = null;
        float[] srcBuf = null;
        float[] dstBuf = null;
        if (useModel && this.model != null) {
            srcFlags = this.model.data;
            dstFlags = this.world.pixels;
        }

        if (useTarget && this.target != null) {
            srcBuf = this.target.data;
            dstBuf = this.world.depthBuffer;
        }

        // Same argument mapping as setViewport, copying through blitPixelsSecond.
        blitPixelsSecond(-945719269 * this.tileX, this.world.stride * -1817124929, srcFlags, dstFlags, srcBuf, dstBuf, srcStride, dstStride, dstX, dstY, srcX, srcY);
    }

    static void blitPixels(int srcStride, int dstStride, int[] srcInts, int[] dstInts, float[] srcFloats, float[] dstFloats, int srcX, int srcY, int dstX, int dstY, int width, int height)
    {
        // Indices are row-major, so each side starts at y * stride + x; a source stride of 10 with
        // x 2 and y 1 starts at 12.
        int srcIndex = srcY * srcStride + srcX;
        int dstIndex = dstX + dstY * dstStride;
        // After each row of width elements the index advances by stride - width to the same column
        // of the next row. With stride 10 and width 3, slots 12 to 14 are copied and the index
        // moves from 15 to 22.
        int srcSkip = srcStride - width;
        int dstSkip = dstStride - width;
        // The int source decides the branch: without it only floats are copied, without the float
        // source only ints are copied, and otherwise both are copied.
        if (null == srcInts) {
            for (int row = 0; row < height; row++) {
                int rowEnd = srcIndex + width;

                while (srcIndex < rowEnd) {
                    dstFloats[dstIndex++] = srcFloats[srcIndex++];
                }

                srcIndex += srcSkip;
                dstIndex += dstSkip;
            }
        } else if (srcFloats == null) {
            for (int row = 0; row < height; row++) {
                int rowEnd = srcIndex + width;

                while (srcIndex < rowEnd) {
                    dstInts[dstIndex++] = srcInts[srcIndex++];
                }

                srcIndex += srcSkip;
                dstIndex += dstSkip;
            }
        } else {
            for (int row = 0; row < height; row++) {
                int rowEnd = width + srcIndex;

                while (srcIndex < rowEnd) {
                    // Both kinds share srcIndex and dstIndex, so the int and float buffers must
                    // use the same strides on each side.
                    dstInts[dstIndex] = srcInts[srcIndex];
                    dstFloats[dstIndex++] = srcFloats[srcIndex++];
                }

                srcIndex += srcSkip;
                dstIndex += dstSkip;
            }
        }
    }

    static void blitPixelsSecond(int srcStride, int dstStride, int[] srcInts, int[] dstInts, float[] srcFloats, float[] dstFloats, int srcX, int srcY, int dstX, int dstY, int width, int height)
    {
        // Identical to blitPixels, including the branch choice and the row skipping.
        int srcIndex = srcY * srcStride + srcX;
        int dstIndex = dstX + dstY * dstStride;
        int srcSkip = srcStride - width;
        int dstSkip = dstStride - width;
        if (null == srcInts) {
            for (int row = 0; row < height; row++) {
                int rowEnd = srcIndex + width;

                while (srcIndex < rowEnd) {
                    dstFloats[dstIndex++] = srcFloats[srcIndex++];
                }

                srcIndex += srcSkip;
                dstIndex += dstSkip;
            }
        } else if (srcFloats == null) {
            for (int row = 0; row < height; row++) {
                int rowEnd = srcIndex + width;

                while (srcIndex < rowEnd) {
                    dstInts[dstIndex++] = srcInts[srcIndex++];
                }

                srcIndex += srcSkip;
                dstIndex += dstSkip;
            }
        } else {
            for (int row = 0; row < height; row++) {
                int rowEnd = width + srcIndex;

                while (srcIndex < rowEnd) {
                    dstInts[dstIndex] = srcInts[srcIndex];
                    dstFloats[dstIndex++] = srcFloats[srcIndex++];
                }

                srcIndex += srcSkip;
                dstIndex += dstSkip;
            }
        }
    }

    @Override
    public int getCount()
    {
        return -945719269 * this.tileX;
    }
}
