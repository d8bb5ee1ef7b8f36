/*
 * Declares six reads that each return a byte array for an integer id.
 */
package unnamed;

public interface ByteSource {

	byte[] readA(int id);

	byte[] readB(int id, int extra);

	byte[] readC(int id);

	byte[] readD(int id);

	byte[] readE(int id);

	byte[] readF(int id);
}
