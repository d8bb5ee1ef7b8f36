/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DDevice9 interface, on the device-less device described in Dx. Every state set is
 * kept; resources are created with their memory; draw calls are checked against the bound
 * state and counted, but nothing is rasterised.
 */
package jagdx;

import jaclib.memory.AddressSpace;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Each call resolves its handle through Dx, then changes or checks the Dx.Device record (scene
 * flag, bound handles, state maps, viewport, constant arrays) and answers with a Dx result code.
 * Later calls such as Clear and the draws read what the setters stored.
 */
public class IDirect3DDevice extends IUnknown {
	static final int CLEAR_TARGET = 1;
	static final int CLEAR_ZBUFFER = 2;
	static final int CLEAR_STENCIL = 4;
	static final int MAX_DECLARATION_ELEMENTS = 65;

	IDirect3DDevice() {
	}

	private static Dx.Device device(long device) {
		return Dx.get(device, Dx.Device.class);
	}

	public static int TestCooperativeLevel(long device) {
		return device(device).cooperativeLevel();
	}

	public static int Reset(long device, D3DPRESENT_PARAMETERS parameters) {
		Dx.Device d = device(device);
		if (d.canvas != null && !d.canvas.isDisplayable()) {
			return Dx.DEVICELOST;
		}
		if (parameters.BackBufferFormat != 0 && !Dx.isColourFormat(parameters.BackBufferFormat)) {
			return Dx.INVALIDCALL;
		}
		d.reset(parameters);
		return Dx.OK;
	}

	/** Releases the device and what it holds. */
	public static void Destroy(long device) {
		device(device);
		Dx.release(device);
	}

	public static int BeginScene(long device) {
		Dx.Device d = device(device);
		if (d.inScene) {
			return Dx.INVALIDCALL;
		}
		d.inScene = true;
		return Dx.OK;
	}

	public static int EndScene(long device) {
		Dx.Device d = device(device);
		if (!d.inScene) {
			return Dx.INVALIDCALL;
		}
		d.inScene = false;
		return Dx.OK;
	}

	/** Fills the viewport of render target 0 with colour, and of the depth surface with z. */
	public static int Clear(long device, int flags, int colour, float z, int stencil) {
		Dx.Device d = device(device);
		int x0 = d.viewport[0];
		int y0 = d.viewport[1];
		int x1 = x0 + d.viewport[2];
		int y1 = y0 + d.viewport[3];
		if ((flags & CLEAR_TARGET) != 0) {
			for (Dx.Surface target : d.renderTargets) {
				if (target != null) {
					target.fill(x0, y0, x1, y1, colour);
				}
			}
		}
		if ((flags & (CLEAR_ZBUFFER | CLEAR_STENCIL)) != 0) {
			if (d.depthStencil == null) {
				return Dx.INVALIDCALL;
			}
			// Direct3D clears depth and stencil separately, by flag. This stub writes one packed
			// word (stencil in the top byte, depth scaled to 24 bits) for either flag, so clearing
			// only Z also overwrites stencil; z 0.5 gives depth 0x7fffff.
			int depth = (int) (Math.max(0.0f, Math.min(z, 1.0f)) * 0xffffff);
			d.depthStencil.fill(x0, y0, x1, y1, (stencil & 0xff) << 24 | depth);
		}
		return Dx.OK;
	}

	/**
	 * Usage and pool are ignored here, and multisample, quality, lockable and discard in the
	 * Create calls below, where Direct3D uses them to place and restrict the resource.
	 */
	public static long CreateTexture(long device, int width, int height, int levels, int usage, int format, int pool) {
		device(device);
		if (width <= 0 || height <= 0 || !Dx.isKnownFormat(format)) {
			return 0L;
		}
		return Dx.add(new Dx.Texture(width, height, 1, 1, levels, format));
	}

	public static long CreateCubeTexture(long device, int edge, int levels, int usage, int format, int pool) {
		device(device);
		if (edge <= 0 || !Dx.isKnownFormat(format)) {
			return 0L;
		}
		return Dx.add(new Dx.Texture(edge, edge, 1, 6, levels, format));
	}

	public static long CreateVolumeTexture(long device, int width, int height, int depth, int levels, int usage, int format, int pool) {
		device(device);
		if (width <= 0 || height <= 0 || depth <= 0 || !Dx.isKnownFormat(format)) {
			return 0L;
		}
		return Dx.add(new Dx.Texture(width, height, depth, 1, levels, format));
	}

	public static long CreateRenderTarget(long device, int width, int height, int format, int multisample, int quality, boolean lockable) {
		device(device);
		if (width <= 0 || height <= 0 || !Dx.isColourFormat(format)) {
			return 0L;
		}
		return Dx.add(new Dx.Surface(width, height, 1, format, null));
	}

	public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multisample, int quality, boolean discard) {
		device(device);
		if (width <= 0 || height <= 0 || !Dx.isDepthFormat(format)) {
			return 0L;
		}
		return Dx.add(new Dx.Surface(width, height, 1, format, null));
	}

	public static long CreateVertexBuffer(long device, int length, int usage, int fvf, int pool) {
		device(device);
		return length <= 0 ? 0L : Dx.add(new Dx.Buffer(length, fvf));
	}

	public static long CreateIndexBuffer(long device, int length, int usage, int format, int pool) {
		device(device);
		return length <= 0 ? 0L : Dx.add(new Dx.Buffer(length, format));
	}

	/** A vertex shader from its bytecode, whose first token must be a vs version; else 0. */
	public static long CreateVertexShader(long device, byte[] code) {
		device(device);
		return shaderVersion(code) >>> 16 == 0xfffe ? Dx.add(new Dx.Shader(code, false)) : 0L;
	}

	/** A pixel shader from its bytecode, whose first token must be a ps version; else 0. */
	public static long CreatePixelShader(long device, byte[] code) {
		device(device);
		return shaderVersion(code) >>> 16 == 0xffff ? Dx.add(new Dx.Shader(code, true)) : 0L;
	}

	private static int shaderVersion(byte[] code) {
		if (code == null || code.length < 8 || (code.length & 3) != 0) {
			return 0;
		}
		return ByteBuffer.wrap(code).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
	}

	/**
	 * A vertex declaration from the D3DVERTEXELEMENT9 array at the address: 8 bytes an element,
	 * up to and with the end marker (stream 0xff). 0 when no end marker comes.
	 */
	public static long CreateVertexDeclaration(long device, long elements) {
		device(device);
		byte[] element = new byte[8];
		for (int i = 0; i < MAX_DECLARATION_ELEMENTS; i++) {
			AddressSpace.read(elements + i * 8L, element, 0, 8);
			if ((element[0] & 0xff) == 0xff && element[1] == 0) {
				byte[] all = new byte[(i + 1) * 8];
				AddressSpace.read(elements, all, 0, all.length);
				return Dx.add(new Dx.Declaration(all));
			}
		}
		return 0L;
	}

	public static long CreateEventQuery(long device) {
		return Dx.add(new Dx.Query(device(device)));
	}

	public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS parameters) {
		Dx.Device d = device(device);
		if (parameters.BackBufferFormat != 0 && !Dx.isColourFormat(parameters.BackBufferFormat)) {
			return 0L;
		}
		return Dx.add(new Dx.SwapChain(d, parameters));
	}

	public static long GetSwapChain(long device, int index) {
		Dx.Device d = device(device);
		return index == 0 && d.implicit != null ? d.implicit.addRef() : 0L;
	}

	public static long GetRenderTarget(long device, int index) {
		Dx.Device d = device(device);
		if (index < 0 || index >= d.renderTargets.length || d.renderTargets[index] == null) {
			return 0L;
		}
		return Dx.surfaceHandle(d.renderTargets[index]);
	}

	public static long GetDepthStencilSurface(long device) {
		Dx.Device d = device(device);
		return d.depthStencil == null ? 0L : Dx.surfaceHandle(d.depthStencil);
	}

	public static int SetRenderTarget(long device, int index, long surface) {
		Dx.Device d = device(device);
		if (index < 0 || index >= d.renderTargets.length || index == 0 && surface == 0L) {
			return Dx.INVALIDCALL;
		}
		d.setRenderTarget(index, surface == 0L ? null : Dx.get(surface, Dx.Surface.class));
		if (index == 0) {
			// As in Direct3D, setting render target 0 resets the viewport to the whole target.
			d.viewport[0] = 0;
			d.viewport[1] = 0;
			d.viewport[2] = d.renderTargets[0].width;
			d.viewport[3] = d.renderTargets[0].height;
		}
		return Dx.OK;
	}

	public static int SetDepthStencilSurface(long device, long surface) {
		Dx.Device d = device(device);
		d.setDepthStencil(surface == 0L ? null : Dx.get(surface, Dx.Surface.class));
		return Dx.OK;
	}

	public static int SetRenderState(long device, int state, int value) {
		device(device).renderStates.put(state, value);
		return Dx.OK;
	}

	/** SetRenderState with a boolean value (TRUE is 1). */
	public static int s(long device, int state, boolean value) {
		return SetRenderState(device, state, value ? 1 : 0);
	}

	/** SetRenderState with a float value, passed as its bits. */
	public static int p(long device, int state, float value) {
		return SetRenderState(device, state, Float.floatToRawIntBits(value));
	}

	public static int SetSamplerState(long device, int sampler, int type, int value) {
		device(device).samplerStates.put((long) sampler << 32 | type, value);
		return Dx.OK;
	}

	public static int SetTextureStageState(long device, int stage, int type, int value) {
		device(device).stageStates.put((long) stage << 32 | type, value);
		return Dx.OK;
	}

	public static int SetTransform(long device, int state, float[] matrix) {
		if (matrix == null || matrix.length < 16) {
			return Dx.INVALIDCALL;
		}
		device(device).transforms.put(state, Arrays.copyOf(matrix, 16));
		return Dx.OK;
	}

	public static int SetLight(long device, int index, long light) {
		device(device).lights.put(index, Dx.get(light, Dx.Light.class).copy());
		return Dx.OK;
	}

	public static int LightEnable(long device, int index, boolean enable) {
		Dx.Device d = device(device);
		if (enable && !d.lights.containsKey(index)) {
			// Direct3D enables a default light for an index that was never set.
			Dx.Light light = new Dx.Light();
			light.type = 3;
			light.diffuse[0] = light.diffuse[1] = light.diffuse[2] = 1.0f;
			light.direction[2] = 1.0f;
			d.lights.put(index, light);
		}
		d.lightsEnabled.put(index, enable);
		return Dx.OK;
	}

	public static int SetTexture(long device, int stage, long texture) {
		Dx.Device d = device(device);
		if (stage < 0 || stage >= d.textures.length) {
			return Dx.INVALIDCALL;
		}
		if (texture != 0L) {
			Dx.get(texture, Dx.Texture.class);
		}
		d.textures[stage] = texture;
		return Dx.OK;
	}

	public static int SetStreamSource(long device, int stream, long buffer, int offset, int stride) {
		Dx.Device d = device(device);
		if (stream < 0 || stream >= d.streams.length) {
			return Dx.INVALIDCALL;
		}
		if (buffer != 0L) {
			Dx.get(buffer, Dx.Buffer.class);
		}
		d.streams[stream] = buffer;
		d.streamOffsets[stream] = offset;
		d.streamStrides[stream] = stride;
		return Dx.OK;
	}

	public static int SetIndices(long device, long buffer) {
		Dx.Device d = device(device);
		if (buffer != 0L) {
			Dx.get(buffer, Dx.Buffer.class);
		}
		d.indices = buffer;
		return Dx.OK;
	}

	public static int SetVertexDeclaration(long device, long declaration) {
		Dx.Device d = device(device);
		if (declaration != 0L) {
			Dx.get(declaration, Dx.Declaration.class);
		}
		d.declaration = declaration;
		return Dx.OK;
	}

	public static int SetVertexShader(long device, long shader) {
		Dx.Device d = device(device);
		if (shader != 0L && Dx.get(shader, Dx.Shader.class).pixel) {
			return Dx.INVALIDCALL;
		}
		d.vertexShader = shader;
		return Dx.OK;
	}

	public static int SetPixelShader(long device, long shader) {
		Dx.Device d = device(device);
		if (shader != 0L && !Dx.get(shader, Dx.Shader.class).pixel) {
			return Dx.INVALIDCALL;
		}
		d.pixelShader = shader;
		return Dx.OK;
	}

	/** Copies count four-float registers from the address into the vertex shader constants. */
	public static int SetVertexShaderConstantF(long device, int register, long values, int count) {
		return constants(device(device).vertexConstants, register, values, count);
	}

	/** Copies count four-float registers from the address into the pixel shader constants. */
	public static int SetPixelShaderConstantF(long device, int register, long values, int count) {
		return constants(device(device).pixelConstants, register, values, count);
	}

	private static int constants(float[] into, int register, long values, int count) {
		if (register < 0 || count < 0 || (register + count) * 4 > into.length) {
			return Dx.INVALIDCALL;
		}
		System.arraycopy(AddressSpace.readFloats(values, count * 4), 0, into, register * 4, count * 4);
		return Dx.OK;
	}

	public static int SetViewport(long device, int x, int y, int width, int height, float minZ, float maxZ) {
		Dx.Device d = device(device);
		d.viewport[0] = x;
		d.viewport[1] = y;
		d.viewport[2] = width;
		d.viewport[3] = height;
		d.depthRange[0] = minZ;
		d.depthRange[1] = maxZ;
		return Dx.OK;
	}

	public static int SetScissorRect(long device, int x, int y, int width, int height) {
		Dx.Device d = device(device);
		d.scissor[0] = x;
		d.scissor[1] = y;
		d.scissor[2] = width;
		d.scissor[3] = height;
		return Dx.OK;
	}

	private static int draw(Dx.Device d, int type, int primitives, boolean indexed) {
		if (!d.inScene || type < 1 || type > 6 || primitives < 0) {
			return Dx.INVALIDCALL;
		}
		if (d.declaration == 0L || d.streams[0] == 0L || indexed && d.indices == 0L) {
			return Dx.INVALIDCALL;
		}
		d.primitives += primitives;
		return Dx.OK;
	}

	/**
	 * startVertex is ignored in this stub, as are baseVertex, minIndex, vertices and startIndex in
	 * the indexed draws below, where Direct3D reads vertices by them; only the primitive count is
	 * added.
	 */
	public static int DrawPrimitive(long device, int type, int startVertex, int primitives) {
		return draw(device(device), type, primitives, false);
	}

	public static int DrawIndexedPrimitive(long device, int type, int baseVertex, int minIndex, int vertices, int startIndex, int primitives) {
		return draw(device(device), type, primitives, true);
	}

	/** DrawIndexedPrimitive with the index buffer given, which is set first. */
	public static int DrawIndexedPrimitiveIB(long device, long indices, int type, int baseVertex, int minIndex, int vertices, int startIndex,
			int primitives) {
		int result = SetIndices(device, indices);
		return result != Dx.OK ? result : draw(device(device), type, primitives, true);
	}

	/**
	 * Copies the rectangle (x, y, width, height) of one surface to a rectangle of another, scaled
	 * by nearest point when the sizes differ. Both must hold uncompressed colour.
	 */
	public static int StretchRect(long device, long source, int sx, int sy, int sw, int sh, long dest, int dx, int dy, int dw, int dh, int filter) {
		device(device);
		Dx.Surface from = Dx.get(source, Dx.Surface.class);
		Dx.Surface to = Dx.get(dest, Dx.Surface.class);
		if (!Dx.isColourFormat(from.format) || !Dx.isColourFormat(to.format) || sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0
				|| sx < 0 || sy < 0 || sx + sw > from.width || sy + sh > from.height || dx < 0 || dy < 0
				|| dx + dw > to.width || dy + dh > to.height) {
			return Dx.INVALIDCALL;
		}
		// The filter argument is ignored, so this stub always takes the nearest point where
		// Direct3D would filter linearly when asked; with sw 4 and dw 2, destination column 1
		// reads source column sx + 2.
		for (int y = 0; y < dh; y++) {
			for (int x = 0; x < dw; x++) {
				to.setPixel(dx + x, dy + y, from.pixel(sx + x * sw / dw, sy + y * sh / dh));
			}
		}
		return Dx.OK;
	}
}
