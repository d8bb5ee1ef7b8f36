/*
 * Extends Updatable and redeclares pulse and halt with @Override, adding no other methods.
 */
package unnamed;

public interface Tickable extends Updatable {

	@Override
	void pulse();

	@Override
	void halt();
}
