package unnamed;

/**
 * Draws into an ARGB int array where pixel (x, y) sits at x + y * stride. clipLeft and clipTop are
 * inclusive; clipRight and clipBottom are exclusive. Every read of a clip or stride field
 * multiplies it by one fixed constant per field, and any new read must use that same constant.
 */
public class World extends Actor2 {

	int stride;
	int[] pixels;
	int clipLeft;
	int clipRight;
	int clipTop;
	RenderContext3 modelMatrix;
	float scaleX;
	float centerX;
	float scaleY;
	float centerY;
	RenderContext3 viewMatrix;
	int clipBottom;

	// Dashed horizontal span: "on" pixels drawn, then "off" pixels skipped, starting at "phase".
	// Mode 0 writes the colour, mode 1 alpha-blends it, mode 2 adds it per channel.
	void blendSpanWrapped(int x, int y, int length, int argb, int mode, int on, int off, int phase) {
		if (null == pixels) {
			return;
		} else if (y < clipTop * -1917871983 || y >= 1708805733 * clipBottom) {
			return;
		}
		int index = x + y * (stride * -1817124929);
		int alpha = argb >>> 24;
		int totalPeriod = on + off;
		// If on + off is zero, this % throws ArithmeticException. A negative phase stays negative
		// after %, so it counts as "on" until it climbs to zero.
		phase %= totalPeriod;
		// Alpha 255 takes the plain write because the blend below would keep 1/256 of the old
		// pixel and scale the colour by 255/256.
		if (0 == mode || (1 == mode && alpha == 0xFF)) {
			for (int i = 0; i < length; ++i) {
				// Clipping is tested per pixel rather than by shortening the span. That way the
				// dash phase still advances over clipped pixels, and the pattern stays anchored at
				// x.
				if (x + i >= 963171563 * clipLeft && x + i < clipRight * -1075125721 && phase < on) {
					pixels[index + i] = argb;
				}
				++phase;
				phase %= totalPeriod;
			}
		} else if (1 == mode) {
			// Red and blue are scaled together in one multiply. Each 8-bit channel times at most
			// 256 fits in its 16-bit lane, so no carry crosses into the neighbour. With alpha
			// 0x80, a source channel of 0xFF becomes 0x7F.
			int cr = ((argb & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((argb & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			// The result takes the source alpha, because the alpha byte of the old pixel is masked
			// out of the part that is kept.
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;
			for (int i = 0; i < length; ++i) {
				int rgb;
				if (x + i >= 963171563 * clipLeft && x + i < clipRight * -1075125721 && phase < on) {
					rgb = pixels[index + i];
					rgb = (((rgb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((rgb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
					pixels[index + i] = cr + cg + ca + rgb;
				}
				++phase;
				phase %= totalPeriod;
			}
		} else if (2 == mode) {
			for (int i = 0; i < length; ++i) {
				if (x + i >= 963171563 * clipLeft && x + i < clipRight * -1075125721 && phase < on) {
					int rgb = pixels[index + i];
					int sum = rgb + argb;
					int rb = (rgb & 0x00FF00FF) + (argb & 0x00FF00FF);
					// carry bits of the channels that overflowed, used to saturate them at 0xFF
					int rbAlt = (sum - rb & 0x00010000) + (rb & 0x01000100);
					// rbAlt - (rbAlt >>> 8) turns each carry bit into 0xFF in its own channel, and
					// sum - rbAlt removes the carries before the OR. Blue 0xF0 + 0x20 gives 0x110,
					// which is carry 0x100 and low byte 0x10; the OR with 0xFF yields 0xFF. Alpha
					// bytes are not saturated; they add modulo 256.
					pixels[index + i] = (sum - rbAlt | rbAlt - (rbAlt >>> 8));
				}
				++phase;
				phase %= totalPeriod;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Solid, blended or additive horizontal span, clamped to the clip box before drawing. A span
	 * wholly left or right of the box ends with a width of zero or less and draws nothing; a row
	 * outside the box returns at once.
	 */
	@Override
	void fillHorizontalSpan(int x, int y, int width, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (y < -1917871983 * clipTop || y >= 1708805733 * clipBottom) {
			return;
		} else if (x < 963171563 * clipLeft) {
			// Cutting off the part left of clipLeft keeps the right end where it was.
			width -= 963171563 * clipLeft - x;
			x = 963171563 * clipLeft;
		}

		if (x + width > -1075125721 * clipRight) {
			width = -1075125721 * clipRight - x;
		}

		int i = y * (-1817124929 * stride) + x;
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int j = 0; j < width; ++j) {
				pixels[i + j] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;

			for (int j = 0; j < width; ++j) {
				int argb = pixels[i + j];
				argb = (((argb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00) + (((argb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF);
				pixels[i + j] = cr + cg + ca + argb;
			}
		} else if (mode == 2) {
			for (int j = 0; j < width; ++j) {
				int argb = pixels[i + j];
				int sum = argb + color;
				int rb = (argb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int rbAlt = (sum - rb & 0x00010000) + (rb & 0x01000100);
				pixels[i + j] = (sum - rbAlt | rbAlt - (rbAlt >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Vertical counterpart of fillHorizontalSpan. An x outside the clip columns draws nothing, and
	 * height is clamped to the top and bottom bounds.
	 */
	@Override
	void fillVerticalSpan(int x, int y, int height, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (x < 963171563 * clipLeft || x >= -1075125721 * clipRight) {
			return;
		} else if (y < -1917871983 * clipTop) {
			height -= -1917871983 * clipTop - y;
			y = -1917871983 * clipTop;
		}
		if (y + height > 1708805733 * clipBottom) {
			height = 1708805733 * clipBottom - y;
		}

		// Each step down the column adds one stride to the index.
		int i = x + y * (stride * -1817124929);
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int j = 0; j < height; ++j) {
				pixels[i + j * (-1817124929 * stride)] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;
			for (int j = 0; j < height; ++j) {
				int index = i + j * (-1817124929 * stride);
				int argb = pixels[index];
				argb = (((argb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((argb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
				pixels[index] = cr + cg + ca + argb;
			}
		} else if (2 == mode) {
			for (int j = 0; j < height; ++j) {
				int index = i + j * (-1817124929 * stride);
				int argb = pixels[index];
				int sum = argb + color;
				int rb = (argb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int ra = (rb & 0x01000100) + (sum - rb & 0x00010000);
				pixels[index] = (sum - ra | ra - (ra >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public boolean isOpaque3() {
		return false;
	}

	@Override
	void fillVerticalSpanAlt(int x, int y, int height, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (x < 963171563 * clipLeft || x >= clipRight * -1075125721) {
			return;
		} else if (y < -1917871983 * clipTop) {
			height -= -1917871983 * clipTop - y;
			y = -1917871983 * clipTop;
		}

		if ((height + y) > 1708805733 * clipBottom) {
			height = 1708805733 * clipBottom - y;
		}
		int index = x + y * (stride * -1817124929);
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int i = 0; i < height; ++i) {
				pixels[index + i * (-1817124929 * stride)] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;

			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				rgb = (((rgb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((rgb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
				pixels[i1] = cr + cg + ca + rgb;
			}
		} else if (2 == mode) {
			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				int sum = rgb + color;
				int rb = (rgb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int ga = (rb & 0x01000100) + (sum - rb & 0x00010000);
				pixels[i1] = (sum - ga | ga - (ga >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	void fillVerticalSpanAlt2(int x, int y, int height, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (x < 963171563 * clipLeft || x >= clipRight * -1075125721) {
			return;
		} else if (y < -1917871983 * clipTop) {
			height -= -1917871983 * clipTop - y;
			y = -1917871983 * clipTop;
		}

		if ((height + y) > 1708805733 * clipBottom) {
			height = 1708805733 * clipBottom - y;
		}
		int index = x + y * (stride * -1817124929);
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int i = 0; i < height; ++i) {
				pixels[index + i * (-1817124929 * stride)] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;

			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				rgb = (((rgb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((rgb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
				pixels[i1] = cr + cg + ca + rgb;
			}
		} else if (2 == mode) {
			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				int sum = rgb + color;
				int rb = (rgb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int ga = (rb & 0x01000100) + (sum - rb & 0x00010000);
				pixels[i1] = (sum - ga | ga - (ga >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	// Projects a point to screen coordinates and depth; all three are NaN when it lies outside the clip volume
	@Override
	public void projectPoint(float x, float y, float z, float[] result) {
		// modelMatrix is read with the translation in values[12..14]. rx is the clip-space z and
		// ry is w.
		float rx = modelMatrix.values[10] * z + (modelMatrix.values[6] * y + (modelMatrix.values[2] * x + modelMatrix.values[14]));
		float ry = modelMatrix.values[11] * z + (modelMatrix.values[3] * x + modelMatrix.values[15] + modelMatrix.values[7] * y);
		// A point is kept only when its z, x and y each lie within [-w, w]. A negative w rejects
		// every point, since -w then exceeds w.
		if (rx < -ry || rx > ry) {
			result[2] = result[1] = result[0] = Float.NaN;
		} else {
			float ry1 = modelMatrix.values[8] * z + (modelMatrix.values[0] * x + modelMatrix.values[12] + modelMatrix.values[4] * y);
			if (ry1 < -ry || ry1 > ry) {
				result[2] = result[1] = result[0] = Float.NaN;
			} else {
				float ryz = modelMatrix.values[9] * z + (modelMatrix.values[5] * y + (modelMatrix.values[13] + modelMatrix.values[1] * x));
				if (ryz < -ry || ryz > ry) {
					result[2] = result[1] = result[0] = Float.NaN;
				} else {
					// Depth comes from row 2 of viewMatrix and is not divided by w, unlike the
					// screen coordinates.
					float rz = viewMatrix.values[14] + viewMatrix.values[2] * x + viewMatrix.values[6] * y + viewMatrix.values[10] * z;
					// Screen x is centerX + scaleX * x / w, so a clip x equal to w lands at
					// centerX + scaleX.
					result[0] = centerX + scaleX * ry1 / ry;
					result[1] = centerY + scaleY * ryz / ry;
					result[2] = rz;
				}
			}
		}
	}

	// Dashed vertical span: "on" pixels drawn, then "off" pixels skipped, starting at "phase"
	void blendColumnWrapped(int x, int startY, int length, int color, int mode, int on, int off, int phase) {
		if (pixels == null) {
			return;
		}

		// A column outside clipLeft..clipRight draws nothing. Rows are clipped per pixel, so the
		// dash phase keeps counting over rows above or below the clip.
		if ((x >= 963171563 * clipLeft) && (x < -1075125721 * clipRight)) {
			int index = x + (startY * (stride * -1817124929));
			int alpha = color >>> 24;
			// If on + off is zero, the % below throws ArithmeticException.
			int total = on + off;
			phase %= total;
			if ((mode == 0) || ((1 == mode) && (alpha == 0xFF))) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						pixels[index + (i * (-1817124929 * stride))] = color;
					}

					phase++;
					phase %= total;
				}
			} else if (1 == mode) {
				int colRBF = (alpha * (color & 0xff00ff) >> 8) & 0xff00ff;
				int colonGBF = (alpha * (color & 0xff00) >> 8) & 0xff00;
				int colBF = (alpha << 24);
				int blendinglpha = 256 - alpha;
				for (int i = 0; i < length; i++) {
					int rgb = 0;
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (-1817124929 * stride));
						rgb = pixels[index2];
						rgb = ((blendinglpha * (rgb & 0xff00) >> 8) & 0xff00) + ((blendinglpha * (rgb & 0xff00ff) >> 8) & 0xff00ff);
						pixels[index2] = colBF + colonGBF + colRBF + rgb;
					}

					phase++;
					phase %= total;
				}
			} else if (2 == mode) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (-1917871983 * clipTop)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (stride * -1817124929));
						int rgb = pixels[index2];
						int sum = rgb + color;
						int ra = (rgb & 0xff00ff);
						ra += (color & 0xff00ff);
						// carry bits of the channels that overflowed, used to saturate them at 0xFF
						int ra2 = (sum - ra & 0x10000) + (ra & 0x1000100);
						pixels[index2] = (sum - ra2 | (ra2 - (ra2 >>> 8)));
					}

					phase++;
					phase %= total;
				}
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Same dashed vertical span as blendColumnWrapped, with the same clipping and modes.
	 */
	void blendColumnWrappedAlt(int x, int startY, int length, int color, int mode, int on, int off, int phase) {
		if (pixels == null) {
			return;
		}

		if ((x >= 963171563 * clipLeft) && (x < -1075125721 * clipRight)) {
			int index = x + (startY * (stride * -1817124929));
			int alpha = color >>> 24;
			int total = on + off;
			phase %= total;
			if ((mode == 0) || ((1 == mode) && (alpha == 0xFF))) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						pixels[index + (i * (-1817124929 * stride))] = color;
					}

					phase++;
					phase %= total;
				}
			} else if (1 == mode) {
				int colRBF = (alpha * (color & 0xff00ff) >> 8) & 0xff00ff;
				int colonGBF = (alpha * (color & 0xff00) >> 8) & 0xff00;
				int colBF = (alpha << 24);
				int blendinglpha = 256 - alpha;
				for (int i = 0; i < length; i++) {
					int rgb = 0;
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (-1817124929 * stride));
						rgb = pixels[index2];
						rgb = ((blendinglpha * (rgb & 0xff00) >> 8) & 0xff00) + ((blendinglpha * (rgb & 0xff00ff) >> 8) & 0xff00ff);
						pixels[index2] = colBF + colonGBF + colRBF + rgb;
					}

					phase++;
					phase %= total;
				}
			} else if (2 == mode) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (-1917871983 * clipTop)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (stride * -1817124929));
						int rgb = pixels[index2];
						int sum = rgb + color;
						int ra = (rgb & 0xff00ff);
						ra += (color & 0xff00ff);
						// carry bits of the channels that overflowed, used to saturate them at 0xFF
						int ra2 = (sum - ra & 0x10000) + (ra & 0x1000100);
						pixels[index2] = (sum - ra2 | (ra2 - (ra2 >>> 8)));
					}

					phase++;
					phase %= total;
				}
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Dashed horizontal span with the same rules as blendSpanWrapped; startY is the row.
	 */
	void blendSpanWrappedClipX(int x, int startY, int length, int color, int mode, int on, int off, int phase) {
		if (null == pixels) {
			return;
		}

		if ((startY < clipTop * -1917871983) || (startY >= 1708805733 * clipBottom)) {
			return;
		}

		int index = x + (startY * (stride * -1817124929));
		int alpha = color >>> 24;
		int total = on + off;
		phase %= total;
		if ((0 == mode) || ((1 == mode) && (alpha == 0xFF))) {
			for (int i = 0; i < length; i++) {
				if ((x + i >= 963171563 * clipLeft) && ((x + i) < (clipRight * -1075125721)) && (phase < on)) {
					pixels[index + i] = color;
				}

				phase++;
				phase %= total;
			}
		} else if (1 == mode) {
			int colRBF = (alpha * (color & 0xff00ff) >> 8) & 0xff00ff;
			int colonGBF = (alpha * (color & 0xff00) >> 8) & 0xff00;
			int colBF = (alpha << 24);
			int blendinglpha = 256 - alpha;
			for (int i = 0; i < length; i++) {
				int rgb = 0;
				if ((x + i >= 963171563 * clipLeft) && ((x + i) < (clipRight * -1075125721)) && (phase < on)) {
					rgb = pixels[index + i];
					rgb = ((blendinglpha * (rgb & 0xff00ff) >> 8) & 0xff00ff) + ((blendinglpha * (rgb & 0xff00) >> 8) & 0xff00);
					pixels[index + i] = colBF + colonGBF + colRBF + rgb;
				}

				phase++;
				phase %= total;
			}
		} else if (2 == mode) {
			for (int i = 0; i < length; i++) {
				if ((x + i >= 963171563 * clipLeft) && ((x + i) < (clipRight * -1075125721)) && (phase < on)) {
					int rgb = pixels[index + i];
					int sum = rgb + color;
					int ra = (rgb & 0xff00ff);
					ra += (color & 0xff00ff);
					// carry bits of the channels that overflowed, used to saturate them at 0xFF
					int ra2 = (sum - ra & 0x10000) + (ra & 0x1000100);
					pixels[index + i] = (sum - ra2 | (ra2 - (ra2 >>> 8)));
				}

				phase++;
				phase %= total;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

}
