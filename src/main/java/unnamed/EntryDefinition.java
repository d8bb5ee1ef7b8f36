/*
 * Holds one immutable entry: a DefinitionSet mode, a DefinitionKey rule and seven ints stored
 * scaled by fixed constants. readCompact, readWide and readStandard each decode the same layout
 * from a ByteBuffer2: two unsigned bytes indexing the mode and rule arrays, two signed shorts, two
 * unsigned shorts, a signed short, a smart-or-minus-one and a big-endian int. Beside them sit
 * static script operations that pop arguments from a ScriptState stack and update frames, colours
 * or the login session, plus a menu-label drawer with a hover colour.
 */
package unnamed;

public class EntryDefinition implements NodeData {

	public final DefinitionSet mode;
	public final DefinitionKey rule;
	public final int primary;
	public final int hold;
	public final int stride;
	public final int delay;
	public final int width;
	public final int limit;
	public final int extra;
	public static ByteBuffer2 sharedReader;
	public static int counter;

	/**
	 * Each int field holds its argument times a fixed constant, with silent int wraparound, so
	 * reading a field directly does not give the value that was passed in.
	 */
	EntryDefinition(DefinitionSet mode, DefinitionKey rule, int primary,
			int hold, int stride, int delay, int width, int limit, int extra) {
		try {
			this.mode = mode;
			this.rule = rule;
			this.primary = primary * 1734776381;
			this.hold = hold * 375412389;
			this.stride = stride * 1769642419;
			this.delay = delay * 824937421;
			this.width = width * -1920761567;
			this.limit = limit * -1515282463;
			this.extra = extra * 1505073569;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kr.<init>(" + ')'));
		}
	}

	static EntryDefinition readCompact(ByteBuffer2 data) {
		// A byte value past the end of the returned array throws ArrayIndexOutOfBoundsException,
		// which leaves this reader unwrapped.
		final DefinitionSet mode = SpriteLoader.getPlaneKinds((byte) 82)[(data
		  		      .readUnsignedByte((byte) 5))];
		final DefinitionKey key = ModelLoader.getModes(-1255208611)[(data
		  			     .readUnsignedByte((byte) 16))];
		// The read order must match the layout exactly; swapping any two reads shifts every later
		// field.
		final int primary = data.readShortSignedC(1608292127);
		final int hold = data.readShortSignedC(1608292127);
		final int stride = data.readUnsignedShort((byte) 12);
		final int delay = data.readUnsignedShort((byte) 37);
		final int width = data.readShortSignedC(1608292127);
		final int limit = data.readSmartOrMinusOne((byte) 3);
		final int extra = data.readIntBE((byte) 4);
		return new EntryDefinition(mode, key, primary, hold, stride
		  			  , delay, width, limit, extra);
	}

	/**
	 * Both NodeData lookups return null, so callers must cope with a missing category.
	 */
	@Override
	public EntryCategory getDefault() {
		return null;
	}

	@Override
	public EntryCategory getByIndex(byte i) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kr.s(" + ')'));
		}
	}

	static EntryDefinition readWide(ByteBuffer2 data) {
		final DefinitionSet mode = SpriteLoader.getPlaneKinds((byte) 64)[(data
		  		      .readUnsignedByte((byte) 25))];
		final DefinitionKey key = ModelLoader.getModes(-1607487007)[(data
		  							.readUnsignedByte((byte) -20))];
		final int primary = data.readShortSignedC(1608292127);
		final int hold = data.readShortSignedC(1608292127);
		final int stride = data.readUnsignedShort((byte) 112);
		final int delay = data.readUnsignedShort((byte) 87);
		final int width = data.readShortSignedC(1608292127);
		final int limit = data.readSmartOrMinusOne((byte) 3);
		final int extra = data.readIntBE((byte) 43);
		return new EntryDefinition(mode, key, primary, hold, stride
		  			  , delay, width, limit, extra);
	}

	static EntryDefinition readStandard(ByteBuffer2 data) {
		final DefinitionSet mode = SpriteLoader.getPlaneKinds((byte) 111)[(data
		  		      .readUnsignedByte((byte) -48))];
		final DefinitionKey key = ModelLoader.getModes(-1636822527)[(data
		  							.readUnsignedByte((byte) -21))];
		final int primary = data.readShortSignedC(1608292127);
		final int hold = data.readShortSignedC(1608292127);
		final int stride = data.readUnsignedShort((byte) 21);
		final int delay = data.readUnsignedShort((byte) 107);
		final int width = data.readShortSignedC(1608292127);
		final int limit = data.readSmartOrMinusOne((byte) 3);
		final int extra = data.readIntBE((byte) 22);
		return new EntryDefinition(mode, key, primary, hold, stride
		  			  , delay, width, limit, extra);
	}

	static final void executeSlot(ScriptState script, byte i) {
		try {
			// After the decrement, the three ints at the new stack top are read oldest first as
			// the widget id, the slot and the data value.
			script.size -= 1159615465;
			final int targetWidget = (script.indices[(script.size * 1560878347)]);
			final int slotIndex = (script.indices[(1560878347
					* script.size + 1)]);
			final int dataValue = (script.indices[(1560878347
					* script.size + 2)]);
			ModeCode.findEntity(targetWidget, (byte) 86);
			// The high 16 bits of the widget id select the sector and the low 16 bits select the
			// child; 327683 gives sector 5, child 3.
			UrlResource.addChildFrame(ScriptOpHandler.sectors[targetWidget >>> 16], targetWidget & 65535, slotIndex,
			  dataValue, script.dirty, script, 1073451052);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kr.bn(" + ')'));
		}
	}

	static final void updateState(ComponentFrame frame,
			FrameContext context, ScriptState state, byte b) {
		try {
			// Pops one int into frame.cachedValueCi, scaled like the other frame fields, and marks
			// the frame for redraw before any packet is sent.
			frame.cachedValueCi = (state.indices[((state.size -= -1045117277)
					* 1560878347)]) * 675135657;
			FrameUpdater.markRedraw(frame, (byte) -100);
			// The packet goes out only when cacheKeyAs decodes to -1 and the context is not lazy;
			// if either check fails, nothing is sent.
			if (frame.cacheKeyAs * -1239780273 == -1)
				if (!context.lazy)
					GameMode.sendPacketType8((frame.cacheKeyAl
							* 1134545283), -163076471);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "kr.fx(" + ')');
		}
	}

	public static final void checkAndRefresh(int i) {
		try {
			// Any login state other than 1 leads to teardown: the connection is closed first, then
			// the global defaults are reset, then the client state is updated.
			if (1 != 151662261 * LoginManager.loginState) {
				LoginManager.loginSession.closeConnection(768319555);
				ScriptConstants.resetGlobalDefaults((byte) 1);
				EntityUpdates.updateClientState(-1185993178);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kr.f(" + ')'));
		}
	}

	static final void storeShortResult(ScriptState script, byte i) {
		try {
			// Consumes two ints, the table index and then an RGB value converted to packed HSL;
			// the short cast keeps only the low 16 bits.
			script.size -= -2090234554;
			SpriteEffect.table[(script.indices[(script.size * 1560878347)])] = ((short) ColourUtils
					.rgbToHslPacked(
                            (script.indices[(1560878347* script.size)+1])));
			Registry.sharedRegistry.clearPending(1679363010);
			Registry.sharedRegistry.clearRenderedAt(987240251);
			ResourceLoader4.loaderHandle.clearModelCaches(-818649707);
			SceneHelper.resetRenderFlags(-963339150);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("kr.aht(" + ')'));
		}
	}

	static void drawClipped(int mouseX, int mouseY, int x, int i4,
			int barWidth, int i6, int y, QueueEntry entry,
			TextRenderer font, FontMetrics2 metrics, int normalColour,
			int hoverColour, byte b) {
		try {
			int colour;
			// Hover needs mouseX strictly between x and x + barWidth, and mouseY strictly between
			// one above the ascent line and the descent line; with x 10 and barWidth 100, mouseX
			// 11 to 109 hovers, while 10 and 110 do not.
			if (mouseX > x && mouseX < x + barWidth && mouseY > (y
					- (metrics.ascent * 1607388555)) - 1
					&& mouseY < (y + 1410002489
							* metrics.descent))
				colour = hoverColour;
			else
				colour = normalColour;
			// The label is drawn 3 pixels right of x, at y.
			font.drawRandomTextChecked(
                    ActionController.formatMenuLabel(entry), 3 + x, y, colour,
                    0, client.randomSource, SpriteCache.defaultTint,
                    client.textIcons, client.spriteTypes,
                    (byte) 26);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
									("kr.ai(" + ')'));
		}
	}
}
