package unnamed;

public class ModeCode implements CodeLike {

	/** The body-part kit definitions, loaded once at start-up (StageLoader and its twin EntryTable assign it). */
	static ItemDefinition typeRegistry;


	/**
	 * The names are empty; only the numeric code tells these constants apart.
	 */
	public static final ModeCode CODE_10 = new ModeCode("", 10);

	public static final ModeCode CODE_11 = new ModeCode("", 11);

	public static final ModeCode CODE_12 = new ModeCode("", 12);

	public static final ModeCode CODE_13 = new ModeCode("", 13);

	public static final ModeCode CODE_14 = new ModeCode("", 14);

	public static final ModeCode CODE_15 = new ModeCode("", 15);

	public static final ModeCode CODE_16 = new ModeCode("", 16);

	public static final ModeCode CODE_17 = new ModeCode("", 17);

	public static final ModeCode CODE_18 = new ModeCode("", 18);

	public static final ModeCode CODE_19 = new ModeCode("", 19);

	public static final ModeCode CODE_20 = new ModeCode("", 20);

	public static final ModeCode CODE_21 = new ModeCode("", 21);

	public static final ModeCode CODE_22 = new ModeCode("", 22);

	public static final ModeCode CODE_23 = new ModeCode("", 23);

	public static final ModeCode CODE_24 = new ModeCode("", 24);

	public static final ModeCode CODE_25 = new ModeCode("", 25);

	public static final ModeCode CODE_26 = new ModeCode("", 26);

	public static final ModeCode CODE_27 = new ModeCode("", 27);

	public static final ModeCode CODE_28 = new ModeCode("", 28);

	static final ModeCode CODE_73 = new ModeCode("", 73);

	static final ModeCode CODE_76 = new ModeCode("", 76);


	/**
	 * Numeric code identifying this mode
	 */
	public final int code;

	public static SharedState sharedState;

	/**
	 * Constructor that initializes a numeric code value
	 */
	ModeCode(String name, int code) {
		try {
			this.code = -470718237 * code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zy.<init>(" + ')');
		}
	}

	/**
	 * Retrieve an entity state by its unique identifier.
	 */
	public static ComponentFrame findEntity(int entityId, byte flag) {
		try {
			int sectorIndex = entityId >> 16;
			// An id's sector is its upper 16 bits; the state is returned when the sector already
			// holds it or a definition for the sector exists.
			if (ScriptOpHandler.sectors[sectorIndex] != null && ScriptOpHandler.sectors[sectorIndex].findEntry(entityId, (byte) -95) != null || DefinitionLoader.loadModel(sectorIndex, null, -666816570)) {
				// When only the definition check passed, the sector slot may be null here.
				return ScriptOpHandler.sectors[sectorIndex].findEntry(entityId, (byte) -21);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zy.s(" + ')');
		}
	}

	/**
	 * Phase: detect graphics capabilities, build flag bitmask, and apply best display settings
	 */
	static ConfigSender buildCapabilityFlags(int ignored) {
		try {
			ConfigSender result = new ConfigSender();
			/**
			 Detection pass: use platform heuristics to determine which modes to check
			 */
			boolean skipMode4 = false;
			boolean skipMode5 = false;
			boolean selectBestResult = false;
			// On every platform both of these start true; only Windows also enables the mode 3
			// test.
			if (SystemInfo.osName.startsWith("win")) {
				skipMode5 = true;
				skipMode4 = true;
				selectBestResult = true;
			} else {
				skipMode5 = true;
				skipMode4 = true;
			}
			/**
			 Apply option overrides to skip specific modes
			 */
			if (ClientStateManager.flagBit14Set) {
				result.addFlags(16, (byte) -73);
				skipMode5 = false;
			}
			if (ClientStateManager.flagBit5Set) {
				result.addFlags(32, (byte) 32);
				selectBestResult = false;
			}
			if (ClientStateManager.flagBit4Set) {
				result.addFlags(16384, (byte) 59);
				skipMode4 = false;
			}
			/**
			 If neither the mode 3 nor the mode 4 test will run, finalize and return early
			 */
			if (!skipMode5 && !selectBestResult) {
				LayoutUtil.renderMenu(result, 1869359316);
				return result;
			}
			/**
			 Mode testing phase: measure each candidate display mode
			 */
			int mode4Fps = -1;
			int mode5Fps = -1;
			int mode1Fps = -1;
			if (selectBestResult) {
				try {
					/**
					 Set display to mode 3 and reset the scene state
					 */
					GameState.preferences.writeValue(GameState.preferences.inputState, 3, -1135749705);
					Menu.sendLogout(1969659798);
					/**
					 Measure rendering performance at this mode
					 */
					mode4Fps = HostPinger.measureRenderRate(3, 1000, 276022602);
					/**
					 Check whether mode 3 is now active
					 */
					if (GameState.preferences.inputState.getTotal((byte) 34) == 3) {
						result.addFlags(4, (byte) 57);
						AdapterInfo timedResult = Config.renderer.getAdapterInfo();
						/**
						 Extract low 48 bits of the adapter driver version for comparison
						 */
						long timestamp = (timedResult.driverVersion * 8803217341337429021L) & 281474976710655L;
						// Under each vendor id (4098, 4318), a driver version below its threshold clears the mode 4 test
						// and sets a warning flag.
						switch (timedResult.vendorId * 205796567) {
							case 4098:
								/**
								 Kind 4098: require timestamp >= threshold
								 */
								boolean meetsThreshold = timestamp >= 60129613779L;
								skipMode5 &= meetsThreshold;
								if (!meetsThreshold) {
									result.addFlags(512, (byte) 2);
								}
								break;
							case 4318:
								/**
								 Kind 4318: different threshold
								 */
								boolean altThreshold = timestamp >= 64425238954L;
								skipMode5 &= altThreshold;
								if (!altThreshold) {
									result.addFlags(256, (byte) 81);
								}
						}
					}
				} catch (Exception error) {
					result.addFlags(4096, (byte) 50);
				}
			}
			if (skipMode4) {
				try {
					GameState.preferences.writeValue(GameState.preferences.inputState, 5, -1135749705);
					Menu.sendLogout(1850251313);
					mode5Fps = HostPinger.measureRenderRate(5, 1000, 276022602);
					if (GameState.preferences.inputState.getTotal((byte) 34) == 5) {
						result.addFlags(8192, (byte) 5);
					}
				} catch (Exception error) {
					result.addFlags(32768, (byte) -41);
				}
			}
			if (skipMode5) {
				try {
					GameState.preferences.writeValue(GameState.preferences.inputState, 4, -1135749705);
					Menu.sendLogout(2021320822);
					mode1Fps = HostPinger.measureRenderRate(1, 1000, 276022602);
					if (GameState.preferences.inputState.getTotal((byte) 34) == 1) {
						result.addFlags(2, (byte) 2);
					}
				} catch (Exception error) {
					result.addFlags(2048, (byte) 41);
				}
			}
			/**
			 Switch the graphics context back to mode 0
			 */
			GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
			/**
			 Guard: if neither main test produced a rate, cannot make display decisions
			 */
			if (mode1Fps == -1 && mode4Fps == -1) {
				LayoutUtil.renderMenu(result, 357077121);
				return result;
			}
			/**
			 Record frame rates in result
			 */
			result.applyOption(3, mode4Fps, -1275330042);
			result.applyOption(1, mode1Fps, 665187108);
			result.applyOption(5, mode5Fps, -571871444);
			/**
			 Weight the mode 3 rate by 1.3x; apply display heuristics
			 */
			int weighted = (int) ((float) mode4Fps * 1.3F);
			if (weighted > 100000 && mode1Fps > 100000 || weighted > mode1Fps) {
				// A missing rate is replaced by the other rate, so the chosen setup never receives
				// -1 unless both are missing.
				DisplayMode.setupDisplay(result, 3, mode1Fps == -1 ? weighted : mode1Fps, 1377900953);
			} else {
				DisplayMode.setupDisplay(result, 1, weighted == -1 ? mode1Fps : weighted, 1922240668);
			}
			return result;
		} catch (RuntimeException error) {
			throw ErrorWrapper.wrap(error, "zy.q(" + ')');
		}
	}

}
