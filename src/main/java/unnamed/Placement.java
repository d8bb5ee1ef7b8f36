/*
 * Holds two float scales plus integer position and origin fields; both constructors start the
 * scales at 1.0. copyFrom and copyFromChecked overwrite six fields in place, while cloneState and
 * duplicate build a new Placement through the six-argument constructor. The static methods use no
 * Placement fields. packColour packs three channel values into one int, and the rest are script
 * operations on a ScriptState's int stack that wrap any RuntimeException through ErrorWrapper.
 */
package unnamed;

public class Placement {
	int alpha;
	int originX;
	float angle;
	float scaleX;
	float scaleY;
	int originY;
	int xPos;
	int yPos;
	int rotation;
	int depth;
	int layer;

	/**
	 * The int parameter named scaleX is stored, scaled, in xPos, while the floats posX and posY
	 * become scaleX and scaleY. argX, argY and argZ go to originX, yPos and originY.
	 */
	Placement(int scaleX, float posX, float posY, int argX, int argY, int argZ) {
		try {
			this.scaleX = 1.0f;
			this.scaleY = 1.0f;
			xPos = scaleX * 1227853015;
			this.scaleX = posX;
			this.scaleY = posY;
			originX = argX * -1747853211;
			yPos = argY * 1680254931;
			originY = argZ * 872648483;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.<init>(" + ')');
		}
	}

	/**
	 * Copies only the six fields the constructors set; alpha, angle, rotation, depth and layer
	 * keep this instance's own values. copyFromChecked does the same inside an exception wrapper.
	 */
	void copyFrom(Placement source) {
		scaleX = source.scaleX;
		scaleY = source.scaleY;
		originX = 1 * source.originX;
		yPos = 1 * source.yPos;
		xPos = source.xPos * 1;
		originY = 1 * source.originY;
	}

	void copyFromChecked(Placement source, byte limit) {
		try {
			scaleX = source.scaleX;
			scaleY = source.scaleY;
			originX = 1 * source.originX;
			yPos = 1 * source.yPos;
			xPos = source.xPos * 1;
			originY = 1 * source.originY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.s(" + ')');
		}
	}

	/**
	 * Passes each stored int through its own constant into the same constructor slot it came from.
	 * duplicate does the same without the exception wrapper.
	 */
	Placement cloneState(int dummy) {
		try {
			return new Placement(-1135597849 * xPos, scaleX, scaleY, originX * -1206005395, 978667611 * yPos, originY * -1910368117);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.p(" + ')');
		}
	}

	Placement duplicate() {
		return new Placement(xPos * -1135597849, scaleX, scaleY, originX * -1206005395, 978667611 * yPos, originY * -1910368117);
	}

	Placement(int posX) {
		try {
			scaleX = 1.0f;
			scaleY = 1.0f;
			xPos = posX * 1227853015;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.<init>(" + ')');
		}
	}

	/**
	 * Only r is masked to 8 bits. The larger b is, the further g is shifted right first, by 4
	 * above 243 down to 1 above 179. Then r >> 2 fills bits 10 and up, g >> 5 fills bits 7 and up,
	 * and b >> 1 fills the low bits. For r 200, g 160, b 100: (50 << 10) + (5 << 7) + 50 = 51890.
	 * With b 250, g becomes 10, g >> 5 is 0, and the result is 51325.
	 */
	public static final int packColour(int r, int g, int b, int dummy) {
		try {
			if (b > 243) {
				g >>= 4;
			} else if (b > 217) {
				g >>= 3;
			} else if (b > 192) {
				g >>= 2;
			} else if (b > 179) {
				g >>= 1;
			}
			return ((r & 0xFF) >> 2 << 10) + (g >> 5 << 7) + (b >> 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.b(" + ')');
		}
	}

	/**
	 * Pops one int c; c selects the entity, and its upper 16 bits (c >> 16) pick the sectors
	 * entry, both passed to readStackIntoField.
	 */
	static final void dispatchStackOp(ScriptState ctx, int dummy) {
		try {
			int c = ctx.indices[(ctx.size -= -1045117277) * 1560878347];
			ScriptDispatcher.readStackIntoField(ModeCode.findEntity(c, (byte) 32), ScriptOpHandler.sectors[c >> 16], ctx, -605697305);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.jn(" + ')');
		}
	}

	static final void pushClientField(ScriptState ctx, int dummy) {
		try {
			ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = 435398427 * client.runEnergy;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.vj(" + ')');
		}
	}

	/**
	 * Pops a selector: 0, 1 and 2 push djFlag, dgFlag and dhFlag as 1 or 0. Any other value
	 * throws, and the catch below wraps it like any other failure.
	 */
	static final void pushDisplayOption(ScriptState ctx, int dummy) {
		try {
			int o = ctx.indices[(ctx.size -= -1045117277) * 1560878347];
			if (o == 0) {
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = DisplaySettings.djFlag ? 1 : 0;
			} else if (1 == o) {
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = DisplaySettings.dgFlag ? 1 : 0;
			} else {
				if (o != 2) {
					throw new RuntimeException();
				}
				ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = DisplaySettings.dhFlag ? 1 : 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.ahk(" + ')');
		}
	}

	static final void pushComponentLoaded(ScriptState ctx, byte dummy) {
		try {
			ParamSet params = ParamLoader.defaultTable((byte) 1);
			// A component reference is pushed as 1 and stored in ctx.handler only when the parameter
			// has type 4 and is present in the table; otherwise 0 is pushed.
			if (ParamUtil.classifyPlatform(params, -1129943279) == 4) {
				ObjectHolder entry = (ObjectHolder) client.npcTable.findNode(params.getSizeAt(1422678540));
				if (null != entry) {
					ctx.handler = (Actor) entry.value;
					ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = 1;
					return;
				}
			}
			ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ap.wm(" + ')');
		}
	}
}
