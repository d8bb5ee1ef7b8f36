package unnamed;

/**
 * Holds sample arrays with a scale factor; the array is kept by reference, not copied.
 */
public class SampleTable extends Node2
{

	// ========================
	// Fields
	// ========================

	final short[][] samples;
	double scale;


	// ========================
	// Constructor
	// ========================

	SampleTable(short[][] samples, double scale)
	{
		try
		{
			this.samples = samples;
			this.scale = scale;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agz.<init>(" + ')');
		}
	}


	// ========================
	// Static methods
	// ========================

	public static void cacheHolder(int key, int unused)
	{
		try
		{
			// Creates the marker timer if the key has none, then restarts it with the default
			// repeats and countdown, as DisplaySettings.markActive does.
			SceneUtils entry = (SceneUtils) DisplaySettings.pendingPoints.get(key);
			if (entry == null)
			{
				entry = new SceneUtils();
			}

			entry.offsetY = DisplaySettings.defaultCycle * -1902038037;
			entry.offsetX = DisplaySettings.maxTimer * 1780432987;
			DisplaySettings.pendingPoints.put(key, entry);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agz.eq(" + ')');
		}
	}

}
