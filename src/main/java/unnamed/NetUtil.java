package unnamed;

/**
 * Reads the quick-chat part of a public chat message.
 */
public class NetUtil {

	/**
	 * The phrase id, an unsigned short as every quick-chat packet sends it, and its phrase; the
	 * caller then reads the phrase's values through source.formatValues.
	 */
	static ScriptHelpers readQuickChat(ByteStream stream, int unused) {
		ScriptHelpers message = new ScriptHelpers();
		message.count = stream.readUnsignedShort((byte) 16) * -621881379;
		message.source = MapRegionLoader.sharedInstance.getModelData(message.count * -173328267, 704483089);
		return message;
	}
}
