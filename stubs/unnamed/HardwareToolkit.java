/*
 * A render toolkit that draws nothing and only records state. Setters store into fields, and the
 * matching getters return those fields, so a value read back is the last one written. The clip and
 * viewport setters share clipX to clipHeight, viewWidth and viewHeight. Every camera getter
 * returns the one camera object, and every camera setter copies into it, so callers that hold it
 * see later changes. Every layer factory and canvas-surface factory goes through
 * createSessionFactory or createCanvasTarget, so overriding those two changes all of their
 * variants.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in for the shared base of the hardware toolkits (OpenGL on jaggl, Direct3D on jagdx),
 * which the tree lacks: every toolkit call that neither RenderContext nor D3dRenderer holds.
 * It draws nothing; it keeps what callers read back (clip, viewport, camera and matrices, fog,
 * blend and depth states, bound buffers); its sprites and fonts keep their sizes and draw nothing,
 * its layers are the back end's own offscreen targets (createSessionFactory), its canvas surfaces
 * the back end's createCanvasTarget (here one that keeps its size and shows nothing), and its other
 * factories make nothing (null) but the ground (Ground, which draws nothing; OpenGL makes its own)
 * and the models (Model, which keep their data's bounds and draw nothing).
 * The three matrices of setTransforms and its other names come world, view, projection, the
 * order D3dRenderer hands them to the device in.
 */
abstract class HardwareToolkit extends ParentWindow {
	int clipX;
	int clipY;
	int clipWidth;
	int clipHeight;
	int depthOffset;
	float gamma = 1.0F;
	int clearColour;
	int cullMode;
	Material material;
	TileCache tileCache;
	int threadCount = 1;
	final RenderContext3 camera = new RenderContext3();
	Transform3 transform = new Transform3();
	Transform3 viewTransform = new Transform3();
	final RenderContext3 worldMatrix = new RenderContext3();
	int frameCount;
	int colourWriteMask = 15;
	boolean multisample;
	BufferAccessor indexBuffer;
	VertexArray vertexDeclaration;
	final InputHandler[] vertexStreams = new InputHandler[16];
	ActionHandler texture;
	TextureWrap wrapU = TextureWrap.REPEAT;
	TextureWrap wrapV = TextureWrap.REPEAT;

	HardwareToolkit(ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv reader, int rtCount) {
		super(zoneCache, pixelSampler, reader, rtCount);
	}

	@Override
	public AbstractViewController getDefaultLayer() {
		return this.createSessionFactory();
	}

	@Override
	public AbstractViewController createBufferedLayer() {
		return this.createSessionFactory();
	}

	@Override
	boolean testBounds(int x, int y, int width, int height, Transform3 matrix, ClipMap clipMap) {
		return false;
	}

	@Override
	public boolean supportsMultisample() {
		return false;
	}

	@Override
	public RenderModel createModel(ModelData3 data, int flags, int ambient, int contrast, int detail) {
		return new Model(data, flags);
	}

	@Override
	public void setFogParams(int colour, int start, int end) {
		this.fogColour = colour;
		this.fogStart = start;
		this.fogEnd = end;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public void fillArea(int left, int right, int colour, int opacity) {
	}

	@Override
	public boolean isOpenGl() {
		return false;
	}

	@Override
	public NativeBase createEffectLayer(int id) {
		return null;
	}

	@Override
	public void setMaterial(Material material) {
		this.material = material;
	}

	@Override
	public void release() {
	}

	@Override
	ChatOverlay createOffscreenSurface(Canvas canvas, int width, int height) {
		return this.createCanvasTarget(canvas, width, height);
	}

	@Override
	public void resetCamera() {
		this.camera.setIdentity();
	}

	@Override
	public boolean supportsFloatTextures() {
		return false;
	}

	@Override
	public void setTextures(int mode, Tile[] sectors) {
	}

	@Override
	public void advance(int colour) {
	}

	@Override
	public Sprite createEmptySprite(int width, int height, boolean hasAlpha, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public void setBlendMode(int mode) {
		this.blendMode = mode;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	void close() {
	}

	@Override
	public TextRenderer createFont(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag) {
		return new StandInFont(this, metrics);
	}

	@Override
	public boolean supportsHdr() {
		return false;
	}

	@Override
	public String getVendorName() {
		return "";
	}

	@Override
	public Material createMaterial(int id) {
		return null;
	}

	@Override
	public void fillRectangleAlpha(int x, int y, int width, int height, int colour, int alpha) {
	}

	@Override
	public void clearClip() {
		this.clipX = 0;
		this.clipY = 0;
		this.clipWidth = this.viewWidth;
		this.clipHeight = this.viewHeight;
	}

	@Override
	public Material lerpMaterial(Material from, Material to, float ratio, Material out) {
		return null;
	}

	@Override
	public ClientUtils createIndexedSprite(int width, int height, int[] colours, int[] pixels) {
		return null;
	}

	@Override
	void applyViewport() {
	}

	@Override
	public AbstractViewController createLayer() {
		return this.createSessionFactory();
	}

	@Override
	public AbstractViewController createOffscreenLayer() {
		return this.createSessionFactory();
	}

	@Override
	public void setTextureParams(int id, int x, int y) {
	}

	@Override
	void drawFrame(int x, int y, int width, int height, int colour) {
	}

	@Override
	public SampledGrid createGrid(int width, int height, int[][] heights, int[][] colours, int scale, int offsetX, int offsetY) {
		return new Ground(width, height, scale, heights);
	}

	@Override
	public void setAlphaTest(int threshold) {
		this.alphaRef = threshold;
	}

	@Override
	public boolean hasDepthBuffer() {
		return this.depthBufferEnabled;
	}

	@Override
	public void setThreadFlag(boolean enabled) {
	}

	@Override
	public Material getMaterial(int id) {
		return null;
	}

	@Override
	public Sprite createSpriteCopy(int[] pixels, int offset, int scanWidth, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public void setFilterMode(int mode) {
	}

	@Override
	public void addEffect(NativeBase effect) {
	}

	@Override
	public void clipTo(int x, int y, int width, int height) {
		this.clipX = x;
		this.clipY = y;
		this.clipWidth = width;
		this.clipHeight = height;
	}

	@Override
	public void blendVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public void drawLineThick(int x, int y, int width, int height, int colour, int texture, int mode) {
	}

	@Override
	public RenderContext3 getActiveCamera() {
		return this.camera;
	}

	@Override
	public RenderContext3 getCamera() {
		return this.camera;
	}

	@Override
	public boolean isSoftware() {
		return false;
	}

	@Override
	public void useCamera(RenderContext3 camera) {
		this.camera.copyFrom(camera);
	}

	@Override
	public void resetState() {
	}

	@Override
	public Transform3 getModelView() {
		return this.transform;
	}

	@Override
	public void setGamma(float gamma) {
		this.gamma = gamma;
	}

	@Override
	public Transform3 getProjection() {
		// Each call builds a new Transform3 and keeps none of them, so a change a caller makes to
		// the result is not seen by a later call; setProjection writes into the camera, not into
		// anything this method returns.
		Transform3 projection = new Transform3();
		return projection;
	}

	@Override
	void fillVerticalAlpha(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	void drawCircle(int x, int y, int radius, int colour, int mode) {
	}

	@Override
	public NativeBase createEffectInstance(int id) {
		return null;
	}

	@Override
	public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour, int alpha, int mode) {
	}

	@Override
	ChatOverlay createWindowSurface(Canvas canvas, int width, int height) {
		return this.createCanvasTarget(canvas, width, height);
	}

	@Override
	public void enableEffect(NativeBase effect) {
	}

	@Override
	public void drawMaskedLineFast(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY) {
	}

	@Override
	public void drawBounds(Transform3 matrix, FaceBounds bounds, ClipMap clipMap) {
	}

	@Override
	public boolean hasTextures() {
		return false;
	}

	@Override
	public void drawRectangleAlpha(int x, int y, int width, int height, int colour, int alpha) {
	}

	@Override
	public Sprite createTransparentSprite(int width, int height, boolean hasAlpha, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public boolean hasShadows() {
		return false;
	}

	@Override
	public void setTileCache(TileCache cache) {
		this.tileCache = cache;
	}

	@Override
	public void renderTriangleTextured(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	public void drawLineTextured(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY, int width, int dash, int gap) {
	}

	@Override
	public TextureIterator createRowIterator(int x, int y, TileType type, SpriteSize size, int flags) {
		return null;
	}

	@Override
	void drawHorizontalAlpha(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	public Sprite loadSprite(Canvas2 image, boolean flag) {
		return StandInSprite.of(image);
	}

	@Override
	boolean testVisibility(int x, int y, int width, int height, Transform3 matrix, ClipMap clipMap) {
		return false;
	}

	@Override
	public void blendTextures(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public void setFogStart(int start, int flags) {
		this.fogStart = start;
	}

	@Override
	public Material blendMaterial(Material from, Material to, float ratio, Material out) {
		return null;
	}

	@Override
	void drawBox(int left, int bottom, int width, int height, int mode) {
	}

	@Override
	public void projectPoint(float x, float y, float z, float[] out) {
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}

	@Override
	public TextureIterator createColumnIterator(int x, int y, TileType type, SpriteSize size, int flags) {
		return null;
	}

	@Override
	public NativeBase createEffect(int id) {
		return null;
	}

	@Override
	public void applyPlacement(int index, Placement2 placement) {
	}

	@Override
	public void transformVector(float x, float y, float z, float[] out) {
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}

	@Override
	public boolean hasMultitexture() {
		return false;
	}

	@Override
	public int compareFlags(int x, int y) {
		// & binds tighter than ^, so this gives the bits of y set in neither x nor 0x20800: with x
		// = 0 and y = 0x20801, (0x20800 & 0x20801) ^ 0x20801 = 1. convertColour and mapColour
		// compute the same thing.
		return (x | 0x20800) & y ^ y;
	}

	@Override
	public void setClip(int x, int y, int width, int height) {
		this.clipX = x;
		this.clipY = y;
		this.clipWidth = width;
		this.clipHeight = height;
	}

	@Override
	public void pushPlacement(int index, Placement2 placement) {
	}

	@Override
	public void updateAnimations(int mode) {
	}

	@Override
	public boolean hasFog() {
		return this.fogEnabled;
	}

	@Override
	public void setDepthScale(float near, float far) {
		this.minZ = near;
		this.maxZ = far;
	}

	@Override
	public void clearScreen() {
	}

	@Override
	public void setLightColours(int[] colours) {
	}

	@Override
	public void unprojectPoint(float x, float y, float z, float[] out) {
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}

	@Override
	public boolean supportsShaders() {
		return false;
	}

	@Override
	public int computeDepth(int x1, int y1, int x2, int y2, int x3, int y3) {
		return 0;
	}

	@Override
	public void drawSpriteTinted(int x, ClientUtils sprite, int y, int colour) {
	}

	@Override
	public GameReset createTexture(int[] data) {
		return null;
	}

	@Override
	public Sprite createBlankSprite(int width, int height, boolean hasAlpha, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public void setLightRange(float near, float far) {
		this.minZ = near;
		this.maxZ = far;
	}

	@Override
	public TextRenderer createFontRenderer(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag) {
		return new StandInFont(this, metrics);
	}

	@Override
	public Transform3 getInverseView() {
		return this.viewTransform;
	}

	@Override
	public Transform3 getLightMatrix() {
		return this.transform;
	}

	@Override
	public int getFrameCount() {
		return this.frameCount;
	}

	@Override
	public void drawSpriteMasked(int x, ClientUtils sprite, int y, int colour) {
	}

	@Override
	public Location createPoint(int x, int y) {
		return new FloatBuffer(x, y);
	}

	@Override
	public Location createScenePoint(int x, int y, int z) {
		return null;
	}

	@Override
	void drawVerticalAlpha(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	void setScale(float x, float y, float z, float pivotX, float pivotY, float pivotZ) {
	}

	@Override
	public int[] grabPixels(int x, int y, int width, int height) {
		// The pixels come back as zeros of the requested size. A negative width times height makes
		// the array allocation throw NegativeArraySizeException. readPixels and readBackBuffer
		// behave the same way.
		return new int[width * height];
	}

	@Override
	public int testDepth(int x1, int y1, int x2, int y2, int x3, int y3) {
		return 0;
	}

	@Override
	public void setBrightness(float brightness) {
		this.gamma = brightness;
	}

	@Override
	public boolean supportsRenderTargets() {
		return false;
	}

	@Override
	public void setFogDensity(float x, float y, float z, float width, float height) {
	}

	@Override
	public boolean hasVertexArrays() {
		return false;
	}

	@Override
	public void setPlacement(int index, Placement2 placement) {
	}

	@Override
	public void setCullMode(int mode) {
		this.cullMode = mode;
	}

	@Override
	public void setDepthOffset(int offset, int flags) {
		this.depthOffset = offset;
	}

	@Override
	public RenderContext3 getSceneCamera() {
		return this.camera;
	}

	@Override
	public GameReset createVertexBuffer(int[] data) {
		return null;
	}

	@Override
	ChatOverlay createSurface(Canvas canvas, int width, int height) {
		return this.createCanvasTarget(canvas, width, height);
	}

	@Override
	void drawVerticalLine(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	public void transformNormal(float x, float y, float z, float[] out) {
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}

	@Override
	public void transformPoint(float x, float y, float z, float[] out) {
		out[0] = x;
		out[1] = y;
		out[2] = z;
	}

	@Override
	public void setClipRect(int x, int y, int width, int height) {
		this.clipX = x;
		this.clipY = y;
		this.clipWidth = width;
		this.clipHeight = height;
	}

	@Override
	public void renderTriangleShaded(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	public void updatePlacement(int index, Placement2 placement) {
	}

	@Override
	public void storePlacement(int index, Placement2 placement) {
	}

	@Override
	public void setFog(float x, float y, float z, float start, float end) {
	}

	@Override
	public void renderBounds(Transform3 matrix, FaceBounds bounds, ClipMap clipMap) {
	}

	@Override
	public boolean supportsDepthTextures() {
		return false;
	}

	@Override
	public ClientUtils createPalettedSprite(int signedWidth, int signedHeight, int[] colorTable, int[] pixels) {
		return null;
	}

	@Override
	public void setScissor(int x, int y, int width, int height) {
		this.scissorX = x;
		this.scissorY = y;
		this.scissorW = width;
		this.scissorH = height;
	}

	@Override
	public void combineVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public boolean hasFrameBuffer() {
		return false;
	}

	@Override
	public Location createPosition(int x, int y) {
		return new FloatBuffer(x, y);
	}

	@Override
	public Sprite createSprite(int[] pixels, int offset, int scanWidth, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public boolean hasLighting() {
		return this.lightingEnabled;
	}

	@Override
	public void bindCamera(RenderContext3 camera) {
		this.camera.copyFrom(camera);
	}

	@Override
	public RenderContext3 getViewCamera() {
		return this.camera;
	}

	@Override
	public boolean supportsParticles() {
		return false;
	}

	@Override
	void fillVertical(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	public void drawOutline(int x, int y, int width, int height) {
	}

	@Override
	public void resetClipRect() {
		this.clipX = 0;
		this.clipY = 0;
		this.clipWidth = this.viewWidth;
		this.clipHeight = this.viewHeight;
	}

	@Override
	public boolean supportsInstancing() {
		return false;
	}

	@Override
	void fillHorizontal(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	public void setTextureMode(int mode) {
	}

	@Override
	public Transform3 getNormalMatrix() {
		return this.transform;
	}

	@Override
	public void setLightColour(int light, float x, float y, float z, float intensity, float range) {
	}

	@Override
	void resizeDisplay(int width, int height) throws RenderException {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	@Override
	public boolean supportsFog() {
		return false;
	}

	@Override
	public void setProjection(RenderContext3 matrix) {
		this.camera.copyFrom(matrix);
	}

	@Override
	public void setTransform(Transform3 matrix) {
		// The reference is kept, not copied. getTransform, getModelView, getWorldMatrix,
		// getModelMatrix, getNormalMatrix and getLightMatrix all hand back this same object, so a
		// caller changing matrix later changes what they all return.
		this.transform = matrix;
	}

	@Override
	public Tile createTile(int x, int y, int width, int height, int flags, float depth) {
		return null;
	}

	@Override
	public AnimDecoder blendAnimations(AnimDecoder from, AnimDecoder to, float ratio, AnimDecoder out) {
		return null;
	}

	@Override
	public boolean supportsBloom() {
		return false;
	}

	@Override
	void setRotation(float sin, float cos, float x, float y, float stretch, float z) {
	}

	@Override
	public void getClip(int[] palette) {
		palette[0] = this.clipX;
		palette[1] = this.clipY;
		// This writes right and bottom edges rather than width and height: a clip of 10, 20, 100,
		// 50 gives {10, 20, 110, 70}. The array needs at least four slots, or the write throws
		// ArrayIndexOutOfBoundsException.
		palette[2] = this.clipX + this.clipWidth;
		palette[3] = this.clipY + this.clipHeight;
	}

	@Override
	public boolean hasAlphaChannel() {
		return false;
	}

	@Override
	public void swapBuffers() {
	}

	@Override
	public ClientUtils createColourTable(int signedWidth, int signedHeight, int[] colorTable, int[] pixels) {
		return null;
	}

	@Override
	public void setColourTable(int[] colours) {
	}

	@Override
	public Transform3 createTransform() {
		return new Transform3(this.transform);
	}

	@Override
	public GameReset createVertex(int[] data) {
		return null;
	}

	@Override
	public Transform3 getWorldMatrix() {
		return this.transform;
	}

	@Override
	public void setLightPosition(int light, float x, float y, float z, float intensity, float range) {
	}

	@Override
	public TextureIterator createSpanIterator(int x, int y, TileType type, SpriteSize size, int flags) {
		return null;
	}

	@Override
	public Sprite captureSprite(int x, int y, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public int convertColour(int colour, int flags) {
		return (colour | 0x20800) & flags ^ flags;
	}

	@Override
	public int combineFlags(int first, int second) {
		return first | second;
	}

	@Override
	public void reset2() {
	}

	@Override
	public Location createVolumePoint(int x, int y, int z) {
		return null;
	}

	@Override
	void resizeBuffers(int width, int height) throws RenderException {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	@Override
	public RenderState getDefaultRenderState() {
		return null;
	}

	@Override
	public Sprite readSprite(int x, int y, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	@Override
	public void drawLineClipped(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY, int width, int dash, int gap) {
	}

	@Override
	public int getMemoryUsage() {
		return 0;
	}

	@Override
	void fillBox(int left, int bottom, int width, int height, int mode) {
	}

	@Override
	public void setDepthMode(int mode) {
	}

	@Override
	public void applyCameraSettings(RenderContext3 camera) {
		this.camera.copyFrom(camera);
	}

	@Override
	public Sprite copySprite(int x, int y, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public void flushBatches() {
	}

	@Override
	public int getMaxTextureSize() {
		return 0;
	}

	@Override
	public int getMaxTextureUnits() {
		return this.maxTextureStages;
	}

	@Override
	public void drawEllipse(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public void setLightParams(int light, int x, int y) {
	}

	@Override
	public Transform3 getViewMatrix() {
		return this.viewTransform;
	}

	@Override
	public Transform3 getTransform() {
		return this.transform;
	}

	/** The frame end (Actor2.reset): the back end presents the frame, as the software toolkit's resize shows its. */
	@Override
	void resize(int x, int y) throws RenderException {
		// presentFrame has an empty body, so the end of a frame has no effect unless a back end
		// overrides presentFrame.
		this.presentFrame(x, y);
	}

	@Override
	void drawHorizontalLine(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	public GameReset createVertexArray(int[] data) {
		return null;
	}

	@Override
	public boolean supports3dTextures() {
		return this.supports3dTextures;
	}

	@Override
	public void drawMaskedLine(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY) {
	}

	@Override
	public boolean isHardwareAccelerated() {
		return false;
	}

	@Override
	public void fillRectangle(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public boolean supportsCubeMaps() {
		return false;
	}

	@Override
	public Material mixMaterial(Material from, Material to, float ratio, Material out) {
		return null;
	}

	@Override
	public int computeLight(int x, int y) {
		return ColourUtils.scaleLightness(x, y);
	}

	@Override
	public boolean hasScissor() {
		return this.scissorMode;
	}

	@Override
	public boolean isDoubleBuffered() {
		return false;
	}

	@Override
	public TextureIterator createTileIterator(int x, int y, TileType type, SpriteSize size, int flags) {
		return null;
	}

	@Override
	public Sprite createSpriteFromImage(Canvas2 image, boolean flag) {
		return StandInSprite.of(image);
	}

	@Override
	public void resetTextures() {
	}

	@Override
	public void drawMaskedLineScaled(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY) {
	}

	@Override
	public void resetMatrices() {
		this.transform = new Transform3();
		this.viewTransform = new Transform3();
		this.camera.setIdentity();
	}

	@Override
	public boolean supportsWater() {
		return false;
	}

	@Override
	public Material combineMaterial(Material from, Material to, float ratio, Material out) {
		return null;
	}

	@Override
	public void drawLineMasked(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY, int width, int dash, int gap) {
	}

	@Override
	ChatOverlay createCanvasSurface(Canvas canvas, int width, int height) {
		return this.createCanvasTarget(canvas, width, height);
	}

	@Override
	public void clearDepth() {
	}

	@Override
	public void drawLineAlpha(int x1, int y1, int x2, int y2, int colour, int alpha) {
	}

	@Override
	public void removeEffect(NativeBase effect) {
	}

	@Override
	public Sprite createSubSprite(int x, int y, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public void setBlendParams(int name, int x, int y) {
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.viewportX = x;
		this.viewportY = y;
		this.viewWidth = width;
		this.viewHeight = height;
	}

	@Override
	public int mapColour(int colour, int flags) {
		return (colour | 0x20800) & flags ^ flags;
	}

	@Override
	public Sprite createSpriteAlpha(int[] pixels, int offset, int scanWidth, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	public RenderState getRenderState() {
		return null;
	}

	@Override
	public boolean supportsShadows() {
		return false;
	}

	@Override
	public void flush() {
	}

	@Override
	public void setClearColour(int colour) {
		this.clearColour = colour;
	}

	@Override
	public void drawDashedLine(int x, int y, int width, int height, int topColour, int bottomColour, int alpha, int mode, int flags) {
	}

	@Override
	public void beginFrame() {
		// This counter is the only state that changes per frame; endFrame does nothing, and
		// getFrameCount reads the counter.
		this.frameCount++;
	}

	@Override
	public boolean supportsMipmaps() {
		return false;
	}

	@Override
	public void drawLine(int fromX, int fromY, int toX, int toY, int colour, int mode) {
	}

	@Override
	public boolean supportsVertexBuffers() {
		return false;
	}

	@Override
	public boolean supportsTextureArrays() {
		return false;
	}

	@Override
	public Material interpolateMaterial(Material from, Material to, float ratio, Material out) {
		return null;
	}

	@Override
	public String getRendererName() {
		return "";
	}

	@Override
	public void endFrame() {
	}

	@Override
	public TextureIterator createTextureIterator(int x, int y, TileType type, SpriteSize size, int flags) {
		return null;
	}

	@Override
	public Location createLocation(int x, int y) {
		return new FloatBuffer(x, y);
	}

	@Override
	public Location createCoordinate(int x, int y, int z) {
		return null;
	}

	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		return new int[width * height];
	}

	@Override
	public void resetClip() {
		this.clipX = 0;
		this.clipY = 0;
		this.clipWidth = this.viewWidth;
		this.clipHeight = this.viewHeight;
	}

	@Override
	public int blendColours(int first, int second) {
		return first | second;
	}

	@Override
	public void setFogColour(int colour) {
		this.fogColour = colour;
	}

	@Override
	public void drawLineStyled(int x1, int y1, int x2, int y2, int colour, int mode, int width, int dash, int gap) {
	}

	@Override
	public int sampleDepth(int x1, int y1, int x2, int y2, int x3, int y3) {
		return 0;
	}

	@Override
	public void applyMaterial(Material material) {
		this.material = material;
	}

	@Override
	public boolean supportsNpotTextures() {
		return false;
	}

	@Override
	public void drawSprite(int x, ClientUtils sprite, int y, int colour) {
	}

	@Override
	public void setCamera(RenderContext3 camera) {
		this.camera.copyFrom(camera);
	}

	@Override
	public void setDepthTest(boolean enabled) {
		this.depthTest = enabled;
	}

	@Override
	public void setLight(int light, float x, float y, float z, float intensity, float range) {
	}

	@Override
	public boolean supportsStencil() {
		return false;
	}

	@Override
	public boolean supportsAnisotropy() {
		return false;
	}

	@Override
	public void enableFog() {
		this.fogEnabled = true;
	}

	@Override
	public void renderTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	void updateViewport() {
	}

	@Override
	public boolean supportsAntialiasing() {
		return false;
	}

	@Override
	public boolean supportsCompression() {
		return false;
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public boolean isVsyncEnabled() {
		return false;
	}

	@Override
	public boolean isContextLost() {
		return false;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	@Override
	public String getVersionString() {
		return "";
	}

	@Override
	public void setAlphaBlend(boolean enabled) {
		this.alphaBlending = enabled;
	}

	@Override
	public void setFogEnabled(boolean enabled) {
		this.fogEnabled = enabled;
	}

	@Override
	public void setFogRange(float near, float far) {
		this.minZ = near;
		this.maxZ = far;
	}

	@Override
	public void popState() {
	}

	@Override
	public void removeClip() {
		this.clipX = 0;
		this.clipY = 0;
		this.clipWidth = this.viewWidth;
		this.clipHeight = this.viewHeight;
	}

	@Override
	public void fillRectangleRaw(int x, int y, int width, int height) {
	}

	@Override
	public void drawBorder(int x, int y, int width, int height) {
	}

	@Override
	public void intersectClip(int x, int y, int width, int height) {
		this.clipX = x;
		this.clipY = y;
		this.clipWidth = width;
		this.clipHeight = height;
	}

	@Override
	public void mixVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	void fillCircle(int x, int y, int radius, int colour, int mode) {
	}

	@Override
	public void drawRectangle(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public void drawPatternedLine(int x1, int y1, int x2, int y2, int x3, int y3, int colour1, int colour2, int colour3) {
	}

	@Override
	public void disableEffect(NativeBase effect) {
	}

	@Override
	public Sprite grabSprite(int x, int y, int width, int height, boolean flag) {
		return new StandInSprite(width, height);
	}

	@Override
	void setTranslation(float x, float y, float z, float pivotX, float pivotY, float pivotZ) {
	}

	@Override
	public void setViewportBounds(int x, int y, int width, int height) {
		this.viewportX = x;
		this.viewportY = y;
		this.viewWidth = width;
		this.viewHeight = height;
	}

	@Override
	public RenderModel instantiateModel(ModelData3 model, int x, int y, int z, int flags) {
		return null;
	}

	@Override
	public void drawMaskedEdge(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY) {
	}

	@Override
	public SampledGrid createHeightGrid(int width, int height, int[][] heights, int[][] colours, int scale, int offsetX, int offsetY) {
		return this.createGrid(width, height, heights, colours, scale, offsetX, offsetY);
	}

	@Override
	public Transform3 getModelMatrix() {
		return this.transform;
	}

	@Override
	public SampledGrid createSampledGrid(int width, int height, int[][] heights, int[][] colours, int scale, int offsetX, int offsetY) {
		return this.createGrid(width, height, heights, colours, scale, offsetX, offsetY);
	}

	@Override
	public void addTiles(int mode, Tile[] sectors) {
	}

	@Override
	public void setTiles(int mode, Tile[] sectors) {
	}

	@Override
	public void updateTiles(int mode, Tile[] sectors) {
	}

	@Override
	public void renderScene(MapUtil cache) {
	}

	@Override
	public void removeTileCache(TileCache cache) {
		if (this.tileCache == cache)
			this.tileCache = null;
	}

	@Override
	public void setModelMatrix(Transform3 matrix) {
		this.transform = matrix;
	}

	@Override
	public void drawRectMask(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY) {
	}

	@Override
	public void setLightDirection(int light, float x, float y, float z, float intensity, float range) {
	}

	@Override
	public void setLightAttenuation(int light, float x, float y, float z, float intensity, float range) {
	}

	@Override
	public void setLightingEnabled(boolean enabled) {
		this.lightingEnabled = enabled;
	}

	@Override
	public void drawThickLine(int x, int y, int width, int height, int colour, int texture, int mode) {
	}

	@Override
	public void setFogParameters(float x, float y, float z, float start, float end) {
	}

	@Override
	void fillHorizontalAlpha(int x, int y, int length, int colour, int alpha) {
	}

	@Override
	public void morphVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public void lerpVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public void setThreadCount(int count) {
		this.threadCount = count;
	}

	@Override
	public boolean hasMipmaps() {
		return false;
	}

	@Override
	public void restoreViewport() {
	}

	@Override
	void setOrientation(float x, float y, float z, float pivotX, float pivotY, float pivotZ) {
	}

	@Override
	public TextRenderer createTextRenderer(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag) {
		return new StandInFont(this, metrics);
	}

	@Override
	public RenderContext3 getLightCamera() {
		return this.camera;
	}

	@Override
	public RenderContext3 getShadowCamera() {
		return this.camera;
	}

	@Override
	public void setViewMatrix(Transform3 matrix) {
		this.viewTransform = matrix;
	}

	@Override
	public void removePlacement(int index, Placement2 placement) {
	}

	@Override
	public boolean isDirectX() {
		return false;
	}

	@Override
	public void setDepthParams(int id, int x, int y) {
	}

	@Override
	public Sprite decodeSprite(Canvas2 image, boolean flag) {
		return StandInSprite.of(image);
	}

	@Override
	public void setCulling(boolean enabled) {
		// This writes the same field as setCullMode, so after setCulling(true) setCullMode's
		// earlier value is lost and cullMode reads 1.
		this.cullMode = enabled ? 1 : 0;
	}

	@Override
	void setTexture(ActionHandler texture) {
		this.texture = texture;
	}

	@Override
	public boolean supportsPixelShader() {
		return false;
	}

	@Override
	public void setTransforms(RenderContext3 world, RenderContext3 view, RenderContext3 projection) {
		this.worldMatrix.copyFrom(world);
		this.viewMatrix.copyFrom(view);
		this.projectionMatrix.copyFrom(projection);
	}

	@Override
	MessageHandler createRenderer(int size, boolean flag, int[][] data) {
		return null;
	}

	@Override
	public boolean supportsVertexShader2() {
		return false;
	}

	@Override
	void presentFrame(int width, int height) throws RenderException {
	}

	@Override
	public void waitForGpu() {
	}

	@Override
	public float getDepthBias() {
		return this.depthOffset;
	}

	@Override
	public RenderSurface3 createTexture(int width, int height, TileType format, SpriteSize access, int filter) {
		return null;
	}

	@Override
	ChatOverlay createCanvasTarget(Canvas canvas, int width, int height) {
		return new StandInSurface(this, width, height);
	}

	@Override
	public ResourceHandle createSpriteTable(int tableId, int frameCount) {
		return null;
	}

	@Override
	public ResourceHandle createSpriteTableDepth(int tableId, int frameCount, int depth) {
		return null;
	}

	@Override
	boolean checkFormatOk(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	void applyScissorEnable() {
	}

	@Override
	void applyAlphaTest() {
	}

	@Override
	void applyPointLights() {
	}

	@Override
	public Location selectLocation(Location start, Location end, float progress, Location dest) {
		return null;
	}

	@Override
	boolean checkFormatOkAlt(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	public String describeCapsShort() {
		return "";
	}

	@Override
	void applyScissorRect() {
	}

	@Override
	void updateScissorEnable() {
	}

	@Override
	void setColourWriteMask(int value) {
		this.colourWriteMask = value;
	}

	@Override
	public void applyDepthCorrection(RenderContext3 target) {
	}

	@Override
	void setColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement) {
	}

	@Override
	public void setStreamSource(int index, InputHandler vertexStream) {
		this.vertexStreams[index] = vertexStream;
	}

	@Override
	void updateSunDiffuse() {
	}

	@Override
	void updateSunDirection() {
	}

	@Override
	void updateSunLight() {
	}

	@Override
	void uploadSunLights() {
	}

	@Override
	void updatePointLights() {
	}

	@Override
	void applyDepthWrite() {
	}

	@Override
	public int[] readBackBuffer(int x, int y, int width, int height) {
		return new int[width * height];
	}

	@Override
	public boolean supportsVertexShader() {
		return false;
	}

	@Override
	RenderTarget2 createImageNode(int width, int height, boolean uvWrap, int[] source, int offset, int length) {
		return null;
	}

	@Override
	RenderTarget2 createImageNodeBytes(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length) {
		return null;
	}

	@Override
	RenderTarget2 createImageNodeFloats(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length) {
		return null;
	}

	@Override
	TextureSource createTextureSource(TileType format, SpriteSize access, int size, int filter) {
		return null;
	}

	@Override
	void setIndexBuffer(BufferAccessor buffer) {
		this.indexBuffer = buffer;
	}

	@Override
	void setScissorEnable() {
	}

	@Override
	public void unbindTexture() {
		this.texture = null;
	}

	@Override
	void applyStageExtras() {
	}

	@Override
	void applyColourOp() {
	}

	@Override
	void applyAlphaOp() {
	}

	@Override
	void setAlphaArgument(int channel, TextureArgument source, boolean complement) {
	}

	@Override
	void applyTextureFactor() {
	}

	@Override
	void setMultisample(boolean value) {
		this.multisample = value;
	}

	@Override
	void updateAlphaTest() {
	}

	@Override
	void applyBlendMode() {
	}

	@Override
	void commitScissorEnable() {
	}

	@Override
	void applyLighting() {
	}

	@Override
	void applyFog() {
	}

	@Override
	void applyMultisample(boolean value) {
		this.multisample = value;
	}

	@Override
	BufferAccessor createIndexBuffer(boolean dynamic) {
		return null;
	}

	@Override
	void updateAlphaOp() {
	}

	@Override
	VertexArray createVertexDeclaration(PackedItemSlots[] elements) {
		return null;
	}

	@Override
	public void setVertexDeclaration(VertexArray buffer) {
		this.vertexDeclaration = buffer;
	}

	@Override
	public void bindVertexStream(int index, InputHandler vertexStream) {
		this.vertexStreams[index] = vertexStream;
	}

	@Override
	void bindIndexBuffer(BufferAccessor buffer) {
		this.indexBuffer = buffer;
	}

	@Override
	public boolean hasVertexShader() {
		return false;
	}

	@Override
	void drawIndexedBuffer(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void drawIndexedPrimitive(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void applyVertexStream(int index, InputHandler vertexStream) {
		this.vertexStreams[index] = vertexStream;
	}

	@Override
	public void setOption(boolean state) {
	}

	@Override
	public RenderSurface3 createTextureAlt(int width, int height, TileType format, SpriteSize access, int filter) {
		return null;
	}

	@Override
	void refreshSunLight() {
	}

	@Override
	public AdapterInfo getAdapterInfo() {
		return null;
	}

	@Override
	void setPointLights() {
	}

	@Override
	public void setOptionFlag(boolean state) {
	}

	@Override
	void applyFogEnabled() {
	}

	@Override
	public void drainReleases(int count) {
	}

	@Override
	public void processReleases(int count) {
	}

	@Override
	public String describeCaps() {
		return "";
	}

	@Override
	public String getCapsString() {
		return "";
	}

	@Override
	public boolean vertexShaderSupported() {
		return false;
	}

	@Override
	public void setFeatureEnabled(boolean state) {
	}

	@Override
	public void setFlagEnabled(boolean state) {
	}

	@Override
	public void syncState() {
	}

	@Override
	public void clear(int flags, int colour) {
	}

	@Override
	public void clearTarget(int flags, int colour) {
	}

	@Override
	public void clearBuffers(int flags, int colour) {
	}

	@Override
	public void clearSurface(int flags, int colour) {
	}

	@Override
	public Location chooseLocation(Location start, Location end, float progress, Location dest) {
		return null;
	}

	@Override
	public Location pickLocation(Location start, Location end, float progress, Location dest) {
		return null;
	}

	@Override
	public Location nearestLocation(Location start, Location end, float progress, Location dest) {
		return null;
	}

	@Override
	public AbstractViewController createSessionFactory() {
		return null;
	}

	@Override
	RenderTarget2 createTextureFromBytes(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length) {
		return null;
	}

	@Override
	public RenderSurface3 createRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter) {
		return null;
	}

	@Override
	public AbstractViewController newSessionFactory() {
		return this.createSessionFactory();
	}

	@Override
	public void applyTransforms(RenderContext3 world, RenderContext3 view, RenderContext3 projection) {
		this.worldMatrix.copyFrom(world);
		this.viewMatrix.copyFrom(view);
		this.projectionMatrix.copyFrom(projection);
	}

	@Override
	public RenderSurface3 newRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter) {
		return null;
	}

	@Override
	boolean supportsVolumeFormat(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	public ResourceHandle newSpriteTable(int tableId, int frameCount) {
		return null;
	}

	@Override
	public ResourceHandle createMultisampleSpriteTable(int tableId, int frameCount, int depth) {
		return null;
	}

	@Override
	public ResourceHandle newMultisampleSpriteTable(int tableId, int frameCount, int depth) {
		return null;
	}

	@Override
	void runFinalizer() {
	}

	@Override
	BufferAccessor newIndexBuffer(boolean dynamic) {
		return null;
	}

	@Override
	void applyAlphaBlending() {
	}

	@Override
	public boolean hasPixelShader() {
		return false;
	}

	@Override
	public boolean pixelShaderSupported() {
		return false;
	}

	@Override
	public void finishPending() {
	}

	@Override
	public boolean canUsePixelShader() {
		return false;
	}

	@Override
	public WidgetGroup loadShader(String name) {
		return null;
	}

	@Override
	public WidgetGroup createShader(String name) {
		return null;
	}

	@Override
	public void updateTransforms(RenderContext3 world, RenderContext3 view, RenderContext3 projection) {
		this.worldMatrix.copyFrom(world);
		this.viewMatrix.copyFrom(view);
		this.projectionMatrix.copyFrom(projection);
	}

	@Override
	public void loadTransforms(RenderContext3 world, RenderContext3 view, RenderContext3 projection) {
		this.worldMatrix.copyFrom(world);
		this.viewMatrix.copyFrom(view);
		this.projectionMatrix.copyFrom(projection);
	}

	@Override
	void applyColourWriteMask(int value) {
		this.colourWriteMask = value;
	}

	@Override
	void resetDefaultStates() {
	}

	@Override
	boolean supportsTextureFormat(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	void commitSunLights() {
	}

	@Override
	void reloadResources() {
	}

	@Override
	void restoreResources() {
	}

	@Override
	void updateScissorRect() {
	}

	@Override
	void setScissorRect() {
	}

	@Override
	void commitScissorRect() {
	}

	@Override
	void releaseDeviceHandles() {
	}

	@Override
	void refreshScissorEnable() {
	}

	@Override
	public float getDepthOffset() {
		return this.depthOffset;
	}

	@Override
	public boolean isPixelShaderSupported() {
		return false;
	}

	@Override
	public void correctDepthRange(RenderContext3 target) {
	}

	@Override
	public void adjustProjection(RenderContext3 target) {
	}

	@Override
	void applyDepthTest() {
	}

	@Override
	void updateDepthTest() {
	}

	@Override
	void updateDepthWrite() {
	}

	@Override
	void updateLighting() {
	}

	@Override
	void applyAmbient() {
	}

	@Override
	void updateAmbient() {
	}

	@Override
	void setAmbient() {
	}

	@Override
	void applyExtraState() {
	}

	@Override
	void applySunDiffuse() {
	}

	@Override
	public WidgetGroup getShader(String name) {
		return null;
	}

	@Override
	void setSunDiffuse() {
	}

	@Override
	void refreshSunDiffuse() {
	}

	@Override
	public void finish() {
	}

	@Override
	void applySunDirection() {
	}

	@Override
	void setSunDirection() {
	}

	@Override
	void refreshSunDirection() {
	}

	@Override
	TileHandle createVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source) {
		return null;
	}

	@Override
	void commitSunDiffuse() {
	}

	@Override
	void commitPointLights() {
	}

	@Override
	void setAlphaOp() {
	}

	@Override
	void updateColourWriteMask(int value) {
		this.colourWriteMask = value;
	}

	@Override
	void refreshPointLights() {
	}

	@Override
	void syncPointLights() {
	}

	@Override
	boolean isTextureFormatSupported(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	boolean checkTextureFormat(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	boolean textureFormatSupported(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	public RenderSurface3 makeRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter) {
		return null;
	}

	@Override
	void syncScissorEnable() {
	}

	@Override
	RenderTarget2 createEmptyTexture(TileType format, SpriteSize access, int width, int height) {
		return null;
	}

	@Override
	void drawIndexed(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	RenderTarget2 createByteTexture(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length) {
		return null;
	}

	@Override
	RenderTarget2 createTextureFromFloats(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length) {
		return null;
	}

	@Override
	RenderTarget2 createFloatTexture(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length) {
		return null;
	}

	@Override
	RenderTarget2 createTextureFromInts(int width, int height, boolean uvWrap, int[] source, int offset, int length) {
		return null;
	}

	@Override
	RenderTarget2 createIntTexture(int width, int height, boolean uvWrap, int[] source, int offset, int length) {
		return null;
	}

	@Override
	void updateBlendMode() {
	}

	@Override
	MessageHandler newMessageHandler(int size, boolean flag, int[][] data) {
		return null;
	}

	@Override
	TileHandle newVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source) {
		return null;
	}

	@Override
	TileHandle makeVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source) {
		return null;
	}

	@Override
	TextureSource createSourceTexture(TileType format, SpriteSize access, int size, int filter) {
		return null;
	}

	@Override
	TextureSource newTextureSource(TileType format, SpriteSize access, int size, int filter) {
		return null;
	}

	@Override
	public void clearTexture() {
		this.texture = null;
	}

	@Override
	void applyColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement) {
	}

	@Override
	void updateColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement) {
	}

	@Override
	void applyAlphaArgument(int channel, TextureArgument source, boolean complement) {
	}

	@Override
	void updateAlphaArgument(int channel, TextureArgument source, boolean complement) {
	}

	@Override
	void applyTextureTransform() {
	}

	@Override
	public Location snapLocation(Location start, Location end, float progress, Location dest) {
		return null;
	}

	@Override
	void updateColourOp() {
	}

	@Override
	public AdapterInfo describeAdapter() {
		return null;
	}

	@Override
	void rebuildResources() {
	}

	@Override
	void commitColourWriteMask(int value) {
		this.colourWriteMask = value;
	}

	@Override
	void syncColourWriteMask(int value) {
		this.colourWriteMask = value;
	}

	@Override
	public void waitIdle() {
	}

	@Override
	void setBlendFunc() {
	}

	@Override
	public void uploadTransforms(RenderContext3 world, RenderContext3 view, RenderContext3 projection) {
		this.worldMatrix.copyFrom(world);
		this.viewMatrix.copyFrom(view);
		this.projectionMatrix.copyFrom(projection);
	}

	@Override
	void updateMultisample(boolean value) {
		this.multisample = value;
	}

	@Override
	void enableMultisample(boolean value) {
		this.multisample = value;
	}

	@Override
	void toggleMultisample(boolean value) {
		this.multisample = value;
	}

	@Override
	BufferAccessor makeIndexBuffer(boolean dynamic) {
		return null;
	}

	@Override
	void refreshDepthTest() {
	}

	@Override
	public void commitTransforms(RenderContext3 world, RenderContext3 view, RenderContext3 projection) {
		this.worldMatrix.copyFrom(world);
		this.viewMatrix.copyFrom(view);
		this.projectionMatrix.copyFrom(projection);
	}

	@Override
	public void drawPrimitive(Kind kind, int startVertex, int primitiveCount) {
	}

	@Override
	VertexArray newVertexDeclaration(PackedItemSlots[] elements) {
		return null;
	}

	@Override
	VertexArray makeVertexDeclaration(PackedItemSlots[] elements) {
		return null;
	}

	@Override
	void syncSunDirection() {
	}

	@Override
	void applyIndexBuffer(BufferAccessor buffer) {
		this.indexBuffer = buffer;
	}

	@Override
	VertexArray buildVertexDeclaration(PackedItemSlots[] elements) {
		return null;
	}

	@Override
	public AbstractViewController makeSessionFactory() {
		return this.createSessionFactory();
	}

	@Override
	public void drawPrimitives(Kind kind, int startVertex, int primitiveCount) {
	}

	@Override
	void refreshAmbient() {
	}

	@Override
	public void renderPrimitive(Kind kind, int startVertex, int primitiveCount) {
	}

	@Override
	public void renderPrimitives(Kind kind, int startVertex, int primitiveCount) {
	}

	@Override
	boolean isVolumeFormatSupported(TileType format, SpriteSize access) {
		return false;
	}

	@Override
	void renderIndexedBuffer(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void drawIndexedPrimitives(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void renderIndexedPrimitive(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void renderIndexedPrimitives(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void drawIndexedMesh(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	public void renderIndexedMesh(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
	}

	@Override
	void applyCullMode(int flags) {
	}

	@Override
	InputHandler createVertexStream(boolean dynamic) {
		return null;
	}

	@Override
	void present(int width, int height) throws RenderException {
	}

	@Override
	void syncAmbient() {
	}

	@Override
	public AbstractViewController buildSessionFactory() {
		return this.createSessionFactory();
	}

	@Override
	ChatOverlay newCanvasSurface(Canvas canvas, int width, int height) {
		return this.createCanvasTarget(canvas, width, height);
	}

	@Override
	RenderTarget2 newEmptyTexture(TileType format, SpriteSize access, int width, int height) {
		return null;
	}

	@Override
	public void drawPrimitiveRange(Kind kind, int startVertex, int primitiveCount) {
	}

	@Override
	MessageHandler makeMessageHandler(int size, boolean flag, int[][] data) {
		return null;
	}

	@Override
	public ResourceHandle makeSpriteTable(int tableId, int frameCount) {
		return null;
	}

	@Override
	public void renderPrimitiveRange(Kind kind, int startVertex, int primitiveCount) {
	}

	@Override
	void updateTextureFactor() {
	}

	@Override
	void updateTextureTransform() {
	}

	@Override
	void updateCullMode(int flags) {
	}

	@Override
	void refreshColourWriteMask(int value) {
		this.colourWriteMask = value;
	}

	@Override
	InputHandler newVertexStream(boolean dynamic) {
		return null;
	}

	@Override
	void updateAlphaBlending() {
	}

	@Override
	void setAlphaBlending() {
	}

	@Override
	void updateFogEnabled() {
	}

	@Override
	void updateFog() {
	}

	@Override
	public void applyVertexDeclaration(VertexArray buffer) {
		this.vertexDeclaration = buffer;
	}

	@Override
	public void bindVertexDeclaration(VertexArray buffer) {
		this.vertexDeclaration = buffer;
	}

	@Override
	public void useVertexDeclaration(VertexArray buffer) {
		this.vertexDeclaration = buffer;
	}

	@Override
	public void selectVertexDeclaration(VertexArray buffer) {
		this.vertexDeclaration = buffer;
	}

	@Override
	void reviveResources() {
	}

	@Override
	void syncSunDiffuse() {
	}

	@Override
	MessageHandler buildMessageHandler(int size, boolean flag, int[][] data) {
		return null;
	}

	@Override
	void dispose() {
	}

	@Override
	public void clearScreen(int flags, int colour) {
	}

	@Override
	void setDepthWrite() {
	}

	@Override
	void setAlphaTest() {
	}

	@Override
	void setDepthTest() {
	}

	@Override
	void setViewport() {
	}

	@Override
	void setFogEnabled() {
	}

	@Override
	void swapBuffers(int width, int height) throws RenderException {
	}

	@Override
	void setTextureWrap(TextureWrap u, TextureWrap v) {
		this.wrapU = u;
		this.wrapV = v;
	}

	@Override
	void resetStreams() {
		// Every one of the 16 stream slots is cleared. The bind and set methods store by index, so
		// an index outside 0 to 15 throws ArrayIndexOutOfBoundsException.
		java.util.Arrays.fill(this.vertexStreams, null);
	}

	@Override
	void drawQueued() {
	}

	/**
	 * A sprite of the stand-in toolkit: it keeps its size and margins and draws nothing.
	 */
	static final class StandInSprite extends Sprite {
		final int width;
		final int height;

		StandInSprite(int width, int height) {
			this.width = width;
			this.height = height;
		}

		static StandInSprite of(Canvas2 image) {
			StandInSprite sprite = new StandInSprite(image.getIndex(), image.getQuality());
			sprite.setOffsets(image.getFrame(), image.getUnits(), image.getCount(), image.getNext());
			return sprite;
		}

		@Override
		public int getWidth() {
			return this.width;
		}

		@Override
		public int getHeight() {
			return this.height;
		}

		@Override
		public Tickable getHandle() {
			return null;
		}

		@Override
		public void draw(int x, int y, int mode, int colour, int blend) {
		}

		@Override
		public void drawScaled(int x, int y, int width, int height, int mode, int colour, int blend) {
		}

		@Override
		public void drawTiledTinted(int x, int y, int width, int height, int mode, int colour, int blend) {
		}

		@Override
		public void drawRotatedScaled(float centreX, float centreY, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int colour, int blend) {
		}

		@Override
		public void drawClipped(int x, int y, ClientUtils mask, int maskX, int maskY) {
		}

		@Override
		public void renderAt(float centreX, float centreY, int scale, int angle, ClientUtils mask, int maskX, int maskY) {
		}

		@Override
		public void drawRotatedMasked(float centreX, float centreY, int anchorX, int anchorY, int scale, int angle, ClientUtils mask, int maskX, int maskY) {
		}

		@Override
		public void copyFrom(int x, int y, int width, int height, int srcX, int srcY) {
		}
	}

	/**
	 * A font of the stand-in toolkit: it measures text by its metrics and draws no glyph.
	 */
	static final class StandInFont extends TextRenderer {
		StandInFont(Actor2 toolkit, FontMetrics2 metrics) {
			super(toolkit, metrics);
		}

		@Override
		void drawGlyph(char character, int x, int y, int color, boolean shadow) {
		}

		@Override
		void drawGlyphClipped(char character, int x, int y, int color, boolean shadow, ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		}

		@Override
		void plotGlyph(char character, int x, int y, int color, boolean shadow) {
		}

		@Override
		void plotGlyphAlt(char character, int x, int y, int color, boolean shadow) {
		}

		@Override
		void plotGlyphClipped(char character, int x, int y, int color, boolean shadow, ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		}

		@Override
		void plotGlyphShadow(char character, int x, int y, int color, boolean shadow, ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		}
	}

	/**
	 * A canvas surface of the stand-in toolkit: it keeps its size, binds as the toolkit's target and
	 * shows nothing.
	 */
	static final class StandInSurface extends ChatOverlay {
		int width;
		int height;

		StandInSurface(ParentWindow toolkit, int width, int height) {
			super(toolkit);
			this.width = width;
			this.height = height;
		}

		@Override
		void setSize(int width, int height) {
			this.width = width;
			this.height = height;
			this.resize(width, height);
		}

		@Override
		void setPosition(int width, int height) {
			this.setSize(width, height);
		}

		@Override
		void setScale(int width, int height) {
			this.setSize(width, height);
		}

		@Override
		public int getWidth() {
			return this.width;
		}

		@Override
		public int getHeight() {
			return this.height;
		}

		@Override
		public int getCount() {
			return this.width;
		}

		@Override
		public int getUnits() {
			return this.width;
		}

		@Override
		public int getNextIndex() {
			return this.height;
		}

		@Override
		public int getExtent() {
			return this.height;
		}

		@Override
		public int getKey() {
			return this.height;
		}

		@Override
		public int present() {
			return 0;
		}

		@Override
		public int present(int x, int y) {
			return 0;
		}

		@Override
		public int computeHeight(int x, int y) {
			return 0;
		}

		@Override
		public int getTotal() {
			return 0;
		}

		@Override
		public int getFilled() {
			return 0;
		}

		@Override
		public int getPixelX(int x, int y) {
			return 0;
		}

		@Override
		public int getPixelY(int x, int y) {
			return 0;
		}

		@Override
		public int getCapacity() {
			return 0;
		}

		@Override
		boolean isQueued() {
			return this.bindTargets();
		}

		@Override
		boolean isRepeating() {
			return this.bindTargets();
		}

		@Override
		boolean isLocked() {
			return true;
		}

		@Override
		boolean isFrozen() {
			return true;
		}

		@Override
		boolean isHidden() {
			return true;
		}

		@Override
		boolean isAttached() {
			return true;
		}

		@Override
		boolean isBlocked() {
			return true;
		}

		@Override
		public void resetCursor() {
		}

		@Override
		public void advanceStep() {
		}
	}

	/**
	 * The ground of a toolkit whose own the tree lacks (Direct3D): it keeps its size and heights
	 * (SampledGrid) for the callers that read them and draws nothing; no tile is visible or hit.
	 */
	static final class Ground extends SampledGrid {
		Ground(int width, int length, int scale, int[][] heights) {
			super(width, length, scale, heights);
		}

		@Override
		public void begin() {
		}

		@Override
		public void updateTile(int chunkX, int x, int value) {
		}

		@Override
		public void applyFogAlt(int i, int i1, int[] fogX, int[] fogY, int[] fogZ, int[] fogW, int[] fogS, int[] fogT, int[] fogR, int[] fogU, Placement2 fogB, boolean sim) {
		}

		@Override
		public void applyLightingAlt(int chunkX, int chunkY, int[] v00, int[] v01, int[] v02, int[] v03, int[] v04, int[] v05, int[] v06, int[] v07, int[] v08, int[] v09, int[] v10, Placement2 region, boolean flag) {
		}

		@Override
		public void end() {
		}

		@Override
		public void paintTile(RasterBase spriteCache, int tileX, int tileY, int levelShift, int flags, boolean explicit) {
		}

		@Override
		public void markBlocked(int level, int mapX, int mapY, boolean[][] outBlocked, boolean wallBehind, int lowerBlocked) {
		}

		@Override
		public void markArea(int xl, int xr, int zU, int scale, int index, int layer, int originX, boolean[][] outBlocked) {
		}

		@Override
		public void refresh() {
		}

		@Override
		public RasterBase getTile(int level, int x, RasterBase spriteCache) {
			return null;
		}

		@Override
		public void drawOverlay(RasterBase buffer, int x, int y, int tileInfo, int flags, boolean rotated) {
		}

		@Override
		public boolean isOccluded(RasterBase spriteCache, int x, int y, int flags, int density, boolean expand) {
			return false;
		}

		@Override
		public void applyLighting(int chunkX, int chunkY, int[] v00, int[] v01, int[] v02, int[] v03, int[] v04, int[] v05, int[] v06, int[] v07, int[] v08, int[] v09, int[] v10, Placement2 region, boolean flag) {
		}

		@Override
		public void setTerrain(int chunkX, int x, int terrainFlag) {
		}

		@Override
		public void setHeight(int chunkX, int heightOnlyFlag, int height) {
		}

		@Override
		public void applyFog(int i, int i1, int[] fogX, int[] fogY, int[] fogZ, int[] fogW, int[] fogS, int[] fogT, int[] fogR, int[] fogU, Placement2 fogB, boolean sim) {
		}

		@Override
		public void readData(Tile tile, int[] currentY) {
		}

		@Override
		public void clearAll() {
		}

		@Override
		public void markRect(int xl, int xr, int zU, int scale, int index, int layer, int originX, boolean[][] outBlocked) {
		}

		@Override
		public RasterBase getTileRef(int level, int x, RasterBase spriteCache) {
			return null;
		}

		@Override
		public void drawPlane(RasterBase buffer, int x, int y, int tileInfo, int flags, boolean rotated) {
		}

		@Override
		public void drawDecor(RasterBase buffer, int x, int y, int tile, int flags, boolean reversed) {
		}

		@Override
		public void drawWall(RasterBase interfaceTgGroup, int tileX, int tileY, int wallFlags, int orientation, boolean mirrored) {
		}

		@Override
		public boolean hitTest(RasterBase nearRotation, int screenX, int screenY, int cursorPriority, int cursorDir, boolean right) {
			return false;
		}

		@Override
		public boolean checkBounds(RasterBase spriteCache, int x, int y, int flags, int density, boolean expand) {
			return false;
		}

		@Override
		public boolean checkCollision(RasterBase spriteCache, int x, int y, int flags, int density, boolean expand) {
			return false;
		}

		@Override
		public void drawSprites(RasterBase interfaceTgGroup, int tileX, int tileY, int wallFlags, int orientation, boolean mirrored) {
		}

		@Override
		public void markRegion(int level, int mapX, int mapY, boolean[][] outBlocked, boolean wallBehind, int lowerBlocked) {
		}

		@Override
		public void decodeData(Tile tile, int[] segmentBuffer) {
		}

		@Override
		public void drawBase(RasterBase buffer, int x, int y, int tileInfo, int flags, boolean rotated) {
		}

		@Override
		public void release() {
		}

		@Override
		public void drawRoof(RasterBase interfaceTgGroup, int tileX, int tileY, int wallFlags, int orientation, boolean mirrored) {
		}

		@Override
		public RasterBase fetchTile(int level, int x, RasterBase spriteCache) {
			return null;
		}

		@Override
		public void decodeRows(Tile tile, int[] values) {
		}

		@Override
		public boolean isVisible(RasterBase interfaceTgGroup, int x, int y, int flags, int unused, boolean hidden) {
			return false;
		}
	}

	/**
	 * A model of the stand-in toolkit: it keeps its flags and its data's bounds (the origin within
	 * them), as the scene's culling, picking and placing read them, and draws nothing; poses,
	 * colours and alphas change nothing it keeps. It casts no footprint on the ground.
	 */
	static final class Model extends RenderModel {
		final ModelData3 data;
		int flags;
		int minX;
		int minY;
		int minZ;
		int maxX;
		int maxY;
		int maxZ;
		int radius;
		int extent;

		Model(ModelData3 data, int flags) {
			this.data = data;
			this.flags = flags;
			long radiusSq = 0L;
			long extentSq = 0L;
			// The bounds start at 0, not at the first vertex, so a model with no vertices has all
			// bounds, radius and extent 0, and getHeight never goes above 0.
			for (int vertex = 0; vertex < data.vertexCount; vertex++) {
				int x = data.vertexX[vertex];
				int y = data.vertexY[vertex];
				int z = data.vertexZ[vertex];
				this.minX = Math.min(this.minX, x);
				this.minY = Math.min(this.minY, y);
				this.minZ = Math.min(this.minZ, z);
				this.maxX = Math.max(this.maxX, x);
				this.maxY = Math.max(this.maxY, y);
				this.maxZ = Math.max(this.maxZ, z);
				radiusSq = Math.max(radiusSq, (long) x * x + (long) z * z);
				extentSq = Math.max(extentSq, (long) x * x + (long) y * y + (long) z * z);
			}
			// The radius uses only x and z, while the extent uses all three axes: a single vertex
			// at (3, 10, 4) gives radius ceil(sqrt(25)) = 5 and extent ceil(sqrt(125)) = 12. The
			// sums are taken in long so that squares of large coordinates do not overflow int.
			this.radius = (int) Math.ceil(Math.sqrt((double) radiusSq));
			this.extent = (int) Math.ceil(Math.sqrt((double) extentSq));
		}

		Model(Model source, int flags) {
			this.data = source.data;
			this.flags = flags;
			this.minX = source.minX;
			this.minY = source.minY;
			this.minZ = source.minZ;
			this.maxX = source.maxX;
			this.maxY = source.maxY;
			this.maxZ = source.maxZ;
			this.radius = source.radius;
			this.extent = source.extent;
		}

		@Override
		public RenderModel copy(byte slot, int flags, boolean shareAlpha) {
			return new Model(this, flags);
		}

		@Override
		public int getFlags() {
			return this.flags;
		}

		@Override
		public void setFlags(int flags) {
			this.flags = flags;
		}

		@Override
		public void prepare() {
		}

		@Override
		public void prepare(int flags) {
		}

		@Override
		public void prepareRender() {
		}

		@Override
		public void finish() {
		}

		@Override
		public void render(Transform3 transform, FaceBounds bounds, int mode) {
		}

		@Override
		public boolean intersects(int x, int y, Transform3 transform, boolean exact, int mode) {
			return false;
		}

		@Override
		public void applyTransform(Transform3 transform, int mask, boolean invert) {
		}

		@Override
		public void applyTransform(Transform3 transform) {
		}

		@Override
		public void rotateX(int angle) {
		}

		@Override
		public void rotateY(int angle) {
		}

		@Override
		public void rotateZ(int angle) {
		}

		@Override
		public void setOrientation(int x, int y, int z) {
		}

		@Override
		public void translate(int x, int y, int z) {
		}

		@Override
		public void setOffset(int x, int y, int z) {
		}

		@Override
		public void setPivot(int x, int y, int z) {
		}

		@Override
		public void scale(int factor) {
		}

		@Override
		public void scale(int x, int y, int z) {
		}

		@Override
		public void conformToGround(byte shape, int lightness, SampledGrid grid, SampledGrid upper, int x, int y, int z) {
		}

		@Override
		public void mergeWith(RenderModel other, int x, int y, int z, boolean blend) {
		}

		@Override
		public void recolor(short from, short to) {
		}

		@Override
		public void retexture(short from, short to) {
		}

		@Override
		public void setLighting(byte hue, byte saturation, byte lightness, int amount) {
		}

		@Override
		public void setLighting(int hue, int saturation, int lightness, int amount) {
		}

		@Override
		public void setColorOverlay(int hue, int saturation, int lightness, int amount) {
		}

		@Override
		public void applyAlpha(byte alpha, byte[] alphas) {
		}

		@Override
		public byte[] getBytes() {
			return this.data.faceTransparency;
		}

		@Override
		public RasterBase createHandle(RasterBase handle) {
			return null;
		}

		@Override
		public SoundParams[] getSounds() {
			return this.data.texturedFaces;
		}

		@Override
		public ChainNode[] getChains() {
			return this.data.labels;
		}

		@Override
		public void computeBounds() {
		}

		@Override
		public int getRadius() {
			return this.radius;
		}

		@Override
		public int getHeight() {
			return this.minY;
		}

		@Override
		public int getExtent() {
			return this.extent;
		}

		@Override
		public int getSpan() {
			// The span is the wider of the two ground-plane extents: bounds x -2..6 and z -1..3
			// give max(8, 4) = 8.
			return Math.max(this.maxX - this.minX, this.maxZ - this.minZ);
		}

		@Override
		public int getMinX() {
			return this.minX;
		}

		@Override
		public int getMinY() {
			return this.minY;
		}

		@Override
		public int getMinZ() {
			return this.minZ;
		}

		@Override
		public int getMaxX() {
			return this.maxX;
		}

		@Override
		public int getMaxY() {
			return this.maxY;
		}

		@Override
		public int getMaxZ() {
			return this.maxZ;
		}

		@Override
		public boolean isAnimated() {
			return false;
		}

		@Override
		public boolean isAnimating() {
			return false;
		}

		@Override
		public void applyFrame(Loader frames, int frame, Loader nextFrames, int nextFrame, int frameTime, int frameLength, int mask, int partMask, boolean interactable) {
		}

		@Override
		public boolean hasChanges() {
			return false;
		}

		@Override
		public boolean hasDynamicParts() {
			return false;
		}

		@Override
		public boolean hasFinished() {
			return false;
		}

		@Override
		public boolean isBlank() {
			return this.data.faceCount == 0;
		}

		@Override
		public boolean isHidden() {
			return false;
		}

		@Override
		public boolean isLoaded() {
			return true;
		}

		@Override
		public boolean isPending() {
			return false;
		}

		@Override
		public boolean isTransparent() {
			return this.data.faceTransparency != null;
		}

		@Override
		public boolean isVertical() {
			// A model is vertical when its y range beats its wider ground-plane range: y -40..0, x
			// -5..5 and z 0..8 give 40 > 10, so it is vertical.
			return this.maxY - this.minY > Math.max(this.maxX - this.minX, this.maxZ - this.minZ);
		}

		@Override
		public boolean lacksShadow() {
			return false;
		}

		@Override
		public void clearState() {
		}

		@Override
		public void normalize() {
		}

		@Override
		public void invalidate() {
		}

		@Override
		public void release() {
		}

		@Override
		public void reset() {
		}

		@Override
		public void resetAnimation() {
		}
	}
}
