package unnamed;

/**
 * A constant that carries a rank value, such as a Grade or a Tier3. The three getters return the
 * same decoded value.
 */
public interface Ranked {
	int rank();

	int weight();

	/**
	 * The byte is a check value; the result matches rank() and weight().
	 */
	int score(byte check);
}
