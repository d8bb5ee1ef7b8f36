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
			// Creates an entry if the key has none, then overwrites its size with the saved
			// display size and stores it back.
			DisplayEntry entry = (DisplayEntry) DisplaySettings.entries.get(key);
			if (entry == null)
			{
				entry = new DisplayEntry();
			}

			entry.width = DisplaySettings.pendingY * -1902038037;
			entry.height = DisplaySettings.maxTimer * 1780432987;
			DisplaySettings.entries.put(key, entry);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agz.eq(" + ')');
		}
	}

}
