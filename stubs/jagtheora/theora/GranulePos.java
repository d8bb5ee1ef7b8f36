/*
 * Stand-in for jagtheora.theora.GranulePos of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): the granule position of the last
 * packet that DecoderContext.decodePacketIn took.
 */
package jagtheora.theora;

public class GranulePos {
	long value;

	public GranulePos() {
	}

	/** Resets the position to the start of the stream. */
	public void s() {
		this.value = 0L;
	}
}
