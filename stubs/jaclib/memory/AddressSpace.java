/*
 * Stand-in for the native address space of jaclib (its maker's native support library), which
 * no registry serves. Memory that the native library would hand out by address lives here in
 * Java byte buffers: each registered buffer gets a numbered region, and an address is the
 * region's number in the high 32 bits and the byte offset in the low 32 bits, so that
 * "address + offset" arithmetic in the callers works as it does on native pointers. The region
 * numbers start at 0x40000000, above any real user-space pointer, and address 0 stays null.
 * The other stand-ins (jaclib.memory, jaggl, jagdx) read and write through this class.
 * An address below the region numbers is taken for real native memory (as sun.misc.Unsafe
 * allocates it, or a direct buffer holds it) and read and written through sun.misc.Unsafe.
 */
package jaclib.memory;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AddressSpace {
	private static final long FIRST_REGION = 0x40000000L;
	private static final ConcurrentHashMap<Long, ByteBuffer> regions = new ConcurrentHashMap<>();
	private static final AtomicInteger nextRegion = new AtomicInteger();

	private static volatile sun.misc.Unsafe unsafe;

	private AddressSpace() {
	}

	private static boolean isNative(long address) {
		return address != 0L && (address >>> 32) < FIRST_REGION;
	}

	private static sun.misc.Unsafe unsafe() {
		if (unsafe == null) {
			try {
				Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
				field.setAccessible(true);
				unsafe = (sun.misc.Unsafe) field.get(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("no access to native memory", e);
			}
		}
		return unsafe;
	}

	/**
	 * Gives the buffer an address: the returned value addresses its byte 0 (absolute index, not
	 * its position). The buffer keeps its address until release.
	 */
	public static long register(ByteBuffer buffer) {
		long region = FIRST_REGION + (nextRegion.getAndIncrement() & 0x3fffffffL);
		ByteBuffer view = buffer.duplicate().order(ByteOrder.nativeOrder());
		view.clear();
		regions.put(region, view);
		return region << 32;
	}

	/** Drops the region that the address lies in; later use of its addresses fails. */
	public static void release(long address) {
		if (address != 0L) {
			regions.remove(address >>> 32);
		}
	}

	/** The buffer that holds the address, in native byte order, indexed from the region start. */
	public static ByteBuffer buffer(long address) {
		ByteBuffer buffer = regions.get(address >>> 32);
		if (buffer == null) {
			throw new IllegalArgumentException("no memory at address 0x" + Long.toHexString(address));
		}
		return buffer;
	}

	/** The byte index of the address within its region's buffer. */
	public static int offset(long address) {
		return (int) address;
	}

	private static ByteBuffer range(long address, int length) {
		ByteBuffer buffer = buffer(address);
		int offset = offset(address);
		if (length < 0 || offset < 0 || offset + length > buffer.capacity()) {
			throw new IndexOutOfBoundsException("0x" + Long.toHexString(address) + " + " + length);
		}
		return buffer;
	}

	/** Copies length bytes from src to dest; the ranges may overlap. */
	public static void copy(long dest, long src, int length) {
		byte[] bytes = new byte[length];
		read(src, bytes, 0, length);
		write(dest, bytes, 0, length);
	}

	/** Reads length bytes at the address into dest from destOffset. */
	public static void read(long address, byte[] dest, int destOffset, int length) {
		if (isNative(address)) {
			if (destOffset < 0 || length < 0 || destOffset + length > dest.length) {
				throw new IndexOutOfBoundsException(destOffset + " + " + length);
			}
			unsafe().copyMemory(null, address, dest, sun.misc.Unsafe.ARRAY_BYTE_BASE_OFFSET + destOffset, length);
			return;
		}
		ByteBuffer buffer = range(address, length);
		buffer.duplicate().position(offset(address)).get(dest, destOffset, length);
	}

	/** Writes length bytes of src from srcOffset at the address. */
	public static void write(long address, byte[] src, int srcOffset, int length) {
		if (isNative(address)) {
			if (srcOffset < 0 || length < 0 || srcOffset + length > src.length) {
				throw new IndexOutOfBoundsException(srcOffset + " + " + length);
			}
			unsafe().copyMemory(src, sun.misc.Unsafe.ARRAY_BYTE_BASE_OFFSET + srcOffset, null, address, length);
			return;
		}
		ByteBuffer buffer = range(address, length);
		buffer.duplicate().position(offset(address)).put(src, srcOffset, length);
	}

	/** Reads count floats in native order at the address. */
	public static float[] readFloats(long address, int count) {
		byte[] bytes = new byte[count * 4];
		read(address, bytes, 0, bytes.length);
		float[] values = new float[count];
		ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asFloatBuffer().get(values);
		return values;
	}
}
