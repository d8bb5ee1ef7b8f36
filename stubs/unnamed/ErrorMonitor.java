package unnamed;

/**
 * Stand-in for the monitor the first commit reaches as ErrorLogger.instance, whose class the tree
 * does not hold. It keeps the states its callers set: running between start and stop, and paused
 * while a game-state change has toggled it off.
 */
public class ErrorMonitor {
	boolean running;
	boolean paused;

	void start(int check) {
		running = true;
	}

	void stop(int check) {
		running = false;
	}

	void toggle(boolean pause, int check) {
		paused = pause;
	}
}
