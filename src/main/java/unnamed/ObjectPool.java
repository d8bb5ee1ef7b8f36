package unnamed;

/**
 * What the client reports about the machine it runs on: the operating system, the Java runtime,
 * the heap limit and the processor count. EntryTable collects it once at start-up into
 * RegionMarker.pool, and LoginManager copies it into the login block. That copy takes exactly
 * size() bytes and has no length prefix, so size() must count every byte writeTo writes.
 */
public class ObjectPool {
	int osType;
	boolean os64Bit;
	String osVersion;
	String javaVendor;
	String javaVersion;
	/**
	 * The heap limit in megabytes, read through 604991817 (written through 552882425). Below 512
	 * the client turns down its options.
	 */
	int memoryMb;
	int processors;

	/**
	 * With collect false every figure stays zero and every text empty.
	 */
	ObjectPool(boolean collect) {
		this.osVersion = "";
		this.javaVendor = "";
		this.javaVersion = "";
		if (collect) {
			String os = System.getProperty("os.name", "").toLowerCase();
			// 1 Windows, 2 Mac OS, 3 Linux, 4 any other system
			this.osType = os.startsWith("win") ? 1 : (os.startsWith("mac") ? 2 : (os.startsWith("linux") ? 3 : 4));
			// Any arch name ending in 64, such as amd64 or aarch64, counts as 64-bit.
			this.os64Bit = System.getProperty("os.arch", "").endsWith("64");
			this.osVersion = System.getProperty("os.version", "");
			this.javaVendor = System.getProperty("java.vendor", "");
			this.javaVersion = System.getProperty("java.version", "");
			// Stored encoded; writeTo reads it back through 604991817 before writing it.
			this.memoryMb = TimeSource.memoryUsage * -685322765 * 552882425;
			this.processors = TimeSource.threadCount * -756379259;
		}
	}

	/**
	 * The byte count of writeTo: two bytes, three zero-terminated texts, a short and a byte.
	 */
	int size(int dummy) {
		// Must match writeTo byte for byte. Texts of 4, 6 and 5 chars give 2 + 5 + 7 + 6 + 2 + 1 =
		// 23.
		return 2 + this.osVersion.length() + 1 + this.javaVendor.length() + 1 + this.javaVersion.length() + 1 + 2 + 1;
	}

	void writeTo(ByteBuffer2 buffer, int dummy) {
		buffer.writeByte(this.osType);
		buffer.writeByte(this.os64Bit ? 1 : 0);
		buffer.writeStringNul(this.osVersion);
		buffer.writeStringNul(this.javaVendor);
		buffer.writeStringNul(this.javaVersion);
		// Two bytes, as size counts; the field is decoded here so the short carries the plain
		// figure.
		buffer.writeShortBE(this.memoryMb * 604991817, -1895823819);
		buffer.writeByte(this.processors);
	}
}
