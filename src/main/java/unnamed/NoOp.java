/*
 * Constructing a NoOp always throws Error, and its six lifecycle hooks are empty.
 */
package unnamed;

public class NoOp {

	NoOp() throws Throwable {
		throw new Error();
	}

	void onCreate() {
	}

	void onStart() {
	}

	void onStop() {
	}

	void onResume() {
	}

	void onPause() {
	}

	void onDestroy() {
	}
}
