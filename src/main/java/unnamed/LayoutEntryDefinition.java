package unnamed;

/**
 * A scripted entry (ScriptedEntity's start, end and size) that also carries a count, as
 * SpatialPanner.buildFromDefinition reads it. Its category is the first one no other entry kind
 * takes.
 */
public class LayoutEntryDefinition extends ScriptedEntity {
	public final int count;

	LayoutEntryDefinition(DefinitionSet mode, DefinitionKey rule, int primary, int hold, int stride, int delay,
			int width, int limit, int extra, int startX, int startY, int endX, int endY, int width2, int height,
			int count) {
		// Every argument except count goes to ScriptedEntity unchanged and in the same order.
		super(mode, rule, primary, hold, stride, delay, width, limit, extra, startX, startY, endX, endY, width2, height);
		this.count = count;
	}

	@Override
	public EntryCategory getDefault() {
		// Both getters answer SECONDARY whatever their argument, so the category never depends on
		// an index.
		return EntryCategory.SECONDARY;
	}

	@Override
	public EntryCategory getByIndex(byte dummy) {
		return EntryCategory.SECONDARY;
	}
}
