package unnamed;

/**
 * What a back end reports about the adapter it runs on: the vendor id, the renderer's name and
 * API version, the adapter's description and driver version, and whether the fixed-function
 * pipeline is in use.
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
		this.vendorId = vendorId;
		this.renderer = renderer;
		this.apiVersion = apiVersion;
		this.description = description;
		this.driverVersion = driverVersion;
		this.fixedFunction = fixedFunction;
	}
}
