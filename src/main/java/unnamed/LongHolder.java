/*
 * Holds one long, stored as the constructor argument times a fixed constant; a runtime error is
 * rethrown through ErrorWrapper.wrap.
 */
package unnamed;

public class LongHolder extends Node2 {

	public long value;

	public LongHolder(long initial) {
		try {
			value = 4924987082005523419L * initial;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agb.<init>(" + ')');
		}
	}
}
