/*
 * Handles a queued timer operation. Each decode reads an unsigned short timer index, skips one
 * byte, then skips an optional long, where a leading 255 byte means the long is absent. Each apply
 * method passes the scaled index to EventHandler.queueOp. The static setTimerLabel obtains
 * SoundEffect node (2, id), marks it active and sets its text.
 */
package unnamed;

public class TimerSlotOp extends Serializer {
	final Container2 outer;

	int timerIndex;

	@Override
	void applyA(EventHandler handler) {
		handler.queueOp(1971804917 * this.timerIndex, -374420849);
	}

	@Override
	void decode(ByteBuffer2 buffer, int flag) {
		try {
			this.timerIndex = buffer.readUnsignedShort((byte) 69) * -1829437091;
			// This byte is read and discarded.
			buffer.readUnsignedByte((byte) -55);
			// The byte checked here is consumed even when it is 255. In that case nothing more is
			// read for this entry.
			if (buffer.readUnsignedByte((byte) 68) != 255) {
				// not 255: step back and skip the long starting at the peeked byte
				buffer.offset -= 629117209;
				buffer.readLongBE2((byte) 87);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alt.p(" + ')');
		}
	}

	@Override
	void apply(EventHandler handler, byte flag) {
		try {
			handler.queueOp(1971804917 * this.timerIndex, 212735435);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alt.s(" + ')');
		}
	}

	TimerSlotOp(Container2 container) {
		try {
			this.outer = container;
			// Starting timer index used if an apply method runs before any decode.
			this.timerIndex = 1829437091;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alt.<init>(" + ')');
		}
	}

	@Override
	void decodeA(ByteBuffer2 buffer) {
		this.timerIndex = buffer.readUnsignedShort((byte) 103) * -1829437091;
		buffer.readUnsignedByte((byte) 27);
		if (buffer.readUnsignedByte((byte) 7) != 255) {
			buffer.offset -= 629117209;
			buffer.readLongBE2((byte) 73);
		}
	}

	@Override
	void applyB(EventHandler handler) {
		handler.queueOp(1971804917 * this.timerIndex, -416427641);
	}

	@Override
	void applyC(EventHandler handler) {
		handler.queueOp(1971804917 * this.timerIndex, -1468203108);
	}

	@Override
	void applyD(EventHandler handler) {
		handler.queueOp(1971804917 * this.timerIndex, 1847719335);
	}

	@Override
	void decodeB(ByteBuffer2 buffer) {
		this.timerIndex = buffer.readUnsignedShort((byte) 52) * -1829437091;
		buffer.readUnsignedByte((byte) -1);
		if (buffer.readUnsignedByte((byte) 28) != 255) {
			buffer.offset -= 629117209;
			buffer.readLongBE2((byte) 118);
		}
	}

	static void setTimerLabel(int id, String text, int dummy) {
		try {
			SoundEffect effect = SoundEffect.obtainNode(2, id);
			// The node is marked active before its text is set. If obtainNode returns null, this
			// line throws and the exception is wrapped.
			effect.markActive(-2048505466);
			effect.text = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alt.aw(" + ')');
		}
	}
}
