/*
 * Holds one entry's attribute state (owner key, id, optional model, mode and visibility) and fills
 * it from a byte stream of opcodes ended by a zero byte. Each decode loop looks every opcode up in
 * a tag table. Tagged opcodes set the shared fields here, and all others go to the subclass's
 * decodeOpcode, so subclasses handle only their own opcodes. The subclass's getDefault fixes the
 * entry's value type, and lookupSelf and getSelf ask the owner key to resolve this entry. isReady
 * and hasModel report whether decoding has supplied a model.
 */
package unnamed;

public abstract class Buffer implements RenderHook {

	/**
	 * Stored scaled by a constant in the constructor; CacheSlotC scales it again by another
	 * constant to get a storage index, so use it through such expressions rather than as a plain
	 * number.
	 */
	public final int id;

	public final Key owner;

	/**
	 * Null until a tag of switch case 2 resolves one; isReady and hasModel stay false while it is
	 * null.
	 */
	public PlayerStateConstants model;

	public Tier mode = Tier.ZERO;

	/**
	 * Starts true and is only ever cleared, by switch case 0; no opcode here sets it back to true.
	 */
	public boolean visible = true;

	public static int count;

	Buffer(Key owner, int id) {
		try {
			this.owner = owner;
			this.id = 136672861 * id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cy.<init>(").append(')').toString());
		}
	}

	// Reads attribute opcodes until a zero terminator; opcodes without a known tag go to decodeOpcode.
	public void decode(ByteBuffer2 buffer, byte dummy) {
		try {
			while (true) {
				// Each opcode is one unsigned byte (0 to 255); 0 ends the record and leaves any
				// later bytes unread.
				int opcode = buffer.readUnsignedByte((byte) -14);
				if (opcode == 0) {
					return;
				}

				// A miss gives null, and the opcode then falls through to decodeOpcode.
				ColorTag tag = (ColorTag) ModelCache.findById(ScriptConstants.getValues(-1967552692), opcode, (byte) 41);
				if (tag != null) {
					// The tag's id is scaled back before the switch; case 3 and any value not
					// listed throw, which aborts the whole record.
					switch (tag.id * 840364567) {
					case 0:
						this.visible = false;
						continue;
					case 1:
						continue;
					case 2: {
						// The next byte picks the model; an id with no entry throws rather than
						// leaving model null.
						int modelId = buffer.readUnsignedByte((byte) 17);
						this.model = (PlayerStateConstants) ModelCache.findById(PlayerStateConstants.getValues(-1767835291), modelId, (byte) 70);
						if (this.model == null) {
							throw new IllegalStateException("");
						}
						continue;
					}
					case 4:
						// mode takes the lookup result as is, so a byte with no match leaves it
						// null; nothing checks it here.
						this.mode = (Tier) ModelCache.findById(CollisionSolver.getModes(-1028559034), buffer.readUnsignedByte((byte) -54), (byte) 85);
						continue;
					case 5:
						// The string is read only to move the buffer past it; its value is not
						// kept.
						buffer.readCStringChecked2((short) 18603);
						continue;
					case 6:
						// The lookup result is dropped; the call only consumes one byte.
						ModelCache.findById(ClientUtils.getAllWidgetKinds(626337975), buffer.readUnsignedByte((byte) 5), (byte) 68);
						continue;
					default:
						throw new IllegalStateException("");
					}
				}

				// The subclass must read this opcode's whole payload so that the next read lands
				// on an opcode byte.
				this.decodeOpcode(buffer, opcode, (byte) -7);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cy.p(").append(')').toString());
		}
	}

	abstract void decodeOpcode(ByteBuffer2 buffer, int opcode, byte dummy);

	/**
	 * The value an entry holds until one is stored for it, boxed as the entry's type (Integer,
	 * Long or String); the readers cast it to the type they expect.
	 */
	abstract Object getDefault(short dummy);

	/**
	 * The type of the values this entry holds: the one whose class its default is boxed as
	 * (Integer, Long or String), so a stored value is checked and read as that type.
	 */
	ValueType getValueType(byte check) {
		Object value = this.getDefault((short) 0);
		for (ValueType type : ValueType.values(0)) {
			if (type.valueClass.isInstance(value)) {
				return type;
			}
		}
		// Reached when no type's class accepts the default, including a null default, since
		// isInstance(null) is false; otherwise the first match in values(0) order wins.
		return ValueType.OBJECT_TYPE;
	}

	/**
	 * Same loop as decode, but RuntimeExceptions escape unwrapped; decodeAll and decodeNext work
	 * the same way.
	 */
	public void decodeOpcodes(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 71);
			if (opcode == 0) {
				return;
			}

			ColorTag tag = (ColorTag) ModelCache.findById(ScriptConstants.getValues(68417493), opcode, (byte) 17);
			if (tag != null) {
				switch (tag.id * 840364567) {
				case 0:
					this.visible = false;
					continue;
				case 1:
					continue;
				case 2: {
					int modelId = buffer.readUnsignedByte((byte) 13);
					this.model = (PlayerStateConstants) ModelCache.findById(PlayerStateConstants.getValues(202087286), modelId, (byte) 80);
					if (this.model == null) {
						throw new IllegalStateException("");
					}
					continue;
				}
				case 4:
					this.mode = (Tier) ModelCache.findById(CollisionSolver.getModes(-250142127), buffer.readUnsignedByte((byte) 15), (byte) 74);
					continue;
				case 5:
					buffer.readCStringChecked2((short) 22041);
					continue;
				case 6:
					ModelCache.findById(ClientUtils.getAllWidgetKinds(1465443932), buffer.readUnsignedByte((byte) 52), (byte) 60);
					continue;
				default:
					throw new IllegalStateException("");
				}
			}

			this.decodeOpcode(buffer, opcode, (byte) 14);
		}
	}

	public Object lookupSelf() {
		// The owner key resolves the entry, with this entry as the argument; a null owner throws
		// NullPointerException.
		return this.owner.lookup(this, -363947516);
	}

	public void decodeAll(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) -29);
			if (opcode == 0) {
				return;
			}

			ColorTag tag = (ColorTag) ModelCache.findById(ScriptConstants.getValues(1801075433), opcode, (byte) 83);
			if (tag != null) {
				switch (tag.id * 840364567) {
				case 0:
					this.visible = false;
					continue;
				case 1:
					continue;
				case 2: {
					int modelId = buffer.readUnsignedByte((byte) -94);
					this.model = (PlayerStateConstants) ModelCache.findById(PlayerStateConstants.getValues(-2047877154), modelId, (byte) 76);
					if (this.model == null) {
						throw new IllegalStateException("");
					}
					continue;
				}
				case 4:
					this.mode = (Tier) ModelCache.findById(CollisionSolver.getModes(-1395629355), buffer.readUnsignedByte((byte) 57), (byte) 102);
					continue;
				case 5:
					buffer.readCStringChecked2((short) 10436);
					continue;
				case 6:
					ModelCache.findById(ClientUtils.getAllWidgetKinds(519094749), buffer.readUnsignedByte((byte) -55), (byte) 36);
					continue;
				default:
					throw new IllegalStateException("");
				}
			}

			this.decodeOpcode(buffer, opcode, (byte) -31);
		}
	}

	public Object getSelf(short dummy) {
		try {
			return this.owner.lookup(this, 1752927067);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cy.q(").append(')').toString());
		}
	}

	boolean isReady(byte dummy) {
		try {
			// True only when both the owner and a decoded model are present.
			return null != this.owner && null != this.model;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cy.i(").append(')').toString());
		}
	}

	abstract void handleOpcode(ByteBuffer2 buffer, int opcode);

	/**
	 * Same test as isReady, without the exception wrapping.
	 */
	boolean hasModel() {
		return null != this.owner && null != this.model;
	}

	public void decodeNext(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) -12);
			if (opcode == 0) {
				return;
			}

			ColorTag tag = (ColorTag) ModelCache.findById(ScriptConstants.getValues(-106635851), opcode, (byte) 120);
			if (tag != null) {
				switch (tag.id * 840364567) {
				case 0:
					this.visible = false;
					continue;
				case 1:
					continue;
				case 2: {
					int modelId = buffer.readUnsignedByte((byte) 118);
					this.model = (PlayerStateConstants) ModelCache.findById(PlayerStateConstants.getValues(1921272690), modelId, (byte) 13);
					if (this.model == null) {
						throw new IllegalStateException("");
					}
					continue;
				}
				case 4:
					this.mode = (Tier) ModelCache.findById(CollisionSolver.getModes(-1386604437), buffer.readUnsignedByte((byte) 57), (byte) 68);
					continue;
				case 5:
					buffer.readCStringChecked2((short) 18237);
					continue;
				case 6:
					ModelCache.findById(ClientUtils.getAllWidgetKinds(498666935), buffer.readUnsignedByte((byte) -36), (byte) 108);
					continue;
				default:
					throw new IllegalStateException("");
				}
			}

			this.decodeOpcode(buffer, opcode, (byte) 10);
		}
	}

	public static int hashString(CharSequence sequence, int dummy) {
		try {
			int length = sequence.length();
			int hash = 0;

			for (int index = 0; index < length; ++index) {
				// (hash << 5) - hash is 31 * hash, so each step is hash * 31 plus the character's
				// byte; for bytes 1 and 2 the result is 31 * 1 + 2 = 33. int overflow wraps
				// silently, and an empty sequence gives 0.
				hash = ComponentFrame.toCp1252Byte(sequence.charAt(index), 1085045542) + (hash << 5) - hash;
			}

			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cy.k(").append(')').toString());
		}
	}

}
