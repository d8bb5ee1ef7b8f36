package unnamed;

public class RegionTask extends Component2 {

	final int slotIndex;

	final int regionId;

	static int[] tmpSlots;

	RegionTask(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.slotIndex = buffer.readUnsignedShort((byte)110) * 169980895;
			// readSmartOrMinusOne can yield -1, which flows unchanged into the definition lookup
			// and updateTileObjects.
			this.regionId = buffer.readSmartOrMinusOne((byte)3) * 523893829;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acs.<init>(").append(')').toString());
		}
	}

	@Override
	public void onInput(short dummy) {
		try {
			// The slot is looked up on every call, so the current tileDefs entry is used. An empty
			// slot throws here and is wrapped by ErrorWrapper.
			LoginClient entry = ResourceLoader2.tileDefs[this.slotIndex * -1556363233];
			SceneOps.updateTileObjects(entry.level * 647329997, entry.x * -1073514481, entry.y * 1169102249, entry.shape.flags * 1511134253, entry.shape.code * -1615935183, 307265827 * entry.rotation, this.regionId * 1976284813, 0, 150838680);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acs.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		LoginClient entry = ResourceLoader2.tileDefs[this.slotIndex * -1556363233];
		SceneOps.updateTileObjects(entry.level * 647329997, entry.x * -1073514481, entry.y * 1169102249, entry.shape.flags * 1511134253, entry.shape.code * -1615935183, 307265827 * entry.rotation, this.regionId * 1976284813, 0, 150838680);
	}

	@Override
	public void onHide() {
		LoginClient entry = ResourceLoader2.tileDefs[this.slotIndex * -1556363233];
		SceneOps.updateTileObjects(entry.level * 647329997, entry.x * -1073514481, entry.y * 1169102249, entry.shape.flags * 1511134253, entry.shape.code * -1615935183, 307265827 * entry.rotation, this.regionId * 1976284813, 0, 150838680);
	}

	@Override
	boolean isSelectable() {
		// Holds the component back until the definition's models have loaded; the other three
		// predicates repeat this same check.
		return ClientFlags.sharedRuntime.lookupDefinition(this.regionId * 1976284813, -787607640).areModelsLoadedChecked(-1080185740);
	}

	@Override
	boolean isEnabled() {
		return ClientFlags.sharedRuntime.lookupDefinition(this.regionId * 1976284813, -787607640).areModelsLoadedChecked(-1080185740);
	}

	@Override
	boolean isFocusable(int dummy) {
		try {
			return ClientFlags.sharedRuntime.lookupDefinition(this.regionId * 1976284813, -787607640).areModelsLoadedChecked(-1080185740);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acs.q(").append(')').toString());
		}
	}

	@Override
	boolean isHoverable() {
		return ClientFlags.sharedRuntime.lookupDefinition(this.regionId * 1976284813, -787607640).areModelsLoadedChecked(-1080185740);
	}

	static void queueMoveCommand(ComponentFrame source, ComponentFrame target, byte dummy) {
		try {
			// Six shorts follow, interleaving source and target fields with mixed add, big-endian
			// and little-endian encodings. Their order and per-field encoding make up the packet
			// layout, so changing either changes what is sent.
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.moveCommand, client.connection.byteCounter, (byte)52);
			packet.buffer.writeShortAdd(-1239780273 * source.cacheKeyAs, -918615663);
			packet.buffer.writeShortBE(source.cacheKeyAl * 1134545283, (byte)-80);
			packet.buffer.writeShortLE(-150346527 * target.cachedValueFc, -762838021);
			packet.buffer.writeShortAdd(target.cacheKeyAl * 1134545283, (byte)98);
			packet.buffer.writeShortLE(-1239780273 * target.cacheKeyAs, -266929312);
			packet.buffer.writeShortAdd(source.cachedValueFc * -150346527, -184701018);
			client.connection.sendPacket(packet, (byte)-77);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acs.lz(").append(')').toString());
		}
	}

	static void execCompare(ScriptState state, byte dummy) {
		try {
			// Pops two operands: the value below the top names a definition in
			// Catalog.definitions, and the top is the argument to matches. The result, 1 or 0,
			// overwrites the lower slot and the size then drops by one. So [.., 10, 3] becomes
			// [.., 1] when definition 10 matches 3.
			state.indices[1560878347 * state.size - 2] = Catalog.definitions.get(state.indices[1560878347 * state.size - 2], 1796573459).matches(ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], (byte)2)?1:0;
			state.size -= -1045117277;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acs.g(").append(')').toString());
		}
	}

	static final void executeScript(ScriptState state, int dummy) {
		try {
			StaticHelpers.executeOp(state.source, state, 1830100531);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acs.avp(").append(')').toString());
		}
	}
}
