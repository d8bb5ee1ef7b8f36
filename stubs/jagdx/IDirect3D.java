/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3D9 object. Its one adapter is the device-less one described in Dx: it reports the
 * capabilities of that device, the screen's display mode, and creates devices on a canvas.
 */
package jagdx;

import java.awt.Canvas;
import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

public class IDirect3D extends IUnknown {
	static final int DEVTYPE_HAL = 1;
	static final int DEVTYPE_REF = 2;
	static final int USAGE_RENDERTARGET = 1;
	static final int USAGE_DEPTHSTENCIL = 2;
	static final int CREATE_SOFTWARE_VERTEXPROCESSING = 32;
	static final int CREATE_HARDWARE_VERTEXPROCESSING = 64;
	static final int CREATE_MIXED_VERTEXPROCESSING = 128;

	IDirect3D() {
	}

	public static long Direct3DCreate() {
		return Dx.add(new Dx.Direct3D());
	}

	private static int check(long direct3d, int adapter, int type) {
		Dx.get(direct3d, Dx.Direct3D.class);
		return adapter == 0 && (type == DEVTYPE_HAL || type == DEVTYPE_REF) ? Dx.OK : Dx.INVALIDCALL;
	}

	/**
	 * What the device-less device does: any texture size and operation, every blend factor,
	 * scissor test, shader model 3, four render targets, eight lights and textures, dynamic
	 * textures. Vertex processing is in software (no hardware transform and lighting bit).
	 */
	public static int GetDeviceCaps(long direct3d, int adapter, int type, D3DCAPS caps) {
		// Only the fields below are written and every other field of caps keeps what it held,
		// where Direct3D fills the whole structure.
		int result = check(direct3d, adapter, type);
		if (result != Dx.OK) {
			return result;
		}
		// Dynamic textures (D3DCAPS2_DYNAMICTEXTURES); mipmaps are not generated automatically.
		caps.Caps2 = 0x20000000;
		caps.DevCaps = 0x10 | 0x40 | 0x80 | 0x80000;
		caps.PrimitiveMiscCaps = 0x2 | 0x10 | 0x20 | 0x40 | 0x80 | 0x4000 | 0x20000;
		caps.RasterCaps = 0x1 | 0x80 | 0x100 | 0x200000 | 0x1000000;
		caps.SrcBlendCaps = 0x1fff;
		caps.DestBlendCaps = 0x1fff;
		caps.TextureCaps = 0x1 | 0x4 | 0x400 | 0x800 | 0x2000 | 0x4000 | 0x8000 | 0x10000;
		caps.TextureOpCaps = 0x3ffffff;
		caps.MaxActiveLights = 8;
		caps.MaxSimultaneousTextures = 8;
		caps.MaxStreams = 16;
		caps.VertexShaderVersion = 0xfffe0300;
		caps.PixelShaderVersion = 0xffff0300;
		caps.NumSimultaneousRTs = 4;
		return Dx.OK;
	}

	/** The mode of the default screen; a headless machine reports 1024x768 at 60 Hz. */
	public static int GetAdapterDisplayMode(long direct3d, int adapter, D3DDISPLAYMODE mode) {
		Dx.get(direct3d, Dx.Direct3D.class);
		if (adapter != 0) {
			return Dx.INVALIDCALL;
		}
		int width = 1024;
		int height = 768;
		int refresh = 60;
		if (!GraphicsEnvironment.isHeadless()) {
			DisplayMode display = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
			width = display.getWidth();
			height = display.getHeight();
			if (display.getRefreshRate() != DisplayMode.REFRESH_RATE_UNKNOWN) {
				refresh = display.getRefreshRate();
			}
		}
		mode.Width = width;
		mode.Height = height;
		mode.RefreshRate = refresh;
		mode.Format = Dx.FMT_X8R8G8B8;
		return Dx.OK;
	}

	public static int GetAdapterIdentifier(long direct3d, int adapter, int flags, D3DADAPTER_IDENTIFIER identifier) {
		Dx.get(direct3d, Dx.Direct3D.class);
		if (adapter != 0) {
			return Dx.INVALIDCALL;
		}
		identifier.Driver = "jagdx stand-in";
		identifier.Description = "Device-less Direct3D 9 stand-in";
		identifier.DriverVersion = 0L;
		identifier.VendorID = 0;
		identifier.DeviceID = 0;
		return Dx.OK;
	}

	public static int CheckDeviceType(long direct3d, int adapter, int type, int displayFormat, int backBufferFormat, boolean windowed) {
		int result = check(direct3d, adapter, type);
		if (result != Dx.OK) {
			return result;
		}
		return Dx.isColourFormat(displayFormat) && Dx.isColourFormat(backBufferFormat) ? Dx.OK : Dx.NOTAVAILABLE;
	}

	public static int CheckDeviceFormat(long direct3d, int adapter, int type, int adapterFormat, int usage, int resourceType, int format) {
		int result = check(direct3d, adapter, type);
		if (result != Dx.OK) {
			return result;
		}
		if ((usage & USAGE_DEPTHSTENCIL) != 0) {
			return Dx.isDepthFormat(format) ? Dx.OK : Dx.NOTAVAILABLE;
		}
		if ((usage & USAGE_RENDERTARGET) != 0) {
			return Dx.isColourFormat(format) ? Dx.OK : Dx.NOTAVAILABLE;
		}
		// adapterFormat and resourceType are ignored here, where Direct3D checks the format
		// against both.
		return Dx.isKnownFormat(format) ? Dx.OK : Dx.NOTAVAILABLE;
	}

	/** Multisample types 2 to 16 are kept (nothing is rasterised, so nothing is resolved). */
	public static int CheckDeviceMultiSampleType(long direct3d, int adapter, int type, int format, boolean windowed, int samples) {
		int result = check(direct3d, adapter, type);
		if (result != Dx.OK) {
			return result;
		}
		if (!Dx.isColourFormat(format) && !Dx.isDepthFormat(format)) {
			return Dx.NOTAVAILABLE;
		}
		return samples == 0 || samples >= 2 && samples <= 16 ? Dx.OK : Dx.NOTAVAILABLE;
	}

	public static int CheckDepthStencilMatch(long direct3d, int adapter, int type, int adapterFormat, int renderTargetFormat, int depthFormat) {
		int result = check(direct3d, adapter, type);
		if (result != Dx.OK) {
			return result;
		}
		return Dx.isColourFormat(renderTargetFormat) && Dx.isDepthFormat(depthFormat) ? Dx.OK : Dx.NOTAVAILABLE;
	}

	/**
	 * Creates a device on the canvas. Like Direct3D, it refuses (throwing n) behaviour flags that
	 * ask for no vertex processing, or for hardware vertex processing, which this adapter lacks.
	 */
	public static long CreateDeviceContext(long direct3d, int adapter, int type, Canvas canvas, int behaviour,
			D3DPRESENT_PARAMETERS parameters) {
		int result = check(direct3d, adapter, type);
		if (result != Dx.OK) {
			throw new n(result);
		}
		int processing = behaviour & (CREATE_SOFTWARE_VERTEXPROCESSING | CREATE_HARDWARE_VERTEXPROCESSING | CREATE_MIXED_VERTEXPROCESSING);
		if (Integer.bitCount(processing) != 1) {
			throw new n(Dx.INVALIDCALL);
		}
		if (processing != CREATE_SOFTWARE_VERTEXPROCESSING) {
			throw new n(Dx.NOTAVAILABLE);
		}
		if (canvas == null || parameters.BackBufferFormat != 0 && !Dx.isColourFormat(parameters.BackBufferFormat)) {
			throw new n(Dx.INVALIDCALL);
		}
		return Dx.add(new Dx.Device(canvas, behaviour, parameters));
	}
}
