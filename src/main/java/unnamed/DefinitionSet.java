package unnamed;

/**
 * Same three-mode pattern as DefinitionKey, but the minimum bound comes from the scaled
 * client.canvasWidth.
 */
public class DefinitionSet {

	static final DefinitionSet NONE;
	static final DefinitionSet HALF;
	static final DefinitionSet FULL;
	static LayoutData layoutData;
	/** The cache grade the login asks for; TimedCache.defaultInstance reads it, LOW when unset. */
	static Grade pending;

	static {
		NONE = new DefinitionSet();
		HALF = new DefinitionSet();
		FULL = new DefinitionSet();
	}

	DefinitionSet() {
		try {
			// empty
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kq.<init>(" + ')'));
		}
	}

	// Offset of content of size i inside the larger of the given and the minimum bound.
	public int computeLimited(int i, int size, int i2) {
		try {
			// Example: with bound 80 and i 20, FULL gives 60, HALF gives 30 and NONE gives 0.
			int bound = 216063829 * client.canvasWidth > size ? client.canvasWidth * 216063829 : size;
			if (NONE == this)
				return 0;
			if (this == FULL)
				return bound - i;
			return HALF == this ? (bound - i) / 2 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kq.s(" + ')'));
		}
	}

	public static DefinitionSet[] all() {
		return (new DefinitionSet[] { DefinitionSet.NONE, DefinitionSet.HALF, DefinitionSet.FULL });
	}

	static final void pushEntryWidth(ScriptState script, int i) {
		try {
			final ComponentFrame component = ModeCode
					.findEntity(
                            (script.indices[((script.size -= -1045117277) * 1560878347)]),
                            (byte) 114);
			(script.indices[((script.size -= 1045117277) * 1560878347 - 1)]) = (component.sizeBw * -2007598497);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kq.rp(" + ')');
		}
	}

	static void flushQueue(byte i) {
		try {
			SlotTable.modelCache.reset(176976287);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kq.w(" + ')'));
		}
	}

	static final void notifyTarget(int i, int value, byte b) {
		try {
			// When the model is not loaded, nothing is refreshed and no error is raised.
			if (!DefinitionLoader.loadModel(i, null, -629086991))
				return;
			KeyValueConfig.updateFrames(
					ScriptOpHandler.sectors[i].entries,
					value, -1037263277);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kq.mx(" + ')'));
		}
	}
}
