package unnamed;

/**
 * A loader of one sprite kind of a definition cache, built, like the other caches, over a
 * RenderTarget and a RenderSource2, with the key that names its group and the number of entries in
 * that group. The subclasses read and cache the sprites; the trailing byte and int arguments are
 * unused check values.
 *
 * The sprites are the Buffer entries that value stores (OverrideStore, CacheSlotC) are keyed by,
 * so the loader is also the backing of such a store: an entry that holds no value of its own reads
 * as its definition's default.
 */
public abstract class AbstractCacheLoader implements Renderable, IndexedAccessor {

	final Key key;
	final int size;

	/**
	 * The target and driver are not kept; only the group's key and entry count are stored.
	 */
	AbstractCacheLoader(RenderTarget target, Key key, RenderSource2 driver, int size) {
		this.key = key;
		this.size = size;
	}

	/**
	 * The number of entries in the group, so the entry indices run from 0 below it.
	 */
	int getOffset(int check) {
		return this.size;
	}

	public abstract Buffer getSprite(int index);

	public abstract Buffer getSpriteAlt(int index);

	public abstract Buffer getSpriteChecked(int index, byte check);

	@Override
	public Object getItem(int index) {
		return this.getSprite(index);
	}

	@Override
	public Object getEntry(int index) {
		return this.getSpriteAlt(index);
	}

	/**
	 * The default value of entry key, boxed as its type; slot is an unused check value.
	 */
	@Override
	public Object getKeyed(int key, int slot) {
		// Entry key is read through getSpriteChecked and boxed by getSelf; slot never reaches the
		// lookup.
		return this.getSpriteChecked(key, (byte) 1).getSelf((short) 156);
	}

	/**
	 * Reads one value type id (a byte) and then the entry it types, as readValueChecked reads it
	 * (the server's variable updates: ScriptOpHandler's CLAN_VAR_UPDATE, the login's variables). The
	 * short is not read.
	 */
	public IdObjectPair readPair(ByteBuffer2 buffer, short check) {
		// The type byte comes before the id and value, so a reader must take it first.
		ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, buffer.readUnsignedByte((byte) 1), 1560878347);
		return this.readValueChecked(buffer, type, 1560878347);
	}

	/**
	 * Reads one entry id (an unsigned short) and its value, encoded as type: an int, an 8-byte
	 * long or a string, the encodings a script constant of that type is read with
	 * (ScriptCode). A type other than these three throws.
	 */
	public IdObjectPair readValueChecked(ByteBuffer2 buffer, ValueType type, int check) {
		// The id precedes the value, the order writePair writes them in.
		int id = buffer.readUnsignedShort((byte) 1);
		Object value;
		// Cases follow the type's stored id: 0 reads an int, 2 a long and 3 a string; 1 and every
		// other id throw.
		switch (type.id * -1917760559) {
		case 0:
			value = Integer.valueOf(buffer.readIntBE((byte) 1));
			break;
		case 2:
			value = Long.valueOf(buffer.readLongBE2((byte) 1));
			break;
		case 3:
			value = buffer.readString(1560878347);
			break;
		default:
			throw new IllegalStateException("");
		}

		return new IdObjectPair(id, value);
	}

	/**
	 * Writes pair the way readValueChecked reads it back: the id as an unsigned short, then an
	 * Integer as 4 bytes, a Long as 8 and a String as a zero-terminated string. Any other value
	 * throws.
	 */
	public void writePair(ByteBuffer2 buffer, IdObjectPair pair, int check) {
		// Only 16 bits of the id are written and read back unsigned, so ids must lie in 0..65535
		// to survive.
		buffer.writeShortBE(pair.keyId * -678052361, 0);
		Object value = pair.payload;
		if (value instanceof Integer) {
			buffer.writeIntBE(((Integer) value).intValue(), (byte) 0);
		} else if (value instanceof Long) {
			buffer.writeLong64(((Long) value).longValue());
		} else if (value instanceof String) {
			buffer.writeCStringC((String) value, 0);
		} else {
			throw new IllegalStateException("");
		}
	}

	/**
	 * The number of bytes writePair writes for pair: 2 for the id and 4, 8 or the string's length
	 * plus its terminator for the value.
	 */
	public int encodedSize(IdObjectPair pair, int check) {
		Object value = pair.payload;
		if (value instanceof Integer) {
			return 2 + 4;
		} else if (value instanceof Long) {
			return 2 + 8;
		} else if (value instanceof String) {
			// For "abc" this gives 2 + 3 + 1 = 6 bytes.
			return 2 + ((String) value).length() + 1;
		} else {
			throw new IllegalStateException("");
		}
	}

	/**
	 * Stand-in for the component op handler the first commit does not hold (CollisionSolver's op
	 * calls it): it ends the running script as an op with no case does, by throwing.
	 */
	static final void handleWidget(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}
}
