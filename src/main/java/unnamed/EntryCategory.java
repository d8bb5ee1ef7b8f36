/*
 * Defines eleven fixed category constants, each holding a code of 1 or 2 multiplied by a fixed
 * constant, and hosts static helpers used elsewhere. Most helpers are script operations. They pick
 * a widget queue or a preferences slot, then read from or write to the integer stack in
 * ScriptState. updateChildren walks a component array and lays out each child of one parent, then
 * clamps its two scroll offsets. Most methods wrap any RuntimeException with a short method tag
 * through ErrorWrapper before rethrowing it.
 */
package unnamed;

public class EntryCategory {
	public final int code;

	public static final EntryCategory PRIMARY;

	public static final EntryCategory SECONDARY;

	public static final EntryCategory INDEXED;

	public static final EntryCategory QUATERNARY;

	public static final EntryCategory FIRST;

	public static final EntryCategory SENARY;

	public static final EntryCategory OCTONARY;

	public static final EntryCategory UNDENARY;

	public static final EntryCategory SEPTENARY;

	public static final EntryCategory PLACED;

	public static final EntryCategory DENARY;

	static int count;

	/** Width of the open menu, stored times 1410578789 and read times -1516711827. */
	static int menuWidth;

	public static ComponentEnv configArchive;

	static{
		// Several constants share the same code, so a code alone does not identify a constant;
		// compare references instead.
		PRIMARY = new EntryCategory(1);
		SECONDARY = new EntryCategory(2);
		INDEXED = new EntryCategory(2);
		QUATERNARY = new EntryCategory(2);
		FIRST = new EntryCategory(1);
		SENARY = new EntryCategory(1);
		OCTONARY = new EntryCategory(1);
		UNDENARY = new EntryCategory(2);
		SEPTENARY = new EntryCategory(1);
		PLACED = new EntryCategory(2);
		DENARY = new EntryCategory(1);
	}

	/**
	 * Builds a new array on each call, in declaration order, so changing the returned array does
	 * not change the constants.
	 */
	public static EntryCategory[] values() {
		return new EntryCategory[]{PRIMARY, SECONDARY, INDEXED, QUATERNARY, FIRST, SENARY, OCTONARY, UNDENARY, SEPTENARY, PLACED, DENARY};
	}

	EntryCategory(int value) {
		try {
			this.code = -1861476565 * value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.<init>(" + ')');
		}
	}

	static final void pushWidgetField(ScriptState state, byte dummy) {
		try {
			ComponentFrame component = state.dirty ? state.secondaryQueue.current : state.primaryQueue.current;
			// The stack size is adjusted first and the write goes one below the adjusted size; the
			// reading ops use the reverse pattern.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = component.modelFlagDg * -215416417;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.qw(" + ')');
		}
	}

	public static void updateChildren(ComponentFrame[] components, int parent, int width, int height, boolean resize, int dummy) {
		try {
			// Children are found by matching the stored parent value rather than by nesting, so
			// the whole array is scanned and null slots are skipped.
			for(int index = 0; index < components.length; ++index) {
				ComponentFrame component = components[index];
				if(null != component && component.blockingMask * 1319897633 == parent) {
					PendingRequest.adjustMovement(component, width, height, resize, (byte)1);
					EntityList.updateLayout(component, width, height, 2116026302);
					// Clamp the scroll offsets to the scrollable range
					if(component.lightBs * 1444242847 > component.animationBn * -41455959 - component.animationFrameAo * 1863491553) {
						component.lightBs = -2125728073 * component.animationBn - 1751321215 * component.animationFrameAo;
					}

					// The lower clamp runs after the upper one, so a negative range still leaves
					// the offset at 0. If animationBn is 50 and animationFrameAo is 80, the upper
					// bound is -30: the offset is first set to -30, then raised to 0.
					if(component.lightBs * 1444242847 < 0) {
						component.lightBs = 0;
					}

					if(-143108241 * component.rotationBt > component.animationBl * 2001542547 - 430671529 * component.animationFrameAa) {
						component.rotationBt = 1667050013 * component.animationBl - component.animationFrameAa * -1170163865;
					}

					if(-143108241 * component.rotationBt < 0) {
						component.rotationBt = 0;
					}

					// Only components of type 0 are handed on to repaintComponent, together with
					// the whole array.
					if(0 == component.componentType * 1536759143) {
						WidgetType.repaintComponent(components, component, resize, (byte)0);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.lp(" + ')');
		}
	}

	static final void pushAccountValue(ScriptState state, int dummy) {
		try {
			PlainIndexMode account = GameState.preferences.primary;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = account.getScaled((byte) 8);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.aok(" + ')');
		}
	}

	static final void runScriptOp(ScriptState state, int dummy) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame component = ModeCode.findEntity(widgetId, (byte)8);
			// The upper 16 bits select the group. For example, widget id 0x00050003 gives group 5,
			// which indexes ScriptOpHandler.sectors.
			int groupIndex = widgetId >> 16;
			FrameContext group = ScriptOpHandler.sectors[groupIndex];
			TileScene.execSetTile(component, group, state, 875430982);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.gd(" + ')');
		}
	}

	static final void handleLogout(ScriptState state, byte dummy) {
		try {
			// Any nonzero popped value is stored as 1 and zero as 0, before the logout is sent and
			// the load progress is reset.
			boolean enabled = state.indices[(state.size -= -1045117277) * 1560878347] != 0;
			GameState.preferences.writeValue(GameState.preferences.defaultTarget, enabled ? 1 : 0, -1135749705);
			Menu.sendLogout(2061989655);
			client.worldView.resetLoadProgress(1539420744);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.anv(" + ')');
		}
	}

	public static boolean hasCache(int dummy) {
		try {
			return MouseInput.instance != null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kc.i(" + ')');
		}
	}
}
