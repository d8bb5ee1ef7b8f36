/*
 * Wraps a three-dimensional GL texture whose width, height and depth are fixed at construction.
 * Each constructor binds the texture, allocates level-0 storage and then applies parameters. The
 * storage is either empty or filled from a byte array. The four copy methods bind the texture and
 * copy a read-framebuffer rectangle into one depth slice, then flush.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends GlTexture {
	final int height;
	final int width;
	final int depth;

	/**
	 * Copies a copyWidth by copyHeight rectangle read at x, y into slice zOffset at xOffset,
	 * yOffset of level 0. The three methods below do the same.
	 */
	void copySubImageRegion(int xOffset, int yOffset, int zOffset, int copyWidth, int copyHeight, int x, int y) {
		this.context.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, x, y, copyWidth, copyHeight);
		OpenGL.glFlush();
	}

	void copySubImageFrom(int xOffset, int yOffset, int zOffset, int copyWidth, int copyHeight, int x, int y) {
		this.context.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, x, y, copyWidth, copyHeight);
		OpenGL.glFlush();
	}

	void copySubImageTo(int xOffset, int yOffset, int zOffset, int copyWidth, int copyHeight, int x, int y) {
		this.context.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, x, y, copyWidth, copyHeight);
		OpenGL.glFlush();
	}

	void copySubImage(int xOffset, int yOffset, int zOffset, int copyWidth, int copyHeight, int x, int y) {
		this.context.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, x, y, copyWidth, copyHeight);
		OpenGL.glFlush();
	}

	Texture3D(RenderContext context, TileType format, SpriteSize dataSize, int width, int height, int depth) {
		// The element count passed up is width * height * depth; for example, 16 * 16 * 4 = 1024.
		super(context, 32879, format, dataSize, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.context.bindTexture(this);
		// Null data reserves storage without defined contents.
		OpenGL.glTexImage3Dub(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.width, this.height, this.depth, 0, RenderContext.externalFormat(this.format), 5121, (byte[]) null, 0);
		this.applyParameters(true);
	}

	Texture3D(RenderContext context, TileType format, SpriteSize dataSize, int width, int height, int depth, byte[] data, TileType dataFormat) {
		super(context, 32879, format, dataSize, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.context.bindTexture(this);
		// Byte-aligned rows while uploading, then back to the default alignment
		OpenGL.glPixelStorei(3317, 1);
		// The source layout comes from dataFormat while the internal format comes from
		// this.format, so the stored format can differ from the uploaded bytes.
		OpenGL.glTexImage3Dub(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.width, this.height, this.depth, 0, RenderContext.externalFormat(dataFormat), 5121, data, 0);
		OpenGL.glPixelStorei(3317, 4);
		this.applyParameters(true);
	}
}
