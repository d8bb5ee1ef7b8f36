/*
 * Holds one frame's fields. The constructor narrows red, alpha, mode and flags to bytes and stores
 * both arrays as given.
 */
package unnamed;

public class SpriteFrame {

	int[] values;
	byte alpha;
	byte red;
	int count;
	byte flags;
	byte mode;
	byte[] payload;

	SpriteFrame(int red, int alpha, int count, int mode, int flags, int[] values, byte[] payload) {
		this.red = (byte) red;
		this.alpha = (byte) alpha;
		this.count = count;
		this.mode = (byte) mode;
		this.flags = (byte) flags;
		this.values = values;
		this.payload = payload;
	}
}
