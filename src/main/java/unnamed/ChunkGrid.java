/*
 * Keeps a byte grid of per-cell counts over the map, with a one-cell border on every side, plus a
 * grid of ShadowLayer chunks built from it. The region methods clip a RasterBuffer's pixels into
 * the grid's interior, add or subtract them cell by cell through unrolled row loops, then flag the
 * chunks under the touched cells as dirty. Chunks span 128 grid cells per side and are built only
 * after construction, so region edits made before that change the grid but flag nothing. The
 * render methods turn the depth mask off, draw the chunks (or only their masked tiles' triangles)
 * under the caller's mask around a center tile, then turn it back on.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ChunkGrid {
	/**
	 * Row-major, width * height cells, indexed x + y * width. Values wrap at byte range, because
	 * += and -= on a byte narrow the result.
	 */
	byte[] shadow;
	ParentWindow renderer;
	/**
	 * Indexed [cx][cy]. It is null until one of the chunk builders runs, and a slot is null when
	 * its ShadowLayer has no vertices.
	 */
	ShadowLayer[][] chunks;
	/**
	 * Includes one border column on each side; region writes only touch columns 1 to width - 2.
	 */
	int width;
	/**
	 * Includes one border row on each side; region writes only touch rows 1 to height - 2.
	 */
	int height;
	TerrainRenderer2 map;
	int chunkCols;
	int chunkRows;
	/**
	 * Log2 of the tiles per chunk side: chunk cx spans tiles from cx << chunkShift up to (cx + 1)
	 * << chunkShift, exclusive.
	 */
	int chunkShift;

	/**
	 * Adds region.pixels into the grid, with the region's top-left at (dx + clipLeft + 1, dy +
	 * clipTop + 1); the + 1 skips the border. Source rows are read as clipWidth bytes back to
	 * back. Each edge is trimmed so writes stay inside the interior, and the chunks under the
	 * result are then marked dirty.
	 */
	void addRegion(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		// Index of the first target cell before trimming. It can be negative here, but the trims
		// below move it inside the interior before any write.
		int offset = gx + gy * width;
		int srcStart = 0;
		int h = region.clipHeight;
		int w = region.clipWidth;
		// Cells skipped in the grid after each written row, so the next row starts below the
		// previous row's start. It stays equal to width - w through every trim below.
		int stride = width - w;
		// Source bytes skipped after each row; nonzero only when columns are trimmed.
		int srcStride = 0;
		// The top trim runs before the left trim so that cut * w still uses the full source row
		// width. Example: gy = -2 gives cut = 3, which drops three source rows (3 * w bytes) and
		// three grid rows.
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			srcStart += cut * w;
			offset += cut * width;
			gy = 1;
		}
		// Keeps the last written row at height - 2. Example: height = 100, gy = 90, h = 15 gives
		// cut = 6, so h = 9 and rows 90 to 98 are written.
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		// Example: width = 10, gx = -2, w = 5 gives cut = 3, so w = 2. Source and grid both start
		// 3 cells in, each grid row ends with a skip of 8, and each source row ends with a skip of
		// 3.
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			srcStart += cut;
			offset += cut;
			srcStride += cut;
			stride += cut;
			gx = 1;
		}
		// The right trim leaves the start alone; only the per-row skips grow by the dropped
		// columns.
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			srcStride += cut;
			stride += cut;
		}
		// A region lying wholly outside the interior leaves w or h at zero or below, so nothing
		// changes.
		if (w > 0 && h > 0) {
			addRows(shadow, region.pixels, srcStart, offset, w, h, stride, srcStride);
			markDirtyD(gx, gy, w, h);
		}
	}

	/**
	 * Replaces the whole chunk array, so layers and dirty flags from an earlier build are dropped.
	 * Each ShadowLayer gets its chunk position, chunkShift and its grid origin cx * 128 + 1, cy *
	 * 128 + 1, which skips the border. Empty layers are stored as null, and the dirty-marking and
	 * render code here checks for that.
	 */
	void createChunks() {
		chunks = new ShadowLayer[chunkCols][chunkRows];
		for (int cy = 0; cy < chunkRows; cy++)
			for (int cx = 0; cx < chunkCols; cx++) {
				chunks[cx][cy] = new ShadowLayer(renderer, this, map, cx, cy, chunkShift, cx * 128 + 1, cy * 128 + 1);
				if (chunks[cx][cy].vertexCount == 0)
					chunks[cx][cy] = null;
			}
	}

	/**
	 * Same clipping and addition as addRegion, cell for cell.
	 */
	void addRegionCopy(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		int offset = gx + gy * width;
		int srcStart = 0;
		int h = region.clipHeight;
		int w = region.clipWidth;
		int stride = width - w;
		int srcStride = 0;
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			srcStart += cut * w;
			offset += cut * width;
			gy = 1;
		}
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			srcStart += cut;
			offset += cut;
			srcStride += cut;
			stride += cut;
			gx = 1;
		}
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			srcStride += cut;
			stride += cut;
		}
		if (w > 0 && h > 0) {
			addRows(shadow, region.pixels, srcStart, offset, w, h, stride, srcStride);
			markDirtyD(gx, gy, w, h);
		}
	}

	/**
	 * Same clipping and addition as addRegion, cell for cell.
	 */
	void addRegionFast(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		int offset = gx + gy * width;
		int srcStart = 0;
		int h = region.clipHeight;
		int w = region.clipWidth;
		int stride = width - w;
		int srcStride = 0;
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			srcStart += cut * w;
			offset += cut * width;
			gy = 1;
		}
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			srcStart += cut;
			offset += cut;
			srcStride += cut;
			stride += cut;
			gx = 1;
		}
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			srcStride += cut;
			stride += cut;
		}
		if (w > 0 && h > 0) {
			addRows(shadow, region.pixels, srcStart, offset, w, h, stride, srcStride);
			markDirtyD(gx, gy, w, h);
		}
	}

	/**
	 * Mirror of addRegion that subtracts the clipped pixels. Subtracting a region that was added
	 * at the same dx, dy restores the earlier cell values, byte wrap included.
	 */
	void subtractRegion(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		int offset = gx + gy * width;
		int srcStart = 0;
		int h = region.clipHeight;
		int w = region.clipWidth;
		int stride = width - w;
		int srcStride = 0;
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			srcStart += cut * w;
			offset += cut * width;
			gy = 1;
		}
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			srcStart += cut;
			offset += cut;
			srcStride += cut;
			stride += cut;
			gx = 1;
		}
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			srcStride += cut;
			stride += cut;
		}
		if (w > 0 && h > 0) {
			subtractRows(shadow, region.pixels, srcStart, offset, w, h, stride, srcStride);
			markDirtyD(gx, gy, w, h);
		}
	}

	/**
	 * Reads only the grid, never region.pixels. Returns true if a sampled grid cell under the
	 * clipped region is zero, and false when the region clips to nothing.
	 */
	boolean regionHasTransparent(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		// Same clipping as addRegion, but only the grid offset and skip are tracked, since no
		// source bytes are read.
		int offset = gx + gy * width;
		int h = region.clipHeight;
		int w = region.clipWidth;
		// Stays equal to width - w after clipping. Passing stride + 7 * width below therefore
		// moves from the end of one sampled row to the start of the row eight below.
		int stride = width - w;
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			offset += cut * width;
			gy = 1;
		}
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			offset += cut;
			stride += cut;
			gx = 1;
		}
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			stride += cut;
		}
		// samples every 8th cell in both directions
		if (w > 0 && h > 0)
			return anyZeroRow(shadow, offset, w, h, stride + 7 * width, 8);
		return false;
	}

	/**
	 * Same as createChunks: a fresh array, with empty layers stored as null.
	 */
	void rebuildChunks() {
		chunks = new ShadowLayer[chunkCols][chunkRows];
		for (int cy = 0; cy < chunkRows; cy++)
			for (int cx = 0; cx < chunkCols; cx++) {
				chunks[cx][cy] = new ShadowLayer(renderer, this, map, cx, cy, chunkShift, cx * 128 + 1, cy * 128 + 1);
				if (chunks[cx][cy].vertexCount == 0)
					chunks[cx][cy] = null;
			}
	}

	/**
	 * Adds w source bytes per row for h rows, then skips outSkip grid cells and mapSkip source
	 * bytes. Counters run from negative values up to zero. The inner loop is unrolled by four and
	 * handles w & 3 leftover cells; for example, w = 7 gives one group of four and three single
	 * cells. Sums wrap at byte range.
	 */
	static final void addRows(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] += map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Turns interior grid cells into chunk indices by removing the border cell and shifting by 7,
	 * which gives 128 cells per chunk. Example: x = 130, w = 10 puts both ends in chunk column 1.
	 * The upper indices are clamped to the last column and row; the lower ones assume x and y are
	 * at least 1.
	 */
	void markDirty(int x, int y, int w, int h) {
		if (chunks == null)
			return;
		int minX = x - 1 >> 7;
		int maxX = Math.min(x - 1 + w - 1 >> 7, chunkCols - 1);
		int minY = y - 1 >> 7;
		int maxY = Math.min(y - 1 + h - 1 >> 7, chunkRows - 1);
		for (int cx = minX; cx <= maxX; cx++) {
			ShadowLayer[] col = chunks[cx];
			for (int cy = minY; cy <= maxY; cy++)
				if (col[cy] != null)
					col[cy].dirty = true;
		}
	}

	/**
	 * Samples every stride-th cell across ceil(h / stride) rows and ceil(w / stride) columns, plus
	 * each sampled row's last cell. After the column loop, offset sits endX cells past the row
	 * end; subtracting endX lands one past the last column. Example: w = 20, stride = 8 samples
	 * columns 0, 8 and 16, gives endX = 4, then checks column 19. outSkip must carry offset from
	 * the row end to the next sampled row's start.
	 */
	static final boolean anyZeroRow(byte[] shadow, int offset, int w, int h, int outSkip, int stride) {
		int endX = w % stride != 0 ? stride - w % stride : 0;
		// Sampled row indices 0, stride, 2 * stride, ... all stay below h, but row h - 1 is
		// checked only when it falls on a multiple of stride.
		int rowsN = -((h + stride - 1) / stride);
		int colsN = -((w + stride - 1) / stride);
		for (int j = rowsN; j < 0; j++) {
			for (int i = colsN; i < 0; i++) {
				if (shadow[offset] == 0)
					return true;
				offset += stride;
			}
			offset -= endX;
			if (shadow[offset - 1] == 0)
				return true;
			offset += outSkip;
		}
		return false;
	}

	/**
	 * Same walk as addRows, but subtracting; differences wrap at byte range.
	 */
	static final void subtractRows(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] -= map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same sampling as anyZeroRow.
	 */
	static final boolean anyZeroRowB(byte[] shadow, int offset, int w, int h, int outSkip, int stride) {
		int endX = w % stride != 0 ? stride - w % stride : 0;
		int rowsN = -((h + stride - 1) / stride);
		int colsN = -((w + stride - 1) / stride);
		for (int j = rowsN; j < 0; j++) {
			for (int i = colsN; i < 0; i++) {
				if (shadow[offset] == 0)
					return true;
				offset += stride;
			}
			offset -= endX;
			if (shadow[offset - 1] == 0)
				return true;
			offset += outSkip;
		}
		return false;
	}

	/**
	 * Requires the chunks to be built. mask is indexed [x][y] relative to the center, so it needs
	 * at least 2 * visRadius + 1 entries in each dimension. In direct mode, a chunk is drawn whole
	 * if any of its tiles within the radius is set in mask. Otherwise, only the masked tiles'
	 * index lists are packed into one temporary index buffer, and each chunk draws its own slice.
	 */
	void renderMasked(AbstractCamera camera, int centerTileX, int centerTileY, int visRadius, boolean[][] mask, boolean directMode) {
		renderer.setDepthMask(false);
		// Before each draw, this scale and the negated chunk column and row in elements 12 and 13
		// are written into camera.tempVector, so each draw uses its own chunk's values.
		float scaleFactor = 1.0F / (renderer.scaleFactor * 128);
		if (directMode) {
			for (int cy = 0; cy < chunkRows; cy++) {
				int chunkStartY = cy << chunkShift;
				int chunkEndY = (cy + 1) << chunkShift;
				for (int cx = 0; cx < chunkCols; cx++) {
					if (chunks[cx][cy] != null) {
						int chunkStartX = cx << chunkShift;
						int chunkEndX = (cx + 1) << chunkShift;
						// The label lets the first masked tile end the scan of this chunk, so the
						// chunk is drawn at most once.
						label77: for (int tx = chunkStartX; tx < chunkEndX; tx++) {
							// Tiles outside the square of side 2 * visRadius + 1 around the center
							// are skipped before mask is read, which keeps the mask indices in
							// range.
							if (tx - centerTileX >= -visRadius && tx - centerTileX <= visRadius)
								for (int ty = chunkStartY; ty < chunkEndY; ty++) {
									if (ty - centerTileY < -visRadius || ty - centerTileY > visRadius)
										continue;
									if (mask[tx - centerTileX + visRadius][ty - centerTileY + visRadius]) {
										camera.tempVector.scale(scaleFactor, scaleFactor, 1.0F, 1.0F);
										camera.tempVector.elements[12] = -cx;
										camera.tempVector.elements[13] = -cy;
										chunks[cx][cy].drawFull(camera);
										break label77;
									}
								}
						}
					}
				}
			}
		} else {
			// One count of index shorts per chunk, stored in the same order (cy outer, cx inner)
			// that the draw loop below walks.
			int[] chunkSizeLengths = new int[chunkRows * chunkCols];
			ByteBuffer buffer = renderer.scratchBuffer;
			// clear resets the position to zero, so afterwards the position equals the byte count
			// of this call's indices. putShort throws BufferOverflowException if the scratch
			// buffer runs out of room.
			buffer.clear();
			int index = 0;
			for (int cy = 0; cy < chunkRows; cy++) {
				int chunkStartY = cy << chunkShift;
				int chunkEndY = (cy + 1) << chunkShift;
				for (int cx = 0; cx < chunkCols; cx++) {
					ShadowLayer shadowLayer = chunks[cx][cy];
					int length = 0;
					if (shadowLayer != null) {
						int chunkStartX = cx << chunkShift;
						int chunkEndX = (cx + 1) << chunkShift;
						for (int ty = chunkStartY; ty < chunkEndY; ty++) {
							if (ty - centerTileY < -visRadius || ty - centerTileY > visRadius)
								continue;
							// tileId starts at this row's first tile in the chunk and advances
							// once per tx, masked or not, so it stays aligned with tx.
							int tileId = ty * (map.sizeX * 1603929197) + chunkStartX;
							for (int tx = chunkStartX; tx < chunkEndX; tx++) {
								if (tx - centerTileX >= -visRadius && tx - centerTileX <= visRadius && mask[tx - centerTileX + visRadius][ty - centerTileY + visRadius]) {
									short[] triangles = map.chunkIndices[tileId];
									if (triangles != null) {
										for (int t = 0; t < triangles.length; t++) {
											buffer.putShort(triangles[t]);
											length++;
										}
									}
								}
								tileId++;
							}
						}
					}
					// Null chunks record zero and are therefore skipped at draw time.
					chunkSizeLengths[index] = length;
					index++;
				}
			}
			// When no masked tile had indices, no buffer is created and nothing is drawn.
			if (buffer.position() != 0) {
				int totalLength = buffer.position();
				// Half the byte position is the number of 16-bit indices.
				BufferAccessor stream = renderer.createTempIndexBuffer(totalLength / 2);
				stream.updateLong(0, totalLength, renderer.bufferAddress);
				// Counted in indices, not bytes: each slice starts where the previous nonzero
				// slice ended. Example: counts 6, 0 and 9 give offsets 0 and 6, which draw 2 and 3
				// triangles.
				int vertexOffset = 0;
				int i = 0;
				// Must walk the chunks in the same order as the packing loop so that i matches
				// index.
				for (int cy = 0; cy < chunkRows; cy++)
					for (int cx = 0; cx < chunkCols; cx++) {
						if (chunkSizeLengths[i] != 0) {
							camera.tempVector.scale(scaleFactor, scaleFactor, 1.0F, 1.0F);
							camera.tempVector.elements[12] = -cx;
							camera.tempVector.elements[13] = -cy;
							// Three indices per triangle, so the count divided by 3 is the
							// triangle count.
							chunks[cx][cy].drawWith(camera, stream, vertexOffset, chunkSizeLengths[i] / 3);
							vertexOffset += chunkSizeLengths[i];
						}
						i++;
					}
			}
		}
		renderer.setDepthMask(true);
	}

	/**
	 * Same steps as renderMasked, with the same mask and chunk requirements.
	 */
	void renderMaskedB(AbstractCamera camera, int centerTileX, int centerTileY, int visRadius, boolean[][] mask, boolean directMode) {
		renderer.setDepthMask(false);
		float scaleFactor = 1.0F / (renderer.scaleFactor * 128);
		if (directMode) {
			for (int cy = 0; cy < chunkRows; cy++) {
				int chunkStartY = cy << chunkShift;
				int chunkEndY = (cy + 1) << chunkShift;
				for (int cx = 0; cx < chunkCols; cx++) {
					if (chunks[cx][cy] != null) {
						int chunkStartX = cx << chunkShift;
						int chunkEndX = (cx + 1) << chunkShift;
						label77: for (int tx = chunkStartX; tx < chunkEndX; tx++) {
							if (tx - centerTileX >= -visRadius && tx - centerTileX <= visRadius)
								for (int ty = chunkStartY; ty < chunkEndY; ty++) {
									if (ty - centerTileY < -visRadius || ty - centerTileY > visRadius)
										continue;
									if (mask[tx - centerTileX + visRadius][ty - centerTileY + visRadius]) {
										camera.tempVector.scale(scaleFactor, scaleFactor, 1.0F, 1.0F);
										camera.tempVector.elements[12] = -cx;
										camera.tempVector.elements[13] = -cy;
										chunks[cx][cy].drawFull(camera);
										break label77;
									}
								}
						}
					}
				}
			}
		} else {
			int[] chunkSizeLengths = new int[chunkRows * chunkCols];
			ByteBuffer buffer = renderer.scratchBuffer;
			buffer.clear();
			int index = 0;
			for (int cy = 0; cy < chunkRows; cy++) {
				int chunkStartY = cy << chunkShift;
				int chunkEndY = (cy + 1) << chunkShift;
				for (int cx = 0; cx < chunkCols; cx++) {
					ShadowLayer shadowLayer = chunks[cx][cy];
					int length = 0;
					if (shadowLayer != null) {
						int chunkStartX = cx << chunkShift;
						int chunkEndX = (cx + 1) << chunkShift;
						for (int ty = chunkStartY; ty < chunkEndY; ty++) {
							if (ty - centerTileY < -visRadius || ty - centerTileY > visRadius)
								continue;
							int tileId = ty * (map.sizeX * 1603929197) + chunkStartX;
							for (int tx = chunkStartX; tx < chunkEndX; tx++) {
								if (tx - centerTileX >= -visRadius && tx - centerTileX <= visRadius && mask[tx - centerTileX + visRadius][ty - centerTileY + visRadius]) {
									short[] triangles = map.chunkIndices[tileId];
									if (triangles != null) {
										for (int t = 0; t < triangles.length; t++) {
											buffer.putShort(triangles[t]);
											length++;
										}
									}
								}
								tileId++;
							}
						}
					}
					chunkSizeLengths[index] = length;
					index++;
				}
			}
			if (buffer.position() != 0) {
				int totalLength = buffer.position();
				BufferAccessor stream = renderer.createTempIndexBuffer(totalLength / 2);
				stream.updateLong(0, totalLength, renderer.bufferAddress);
				int vertexOffset = 0;
				int i = 0;
				for (int cy = 0; cy < chunkRows; cy++)
					for (int cx = 0; cx < chunkCols; cx++) {
						if (chunkSizeLengths[i] != 0) {
							camera.tempVector.scale(scaleFactor, scaleFactor, 1.0F, 1.0F);
							camera.tempVector.elements[12] = -cx;
							camera.tempVector.elements[13] = -cy;
							chunks[cx][cy].drawWith(camera, stream, vertexOffset, chunkSizeLengths[i] / 3);
							vertexOffset += chunkSizeLengths[i];
						}
						i++;
					}
			}
		}
		renderer.setDepthMask(true);
	}

	/**
	 * Same steps as renderMasked, with the same mask and chunk requirements.
	 */
	void renderMaskedC(AbstractCamera camera, int centerTileX, int centerTileY, int visRadius, boolean[][] mask, boolean directMode) {
		renderer.setDepthMask(false);
		float scaleFactor = 1.0F / (renderer.scaleFactor * 128);
		if (directMode) {
			for (int cy = 0; cy < chunkRows; cy++) {
				int chunkStartY = cy << chunkShift;
				int chunkEndY = (cy + 1) << chunkShift;
				for (int cx = 0; cx < chunkCols; cx++) {
					if (chunks[cx][cy] != null) {
						int chunkStartX = cx << chunkShift;
						int chunkEndX = (cx + 1) << chunkShift;
						label77: for (int tx = chunkStartX; tx < chunkEndX; tx++) {
							if (tx - centerTileX >= -visRadius && tx - centerTileX <= visRadius)
								for (int ty = chunkStartY; ty < chunkEndY; ty++) {
									if (ty - centerTileY < -visRadius || ty - centerTileY > visRadius)
										continue;
									if (mask[tx - centerTileX + visRadius][ty - centerTileY + visRadius]) {
										camera.tempVector.scale(scaleFactor, scaleFactor, 1.0F, 1.0F);
										camera.tempVector.elements[12] = -cx;
										camera.tempVector.elements[13] = -cy;
										chunks[cx][cy].drawFull(camera);
										break label77;
									}
								}
						}
					}
				}
			}
		} else {
			int[] chunkSizeLengths = new int[chunkRows * chunkCols];
			ByteBuffer buffer = renderer.scratchBuffer;
			buffer.clear();
			int index = 0;
			for (int cy = 0; cy < chunkRows; cy++) {
				int chunkStartY = cy << chunkShift;
				int chunkEndY = (cy + 1) << chunkShift;
				for (int cx = 0; cx < chunkCols; cx++) {
					ShadowLayer shadowLayer = chunks[cx][cy];
					int length = 0;
					if (shadowLayer != null) {
						int chunkStartX = cx << chunkShift;
						int chunkEndX = (cx + 1) << chunkShift;
						for (int ty = chunkStartY; ty < chunkEndY; ty++) {
							if (ty - centerTileY < -visRadius || ty - centerTileY > visRadius)
								continue;
							int tileId = ty * (map.sizeX * 1603929197) + chunkStartX;
							for (int tx = chunkStartX; tx < chunkEndX; tx++) {
								if (tx - centerTileX >= -visRadius && tx - centerTileX <= visRadius && mask[tx - centerTileX + visRadius][ty - centerTileY + visRadius]) {
									short[] triangles = map.chunkIndices[tileId];
									if (triangles != null) {
										for (int t = 0; t < triangles.length; t++) {
											buffer.putShort(triangles[t]);
											length++;
										}
									}
								}
								tileId++;
							}
						}
					}
					chunkSizeLengths[index] = length;
					index++;
				}
			}
			if (buffer.position() != 0) {
				int totalLength = buffer.position();
				BufferAccessor stream = renderer.createTempIndexBuffer(totalLength / 2);
				stream.updateLong(0, totalLength, renderer.bufferAddress);
				int vertexOffset = 0;
				int i = 0;
				for (int cy = 0; cy < chunkRows; cy++)
					for (int cx = 0; cx < chunkCols; cx++) {
						if (chunkSizeLengths[i] != 0) {
							camera.tempVector.scale(scaleFactor, scaleFactor, 1.0F, 1.0F);
							camera.tempVector.elements[12] = -cx;
							camera.tempVector.elements[13] = -cy;
							chunks[cx][cy].drawWith(camera, stream, vertexOffset, chunkSizeLengths[i] / 3);
							vertexOffset += chunkSizeLengths[i];
						}
						i++;
					}
			}
		}
		renderer.setDepthMask(true);
	}

	/**
	 * Same as createChunks: a fresh array, with empty layers stored as null.
	 */
	void resetChunks() {
		chunks = new ShadowLayer[chunkCols][chunkRows];
		for (int cy = 0; cy < chunkRows; cy++)
			for (int cx = 0; cx < chunkCols; cx++) {
				chunks[cx][cy] = new ShadowLayer(renderer, this, map, cx, cy, chunkShift, cx * 128 + 1, cy * 128 + 1);
				if (chunks[cx][cy].vertexCount == 0)
					chunks[cx][cy] = null;
			}
	}

	/**
	 * Sizes the grid from map dimension expressions shifted right by renderer.tileShift, plus 2
	 * for the border cells, then derives chunkShift and the chunk counts. Because chunkCols and
	 * chunkRows come from right shifts, any partial chunk at the far edge is dropped. No chunks
	 * are built here.
	 */
	ChunkGrid(ParentWindow renderer, TerrainRenderer2 map) {
		this.renderer = renderer;
		this.map = map;
		width = 2 + (this.map.sizeX * 1603929197 * (this.map.tileSize * -1379647477) >> this.renderer.tileShift);
		height = 2 + (this.map.sizeY * 298143723 * (this.map.tileSize * -1379647477) >> this.renderer.tileShift);
		// Every cell starts at zero, the value that regionHasTransparent looks for.
		shadow = new byte[width * height];
		chunkShift = 7 + this.renderer.tileShift - this.map.shift * 1616159321;
		chunkCols = this.map.sizeX * 1603929197 >> chunkShift;
		chunkRows = this.map.sizeY * 298143723 >> chunkShift;
	}

	/**
	 * Same clipping and subtraction as subtractRegion.
	 */
	void subtractRegionB(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		int offset = gx + gy * width;
		int srcStart = 0;
		int h = region.clipHeight;
		int w = region.clipWidth;
		int stride = width - w;
		int srcStride = 0;
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			srcStart += cut * w;
			offset += cut * width;
			gy = 1;
		}
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			srcStart += cut;
			offset += cut;
			srcStride += cut;
			stride += cut;
			gx = 1;
		}
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			srcStride += cut;
			stride += cut;
		}
		if (w > 0 && h > 0) {
			subtractRows(shadow, region.pixels, srcStart, offset, w, h, stride, srcStride);
			markDirtyD(gx, gy, w, h);
		}
	}

	/**
	 * Same clipping and subtraction as subtractRegion.
	 */
	void subtractRegionC(RasterBase source, int dx, int dy) {
		RasterBuffer region = (RasterBuffer) source;
		int gx = dx + (region.clipLeft + 1);
		int gy = dy + (region.clipTop + 1);
		int offset = gx + gy * width;
		int srcStart = 0;
		int h = region.clipHeight;
		int w = region.clipWidth;
		int stride = width - w;
		int srcStride = 0;
		if (gy <= 0) {
			int cut = 1 - gy;
			h -= cut;
			srcStart += cut * w;
			offset += cut * width;
			gy = 1;
		}
		if (gy + h >= height) {
			int cut = gy + h + 1 - height;
			h -= cut;
		}
		if (gx <= 0) {
			int cut = 1 - gx;
			w -= cut;
			srcStart += cut;
			offset += cut;
			srcStride += cut;
			stride += cut;
			gx = 1;
		}
		if (gx + w >= width) {
			int cut = gx + w + 1 - width;
			w -= cut;
			srcStride += cut;
			stride += cut;
		}
		if (w > 0 && h > 0) {
			subtractRows(shadow, region.pixels, srcStart, offset, w, h, stride, srcStride);
			markDirtyD(gx, gy, w, h);
		}
	}

	/**
	 * Like markDirty, but the upper chunk indices are not clamped. So x - 1 + w - 1 must stay
	 * below chunkCols * 128, and likewise for rows, or indexing the chunk arrays throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void markDirtyB(int x, int y, int w, int h) {
		if (chunks == null)
			return;
		int minX = x - 1 >> 7;
		int maxX = x - 1 + w - 1 >> 7;
		int minY = y - 1 >> 7;
		int maxY = y - 1 + h - 1 >> 7;
		for (int cx = minX; cx <= maxX; cx++) {
			ShadowLayer[] col = chunks[cx];
			for (int cy = minY; cy <= maxY; cy++)
				if (col[cy] != null)
					col[cy].dirty = true;
		}
	}

	/**
	 * Same as markDirtyB, with the same range precondition on the upper chunk indices.
	 */
	void markDirtyC(int x, int y, int w, int h) {
		if (chunks == null)
			return;
		int minX = x - 1 >> 7;
		int maxX = x - 1 + w - 1 >> 7;
		int minY = y - 1 >> 7;
		int maxY = y - 1 + h - 1 >> 7;
		for (int cx = minX; cx <= maxX; cx++) {
			ShadowLayer[] col = chunks[cx];
			for (int cy = minY; cy <= maxY; cy++)
				if (col[cy] != null)
					col[cy].dirty = true;
		}
	}

	/**
	 * Same as addRows.
	 */
	static final void addRowsB(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] += map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same as addRows.
	 */
	static final void addRowsC(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] += map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same as addRows.
	 */
	static final void addRowsD(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
				out[outPosition++] += map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] += map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same as subtractRows.
	 */
	static final void subtractRowsB(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] -= map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same sampling as anyZeroRow.
	 */
	static final boolean anyZeroRowC(byte[] shadow, int offset, int w, int h, int outSkip, int stride) {
		int endX = w % stride != 0 ? stride - w % stride : 0;
		int rowsN = -((h + stride - 1) / stride);
		int colsN = -((w + stride - 1) / stride);
		for (int j = rowsN; j < 0; j++) {
			for (int i = colsN; i < 0; i++) {
				if (shadow[offset] == 0)
					return true;
				offset += stride;
			}
			offset -= endX;
			if (shadow[offset - 1] == 0)
				return true;
			offset += outSkip;
		}
		return false;
	}

	/**
	 * Same as subtractRows.
	 */
	static final void subtractRowsC(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] -= map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same sampling as anyZeroRow.
	 */
	static final boolean anyZeroRowD(byte[] shadow, int offset, int w, int h, int outSkip, int stride) {
		int endX = w % stride != 0 ? stride - w % stride : 0;
		int rowsN = -((h + stride - 1) / stride);
		int colsN = -((w + stride - 1) / stride);
		for (int j = rowsN; j < 0; j++) {
			for (int i = colsN; i < 0; i++) {
				if (shadow[offset] == 0)
					return true;
				offset += stride;
			}
			offset -= endX;
			if (shadow[offset - 1] == 0)
				return true;
			offset += outSkip;
		}
		return false;
	}

	/**
	 * Same as subtractRows.
	 */
	static final void subtractRowsD(byte[] out, byte[] map, int mapPosition, int outPosition, int w, int h, int outSkip, int mapSkip) {
		int n = -(w >> 2);
		int m = -(w & 0x3);
		for (int i = -h; i < 0; i++) {
			for (int j = n; j < 0; j++) {
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
				out[outPosition++] -= map[mapPosition++];
			}
			for (int j = m; j < 0; j++)
				out[outPosition++] -= map[mapPosition++];
			outPosition += outSkip;
			mapPosition += mapSkip;
		}
	}

	/**
	 * Same clamping as markDirty. The region methods call this one after clipping, so x and y are
	 * at least 1 and the lower chunk indices are never negative.
	 */
	void markDirtyD(int x, int y, int w, int h) {
		if (chunks == null)
			return;
		int minX = x - 1 >> 7;
		int maxX = Math.min(x - 1 + w - 1 >> 7, chunkCols - 1);
		int minY = y - 1 >> 7;
		int maxY = Math.min(y - 1 + h - 1 >> 7, chunkRows - 1);
		for (int cx = minX; cx <= maxX; cx++) {
			ShadowLayer[] col = chunks[cx];
			for (int cy = minY; cy <= maxY; cy++)
				if (col[cy] != null)
					col[cy].dirty = true;
		}
	}
}
