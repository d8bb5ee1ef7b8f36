package unnamed;

/**
 * Stand-in for the tracker of what the world view still loads, which SceneTask asks before it takes
 * the loading message down; the first commit does not hold it. It counts the loads begun and not
 * yet finished, so with nothing begun the message goes at the next frame.
 */
public class LoadingTracker {

	static final LoadingTracker instance = new LoadingTracker();

	int remaining;

	int getRemaining(byte check) {
		return this.remaining;
	}
}
