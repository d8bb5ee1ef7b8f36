/*
 * Holds a channel setting that defaults to 0 and accepts 0 to 4, whatever the owner. Every size,
 * count, mode, limit and offset query returns 0, while lookup and stateOf return 1. Setters store
 * values multiplied by 2127848689, and reads multiply by -1983247343 to recover them. Several read
 * accessors share identical bodies, and so do several clamp methods.
 */
package unnamed;

public class IdleState extends Channel {

	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;

	@Override
	int lookup(int index) {
		return STATE_ONE;
	}

	@Override
	int getOffset() {
		return STATE_ZERO;
	}

	@Override
	int getCount() {
		return STATE_ZERO;
	}

	/**
	 * getCount7, getStateValue, getWidth and getLevel all return the same read-back value.
	 */
	public int getCount7() {
		return this.key * -1983247343;
	}

	@Override
	int stateOf(int index, byte dummy) {
		try {
			return STATE_ONE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aik.s(").append(')').toString());
		}
	}

	@Override
	void apply(int value, int dummy) {
		try {
			this.key = (2127848689 * value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aik.q(").append(')').toString());
		}
	}

	public int getStateValue(byte dummy) {
		try {
			return (this.key * -1983247343);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aik.v(").append(')').toString());
		}
	}

	@Override
	int getMode() {
		return STATE_ZERO;
	}

	@Override
	int getSize() {
		return STATE_ZERO;
	}

	/**
	 * Any value below 0 or above 4, such as 7, is replaced by initialState, which is 0, and the
	 * argument is unused. clampState, clampLevel, clampOffset, clampIndex and clampCount do
	 * exactly the same.
	 */
	public void normalizeState(int dummy) {
		try {
			if((-1983247343 *  this.key) < 0 || (-1983247343 * this.key) > 4) {
				this.key = (2127848689 * this.initialState((byte)76));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aik.z(").append(')').toString());
		}
	}

	@Override
	int getLimit() {
		return STATE_ZERO;
	}

	public void clampState() {
		if((-1983247343 *  this.key) < 0 || (-1983247343 * this.key) > 4) {
			this.key = 2127848689 * this.initialState((byte)49);
		}
	}

	/**
	 * The setters store without a range check, so a value like 9 stays until one of the clamp
	 * methods runs.
	 */
	@Override
	void setLength(int value) {
		this.key = 2127848689 * value;
	}

	@Override
	void setBound(int value) {
		this.key = 2127848689 * value;
	}

	public int getWidth() {
		return (this.key * -1983247343);
	}

	@Override
	int initialState(byte dummy) {
		try {
			return STATE_ZERO;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aik.p(").append(')').toString());
		}
	}

	public void clampLevel() {

		if((-1983247343 *  this.key) < 0 || (-1983247343 * this.key) > 4) {
			this.key = 2127848689 * this.initialState((byte)13);
		}
	}

	@Override
	void setPosition(int value){
		this.key = 2127848689 * value;
	}

	public int getLevel() {
		return (this.key * -1983247343);
	}

	public void clampOffset() {

		if((-1983247343 *  this.key) < 0 || (-1983247343 * this.key) > 4) {
			this.key = 2127848689 * this.initialState((byte)67);
		}
	}

	public void clampIndex() {
		if((-1983247343 *  this.key) < 0 || (-1983247343 * this.key) > 4) {
			this.key = 2127848689 * this.initialState((byte)94);
		}
	}

	public void clampCount() {

		if((-1983247343 *  this.key) < 0 || (-1983247343 * this.key) > 4) {
			this.key = 2127848689 * this.initialState((byte)35);
		}
	}

	public  IdleState( SaveState save) {
		super(save);
	}

	public IdleState(int index,  SaveState save) {
		super(index, save);
	}
}
