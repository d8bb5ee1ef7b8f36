package unnamed;

/**
 * One level entry of the map: its own packed HSL colour (bits 10-15 hue, 7-9 saturation, 0-6
 * lightness), the overlay drawn on it and the base colour used when it has neither. Each is -1
 * when absent. The fields are stored multiplied by a constant and read back through its partner.
 */
public class LevelEntry {

	/**
	 * The entry's id in its archive group, stored multiplied by -895952241.
	 */
	public int id;

	/**
	 * The 24-bit RGB colour of tag 1, or -1 when absent; postDecode turns it into colourIndex.
	 */
	int rgb = -1;

	/**
	 * The three initial values are -1 in stored form: for example, -1 times -169739677 is
	 * 169739677.
	 */
	public int overlayId = 169739677;

	public int colourIndex = -14047431;

	public int baseColourIndex = -379256107;

	/**
	 * Reads tags until a 0 byte; later tags overwrite earlier ones. Tag 1 carries the colour as
	 * 24-bit RGB, tag 2 the overlay id and tag 3 the base colour, each as an unsigned short where
	 * 65535 means none. Other tags carry no payload.
	 */
	void decode(ByteBuffer2 buffer, byte unused) {
		while (true) {
			int tag = buffer.readUnsignedByte((byte) 17);
			if (0 == tag) {
				return;
			}
			if (1 == tag) {
				// A medium read is three bytes, 0 to 16777215, so once tag 1 is seen rgb is never
				// -1.
				this.rgb = buffer.readMediumBE(-1934436843);
			} else if (2 == tag) {
				// Stored multiplied by the same constant the initial value uses, so none reads
				// back as -1 either way.
				this.overlayId = readOptional(buffer) * -169739677;
			} else if (3 == tag) {
				this.baseColourIndex = readOptional(buffer) * 379256107;
			}
		}
	}

	/**
	 * Packs the RGB colour of tag 1 into the HSL colourIndex; without one colourIndex stays -1.
	 */
	void postDecode(byte unused) {
		if (this.rgb != -1) {
			// This multiplies by 14047431, the constant that gives the initial -14047431 for -1.
			this.colourIndex = ColourUtils.rgbToHslPacked(this.rgb) * 14047431;
		}
	}

	static int readOptional(ByteBuffer2 buffer) {
		int value = buffer.readUnsignedShort((byte) 117);
		// 65535, the largest unsigned short, becomes -1 to match the fields' none.
		return 65535 == value ? -1 : value;
	}
}
