/*
 * Stand-in for jagtheora.vorbis.VorbisComment of jagtheora (its maker's native binding of the
 * Ogg, Theora and Vorbis libraries, which no registry serves): the vendor string and user
 * comments of the Vorbis comment header, filled in by VorbisInfo.headerIn.
 */
package jagtheora.vorbis;

import java.util.ArrayList;
import java.util.List;

public class VorbisComment {
	String vendor;
	final List<String> comments = new ArrayList<>();

	public VorbisComment() {
	}

	/** Clears the comments. */
	public void s() {
		this.vendor = null;
		this.comments.clear();
	}
}
