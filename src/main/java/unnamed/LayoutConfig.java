package unnamed;

/**
 * Entry definition of category BOX: the shared entry fields plus the six sprites a scrollbar box
 * is drawn from (thumb, track, and the left, right, top and bottom ends), each id stored in
 * scaled form.
 */
public class LayoutConfig extends EntryDefinition {
    public final int thumbSpriteId;
    public final int trackSpriteId;
    public final int leftSpriteId;
    public final int rightSpriteId;
    public final int topSpriteId;
    public final int bottomSpriteId;

    LayoutConfig(DefinitionSet definitionSet, DefinitionKey key, int primary, int hold, int stride, int delay, int width, int limit, int extra, int thumbSpriteId, int trackSpriteId, int leftSpriteId, int rightSpriteId, int topSpriteId, int bottomSpriteId) {
        super(definitionSet, key, primary, hold, stride, delay, width, limit, extra);
        // Stored scaled; readers multiply by the matching inverse.
        this.thumbSpriteId = thumbSpriteId * 1738772329;
        this.trackSpriteId = trackSpriteId * 608318171;
        this.leftSpriteId = leftSpriteId * -1100468391;
        this.rightSpriteId = rightSpriteId * 1476600539;
        this.topSpriteId = topSpriteId * 1643624725;
        this.bottomSpriteId = bottomSpriteId * 1110718109;
    }

    @Override
    public EntryCategory getByIndex(byte dummy) {
        return EntryCategory.BOX;
    }

    @Override
    public EntryCategory getDefault() {
        return EntryCategory.BOX;
    }
}
