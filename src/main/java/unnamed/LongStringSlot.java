/*
 * Reads an optional long, where a leading byte of 255 means the long is absent, followed by a
 * nullable string. Each table handler then appends (scaled timestamp, text, 0) through
 * VarTable.appendEntry. The class also hosts two unrelated static helpers. applyMenuState stores a
 * render context, transform and two coordinates into ActionController's static state. decodeUtf8
 * turns a byte range into a String.
 */
package unnamed;

public class LongStringSlot extends AbstractPacketHandler {
	long timestamp;

	String text;
	final ObjectGroup outer;

	static String defaultText;

	@Override
	void handleC(VarTable table) {
		// The int argument is always 0 here.
		table.appendEntry(this.timestamp * -8087365628526165681L, this.text, 0, -1526429029);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int flag) {
		try {
			// A 255 byte consumes only itself, and `timestamp` keeps its previous value, which is
			// the constructor's starting value on a fresh object. Any other byte is stepped back
			// over so it becomes the first byte of the long.
			if (buffer.readUnsignedByte((byte) 26) != 255) {
				// not 255: step back and read the long from the peeked byte
				buffer.offset -= 629117209;
				this.timestamp = -5206485639084902993L * buffer.readLongBE2((byte) 120);
			}

			// The string is read whether or not a long was present.
			this.text = buffer.readNullableString(65280);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alq.p(" + ')');
		}
	}

	@Override
	void handleU(VarTable table) {
		table.appendEntry(this.timestamp * -8087365628526165681L, this.text, 0, -729547099);
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte((byte) -58) != 255) {
			buffer.offset -= 629117209;
			this.timestamp = -5206485639084902993L * buffer.readLongBE2((byte) 43);
		}

		this.text = buffer.readNullableString(65280);
	}

	@Override
	void handleS(VarTable table, byte flag) {
		try {
			table.appendEntry(this.timestamp * -8087365628526165681L, this.text, 0, -2093850693);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alq.s(" + ')');
		}
	}

	@Override
	void handleF(VarTable table) {
		table.appendEntry(this.timestamp * -8087365628526165681L, this.text, 0, -1354698855);
	}

	@Override
	void handleQ(VarTable table) {
		table.appendEntry(this.timestamp * -8087365628526165681L, this.text, 0, -1270220701);
	}

	LongStringSlot(ObjectGroup group) {
		try {
			this.outer = group;
			this.timestamp = 5206485639084902993L;
			// `text` stays null until a read stores a string.
			this.text = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alq.<init>(" + ')');
		}
	}

	@Override
	void handleN(VarTable table) {
		table.appendEntry(this.timestamp * -8087365628526165681L, this.text, 0, -1760759230);
	}

	static void applyMenuState(Transform3 transform, RenderContext3 context, int x, int height, int dummy) {
		try {
			// The first call creates `clip` from the context. Later calls copy into the existing
			// object with copyFrom rather than allocating a new one.
			if (ActionController.clip == null) {
				ActionController.clip = new RenderContext3(context);
			} else {
				ActionController.clip.copyFrom(context);
			}

			// `ActionController.background` must already exist, or this line throws and the
			// exception is wrapped.
			ActionController.background.setTransform(transform);
			ActionController.lastX = 1094060643 * x;

			ActionController.height = -460569949 * height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alq.ab(" + ')');
		}
	}

	public static String decodeUtf8(byte[] bytes, int start, int length, int dummy) {
		try {
			// Each loop pass consumes at least one byte and writes exactly one char, so `length`
			// chars are always enough.
			char[] buffer = new char[length];
			int offset = 0;
			int pos = start;
			int limit = start + length;

			// malformed, NUL and four-byte sequences become U+FFFD
			while (pos < limit) {
				int b1 = bytes[pos++] & 255;
				int value;
				// ASCII bytes pass through unchanged, except 0, which becomes U+FFFD.
				if (b1 < 128) {
					if (b1 == 0) {
						value = '\ufffd';
					} else {
						value = b1;
					}
				} else if (b1 < 192) {
					value = '\ufffd';
				} else if (b1 < 224) {
					// Two-byte form. For example, C3 A9 gives (3<<6)|41 = 233, which is U+00E9. C1
					// 81 gives 65, which is below 128 and therefore an overlong encoding, so it
					// becomes U+FFFD.
					if (pos < limit && 128 == (bytes[pos] & 192)) {
						value = (b1 & 31) << 6 | bytes[pos++] & 63;
						if (value < 128) {
							value = '\ufffd';
						}
					} else {
						// Only the lead byte is consumed here, so the following byte is decoded on
						// its own in the next pass.
						value = '\ufffd';
					}
				} else if (b1 < 240) {
					// Three-byte form. For example, E2 82 AC gives (2<<12)|(2<<6)|44 = 8364, which
					// is U+20AC. Results below 2048 are overlong and replaced.
					if (pos + 1 < limit && 128 == (bytes[pos] & 192) && 128 == (bytes[1 + pos] & 192)) {
						value = (b1 & 15) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
						if (value < 2048) {
							value = '\ufffd';
						}
					} else {
						value = '\ufffd';
					}
				} else if (b1 < 248) {
					if (2 + pos < limit && 128 == (bytes[pos] & 192) && 128 == (bytes[pos + 1] & 192) && 128 == (bytes[2 + pos] & 192)) {
						// All four bytes are consumed, so the next pass starts after the whole
						// sequence.
						int codePoint = (b1 & 7) << 18 | (bytes[pos++] & 63) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
						if (codePoint >= 65536 && codePoint <= 1114111) {
							value = '\ufffd';
						} else {
							value = '\ufffd';
						}
					} else {
						value = '\ufffd';
					}
				} else {
					// Bytes 248 to 255 are never valid lead bytes.
					value = '\ufffd';
				}

				buffer[offset++] = (char) value;
			}

			// Multi-byte sequences yield one char each, so `offset` can be smaller than `length`.
			// Only the filled part becomes the String.
			return new String(buffer, 0, offset);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alq.i(" + ')');
		}
	}
}
