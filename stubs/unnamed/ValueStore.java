package unnamed;

import java.util.HashMap;

/**
 * Stand-in for the store of values by id that a script op (PlayerEntity.handleGetValue) reads; the
 * first commit does not hold it, nor anything that fills it. It keeps what is set under each id and
 * answers 0 for an id never set.
 */
public class ValueStore {

	static final ValueStore instance = new ValueStore();

	final HashMap<Integer, Integer> values = new HashMap<>();

	int getValue(int id, int check) {
		Integer value = this.values.get(id);
		return value == null ? 0 : value;
	}
}
