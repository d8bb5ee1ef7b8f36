/*
 * Thirteen fixed Variant constants, each built from a code and an index. The three ValueHolder
 * getters all return the same value computed from index, so code is never reported through them.
 * Four static methods each return a new array of all thirteen in one fixed order. The class also
 * holds two shared ComponentEnv caches and two script helpers.
 */
package unnamed;

public class Variant implements ValueHolder {
	static final Variant TYPE_NINE = new Variant(8, 9);
	static final Variant TYPE_ONE = new Variant(9, 1);
	static final Variant TYPE_TWO = new Variant(1, 2);
	static final Variant TYPE_THREE = new Variant(12, 3);
	static final Variant TYPE_FOUR = new Variant(2, 4);
	static final Variant TYPE_FIVE = new Variant(6, 5);
	static final Variant TYPE_SEVEN = new Variant(3, 7);
	static final Variant TYPE_EIGHT = new Variant(10, 8);
	final int code;
	final int index;
	public static ComponentEnv textureCache;
	static final Variant TYPE_SIX = new Variant(5, 6);
	public static ComponentEnv spriteCache;
	static final Variant TYPE_TEN = new Variant(4, 10);
	static final Variant TYPE_TWELVE = new Variant(0, 12);
	static final Variant TYPE_ELEVEN = new Variant(7, 11);
	static final Variant TYPE_THIRTEEN = new Variant(11, 13);

	/**
	 * Returns a fresh array on each call, so a caller may reorder or overwrite it without
	 * affecting other callers; getVariants, getVariantList and getVariantCopy build the same
	 * order.
	 */
	static Variant[] valuesArray() {
		return new Variant[] { TYPE_THREE, TYPE_TEN, TYPE_NINE, TYPE_SEVEN, TYPE_TWELVE, TYPE_SIX, TYPE_FIVE, TYPE_ONE,
				TYPE_FOUR, TYPE_THIRTEEN, TYPE_ELEVEN, TYPE_TWO, TYPE_EIGHT };
	}

	@Override
	public int getId(byte ignored) {
		try {
			return 657154225 * this.index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.s(" + ')');
		}
	}

	@Override
	public int getIdentifier() {
		return 657154225 * this.index;
	}

	@Override
	public int getCode() {
		return 657154225 * this.index;
	}

	static Variant[] getVariants() {
		return new Variant[] { TYPE_THREE, TYPE_TEN, TYPE_NINE, TYPE_SEVEN, TYPE_TWELVE, TYPE_SIX, TYPE_FIVE, TYPE_ONE,
				TYPE_FOUR, TYPE_THIRTEEN, TYPE_ELEVEN, TYPE_TWO, TYPE_EIGHT };
	}

	Variant(int code, int index) {
		try {
			this.code = code * -117883987;
			this.index = 1602676817 * index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.<init>(" + ')');
		}
	}

	static Variant[] getVariantList() {
		return new Variant[] { TYPE_THREE, TYPE_TEN, TYPE_NINE, TYPE_SEVEN, TYPE_TWELVE, TYPE_SIX, TYPE_FIVE, TYPE_ONE,
				TYPE_FOUR, TYPE_THIRTEEN, TYPE_ELEVEN, TYPE_TWO, TYPE_EIGHT };
	}

	static Variant[] getVariantCopy() {
		return new Variant[] { TYPE_THREE, TYPE_TEN, TYPE_NINE, TYPE_SEVEN, TYPE_TWELVE, TYPE_SIX, TYPE_FIVE, TYPE_ONE,
				TYPE_FOUR, TYPE_THIRTEEN, TYPE_ELEVEN, TYPE_TWO, TYPE_EIGHT };
	}

	/**
	 * Pushes 1 when client.clientFlag is set, otherwise 0.
	 */
	static final void pushClientFlag(ScriptState state, int ignored) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.clientFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.aiv(" + ')');
		}
	}

	/**
	 * Maps a category to a slot code: a null category, or any sort key value other than 1, gives
	 * 12; sort key value 1 gives 20.
	 */
	static final int resolveSlotCode(Category2 category, int ignored) {
		try {
			if (category == null) {
				return 12;
			}
			switch (category.sortKey * -863992639) {
			case 1:
				return 20;
			}
			return 12;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.p(" + ')');
		}
	}
}
