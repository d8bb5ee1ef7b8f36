package unnamed;

/**
 * The record type of GameReset.records; no file reads a member of it.
 */
public class AssetRecord {
}
