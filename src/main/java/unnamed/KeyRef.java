/*
 * Treats an int as holding a bit field whose bounds, bitOffset and bitCount, come from an opcode
 * stream. decodeLoop reads opcode bytes and maps each one through KeyEntry.kindArray to a Variant;
 * the extract and insert methods then read or overwrite that slice using the static bitMasks
 * table. A kind-9 opcode instead loads a sprite into modelOverlay through the Key-to-loader cache
 * in entityMap. The static members are separate helpers that share the class: a per-axis damped
 * motion step toward a target, two 65536-entry HSL colour palettes, an encrypted outgoing packet,
 * coin amount formatting, and RSA-wrapped random login keys.
 */
package unnamed;

import java.security.SecureRandom;

public class KeyRef implements RenderHook {

	/**
	 * Passed to OpcodeRangeException when a value does not fit the field.
	 */
	String contextName;

	/**
	 * Its cache maps a Key to the AbstractCacheLoader that is used when a kind-9 opcode is
	 * decoded.
	 */
	FlagHolder entityMap;

	public int cursor;

	/**
	 * Stored multiplied; every use reads it as bitOffset * 1716635051, which gives the shift to
	 * the field's lowest bit.
	 */
	int bitOffset;

	/**
	 * Read as bitCount * 1135075247. The mask index is that value minus the shift, and bitMasks[i]
	 * has i + 1 bits, so the decoded value is the field's highest bit, inclusive. With offset 4
	 * and count 7 the index is 3 and the mask is 15, so the field covers bits 4 to 7. The
	 * difference must lie between 0 and 31, or the table lookup throws.
	 */
	int bitCount;

	public Buffer modelOverlay;

	static int[] bitMasks = new int[32];

	static final SecureRandom keyRandom = new SecureRandom();

	static {
		// bitMasks[i] becomes 2^(i+1) - 1, so index 0 holds 1 and index 3 holds 15. At index 30
		// the value is Integer.MIN_VALUE, which gives Integer.MAX_VALUE. The next doubling wraps
		// the value to 0, so index 31 holds -1, with all 32 bits set.
		int value = 2;
		for (int index = 0; index < 32; index++) {
			bitMasks[index] = value - 1;
			value += value;
		}
	}

	/**
	 * Rejects values below 0 or above the mask, then clears the slice in word and ORs in the
	 * shifted value. With word 0xFF, offset 4 and mask 15, inserting 2 gives shiftedMask 0xF0;
	 * word & ~0xF0 is 0x0F, 2 << 4 is 0x20, and the result is 0x2F.
	 */
	public int insertBits(int word, int value) throws OpcodeRangeException {
		int mask = bitMasks[1135075247 * bitCount - bitOffset * 1716635051];
		if (value >= 0 && value <= mask) {
			int shiftedMask = mask << bitOffset * 1716635051;
			return word & ~shiftedMask | value << bitOffset * 1716635051 & shiftedMask;
		} else {
			throw new OpcodeRangeException(contextName, value, mask);
		}
	}

	/**
	 * Reads opcodes until it meets a zero byte, so the data must end with that terminator. Each
	 * nonzero byte goes to decodeOpcode, which reads its operands from the same buffer.
	 */
	void decodeLoop(ByteBuffer2 buffer, boolean flag, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 108);
				if (0 == opcode) {
					return;
				}
				this.decodeOpcode(buffer, opcode, flag, (short) -13654);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.p(" + ')');
		}
	}

	void decodeOpcode(ByteBuffer2 buffer, int opcode, boolean flag, short unused) {
		try {
			// The opcode is looked up among the Variants from kindArray, and that Variant's code,
			// times a multiplier, selects the case. Only codes 1 and 9 read operands or change
			// fields.
			switch (((Variant) ModelCache.findById(KeyEntry.kindArray(719151766), opcode, (byte) 3)).code * 1194319909) {
				case 1:
					// Two bytes in order: the shift first, then the highest bit, each stored
					// multiplied.
					this.bitOffset = buffer.readUnsignedByte((byte) 58) * -16577277;
					this.bitCount = buffer.readUnsignedByte((byte) 28) * -762652849;
					break;
				case 9: {
					int keyId = buffer.readUnsignedByte((byte) -116);
					// The key id selects an entry from Key.all; an unknown id stops decoding with
					// an IllegalStateException.
					Key key = (Key) ModelCache.findById(Key.all((byte) -29), keyId, (byte) 65);
					if (null == key) {
						throw new IllegalStateException("");
					}
					// The sprite value is read before the loader check, so the buffer advances
					// past the same operands whether or not a loader is cached.
					int value = buffer.readSmartOrMinusOne((byte) 3);
					AbstractCacheLoader loader = (AbstractCacheLoader) this.entityMap.cache.get(key);
					if (loader != null) {
						this.modelOverlay = loader.getSpriteChecked(value, (byte) 1);
					} else if (!flag) {
						throw new IllegalStateException("");
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.s(" + ')');
		}
	}

	/**
	 * Decodes the same way as decodeOpcode, but runtime exceptions reach the caller unwrapped.
	 */
	void decodeRecord(ByteBuffer2 buffer, int opcode, boolean flag) {
		switch (((Variant) ModelCache.findById(KeyEntry.kindArray(1507575582), opcode, (byte) 115)).code * 1194319909) {
			case 1:
				this.bitOffset = buffer.readUnsignedByte((byte) 32) * -16577277;
				this.bitCount = buffer.readUnsignedByte((byte) -32) * -762652849;
				break;
			case 9: {
				int keyId = buffer.readUnsignedByte((byte) -1);
				Key key = (Key) ModelCache.findById(Key.all((byte) 36), keyId, (byte) 13);
				if (null == key) {
					throw new IllegalStateException("");
				}
				int value = buffer.readSmartOrMinusOne((byte) 3);
				AbstractCacheLoader loader = (AbstractCacheLoader) this.entityMap.cache.get(key);
				if (loader != null) {
					this.modelOverlay = loader.getSpriteChecked(value, (byte) 1);
				} else if (!flag) {
					throw new IllegalStateException("");
				}
			}
		}
	}

	KeyRef() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.<init>(" + ')');
		}
	}

	/**
	 * Returns the same result as insertBits; runtime failures, such as a mask index outside 0 to
	 * 31, are wrapped by ErrorWrapper with a location tag.
	 */
	public int insertBitsTraced(int word, int value, int unused) throws OpcodeRangeException {
		try {
			int mask = bitMasks[1135075247 * bitCount - bitOffset * 1716635051];
			if (value >= 0 && value <= mask) {
				int shiftedMask = mask << bitOffset * 1716635051;
				return word & ~shiftedMask | value << bitOffset * 1716635051 & shiftedMask;
			} else {
				throw new OpcodeRangeException(contextName, value, mask);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.q(" + ')');
		}
	}

	/**
	 * Identical to decodeRecord.
	 */
	void decodeVariant(ByteBuffer2 buffer, int opcode, boolean flag) {
		switch (((Variant) ModelCache.findById(KeyEntry.kindArray(961066088), opcode, (byte) 59)).code * 1194319909) {
			case 1:
				this.bitOffset = buffer.readUnsignedByte((byte) -2) * -16577277;
				this.bitCount = buffer.readUnsignedByte((byte) -57) * -762652849;
				break;
			case 9: {
				int keyId = buffer.readUnsignedByte((byte) -18);
				Key key = (Key) ModelCache.findById(Key.all((byte) -26), keyId, (byte) 58);
				if (null == key) {
					throw new IllegalStateException("");
				}
				int value = buffer.readSmartOrMinusOne((byte) 3);
				AbstractCacheLoader loader = (AbstractCacheLoader) this.entityMap.cache.get(key);
				if (loader != null) {
					this.modelOverlay = loader.getSpriteChecked(value, (byte) 1);
				} else if (!flag) {
					throw new IllegalStateException("");
				}
			}
		}
	}

	/**
	 * Shifts the field down and masks it; with the 0x2F example, offset 4 and mask 15 return 2.
	 * The shift is arithmetic, but the mask drops the copied sign bits: word 0xF0000000 with
	 * offset 28 and mask 15 gives 15.
	 */
	public int extractBits(int word) {
		int mask = bitMasks[bitCount * 1135075247 - bitOffset * 1716635051];
		return word >> bitOffset * 1716635051 & mask;
	}

	/**
	 * Same computation as extractBits.
	 */
	public int extractBitsUnchecked(int word) {
		int mask = bitMasks[bitCount * 1135075247 - bitOffset * 1716635051];
		return word >> bitOffset * 1716635051 & mask;
	}

	/**
	 * Same computation as insertBits.
	 */
	public int insertBitsChecked(int word, int value) throws OpcodeRangeException {
		int mask = bitMasks[1135075247 * bitCount - bitOffset * 1716635051];
		if (value >= 0 && value <= mask) {
			int shiftedMask = mask << bitOffset * 1716635051;
			return word & ~shiftedMask | value << bitOffset * 1716635051 & shiftedMask;
		} else {
			throw new OpcodeRangeException(contextName, value, mask);
		}
	}

	/**
	 * Returns the same result as extractBits; the value argument is not read, and runtime failures
	 * are wrapped.
	 */
	public int extractBitsSafe(int word, int value) {
		try {
			int mask = bitMasks[bitCount * 1135075247 - bitOffset * 1716635051];
			return word >> bitOffset * 1716635051 & mask;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.i(" + ')');
		}
	}

	/**
	 * Advances position and velocity in place by one step toward target, in the frame given by
	 * rotation. On each local axis it brakes when the stopping distance exceeds the remaining
	 * offset, and otherwise it speeds up to limit, with extent as the rate of change.
	 */
	public static void resolveCollision(float step, Vector3 position, Transform2 rotation, Vector3 target, Vector3 velocity, Vector3 extent, Vector3 limit, float baseLength, float gainK, float maxLen, float minLen, int unused) {
		try {
			// Already at the target, so nothing changes, velocity included.
			if (target.equalTo(position)) {
				return;
			}
			Vector3 zero = Vector3.of(0.0F, 0.0F, 0.0F);
			// The offset to the target is turned into the rotated frame so that the per-axis tests
			// below work in local axes.
			Vector3 axis = Vector3.obtainCopy(Vector3.difference(target, position));
			axis.rotateBy(rotation);
			Vector3 offset = Vector3.difference(axis, zero);
			float length = offset.length();
			// The rate grows with distance: length 10, baseLength 5 and gainK 0.5 give a factor of
			// 1.0. extent is reassigned to the obtainCopy result before scaling.
			if (baseLength > 0.0F) {
				extent = Vector3.obtainCopy(extent);
				extent.scale(gainK * (length / baseLength));
			}
			// An infinite x rate, a NaN position, or a distance outside minLen to maxLen skips the
			// simulation: position snaps to target and velocity is zeroed. A NaN length passes
			// these tests, because both of its comparisons are false.
			if (extent.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(length > maxLen) && !(length < minLen)) {
				// The unit axes are rotated by the conjugate, and the second conjugate restores
				// rotation as the caller passed it.
				rotation.conjugate();
				Vector3 ax = Vector3.of(1.0F, 0.0F, 0.0F);
				Vector3 ay = Vector3.of(0.0F, 1.0F, 0.0F);
				Vector3 az = Vector3.of(0.0F, 0.0F, 1.0F);
				ax.rotateBy(rotation);
				ay.rotateBy(rotation);
				az.rotateBy(rotation);
				rotation.conjugate();
				// Velocity expressed along the three local axes.
				Vector3 projected = Vector3.of(Vector3.dotOf(ax, velocity), Vector3.dotOf(ay, velocity), Vector3.dotOf(az, velocity));
				Vector3 absProjected = Vector3.obtainCopy(projected);
				absProjected.abs();
				// On each axis this is speed squared over twice the rate, which is the distance
				// needed to stop at that rate. Speed 4 and rate 2 give 16 / 4 = 4.
				Vector3 ratio = Vector3.quotientOf(Vector3.componentProduct(absProjected, absProjected), Vector3.scaled(extent, 2.0F));
				Vector3 absOffset = Vector3.obtainCopy(offset);
				absOffset.abs();
				Vector3 correction = Vector3.obtainCopy(projected);
				// When the stopping distance exceeds the remaining offset, the code brakes: it
				// moves speed toward zero by step * rate and clamps at zero, so braking never
				// reverses direction. Otherwise, and only while speed is under limit, it speeds up
				// toward the target's side and clamps at plus or minus limit. For projected -3,
				// step 0.1 and rate 10, braking gives -2.
				if (ratio.x > absOffset.x) {
					if (offset.x < 0.0F) {
						correction.x += step * extent.x;
						if (correction.x > 0.0F) {
							correction.x = 0.0F;
						}
					} else {
						correction.x -= step * extent.x;
						if (correction.x < 0.0F) {
							correction.x = 0.0F;
						}
					}
				} else if (absProjected.x < limit.x) {
					if (offset.x < 0.0F) {
						correction.x -= extent.x * step;
						if (correction.x < -limit.x) {
							correction.x = -limit.x;
						}
					} else {
						correction.x += extent.x * step;
						if (correction.x > limit.x) {
							correction.x = limit.x;
						}
					}
				}
				// Same rule for y.
				if (ratio.y > absOffset.y) {
					if (offset.y < 0.0F) {
						correction.y += extent.y * step;
						if (correction.y > 0.0F) {
							correction.y = 0.0F;
						}
					} else {
						correction.y -= step * extent.y;
						if (correction.y < 0.0F) {
							correction.y = 0.0F;
						}
					}
				} else if (absProjected.y < limit.y) {
					if (offset.y < 0.0F) {
						correction.y -= extent.y * step;
						if (correction.y < -limit.y) {
							correction.y = -limit.y;
						}
					} else {
						correction.y += step * extent.y;
						if (correction.y > limit.y) {
							correction.y = limit.y;
						}
					}
				}
				// Same rule for z.
				if (ratio.z > absOffset.z) {
					if (offset.z < 0.0F) {
						correction.z += extent.z * step;
						if (correction.z > 0.0F) {
							correction.z = 0.0F;
						}
					} else {
						correction.z -= step * extent.z;
						if (correction.z < 0.0F) {
							correction.z = 0.0F;
						}
					}
				} else if (absProjected.z < limit.z) {
					if (offset.z < 0.0F) {
						correction.z -= extent.z * step;
						if (correction.z < -limit.z) {
							correction.z = -limit.z;
						}
					} else {
						correction.z += extent.z * step;
						if (correction.z > limit.z) {
							correction.z = limit.z;
						}
					}
				}
				// Maps the corrected local speeds back through the three axes.
				Vector3 delta = Vector3.scaled(ax, correction.x);
				delta.accumulateScaled(ay, correction.y);
				delta.accumulateScaled(az, correction.z);
				// Velocity moves toward delta with factor 0.8 rather than taking it outright, and
				// position then advances by velocity times step.
				velocity.lerp(delta, 0.8F);
				position.add(Vector3.scaled(velocity, step));
				absProjected.release();
				correction.release();
				absOffset.release();
			} else {
				position.assign(target);
				velocity.zero();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.p(" + ')');
		}
	}

	/**
	 * Builds two 65536-entry colour tables from a 16-bit HSL code, but only once; later calls
	 * return at once because palette is already set.
	 */
	static void initColorTables(int unused) {
		try {
			if (ColourUtils.palette != null) {
				return;
			}
			ColourUtils.palette = new int[65536];
			ColourUtils.paletteAlt = new int[65536];
			// On each build, gamma varies by up to 0.015 either side of 0.7.
			double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
			for (int index = 0; index < 65536; index++) {
				// Bits 10 to 15 give hue in 64 steps, bits 7 to 9 give saturation in 8 steps, and
				// bits 0 to 6 give lightness in 128 steps. The added 1/128 and 1/16 are each half
				// a step, which places hue and saturation in the middle of their step.
				double hue = (index >> 10 & 0x3f) / 64.0 + 0.0078125;
				double saturation = 0.0625 + (index >> 7 & 7) / 8.0;
				double lightness = (index & 0x7f) / 128.0;
				double red = lightness;
				double green = lightness;
				double blue = lightness;
				if (0.0 != saturation) {
					double chroma;
					// This is the usual HSL to RGB conversion, with chroma as the top channel
					// value and min as the bottom one. With lightness 0.5 and saturation 0.0625,
					// chroma is 0.53125 and min is 0.46875.
					if (lightness < 0.5) {
						chroma = lightness * (saturation + 1.0);
					} else {
						chroma = saturation + lightness - lightness * saturation;
					}
					double min = 2.0 * lightness - chroma;
					// Red samples the hue a third ahead and blue a third behind, each wrapped back
					// into 0 to 1.
					double hueR = 0.3333333333333333 + hue;
					if (hueR > 1.0) {
						hueR -= 1.0;
					}
					double hueG = hue;
					double hueB = hue - 0.3333333333333333;
					if (hueB < 0.0) {
						hueB += 1.0;
					}
					if (6.0 * hueR < 1.0) {
						red = min + 6.0 * (chroma - min) * hueR;
					} else if (2.0 * hueR < 1.0) {
						red = chroma;
					} else if (hueR * 3.0 < 2.0) {
						red = 6.0 * ((chroma - min) * (0.6666666666666666 - hueR)) + min;
					} else {
						red = min;
					}
					if (hueG * 6.0 < 1.0) {
						green = min + (chroma - min) * 6.0 * hueG;
					} else if (hueG * 2.0 < 1.0) {
						green = chroma;
					} else if (3.0 * hueG < 2.0) {
						green = min + (0.6666666666666666 - hueG) * (chroma - min) * 6.0;
					} else {
						green = min;
					}
					if (hueB * 6.0 < 1.0) {
						blue = min + hueB * (6.0 * (chroma - min));
					} else if (hueB * 2.0 < 1.0) {
						blue = chroma;
					} else if (3.0 * hueB < 2.0) {
						blue = min + 6.0 * ((chroma - min) * (0.6666666666666666 - hueB));
					} else {
						blue = min;
					}
				}
				double redGamma = Math.pow(red, gamma);
				double greenGamma = Math.pow(green, gamma);
				double blueGamma = Math.pow(blue, gamma);
				// Lightness tops out at 127/128, so no channel reaches 1.0 and each component
				// stays within 0 to 255.
				int r = (int) (redGamma * 256.0);
				int g = (int) (256.0 * greenGamma);
				int b = (int) (blueGamma * 256.0);
				// palette packs red, green and blue from the high byte down; paletteAlt puts blue
				// in the high byte and red in the low byte.
				ColourUtils.palette[index] = b + ((r << 16) + (g << 8)) & 0xffffff;
				ColourUtils.paletteAlt[index] = (g << 8) + (b << 16) + r;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.q(" + ')');
		}
	}

	final static void pushRunFlag(ScriptState state, int unused) {
		try {
			// Updates the int stack size, then writes just below the new position: 1 when
			// loader.boolFlag is set, else 0.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.loader.boolFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.yt(" + ')');
		}
	}

	public static void sendPacket(String nameA, String nameB, int mode, boolean flag, String text, int unused) {
		try {
			// Sends only while the decoded gameState is 0.
			if (client.gameState * 625121461 != 0) {
				return;
			}
			PooledBuffer request = LoaderTask.createStreamBuffer(Opcodes.opcode61, client.connection.byteCounter, (byte) 118);
			// A zero short is written first, and start then marks where the encrypted section
			// begins.
			request.buffer.writeShortBE(0, -760582836);
			int start = -129418455 * request.buffer.offset;
			request.buffer.writeCStringC(nameA, -789539369);
			request.buffer.writeCStringC(nameB, 496789070);
			request.buffer.writeByteD(mode, (byte) -42);
			request.buffer.writeByteD(flag ? 1 : 0, (byte) -29);
			request.buffer.writeCStringC(text, 851142160);
			request.buffer.offset += 108853167;
			// The bytes from start to the current end are encrypted with sessionSeed, and the
			// count of bytes since start is passed to writeShortAtB.
			request.buffer.encodeXteaRangeAlt(ClientState.sessionSeed, start, request.buffer.offset * -129418455, (byte) 106);
			request.buffer.writeShortAtB(request.buffer.offset * -129418455 - start, (byte) 2);
			client.connection.sendPacket(request, (byte) -43);
			// Modes below 13 also set lowWorld and run the low-world hook.
			if (mode < 13) {
				client.lowWorld = true;
				ScriptHooks.onLowWorld(1560948763);
			}
			// Marks the world login block as queued.
			PlayerState.loader = WorldState.ACTIVE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.u(" + ')');
		}
	}

	final static String formatCoins(int value, byte unused) {
		try {
			String digits = Integer.toString(value);
			// Inserts a separator every three digits from the right; with a one-character
			// separator, 1234567 becomes 1,234,567.
			for (int j = digits.length() - 3; j > 0; j -= 3) {
				digits = digits.substring(0, j) + MarkupHelper.SEPARATOR + digits.substring(j);
			}
			// The lengths include separators. With a one-character separator, amounts from
			// 10,000,000 show millions by dropping eight characters (12,345,678 gives 12). Amounts
			// from 100,000 show thousands by dropping four (1,234,567 gives 1,234). In both cases
			// the full figure follows in brackets.
			if (digits.length() > 9) {
				return " " + MathUtil2.colorTag(65408, 65535) + digits.substring(0, digits.length() - 8) + TextLookup.millionSuffix.getText(RenderOptions.language, (byte) 46) + " (" + digits + ")" + MarkupHelper.COLOR_END;
			} else if (digits.length() > 6) {
				return " " + MathUtil2.colorTag(16777215, 65535) + digits.substring(0, digits.length() - 4) + TextLookup.thousandSuffix.getText(RenderOptions.language, (byte) 61) + " (" + digits + ")" + MarkupHelper.COLOR_END;
			} else {
				return " " + MathUtil2.colorTag(16776960, 65535) + digits + MarkupHelper.COLOR_END;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.ll(" + ')');
		}
	}

	static int[] sendLoginKeys(PooledBuffer request, int unused) {
		try {
			// The block is a leading byte 10, then four key ints from keyRandom, each below
			// 99999999, then ten ints and a short from Math.random. The whole block is
			// RSA-encrypted with Menu's exponent and modulus and then appended to request.
			ByteBuffer2 buffer = new ByteBuffer2(518);
			int[] keys = new int[4];
			for (int i1 = 0; i1 < 4; i1++) {
				keys[i1] = keyRandom.nextInt(99999999);
			}
			buffer.writeByteD(10, (byte) -72);
			buffer.writeIntBE(keys[0], (byte) -42);
			buffer.writeIntBE(keys[1], (byte) -113);
			buffer.writeIntBE(keys[2], (byte) -112);
			buffer.writeIntBE(keys[3], (byte) -93);
			for (int i1 = 0; i1 < 10; i1++) {
				buffer.writeIntBE((int) (Math.random() * 9.9999999E7), (byte) -90);
			}
			buffer.writeShortBE((int) (Math.random() * 9.9999999E7), -329400656);
			buffer.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, -400100983);
			request.buffer.writeBytes(buffer.data, 0, buffer.offset * -129418455, (short) 18943);
			// The four keys are returned to the caller unencrypted.
			return keys;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ks.h(" + ')');
		}
	}

}
