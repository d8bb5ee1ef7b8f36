/*
 * Reads a flag byte and four signed bytes from a ByteBuffer2 and copies them into five default
 * fields of a VarTable. handleP and handleI parse the same layout in the same order, and every
 * VarTable handler performs the same five assignments, so the table gets the last parsed values.
 * closeActiveStream is a separate static step that shuts down Engine.active and forgets it.
 */
package unnamed;

public class FlagsField extends AbstractPacketHandler {
	final ObjectGroup owner;
	boolean enabled;
	byte priority;
	byte kind;
	byte level;
	byte mode;
	public static EventHandler defaultHandler;

	@Override
	void handleU(VarTable table) {
		// Overwrites all five table fields at once, with false and zeros if no read has happened
		// yet.
		table.boolFlag = enabled;
		table.defaultByte0 = priority;
		table.defaultByte1 = kind;
		table.defaultByte2 = level;
		table.defaultByte3 = mode;
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			// Wire order is enabled, priority, kind, level, mode; reordering these reads would
			// shift every later field. Only a byte of exactly 1 means enabled.
			enabled = buffer.readUnsignedByte((byte) -49) == 1;
			// The fields are Java bytes, so a wire byte 0xFF is held as -1 rather than 255.
			priority = buffer.readByte(-1391490446);
			kind = buffer.readByte(160373451);
			level = buffer.readByte(-293130756);
			mode = buffer.readByte(-483206239);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alg.p(" + ')');
		}
	}

	@Override
	void handleQ(VarTable table) {
		table.boolFlag = enabled;
		table.defaultByte0 = priority;
		table.defaultByte1 = kind;
		table.defaultByte2 = level;
		table.defaultByte3 = mode;
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		enabled = buffer.readUnsignedByte((byte) -51) == 1;
		priority = buffer.readByte(-985423775);
		kind = buffer.readByte(1878715206);
		level = buffer.readByte(-1361419677);
		mode = buffer.readByte(-472997647);
	}

	FlagsField(ObjectGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alg.<init>(" + ')');
		}
	}

	@Override
	void handleF(VarTable table) {
		table.boolFlag = enabled;
		table.defaultByte0 = priority;
		table.defaultByte1 = kind;
		table.defaultByte2 = level;
		table.defaultByte3 = mode;
	}

	@Override
	void handleC(VarTable table) {
		table.boolFlag = enabled;
		table.defaultByte0 = priority;
		table.defaultByte1 = kind;
		table.defaultByte2 = level;
		table.defaultByte3 = mode;
	}

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			table.boolFlag = enabled;
			table.defaultByte0 = priority;
			table.defaultByte1 = kind;
			table.defaultByte2 = level;
			table.defaultByte3 = mode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alg.s(" + ')');
		}
	}

	@Override
	void handleN(VarTable table) {
		table.boolFlag = enabled;
		table.defaultByte0 = priority;
		table.defaultByte1 = kind;
		table.defaultByte2 = level;
		table.defaultByte3 = mode;
	}

	public static void closeActiveStream(byte dummy) {
		try {
			// Clearing Engine.active after setDepth makes a second call do nothing, since the null
			// check then fails.
			if (null != Engine.active) {
				Engine.active.setDepth(-2129534342);
				Engine.active = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alg.s(" + ')');
		}
	}
}
