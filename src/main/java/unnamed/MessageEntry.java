/*
 * Callback contract for an int update plus separate start and stop notifications.
 */
package unnamed;

public interface MessageEntry {
	void onUpdate(int value);

	void onStart();

	void onStop();
}
