/*
 * Reads two big-endian ints, rangeStart then rangeEnd, from a ByteBuffer2 and passes them as a
 * pair to VarTable.putIntChecked. handleP and handleI share the layout, and each table handler
 * makes the identical call. pushWorldX is a static script operation that pops a Transform and
 * pushes its worldX.
 */
package unnamed;

public class IntPairField extends AbstractPacketHandler {
	final ObjectGroup owner;
	int rangeStart;
	int rangeEnd;

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			table.putIntChecked(-1116081469 * rangeStart, 1246245567 * rangeEnd, 617521278);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ale.s(" + ')');
		}
	}

	@Override
	void handleN(VarTable table) {
		table.putIntChecked(-1116081469 * rangeStart, 1246245567 * rangeEnd, -325978011);
	}

	@Override
	void handleF(VarTable table) {
		table.putIntChecked(-1116081469 * rangeStart, 1246245567 * rangeEnd, 566798221);
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		// Both fields are stored multiplied by one constant and multiplied by another on use. Each
		// field has its own pair, so swapping constants between them would corrupt the values.
		rangeStart = buffer.readIntBE((byte) 44) * -2059874837;
		rangeEnd = buffer.readIntBE((byte) 64) * 417086783;
	}

	@Override
	void handleQ(VarTable table) {
		table.putIntChecked(-1116081469 * rangeStart, 1246245567 * rangeEnd, -499895538);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			rangeStart = buffer.readIntBE((byte) -71) * -2059874837;
			rangeEnd = buffer.readIntBE((byte) 34) * 417086783;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ale.p(" + ')');
		}
	}

	@Override
	void handleC(VarTable table) {
		table.putIntChecked(-1116081469 * rangeStart, 1246245567 * rangeEnd, -387115286);
	}

	IntPairField(ObjectGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ale.<init>(" + ')');
		}
	}

	@Override
	void handleU(VarTable table) {
		table.putIntChecked(-1116081469 * rangeStart, 1246245567 * rangeEnd, -940912653);
	}

	static final void pushWorldX(ScriptState state, byte dummy) {
		try {
			// Pops the top object. A value that is not a Transform fails the cast with
			// ClassCastException, which is wrapped like any other runtime error.
			Transform transform = (Transform) state.values[(state.cursor -= 156841511) * 217504151];
			// Writes worldX into the int slot just below the adjusted size.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 72499571 * transform.worldX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ale.ui(" + ')');
		}
	}
}
