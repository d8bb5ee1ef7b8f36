package unnamed;

/**
 * Shared statics of the scene code: the archive EntryTable opens as fontSet (ModelData3.load reads
 * models from it), and the ground height at a fine position.
 */
public class Callback2 {
	static ComponentEnv fontSet;
	static ComponentEnv sharedArchive;

	/**
	 * The ground height at the fine position x, z (512 units a tile) on plane, judged from the
	 * tile that holds the position itself; SceneRegions.computeWalkStep takes that check tile as
	 * its own arguments. The last argument is unused.
	 */
	static final int getTileHeight(int x, int z, int plane, int unused) {
		// The shift by 9 turns fine units into tile coordinates. For example, x 1300 lies on tile
		// 2, which spans 1024 to 1535.
		return SceneRegions.computeWalkStep(x, z, x >> 9, z >> 9, plane, (byte) 1);
	}
}
