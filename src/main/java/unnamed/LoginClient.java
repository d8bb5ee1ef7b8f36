package unnamed;

/**
 * A loc of a cutscene: which loc, its shape and rotation, and the tile it stands on.
 * Layout, which no reader in the code shows: the loc id as a big smart, one byte of shape << 2 |
 * rotation, then one int packed like SectorHeader's: level in the top 4 bits, then x and y in 14
 * bits each.
 */
public class LoginClient {

	final int locId;
	final WidgetKind shape;
	final int rotation;
	final int level;
	final int x;
	final int y;

	LoginClient(ByteBuffer2 buffer) {
		this.locId = buffer.readBigSmart();
		// Shape is the upper six bits and rotation the low two: byte 0x2D gives shape 11 and
		// rotation 1.
		int shapeAndRotation = buffer.readUnsignedByte((byte) 77);
		this.shape = (WidgetKind) ModelCache.findById(WidgetKind.getValues(), shapeAndRotation >> 2, (byte) 0);
		// Each field is stored scaled by a constant, and readers multiply it back.
		this.rotation = (shapeAndRotation & 3) * -1161185653;
		int packed = buffer.readIntBE((byte) 43);
		// packed >>> 28 keeps the top 4 bits, 0 to 15; the two 14-bit masks give 0 to 16383.
		this.level = (packed >>> 28) * -1464388603;
		this.x = (packed >>> 14 & 0x3fff) * -640387345;
		this.y = (packed & 0x3fff) * -30908775;
	}

	/**
	 * Whether the cutscene can use this loc yet: its definition is loaded and so is every frame of
	 * each animation it plays. Every animation is asked, so all of them start loading at once.
	 */
	boolean isAccessible(byte check) {
		LocDefinition definition = client.worldView.getObjectTable((byte) 3).loadDefinition(this.locId, 0);
		boolean ready = true;
		if (definition.hasAnimation(0)) {
			for (int index = 0; index < definition.animationIds.length; index++) {
				ready &= ClientFlags.sharedRuntime.lookupDefinition(definition.animationIds[index], -787607640).areModelsLoadedChecked(-1080185740);
			}
		}

		return ready;
	}
}
