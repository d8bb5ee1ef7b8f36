/*
 * Decodes and applies one slot update. The three decode methods read, in order, an unsigned short
 * slot index, a mode byte, an unsigned short step count, a long that is discarded, and a string.
 * Each apply method writes mode, count and label into the Token at handler.entries[slot]. A decode
 * should therefore run before an apply. The static rotateIndex is a separate helper.
 */
package unnamed;

public class SlotStateEntry extends Serializer {
	final Container2 outer;

	int slotIndex;

	int stepCount;

	byte mode;

	String label;

	@Override
	void apply(EventHandler handler, byte flag) {
		try {
			// An index outside handler.entries throws, and the exception is wrapped with this
			// method's tag.
			Token token = handler.entries[this.slotIndex * 336224069];
			token.kind = this.mode;
			token.count = -873074595 * this.stepCount;
			token.label = this.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alp.s(" + ')');
		}
	}

	@Override
	void applyA(EventHandler handler) {
		Token token = handler.entries[this.slotIndex * 336224069];
		token.kind = this.mode;
		token.count = -873074595 * this.stepCount;
		token.label = this.label;
	}

	@Override
	void decodeA(ByteBuffer2 buffer) {
		this.slotIndex = buffer.readUnsignedShort((byte) 102) * 763124621;
		this.mode = buffer.readByte(-1077850150);
		this.stepCount = buffer.readUnsignedShort((byte) 120) * -697548267;
		// The long is read only to move past it, so that the string read starts at the right byte.
		buffer.readLongBE2((byte) 50);
		this.label = buffer.readString(1560878347);
	}

	@Override
	void applyB(EventHandler handler) {
		Token token = handler.entries[this.slotIndex * 336224069];
		token.kind = this.mode;
		token.count = -873074595 * this.stepCount;
		token.label = this.label;
	}

	@Override
	void decodeB(ByteBuffer2 buffer) {
		this.slotIndex = buffer.readUnsignedShort((byte) 31) * 763124621;
		this.mode = buffer.readByte(763153730);
		this.stepCount = buffer.readUnsignedShort((byte) 23) * -697548267;
		buffer.readLongBE2((byte) 31);
		this.label = buffer.readString(1560878347);
	}

	@Override
	void applyC(EventHandler handler) {
		Token token = handler.entries[this.slotIndex * 336224069];
		token.kind = this.mode;
		token.count = -873074595 * this.stepCount;
		token.label = this.label;
	}

	SlotStateEntry(Container2 container) {
		try {
			this.outer = container;
			// Starting slot value used if an apply method runs before any decode.
			this.slotIndex = -763124621;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alp.<init>(" + ')');
		}
	}

	@Override
	void decode(ByteBuffer2 buffer, int flag) {
		try {
			this.slotIndex = buffer.readUnsignedShort((byte) 49) * 763124621;
			this.mode = buffer.readByte(785665536);
			this.stepCount = buffer.readUnsignedShort((byte) 48) * -697548267;
			buffer.readLongBE2((byte) 114);
			this.label = buffer.readString(1560878347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alp.p(" + ')');
		}
	}

	@Override
	void applyD(EventHandler handler) {
		Token token = handler.entries[this.slotIndex * 336224069];
		token.kind = this.mode;
		token.count = -873074595 * this.stepCount;
		token.label = this.label;
	}

	/**
	 * Picks the coordinate for a quarter-turn. For example, rotation 2 with x=3, sizeX=2 and even
	 * flags gives 7-3-1 = 3. Rotation 3 with y=0, sizeX=3, sizeY=1 and odd flags swaps the sizes
	 * so tempHeight=3, giving 7-0-2 = 5. Rotations 0 and 1 return x or y unchanged, so the swap
	 * only matters for 2 and 3.
	 */
	public static int rotateIndex(int x, int y, int rotation, int sizeX, int sizeY, int flags, int dummy) {
		try {
			int tempWidth = sizeX;
			int tempHeight = sizeY;
			// an odd flag value swaps the two sizes
			if ((flags & 1) == 1) {
				tempWidth = sizeY;
				tempHeight = sizeX;
			}
			// Only the low two bits count. For example, rotation 5 acts as 1 and rotation -1 acts
			// as 3.
			int orientation = rotation & 3;
			if (orientation == 0) {
				return x;
			}
			if (orientation == 1) {
				return y;
			}
			if (orientation == 2) {
				return 7 - x - (tempWidth - 1);
			}
			return 7 - y - (tempHeight - 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alp.f(" + ')');
		}
	}
}
