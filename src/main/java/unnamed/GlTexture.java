package unnamed;

import jaggl.OpenGL;

/**
 * A GL texture object of one target (3553 for 2D, 32879 for 3D, 34037 for rectangles, 34067 for
 * cube maps) with its internal format and data type and its texel count. The subclasses allocate
 * and upload the texels, then call setMipmapped and setReady; the filter follows the mip levels.
 */
public abstract class GlTexture {

	final RenderContext context;
	final int target;
	final TileType format;
	final SpriteSize dataType;
	final int size;
	int textureId;
	boolean mipmapped;
	boolean linearFilter = true;
	boolean ready;
	/** The image's size in texels, and the texture coordinates its far edges lie at (below 1 when padded). */
	int width;
	int height;
	float maxU = 1.0F;
	float maxV = 1.0F;

	GlTexture(RenderContext context, int target, TileType format, SpriteSize dataType, int size, boolean mipmapped) {
		this.context = context;
		this.target = target;
		this.format = format;
		this.dataType = dataType;
		this.size = size;
		this.mipmapped = mipmapped;
		// The name comes back through the shared one-element buffer and is copied out at once.
		OpenGL.glGenTextures(1, RenderContext.nameBuffer, 0);
		this.textureId = RenderContext.nameBuffer[0];
	}

	void setReady(boolean ready) {
		this.ready = ready;
	}

	boolean isReady() {
		return this.ready;
	}

	/**
	 * Records whether the mip levels are filled and sets the filters to match.
	 */
	void setMipmapped(boolean mipmapped) {
		this.mipmapped = mipmapped;
		// Reapplies the current filter choice, so the minifying filter follows the new mip state.
		this.applyParameters(this.linearFilter);
	}

	void setLinearFilter(boolean linear) {
		this.linearFilter = linear;
		this.applyParameters(linear);
	}

	/**
	 * Binds the texture and sets its minifying (10241) and magnifying (10240) filters: linear
	 * (9729) or nearest (9728), the minifying one through the mip levels when they are filled.
	 */
	void applyParameters(boolean linear) {
		// Binding comes first because glTexParameteri acts on the texture bound to the target.
		this.context.bindTexture(this);
		// GL_LINEAR_MIPMAP_LINEAR (9987) blends between levels. GL_NEAREST_MIPMAP_NEAREST (9984)
		// takes the nearest texel of the nearest level.
		OpenGL.glTexParameteri(this.target, 10241, linear ? (this.mipmapped ? 9987 : 9729) : (this.mipmapped ? 9984 : 9728));
		// Magnification never uses mip levels.
		OpenGL.glTexParameteri(this.target, 10240, linear ? 9729 : 9728);
	}

	/**
	 * Deletes the texture name; a texture still bound on the active unit is unbound first.
	 */
	/**
	 * Binds the texture on the context's active unit.
	 */
	void flush() {
		this.context.bindTexture(this);
	}

	/**
	 * Takes a sampling state: the default one filters linearly, any other takes the nearest texel.
	 */
	void bindTo(InstanceHolder filter) {
		// Only the identical default instance counts as linear. An equal copy filters nearest.
		this.applyParameters(filter == InstanceHolder.defaultInstance);
	}

	void release() {
		if (this.textureId != 0) {
			// Unbinding first keeps the context's record of bound textures from naming a deleted
			// texture.
			if (this.context.boundTextures.length > 0 && this.context.boundTextures[this.context.activeStage] == this) {
				this.context.bindTexture(null);
			}
			RenderContext.nameBuffer[0] = this.textureId;
			OpenGL.glDeleteTextures(1, RenderContext.nameBuffer, 0);
			// A textureId of zero marks the texture released, so a second release does nothing.
			this.textureId = 0;
			this.ready = false;
		}
	}

	static GlTexture createFromPixels(RenderContext context, int width, int height, boolean mipmapped, int[] pixels, int offset, int stride) {
		return new Texture2D(context, width, height, mipmapped, pixels, offset, stride);
	}

	/**
	 * A 2D texture of the given format from bytes laid out in dataFormat. Texture2D keeps its own
	 * data type, so dataType and dataFormat only serve a texture of the same format.
	 */
	static GlTexture createFromBytes(RenderContext context, TileType format, SpriteSize dataType, int width, int height, boolean mipmapped, byte[] data, TileType dataFormat) {
		return new Texture2D(context, format, width, height, mipmapped, data, 0, 0);
	}

	/**
	 * Uploads level 0 and every smaller mip level down to 1x1, each level the 2x2 average of the
	 * one above it. The bytes hold the components of sourceFormat per texel.
	 */
	static void uploadBytes(int target, int internalFormat, int width, int height, TileType sourceFormat, byte[] data) {
		int components = 940462735 * sourceFormat.level;
		int externalFormat = RenderContext.externalFormat(sourceFormat);
		for (int level = 0; ; level++) {
			// 5121 is GL_UNSIGNED_BYTE.
			OpenGL.glTexImage2Dub(target, level, internalFormat, width, height, 0, externalFormat, 5121, data, 0);
			// Stops after the 1x1 level, so a 1x1 image uploads only level 0.
			if (width <= 1 && height <= 1) {
				return;
			}
			// Each side halves but never drops below 1: 8x2 becomes 4x1, then 2x1, then 1x1.
			int nextWidth = Math.max(1, width >> 1);
			int nextHeight = Math.max(1, height >> 1);
			byte[] next = new byte[nextWidth * nextHeight * components];
			for (int y = 0; y < nextHeight; y++) {
				// The clamp matters once a side is 1, where a 4x1 level averages each texel with
				// itself. Odd sizes drop the last row or column: width 5 gives 2 texels from
				// columns 0 to 3.
				int y0 = Math.min(2 * y, height - 1);
				int y1 = Math.min(2 * y + 1, height - 1);
				for (int x = 0; x < nextWidth; x++) {
					int x0 = Math.min(2 * x, width - 1);
					int x1 = Math.min(2 * x + 1, width - 1);
					for (int c = 0; c < components; c++) {
						int sum = (data[(y0 * width + x0) * components + c] & 0xff) + (data[(y0 * width + x1) * components + c] & 0xff)
								+ (data[(y1 * width + x0) * components + c] & 0xff) + (data[(y1 * width + x1) * components + c] & 0xff);
						// The shift truncates: 1+1+1+2 = 5 gives 1.
						next[(y * nextWidth + x) * components + c] = (byte) (sum >> 2);
					}
				}
			}
			// The new level becomes the source, and the caller's array is never written.
			data = next;
			width = nextWidth;
			height = nextHeight;
		}
	}

	/**
	 * As uploadBytes, for float components (5126).
	 */
	static void uploadFloats(int target, int internalFormat, int width, int height, TileType sourceFormat, float[] data) {
		int components = 940462735 * sourceFormat.level;
		int externalFormat = RenderContext.externalFormat(sourceFormat);
		for (int level = 0; ; level++) {
			OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, externalFormat, 5126, data, 0);
			if (width <= 1 && height <= 1) {
				return;
			}
			int nextWidth = Math.max(1, width >> 1);
			int nextHeight = Math.max(1, height >> 1);
			float[] next = new float[nextWidth * nextHeight * components];
			for (int y = 0; y < nextHeight; y++) {
				int y0 = Math.min(2 * y, height - 1);
				int y1 = Math.min(2 * y + 1, height - 1);
				for (int x = 0; x < nextWidth; x++) {
					int x0 = Math.min(2 * x, width - 1);
					int x1 = Math.min(2 * x + 1, width - 1);
					for (int c = 0; c < components; c++) {
						// Floats are averaged without truncation.
						next[(y * nextWidth + x) * components + c] = (data[(y0 * width + x0) * components + c] + data[(y0 * width + x1) * components + c]
								+ data[(y1 * width + x0) * components + c] + data[(y1 * width + x1) * components + c]) * 0.25F;
					}
				}
			}
			data = next;
			width = nextWidth;
			height = nextHeight;
		}
	}

	/**
	 * As uploadBytes, for texels packed four bytes to an int (externalFormat and pixelType as the
	 * caller hands them to GL); each byte of the packed int is averaged on its own.
	 */
	static void uploadInts(int target, int internalFormat, int width, int height, int externalFormat, int pixelType, int[] data) {
		for (int level = 0; ; level++) {
			// externalFormat and pixelType reach GL unchanged at every level.
			OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, externalFormat, pixelType, data, 0);
			if (width <= 1 && height <= 1) {
				return;
			}
			int nextWidth = Math.max(1, width >> 1);
			int nextHeight = Math.max(1, height >> 1);
			int[] next = new int[nextWidth * nextHeight];
			for (int y = 0; y < nextHeight; y++) {
				int y0 = Math.min(2 * y, height - 1);
				int y1 = Math.min(2 * y + 1, height - 1);
				for (int x = 0; x < nextWidth; x++) {
					int x0 = Math.min(2 * x, width - 1);
					int x1 = Math.min(2 * x + 1, width - 1);
					int a = data[y0 * width + x0];
					int b = data[y0 * width + x1];
					int c = data[y1 * width + x0];
					int d = data[y1 * width + x1];
					int texel = 0;
					// Each byte lane is averaged alone, so no carry crosses into the next channel.
					for (int shift = 0; shift < 32; shift += 8) {
						int sum = (a >>> shift & 0xff) + (b >>> shift & 0xff) + (c >>> shift & 0xff) + (d >>> shift & 0xff);
						// sum >> 2 is at most 255, so each lane stays within its 8 bits.
						texel |= (sum >> 2) << shift;
					}
					next[y * nextWidth + x] = texel;
				}
			}
			data = next;
			width = nextWidth;
			height = nextHeight;
		}
	}
}
