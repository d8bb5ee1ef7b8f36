/*
 * Static script helpers: one maps type codes onto others, and the rest pop values from a
 * ScriptState stack, either pushing a string with a formatted number appended or resolving a
 * widget and handing it on.
 */
package unnamed;

public class ScriptHelpers {

	public int[] indices;
	public SubtitleTrackInfo source;
	public int count;

	/**
	 * 9 and 10 become 1 and 11 becomes 8; any other value, negatives included, passes through
	 * unchanged.
	 */
	static int normalizeType(int i, byte b) {
		try {
			if (9 != i && i != 10) {
				if (11 == i)
					return 8;
				return i;
			}
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("ko.s(" + ')'));
		}
	}

	/**
	 * Pops a string and an int, then pushes the string with formatInt's rendering of the int
	 * appended.
	 */
	static final void appendNumber(ScriptState script, int i) {
		try {
			String string = ((String) script.values[((script
					.cursor -= 156841511) * 217504151)]);
			int value = (script.indices[((script.size -= -1045117277) *
				1560878347)]);
			(script.values[((script.cursor += 156841511) * 217504151 - 1)
					]) = string + ScriptOps2.formatInt(value, true, 502645601);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("ko.abz("
					+ ')'));
		}
	}

	static final void dispatchTarget(
			ScriptState script, int i) {
		try {
			final int targetWidget = (script.indices[((script.size -= -1045117277) * 1560878347)]);
			// The signed shift takes the sector from the high 16 bits of the id.
			CacheFlushTask.popFrameState(ModeCode.findEntity(targetWidget, (byte) 71), ScriptOpHandler
					.sectors[targetWidget >> 16], script, 618667834);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("ko.fy(" + ')'));
		}
	}
}
