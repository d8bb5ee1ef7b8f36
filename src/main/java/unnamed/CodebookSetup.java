package unnamed;

/**
 * The codebooks read for one stream setup, kept with the stream parameters they were read under,
 * so a later stream with the same parameters can reuse them instead of reading them again.
 */
public class CodebookSetup {

	final int channels;

	final int sampleRate;

	final int bitrateMax;

	final int bitrateMin;

	final int bitrateNominal;

	final Codebook[] codebooks;

	/**
	 * A later stream reuses these codebooks only when all five parameters match. The array is
	 * stored as given.
	 */
	CodebookSetup(int channels, int sampleRate, int bitrateMax, int bitrateMin, int bitrateNominal, Codebook[] codebooks) {
		this.channels = channels;
		this.sampleRate = sampleRate;
		this.bitrateMax = bitrateMax;
		this.bitrateMin = bitrateMin;
		this.bitrateNominal = bitrateNominal;
		this.codebooks = codebooks;
	}
}
