/*
 * Declares hashing a string to a long, either plain or with an int seed.
 */
package unnamed;

public interface StringHasher {
	long hashString(String name);
	
	long hashStringSeeded(String str, int seed);
}
