/*
 * Holds a SpawnInfo parent and offers a static long hash of a character sequence.
 */
package unnamed;

public class SpawnMessage extends CodecBase {
	SpawnInfo parent;

	public SpawnMessage(SpawnInfo parent) {
		this.parent = parent;
	}

	// polynomial hash with multiplier 31
	public static long hashString(CharSequence sequence, byte dummy) {
		try {
			int length = sequence.length();
			long value = 0L;

			for(int index = 0; index < length; ++index) {
				// (value << 5) - value equals value * 31, so "ab" gives 97, then 97 * 31 + 98 =
				// 3105; an empty sequence gives 0 and long overflow wraps.
				value = (value << 5) - value + (long) sequence.charAt(index);
			}

			return value;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "amf.a(" + ')');
		}
	}
}
