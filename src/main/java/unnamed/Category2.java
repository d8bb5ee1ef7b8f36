/*
 * A fixed set of categories, each holding a sort key, a slot and a label set at construction.
 * Valued callers read the slot back through getIndex, getCode and getFlag, which all return the
 * same value. Two static helpers test ASCII alphanumerics and compare key/value entries. Each body
 * that can throw rethrows a RuntimeException through ErrorWrapper.wrap, tagged with a method
 * label.
 */
package unnamed;

public class Category2 implements Valued {
	final int slot;
	static final Category2 FIRST;
	public static final Category2 DEFAULT;
	static final Category2 SECOND;
	public static final Category2 FIFTH;
	static final Category2 FOURTH;
	public static final Category2 SIXTH;
	public static final Category2 ALL;
	final int sortKey;
	public static final Category2 THIRD;
	final String label;
	public static ArchiveCache5 lookupTable;
	public static int counter;

	static {
		DEFAULT = new Category2(5, 0, "", "");
		FIRST = new Category2(3, 1, "", "");
		SECOND = new Category2(4, 2, "", "");
		THIRD = new Category2(7, 3, "", "");
		FOURTH = new Category2(6, 4, "", "");
		FIFTH = new Category2(1, 5, "", "");
		SIXTH = new Category2(0, 6, "", "");
		ALL = new Category2(2, -1, "", "", true,
				new Category2[] { Category2.DEFAULT, Category2.FIRST, Category2.SECOND, Category2.FOURTH, Category2.THIRD });
	}

	public String getLabel() {
		return this.label;
	}

	/**
	 * Only code, index and label are stored, and both constructors apply the same multipliers to
	 * code and index.
	 */
	Category2(int code, int index, String sectionKey, String label, boolean isGroup, Category2[] peers) {
		try {
			this.sortKey = code * 1177160513;
			this.slot = index * -2041530307;
			this.label = label;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zh.<init>(" + ')');
		}
	}

	@Override
	public int getIndex(byte guard) {
		try {
			// The stored slot is multiplied back here, so getIndex, getCode and getFlag always
			// agree for one category.
			return -1192255723 * this.slot;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zh.s(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			return this.label;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zh.toString(" + ')');
		}
	}

	@Override
	public int getCode() {
		return -1192255723 * this.slot;
	}

	@Override
	public int getFlag() {
		return -1192255723 * this.slot;
	}

	Category2(int code, int index, String sectionKey, String label) {
		try {
			this.sortKey = code * 1177160513;
			this.slot = -2041530307 * index;
			this.label = label;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zh.<init>(" + ')');
		}
	}

	public String getText() {
		return this.label;
	}

	/**
	 * Only ASCII digits and letters pass, so a char such as 'é' or '_' gives false.
	 */
	public static boolean isAlphaNumeric(char ch, int flags) {
		try {
			return (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zh.z(" + ')');
		}
	}

	public static final boolean sameEntry(String key1, String value1, String key2, String value2, byte guard) {
		try {
			// A null key on either side gives false before either value is touched.
			if (null != key1 && key2 != null) {
				// When neither key starts with "#", the values decide, so ("a","x","b","x") is
				// true. If either key starts with "#", the keys must match, so ("#a","x","#b","x")
				// is false. value1 must be non-null on the first path, because equals is called on
				// it.
				return (!key1.startsWith("#") && !key2.startsWith("#")) ? value1.equals(value2) : key1.equals(key2);
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zh.p(" + ')');
		}
	}
}
