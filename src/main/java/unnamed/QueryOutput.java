package unnamed;

/**
 * The scratch array the map-position script ops hand to SceneLayer.readAtDepth and
 * SceneLayer.fillSampleChecked: it receives the level, x and y of the matched region's point, of
 * which the ops read [1] and [2].
 */
public class QueryOutput {
	/**
	 * One shared array: each query overwrites it, so read [1] and [2] before the next one.
	 */
	static int[] coords = new int[3];
}
