package unnamed;

/**
 * The input bindings config: which mouse clicks and held keys run the menu's actions, and the two
 * colours of item names in the menu. It is loaded once from the config archive, beside its
 * sibling loaders ItemDefinition, DefinitionTable, ConfigReader2 and SequenceDefinition, and held
 * in StackCounter.sharedState.
 *
 * The file is LevelType.TYPE_SEVEN of the config archive: a series of opcodes that ends at 0. A
 * binding opcode is followed by one matcher as StaticHelpers.createHandler reads it (a category
 * byte, then that category's fields); a later opcode of the same number replaces the binding.
 * <pre>
 *  1  primaryClick      the click that runs the menu's first default action (Status.loader)
 *  2  secondaryClick    the click that runs the second default action (Channel.pool)
 *  3  menuClick         the click that opens the menu
 *  4  selectBinding     the click that picks a row of the open menu
 *  5  flags             held keys that make the first default action skip to the second entry
 *                       and let staff move directly
 *  6  primaryBindings   first set of held keys
 *  7  secondaryBindings second set of held keys
 *  8  tertiaryBindings  third set of held keys
 *  9  swapPrimary       no payload: the hovered entry is the second default action
 * 10  highlightColor    3 bytes, the 0xRRGGBB colour of a highlighted item's name
 * 11  defaultColor      3 bytes, the 0xRRGGBB colour of any other item's name
 * </pre>
 * Any other opcode is skipped with no payload read. With no file every binding stays null, so
 * none matches. The colours are held multiplied: reads use -80037323 and 1470921599, writes their
 * inverses -44939235 and 1675576447.
 */
public class SharedState {

	/** Cleared with the resource pool when the shared resources are released. */
	static SharedState instance;

	public Matcher primaryClick;

	public Matcher secondaryClick;

	public Matcher menuClick;

	public Matcher selectBinding;

	public Matcher flags;

	public Matcher primaryBindings;

	public Matcher secondaryBindings;

	public Matcher tertiaryBindings;

	public boolean swapPrimary;

	public int highlightColor;

	public int defaultColor;

	public SharedState(ComponentEnv configReader) {
		// With no file, every field keeps its default: null matchers, swapPrimary false and both
		// colours 0.
		byte[] data = configReader.getFileBytes(LevelType.TYPE_SEVEN.value * -852930603, (byte) -27);
		if (null != data) {
			this.decode(new ByteBuffer2(data), (byte) 61);
		}
	}

	void decode(ByteBuffer2 buffer, byte unused) {
		while (true) {
			int opcode = buffer.readUnsignedByte((byte) 17);
			if (0 == opcode) {
				return;
			}

			// An opcode above 11 falls through every branch with nothing read, so any bytes it
			// carried are read as further opcodes; a new opcode with a payload needs its own
			// branch here.
			if (1 == opcode) {
				this.primaryClick = StaticHelpers.createHandler(buffer);
			} else if (opcode == 2) {
				this.secondaryClick = StaticHelpers.createHandler(buffer);
			} else if (3 == opcode) {
				this.menuClick = StaticHelpers.createHandler(buffer);
			} else if (opcode == 4) {
				this.selectBinding = StaticHelpers.createHandler(buffer);
			} else if (5 == opcode) {
				this.flags = StaticHelpers.createHandler(buffer);
			} else if (opcode == 6) {
				this.primaryBindings = StaticHelpers.createHandler(buffer);
			} else if (7 == opcode) {
				this.secondaryBindings = StaticHelpers.createHandler(buffer);
			} else if (opcode == 8) {
				this.tertiaryBindings = StaticHelpers.createHandler(buffer);
			} else if (9 == opcode) {
				// Opcode 9 can only turn the swap on; no opcode turns it off.
				this.swapPrimary = true;
			} else if (opcode == 10) {
				// Example: the bytes 00 FF 00 give 0x00FF00, stored times -44939235 with
				// wrap-around; readers multiply by -80037323 to get 0x00FF00 back.
				this.highlightColor = buffer.readMediumBE(-1211742389) * -44939235;
			} else if (11 == opcode) {
				// The same three-byte form, encoded with the other pair of constants.
				this.defaultColor = buffer.readMediumBE(1534127) * 1675576447;
			}
		}
	}
}
