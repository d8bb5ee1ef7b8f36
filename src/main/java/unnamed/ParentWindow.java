package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * The part the hardware toolkits share: the render state that the back ends send to the device,
 * and the native scratch memory that vertex, index and texture data are staged in before an
 * upload. A back end implements the abstract device calls.
 */
public abstract class ParentWindow extends Actor2 {
	/** The path the fonts draw by: MEDIUM takes the shader pass (fontStep), the others the fixed quads. */
	RenderMode renderMode = RenderMode.LOW;
	/** The shader pass the hardware fonts set up and draw each glyph with. */
	final RenderStep fontStep = new RenderStep();
	/** The index data of one quad (two triangles) that the font pass draws each glyph's four vertices by. */
	Object quadIndexBuffer;
	/** The fixed-function quad drawer the fonts use outside the shader path. */
	final GlyphQuads quadRenderer = new GlyphQuads();

	RenderMode getRenderMode() {
		return this.renderMode;
	}

	BufferAccessor tempIndexBuffer;

	/**
	 * Bytes of scratch memory: the first 2 MiB stage vertices, the rest indices.
	 */
	static final int SCRATCH_SIZE = 4194304;
	/**
	 * Shared by every window. ensureReady fills it once, and each constructor copies it into
	 * unsafe after calling ensureReady.
	 */
	static Unsafe sharedUnsafe;

	/**
	 * Direct memory for staging uploads; bufferAddress is its native address, which the upload
	 * calls take, and unsafe writes to it by address.
	 */
	public ByteBuffer scratchBuffer;
	/**
	 * Read once in the constructor, and it stays valid only while scratchBuffer refers to the same
	 * direct buffer.
	 */
	public long bufferAddress;
	public Unsafe unsafe;
	/**
	 * Order of the colour bytes that the back end reads from a vertex.
	 */
	public int colorOrder;
	public int byteOrder;

	/**
	 * One texel of the terrain maps covers 1 << tileShift tiles, so scaleFactor is 1 << tileShift;
	 * at 0 they have one texel a tile.
	 */
	int tileShift = 0;
	int scaleFactor = 1;
	/**
	 * Also reported as the antialiasing level; disableFeature sets it to 0.
	 */
	int rtCount;
	/**
	 * Whether the back end makes 3D (layered) textures.
	 */
	boolean supports3dTextures;
	int maxTextureStages;
	int maxLights;
	/**
	 * Index into the per-stage tables, so it must stay below the stage count those tables were
	 * made with.
	 */
	int activeStage;
	int activeLightCount;
	int lightCount;
	Tile[] lights;
	BlendFactor[] colourOps;
	BlendFactor[] alphaOps;
	SamplerState[] textureTransformModes;
	Transform3[] textureMatrices;
	int textureFactor;
	/**
	 * -1 is 0xFFFFFFFF, which is opaque white, until setDiffuseColor gives another colour.
	 */
	int diffuseColour = -1;
	/**
	 * The blend function last set; the cache starts at the device default, source only (ONE, ZERO).
	 */
	BlendFactor blendState = BlendFactor.REPLACE;
	int blendMode;
	boolean alphaBlending;
	int alphaRef;
	boolean depthTest;
	/**
	 * Both flags start true, so depth writes are on until either one is cleared.
	 */
	boolean depthWrite = true;
	boolean depthWriteMask = true;
	boolean depthBufferEnabled = true;
	boolean fixedPipeline = true;
	boolean lightingEnabled;
	boolean lightingSuppressed;
	boolean sunEnabled;
	float sunRed = 1.0F;
	float sunGreen = 1.0F;
	float sunBlue = 1.0F;
	float sunIntensity = 1.0F;
	float reverseSunIntensity;
	float ambientIntensity;
	final float[] sunDirection = new float[3];
	final float[] reverseSunDirection = new float[3];
	boolean fogEnabled;
	boolean fogAllowed = true;
	int fogColour;
	int fogDepth;
	int fogOffset;
	int fogStart;
	int fogEnd;
	int drawDistance;
	int nearClip;
	boolean scissorMode;
	boolean scissorMode2;
	int scissorX;
	int scissorY;
	int scissorW;
	int scissorH;
	int viewX;
	int viewY;
	int viewportX;
	int viewportY;
	int viewWidth;
	int viewHeight;
	/**
	 * The view and projection matrices last handed to setTransforms.
	 */
	final RenderContext3 viewMatrix = new RenderContext3();
	final RenderContext3 projectionMatrix = new RenderContext3();
	/**
	 * Multisampled offscreen targets, and copying (resolving) one into another: SceneBatch draws
	 * through a multisampled target only with both.
	 */
	boolean multisampleSupport;
	boolean blitSupport;
	/**
	 * Bound where a sampler is given no texture: one opaque white texel.
	 */
	RenderTarget2 defaultTexture;
	/**
	 * The terrain chunks' vertices (ChunkMeshBuilder): a position and a colour, 16 bytes.
	 */
	VertexArray vertexLayout;
	/**
	 * Whether the terrain may keep its textures in one layered (3D) texture where the back end
	 * makes them.
	 */
	boolean layeredTexturesEnabled = true;
	float minZ;
	/**
	 * minZ and maxZ start at the full depth range, 0 to 1.
	 */
	float maxZ = 1.0F;

	/**
	 * rtCount is the number of render targets (and so multisamples) asked for.
	 */
	ParentWindow(ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv reader, int rtCount) {
		super(zoneCache, pixelSampler);
		// This must run before unsafe is copied from sharedUnsafe; otherwise unsafe is null and
		// the address read below throws.
		ensureReady();
		this.rtCount = rtCount;
		this.unsafe = sharedUnsafe;
		// The buffer is direct, so the memory has a native address the back end can read from.
		// Native order makes multi-byte values put through the buffer match those written by
		// address through unsafe.
		this.scratchBuffer = ByteBuffer.allocateDirect(SCRATCH_SIZE).order(ByteOrder.nativeOrder());
		try {
			// A direct buffer's native address has no public getter, so it is read from Buffer's
			// private address field at that field's offset. A missing field ends construction with
			// an unchecked exception.
			Field address = Buffer.class.getDeclaredField("address");
			this.bufferAddress = this.unsafe.getLong(this.scratchBuffer, this.unsafe.objectFieldOffset(address));
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Called by the toolkit factories before they load a back end's native library: obtains the
	 * Unsafe that the scratch memory is written through, once.
	 */
	static synchronized void ensureReady() {
		// Synchronized together with this check, so concurrent factories obtain the instance only
		// once and later calls return at once.
		if (sharedUnsafe != null)
			return;
		try {
			// The instance sits in a private static field. setAccessible opens it, and get takes
			// null because the field is static. Any reflection failure is rethrown unchecked.
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			sharedUnsafe = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The texture and buffer makers the scene code calls, on the back end's own: data starts at
	 * offset 0 and rows are as long as the width.
	 */
	RenderTarget2 createIntTarget(int width, int height, boolean uvWrap, int[] pixels) {
		return this.createImageNode(width, height, uvWrap, pixels, 0, 0);
	}

	RenderTarget2 createByteTarget(TileType format, int width, int height, boolean uvWrap, byte[] pixels) {
		return this.createImageNodeBytes(format, width, height, uvWrap, pixels, 0, 0);
	}

	RenderTarget2 createFloatTarget(TileType format, int width, int height, boolean uvWrap, float[] pixels) {
		return this.createImageNodeFloats(format, width, height, uvWrap, pixels, 0, 0);
	}

	TileHandle createLayeredTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] pixels) {
		return this.createVolumeTexture(format, width, height, depth, uvWrap, pixels);
	}

	MessageHandler createCubeTexture(int size, boolean mipmap, int[][] faces) {
		return this.createRenderer(size, mipmap, faces);
	}

	InputHandler createVertexBuffer(boolean dynamic) {
		return this.createVertexStream(dynamic);
	}

	/**
	 * One dynamic index buffer that a caller fills and draws from at once; it is made on first use
	 * and grown to hold count indices, never shrunk.
	 */
	BufferAccessor createTempIndexBuffer(int count) {
		// Every call returns the same buffer, so a caller must draw from it before the next call
		// refills it.
		if (this.tempIndexBuffer == null) {
			this.tempIndexBuffer = this.createIndexBuffer(true);
		}
		this.tempIndexBuffer.setOpacity(count);
		return this.tempIndexBuffer;
	}

	void setVertexStream(int index, InputHandler stream) {
		this.applyVertexStream(index, stream);
	}

	boolean supportsFormat(TileType format, SpriteSize type) {
		return this.supportsTextureFormat(format, type);
	}

	boolean supportsLayeredFormat(TileType format, SpriteSize type) {
		return this.supportsVolumeFormat(format, type);
	}

	/**
	 * Depth writes happen only when both the state and the mask allow them.
	 */
	public void setDepthWrite(boolean enabled) {
		this.depthWrite = enabled;
		this.applyDepthWrite();
	}

	void setDepthMask(boolean enabled) {
		this.depthWriteMask = enabled;
		this.applyDepthWrite();
	}

	/**
	 * Moves the viewport by x and y within the current view.
	 */
	void setOffset(int x, int y) {
		this.viewportX = x;
		this.viewportY = y;
		this.applyViewport();
	}

	/**
	 * Binds texture on the active stage; null unbinds it.
	 */
	abstract void setTexture(ActionHandler texture);

	/**
	 * A shader of one back end ("dx" or "gl") read whole from the client's resources, at
	 * /api/name; null when there is none.
	 */
	byte[] loadShaderBytes(String api, String name) {
		// The leading slash makes the path absolute on the class path instead of relative to this
		// class's package.
		java.io.InputStream in = ParentWindow.class.getResourceAsStream("/" + api + "/" + name);
		if (in == null)
			return null;
		// try-with-resources closes the stream on every path. A read error returns null just like
		// a missing resource, so callers cannot tell the two apart.
		try (java.io.InputStream stream = in) {
			return stream.readAllBytes();
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/**
	 * Selects the texture stage that the texture and combine calls after it act on.
	 */
	void setTextureStage(int stage) {
		// Only the index is stored; nothing reaches the device until a texture or stage call
		// follows.
		this.activeStage = stage;
	}

	public Transform3 getTextureMatrix() {
		this.ensureStageTables();
		return this.textureMatrices[this.activeStage];
	}

	/**
	 * Makes the per-stage combine operations, texture transform modes and matrices once the back
	 * end knows its stage count: stage 0 modulates, the others are off, with no transform.
	 */
	final void ensureStageTables() {
		// colourOps stands for all four tables, which are always made together. They are made once
		// and never resized, so maxTextureStages must be known before the first call.
		if (this.colourOps != null)
			return;
		// At least one stage, so stage 0 exists even while maxTextureStages is still 0.
		int stages = Math.max(1, this.maxTextureStages);
		this.colourOps = new BlendFactor[stages];
		this.alphaOps = new BlendFactor[stages];
		this.textureTransformModes = new SamplerState[stages];
		this.textureMatrices = new Transform3[stages];
		for (int i = 0; i < stages; i++) {
			// A stage's colour and alpha start with the same operation.
			this.colourOps[i] = this.alphaOps[i] = i == 0 ? BlendFactor.MODULATE : BlendFactor.DISABLE;
			this.textureTransformModes[i] = SamplerState.NONE;
			this.textureMatrices[i] = new Transform3();
		}
	}

	/**
	 * Sets how a texture stage combines its colour, and has the back end apply it.
	 */
	void setColorOperation(int stage, BlendFactor operation) {
		this.ensureStageTables();
		// applyColourOp acts on the active stage, so stage is made active just for this call and
		// the caller's choice is put back afterwards. stage must be below the stage count.
		int active = this.activeStage;
		this.activeStage = stage;
		this.colourOps[stage] = operation;
		this.applyColourOp();
		this.activeStage = active;
	}

	/**
	 * Sets how a texture stage combines its alpha, and has the back end apply it.
	 */
	void setAlphaOperation(int stage, BlendFactor operation) {
		this.ensureStageTables();
		// Same swap as in setColorOperation, here for applyAlphaOp.
		int active = this.activeStage;
		this.activeStage = stage;
		this.alphaOps[stage] = operation;
		this.applyAlphaOp();
		this.activeStage = active;
	}

	/**
	 * Sets whether the active stage's texture matrix (getTextureMatrix) applies, and how.
	 */
	void setTextureTransform(SamplerState mode) {
		this.ensureStageTables();
		// Unlike setColorOperation, this takes no stage and acts on the one chosen by
		// setTextureStage.
		this.textureTransformModes[this.activeStage] = mode;
		this.applyTextureTransform();
	}

	/**
	 * The constant colour (ARGB) the texture stages can combine with.
	 */
	void setTextureFactor(int argb) {
		this.textureFactor = argb;
		this.applyTextureFactor();
	}

	void setTextureFactor(Color4 colour) {
		// Components are meant to lie in 0..1. Each is scaled to 0..255, truncated, then packed as
		// ARGB. For alpha 1, red 1, green 0.5 and blue 0 this gives 0xFFFF7F00.
		this.setTextureFactor((int) (colour.alpha * 255.0F) << 24 | (int) (colour.red * 255.0F) << 16 | (int) (colour.green * 255.0F) << 8 | (int) (colour.blue * 255.0F));
	}

	/**
	 * The colour (ARGB) the passes' quads are lit with where their vertices bring none.
	 */
	void setDiffuseColor(int argb) {
		// Only cached, with no call to the back end; the passes read it when they draw.
		this.diffuseColour = argb;
	}

	/**
	 * How the active stage's texture is read outside 0..1, along u and along v.
	 */
	abstract void setTextureWrap(TextureWrap u, TextureWrap v);

	/**
	 * Unbinds every vertex stream, so no stream left over from an earlier draw is read.
	 */
	abstract void resetStreams();

	/**
	 * Draws what the passes queued with the stage setup in force.
	 */
	abstract void drawQueued();

	/**
	 * Device resources alive: each registers when made and unregisters when released.
	 */
	final java.util.List<Lifecycle> resources = new java.util.ArrayList<>();

	synchronized void register(Lifecycle resource) {
		// The check keeps a resource from being listed twice, so releaseResources halts it once.
		// Both calls lock the window, as does the copy in releaseResources.
		if (!this.resources.contains(resource))
			this.resources.add(resource);
	}

	synchronized void unregister(Lifecycle resource) {
		// Removing a resource that is not listed does nothing.
		this.resources.remove(resource);
	}

	/**
	 * Releases every resource still registered, before the back end lets its device go. Each
	 * halt unregisters its resource, so the list is copied first.
	 */
	void releaseResources() {
		Lifecycle[] live;
		// The lock is held only for the copy, so the halts run without it. A resource registered
		// after the copy is not released.
		synchronized (this) {
			live = this.resources.toArray(new Lifecycle[0]);
		}
		for (Lifecycle resource : live)
			resource.halt();
	}

	/**
	 * Sends every cached state to the device again, as after a reset, which loses them all.
	 */
	void resetRenderStates() {
		this.applyScissorEnable();
		this.applyScissorRect();
		this.applyAlphaTest();
		this.applyAlphaBlending();
		this.applyBlendMode();
		this.applyDepthTest();
		this.applyDepthWrite();
		this.applyLighting();
		this.applyAmbient();
		this.applySunDiffuse();
		this.applySunDirection();
		this.applyPointLights();
		this.applyFogEnabled();
		this.applyFog();
		this.applyTextureFactor();
	}

	/**
	 * Drops what is staged in the scratch memory, which may name device objects about to go.
	 */
	void releaseDeviceObjects() {
		// clear resets position and limit only; the bytes stay until they are overwritten.
		this.scratchBuffer.clear();
	}

	/**
	 * After the device objects are made again the device has default state, so the cached
	 * state is sent again.
	 */
	void recoverResources() {
		this.resetRenderStates();
	}

	/**
	 * Called once the back end has released its queued handles: the scratch memory is free for
	 * the next frame's uploads.
	 */
	public synchronized void flushReleases(int count) {
		this.scratchBuffer.clear();
	}

	public abstract boolean supportsPixelShader();
	public abstract void setTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world);
	abstract MessageHandler createRenderer(int size, boolean flag, int[][] data);
	public abstract boolean supportsVertexShader2();
	abstract void presentFrame(int width, int height) throws RenderException;
	public abstract void waitForGpu();
	public abstract float getDepthBias();
	public abstract RenderSurface3 createTexture(int width, int height, TileType format, SpriteSize access, int filter);
	abstract ChatOverlay createCanvasTarget(Canvas canvas, int width, int height);
	public abstract ResourceHandle createSpriteTable(int tableId, int frameCount);
	public abstract ResourceHandle createSpriteTableDepth(int tableId, int frameCount, int depth);
	abstract boolean checkFormatOk(TileType format, SpriteSize access);
	abstract void applyScissorEnable();
	abstract void applyAlphaTest();
	abstract void applyPointLights();
	public abstract Location selectLocation(Location start, Location end, float progress, Location dest);
	abstract boolean checkFormatOkAlt(TileType format, SpriteSize access);
	public abstract String describeCapsShort();
	abstract void applyScissorRect();
	abstract void updateScissorEnable();
	abstract void setColourWriteMask(int value);
	public abstract void applyDepthCorrection(RenderContext3 target);
	abstract void setColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement);
	public abstract void setStreamSource(int index, InputHandler vertexStream);
	abstract void updateSunDiffuse();
	abstract void updateSunDirection();
	abstract void updateSunLight();
	abstract void uploadSunLights();
	abstract void updatePointLights();
	abstract void applyDepthWrite();
	public abstract int[] readBackBuffer(int x, int y, int width, int height);
	public abstract boolean supportsVertexShader();
	abstract RenderTarget2 createImageNode(int width, int height, boolean uvWrap, int[] source, int offset, int length);
	abstract RenderTarget2 createImageNodeBytes(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length);
	abstract RenderTarget2 createImageNodeFloats(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length);
	abstract TextureSource createTextureSource(TileType format, SpriteSize access, int size, int filter);
	abstract void setIndexBuffer(BufferAccessor buffer);
	abstract void setScissorEnable();
	public abstract void unbindTexture();
	abstract void applyStageExtras();
	abstract void applyColourOp();
	abstract void applyAlphaOp();
	abstract void setAlphaArgument(int channel, TextureArgument source, boolean complement);
	abstract void applyTextureFactor();
	abstract void setMultisample(boolean value);
	abstract void updateAlphaTest();
	abstract void applyBlendMode();
	abstract void commitScissorEnable();
	abstract void applyLighting();
	abstract void applyFog();
	abstract void applyMultisample(boolean value);
	abstract BufferAccessor createIndexBuffer(boolean dynamic);
	abstract void updateAlphaOp();
	abstract VertexArray createVertexDeclaration(PackedItemSlots[] elements);
	public abstract void setVertexDeclaration(VertexArray buffer);
	public abstract void bindVertexStream(int index, InputHandler vertexStream);
	abstract void bindIndexBuffer(BufferAccessor buffer);
	public abstract boolean hasVertexShader();
	abstract void drawIndexedBuffer(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void drawIndexedPrimitive(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void applyVertexStream(int index, InputHandler vertexStream);
	public abstract void setOption(boolean state);
	public abstract RenderSurface3 createTextureAlt(int width, int height, TileType format, SpriteSize access, int filter);
	abstract void refreshSunLight();
	public abstract AdapterInfo getAdapterInfo();
	abstract void setPointLights();
	public abstract void setOptionFlag(boolean state);
	abstract void applyFogEnabled();
	public abstract void drainReleases(int count);
	public abstract void processReleases(int count);
	public abstract String describeCaps();
	public abstract String getCapsString();
	public abstract boolean vertexShaderSupported();
	public abstract void setFeatureEnabled(boolean state);
	public abstract void setFlagEnabled(boolean state);
	public abstract void syncState();
	public abstract void clear(int flags, int colour);
	public abstract void clearTarget(int flags, int colour);
	public abstract void clearBuffers(int flags, int colour);
	public abstract void clearSurface(int flags, int colour);
	public abstract Location chooseLocation(Location start, Location end, float progress, Location dest);
	public abstract Location pickLocation(Location start, Location end, float progress, Location dest);
	public abstract Location nearestLocation(Location start, Location end, float progress, Location dest);
	public abstract AbstractViewController createSessionFactory();
	abstract RenderTarget2 createTextureFromBytes(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length);
	public abstract RenderSurface3 createRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter);
	public abstract AbstractViewController newSessionFactory();
	public abstract void applyTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world);
	public abstract RenderSurface3 newRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter);
	abstract boolean supportsVolumeFormat(TileType format, SpriteSize access);
	public abstract ResourceHandle newSpriteTable(int tableId, int frameCount);
	public abstract ResourceHandle createMultisampleSpriteTable(int tableId, int frameCount, int depth);
	public abstract ResourceHandle newMultisampleSpriteTable(int tableId, int frameCount, int depth);
	abstract void runFinalizer();
	abstract BufferAccessor newIndexBuffer(boolean dynamic);
	abstract void applyAlphaBlending();
	public abstract boolean hasPixelShader();
	public abstract boolean pixelShaderSupported();
	public abstract void finishPending();
	public abstract boolean canUsePixelShader();
	public abstract WidgetGroup loadShader(String name);
	public abstract WidgetGroup createShader(String name);
	public abstract void updateTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world);
	public abstract void loadTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world);
	abstract void applyColourWriteMask(int value);
	abstract void resetDefaultStates();
	abstract boolean supportsTextureFormat(TileType format, SpriteSize access);
	abstract void commitSunLights();
	abstract void reloadResources();
	abstract void restoreResources();
	abstract void updateScissorRect();
	abstract void setScissorRect();
	abstract void commitScissorRect();
	abstract void releaseDeviceHandles();
	abstract void refreshScissorEnable();
	public abstract float getDepthOffset();
	public abstract boolean isPixelShaderSupported();
	public abstract void correctDepthRange(RenderContext3 target);
	public abstract void adjustProjection(RenderContext3 target);
	abstract void applyDepthTest();
	abstract void updateDepthTest();
	abstract void updateDepthWrite();
	abstract void updateLighting();
	abstract void applyAmbient();
	abstract void updateAmbient();
	abstract void setAmbient();
	abstract void applyExtraState();
	abstract void applySunDiffuse();
	public abstract WidgetGroup getShader(String name);
	abstract void setSunDiffuse();
	abstract void refreshSunDiffuse();
	public abstract void finish();
	abstract void applySunDirection();
	abstract void setSunDirection();
	abstract void refreshSunDirection();
	abstract TileHandle createVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source);
	abstract void commitSunDiffuse();
	abstract void commitPointLights();
	abstract void setAlphaOp();
	abstract void updateColourWriteMask(int value);
	abstract void refreshPointLights();
	abstract void syncPointLights();
	abstract boolean isTextureFormatSupported(TileType format, SpriteSize access);
	abstract boolean checkTextureFormat(TileType format, SpriteSize access);
	abstract boolean textureFormatSupported(TileType format, SpriteSize access);
	public abstract RenderSurface3 makeRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter);
	abstract void syncScissorEnable();
	abstract RenderTarget2 createEmptyTexture(TileType format, SpriteSize access, int width, int height);
	abstract void drawIndexed(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	abstract RenderTarget2 createByteTexture(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length);
	abstract RenderTarget2 createTextureFromFloats(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length);
	abstract RenderTarget2 createFloatTexture(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length);
	abstract RenderTarget2 createTextureFromInts(int width, int height, boolean uvWrap, int[] source, int offset, int length);
	abstract RenderTarget2 createIntTexture(int width, int height, boolean uvWrap, int[] source, int offset, int length);
	abstract void updateBlendMode();
	abstract MessageHandler newMessageHandler(int size, boolean flag, int[][] data);
	abstract TileHandle newVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source);
	abstract TileHandle makeVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source);
	abstract TextureSource createSourceTexture(TileType format, SpriteSize access, int size, int filter);
	abstract TextureSource newTextureSource(TileType format, SpriteSize access, int size, int filter);
	public abstract void clearTexture();
	abstract void applyColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement);
	abstract void updateColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement);
	abstract void applyAlphaArgument(int channel, TextureArgument source, boolean complement);
	abstract void updateAlphaArgument(int channel, TextureArgument source, boolean complement);
	abstract void applyTextureTransform();
	public abstract Location snapLocation(Location start, Location end, float progress, Location dest);
	abstract void updateColourOp();
	public abstract AdapterInfo describeAdapter();
	abstract void rebuildResources();
	abstract void commitColourWriteMask(int value);
	abstract void syncColourWriteMask(int value);
	public abstract void waitIdle();
	abstract void setBlendFunc();
	public abstract void uploadTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world);
	abstract void updateMultisample(boolean value);
	abstract void enableMultisample(boolean value);
	abstract void toggleMultisample(boolean value);
	abstract BufferAccessor makeIndexBuffer(boolean dynamic);
	abstract void refreshDepthTest();
	public abstract void commitTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world);
	public abstract void drawPrimitive(Kind kind, int startVertex, int primitiveCount);
	abstract VertexArray newVertexDeclaration(PackedItemSlots[] elements);
	abstract VertexArray makeVertexDeclaration(PackedItemSlots[] elements);
	abstract void syncSunDirection();
	abstract void applyIndexBuffer(BufferAccessor buffer);
	abstract VertexArray buildVertexDeclaration(PackedItemSlots[] elements);
	public abstract AbstractViewController makeSessionFactory();
	public abstract void drawPrimitives(Kind kind, int startVertex, int primitiveCount);
	abstract void refreshAmbient();
	public abstract void renderPrimitive(Kind kind, int startVertex, int primitiveCount);
	public abstract void renderPrimitives(Kind kind, int startVertex, int primitiveCount);
	abstract boolean isVolumeFormatSupported(TileType format, SpriteSize access);
	abstract void renderIndexedBuffer(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void drawIndexedPrimitives(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void renderIndexedPrimitive(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void renderIndexedPrimitives(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void drawIndexedMesh(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	public abstract void renderIndexedMesh(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount);
	abstract void applyCullMode(int flags);
	abstract InputHandler createVertexStream(boolean dynamic);
	abstract void present(int width, int height) throws RenderException;
	abstract void syncAmbient();
	public abstract AbstractViewController buildSessionFactory();
	abstract ChatOverlay newCanvasSurface(Canvas canvas, int width, int height);
	abstract RenderTarget2 newEmptyTexture(TileType format, SpriteSize access, int width, int height);
	public abstract void drawPrimitiveRange(Kind kind, int startVertex, int primitiveCount);
	abstract MessageHandler makeMessageHandler(int size, boolean flag, int[][] data);
	public abstract ResourceHandle makeSpriteTable(int tableId, int frameCount);
	public abstract void renderPrimitiveRange(Kind kind, int startVertex, int primitiveCount);
	abstract void updateTextureFactor();
	abstract void updateTextureTransform();
	abstract void updateCullMode(int flags);
	abstract void refreshColourWriteMask(int value);
	abstract InputHandler newVertexStream(boolean dynamic);
	abstract void updateAlphaBlending();
	abstract void setAlphaBlending();
	abstract void updateFogEnabled();
	abstract void updateFog();
	public abstract void applyVertexDeclaration(VertexArray buffer);
	public abstract void bindVertexDeclaration(VertexArray buffer);
	public abstract void useVertexDeclaration(VertexArray buffer);
	public abstract void selectVertexDeclaration(VertexArray buffer);
	abstract void reviveResources();
	abstract void syncSunDiffuse();
	abstract MessageHandler buildMessageHandler(int size, boolean flag, int[][] data);
	abstract void dispose();
	public abstract void clearScreen(int flags, int colour);
	abstract void setDepthWrite();
	abstract void setAlphaTest();
	abstract void setDepthTest();
	abstract void setViewport();
	abstract void setFogEnabled();
	abstract void swapBuffers(int width, int height) throws RenderException;

	/** The tint setTint was last given. */
	final float[] tint = new float[5];

	@Override
	public int getAntialiasing() {
		// The antialiasing level is the render-target count given at construction, or 0 after
		// disableFeature.
		return this.rtCount;
	}

	@Override
	public void disableFeature() {
		// rtCount is cleared first, so getAntialiasing already reports 0 while multisampling is
		// being turned off.
		this.rtCount = 0;
		this.applyMultisample(false);
	}

	@Override
	public String getExtraInfo() {
		return this.describeCaps();
	}

	@Override
	public int getPendingCount() {
		return this.maxLights;
	}

	@Override
	public boolean isTextureBlendSupported() {
		// Blending textures needs a second stage to combine with the first.
		return this.maxTextureStages > 1;
	}

	@Override
	public boolean isTintSupported() {
		return true;
	}

	@Override
	public void setTint(float scale, float shift, float scaleB, float shiftB, float scaleC) {
		// Only stored, in argument order; nothing is sent to the device here.
		this.tint[0] = scale;
		this.tint[1] = shift;
		this.tint[2] = scaleB;
		this.tint[3] = shiftB;
		this.tint[4] = scaleC;
	}

	@Override
	public void setDepthBuffer(boolean enabled) {
		this.depthBufferEnabled = enabled;
		// Turning the depth buffer off goes through the depth test state, which the back end
		// applies.
		this.applyDepthTest();
	}

	@Override
	public boolean supportsEffects() {
		return true;
	}

	@Override
	public boolean supportsModels() {
		return true;
	}

	@Override
	public boolean supportsPlacement() {
		return true;
	}

	/**
	 * A hardware toolkit presents by swapping, which leaves the back buffer's content undefined,
	 * so every frame is drawn whole.
	 */
	@Override
	public boolean needsRedraw() {
		return true;
	}

	@Override
	public void setEnvironment(float sun, float ambient, float reverseSun, int check) {
		// Only ambient and sun diffuse are sent again; reverseSun is just stored here.
		this.sunIntensity = sun;
		this.ambientIntensity = ambient;
		this.reverseSunIntensity = reverseSun;
		this.applyAmbient();
		this.applySunDiffuse();
	}
}
