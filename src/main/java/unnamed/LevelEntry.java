package unnamed;

/**
 * One level entry of the map: its own packed HSL colour (bits 10-15 hue, 7-9 saturation, 0-6
 * lightness), the overlay drawn on it and the base colour used when it has neither. Each is -1
 * when absent. The fields are stored multiplied by a constant and read back through its partner.
 */
public class LevelEntry {

	public int overlayId = 169739677;

	public int colourIndex = -14047431;

	public int baseColourIndex = -379256107;

	/**
	 * Reads tags until a 0 byte; later tags overwrite earlier ones. Tag 1 carries the colour, tag
	 * 2 the overlay id and tag 3 the base colour, each as an unsigned short where 65535 means
	 * none. Other tags carry no payload.
	 */
	void decode(ByteBuffer2 buffer) {
		while (true) {
			int tag = buffer.readUnsignedByte((byte) 17);
			if (0 == tag) {
				return;
			}
			if (1 == tag) {
				this.colourIndex = readOptional(buffer) * 14047431;
			} else if (2 == tag) {
				this.overlayId = readOptional(buffer) * -169739677;
			} else if (3 == tag) {
				this.baseColourIndex = readOptional(buffer) * 379256107;
			}
		}
	}

	static int readOptional(ByteBuffer2 buffer) {
		int value = buffer.readUnsignedShort((byte) 117);
		return 65535 == value ? -1 : value;
	}
}
