/*
 * Holds a static round counter and a slot count; its constructor always throws Error.
 */
package unnamed;

public class StateHolder
{
	static int jobRound;
	static final int SLOT_COUNT = 3;

	StateHolder() throws Throwable
	{
		try
		{
			throw new Error();
		} catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "yg.<init>(" + ')');
		}
	}
}
