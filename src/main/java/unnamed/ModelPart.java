/*
 * Holds one four-cornered part: per-corner x, y and z coordinates, a type and priority byte, four
 * corner positions shifted down by the context's tile shift, and three empty four-slot scratch
 * arrays. A script op alongside it pushes one of two strings chosen by the active appearance.
 */
package unnamed;

public class ModelPart {

	public final static int FLAG_HIDDEN = 8;
	public final static int FLAG_MASKED = 4;
	public final static int FLAG_SOLID = 2;
	public final static int FLAG_LOCKED = 16;
	public final static int FLAG_ENABLED = 1;
	final byte type;
	final byte priority;
	final int[] yCoords;
	final short x0;
	final short x1;
	final short[] scratchZ;
	final short[] scratchX;
	final int[] zCoords;
	final int[] xCoords;
	final short[] scratchY;
	final short x2;
	final short x3;

	/**
	 * Corners are stored in the order A to D. The byte casts keep only the low 8 bits, so a typeId
	 * of 200 is stored as -56.
	 */
	ModelPart(Context context, int typeId, int priorityValue, int xA, int xB, int xC, int xD, int yA, int yB, int yC, int yD, int zA, int zB, int zC, int zD) {
		try {
			this.type = (byte)typeId;
			this.priority = (byte)priorityValue;
			this.xCoords = new int[4];
			this.yCoords = new int[4];
			this.zCoords = new int[4];
			this.xCoords[0] = xA;
			this.xCoords[1] = xB;
			this.xCoords[2] = xC;
			this.xCoords[3] = xD;
			this.yCoords[0] = yA;
			this.yCoords[1] = yB;
			this.yCoords[2] = yC;
			this.yCoords[3] = yD;
			this.zCoords[0] = zA;
			this.zCoords[1] = zB;
			this.zCoords[2] = zC;
			this.zCoords[3] = zD;
			// Only corners A and C feed the shifted fields: x0 and x1 come from xA and xC, and x2
			// and x3 come from zA and zC, each shifted right by the context's tile shift and
			// narrowed to short.
			this.x0 = (short)(xA >> context.tileShift * -564000615);
			this.x1 = (short)(xC >> -564000615 * context.tileShift);
			this.x2 = (short)(zA >> -564000615 * context.tileShift);
			this.x3 = (short)(zC >> context.tileShift * -564000615);
			// Scratch arrays start zeroed, with one slot per corner to match the coordinate
			// arrays.
			this.scratchX = new short[4];
			this.scratchY = new short[4];
			this.scratchZ = new short[4];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"rk.<init>(" + ')');
		}
	}

	/**
	 * Pops two strings, the first at the new cursor and the second just after it, then pushes one
	 * back, so the string stack ends one entry shorter.
	 */
	static final void pushLocalizedString(ScriptState state, int dummy) {
		try {
			state.cursor -= 313683022;
			String combined = (String) state.values[217504151 * state.cursor];
			String alt = (String) state.values[217504151 * state.cursor + 1];
			// The second string is used only when the appearance exists and is female; otherwise
			// the first is pushed.
			if (null != Cleanup.activeSetting.appearance && Cleanup.activeSetting.appearance.female) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = alt;
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = combined;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rk.abh(" + ')');
		}
	}

}
