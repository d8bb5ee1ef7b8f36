/*
 * Holds a table of item ids with parallel counts, kept in a shared cache by table id, and builds
 * one combined render model from the ids it holds. The static helpers each fetch a table through
 * FloatBuffer.lookupDefinition and then read, sum or clear its slots, returning -1 or 0 when the
 * table or slot is absent. The three build methods follow one path: remap slots through an
 * optional ScriptCall, hash the inputs into a key, and reuse a cached model whose flags suffice.
 * Otherwise they load each slot's mesh, transform and merge the meshes, create and recolour the
 * model, and store it in modelCache. Both static caches are shared by all instances, and
 * modelBuildParam feeds every model build, so changing it resets modelCache.
 */
package unnamed;

/**
 * An empty slot holds id -1 and count 0. ids and counts are parallel arrays of equal length, which
 * the clear loops and totalOf rely on when they index one array by the other's length.
 */
public class SlotTable extends Node2 {
	/**
	 * Built models keyed by the 64-bit value from computeKey, read with getAndTouch and filled
	 * with put after a build.
	 */
	static final NodeCache modelCache;
	/**
	 * Passed to actor.createModel on every build; set it only through setModelBuildParam so the
	 * model cache is reset with it.
	 */
	static int modelBuildParam = 0;
	/**
	 * Tables keyed by table id, with the top bit set for the alt space; see getCached.
	 */
	static final EntryTable tableCache = new EntryTable(32);
	int[] ids;
	int[] counts;
	public static Sprite colorSpace;

	static {
		modelCache = new NodeCache(11);
	}

	/**
	 * Returns the model for this table's slots, or null when any slot's model is not ready yet, in
	 * which case nothing is cached. With an overlay, the result is the overlay applied to a copy,
	 * not the cached instance.
	 */
	final RenderModel buildModel(Actor2 actor, int flags, BaseOverlay overlay, int callId, boolean variant, PlayerAppearance appearance) {
		RenderModel model = null;
		int requiredFlags = flags;
		ScriptCall call = null;
		// callId -1 means no script call: slots stay as ids and no transforms apply.
		if (-1 != callId) call = SpatialPanner.sharedRenderBuffer.fetchObject(callId, 712732428);

		int[] slots = ids;
		// textureIds picks entries of ids by index, and a source outside ids gives -1, an empty
		// part. Example: ids {5, 9} and textureIds {1, 1, 3} give slots {9, 9, -1}.
		if (null != call && call.textureIds != null) {
			slots = new int[call.textureIds.length];
			for (int index = 0; index < call.textureIds.length; index++) {
				int source = call.textureIds[index];
				if (source >= 0 && source < ids.length) slots[index] = ids[source];
				else slots[index] = -1;
			}
		}

		// The overlay's needed flags join the request before the cache check, so a cached model
		// that lacks them is rebuilt.
		if (overlay != null) requiredFlags |= overlay.getRequiredFlags(-1611306498);
		// The key covers the remapped slots rather than ids, so two tables that map to the same
		// slots with the same callId share one entry.
		long key = computeKey(slots, callId, appearance != null ? appearance.colours : null, variant, 1270207719);
		if (modelCache != null) {
			model = (RenderModel) modelCache.getAndTouch(key);
		}

		// A cache hit is used only when actor.compareFlags returns 0 for the stored flags against
		// the request.
		if (model == null || actor.compareFlags(model.getFlags(), requiredFlags) != 0) {
			// When a hit is rebuilt, the old and new flags are combined so the new entry serves
			// both the earlier requests and the current one.
			if (null != model) requiredFlags = actor.combineFlags(requiredFlags, model.getFlags());

			int buildFlags = requiredFlags, missing = 0;
			// Every slot is checked before any mesh is built, so a partial model is never merged
			// or cached.
			for (int slot = 0; slot < slots.length; slot++) {
				if (-1 != slots[slot] && !Registry.sharedRegistry.loadModel(slots[slot], (byte) 60).isReadyAlt(variant, null, (byte) -19)) missing = 1;
			}

			if (missing != 0) return null;

			// parts keeps slot order, and empty slots leave null entries for the ModelData3
			// constructor.
			ModelData3[] parts = new ModelData3[slots.length];
			for (int slot = 0; slot < slots.length; slot++) {
				if (-1 != slots[slot]) parts[slot] = Registry.sharedRegistry.loadModel(slots[slot], (byte) 49).buildMesh(variant, null, (byte) 10);
			}

			// Each non-null row needs at least six values and a part at the same index, so rows at
			// or past slots.length must be null.
			if (call != null && call.modelTransforms != null) {
				for (int part = 0; part < call.modelTransforms.length; part++) {
					if (call.modelTransforms[part] != null && null != parts[part]) {
						int offsetX = call.modelTransforms[part][0];
						int offsetY = call.modelTransforms[part][1];
						int offsetZ = call.modelTransforms[part][2];
						// Rotations are scaled by eight through the shift by 3, so a stored 2
						// becomes 16.
						int rotationX = call.modelTransforms[part][3] << 3;
						int rotationY = call.modelTransforms[part][4] << 3;
						int rotationZ = call.modelTransforms[part][5] << 3;
						// Rotation runs before translation, so the offset is not itself rotated;
						// all-zero values skip both calls.
						if (rotationX != 0 || rotationY != 0 || rotationZ != 0) parts[part].rotate(rotationX, rotationY, rotationZ);

						if (offsetX != 0 || 0 != offsetY || 0 != offsetZ) parts[part].translate(offsetX, offsetY, offsetZ);
					}
				}
			}

			ModelData3 merged = new ModelData3(parts, parts.length);
			// 0x4000 goes into the build flags only, not into requiredFlags, so the flags stored
			// on the cached model do not carry it.
			if (null != appearance) buildFlags |= 0x4000;

			// createModel receives the merged mesh, the build flags and the current
			// modelBuildParam; the last two arguments are fixed.
			model = actor.createModel(merged, buildFlags, -1303456775 * modelBuildParam, 66, 852);
			if (appearance != null) {
				// Parts 0 to 9 each have a list of source colours in
				// PlayerAppearance.textureTables, and appearance.colours[part] picks the
				// replacement from PooledNode2.tileFlags for every source in that list.
				for (int part = 0; part < 10; part++) {
					for (int colour = 0; colour < PlayerAppearance.textureTables[part].length; colour++) {
						// appearance.colours needs at least ten entries. A colour index beyond that
						// part's target list is skipped, and the model keeps its source colour.
						if (appearance.colours[part] < PooledNode2.tileFlags[part][colour].length) model.recolor(PlayerAppearance.textureTables[part][colour], PooledNode2.tileFlags[part][colour][appearance.colours[part]]);
					}
				}
			}

			if (null != modelCache) {
				// The stored flags are what compareFlags checks on the next lookup under this key.
				model.setFlags(requiredFlags);
				// Stored under the key computed before the build, so a later call with the same
				// slots, callId, colours and variant finds this model.
				modelCache.put(model, key);
			}
		}

		if (overlay == null) return model;
		// The cached instance is not passed to overlay.apply; the overlay works on the result of
		// model.copy with the required flags.
		RenderModel copy = model.copy((byte) 1, requiredFlags, true);
		overlay.apply(copy, 0, (byte) 37);
		return copy;
	}

	// Model cache key: CRC-64 over the override id, slot ids, colours and variant flag
	long computeKey(int[] slots, int callId, int[] colors, boolean variant, int unused) {
		// callId adds only its bits 8 to 15 and then 0 to 7, so ids equal in their low 16 bits
		// hash alike; -1 adds the byte 255 twice.
		try {
			long[] table = ByteBuffer2.crc64Table;
			long crc = -1L;
			crc = crc >>> 8 ^ table[(int) ((crc ^ callId >> 8) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ callId) & 255L)];
			// Each slot adds four bytes, high to low, so an empty slot adds four 255 bytes. Two
			// slots with ten colours and the flag take 2 + 8 + 10 + 1 = 21 table steps.
			for (int index = 0; index < slots.length; index++) {
				crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 24) & 255L)];
				crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 16) & 255L)];
				crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 8) & 255L)];
				crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index]) & 255L)];
			}

			if (null != colors) {
				// When colors is given, every one of its entries enters the key, one low byte
				// each. When colors is null, this step is skipped entirely, which gives a
				// different key than zero colours would.
				for (int index = 0; index < colors.length; index++) crc = crc >>> 8 ^ table[(int) ((crc ^ colors[index]) & 255L)];
			}

			// The variant flag is the last byte, 1 or 0, so the same slots with and without
			// variant get different keys.
			return crc >>> 8 ^ table[(int) ((crc ^ (!variant ? 0 : 1)) & 255L)];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("afo.a(" + ')'));
		}
	}

	/**
	 * Runs the same steps as buildModel, including the null return when a slot is not ready,
	 * inside a try that rethrows any RuntimeException through ErrorWrapper.wrap; the trailing byte
	 * is not read.
	 */
	final RenderModel buildModelSafe(Actor2 actor, int flags, BaseOverlay overlay, int callId, boolean variant, PlayerAppearance appearance, byte unused) {
		try {
			RenderModel model = null;
			int requiredFlags = flags;
			ScriptCall call = null;
			if (-1 != callId) call = SpatialPanner.sharedRenderBuffer.fetchObject(callId, 712732428);

			int[] slots = ids;
			if (null != call && call.textureIds != null) {
				slots = new int[call.textureIds.length];
				for (int index = 0; index < call.textureIds.length; index++) {
					int source = call.textureIds[index];
					if (source >= 0 && source < ids.length) slots[index] = ids[source];
					else slots[index] = -1;
				}
			}

			if (overlay != null) requiredFlags |= overlay.getRequiredFlags(-1894657153);
			long key = computeKey(slots, callId, appearance != null ? appearance.colours : null, variant, 1270207719);
			if (modelCache != null) {
				model = (RenderModel) modelCache.getAndTouch(key);
			}

			// Same reuse rule as in buildModel: a stored model is used only when compareFlags
			// reports 0.
			if (model == null || actor.compareFlags(model.getFlags(), requiredFlags) != 0) {
				if (null != model) requiredFlags = actor.combineFlags(requiredFlags, model.getFlags());

				int buildFlags = requiredFlags, missing = 0;
				for (int slot = 0; slot < slots.length; slot++) {
					if (-1 != slots[slot] && !Registry.sharedRegistry.loadModel(slots[slot], (byte) 73).isReadyAlt(variant, null, (byte) -60)) missing = 1;
				}

				// Returning here, inside the try, leaves the cache untouched, as in buildModel.
				if (missing != 0) return null;

				ModelData3[] parts = new ModelData3[slots.length];
				for (int slot = 0; slot < slots.length; slot++) {
					if (-1 != slots[slot]) parts[slot] = Registry.sharedRegistry.loadModel(slots[slot], (byte) 22).buildMesh(variant, null, (byte) 23);
				}

				if (call != null && call.modelTransforms != null) {
					for (int part = 0; part < call.modelTransforms.length; part++) {
						if (call.modelTransforms[part] != null && null != parts[part]) {
							int offsetX = call.modelTransforms[part][0];
							int offsetY = call.modelTransforms[part][1];
							int offsetZ = call.modelTransforms[part][2];
							int rotationX = call.modelTransforms[part][3] << 3;
							int rotationY = call.modelTransforms[part][4] << 3;
							int rotationZ = call.modelTransforms[part][5] << 3;
							if (rotationX != 0 || rotationY != 0 || rotationZ != 0) parts[part].rotate(rotationX, rotationY, rotationZ);

							if (offsetX != 0 || 0 != offsetY || 0 != offsetZ) parts[part].translate(offsetX, offsetY, offsetZ);
						}
					}
				}

				ModelData3 merged = new ModelData3(parts, parts.length);
				if (null != appearance) buildFlags |= 0x4000;

				model = actor.createModel(merged, buildFlags, -1303456775 * modelBuildParam, 66, 852);
				if (appearance != null) {
					for (int part = 0; part < 10; part++) {
						for (int colour = 0; colour < PlayerAppearance.textureTables[part].length; colour++) {
							if (appearance.colours[part] < PooledNode2.tileFlags[part][colour].length) model.recolor(PlayerAppearance.textureTables[part][colour], PooledNode2.tileFlags[part][colour][appearance.colours[part]]);
						}
					}
				}

				if (null != modelCache) {
					model.setFlags(requiredFlags);
					modelCache.put(model, key);
				}
			}

			if (overlay == null) return model;
			RenderModel copy = model.copy((byte) 1, requiredFlags, true);
			overlay.apply(copy, 0, (byte) 49);
			return copy;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("afo.b(" + ')'));
		}
	}

	/**
	 * Returns the id in the slot, or -1 when the table is not found or slot is outside 0 to
	 * ids.length - 1. An empty slot also holds -1, so these cases give the same result.
	 */
	public static int getArchiveValue(int tableId, int slot, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -737789132);
		if (table == null) return -1;
		else if (slot < 0 || slot >= table.ids.length) return -1;
		else return table.ids[slot];
	}

	/**
	 * Same result as getArchiveValue; only the trailing value passed to lookupDefinition differs.
	 */
	public static int getArchiveValueAlt(int tableId, int slot, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 123299474);
		if (table == null) return -1;
		else if (slot < 0 || slot >= table.ids.length) return -1;
		else return table.ids[slot];
	}

	/**
	 * Empties every slot in place and keeps the array length; a table that is not found is
	 * ignored.
	 */
	static void clearAll(int tableId, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 1529156836);
		if (table == null) return;
		else {
			for (int slot = 0; slot < table.ids.length; slot++) {
				table.ids[slot] = -1;
				table.counts[slot] = 0;
			}
		}
	}

	/**
	 * Returns the slot's count, or 0 when the table is not found or the slot is outside counts;
	 * empty slots also give 0.
	 */
	public static int getCount(int tableId, int slot, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 1892759769);
		if (null == table) return 0;
		else if (slot < 0 || slot >= table.counts.length) return 0;
		else return table.counts[slot];
	}

	/**
	 * Same result as getCount.
	 */
	public static int getCountAlt(int tableId, int slot, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 1023311280);
		if (null == table) return 0;
		else if (slot < 0 || slot >= table.counts.length) return 0;
		else return table.counts[slot];
	}

	/**
	 * Adds the counts of every slot that holds id, so repeats of one id are summed. Example: ids
	 * {4, -1, 4} with counts {2, 0, 3} and id 4 give 5. id -1 returns 0 at once rather than
	 * summing empty slots.
	 */
	public static int totalOf(int tableId, int id, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -2138686912);
		if (table == null) return 0;
		else if (-1 == id) return 0;
		else {
			int total = 0;
			for (int slot = 0; slot < table.counts.length; slot++) {
				if (table.ids[slot] == id) total += table.counts[slot];
			}

			return total;
		}
	}

	/**
	 * A new table starts with a single empty slot.
	 */
	SlotTable() {
		try {
			ids = new int[]{-1};
			counts = new int[]{0};
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("afo.<init>(" + ')'));
		}
	}

	/**
	 * Sums over the slots whose loaded model's scale, after the multiplication shown, equals
	 * group; a table that is not found gives 0.
	 */
	public static int sumByGroup(int tableId, int group, boolean alt) {
		int sum = 0;
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 568492418);
		if (table == null) return 0;

		for (int item = 0; item < table.ids.length; item++) {
			// Negative ids are skipped before the item lookup. Each matching slot adds its count,
			// as AudioResampler.getArchiveValue returns it.
			if (table.ids[item] >= 0 && Registry.sharedRegistry.loadModel(table.ids[item], (byte) 52).scale * -1805394027 == group) sum += AudioResampler.getArchiveValue(tableId, item, alt, -1526443685);
		}
		return sum;
	}

	/**
	 * Same sum as sumByGroup.
	 */
	public static int sumByGroupAlt(int tableId, int group, boolean alt) {
		int sum = 0;
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -1811498082);
		if (table == null) return 0;

		for (int item = 0; item < table.ids.length; item++) {
			if (table.ids[item] >= 0 && Registry.sharedRegistry.loadModel(table.ids[item], (byte) 8).scale * -1805394027 == group) sum += AudioResampler.getArchiveValue(tableId, item, alt, -1348754562);
		}
		return sum;
	}

	/**
	 * Same in-place clear as clearAll.
	 */
	static void resetSlots(int tableId, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -1948431215);
		if (table == null) return;
		else {
			for (int slot = 0; slot < table.ids.length; slot++) {
				table.ids[slot] = -1;
				table.counts[slot] = 0;
			}
		}
	}

	/**
	 * Drops the built models, so the next build call loads and merges again.
	 */
	static void clearModelCache() {
		modelCache.reset(176976287);
	}

	/**
	 * Adds one parameter value per slot. getParamOr falls back to the default taken from
	 * Category2.lookupTable. With multiply, each value is scaled by its slot count: value 3 with
	 * count 4 adds 12, or 3 without multiply.
	 */
	public static int sumParam(int tableId, int paramId, boolean multiply, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -1151352286);
		if (null == table) return 0;

		int total = 0;
		for (int slot = 0; slot < table.ids.length; slot++) {
			// Empty slots and ids at or past the bound read from the registry are skipped before
			// loadModel is called.
			if (table.ids[slot] >= 0 && table.ids[slot] < Registry.sharedRegistry.indexHash * -1156235885) {
				// Category2.lookupTable.find runs once for each slot that passes the bound check,
				// and its result must be non-null to supply the default.
				int value = Registry.sharedRegistry.loadModel(table.ids[slot], (byte) 92).getParamOr(paramId, Category2.lookupTable.find(paramId, -1515262637).id * -695308635, -227533475);
				if (multiply) total += value * table.counts[slot];
				else total += value;
			}
		}
		return total;
	}

	/**
	 * Flushes the shared tableCache, which getCached, lookupEntry and findCached all read.
	 */
	static void flushTables() {
		tableCache.flush((byte) -98);
	}

	/**
	 * Same sum as sumParam.
	 */
	public static int sumParamAlt(int tableId, int paramId, boolean multiply, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -609416574);
		if (null == table) return 0;

		int total = 0;
		for (int slot = 0; slot < table.ids.length; slot++) {
			if (table.ids[slot] >= 0 && table.ids[slot] < Registry.sharedRegistry.indexHash * -1156235885) {
				int value = Registry.sharedRegistry.loadModel(table.ids[slot], (byte) 88).getParamOr(paramId, Category2.lookupTable.find(paramId, -1515262637).id * -695308635, -144559695);
				if (multiply) total += value * table.counts[slot];
				else total += value;
			}
		}
		return total;
	}

	/**
	 * Same sum as sumByGroup.
	 */
	public static int sumByGroupThird(int tableId, int group, boolean alt) {
		int sum = 0;
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 921645777);
		if (table == null) return 0;
		else {
			for (int item = 0; item < table.ids.length; item++) {
				if (table.ids[item] >= 0 && Registry.sharedRegistry.loadModel(table.ids[item], (byte) 90).scale * -1805394027 == group) sum += AudioResampler.getArchiveValue(tableId, item, alt, -929334423);
			}

			return sum;
		}
	}

	/**
	 * Same result as getArchiveValue.
	 */
	public static int getSlotEntry(int tableId, int slot, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -123349567);
		if (table == null) return -1;
		else if (slot < 0 || slot >= table.ids.length) return -1;
		else return table.ids[slot];
	}

	/**
	 * The key is tableId alone, or tableId with the top bit set when alt is true, so a
	 * non-negative id has separate normal and alt entries. Example: id 5 with alt uses key
	 * -2147483643.
	 */
	static SlotTable getCached(int tableId, boolean alt) {
		return (SlotTable) tableCache.findNode(tableId | (!alt ? 0 : -2147483648));
	}

	/**
	 * Same lookup as getCached.
	 */
	static SlotTable lookupEntry(int tableId, boolean alt) {
		return (SlotTable) tableCache.findNode(tableId | (!alt ? 0 : -2147483648));
	}

	/**
	 * Same in-place clear as clearAll.
	 */
	static void emptySlots(int tableId, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -1119319456);
		if (table == null) return;
		else {
			for (int slot = 0; slot < table.ids.length; slot++) {
				table.ids[slot] = -1;
				table.counts[slot] = 0;
			}
		}
	}

	/**
	 * Same sum as sumParam.
	 */
	public static int sumParamSecond(int tableId, int paramId, boolean multiply, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 1997621717);
		if (null == table) return 0;

		int total = 0;
		for (int slot = 0; slot < table.ids.length; slot++) {
			if (table.ids[slot] >= 0 && table.ids[slot] < Registry.sharedRegistry.indexHash * -1156235885) {
				int value = Registry.sharedRegistry.loadModel(table.ids[slot], (byte) 9).getParamOr(paramId, Category2.lookupTable.find(paramId, -1515262637).id * -695308635, 985317795);
				if (multiply) total += value * table.counts[slot];
				else total += value;
			}
		}
		return total;
	}

	/**
	 * Same in-place clear as clearAll.
	 */
	static void wipeSlots(int tableId, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 1199633439);
		if (table == null) return;
		else {
			for (int slot = 0; slot < table.ids.length; slot++) {
				table.ids[slot] = -1;
				table.counts[slot] = 0;
			}
		}
	}

	/**
	 * Same lookup as getCached.
	 */
	static SlotTable findCached(int tableId, boolean alt) {
		return (SlotTable) tableCache.findNode(tableId | (!alt ? 0 : -2147483648));
	}

	/**
	 * Same in-place clear as clearAll.
	 */
	static void clearEntries(int tableId, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -1906882508);
		if (table == null) return;
		else {
			for (int slot = 0; slot < table.ids.length; slot++) {
				table.ids[slot] = -1;
				table.counts[slot] = 0;
			}
		}
	}

	/**
	 * Same sum as sumByGroup.
	 */
	public static int sumByGroupSecond(int tableId, int group, boolean alt) {
		int sum = 0;
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, -1729968811);
		if (table == null) return 0;

		for (int item = 0; item < table.ids.length; item++) {
			if (table.ids[item] >= 0 && Registry.sharedRegistry.loadModel(table.ids[item], (byte) 103).scale * -1805394027 == group) sum += AudioResampler.getArchiveValue(tableId, item, alt, -1711250444);
		}
		return sum;
	}

	/**
	 * Same flush of tableCache as flushTables.
	 */
	static void clearTables() {
		tableCache.flush((byte) -10);
	}

	/**
	 * Same sum as sumParam.
	 */
	public static int sumParamThird(int tableId, int paramId, boolean multiply, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 889642107);
		if (null == table) return 0;

		int total = 0;
		for (int slot = 0; slot < table.ids.length; slot++) {
			if (table.ids[slot] >= 0 && table.ids[slot] < Registry.sharedRegistry.indexHash * -1156235885) {
				int value = Registry.sharedRegistry.loadModel(table.ids[slot], (byte) 28).getParamOr(paramId, Category2.lookupTable.find(paramId, -1515262637).id * -695308635, -102594305);
				if (multiply) total += value * table.counts[slot];
				else total += value;
			}
		}
		return total;
	}

	/**
	 * Runs the same table steps as computeKey without the exception wrapping, so both give equal
	 * keys for equal inputs.
	 */
	long computeKeyAlt(int[] slots, int callId, int[] colors, boolean variant) {
		long[] table = ByteBuffer2.crc64Table;
		long crc = -1L;
		crc = crc >>> 8 ^ table[(int) ((crc ^ callId >> 8) & 255L)];
		crc = crc >>> 8 ^ table[(int) ((crc ^ callId) & 255L)];
		for (int index = 0; index < slots.length; index++) {
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 24) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 16) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 8) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index]) & 255L)];
		}

		if (null != colors) {
			for (int index = 0; index < colors.length; index++) crc = crc >>> 8 ^ table[(int) ((crc ^ colors[index]) & 255L)];
		}

		return crc >>> 8 ^ table[(int) ((crc ^ (!variant ? 0 : 1)) & 255L)];
	}

	/**
	 * Same flush of tableCache as flushTables.
	 */
	static void resetTables() {
		tableCache.flush((byte) -16);
	}

	/**
	 * Same key as computeKey for equal inputs.
	 */
	long hashKey(int[] slots, int callId, int[] colors, boolean variant) {
		long[] table = ByteBuffer2.crc64Table;
		long crc = -1L;
		crc = crc >>> 8 ^ table[(int) ((crc ^ callId >> 8) & 255L)];
		crc = crc >>> 8 ^ table[(int) ((crc ^ callId) & 255L)];
		for (int index = 0; index < slots.length; index++) {
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 24) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 16) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 8) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index]) & 255L)];
		}

		if (null != colors) {
			for (int index = 0; index < colors.length; index++) crc = crc >>> 8 ^ table[(int) ((crc ^ colors[index]) & 255L)];
		}

		return crc >>> 8 ^ table[(int) ((crc ^ (!variant ? 0 : 1)) & 255L)];
	}

	/**
	 * Same sum as totalOf, with the same early 0 for id -1.
	 */
	public static int totalOfAlt(int tableId, int id, boolean alt) {
		SlotTable table = FloatBuffer.lookupDefinition(tableId, alt, 984780848);
		if (table == null) return 0;
		else if (-1 == id) return 0;
		else {
			int total = 0;
			for (int slot = 0; slot < table.counts.length; slot++) {
				if (table.ids[slot] == id) total += table.counts[slot];
			}

			return total;
		}
	}

	/**
	 * Same steps and cache use as buildModel; only the byte arguments passed to the registry and
	 * the overlay differ.
	 */
	final RenderModel buildModelAlt(Actor2 actor, int flags, BaseOverlay overlay, int callId, boolean variant, PlayerAppearance appearance) {
		RenderModel model = null;
		int requiredFlags = flags;
		ScriptCall call = null;
		if (-1 != callId) call = SpatialPanner.sharedRenderBuffer.fetchObject(callId, 712732428);

		int[] slots = ids;
		if (null != call && call.textureIds != null) {
			slots = new int[call.textureIds.length];
			for (int index = 0; index < call.textureIds.length; index++) {
				int source = call.textureIds[index];
				if (source >= 0 && source < ids.length) slots[index] = ids[source];
				else slots[index] = -1;
			}
		}

		if (overlay != null) requiredFlags |= overlay.getRequiredFlags(-1768999738);
		long key = computeKey(slots, callId, appearance != null ? appearance.colours : null, variant, 1270207719);
		if (modelCache != null) {
			model = (RenderModel) modelCache.getAndTouch(key);
		}

		if (model == null || actor.compareFlags(model.getFlags(), requiredFlags) != 0) {
			if (null != model) requiredFlags = actor.combineFlags(requiredFlags, model.getFlags());

			int buildFlags = requiredFlags, missing = 0;
			for (int slot = 0; slot < slots.length; slot++) {
				if (-1 != slots[slot] && !Registry.sharedRegistry.loadModel(slots[slot], (byte) 18).isReadyAlt(variant, null, (byte) -38)) missing = 1;
			}

			if (missing != 0) return null;

			ModelData3[] parts = new ModelData3[slots.length];
			for (int slot = 0; slot < slots.length; slot++) {
				if (-1 != slots[slot]) parts[slot] = Registry.sharedRegistry.loadModel(slots[slot], (byte) 75).buildMesh(variant, null, (byte) -6);
			}

			if (call != null && call.modelTransforms != null) {
				for (int part = 0; part < call.modelTransforms.length; part++)
					if (call.modelTransforms[part] != null && null != parts[part]) {
						int offsetX = call.modelTransforms[part][0];
						int offsetY = call.modelTransforms[part][1];
						int offsetZ = call.modelTransforms[part][2];
						int rotationX = call.modelTransforms[part][3] << 3;
						int rotationY = call.modelTransforms[part][4] << 3;
						int rotationZ = call.modelTransforms[part][5] << 3;
						if (rotationX != 0 || rotationY != 0 || rotationZ != 0) parts[part].rotate(rotationX, rotationY, rotationZ);

						if (offsetX != 0 || 0 != offsetY || 0 != offsetZ) parts[part].translate(offsetX, offsetY, offsetZ);
					}
			}

			ModelData3 merged = new ModelData3(parts, parts.length);
			if (null != appearance) buildFlags |= 0x4000;

			model = actor.createModel(merged, buildFlags, -1303456775 * modelBuildParam, 66, 852);
			if (appearance != null) {
				for (int part = 0; part < 10; part++) {
					for (int colour = 0; colour < PlayerAppearance.textureTables[part].length; colour++) {
						if (appearance.colours[part] < PooledNode2.tileFlags[part][colour].length) model.recolor(PlayerAppearance.textureTables[part][colour], PooledNode2.tileFlags[part][colour][appearance.colours[part]]);
					}
				}
			}

			if (null != modelCache) {
				model.setFlags(requiredFlags);
				modelCache.put(model, key);
			}
		}

		if (overlay == null) return model;
		RenderModel copy = model.copy((byte) 1, requiredFlags, true);
		overlay.apply(copy, 0, (byte) -81);
		return copy;
	}

	/**
	 * Stores value times the multiplier, then resets modelCache, since every cached model was
	 * built with the old value.
	 */
	static void setModelBuildParam(int value) {
		modelBuildParam = value * 519667273;
		modelCache.reset(176976287);
	}

	/**
	 * Same model cache reset as clearModelCache.
	 */
	static void flushModelCache() {
		modelCache.reset(176976287);
	}

	/**
	 * Same key as computeKey for equal inputs.
	 */
	long hashKeyAlt(int[] slots, int callId, int[] colors, boolean variant) {
		long[] table = ByteBuffer2.crc64Table;
		long crc = -1L;
		crc = crc >>> 8 ^ table[(int) ((crc ^ callId >> 8) & 255L)];
		crc = crc >>> 8 ^ table[(int) ((crc ^ callId) & 255L)];
		for (int index = 0; index < slots.length; index++) {
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 24) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 16) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index] >> 8) & 255L)];
			crc = crc >>> 8 ^ table[(int) ((crc ^ slots[index]) & 255L)];
		}

		if (null != colors) {
			for (int index = 0; index < colors.length; index++) crc = crc >>> 8 ^ table[(int) ((crc ^ colors[index]) & 255L)];
		}

		return crc >>> 8 ^ table[(int) ((crc ^ (!variant ? 0 : 1)) & 255L)];
	}

	/**
	 * Same model cache reset as clearModelCache.
	 */
	static void resetModelCache() {
		modelCache.reset(176976287);
	}

	/**
	 * Same model cache reset as clearModelCache.
	 */
	static void purgeModelCache() {
		modelCache.reset(176976287);
	}

	/**
	 * Writes four results derived from params into state. The platform class goes into indices,
	 * then KeyHandler.getName, NameOp.readName and DecoderRegistry.toText go into values in that
	 * order. Each index is taken from its counter right after the update, so the order of the
	 * writes fixes their positions.
	 */
	static final void pushParams(ParamSet params, ScriptState state, byte unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ParamUtil.classifyPlatform(params, 1866591754);
			state.values[(state.cursor += 156841511) * 217504151 - 1] = KeyHandler.getName(params, (byte) -1);
			state.values[(state.cursor += 156841511) * 217504151 - 1] = NameOp.readName(params, 370310784);
			state.values[(state.cursor += 156841511) * 217504151 - 1] = DecoderRegistry.toText(params, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the four calls is rethrown through ErrorWrapper.wrap with
			// a label for this method.
			throw ErrorWrapper.wrap(runtimeexception, ("afo.g(" + ')'));
		}
	}
}
