/*
 * Static helpers with shared static fields. One builds 8 sets of 4 oriented square masks for a
 * given size. Two map shape types 9, 10 and 11 to a base shape and a rotation shift. One finds a
 * CacheSlotH by code, and one waits for StageLoader's worker thread. The class cannot be
 * instantiated, because its constructor always throws.
 */
package unnamed;

public class ObjectShapeUtil {
	public static SharedState sharedState;
	static int cachedValue;
	/** A session counter, zeroed with the others when LoginManager resets the session. */
	static int count;
	/** The camera's height above the ground under it: read with 1477387413, written with -1711503683. */
	static int tickCount;
	/** The ArchiveCache3 EntryTable builds and hands to DefinitionLoader3 as its provider. */
	static ArchiveCache3 pendingWork;

	/**
	 * Always throws Error. The catch only takes RuntimeException, so the Error leaves unwrapped.
	 */
	ObjectShapeUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qs.<init>(").append(')').toString());
		}
	}

	// Builds 8 shapes in 4 rotations each as size*size masks; -1 marks a filled cell.
	public static byte[][][] buildWallMasks(int size) {
		byte[][][] masks = new byte[8][4][];

		// shape 0
		byte[] a0 = new byte[size * size];
		// i counts cells in visit order from 0 to size*size-1. Reversing the y or x loop therefore
		// flips the mask vertically or horizontally while the fill test stays the same.
		int i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				// For size 4, x <= y fills the lower-left triangle with its diagonal: 1 cell in
				// row 0 up to 4 in row 3, 10 cells in all.
				if(x <= y) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[0][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x <= y) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[0][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(x >= y) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[0][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x >= y) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[0][3] = a0;

		// shape 1
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				// y >> 1 halves the slope. For size 4, the last visited row (y = 0) fills only x =
				// 0, and y = 3 fills x = 0 and 1.
				if(x <= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[1][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(i >= 0 && i < a0.length && x >= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[1][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x <= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[1][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = size - 1; x >= 0; --x) {
				// y << 1 doubles the slope. For size 4, only row y = 0 fills all of x, row 1 fills
				// x from 2 up, and rows 2 and 3 fill nothing.
				if(x >= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[1][3] = a0;

		// shape 2
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x <= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[2][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x >= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[2][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(x <= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[2][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x >= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[2][3] = a0;

		// shape 3
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x >= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[3][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(x <= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[3][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x >= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[3][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x <= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[3][3] = a0;

		// shape 4
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x >= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[4][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x <= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[4][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(x >= y >> 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[4][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x <= y << 1) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[4][3] = a0;

		// shape 5: half masks
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				// size / 2 is included on the filled side. For size 4, x <= 2 fills three columns
				// while masks[5][2] with x >= 2 fills two, so the two masks share column 2.
				if(x <= size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[5][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(y <= size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[5][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(x >= size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[5][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				if(y >= size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[5][3] = a0;

		// shape 6
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				// Rows with y below size / 2 stay empty. For size 4, y = 2 fills x = 0 and y = 3
				// fills x = 0 and 1, 3 cells in all.
				if(x <= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[6][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x <= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[6][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x <= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[6][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x <= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[6][3] = a0;

		// shape 7
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = 0; x < size; ++x) {
				// Covers the cells shape 6 leaves empty, plus the edge cells the two share. For
				// size 4, only x = 0 in row 3 stays empty, giving 15 filled cells.
				if(x >= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[7][0] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = 0; x < size; ++x) {
				if(x >= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[7][1] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = size - 1; y >= 0; --y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x >= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[7][2] = a0;
		a0 = new byte[size * size];
		i = 0;

		for(int y = 0; y < size; ++y) {
			for(int x = size - 1; x >= 0; --x) {
				if(x >= y - size / 2) {
					a0[i] = -1;
				}
				++i;
			}
		}

		masks[7][3] = a0;
		return masks;
	}

	// Shape types 9, 10 and 11 shift the rotation.
	static int adjustRotation(int rotation, int shapeType) {
		// + binds tighter than &, so these read as (rotation + n) & 3 and stay in 0..3. Type 9
		// turns forward one, so 3 becomes 0. Types 10 and 11 add 3, which turns back one, so 0
		// becomes 3.
		if(shapeType == 9) rotation = 3 & rotation + 1;
		if(10 == shapeType) rotation = rotation + 3 & 3;
		if(shapeType == 11) rotation = 3 & 3 + rotation;
		return rotation;
	}

	/**
	 * Same expressions as adjustRotation, so the two return the same value for every input.
	 */
	static int adjustRotationAlt(int rotation, int shapeType) {
		if(shapeType == 9) {
			rotation = rotation + 1 & 3;
		}

		if(10 == shapeType) {
			rotation = rotation + 3 & 3;
		}

		if(shapeType == 11) {
			rotation = 3 + rotation & 3;
		}

		return rotation;
	}

	/**
	 * Pairs with the rotation shift: types 9 and 10 map to 1, type 11 maps to 8, and every other
	 * type is returned unchanged.
	 */
	static int normalizeShapeType(int shapeType) {
		return 9 != shapeType && shapeType != 10 ? (11 == shapeType ? 8 : shapeType) : 1;
	}

	/**
	 * Linear search over an array built anew by buildKindArray on each call. The first match wins
	 * when codes repeat, and the result is null when nothing matches.
	 */
	public static CacheSlotH findByKey(int code, int i) {
		try {
			CacheSlotH[] containers = SlotSyncTracker.buildKindArray(-1827411056);

			for(int index = 0; index < containers.length; ++index) {
				CacheSlotH container = containers[index];
				if(1426966577 * container.code == code) {
					return container;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qs.s(").append(')').toString());
		}
	}

	/**
	 * Aborts the overlay thread if one exists, then blocks until the worker thread ends. An
	 * interruption is swallowed and the join is retried, so this returns only after the worker has
	 * finished, and the caller's interrupt is not kept.
	 */
	public static void joinWorker(byte b) {
		try {
			if(null != StageLoader.overlayThread) {
				StageLoader.overlayThread.abort(-1233371351);
			}

			if(StageLoader.worker != null) {
				// retry until the worker thread has finished
				while(true) {
					try {
						StageLoader.worker.join();
						break;
					} catch (InterruptedException ignored) {
						;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qs.w(").append(')').toString());
		}
	}
}
