package unnamed;

/**
 * The shared noise table: 2048 values that CacheEntry2.buildHeightMap makes once, when
 * ScriptOpHandler.initNoise or SynthTone.initTables first runs, and that SynthTone's noise
 * waveforms read by phase.
 */
public class SoundTables {

	/**
	 * Starts null, so the noise waveforms must not read it before the table has been built.
	 */
	static int[] waveTable;
}
