package unnamed;

/**
 * The spawn table the last model header read (ModelHeader hands on what PlayerState.readSpawnTable
 * decodes); scripts ask whether one is present.
 */
class SpawnTable {
	/**
	 * Static, so one value is shared by every reader. It starts null.
	 */
	static OverrideStore activeState;
}
