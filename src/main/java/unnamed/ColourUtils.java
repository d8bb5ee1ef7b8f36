/*
 * Colour helpers for a 16-bit packed colour format (6 hue bits at 10–15, 3 saturation bits at 7–9,
 * 7 lightness or value bits at 0–6), plus a few script-stack handlers and a small config reader.
 * rgbToHsl and its same-bodied siblings pack 24-bit RGB into that format, the packHsl methods turn
 * packed HSL into the packed HSV layout, and the shade and scale methods change only the low 7
 * bits. Static 65536-entry tables map packed colours back to RGB; each is built lazily when null
 * with a randomly jittered gamma, and the decay methods null gammaPalette or palette when a
 * counter test passes, so the next build call recreates it. The blend methods mix two RGB ints per
 * channel with 8-bit weights. Methods differing only by a letter suffix share one body, except
 * shadeColourA, which differs from shadeColourB to D.
 */
package unnamed;

public class ColourUtils {

	/**
	 * RGB table filled by buildHslPalettes, indexed by the packed HSL layout; the 0xFFFFFF mask
	 * there leaves its alpha byte zero.
	 */
	public static int[] palette;
	/**
	 * Opaque ARGB table built by the initGammaPalette methods; its index is hue<<10 |
	 * saturation<<7 | value, the same layout the packHsl methods return.
	 */
	public static int[] gammaPalette;
	/**
	 * Release counters for gammaPalette and palette; in this class only the decay methods change
	 * them, by fixed steps, and test them through a multiplier.
	 */
	static int tickA = 0;
	static int tickB = 0;
	/**
	 * Filled alongside palette with the same channels in reversed order, red in the low byte.
	 */
	public static int[] paletteAlt;

	// Converts a packed HSL colour to packed HSV.
	public static short packHslA(int hsl) {
		// Hue keeps its 6 bits; mask 112 keeps bits 7–9 shifted down to 4–6, so saturation is the
		// 3-bit level times 16 (0..112), on the same 0..127 scale as lightness.
		int hue = hsl >> 10 & 63;
		int saturation = hsl >> 3 & 112;
		int lightness = hsl & 127;
		int chroma;
		// Chroma follows the HSL double cone: it grows with lightness up to the midpoint and
		// shrinks toward white, so L=0 and L=127 both give zero.
		if (lightness <= 64) {
			chroma = saturation * lightness >> 7;
		} else {
			chroma = saturation * (127 - lightness) >> 7;
		}

		// Value stays within 0..127: for L up to 64 it is at most 64+56=120, and above 64 chroma
		// never exceeds 127-L.
		int value = lightness + chroma;
		int valueSaturation;
		// Value is zero only when lightness is zero, where chroma is also zero, so the fallback
		// yields 0 instead of dividing by zero.
		if (0 != value) {
			valueSaturation = (chroma << 8) / value;
		} else {
			valueSaturation = chroma << 1;
		}

		// Example: hue 10, level 4, L 64 (input 10816) gives saturation 64, chroma 32, value 96,
		// valueSaturation 8192/96=85, and 85>>4=5, so the result is 10<<10|5<<7|96 = 10976. The
		// chroma/value ratio stays below 0.47, so the shifted saturation fits 3 bits.
		return (short) (hue << 10 | (valueSaturation >> 4) << 7 | value);
	}

	// Decrements the usage counters and releases a table once its counter reaches zero.
	public static void decayPaletteFlagsA(boolean releaseGamma, boolean releasePalette) {
		// Each true flag steps one counter; its table becomes null only when the counter times its
		// multiplier is zero, and a later init call then rebuilds it with a fresh gamma.
		if (releaseGamma) {
			tickA -= 615377777;
			if (0 == tickA * -1147964015) {
				gammaPalette = null;
			}
		}

		if (releasePalette) {
			tickB -= 746227757;
			if (0 == tickB * 329320357) {
				palette = null;
			}
		}

	}

	/**
	 * Same body as decayPaletteFlagsA and the same counters, so steps taken through either copy
	 * add up.
	 */
	public static void decayPaletteFlagsB(boolean releaseGamma, boolean releasePalette) {
		if (releaseGamma) {
			tickA -= 615377777;
			if (0 == tickA * -1147964015) {
				gammaPalette = null;
			}
		}

		if (releasePalette) {
			tickB -= 746227757;
			if (0 == tickB * 329320357) {
				palette = null;
			}
		}

	}

	// Builds the HSV-to-RGB lookup table with a slightly randomised gamma.
	static void initGammaPaletteA() {
		// The null test makes later calls no-ops until a decay method clears the field.
		if (gammaPalette == null) {
			gammaPalette = new int[65536];
			// Gamma is drawn uniformly from 0.685 to 0.715 on each build, so separate builds give
			// slightly different colours.
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;

			// 512 hue/saturation pairs times 128 value steps fill all 65536 slots in order, so
			// index = hueSat*128 + step.
			for (int hueSat = 0; hueSat < 512; ++hueSat) {
				// Each bin is sampled at its centre: hue bin h at (h/64 + 1/128)*360 degrees, e.g.
				// bin 0 at 2.8125, and saturation level s at s/8 + 1/16.
				float hue = 360.0F * ((float) (hueSat >> 3) / 64.0F + 0.0078125F);
				float saturation = (float) (hueSat & 7) / 8.0F + 0.0625F;

				for (int step = 0; step < 128; ++step) {
					float value = (float) step / 128.0F;
					float red = 0.0F;
					float green = 0.0F;
					float blue = 0.0F;
					// Six-sector HSV conversion: in sector 0 (0–60 degrees) red is at value and
					// green rising, and each later sector rotates which channel is full, falling
					// or low. Hue bin 0 gives sector 0.046875, index 0, fraction 0.046875.
					float sector = hue / 60.0F;
					int sectorFloor = (int) sector;
					int sectorIndex = sectorFloor % 6;
					float fraction = sector - (float) sectorFloor;
					float low = value * (1.0F - saturation);
					float falling = value * (1.0F - saturation * fraction);
					float rising = value * (1.0F - saturation * (1.0F - fraction));
					if (0 == sectorIndex) {
						red = value;
						green = rising;
						blue = low;
					} else if (1 == sectorIndex) {
						red = falling;
						green = value;
						blue = low;
					} else if (2 == sectorIndex) {
						red = low;
						green = value;
						blue = rising;
					} else if (3 == sectorIndex) {
						red = low;
						green = falling;
						blue = value;
					} else if (4 == sectorIndex) {
						red = rising;
						green = low;
						blue = value;
					} else if (5 == sectorIndex) {
						red = value;
						green = low;
						blue = falling;
					}

					// Every channel is at most 127/128, so pow with a gamma below 1 stays under 1
					// and times 256 stays within 0..255.
					float redGamma = (float) Math.pow(red, gamma);
					float greenGamma = (float) Math.pow(green, gamma);
					float blueGamma = (float) Math.pow(blue, gamma);
					int redInt = (int) (redGamma * 256.0F);
					int greenInt = (int) (256.0F * greenGamma);
					int blueInt = (int) (blueGamma * 256.0F);
					// Subtracting 16777216 adds 0xFF000000 in two's complement, making each entry
					// opaque; channels below 256 never carry into that byte.
					int rgb = (redInt << 16) - 16777216 + (greenInt << 8) + blueInt;
					gammaPalette[index++] = rgb;
				}
			}

		}
	}

	/**
	 * Construction always fails: new Error() is not a RuntimeException, so it bypasses the catch
	 * and leaves the constructor; every other member is static.
	 */
	ColourUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.<init>(" + ')');
		}
	}

	/**
	 * Same body as packHslA; an input of 0 returns 0 because lightness, chroma and value are all
	 * zero.
	 */
	public static short packHslB(int hsl) {
		int hue = hsl >> 10 & 63;
		int saturation = hsl >> 3 & 112;
		int lightness = hsl & 127;
		int chroma;
		if (lightness <= 64) {
			chroma = saturation * lightness >> 7;
		} else {
			chroma = saturation * (127 - lightness) >> 7;
		}

		int value = lightness + chroma;
		int valueSaturation;
		if (0 != value) {
			valueSaturation = (chroma << 8) / value;
		} else {
			valueSaturation = chroma << 1;
		}

		return (short) (hue << 10 | (valueSaturation >> 4) << 7 | value);
	}

	/**
	 * Same body as initGammaPaletteA and the same field and null guard, so whichever copy runs
	 * first builds the table and the others return at once.
	 */
	static void initGammaPaletteB() {
		if (gammaPalette == null) {
			gammaPalette = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;

			for (int hueSat = 0; hueSat < 512; ++hueSat) {
				float hue = 360.0F * ((float) (hueSat >> 3) / 64.0F + 0.0078125F);
				float saturation = (float) (hueSat & 7) / 8.0F + 0.0625F;

				for (int step = 0; step < 128; ++step) {
					float value = (float) step / 128.0F;
					float red = 0.0F;
					float green = 0.0F;
					float blue = 0.0F;
					float sector = hue / 60.0F;
					int sectorFloor = (int) sector;
					int sectorIndex = sectorFloor % 6;
					float fraction = sector - (float) sectorFloor;
					float low = value * (1.0F - saturation);
					float falling = value * (1.0F - saturation * fraction);
					float rising = value * (1.0F - saturation * (1.0F - fraction));
					if (0 == sectorIndex) {
						red = value;
						green = rising;
						blue = low;
					} else if (1 == sectorIndex) {
						red = falling;
						green = value;
						blue = low;
					} else if (2 == sectorIndex) {
						red = low;
						green = value;
						blue = rising;
					} else if (3 == sectorIndex) {
						red = low;
						green = falling;
						blue = value;
					} else if (4 == sectorIndex) {
						red = rising;
						green = low;
						blue = value;
					} else if (5 == sectorIndex) {
						red = value;
						green = low;
						blue = falling;
					}

					float redGamma = (float) Math.pow(red, gamma);
					float greenGamma = (float) Math.pow(green, gamma);
					float blueGamma = (float) Math.pow(blue, gamma);
					int redInt = (int) (redGamma * 256.0F);
					int greenInt = (int) (256.0F * greenGamma);
					int blueInt = (int) (blueGamma * 256.0F);
					int rgb = (redInt << 16) - 16777216 + (greenInt << 8) + blueInt;
					gammaPalette[index++] = rgb;
				}
			}

		}
	}

	// Builds the HSL-to-RGB tables, in RGB order and in BGR order.
	static void buildHslPalettes() {
		// Both tables are created together, guarded only by palette being null.
		if (null != palette) {
			;
		} else {
			palette = new int[65536];
			paletteAlt = new int[65536];
			// This gamma is drawn separately from the HSV table's, in the same 0.685–0.715 range.
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);

			// Each index is split into hue bits 10–15, saturation bits 7–9 and lightness bits 0–6,
			// with hue and saturation sampled at bin centres as in the HSV table.
			for (int index = 0; index < 65536; ++index) {
				double hue = (double) (index >> 10 & 63) / 64.0D + 0.0078125D;
				double saturation = (double) (index >> 7 & 7) / 8.0D + 0.0625D;
				double lightness = (double) (index & 127) / 128.0D;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				if (0.0D != saturation) {
					double upper;
					// HSL-to-RGB: upper is the brightest channel level and lower = 2L - upper the
					// darkest; e.g. L 0.5, S 0.5 gives upper 0.75, lower 0.25. Each channel then
					// uses the hue offset by +1/3 (red), 0 (green) or -1/3 (blue), wrapped into
					// 0..1.
					if (lightness < 0.5D) {
						upper = lightness * (saturation + 1.0D);
					} else {
						upper = lightness + saturation - saturation * lightness;
					}

					double lower = 2.0D * lightness - upper;
					double redHue = hue + 0.3333333333333333D;
					if (redHue > 1.0D) {
						redHue -= 1.0D;
					}

					double greenHue = hue;
					double blueHue = hue - 0.3333333333333333D;
					if (blueHue < 0.0D) {
						blueHue += 1.0D;
					}

					// Piecewise ramp over the wrapped hue: rising from lower to upper in the first
					// sixth, flat at upper until one half, falling back until two thirds, then
					// flat at lower.
					if (6.0D * redHue < 1.0D) {
						red = lower + 6.0D * (upper - lower) * redHue;
					} else if (redHue * 2.0D < 1.0D) {
						red = upper;
					} else if (redHue * 3.0D < 2.0D) {
						red = 6.0D * ((upper - lower) * (0.6666666666666666D - redHue)) + lower;
					} else {
						red = lower;
					}

					if (6.0D * greenHue < 1.0D) {
						green = lower + (upper - lower) * 6.0D * greenHue;
					} else if (greenHue * 2.0D < 1.0D) {
						green = upper;
					} else if (greenHue * 3.0D < 2.0D) {
						green = lower + (0.6666666666666666D - greenHue) * (upper - lower) * 6.0D;
					} else {
						green = lower;
					}

					if (blueHue * 6.0D < 1.0D) {
						blue = lower + 6.0D * (upper - lower) * blueHue;
					} else if (2.0D * blueHue < 1.0D) {
						blue = upper;
					} else if (3.0D * blueHue < 2.0D) {
						blue = lower + (upper - lower) * (0.6666666666666666D - blueHue) * 6.0D;
					} else {
						blue = lower;
					}
				}

				// With L and S below 1, upper stays below 1, so each channel after gamma and
				// scaling fits 0..255; index 0 (lightness 0) is black in both tables.
				double redGamma = Math.pow(red, gamma);
				double greenGamma = Math.pow(green, gamma);
				double blueGamma = Math.pow(blue, gamma);
				int redInt = (int) (redGamma * 256.0D);
				int greenInt = (int) (256.0D * greenGamma);
				int blueInt = (int) (blueGamma * 256.0D);
				int rgb = (greenInt << 8) + (redInt << 16) + blueInt;
				// palette gets the 24-bit RGB with alpha cleared, paletteAlt the same three
				// channels with blue high and red low.
				palette[index] = rgb & 16777215;
				paletteAlt[index] = (blueInt << 16) + (greenInt << 8) + redInt;
			}

		}
	}

	public static void decayPaletteFlagsC(boolean releaseGamma, boolean releasePalette) {
		if (releaseGamma) {
			tickA -= 615377777;
			if (0 == tickA * -1147964015) {
				gammaPalette = null;
			}
		}

		if (releasePalette) {
			tickB -= 746227757;
			if (0 == tickB * 329320357) {
				palette = null;
			}
		}

	}

	/**
	 * Same body as packHslA; full lightness 127 gives chroma 0, value 127 and saturation bits 0
	 * for any saturation.
	 */
	public static short packHslC(int hsl) {
		int hue = hsl >> 10 & 63;
		int saturation = hsl >> 3 & 112;
		int lightness = hsl & 127;
		int chroma;
		if (lightness <= 64) {
			chroma = saturation * lightness >> 7;
		} else {
			chroma = saturation * (127 - lightness) >> 7;
		}

		int value = lightness + chroma;
		int valueSaturation;
		if (0 != value) {
			valueSaturation = (chroma << 8) / value;
		} else {
			valueSaturation = chroma << 1;
		}

		return (short) (hue << 10 | (valueSaturation >> 4) << 7 | value);
	}

	public static int rgbToHslPacked(int rgb) {
		// Channels are divided by 256, not 255, so a full channel maps to 255/256 and never
		// reaches 1.
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double saturation = 0.0D;
		double lightness = (min + max) / 2.0D;
		// Grey inputs (min == max) keep hue and saturation at 0; otherwise saturation splits at
		// lightness 0.5 and hue is measured in sixths (0..6) from the largest channel.
		if (min != max) {
			if (lightness < 0.5D) {
				saturation = (max - min) / (max + min);
			}

			if (lightness >= 0.5D) {
				saturation = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = (red - green) / (max - min) + 4.0D;
			}
		}

		// Hue is negative when red is largest and blue exceeds green; the & 255 below wraps it,
		// e.g. hue -1/6 gives hueInt -42, then 214, then 53 after the shift.
		hue /= 6.0D;
		int hueInt = (int) (256.0D * hue);
		int saturationInt = (int) (saturation * 256.0D);
		int lightnessInt = (int) (256.0D * lightness);
		// Saturation 1.0 scales to 256; pure red 0xFF0000 reaches that and is clamped to 255.
		if (saturationInt < 0) {
			saturationInt = 0;
		} else if (saturationInt > 255) {
			saturationInt = 255;
		}

		if (lightnessInt < 0) {
			lightnessInt = 0;
		} else if (lightnessInt > 255) {
			lightnessInt = 255;
		}

		// Near-white colours lose saturation by a power of two that grows with lightness: above
		// 179 halved, above 243 divided by 16.
		if (lightnessInt > 243) {
			saturationInt >>= 4;
		} else if (lightnessInt > 217) {
			saturationInt >>= 3;
		} else if (lightnessInt > 192) {
			saturationInt >>= 2;
		} else if (lightnessInt > 179) {
			saturationInt >>= 1;
		}

		// Keeps the top 6 hue, top 3 saturation and top 7 lightness bits; pure red gives 0, 7 and
		// 63, so 7<<7 + 63 = 959.
		int hueBits = (hueInt & 255) >> 2;
		int saturationBits = saturationInt >> 5;
		int lightnessBits = lightnessInt >> 1;
		return lightnessBits + (hueBits << 10) + (saturationBits << 7);
	}

	/**
	 * Same body as initGammaPaletteA; entry 0 (hue bin 0, level 0, value 0) is opaque black,
	 * 0xFF000000.
	 */
	static void initGammaPaletteC() {
		if (gammaPalette == null) {
			gammaPalette = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;

			for (int hueSat = 0; hueSat < 512; ++hueSat) {
				float hue = 360.0F * ((float) (hueSat >> 3) / 64.0F + 0.0078125F);
				float saturation = (float) (hueSat & 7) / 8.0F + 0.0625F;

				for (int step = 0; step < 128; ++step) {
					float value = (float) step / 128.0F;
					float red = 0.0F;
					float green = 0.0F;
					float blue = 0.0F;
					float sector = hue / 60.0F;
					int sectorFloor = (int) sector;
					int sectorIndex = sectorFloor % 6;
					float fraction = sector - (float) sectorFloor;
					float low = value * (1.0F - saturation);
					float falling = value * (1.0F - saturation * fraction);
					float rising = value * (1.0F - saturation * (1.0F - fraction));
					if (0 == sectorIndex) {
						red = value;
						green = rising;
						blue = low;
					} else if (1 == sectorIndex) {
						red = falling;
						green = value;
						blue = low;
					} else if (2 == sectorIndex) {
						red = low;
						green = value;
						blue = rising;
					} else if (3 == sectorIndex) {
						red = low;
						green = falling;
						blue = value;
					} else if (4 == sectorIndex) {
						red = rising;
						green = low;
						blue = value;
					} else if (5 == sectorIndex) {
						red = value;
						green = low;
						blue = falling;
					}

					float redGamma = (float) Math.pow(red, gamma);
					float greenGamma = (float) Math.pow(green, gamma);
					float blueGamma = (float) Math.pow(blue, gamma);
					int redInt = (int) (redGamma * 256.0F);
					int greenInt = (int) (256.0F * greenGamma);
					int blueInt = (int) (blueGamma * 256.0F);
					int rgb = (redInt << 16) - 16777216 + (greenInt << 8) + blueInt;
					gammaPalette[index++] = rgb;
				}
			}

		}
	}

	/**
	 * Same body as packHslA; input 1 (lightness 1, saturation 0) returns 1.
	 */
	public static short packHslD(int hsl) {
		int hue = hsl >> 10 & 63;
		int saturation = hsl >> 3 & 112;
		int lightness = hsl & 127;
		int chroma;
		if (lightness <= 64) {
			chroma = saturation * lightness >> 7;
		} else {
			chroma = saturation * (127 - lightness) >> 7;
		}

		int value = lightness + chroma;
		int valueSaturation;
		if (0 != value) {
			valueSaturation = (chroma << 8) / value;
		} else {
			valueSaturation = chroma << 1;
		}

		return (short) (hue << 10 | (valueSaturation >> 4) << 7 | value);
	}

	public static int scaleLightness(int hsl, int scale) {
		// Scales the 7 lightness bits by scale/128 and clamps to 2..126, keeping hue and
		// saturation via mask 0xFF80; e.g. 959 with scale 64 gives 63*64>>7 = 31, so 896 + 31 =
		// 927.
		int lightness = scale * (hsl & 127) >> 7;
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}

		return (hsl & '\uff80') + lightness;
	}

	public static int alphaBlendA(int background, int foreground) {
		// Alpha comes from the foreground's top byte; the weights alpha and 255-alpha are out of
		// 256, so alpha 255 gives the foreground scaled by 255/256.
		int alpha = foreground >>> 24;
		int inverse = 255 - alpha;
		// Red and blue (mask 0x00FF00FF) are multiplied together in one int and green (0xFF00)
		// separately; masks 0xFF00FF00 and 0xFF0000 keep each product's high byte and >>> 8 moves
		// them back, leaving alpha 0. Example: background 0x0000FF, foreground 0x80FF0000 gives
		// 0x7E + 0x7F0000 = 0x7F007E.
		return (((background & 16711935) * inverse & -16711936 | (background & '\uff00') * inverse & 16711680) >>> 8) + (((foreground & 16711935) * alpha & -16711936 | (foreground & '\uff00') * alpha & 16711680) >>> 8);
	}

	/**
	 * Same body as alphaBlendA; a foreground with alpha 0 yields the background scaled by 255/256.
	 */
	public static int alphaBlendB(int background, int foreground) {
		int alpha = foreground >>> 24;
		int inverse = 255 - alpha;
		return (((background & 16711935) * inverse & -16711936 | (background & '\uff00') * inverse & 16711680) >>> 8) + (((foreground & 16711935) * alpha & -16711936 | (foreground & '\uff00') * alpha & 16711680) >>> 8);
	}

	/**
	 * Same body as initGammaPaletteA; because all four copies test gammaPalette, calling several
	 * of them still builds once.
	 */
	static void initGammaPaletteD() {
		if (gammaPalette == null) {
			gammaPalette = new int[65536];
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			int index = 0;

			for (int hueSat = 0; hueSat < 512; ++hueSat) {
				float hue = 360.0F * ((float) (hueSat >> 3) / 64.0F + 0.0078125F);
				float saturation = (float) (hueSat & 7) / 8.0F + 0.0625F;

				for (int step = 0; step < 128; ++step) {
					float value = (float) step / 128.0F;
					float red = 0.0F;
					float green = 0.0F;
					float blue = 0.0F;
					float sector = hue / 60.0F;
					int sectorFloor = (int) sector;
					int sectorIndex = sectorFloor % 6;
					float fraction = sector - (float) sectorFloor;
					float low = value * (1.0F - saturation);
					float falling = value * (1.0F - saturation * fraction);
					float rising = value * (1.0F - saturation * (1.0F - fraction));
					if (0 == sectorIndex) {
						red = value;
						green = rising;
						blue = low;
					} else if (1 == sectorIndex) {
						red = falling;
						green = value;
						blue = low;
					} else if (2 == sectorIndex) {
						red = low;
						green = value;
						blue = rising;
					} else if (3 == sectorIndex) {
						red = low;
						green = falling;
						blue = value;
					} else if (4 == sectorIndex) {
						red = rising;
						green = low;
						blue = value;
					} else if (5 == sectorIndex) {
						red = value;
						green = low;
						blue = falling;
					}

					float redGamma = (float) Math.pow(red, gamma);
					float greenGamma = (float) Math.pow(green, gamma);
					float blueGamma = (float) Math.pow(blue, gamma);
					int redInt = (int) (redGamma * 256.0F);
					int greenInt = (int) (256.0F * greenGamma);
					int blueInt = (int) (blueGamma * 256.0F);
					int rgb = (redInt << 16) - 16777216 + (greenInt << 8) + blueInt;
					gammaPalette[index++] = rgb;
				}
			}

		}
	}

	/**
	 * Same body as alphaBlendA, reading alpha from the foreground's top byte.
	 */
	public static int alphaBlendC(int background, int foreground) {
		int alpha = foreground >>> 24;
		int inverse = 255 - alpha;
		return (((background & 16711935) * inverse & -16711936 | (background & '\uff00') * inverse & 16711680) >>> 8) + (((foreground & 16711935) * alpha & -16711936 | (foreground & '\uff00') * alpha & 16711680) >>> 8);
	}

	public static int blendWithAlphaA(int background, int foreground, int alpha) {
		// Alpha comes from the argument instead and the foreground's top byte is masked off; alpha
		// is expected in 0..255 so both weights stay non-negative.
		int inverse = 255 - alpha;
		return (((background & 16711935) * inverse & -16711936 | (background & '\uff00') * inverse & 16711680) >>> 8) + (((foreground & 16711935) * alpha & -16711936 | (foreground & '\uff00') * alpha & 16711680) >>> 8);
	}

	public static int blendWithFloatAlpha(int background, int foreground, float alpha) {
		// The float alpha is truncated toward zero, e.g. 127.9 becomes 127, before
		// DefinitionLoader2.blendPixels does the blend.
		return DefinitionLoader2.blendPixels(background, foreground, (int) alpha, (byte) 73);
	}

	/**
	 * Same body as rgbToHslPacked; black 0x000000 gives lightness 0 and packs to 0.
	 */
	public static int rgbToHsl(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double saturation = 0.0D;
		double lightness = (min + max) / 2.0D;
		if (min != max) {
			if (lightness < 0.5D) {
				saturation = (max - min) / (max + min);
			}

			if (lightness >= 0.5D) {
				saturation = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = (red - green) / (max - min) + 4.0D;
			}
		}

		hue /= 6.0D;
		int hueInt = (int) (256.0D * hue);
		int saturationInt = (int) (saturation * 256.0D);
		int lightnessInt = (int) (256.0D * lightness);
		if (saturationInt < 0) {
			saturationInt = 0;
		} else if (saturationInt > 255) {
			saturationInt = 255;
		}

		if (lightnessInt < 0) {
			lightnessInt = 0;
		} else if (lightnessInt > 255) {
			lightnessInt = 255;
		}

		if (lightnessInt > 243) {
			saturationInt >>= 4;
		} else if (lightnessInt > 217) {
			saturationInt >>= 3;
		} else if (lightnessInt > 192) {
			saturationInt >>= 2;
		} else if (lightnessInt > 179) {
			saturationInt >>= 1;
		}

		int hueBits = (hueInt & 255) >> 2;
		int saturationBits = saturationInt >> 5;
		int lightnessBits = lightnessInt >> 1;
		return lightnessBits + (hueBits << 10) + (saturationBits << 7);
	}

	public static final int shadeColourA(int hsl, int lightness) {
		// Input -1 returns the fixed value 12345678 unchanged; any other input has its lightness
		// scaled by the second argument as in scaleLightness.
		if (hsl == -1) {
			return 12345678;
		} else {
			lightness = (hsl & 127) * lightness >> 7;
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return (hsl & '\uff80') + lightness;
		}
	}

	/**
	 * Same body as rgbToHslPacked; white 0xFFFFFF has zero saturation and lightness 255, so it
	 * packs to 127.
	 */
	public static int rgbToHslIndex(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double saturation = 0.0D;
		double lightness = (min + max) / 2.0D;
		if (min != max) {
			if (lightness < 0.5D) {
				saturation = (max - min) / (max + min);
			}

			if (lightness >= 0.5D) {
				saturation = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = (red - green) / (max - min) + 4.0D;
			}
		}

		hue /= 6.0D;
		int hueInt = (int) (256.0D * hue);
		int saturationInt = (int) (saturation * 256.0D);
		int lightnessInt = (int) (256.0D * lightness);
		if (saturationInt < 0) {
			saturationInt = 0;
		} else if (saturationInt > 255) {
			saturationInt = 255;
		}

		if (lightnessInt < 0) {
			lightnessInt = 0;
		} else if (lightnessInt > 255) {
			lightnessInt = 255;
		}

		if (lightnessInt > 243) {
			saturationInt >>= 4;
		} else if (lightnessInt > 217) {
			saturationInt >>= 3;
		} else if (lightnessInt > 192) {
			saturationInt >>= 2;
		} else if (lightnessInt > 179) {
			saturationInt >>= 1;
		}

		int hueBits = (hueInt & 255) >> 2;
		int saturationBits = saturationInt >> 5;
		int lightnessBits = lightnessInt >> 1;
		return lightnessBits + (hueBits << 10) + (saturationBits << 7);
	}

	public static final int shadeColourB(int hsl, int lightness) {
		// Here -2 is the fixed-value case, and -1 returns the second argument alone, clamped to
		// 2..126, as a lightness with hue and saturation zero, e.g. 200 becomes 126.
		if (hsl == -2) {
			return 12345678;
		} else if (hsl == -1) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return lightness;
		} else {
			lightness = (hsl & 127) * lightness >> 7;
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return (hsl & '\uff80') + lightness;
		}
	}

	/**
	 * Same body as shadeColourB; -1 with 0 returns the lower clamp, 2.
	 */
	public static final int shadeColourC(int hsl, int lightness) {
		if (hsl == -2) {
			return 12345678;
		} else if (hsl == -1) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return lightness;
		} else {
			lightness = (hsl & 127) * lightness >> 7;
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return (hsl & '\uff80') + lightness;
		}
	}

	/**
	 * Same body as shadeColourB; a normal input with scale 128 keeps its lightness apart from the
	 * 2..126 clamp.
	 */
	public static final int shadeColourD(int hsl, int lightness) {
		if (hsl == -2) {
			return 12345678;
		} else if (hsl == -1) {
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return lightness;
		} else {
			lightness = (hsl & 127) * lightness >> 7;
			if (lightness < 2) {
				lightness = 2;
			} else if (lightness > 126) {
				lightness = 126;
			}

			return (hsl & '\uff80') + lightness;
		}
	}

	/**
	 * Same body as blendWithAlphaA; background 0, foreground 0xFF, alpha 128 gives 0xFF*128 =
	 * 0x7F80, whose high byte leaves 0x7F.
	 */
	public static int blendWithAlphaB(int background, int foreground, int alpha) {
		int inverse = 255 - alpha;
		return (((background & 16711935) * inverse & -16711936 | (background & '\uff00') * inverse & 16711680) >>> 8) + (((foreground & 16711935) * alpha & -16711936 | (foreground & '\uff00') * alpha & 16711680) >>> 8);
	}

	public static final int packHslWithShadeA(int hue, int saturation, int lightness) {
		// Packs 8-bit hue, saturation and lightness as rgbToHsl does after its clamps, with the
		// same near-white saturation cut; inputs are expected in 0..255. Example 128, 200, 230:
		// saturation becomes 25, so 32<<10 + 0 + 115 = 32883.
		if (lightness > 243) {
			saturation >>= 4;
		} else if (lightness > 217) {
			saturation >>= 3;
		} else if (lightness > 192) {
			saturation >>= 2;
		} else if (lightness > 179) {
			saturation >>= 1;
		}

		return ((hue & 255) >> 2 << 10) + (saturation >> 5 << 7) + (lightness >> 1);
	}

	public static final int packHslWithShadeB(int hue, int saturation, int lightness) {
		// Same body as packHslWithShadeA; at lightness 179 or below saturation is untouched, e.g.
		// 0, 255, 100 packs to 7<<7 + 50 = 946.
		if (lightness > 243) {
			saturation >>= 4;
		} else if (lightness > 217) {
			saturation >>= 3;
		} else if (lightness > 192) {
			saturation >>= 2;
		} else if (lightness > 179) {
			saturation >>= 1;
		}

		return ((hue & 255) >> 2 << 10) + (saturation >> 5 << 7) + (lightness >> 1);
	}

	static final void checkAndUpdateLabel(ComponentFrame frame, FrameContext context, ScriptState state, int guard) {
		try {
			// The cursor is adjusted before it is read, and the adjusted value times a constant
			// selects the slot in state.values, cast to String.
			String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
			// Assigning and marking a redraw only on change keeps repeats of the same text from
			// causing redraws.
			if (!text.equals(frame.actionText)) {
				frame.actionText = text;
				FrameUpdater.markRedraw(frame, (byte) -123);
			}

			// Runs whether or not the text changed: a packet carrying the cacheKeyAl value goes
			// out when cacheKeyAs reads as -1 and context.lazy is false.
			if (-1 == frame.cacheKeyAs * -1239780273 && !context.lazy) {
				GameMode.sendPacketType3(frame.cacheKeyAl * 1134545283, -550199559);
			}

		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a short tag naming
			// this method; the handlers below do the same.
			throw ErrorWrapper.wrap(e, "ut.ej(" + ')');
		}
	}

	static final void pushEngineFlags(ScriptState state, int guard) {
		try {
			// Three 0/1 results from MouseInput.instance are pushed in order isPressed, isHeld,
			// isCharHeld; each push adjusts state.size first and writes at the adjusted value
			// times the multiplier minus one.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MouseInput.instance.isPressed((byte) 1) ? 1 : 0;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MouseInput.instance.isHeld(-1475758978) ? 1 : 0;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MouseInput.instance.isCharHeld(1527908540) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.wt(" + ')');
		}
	}

	static final void dispatchModeChange(ScriptState state, int guard) {
		try {
			// Pops one int, adjusting state.size in the opposite direction to pushEngineFlags and
			// indexing without the minus one; only modes 1 and 2 reach SampleRates.requestUpdate,
			// and other values are dropped.
			int mode = state.indices[(state.size -= -1045117277) * 1560878347];
			if (mode >= 1 && mode <= 2) {
				SampleRates.requestUpdate(mode, -1, -1, false, -376205526);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.ahr(" + ')');
		}
	}

	static void readConfigFromBytes(byte[] data, int guard) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(data);

			while (true) {
				// Opcode 0 ends the read; opcode 1 is followed by an unsigned short stored into
				// TileScene.hashSeed after multiplying by a constant; any other opcode reads no
				// payload and the loop moves to the next byte.
				int opcode = buffer.readUnsignedByte((byte) 100);
				if (0 == opcode) {
					return;
				}

				if (1 == opcode) {
					TileScene.hashSeed = buffer.readUnsignedShort((byte) 111) * 1508099643;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.k(" + ')');
		}
	}

	public static void flushDefaults(int guard) {
		try {
			// Clears ObjectDefinition.objectCache through its reset call.
			ObjectDefinition.objectCache.reset(176976287);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.c(" + ')');
		}
	}

	static final void resetStackCounter(ScriptState state, int guard) {
		try {
			// Takes the same cursor step checkAndUpdateLabel takes before reading its string, but
			// reads nothing, so that slot is discarded.
			state.cursor -= 156841511;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ut.ar(" + ')');
		}
	}
}
