/*
 * Wraps one integer read from a byte buffer as node data that always reports the SEPTENARY
 * category; readFrom, decodeId, decodeSlot and decodeCount read it with the same call and differ
 * only in name. kindArray supplies the Variant list that KeyRef's decoders search. Two static
 * script helpers work on a ScriptState: one hands two stacked ints to ResourceKey.setChunkData as
 * one-byte arrays, and the other applies a script flag from whichever queue the dirty flag
 * selects.
 */
package unnamed;

public class KeyEntry implements NodeData {

	public final int opcode;

	public static KeyEntry readFrom(ByteBuffer2 buffer) {
		int value = buffer.readSmartOrMinusOne((byte) 3);
		return new KeyEntry(value);
	}

	@Override
	public EntryCategory getByIndex(byte b) {
		try {
			return EntryCategory.SEPTENARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kt.s(" + ')');
		}
	}

	KeyEntry(int value) {
		try {
			// Stores the read value times a fixed multiplier, so opcode never holds the raw buffer
			// value.
			opcode = 1132512963 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kt.<init>(" + ')');
		}
	}

	@Override
	public EntryCategory getDefault() {
		return EntryCategory.SEPTENARY;
	}

	public static KeyEntry decodeId(ByteBuffer2 buffer) {
		int value = buffer.readSmartOrMinusOne((byte) 3);
		return new KeyEntry(value);
	}

	public static KeyEntry decodeSlot(ByteBuffer2 buffer) {
		int value = buffer.readSmartOrMinusOne((byte) 3);
		return new KeyEntry(value);
	}

	public static KeyEntry decodeCount(ByteBuffer2 buffer) {
		int value = buffer.readSmartOrMinusOne((byte) 3);
		return new KeyEntry(value);
	}

	/**
	 * Builds a new array on every call; KeyRef's three decode methods search it with
	 * ModelCache.findById to turn an opcode into a Variant.
	 */
	static Variant[] kindArray(int unused) {
		try {
			return new Variant[]{Variant.TYPE_THREE, Variant.TYPE_TEN, Variant.TYPE_NINE, Variant.TYPE_SEVEN, Variant.TYPE_TWELVE, Variant.TYPE_SIX, Variant.TYPE_FIVE, Variant.TYPE_ONE, Variant.TYPE_FOUR, Variant.TYPE_THIRTEEN, Variant.TYPE_ELEVEN, Variant.TYPE_TWO, Variant.TYPE_EIGHT};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kt.p(" + ')');
		}
	}

	final static void copyKeyedBytes(ComponentFrame frame, FrameContext context, ScriptState state, int unused) {
		try {
			// The stack size field is adjusted first; the two ints are then taken at the resulting
			// position and the one after it.
			state.size -= -2090234554;
			// Each int is narrowed to its low 8 bits by the byte cast before it is wrapped in a
			// one-element array.
			ResourceKey.setChunkData(frame, 10, new byte[]{(byte) state.indices[1560878347 * state.size]}, new byte[]{(byte) state.indices[1 + state.size * 1560878347]}, state, -21385779);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kt.kr(" + ')');
		}
	}

	final static void applyPlayerVariant(ScriptState state, int unused) {
		try {
			// A set dirty flag selects secondaryQueue; otherwise primaryQueue supplies the current
			// node and node list.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			GameState2.applyScriptFlag(region.current, region.nodeList, state, -1902641949);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kt.ea(" + ')');
		}
	}

}
