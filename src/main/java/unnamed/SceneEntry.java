package unnamed;

/**
 * A list node carrying six integer slots and a label: a text drawn over a tile until a cycle
 * (client.sceneEntries, which ScriptOp.drawProjectiles walks). Its six ints are the six that the
 * walk reads, each stored encoded: level, tileX, tileY, height, color and endTime.
 */
public class SceneEntry extends LinkedNode {

	int level;

	int tileX;

	int tileY;

	int height;

	int color;

	int endTime;

	String label;

	SceneEntry() {
		super();
	}
}
