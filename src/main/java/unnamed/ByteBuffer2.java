/*
 * Keeps a byte array and a single cursor that the reads and writes share; the sequential ones
 * advance it, so values are written front to back and read back in the same order. Integers come
 * in several byte orders and in variants whose bytes are stored plus 128, negated or subtracted
 * from 128, alongside one- or two-byte "smart" numbers, seven-bit varints, zero-terminated strings
 * and length-prefixed strings. Whole-buffer routines treat the cursor as the data length: the XTEA
 * and RSA passes rewrite the bytes written so far in place, and a checksum word can be appended
 * after them and checked later. Two constructors take their arrays from BufferPool, and the
 * release methods hand them back and leave data null. Many methods come in several identical
 * copies, some passing any RuntimeException through ErrorWrapper.wrap and some not, and many take
 * a trailing argument they never read.
 */
package unnamed;

import java.math.BigInteger;

/**
 * The fields data and offset are public, so other code can read the bytes or move the cursor
 * directly; any such assignment must use the scaled form described at offset, or every later read
 * and write lands at the wrong index.
 */
public class ByteBuffer2 extends Node2 {
	public static final int SMALL_CAPACITY = 100;
	public static final int LARGE_CAPACITY = 5000;
	/**
	 * Fixed-size backing store: nothing here grows it, so a write or read past its end throws
	 * ArrayIndexOutOfBoundsException (wrapped in the methods that catch RuntimeException). Null
	 * after any of the release methods.
	 */
	public byte[] data;
	// Stored scaled: the real position is offset * -129418455.
	public int offset;
	/**
	 * Filled once by the static block when the class loads; crc32Static indexes it with the low
	 * eight bits of the running register XORed with the next input byte.
	 */
	static int crc32Table[] = new int[256];
	/**
	 * Same value as the literal the static block feeds into the CRC-32 table.
	 */
	static final int crc32Polynomial = -306674912;
	static final long crc64Polynomial = -3932672073523589310L;
	public static long crc64Table[];

	/**
	 * Consumes two bytes little-endian: the later byte is the high half. Results above 32767 are
	 * moved down by 65536, so the bytes 0xFE 0xFF give 65534 - 65536 = -2.
	 */
	public int readShortSigned() {
		// Advances two bytes first and then indexes back with -1 and -2, so both bytes come from
		// just before the new position; most readers below follow this advance-then-look-back
		// pattern.
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Takes its array from BufferPool.borrowBuffer. The position is not assigned here and keeps
	 * Java's default of zero.
	 */
	public ByteBuffer2(int capacity, boolean allowPool) {
		try {
			this.data = BufferPool.borrowBuffer(capacity, allowPool, -1982673327);
		} catch (RuntimeException e) {
			// Any RuntimeException from the pool call is replaced by what ErrorWrapper.wrap
			// returns for it plus a tag string; the same pattern recurs in every try block of this
			// class.
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.<init>(").append(')').toString());
		}
	}

	/**
	 * Wraps the caller's array itself, so later writes here change the caller's bytes and the
	 * capacity is bytes.length; a null array is accepted here and fails on the first read or
	 * write.
	 */
	public ByteBuffer2(byte[] bytes) {
		try {
			this.data = bytes;
			this.offset = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.<init>(").append(')').toString());
		}
	}

	/**
	 * The first byte read is the high half, so this reads big-endian: 0x01 0x02 returns 0x0102 =
	 * 258. No sign extension; the range is 0 to 65535.
	 */
	public int readUnsignedShortLE() {
		this.offset += 1258234418;
		return (this.data[this.offset * -129418455 - 1] & 255) + ((this.data[this.offset * -129418455 - 2] & 255) << 8);
	}

	/**
	 * Hands the array back to BufferPool and drops the reference. A second call does nothing;
	 * any read or write afterwards throws NullPointerException.
	 */
	public void release() {
		if (null != this.data) {
			BufferPool.returnBuffer(this.data, -810752033);
		}

		this.data = null;
	}

	/**
	 * High byte first; only the low 16 bits of value survive, so 0x12345 is stored as 0x23 0x45.
	 * The trailing parameter is not read; rsaEncrypt and writeSmart write through this method.
	 */
	public void writeShortBE(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.f(").append(')').toString());
		}
	}

	/**
	 * Low byte first, the mirror of writeShortBE: 258 is stored as 0x02 0x01.
	 */
	public void writeShortLE(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.c(").append(')').toString());
		}
	}

	/**
	 * Three bytes, most significant first; bits above 23 are dropped. readMediumBE and
	 * readMediumSigned read this order back.
	 */
	public void writeMediumBE(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.u(").append(')').toString());
		}
	}

	/**
	 * Four bytes, most significant first, the layout readIntBE reads back; the XTEA and checksum
	 * routines write through this method.
	 */
	public void writeIntBE(int value, byte unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.n(").append(')').toString());
		}
	}

	/**
	 * Reads the layout writeCharSequence produces: a zero marker byte, a varint byte count, then
	 * that many UTF-8 bytes.
	 */
	public String readPrefixedStringChecked(int unused) {
		try {
			// A nonzero first byte means some other layout; it throws IllegalStateException with
			// the marker already consumed.
			if (0 != this.data[((this.offset += 629117209) * -129418455) - 1]) {
				throw new IllegalStateException("");
			} else {
				int length = this.readVarInt(1558406859);
				// Checks the count against the array length before decoding, so a count running
				// past the end throws instead of being decoded.
				if (this.offset * -129418455 + length > this.data.length) {
					throw new IllegalStateException("");
				} else {
					String text = LongStringSlot.decodeUtf8(this.data, -129418455 * this.offset, length, 1184557453);
					// The decoder gets only the array, a start index and a length, so the cursor
					// is moved here by the count in scaled form.
					this.offset += length * 629117209;
					return text;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.aa(").append(')').toString());
		}
	}

	/**
	 * Stores the low 40 bits of value in five bytes, high first; bits 40 to 63 are dropped.
	 * readLongBE reads this layout back.
	 */
	public void writeLong40(long value) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.k(").append(')').toString());
		}
	}

	/**
	 * Low 48 bits in six bytes, most significant first; bits 48 to 63 are dropped.
	 */
	public void writeLong48(long value) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 40));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.r(").append(')').toString());
		}
	}

	/**
	 * All 64 bits big-endian; readLongHL and readLongBE2 read it back as a high int followed by a
	 * low int.
	 */
	public void writeLong64(long value) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 56));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 48));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 40));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.a(").append(')').toString());
		}
	}

	/**
	 * width counts bytes from 1 to 8; the pre-decrement turns it into the top byte index, so width
	 * 3 writes shifts 16, 8 and 0. Width 0 or above 8 throws IllegalArgumentException before any
	 * byte is written.
	 */
	public void writeLongN(long value, int width, byte unused) {
		try {
			if (--width >= 0 && width <= 7) {
				for(int shift = width * 8; shift >= 0; shift -= 8) {
					this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> shift));
				}

			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.b(").append(')').toString());
		}
	}

	/**
	 * Writes a zero marker byte, the text through encodeCp1252 and a zero terminator, the layout
	 * readCStringChecked expects.
	 */
	public void writeCString(String text, int unused) {
		try {
			// readString stops at the first zero byte, so text holding a NUL could not be read
			// back whole; it is refused before anything is written.
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			} else {
				this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
				// The encoder returns how many bytes it wrote; that count is scaled and added so
				// the terminator lands right after the text.
				this.offset += ScriptOps9.encodeCp1252(text, 0, text.length(), this.data, this.offset * -129418455, 1946577110) * 629117209;
				this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.m(").append(')').toString());
		}
	}

	// XTEA deciphering of the bytes between start and end; the position is restored afterwards.
	public void encodeXteaRange(int[] keys, int start, int end) {
		// Saved so the caller's cursor is back where it was after the pass.
		int position = this.offset * -129418455;
		this.offset = 629117209 * start;
		// Whole 8-byte blocks only: with start 0 and end 20 that is 2 blocks, and bytes 16 to 19
		// stay as they are. end at or below start gives no blocks.
		int blocks = (end - start) / 8;

		for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
			int first = this.readIntBE((byte)43);
			int second = this.readIntBE((byte)75);
			// -957401312 is 32 times delta modulo 2^32, so counting down by delta for 32 rounds
			// brings sum back to zero, the deciphering direction of XTEA.
			int sum = -957401312;
			int delta = -1640531527;
			int round = 32;

			while(round-- > 0) {
				// The index sum >>> 11 & 3 picks one of four key words, so keys needs at least
				// four entries.
				second -= (first << 4 ^ first >>> 5) + first ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
				first -= second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
			}

			// Steps back eight bytes so the two words overwrite the block just read; the two
			// writes then leave the cursor at the start of the next block.
			this.offset -= 737970376;
			this.writeIntBE(first, (byte)-27);
			this.writeIntBE(second, (byte)-88);
		}

		this.offset = position * 629117209;
	}

	/**
	 * Counts the UTF-8 bytes first because the varint length has to precede the text. Layout: zero
	 * marker, varint length, UTF-8 bytes, which readPrefixedString and its copies read back.
	 */
	public void writeCharSequence(CharSequence string, int unused) {
		try {
			int length = UrlLoader.utf8Length(string, (byte)-22);
			this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
			this.writeVarInt(length, 1043743674);
			// Advances by the count the encoder reports, since it is handed only the array and a
			// start index.
			this.offset += Container2.encodeUtf8(this.data, -129418455 * this.offset, string, -717984186) * 629117209;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.t(").append(')').toString());
		}
	}

	/**
	 * Stores value plus 128 as a byte; readUnsignedByteSub and readByteSub undo it, so 5 is stored
	 * as 133 and read back as 133 - 128 = 5.
	 */
	public void writeByteAdd128(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 + value);
	}

	/**
	 * Copies the other buffer's bytes from index 0 up to its cursor, everything written to it so
	 * far; the other buffer's cursor does not move.
	 */
	public void writeBuffer(ByteBuffer2 buffer, int unused) {
		try {
			this.writeBytes(buffer.data, 0, -129418455 * buffer.offset, (short)18514);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.y(").append(')').toString());
		}
	}

	/**
	 * Same five-byte layout as writeLong40, without the exception wrapping.
	 */
	public void writeLong40Raw(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Back-fills a one-byte length: after writing amount bytes of body behind a placeholder, this
	 * stores amount in the placeholder just before them. With the cursor at 10 and amount 4 it
	 * writes 4 into index 5. amount above 255 keeps only its low eight bits, and the cursor does
	 * not move.
	 */
	public void writeByteAtOffset(int amount, int unused) {
		try {
			this.data[this.offset * -129418455 - amount - 1] = (byte)amount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ac(").append(')').toString());
		}
	}

	/**
	 * 0 to 127 take one byte; 128 to 32767 take two with 32768 added so the first byte has its
	 * high bit set, e.g. 300 becomes 0x81 0x2C. Negative or larger values throw
	 * IllegalArgumentException. readSmartOrShort reads it back.
	 */
	public void writeSmart(int value, int unused) {
		try {
			if (value >= 0 && value < 128) {
				this.writeByteD(value, (byte)3);
			} else if (value >= 0 && value < 32768) {
				this.writeShortBE(32768 + value, -412165621);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ak(").append(')').toString());
		}
	}

	/**
	 * Emits seven bits per byte, most significant group first, with the high bit set on every byte
	 * but the last; each nested test asks whether any bits above the current group are set. 300
	 * gives 0x82 0x2C. Negative values have the top bits set and take all five bytes.
	 */
	void writeVarInt(int value, int unused) {
		try {
			if ((value & -128) != 0) {
				if ((value & -16384) != 0) {
					if ((value & -2097152) != 0) {
						if ((value & -268435456) != 0) {
							this.writeByteD(value >>> 28 | 128, (byte)79);
						}

						this.writeByteD(value >>> 21 | 128, (byte)-58);
					}

					this.writeByteD(value >>> 14 | 128, (byte)-115);
				}

				this.writeByteD(value >>> 7 | 128, (byte)85);
			}

			this.writeByteD(value & 127, (byte)12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ay(").append(')').toString());
		}
	}

	/**
	 * Peeks at the next byte without advancing to choose the width: below 128 one byte minus 64
	 * (range -64 to 63), otherwise an unsigned short minus the char constant 0xC000 (49152), range
	 * -16384 to 16383.
	 */
	public int readSmartSigned() {
		return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)15) - 64 : this.readUnsignedShort((byte)46) - '쀀';
	}

	/**
	 * Signed byte, -128 to 127; the trailing parameter is not read.
	 */
	public byte readByte(int unused) {
		try {
			return this.data[((this.offset += 629117209) * -129418455) - 1];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.al(").append(')').toString());
		}
	}

	/**
	 * Little-endian, the same bytes as writeShortLE without the exception wrapping.
	 */
	public void writeShortLEPair(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	/**
	 * Same decoding as readSmartSigned.
	 */
	public int readSmartSignedAlt() {
		return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)-39) - 64 : this.readUnsignedShort((byte)63) - '쀀';
	}

	/**
	 * Three bytes big-endian, unsigned: 0x01 0x02 0x03 gives 66051.
	 */
	public int readMediumBE(int unused) {
		try {
			this.offset += 1887351627;
			return ((this.data[this.offset * -129418455 - 2] & 255) << 8) + ((this.data[this.offset * -129418455 - 3] & 255) << 16) + (this.data[this.offset * -129418455 - 1] & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.aw(").append(')').toString());
		}
	}

	/**
	 * Same byte order as readMediumBE; results above 0x7FFFFF are moved down by 2^24, so 0xFF 0xFF
	 * 0xFE gives 16777214 - 16777216 = -2.
	 */
	public int readMediumSigned(int unused) {
		try {
			this.offset += 1887351627;
			int value = ((this.data[this.offset * -129418455 - 3] & 255) << 16) + ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
			if (value > 8388607) {
				value -= 16777216;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ad(").append(')').toString());
		}
	}

	/**
	 * Expects the last four bytes before the cursor to be a big-endian checksum of everything from
	 * index 0 up to them. It steps back four, checksums [0, position - 4), then reads the stored
	 * word, so the cursor ends where it started. readIndexOfZero with start 0 appends such a word.
	 */
	public boolean checkDigest(int unused) {
		try {
			this.offset -= -1778498460;
			// Java evaluates the left operand first, so the checksum sees the stepped-back end
			// before readIntBE moves the cursor forward again.
			return ParamUtil.crc32(this.data, 0, this.offset * -129418455, (byte)-1) == this.readIntBE((byte)-20);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ba(").append(')').toString());
		}
	}

	/**
	 * Four bytes little-endian, the order writeIntLE writes: 0x01 0x02 0x03 0x04 gives 0x04030201.
	 */
	public int readIntMixed(int unused) {
		try {
			this.offset -= 1778498460;
			return ((this.data[this.offset * -129418455 - 3] & 255) << 8) + ((this.data[this.offset * -129418455 - 1] & 255) << 24) + ((this.data[this.offset * -129418455 - 2] & 255) << 16) + (this.data[this.offset * -129418455 - 4] & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.at(").append(')').toString());
		}
	}

	/**
	 * Reads five bytes: one unsigned byte as bits 32 to 39, then a big-endian int masked to 32
	 * unsigned bits, the layout writeLong40 writes. The result is never negative.
	 */
	public long readLongBE(byte unused) {
		try {
			return (((long)this.readUnsignedByte((byte)-47) & 4294967295L) << 32) + ((long)this.readIntBE((byte)49) & 4294967295L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.af(").append(')').toString());
		}
	}

	/**
	 * Big-endian int: the cursor moves four ahead first and the bytes are taken from -4 (most
	 * significant) to -1.
	 */
	public int readIntBE(byte unused) {
		try {
			this.offset -= 1778498460;
			return (this.data[this.offset * -129418455 - 1] & 255) + ((this.data[this.offset * -129418455 - 4] & 255) << 24) + ((this.data[this.offset * -129418455 - 3] & 255) << 16) + ((this.data[this.offset * -129418455 - 2] & 255) << 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.au(").append(')').toString());
		}
	}

	/**
	 * Big-endian, the same bytes as writeIntBE without the wrapping.
	 */
	public void writeIntBE2(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Reads width bytes big-endian into the low end of a long, unsigned: width 2 over 0x01 0x02
	 * gives 258, and only width 8 can yield a negative long. Widths outside 1 to 8 throw before
	 * any byte is read.
	 */
	public long readLongN(int width, int unused) {
		try {
			if (--width >= 0 && width <= 7) {
				long value = 0L;

				for(int shift = 8 * width; shift >= 0; shift -= 8) {
					value |= ((long)this.data[((this.offset += 629117209) * -129418455) - 1] & 255L) << shift;
				}

				return value;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ap(").append(')').toString());
		}
	}

	/**
	 * Reinterprets a big-endian int's bits as an IEEE 754 float; the value is not converted
	 * numerically.
	 */
	public float readFloat(byte unused) {
		try {
			return Float.intBitsToFloat(this.readIntBE((byte)21));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ab(").append(')').toString());
		}
	}

	/**
	 * A lone zero byte stands for null and is consumed; otherwise zero-terminated text starts at
	 * the cursor. An empty string written by writeStringNul is that same single zero byte, so it
	 * reads back as null here.
	 */
	public String readNullableString(int unused) {
		try {
			if (this.data[this.offset * -129418455] == 0) {
				this.offset += 629117209;
				return null;
			} else {
				return this.readString(1560878347);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.av(").append(')').toString());
		}
	}

	/**
	 * Scans forward to the first zero byte, leaving the cursor just past it, then decodes the
	 * bytes before it. With the text AB plus a zero starting at 0, the cursor ends at 3 and the
	 * length is 3 - 0 - 1 = 2. Without a terminator the scan runs off the array and throws.
	 */
	public String readString(int unused) {
		try {
			int start = this.offset * -129418455;

			while(this.data[((this.offset += 629117209) * -129418455) - 1] != 0) {
			}

			int length = this.offset * -129418455 - start - 1;
			// An empty run returns "" without calling the decoder.
			return length == 0 ? "" : ScriptOps8.decodeLatin1(this.data, start, length, 782180726);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ah(").append(')').toString());
		}
	}

	/**
	 * Five-byte big-endian layout, identical to writeLong40Raw.
	 */
	public void writeLong40Alt(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Least significant byte first; readIntMixed and its copies read it back.
	 */
	public void writeIntLE(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
	}

	/**
	 * The parameter offset indexes destination and shadows the field, which is why the cursor is
	 * reached through this.offset. count 0 copies nothing; if either array runs out, the bytes
	 * before the failure have already been copied.
	 */
	public void readBytes(byte[] destination, int offset, int count, int unused) {
		try {
			for(int index = offset; index < offset + count; ++index) {
				destination[index] = this.data[((this.offset += 629117209) * -129418455) - 1];
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ax(").append(')').toString());
		}
	}

	/**
	 * Big-endian unsigned, the same as readUnsignedShort.
	 */
	public int readUnsignedShortBE() {
		this.offset += 1258234418;
		return (this.data[this.offset * -129418455 - 1] & 255) + ((this.data[this.offset * -129418455 - 2] & 255) << 8);
	}

	/**
	 * Reverses writeSmart: a first byte below 128 is the value itself; otherwise two bytes minus
	 * 32768 (the char constant is 0x8000), so 0x81 0x2C gives 33068 - 32768 = 300. The result is 0
	 * to 32767.
	 */
	public int readSmartOrShort(int unused) {
		try {
			return (this.data[this.offset * -129418455] & 255) < 128 ? this.readUnsignedByte((byte)33) : this.readUnsignedShort((byte)33) - '耀';
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ai(").append(')').toString());
		}
	}

	/**
	 * Shifted so the encodings start at -1: one byte gives -1 to 126, and two bytes minus 32769
	 * (the char constant is 0x8001) give -1 to 32766.
	 */
	public int readSmartMinus(short unused) {
		try {
			return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)8) - 1 : this.readUnsignedShort((byte)48) - '老';
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.az(").append(')').toString());
		}
	}

	/**
	 * Low byte plus 128 first, then the high byte; readShortAdd and readShortAdd128 read it back.
	 */
	public void writeShortAdd128(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 + value);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	/**
	 * Stores the two's-complement negation; readUnsignedByteNeg2 and readByteNeg undo it, so 5 is
	 * stored as 0xFB.
	 */
	public void writeByteNeg(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(0 - value);
	}

	/**
	 * Copies source[offset, offset + count) in order; the parameter offset indexes source, while
	 * the field cursor advances one per byte.
	 */
	public void writeBytes(byte[] source, int offset, int count, short unused) {
		try {
			for(int index = offset; index < count + offset; ++index) {
				this.data[((this.offset += 629117209) * -129418455) - 1] = source[index];
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.d(").append(')').toString());
		}
	}

	/**
	 * Reverses writeVarInt: bytes with the high bit set are negative as Java bytes, so the loop
	 * runs while current < 0, ORing in seven bits and shifting. The last byte has its high bit
	 * clear and is ORed in whole. For 0x82 0x2C: value = 2 << 7 = 256, then 256 | 44 = 300.
	 */
	int readVarInt(int unused) {
		try {
			byte current = this.data[((this.offset += 629117209) * -129418455) - 1];
			int value = 0;

			for(; current < 0; current = this.data[((this.offset += 629117209) * -129418455) - 1]) {
				value = (value | current & 127) << 7;
			}

			return value | current;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bo(").append(')').toString());
		}
	}

	/**
	 * Treats the cursor as the data length, rewinds to 0 and runs the XTEA enciphering rounds,
	 * with sum climbing from zero, over each whole 8-byte block in place. The cursor is not
	 * restored: with 20 bytes written it ends at 16, and bytes 16 to 19 are left untouched.
	 */
	public void decodeXteaAll(int[] numbers, int unused) {
		try {
			int validData = this.offset * -129418455;
			int blocks = validData / 8;
			this.offset = 0;

			for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
				int first = this.readIntBE((byte)-35);
				int second = this.readIntBE((byte)-51);
				int sum = 0;
				int delta = -1640531527;
				int round = 32;

				while(round-- > 0) {
					// The index sum & 3 picks one of four key words, so numbers needs at least
					// four entries.
					first += second + (second << 4 ^ second >>> 5) ^ sum + numbers[sum & 3];
					sum += delta;
					second += (first << 4 ^ first >>> 5) + first ^ sum + numbers[sum >>> 11 & 3];
				}

				this.offset -= 737970376;
				this.writeIntBE(first, (byte)-64);
				this.writeIntBE(second, (byte)-87);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bs(").append(')').toString());
		}
	}

	/**
	 * Returns (128 - b) & 255, because subtraction binds tighter than &; this undoes writeByteSub,
	 * so 5 stored as 123 reads back as 5.
	 */
	public int readUnsignedByteNeg() {
		return 128 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	/**
	 * Enciphers the whole blocks between start and end, with sum climbing from zero, and then puts
	 * the cursor back where it was.
	 */
	public void encodeXteaRangeAlt(int[] keys, int start, int end, byte unused) {
		try {
			int position = this.offset * -129418455;
			this.offset = start * 629117209;
			int blocks = (end - start) / 8;

			for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
				int first = this.readIntBE((byte)-91);
				int second = this.readIntBE((byte)-62);
				int sum = 0;
				int delta = -1640531527;

				// The second word's update sits in the for header, so it runs after each pass of
				// the body, once sum has already moved on, which keeps XTEA's order of steps.
				for(int round = 32; round-- > 0; second += first + (first << 4 ^ first >>> 5) ^ sum + keys[sum >>> 11 & 3]) {
					first += second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
					sum += delta;
				}

				this.offset -= 737970376;
				this.writeIntBE(first, (byte)-73);
				this.writeIntBE(second, (byte)-113);
			}

			this.offset = position * 629117209;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bn(").append(')').toString());
		}
	}

	/**
	 * Deciphers the whole blocks between start and end and restores the cursor; the first word's
	 * update in the for header runs after sum has been lowered in the body.
	 */
	public void decodeXteaRange(int[] keys, int start, int end, int unused) {
		try {
			int position = this.offset * -129418455;
			this.offset = 629117209 * start;
			int blocks = (end - start) / 8;

			for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
				int first = this.readIntBE((byte)98);
				int second = this.readIntBE((byte)-17);
				int sum = -957401312;
				int delta = -1640531527;

				for(int round = 32; round-- > 0; first -= second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum) {
					second -= (first << 4 ^ first >>> 5) + first ^ keys[sum >>> 11 & 3] + sum;
					sum -= delta;
				}

				this.offset -= 737970376;
				this.writeIntBE(first, (byte)-65);
				this.writeIntBE(second, (byte)-64);
			}

			this.offset = position * 629117209;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bl(").append(')').toString());
		}
	}

	/**
	 * Takes everything written so far as one signed big-endian number, raises it to exponent mod
	 * modulus, then overwrites from index 0 with a two-byte big-endian length and the result
	 * bytes. A first byte with its high bit set makes the input negative. An empty buffer makes
	 * BigInteger throw NumberFormatException, and the result plus two bytes must fit in the array.
	 */
	public void rsaEncrypt(BigInteger exponent, BigInteger modulus, int unused) {
		try {
			int length = this.offset * -129418455;
			this.offset = 0;
			byte[] plain = new byte[length];
			this.readBytes(plain, 0, length, 1777299500);
			BigInteger result = (new BigInteger(plain)).modPow(exponent, modulus);
			// toByteArray can add a leading zero byte to keep the value positive, so the length
			// can be one more than the modulus's byte count.
			byte[] encrypted = result.toByteArray();
			this.offset = 0;
			this.writeShortBE(encrypted.length, -693264789);
			this.writeBytes(encrypted, 0, encrypted.length, (short)16329);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bw(").append(')').toString());
		}
	}

	/**
	 * Appends a checksum: computes ParamUtil.crc32 over [start, cursor), writes it big-endian
	 * right after those bytes and returns it. checkDigest verifies this layout when start is 0.
	 */
	public int readIndexOfZero(int start, byte ignored) {
		try {
			int checksum = ParamUtil.crc32(this.data, start, this.offset * -129418455, (byte)-1);
			this.writeIntBE(checksum, (byte)-108);
			return checksum;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bb(").append(')').toString());
		}
	}

	/**
	 * Writes bits 8 to 15, then 16 to 23, then 0 to 7; readMediumLEC reads this order back.
	 */
	public void writeMediumLE(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Same encoding as writeByteAdd128, with exception wrapping.
	 */
	public void writeByteAdd128Alt(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 + value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.be(").append(')').toString());
		}
	}

	/**
	 * Reverses writeShortAdd128: the first byte minus 128 is the low half, the second byte the
	 * high half, then the result is sign-extended from 16 bits.
	 */
	public int readShortAdd128() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Stores 128 - value; readUnsignedByteSub2 and readByteSub128 reverse it.
	 */
	public void writeByteSub(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 - value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bq(").append(')').toString());
		}
	}

	/**
	 * Reverses writeByteAdd128: a stored 0x85 reads as the signed byte -123, and (-123 - 128) &
	 * 255 = 5.
	 */
	public int readUnsignedByteSub(int unused) {
		try {
			return this.data[((this.offset += 629117209) * -129418455) - 1] - 128 & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bz(").append(')').toString());
		}
	}

	/**
	 * Reverses writeByteNeg as an unsigned value: 0xFB gives (0 - (-5)) & 255 = 5.
	 */
	public int readUnsignedByteNeg2(byte unused) {
		try {
			return 0 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.br(").append(')').toString());
		}
	}

	/**
	 * Reverses writeByteSub: (128 - b) & 255.
	 */
	public int readUnsignedByteSub2(short unused) {
		try {
			return 128 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bx(").append(')').toString());
		}
	}

	/**
	 * Signed counterpart of readUnsignedByteSub; the cast keeps results in -128 to 127.
	 */
	public byte readByteSub(int unused) {
		try {
			return (byte)(this.data[((this.offset += 629117209) * -129418455) - 1] - 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bh(").append(')').toString());
		}
	}

	/**
	 * Signed reverse of writeByteNeg.
	 */
	public byte readByteNeg(int unused) {
		try {
			return (byte)(0 - this.data[((this.offset += 629117209) * -129418455) - 1]);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bv(").append(')').toString());
		}
	}

	/**
	 * Signed reverse of writeByteSub.
	 */
	public byte readByteSub128(int unused) {
		try {
			return (byte)(128 - this.data[((this.offset += 629117209) * -129418455) - 1]);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bm(").append(')').toString());
		}
	}

	/**
	 * Little-endian, the same as writeShortLE.
	 */
	public void writeShortLEAlt(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bd(").append(')').toString());
		}
	}

	/**
	 * High byte first, then the low byte plus 128; readShortMixed and readShortMixed3 read it
	 * back.
	 */
	public void writeShortMixed(int value, byte unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value + 128);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bf(").append(')').toString());
		}
	}

	/**
	 * Same layout as writeShortAdd128, with wrapping.
	 */
	public void writeShortAdd(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 + value);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bg(").append(')').toString());
		}
	}

	/**
	 * Little-endian unsigned: 0x02 0x01 gives 258.
	 */
	public int readUnsignedShortLE2(byte unused) {
		try {
			this.offset += 1258234418;
			return (this.data[this.offset * -129418455 - 2] & 255) + ((this.data[this.offset * -129418455 - 1] & 255) << 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bc(").append(')').toString());
		}
	}

	/**
	 * Same as readMediumSigned without the wrapping.
	 */
	public int readMediumSignedAlt() {
		this.offset += 1887351627;
		int value = ((this.data[this.offset * -129418455 - 3] & 255) << 16) + ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	/**
	 * Unsigned form of readShortAdd128: low byte minus 128 first, then the high byte, range 0 to
	 * 65535.
	 */
	public int readShortAdd(int unused) {
		try {
			this.offset += 1258234418;
			return ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] - 128 & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bi(").append(')').toString());
		}
	}

	/**
	 * Little-endian signed, the same decoding as readShortSigned.
	 */
	public int readShortSignedAlt(int unused) {
		try {
			this.offset += 1258234418;
			int value = ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bk(").append(')').toString());
		}
	}

	/**
	 * High byte first, then the low byte stored with 128 added, sign-extended: 0xFF 0x7E gives
	 * 0xFF00 + ((126 - 128) & 255) = 65534, then -2.
	 */
	public int readShortMixed(int unused) {
		try {
			this.offset += 1258234418;
			int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cm(").append(')').toString());
		}
	}

	/**
	 * Low byte minus 128 first, then the high byte, sign-extended; the same decoding as
	 * readShortAdd128.
	 */
	public int readShortMixed2(byte unused) {
		try {
			this.offset += 1258234418;
			int value = ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] - 128 & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cj(").append(')').toString());
		}
	}

	/**
	 * Three bytes little-endian.
	 */
	public void writeMediumLEAlt(int value, byte unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ch(").append(')').toString());
		}
	}

	/**
	 * Bytes writeCString produces when its encoder writes one byte per char: the text plus the
	 * zero marker and the terminator.
	 */
	public static int stringLengthPlus2Static(String string) {
		return string.length() + 2;
	}

	/**
	 * Sums readSmartOrShort chunks while a chunk equals 32767, the largest two-byte value, which
	 * marks that more follows: 40000 arrives as 32767 and then 7233. A final chunk below 32767
	 * ends the loop and is added.
	 */
	public int readBigSmart() {
		int total = 0;
		int chunk;
		for(chunk = this.readSmartOrShort(980770609); chunk == 32767; chunk = this.readSmartOrShort(-1652490053)) {
			total += 32767;
		}

		return total + chunk;
	}

	/**
	 * Little-endian, the same as writeIntLE.
	 */
	public void writeIntLEAlt(int value, byte unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ck(").append(')').toString());
		}
	}

	/**
	 * Same decoding as readSmartSigned: -64 to 63 in one byte, -16384 to 16383 in two.
	 */
	public int readSmartOrInt() {
		return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)29) - 64 : this.readUnsignedShort((byte)13) - '쀀';
	}

	/**
	 * Byte order bits 16 to 23, 24 to 31, 0 to 7, 8 to 15; readIntMixed4 reads it back.
	 */
	public void writeIntMixed(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ci(").append(')').toString());
		}
	}

	/**
	 * Little-endian, the same result as readIntMixed.
	 */
	public int readIntMixed2(byte unused) {
		try {
			this.offset -= 1778498460;
			return ((this.data[this.offset * -129418455 - 3] & 255) << 8) + ((this.data[this.offset * -129418455 - 2] & 255) << 16) + ((this.data[this.offset * -129418455 - 1] & 255) << 24) + (this.data[this.offset * -129418455 - 4] & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ce(").append(')').toString());
		}
	}

	/**
	 * Byte order bits 8 to 15, 0 to 7, 24 to 31, 16 to 23, the layout writeIntMixed2 writes: 0x02
	 * 0x01 0x04 0x03 gives 0x04030201.
	 */
	public int readIntMixed3(int unused) {
		try {
			this.offset -= 1778498460;
			return (this.data[this.offset * -129418455 - 3] & 255) + ((this.data[this.offset * -129418455 - 4] & 255) << 8) + ((this.data[this.offset * -129418455 - 2] & 255) << 24) + ((this.data[this.offset * -129418455 - 1] & 255) << 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cf(").append(')').toString());
		}
	}

	/**
	 * Byte order bits 16 to 23, 24 to 31, 0 to 7, 8 to 15, matching writeIntMixed: 0x03 0x04 0x01
	 * 0x02 gives 0x04030201.
	 */
	public int readIntMixed4(int unused) {
		try {
			this.offset -= 1778498460;
			return (this.data[this.offset * -129418455 - 2] & 255) + ((this.data[this.offset * -129418455 - 1] & 255) << 8) + ((this.data[this.offset * -129418455 - 4] & 255) << 16) + ((this.data[this.offset * -129418455 - 3] & 255) << 24);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cb(").append(')').toString());
		}
	}

	/**
	 * Fills buffer backwards, from index offset + count - 1 down to offset, subtracting 128 from
	 * each byte, so the first byte read lands in the last slot.
	 */
	public void readBytesSub(byte[] buffer, int offset, int count, byte unused) {
		try {
			for(int index = -1 + offset + count; index >= offset; --index) {
				buffer[index] = (byte)(this.data[((this.offset += 629117209) * -129418455) - 1] - 128);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cd(").append(')').toString());
		}
	}

	/**
	 * Table-driven CRC-32 over [start, end): the register starts at all ones, each byte selects a
	 * table entry by XOR with the register's low byte, and the register is inverted at the end. An
	 * empty range returns ~(-1) = 0.
	 */
	static int crc32Static(byte[] bytes, int start, int end) {
		int crc = -1;

		for(int index = start; index < end; ++index) {
			// The & 255 drops the sign extension of the byte, so a negative byte still picks an
			// index from 0 to 255.
			crc = crc >>> 8 ^ crc32Table[(crc ^ bytes[index]) & 255];
		}

		crc = ~crc;
		return crc;
	}

	/**
	 * Checksum from ParamUtil.crc32 over the first length bytes, the same call checkDigest makes
	 * with the cursor as length.
	 */
	public static int hashStatic(byte[] data, int length) {
		int hash = ParamUtil.crc32(data, 0, length, (byte)-1);
		return hash;
	}

	/**
	 * Same as hashStatic.
	 */
	public static int hashStaticAlt(byte[] data, int length) {
		int hash = ParamUtil.crc32(data, 0, length, (byte)-1);
		return hash;
	}

	/**
	 * Same as release.
	 */
	public void releaseAlt() {
		if (null != this.data) {
			BufferPool.returnBuffer(this.data, -230964587);
		}

		this.data = null;
	}

	/**
	 * Signed reverse of writeByteSub: (byte)(128 - b).
	 */
	public byte readByteNeg3() {
		return (byte)(128 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	/**
	 * Same as readLongN without the wrapping; widths 1 to 8 only.
	 */
	public long readLongN2(int width) {
		width = width - 1;
		if (width >= 0 && width <= 7) {
			long value = 0L;

			for(int shift = 8 * width; shift >= 0; shift -= 8) {
				value |= ((long)this.data[((this.offset += 629117209) * -129418455) - 1] & 255L) << shift;
			}

			return value;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as rsaEncrypt without the wrapping: the result replaces the buffer from index 0,
	 * prefixed by its two-byte length.
	 */
	public void rsaEncryptAlt(BigInteger exponent, BigInteger modulus) {
		int length = this.offset * -129418455;
		this.offset = 0;
		byte[] plain = new byte[length];
		this.readBytes(plain, 0, length, 617730796);
		BigInteger result = (new BigInteger(plain)).modPow(exponent, modulus);
		byte[] encrypted = result.toByteArray();
		this.offset = 0;
		this.writeShortBE(encrypted.length, -1184079336);
		this.writeBytes(encrypted, 0, encrypted.length, (short)7731);
	}

	/**
	 * Byte order bits 8 to 15, 0 to 7, 24 to 31, 16 to 23; readIntMixed3 and readIntMixed9 read it
	 * back.
	 */
	public void writeIntMixed2(int value, int unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.co(").append(')').toString());
		}
	}

	/**
	 * Keeps only the low eight bits: 300 is stored as 44.
	 */
	public void writeByte(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * writeByte as most callers name it, with the trailing unused check value.
	 */
	public void writeByte(int value, byte check) {
		this.writeByte(value);
	}

	/**
	 * Same decoding as readSmartOrShort: 0 to 32767.
	 */
	public int readSmartSub() {
		return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)-3) : this.readUnsignedShort((byte)124) - '耀';
	}

	/**
	 * High byte first, the same bytes as writeShortBE.
	 */
	public void writeShortLEPair2(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Same as release, with exception wrapping.
	 */
	public void releaseChecked(byte unused) {
		try {
			if (null != this.data) {
				BufferPool.returnBuffer(this.data, -1082289417);
			}

			this.data = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.i(").append(')').toString());
		}
	}

	/**
	 * Little-endian, the same as writeShortLE.
	 */
	public void writeShortLEPair3(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	/**
	 * Three bytes big-endian, the same as writeMediumBE.
	 */
	public void writeMediumBEAlt(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Three bytes big-endian.
	 */
	public void writeMediumBE2(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Three bytes big-endian.
	 */
	public void writeMediumBE3(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Big-endian signed: 0xFF 0xFE gives 65534 - 65536 = -2.
	 */
	public int readShortSignedB() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Same as writeLongN without the wrapping; width 0 or above 8 throws before writing.
	 */
	public void writeLongNAlt(long value, int width) {
		width = width - 1;
		if (width >= 0 && width <= 7) {
			for(int shift = 8 * width; shift >= 0; shift -= 8) {
				this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> shift));
			}

		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Big-endian, the same as writeIntBE.
	 */
	public void writeIntBE3(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Two little-endian ints, low word first, so the eight bytes form a little-endian long. Each
	 * half is masked to 32 unsigned bits so a negative low word's sign extension does not leak
	 * into the high word.
	 */
	public long readLongFromInts() {
		return ((long)this.readIntMixed(-784915921) & 4294967295L) + (((long)this.readIntMixed(-1832642119) & 4294967295L) << 32);
	}

	/**
	 * Five-byte big-endian layout, as in writeLong40.
	 */
	public void writeLong40B(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Five-byte big-endian layout, as in writeLong40.
	 */
	public void writeLong40C(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Whole-buffer XTEA deciphering, the reverse of decodeXteaAll: sum starts at 32 times delta
	 * and counts down. The cursor ends at the end of the last whole block rather than where it
	 * started.
	 */
	public void decodeXteaAllAlt(int[] numbers) {
		int validData = this.offset * -129418455;
		int blocks = validData / 8;
		this.offset = 0;

		for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
			int first = this.readIntBE((byte)-28);
			int second = this.readIntBE((byte)50);
			int sum = -957401312;
			int delta = -1640531527;
			int round = 32;

			while(round-- > 0) {
				second -= (first << 4 ^ first >>> 5) + first ^ sum + numbers[sum >>> 11 & 3];
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second ^ sum + numbers[sum & 3];
			}

			this.offset -= 737970376;
			this.writeIntBE(first, (byte)-46);
			this.writeIntBE(second, (byte)-96);
		}

	}

	/**
	 * Same decoding as readSmartSigned, with wrapping.
	 */
	public int readSmartOrByte(int unused) {
		try {
			return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)13) - 64 : this.readUnsignedShort((byte)72) - '쀀';
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.aj(").append(')').toString());
		}
	}

	/**
	 * Six-byte big-endian layout, as in writeLong48.
	 */
	public void writeLong48Alt(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 40));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Full 64-bit big-endian, as in writeLong64.
	 */
	public void writeLong64Alt(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 56));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 48));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 40));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Same as readString without the wrapping: returns "" for an immediate zero and leaves the
	 * cursor past the terminator.
	 */
	public String readCString() {
		int start = this.offset * -129418455;

		while(this.data[((this.offset += 629117209) * -129418455) - 1] != 0) {
		}

		int length = this.offset * -129418455 - start - 1;
		return length == 0 ? "" : ScriptOps8.decodeLatin1(this.data, start, length, 949236414);
	}

	/**
	 * Full 64-bit big-endian, as in writeLong64.
	 */
	public void writeLong64B(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 56));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 48));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 40));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * Big-endian long from two big-endian ints, high first; each is masked to 32 unsigned bits
	 * before combining. Reverses writeLong64.
	 */
	public long readLongHL() {
		long high = (long)this.readIntBE((byte)-5) & 4294967295L;
		long low = (long)this.readIntBE((byte)-54) & 4294967295L;
		return low + (high << 32);
	}

	/**
	 * Reverses writeByteAdd128: (b - 128) & 255.
	 */
	public int readUnsignedByteSub3() {
		return this.data[((this.offset += 629117209) * -129418455) - 1] - 128 & 255;
	}

	/**
	 * Bytes writeStringNul produces when its encoder writes one byte per char: the text plus one
	 * terminator.
	 */
	public static int stringLengthPlus1Static(String string) {
		return string.length() + 1;
	}

	public static int stringLengthPlus1StaticAlt(String string) {
		return string.length() + 1;
	}

	public static int stringLengthPlus1StaticB(String string) {
		return string.length() + 1;
	}

	/**
	 * Text through encodeCp1252 and then a single zero terminator, without the leading marker
	 * writeCString adds; readString reads it back.
	 */
	public void writeStringNul(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.offset += ScriptOps9.encodeCp1252(text, 0, text.length(), this.data, this.offset * -129418455, -1464637954) * 629117209;
			this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
		}
	}

	public void writeStringNulAlt(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.offset += ScriptOps9.encodeCp1252(text, 0, text.length(), this.data, this.offset * -129418455, -1155617076) * 629117209;
			this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
		}
	}

	public void writeStringNulB(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.offset += ScriptOps9.encodeCp1252(text, 0, text.length(), this.data, this.offset * -129418455, 1520915309) * 629117209;
			this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
		}
	}

	/**
	 * Reverses writeByteAdd128: (b - 128) & 255.
	 */
	public int readUnsignedByteSub4() {
		return this.data[((this.offset += 629117209) * -129418455) - 1] - 128 & 255;
	}

	/**
	 * Unsigned byte, 0 to 255; used by the smart readers and buildKeyStatic.
	 */
	public int readUnsignedByte(byte unused) {
		try {
			return this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ae(").append(')').toString());
		}
	}

	/**
	 * Same as stringLengthPlus2Static.
	 */
	public static int stringLengthPlus2Static2(String string) {
		return string.length() + 2;
	}

	public static int stringLengthPlus2Static3(String string) {
		return string.length() + 2;
	}

	public static int stringLengthPlus2Static4(String string) {
		return string.length() + 2;
	}

	/**
	 * Same layout as writeCharSequence: zero marker, varint byte count, UTF-8 bytes.
	 */
	public void writeCharSequenceAlt(CharSequence string) {
		int length = UrlLoader.utf8Length(string, (byte)116);
		this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
		this.writeVarInt(length, -727009603);
		this.offset += Container2.encodeUtf8(this.data, -129418455 * this.offset, string, -1668879928) * 629117209;
	}

	/**
	 * Big-endian unsigned, 0 to 65535; the smart readers use it for their two-byte forms.
	 */
	public int readUnsignedShort(byte unused) {
		try {
			this.offset += 1258234418;
			return (this.data[this.offset * -129418455 - 1] & 255) + ((this.data[this.offset * -129418455 - 2] & 255) << 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.as(").append(')').toString());
		}
	}

	/**
	 * Same as writeBytes without the wrapping.
	 */
	public void writeBytesAlt(byte[] source, int start, int count) {
		for(int index = start; index < count + start; ++index) {
			this.data[((this.offset += 629117209) * -129418455) - 1] = source[index];
		}

	}

	public void writeBytesAlt2(byte[] source, int start, int count) {
		for(int index = start; index < count + start; ++index) {
			this.data[((this.offset += 629117209) * -129418455) - 1] = source[index];
		}

	}

	/**
	 * Copies the other buffer's bytes from 0 up to its cursor, as writeBuffer does.
	 */
	public void writeBufferAlt(ByteBuffer2 buffer) {
		this.writeBytes(buffer.data, 0, -129418455 * buffer.offset, (short)22644);
	}

	/**
	 * Big-endian signed, -32768 to 32767; buildKeyStatic reads its two coordinates with it.
	 */
	public int readShortSignedC(int unused) {
		try {
			this.offset += 1258234418;
			int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.an(").append(')').toString());
		}
	}

	/**
	 * Back-fills a two-byte big-endian length into the placeholder just before the last amount
	 * bytes: cursor at 20 and amount 6 write indexes 12 and 13. The cursor does not move, and
	 * amounts above 65535 lose their high bits.
	 */
	public void writeShortAt(int amount) {
		this.data[this.offset * -129418455 - amount - 2] = (byte)(amount >> 8);
		this.data[this.offset * -129418455 - amount - 1] = (byte)amount;
	}

	public void writeShortAtAlt(int amount) {
		this.data[this.offset * -129418455 - amount - 2] = (byte)(amount >> 8);
		this.data[this.offset * -129418455 - amount - 1] = (byte)amount;
	}

	/**
	 * Little-endian unsigned: the first byte is the low half.
	 */
	public int readUnsignedShortC() {
		this.offset += 1258234418;
		return (this.data[this.offset * -129418455 - 2] & 255) + ((this.data[this.offset * -129418455 - 1] & 255) << 8);
	}

	/**
	 * A first byte with its high bit set (negative as a signed byte) selects a four-byte
	 * big-endian int with bit 31 cleared; otherwise an unsigned short, which is then at most
	 * 32767. 0x80 0x00 0x01 0x00 gives 256.
	 */
	public int readSmartInt() {
		return this.data[-129418455 * this.offset] < 0 ? this.readIntBE((byte)31) & 2147483647 : this.readUnsignedShort((byte)17);
	}

	public int readUnsignedByteSub5() {
		return this.data[((this.offset += 629117209) * -129418455) - 1] - 128 & 255;
	}

	/**
	 * Same encoding and limits as writeSmart.
	 */
	public void writeSmartAlt(int value) {
		if (value >= 0 && value < 128) {
			this.writeByteD(value, (byte)-53);
		} else if (value >= 0 && value < '耀') {
			this.writeShortBE(32768 + value, 43361410);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same seven-bits-per-byte encoding as writeVarInt.
	 */
	void writeVarIntAlt(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if ((value & -268435456) != 0) {
						this.writeByteD(value >>> 28 | 128, (byte)-27);
					}

					this.writeByteD(value >>> 21 | 128, (byte)24);
				}

				this.writeByteD(value >>> 14 | 128, (byte)-52);
			}

			this.writeByteD(value >>> 7 | 128, (byte)-70);
		}

		this.writeByteD(value & 127, (byte)-57);
	}

	/**
	 * Same seven-bits-per-byte encoding as writeVarInt.
	 */
	void writeVarIntAlt2(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if ((value & -268435456) != 0) {
						this.writeByteD(value >>> 28 | 128, (byte)34);
					}

					this.writeByteD(value >>> 21 | 128, (byte)-54);
				}

				this.writeByteD(value >>> 14 | 128, (byte)32);
			}

			this.writeByteD(value >>> 7 | 128, (byte)-34);
		}

		this.writeByteD(value & 127, (byte)42);
	}

	/**
	 * Unsigned byte, 0 to 255.
	 */
	public int readUnsignedByteD() {
		return this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	public int readUnsignedByteE() {
		return this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	public byte readByteD() {
		return this.data[((this.offset += 629117209) * -129418455) - 1];
	}

	public byte readByteE() {
		return this.data[((this.offset += 629117209) * -129418455) - 1];
	}

	/**
	 * Reverses writeByteNeg as an unsigned value.
	 */
	public int readUnsignedByteNeg3() {
		return 0 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	/**
	 * Same as writeLongN without the wrapping.
	 */
	public void writeLongNB(long value, int width) {
		width = width - 1;
		if (width >= 0 && width <= 7) {
			for(int shift = 8 * width; shift >= 0; shift -= 8) {
				this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> shift));
			}

		} else {
			throw new IllegalArgumentException();
		}
	}

	public byte readByteF() {
		return this.data[((this.offset += 629117209) * -129418455) - 1];
	}

	/**
	 * Big-endian unsigned.
	 */
	public int readUnsignedShortD() {
		this.offset += 1258234418;
		return (this.data[this.offset * -129418455 - 1] & 255) + ((this.data[this.offset * -129418455 - 2] & 255) << 8);
	}

	/**
	 * Low byte minus 128 first, then the high byte, sign-extended.
	 */
	public int readShortSub() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Big-endian signed.
	 */
	public int readShortSignedD() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Takes its array from BufferPool.borrowSized and starts at position 0.
	 */
	public ByteBuffer2(int capacity) {
		try {
			this.data = BufferPool.borrowSized(capacity, -402326491);
			this.offset = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.<init>(").append(')').toString());
		}
	}

	/**
	 * Three bytes big-endian, sign-extended from 24 bits as in readMediumSigned.
	 */
	public int readMediumSignedB() {
		this.offset += 1887351627;
		int value = ((this.data[this.offset * -129418455 - 3] & 255) << 16) + ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	/**
	 * Same decoding as readSmartInt.
	 */
	public int readSmartOrInt2() {
		return this.data[-129418455 * this.offset] < 0 ? this.readIntBE((byte)-2) & 2147483647 : this.readUnsignedShort((byte)124);
	}

	/**
	 * Most significant byte first: the same bytes and result as readIntBE.
	 */
	public int readIntLE2() {
		this.offset -= 1778498460;
		return (this.data[this.offset * -129418455 - 1] & 255) + ((this.data[this.offset * -129418455 - 4] & 255) << 24) + ((this.data[this.offset * -129418455 - 3] & 255) << 16) + ((this.data[this.offset * -129418455 - 2] & 255) << 8);
	}

	/**
	 * High byte first, then the low byte minus 128, sign-extended; reverses writeShortMixed.
	 */
	public int readShortSub2() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Same as readBytes without the wrapping.
	 */
	public void readBytesB(byte[] buffer, int offset, int count) {
		for(int index = offset; index < offset + count; ++index) {
			buffer[index] = this.data[((this.offset += 629117209) * -129418455) - 1];
		}

	}

	/**
	 * Big-endian unsigned: the same result as readMediumBE.
	 */
	public int readMediumLE() {
		this.offset += 1887351627;
		return ((this.data[this.offset * -129418455 - 2] & 255) << 8) + ((this.data[this.offset * -129418455 - 3] & 255) << 16) + (this.data[this.offset * -129418455 - 1] & 255);
	}

	/**
	 * Same as readLongHL.
	 */
	public long readLongHL2() {
		long high = (long)this.readIntBE((byte)-90) & 4294967295L;
		long low = (long)this.readIntBE((byte)38) & 4294967295L;
		return low + (high << 32);
	}

	public long readLongHL3() {
		long high = (long)this.readIntBE((byte)87) & 4294967295L;
		long low = (long)this.readIntBE((byte)-8) & 4294967295L;
		return low + (high << 32);
	}

	/**
	 * Little-endian long, as in readLongFromInts.
	 */
	public long readLongFromInts2() {
		return ((long)this.readIntMixed(1565793333) & 4294967295L) + (((long)this.readIntMixed(1563110136) & 4294967295L) << 32);
	}

	public long readLongFromInts3() {
		return ((long)this.readIntMixed(1686442695) & 4294967295L) + (((long)this.readIntMixed(-2084866571) & 4294967295L) << 32);
	}

	public long readLongFromInts4() {
		return ((long)this.readIntMixed(1387905497) & 4294967295L) + (((long)this.readIntMixed(1146019282) & 4294967295L) << 32);
	}

	/**
	 * Little-endian unsigned.
	 */
	public int readUnsignedShortF() {
		this.offset += 1258234418;
		return (this.data[this.offset * -129418455 - 2] & 255) + ((this.data[this.offset * -129418455 - 1] & 255) << 8);
	}

	/**
	 * Little-endian, the same as readIntMixed.
	 */
	public int readIntMixed5() {
		this.offset -= 1778498460;
		return ((this.data[this.offset * -129418455 - 3] & 255) << 8) + ((this.data[this.offset * -129418455 - 1] & 255) << 24) + ((this.data[this.offset * -129418455 - 2] & 255) << 16) + (this.data[this.offset * -129418455 - 4] & 255);
	}

	/**
	 * Same as readLongN without the wrapping.
	 */
	public long readLongN3(int width) {
		width = width - 1;
		if (width >= 0 && width <= 7) {
			long value = 0L;

			for(int shift = 8 * width; shift >= 0; shift -= 8) {
				value |= ((long)this.data[((this.offset += 629117209) * -129418455) - 1] & 255L) << shift;
			}

			return value;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Three bytes little-endian.
	 */
	public void writeMediumLEB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
	}

	/**
	 * Same as readFloat without the wrapping.
	 */
	public float readFloatB() {
		return Float.intBitsToFloat(this.readIntBE((byte)-68));
	}

	/**
	 * Same as readNullableString: a lone zero byte is consumed and returns null.
	 */
	public String readNullableStringB() {
		if (this.data[this.offset * -129418455] == 0) {
			this.offset += 629117209;
			return null;
		} else {
			return this.readString(1560878347);
		}
	}

	/**
	 * Same back-fill as writeShortAt, with wrapping.
	 */
	public void writeShortAtB(int amount, byte unused) {
		try {
			this.data[this.offset * -129418455 - amount - 2] = (byte)(amount >> 8);
			this.data[this.offset * -129418455 - amount - 1] = (byte)amount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ag(").append(')').toString());
		}
	}

	/**
	 * Stores 128 - value, as writeByteSub does.
	 */
	public void writeByteSubB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 - value);
	}

	/**
	 * Reads writeCString's layout: the zero marker must be present, then zero-terminated text
	 * follows. A nonzero first byte throws IllegalStateException after being consumed.
	 */
	public String readCStringChecked() {
		if (0 != this.data[((this.offset += 629117209) * -129418455) - 1]) {
			throw new IllegalStateException("");
		} else {
			int start = this.offset * -129418455;

			while(this.data[((this.offset += 629117209) * -129418455) - 1] != 0) {
			}

			int length = this.offset * -129418455 - start - 1;
			return length == 0 ? "" : ScriptOps8.decodeLatin1(this.data, start, length, 1275057142);
		}
	}

	/**
	 * Same checks and result as readPrefixedStringChecked without the wrapping.
	 */
	public String readPrefixedString() {
		if (0 != this.data[((this.offset += 629117209) * -129418455) - 1]) {
			throw new IllegalStateException("");
		} else {
			int length = this.readVarInt(443560322);
			if (this.offset * -129418455 + length > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String text = LongStringSlot.decodeUtf8(this.data, -129418455 * this.offset, length, 2143484437);
				this.offset += length * 629117209;
				return text;
			}
		}
	}

	/**
	 * Same as readPrefixedString.
	 */
	public String readPrefixedStringB() {
		if (0 != this.data[((this.offset += 629117209) * -129418455) - 1]) {
			throw new IllegalStateException("");
		} else {
			int length = this.readVarInt(1490774621);
			if (this.offset * -129418455 + length > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String text = LongStringSlot.decodeUtf8(this.data, -129418455 * this.offset, length, 2121229776);
				this.offset += length * 629117209;
				return text;
			}
		}
	}

	/**
	 * Same as readPrefixedString.
	 */
	public String readPrefixedStringC() {
		if (0 != this.data[((this.offset += 629117209) * -129418455) - 1]) {
			throw new IllegalStateException("");
		} else {
			int length = this.readVarInt(256110362);
			if (this.offset * -129418455 + length > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String text = LongStringSlot.decodeUtf8(this.data, -129418455 * this.offset, length, 1318304394);
				this.offset += length * 629117209;
				return text;
			}
		}
	}

	/**
	 * Byte order bits 8 to 15, 16 to 23, 0 to 7, matching writeMediumLE and writeMediumBEC: 0x02
	 * 0x03 0x01 gives 0x030201.
	 */
	public int readMediumLEC(byte unused) {
		try {
			this.offset += 1887351627;
			return ((this.data[this.offset * -129418455 - 2] & 255) << 16) + ((this.data[this.offset * -129418455 - 3] & 255) << 8) + (this.data[this.offset * -129418455 - 1] & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cl(").append(')').toString());
		}
	}

	/**
	 * Whole-buffer XTEA deciphering from a sum of 32 times delta; the cursor ends at the end of
	 * the last whole block.
	 */
	public void decodeXteaAllB(int[] keys, int unused) {
		try {
			int length = this.offset * -129418455;
			int blocks = length / 8;
			this.offset = 0;

			for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
				int first = this.readIntBE((byte)47);
				int second = this.readIntBE((byte)-70);
				int sum = -957401312;
				int delta = -1640531527;

				for(int round = 32; round-- > 0; first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 3] + sum) {
					second -= (first << 4 ^ first >>> 5) + first ^ keys[sum >>> 11 & 3] + sum;
					sum -= delta;
				}

				this.offset -= 737970376;
				this.writeIntBE(first, (byte)-85);
				this.writeIntBE(second, (byte)-74);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bt(").append(')').toString());
		}
	}

	/**
	 * Same as readBytes without the wrapping.
	 */
	public void readBytesC(byte[] buffer, int start, int count) {
		for(int index = start; index < start + count; ++index) {
			buffer[index] = this.data[((this.offset += 629117209) * -129418455) - 1];
		}

	}

	/**
	 * One-byte length back-fill, as in writeByteAtOffset; the cursor does not move.
	 */
	public void writeByteAtC(int value) {
		this.data[this.offset * -129418455 - value - 1] = (byte)value;
	}

	/**
	 * Same as release.
	 */
	public void releaseB() {
		if (null != this.data) {
			BufferPool.returnBuffer(this.data, -1465307635);
		}

		this.data = null;
	}

	/**
	 * Same as readBytes without the wrapping.
	 */
	public void readBytesD(byte[] buffer, int start, int count) {
		for(int index = start; index < start + count; ++index) {
			buffer[index] = this.data[((this.offset += 629117209) * -129418455) - 1];
		}

	}

	/**
	 * Copies the other buffer's written bytes, as writeBuffer does.
	 */
	public void writeBufferB(ByteBuffer2 buffer) {
		this.writeBytes(buffer.data, 0, -129418455 * buffer.offset, (short)15587);
	}

	/**
	 * Same chunk summing as readBigSmart, with wrapping.
	 */
	public int readBigSmartChecked(byte unused) {
		try {
			int total = 0;

			int chunk;
			for(chunk = this.readSmartOrShort(1022736945); chunk == 32767; chunk = this.readSmartOrShort(912578855)) {
				total += 32767;
			}

			return total + chunk;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.aq(").append(')').toString());
		}
	}

	/**
	 * Same decoding as readSmartMinus: -1 to 32766.
	 */
	public int readSmartSubB() {
		return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)-23) - 1 : this.readUnsignedShort((byte)48) - '老';
	}

	/**
	 * Same decoding as readSmartMinus.
	 */
	public int readSmartSubC() {
		return (this.data[-129418455 * this.offset] & 255) < 128 ? this.readUnsignedByte((byte)-21) - 1 : this.readUnsignedShort((byte)47) - '老';
	}

	/**
	 * Same two-byte back-fill as writeShortAt.
	 */
	public void writeShortAtC(int amount) {
		this.data[this.offset * -129418455 - amount - 2] = (byte)(amount >> 8);
		this.data[this.offset * -129418455 - amount - 1] = (byte)amount;
	}

	/**
	 * Same decoding as readSmartInt.
	 */
	public int readSmartIntB() {
		return this.data[-129418455 * this.offset] < 0 ? this.readIntBE((byte)-65) & 2147483647 : this.readUnsignedShort((byte)26);
	}

	/**
	 * Reverses writeByteNeg as an unsigned value.
	 */
	public int readUnsignedByteNeg4() {
		return 0 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	/**
	 * Little-endian long, as in readLongFromInts, with wrapping.
	 */
	public long readLongFromInts5(byte unused) {
		try {
			return ((long)this.readIntMixed(-36920651) & 4294967295L) + (((long)this.readIntMixed(2024592387) & 4294967295L) << 32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.am(").append(')').toString());
		}
	}

	/**
	 * Same decoding as readSmartInt.
	 */
	public int readSmartIntC() {
		return this.data[-129418455 * this.offset] < 0 ? this.readIntBE((byte)-8) & 2147483647 : this.readUnsignedShort((byte)46);
	}

	/**
	 * High byte first, then the low byte plus 128, the same bytes as writeShortMixed.
	 */
	public void writeShortAddB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value + 128);
	}

	/**
	 * Whole-buffer XTEA enciphering, as in decodeXteaAll; the cursor ends at the end of the last
	 * whole block.
	 */
	public void decodeXteaAllC(int[] keys) {
		int length = this.offset * -129418455;
		int blocks = length / 8;
		this.offset = 0;

		for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
			int first = this.readIntBE((byte)-18);
			int second = this.readIntBE((byte)64);
			int sum = 0;
			int delta = -1640531527;

			for(int round = 32; round-- > 0; second += first + (first << 4 ^ first >>> 5) ^ sum + keys[sum >>> 11 & 3]) {
				first += second + (second << 4 ^ second >>> 5) ^ sum + keys[sum & 3];
				sum += delta;
			}

			this.offset -= 737970376;
			this.writeIntBE(first, (byte)-14);
			this.writeIntBE(second, (byte)-17);
		}

	}

	/**
	 * Whole-buffer XTEA enciphering, identical to decodeXteaAllC.
	 */
	public void decodeXteaAllD(int[] keys) {
		int length = this.offset * -129418455;
		int blocks = length / 8;
		this.offset = 0;

		for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
			int first = this.readIntBE((byte)-71);
			int second = this.readIntBE((byte)-23);
			int sum = 0;
			int delta = -1640531527;

			for(int round = 32; round-- > 0; second += first + (first << 4 ^ first >>> 5) ^ sum + keys[sum >>> 11 & 3]) {
				first += second + (second << 4 ^ second >>> 5) ^ sum + keys[sum & 3];
				sum += delta;
			}

			this.offset -= 737970376;
			this.writeIntBE(first, (byte)-14);
			this.writeIntBE(second, (byte)-98);
		}

	}

	/**
	 * Whole-buffer XTEA deciphering, identical to decodeXteaAllB without the wrapping.
	 */
	public void decodeXteaAllE(int[] keys) {
		int length = this.offset * -129418455;
		int blocks = length / 8;
		this.offset = 0;

		for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
			int first = this.readIntBE((byte)53);
			int second = this.readIntBE((byte)-85);
			int sum = -957401312;
			int delta = -1640531527;

			for(int round = 32; round-- > 0; first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 3] + sum) {
				second -= (first << 4 ^ first >>> 5) + first ^ keys[sum >>> 11 & 3] + sum;
				sum -= delta;
			}

			this.offset -= 737970376;
			this.writeIntBE(first, (byte)-75);
			this.writeIntBE(second, (byte)-84);
		}

	}

	/**
	 * Text and one zero terminator with no leading marker, the same as writeStringNul.
	 */
	public void writeCStringB(String string) {
		if (string.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		} else {
			this.offset += ScriptOps9.encodeCp1252(string, 0, string.length(), this.data, this.offset * -129418455, -978550308) * 629117209;
			this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
		}
	}

	/**
	 * Enciphers the whole blocks between start and end with sum climbing from zero, then restores
	 * the cursor.
	 */
	public void decodeXteaRangeB(int[] keys, int start, int end) {
		int position = this.offset * -129418455;
		this.offset = start * 629117209;
		int blocks = (end - start) / 8;

		for(int blockIndex = 0; blockIndex < blocks; ++blockIndex) {
			int first = this.readIntBE((byte)-6);
			int second = this.readIntBE((byte)65);
			int sum = 0;
			int delta = -1640531527;

			for(int round = 32; round-- > 0; second += first + (first << 4 ^ first >>> 5) ^ keys[sum >>> 11 & 3] + sum) {
				first += second + (second << 4 ^ second >>> 5) ^ keys[sum & 3] + sum;
				sum += delta;
			}

			this.offset -= 737970376;
			this.writeIntBE(first, (byte)-81);
			this.writeIntBE(second, (byte)-16);
		}

		this.offset = 629117209 * position;
	}

	/**
	 * Same widths as readSmartInt, but the two-byte value 32767 (char constant 0x7FFF) stands for
	 * -1, so 0x7F 0xFF reads as -1; the four-byte form has bit 31 cleared and is never negative.
	 */
	public int readSmartOrMinusOne(byte unused) {
		try {
			if (this.data[-129418455 * this.offset] < 0) {
				return this.readIntBE((byte)51) & 2147483647;
			} else {
				int value = this.readUnsignedShort((byte)120);
				return value == '翿' ? -1 : value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bj(").append(')').toString());
		}
	}

	/**
	 * Signed reverse of writeByteNeg.
	 */
	public byte readByteNeg2() {
		return (byte)(0 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	/**
	 * Same as rsaEncryptAlt.
	 */
	public void rsaEncryptB(BigInteger exponent, BigInteger modulus) {
		int length = this.offset * -129418455;
		this.offset = 0;
		byte[] plain = new byte[length];
		this.readBytes(plain, 0, length, 1709267272);
		BigInteger result = (new BigInteger(plain)).modPow(exponent, modulus);
		byte[] encrypted = result.toByteArray();
		this.offset = 0;
		this.writeShortBE(encrypted.length, -1954493312);
		this.writeBytes(encrypted, 0, encrypted.length, (short)14357);
	}

	/**
	 * Same as checkDigest without the wrapping; the cursor ends where it started.
	 */
	public boolean checkDigestB() {
		this.offset -= -1778498460;
		return ParamUtil.crc32(this.data, 0, this.offset * -129418455, (byte)-1) == this.readIntBE((byte)10);
	}

	/**
	 * Low eight bits of value.
	 */
	public void writeByteB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Stores the negation, as writeByteNeg does.
	 */
	public void writeByteNegB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(0 - value);
	}

	/**
	 * Same as readCStringChecked, with wrapping.
	 */
	public String readCStringChecked2(short unused) {
		try {
			if (0 != this.data[((this.offset += 629117209) * -129418455) - 1]) {
				throw new IllegalStateException("");
			} else {
				int start = this.offset * -129418455;

				while(this.data[((this.offset += 629117209) * -129418455) - 1] != 0) {
				}

				int length = this.offset * -129418455 - start - 1;
				return length == 0 ? "" : ScriptOps8.decodeLatin1(this.data, start, length, -1901899851);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ao(").append(')').toString());
		}
	}

	/**
	 * Three bytes big-endian.
	 */
	public void writeMediumC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Stores 128 - value.
	 */
	public void writeByteSubC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 - value);
	}

	/**
	 * Same decoding as readSmartOrShort.
	 */
	public int readSmartSubD() {
		return (this.data[this.offset * -129418455] & 255) < 128 ? this.readUnsignedByte((byte)-17) : this.readUnsignedShort((byte)74) - '耀';
	}

	/**
	 * Low eight bits of value.
	 */
	public void writeByteC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Same as readLongN without the wrapping.
	 */
	public long readLongN4(int width) {
		width = width - 1;
		if (width >= 0 && width <= 7) {
			long value = 0L;

			for(int shift = 8 * width; shift >= 0; shift -= 8) {
				value |= ((long)this.data[((this.offset += 629117209) * -129418455) - 1] & 255L) << shift;
			}

			return value;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same layout as writeCharSequence.
	 */
	public void writeCharSequenceB(CharSequence string) {
		int length = UrlLoader.utf8Length(string, (byte)-44);
		this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
		this.writeVarInt(length, 1340206762);
		this.offset += Container2.encodeUtf8(this.data, -129418455 * this.offset, string, 1366396424) * 629117209;
	}

	/**
	 * Writes three bytes: bits 8 to 15, 16 to 23, then 0 to 7, the order readMediumLEC reads.
	 */
	public void writeShortMixedB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Reverses writeByteNeg as an unsigned value.
	 */
	public int readUnsignedByteNeg5() {
		return 0 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	/**
	 * The wrapped single-byte write that writeSmart and the varint writers go through; only the
	 * low eight bits are kept.
	 */
	public void writeByteD(int value, byte unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.q(").append(')').toString());
		}
	}

	/**
	 * Reverses writeByteNeg as an unsigned value.
	 */
	public int readUnsignedByteNeg6() {
		return 0 - this.data[((this.offset += 629117209) * -129418455) - 1] & 255;
	}

	/**
	 * Same decoding as readVarInt without the wrapping.
	 */
	int readVarInt2() {
		byte current = this.data[((this.offset += 629117209) * -129418455) - 1];
		int value = 0;

		for(; current < 0; current = this.data[((this.offset += 629117209) * -129418455) - 1]) {
			value = (value | current & 127) << 7;
		}

		return value | current;
	}

	/**
	 * Signed reverse of writeByteAdd128.
	 */
	public byte readByteSub2() {
		return (byte)(this.data[((this.offset += 629117209) * -129418455) - 1] - 128);
	}

	/**
	 * Big-endian long, high int first, as in readLongHL.
	 */
	public long readLongBE2(byte unused) {
		try {
			long high = (long)this.readIntBE((byte)122) & 4294967295L;
			long low = (long)this.readIntBE((byte)-24) & 4294967295L;
			return low + (high << 32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.ar(").append(')').toString());
		}
	}

	/**
	 * High byte first, then the low byte minus 128, unsigned (0 to 65535).
	 */
	public int readShortMixed3(int unused) {
		try {
			this.offset += 1258234418;
			return ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.by(").append(')').toString());
		}
	}

	/**
	 * Signed reverse of writeByteNeg.
	 */
	public byte readByteNeg3Alt() {
		return (byte)(0 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	public byte readByteNeg4() {
		return (byte)(0 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	public byte readByteNeg5() {
		return (byte)(0 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	/**
	 * Little-endian, as in writeIntLE, with wrapping.
	 */
	public void writeIntLEB(int value, short unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.x(").append(')').toString());
		}
	}

	/**
	 * Signed reverse of writeByteSub: (byte)(128 - b).
	 */
	public byte readByteSub3() {
		return (byte)(128 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	/**
	 * Little-endian.
	 */
	public void writeShortLEC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	public void writeShortLED(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	/**
	 * High byte first, then the low byte plus 128.
	 */
	public void writeShortMixedC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value + 128);
	}

	public void writeShortMixedD(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value + 128);
	}

	/**
	 * Same decoding as readSmartInt, with wrapping.
	 */
	public int readSmartIntD(int unused) {
		try {
			return this.data[-129418455 * this.offset] < 0 ? this.readIntBE((byte)3) & 2147483647 : this.readUnsignedShort((byte)14);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bu(").append(')').toString());
		}
	}

	/**
	 * Low byte plus 128 first, then the high byte, as in writeShortAdd128.
	 */
	public void writeShortAddC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 + value);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	public void writeShortAddD(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(128 + value);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	/**
	 * Text and one zero terminator with no leading marker, as writeStringNul writes, with
	 * wrapping.
	 */
	public void writeCStringC(String text, int unused) {
		try {
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			} else {
				this.offset += ScriptOps9.encodeCp1252(text, 0, text.length(), this.data, this.offset * -129418455, 249340311) * 629117209;
				this.data[((this.offset += 629117209) * -129418455) - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.w(").append(')').toString());
		}
	}

	/**
	 * Little-endian, as in readIntMixed.
	 */
	public int readIntMixed6() {
		this.offset -= 1778498460;
		return ((this.data[this.offset * -129418455 - 3] & 255) << 8) + ((this.data[this.offset * -129418455 - 1] & 255) << 24) + ((this.data[this.offset * -129418455 - 2] & 255) << 16) + (this.data[this.offset * -129418455 - 4] & 255);
	}

	/**
	 * Stores the negation, with wrapping.
	 */
	public void writeByteNegC(int value, short unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(0 - value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.bp(").append(')').toString());
		}
	}

	/**
	 * High byte first, then the low byte minus 128, unsigned, as in readShortMixed3.
	 */
	public int readShortMixed4() {
		this.offset += 1258234418;
		return ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
	}

	/**
	 * Low byte minus 128 first, then the high byte, unsigned, as in readShortAdd.
	 */
	public int readShortMixed5() {
		this.offset += 1258234418;
		return ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] - 128 & 255);
	}

	public int readShortMixed6() {
		this.offset += 1258234418;
		return ((this.data[this.offset * -129418455 - 1] & 255) << 8) + (this.data[this.offset * -129418455 - 2] - 128 & 255);
	}

	/**
	 * Full 64-bit big-endian.
	 */
	public void writeLong64C(long value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 56));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 48));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 40));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 32));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 24));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 16));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)(value >> 8));
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)((int)value);
	}

	/**
	 * High byte first, then the low byte minus 128, sign-extended, as in readShortMixed.
	 */
	public int readShortMixed7() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public int readShortMixed8() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public void writeByteNegD(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(0 - value);
	}

	/**
	 * High byte first, as in writeShortBE.
	 */
	public void writeShortBEB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
	}

	/**
	 * Same as readString without the wrapping.
	 */
	public String readCStringB() {
		int start = this.offset * -129418455;

		while(this.data[((this.offset += 629117209) * -129418455) - 1] != 0) {
		}

		int length = this.offset * -129418455 - start - 1;
		return length == 0 ? "" : ScriptOps8.decodeLatin1(this.data, start, length, 1943490894);
	}

	/**
	 * Byte order bits 8 to 15, 16 to 23, 0 to 7, as in writeMediumLE; readMediumLEC reads it back.
	 */
	public void writeMediumBEC(int value, byte unused) {
		try {
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
			this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.cg(").append(')').toString());
		}
	}

	/**
	 * Three bytes little-endian.
	 */
	public void writeMediumD(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
	}

	/**
	 * Same encoding and limits as writeSmart.
	 */
	public void writeSmartB(int value) {
		if (value >= 0 && value < 128) {
			this.writeByteD(value, (byte)-34);
		} else if (value >= 0 && value < 32768) {
			this.writeShortBE(32768 + value, -524822668);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public void writeMediumE(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
	}

	public byte readByteNeg6() {
		return (byte)(0 - this.data[((this.offset += 629117209) * -129418455) - 1]);
	}

	/**
	 * High byte first, then the low byte minus 128, sign-extended.
	 */
	public int readShortMixed9() {
		this.offset += 1258234418;
		int value = ((this.data[this.offset * -129418455 - 2] & 255) << 8) + (this.data[this.offset * -129418455 - 1] - 128 & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Little-endian.
	 */
	public void writeIntLEC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
	}

	public void writeIntLED(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
	}

	/**
	 * Byte order bits 8 to 15, 0 to 7, 24 to 31, 16 to 23, as in writeIntMixed2.
	 */
	public void writeIntMixedB(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
	}

	public void writeIntMixedC(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
	}

	public void writeIntMixedD(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
	}

	/**
	 * Byte order bits 16 to 23, 24 to 31, 0 to 7, 8 to 15, as in writeIntMixed.
	 */
	public void writeIntMixedE(int value) {
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 16);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 24);
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)value;
		this.data[((this.offset += 629117209) * -129418455) - 1] = (byte)(value >> 8);
	}

	/**
	 * Little-endian, as in readIntMixed.
	 */
	public int readIntMixed7() {
		this.offset -= 1778498460;
		return ((this.data[this.offset * -129418455 - 3] & 255) << 8) + ((this.data[this.offset * -129418455 - 2] & 255) << 16) + ((this.data[this.offset * -129418455 - 1] & 255) << 24) + (this.data[this.offset * -129418455 - 4] & 255);
	}

	public int readIntMixed8() {
		this.offset -= 1778498460;
		return ((this.data[this.offset * -129418455 - 3] & 255) << 8) + ((this.data[this.offset * -129418455 - 2] & 255) << 16) + ((this.data[this.offset * -129418455 - 1] & 255) << 24) + (this.data[this.offset * -129418455 - 4] & 255);
	}

	/**
	 * Byte order bits 8 to 15, 0 to 7, 24 to 31, 16 to 23, as in readIntMixed3.
	 */
	public int readIntMixed9() {
		this.offset -= 1778498460;
		return (this.data[this.offset * -129418455 - 3] & 255) + ((this.data[this.offset * -129418455 - 4] & 255) << 8) + ((this.data[this.offset * -129418455 - 2] & 255) << 24) + ((this.data[this.offset * -129418455 - 1] & 255) << 16);
	}

	/**
	 * Backward fill with 128 subtracted, as in readBytesSub.
	 */
	public void readBytesSubB(byte[] buffer, int offset, int count) {
		for(int index = -1 + offset + count; index >= offset; --index) {
			buffer[index] = (byte)(this.data[((this.offset += 629117209) * -129418455) - 1] - 128);
		}

	}

	/**
	 * Reads an id through readSmartOrMinusOne, two unsigned bytes used as indexes into the arrays
	 * getPlaneKinds and getModes return, then two big-endian signed shorts, and passes all five to
	 * ObjectSpawn. The fields must appear in exactly this order in the buffer.
	 */
	public static ObjectSpawn buildKeyStatic(ByteBuffer2 buffer, int unused) {
		try {
			int id = buffer.readSmartOrMinusOne((byte)3);
			// An index past the end of the returned array throws ArrayIndexOutOfBoundsException,
			// which the catch below wraps.
			DefinitionSet definitionSet = SpriteLoader.getPlaneKinds((byte)3)[buffer.readUnsignedByte((byte)49)];
			DefinitionKey definitionKey = ModelLoader.getModes(-577383473)[buffer.readUnsignedByte((byte)-103)];
			int localX = buffer.readShortSignedC(1608292127);
			int localY = buffer.readShortSignedC(1608292127);
			return new ObjectSpawn(id, definitionSet, definitionKey, localX, localY);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (new StringBuilder()).append("ahc.p(").append(')').toString());
		}
	}

	// Lookup tables for the reflected CRC-32 and CRC-64 polynomials.
	static {
		// Each entry is its index pushed through eight shift steps, XORing in the polynomial
		// whenever the bit shifted out is one; the value used equals crc32Polynomial.
		for(int n = 0; n < 256; ++n) {
			int c = n;
			int k = 0;

			while(k < 8) {
				if (1 == (c & 1)) {
					c = c >>> 1 ^ -306674912;
				} else {
					c >>>= 1;
				}

				++k;
			}

			crc32Table[n] = c;
		}

		// The 64-bit table repeats the same eight-step loop with the long polynomial held in
		// crc64Polynomial.
		crc64Table = new long[256];

		for(int n = 0; n < 256; ++n) {
			long c = (long)n;

			for(int k = 0; k < 8; ++k) {
				if (1L == (c & 1L)) {
					c = c >>> 1 ^ -3932672073523589310L;
				} else {
					c >>>= 1;
				}
			}

			crc64Table[n] = c;
		}

	}

	/** Empties the buffer for reuse: the next read or write starts at the front again. */
	void reset(byte check) {
		// Only the cursor changes; the old bytes stay in data until new writes overwrite them, and
		// the check argument is not read.
		this.offset = 0;
	}
}
