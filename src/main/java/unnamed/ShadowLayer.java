/*
 * The constructor gathers the tile index lists of a square block of tiles into one index buffer,
 * recording the smallest and largest index and the index count divided by three. Each draw method
 * goes through drawWith, which first calls refresh, then binds the index buffer and writes the
 * sprite, index range and start and count into the camera. rebuild, refresh and update share the
 * same steps: they hash the shadow region, skip the work when an existing sprite has the same
 * hash, and otherwise rebuild and upload all 16384 pixels. The dirty flag starts true, so the
 * first draw builds the sprite.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A 128x128 shadow sprite built from one region of the grid's shadow bytes, plus an index buffer
 * of tile indices for that chunk.
 */
public class ShadowLayer {

	/**
	 * Supplies the format check, target and index buffer creation, and the scratch buffer and its
	 * address.
	 */
	final ParentWindow engine;

	final static int SIZE = 128;

	/**
	 * Supplies the shadow byte grid and its row width; the sprite reads the 128x128 window whose
	 * top-left cell is at originX, originY.
	 */
	final ChunkGrid source;

	final int originX;

	/**
	 * Smallest and largest index written by the constructor; drawWith passes minValue and the span
	 * maxValue - minValue + 1 to the camera.
	 */
	int minValue;

	final int originY;

	/**
	 * The shown code only ever clears this flag, so once it is cleared, refresh returns at once.
	 */
	boolean dirty = true;

	/**
	 * Hash of the last uploaded region; -1 before any upload, and compared only while a sprite
	 * exists.
	 */
	int lastHash = -1;

	/**
	 * Index count divided by three, set once in the constructor; 0 when the block has no index
	 * data.
	 */
	final int vertexCount;

	BufferAccessor buffer;

	final static int SHIFT = 7;

	/**
	 * Int pixel store, 128 by 128, allocated on first use and reused by later uploads.
	 */
	int[] colorBuffer;

	int maxValue;

	/**
	 * Created by the first pixel build, then updated in place; stays null for a block with no
	 * indices until a build runs.
	 */
	RenderTarget2 sprite;

	byte[] pixelBuffer;

	/**
	 * Returns at once unless dirty; otherwise it clears dirty before doing the work, so a throw
	 * part way through leaves the flag cleared.
	 */
	void rebuild() {
		if (!this.dirty) {
			return;
		}
		this.dirty = false;
		byte[] src = this.source.shadow;
		// Hash the occupancy of the 128x128 region so an unchanged region skips the upload.
		int h = 0;
		int srcStride = this.source.width;
		// Row-major offset of the window's top-left cell; after each row the index skips srcStride
		// - 128 cells to the same column of the next row.
		int srcRow = this.originX + this.originY * this.source.width;
		// Counters run from -128 up to 0, giving exactly 128 rows and 128 columns.
		int y = -128;
		while (y < 0) {
			++y;
			// Each row multiplies h by 255 and then adds the row's count of nonzero cells; e.g. a
			// row with 3 set cells followed by one with 1 gives 3 * 255 + 1 = 766, wrapping on int
			// overflow.
			h = (h << 8) - h;
			int xCol = -128;
			while (xCol < 0) {
				++xCol;
				if (src[srcRow++] != 0) {
					++h;
				}
			}
			srcRow += srcStride - 128;
		}
		// An existing sprite whose hash matches keeps its pixels and no upload happens.
		if (this.sprite != null && this.lastHash == h) {
			this.dirty = false;
			return;
		}
		this.lastHash = h;
		int dst = 0;
		int srcIdx = this.originX + this.originY * srcStride;
		// Uses one byte per pixel when the engine supports that format, otherwise 32-bit ints with
		// the value in the top byte.
		if (this.engine.supportsFormat(TileType.TYPE_7, SpriteSize.SIZE_5_1)) {
			if (this.pixelBuffer == null) {
				this.pixelBuffer = new byte[16384];
			}
			byte[] pixels = this.pixelBuffer;
			int yPos = -128;
			while (yPos < 0) {
				++yPos;
				int xPos = -128;
				while (xPos < 0) {
					++xPos;
					if (src[srcIdx] != 0) {
						// Occupied cells get 68, which equals 17 * 4, the value an empty cell gets
						// with four occupied neighbours.
						pixels[dst++] = 68;
					} else {
						// Soften edges by the number of occupied neighbours.
						int neighbors = 0;
						// Neighbour reads reach one cell either side and one grid row above and
						// below, so the grid must hold those cells around the window or the read
						// goes out of bounds.
						if (src[srcIdx - 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx + 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx - srcStride] != 0) {
							++neighbors;
						}
						if (src[srcIdx + srcStride] != 0) {
							++neighbors;
						}
						// Empty cells get 17 per occupied neighbour, so 0, 17, 34, 51 or 68.
						pixels[dst++] = (byte)(17 * neighbors);
					}
					++srcIdx;
				}
				// Moves on to the window's first column in the next grid row.
				srcIdx += this.source.width - 128;
			}
			if (this.sprite == null) {
				// The first build creates the target from the buffer; later builds overwrite the
				// whole 128x128 region with a row stride of 128.
				this.sprite = this.engine.createByteTarget(TileType.TYPE_7, 128, 128, false, this.pixelBuffer);
				this.sprite.setBlend(false, false);
			} else {
				this.sprite.writeRegion(0, 0, 128, 128, this.pixelBuffer, TileType.TYPE_7, 0, 128);
			}
		} else {
			if (this.colorBuffer == null) {
				this.colorBuffer = new int[16384];
			}
			int[] pixels = this.colorBuffer;
			int yPos = -128;
			while (yPos < 0) {
				++yPos;
				int xPos = -128;
				while (xPos < 0) {
					++xPos;
					if (src[srcIdx] != 0) {
						// 68 << 24, the same value as the byte path, placed in the top byte.
						pixels[dst++] = 1140850688;
					} else {
						int neighbors = 0;
						if (src[srcIdx - 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx + 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx - srcStride] != 0) {
							++neighbors;
						}
						if (src[srcIdx + srcStride] != 0) {
							++neighbors;
						}
						// Shift binds more loosely than multiplication, so this is (17 *
						// neighbors) << 24; e.g. 2 neighbours gives 34 << 24.
						pixels[dst++] = 17 * neighbors << 24;
					}
					++srcIdx;
				}
				srcIdx += this.source.width - 128;
			}
			if (this.sprite == null) {
				this.sprite = this.engine.createIntTarget(128, 128, false, this.colorBuffer);
				this.sprite.setBlend(false, false);
			} else {
				this.sprite.uploadRegion(0, 0, 128, 128, this.colorBuffer, 0, 128);
			}
		}
	}

	/**
	 * Draws every index from the start; drawAll, drawChunk, drawFull and drawPart do the same.
	 */
	void draw(AbstractCamera cam) {
		this.drawWith(cam, this.buffer, 0, this.vertexCount);
	}

	/**
	 * Does nothing when count is 0 or less; otherwise it hands the current sprite and index range
	 * to the camera and unpauses it, with start and count going to elapsed and duration.
	 */
	void drawWith(AbstractCamera cam, BufferAccessor buf, int start, int count) {
		if (count > 0) {
			// Runs first, so a dirty or never-built sprite exists before it is given to the
			// camera.
			this.refresh();
			this.engine.setIndexBuffer(buf);
			cam.target = this.sprite;
			cam.stepIndex = this.minValue;
			// Number of distinct index values the range covers; e.g. min 10 and max 40 give 31.
			cam.stepCount = this.maxValue - this.minValue + 1;
			cam.elapsed = start;
			cam.duration = count;
			cam.setPaused(false);
		}
	}

	/**
	 * Same steps as rebuild and update; drawWith and drawWith2 call this one.
	 */
	void refresh() {
		if (!this.dirty) {
			return;
		}
		this.dirty = false;
		byte[] src = this.source.shadow;
		int h = 0;
		int srcStride = this.source.width;
		int srcRow = this.originX + this.originY * this.source.width;
		int y = -128;
		while (y < 0) {
			++y;
			h = (h << 8) - h;
			int xCol = -128;
			while (xCol < 0) {
				++xCol;
				if (src[srcRow++] != 0) {
					++h;
				}
			}
			srcRow += srcStride - 128;
		}
		if (this.sprite != null && this.lastHash == h) {
			this.dirty = false;
			return;
		}
		this.lastHash = h;
		int dst = 0;
		int srcIdx = this.originX + this.originY * srcStride;
		if (this.engine.supportsFormat(TileType.TYPE_7, SpriteSize.SIZE_5_1)) {
			if (this.pixelBuffer == null) {
				this.pixelBuffer = new byte[16384];
			}
			byte[] pixels = this.pixelBuffer;
			int yPos = -128;
			while (yPos < 0) {
				++yPos;
				int xPos = -128;
				while (xPos < 0) {
					++xPos;
					if (src[srcIdx] != 0) {
						pixels[dst++] = 68;
					} else {
						int neighbors = 0;
						if (src[srcIdx - 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx + 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx - srcStride] != 0) {
							++neighbors;
						}
						if (src[srcIdx + srcStride] != 0) {
							++neighbors;
						}
						pixels[dst++] = (byte)(17 * neighbors);
					}
					++srcIdx;
				}
				srcIdx += this.source.width - 128;
			}
			if (this.sprite == null) {
				this.sprite = this.engine.createByteTarget(TileType.TYPE_7, 128, 128, false, this.pixelBuffer);
				this.sprite.setBlend(false, false);
			} else {
				this.sprite.writeRegion(0, 0, 128, 128, this.pixelBuffer, TileType.TYPE_7, 0, 128);
			}
		} else {
			if (this.colorBuffer == null) {
				this.colorBuffer = new int[16384];
			}
			int[] pixels = this.colorBuffer;
			int yPos = -128;
			while (yPos < 0) {
				++yPos;
				int xPos = -128;
				while (xPos < 0) {
					++xPos;
					if (src[srcIdx] != 0) {
						pixels[dst++] = 1140850688;
					} else {
						int neighbors = 0;
						if (src[srcIdx - 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx + 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx - srcStride] != 0) {
							++neighbors;
						}
						if (src[srcIdx + srcStride] != 0) {
							++neighbors;
						}
						pixels[dst++] = 17 * neighbors << 24;
					}
					++srcIdx;
				}
				srcIdx += this.source.width - 128;
			}
			if (this.sprite == null) {
				this.sprite = this.engine.createIntTarget(128, 128, false, this.colorBuffer);
				this.sprite.setBlend(false, false);
			} else {
				this.sprite.uploadRegion(0, 0, 128, 128, this.colorBuffer, 0, 128);
			}
		}
	}

	void drawAll(AbstractCamera cam) {
		this.drawWith(cam, this.buffer, 0, this.vertexCount);
	}

	/**
	 * Makes two passes over the span-by-span tiles of chunk (chunkX, chunkY): the first totals the
	 * index counts, and the second copies the indices into the scratch buffer. With size 3 the
	 * span is 8 tiles, starting at tile chunkX * 8, chunkY * 8.
	 */
	ShadowLayer(ParentWindow engine, ChunkGrid source, TerrainRenderer2 tiles, int chunkX, int chunkY, int size, int originX, int originY) {
		this.engine = engine;
		this.source = source;
		this.originX = originX;
		this.originY = originY;
		int span = 1 << size;
		int count = 0;
		int baseX = chunkX << size;
		int baseY = chunkY << size;
		int tz = 0;
		while (tz < span) {
			// Offset into tiles.chunkIndices of the first tile in row baseY + tz, using a row
			// stride derived from tiles.sizeX.
			int idx = (baseY + tz) * (tiles.sizeX * 1603929197) + baseX;
			int tx = 0;
			while (tx < span) {
				short[] data = tiles.chunkIndices[idx++];
				// Tiles with no index data are null and add nothing.
				if (data != null) {
					count += data.length;
				}
				++tx;
			}
			++tz;
		}
		// An empty block gets no buffer and a vertexCount of 0, so every draw call returns before
		// touching the buffer or the sprite.
		if (count > 0) {
			// Extreme starting values, so the first index sets both the minimum and the maximum.
			this.maxValue = -2147483648;
			this.minValue = 2147483647;
			this.buffer = this.engine.createIndexBuffer(false);
			this.buffer.setOpacity(count);
			ByteBuffer bb = this.engine.scratchBuffer;
			// Resets the shared scratch buffer; its position after the loop is the number of bytes
			// to upload.
			bb.clear();
			tz = 0;
			while (tz < span) {
				int idx = (baseY + tz) * (tiles.sizeX * 1603929197) + baseX;
				int tx = 0;
				while (tx < span) {
					short[] data = tiles.chunkIndices[idx++];
					if (data != null) {
						int i = 0;
						while (i < data.length) {
							// Masking reads the short as unsigned, from 0 to 65535.
							int v = data[i] & 0xFFFF;
							if (v < this.minValue) {
								this.minValue = v;
							}
							if (v > this.maxValue) {
								this.maxValue = v;
							}
							bb.putShort((short)v);
							++i;
						}
					}
					++tx;
				}
				++tz;
			}
			// Uploads bb.position() bytes, two per index, starting at offset 0 and using the
			// engine's buffer address.
			this.buffer.updateLong(0, bb.position(), this.engine.bufferAddress);
			// e.g. 96 indices give 32.
			this.vertexCount = count / 3;
		} else {
			this.vertexCount = 0;
			this.sprite = null;
		}
	}

	void drawChunk(AbstractCamera cam) {
		this.drawWith(cam, this.buffer, 0, this.vertexCount);
	}

	void drawFull(AbstractCamera cam) {
		this.drawWith(cam, this.buffer, 0, this.vertexCount);
	}

	/**
	 * Same steps and effects as rebuild and refresh.
	 */
	void update() {
		if (!this.dirty) {
			return;
		}
		this.dirty = false;
		byte[] src = this.source.shadow;
		int h = 0;
		int srcStride = this.source.width;
		int srcRow = this.originX + this.originY * this.source.width;
		int y = -128;
		while (y < 0) {
			++y;
			h = (h << 8) - h;
			int xCol = -128;
			while (xCol < 0) {
				++xCol;
				if (src[srcRow++] != 0) {
					++h;
				}
			}
			srcRow += srcStride - 128;
		}
		if (this.sprite != null && this.lastHash == h) {
			this.dirty = false;
			return;
		}
		this.lastHash = h;
		int dst = 0;
		int srcIdx = this.originX + this.originY * srcStride;
		if (this.engine.supportsFormat(TileType.TYPE_7, SpriteSize.SIZE_5_1)) {
			if (this.pixelBuffer == null) {
				this.pixelBuffer = new byte[16384];
			}
			byte[] pixels = this.pixelBuffer;
			int yPos = -128;
			while (yPos < 0) {
				++yPos;
				int xPos = -128;
				while (xPos < 0) {
					++xPos;
					if (src[srcIdx] != 0) {
						pixels[dst++] = 68;
					} else {
						int neighbors = 0;
						if (src[srcIdx - 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx + 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx - srcStride] != 0) {
							++neighbors;
						}
						if (src[srcIdx + srcStride] != 0) {
							++neighbors;
						}
						pixels[dst++] = (byte)(17 * neighbors);
					}
					++srcIdx;
				}
				srcIdx += this.source.width - 128;
			}
			if (this.sprite == null) {
				this.sprite = this.engine.createByteTarget(TileType.TYPE_7, 128, 128, false, this.pixelBuffer);
				this.sprite.setBlend(false, false);
			} else {
				this.sprite.writeRegion(0, 0, 128, 128, this.pixelBuffer, TileType.TYPE_7, 0, 128);
			}
		} else {
			if (this.colorBuffer == null) {
				this.colorBuffer = new int[16384];
			}
			int[] pixels = this.colorBuffer;
			int yPos = -128;
			while (yPos < 0) {
				++yPos;
				int xPos = -128;
				while (xPos < 0) {
					++xPos;
					if (src[srcIdx] != 0) {
						pixels[dst++] = 1140850688;
					} else {
						int neighbors = 0;
						if (src[srcIdx - 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx + 1] != 0) {
							++neighbors;
						}
						if (src[srcIdx - srcStride] != 0) {
							++neighbors;
						}
						if (src[srcIdx + srcStride] != 0) {
							++neighbors;
						}
						pixels[dst++] = 17 * neighbors << 24;
					}
					++srcIdx;
				}
				srcIdx += this.source.width - 128;
			}
			if (this.sprite == null) {
				this.sprite = this.engine.createIntTarget(128, 128, false, this.colorBuffer);
				this.sprite.setBlend(false, false);
			} else {
				this.sprite.uploadRegion(0, 0, 128, 128, this.colorBuffer, 0, 128);
			}
		}
	}

	void drawPart(AbstractCamera cam) {
		this.drawWith(cam, this.buffer, 0, this.vertexCount);
	}

	/**
	 * Same as drawWith.
	 */
	void drawWith2(AbstractCamera cam, BufferAccessor buf, int start, int count) {
		if (count > 0) {
			this.refresh();
			this.engine.setIndexBuffer(buf);
			cam.target = this.sprite;
			cam.stepIndex = this.minValue;
			cam.stepCount = this.maxValue - this.minValue + 1;
			cam.elapsed = start;
			cam.duration = count;
			cam.setPaused(false);
		}
	}
}
