/*
 * Wraps one 2D OpenGL texture owned by a RenderContext. It can be built from int, float or byte
 * pixels, or with no data, and then be rewritten in sub-regions or read back into int arrays. When
 * the context lacks non-power-of-two support, each constructor enlarges the storage through
 * Tier2.nextPowerOfTwo. The share of that storage holding real texels is kept in scaleS and
 * scaleT, and most TextureSource getters return those fractions or the padded sizes. Every GL call
 * is preceded by binding this texture on the context, and pixel-store values changed for an upload
 * are set back afterwards.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture2D extends GlTexture implements TextureSource {
    /**
     * Fraction of the padded height that holds source rows; 1.0 when nothing is padded.
     */
    final float scaleT;
    /**
     * Height of the storage allocated in GL; equals height unless padding enlarged it.
     */
    final int paddedHeight;
    /**
     * Fraction of the padded width that holds source texels; 1.0 when nothing is padded.
     */
    final float scaleS;
    /**
     * Row width of the allocated storage and of the readback buffers built in the region readers.
     */
    final int paddedWidth;

    @Override
    public float getBias() {
        return this.scaleT;
    }

    @Override
    public void setBlend(final boolean clampX, final boolean clampY) {
        this.context.bindTexture(this);
        // Each flag chooses one of two wrap values independently per axis. setDepthTest and
        // setCullFace issue the same three calls.
        OpenGL.glTexParameteri(this.target, 10242, clampX ? 10497 : 33071);
        OpenGL.glTexParameteri(this.target, 10243, clampY ? 10497 : 33071);
    }

    @Override
    public boolean isBound() {
        return super.isReady();
    }

    @Override
    public void onPress(final InstanceHolder params) {
        // onPress, onRelease, onDrag, onHover and onSelect all forward to bindTo with their
        // params.
        super.bindTo(params);
    }

    @Override
    public int getWidth() {
        return this.paddedWidth;
    }

    @Override
    public float scaleX(final float rawValue) {
        // Turns a texel count into a fraction of the padded height: 32 over a padded height of 128
        // gives 0.25.
        return rawValue / this.paddedHeight;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDepthTest(final boolean clampX, final boolean clampY) {
        this.context.bindTexture(this);
        OpenGL.glTexParameteri(this.target, 10242, clampX ? 10497 : 33071);
        OpenGL.glTexParameteri(this.target, 10243, clampY ? 10497 : 33071);
    }

    @Override
    public float getAlpha() {
        return this.scaleS;
    }

    @Override
    public float getAspect() {
        return this.scaleT;
    }

    @Override
    public boolean clear() {
        return true;
    }

    @Override
    public void writeBytes(final int x, final int y, final int width, final int height, final byte[] data, final TileType format, final int skip, final int stride) {
        this.context.bindTexture(this);
        // Store 3317 is set to 1 for the byte upload and back to 4 afterwards, and 3314 carries
        // stride. Both are restored so later uploads on the same context start from the same
        // values.
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, stride);
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.externalFormat(format), 5121, data, skip);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void uploadRegion(final int x, final int y, final int width, final int height, final int[] data, final int skip, final int stride) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3314, stride);
        // Int uploads use the context's intPixelType and leave store 3317 alone, unlike the byte
        // writers.
        OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, this.context.intPixelType, data, skip);
        OpenGL.glPixelStorei(3314, 0);
    }

    Texture2D(final RenderContext ctx, final int width, final int height, final boolean flag, int[] data, int skip, int stride) {
        super(ctx, 3553, TileType.TYPE_9, SpriteSize.SIZE_5_1, width * height, flag);
        if (!ctx.npotSupported) {
            // pad to power-of-two dimensions
            this.paddedWidth = Tier2.nextPowerOfTwo(width, 964929635);
            this.paddedHeight = Tier2.nextPowerOfTwo(height, -76579706);
            // If a width of 100 were padded to 128, scaleS would be 100/128 = 0.78125, the share
            // of each stored row that holds source texels.
            this.scaleS = width / (float) this.paddedWidth;
            this.scaleT = height / (float) this.paddedHeight;
            // The source is copied into a new buffer only when a dimension actually grew. That
            // buffer is packed from offset 0 in rows paddedWidth long, so skip and stride are
            // reset to match it.
            if (width != this.paddedWidth || height != this.paddedHeight) {
                data = Actor2.padPixels(width, height, this.paddedWidth, this.paddedHeight, data, skip, stride, (byte) -106);
                skip = 0;
                stride = this.paddedWidth;
            }
        } else {
            this.scaleS = (this.scaleT = 1.0f);
            this.paddedHeight = height;
            this.paddedWidth = width;
        }
        // width and height keep the caller's size. maxU and maxV take the scales, limiting
        // coordinates to the filled corner of the padded storage.
        this.width = width;
        this.height = height;
        this.maxU = this.scaleS;
        this.maxV = this.scaleT;
        this.context.bindTexture(this);
        // The helper path is for packed data with no offset, and it gets the unpadded width and
        // height. Padding sets stride to paddedWidth, so with a nonzero paddedWidth padded data
        // goes to the explicit branch at padded size.
        if (flag && stride == 0 && skip == 0) {
            uploadInts(this.target, 6408, width, height, 32993, this.context.intPixelType, data);
        } else {
            OpenGL.glPixelStorei(3314, stride);
            // skip is passed multiplied by 4 here (skip 10 becomes 40), whereas the byte
            // constructor passes skip unscaled.
            OpenGL.glTexImage2Di(this.target, 0, 6408, this.paddedWidth, this.paddedHeight, 0, 32993, this.context.intPixelType, data, 4 * skip);
            // Row length goes back to 0 so this stride does not carry into later uploads on the
            // context.
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    @Override
    public int getSampleCount() {
        return this.paddedHeight;
    }

    @Override
    public Tickable getTickable(final int scheme) {
        // Each call builds a new FramebufferAttachment2 over this texture with the given scheme;
        // getTickableAlt does the same.
        return new FramebufferAttachment2(this, scheme);
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void onClear() {
        // onClear, onReset, onFocus, onBlur and onScroll all forward to flush.
        super.flush();
    }

    @Override
    public void onRelease(final InstanceHolder params) {
        super.bindTo(params);
    }

    @Override
    public void onEnter() {
        super.release();
    }

    /**
     * Same effect as onEnter.
     */
    @Override
    public void onExit() {
        super.release();
    }

    @Override
    public int getFormat() {
        return this.paddedWidth;
    }

    @Override
    public int getWrap() {
        return this.paddedWidth;
    }

    @Override
    public void onDrag(final InstanceHolder params) {
        super.bindTo(params);
    }

    @Override
    public int getZoom() {
        return this.paddedHeight;
    }

    @Override
    public void blitRegion(final int x, final int y, final int width, final int height, final int[] out, final int offs) {
        // The whole padded level 0 is fetched on every call, paddedWidth*paddedHeight ints, even
        // when the requested region is small.
        final int[] full = new int[this.paddedWidth * this.paddedHeight];
        this.context.bindTexture(this);
        OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, full, 0);
        // rows are copied bottom-up
        for (int i = 0; i < height; ++i) {
            // Output row i comes from texture row y+height-1-i, flipping the region vertically.
            // With y=2 and height=3, output rows 0, 1 and 2 take texture rows 4, 3 and 2. Each
            // source row starts at column x within a paddedWidth-wide row.
            System.arraycopy(full, (y + height - 1 - i) * this.paddedWidth + x, out, offs + i * width, width);
        }
    }

    @Override
    public int getViewport() {
        return this.paddedHeight;
    }

    @Override
    public int getHeight() {
        return this.paddedHeight;
    }

    @Override
    public float scaleY(final float rawValue) {
        // Divides by the padded width, so an input equal to paddedWidth maps to 1.0.
        return rawValue / this.paddedWidth;
    }

    @Override
    public float mixValue(final float rawValue) {
        return rawValue / this.paddedHeight;
    }

    @Override
    public float getEdge(final float rawValue) {
        return rawValue / this.paddedHeight;
    }

    @Override
    public void setCullFace(final boolean clampX, final boolean clampY) {
        this.context.bindTexture(this);
        OpenGL.glTexParameteri(this.target, 10242, clampX ? 10497 : 33071);
        OpenGL.glTexParameteri(this.target, 10243, clampY ? 10497 : 33071);
    }

    @Override
    public boolean isSeparable() {
        return true;
    }

    @Override
    public boolean isAllocated() {
        return true;
    }

    @Override
    public float getRatio() {
        return this.scaleS;
    }

    Texture2D(final RenderContext ctx, final TileType type, final int width, final int height, final boolean flag, float[] data, int skip, int stride) {
        // The format comes from type with SpriteSize.SIZE_0_4, unlike the int constructor's fixed
        // TileType.TYPE_9 and SpriteSize.SIZE_5_1.
        super(ctx, 3553, type, SpriteSize.SIZE_0_4, width * height, flag);
        if (!ctx.npotSupported) {
            // pad to power-of-two dimensions
            this.paddedWidth = Tier2.nextPowerOfTwo(width, -368371940);
            this.paddedHeight = Tier2.nextPowerOfTwo(height, 270401038);
            this.scaleS = width / (float) this.paddedWidth;
            this.scaleT = height / (float) this.paddedHeight;
            if (width != this.paddedWidth || height != this.paddedHeight) {
                // The same padding rule as the int constructor; padFloats also receives type.level
                // through its multiplier.
                data = Actor2.padFloats(width, height, this.paddedWidth, this.paddedHeight, data, skip, stride, 940462735 * type.level, -547107443);
                skip = 0;
                stride = this.paddedWidth;
            }
        } else {
            this.scaleS = (this.scaleT = 1.0f);
            this.paddedHeight = height;
            this.paddedWidth = width;
        }
        this.width = width;
        this.height = height;
        this.maxU = this.scaleS;
        this.maxV = this.scaleT;
        this.context.bindTexture(this);
        if (flag && stride == 0 && skip == 0) {
            // The internal format is looked up from format and dataType, which the superclass set
            // from type.
            uploadFloats(this.target, RenderContext.getInternalFormat(this.format, this.dataType), width, height, this.format, data);
        } else {
            OpenGL.glPixelStorei(3314, stride);
            // As with int data, skip is passed multiplied by 4 and the data is uploaded as floats.
            OpenGL.glTexImage2Df(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.paddedWidth, this.paddedHeight, 0, RenderContext.externalFormat(this.format), 5126, data, 4 * skip);
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    @Override
    public void fillRegion(final int x, final int y, final int width, final int height, final int[] out, final int offs) {
        final int[] full = new int[this.paddedWidth * this.paddedHeight];
        this.context.bindTexture(this);
        OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, full, 0);
        for (int i = 0; i < height; ++i) {
            System.arraycopy(full, (y + height - 1 - i) * this.paddedWidth + x, out, offs + i * width, width);
        }
    }

    @Override
    public void copyRegionA(final int x, final int y, final int width, final int height, final int[] data, final int skip, final int stride) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3314, stride);
        OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, this.context.intPixelType, data, skip);
        OpenGL.glPixelStorei(3314, 0);
    }

    @Override
    public void copyRegionB(final int x, final int y, final int width, final int height, final int[] data, final int skip, final int stride) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3314, stride);
        OpenGL.glTexSubImage2Di(this.target, 0, x, y, width, height, 32993, this.context.intPixelType, data, skip);
        OpenGL.glPixelStorei(3314, 0);
    }

    Texture2D(final RenderContext ctx, final TileType type, final int width, final int height, final boolean flag, byte[] data, int skip, int stride) {
        super(ctx, 3553, type, SpriteSize.SIZE_5_1, width * height, flag);
        if (!ctx.npotSupported) {
            // pad to power-of-two dimensions
            this.paddedWidth = Tier2.nextPowerOfTwo(width, 1511581702);
            this.paddedHeight = Tier2.nextPowerOfTwo(height, 1817755108);
            this.scaleS = width / (float) this.paddedWidth;
            this.scaleT = height / (float) this.paddedHeight;
            if (width != this.paddedWidth || height != this.paddedHeight) {
                data = Actor2.padByteData(width, height, this.paddedWidth, this.paddedHeight, data, skip, stride, 940462735 * type.level, 310508766);
                skip = 0;
                stride = this.paddedWidth;
            }
        } else {
            this.scaleS = (this.scaleT = 1.0f);
            this.paddedHeight = height;
            this.paddedWidth = width;
        }
        this.width = width;
        this.height = height;
        this.maxU = this.scaleS;
        this.maxV = this.scaleT;
        this.context.bindTexture(this);
        // Store 3317 is set to 1 before every upload path, including the compressed ones, and goes
        // back to 4 only after the whole branch has run.
        OpenGL.glPixelStorei(3317, 1);
        if (flag && stride == 0 && skip == 0) {
            uploadBytes(this.target, RenderContext.getInternalFormat(this.format, this.dataType), width, height, this.format, data);
        } else {
            OpenGL.glPixelStorei(3314, stride);
            // Two formats upload as compressed data, with a size computed from the padded area.
            // For 64x64 storage, TileType.TYPE_4 passes 64*64/2 = 2048 and TileType.TYPE_2 passes
            // 4096.
            if (this.format == TileType.TYPE_4) {
                OpenGL.glCompressedTexImage2Dub(this.target, 0, 33777, this.paddedWidth, this.paddedHeight, 0, this.paddedWidth * this.paddedHeight / 2, data, skip);
            } else if (this.format == TileType.TYPE_2) {
                OpenGL.glCompressedTexImage2Dub(this.target, 0, 33779, this.paddedWidth, this.paddedHeight, 0, this.paddedWidth * this.paddedHeight, data, skip);
            } else {
                // Any other format takes a plain byte upload, with internal and external formats
                // looked up from format and dataType.
                OpenGL.glTexImage2Dub(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.paddedWidth, this.paddedHeight, 0, RenderContext.externalFormat(this.format), 5121, data, skip);
            }
            OpenGL.glPixelStorei(3314, 0);
        }
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void writeRegion(final int x, final int y, final int width, final int height, final byte[] data, final TileType type, final int skip, final int stride) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, stride);
        // Same sequence as writeBytes: a byte sub-image upload with stores 3317 and 3314 set for
        // the call and then restored.
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.externalFormat(type), 5121, data, skip);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public void clearRegion(final int x, final int y, final int width, final int height, final int[] out, final int offs) {
        final int[] full = new int[this.paddedWidth * this.paddedHeight];
        this.context.bindTexture(this);
        OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, full, 0);
        for (int i = 0; i < height; ++i) {
            System.arraycopy(full, (y + height - 1 - i) * this.paddedWidth + x, out, offs + i * width, width);
        }
    }

    @Override
    public boolean isAllReady() {
        return true;
    }

    @Override
    public float getMaxLevel() {
        return this.scaleS;
    }

    @Override
    public float getSpan() {
        return this.scaleS;
    }

    @Override
    public float getOffsetValue() {
        return this.scaleT;
    }

    @Override
    public int getGamma() {
        return this.paddedWidth;
    }

    @Override
    public void readBytes(final int x, final int y, final int width, final int height, final byte[] data, final TileType type, final int skip, final int stride) {
        this.context.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glPixelStorei(3314, stride);
        // This also uploads into the texture rather than reading from it, exactly as writeRegion
        // does.
        OpenGL.glTexSubImage2Dub(this.target, 0, x, y, width, height, RenderContext.externalFormat(type), 5121, data, skip);
        OpenGL.glPixelStorei(3314, 0);
        OpenGL.glPixelStorei(3317, 4);
    }

    @Override
    public float fadeValue(final float rawValue) {
        return rawValue / this.paddedWidth;
    }

    @Override
    public boolean isDirty() {
        return super.isReady();
    }

    @Override
    public int getJitter() {
        return this.paddedHeight;
    }

    @Override
    public void onReset() {
        super.flush();
    }

    @Override
    public void onFocus() {
        super.flush();
    }

    @Override
    public void onBlur() {
        super.flush();
    }

    @Override
    public void onScroll() {
        super.flush();
    }

    @Override
    public void onHover(final InstanceHolder params) {
        super.bindTo(params);
    }

    Texture2D(final RenderContext ctx, final TileType type, final SpriteSize size, final int width, final int height) {
        // Storage is allocated with no pixel data, and the superclass flag is always false.
        super(ctx, 3553, type, size, width * height, false);
        if (!ctx.npotSupported) {
            this.paddedWidth = Tier2.nextPowerOfTwo(width, -1005368530);
            this.paddedHeight = Tier2.nextPowerOfTwo(height, -1806255753);
            this.scaleS = width / (float) this.paddedWidth;
            this.scaleT = height / (float) this.paddedHeight;
        } else {
            this.scaleS = (this.scaleT = 1.0f);
            this.paddedHeight = height;
            this.paddedWidth = width;
        }
        this.width = width;
        this.height = height;
        this.maxU = this.scaleS;
        this.maxV = this.scaleT;
        this.context.bindTexture(this);
        // Null data reserves padded storage without filling it. The data type comes from
        // RenderContext.toGlType, where the other constructors use fixed types.
        OpenGL.glTexImage2Dub(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.paddedWidth, this.paddedHeight, 0, RenderContext.externalFormat(this.format), RenderContext.toGlType(this.dataType), null, 0);
    }

    @Override
    public float getPadding() {
        return this.scaleS;
    }

    @Override
    public void onSelect(final InstanceHolder params) {
        super.bindTo(params);
    }

    @Override
    public Tickable getTickableAlt(final int scheme) {
        return new FramebufferAttachment2(this, scheme);
    }

    /**
     * Whether this texture is the one bound on the context's active unit.
     */
    @Override
    public boolean isCurrent() {
        // The length check keeps an empty boundTextures array from throwing before the active slot
        // is indexed.
        return this.context.boundTextures.length > 0 && this.context.boundTextures[this.context.activeStage] == this;
    }
}
