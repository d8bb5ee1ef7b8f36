/*
 * Declares five mappings from an int index to an int result.
 */
package unnamed;

public interface IndexMapper {
	int mapIndex(int index, byte ignored);

	int translate(int index);

	int resolve(int index);

	int lookup(int index);

	int convert(int index);
}
