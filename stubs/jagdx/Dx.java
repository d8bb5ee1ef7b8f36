/*
 * Part of the stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry
 * serves. This class holds the state of a device-less Direct3D: every object the binding hands
 * out as a long handle (the Direct3D object, devices, surfaces, textures, buffers, shaders,
 * declarations, queries, swap chains and lights), with COM-style reference counts, and the
 * memory of each (pixels, vertices, indices) in Java arrays. Nothing is rasterised: draw calls
 * are checked and counted, Clear fills the render target, StretchRect, Upload and Download copy
 * pixels, and Present shows the back buffer in the canvas of its swap chain.
 */
package jagdx;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps one map from long handles to live objects: add gives each new object a handle 8 above the
 * last, starting at 0x10000, with one reference; get throws IllegalArgumentException for a handle
 * that is dead or of another type, while find gives null; and release lowers the count and, at
 * zero, removes the object and calls its destroyed. Texture levels and back buffers are made with
 * zero references and no handle; surfaceHandle gives each one its handle on first use, and while a
 * level or back buffer is referenced it holds one reference on its texture or swap chain, so the
 * owner lives until its last handed-out level is released. Releasing a handle that is not live
 * just returns 0 here, whereas in Direct3D, calling Release on a freed interface is undefined
 * behaviour.
 */
final class Dx {
	static final int OK = 0;
	static final int FALSE = 1;
	static final int INVALIDCALL = 0x8876086C;
	static final int NOTAVAILABLE = 0x8876086A;
	static final int DEVICELOST = 0x88760868;
	static final int DEVICENOTRESET = 0x88760869;

	static final int FMT_A8R8G8B8 = 21;
	static final int FMT_X8R8G8B8 = 22;
	static final int FMT_R5G6B5 = 23;
	static final int FMT_D32 = 71;
	static final int FMT_D24S8 = 75;
	static final int FMT_D24X8 = 77;
	static final int FMT_D16 = 80;
	static final int FMT_DXT1 = fourCc('D', 'X', 'T', '1');
	static final int FMT_DXT3 = fourCc('D', 'X', 'T', '3');
	static final int FMT_DXT5 = fourCc('D', 'X', 'T', '5');

	private static final Map<Long, Unknown> handles = new ConcurrentHashMap<>();
	private static final AtomicLong nextHandle = new AtomicLong(0x10000L);

	private Dx() {
	}

	static int fourCc(char a, char b, char c, char d) {
		return a | b << 8 | c << 16 | d << 24;
	}

	static boolean isColourFormat(int format) {
		return format == FMT_A8R8G8B8 || format == FMT_X8R8G8B8 || format == FMT_R5G6B5;
	}

	static boolean isDepthFormat(int format) {
		return format == FMT_D32 || format == FMT_D24S8 || format == FMT_D24X8 || format == FMT_D16;
	}

	static boolean isCompressed(int format) {
		return format == FMT_DXT1 || format == FMT_DXT3 || format == FMT_DXT5;
	}

	static boolean isKnownFormat(int format) {
		return isColourFormat(format) || isDepthFormat(format) || isCompressed(format);
	}

	/** Bytes in one row of pixels (one row of 4x4 blocks for the compressed formats). */
	static int rowBytes(int format, int width) {
		if (isCompressed(format)) {
			return (width + 3) / 4 * (format == FMT_DXT1 ? 8 : 16);
		}
		return width * (format == FMT_R5G6B5 || format == FMT_D16 ? 2 : 4);
	}

	static int rows(int format, int height) {
		return isCompressed(format) ? (height + 3) / 4 : height;
	}

	static long add(Unknown object) {
		long handle = nextHandle.getAndAdd(8L);
		object.handle = handle;
		handles.put(handle, object);
		return handle;
	}

	static <T extends Unknown> T get(long handle, Class<T> type) {
		Unknown object = handles.get(handle);
		if (!type.isInstance(object)) {
			throw new IllegalArgumentException("not a live " + type.getSimpleName() + ": 0x" + Long.toHexString(handle));
		}
		return type.cast(object);
	}

	static <T extends Unknown> T find(long handle, Class<T> type) {
		Unknown object = handles.get(handle);
		return type.isInstance(object) ? type.cast(object) : null;
	}

	static int release(long handle) {
		Unknown object = handles.get(handle);
		if (object == null) {
			return 0;
		}
		int count = --object.references;
		if (count <= 0) {
			handles.remove(handle);
			object.destroyed();
		}
		return Math.max(count, 0);
	}

	/** A COM object: a handle and a reference count. */
	static class Unknown {
		long handle;
		int references = 1;

		long addRef() {
			this.references++;
			return this.handle;
		}

		void destroyed() {
		}
	}

	static final class Direct3D extends Unknown {
	}

	/** A block of pixels: a surface of its own, or one level (or face, or slice) of a texture. */
	static final class Surface extends Unknown {
		final int width;
		final int height;
		final int depth;
		final int format;
		final int rowPitch;
		final int slicePitch;
		final byte[] data;
		final Unknown owner;

		Surface(int width, int height, int depth, int format, Unknown owner) {
			this.width = Math.max(width, 1);
			this.height = Math.max(height, 1);
			this.depth = Math.max(depth, 1);
			this.format = format;
			this.rowPitch = rowBytes(format, this.width);
			this.slicePitch = this.rowPitch * rows(format, this.height);
			this.data = new byte[this.slicePitch * this.depth];
			this.owner = owner;
		}

		/** Copies rows of a box between this surface and the address (upload when in is set). */
		int transfer(int x, int y, int z, int width, int height, int depth, int pitch, int slicePitch, long address,
				boolean in) {
			if (x < 0 || y < 0 || z < 0 || width < 0 || height < 0 || depth < 0 || x + width > this.width
					|| (isCompressed(this.format) ? y / 4 + height > rows(this.format, this.height) : y + height > this.height)
					|| z + depth > this.depth) {
				return INVALIDCALL;
			}
			int row = isCompressed(this.format) ? y / 4 : y;
			int bytes = Math.min(rowBytes(this.format, width), pitch > 0 ? pitch : Integer.MAX_VALUE);
			int sourcePitch = pitch > 0 ? pitch : bytes;
			int sourceSlice = slicePitch > 0 ? slicePitch : sourcePitch * height;
			int xBytes = rowBytes(this.format, x);
			for (int slice = 0; slice < depth; slice++) {
				for (int line = 0; line < height; line++) {
					int local = (z + slice) * this.slicePitch + (row + line) * this.rowPitch + xBytes;
					long remote = address + (long) slice * sourceSlice + (long) line * sourcePitch;
					if (in) {
						jaclib.memory.AddressSpace.read(remote, this.data, local, bytes);
					} else {
						jaclib.memory.AddressSpace.write(remote, this.data, local, bytes);
					}
				}
			}
			return OK;
		}

		int pixel(int x, int y) {
			int at = y * this.rowPitch + x * 4;
			if (this.rowPitch < this.width * 4) {
				at = y * this.rowPitch + x * 2;
				int rgb = (this.data[at] & 0xff) | (this.data[at + 1] & 0xff) << 8;
				return 0xff000000 | (rgb & 0xf800) << 8 | (rgb & 0x7e0) << 5 | (rgb & 0x1f) << 3;
			}
			return (this.data[at] & 0xff) | (this.data[at + 1] & 0xff) << 8 | (this.data[at + 2] & 0xff) << 16
					| (this.data[at + 3] & 0xff) << 24;
		}

		void setPixel(int x, int y, int argb) {
			if (this.rowPitch < this.width * 4) {
				int at = y * this.rowPitch + x * 2;
				int rgb = (argb >> 8 & 0xf800) | (argb >> 5 & 0x7e0) | (argb >> 3 & 0x1f);
				this.data[at] = (byte) rgb;
				this.data[at + 1] = (byte) (rgb >> 8);
				return;
			}
			int at = y * this.rowPitch + x * 4;
			this.data[at] = (byte) argb;
			this.data[at + 1] = (byte) (argb >> 8);
			this.data[at + 2] = (byte) (argb >> 16);
			this.data[at + 3] = (byte) (argb >> 24);
		}

		void fill(int x0, int y0, int x1, int y1, int value) {
			for (int y = Math.max(y0, 0); y < Math.min(y1, this.height); y++) {
				for (int x = Math.max(x0, 0); x < Math.min(x1, this.width); x++) {
					this.setPixel(x, y, value);
				}
			}
		}

		/** A texture level or back buffer holds one reference to its owner while it has any. */
		@Override
		long addRef() {
			if (this.references == 0 && this.owner != null) {
				this.owner.addRef();
			}
			return super.addRef();
		}

		@Override
		void destroyed() {
			if (this.owner != null) {
				Dx.release(this.owner.handle);
			}
		}
	}

	/** A texture: 2D (one face, depth 1), cube (six faces) or volume (depth slices). */
	static final class Texture extends Unknown {
		final Surface[][] levels;

		Texture(int width, int height, int depth, int faces, int levels, int format) {
			int count = levels;
			if (count <= 0) {
				count = 1;
				for (int size = Math.max(width, Math.max(height, depth)); size > 1; size >>= 1) {
					count++;
				}
			}
			this.levels = new Surface[faces][count];
			for (int face = 0; face < faces; face++) {
				for (int level = 0; level < count; level++) {
					Surface surface = new Surface(width >> level, height >> level, depth >> level, format, this);
					surface.references = 0;
					this.levels[face][level] = surface;
				}
			}
		}

		Surface level(int face, int level) {
			if (face < 0 || face >= this.levels.length || level < 0 || level >= this.levels[face].length) {
				return null;
			}
			return this.levels[face][level];
		}

		@Override
		void destroyed() {
			for (Surface[] face : this.levels) {
				for (Surface surface : face) {
					if (surface.handle != 0L) {
						handles.remove(surface.handle);
					}
				}
			}
		}
	}

	/** A vertex or index buffer: its bytes have an address while it lives. */
	static final class Buffer extends Unknown {
		final ByteBuffer bytes;
		final long address;
		final int format;
		boolean locked;

		Buffer(int length, int format) {
			this.bytes = ByteBuffer.allocateDirect(Math.max(length, 1)).order(ByteOrder.nativeOrder());
			this.address = jaclib.memory.AddressSpace.register(this.bytes);
			this.format = format;
		}

		@Override
		void destroyed() {
			jaclib.memory.AddressSpace.release(this.address);
		}
	}

	static final class Shader extends Unknown {
		final byte[] code;
		final boolean pixel;

		Shader(byte[] code, boolean pixel) {
			this.code = code.clone();
			this.pixel = pixel;
		}
	}

	/** A vertex declaration: the elements read up to the end marker, 8 bytes each. */
	static final class Declaration extends Unknown {
		final byte[] elements;

		Declaration(byte[] elements) {
			this.elements = elements;
		}
	}

	static final class Query extends Unknown {
		final Device device;
		long issuedAt = -1L;

		Query(Device device) {
			this.device = device;
		}
	}

	static final class Light extends Unknown {
		int type;
		final float[] diffuse = new float[4];
		final float[] ambient = new float[4];
		final float[] position = new float[3];
		final float[] direction = new float[3];
		float range;
		final float[] attenuation = new float[3];

		Light copy() {
			Light light = new Light();
			light.type = this.type;
			System.arraycopy(this.diffuse, 0, light.diffuse, 0, 4);
			System.arraycopy(this.ambient, 0, light.ambient, 0, 4);
			System.arraycopy(this.position, 0, light.position, 0, 3);
			System.arraycopy(this.direction, 0, light.direction, 0, 3);
			light.range = this.range;
			System.arraycopy(this.attenuation, 0, light.attenuation, 0, 3);
			return light;
		}
	}

	static final class SwapChain extends Unknown {
		final Device device;
		final Canvas canvas;
		Surface[] backBuffers;
		final int interval;

		SwapChain(Device device, D3DPRESENT_PARAMETERS parameters) {
			this.device = device;
			this.canvas = parameters.DeviceWindow;
			this.interval = parameters.PresentationInterval;
			int width = parameters.BackBufferWidth;
			int height = parameters.BackBufferHeight;
			if ((width == 0 || height == 0) && this.canvas != null) {
				width = this.canvas.getWidth();
				height = this.canvas.getHeight();
				parameters.BackBufferWidth = width;
				parameters.BackBufferHeight = height;
			}
			int format = isColourFormat(parameters.BackBufferFormat) ? parameters.BackBufferFormat : FMT_X8R8G8B8;
			this.backBuffers = new Surface[Math.max(parameters.BackBufferCount, 1)];
			for (int i = 0; i < this.backBuffers.length; i++) {
				Surface surface = new Surface(width, height, 1, format, this);
				surface.references = 0;
				this.backBuffers[i] = surface;
			}
		}

		Surface backBuffer(int index) {
			return index >= 0 && index < this.backBuffers.length ? this.backBuffers[index] : null;
		}

		/** Shows back buffer 0 in the canvas and rotates the back buffers. */
		int present() {
			if (this.device.lost) {
				return DEVICELOST;
			}
			if (this.canvas != null && this.canvas.isDisplayable()) {
				Surface front = this.backBuffers[0];
				BufferedImage image = new BufferedImage(front.width, front.height, BufferedImage.TYPE_INT_RGB);
				for (int y = 0; y < front.height; y++) {
					for (int x = 0; x < front.width; x++) {
						image.setRGB(x, y, front.pixel(x, y));
					}
				}
				Graphics graphics = this.canvas.getGraphics();
				if (graphics != null) {
					try {
						graphics.drawImage(image, 0, 0, null);
					} finally {
						graphics.dispose();
					}
				}
			}
			if (this.backBuffers.length > 1) {
				Surface first = this.backBuffers[0];
				System.arraycopy(this.backBuffers, 1, this.backBuffers, 0, this.backBuffers.length - 1);
				this.backBuffers[this.backBuffers.length - 1] = first;
			}
			this.device.frames++;
			return OK;
		}

		@Override
		void destroyed() {
			for (Surface surface : this.backBuffers) {
				if (surface.handle != 0L) {
					handles.remove(surface.handle);
				}
			}
		}
	}

	static final class Device extends Unknown {
		final Canvas canvas;
		final int behaviour;
		SwapChain implicit;
		Surface depthStencil;
		final Surface[] renderTargets = new Surface[4];
		final Map<Integer, Integer> renderStates = new HashMap<>();
		final Map<Long, Integer> samplerStates = new HashMap<>();
		final Map<Long, Integer> stageStates = new HashMap<>();
		final Map<Integer, float[]> transforms = new HashMap<>();
		final Map<Integer, Light> lights = new HashMap<>();
		final Map<Integer, Boolean> lightsEnabled = new HashMap<>();
		final long[] textures = new long[16];
		final long[] streams = new long[16];
		final int[] streamOffsets = new int[16];
		final int[] streamStrides = new int[16];
		final float[] vertexConstants = new float[256 * 4];
		final float[] pixelConstants = new float[224 * 4];
		long indices;
		long declaration;
		long vertexShader;
		long pixelShader;
		final int[] viewport = new int[4];
		final float[] depthRange = {0.0f, 1.0f};
		final int[] scissor = new int[4];
		boolean inScene;
		boolean lost;
		long frames;
		long primitives;

		Device(Canvas canvas, int behaviour, D3DPRESENT_PARAMETERS parameters) {
			this.canvas = canvas;
			this.behaviour = behaviour;
			this.reset(parameters);
		}

		void reset(D3DPRESENT_PARAMETERS parameters) {
			if (parameters.DeviceWindow == null) {
				parameters.DeviceWindow = this.canvas;
			}
			if (this.implicit != null) {
				Dx.release(this.implicit.handle);
			}
			this.implicit = new SwapChain(this, parameters);
			Dx.add(this.implicit);
			this.setRenderTarget(0, this.implicit.backBuffers[0]);
			for (int i = 1; i < this.renderTargets.length; i++) {
				this.setRenderTarget(i, null);
			}
			Surface depth = null;
			if (parameters.EnableAutoDepthStencil) {
				depth = new Surface(this.implicit.backBuffers[0].width, this.implicit.backBuffers[0].height, 1,
						isDepthFormat(parameters.AutoDepthStencilFormat) ? parameters.AutoDepthStencilFormat : FMT_D24S8, null);
				Dx.add(depth);
			}
			this.setDepthStencil(depth);
			if (depth != null) {
				Dx.release(depth.handle);
			}
			this.viewport[0] = 0;
			this.viewport[1] = 0;
			this.viewport[2] = this.implicit.backBuffers[0].width;
			this.viewport[3] = this.implicit.backBuffers[0].height;
			System.arraycopy(this.viewport, 0, this.scissor, 0, 4);
			this.lost = false;
		}

		void setRenderTarget(int index, Surface surface) {
			Surface old = this.renderTargets[index];
			if (surface != null) {
				surfaceHandle(surface);
			}
			this.renderTargets[index] = surface;
			if (old != null) {
				Dx.release(old.handle);
			}
		}

		void setDepthStencil(Surface surface) {
			Surface old = this.depthStencil;
			if (surface != null) {
				surface.addRef();
			}
			this.depthStencil = surface;
			if (old != null) {
				Dx.release(old.handle);
			}
		}

		/** Tracks the canvas: lost while it is not displayable, then not reset until Reset. */
		int cooperativeLevel() {
			if (this.canvas != null && !this.canvas.isDisplayable()) {
				this.lost = true;
				return DEVICELOST;
			}
			return this.lost ? DEVICENOTRESET : OK;
		}

		@Override
		void destroyed() {
			for (int i = 0; i < this.renderTargets.length; i++) {
				this.setRenderTarget(i, null);
			}
			this.setDepthStencil(null);
			if (this.implicit != null) {
				Dx.release(this.implicit.handle);
				this.implicit = null;
			}
		}
	}

	/**
	 * Adds a reference to a surface and returns its handle. A texture level or a back buffer has
	 * a handle only while something holds a reference to it; the first one gives it its handle.
	 */
	static long surfaceHandle(Surface surface) {
		if (surface.handle == 0L || handles.get(surface.handle) != surface) {
			if (surface.handle == 0L) {
				Dx.add(surface);
			} else {
				handles.put(surface.handle, surface);
			}
			surface.references = 0;
		}
		return surface.addRef();
	}
}
