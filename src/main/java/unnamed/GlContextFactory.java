/*
 * Creates an OpenGL render context on an AWT Canvas through the jaggl binding. The four public
 * factory methods run the same steps: ensure the parent window is ready, set "jaggl" on a
 * singleton, pass the canvas to CacheKey.ignoreRepaint, call gl.init with fixed values and the
 * options, and wrap the returned native handle in a RenderContext that is initialized before it is
 * returned. They differ only in the int arguments given to the helper calls.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

public class GlContextFactory {

	/**
	 * Construction always throws, so the class is reached only through its static methods.
	 */
	GlContextFactory() throws Throwable {
		throw new Error();
	}

	public static Actor2 createContext(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, ComponentEnv reader, int options) {
		try {
			ParentWindow.ensureReady();
			SingletonHolder.getInstance(-5585236).setValue("jaggl", -1021508351);
			CacheKey.ignoreRepaint(canvas, 1997906649);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas, 8, 8, 8, 24, 0, options);
			// A zero handle from init is treated as failure and becomes a RuntimeException with an
			// empty message.
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvas, handle, zoneCache, sampler, reader, options);
				// initialize is called before the context is returned.
				context.initialize();
				return context;
			}
		} catch (RuntimeException e) {
			// RuntimeExceptions pass through unchanged; any other Throwable, whether a checked
			// exception or an Error, is replaced by a new RuntimeException with an empty message.
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same steps as createContext.
	 */
	public static Actor2 createLegacyContext(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, ComponentEnv reader, int options) {
		try {
			ParentWindow.ensureReady();
			SingletonHolder.getInstance(1628852417).setValue("jaggl", 1939274932);
			CacheKey.ignoreRepaint(canvas, 2078255481);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas, 8, 8, 8, 24, 0, options);
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvas, handle, zoneCache, sampler, reader, options);
				context.initialize();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	public static Actor2 createCompatContext(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, ComponentEnv reader, int options) {
		try {
			ParentWindow.ensureReady();
			SingletonHolder.getInstance(-1188068481).setValue("jaggl", -1256993341);
			CacheKey.ignoreRepaint(canvas, 1298926340);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas, 8, 8, 8, 24, 0, options);
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvas, handle, zoneCache, sampler, reader, options);
				context.initialize();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}

	public static Actor2 createCoreContext(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, ComponentEnv reader, int options) {
		try {
			ParentWindow.ensureReady();
			SingletonHolder.getInstance(136387121).setValue("jaggl", 333732955);
			CacheKey.ignoreRepaint(canvas, 2139914828);
			OpenGL gl = new OpenGL();
			long handle = gl.init(canvas, 8, 8, 8, 24, 0, options);
			if (handle == 0L) {
				throw new RuntimeException("");
			} else {
				RenderContext context = new RenderContext(gl, canvas, handle, zoneCache, sampler, reader, options);
				context.initialize();
				return context;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Throwable e) {
			throw new RuntimeException("");
		}
	}
}
