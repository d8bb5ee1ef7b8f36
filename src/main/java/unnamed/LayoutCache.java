/*
 * Decodes a nullable title and, only when that title is present, two signed tag bytes from a
 * ByteBuffer2, then writes them onto an EventHandler. The three decode variants read the same
 * layout: the string, then one unsigned byte that is read and dropped, then the two tags. The five
 * apply variants always overwrite the target's title but write the tags only for a non-null title.
 * A decode must run before an apply, or the target receives a null title.
 */
package unnamed;

// reads an optional title with two tag bytes and copies them onto an EventHandler
public class LayoutCache extends Serializer {
	String title;
	final Container2 outer;
	byte primaryTag;
	byte secondaryTag;

	/**
	 * Metrics of the default font (SessionState.primaryCache), loaded beside it; the small and
	 * large fonts keep theirs in FlagConfigC.cacheHandle and ViewportWidget.helper.
	 */
	static FontMetrics2 loadedData;

	@Override
	void applyA(EventHandler target) {
		target.title = title;
		if(title != null) {
			target.primaryTag = primaryTag;
			target.secondaryTag = secondaryTag;
		}
	}

	@Override
	void decode(ByteBuffer2 source, int dummy) {
		try {
			this.title = source.readNullableString(65280);
			if(null != title) {
				// This byte is read only to step past it; its value is dropped, so the tags come
				// from the two bytes that follow.
				source.readUnsignedByte((byte) -9);
				this.primaryTag = source.readByte(-1691098477);
				this.secondaryTag = source.readByte(1153150480);
			}
		} catch(RuntimeException e) {
			// Any RuntimeException from the reads leaves as whatever ErrorWrapper.wrap returns,
			// tagged with a short label string.
			throw ErrorWrapper.wrap(e, "amd.p(" + ')');
		}
	}

	@Override
	void apply(EventHandler target, byte dummy) {
		try {
			target.title = title;
			// With a null title the tags are not touched, so the target keeps whatever tags it
			// held before.
			if(title != null) {
				target.primaryTag = primaryTag;
				target.secondaryTag = secondaryTag;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "amd.s(" + ')');
		}
	}

	@Override
	void decodeA(ByteBuffer2 dest) {
		this.title = dest.readNullableString(65280);
		if(null != title) {
			dest.readUnsignedByte((byte) 37);
			this.primaryTag = dest.readByte(-646784177);
			this.secondaryTag = dest.readByte(-941202686);
		}
	}

	@Override
	void decodeB(ByteBuffer2 dest) {
		this.title = dest.readNullableString(65280);
		if(null != title) {
			dest.readUnsignedByte((byte) -29);
			this.primaryTag = dest.readByte(-1726871241);
			this.secondaryTag = dest.readByte(-1015906010);
		}
	}

	@Override
	void applyB(EventHandler target) {
		target.title = title;
		if(title != null) {
			target.primaryTag = primaryTag;
			target.secondaryTag = secondaryTag;
		}
	}

	@Override
	void applyC(EventHandler target) {
		target.title = title;
		if(title != null) {
			target.primaryTag = primaryTag;
			target.secondaryTag = secondaryTag;
		}
	}

	@Override
	void applyD(EventHandler target) {
		target.title = title;
		if(title != null) {
			target.primaryTag = primaryTag;
			target.secondaryTag = secondaryTag;
		}
	}

	LayoutCache(Container2 outer) {
		this.outer = outer;
	}

	static FontMetrics2 sharedRegistry;
}
