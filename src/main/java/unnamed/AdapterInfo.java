package unnamed;

/**
 * What a back end reports about the adapter it runs on: the vendor id, the renderer's name and
 * API version, the adapter's description and driver version, and whether the fixed-function
 * pipeline is in use.
 * vendorId, apiVersion and driverVersion are stored encoded: their readers multiply by 205796567,
 * -398973905 and 8803217341337429021L.
 */
public class AdapterInfo {
	public final int vendorId;
	public final String renderer;
	public final int apiVersion;
	public final String description;
	public final long driverVersion;
	public final boolean fixedFunction;

	AdapterInfo(int vendorId, String renderer, int apiVersion, String description, long driverVersion,
			boolean fixedFunction) {
		// Each encoded field takes the value times a constant that its reader's factor undoes;
		// writing the field other than through this constructor skips that step.
		this.vendorId = vendorId * -2041446681;
		this.renderer = renderer;
		this.apiVersion = apiVersion * -648305969;
		this.description = description;
		this.driverVersion = driverVersion * 6617406476740460085L;
		this.fixedFunction = fixedFunction;
	}
}
