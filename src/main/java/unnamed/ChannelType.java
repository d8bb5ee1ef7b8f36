package unnamed;

/**
 * The two kinds of model channel a player sync block can carry: FIRST is decoded by a Rotator,
 * SECOND by an EasingRequest (see ModelDef.createDecoder). ColorTag.forId maps a wire id to one of
 * them.
 */
public class ChannelType {
	public static final ChannelType FIRST = new ChannelType(0);
	public static final ChannelType SECOND = new ChannelType(1);

	// Stored scaled: the plain id is typeId * -12460291.
	final int typeId;

	// The direction bits of the last movement step (4 +x, 8 -x, 1 +z, 2 -z); stored scaled, read
	// as pendingUpdates * -1009687633.
	static int pendingUpdates;

	ChannelType(int typeId) {
		// Keep this multiplier and the reader's in step. Changing one alone breaks every id read
		// back from typeId.
		this.typeId = typeId * -349852075;
	}

	/**
	 * Stand-in for the component op handler the first commit does not hold (ViewRenderer's op
	 * calls it): it ends the running script as an op with no case does, by throwing.
	 */
	static final void setChatSuffix(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
		// Every call throws, so nothing after the call site in the running op is reached.
		throw new RuntimeException();
	}
}
