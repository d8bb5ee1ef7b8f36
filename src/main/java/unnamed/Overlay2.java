package unnamed;

/**
 * What the machine offers, as the saved settings judge their defaults and limits by it: the heap
 * the virtual machine may use in megabytes, the processor count, whether the processor is ARM and
 * whether the system is Windows. SaveState builds one from TimeSource's readings and the system
 * properties, and each setting reads it through SaveState.getContext.
 * <ul>
 * <li>getRevision and readValue give the heap in megabytes (settings fall back below 245 and 500);</li>
 * <li>getLevel and getTier give the processor count (settings ask for more than one);</li>
 * <li>isEnabled is true unless the processor is ARM;</li>
 * <li>supportsFeature is true on Windows, where the Direct3D renderer is the default.</li>
 * </ul>
 */
public class Overlay2 {

	final int memory;

	final int processors;

	final boolean arm;

	final boolean windows;

	Overlay2(int memory, int processors, boolean arm, boolean windows) {
		this.memory = memory;
		this.processors = processors;
		this.arm = arm;
		this.windows = windows;
	}

	/**
	 * Every getter ignores its argument. getRevision and readValue both give the heap, and
	 * getLevel and getTier both give the processor count.
	 */
	public int getRevision(int check) {
		return this.memory;
	}

	public int readValue(int check) {
		return this.memory;
	}

	public int getLevel(byte check) {
		return this.processors;
	}

	public int getTier(byte check) {
		return this.processors;
	}

	public boolean isEnabled(byte check) {
		// Inverted: the field records ARM, and the method answers whether the processor is not
		// ARM.
		return !this.arm;
	}

	public boolean supportsFeature(short check) {
		return this.windows;
	}
}
