/*
 * Wraps one final Object reference in a Node2, and adds a static script step that picks a
 * ScriptFrame from a ScriptState for LoadTask.setTextOperand.
 */
package unnamed;

public class ObjectHolder extends Node2
{

	// ========================
	// Fields
	// ========================

	public final Object value;


	// ========================
	// Constructor
	// ========================

	public ObjectHolder(Object value)
	{
		try
		{
			this.value = value;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agx.<init>(" + ')');
		}
	}


	// ========================
	// Static methods
	// ========================

	static final void dispatchRegion(ScriptState state, int unused)
	{
		try
		{
			// A dirty state uses the secondary queue, otherwise the primary one. The chosen
			// frame's current and nodeList go to the call along with the state.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			LoadTask.setTextOperand(region.current, region.nodeList, state, -785143604);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agx.ny(" + ')');
		}
	}
}
