/*
 * Stand-in for jagtheora.theora.TheoraComment of jagtheora (its maker's native binding of the
 * Ogg, Theora and Vorbis libraries, which no registry serves): the vendor string and user
 * comments of the Theora comment header, filled in by SetupInfo.decodeHeader.
 */
package jagtheora.theora;

import java.util.ArrayList;
import java.util.List;

public class TheoraComment {
	String vendor;
	final List<String> comments = new ArrayList<>();

	public TheoraComment() {
	}

	/** Clears the comments. */
	public void s() {
		this.vendor = null;
		this.comments.clear();
	}
}
