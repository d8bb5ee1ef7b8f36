/*
 * Declares a positional store, iterable through the raw Iterable type, whose slots are read and
 * written as long, int or Object values. It also declares whole-store operations for clearing,
 * compacting, trimming, ranged removal, insertion and short-keyed search. Only signatures are
 * fixed here, so bounds and empty-store behaviour belong to each implementation.
 */
package unnamed;

public interface ArrayAccessor extends Iterable {

	void setLongAt(int index, long value);

	void setIntRange(int start, int end, int value);

	long getLongWide(int pos, byte pass);

	long getLongW(int pos);

	Object getObjectB(int pos, byte mode);

	void setLongC(int pos, long value);

	void removeAtX(int pos);

	int getIntR(int pos);

	int getIntA(int pos);

	void setIntB(int pos, int value);

	void clearAtY(int pos);

	void setIntL(int pos, int value);

	long getLongZ(int pos);

	void setIntK(int pos, int value);

	void setLongAc(int pos, long value);

	Object getObjectG(int pos);

	Object getObjectO(int pos);

	void setObjectJ(int pos, Object value);

	void setObjectH(int pos, Object value);

	void clearAll();

	void compactAll();

	void trimTo(int size);

	void removeRange(int pos);

	void insertAt(int pos, Object entry, int meta);

	int indexOfShort(int key, short meta);

	void setLongAg(int pos, long value);

	long getLongA(int pos);
}
