/*
 * Prefix-code codec built from a table of per-symbol code lengths. The constructor gives each
 * symbol a code, left-aligned in an int, and builds an array tree used for decoding. compress
 * packs the codes of input bytes into a buffer, most significant bit first, and returns the number
 * of bytes written. decompress walks the tree bit by bit until the requested number of symbols is
 * produced and returns the input bytes consumed. The Raw variants do the same work without
 * wrapping exceptions. Two static helpers for script state and cache-slot lookup sit alongside.
 */
package unnamed;

public class HuffmanCodec {
	byte[] codeLengths;
	int[] codeWords;
	// Decoding tree: a negative entry is a leaf holding ~symbol, a positive one points to the "1" child.
	int[] tree;

	/**
	 * A length of 0 marks a symbol with no code. nextCodes[n] holds the next free n-bit code,
	 * left-aligned so bit 31 is the first bit. Example for lengths {1,2,2}: symbol 0 gets 0,
	 * symbol 1 gets 10 (0x80000000) and symbol 2 gets 11 (0xC0000000).
	 */
	public HuffmanCodec(byte[] bs) {
		try {
			int count = bs.length;
			codeWords = new int[count];
			codeLengths = bs;
			int[] nextCodes = new int[33];
			tree = new int[8];
			int nextFreeNode = 0;
			int symbol = 0;
			for (; symbol < count; symbol++) {
				byte length = bs[symbol];
				if (length != 0) {
					// This is the lowest bit of a code of this length; for length 2 it is
					// 0x40000000.
					int bit = 1 << 32 - length;
					int code = nextCodes[length];
					codeWords[symbol] = code;
					int nextCode;
					// If that last bit is clear, the next code of this length is the same code
					// with the bit set, and shorter lengths whose next code was this same prefix
					// are moved past it. If the bit is set, the next code is taken from the next
					// free code one bit shorter.
					if ((code & bit) == 0) {
						nextCode = code | bit;
						for (int shorter = length - 1; shorter >= 1; shorter--) {
							int shorterCode = nextCodes[shorter];
							if (code != shorterCode)
								break;
							int shorterBit = 1 << 32 - shorter;
							if ((shorterCode & shorterBit) != 0) {
								nextCodes[shorter] = nextCodes[shorter - 1];
								break;
							}
							nextCodes[shorter] = shorterCode | shorterBit;
						}
					} else {
						nextCode = nextCodes[length - 1];
					}
					nextCodes[length] = nextCode;
					// Longer lengths still waiting on this code as their prefix move to the new
					// next code, so no later code starts with a code already assigned.
					for (int longer = length + 1; longer <= 32; longer++) {
						if (code == nextCodes[longer])
							nextCodes[longer] = nextCode;
					}
					int node = 0;
					// A 1 bit follows tree[node] and takes the next free slot if the entry is 0; a
					// 0 bit goes to node + 1. With the codes above, symbol 0 lands in slot 1,
					// symbol 1 sets tree[0] = 2 and lands in slot 3, and symbol 2 sets tree[2] = 4
					// and lands in slot 4.
					for (int bitIndex = 0; bitIndex < length; bitIndex++) {
						int mask = -2147483648 >>> bitIndex;
						if ((code & mask) != 0) {
							if (tree[node] == 0)
								tree[node] = nextFreeNode;
							node = tree[node];
						} else
							node++;
						// The array doubles whenever the walk reaches past its end.
						if (node >= tree.length) {
							int[] grown = new int[2 * tree.length];
							for (int copyIndex = 0; copyIndex < tree.length; copyIndex++)
								grown[copyIndex] = tree[copyIndex];
							tree = grown;
						}
						mask >>>= 1;
					}
					// ~symbol is negative for every symbol index, so a leaf is never confused with
					// the 0 that marks a missing child.
					tree[node] = ~symbol;
					if (node >= nextFreeNode)
						nextFreeNode = 1 + node;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"gz.<init>(" + ')');
		}
	}

	int compress(byte[] input, int offset, int length, byte[] output, int outOffset, int unused) {
		try {
			int pending = 0;
			// Positions are counted in bits, so the first symbol always starts on a byte boundary.
			int bitPos = outOffset << 3;
			for (int end = length + offset; offset < end; offset++) {
				int symbol = input[offset] & 0xff;
				int code = codeWords[symbol];
				int codeLength = codeLengths[symbol];
				if (codeLength == 0)
					throw new RuntimeException(symbol + "");
				int bytePos = bitPos >> 3;
				int shift = bitPos & 0x7;
				// -shift >> 31 is -1 for shift 1 to 7 and 0 for shift 0. Earlier bits are
				// therefore kept mid-byte and cleared at a byte boundary, so the output buffer
				// need not be zeroed first.
				pending &= -shift >> 31;
				// This is the index of the byte that takes the code's last bit. Example: the 3-bit
				// code 101 at shift 6 gives lastByte = bytePos + 1, so this byte gets 10 in its
				// low bits and the next byte gets 1 in its top bit.
				int lastByte = (codeLength + shift - 1 >> 3) + bytePos;
				shift += 24;
				output[bytePos] = (byte) (pending |= code >>> shift);
				if (bytePos < lastByte) {
					bytePos++;
					shift -= 8;
					output[bytePos] = (byte) (pending = code >>> shift);
					if (bytePos < lastByte) {
						bytePos++;
						shift -= 8;
						output[bytePos] = (byte) (pending = code >>> shift);
						if (bytePos < lastByte) {
							bytePos++;
							shift -= 8;
							output[bytePos] = (byte) (pending = code >>> shift);
							if (bytePos < lastByte) {
								bytePos++;
								shift -= 8;
								// A fifth byte is reached only when code length plus shift exceeds
								// 32. Here shift is negative, so the remaining low bits are
								// shifted left.
								output[bytePos] = (byte) (pending = code << -shift);
							}
						}
					}
				}
				bitPos += codeLength;
			}
			// Rounds a partly filled last byte up when counting bytes from outOffset.
			return (bitPos + 7 >> 3) - outOffset;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"gz.p(" + ')');
		}
	}

	int decompress(byte[] input, int offset, byte[] output, int outOffset, int length,
			int unused) {
		try {
			if (0 == length)
				return 0;
			int node = 0;
			int end = length + outOffset;
			int pos = offset;
			// Each pass reads one byte from bit 7 down to bit 0 and stops once length symbols are
			// written, even mid-byte. With the codes above, the byte 0x58 (01011000) yields
			// symbols 0, 1 and 2.
			for (;;) {
				byte current = input[pos];
				int value;
				// A negative byte has bit 7 set.
				if (current < 0)
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if ((current & 0x40) != 0)
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if ((current & 0x20) != 0)
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if (0 != (current & 0x10))
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if ((current & 0x8) != 0)
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if (0 != (current & 0x4))
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if ((current & 0x2) != 0)
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				if (0 != (current & 0x1))
					node = tree[node];
				else
					node++;
				if ((value = tree[node]) < 0) {
					output[outOffset++] = (byte) ~value;
					if (outOffset >= end)
						break;
					node = 0;
				}
				pos++;
			}
			// The last byte counts as consumed even if only some of its bits were used, so the
			// 0x58 example returns 1.
			return pos + 1 - offset;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"gz.s(" + ')');
		}
	}

	/**
	 * Same packing as compress, but a symbol with no code throws a plain RuntimeException carrying
	 * the symbol value.
	 */
	int compressRaw(byte[] bs, int offset, int length, byte[] output, int outOffset) {
		int pending = 0;
		int bitPos = outOffset << 3;
		for (int end = length + offset; offset < end; offset++) {
			int symbol = bs[offset] & 0xff;
			int code = codeWords[symbol];
			int codeLength = codeLengths[symbol];
			if (codeLength == 0)
				throw new RuntimeException(symbol + "");
			int bytePos = bitPos >> 3;
			int shift = bitPos & 0x7;
			pending &= -shift >> 31;
			int lastByte = (codeLength + shift - 1 >> 3) + bytePos;
			shift += 24;
			output[bytePos] = (byte) (pending |= code >>> shift);
			if (bytePos < lastByte) {
				bytePos++;
				shift -= 8;
				output[bytePos] = (byte) (pending = code >>> shift);
				if (bytePos < lastByte) {
					bytePos++;
					shift -= 8;
					output[bytePos] = (byte) (pending = code >>> shift);
					if (bytePos < lastByte) {
						bytePos++;
						shift -= 8;
						output[bytePos] = (byte) (pending = code >>> shift);
						if (bytePos < lastByte) {
							bytePos++;
							shift -= 8;
							output[bytePos] = (byte) (pending = code << -shift);
						}
					}
				}
			}
			bitPos += codeLength;
		}
		return (bitPos + 7 >> 3) - outOffset;
	}

	/**
	 * Same tree walk as decompress, with exceptions left unwrapped.
	 */
	int decompressRaw(byte[] bs, int offset, byte[] output, int outOffset, int length) {
		if (0 == length)
			return 0;
		int node = 0;
		int end = length + outOffset;
		int pos = offset;
		for (;;) {
			byte current = bs[pos];
			int value;
			if (current < 0)
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if ((current & 0x40) != 0)
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if ((current & 0x20) != 0)
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if (0 != (current & 0x10))
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if ((current & 0x8) != 0)
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if (0 != (current & 0x4))
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if ((current & 0x2) != 0)
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			if (0 != (current & 0x1))
				node = tree[node];
			else
				node++;
			if ((value = tree[node]) < 0) {
				output[outOffset++] = (byte) ~value;
				if (outOffset >= end)
					break;
				node = 0;
			}
			pos++;
		}
		return pos + 1 - offset;
	}

	/**
	 * Moves scriptstate.size by a fixed step and passes the indices entry at the resulting scaled
	 * position to ScriptHandlers.handleInt.
	 */
	static final void discardStackTop(ScriptState scriptstate, int i) {
		try {
			ScriptHandlers.handleInt(scriptstate.indices[(scriptstate.size -= -1045117277)
					* 1560878347], -1131232515);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"gz.zi(" + ')');
		}
	}

	/**
	 * Tests ZERO_MODE before ONE_MODE and returns the first whose scaled code equals i, or null if
	 * neither matches.
	 */
	static CacheSlotE findById(int i, byte unused) {
		try {
			if (i == (CacheSlotE.ZERO_MODE.code * 121004849))
				return CacheSlotE.ZERO_MODE;
			if (i == (CacheSlotE.ONE_MODE.code * 121004849))
				return CacheSlotE.ONE_MODE;
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"gz.p(" + ')');
		}
	}
}
