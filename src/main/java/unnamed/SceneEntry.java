package unnamed;

/**
 * A list node carrying six integer slots and a label.
 */
public class SceneEntry extends LinkedNode {

	int entryA;

	int entryB;

	int entryC;

	int entryD;

	int entryE;

	int entryF;

	String label;

	SceneEntry() {
		super();
	}
}
