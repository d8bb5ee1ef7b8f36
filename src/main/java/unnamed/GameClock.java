package unnamed;

/**
 * The wall clock the get-time script op (PlayerEntity.handleGetUnix) reads: the current Unix time
 * in seconds.
 */
public class GameClock {

	static int currentTime(int check) {
		// The cast keeps the low 32 bits, so a seconds count past Integer.MAX_VALUE would wrap
		// negative. The int is not read.
		return (int) (System.currentTimeMillis() / 1000L);
	}
}
