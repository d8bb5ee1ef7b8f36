package unnamed;

/**
 * How a stat read is bounded: ScriptDispatcher passes ALTERNATE while client.alternateMode is set,
 * and TokenCounter then caps the level at the owner's limit; STANDARD reads it uncapped.
 */
public enum ValueMode {
	/**
	 * STANDARD has ordinal 0 and ALTERNATE ordinal 1, and reordering the constants changes both.
	 */
	STANDARD,
	ALTERNATE
}
