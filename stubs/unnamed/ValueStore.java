package unnamed;

/**
 * Stand-in for the store whose value by id PlayerEntity.handleGetValue (a script op) pushes; the
 * first commit does not hold it. Its lookup ends the running script as an op with no case does:
 * it throws, and the op wraps the exception.
 */
public class ValueStore {
	static final ValueStore instance = new ValueStore();

	int getValue(int id, int check) {
		throw new RuntimeException();
	}
}
