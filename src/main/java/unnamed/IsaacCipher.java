/*
 * Produces a stream of 32-bit words with the ISAAC scheme, using 256-word state and output arrays.
 * The constructor copies the seed into output, and expandKey then scrambles it into state and
 * calls refill. refill runs one round, which rewrites every state word and fills output with a new
 * block. nextWord reads output downward through position and calls refill again when position
 * reaches zero; peekWord and lastWord read the same slot without advancing. Every read of
 * position, counter, carry and accumulator goes through the field scaling noted on the class.
 */
package unnamed;

// ISAAC random number generator; the int fields hold their values scaled by constant multipliers.
public final class IsaacCipher {
	/**
	 * Count of unread words left in output; zero means the block is used up.
	 */
	int position;
	/**
	 * Holds the seed until expandKey runs, then each refill's block of results.
	 */
	int[] output;
	/**
	 * Number of state words each expandKey step mixes, matching the eight variables a through h.
	 */
	static final int WORDS_PER_BLOCK = 8;
	/**
	 * Advanced once per round and added into carry, so successive rounds never repeat with the
	 * same carry.
	 */
	int counter;
	int carry;
	/**
	 * The ISAAC internal memory; each round reads and rewrites all BLOCK_SIZE entries.
	 */
	int[] state;
	int accumulator;

	/**
	 * One ISAAC round over the 256 state words, with no error wrapping; refill runs the same steps
	 * inside ErrorWrapper handling.
	 */
	final void mixState() {
		this.carry += (this.counter += 26276299) * -777354035;
		for (int i = 0; i < BLOCK_SIZE; ++i) {
			final int temp = this.state[i];
			// The two low bits of i choose the accumulator's mix: i % 4 of 0, 1, 2 and 3 gives a
			// left shift by 13, a right shift by 6, a left shift by 2 and a right shift by 16.
			if ((i & 0x2) == 0x0) {
				if (0x0 == (i & 0x1)) {
					this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 << 13) * 953207923;
				} else {
					this.accumulator = 953207923 * (123254971 * this.accumulator ^ 123254971 * this.accumulator >>> 6);
				}
			} else if ((i & 0x1) == 0x0) {
				this.accumulator = (123254971 * this.accumulator ^ this.accumulator * 123254971 << 2) * 953207923;
			} else {
				this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 >>> 16) * 953207923;
			}
			// Adds the word half the array away; for example, i 200 reads index (200 + 128) & 255,
			// which is 72.
			this.accumulator += 953207923 * this.state[i + BLOCK_SIZE / 2 & 255];
			// Masking with 1020 and shifting right by 2 takes bits 2 to 9 of the old word as an
			// index from 0 to 255, so the lookup always stays in bounds.
			final int tempj = 123254971 * this.accumulator + this.state[(temp & 1020) >> 2] + -1322880145 * this.carry;
			this.state[i] = tempj;
			// The new carry uses bits 10 to 17 of the new word as its index and becomes this
			// step's output word.
			this.carry = 1233931151 * (this.state[(tempj >> 8 & 1020) >> 2] + temp);
			this.output[i] = -1322880145 * this.carry;
		}
	}

	/**
	 * Refills first if no words are left, then steps position down and returns the output word at
	 * the new index, so each block is read from its end toward index 0.
	 */
	public final int nextWord(final byte unused) {
		try {
			if (-587478261 * this.position == 0) {
				this.refill(858876536);
				this.position = 1546167040;
			}
			return this.output[(this.position -= 1952196771) * -587478261];
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xr.p(" + ')'));
		}
	}

	/**
	 * Runs the same round as mixState.
	 */
	final void mixStateCopy() {
		this.carry += (this.counter += 26276299) * -777354035;
		for (int i = 0; i < BLOCK_SIZE; ++i) {
			final int temp = this.state[i];
			if ((i & 0x2) == 0x0) {
				if (0x0 == (i & 0x1)) {
					this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 << 13) * 953207923;
				} else {
					this.accumulator = 953207923 * (123254971 * this.accumulator ^ 123254971 * this.accumulator >>> 6);
				}
			} else if ((i & 0x1) == 0x0) {
				this.accumulator = (123254971 * this.accumulator ^ this.accumulator * 123254971 << 2) * 953207923;
			} else {
				this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 >>> 16) * 953207923;
			}
			this.accumulator += 953207923 * this.state[i + BLOCK_SIZE / 2 & 255];
			final int tempj = 123254971 * this.accumulator + this.state[(temp & 1020) >> 2] + -1322880145 * this.carry;
			this.state[i] = tempj;
			this.carry = 1233931151 * (this.state[(tempj >> 8 & 1020) >> 2] + temp);
			this.output[i] = -1322880145 * this.carry;
		}
	}

	/**
	 * Computes the next block of results; callers must then reset position, as nextWord and
	 * expandKey do.
	 */
	final void refill(final int unused) {
		try {
			this.carry += (this.counter += 26276299) * -777354035;
			for (int i = 0; i < BLOCK_SIZE; ++i) {
				final int temp = this.state[i];
				if ((i & 0x2) == 0x0) {
					if (0x0 == (i & 0x1)) {
						this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 << 13)
								* 953207923;
					} else {
						this.accumulator = 953207923
								* (123254971 * this.accumulator ^ 123254971 * this.accumulator >>> 6);
					}
				} else if ((i & 0x1) == 0x0) {
					this.accumulator = (123254971 * this.accumulator ^ this.accumulator * 123254971 << 2) * 953207923;
				} else {
					this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 >>> 16)
							* 953207923;
				}
				this.accumulator += 953207923 * this.state[i + BLOCK_SIZE / 2 & 255];
				final int tempj = 123254971 * this.accumulator + this.state[(temp & 1020) >> 2] + -1322880145
						* this.carry;
				this.state[i] = tempj;
				this.carry = 1233931151 * (this.state[(tempj >> 8 & 1020) >> 2] + temp);
				this.output[i] = -1322880145 * this.carry;
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xr.i(" + ')'));
		}
	}

	/**
	 * Runs the ISAAC key setup: it scrambles eight copies of a constant, folds the seed words from
	 * output into state, makes a second pass over state, and then produces the first block.
	 */
	final void expandKey(final int unused) {
		try {
			int a = -1640531527;
			int b = -1640531527;
			int c = -1640531527;
			int d = -1640531527;
			int e = -1640531527;
			int f = -1640531527;
			int g = -1640531527;
			int h = -1640531527;
			// Four rounds of mixing spread the bits of the equal starting values before any seed
			// word is added.
			for (int i = 0; i < 4; ++i) {
				h ^= g << 11;
				e += h;
				g += f;
				g ^= f >>> 2;
				d += g;
				f += e;
				f ^= e << 8;
				c += f;
				e += d;
				e ^= d >>> 16;
				b += e;
				d += c;
				d ^= c << 10;
				a += d;
				c += b;
				c ^= b >>> 4;
				h += c;
				b += a;
				b ^= a << 8;
				g += b;
				a += h;
				a ^= h >>> 9;
				f += a;
				h += g;
			}
			// Each pass takes eight consecutive seed words from output, mixes them into a through
			// h, and writes the results over the same eight state slots.
			for (int i = 0; i < BLOCK_SIZE; i += WORDS_PER_BLOCK) {
				h += this.output[i];
				g += this.output[1 + i];
				f += this.output[i + 2];
				e += this.output[i + 3];
				d += this.output[4 + i];
				c += this.output[5 + i];
				b += this.output[i + 6];
				a += this.output[7 + i];
				h ^= g << 11;
				e += h;
				g += f;
				g ^= f >>> 2;
				d += g;
				f += e;
				f ^= e << 8;
				c += f;
				e += d;
				e ^= d >>> 16;
				b += e;
				d += c;
				d ^= c << 10;
				a += d;
				c += b;
				c ^= b >>> 4;
				h += c;
				b += a;
				b ^= a << 8;
				g += b;
				a += h;
				a ^= h >>> 9;
				f += a;
				h += g;
				this.state[i] = h;
				this.state[1 + i] = g;
				this.state[2 + i] = f;
				this.state[i + 3] = e;
				this.state[i + 4] = d;
				this.state[i + 5] = c;
				this.state[i + 6] = b;
				this.state[i + 7] = a;
			}
			// This second pass mixes state with itself, so every state word depends on all the
			// seed words.
			for (int i = 0; i < BLOCK_SIZE; i += WORDS_PER_BLOCK) {
				h += this.state[i];
				g += this.state[i + 1];
				f += this.state[i + 2];
				e += this.state[i + 3];
				d += this.state[4 + i];
				c += this.state[i + 5];
				b += this.state[i + 6];
				a += this.state[7 + i];
				h ^= g << 11;
				e += h;
				g += f;
				g ^= f >>> 2;
				d += g;
				f += e;
				f ^= e << 8;
				c += f;
				e += d;
				e ^= d >>> 16;
				b += e;
				d += c;
				d ^= c << 10;
				a += d;
				c += b;
				c ^= b >>> 4;
				h += c;
				b += a;
				b ^= a << 8;
				g += b;
				a += h;
				a ^= h >>> 9;
				f += a;
				h += g;
				this.state[i] = h;
				this.state[i + 1] = g;
				this.state[i + 2] = f;
				this.state[i + 3] = e;
				this.state[i + 4] = d;
				this.state[i + 5] = c;
				this.state[i + 6] = b;
				this.state[i + 7] = a;
			}
			// Produces the first output block and marks it full, so the first nextWord call does
			// not trigger another refill.
			this.refill(858876536);
			this.position = 1546167040;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xr.q(" + ')'));
		}
	}

	/**
	 * Builds a ConfigSender from the capability flags, records it as the most recent sender, and
	 * returns its flag value.
	 */
	public static int seedFromSource(final int unused) {
		try {
			final ConfigSender configsource = ModeCode.buildCapabilityFlags(311460941);
			PooledNode2.pushRecentSender(configsource, -314306271);
			return configsource.getFlags(1725099247);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xr.i(" + ')'));
		}
	}

	/**
	 * Returns output[position - 1] without moving position; it refills first when the block is
	 * used up.
	 */
	public final int peekWord() {
		if (this.position * -587478261 == 0) {
			this.refill(858876536);
			this.position = 1546167040;
		}
		return this.output[-587478261 * this.position - 1];
	}

	/**
	 * Any seed words past the given length stay zero; a seed longer than BLOCK_SIZE, or a null
	 * seed, throws and is wrapped through ErrorWrapper.
	 */
	public IsaacCipher(final int[] seed) {
		try {
			this.state = new int[BLOCK_SIZE];
			this.output = new int[BLOCK_SIZE];
			for (int i = 0; i < seed.length; ++i) {
				this.output[i] = seed[i];
			}
			// Both arrays must exist before this call, since key expansion reads output and writes
			// state.
			this.expandKey(-1915489159);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xr.<init>(" + ')'));
		}
	}

	/**
	 * Runs the same round as mixState.
	 */
	final void mixStateAlt() {
		this.carry += (this.counter += 26276299) * -777354035;
		for (int i = 0; i < BLOCK_SIZE; ++i) {
			final int temp = this.state[i];
			if ((i & 0x2) == 0x0) {
				if (0x0 == (i & 0x1)) {
					this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 << 13) * 953207923;
				} else {
					this.accumulator = 953207923 * (123254971 * this.accumulator ^ 123254971 * this.accumulator >>> 6);
				}
			} else if ((i & 0x1) == 0x0) {
				this.accumulator = (123254971 * this.accumulator ^ this.accumulator * 123254971 << 2) * 953207923;
			} else {
				this.accumulator = (this.accumulator * 123254971 ^ this.accumulator * 123254971 >>> 16) * 953207923;
			}
			this.accumulator += 953207923 * this.state[i + BLOCK_SIZE / 2 & 255];
			final int tempj = 123254971 * this.accumulator + this.state[(temp & 1020) >> 2] + -1322880145 * this.carry;
			this.state[i] = tempj;
			this.carry = 1233931151 * (this.state[(tempj >> 8 & 1020) >> 2] + temp);
			this.output[i] = -1322880145 * this.carry;
		}
	}

	/**
	 * Does the same as peekWord, with ErrorWrapper handling.
	 */
	public final int lastWord(final byte unused) {
		try {
			if (this.position * -587478261 == 0) {
				this.refill(858876536);
				this.position = 1546167040;
			}
			return this.output[this.position * -587478261 - 1];
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xr.s(" + ')'));
		}
	}

	static final int MAX_INDEX = 1020;
	/**
	 * Length of state and output, and the loop bound of every round.
	 */
	static final int BLOCK_SIZE = 256;
	static SceneLayer sharedInstance;
};
