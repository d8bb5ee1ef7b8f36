/*
 * Builds a per-vertex colour attribute and per-cell triangle masks for a TerrainRenderer2 model,
 * then draws the selected triangles with one style. Colours go into a native heap buffer, four
 * bytes per vertex: mapVertexHeap opens it, the write methods and resetAlpha fill it, and a finish
 * method uploads it into attribute and drops the heap and stream. setFaceBit marks triangles in
 * faceMasks. A draw method turns the marks for a list of cells into 16-bit indices in the
 * renderer's shared scratch buffer and draws them against the model's vertex, overlay and normal
 * buffers plus attribute, so a finish call must come first.
 */
package unnamed;

import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public class TriangleBatch extends Node2
{
	/**
	 * Colour attribute from the last finish call; read by every draw method.
	 */
	VertexAttribute attribute;
	final RenderContext renderer;
	final int styleId;
	/**
	 * Texture coordinates are divided by this during a draw, through the texture matrix.
	 */
	final float scale;
	final Placement2 layer;
	DrawCall indexArray;
	final TerrainRenderer2 model;
	/**
	 * One triangle bitmask per grid cell, indexed row * width + column.
	 */
	int[] faceMasks;
	/**
	 * Non-null only between a map call and a finish call, as is heapStream.
	 */
	NativeHeapBuffer vertexHeap;
	Stream heapStream;

	void writeTintedVertex(int index, int colour, int level, float brightness)
	{
		// A styleId of -1 means no style, so only brightness applies.
		if (styleId != -1) {
			MenuState style = renderer.zoneCache.getLocAt(styleId, -1747687538);
			// The low byte of modeI is a tint weight out of 256; a weight of 0, or modeF equal to
			// 4, skips tinting.
			int blend = style.modeI & 0xFF;
			if (blend != 0 && style.modeF != 4) {
				int tint;
				// Grey tint from level: below 0 gives black, above 127 gives white, and otherwise
				// each channel is 2 * level, e.g. level 64 gives 0x808080.
				if (level < 0) {
					tint = 0;
				} else if (level > 127) {
					tint = 16777215;
				} else {
					tint = level * 131586;
				}
				if (blend == 256) {
					colour = tint;
				} else {
					// For example, tint 0x808080 over colour 0 with weight 128 gives 0x40004000
					// for red/blue and 0x400000 for green, and their sum shifted right by 8 is
					// 0x404040, halfway.
					int weight = blend;
					int inverseWeight = 256 - blend;
					// blends red/blue and green channels separately in fixed point
					colour = ((tint & 16711935) * weight + (colour & 16711935) * inverseWeight & -16711936) + ((tint & 65280) * weight + (colour & 65280) * inverseWeight & 16711680) >> 8;
				}
			}
			// The low byte of modeH brightens: each channel is multiplied by 256 + gray, capped at
			// 65535, and its high byte kept, so gray 128 scales by 1.5 and a channel of 200
			// saturates at 255.
			int gray = style.modeH & 0xFF;
			if (gray != 0) {
				gray += 256;
				int r = ((colour & 16711680) >> 16) * gray;
				if (r > 65535) {
					r = 65535;
				}
				int g = ((colour & 65280) >> 8) * gray;
				if (g > 65535) {
					g = 65535;
				}
				int b = (colour & 255) * gray;
				if (b > 65535) {
					b = 65535;
				}
				colour = (r << 8 & 16711680) + (g & 65280) + (b >> 8);
			}
		}
		// Brightness scales each channel and clamps it to 0–255; exactly 1.0 skips the work, and a
		// negative factor gives black.
		if (brightness != 1.0F) {
			int r = colour >> 16 & 255;
			int g = colour >> 8 & 255;
			int b = colour & 255;
			r = (int) (r * brightness);
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}
			g = (int) (g * brightness);
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}
			b = (int) (b * brightness);
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}
			colour = r << 16 | g << 8 | b;
		}
		// Passes the slot offset index * 4, then the red, green and blue bytes; resetAlpha uses
		// offset index * 4 + 3, the slot's last byte.
		heapStream.i(index * 4);
		heapStream.q((byte) (colour >> 16));
		heapStream.q((byte) (colour >> 8));
		heapStream.q((byte) colour);
	}

	void mapVertexHeap(int index)
	{
		// Four bytes per vertex, so index here is the vertex count the later writes must stay
		// within.
		vertexHeap = renderer.nativeHeap.allocate(index * 4, true);
		heapStream = new Stream(vertexHeap);
	}

	void resetAlpha(int index)
	{
		// Value -1 is 0xFF as a byte, placed at the slot's fourth byte.
		heapStream.i(4 * index + 3);
		heapStream.q(-1);
	}

	TriangleBatch(TerrainRenderer2 model, int styleId, int scale, Placement2 layer)
	{
		this.model = model;
		renderer = this.model.renderer;
		this.styleId = styleId;
		this.scale = scale;
		this.layer = layer;
		// One mask per cell of the model's sizeX by sizeY grid.
		faceMasks = new int[this.model.sizeX * 1603929197 * (this.model.sizeY * 298143723)];
		// 5123 is GL_UNSIGNED_SHORT, matching the 16-bit indices the draw methods write.
		indexArray = new DrawCall(renderer, 5123, null, 1);
	}

	/**
	 * Same colour computation and write as writeTintedVertex.
	 */
	void writeTintedVertexCopy(int index, int colour, int level, float brightness)
	{
		if (styleId != -1) {
			MenuState style = renderer.zoneCache.getLocAt(styleId, -1747687538);
			int blend = style.modeI & 255;
			if (blend != 0 && style.modeF != 4) {
				int tint;
				if (level < 0) {
					tint = 0;
				} else if (level > 127) {
					tint = 16777215;
				} else {
					tint = level * 131586;
				}
				if (blend == 256) {
					colour = tint;
				} else {
					int weight = blend;
					int inverseWeight = 256 - blend;
					colour = ((tint & 16711935) * weight + (colour & 16711935) * inverseWeight & -16711936) + ((tint & 65280) * weight + (colour & 65280) * inverseWeight & 16711680) >> 8;
				}
			}
			int gray = style.modeH & 255;
			if (gray != 0) {
				gray += 256;
				int r = ((colour & 16711680) >> 16) * gray;
				if (r > 65535) {
					r = 65535;
				}
				int g = ((colour & 65280) >> 8) * gray;
				if (g > 65535) {
					g = 65535;
				}
				int b = (colour & 255) * gray;
				if (b > 65535) {
					b = 65535;
				}
				colour = (r << 8 & 16711680) + (g & 65280) + (b >> 8);
			}
		}
		if (brightness != 1.0F) {
			int r = colour >> 16 & 255;
			int g = colour >> 8 & 255;
			int b = colour & 255;
			r = (int) (r * brightness);
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}
			g = (int) (g * brightness);
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}
			b = (int) (b * brightness);
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}
			colour = r << 16 | g << 8 | b;
		}
		heapStream.i(4 * index);
		heapStream.q((byte) (colour >> 16));
		heapStream.q((byte) (colour >> 8));
		heapStream.q((byte) colour);
	}

	void finishVertexBuffer(int count)
	{
		heapStream.u();
		// The size passed is 4 * count bytes, the same four-byte slots the write methods fill.
		BufferHandle buf = renderer.bindBuffer(4, vertexHeap, 4 * count, false);
		if (buf instanceof MappedVertexArray) {
			vertexHeap.r();
		}
		// 5121 is GL_UNSIGNED_BYTE: four unsigned bytes per vertex at offset 0, the RGB bytes plus
		// the fourth.
		attribute = new VertexAttribute(buf, 5121, 4, 0);
		// Once these are dropped, another write needs a fresh map call first, because heapStream
		// is null.
		vertexHeap = null;
		heapStream = null;
	}

	void drawSelectedFaces(int[] indices, int count)
	{
		int indexCount = 0;
		ByteBuffer2 buf = renderer.scratch;
		// renderer.scratch is shared, so this rewinds it and overwrites whatever it held.
		buf.offset = 0;
		// Indices are written in the renderer's byte order; the big- and little-endian loops are
		// otherwise the same.
		if (renderer.bigEndian) {
			for (int i = 0; i < count; i++) {
				int faceIdx = indices[i];
				short[] faceVerts = model.chunkIndices[faceIdx];
				int mask = faceMasks[faceIdx];
				// Cells with no marked triangles or no index array are skipped.
				if (mask != 0 && faceVerts != null) {
					int bit = 0;
					// each set bit selects one triangle (three indices) of the cell
					for (int j = 0; j < faceVerts.length; bit++) {
						if ((mask & 1 << bit) != 0) {
							// & 65535 keeps the short's 16 bits as an unsigned value.
							buf.writeShortBE(faceVerts[j++] & 65535, -272088615);
							indexCount++;
							buf.writeShortBE(faceVerts[j++] & 65535, -1742445376);
							indexCount++;
							buf.writeShortBE(faceVerts[j++] & 65535, 887187101);
							indexCount++;
						} else {
							j += 3;
						}
					}
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				int faceIdx = indices[i];
				short[] faceVerts = model.chunkIndices[faceIdx];
				int mask = faceMasks[faceIdx];
				if (mask != 0 && faceVerts != null) {
					int bit = 0;
					for (int j = 0; j < faceVerts.length; bit++) {
						if ((mask & 1 << bit) != 0) {
							buf.writeShortLE(faceVerts[j++] & 65535, 1944031814);
							indexCount++;
							buf.writeShortLE(faceVerts[j++] & 65535, 276028407);
							indexCount++;
							buf.writeShortLE(faceVerts[j++] & 65535, 294985457);
							indexCount++;
						} else {
							j += 3;
						}
					}
				}
			}
		}
		// With no index written, the draw is skipped and no GL state changes.
		if (indexCount > 0) {
			indexArray.bind(5123, buf.data, buf.offset * -129418455);
			renderer.setVertexAttributes(model.vertexBuffer, model.overlayBuffer, attribute, model.normalBuffer);
			// Bits 0–2 and bit 3 of the model's renderFlags become the two flags passed with the
			// style.
			renderer.applyStyle(styleId, (model.renderFlags & 7) != 0, (model.renderFlags & 8) != 0);
			if (renderer.flushOnDraw) {
				renderer.setPlacement(Integer.MAX_VALUE, layer);
			}
			// Switches to GL_TEXTURE, pushes the texture matrix and scales it by 1 / scale in x
			// and y, then returns to GL_MODELVIEW. The pop after the draw restores the texture
			// matrix for later draws.
			OpenGL.glMatrixMode(5890);
			OpenGL.glPushMatrix();
			OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
			OpenGL.glMatrixMode(5888);
			renderer.setVertexAttributes(model.vertexBuffer, model.overlayBuffer, attribute, model.normalBuffer);
			renderer.drawIndexed(indexArray, 4, 0, indexCount);
			OpenGL.glMatrixMode(5890);
			OpenGL.glPopMatrix();
			OpenGL.glMatrixMode(5888);
		}
	}

	/**
	 * Same allocation as mapVertexHeap.
	 */
	void mapVertexHeapCopy(int count)
	{
		vertexHeap = renderer.nativeHeap.allocate(count * 4, true);
		heapStream = new Stream(vertexHeap);
	}

	/**
	 * Identical to finishVertexBuffer; it also builds the four-byte colour attribute.
	 */
	void finishIndexBuffer(int count)
	{
		heapStream.u();
		BufferHandle buf = renderer.bindBuffer(4, vertexHeap, 4 * count, false);
		if (buf instanceof MappedVertexArray) {
			vertexHeap.r();
		}
		attribute = new VertexAttribute(buf, 5121, 4, 0);
		vertexHeap = null;
		heapStream = null;
	}

	/**
	 * Sets triangle bit bitIndex of the cell at column faceIdx and row _x, the same slot the draw
	 * methods read for a cell index from their list.
	 */
	void setFaceBit(int faceIdx, int _x, int bitIndex)
	{
		faceMasks[_x * (model.sizeX * 1603929197) + faceIdx] |= 1 << bitIndex;
	}

	/**
	 * Same colour computation and write as writeTintedVertex.
	 */
	void writeTintedVertexAlt(int index, int colour, int level, float brightness)
	{
		if (styleId != -1) {
			MenuState style = renderer.zoneCache.getLocAt(styleId, -1747687538);
			int blend = style.modeI & 0xFF;
			if (blend != 0 && style.modeF != 4) {
				int tint;
				if (level < 0) {
					tint = 0;
				} else if (level > 127) {
					tint = 16777215;
				} else {
					tint = level * 131586;
				}
				if (blend == 256) {
					colour = tint;
				} else {
					int weight = blend;
					int inverseWeight = 256 - blend;
					colour = ((tint & 16711935) * weight + (colour & 16711935) * inverseWeight & -16711936) + ((tint & 65280) * weight + (colour & 65280) * inverseWeight & 16711680) >> 8;
				}
			}
			int gray = style.modeH & 0xFF;
			if (gray != 0) {
				gray += 256;
				int r = ((colour & 16711680) >> 16) * gray;
				if (r > 65535) {
					r = 65535;
				}
				int g = ((colour & 65280) >> 8) * gray;
				if (g > 65535) {
					g = 65535;
				}
				int b = (colour & 255) * gray;
				if (b > 65535) {
					b = 65535;
				}
				colour = (r << 8 & 16711680) + (g & 65280) + (b >> 8);
			}
		}
		if (brightness != 1.0F) {
			int r = colour >> 16 & 255;
			int g = colour >> 8 & 255;
			int b = colour & 255;
			r = (int) (r * brightness);
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}
			g = (int) (g * brightness);
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}
			b = (int) (b * brightness);
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}
			colour = r << 16 | g << 8 | b;
		}
		heapStream.i(index * 4);
		heapStream.q((byte) (colour >> 16));
		heapStream.q((byte) (colour >> 8));
		heapStream.q((byte) colour);
	}

	/**
	 * Same index build and draw as drawSelectedFaces.
	 */
	void drawSelectedFacesTinted(int[] indices, int count)
	{
		int indexCount = 0;
		ByteBuffer2 buf = renderer.scratch;
		buf.offset = 0;
		if (renderer.bigEndian) {
			for (int i = 0; i < count; i++) {
				int faceIdx = indices[i];
				short[] faceVerts = model.chunkIndices[faceIdx];
				int mask = faceMasks[faceIdx];
				if (mask != 0 && faceVerts != null) {
					int bit = 0;
					for (int j = 0; j < faceVerts.length; bit++) {
						if ((mask & 1 << bit) != 0) {
							buf.writeShortBE(faceVerts[j++] & 65535, -1419117213);
							indexCount++;
							buf.writeShortBE(faceVerts[j++] & 65535, 644659613);
							indexCount++;
							buf.writeShortBE(faceVerts[j++] & 65535, -1166283587);
							indexCount++;
						} else {
							j += 3;
						}
					}
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				int faceIdx = indices[i];
				short[] faceVerts = model.chunkIndices[faceIdx];
				int mask = faceMasks[faceIdx];
				if (mask != 0 && faceVerts != null) {
					int bit = 0;
					for (int j = 0; j < faceVerts.length; bit++) {
						if ((mask & 1 << bit) != 0) {
							buf.writeShortLE(faceVerts[j++] & 65535, 1298709790);
							indexCount++;
							buf.writeShortLE(faceVerts[j++] & 65535, -1217654477);
							indexCount++;
							buf.writeShortLE(faceVerts[j++] & 65535, 972556734);
							indexCount++;
						} else {
							j += 3;
						}
					}
				}
			}
		}
		if (indexCount > 0) {
			indexArray.bind(5123, buf.data, buf.offset * -129418455);
			renderer.setVertexAttributes(model.vertexBuffer, model.overlayBuffer, attribute, model.normalBuffer);
			renderer.applyStyle(styleId, (model.renderFlags & 7) != 0, (model.renderFlags & 8) != 0);
			if (renderer.flushOnDraw) {
				renderer.setPlacement(Integer.MAX_VALUE, layer);
			}
			OpenGL.glMatrixMode(5890);
			OpenGL.glPushMatrix();
			OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
			OpenGL.glMatrixMode(5888);
			renderer.setVertexAttributes(model.vertexBuffer, model.overlayBuffer, attribute, model.normalBuffer);
			renderer.drawIndexed(indexArray, 4, 0, indexCount);
			OpenGL.glMatrixMode(5890);
			OpenGL.glPopMatrix();
			OpenGL.glMatrixMode(5888);
		}
	}

	/**
	 * Same as setFaceBit.
	 */
	void setFaceBitCopy(int faceIdx, int row, int bitIndex)
	{
		faceMasks[row * (1603929197 * model.sizeX) + faceIdx] |= 1 << bitIndex;
	}

	/**
	 * Identical to finishVertexBuffer.
	 */
	void finishNormalBuffer(int count)
	{
		heapStream.u();
		BufferHandle buf = renderer.bindBuffer(4, vertexHeap, 4 * count, false);
		if (buf instanceof MappedVertexArray) {
			vertexHeap.r();
		}
		attribute = new VertexAttribute(buf, 5121, 4, 0);
		vertexHeap = null;
		heapStream = null;
	}

	/**
	 * Same index build and draw as drawSelectedFaces.
	 */
	void drawSelectedFacesLit(int[] indices, int count)
	{
		int indexCount = 0;
		ByteBuffer2 buf = renderer.scratch;
		buf.offset = 0;
		if (renderer.bigEndian) {
			for (int i = 0; i < count; i++) {
				int faceIdx = indices[i];
				short[] faceVerts = model.chunkIndices[faceIdx];
				int mask = faceMasks[faceIdx];
				if (mask != 0 && faceVerts != null) {
					int bit = 0;
					for (int j = 0; j < faceVerts.length; bit++) {
						if ((mask & 1 << bit) != 0) {
							buf.writeShortBE(faceVerts[j++] & 65535, -1819614117);
							indexCount++;
							buf.writeShortBE(faceVerts[j++] & 65535, 1130253542);
							indexCount++;
							buf.writeShortBE(faceVerts[j++] & 65535, -414587313);
							indexCount++;
						} else {
							j += 3;
						}
					}
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				int faceIdx = indices[i];
				short[] faceVerts = model.chunkIndices[faceIdx];
				int mask = faceMasks[faceIdx];
				if (mask != 0 && faceVerts != null) {
					int bit = 0;
					for (int j = 0; j < faceVerts.length; bit++) {
						if ((mask & 1 << bit) != 0) {
							buf.writeShortLE(faceVerts[j++] & 65535, 1492538584);
							indexCount++;
							buf.writeShortLE(faceVerts[j++] & 65535, -31300624);
							indexCount++;
							buf.writeShortLE(faceVerts[j++] & 65535, 1440844529);
							indexCount++;
						} else {
							j += 3;
						}
					}
				}
			}
		}
		if (indexCount > 0) {
			indexArray.bind(5123, buf.data, buf.offset * -129418455);
			renderer.setVertexAttributes(model.vertexBuffer, model.overlayBuffer, attribute, model.normalBuffer);
			renderer.applyStyle(styleId, (model.renderFlags & 7) != 0, (model.renderFlags & 8) != 0);
			if (renderer.flushOnDraw) {
				renderer.setPlacement(Integer.MAX_VALUE, layer);
			}
			OpenGL.glMatrixMode(5890);
			OpenGL.glPushMatrix();
			OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
			OpenGL.glMatrixMode(5888);
			renderer.setVertexAttributes(model.vertexBuffer, model.overlayBuffer, attribute, model.normalBuffer);
			renderer.drawIndexed(indexArray, 4, 0, indexCount);
			OpenGL.glMatrixMode(5890);
			OpenGL.glPopMatrix();
			OpenGL.glMatrixMode(5888);
		}
	}

	/**
	 * Same as setFaceBit.
	 */
	void setFaceBitAlt(int faceIdx, int row, int bitIndex)
	{
		faceMasks[row * (1603929197 * model.sizeX) + faceIdx] |= 1 << bitIndex;
	}
}
