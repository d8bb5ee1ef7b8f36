/*
 * Static helpers for the client. Some take an argument from a ScriptState, either from its indices
 * array or from one of its two frames, and pass it to a widget routine. Others prepare per-frame
 * redraw and cursor state, convert text through an encoding, store two ComponentEnv sources, and
 * draw one text line with hover color and icon tags. Each method rethrows a RuntimeException
 * through ErrorWrapper.wrap with a short tag string. They read and write static fields of client
 * and other classes.
 */
package unnamed;

public abstract class ClientUtils {

	public static DefinitionLoader2 connection;


	ClientUtils() {
	}

	/**
	 * Builds a new array on each call, holding fifteen WidgetKind constants in a fixed order; the
	 * argument is ignored.
	 */
	public static WidgetKind[] getAllWidgetKinds(int unused) {
		try {
			return new WidgetKind[] { WidgetKind.FIRST, WidgetKind.SECOND, WidgetKind.THIRD, WidgetKind.FOURTH, WidgetKind.FIFTH, WidgetKind.SIXTH, WidgetKind.SEVENTH, WidgetKind.EIGHTH, WidgetKind.NINTH, WidgetKind.TENTH, WidgetKind.ELEVENTH, WidgetKind.TWELFTH, WidgetKind.THIRTEENTH, WidgetKind.FOURTEENTH, WidgetKind.FIFTEENTH };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.p(" + ')');
		}
	}

	static final void processPacket(ScriptState state, int unused) {
		try {
			// state.size is changed before it is scaled into the index, so this read also updates
			// the state. The high 16 bits of widgetId pick the sectors entry: an id of 0x00030005
			// uses sectors[3].
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			SkillType.runWidgetOp(ModeCode.findEntity(widgetId, (byte) 71), ScriptOpHandler.sectors[widgetId >> 16], state, (byte) -50);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.de(" + ')');
		}
	}

	static final void prepareFrame(int unused) {
		try {
			SceneUpdater.update(Config.keyboard, client.cycle);
			// The refresh runs only while a root interface is set, meaning its scaled value is not
			// -1.
			if (-485036517 * client.rootInterface != -1) {
				AudioResampler.refreshLoginState(-455227518);
			}

			int value;
			// Copies this frame's dirty flags into previousDirtyRegions and clears them, so the next
			// frame starts with every region clean.
			for (value = 0; value < client.renderCount * 796603495; ++value) {
				client.previousDirtyRegions[value] = client.redrawFlags[value];
				client.redrawFlags[value] = false;
			}

			client.lastDrawCycle = 38795077 * client.cycle;
			if (-485036517 * client.rootInterface != -1) {
				// A zero renderCount gives the copy loop a bound of zero, so the next prepareFrame
				// copies no flags unless the count is raised in between.
				client.renderCount = 0;
				ScriptCall.refreshPanel(776725663);
			}

			Config.keyboard.begin();
			ScreenUpdater.apply(Config.keyboard, (byte) 125);
			// fall back to the preferred, then the default cursor when none is active
			value = IntHashTable.findClickedEntry((byte) -11);
			if (value == -1) {
				value = client.streamId * 712984599;
			}

			// A second check is needed because the preferred cursor can also be -1; the default cursor
			// is the last fallback.
			if (value == -1) {
				value = client.objectTick * 1762117831;
			}

			SoundParams.updateCursor(value, (byte) -14);
			client.redrawState = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.jc(" + ')');
		}
	}

	public static String toSafeString(CharSequence sequence, byte unused) {
		try {
			// A null result becomes an empty string, so this method returns null to no caller.
			String result = MapRequestService.bytesToString(IdResolver.encodeCp1252(sequence, 602851864), (byte) 81);
			if (null == result) {
				result = "";
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.i(" + ')');
		}
	}

	static final void drawComponent(ScriptState state, byte unused) {
		try {
			// The dirty flag picks secondaryQueue over primaryQueue, and that frame's current and
			// nodeList are passed together.
			ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
			WidgetDrawer.draw(frame.current, frame.nodeList, state, -710461297);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.my(" + ')');
		}
	}

	public static void setSources(ComponentEnv first, ComponentEnv second, int unused, short unused2) {
		try {
			// Both shared statics are overwritten, so later readers of Loader.fileStore and
			// Position.cache see these sources.
			Loader.fileStore = first;
			Position.cache = second;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.p(" + ')');
		}
	}

	static void drawTextLine(int mouseX, int mouseY, int x, int unused, int width, int unused2, int y, ParamSet item, TextRenderer renderer, FontMetrics2 font, int color, int hoverColor, int unused3) {
		try {
			// use the hover color while the mouse is over a hoverable line
			if (mouseX > x && mouseX < x + width && mouseY > y - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + y && item.beta) {
				color = hoverColor;
			}

			int[] values = PacketSender3.getColorOverrides(item, (byte) -18);
			String text = Decoder.formatName(item, (byte) 8);
			if (null != values) {
				// The icon tags go after the formatted name, so the width measured for the debug
				// marker includes them.
				text = text + DefinitionDecoder3.buildIconTags(values, 655355712);
			}

			renderer.drawRandomTextChecked(text, x + 3, y, color, 0, client.randomSource, SpriteCache.defaultTint, client.textIcons, client.spriteTypes, (byte) 116);
			if (item.debug) {
				// The marker sits 5 pixels past the text's measured width, so x=10 with a width of
				// 40 places it at 55.
				NodeCache.cacheSlot.drawAt(5 + x + font.measureWidth(text, 1047386354), y - font.ascent * 1607388555);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cs.aj(" + ')');
		}
	}
}
