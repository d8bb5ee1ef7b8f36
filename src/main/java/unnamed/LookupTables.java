/*
 * Keeps two static fixed-point ratio tables sized on demand and a seeded byte permutation cached
 * per seed. It also has script-stack handlers that read operands from ScriptState.indices and act
 * on frames or the client. The table builders compare the requested lengths with the stored ones
 * and rebuild only on a change. ratioTable is built first, so the alternate table can alias it
 * when the two lengths match.
 */
package unnamed;

import java.util.Random;

public class LookupTables
{
	// length of ratioTable, kept in encoded form
	public static int qSize;
	// primary lookup table
	public static int[] ratioTable;
	/**
	 * Length of ratioAlt, stored times -2108034045 and compared after multiplying by 2113623723.
	 */
	static int fSize;
	/**
	 * This may be the very same array object as ratioTable, so writing into one changes the other.
	 */
	public static int[] ratioAlt;
	/**
	 * Holds the permutations that shuffleTable has built, keyed by seed.
	 */
	static TimedCache permCache = new TimedCache(16, CacheConfig.ZERO);
	public static int scratch;
	/**
	 * The camera focus tile x in the scene, beside Engine.typeCode for z; written times 1454095463,
	 * read times 1846124375, and moved with the scene origin.
	 */
	static int tableStamp;

	// Fixed-point shift used when filling the ratio tables.
	static final int SHIFT_BITS = 12;

	// Populates the ratio lookup tables when the requested lengths change
	public static void initTables(int qLength, int fadeLength, int unused)
	{
		try
		{
			// Guard against replaying populate when size unchanged
			if(qSize * 1658680777 != qLength)
			{
				// A length of zero gives an empty table. A negative length throws
				// NegativeArraySizeException, which the catch wraps.
				ratioTable = new int[qLength];

				// each entry is its index as a fraction of the length, in
				// SHIFT_BITS fixed point.
				for(int q = 0; q < qLength; q++)
				{
					// For qLength 4 the entries are 0, 1024, 2048 and 3072, each below 4096.
					// Indexes of 524288 or more overflow the shift.
					ratioTable[q] = (q << SHIFT_BITS) / qLength;
				}

				qSize = -1015892871 * qLength;
			}

			if(fSize * 2113623723 != fadeLength)
			{
				// if the fadeSize is the same as size, use the same array
				// as size.
				if(fadeLength != qSize * 1658680777)
				{
					ratioAlt = new int[fadeLength];

					for(int f = 0; f < fadeLength; f++)
					{
						ratioAlt[f] = (f << SHIFT_BITS) / fadeLength;
					}
				} else
				{
					ratioAlt = ratioTable;
				}

				fSize = fadeLength * -2108034045;
			}
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yc.p(" + ')');
		}
	}

	public static byte[] shuffleTable(int seed, int unused)
	{
		try
		{
			// Because results are cached per seed, repeated calls with one seed return the same
			// array object, and any write into it is seen by every later caller.
			byte[] permutationTable = (byte[])permCache.getLive(
				Integer.valueOf(seed),
				-1619213731);
			if(null == permutationTable)
			{
				// The array has 512 bytes: the lower half holds the permutation and the upper half
				// is filled during the shuffle.
				permutationTable = new byte[512];
				Random rand = new Random(seed);

				// Populate the permutation table with the values 0 to 255.
				for(int i = 0; i < 256; i++)
				{
					permutationTable[i] = (byte)i;
				}

				// Shuffle the table. Fisher-Yates with a fixed seeded random gen
				for(int i = 0; i < 255; i++)
				{
					int index = 255 - i;
					int swapWith = MathUtil2.randomBelow(rand, index, 2093196367);
					int t = permutationTable[swapWith];
					permutationTable[swapWith] = permutationTable[index];
					// Position index is settled at this step, so its value is also copied to index
					// plus 256.
					permutationTable[511 - i] = (byte)t;
					permutationTable[index] = (byte)t;
				}

				permCache.putEntry(
					seed,
					permutationTable,
					-1564197453);
			}
			return permutationTable;
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yc.s(" + ')');
		}
	}

	static final void resetAndRefresh(ComponentFrame frame, FrameContext context, ScriptState state, byte fillMode)
	{
		try
		{
			// Clears the cached flag before markRedraw; the context, state and fillMode arguments
			// are not used.
			frame.cachedFlagCz = false;
			FrameUpdater.markRedraw(frame, (byte)-78);
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(
				e,
				"yc.dr(" + ')');
		}
	}

	/**
	 * Uses the same rebuild-on-change logic as initTables but without the catch, so a negative
	 * length throws unwrapped. ensureTablesAlt, ensureTablesCopy, ensureTablesRaw and
	 * ensureTablesPair repeat it line for line.
	 */
	public static void ensureTables(int qLength, int fadeSize)
	{
		if(qSize * 1658680777 != qLength)
		{
			ratioTable = new int[qLength];
			for(int q = 0; q < qLength; q++)
			{
				ratioTable[q] = (q << SHIFT_BITS) / qLength;
			}
			qSize = -1015892871 * qLength;
		}

		if(fSize * 2113623723 != fadeSize)
		{
			if(fadeSize != 1658680777 * qSize)
			{
				ratioAlt = new int[fadeSize];
				for(int f = 0; f < fadeSize; f++)
				{
					ratioAlt[f] = (f << SHIFT_BITS) / fadeSize;
				}
			} else
			{
				ratioAlt = ratioTable;
			}

			fSize = -2108034045 * fadeSize;
		}
	}

	public static void ensureTablesAlt(int qLength, int fadeSize)
	{
		if(qSize * 1658680777 != qLength)
		{
			ratioTable = new int[qLength];
			for(int q = 0; q < qLength; q++)
			{
				ratioTable[q] = (q << SHIFT_BITS) / qLength;
			}
			qSize = -1015892871 * qLength;
		}

		if(fSize * 2113623723 != fadeSize)
		{
			if(fadeSize != 1658680777 * qSize)
			{
				ratioAlt = new int[fadeSize];
				for(int f = 0; f < fadeSize; f++)
				{
					ratioAlt[f] = (f << SHIFT_BITS) / fadeSize;
				}
			} else
			{
				ratioAlt = ratioTable;
			}

			fSize = -2108034045 * fadeSize;
		}
	}

	public static void ensureTablesCopy(int qLength, int fadeSize)
	{
		if(qSize * 1658680777 != qLength)
		{
			ratioTable = new int[qLength];
			for(int q = 0; q < qLength; q++)
			{
				ratioTable[q] = (q << SHIFT_BITS) / qLength;
			}
			qSize = -1015892871 * qLength;
		}

		if(fSize * 2113623723 != fadeSize)
		{
			if(fadeSize != 1658680777 * qSize)
			{
				ratioAlt = new int[fadeSize];
				for(int f = 0; f < fadeSize; f++)
				{
					ratioAlt[f] = (f << SHIFT_BITS) / fadeSize;
				}
			} else
			{
				ratioAlt = ratioTable;
			}

			fSize = -2108034045 * fadeSize;
		}
	}

	/**
	 * This always throws Error, which the RuntimeException catch does not take, so no instance can
	 * be made.
	 */
	LookupTables() throws Throwable
	{
		try
		{
			throw new Error();
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(
				e,
				"yc.<init>(" + ')');
		}
	}

	public static void ensureTablesRaw(int qLength, int fadeSize)
	{
		if(qSize * 1658680777 != qLength)
		{
			ratioTable = new int[qLength];
			for(int q = 0; q < qLength; q++)
			{
				ratioTable[q] = (q << SHIFT_BITS) / qLength;
			}
			qSize = -1015892871 * qLength;
		}

		if(2113623723 * LookupTables.fSize != fadeSize)
		{
			if(fadeSize != 1658680777 * qSize)
			{
				ratioAlt = new int[fadeSize];
				for(int f = 0; f < fadeSize; f++)
				{
					ratioAlt[f] = (f << SHIFT_BITS) / fadeSize;
				}
			} else
			{
				ratioAlt = ratioTable;
			}

			LookupTables.fSize = -2108034045 * fadeSize;
		}
	}

	public static void ensureTablesPair(int qLength, int fadeSize)
	{
		if(qSize * 1658680777 != qLength)
		{
			ratioTable = new int[qLength];
			for(int q = 0; q < qLength; q++)
			{
				ratioTable[q] = (q << SHIFT_BITS) / qLength;
			}
			qSize = -1015892871 * qLength;
		}

		if(2113623723 * LookupTables.fSize != fadeSize)
		{
			if(fadeSize != 1658680777 * qSize)
			{
				ratioAlt = new int[fadeSize];
				for(int f = 0; f < fadeSize; f++)
				{
					ratioAlt[f] = (f << SHIFT_BITS) / fadeSize;
				}
			} else
			{
				ratioAlt = ratioTable;
			}

			LookupTables.fSize = -2108034045 * fadeSize;
		}
	}

	static final void runScriptOp(ComponentFrame frame, ScriptState state, byte contextToken)
	{
		try
		{
			state.size -= 1159615465;
			// the first operand is a 1-based operation index
			int opcode = state.indices[state.size *
				1560878347] - 1;
			int param1 = state.indices[1560878347 *
				state.size + 1];
			int param2 = state.indices[
				1560878347 * state.size + 2];
			// Indexes 1 to 10 become operations 0 to 9 for applyIndexedOp. Anything else,
			// including 0, throws a RuntimeException that the catch tags with this method.
			if(opcode >= 0 && opcode <= 9)
			{
				CacheEntry.applyIndexedOp(frame, opcode, param1, param2, state, (byte)64);
				return;
			}

			throw new RuntimeException();
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yc.kq(" + ')');
		}
	}

	static final void applyBinaryOp(ScriptState state, int unused)
	{
		try
		{
			state.size -= -2090234554;
			// Reads two adjacent slots, then moves size again and writes the countItems result
			// into the slot just below it.
			int first = state.indices[state.size * 1560878347];
			int second =
				state.indices[1 + state.size * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
				GameTimer.countItems(first, second, false, -1891049511);
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yc.uj(" + ')');
		}
	}

	static final void pushPlayerCount(ScriptState state, int unused)
	{
		try
		{
			// Counts the sub-interfaces plus one for the root interface when its decoded id is not
			// -1, then stores that count on the stack.
			int count = client.subInterfaces.count();
			if(-1 != -485036517 * client.rootInterface)
			{
				++count;
			}

			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = count;
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yc.aqd(" + ')');
		}
	}

	static final void handleCommand(ComponentFrame frame, FrameContext context, ScriptState state, int unused)
	{
		try
		{
			// Sets a fixed value, then takes modelGroupBc from the stack before the redraw.
			frame.locTypeBg = 683243211;
			frame.modelGroupBc =
				state.indices[(state.size -= -1045117277) * 1560878347] *
					1550741363;
			FrameUpdater.markRedraw(frame, (byte)-55);
			// A packet goes out only when the frame's cacheKeyAs decodes to -1 and the context is
			// not lazy.
			if(-1 ==
				frame.cacheKeyAs * -1239780273 &&
				!context.lazy)
			{
				CacheKey.dispatchPacket(frame.cacheKeyAl * 1134545283, -735689681);
			}

		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yc.dj(" + ')');
		}
	}
}
