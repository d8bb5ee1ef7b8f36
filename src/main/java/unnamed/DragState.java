package unnamed;

/**
 * The state of a widget drag that client.dragState holds: ACTIVE while client.dragWidget is being
 * dragged, so a refresh of the root interface restarts the drag from the last click.
 */
public class DragState {
	/**
	 * Compared by reference. No state is kept in the instance.
	 */
	static final DragState ACTIVE = new DragState();

	DragState() {
	}
}
