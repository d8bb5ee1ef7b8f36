/*
 * Stand-in for jaclib.memory.Buffer of jaclib (its maker's native support library, which no
 * registry serves): a block of memory with an address, here a region of jaclib.memory.AddressSpace.
 */
package jaclib.memory;

public interface Buffer {
	/** The size of the block in bytes. */
	int p();

	/** The address of the block's first byte. */
	long s();

	/** Copies length bytes of src, from srcOffset, into the block at destOffset. */
	void i(byte[] src, int srcOffset, int destOffset, int length);
}
