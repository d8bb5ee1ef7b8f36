/*
 * Stand-in for the native memory of jaclib (its maker's native support library), which no
 * registry serves. Memory that the native library would hand out by address is kept here in
 * direct Java byte buffers, and its address is the buffer's own native address, so "address +
 * offset" arithmetic in the callers works as it does on native pointers, and code that writes
 * through sun.misc.Unsafe reaches the same bytes. Each buffer is registered while it is in use
 * (which also keeps it alive), and reads and writes inside a registered buffer are checked
 * against its size. Any other address is taken for native memory the caller owns (as
 * sun.misc.Unsafe allocates it) and is read and written through sun.misc.Unsafe. The other
 * stand-ins (jaclib.memory, jaggl, jagdx) read and write through this class.
 */
package jaclib.memory;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class AddressSpace {
	private static final ConcurrentSkipListMap<Long, ByteBuffer> regions = new ConcurrentSkipListMap<>();
	private static volatile sun.misc.Unsafe unsafe;
	private static volatile long addressOffset = -1L;

	private AddressSpace() {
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

	/** The native address of a direct buffer's byte 0. */
	private static long addressOf(ByteBuffer buffer) {
		if (!buffer.isDirect()) {
			throw new IllegalArgumentException("only a direct buffer has an address");
		}
		if (addressOffset < 0L) {
			try {
				addressOffset = unsafe().objectFieldOffset(Buffer.class.getDeclaredField("address"));
			} catch (NoSuchFieldException e) {
				throw new IllegalStateException("no access to buffer addresses", e);
			}
		}
		return unsafe().getLong(buffer, addressOffset);
	}

	/**
	 * Registers a direct buffer and returns the address of its byte 0 (absolute index, not its
	 * position). The buffer stays registered, and alive, until release.
	 */
	public static long register(ByteBuffer buffer) {
		ByteBuffer view = buffer.duplicate().order(ByteOrder.nativeOrder());
		view.clear();
		long address = addressOf(buffer);
		regions.put(address, view);
		return address;
	}

	/** Drops the registered buffer that starts at the address. */
	public static void release(long address) {
		regions.remove(address);
	}

	/** The registered buffer that holds the address, or null. */
	private static Map.Entry<Long, ByteBuffer> region(long address) {
		Map.Entry<Long, ByteBuffer> entry = regions.floorEntry(address);
		if (entry == null || address - entry.getKey() >= entry.getValue().capacity()) {
			return null;
		}
		return entry;
	}

	private static void check(Map.Entry<Long, ByteBuffer> region, long address, int length) {
		long offset = address - region.getKey();
		if (length < 0 || offset + length > region.getValue().capacity()) {
			throw new IndexOutOfBoundsException("0x" + Long.toHexString(address) + " + " + length);
		}
	}

	/** Copies length bytes from src to dest; the ranges may overlap. */
	public static void copy(long dest, long src, int length) {
		byte[] bytes = new byte[length];
		read(src, bytes, 0, length);
		write(dest, bytes, 0, length);
	}

	/** Reads length bytes at the address into dest from destOffset. */
	public static void read(long address, byte[] dest, int destOffset, int length) {
		if (destOffset < 0 || length < 0 || destOffset + length > dest.length) {
			throw new IndexOutOfBoundsException(destOffset + " + " + length);
		}
		Map.Entry<Long, ByteBuffer> region = region(address);
		if (region == null) {
			if (address == 0L) {
				throw new NullPointerException("address 0");
			}
			unsafe().copyMemory(null, address, dest, sun.misc.Unsafe.ARRAY_BYTE_BASE_OFFSET + destOffset, length);
			return;
		}
		check(region, address, length);
		region.getValue().duplicate().position((int) (address - region.getKey())).get(dest, destOffset, length);
	}

	/** Writes length bytes of src from srcOffset at the address. */
	public static void write(long address, byte[] src, int srcOffset, int length) {
		if (srcOffset < 0 || length < 0 || srcOffset + length > src.length) {
			throw new IndexOutOfBoundsException(srcOffset + " + " + length);
		}
		Map.Entry<Long, ByteBuffer> region = region(address);
		if (region == null) {
			if (address == 0L) {
				throw new NullPointerException("address 0");
			}
			unsafe().copyMemory(src, sun.misc.Unsafe.ARRAY_BYTE_BASE_OFFSET + srcOffset, null, address, length);
			return;
		}
		check(region, address, length);
		region.getValue().duplicate().position((int) (address - region.getKey())).put(src, srcOffset, length);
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
