/*
 * Extends Location with deferred-release calls and native handle getters.
 */
package unnamed;

public interface ResourceHandle extends Location {

	void releaseDeferred();

	long getSurfaceHandle();

	void freeDeferred();

	@Override
	void halt();

	@Override
	void pulse();

	void releaseLater();

	long getSurfaceLevel();

}
