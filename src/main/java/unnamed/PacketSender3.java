/*
 * Holds one set of render-tuning values (floats, three scaled ints, a vector, a material, a scene
 * node and three key/weight slots) and fills, updates, copies, compares and blends it. readFull
 * builds a full record from a flag short, reading only the flagged fields and putting defaults in
 * the rest, while the applyUpdate methods overwrite only the fields an EntityUpdate carries.
 * interpolate and blendFrom mix two instances into a third. tile, intStore and lightIntensity are
 * stored multiplied by a write constant and read by multiplying with a paired read constant, so
 * reads and writes must go through those constants. Each constructor allocates the slot arrays
 * before calling readFull or reset, which write into them.
 */
package unnamed;

public class PacketSender3 {
	float updateFloatMid;
	float minorVersion1;
	float b_valX;
	float shadeScale;
	/**
	 * Replaced by a new vector in readFull and reset, but written through assign everywhere else,
	 * so it must be non-null before any update or copy.
	 */
	Vector3 b_valY;
	float updateFloatLow;
	/**
	 * Stored scaled: written times -1108634785 and read times -2101639009.
	 */
	int lightIntensity;
	SceneNode node;
	float updateFloatHigh;
	Material overrideAnim;
	float top;
	/**
	 * Stored scaled: written times 292429185 and read times -1818746239.
	 */
	int intStore;
	float left;
	/**
	 * Stored scaled: written times 191879843 and read times -1821071093.
	 */
	int tile;
	float right;
	float alphaE;
	float bottom;
	/**
	 * Keys of the three slots, paired by index with varbitNeeded; -1 marks an empty slot.
	 */
	int[] objectCount;
	/**
	 * Weight of each slot; 0 when the slot is empty.
	 */
	float[] varbitNeeded;

	/**
	 * Overwrites only the fields the update carries. A getter returning -1, -1.0F or null means
	 * the current value is kept. The first four fields are taken only when lightingDetail is 1 and
	 * the toolkit has a positive count.
	 */
	void applyUpdateC(TileScene scene, EntityUpdate update) {
		// Height, scale, rotation and alpha change only when the preference state for this key is
		// 1 and the renderer reports antialiasing above zero; otherwise they keep their current
		// values, whereas readFull resets them to defaults in that case.
		if (GameState.preferences.battleState.getStateFor(705922333) == 1 && Config.renderer.getAntialiasing() > 0) {
			// Each getter is called twice, once to test the -1 sentinel and once to fetch, and the
			// fetched height is scaled by the write constant.
			if (update.getHeight((byte) -117) != -1)
				tile = update.getHeight((byte) -4) * 191879843;
			if (update.getScale(-2031258346) != -1.0F)
				minorVersion1 = update.getScale(-2031258346);
			if (update.getRotation(1581942365) != -1.0F)
				b_valX = update.getRotation(2062582431);
			if (update.getAlpha(62548390) != -1.0F)
				shadeScale = update.getAlpha(-786273697);
		}
		if (update.getModel(1994323887) != null)
			b_valY.assign(update.getModel(165796436));
		if (update.getDepth(-1847569478) != -1)
			intStore = update.getDepth(-1015684016) * 292429185;
		if (update.getSpeed((byte) 31) != -1)
			lightIntensity = update.getSpeed((byte) -111) * -1108634785;
		if (update.getOffset((byte) -109) != -1.0F)
			updateFloatMid = update.getOffset((byte) 39);
		if (update.getBrightness((byte) 8) != -1.0F)
			updateFloatLow = update.getBrightness((byte) 8);
		if (update.getTint((byte) 65) != -1.0F)
			updateFloatHigh = update.getTint((byte) 49);
		if (update.getModeValue((byte) 1) != -1)
			overrideAnim = scene.loadModel(update.getModeValue((byte) 1), (byte) -109);
		// Only the count is tested for -1; the other four node values are then fetched unchecked.
		if (update.getCount((byte) -67) != -1) {
			int nodeType = update.getCount((byte) 7);
			int nodeX = update.getWidthValue(-1962629282);
			int nodeY = update.getLayer((byte) 34);
			int nodeZ = update.getIndex(-1345388172);
			// The global is set before loadObject runs, so it already holds this update's id at
			// that point.
			int id = update.getFlagsValue(-583225823) * 59703135;
			RenderGlobals.objectModelId = id;
			node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
		}
		// Each slot is replaced on its own, only when its id is not -1, and the value is taken
		// with it so key and weight stay paired.
		if (update.getIdAt(0, 1957468328) != -1) {
			objectCount[0] = update.getIdAt(0, 2081799955);
			varbitNeeded[0] = update.getValueAt(0, 2035960761);
		}
		if (update.getIdAt(1, 708027500) != -1) {
			objectCount[1] = update.getIdAt(1, 1614065315);
			varbitNeeded[1] = update.getValueAt(1, 1547741744);
		}
		if (update.getIdAt(2, 1566203399) != -1) {
			objectCount[2] = update.getIdAt(2, 1883315502);
			varbitNeeded[2] = update.getValueAt(2, 1142144831);
		}
	}

	/**
	 * Puts back the same defaults as reset, without the exception wrapper; the slot arrays are
	 * filled in place, so they must already exist.
	 */
	void resetDefaults() {
		tile = -1752160931;
		b_valY = Vector3.of(-50.0F, -60.0F, -50.0F);
		minorVersion1 = 1.1523438F;
		b_valX = 0.69921875F;
		shadeScale = 1.2F;
		intStore = 321658024;
		lightIntensity = 0;
		overrideAnim = TileScene.overlay;
		updateFloatHigh = 1.0F;
		updateFloatMid = 0.25F;
		updateFloatLow = 1.0F;
		node = TileScene.cachedObject;
		left = 1.0F;
		top = 0.0F;
		right = 1.0F;
		alphaE = 0.0F;
		bottom = 1.0F;
		int[] is = objectCount;
		is[0] = is[1] = is[2] = -1;
		float[] fs = varbitNeeded;
		fs[0] = fs[1] = fs[2] = 0.0F;
	}

	/**
	 * Same steps and sentinels as applyUpdateC.
	 */
	void applyUpdateD(TileScene scene, EntityUpdate update) {
		if (GameState.preferences.battleState.getStateFor(705922333) == 1 && Config.renderer.getAntialiasing() > 0) {
			if (update.getHeight((byte) -95) != -1)
				tile = update.getHeight((byte) -73) * 191879843;
			if (update.getScale(-2031258346) != -1.0F)
				minorVersion1 = update.getScale(-2031258346);
			if (update.getRotation(1599671889) != -1.0F)
				b_valX = update.getRotation(837681456);
			if (update.getAlpha(1994811403) != -1.0F)
				shadeScale = update.getAlpha(9154963);
		}
		if (update.getModel(-1928148942) != null)
			b_valY.assign(update.getModel(1372472768));
		if (update.getDepth(1806715952) != -1)
			intStore = update.getDepth(53916877) * 292429185;
		if (update.getSpeed((byte) -25) != -1)
			lightIntensity = update.getSpeed((byte) -3) * -1108634785;
		if (update.getOffset((byte) -38) != -1.0F)
			updateFloatMid = update.getOffset((byte) -24);
		if (update.getBrightness((byte) 8) != -1.0F)
			updateFloatLow = update.getBrightness((byte) 8);
		if (update.getTint((byte) -29) != -1.0F)
			updateFloatHigh = update.getTint((byte) 41);
		if (update.getModeValue((byte) 1) != -1)
			overrideAnim = scene.loadModel(update.getModeValue((byte) 1), (byte) -63);
		if (update.getCount((byte) 74) != -1) {
			int nodeType = update.getCount((byte) -73);
			int nodeX = update.getWidthValue(-2048451996);
			int nodeY = update.getLayer((byte) 45);
			int nodeZ = update.getIndex(-1345388172);
			int id = update.getFlagsValue(409027506) * 59703135;
			RenderGlobals.objectModelId = id;
			node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
		}
		if (update.getIdAt(0, 4714072) != -1) {
			objectCount[0] = update.getIdAt(0, 89950223);
			varbitNeeded[0] = update.getValueAt(0, 2103382431);
		}
		if (update.getIdAt(1, 602240750) != -1) {
			objectCount[1] = update.getIdAt(1, 910733365);
			varbitNeeded[1] = update.getValueAt(1, 1795300744);
		}
		if (update.getIdAt(2, 390279765) != -1) {
			objectCount[2] = update.getIdAt(2, 1870814553);
			varbitNeeded[2] = update.getValueAt(2, 1822811554);
		}
	}

	/**
	 * Reads one slot as an unsigned byte key (0 to 255) followed by a float weight; slot must be
	 * 0, 1 or 2, or the array write throws.
	 */
	void readSlotT(ByteBuffer2 buffer, int slot) {
		objectCount[slot] = buffer.readUnsignedByte((byte) 30);
		varbitNeeded[slot] = buffer.readFloat((byte) 1);
	}

	public void readFull(ByteBuffer2 buffer, TileScene scene, int dummy) {
		try {
			// The flag short decides which optional fields follow. They appear in a fixed order
			// (height int, scale, rotation and alpha bytes, three model shorts, depth int, speed
			// byte, offset byte), and each absent one takes its default.
			int flags = buffer.readUnsignedShort((byte) 65);
			if (GameState.preferences.battleState.getStateFor(705922333) == 1 && Config.renderer.getAntialiasing() > 0) {
				// Each mask is multiplied by -755532761 before the test, so the bit tested is that
				// product, not the stored mask itself.
				if ((flags & UpdateFlag.flagHeight.mask * -755532761) != 0)
					tile = buffer.readIntBE((byte) 52) * 191879843;
				else
					tile = -1752160931;
				if ((flags & UpdateFlag.flagScale.mask * -755532761) != 0)
					minorVersion1 = (float) buffer.readUnsignedByte((byte) 122) / 256.0F;
				else
					minorVersion1 = 1.1523438F;
				if (0 != (flags & -755532761 * UpdateFlag.flagRotation.mask))
					b_valX = (float) buffer.readUnsignedByte((byte) 49) / 256.0F;
				else
					b_valX = 0.69921875F;
				if (0 != (flags & -755532761 * UpdateFlag.flagAlpha.mask))
					shadeScale = (float) buffer.readUnsignedByte((byte) 121) / 256.0F;
				else
					shadeScale = 1.2F;
			} else {
				// When the check fails, the optional bytes are still read and dropped so the
				// buffer position stays right for the model, depth, speed and offset fields that
				// follow.
				if (0 != (flags & UpdateFlag.flagHeight.mask * -755532761))
					buffer.readIntBE((byte) -67);
				if (0 != (flags & -755532761 * UpdateFlag.flagScale.mask))
					buffer.readUnsignedByte((byte) 79);
				if (0 != (flags & -755532761 * UpdateFlag.flagRotation.mask))
					buffer.readUnsignedByte((byte) 75);
				if ((flags & UpdateFlag.flagAlpha.mask * -755532761) != 0)
					buffer.readUnsignedByte((byte) 41);
				tile = -1752160931;
				shadeScale = 1.2F;
				b_valX = 0.69921875F;
				minorVersion1 = 1.1523438F;
			}
			// The three signed shorts are read in x, y, z order into a new Vector3; without the
			// flag the default vector (-50, -60, -50) is used.
			if (0 != (flags & -755532761 * UpdateFlag.flagModel.mask))
				b_valY = Vector3.of((float) buffer.readShortSignedC(1608292127), (float) buffer.readShortSignedC(1608292127),
						(float) buffer.readShortSignedC(1608292127));
			else
				b_valY = Vector3.of(-50.0F, -60.0F, -50.0F);
			if (0 != (flags & -755532761 * UpdateFlag.flagDepth.mask))
				intStore = buffer.readIntBE((byte) -57) * 292429185;
			else
				intStore = 321658024;
			if (0 != (flags & UpdateFlag.flagSpeed.mask * -755532761))
				lightIntensity = buffer.readUnsignedByte((byte) 120) * -1108634785;
			else
				lightIntensity = 0;
			// The offset flag carries a byte model id for scene.loadModel; readFull leaves the
			// updateFloat fields, node, the edge floats and the slots untouched.
			if (0 != (flags & -755532761 * UpdateFlag.flagOffset.mask))
				overrideAnim = scene.loadModel(buffer.readUnsignedByte((byte) 14), (byte) -40);
			else
				overrideAnim = TileScene.overlay;
		} catch (RuntimeException e) {
			// RuntimeExceptions are rethrown through ErrorWrapper.wrap, tagged with a short label
			// for the method.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.q(").append(')').toString());
		}
	}

	void readSlotM(ByteBuffer2 buffer, int slot) {
		objectCount[slot] = buffer.readUnsignedByte((byte) 8);
		varbitNeeded[slot] = buffer.readFloat((byte) 1);
	}

	/**
	 * The edge floats and slot arrays are set first because readFull neither sets them nor
	 * allocates the arrays.
	 */
	public PacketSender3(ByteBuffer2 buffer, TileScene scene) {
		try {
			this.left = 1.0F;
			this.top = 0.0F;
			this.right = 1.0F;
			this.alphaE = 0.0F;
			this.bottom = 1.0F;
			this.objectCount = (new int[] { -1, -1, -1 });
			this.varbitNeeded = (new float[] { 0.0F, 0.0F, 0.0F });
			this.readFull(buffer, scene, 1296538452);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.<init>(").append(')').toString());
		}
	}

	/**
	 * The arrays must exist before reset, which writes into them element by element.
	 */
	public PacketSender3() {
		try {
			this.left = 1.0F;
			this.top = 0.0F;
			this.right = 1.0F;
			this.alphaE = 0.0F;
			this.bottom = 1.0F;
			this.objectCount = (new int[] { -1, -1, -1 });
			this.varbitNeeded = (new float[] { 0.0F, 0.0F, 0.0F });
			this.reset((short) 150);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.<init>(").append(')').toString());
		}
	}

	/**
	 * Copies every field; the scaled ints move in stored form since multiplying by 1 changes
	 * nothing, and overrideAnim and node become shared references.
	 */
	void copyValues(PacketSender3 other) {
		tile = 1 * other.tile;
		minorVersion1 = other.minorVersion1;
		b_valX = other.b_valX;
		shadeScale = other.shadeScale;
		// Goes through assign instead of reassigning, so each object keeps its own vector
		// reference and this one must be non-null.
		b_valY.assign(other.b_valY);
		intStore = 1 * other.intStore;
		lightIntensity = 1 * other.lightIntensity;
		overrideAnim = other.overrideAnim;
		updateFloatHigh = other.updateFloatHigh;
		updateFloatMid = other.updateFloatMid;
		updateFloatLow = other.updateFloatLow;
		node = other.node;
		left = other.left;
		top = other.top;
		right = other.right;
		alphaE = other.alphaE;
		bottom = other.bottom;
		objectCount[0] = other.objectCount[0];
		objectCount[1] = other.objectCount[1];
		objectCount[2] = other.objectCount[2];
		varbitNeeded[0] = other.varbitNeeded[0];
		varbitNeeded[1] = other.varbitNeeded[1];
		varbitNeeded[2] = other.varbitNeeded[2];
	}

	/**
	 * Same field-by-field copy as copyValues.
	 */
	void copyValuesB(PacketSender3 other) {
		tile = 1 * other.tile;
		minorVersion1 = other.minorVersion1;
		b_valX = other.b_valX;
		shadeScale = other.shadeScale;
		b_valY.assign(other.b_valY);
		intStore = 1 * other.intStore;
		lightIntensity = 1 * other.lightIntensity;
		overrideAnim = other.overrideAnim;
		updateFloatHigh = other.updateFloatHigh;
		updateFloatMid = other.updateFloatMid;
		updateFloatLow = other.updateFloatLow;
		node = other.node;
		left = other.left;
		top = other.top;
		right = other.right;
		alphaE = other.alphaE;
		bottom = other.bottom;
		objectCount[0] = other.objectCount[0];
		objectCount[1] = other.objectCount[1];
		objectCount[2] = other.objectCount[2];
		varbitNeeded[0] = other.varbitNeeded[0];
		varbitNeeded[1] = other.varbitNeeded[1];
		varbitNeeded[2] = other.varbitNeeded[2];
	}

	/**
	 * Same layout as readSlotT.
	 */
	void readSlotH(ByteBuffer2 buffer, int slot) {
		objectCount[slot] = buffer.readUnsignedByte((byte) 105);
		varbitNeeded[slot] = buffer.readFloat((byte) 1);
	}

	/**
	 * Same layout as readSlotT.
	 */
	void readSlotD(ByteBuffer2 buffer, int slot) {
		objectCount[slot] = buffer.readUnsignedByte((byte) 86);
		varbitNeeded[slot] = buffer.readFloat((byte) 1);
	}

	/**
	 * Returns intStore in read form by multiplying with -1818746239.
	 */
	public int getColorBits(int dummy) {
		try {
			return -1818746239 * intStore;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.r(").append(')').toString());
		}
	}

	/**
	 * Returns the node set by the last load, copy or blend.
	 */
	public SceneNode getNode(int dummy) {
		try {
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.a(").append(')').toString());
		}
	}

	/**
	 * Reads a node record: an unsigned byte type, then three signed shorts, then an unsigned byte.
	 * That last byte is stored in RenderGlobals.objectModelId before loadObject runs.
	 */
	public void readNodeB(ByteBuffer2 buffer, TileScene scene) {
		int nodeType = buffer.readUnsignedByte((byte) 38);
		int nodeX = buffer.readShortSignedC(1608292127);
		int nodeY = buffer.readShortSignedC(1608292127);
		int nodeZ = buffer.readShortSignedC(1608292127);
		RenderGlobals.objectModelId = 59703135 * buffer.readUnsignedByte((byte) 62);
		node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
	}

	/**
	 * Reads slot 0 only, through readSlotIndex.
	 */
	public void readSlotC(ByteBuffer2 buffer) {
		readSlotIndex(buffer, 0, (byte) 2);
	}

	/**
	 * True when every listed field matches. Floats use ==, so NaN never matches and 0.0 equals
	 * -0.0, overrideAnim and node compare by reference, and the scaled ints are multiplied by the
	 * same constant on both sides. b_valY is not compared.
	 */
	boolean matches(PacketSender3 other) {
		return other.tile * -1821071093 == -1821071093 * tile && other.minorVersion1 == minorVersion1
				&& other.b_valX == b_valX && other.shadeScale == shadeScale && other.updateFloatMid == updateFloatMid
				&& updateFloatHigh == other.updateFloatHigh && other.updateFloatLow == updateFloatLow
				&& intStore * -1818746239 == other.intStore * -1818746239
				&& -2101639009 * lightIntensity == -2101639009 * other.lightIntensity
				&& overrideAnim == other.overrideAnim && node == other.node && other.left == left
				&& other.top == top && right == other.right && other.alphaE == alphaE && bottom == other.bottom
				&& other.objectCount[0] == objectCount[0] && objectCount[1] == other.objectCount[1]
				&& other.objectCount[2] == objectCount[2] && varbitNeeded[0] == other.varbitNeeded[0]
				&& other.varbitNeeded[1] == varbitNeeded[1] && other.varbitNeeded[2] == varbitNeeded[2];
	}

	/**
	 * Gets a node from SoundEffect.obtainNode with type 12 and this id, marks it active, then
	 * stores value times -1460873347 as its count.
	 */
	static void enqueueSound(int id, int value, int dummy) {
		try {
			SoundEffect effect = SoundEffect.obtainNode(12, id);
			effect.markActive(-1846600224);
			effect.count = -1460873347 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.ao(").append(')').toString());
		}
	}

	/**
	 * Finds the walker's centre in world units and hands it to CacheEntryInfo.clampCameraOffset.
	 */
	static final void centerCamera(BaseWalker walker, int offset, boolean first, boolean second, int dummy) {
		try {
			int centerX;
			int centerY;
			if (walker instanceof SceneElement && walker instanceof ChannelState2) {
				SceneElement element = (SceneElement) walker;
				// Spans count tiles inclusively and shift left by 9, so a tile is 512 units; with
				// minX 10 and maxX 11 the width is 2 << 9 = 1024 and centerX = (10 << 9) + 512 =
				// 5632.
				int width = (1 + (element.maxX - element.minX)) << 9;
				int height = (1 + (element.maxY - element.minY)) << 9;
				centerX = (element.minX << 9) + width / 2;
				centerY = (element.minY << 9) + height / 2;
			} else {
				// Other walkers use their placement position, taking z as the second horizontal
				// coordinate and truncating both to int.
				Vector3 position = walker.getPlacement().position;
				centerX = (int) position.x;
				centerY = (int) position.z;
			}
			// The plane, the centre, a zero argument and the caller's offset and two flags go on
			// unchanged.
			CacheEntryInfo.clampCameraOffset(walker.plane, centerX, centerY, 0, offset, first, second, 1924183961);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.kl(").append(')').toString());
		}
	}

	/**
	 * Adjusts the scaled stack counter, reads the int at the resulting index and passes it to
	 * sendInterfaceOpen with whether the script's source is FlagsField.defaultHandler.
	 */
	static final void execCompare(ScriptState state, int dummy) {
		try {
			int i = state.indices[(state.size -= -1045117277) * 1560878347];
			SceneRegions.sendInterfaceOpen(FlagsField.defaultHandler == state.source, i, 934778140);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.zt(").append(')').toString());
		}
	}

	/**
	 * Adjusts the stack size, then writes the scaled client.cycle into the slot just below it.
	 */
	static final void pushGameCycle(ScriptState state, int dummy) {
		try {
			// The value written is client.stateOption times 329093851, one below the adjusted
			// index.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 329093851 * client.stateOption;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.adr(").append(')').toString());
		}
	}

	/**
	 * Chooses an int array from the first branch whose test passes, trying the clan-chat type,
	 * then a set minorVersion, then the private-chat type, then the special type. It returns null
	 * when no branch applies or a lookup finds nothing.
	 */
	static int[] getColorOverrides(ParamSet target, byte dummy) {
		try {
			int[] colors = null;
			if (ActionController.isClanChatType(-427411413 * target.flags)) {
				// The id is size times a 64-bit constant, narrowed to int.
				colors = Registry.sharedRegistry.loadModel((int) (-655849857195648419L * target.size), (byte) 16).varbitIndices;
			} else if (-2097444901 * target.minorVersion != -1) {
				colors = Registry.sharedRegistry.loadModel(target.minorVersion * -2097444901, (byte) 61).varbitIndices;
			} else if (ActionController.isPrivateChatType(-427411413 * target.flags)) {
				// A missing npc entry leaves colors null.
				ObjectHolder npcNode = (ObjectHolder) client.npcTable.findNode((int) (-655849857195648419L * target.size));
				if (null != npcNode) {
					CacheEntry2 definition = ((EntityContext) npcNode.value).entry;
					// When multiVarTargets is set, the definition is replaced by a resolved child,
					// which may be null; hence the check below.
					if (null != definition.multiVarTargets)
						definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -3);
					if (definition != null)
						colors = definition.configOptionIds;
				}
			} else if (OverlayRenderer2.isSpecialType(-427411413 * target.flags, 1748721041)) {
				// The object id is the upper 32 bits of the scaled size with the top bit masked
				// off; >>> binds before &, so 0x0000000500000012 gives id 5.
				LocDefinition objectDefinition = client.worldView.getObjectTable((byte) 3)
						.loadDefinition((int) (-655849857195648419L * target.size >>> 32 & 0x7fffffffL), -1064426239);
				// A transformed definition may come back null, which the next check covers.
				if (objectDefinition.transforms != null)
					objectDefinition = objectDefinition.getTransformed(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 63);
				if (null != objectDefinition)
					colors = objectDefinition.optionCursors;
			}
			return colors;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.ax(").append(')').toString());
		}
	}

	/**
	 * Returns the same node as getNode.
	 */
	public SceneNode getNodeRef() {
		return node;
	}

	/**
	 * Reads a node record of a type byte, three signed shorts and a byte id, which is stored in
	 * RenderGlobals.objectModelId before loadObject so the load sees it; the result replaces node.
	 */
	public void readNode(ByteBuffer2 buffer, TileScene scene, int dummy) {
		try {
			int nodeType = buffer.readUnsignedByte((byte) 43);
			int nodeX = buffer.readShortSignedC(1608292127);
			int nodeY = buffer.readShortSignedC(1608292127);
			int nodeZ = buffer.readShortSignedC(1608292127);
			RenderGlobals.objectModelId = 59703135 * buffer.readUnsignedByte((byte) 44);
			node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.n(").append(')').toString());
		}
	}

	/**
	 * Sets every field to its default. The defaults match what readFull writes for absent flags,
	 * and the arrays are filled in place, so they must be allocated first.
	 */
	void reset(short dummy) {
		try {
			tile = -1752160931;
			// A fresh vector is created here, and later assign calls write into it.
			b_valY = Vector3.of(-50.0F, -60.0F, -50.0F);
			minorVersion1 = 1.1523438F;
			b_valX = 0.69921875F;
			shadeScale = 1.2F;
			intStore = 321658024;
			lightIntensity = 0;
			overrideAnim = TileScene.overlay;
			updateFloatHigh = 1.0F;
			updateFloatMid = 0.25F;
			updateFloatLow = 1.0F;
			node = TileScene.cachedObject;
			left = 1.0F;
			top = 0.0F;
			right = 1.0F;
			alphaE = 0.0F;
			bottom = 1.0F;
			int[] is = objectCount;
			is[0] = is[1] = is[2] = -1;
			float[] fs = varbitNeeded;
			fs[0] = fs[1] = fs[2] = 0.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.p(").append(')').toString());
		}
	}

	/**
	 * Reads three floats in the order updateFloatHigh, updateFloatMid, updateFloatLow.
	 */
	public void readBasicB(ByteBuffer2 buffer) {
		updateFloatHigh = buffer.readFloat((byte) 1);
		updateFloatMid = buffer.readFloat((byte) 1);
		updateFloatLow = buffer.readFloat((byte) 1);
	}

	/**
	 * Same order as readBasicB.
	 */
	public void readBasicC(ByteBuffer2 buffer) {
		updateFloatHigh = buffer.readFloat((byte) 1);
		updateFloatMid = buffer.readFloat((byte) 1);
		updateFloatLow = buffer.readFloat((byte) 1);
	}

	/**
	 * Same steps and sentinels as applyUpdateC.
	 */
	void applyUpdateB(TileScene scene, EntityUpdate update) {
		if (GameState.preferences.battleState.getStateFor(705922333) == 1 && Config.renderer.getAntialiasing() > 0) {
			if (update.getHeight((byte) -102) != -1)
				tile = update.getHeight((byte) -60) * 191879843;
			if (update.getScale(-2031258346) != -1.0F)
				minorVersion1 = update.getScale(-2031258346);
			if (update.getRotation(1411359227) != -1.0F)
				b_valX = update.getRotation(737624686);
			if (update.getAlpha(575339410) != -1.0F)
				shadeScale = update.getAlpha(-1128214238);
		}
		if (update.getModel(-1555527008) != null)
			b_valY.assign(update.getModel(-1398457546));
		if (update.getDepth(-822737150) != -1)
			intStore = update.getDepth(360726205) * 292429185;
		if (update.getSpeed((byte) -97) != -1)
			lightIntensity = update.getSpeed((byte) 63) * -1108634785;
		if (update.getOffset((byte) -7) != -1.0F)
			updateFloatMid = update.getOffset((byte) -106);
		if (update.getBrightness((byte) 8) != -1.0F)
			updateFloatLow = update.getBrightness((byte) 8);
		if (update.getTint((byte) -59) != -1.0F)
			updateFloatHigh = update.getTint((byte) 27);
		if (update.getModeValue((byte) 1) != -1)
			overrideAnim = scene.loadModel(update.getModeValue((byte) 1), (byte) -59);
		if (update.getCount((byte) -93) != -1) {
			int nodeType = update.getCount((byte) 15);
			int nodeX = update.getWidthValue(-2027856349);
			int nodeY = update.getLayer((byte) 117);
			int nodeZ = update.getIndex(-1345388172);
			int id = update.getFlagsValue(1938125099) * 59703135;
			RenderGlobals.objectModelId = id;
			node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
		}
		if (update.getIdAt(0, -154758166) != -1) {
			objectCount[0] = update.getIdAt(0, 1261501006);
			varbitNeeded[0] = update.getValueAt(0, 1766186390);
		}
		if (update.getIdAt(1, 105107694) != -1) {
			objectCount[1] = update.getIdAt(1, 1064296025);
			varbitNeeded[1] = update.getValueAt(1, 1699966918);
		}
		if (update.getIdAt(2, 1424389059) != -1) {
			objectCount[2] = update.getIdAt(2, -57231873);
			varbitNeeded[2] = update.getValueAt(2, 1554733957);
		}
	}

	/**
	 * Blends srcTx toward dstTx by fraction into this object. fraction 0 gives the source's linear
	 * fields and 1 gives the destination's, and the slot section also merges keys.
	 */
	void interpolate(Actor2 actor, PacketSender3 srcTx, PacketSender3 dstTx, float fraction, byte dummy) {
		try {
			// tile and intStore are turned into read form, mixed by TileType.blendValues with the
			// fraction scaled to 0..255, then scaled back with the write constant.
			tile = TileType.blendValues(srcTx.tile * -1821071093, -1821071093 * dstTx.tile, 255.0F * fraction,
					1885848147) * 191879843;
			b_valX = fraction * (dstTx.b_valX - srcTx.b_valX) + srcTx.b_valX;
			shadeScale = (dstTx.shadeScale - srcTx.shadeScale) * fraction + srcTx.shadeScale;
			minorVersion1 = fraction * (dstTx.minorVersion1 - srcTx.minorVersion1) + srcTx.minorVersion1;
			updateFloatLow = srcTx.updateFloatLow + (dstTx.updateFloatLow - srcTx.updateFloatLow) * fraction;
			updateFloatHigh = srcTx.updateFloatHigh + fraction * (dstTx.updateFloatHigh - srcTx.updateFloatHigh);
			updateFloatMid = srcTx.updateFloatMid + (dstTx.updateFloatMid - srcTx.updateFloatMid) * fraction;
			intStore = TileType.blendValues(-1818746239 * srcTx.intStore, dstTx.intStore * -1818746239,
					fraction * 255.0F, 603609319) * 292429185;
			// Blended in read form and truncated by the int cast: from 10 to 13 at fraction 0.5
			// gives (int) 11.5 = 11.
			lightIntensity = -1108634785 * (int) (fraction
					* (-2101639009 * dstTx.lightIntensity - -2101639009 * srcTx.lightIntensity)
					+ srcTx.lightIntensity * -2101639009);
			// When both sides hold the same material, overrideAnim keeps whatever this object
			// already had.
			if (dstTx.overrideAnim != srcTx.overrideAnim)
				overrideAnim = actor.lerpMaterial(srcTx.overrideAnim, dstTx.overrideAnim, fraction, overrideAnim);
			// Differing nodes: a null source takes the destination node with setAlpha(255 *
			// fraction, 0); otherwise the source node is kept with setAlpha(255 * fraction, 255).
			// Equal nodes leave node unchanged.
			if (srcTx.node != dstTx.node) {
				if (srcTx.node == null) {
					node = dstTx.node;
					if (null != node)
						node.setAlpha((int) (fraction * 255.0F), 0, (byte) 93);
				} else {
					node = srcTx.node;
					if (null != node)
						node.setAlpha((int) (255.0F * fraction), 255, (byte) 93);
				}
			}
			left = srcTx.left + fraction * (dstTx.left - srcTx.left);
			top = srcTx.top + (dstTx.top - srcTx.top) * fraction;
			right = fraction * (dstTx.right - srcTx.right) + srcTx.right;
			alphaE = (dstTx.alphaE - srcTx.alphaE) * fraction + srcTx.alphaE;
			bottom = srcTx.bottom + (dstTx.bottom - srcTx.bottom) * fraction;
			// When the blended sum of all weights is exactly zero, every slot is cleared to key -1
			// and weight 0.
			float srcSum = srcTx.varbitNeeded[1] + srcTx.varbitNeeded[0] + srcTx.varbitNeeded[2];
			float dstSum = dstTx.varbitNeeded[1] + dstTx.varbitNeeded[0] + dstTx.varbitNeeded[2];
			float blendedSum = (dstSum - srcSum) * fraction + srcSum;
			if (blendedSum == 0.0F) {
				objectCount[0] = -1;
				objectCount[1] = -1;
				objectCount[2] = -1;
				varbitNeeded[0] = 0.0F;
				varbitNeeded[1] = 0.0F;
				varbitNeeded[2] = 0.0F;
			} else if (-1 == srcTx.objectCount[0] && -1 == srcTx.objectCount[1] && -1 == srcTx.objectCount[2]) {
				for (int slot = 0; slot < 3; slot++) {
					objectCount[slot] = dstTx.objectCount[slot];
					if (objectCount[slot] == -1)
						varbitNeeded[slot] = 0.0F;
					else
						varbitNeeded[slot] = fraction * dstTx.varbitNeeded[slot];
				}
			} else if (dstTx.objectCount[0] == -1 && dstTx.objectCount[1] == -1 && -1 == dstTx.objectCount[2]) {
				for (int slot = 0; slot < 3; slot++) {
					objectCount[slot] = srcTx.objectCount[slot];
					if (objectCount[slot] == -1)
						varbitNeeded[slot] = 0.0F;
					else
						varbitNeeded[slot] = srcTx.varbitNeeded[slot] * (1.0F - fraction);
				}
			} else {
				// merge the slot weights of both sides by key
				float remaining = 1.0F - fraction;
				// Up to six entries: source keys with weight times 1 - fraction, then destination
				// keys. At fraction 0.25, source {4:0.6, 7:0.4} and destination {7:0.5, 9:0.5}
				// give 4:0.45 and 7:0.3; destination 7 adds 0.125 to make 0.425, and 9 is appended
				// with 0.125.
				int index = 0;
				int[] keys = { -1, -1, -1, -1, -1, -1 };
				float[] weights = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
				for (int slot = 0; slot < 3; slot++) {
					if (srcTx.objectCount[slot] > -1) {
						keys[index] = srcTx.objectCount[slot];
						weights[index++] = srcTx.varbitNeeded[slot] * remaining;
					}
				}
				int srcCount = index;
				for (int slot = 0; slot < 3; slot++) {
					if (dstTx.objectCount[slot] > -1) {
						float weight = dstTx.varbitNeeded[slot] * fraction;
						// Only the srcCount source entries are searched, and a key is appended
						// once the last one fails to match; destination keys are not compared with
						// one another.
						for (int k = 0; k < srcCount; k++) {
							if (keys[k] == dstTx.objectCount[slot]) {
								weights[k] += weight;
								break;
							}
							if (srcCount - 1 == k) {
								keys[index] = dstTx.objectCount[slot];
								weights[index++] = weight;
							}
						}
					}
				}
				// With more than three keys, both arrays go through SortHelper.sortByKeys, the
				// first three are kept, and their weights are multiplied by total / kept so they
				// still sum to the full total, e.g. total 1.0 and kept 0.8 give a factor of 1.25.
				if (index > 3) {
					float total = 0.0F;
					float kept = 0.0F;
					for (int k = 0; k < index; k++)
						total += weights[k];
					SortHelper.sortByKeys(weights, keys, 0, index - 1, (byte) 0);
					for (int k = 0; k < 3; k++)
						kept += weights[k];
					float scale = total / kept;
					for (int k = 0; k < 3; k++)
						weights[k] *= scale;
				}
				// With three or fewer keys, unused positions still hold -1 and 0 from the initial
				// arrays, so empty slots come out cleared.
				for (int slot = 0; slot < 3; slot++) {
					objectCount[slot] = keys[slot];
					varbitNeeded[slot] = weights[slot];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.i(").append(')').toString());
		}
	}

	/**
	 * Same order as readBasicB, with RuntimeExceptions wrapped.
	 */
	public void readBasic(ByteBuffer2 buffer, int dummy) {
		try {
			updateFloatHigh = buffer.readFloat((byte) 1);
			updateFloatMid = buffer.readFloat((byte) 1);
			updateFloatLow = buffer.readFloat((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.f(").append(')').toString());
		}
	}

	public SceneNode getNodeB() {
		return node;
	}

	/**
	 * Shared by readSlotC, readFirstSlot and readFirstSlotC, all of which pass slot 0.
	 */
	void readSlotIndex(ByteBuffer2 src, int slot, byte dummy) {
		try {
			objectCount[slot] = src.readUnsignedByte((byte) 116);
			varbitNeeded[slot] = src.readFloat((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.u(").append(')').toString());
		}
	}

	/**
	 * Same record layout and global-before-load order as readNode.
	 */
	public void readNodeC(ByteBuffer2 buffer, TileScene scene) {
		int nodeType = buffer.readUnsignedByte((byte) 31);
		int nodeX = buffer.readShortSignedC(1608292127);
		int nodeY = buffer.readShortSignedC(1608292127);
		int nodeZ = buffer.readShortSignedC(1608292127);
		RenderGlobals.objectModelId = 59703135 * buffer.readUnsignedByte((byte) 80);
		node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
	}

	public void readFirstSlotC(ByteBuffer2 buffer) {
		readSlotIndex(buffer, 0, (byte) 2);
	}

	public void readFirstSlot(ByteBuffer2 buffer, int dummy) {
		try {
			readSlotIndex(buffer, 0, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.c(").append(')').toString());
		}
	}

	/**
	 * Same record layout and global-before-load order as readNode.
	 */
	public void readNodeD(ByteBuffer2 buffer, TileScene scene) {
		int nodeType = buffer.readUnsignedByte((byte) 120);
		int nodeX = buffer.readShortSignedC(1608292127);
		int nodeY = buffer.readShortSignedC(1608292127);
		int nodeZ = buffer.readShortSignedC(1608292127);
		RenderGlobals.objectModelId = 59703135 * buffer.readUnsignedByte((byte) 59);
		node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
	}

	/**
	 * Same field-by-field copy as copyValues, with RuntimeExceptions wrapped.
	 */
	void copyFrom(PacketSender3 src, int dummy) {
		try {
			tile = 1 * src.tile;
			minorVersion1 = src.minorVersion1;
			b_valX = src.b_valX;
			shadeScale = src.shadeScale;
			b_valY.assign(src.b_valY);
			intStore = 1 * src.intStore;
			lightIntensity = 1 * src.lightIntensity;
			overrideAnim = src.overrideAnim;
			updateFloatHigh = src.updateFloatHigh;
			updateFloatMid = src.updateFloatMid;
			updateFloatLow = src.updateFloatLow;
			node = src.node;
			left = src.left;
			top = src.top;
			right = src.right;
			alphaE = src.alphaE;
			bottom = src.bottom;
			objectCount[0] = src.objectCount[0];
			objectCount[1] = src.objectCount[1];
			objectCount[2] = src.objectCount[2];
			varbitNeeded[0] = src.varbitNeeded[0];
			varbitNeeded[1] = src.varbitNeeded[1];
			varbitNeeded[2] = src.varbitNeeded[2];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.s(").append(')').toString());
		}
	}

	/**
	 * Same layout as readSlotT.
	 */
	void readSlotE(ByteBuffer2 buffer, int slot) {
		objectCount[slot] = buffer.readUnsignedByte((byte) 75);
		varbitNeeded[slot] = buffer.readFloat((byte) 1);
	}

	/**
	 * Same blend as interpolate, with along as the source, the parameter top as the destination
	 * and r as the fraction.
	 */
	void blendFrom(Actor2 actor, PacketSender3 along, PacketSender3 top, float r) {
		tile = TileType.blendValues(along.tile * -1821071093, -1821071093 * top.tile, 255.0F * r, -717906127)
				* 191879843;
		b_valX = r * (top.b_valX - along.b_valX) + along.b_valX;
		shadeScale = (top.shadeScale - along.shadeScale) * r + along.shadeScale;
		minorVersion1 = r * (top.minorVersion1 - along.minorVersion1) + along.minorVersion1;
		updateFloatLow = along.updateFloatLow + (top.updateFloatLow - along.updateFloatLow) * r;
		updateFloatHigh = along.updateFloatHigh + r * (top.updateFloatHigh - along.updateFloatHigh);
		updateFloatMid = along.updateFloatMid + (top.updateFloatMid - along.updateFloatMid) * r;
		intStore = TileType.blendValues(-1818746239 * along.intStore, top.intStore * -1818746239, r * 255.0F,
				574623397) * 292429185;
		lightIntensity = -1108634785 * (int) (r * (-2101639009 * top.lightIntensity - -2101639009 * along.lightIntensity)
				+ along.lightIntensity * -2101639009);
		if (top.overrideAnim != along.overrideAnim)
			overrideAnim = actor.lerpMaterial(along.overrideAnim, top.overrideAnim, r, overrideAnim);
		if (along.node != top.node) {
			if (along.node == null) {
				node = top.node;
				if (null != node)
					node.setAlpha((int) (r * 255.0F), 0, (byte) 93);
			} else {
				node = along.node;
				if (null != node)
					node.setAlpha((int) (255.0F * r), 255, (byte) 93);
			}
		}
		left = along.left + r * (top.left - along.left);
		// The parameter top hides the field here, so the field must be written as this.top.
		this.top = along.top + (top.top - along.top) * r;
		right = r * (top.right - along.right) + along.right;
		alphaE = (top.alphaE - along.alphaE) * r + along.alphaE;
		bottom = along.bottom + (top.bottom - along.bottom) * r;
		float srcSum = along.varbitNeeded[1] + along.varbitNeeded[0] + along.varbitNeeded[2];
		float dstSum = top.varbitNeeded[1] + top.varbitNeeded[0] + top.varbitNeeded[2];
		float blendedSum = (dstSum - srcSum) * r + srcSum;
		if (blendedSum == 0.0F) {
			objectCount[0] = -1;
			objectCount[1] = -1;
			objectCount[2] = -1;
			varbitNeeded[0] = 0.0F;
			varbitNeeded[1] = 0.0F;
			varbitNeeded[2] = 0.0F;
		} else if (-1 == along.objectCount[0] && -1 == along.objectCount[1] && -1 == along.objectCount[2]) {
			for (int i = 0; i < 3; i++) {
				objectCount[i] = top.objectCount[i];
				if (objectCount[i] == -1)
					varbitNeeded[i] = 0.0F;
				else
					varbitNeeded[i] = r * top.varbitNeeded[i];
			}
		} else if (top.objectCount[0] == -1 && top.objectCount[1] == -1 && -1 == top.objectCount[2]) {
			for (int i = 0; i < 3; i++) {
				objectCount[i] = along.objectCount[i];
				if (objectCount[i] == -1)
					varbitNeeded[i] = 0.0F;
				else
					varbitNeeded[i] = along.varbitNeeded[i] * (1.0F - r);
			}
		} else {
			// merge the slot weights of both sides by key
			float remaining = 1.0F - r;
			int index = 0;
			int[] keys = { -1, -1, -1, -1, -1, -1 };
			float[] weights = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
			for (int i = 0; i < 3; i++) {
				if (along.objectCount[i] > -1) {
					keys[index] = along.objectCount[i];
					weights[index++] = along.varbitNeeded[i] * remaining;
				}
			}
			int srcCount = index;
			for (int i = 0; i < 3; i++) {
				if (top.objectCount[i] > -1) {
					float weight = top.varbitNeeded[i] * r;
					for (int k = 0; k < srcCount; k++) {
						if (keys[k] == top.objectCount[i]) {
							weights[k] += weight;
							break;
						}
						if (srcCount - 1 == k) {
							keys[index] = top.objectCount[i];
							weights[index++] = weight;
						}
					}
				}
			}
			if (index > 3) {
				float total = 0.0F;
				float kept = 0.0F;
				for (int i = 0; i < index; i++)
					total += weights[i];
				SortHelper.sortByKeys(weights, keys, 0, index - 1, (byte) 0);
				for (int i = 0; i < 3; i++)
					kept += weights[i];
				float scale = total / kept;
				for (int i = 0; i < 3; i++)
					weights[i] *= scale;
			}
			for (int i = 0; i < 3; i++) {
				objectCount[i] = keys[i];
				varbitNeeded[i] = weights[i];
			}
		}
	}

	/**
	 * Builds a KeyEntry from one value read by readSmartOrMinusOne.
	 */
	public static KeyEntry readKeyEntry(ByteBuffer2 buffer, byte dummy) {
		try {
			return new KeyEntry(buffer.readSmartOrMinusOne((byte) 3));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.p(").append(')').toString());
		}
	}

	/**
	 * Same fields and rules as matches, so b_valY is again left out.
	 */
	boolean sameAs(PacketSender3 other, byte dummy) {
		try {
			return other.tile * -1821071093 == -1821071093 * tile && other.minorVersion1 == minorVersion1
					&& other.b_valX == b_valX && other.shadeScale == shadeScale
					&& other.updateFloatMid == updateFloatMid && updateFloatHigh == other.updateFloatHigh
					&& other.updateFloatLow == updateFloatLow
					&& intStore * -1818746239 == other.intStore * -1818746239
					&& -2101639009 * lightIntensity == -2101639009 * other.lightIntensity
					&& overrideAnim == other.overrideAnim && node == other.node && other.left == this.left
					&& other.top == top && right == other.right && other.alphaE == alphaE && bottom == other.bottom
					&& other.objectCount[0] == objectCount[0] && objectCount[1] == other.objectCount[1]
					&& other.objectCount[2] == objectCount[2] && varbitNeeded[0] == other.varbitNeeded[0]
					&& other.varbitNeeded[1] == varbitNeeded[1] && other.varbitNeeded[2] == varbitNeeded[2];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.x(").append(')').toString());
		}
	}

	/**
	 * Same steps and sentinels as applyUpdateC, with RuntimeExceptions wrapped.
	 */
	void applyUpdateE(TileScene scene, EntityUpdate update, int dummy) {
		try {
			if (GameState.preferences.battleState.getStateFor(705922333) == 1 && Config.renderer.getAntialiasing() > 0) {
				if (update.getHeight((byte) -13) != -1)
					tile = update.getHeight((byte) -96) * 191879843;
				if (update.getScale(-2031258346) != -1.0F)
					minorVersion1 = update.getScale(-2031258346);
				if (update.getRotation(1455589992) != -1.0F)
					b_valX = update.getRotation(1388316613);
				if (update.getAlpha(328599756) != -1.0F)
					shadeScale = update.getAlpha(-285650252);
			}
			if (update.getModel(-1988546308) != null)
				b_valY.assign(update.getModel(305600174));
			if (update.getDepth(-1352706331) != -1)
				intStore = update.getDepth(-1931732599) * 292429185;
			if (update.getSpeed((byte) -38) != -1)
				lightIntensity = update.getSpeed((byte) -70) * -1108634785;
			if (update.getOffset((byte) -53) != -1.0F)
				updateFloatMid = update.getOffset((byte) 98);
			if (update.getBrightness((byte) 8) != -1.0F)
				updateFloatLow = update.getBrightness((byte) 8);
			if (update.getTint((byte) 72) != -1.0F)
				updateFloatHigh = update.getTint((byte) -2);
			if (update.getModeValue((byte) 1) != -1)
				overrideAnim = scene.loadModel(update.getModeValue((byte) 1), (byte) -97);
			if (update.getCount((byte) 37) != -1) {
				int nodeType = update.getCount((byte) 3);
				int nodeX = update.getWidthValue(-2055991026);
				int nodeY = update.getLayer((byte) 83);
				int nodeZ = update.getIndex(-1345388172);
				int id = update.getFlagsValue(-971967251) * 59703135;
				RenderGlobals.objectModelId = id;
				node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
			}
			if (update.getIdAt(0, 380756821) != -1) {
				objectCount[0] = update.getIdAt(0, -126859477);
				varbitNeeded[0] = update.getValueAt(0, 1782866720);
			}
			if (update.getIdAt(1, 2137932927) != -1) {
				objectCount[1] = update.getIdAt(1, 1109089102);
				varbitNeeded[1] = update.getValueAt(1, 764953825);
			}
			if (update.getIdAt(2, 1617061) != -1) {
				objectCount[2] = update.getIdAt(2, 1938292167);
				varbitNeeded[2] = update.getValueAt(2, 2013200316);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("tx.k(").append(')').toString());
		}
	}

	/**
	 * Same steps and sentinels as applyUpdateC.
	 */
	void applyUpdate(TileScene scene, EntityUpdate update) {
		if (GameState.preferences.battleState.getStateFor(705922333) == 1 && Config.renderer.getAntialiasing() > 0) {
			if (update.getHeight((byte) -122) != -1)
				tile = update.getHeight((byte) -20) * 191879843;
			if (update.getScale(-2031258346) != -1.0F)
				minorVersion1 = update.getScale(-2031258346);
			if (update.getRotation(1608865409) != -1.0F)
				b_valX = update.getRotation(1702499620);
			if (update.getAlpha(-150942366) != -1.0F)
				shadeScale = update.getAlpha(22634896);
		}
		if (update.getModel(-38690068) != null)
			b_valY.assign(update.getModel(-406772717));
		if (update.getDepth(317808762) != -1)
			intStore = update.getDepth(997462952) * 292429185;
		if (update.getSpeed((byte) 58) != -1)
			lightIntensity = update.getSpeed((byte) 11) * -1108634785;
		if (update.getOffset((byte) -18) != -1.0F)
			updateFloatMid = update.getOffset((byte) 56);
		if (update.getBrightness((byte) 8) != -1.0F)
			updateFloatLow = update.getBrightness((byte) 8);
		if (update.getTint((byte) -21) != -1.0F)
			updateFloatHigh = update.getTint((byte) 3);
		if (update.getModeValue((byte) 1) != -1)
			overrideAnim = scene.loadModel(update.getModeValue((byte) 1), (byte) -124);
		if (update.getCount((byte) -20) != -1) {
			int nodeType = update.getCount((byte) -13);
			int nodeX = update.getWidthValue(-1953829526);
			int nodeY = update.getLayer((byte) 16);
			int nodeZ = update.getIndex(-1345388172);
			int id = update.getFlagsValue(-1288239391) * 59703135;
			RenderGlobals.objectModelId = id;
			node = scene.loadObject(nodeType, nodeX, nodeY, nodeZ, -1054459619);
		}
		if (update.getIdAt(0, 583657503) != -1) {
			objectCount[0] = update.getIdAt(0, 1717630581);
			varbitNeeded[0] = update.getValueAt(0, 1858131406);
		}
		if (update.getIdAt(1, -120358030) != -1) {
			objectCount[1] = update.getIdAt(1, 738373272);
			varbitNeeded[1] = update.getValueAt(1, 1987652837);
		}
		if (update.getIdAt(2, 457388772) != -1) {
			objectCount[2] = update.getIdAt(2, 74864124);
			varbitNeeded[2] = update.getValueAt(2, 1085177253);
		}
	}

}
