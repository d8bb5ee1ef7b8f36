/*
 * Stand-in for jagtheora.theora.TheoraInfo of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): what the Theora identification header
 * says of the stream, filled in by SetupInfo.decodeHeader.
 */
package jagtheora.theora;

public class TheoraInfo {
	public int frameWidth;
	public int frameHeight;
	public int pictureWidth;
	public int pictureHeight;
	public int fpsNumerator;
	public int fpsDenominator;
	int versionMajor;
	int versionMinor;
	int versionRevision;
	int keyframeGranuleShift;
	boolean identified;

	public TheoraInfo() {
	}

	/** True when the header gave no usable frame rate (a zero numerator or denominator). */
	public boolean p() {
		return this.fpsNumerator == 0 || this.fpsDenominator == 0;
	}

	/** True for bitstreams of version 3.2.1 and later, whose granule counts are one-based. */
	boolean oneBasedGranules() {
		return (this.versionMajor << 16 | this.versionMinor << 8 | this.versionRevision) >= 0x030201;
	}

	/** Clears the info. */
	public void s() {
		this.frameWidth = 0;
		this.frameHeight = 0;
		this.pictureWidth = 0;
		this.pictureHeight = 0;
		this.fpsNumerator = 0;
		this.fpsDenominator = 0;
		this.versionMajor = 0;
		this.versionMinor = 0;
		this.versionRevision = 0;
		this.keyframeGranuleShift = 0;
		this.identified = false;
	}
}
