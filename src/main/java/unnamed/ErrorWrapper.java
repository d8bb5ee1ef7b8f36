/*
 * Holds one int in multiplied form behind the ValueHolder getters, with shared instances built
 * from 0 through 13. It also supplies wrap, which the methods here and in the other classes use to
 * turn a runtime failure into a WrappedException tagged with where it happened.
 */
package unnamed;

public class ErrorWrapper implements ValueHolder
{
	final int value;

	static final ErrorWrapper ZERO = new ErrorWrapper(0);
	static final ErrorWrapper ONE = new ErrorWrapper(1);
	static final ErrorWrapper TWO = new ErrorWrapper(2);
	public static final ErrorWrapper THREE = new ErrorWrapper(3);
	public static final ErrorWrapper FOUR = new ErrorWrapper(4);
	static final ErrorWrapper FIVE = new ErrorWrapper(5);
	static final ErrorWrapper SIX = new ErrorWrapper(6);
	static final ErrorWrapper SEVEN = new ErrorWrapper(7);
	public static final ErrorWrapper EIGHT = new ErrorWrapper(8);
	public static final ErrorWrapper NINE = new ErrorWrapper(9);
	public static final ErrorWrapper TEN = new ErrorWrapper(10);
	static final ErrorWrapper ELEVEN = new ErrorWrapper(11);
	public static final ErrorWrapper TWELVE = new ErrorWrapper(12);
	public static final ErrorWrapper THIRTEEN = new ErrorWrapper(13);

	ErrorWrapper(int value)
	{
		try
		{
			// The field stores the argument times 2059535083, not the argument itself; the three
			// getters all return the field times 72324547.
			this.value = value * 2059535083;
		} catch(RuntimeException e)
		{
			throw wrap(e, "ye.<init>(" + ')');
		}
	}

	@Override
	public int getValue()
	{
		return this.value * 72324547;
	}

	@Override
	public int scaledValue(byte unused)
	{
		try
		{
			return this.value * 72324547;
		} catch(RuntimeException e)
		{
			throw wrap(e, "ye.s(" + ')');
		}
	}

	@Override
	public int getCode()
	{
		return this.value * 72324547;
	}

	/** The held value as text: what an input reply (ScriptOpHandler) sends for this kind. */
	public String getInput(byte check)
	{
		// This is the decimal text of getValue(), with a leading minus sign when the result is
		// negative.
		return Integer.toString(getValue());
	}

	public static WrappedException wrap(Throwable cause, String message)
	{
		try
		{
			WrappedException wrapped;
			// A cause that is already wrapped is reused, and its context grows by a space and the
			// new message. A failure rethrown through three methods therefore carries all three
			// tags, in the order the stack unwound.
			if(cause instanceof WrappedException)
			{
				wrapped = (WrappedException)cause;
				wrapped.context = wrapped.context + ' ' + message;
			} else
			{
				wrapped = new WrappedException(cause, message);
			}

			return wrapped;
		} catch(RuntimeException e)
		{
			throw wrap(e, "ye.s(" + ')');
		}
	}
}
