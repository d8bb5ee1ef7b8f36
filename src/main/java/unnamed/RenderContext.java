package unnamed;

import jaclib.memory.heap.NativeHeap;
import jaggl.OpenGL;

import java.awt.Canvas;
import java.nio.ByteOrder;

/**
 * OpenGL back end of the renderer: the fixed-function state it keeps, the formats it maps the
 * pixel types to, and the queue of GL objects released from other threads, which are deleted on
 * the GL thread in flushReleases. The toolkit calls it does not hold come from the stand-in
 * base HardwareToolkit, which draws nothing.
 */
public class RenderContext extends HardwareToolkit {
	/**
	 * The OpenGL renderer made last, which the scene code reads its camera from.
	 */
	static RenderContext current;

	final OpenGL gl;
	final Canvas canvas;
	final long handle;
	/**
	 * Native memory the vertex and index buffers are filled from: 16 MiB.
	 */
	static final int HEAP_SIZE = 16777216;
	/**
	 * All client-side vertex and index arrays are carved from this one heap, so together they
	 * share these 16 MiB.
	 */
	NativeHeap nativeHeap = new NativeHeap(HEAP_SIZE);
	/**
	 * Bytes of buffer objects alive on the GL side: raised when a buffer is made or grows, and
	 * lowered by deleteBuffer.
	 */
	int bufferBytes;
	/**
	 * Lowered by releaseRenderbuffer when a renderbuffer is queued for deletion.
	 */
	int renderbufferBytes;
	/**
	 * Read from GL_MAX_TEXTURE_UNITS in initialize. boundTextures has one slot per unit, so
	 * activeStage must stay below this.
	 */
	int unitCount;
	boolean vboSupported;
	boolean framebufferSupport;
	boolean rectangleTextureSupport;
	boolean floatTexturesSupported;
	boolean npotSupported;
	/**
	 * The pixel type int[] colours are handed over in with the BGRA format: GL_UNSIGNED_INT_8_8_8_8_REV,
	 * so each int is read as one ARGB value on either byte order.
	 */
	int intPixelType = 33639;
	/**
	 * nativeOrder is always one of the two orders, so exactly one of these flags is true.
	 */
	final boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
	final boolean littleEndian = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
	int sampleCount;
	ByteBuffer2 scratch = new ByteBuffer2(131072);
	Transform3 cameraMatrix = new Transform3();
	Transform3 cameraMatrixCopy = new Transform3();
	Transform3 spriteMatrix = new Transform3();
	float alpha = 1.0F;
	/**
	 * -1 is 0xffffffff, opaque white. setAlpha keeps its low 24 bits.
	 */
	int colour = -1;
	float ambientLight;
	float lightIntensity;
	float backLightIntensity;
	final float[] lightDirection = new float[3];
	int fogDensity;
	int fogRange;
	int height;
	int heightSkewX;
	int heightSkewY;
	int rasterShift;
	/**
	 * These start empty instead of null, so their length can be read before the first frame.
	 */
	int[] projectedX = new int[0];
	int[] projectedY = new int[0];
	int[] visibleTiles = new int[0];
	/**
	 * Index data of the terrain pass, grown by TerrainRenderer2 when a frame needs more.
	 */
	FloatWriter indexWriter = new FloatWriter(0);

	/**
	 * GL objects whose owners let go of them, deleted at the next flushReleases.
	 */
	int[] deadBuffers = new int[16];
	/**
	 * Only the entries below each count are live. Each array doubles when full.
	 */
	int deadBufferCount;
	int[] deadRenderbuffers = new int[16];
	int deadRenderbufferCount;
	int[] deadPrograms = new int[16];
	int deadProgramCount;
	int[] deadShaders = new int[16];
	int deadShaderCount;
	/**
	 * Carries one name to each glDelete call.
	 */
	static final int[] nameBuffer = new int[1];
	/**
	 * The program in use, so that binding it again makes no GL call; null when unknown.
	 */
	GlShaderProgram activeProgram;
	/**
	 * The texture bound on each unit below unitCount.
	 */
	GlTexture[] boundTextures = new GlTexture[0];
	/**
	 * The texture the terrain's effect chunks are drawn with; while none is set they draw
	 * untextured.
	 */
	GlTexture effectTexture;
	/**
	 * Set when the layer placement must be sent again before each terrain batch is drawn.
	 */
	boolean flushOnDraw;
	/**
	 * The camera's view matrix in GL's column-major order, which the particle passes take their
	 * depth keys from; null until a camera is set.
	 */
	RenderContext3 viewMatrix;
	/**
	 * Makes and caches the textures of the texture definitions.
	 */
	final TextureLoader textureLoader = new TextureLoader(this, this.pixelSampler);

	RenderContext(OpenGL gl, Canvas canvas, long handle, ZoneCache zoneCache, PixelSampler sampler,
			ComponentEnv reader, int sampleCount) {
		super(zoneCache, sampler, reader, sampleCount);
		this.gl = gl;
		this.canvas = canvas;
		this.handle = handle;
		this.sampleCount = sampleCount;
		// Set before initialize runs: the latest context constructed is current even while it is
		// not yet initialized.
		current = this;
	}

	/**
	 * Reads what the driver offers. Called once, before the context is handed out.
	 */
	void initialize() {
		// 7939 is GL_EXTENSIONS.
		String extensions = OpenGL.glGetString(7939);
		// A null string, as when no context is current, reads as no extensions, so every flag ends
		// false.
		if (extensions == null)
			extensions = "";
		// Substring tests: a name also matches when it is the prefix of a longer extension name.
		this.vboSupported = extensions.indexOf("GL_ARB_vertex_buffer_object") != -1;
		this.framebufferSupport = extensions.indexOf("GL_EXT_framebuffer_object") != -1;
		this.multisampleSupport = extensions.indexOf("GL_EXT_framebuffer_multisample") != -1;
		this.blitSupport = extensions.indexOf("GL_EXT_framebuffer_blit") != -1;
		this.rectangleTextureSupport = extensions.indexOf("GL_ARB_texture_rectangle") != -1;
		this.supports3dTextures = extensions.indexOf("GL_EXT_texture3D") != -1;
		this.floatTexturesSupported = extensions.indexOf("GL_ARB_texture_float") != -1;
		this.npotSupported = extensions.indexOf("GL_ARB_texture_non_power_of_two") != -1;
		int[] units = new int[1];
		// GL_MAX_TEXTURE_UNITS
		OpenGL.glGetIntegerv(34018, units, 0);
		this.unitCount = units[0];
		this.maxTextureStages = units[0];
		this.boundTextures = new GlTexture[this.unitCount];
		// A 1x1 texel of -1, opaque white, bound where no texture is set.
		this.defaultTexture = this.createIntTarget(1, 1, false, new int[] {-1});
		this.vertexLayout = this.createVertexDeclaration(new PackedItemSlots[] { new PackedItemSlots(new TileShape[] { TileShape.POSITION, TileShape.COLOR }) });
		// As the other toolkits do once made: the canvas gets its surface, which becomes the target.
		this.addCanvas(this.canvas, this.canvas.getWidth(), this.canvas.getHeight(), (byte) 0);
		this.selectCanvas(this.canvas, 2074193167);
	}

	public boolean supportsFloatTextures() {
		return this.floatTexturesSupported;
	}

	/**
	 * The internal format for a pixel type stored as the given data type.
	 */
	static int getInternalFormat(TileType format, SpriteSize type) {
		int id = format.typeId * 32597739;
		switch (type.width * -1724769315) {
			case 0:
				// 32-bit floats
				switch (id) {
					// Same format ids as externalFormat: 0 and 8 RGB, 1 and 9 RGBA, 3
					// luminance-alpha, 5 luminance, 7 alpha, sized here to 32-bit floats.
					case 0:
					case 8:
						return 34837;
					case 1:
					case 9:
						return 34836;
					case 3:
						return 34841;
					case 5:
						return 34840;
					case 7:
						return 34838;
				}
				break;
			case 3:
				// 16-bit floats
				switch (id) {
					case 0:
					case 8:
						return 34843;
					case 1:
					case 9:
						return 34842;
					case 3:
						return 34847;
					case 5:
						return 34846;
					case 7:
						return 34844;
				}
				break;
			case 7:
				if (id == 6)
					return 33190;
				break;
			case 2:
				if (id == 6)
					return 33189;
				break;
			// Byte and short types: format 2 is S3TC DXT5, 4 is DXT1 with alpha, 9 is RGBA. Any
			// other id takes its unsized external format.
			default:
				switch (id) {
					case 2:
						return 33779;
					case 4:
						return 33777;
					case 9:
						// packed ARGB is stored RGBA
						return 6408;
				}
				return externalFormat(format);
		}
		// Reached by a float type with format 2, 4 or 6, or by a depth type (2 or 7) with any
		// format but 6.
		throw new IllegalArgumentException();
	}

	/**
	 * The GL data type pixel data of the given element type is handed over in, by the same type
	 * numbers getInternalFormat reads: 0 floats, 3 half floats, 5 unsigned bytes, 2 unsigned
	 * shorts (16-bit depth) and 7 24-bit depth, which travels as unsigned ints.
	 */
	static int toGlType(SpriteSize type) {
		switch (type.width * -1724769315) {
			case 0:
				return 5126;
			case 3:
				return 5131;
			case 5:
				return 5121;
			case 7:
				return 5125;
			case 2:
				return 5123;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * The format the pixel data is handed over in. Four-byte colours (type 9) come as RGBA: the
	 * cube map swaps red and blue of its ARGB ints before handing them over, and the float and
	 * byte data of that type is laid out red, green, blue, alpha; the packed ARGB int uploads name
	 * BGRA (32993) themselves.
	 */
	static int externalFormat(TileType format) {
		switch (format.typeId * 32597739) {
			case 0:
			case 8:
				return 6407;
			case 1:
			case 2:
			case 4:
			case 9:
				return 6408;
			case 3:
				return 6410;
			case 5:
				return 6409;
			case 6:
				return 6402;
			case 7:
				return 6406;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * The deletes below may come from any thread, so the names wait for flushReleases, which runs
	 * on the GL thread.
	 */
	synchronized void deleteBuffer(int name, int size) {
		// The arrays start at 16, so the length is never 0 and doubling always grows them.
		if (this.deadBufferCount == this.deadBuffers.length)
			this.deadBuffers = java.util.Arrays.copyOf(this.deadBuffers, this.deadBufferCount * 2);
		this.deadBuffers[this.deadBufferCount++] = name;
		// The byte count drops when the delete is queued, not when GL frees the buffer.
		this.bufferBytes -= size;
	}

	synchronized void releaseRenderbuffer(int name, int size) {
		if (this.deadRenderbufferCount == this.deadRenderbuffers.length)
			this.deadRenderbuffers = java.util.Arrays.copyOf(this.deadRenderbuffers, this.deadRenderbufferCount * 2);
		this.deadRenderbuffers[this.deadRenderbufferCount++] = name;
		this.renderbufferBytes -= size;
	}

	synchronized void deleteProgram(int program) {
		if (this.deadProgramCount == this.deadPrograms.length)
			this.deadPrograms = java.util.Arrays.copyOf(this.deadPrograms, this.deadProgramCount * 2);
		this.deadPrograms[this.deadProgramCount++] = program;
	}

	synchronized void deleteShader(int shader) {
		if (this.deadShaderCount == this.deadShaders.length)
			this.deadShaders = java.util.Arrays.copyOf(this.deadShaders, this.deadShaderCount * 2);
		this.deadShaders[this.deadShaderCount++] = shader;
	}

	/**
	 * Shares the lock of the delete methods, so names queued during a flush wait until it is done.
	 */
	@Override
	public synchronized void flushReleases(int count) {
		for (int i = 0; i < this.deadBufferCount; i++) {
			nameBuffer[0] = this.deadBuffers[i];
			OpenGL.glDeleteBuffersARB(1, nameBuffer, 0);
		}
		// The counts reset after each pass; the arrays keep their grown size.
		this.deadBufferCount = 0;
		for (int i = 0; i < this.deadRenderbufferCount; i++) {
			nameBuffer[0] = this.deadRenderbuffers[i];
			OpenGL.glDeleteRenderbuffersEXT(1, nameBuffer, 0);
		}
		this.deadRenderbufferCount = 0;
		for (int i = 0; i < this.deadProgramCount; i++)
			OpenGL.glDeleteProgram(this.deadPrograms[i]);
		this.deadProgramCount = 0;
		for (int i = 0; i < this.deadShaderCount; i++)
			OpenGL.glDeleteShader(this.deadShaders[i]);
		this.deadShaderCount = 0;
		super.flushReleases(count);
	}

	/** Ends the frame: what the GL calls left in the window's colour buffer is shown on the canvas. */
	@Override
	void presentFrame(int x, int y) {
		// Only pushes the queued GL commands; x and y are not read.
		OpenGL.glFlush();
	}

	/**
	 * Makes unit the active texture unit; the texture calls after it act on that unit.
	 */
	void setActiveTextureUnit(int unit) {
		if (this.activeStage != unit) {
			// 0x84C0 is GL_TEXTURE0, so unit 2 is 0x84C2. The call is skipped when the unit is
			// already active.
			OpenGL.glActiveTexture(0x84C0 + unit);
			this.activeStage = unit;
		}
	}

	/**
	 * The source of a GLSL shader from the client's resources.
	 */
	byte[] readSource(String name) {
		return this.loadShaderBytes("gl", name);
	}

	@Override
	void setTextureStage(int stage) {
		this.setActiveTextureUnit(stage);
	}

	public void setDepthTest(boolean enabled) {
		if (enabled)
			OpenGL.glEnable(2929);
		else
			OpenGL.glDisable(2929);
	}

	@Override
	void applyDepthWrite() {
		// Both flags must be set for depth writes; either one turns them off.
		OpenGL.glDepthMask(this.depthWrite && this.depthWriteMask);
	}

	void setCullFace(boolean enabled) {
		if (enabled)
			OpenGL.glEnable(2884);
		else
			OpenGL.glDisable(2884);
	}

	public void setLightingEnabled(boolean enabled) {
		this.lightingEnabled = enabled;
		// lightingEnabled records the request even while lightingSuppressed keeps GL lighting off.
		if (this.lightingEnabled && !this.lightingSuppressed)
			OpenGL.glEnable(2896);
		else
			OpenGL.glDisable(2896);
	}

	/**
	 * Alpha test against ref out of 255: fragments at or below it are dropped. 0 turns the test
	 * off.
	 */
	void setAlphaThreshold(int ref) {
		this.alphaRef = ref;
		if (ref != 0) {
			// GL_GREATER against ref / 255. Ref 128 gives about 0.502: alpha 128 is dropped, 129
			// kept. Only the low byte counts, so 256 enables the test at threshold 0.
			OpenGL.glAlphaFunc(516, (ref & 255) / 255.0F);
			OpenGL.glEnable(3008);
		} else {
			OpenGL.glDisable(3008);
		}
	}

	/**
	 * The blend modes by number, as the Direct3D back end sets them: 0 multiplies by the
	 * destination colour and adds, 1 replaces, 2 mixes by source alpha and 3 adds; any other (the
	 * ground's passes set -2) leaves the blend as it is, as the Direct3D back end's switch does.
	 */
	public void setBlendMode(int mode) {
		// Stored for any mode, even one that leaves the GL blend function as it is.
		this.blendMode = mode;
		switch (mode) {
			case 0:
				OpenGL.glBlendFunc(774, 1);
				break;
			case 1:
				OpenGL.glBlendFunc(1, 0);
				break;
			case 2:
				OpenGL.glBlendFunc(770, 771);
				break;
			case 3:
				OpenGL.glBlendFunc(1, 1);
		}
	}

	/**
	 * The vertex colour for what is drawn next, as ARGB.
	 */
	void setColor(int argb) {
		this.colour = argb;
		// glColor4ub takes red, green, blue and alpha, so the ARGB alpha byte goes last.
		OpenGL.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >> 24));
	}

	void setAlpha(float alpha) {
		this.alpha = alpha;
		// Only the low byte of the product reaches GL, so keep alpha in 0..1. The product is
		// truncated: 0.5 gives 127.
		this.setColor((int) (alpha * 255.0F) << 24 | this.colour & 0xffffff);
	}

	/**
	 * The texture-environment combine functions of the active unit, for colour and for alpha.
	 */
	void setTextureCombine(int rgbFunction, int alphaFunction) {
		// The unit is put in GL_COMBINE mode first; the combine functions take effect only in that
		// mode.
		OpenGL.glTexEnvi(8960, 8704, 34160);
		OpenGL.glTexEnvi(8960, 34161, rgbFunction);
		OpenGL.glTexEnvi(8960, 34162, alphaFunction);
	}

	/**
	 * Source index of the colour combine takes source, read through operand.
	 */
	void setRgbCombineSource(int index, int source, int operand) {
		// index is 0 to 2, the three combine sources.
		OpenGL.glTexEnvi(8960, 34176 + index, source);
		OpenGL.glTexEnvi(8960, 34192 + index, operand);
	}

	void setAlphaCombineSource(int index, int source, int operand) {
		OpenGL.glTexEnvi(8960, 34184 + index, source);
		OpenGL.glTexEnvi(8960, 34200 + index, operand);
	}

	/**
	 * Binds texture on the active unit, switching its target on and the old one off; null unbinds.
	 */
	void bindTexture(GlTexture texture) {
		// Reads the active unit's slot, so setActiveTextureUnit must have chosen the unit first.
		GlTexture bound = this.boundTextures[this.activeStage];
		if (bound == texture)
			return;
		// The old target is switched off only when the new one differs, so moving between two
		// textures of one target leaves it enabled.
		if (bound != null && (texture == null || bound.target != texture.target))
			OpenGL.glDisable(bound.target);
		if (texture != null) {
			if (bound == null || bound.target != texture.target)
				OpenGL.glEnable(texture.target);
			OpenGL.glBindTexture(texture.target, texture.textureId);
		}
		this.boundTextures[this.activeStage] = texture;
	}

	@Override
	void setTexture(ActionHandler texture) {
		this.bindUnitTexture(texture);
	}

	void bindUnitTexture(ActionHandler texture) {
		// Anything that is not a GlTexture throws ClassCastException.
		this.bindTexture((GlTexture) texture);
	}

	/**
	 * Vertex data for the terrain and particle passes, kept as a client-side array in the
	 * context's native heap.
	 */
	BufferHandle createVertexBuffer(int stride, byte[] data, int length, boolean dynamic) {
		// dynamic is not read: every array is client-side.
		return new MappedVertexArray(this, stride, data, length);
	}

	/**
	 * Index data of one GL type for the terrain pass, kept as a client-side array in the
	 * context's native heap.
	 */
	DrawCall createIndexBuffer(int type, byte[] data, int length, boolean dynamic) {
		return new DrawCall(this, type, data, length);
	}

	/**
	 * Vertex data already written to a block of the native heap, copied into a block of the array's
	 * own: the callers release theirs once they get a MappedVertexArray.
	 */
	BufferHandle bindBuffer(int stride, jaclib.memory.heap.NativeHeapBuffer heap, int length, boolean dynamic) {
		jaclib.memory.heap.NativeHeapBuffer copy = this.nativeHeap.allocate(length, false);
		this.nativeHeap.copy(copy.s(), heap.s(), length);
		return new MappedVertexArray(this, stride, copy);
	}

	/**
	 * Points GL's vertex, normal, colour and texture coordinate arrays at the given attributes of
	 * client-side vertex arrays; a null attribute turns its array off.
	 */
	void setVertexAttributes(VertexAttribute position, VertexAttribute normal, VertexAttribute colour,
			VertexAttribute texCoord) {
		if (position != null) {
			// Every attribute's buffer must be a MappedVertexArray; the pointer is its native
			// address plus the attribute's offset.
			MappedVertexArray array = (MappedVertexArray) position.buffer;
			OpenGL.glVertexPointer(position.size, position.type, array.stride, array.buffer.s() + position.offset);
			OpenGL.glEnableClientState(32884);
		} else
			OpenGL.glDisableClientState(32884);
		if (normal != null) {
			MappedVertexArray array = (MappedVertexArray) normal.buffer;
			OpenGL.glNormalPointer(normal.type, array.stride, array.buffer.s() + normal.offset);
			OpenGL.glEnableClientState(32885);
		} else
			OpenGL.glDisableClientState(32885);
		if (colour != null) {
			MappedVertexArray array = (MappedVertexArray) colour.buffer;
			OpenGL.glColorPointer(colour.size, colour.type, array.stride, array.buffer.s() + colour.offset);
			OpenGL.glEnableClientState(32886);
		} else
			OpenGL.glDisableClientState(32886);
		if (texCoord != null) {
			MappedVertexArray array = (MappedVertexArray) texCoord.buffer;
			OpenGL.glTexCoordPointer(texCoord.size, texCoord.type, array.stride, array.buffer.s() + texCoord.offset);
			OpenGL.glEnableClientState(32888);
		} else
			OpenGL.glDisableClientState(32888);
	}

	void drawArrays(int mode, int first, int count) {
		OpenGL.glDrawArrays(mode, first, count);
	}

	/**
	 * Draws count indices of the call's client-side array from index first on.
	 */
	void drawIndexed(DrawCall call, int mode, int first, int count) {
		// 5125 (unsigned int) is 4 bytes and 5121 (unsigned byte) 1; any other type is taken as
		// 2-byte shorts. First 10 of shorts starts 20 bytes in.
		int size = call.type == 5125 ? 4 : call.type == 5121 ? 1 : 2;
		OpenGL.glDrawElements(mode, count, call.type, call.buffer.s() + (long) first * size);
	}

	@Override
	void applyViewport() {
		// The view's offset is added to the viewport's origin.
		OpenGL.glViewport(this.viewX + this.viewportX, this.viewY + this.viewportY, this.viewWidth, this.viewHeight);
	}

	/**
	 * Loads the identity into the projection matrix and leaves the model-view matrix selected.
	 */
	void resetProjection() {
		// 5889 is GL_PROJECTION and 5888 GL_MODELVIEW.
		OpenGL.glMatrixMode(5889);
		OpenGL.glLoadIdentity();
		OpenGL.glMatrixMode(5888);
	}

	/**
	 * Copies a width x height image into the top-left corner of a zeroed paddedWidth x
	 * paddedHeight one. Rows of the source start skip elements in and are stride pixels apart,
	 * or width apart when stride is 0, as GL_UNPACK_ROW_LENGTH reads them.
	 */
	static int[] padInts(int width, int height, int paddedWidth, int paddedHeight, int[] data, int skip,
			int stride, byte check) {
		// data must hold skip + (height - 1) * rowLength + width entries, and width must not
		// exceed paddedWidth, or arraycopy throws. Example: 3x2 into 4x4 with stride 0 puts rows
		// at 0 and 4; the rest stays 0.
		int rowLength = stride == 0 ? width : stride;
		int[] padded = new int[paddedWidth * paddedHeight];
		for (int y = 0; y < height; y++)
			System.arraycopy(data, skip + y * rowLength, padded, y * paddedWidth, width);
		return padded;
	}

	/**
	 * As padInts, with components floats to a pixel.
	 */
	public static float[] padFloats(int width, int height, int paddedWidth, int paddedHeight, float[] data, int skip,
			int stride, int components, int check) {
		int rowLength = stride == 0 ? width : stride;
		// skip and rowLength count pixels, so both are scaled by components.
		float[] padded = new float[paddedWidth * paddedHeight * components];
		for (int y = 0; y < height; y++)
			System.arraycopy(data, (skip + y * rowLength) * components, padded, y * paddedWidth * components,
					width * components);
		return padded;
	}

	/**
	 * As padInts, with bytesPerPixel bytes to a pixel.
	 */
	static byte[] padBytes(int width, int height, int paddedWidth, int paddedHeight, byte[] data, int skip,
			int stride, int bytesPerPixel, int check) {
		int rowLength = stride == 0 ? width : stride;
		byte[] padded = new byte[paddedWidth * paddedHeight * bytesPerPixel];
		for (int y = 0; y < height; y++)
			System.arraycopy(data, (skip + y * rowLength) * bytesPerPixel, padded, y * paddedWidth * bytesPerPixel,
					width * bytesPerPixel);
		return padded;
	}

	/**
	 * The texture of definition id, made from the sampler's pixels of the definition's file on
	 * first use at the definition's size; null while its pixels are not loaded yet.
	 */
	GlTexture getDefinitionTexture(int id) {
		return this.textureLoader.getTexture(this.zoneCache.getLocAt(id, -1747687538));
	}

	/**
	 * Binds the texture of definition id on the active unit; a negative id, or a texture not
	 * loaded yet, draws untextured.
	 */
	void setTexture(int id) {
		// A negative id unbinds instead of looking up a definition.
		this.bindTexture(id < 0 ? null : this.getDefinitionTexture(id));
	}

	/**
	 * The material of a terrain batch: the texture of its style (-1 for none), lighting on or off,
	 * and with blended set the texture's alpha mixes the batch over what is drawn.
	 */
	void applyStyle(int styleId, boolean lit, boolean blended) {
		this.setTexture(styleId);
		this.setLightingEnabled(lit);
		// 3042 is GL_BLEND. The function is whatever setBlendMode set last.
		if (blended)
			OpenGL.glEnable(3042);
		else
			OpenGL.glDisable(3042);
	}

	/**
	 * The state the terrain batches are drawn in: depth tested and written, back faces culled,
	 * no alpha test, untextured until a batch's style binds its texture.
	 */
	void setupTerrainState() {
		this.setDepthTest(true);
		this.setDepthMask(true);
		this.setCullFace(true);
		this.setAlphaThreshold(0);
		this.setActiveTextureUnit(0);
		// Unit 0 is made active first, so only unit 0 is cleared; other units keep their textures.
		this.bindTexture(null);
	}

	/**
	 * Readies a pass that draws the tiles from above into the current render target: the viewport
	 * covers the whole target.
	 */
	void prepareTilePass() {
		ScriptOps target = this.getFramebuffer(0);
		OpenGL.glViewport(0, 0, target.getWidth(), target.getHeight());
	}

	/**
	 * Sends the sun (light 0) and the reverse light (light 1) directions again, so that GL takes
	 * them through the model-view matrix loaded now.
	 */
	void applyLights() {
		// The fourth entry stays 0, which makes GL treat both lights as directional.
		float[] direction = new float[4];
		direction[0] = this.sunDirection[0];
		direction[1] = this.sunDirection[1];
		direction[2] = this.sunDirection[2];
		OpenGL.glLightfv(16384, 4611, direction, 0);
		direction[0] = this.reverseSunDirection[0];
		direction[1] = this.reverseSunDirection[1];
		direction[2] = this.reverseSunDirection[2];
		OpenGL.glLightfv(16385, 4611, direction, 0);
	}

	/**
	 * Alpha test by reference out of 255, as setAlphaThreshold; a negative reference turns the
	 * test off.
	 */
	void setAlphaFunc(int ref) {
		this.setAlphaThreshold(ref < 0 ? 0 : ref);
	}

	/**
	 * The depth comparison: 0 keeps fragments nearer than or as near as the buffer (GL_LEQUAL), 1
	 * keeps every fragment (GL_ALWAYS).
	 */
	void setDepthFunc(int mode) {
		// Any mode other than 1 gives GL_LEQUAL.
		OpenGL.glDepthFunc(mode == 1 ? 519 : 515);
	}

	/**
	 * Blending with the blend mode's function: 0 draws opaque, any other mode blends.
	 */
	void setAlphaMode(int mode) {
		this.alphaBlending = mode != 0;
		if (this.alphaBlending)
			OpenGL.glEnable(3042);
		else
			OpenGL.glDisable(3042);
	}

	/**
	 * Readies GL for 2D drawing in pixels of the viewport: an orthographic projection with y
	 * down, the identity model-view, and no depth test, lighting or culling.
	 */
	void setup2d() {
		// Column-major. With viewWidth 800, x 0 maps to -1 and 800 to 1; y 0 maps to +1, the top.
		float[] matrix = new float[16];
		matrix[0] = 2.0F / this.viewWidth;
		matrix[5] = -2.0F / this.viewHeight;
		matrix[10] = -1.0F;
		matrix[12] = -1.0F;
		matrix[13] = 1.0F;
		matrix[15] = 1.0F;
		OpenGL.glMatrixMode(5889);
		OpenGL.glLoadMatrixf(matrix, 0);
		OpenGL.glMatrixMode(5888);
		OpenGL.glLoadIdentity();
		this.setDepthTest(false);
		this.setLightingEnabled(false);
		this.setCullFace(false);
	}

	/**
	 * An offscreen target: a frame buffer object, drawn into while it is the pushed layer.
	 */
	@Override
	public AbstractViewController createSessionFactory() {
		return new DrawBatch(this);
	}

	@Override
	public boolean isOpenGl() {
		return true;
	}

	/** The GL ground, as the software toolkit makes its own: the tile offsets first. */
	@Override
	public SampledGrid createGrid(int width, int length, int[][] heights, int[][] normals, int scale, int tileX, int tileZ) {
		return new TerrainRenderer2(this, tileX, tileZ, width, length, heights, normals, scale);
	}
}
