/*
 * Reads an optional long, where a leading 255 byte means the long is absent, then a nullable name,
 * then an unsigned short volume. Each table handler appends (scaled duration, name, scaled volume)
 * through VarTable.appendEntry. The class also holds two static script helpers that work on
 * ScriptState's `indices` stack through its `size` counter.
 */
package unnamed;

public class SoundStringSlot extends AbstractPacketHandler {
	long duration;
	final ObjectGroup outer;

	int volume;

	String name;

	@Override
	void handleN(VarTable table) {
		table.appendEntry(-5473765863378556917L * this.duration, this.name, -1302969625 * this.volume, -1653971411);
	}

	@Override
	void handleU(VarTable table) {
		table.appendEntry(-5473765863378556917L * this.duration, this.name, -1302969625 * this.volume, -1048864188);
	}

	@Override
	void handleS(VarTable table, byte flag) {
		try {
			table.appendEntry(-5473765863378556917L * this.duration, this.name, -1302969625 * this.volume, -1786448349);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alv.s(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		if (buffer.readUnsignedByte((byte) -31) != 255) {
			// not 255: step back and read the long from the peeked byte
			buffer.offset -= 629117209;
			// If the byte was 255, `duration` keeps its earlier value, which on a fresh object is
			// the constructor's value.
			this.duration = 8894130862904566691L * buffer.readLongBE2((byte) 64);
		}

		this.name = buffer.readNullableString(65280);
		// The volume comes after the string, so its read must stay in this position.
		this.volume = 622440663 * buffer.readUnsignedShort((byte) 88);
	}

	@Override
	void handleQ(VarTable table) {
		table.appendEntry(-5473765863378556917L * this.duration, this.name, -1302969625 * this.volume, -922356567);
	}

	@Override
	void handleF(VarTable table) {
		table.appendEntry(-5473765863378556917L * this.duration, this.name, -1302969625 * this.volume, -985602605);
	}

	SoundStringSlot(ObjectGroup group) {
		try {
			this.outer = group;
			this.duration = -8894130862904566691L;
			// The name stays null and the volume 0 until a read.
			this.name = null;
			this.volume = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alv.<init>(" + ')');
		}
	}

	@Override
	void handleP(ByteBuffer2 buffer, int flag) {
		try {
			if (buffer.readUnsignedByte((byte) 101) != 255) {
				buffer.offset -= 629117209;
				this.duration = 8894130862904566691L * buffer.readLongBE2((byte) 102);
			}

			this.name = buffer.readNullableString(65280);
			this.volume = 622440663 * buffer.readUnsignedShort((byte) 31);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alv.p(" + ')');
		}
	}

	@Override
	void handleC(VarTable table) {
		table.appendEntry(-5473765863378556917L * this.duration, this.name, -1302969625 * this.volume, -997596947);
	}

	static final void pushScriptValue(ScriptState state, int dummy) {
		try {
			final int[] stack = state.indices;
			// `size` is changed before the store, and the written slot is computed from the new
			// size, so the order of these two steps matters.
			final int newSize = (state.size -= 1045117277);
			stack[1560878347 * newSize - 1] = state.loader.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alv.yd(" + ')');
		}

	}

	static final void executeSend(ScriptState state, int dummy) {
		try {
			// The value is popped from `indices` and saved into the preferences' layerState before
			// the logout is sent. Only after that is `client.ready` cleared.
			GameState.preferences.writeValue(GameState.preferences.layerState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
			Menu.sendLogout(2053099522);
			client.ready = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alv.and(" + ')');
		}

	}
}
