/*
 * Wraps one OpenGL texture of fixed width and height, created from bytes, floats, packed ints,
 * nothing, or the current framebuffer, and lets callers replace rectangles of it. Callers give
 * rows top-down while GL keeps the first row at the bottom. So uploads either copy rows in reverse
 * into a packed array when asked, or place sub-rectangles at y = height - offsetY - h. Each upload
 * binds the texture through context.bindTexture first, because GL calls act on the bound texture.
 * Unpack alignment and row length change only around an upload and go back to 4 and 0 afterwards.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureLayer extends GlTexture {

	/**
	 * Size in texels fixed at construction; the sub-image and copy methods use height to turn a
	 * top-down y into GL's bottom-up y.
	 */
	final int width;
	final int height;


	TextureLayer(RenderContext context, int glType, TileType dataFormat,
				  SpriteSize format, int width, int height, boolean generateMipmaps, byte[] pixelData, TileType sourceFormat, boolean flipVertical) {
		// The parent receives width*height as the texel count; for example, 256 by 128 gives
		// 32768.
		super(context, glType, dataFormat, format, width * height, generateMipmaps);
		this.width = width;
		this.height = height;
		// Reverses row order because GL treats the first row as the bottom. With height 3, output
		// row 0 is source row 2. A row is width pixels of sourceFormat's bytes, as in updateSubBytes.
		if (flipVertical) {
			// rowSize is in bytes: width times sourceFormat's bytes per pixel. The copy reads
			// height full rows from pixelData.
			int rowSize = width * (sourceFormat.level * 940462735);
			byte[] flippedPixels = new byte[pixelData.length];
			for (int row = 0; row < height; row++) {
				int destIndex = row * rowSize;
				int srcIdx = (height - row - 1) * rowSize;
				for (int col = 0; col < rowSize; col++) {
					flippedPixels[destIndex++] = pixelData[srcIdx++];
				}
			}
			pixelData = flippedPixels;
		}

		this.context.bindTexture(this);
		// UNPACK_ALIGNMENT 1 lets byte rows of any length upload correctly; a 3-wide RGB row of 9
		// bytes would be misread with the default of 4.
		OpenGL.glPixelStorei(3317, 1);
		// Rectangle textures (34037, TEXTURE_RECTANGLE) cannot have mipmaps, so they take the
		// single-level path even when generateMipmaps is true.
		if (generateMipmaps && this.target != 34037) {
			GlTexture.uploadBytes(glType, RenderContext.getInternalFormat(this.format, this.dataType), width, height, sourceFormat, pixelData);
			this.setMipmapped(true);
		} else {
			// 5121 is GL_UNSIGNED_BYTE. Only level 0 is filled here, so the texture is marked not
			// mipmapped.
			OpenGL.glTexImage2Dub(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.width, this.height, 0, RenderContext.externalFormat(sourceFormat), 5121, pixelData, 0);
   			this.setMipmapped(false);
		}

		// Restores the GL default alignment of 4 for later uploads.
		OpenGL.glPixelStorei(3317, 4);
		this.setReady(true);
	}


	/**
	 * Float rows are always whole multiples of 4 bytes, so the default unpack alignment is left
	 * alone; 5126 is GL_FLOAT. This constructor offers no row flip.
	 */
	TextureLayer(RenderContext context, int glType, TileType dataFormat,
				  SpriteSize format, int width, int height, boolean generateMipmaps, float[] pixelData, TileType sourceFormat) {
		super(context, glType, dataFormat, format, width * height, generateMipmaps);
		this.width = width;
		this.height = height;

		this.context.bindTexture(this);
		if (!generateMipmaps || this.target == 34037) {
			OpenGL.glTexImage2Df(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.width, this.height, 0, RenderContext.externalFormat(sourceFormat), 5126, pixelData, 0);
			this.setMipmapped(false);

		} else {
			GlTexture.uploadFloats(glType, RenderContext.getInternalFormat(this.format, this.dataType), width, height, sourceFormat, pixelData);
			this.setMipmapped(true);
		}
		this.setReady(true);
	}

	// Allocates storage without uploading any pixel data
	TextureLayer(RenderContext renderContext, int target, TileType dataFormat, SpriteSize format, int width, int height) {
		super(renderContext, target, dataFormat, format, width * height, false);
		this.width = width;
		this.height = height;
		this.context.bindTexture(this);
		// The contents stay undefined until a sub-image or copy call fills them. The external
		// format comes from this.format, since there is no source format.
		OpenGL.glTexImage2Dub(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), width, height, 0, RenderContext.externalFormat(this.format), 5121, null, 0);
		this.setReady(true);
	}


	/**
	 * Copies a width by height block of the current framebuffer at srcX, srcY, given top-down,
	 * into new storage; when getFramebuffer returns null, nothing is copied.
	 */
	TextureLayer(RenderContext renderContext, int target, int srcX, int srcY, int width, int height) {
		super(renderContext, target, TileType.TYPE_8, SpriteSize.SIZE_5_1, width * height, false);
		this.width = width;
		this.height = height;
		this.context.bindTexture(this);
		ScriptOps frameBuffer = this.context.getFramebuffer(-1420420039);
		if (null != frameBuffer) {
			// GL's origin is the bottom-left corner of the frame buffer
			int flippedY = frameBuffer.getHeight() - (srcY + height);
			int internalFormat = RenderContext.getInternalFormat(this.format, this.dataType);
			OpenGL.glCopyTexImage2D(this.target, 0, internalFormat, srcX, flippedY, width, height, 0);
		}
		this.setReady(true);
	}


	/**
	 * Only TEXTURE_2D (3553) gets wrap settings, since rectangle textures reject REPEAT. True
	 * picks REPEAT (10497) and false CLAMP_TO_EDGE (33071), for S (x, 10242) and T (y, 10243).
	 */
	void setWrapMode(boolean x, boolean y) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, x ? 10497 : 33071);
			OpenGL.glTexParameteri(this.target, 10243, y ? 10497 : 33071);
		}

	}


	/**
	 * rowStride and pixelOffset describe the source: rowStride is in pixels, with 0 meaning width,
	 * and pixelOffset is a byte index into pixelData.
	 */
	void updateSubBytes(int offsetX, int offsetY, int width, int height, byte[] pixelData,
						 TileType dataFormat, int pixelOffset, int rowStride, boolean flipVertical) {
		if (rowStride == 0) {
			rowStride = width;
		}

		if (flipVertical) {
			// The flip packs height rows of width pixels, in reverse order, into a new array,
			// after which stride and offset describe that packed copy.
			int bytesPerPixel = dataFormat.level * 940462735;
			int rowSize = bytesPerPixel * width;
			int srcRowSize = bytesPerPixel * rowStride;
			byte[] flippedPixels = new byte[rowSize * height];

			for (int row = 0; row < height; ++row) {
				int destIndex = row * rowSize;
				int srcIdx = (height - row - 1) * srcRowSize + pixelOffset;
				for (int col = 0; col < rowSize; ++col) {
					flippedPixels[destIndex++] = pixelData[srcIdx++];
				}
			}

			pixelData = flippedPixels;
			rowStride = width;
			pixelOffset = 0;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if (rowStride != width) {
			// UNPACK_ROW_LENGTH (3314) lets GL skip the padding between source rows. It is reset
			// to 0 after the upload so later uploads are not read with this stride.
			OpenGL.glPixelStorei(3314, rowStride);
		}

		// GL y counts from the bottom: texture height 256, offsetY 10 and height 20 place the
		// block at y 226.
		OpenGL.glTexSubImage2Dub(this.target, 0, offsetX, this.height - offsetY - height, width, height,
								  RenderContext.externalFormat(dataFormat), 5121, pixelData, pixelOffset);
		if (rowStride != width) {
			OpenGL.glPixelStorei(3314, 0);
		}
		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * hasData acts as the flip switch, as flipVertical does in the sibling methods. Pixels are
	 * ints sent as BGRA (32993) with the context's intPixelType, so no alignment change is needed.
	 */
	void updateSubInts(int offsetX, int offsetY, int width, int height, int[] pixelData, int pixelOffset, int rowStride, boolean hasData) {
		if (rowStride == 0) {
			rowStride = width;
		}
		if (hasData) {
			int[] flippedPixels = new int[width * height];
			for (int row = 0; row < height; ++row) {
				int destStart = row * width;
				int srcStart = (height - row - 1) * rowStride + pixelOffset;
				for (int col = 0; col < width; ++col) {
					flippedPixels[destStart++] = pixelData[srcStart++];
				}
			}
			pixelData = flippedPixels;
			rowStride = width;
			pixelOffset = 0;
		}
		this.context.bindTexture(this);
		if (width != rowStride) {
			OpenGL.glPixelStorei(3314, rowStride);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, offsetX, this.height - offsetY - height, width, height,
								 32993, this.context.intPixelType, pixelData, pixelOffset);
		if (width != rowStride) {
			OpenGL.glPixelStorei(3314, 0);
		}
	}

	/**
	 * Same wrap rules as setWrapMode.
	 */
	void setWrapModeAlt(boolean x, boolean y) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, x ? 10497 : 33071);
			OpenGL.glTexParameteri(this.target, 10243, y ? 10497 : 33071);
		}

	}


	/**
	 * Each new* factory builds a fresh FramebufferAttachment3 over this texture with the given
	 * target; nothing is cached, so repeated calls give distinct objects.
	 */
	Location newView(int target) {
		return new FramebufferAttachment3(this, target);
	}


	Location newCursor(int target) {
		return new FramebufferAttachment3(this, target);
	}


	Tickable newRegion(int target) {
		return new FramebufferAttachment3(this, target);
	}


	Tickable newIterator(int target) {
		return new FramebufferAttachment3(this, target);
	}


	void setWrapModeB(boolean x, boolean y) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, x ? 10497 : 33071);
			OpenGL.glTexParameteri(this.target, 10243, y ? 10497 : 33071);
		}

	}


	void setWrapModeC(boolean x, boolean y) {
		if (this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, x ? 10497 : 33071);
			OpenGL.glTexParameteri(this.target, 10243, y ? 10497 : 33071);
		}

	}


	/**
	 * Both y values are flipped into GL's bottom-up frame: framebuffer height 600, srcY 0 and
	 * height 100 read from GL y 500. glFlush submits the copy before returning, and nothing
	 * happens when there is no framebuffer.
	 */
	void copyFromFrame(int offsetX, int offsetY, int width, int height, int srcX, int srcY) {
		ScriptOps frameBuffer = this.context.getFramebuffer(308693544);
		if (null != frameBuffer) {
			int flippedY = frameBuffer.getHeight() - (srcY + height);
			this.context.bindTexture(this);
			OpenGL.glCopyTexSubImage2D(this.target, 0, offsetX, this.height - (offsetY + height), srcX, flippedY, width, height);
			OpenGL.glFlush();
		}

	}


	/**
	 * Same steps as updateSubBytes.
	 */
	void updateBytesRegion(int offsetX, int offsetY, int width, int height, byte[] pixelData,
							TileType dataFormat, int pixelOffset, int rowStride, boolean flipVertical) {
		if (rowStride == 0) {
			rowStride = width;
		}

		if (flipVertical) {
			int bytesPerPixel = dataFormat.level * 940462735;
			int rowSize = bytesPerPixel * width;
			int srcRowSize = bytesPerPixel * rowStride;
			byte[] flippedPixels = new byte[rowSize * height];

			for (int row = 0; row < height; ++row) {
				int destIdx = row * rowSize;
				int srcStart = (height - row - 1) * srcRowSize + pixelOffset;
				for (int col = 0; col < rowSize; ++col) {
					flippedPixels[destIdx++] = pixelData[srcStart++];
				}
			}

			pixelData = flippedPixels;
			rowStride = width;
			pixelOffset = 0;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if (rowStride != width) {
			OpenGL.glPixelStorei(3314, rowStride);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, offsetX, this.height - offsetY - height, width, height,
								  RenderContext.externalFormat(dataFormat), 5121, pixelData, pixelOffset);
		if (rowStride != width) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * Same steps as updateSubInts, with the flip flag named flipVertical.
	 */
	void updateIntsRegion(int offsetX, int offsetY, int width, int height, int[] pixelData,
						   int pixelOffset, int rowStride, boolean flipVertical) {
		if (rowStride == 0) {
			rowStride = width;
		}

		if (flipVertical) {
			int[] flippedPixels = new int[width * height];
			for (int row = 0; row < height; ++row) {
				int destIndex = row * width;
				int srcIndex = (height - row - 1) * rowStride + pixelOffset;
				for (int col = 0; col < width; ++col) {
					flippedPixels[destIndex++] = pixelData[srcIndex++];
				}
			}
			pixelData = flippedPixels;
			rowStride = width;
			pixelOffset = 0;
		}

		this.context.bindTexture(this);
		if (width != rowStride) {
			OpenGL.glPixelStorei(3314, rowStride);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, offsetX, this.height - offsetY - height, width, height,
								 32993, this.context.intPixelType, pixelData, pixelOffset);
		if (width != rowStride) {
			OpenGL.glPixelStorei(3314, 0);
		}
	}

	/**
	 * Same steps as updateSubInts.
	 */
	void updateIntsPatch(int offsetX, int offsetY, int width, int height, int[] pixelData,
						  int pixelOffset, int rowStride, boolean flipVertical) {
		if (rowStride == 0) {
			rowStride = width;
		}

		if (flipVertical) {
			int[] flippedPixels = new int[width * height];
			for (int row = 0; row < height; ++row) {
				int destIndex = row * width;
				int srcIndex = (height - row - 1) * rowStride + pixelOffset;
				for (int col = 0; col < width; ++col) {
					flippedPixels[destIndex++] = pixelData[srcIndex++];
				}
			}
			pixelData = flippedPixels;
			rowStride = width;
			pixelOffset = 0;
		}

		this.context.bindTexture(this);
		if (width != rowStride) {
			OpenGL.glPixelStorei(3314, rowStride);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, offsetX, this.height - offsetY - height, width, height,
								 32993, this.context.intPixelType, pixelData, pixelOffset);
		if (width != rowStride) {
			OpenGL.glPixelStorei(3314, 0);
		}
	}


	/**
	 * Same as copyFromFrame.
	 */
	void copyFromFrameAlt(int offsetX, int offsetY, int width, int height, int srcX, int srcY) {
		ScriptOps frameBuffer = this.context.getFramebuffer(1264663685);
		if (null != frameBuffer) {
			int flippedY = frameBuffer.getHeight() - (srcY + height);
			this.context.bindTexture(this);
			OpenGL.glCopyTexSubImage2D(this.target, 0, offsetX, this.height - (offsetY + height), srcX, flippedY, width, height);
			OpenGL.glFlush();
		}

	}

	/**
	 * Same steps as updateSubBytes.
	 */
	void updateBytesPatch(int offsetX, int offsetY, int width, int height, byte[] pixelData,
						   TileType dataFormat, int pixelOffset, int rowStride, boolean flipVertical) {
		if (rowStride == 0) {
			rowStride = width;
		}

		if (flipVertical) {
			int bytesPerPixel = dataFormat.level * 940462735;
			int rowSize = bytesPerPixel * width;
			int srcRowSize = bytesPerPixel * rowStride;
			byte[] flippedPixels = new byte[rowSize * height];

			for (int row = 0; row < height; ++row) {
				int destIndex = row * rowSize;
				int srcIndex = (height - row - 1) * srcRowSize + pixelOffset;
				for (int col = 0; col < rowSize; ++col) {
					flippedPixels[destIndex++] = pixelData[srcIndex++];
				}
			}

			pixelData = flippedPixels;
			rowStride = width;
			pixelOffset = 0;
		}


		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if (rowStride != width) {
			OpenGL.glPixelStorei(3314, rowStride);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, offsetX, this.height - offsetY - height, width, height,
								  RenderContext.externalFormat(dataFormat), 5121, pixelData, pixelOffset);
		if (rowStride != width) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}


	Tickable newSlice(int target) {
		return new FramebufferAttachment3(this, target);
	}

	/**
	 * rowStride 0 means source rows lie width pixels apart, and pixelOffset is the int index where
	 * the first row starts.
	 */
	TextureLayer(RenderContext context, int glType, int width, int height,
				  boolean generateMipmaps, int[] intPixels, int rowStride, int pixelOffset, boolean flipVertical) {
		super(context, glType, TileType.TYPE_9, SpriteSize.SIZE_5_1, width * height, generateMipmaps);
		this.width = width;
		this.height = height;

		if (flipVertical) {
			// The flipped copy is sized like intPixels, but only its first width*height entries
			// are filled. Stride and offset then become 0 because the copy is packed from index 0.
			int[] flippedPixels = new int[intPixels.length];
			for (int row = 0; row < height; ++row) {
				int destIndex = row * width;
				// Source rows start at pixelOffset and lie rowStride pixels apart (width when 0).
				int srcIndex = (height - row - 1) * (rowStride == 0 ? width : rowStride) + pixelOffset;
				for (int col = 0; col < width; ++col) {
					flippedPixels[destIndex++] = intPixels[srcIndex++];
				}
			}
			intPixels = flippedPixels;
			rowStride = 0;
			pixelOffset = 0;
		}

		this.context.bindTexture(this);
		// The mipmap upload takes only a packed array starting at index 0. A rectangle target, no
		// mipmaps, or any stride or offset therefore forces the single-level glTexImage2Di path.
		if (this.target == 34037 || !generateMipmaps || rowStride != 0 || pixelOffset != 0) {
			// Row length is set even when it is 0, which GL reads as packed rows, and it is reset
			// to 0 right after the upload.
			OpenGL.glPixelStorei(3314, rowStride);
			OpenGL.glTexImage2Di(this.target, 0, RenderContext.getInternalFormat(this.format, this.dataType), this.width, this.height,
								  0, 32993, this.context.intPixelType, intPixels, pixelOffset * 4);
			OpenGL.glPixelStorei(3314, 0);
			setMipmapped(false);
		} else {
			GlTexture.uploadInts(this.target, RenderContext.getInternalFormat(this.format, this.dataType), this.width, this.height,
								 32993, this.context.intPixelType, intPixels);
			this.setMipmapped(true);
		}

		this.setReady(true);
	}
}
