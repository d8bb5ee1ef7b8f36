/*
 * Three static entry points build a rendering device in the same way. Each makes sure the parent
 * window is ready, records "jagdx" through a holder instance, and then hands all five arguments
 * unchanged to D3dRenderer.createDevice. They differ only in the constants passed to the holder.
 */
package unnamed;

import java.awt.Canvas;

public class DirectXFactory {

	public static Actor2 createDevice(Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler,
                                      ComponentEnv config, int backend) {
		try { ParentWindow.ensureReady();
			SingletonHolder.getInstance(2116834574).setValue("jagdx", -1018738909);
			return D3dRenderer.createDevice(canvas, zoneCache, pixelSampler, config, backend);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			// Checked throwables are replaced by an unchecked exception with an empty message, so
			// callers only have to handle RuntimeException.
			throw new RuntimeException("");
		}
	}

	public static Actor2 createDeviceFallback(Canvas canvas, ZoneCache zoneCache, PixelSampler variant,
                                              ComponentEnv config, int msaaCount) {
		try { ParentWindow.ensureReady();
			SingletonHolder.getInstance(-589068871).setValue("jagdx", 1588712024);
			return D3dRenderer.createDevice(canvas, zoneCache, variant, config, msaaCount);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	public static Actor2 createDeviceDefault(Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler,
											  ComponentEnv config, int backend) {
		try { ParentWindow.ensureReady();
			SingletonHolder.getInstance(52320979).setValue("jagdx", -1072975014);
			return D3dRenderer.createDevice(canvas, zoneCache, pixelSampler, config, backend);
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Throws on every call, so the class is used only through its static methods.
	 */
	DirectXFactory() throws Throwable {
		throw new Error();
	}

}
