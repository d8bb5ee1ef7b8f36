/*
 * Keeps one native block of four bytes per vertex and fills it with colours, and gathers index
 * triples of selected triangles into the renderer's shared scratch ByteBuffer. An allocate method
 * must run before any write or alpha setter, since every write targets address plus four times the
 * vertex index; releaseBuffer passes the address to a fresh renderer buffer and then frees the
 * block. setFaceBit or setVertexBit marks triangles in faceMask, and a copyIndexed method later
 * walks a list of faces and emits the marked triangles, recording their count and index range.
 * Colour writes apply an optional tint entry from the renderer's zone cache, then a channel scale.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ShadedModelBuffer extends Node2 {
	final TerrainRenderer2 model;
	final ParentWindow renderer;
	/**
	 * Base of the native block from renderer.unsafe; for vertex i, bytes 4*i to 4*i+2 hold colour
	 * and byte 4*i+3 is the alpha byte.
	 */
	long address;
	InputHandler tempBuffer;
	/**
	 * maxVertex, minVertex and vertexCount are results of the last copyIndexed call: the highest
	 * and lowest index emitted and the number of indices written.
	 */
	int maxVertex;
	int vertexCount;
	int minVertex;
	/**
	 * One bitmask per face slot, indexed row times a width computed from model.sizeX plus column;
	 * bit k selects triangle k of that face's index array.
	 */
	int[] faceMask;
	/**
	 * Counts bit-setting calls, including calls that set a bit that was already set.
	 */
	int maskCount = 0;
	/**
	 * A value of -1 turns off the tint lookup in the write methods.
	 */
	final int tintIndex;
	final float alpha;
	Placement2 node;

	// Applies the tint and brightness scale, then stores the RGB bytes in the renderer's byte order
	void writeVertex(int vertexIndex, int color, int brightness, float alpha) {
		// A tintIndex of -1 skips both the blend and the channel scale; otherwise the cache
		// entry's modeI sets the blend weight and modeH sets the scale.
		if (tintIndex != -1) {
			MenuState tex = renderer.zoneCache.getLocAt(tintIndex, -1747687538);
			// Masking with 0xff keeps tintAlpha in 0 to 255; zero, or a modeF equal to 4, skips
			// the blend.
			int tintAlpha = tex.modeI & 0xff;
			if (tintAlpha != 0 && tex.modeF != 4) {
				int tintRgb;
				// brightness maps to a grey: below 0 black, above 127 white, otherwise 0x020202
				// times brightness, so each channel is twice brightness; for example, 64 gives
				// 0x808080.
				if (brightness < 0) {
					tintRgb = 0;
				} else if (brightness > 127) {
					tintRgb = 16777215;
				} else {
					tintRgb = 131586 * brightness;
				}
				if (tintAlpha == 256) {
					color = tintRgb;
				} else {
					int tintAlphaFactor = tintAlpha;
					int inverseTintAlpha = 256 - tintAlpha;
					// Red and blue blend together under mask 0xff00ff and green blends alone, each
					// weighted tintAlpha/256 against (256-tintAlpha)/256; addition binds tighter
					// than &, and >> 8 applies to the summed result. Example: tint 0x808080 at
					// weight 128 over black gives 0x404040.
					color = ((tintRgb & 0xff00ff) * tintAlphaFactor + (color & 0xff00ff) * inverseTintAlpha & ~0xff00ff) +
							((tintRgb & 0xff00) * tintAlphaFactor + (color & 0xff00) * inverseTintAlpha & 0xff0000) >> 8;
				}
			}
			// A non-zero modeH scales every channel by (256+modeH)/256, capped at 255: with modeH
			// 128 the factor is 384, so 100 becomes 150, and 200 hits the 65535 cap and becomes
			// 255.
			int tintFactor = tex.modeH & 0xff;
			if (tintFactor != 0) {
				tintFactor += 256;
				int colorValue = ((color & 0xff0000) >> 16) * tintFactor;
				if (colorValue > 65535) {
					colorValue = 65535;
				}
				int colorValue2 = ((color & 0xff00) >> 8) * tintFactor;
				if (colorValue2 > 65535) {
					colorValue2 = 65535;
				}
				int colorValue3 = (color & 0xff) * tintFactor;
				if (colorValue3 > 65535) {
					colorValue3 = 65535;
				}
				// Each product holds the new channel in bits 8 to 15; the shifts and masks move
				// those bits into the red, green and blue positions.
				color = (colorValue << 8 & 0xff0000) + (colorValue2 & 0xff00) + (colorValue3 >> 8);
			}
		}
		// The alpha parameter, which hides the field of the same name, multiplies each channel;
		// the cast truncates and results clamp to 0 to 255, so 200 at 0.5 gives 100.
		if (alpha != 1.0F) {
			int colorR = color >> 16 & 0xff;
			int colorG = color >> 8 & 0xff;
			int colorB = color & 0xff;
			int colorR2 = (int) (colorR * alpha);
			if (colorR2 < 0) {
				colorR2 = 0;
			} else if (colorR2 > 255) {
				colorR2 = 255;
			}
			int colorG2 = (int) (colorG * alpha);
			if (colorG2 < 0) {
				colorG2 = 0;
			} else if (colorG2 > 255) {
				colorG2 = 255;
			}
			int colorB2 = (int) (colorB * alpha);
			if (colorB2 < 0) {
				colorB2 = 0;
			} else if (colorB2 > 255) {
				colorB2 = 255;
			}
			color = colorR2 << 16 | colorG2 << 8 | colorB2;
		}
		// Byte order 0 stores red, green, blue at offsets 0, 1, 2, and any other value stores blue
		// first; offset 3, the alpha byte, is left as it was.
		if (renderer.byteOrder == 0) {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) (color >> 16));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) color);
		} else {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) color);
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) (color >> 16));
		}
	}

	/**
	 * Walks the listed faces and, for each set bit k in that face's mask, appends triangle k's
	 * three indices to the scratch buffer at its current position; unset bits skip the triple.
	 * Example: mask 0b101 over nine indices emits triangles 0 and 2, adding 6 to vertexCount.
	 */
	void copyIndexedVertices(int[] faceIndices, int faceCount) {
		vertexCount = 0;
		// Sentinels: if nothing is emitted, minVertex stays 32767 and maxVertex stays -32768.
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = renderer.scratchBuffer;
		for (int i = 0; i < faceCount; i++) {
			int faceIndex = faceIndices[i];
			short[] faceVertices = model.chunkIndices[faceIndex];
			int faceWeights = faceMask[faceIndex];
			// Faces with a zero mask or a null index array contribute nothing.
			if (faceWeights != 0 && faceVertices != null) {
				int vertexIndex = 0;
				int index = 0;
				while (index < faceVertices.length) {
					// Java masks shift counts to five bits, so triangle 32 tests bit 0 again.
					if ((faceWeights & 1 << vertexIndex++) != 0) {
						for (int j = 0; j < 3; j++) {
							// Indices are read unsigned, 0 to 65535, for the range check; putShort
							// stores the same 16 bits and throws BufferOverflowException when the
							// buffer is full.
							int value = faceVertices[index++] & 0xffff;
							if (value > maxVertex) {
								maxVertex = value;
							}
							if (value < minVertex) {
								minVertex = value;
							}
							buffer.putShort((short) value);
						}
						vertexCount += 3;
					} else {
						index += 3;
					}
				}
			}
		}
	}

	/**
	 * Sets bit shift of the mask at row value, column faceIndex; a shift beyond 31 wraps, and
	 * maskCount rises even when the bit was already set.
	 */
	void setFaceBit(int faceIndex, int value, int shift) {
		faceMask[value * (model.sizeX * 1603929197) + faceIndex] |= 1 << shift;
		maskCount++;
	}

	/**
	 * Writes 0xFF into the alpha byte of vertex index; setFullAlpha, setSolidAlpha, setAlphaMax
	 * and setAlphaOne do the same.
	 */
	void setOpaqueAlpha(int index) {
		renderer.unsafe.putByte(address + index * 4 + 3L, (byte) -1);
	}

	/**
	 * Passes the block to a new renderer buffer covering index*4 bytes, then frees it; address
	 * keeps the freed value, so no write may follow until an allocate call replaces it.
	 */
	void releaseBuffer(int index) {
		tempBuffer = renderer.createVertexBuffer(false);
		tempBuffer.isHeld(index * 4, 4);
		tempBuffer.updateLong(0, index * 4, address);
		renderer.unsafe.freeMemory(address);
	}

	/**
	 * Allocates minVertex*4 bytes and zeroes only each alpha byte; colour bytes stay as allocated
	 * until a write method fills them. The int product overflows above 536870911 vertices.
	 */
	void allocateBuffer(int minVertex) {
		address = renderer.unsafe.allocateMemory(minVertex * 4);
		for (int i = 3; i < minVertex * 4; i += 4) {
			renderer.unsafe.putByte(address + i, (byte) 0);
		}
	}

	/**
	 * Same as allocateBuffer, including zeroing only the alpha bytes; allocateOpaqueBuffer and
	 * allocateTransparentBuffer are identical as well.
	 */
	void allocateZeroedBuffer(int vertexCount) {
		address = renderer.unsafe.allocateMemory(vertexCount * 4);
		for (int i = 3; i < vertexCount * 4; i += 4) {
			renderer.unsafe.putByte(address + i, (byte) 0);
		}
	}

	void allocateOpaqueBuffer(int vertexCount) {
		address = renderer.unsafe.allocateMemory(vertexCount * 4);
		for (int i = 3; i < vertexCount * 4; i += 4) {
			renderer.unsafe.putByte(address + i, (byte) 0);
		}
	}

	void allocateTransparentBuffer(int vertexCount) {
		address = renderer.unsafe.allocateMemory(vertexCount * 4);
		for (int i = 3; i < vertexCount * 4; i += 4) {
			renderer.unsafe.putByte(address + i, (byte) 0);
		}
	}

	void setFullAlpha(int index) {
		renderer.unsafe.putByte(address + index * 4 + 3L, (byte) -1);
	}

	void setSolidAlpha(int index) {
		renderer.unsafe.putByte(address + index * 4 + 3L, (byte) -1);
	}

	void setAlphaMax(int index) {
		renderer.unsafe.putByte(address + index * 4 + 3L, (byte) -1);
	}

	/**
	 * Same walk as copyIndexedVertices: the range fields are reset first, then the scratch buffer
	 * receives the marked triangles' indices.
	 */
	void copyIndexedFaces(int[] faceIndices, int faceCount) {
		vertexCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = renderer.scratchBuffer;
		for (int i = 0; i < faceCount; i++) {
			int faceIndex = faceIndices[i];
			short[] faceVertices = model.chunkIndices[faceIndex];
			int faceWeights = faceMask[faceIndex];
			if (faceWeights != 0 && faceVertices != null) {
				int vertexIndex = 0;
				int index = 0;
				while (index < faceVertices.length) {
					if ((faceWeights & 1 << vertexIndex++) != 0) {
						for (int j = 0; j < 3; j++) {
							int value = faceVertices[index++] & 0xffff;
							if (value > maxVertex) {
								maxVertex = value;
							}
							if (value < minVertex) {
								minVertex = value;
							}
							buffer.putShort((short) value);
						}
						vertexCount += 3;
					} else {
						index += 3;
					}
				}
			}
		}
	}

	/**
	 * Identical to setFaceBit.
	 */
	void setVertexBit(int faceIndex, int value, int shift) {
		faceMask[value * (model.sizeX * 1603929197) + faceIndex] |= 1 << shift;
		maskCount++;
	}

	void setAlphaOne(int index) {
		renderer.unsafe.putByte(address + index * 4 + 3L, (byte) -1);
	}

	/**
	 * Same tint, scale, alpha and byte-order steps as writeVertex.
	 */
	void writeTintedVertex(int vertexIndex, int color, int brightness, float alpha) {
		if (tintIndex != -1) {
			MenuState tex = renderer.zoneCache.getLocAt(tintIndex, -1747687538);
			int tintAlpha = tex.modeI & 0xff;
			if (tintAlpha != 0 && tex.modeF != 4) {
				int tintRgb;
				if (brightness < 0) {
					tintRgb = 0;
				} else if (brightness > 127) {
					tintRgb = 16777215;
				} else {
					tintRgb = 131586 * brightness;
				}
				if (tintAlpha == 256) {
					color = tintRgb;
				} else {
					int tintAlphaFactor = tintAlpha;
					int inverseTintAlpha = 256 - tintAlpha;
					color = ((tintRgb & 0xff00ff) * tintAlphaFactor + (color & 0xff00ff) * inverseTintAlpha & ~0xff00ff) +
							((tintRgb & 0xff00) * tintAlphaFactor + (color & 0xff00) * inverseTintAlpha & 0xff0000) >> 8;
				}
			}
			int tintFactor = tex.modeH & 0xff;
			if (tintFactor != 0) {
				tintFactor += 256;
				int colorValue = ((color & 0xff0000) >> 16) * tintFactor;
				if (colorValue > 65535) {
					colorValue = 65535;
				}
				int colorValue2 = ((color & 0xff00) >> 8) * tintFactor;
				if (colorValue2 > 65535) {
					colorValue2 = 65535;
				}
				int colorValue3 = (color & 0xff) * tintFactor;
				if (colorValue3 > 65535) {
					colorValue3 = 65535;
				}
				color = (colorValue << 8 & 0xff0000) + (colorValue2 & 0xff00) + (colorValue3 >> 8);
			}
		}
		if (alpha != 1.0F) {
			int colorR = color >> 16 & 0xff;
			int colorG = color >> 8 & 0xff;
			int colorB = color & 0xff;
			int colorR2 = (int) (colorR * alpha);
			if (colorR2 < 0) {
				colorR2 = 0;
			} else if (colorR2 > 255) {
				colorR2 = 255;
			}
			int colorG2 = (int) (colorG * alpha);
			if (colorG2 < 0) {
				colorG2 = 0;
			} else if (colorG2 > 255) {
				colorG2 = 255;
			}
			int colorB2 = (int) (colorB * alpha);
			if (colorB2 < 0) {
				colorB2 = 0;
			} else if (colorB2 > 255) {
				colorB2 = 255;
			}
			color = colorR2 << 16 | colorG2 << 8 | colorB2;
		}
		if (renderer.byteOrder == 0) {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) (color >> 16));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) color);
		} else {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) color);
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) (color >> 16));
		}
	}

	/**
	 * Matches writeVertex step for step, so the four write methods should be changed together.
	 */
	void writeBlendedVertex(int vertexIndex, int color, int brightness, float alpha) {
		if (tintIndex != -1) {
			MenuState tex = renderer.zoneCache.getLocAt(tintIndex, -1747687538);
			int tintAlpha = tex.modeI & 0xff;
			if (tintAlpha != 0 && tex.modeF != 4) {
				int tintRgb;
				if (brightness < 0) {
					tintRgb = 0;
				} else if (brightness > 127) {
					tintRgb = 16777215;
				} else {
					tintRgb = 131586 * brightness;
				}
				if (tintAlpha == 256) {
					color = tintRgb;
				} else {
					int tintAlphaFactor = tintAlpha;
					int inverseTintAlpha = 256 - tintAlpha;
					color = ((tintRgb & 0xff00ff) * tintAlphaFactor + (color & 0xff00ff) * inverseTintAlpha & ~0xff00ff) +
							((tintRgb & 0xff00) * tintAlphaFactor + (color & 0xff00) * inverseTintAlpha & 0xff0000) >> 8;
				}
			}
			int tintFactor = tex.modeH & 0xff;
			if (tintFactor != 0) {
				tintFactor += 256;
				int colorValue = ((color & 0xff0000) >> 16) * tintFactor;
				if (colorValue > 65535) {
					colorValue = 65535;
				}
				int colorValue2 = ((color & 0xff00) >> 8) * tintFactor;
				if (colorValue2 > 65535) {
					colorValue2 = 65535;
				}
				int colorValue3 = (color & 0xff) * tintFactor;
				if (colorValue3 > 65535) {
					colorValue3 = 65535;
				}
				color = (colorValue << 8 & 0xff0000) + (colorValue2 & 0xff00) + (colorValue3 >> 8);
			}
		}
		if (alpha != 1.0F) {
			int colorR = color >> 16 & 0xff;
			int colorG = color >> 8 & 0xff;
			int colorB = color & 0xff;
			int colorR2 = (int) (colorR * alpha);
			if (colorR2 < 0) {
				colorR2 = 0;
			} else if (colorR2 > 255) {
				colorR2 = 255;
			}
			int colorG2 = (int) (colorG * alpha);
			if (colorG2 < 0) {
				colorG2 = 0;
			} else if (colorG2 > 255) {
				colorG2 = 255;
			}
			int colorB2 = (int) (colorB * alpha);
			if (colorB2 < 0) {
				colorB2 = 0;
			} else if (colorB2 > 255) {
				colorB2 = 255;
			}
			color = colorR2 << 16 | colorG2 << 8 | colorB2;
		}
		if (renderer.byteOrder == 0) {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) (color >> 16));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) color);
		} else {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) color);
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) (color >> 16));
		}
	}

	/**
	 * A third copy of the face walk; results land in vertexCount, minVertex and maxVertex as in
	 * copyIndexedVertices.
	 */
	void copyIndexedColors(int[] faceIndices, int faceCount) {
		vertexCount = 0;
		minVertex = 32767;
		maxVertex = -32768;
		ByteBuffer buffer = renderer.scratchBuffer;
		for (int i = 0; i < faceCount; i++) {
			int faceIndex = faceIndices[i];
			short[] faceVertices = model.chunkIndices[faceIndex];
			int faceWeights = faceMask[faceIndex];
			if (faceWeights != 0 && faceVertices != null) {
				int vertexIndex = 0;
				int index = 0;
				while (index < faceVertices.length) {
					if ((faceWeights & 1 << vertexIndex++) != 0) {
						for (int j = 0; j < 3; j++) {
							int value = faceVertices[index++] & 0xffff;
							if (value > maxVertex) {
								maxVertex = value;
							}
							if (value < minVertex) {
								minVertex = value;
							}
							buffer.putShort((short) value);
						}
						vertexCount += 3;
					} else {
						index += 3;
					}
				}
			}
		}
	}

	/**
	 * Same colour steps and byte layout as writeVertex.
	 */
	void writeScaledVertex(int vertexIndex, int color, int brightness, float alpha) {
		if (tintIndex != -1) {
			MenuState tex = renderer.zoneCache.getLocAt(tintIndex, -1747687538);
			int tintAlpha = tex.modeI & 0xff;
			if (tintAlpha != 0 && tex.modeF != 4) {
				int tintRgb;
				if (brightness < 0) {
					tintRgb = 0;
				} else if (brightness > 127) {
					tintRgb = 16777215;
				} else {
					tintRgb = 131586 * brightness;
				}
				if (tintAlpha == 256) {
					color = tintRgb;
				} else {
					int tintAlphaFactor = tintAlpha;
					int inverseTintAlpha = 256 - tintAlpha;
					color = ((tintRgb & 0xff00ff) * tintAlphaFactor + (color & 0xff00ff) * inverseTintAlpha & ~0xff00ff) +
							((tintRgb & 0xff00) * tintAlphaFactor + (color & 0xff00) * inverseTintAlpha & 0xff0000) >> 8;
				}
			}
			int tintFactor = tex.modeH & 0xff;
			if (tintFactor != 0) {
				tintFactor += 256;
				int colorValue = ((color & 0xff0000) >> 16) * tintFactor;
				if (colorValue > 65535) {
					colorValue = 65535;
				}
				int colorValue2 = ((color & 0xff00) >> 8) * tintFactor;
				if (colorValue2 > 65535) {
					colorValue2 = 65535;
				}
				int colorValue3 = (color & 0xff) * tintFactor;
				if (colorValue3 > 65535) {
					colorValue3 = 65535;
				}
				color = (colorValue << 8 & 0xff0000) + (colorValue2 & 0xff00) + (colorValue3 >> 8);
			}
		}
		if (alpha != 1.0F) {
			int colorR = color >> 16 & 0xff;
			int colorG = color >> 8 & 0xff;
			int colorB = color & 0xff;
			int colorR2 = (int) (colorR * alpha);
			if (colorR2 < 0) {
				colorR2 = 0;
			} else if (colorR2 > 255) {
				colorR2 = 255;
			}
			int colorG2 = (int) (colorG * alpha);
			if (colorG2 < 0) {
				colorG2 = 0;
			} else if (colorG2 > 255) {
				colorG2 = 255;
			}
			int colorB2 = (int) (colorB * alpha);
			if (colorB2 < 0) {
				colorB2 = 0;
			} else if (colorB2 > 255) {
				colorB2 = 255;
			}
			color = colorR2 << 16 | colorG2 << 8 | colorB2;
		}
		if (renderer.byteOrder == 0) {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) (color >> 16));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) color);
		} else {
			renderer.unsafe.putByte(address + vertexIndex * 4 + 0L, (byte) color);
			renderer.unsafe.putByte(address + vertexIndex * 4 + 1L, (byte) (color >> 8));
			renderer.unsafe.putByte(address + vertexIndex * 4 + 2L, (byte) (color >> 16));
		}
	}

	/**
	 * Starts the counters at 0, takes the renderer from model, and sizes faceMask as the product
	 * of two dimensions computed from model.sizeX and model.sizeY; the int alpha is widened to
	 * float.
	 */
	ShadedModelBuffer(TerrainRenderer2 model, int tintIndex, int alpha, Placement2 node) {
		vertexCount = 0;
		minVertex = 0;
		maxVertex = 0;
		this.model = model;
		renderer = this.model.renderer;
		this.tintIndex = tintIndex;
		this.alpha = alpha;
		this.node = node;
		faceMask = new int[this.model.sizeX * 1603929197 * (this.model.sizeY * 298143723)];
	}
}
