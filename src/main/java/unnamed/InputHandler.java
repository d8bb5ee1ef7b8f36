/*
 * Combines PackedLongStore and Lifecycle and adds three queries, each taking two int arguments.
 */
package unnamed;

public interface InputHandler extends PackedLongStore, Lifecycle {

	boolean isPressed(int first, int second);

	@Override
	void halt();

	@Override
	void pulse();

	boolean isHeld(int first, int second);

	boolean isReleased(int first, int second);
}
