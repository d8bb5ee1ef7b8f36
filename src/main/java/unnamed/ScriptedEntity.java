/*
 * Defines an entry definition of category QUATERNARY that carries six extra values after the base
 * record, plus static helpers that walk scene object lists and work on a script state stack. Both
 * decode methods read the base record through DefinitionLoader.readRecord, then read six smart
 * values in field order and pass them to the constructor, which stores each one multiplied by its
 * own factor.
 */
package unnamed;

public class ScriptedEntity extends EntryDefinition {
	
	public final int startX;
	public final int startY;
	public final int endX;
	public final int endY;
	public final int width2;
	public final int height;
	
	@Override
	public EntryCategory getDefault() {
		return EntryCategory.QUATERNARY;
	}
	
	/**
	 * Ignores the byte argument and reports the same category as getDefault.
	 */
	@Override
	public EntryCategory getByIndex(byte dummy) {
		try {
			return EntryCategory.QUATERNARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aeb.s(" + ')');
		}
	}
	
	ScriptedEntity(DefinitionSet mode, DefinitionKey rule, int primary, int hold, int stride, int delay,
			int width, int limit, int extra, int startX, int startY, int endX, int endY, int width2, int height) {
		super(mode, rule, primary, hold, stride, delay, width, limit, extra);
		try {
			this.startX = startX * 1738772329;
			this.startY = startY * 608318171;
			this.endX = endX * -1100468391;
			this.endY = endY * 1476600539;
			this.width2 = width2 * 1643624725;
			this.height = height * 1110718109;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aeb.<init>(" + ')');
		}
	}

	public static EntryDefinition decodeScripted(ByteBuffer2 buffer) {
		EntryDefinition base = DefinitionLoader.readRecord(buffer, -1290252818);
		// The six values are read in the order startX, startY, endX, endY, width2, height, which
		// must match the record layout; the two decode variants differ only in the integer passed
		// to readRecord.
		int startX = buffer.readSmartOrMinusOne((byte) 3);
		int startY = buffer.readSmartOrMinusOne((byte) 3);
		int endX = buffer.readSmartOrMinusOne((byte) 3);
		int endY = buffer.readSmartOrMinusOne((byte) 3);
		int width2 = buffer.readSmartOrMinusOne((byte) 3);
		int height = buffer.readSmartOrMinusOne((byte) 3);
		return new ScriptedEntity(base.mode, base.rule, base.primary * 442773781, base.hold * -19422931, base.stride * -1452950149, base.delay * 750541061, base.width * 1459700449, base.limit * 624550945, -513766815 * base.extra, startX, startY, endX, endY, width2, height);
	}

	public static EntryDefinition decodeScriptedAlt(ByteBuffer2 buffer) {
		EntryDefinition base = DefinitionLoader.readRecord(buffer, -1187781233);
		int startX = buffer.readSmartOrMinusOne((byte) 3);
		int startY = buffer.readSmartOrMinusOne((byte) 3);
		int endX = buffer.readSmartOrMinusOne((byte) 3);
		int endY = buffer.readSmartOrMinusOne((byte) 3);
		int width2 = buffer.readSmartOrMinusOne((byte) 3);
		int height = buffer.readSmartOrMinusOne((byte) 3);
		return new ScriptedEntity(base.mode, base.rule, base.primary * 442773781, base.hold * -19422931, base.stride * -1452950149, base.delay * 750541061, base.width * 1459700449, base.limit * 624550945, -513766815 * base.extra, startX, startY, endX, endY, width2, height);
	}
	
	/**
	 * Processes map objects with the flag false first, then global objects with true; each list is
	 * walked from first through its cursor until null.
	 */
	static final void flushPendingQueues(byte dummy) {
		try {
			SceneObject object;
			for(object = (SceneObject) SceneObject.mapObjects.first(); null != object; object = (SceneObject) SceneObject.mapObjects.nextCursor(-1314511022)) {
				SceneOps.processEntityMove(object, false, 1075874320);
			}

			for(object = (SceneObject) SceneObject.globalObjects.first(); null != object; object = (SceneObject) SceneObject.globalObjects.nextCursor(-1431835533)) {
				SceneOps.processEntityMove(object, true, 1075874320);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aeb.f(" + ')');
		}
	}
	
	static final void pushEventFlag(ScriptState state, int dummy) {
		try {
			if(Config.keyboard.isHeld(86)) {
				// Adjusts state.size and writes into the slot just below it: 1 when key 86 is
				// held, otherwise 0.
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aeb.afg(" + ')');
		}
	}
	
	static final void executeScriptOp(ComponentFrame frame, FrameContext context, ScriptState state, byte dummy) {
		try {
			// Shrinks the stack, then reads three consecutive entries starting at the new size:
			// the slot, then two values.
			state.size -= 1159615465;
			int slot = state.indices[1560878347 * state.size];
			// The short cast keeps only the low 16 bits, so 70000 becomes 4464.
			short firstValue = (short)state.indices[state.size * 1560878347 + 1];
			short secondValue = (short)state.indices[2 + 1560878347 * state.size];
			// Slots outside 0 to 4 change nothing, though the three stack entries are still
			// consumed.
			if(slot >= 0 && slot < 5) {
				frame.setTexture(slot, firstValue, secondValue, (byte) -54);
				FrameUpdater.markRedraw(frame, (byte) -49);
				// The redraw is always marked for a valid slot, but the sound dispatch fires only
				// when cacheKeyAs is -1 and the context is not lazy.
				if(-1 == -1239780273 * frame.cacheKeyAs && !context.lazy) {
					SoundEffect.dispatchType20A(frame.cacheKeyAl * 1134545283, slot);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aeb.gb(" + ')');
		}
	}
}
