package unnamed;

/**
 * Reads the quick-chat part of a public chat message.
 */
public class NetUtil {

	/**
	 * Readies a region rebuild before its packet is queued for the region loader (REBUILD_NORMAL,
	 * REBUILD_DYNAMIC): the same step LoginManager takes before it queues the login's region
	 * packet, which sets the world type's mode option to 2. The int is not read.
	 */
	static void prepareRebuild(int unused) {
		// The int argument is ignored; every call sets the same mode value.
		IntervalTable.setModeValue(2, (byte) 2);
	}

	/**
	 * The phrase id, an unsigned short as every quick-chat packet sends it, and its phrase; the
	 * caller then reads the phrase's values through source.formatValues.
	 */
	static ScriptHelpers readQuickChat(ByteStream stream, int unused) {
		ScriptHelpers message = new ScriptHelpers();
		// The id is stored scaled, and -173328267 reads it back for the phrase lookup.
		message.count = stream.readUnsignedShort((byte) 16) * -621881379;
		message.source = MapRegionLoader.sharedInstance.getModelData(message.count * -173328267, 704483089);
		return message;
	}
}
