/*
 * Stores one int per instance, multiplied by a fixed constant. The class also supplies static
 * script operations that take their operands from a ScriptState. One passes a resolved widget to
 * ColorBlend. One sets a frame's boolean flag and calls markRedraw. Two push values: a track
 * entry's value and a name from the client's ignore list. Each wraps a RuntimeException with
 * ErrorWrapper and a short tag.
 */
package unnamed;

public class ScriptOps4 {
	public int value;

	public static PendingRequest sharedRef;

	public ScriptOps4(int value) {
		try {
			this.value = -1077647305 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uj.<init>(" + ')');
		}
	}

	static final void dispatchWithArg(ScriptState state, int padding) {
		try {
			state.size -= -1045117277;
			int widgetId = state.indices[1560878347 * state.size];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 76);
			ColorBlend.blend(widget, ScriptOpHandler.sectors[widgetId >> 16], state, 626966016);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uj.cf(" + ')');
		}
	}

	static final void setBoolField(ComponentFrame frame, FrameContext context, ScriptState state, int padding) {
		try {
			state.size -= -1045117277;
			// Any int other than 1, including 0 and negatives, clears flagBb.
			frame.flagBb = state.indices[1560878347 * state.size] == 1;
			FrameUpdater.markRedraw(frame, (byte) -73);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uj.cw(" + ')');
		}
	}

	static final void invokeRemote(ScriptState state, int padding) {
		try {
			state.size -= 1159615465;
			// Track id, entry index and value index come from three consecutive int slots.
			int trackId = state.indices[state.size * 1560878347];
			int entryIndex = state.indices[1 + state.size * 1560878347];
			int valueIndex = state.indices[2 + state.size * 1560878347];
			SubtitleTrackInfo trackInfo = MapRegionLoader.sharedInstance.getModelData(trackId, -1388164344);
			SkillType textureData = trackInfo.getEntryAt(entryIndex, -23214897);
			// An entry whose scaled id is nonzero raises an empty-message RuntimeException, which
			// the catch below wraps with this method's tag.
			if (textureData.id * 1843338761 != 0) {
				throw new RuntimeException("");
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = trackInfo.getValue(entryIndex, valueIndex, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uj.aeq(" + ')');
		}
	}

	static final void pushPlayerName(ScriptState state, int padding) {
		try {
			state.size -= -1045117277;
			int index = state.indices[1560878347 * state.size];
			// Pushes an empty string, not null, when listState is zero or the index is at or past
			// ignoreCount.
			if (0 == 305130441 * client.listState || index >= -1495886693 * client.ignoreCount) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = client.ignores[index].name;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uj.ym(" + ')');
		}
	}
}
