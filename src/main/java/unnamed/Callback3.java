/*
 * Declares three listener hooks: a start notice, a finish notice and int progress reports.
 */
package unnamed;

public interface Callback3 {
	void onProgress(int i);
	void onStart();
	void onFinish();
}
