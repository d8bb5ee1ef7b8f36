/*
 * Holds one immutable record decoded from a buffer and reports FIRST from both NodeData category
 * getters. decode reads the fields in a fixed order and resolves two of its bytes as indexes into
 * the plane-kind and mode tables. The class also hosts helpers that write a 24-byte identifier
 * into an outgoing buffer, cap a pending message queue, and set a boolean component flag from the
 * script stack.
 */
package unnamed;

import java.io.IOException;

public class Registry implements NodeData {
	public final int index;

	public final DefinitionSet spec;

	public final DefinitionKey shape;

	public final int groupId;

	public final int minX;

	public final int maxX;

	public final int minY;

	public final int maxY;

	public final int padX;

	public final int padY;

	public final boolean hidden;

	public static ModelLoader2 sharedRegistry;

	/**
	 * Each int argument is stored multiplied by its own field-specific constant, not as given.
	 */
	Registry(int index, DefinitionSet spec, DefinitionKey shape, int groupId, int minX, int maxX, int minY, int maxY, int padX, int padY, boolean hidden) {
		try {
			this.index = 1252770151 * index;
			this.spec = spec;
			this.shape = shape;
			this.groupId = groupId * 110343031;
			this.minX = minX * -1891796047;
			this.maxX = 509698567 * maxX;
			this.minY = -1186892821 * minY;
			this.maxY = maxY * -1459233543;
			this.padX = padX * -1304489361;
			this.padY = -1508694781 * padY;
			this.hidden = hidden;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ke.<init>(" + ')');
		}
	}

	@Override
	public EntryCategory getByIndex(byte dummy) {
		try {
			return EntryCategory.FIRST;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ke.s(" + ')');
		}
	}

	@Override
	public EntryCategory getDefault() {
		return EntryCategory.FIRST;
	}

	/**
	 * The buffer holds, in order: one byte for the index, two bytes that index the plane-kind and
	 * mode tables, two signed shorts, two unsigned shorts, three 4-byte ints, and a byte that sets
	 * hidden only when it equals 1.
	 */
	public static Registry decode(ByteBuffer2 buffer) {
		int index = buffer.readUnsignedByte((byte) 13);
		DefinitionSet spec = SpriteLoader.getPlaneKinds((byte) 124)[buffer.readUnsignedByte((byte) -27)];
		DefinitionKey shape = ModelLoader.getModes(-1101598781)[buffer.readUnsignedByte((byte) -44)];
		int groupId = buffer.readShortSignedC(1608292127);
		int minX = buffer.readShortSignedC(1608292127);
		int maxX = buffer.readUnsignedShort((byte) 107);
		int minY = buffer.readUnsignedShort((byte) 29);
		int maxY = buffer.readIntBE((byte) -9);
		int padX = buffer.readIntBE((byte) 49);
		int padY = buffer.readIntBE((byte) -26);
		boolean hidden = buffer.readUnsignedByte((byte) -29) == 1;
		return new Registry(index, spec, shape, groupId, minX, maxX, minY, maxY, padX, padY, hidden);
	}

	// Writes the stored 24-byte identifier, or all -1 bytes if it is missing or blank
	public static void readHeader(ByteBuffer2 buffer, byte dummy) {
		try {
			byte[] data = new byte[24];

			try {
				ClientStorage.randomDat.seek(0L);
				ClientStorage.randomDat.readAll(data, 683723477);

				int index;
				for(index = 0; index < 24 && data[index] == 0; ++index) {
					;
				}

				if(index >= 24) {
					throw new IOException();
				}
			} catch (Exception ex) {
				for(int i = 0; i < 24; ++i) {
					data[i] = -1;
				}
			}

			buffer.writeBytes(data, 0, 24, (short) 21675);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ke.b(" + ')');
		}
	}

	// Keeps at most the ten most recent entries
	static void pushRecent(MessageEntry entry, byte dummy) {
		try {
			// Trimming runs only while more than ten entries remain, and the add comes after it,
			// so the queue can hold eleven entries when the call returns.
			while(MessageQueue.pending.size() > 10) {
				MessageQueue.pending.remove();
			}

			MessageQueue.pending.add(entry);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ke.c(" + ')');
		}
	}

	static final void opSetBoolFlag(ComponentFrame component, FrameContext context, ScriptState state, short dummy) {
		try {
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			// Only a popped value of exactly 1 sets the flag; any other value clears it, and the
			// component is marked for redraw in both cases.
			component.flagBv = value == 1;
			FrameUpdater.markRedraw(component, (byte) -107);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ke.eg(" + ')');
		}
	}

	/** The catalogs script ops read by id (stand-ins, see RecordCatalog). */
	static final RecordCatalog definitions = new RecordCatalog();
	static final RecordCatalog entries = new RecordCatalog();

	/** The cache usage the debug console prints (a stand-in, see UsageCounter). */
	static final UsageCounter statsSource = new UsageCounter();
}
