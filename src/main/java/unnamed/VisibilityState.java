/*
 * Holds a two-valued channel setting, 0 or 1 with a default of 1, whose behaviour depends on
 * whether the owner's render target is RenderTarget.DEFAULT. lookup and stateOf report 3 when the
 * target is not the default. On the default target they report 2 for index 0 when any of three
 * owner settings is active, and 1 otherwise. The normalize and refresh methods force the value to
 * 1 on any other target, then replace anything other than 0 or 1 with the default. Several boolean
 * queries just test the render target.
 */
package unnamed;

public class VisibilityState extends Channel {

	public static final int MODE_HIDDEN = 0;
	public static final int MODE_SHOWN = 1;

	/**
	 * Index 0 returns 2 if modeSetting's flag index is 1, if styleSetting's flag index is 1, or if
	 * countSetting's scaled value is positive, checked in that order. Other indexes, and index 0
	 * with none of these, return 1. stateOf applies the same rules.
	 */
	@Override
	public int lookup(int index) {
		if(owner.getOwner((byte)68) == RenderTarget.DEFAULT) {
			if(index == 0) {
				if(owner.modeSetting.getFlagIndex((byte) 8) == 1) {
					return 2;
				}
				if(owner.styleSetting.getFlagIndex((byte)-32) == 1) {
					return 2;
				}
				if(owner.countSetting.getScaled((byte) 8) > 0) {
					return 2;
				}
			}
			return 1;
		}
		return 3;
	}

	@Override
	public int stateOf(int index, byte dummy) {
		try {
			if(owner.getOwner((byte)109) == RenderTarget.DEFAULT) {
				if(index == 0) {
					if(owner.modeSetting.getFlagIndex((byte) 8) == 1) {
						return 2;
					}
					if(owner.styleSetting.getFlagIndex((byte)-28) == 1) {
						return 2;
					}
					if(owner.countSetting.getScaled((byte) 8) > 0) {
						return 2;
					}
				}
				return 1;
			} else {
				return 3;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aih.s(").append(')').toString());
		}
	}

	@Override
	void setLength(int value) {
		this.key = value * 2127848689;
	}

	@Override
	void setPosition(int value) {
		this.key = value * 2127848689;
	}

	/**
	 * The count, limit, offset, size and mode queries all return 1, whatever the owner.
	 */
	@Override
	int getCount() {
		return VisibilityState.MODE_SHOWN;
	}

	@Override
	int getLimit() {
		return VisibilityState.MODE_SHOWN;
	}

	@Override
	int getOffset() {
		return VisibilityState.MODE_SHOWN;
	}

	@Override
	void setBound(int value) {
		this.key = value * 2127848689;
	}

	/**
	 * isActive, isFocused, isLocked, isOpen and isVisible are identical tests of the render
	 * target, and isVisible ignores its argument.
	 */
	public boolean isActive() {
		return owner.getOwner((byte)126) == RenderTarget.DEFAULT ? true : false;
	}

	@Override
	int getSize() {
		return VisibilityState.MODE_SHOWN;
	}

	@Override
	void apply(int value, int dummy) {
		try {
			this.key = value * 2127848689;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aih.q(").append(')').toString());
		}
	}

	public int getState(int dummy) {
		try {
			return (this.key * -1983247343);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aih.g(").append(')').toString());
		}
	}

	@Override
	int initialState(byte dummy) {
		try {
			return VisibilityState.MODE_SHOWN;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aih.p(").append(')').toString());
		}
	}

	public void normalizeState(short state) {
		try {
			// 2127848689 is the stored form of 1, so a non-default target always ends with the
			// value 1, which the following check then accepts.
			if(owner.getOwner((byte)46) != RenderTarget.DEFAULT) {
				this.key = 2127848689;
			}

			// only 0 and 1 are valid; anything else falls back to the initial state
			if(MODE_HIDDEN != -1983247343 * this.key && 1 != (-1983247343 * this.key)) {
				this.key = this.initialState((byte)29) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aih.z(").append(')').toString());
		}
	}

	public boolean isFocused() {
		return owner.getOwner((byte)104) == RenderTarget.DEFAULT ? true : false;
	}

	public int getOffset2() {
		return this.key * -1983247343;
	}

	@Override
	int getMode() {
		return VisibilityState.MODE_SHOWN;
	}

	public int getWidth() {
		return (this.key * -1983247343);
	}

	public boolean isLocked() {
		return owner.getOwner((byte)95) == RenderTarget.DEFAULT ? true : false;
	}

	/**
	 * resetVisibility, refreshOpacity, refreshMode and refreshState repeat normalizeState exactly,
	 * but without the wrapper for runtime exceptions.
	 */
	public void resetVisibility() {

		if(owner.getOwner((byte)60) != RenderTarget.DEFAULT) {
			this.key = 2127848689;
		}

		if(MODE_HIDDEN != -1983247343 * this.key && 1 != (-1983247343 * this.key)) {
			this.key = this.initialState((byte)24) * 2127848689;
		}
	}

	public void refreshOpacity() {

		if(owner.getOwner((byte)63) != RenderTarget.DEFAULT) {
			this.key = 2127848689;
		}

		if(MODE_HIDDEN != -1983247343 * this.key && 1 != (-1983247343 * this.key)) {
			this.key = this.initialState((byte)43) * 2127848689;
		}
	}

	public void refreshMode() {

		if(owner.getOwner((byte)62) != RenderTarget.DEFAULT) {
			this.key = 2127848689;
		}

		if(MODE_HIDDEN != -1983247343 * this.key && 1 != (-1983247343 * this.key)) {
			this.key = this.initialState((byte)57) * 2127848689;
		}
	}

	public int getValue() {
		return (this.key * -1983247343);
	}

	public boolean isVisible(int siteId) {
		try {
			return owner.getOwner((byte)93) == RenderTarget.DEFAULT ? true : false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aih.v(").append(')').toString());
		}
	}

	public void refreshState() {

		if(owner.getOwner((byte)42) != RenderTarget.DEFAULT) {
			this.key = 2127848689;
		}

		if(MODE_HIDDEN != -1983247343 * this.key && 1 != (-1983247343 * this.key)) {
			this.key = this.initialState((byte)46) * 2127848689;
		}

	}

	public boolean isOpen() {
		return owner.getOwner((byte)121) == RenderTarget.DEFAULT ? true : false;
	}

	public VisibilityState(int index,  SaveState save) {

		super(index, save);
	}

	public VisibilityState(SaveState save) {
		super(save);
	}
}
