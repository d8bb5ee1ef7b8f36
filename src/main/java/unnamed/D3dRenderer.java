/*
 * Drives a Direct3D device through the jagdx bindings as a HardwareToolkit. It creates and checks
 * the device, keeps a scene open, and turns the toolkit's render, texture, light, fog and
 * transform state into device calls. Between presents a scene stays open: presentFrame ends it,
 * presents the current overlay and begins the next one. When presenting fails, the device is
 * marked lost and later brought back by resetDevice, which unloads every Resizable registered in
 * entries, resets the device and reloads them. Per-stage arrays cache sampler address modes,
 * texture binding and transform flags so repeated state writes are skipped, and resetRenderStates
 * brings the device and these caches back to one baseline together; native handles awaiting
 * release are queued under the object lock and freed in one pass by flushReleases.
 */
package unnamed;

import jagdx.D3DCAPS;
import jagdx.D3DLIGHT;
import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

import java.awt.Canvas;

public class D3dRenderer extends HardwareToolkit {
	/**
	 * Set once in the constructor from TextureCaps bit 32768, and written as the tenth field of
	 * the caps string.
	 */
	final boolean cubeTextureSupported;
	/**
	 * Objects that hold device resources, registered through addEntry at most once each, compared
	 * by identity. releaseDeviceObjects unloads all of them before a reset, and recoverResources
	 * loads them again in registration order.
	 */
	NodeList entries = new NodeList();
	/**
	 * Native Direct3D object handle. The release methods free it last, after the device made from
	 * it, and set it to 0 so a second release call does nothing.
	 */
	long direct3d = 0L;
	/**
	 * Native device handle that every state, draw and query call is sent to. It is set to 0 after
	 * it is destroyed.
	 */
	long device = 0L;
	/**
	 * Present parameters shared with the device. chooseBackBufferFormat rewrites its formats and
	 * multisample level, resetDevice rewrites its size and buffer count, and applyAlphaTest reads
	 * MultiSampleType to decide whether any alpha-to-coverage path applies.
	 */
	final D3DPRESENT_PARAMETERS presentParams;
	/**
	 * Native light struct for the reverse sun, sent to device light slot 1. Its diffuse colour
	 * comes from the negated reverse intensity.
	 */
	long dirLight1;
	/**
	 * Set when a present fails. While it is true, presentFrame skips EndScene and calls
	 * resetDevice instead. Only a reset that gets through both the format search and Reset clears
	 * it.
	 */
	boolean deviceLost = false;
	/**
	 * Told when each new scene begins after a present (Actor2.onFrameStart).
	 */
	Actor2 frameListener;
	/**
	 * Device type passed to every IDirect3D check and to the format search during a reset. The
	 * factory methods fix it at 1.
	 */
	final int deviceType;
	/**
	 * Result of a CheckDeviceFormat query for the A2M1 code from fourCc, tested against the back
	 * buffer format during construction. applyAlphaTest uses it last, through state 154, when
	 * neither SSAA nor ATOC is supported.
	 */
	final boolean a2m1Supported;
	/**
	 * A single native light struct that is refilled for each active point light just before
	 * SetLight. After a light pass it holds the values of the last light sent.
	 */
	long pointLight;
	/**
	 * Result of the same check as a2m1Supported for the ATOC code. applyAlphaTest tries it second,
	 * after ssaaSupported.
	 */
	final boolean atocSupported;
	/**
	 * Per-stage cache of the U address mode. True means the last value sent for sampler state 1 on
	 * that stage was 1, the value the dynamic setters send for wrapping. Each setter skips the
	 * device call when the cache already matches.
	 */
	boolean[] samplerClampU;
	/**
	 * Per stage, whether a texture is bound. While it is false, applyColourOp and applyAlphaOp
	 * send 1 instead of the configured op.
	 */
	boolean[] stageBound;
	/**
	 * True once uploadSunLights has sent both sun lights. Every method that edits them sets it to
	 * false, so false means an upload is due and true means none is.
	 */
	boolean dirLightsDirty = false;
	/**
	 * Back buffer format codes in preference order for the format search. At a given multisample
	 * level, the first one that passes every check is used.
	 */
	static final int[] backBufferFormats = new int[] {
		22, 23
	};
	/**
	 * Per-stage sampler state object. resetRenderStates sets each entry to
	 * InstanceHolder.defaultInstance.
	 */
	InstanceHolder[] samplerStates;
	/**
	 * Per-stage cache of the last flags value sent for texture stage state 24. It lets
	 * applyTextureTransform skip writes that would not change anything.
	 */
	int[] stageTransformFlags;
	/**
	 * Fixed matrix multiplied into targets by applyDepthCorrection and its twins. It is built once
	 * in the constructor from scale (1, -1, 0.5) and translation (0, 0, 0.5) and is not reassigned
	 * here.
	 */
	RenderContext3 baseMatrix;
	/**
	 * When set, it is flushed before every draw call, so its pending work reaches the device ahead
	 * of the new draw.
	 */
	Batcher drawListener;
	/**
	 * Last handle passed to setVertexShader. While it is 0, applyTextureTransform sends
	 * fixed-function texture matrices.
	 */
	long vertexShader;
	/**
	 * Device caps read once when the device is made. The shader-version checks read them again on
	 * every call.
	 */
	final D3DCAPS caps;
	final boolean ssaaSupported;
	/**
	 * Set when TextureCaps bit 2 is clear, the reverse of the other TextureCaps flags here.
	 */
	final boolean noPerspectiveSupported;
	final boolean textureBorderSupported;
	boolean[] samplerClampV;
	/**
	 * Number of live handles at the front of releaseQueue. The synchronized enqueue and flush
	 * methods change it only while holding the object lock.
	 */
	int releaseCount;
	long dirLight0;
	/**
	 * Read from TextureCaps bit 16384, the same bit used for mipmapsSupported below.
	 */
	final boolean mipCubeSupported;
	final boolean mipVolumeSupported;
	final boolean volumeSupported;
	/**
	 * True when the caps allow more than zero simultaneous render targets. mrtEnabled starts equal
	 * to it, and mrtCapable is computed the same way.
	 */
	final boolean mrtSupported;
	boolean mrtEnabled;
	final boolean mrtCapable;
	final boolean mrtTexturesSupported;
	/**
	 * True when the inherited rtCount is positive. Otherwise it holds whether level-2
	 * multisampling of the chosen back buffer format passes CheckDeviceMultiSampleType.
	 */
	final boolean msaaForBackBuffer;
	/**
	 * True without any query when the caps report render targets and rtCount is positive.
	 * Otherwise it holds the level-2 multisample check for format 113.
	 */
	final boolean msaaForDepth;
	/**
	 * Whether textures can have mipmaps, and whether the device makes their levels itself.
	 */
	final boolean mipmapsSupported;
	final boolean autoMipmapSupported;
	/**
	 * While true, setCullMode and its twins ignore requests and leave the device's cull mode as it
	 * is.
	 */
	boolean cullModeLocked;
	/**
	 * Sixteen-float scratch array that texture matrices are written into before SetTransform. It
	 * is overwritten on every call, so its contents must not be kept.
	 */
	final float[] tmpMatrix;
	/**
	 * Current length of releaseQueue. It starts at 128 and doubles whenever a push finds the queue
	 * full.
	 */
	int releaseCapacity;
	/**
	 * Depth-stencil format codes in preference order for the format search. blendFormatFor and its
	 * twins map the two SpriteSize depths onto these same two codes.
	 */
	static final int[] depthFormats = new int[] {
		77, 80
	};
	/**
	 * Adapter index used for every capability, display-mode and identifier query. The factory
	 * methods pass 0.
	 */
	final int adapterOrdinal;
	/**
	 * Per-stage flag; resetRenderStates sets every entry to false.
	 */
	boolean[] stageDirty;
	/**
	 * Native handles waiting to be released. Only entries 0 to releaseCount - 1 are live, and a
	 * push can swap the array for a larger copy, so it is read and written only under the object
	 * lock.
	 */
	long[] releaseQueue;

	/**
	 * Frees native objects in a fixed order: superclass resources first, then the three light
	 * structs, then the device, and the Direct3D object last. Each handle is set to 0 once freed,
	 * so calling this again, or after destroy or dispose, frees nothing twice.
	 */
	@Override
	void releaseResources() {
		super.releaseResources();
		if(dirLight0 != 0L) {
			D3DLIGHT.Destroy(dirLight0);
			dirLight0 = 0L;
		}
		if(dirLight1 != 0L) {
			D3DLIGHT.Destroy(dirLight1);
			dirLight1 = 0L;
		}
		if(pointLight != 0L) {
			D3DLIGHT.Destroy(pointLight);
			pointLight = 0L;
		}
		if(device != 0L) {
			IDirect3DDevice.Destroy(device);
			device = 0L;
		}
		if(direct3d != 0L) {
			IUnknown.Release(direct3d);
			direct3d = 0L;
		}
	}

	/**
	 * Compares the low 16 bits of the pixel shader version with 257 (0x0101). For example, 0x0200
	 * (512) passes and 0x0100 (256) fails; the higher bits are ignored.
	 */
	@Override
	public boolean supportsPixelShader() {
		return (caps.PixelShaderVersion & 65535) >= 257;
	}

	/**
	 * Sends the three element arrays to device transform slots 256, 2 and 3 for view, projection
	 * and world. Nothing here multiplies in baseMatrix; that happens only through
	 * applyDepthCorrection and its twins.
	 */
	@Override
	public void setTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world) {
		IDirect3DDevice.SetTransform(device,256,view.elements);
		IDirect3DDevice.SetTransform(device,2,projection.elements);
		IDirect3DDevice.SetTransform(device,3,world.elements);
	}

	/**
	 * Builds the renderer around a device that already exists. Plain fields are set before the
	 * try, and inside it the capability flags come from caps and device checks, the per-stage
	 * caches are sized from MaxSimultaneousTextures, and the first scene is begun. Any Throwable
	 * is printed, then dispose is called and a RuntimeException is thrown, so no caller receives a
	 * half-built renderer.
	 */
	D3dRenderer(int adapterOrdinal, int deviceType, long direct3d, long device, D3DPRESENT_PARAMETERS presentParams, D3DCAPS caps, ZoneCache sizeA, PixelSampler sprite, ComponentEnv reader, int flags) {
		super(sizeA,sprite,reader,flags);
		deviceLost = false;
		dirLight0 = 0L;
		dirLight1 = 0L;
		pointLight = 0L;
		dirLightsDirty = false;
		tmpMatrix = new float[16];
		releaseCapacity = 128;
		releaseCount = 0;
		releaseQueue = new long[releaseCapacity];
		try {
			this.adapterOrdinal = adapterOrdinal;
			this.deviceType = deviceType;
			this.direct3d = direct3d;
			this.device = device;
			this.presentParams = presentParams;
			this.caps = caps;
			dirLight0 = D3DLIGHT.Create();
			dirLight1 = D3DLIGHT.Create();
			pointLight = D3DLIGHT.Create();
			// maxTextureStages sizes every per-stage array below, so every stage index used later
			// must stay below it.
			this.maxTextureStages = this.caps.MaxSimultaneousTextures;
			// A caps value of 0 or less falls back to 8; for example, MaxActiveLights 0 gives
			// maxLights 8, and 4 gives 4.
			this.maxLights = this.caps.MaxActiveLights > 0? this.caps.MaxActiveLights : 8;
			noPerspectiveSupported = (this.caps.TextureCaps & 2) == 0;
			mipVolumeSupported = (this.caps.TextureCaps & 2048) != 0;
			volumeSupported  = (this.caps.TextureCaps & 8192) != 0;
			supports3dTextures = this.volumeSupported;
			cubeTextureSupported = (this.caps.TextureCaps & 32768) != 0;
			textureBorderSupported = (this.caps.TextureCaps & 65536) != 0;
			mipCubeSupported = (this.caps.TextureCaps & 16384) != 0;
			mipmapsSupported = (this.caps.TextureCaps & 16384) != 0;
			autoMipmapSupported = (this.caps.Caps2 & 1073741824) != 0;
			mrtSupported = this.caps.NumSimultaneousRTs > 0;
			mrtEnabled = this.mrtSupported;
			mrtCapable = this.caps.NumSimultaneousRTs > 0;
			// These device checks need direct3d, adapterOrdinal, deviceType and presentParams,
			// which are assigned above. BackBufferFormat here is whatever the format search chose
			// before construction.
			this.msaaForBackBuffer = this.rtCount > 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(this.direct3d,this.adapterOrdinal,this.deviceType,this.presentParams.BackBufferFormat,true,2) == 0;
			this.msaaForDepth = this.caps.NumSimultaneousRTs > 0 && this.rtCount > 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(this.direct3d,this.adapterOrdinal,this.deviceType,113,true,2) == 0;
			// Each code from fourCc is checked as a format against the current back buffer format,
			// and a result of 0 is taken as supported. The three results drive applyAlphaTest.
			atocSupported = jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,this.presentParams.BackBufferFormat,0,1,fourCc('A','T','O','C')) == 0;
			a2m1Supported = jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,this.presentParams.BackBufferFormat,0,1,fourCc('A','2','M','1')) == 0;
			ssaaSupported = jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,this.presentParams.BackBufferFormat,0,1,fourCc('S','S','A','A')) == 0;
			mrtTexturesSupported = (this.caps.PrimitiveMiscCaps & 131072) != 0;
			samplerClampU = new boolean[this.maxTextureStages];
			samplerClampV = new boolean[this.maxTextureStages];
			stageBound = new boolean[this.maxTextureStages];
			samplerStates = new InstanceHolder[this.maxTextureStages];
			stageDirty = new boolean[this.maxTextureStages];
			stageTransformFlags = new int[this.maxTextureStages];
			scissorMode = false;
			// With the scale applied before the shift, a depth z becomes 0.5z + 0.5, so -1 maps to
			// 0 and 1 maps to 1, while y changes sign.
			Transform3 transform = new Transform3();
			transform.setScale(1.0f,-1.0f,0.5f);
			transform.setTranslation(0.0f,0.0f,0.5f);
			baseMatrix = new RenderContext3();
			baseMatrix.setFrom(transform);
			// Default layout of position plus colour. It is made through createVertexDeclaration,
			// so device must already be assigned above.
			this.vertexLayout = this.createVertexDeclaration(new PackedItemSlots[] { new PackedItemSlots(new TileShape[] { TileShape.POSITION, TileShape.COLOR }) });
			// Opens the first scene. presentFrame ends the open scene before each present and
			// begins the next, so this call pairs with its first EndScene.
			IDirect3DDevice.BeginScene(this.device);
		}
		catch(Throwable e) {
			e.printStackTrace();
			dispose(1580623806);
			throw new RuntimeException("");
		}
	}

	/**
	 * Makes a CubeTexture of the given size from data. makeMessageHandler, newMessageHandler and
	 * buildMessageHandler build the same object.
	 */
	@Override
	MessageHandler createRenderer(int size, boolean flag, int[][] data) {
		return new CubeTexture(this,size,flag,data);
	}

	/**
	 * Calls unload on every registered Resizable in registration order, then lets the superclass
	 * release its own objects. resetDevice calls this before Reset.
	 */
	@Override
	void releaseDeviceObjects() {
		{
			ObjectHolder holder = (ObjectHolder)entries.firstEntry(502802330);
			for(ObjectHolder temp = holder; temp != null; temp = (ObjectHolder)entries.nextCursor(-1254660173)) ((Resizable)temp.value).unload();

		}
		super.releaseDeviceObjects();
	}

	/**
	 * Tries to bring a lost device back at the given size. Only a cooperative level of 0 or
	 * -2005530519 lets it go on; any other value returns false with deviceLost still set, so the
	 * next presentFrame tries again. It then detaches bindings, unloads registered objects, reruns
	 * the format search with rtCount and calls Reset. If that works, it clears deviceLost, reloads
	 * resources and resets all render states.
	 */
	boolean resetDevice(int width, int height) {
		int cooperative = jagdx.IDirect3DDevice.TestCooperativeLevel(this.device);
		if(cooperative != 0 && cooperative != -2005530519) return false;
		else {
			// Everything still bound to the device is detached before Reset: depth stencil, render
			// targets 1 to 3, streams 0 to 3, textures 0 to 3 and indices. Render target 0 is left
			// alone because the loop starts at 1.
			jagdx.IDirect3DDevice.SetDepthStencilSurface(this.device,0L);

			for(int index = 1; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetRenderTarget(this.device,index,0L);
			}

			for(int index = 0; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetStreamSource(this.device,index,0L,0,0);
			}

			for(int index = 0; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetTexture(this.device,index,0L);
			}

			jagdx.IDirect3DDevice.SetIndices(this.device,0L);
			// Registered Resizables must give up their device objects before Reset.
			// recoverResources loads them again after it works.
			releaseDeviceObjects();
			// presentFrame passes the current overlay's width and height. BackBufferCount is
			// forced back to 1.
			this.presentParams.BackBufferWidth = width;
			this.presentParams.BackBufferHeight = height;
			this.presentParams.BackBufferCount = 1;
			// The format search can choose different formats or a lower multisample level than
			// before. Reset is tried only once a format pair is found, and its result must pass
			// jagdx.p.s; otherwise false is returned with deviceLost still true.
			if(chooseBackBufferFormat(this.adapterOrdinal,this.deviceType,this.direct3d,this.rtCount,this.presentParams) && jagdx.p.s(jagdx.IDirect3DDevice.Reset(this.device,this.presentParams))) {
				this.deviceLost = false;
				recoverResources();
				// Resources are recovered before the states are reset, and resetRenderStates also
				// brings the per-stage caches back in line with the device.
				resetRenderStates();
				return true;
			}
			else {
				return false;
			}
		}
	}

	/**
	 * Loads every registered Resizable again in registration order, and also commits the one that
	 * is the current target; the superclass then recovers its own state. With entries A and B,
	 * where B is current, the calls are A.load, B.load, B.commit.
	 */
	@Override
	void recoverResources() {
		{
			ObjectHolder holder = (ObjectHolder)entries.firstEntry(630781372);
			for(ObjectHolder temp = holder; temp != null; temp = (ObjectHolder)entries.nextCursor(-1761244704)) {
				Resizable resizable = (Resizable)temp.value;
				resizable.load();
				if(resizable == this.currentTarget) {
					resizable.commit();
				}
			}

		}
		super.recoverResources();
	}

	/**
	 * Same version rule as supportsPixelShader, applied to the vertex shader version: the low 16
	 * bits must be at least 257.
	 */
	@Override
	public boolean supportsVertexShader2() {
		return (caps.VertexShaderVersion & 65535) >= 257;
	}

	/**
	 * Ends the current frame and starts the next. While the device works, a scene is open from the
	 * last BeginScene. On the lost path no scene was begun after the failed present, so the code
	 * resets the device and reloads the swap chain target instead of calling EndScene.
	 */
	@Override
	void presentFrame(int width, int height) throws RenderException {
		if(this.deviceLost) {
			// If the reset fails, the method returns without presenting and deviceLost stays true,
			// so the next call tries again. The cast requires the current overlay to be a
			// SwapChainTarget.
			if(!resetDevice(this.currentOverlay.getWidth(),this.currentOverlay.getHeight())) return;
			((SwapChainTarget)this.currentOverlay).load();
		}
		else {
			jagdx.IDirect3DDevice.EndScene(this.device);
		}

		// When jagdx.p.p is true for the present result, the device is marked lost and no new
		// scene begins. Otherwise the next scene opens and frameListener is told.
		if(jagdx.p.p(this.currentOverlay.present())) {
			this.deviceLost = true;
			this.currentOverlay.resetCursor();
		}
		else {
			jagdx.IDirect3DDevice.BeginScene(this.device);
			if(this.frameListener != null) {
				this.frameListener.onFrameStart();
			}

		}
	}

	/**
	 * Blocks on an event query. After Issue it yields in a loop for as long as IsSignaled returns
	 * 1, and stops on any other value. If the Issue result fails jagdx.p.s, the wait is skipped;
	 * the query is released either way.
	 */
	@Override
	public void waitForGpu() {
		long query = jagdx.IDirect3DDevice.CreateEventQuery(this.device);
		boolean issued = jagdx.p.s(jagdx.IDirect3DEventQuery.Issue(query));
		if(issued) {
			while(true) {
				int signaled = jagdx.IDirect3DEventQuery.IsSignaled(query);
				if(signaled != 1) break;
				Thread.yield();
			}
		}

		jagdx.IUnknown.Release(query);
	}

	/**
	 * A FOURCC format code: the four characters packed from the low byte up.
	 */
	static final int fourCc(char a, char b, char c, char d) {
		// For example, fourCc('A','B','C','D') keeps 'A' (0x41) in bits 0 to 7 and moves 'D'
		// (0x44) to bits 24 to 31, giving 0x44434241.
		return a | b << 8 | c << 16 | d << 24;
	}

	/**
	 * Unlinks the holder for key if one is registered, found by identity. A key that was never
	 * registered is ignored.
	 */
	void removeEntry(Resizable key) {
		ObjectHolder holder = findEntry(key);
		if(holder != null) {
			holder.unlink((byte)8);
		}
	}

	/**
	 * Hands everything to the superclass finalizer; runFinalizer calls the same method.
	 */
	@Override
	protected void finalize() {
		super.finalize();
	}

	/**
	 * Returns a constant -0.5 on every call; getDepthOffset returns the same value.
	 */
	@Override
	public float getDepthBias() {
		return -0.5f;
	}

	/**
	 * Wraps the arguments in a RenderTarget3, whose constructor takes format and access before the
	 * size. createTextureAlt, createRenderBuffer, newRenderBuffer and makeRenderBuffer build the
	 * same object.
	 */
	@Override
	public RenderSurface3 createTexture(int width, int height, TileType format, SpriteSize access, int filter) {
		return new RenderTarget3(this,format,access,width,height,filter);
	}

	/**
	 * Makes a SwapChainTarget for another canvas, passing false as the last argument. The one
	 * createDevice makes for its first canvas passes true instead.
	 */
	@Override
	ChatOverlay createCanvasTarget(Canvas canvas, int width, int height) {
		return new SwapChainTarget(this,canvas,width,height,false);
	}

	/**
	 * Sets the active stage's U/V address modes, through the same per-stage cache as
	 * bindDynamicTexture.
	 */
	@Override
	void setTextureWrap(TextureWrap u, TextureWrap v) {
		// An axis is sent only when its cached flag differs from whether REPEAT was asked for.
		// Repeating a call with the same modes therefore sends nothing.
		boolean repeatU = u == TextureWrap.REPEAT;
		boolean repeatV = v == TextureWrap.REPEAT;
		if(this.samplerClampU[this.activeStage] != repeatU) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,u.id);
			this.samplerClampU[this.activeStage] = repeatU;
		}

		if(this.samplerClampV[this.activeStage] != repeatV) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,v.id);
			this.samplerClampV[this.activeStage] = repeatV;
		}

	}

	/**
	 * Detaches every vertex stream up to the caps' MaxStreams, which createDevice requires to be
	 * at least 5. resetDevice clears only streams 0 to 3.
	 */
	@Override
	void resetStreams() {
		for(int index = 0; index < this.caps.MaxStreams; ++index) {
			jagdx.IDirect3DDevice.SetStreamSource(this.device,index,0L,0,0);
		}

	}

	/**
	 * Binds texture, then brings each address axis in line with the texture's wrap flag: true
	 * sends 1, false sends 3, and the cache records the choice. Two textures in a row with wrapU
	 * true send state 1 at most once.
	 */
	final void bindDynamicTexture(DynamicTexture texture) {
		bindTexture(texture);
		if(this.samplerClampU[this.activeStage] != texture.wrapU) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,texture.wrapU? 1 : 3);
			this.samplerClampU[this.activeStage] = texture.wrapU;
		}

		if(this.samplerClampV[this.activeStage] != texture.wrapV) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,texture.wrapV? 1 : 3);
			this.samplerClampV[this.activeStage] = texture.wrapV;
		}

	}

	/**
	 * Makes a DepthStencilSurface with SpriteSize.UNSIGNED_INT_24 and depth 0. makeSpriteTable and
	 * newSpriteTable are the same, while createSpriteTableDepth and its twins pass the caller's
	 * depth instead.
	 */
	@Override
	public ResourceHandle createSpriteTable(int tableId, int frameCount) {
		return new DepthStencilSurface(this,SpriteSize.UNSIGNED_INT_24,tableId,frameCount,0);
	}

	@Override
	public ResourceHandle createSpriteTableDepth(int tableId, int frameCount, int depth) {
		return new DepthStencilSurface(this,SpriteSize.UNSIGNED_INT_24,tableId,frameCount,depth);
	}

	/**
	 * Asks whether the code from depthFormatFor works against the current display mode, passing 0
	 * and 4 before the format, where the texture checks pass 3. If the display-mode result fails
	 * jagdx.p.s, it returns false with no format query. A format and access pair that
	 * depthFormatFor does not map throws instead of returning false.
	 */
	@Override
	boolean checkFormatOk(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,4,depthFormatFor(format,access)));
	}

	/**
	 * Appends value unless that same object is already registered, so each Resizable appears once
	 * and reloads follow the order of first registration.
	 */
	void addEntry(Resizable value) {
		if(this.findEntry(value) == null) {
			this.entries.linkLast(new ObjectHolder(value),(byte)1);
		}
	}

	/**
	 * Passes scissorMode2 with state 174 to IDirect3DDevice.s. updateScissorEnable,
	 * setScissorEnable, commitScissorEnable, refreshScissorEnable and syncScissorEnable do the
	 * same.
	 */
	@Override
	void applyScissorEnable() {
		jagdx.IDirect3DDevice.s(this.device,174,this.scissorMode2);
	}

	/**
	 * Sends the depthTest flag with state 15 and the reference value. Only when the back buffer is
	 * multisampled does it then choose an alpha-to-coverage path. With the flag on and a nonzero
	 * reference, the first supported of SSAA and ATOC goes to state 181, or else A2M1 goes to
	 * state 154.
	 */
	@Override
	void applyAlphaTest() {
		jagdx.IDirect3DDevice.s(this.device,15,this.depthTest);
		// Only the low 8 bits are sent, so an alphaRef of 300 sends 44 and 255 sends 255.
		jagdx.IDirect3DDevice.SetRenderState(this.device,24,this.alphaRef & 255);
		if(this.presentParams.MultiSampleType > 0) {
			if(this.depthTest && this.alphaRef != 0) {
				if(this.ssaaSupported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,181,fourCc('S','S','A','A'));
				}
				else if(this.atocSupported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,181,fourCc('A','T','O','C'));
				}
				else if(this.a2m1Supported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,154,fourCc('A','2','M','1'));
				}
			}
			else {
				// Turning the path off mirrors the choice above. State 181 is zeroed if either
				// SSAA or ATOC is supported; state 154 gets 1.0 only when A2M1 is the sole one.
				if(!this.ssaaSupported && !this.atocSupported) {
					if(this.a2m1Supported) {
						jagdx.IDirect3DDevice.p(this.device,154,1.0f);
					}
				}
				else jagdx.IDirect3DDevice.SetRenderState(this.device,181,0);
			}

		}
	}

	/**
	 * Fills device light slots from 2 upward with lights[0] to lights[activeLightCount - 1], then
	 * switches off the slots for the indices from activeLightCount up to lightCount - 1. Each
	 * packed RGB colour is scaled by alpha/255: colour 0xFF8000 with alpha 128 gives diffuse of
	 * about (128, 64.3, 0). The squared-term attenuation is 1 over the product of two getSize
	 * results, so two sizes of 10 give 0.01.
	 */
	@Override
	void applyPointLights() {
		int index;
		// lights 0 and 1 are the directional lights, point lights start at 2
		for(index = 0; index < this.activeLightCount; ++index) {
			Tile tile = this.lights[index];
			int lightIndex = index + 2;
			int colour = tile.getCurrentValueAlt(791700607);
			float intensity = tile.getAlpha((byte)8) / 255.0f;
			// The one pointLight struct is refilled and sent for each index, so no per-light data
			// is kept between calls.
			D3DLIGHT.SetPosition(this.pointLight,tile.getTrackX(133586142),tile.getTrackHeight(1636641082),tile.getTrackY((byte)-60));
			D3DLIGHT.SetDiffuse(this.pointLight,(colour >> 16 & 255) * intensity,(colour >> 8 & 255) * intensity,(colour & 255) * intensity,0.0f);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0f,0.0f,1.0f / (tile.getSize((byte)-44) * tile.getSize((byte)-11)));
			D3DLIGHT.SetRange(this.pointLight,tile.getSize((byte)-48));
			jagdx.IDirect3DDevice.SetLight(this.device,lightIndex,this.pointLight);
			jagdx.IDirect3DDevice.LightEnable(this.device,lightIndex,true);
		}

		// If lightCount is not above activeLightCount, this loop runs zero times.
		for(; index < this.lightCount; ++index) {
			jagdx.IDirect3DDevice.LightEnable(this.device,index + 2,false);
		}

	}

	/**
	 * Snaps rather than interpolates: a progress below 0.5 returns start, and 0.5 or more returns
	 * end. chooseLocation, pickLocation, nearestLocation and snapLocation behave the same.
	 */
	@Override
	public Location selectLocation(Location start, Location end, float progress, Location dest) {
		return progress < 0.5f? start : end;
	}

	/**
	 * Same query as checkFormatOk, including its 4 argument. supportsVolumeFormat and
	 * isVolumeFormatSupported are identical too.
	 */
	@Override
	boolean checkFormatOkAlt(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,4,depthFormatFor(format,access)));
	}

	/**
	 * Builds "Caps: 3:" followed by 19 fields separated by colons: rtCount, maxTextureStages,
	 * maxLights, then 16 flags written as 1 or 0. The last field has no trailing colon, so with
	 * rtCount 0, 8 stages and 8 lights the string begins "Caps: 3:0:8:8:". The field order is the
	 * format, and describeCaps and getCapsString build the identical string.
	 */
	@Override
	public String describeCapsShort() {
		String string = "Caps: 3:";
		String colon = ":";
		String result = string + this.rtCount + colon;
		result = result + this.maxTextureStages + colon;
		result = result + this.maxLights + colon;
		result = result + (this.msaaForBackBuffer?1 : 0) + colon;
		// Shader support is worked out from caps on every call rather than read from a field.
		result = result + (this.vertexShaderSupported()?1 : 0) + colon;
		result = result + (this.supportsPixelShader()?1 : 0) + colon;
		result = result + (this.volumeSupported?1 : 0) + colon;
		result = result + (this.mipVolumeSupported?1 : 0) + colon;
		result = result + (this.noPerspectiveSupported?1 : 0) + colon;
		result = result + (this.cubeTextureSupported?1 : 0) + colon;
		result = result + (this.textureBorderSupported?1 : 0) + colon;
		result = result + (this.mipCubeSupported?1 : 0) + colon;
		result = result + (this.mrtSupported?1 : 0) + colon;
		result = result + (this.mrtCapable?1 : 0) + colon;
		result = result + (this.msaaForDepth?1 : 0) + colon;
		result = result + (this.atocSupported?1 : 0) + colon;
		result = result + (this.a2m1Supported?1 : 0) + colon;
		result = result + (this.ssaaSupported?1 : 0) + colon;
		result = result + (this.mrtTexturesSupported?1 : 0);
		return result;
	}

	/**
	 * The rectangle is offset by the view origin, while width and height pass through as they are.
	 * For example, view (100, 50) and scissor (10, 20, 30, 40) send (110, 70, 30, 40).
	 * updateScissorRect, setScissorRect and commitScissorRect are identical.
	 */
	@Override
	void applyScissorRect() {
		jagdx.IDirect3DDevice.SetScissorRect(this.device,this.viewX + this.scissorX,this.viewY + this.scissorY,this.scissorW,this.scissorH);
	}

	@Override
	void updateScissorEnable() {
		jagdx.IDirect3DDevice.s(this.device,174,this.scissorMode2);
	}

	/**
	 * Maps UNSIGNED_SHORT to 80 and UNSIGNED_INT_24 to 77, the same two codes as in depthFormats;
	 * any other SpriteSize throws. depthFormatCode, depthStencilFormatFor, depthFormatOf and
	 * toDepthFormat hold the same table.
	 */
	static final int blendFormatFor(SpriteSize format) {
		if(format == SpriteSize.UNSIGNED_SHORT) {
			return 80;
		}
		else if(format == SpriteSize.UNSIGNED_INT_24) {
			return 77;
		}
		else {
			throw new IllegalArgumentException("");
		}
	}

	/**
	 * Unlike setVertexShader, this does not record the handle. bindPixelShader and
	 * applyPixelShader are identical.
	 */
	final void setPixelShader(long handle) {
		jagdx.IDirect3DDevice.SetPixelShader(this.device,handle);
	}

	/**
	 * Passes value straight to render state 168 with no caching. applyColourWriteMask,
	 * updateColourWriteMask, commitColourWriteMask, syncColourWriteMask and refreshColourWriteMask
	 * do the same.
	 */
	@Override
	void setColourWriteMask(int value) {
		jagdx.IDirect3DDevice.SetRenderState(this.device,168,value);
	}

	/**
	 * Calls target.multiply with baseMatrix. correctDepthRange and adjustProjection are identical.
	 */
	@Override
	public void applyDepthCorrection(RenderContext3 target) {
		target.multiply(this.baseMatrix);
	}

	/**
	 * Acts only under the fixed pipeline. Channel 1 selects stage state 3, channel 2 selects 26,
	 * and any other channel selects 2. The argument code from texArgFlags is ORed with 32 when
	 * preMultiplied and 16 when supplement, so source id 1 with both flags sends 1 | 32 | 16 = 49
	 * to the active stage.
	 */
	@Override
	final void setColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement) {
		if(this.fixedPipeline) {
			int flags = 0;
			int stage;
			switch(channel) {
				case 1:
					stage = 3;
					break;
				case 2:
					stage = 26;
					break;
				default:
					stage = 2;
			}

			if(preMultiplied) {
				flags |= 32;
			}

			if(supplement) {
				flags |= 16;
			}

			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,stage,texArgFlags(source) | flags);
		}
	}

	/**
	 * Binds texture on the active stage through the setter for its kind, so a dynamic texture
	 * also gets its wrap modes; null unbinds the stage.
	 */
	@Override
	void setTexture(ActionHandler texture) {
		if(texture == null) {
			this.unbindTexture();
		}
		else if(texture instanceof DynamicTexture) {
			this.setDynamicTexture((DynamicTexture)texture);
		}
		else {
			this.setStageTexture((TextureBase)texture);
		}
	}

	/**
	 * Binds the handle on the active stage. On the first bind to an empty stage under the fixed
	 * pipeline, it marks the stage bound and sends the alpha and colour ops again, because those
	 * ops send 1 while the stage is empty. bindTexture and applyStageTexture are the same.
	 */
	final void setStageTexture(TextureBase texture) {
		jagdx.IDirect3DDevice.SetTexture(this.device,this.activeStage,texture.getHandle());
		if(this.fixedPipeline && !this.stageBound[this.activeStage]) {
			this.stageBound[this.activeStage] = true;
			this.applyAlphaOp();
			this.applyColourOp();
		}

	}

	/**
	 * Binds the stream's buffer at offset 0 with the stream's own stride; the cast fails for any
	 * InputHandler that is not a DxVertexBuffer. bindVertexStream and applyVertexStream are
	 * identical.
	 */
	@Override
	public void setStreamSource(int index, InputHandler vertexStream) {
		DxVertexBuffer stream = (DxVertexBuffer)vertexStream;
		jagdx.IDirect3DDevice.SetStreamSource(this.device,index,stream.bufferHandle,0,stream.getStride());
	}

	/**
	 * Walks entries in order and compares by identity, not equals; it returns null when the key is
	 * absent. findHolder, lookupEntry, getEntry and entryFor make the same walk.
	 */
	ObjectHolder findEntry(Resizable key) {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(-834477306);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1775268315)) {
				if(holder2.value == key) return holder2;
			}

			return null;
		}
	}

	/**
	 * Acts only under the fixed pipeline. dirLight0 gets the sun colour times sunIntensity, and
	 * dirLight1 the same colour times the negated reverse intensity; with the sun off, both become
	 * zero. For example, colour (1, 0.9, 0.8) with intensity 0.8 and reverse 0.25 gives (0.8,
	 * 0.72, 0.64) and (-0.25, -0.225, -0.2). Clearing the flag makes the next uploadSunLights send
	 * both lights.
	 */
	@Override
	void updateSunDiffuse() {
		if(this.fixedPipeline) {
			float colourFloat = this.sunEnabled? this.sunIntensity : 0.0f;
			float colourReverseFloat = this.sunEnabled? -this.reverseSunIntensity : 0.0f;
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight0,colourFloat * this.sunRed,colourFloat * this.sunGreen,colourFloat * this.sunBlue,0.0f);
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight1,colourReverseFloat * this.sunRed,colourReverseFloat * this.sunGreen,colourReverseFloat * this.sunBlue,0.0f);
			this.dirLightsDirty = false;
		}
	}

	/**
	 * The lights point opposite the stored vectors: each component is negated, so a sunDirection
	 * of (0, 1, 0) becomes (0, -1, 0) on dirLight0, and reverseSunDirection goes the same way to
	 * dirLight1.
	 */
	@Override
	void updateSunDirection() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetDirection(this.dirLight0,-this.sunDirection[0],-this.sunDirection[1],-this.sunDirection[2]);
			jagdx.D3DLIGHT.SetDirection(this.dirLight1,-this.reverseSunDirection[0],-this.reverseSunDirection[1],-this.reverseSunDirection[2]);
			this.dirLightsDirty = false;
		}
	}

	/**
	 * Refreshes the diffuse colours and uploads them straight away. Under the fixed pipeline the
	 * upload always happens, because updateSunDiffuse has just cleared dirLightsDirty.
	 * refreshSunLight is identical.
	 */
	@Override
	void updateSunLight() {
		this.updateSunDiffuse();
		this.uploadSunLights();
	}

	/**
	 * Sends both sun lights only when the fixed pipeline is on and they changed since the last
	 * upload, then marks them as sent. Each slot is turned off, filled and turned back on, in that
	 * order.
	 */
	@Override
	void uploadSunLights() {
		if(this.fixedPipeline && !this.dirLightsDirty) {
			jagdx.IDirect3DDevice.LightEnable(this.device,0,false);
			jagdx.IDirect3DDevice.LightEnable(this.device,1,false);
			jagdx.IDirect3DDevice.SetLight(this.device,0,this.dirLight0);
			jagdx.IDirect3DDevice.SetLight(this.device,1,this.dirLight1);
			jagdx.IDirect3DDevice.LightEnable(this.device,0,true);
			jagdx.IDirect3DDevice.LightEnable(this.device,1,true);
			this.dirLightsDirty = true;
		}
	}

	/**
	 * Same light pass as applyPointLights; setPointLights, commitPointLights, refreshPointLights
	 * and syncPointLights repeat it.
	 */
	@Override
	void updatePointLights() {
		int index;
		for(index = 0; index < this.activeLightCount; ++index) {
			Tile tile = this.lights[index];
			int lightIndex = index + 2;
			int colour = tile.getCurrentValueAlt(791700607);
			float intensity = tile.getAlpha((byte)8) / 255.0f;
			D3DLIGHT.SetPosition(this.pointLight,tile.getTrackX(-1136492556),tile.getTrackHeight(1821705265),tile.getTrackY((byte)-75));
			D3DLIGHT.SetDiffuse(this.pointLight,(colour >> 16 & 255) * intensity,(colour >> 8 & 255) * intensity,(colour & 255) * intensity,0.0f);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0f,0.0f,1.0f / (tile.getSize((byte)-63) * tile.getSize((byte)-94)));
			D3DLIGHT.SetRange(this.pointLight,tile.getSize((byte)-31));
			jagdx.IDirect3DDevice.SetLight(this.device,lightIndex,this.pointLight);
			jagdx.IDirect3DDevice.LightEnable(this.device,lightIndex,true);
		}

		for(; index < this.lightCount; ++index) {
			jagdx.IDirect3DDevice.LightEnable(this.device,index + 2,false);
		}

	}

	/**
	 * Depth writes are on only when both depthWrite and depthWriteMask are true. updateDepthWrite
	 * and setDepthWrite do the same.
	 */
	@Override
	void applyDepthWrite() {
		jagdx.IDirect3DDevice.s(this.device,14,this.depthWrite && this.depthWriteMask);
	}

	/**
	 * Copies a rectangle of render target 0 into a new int array. Batches are flushed first so
	 * pending draws reach the target. The region is stretched into a temporary surface of width ×
	 * height and downloaded with a row pitch of width*4 bytes to bufferAddress, so a 100×50 read
	 * gives 5000 ints with a 400-byte pitch. It returns null when the StretchRect result fails
	 * jagdx.p.s, and both surfaces are released either way.
	 */
	@Override
	public int[] readBackBuffer(int x, int y, int width, int height) {
		this.flushBatches();
		int[] pixels = null;
		long target = jagdx.IDirect3DDevice.GetRenderTarget(this.device,0);
		long surface2 = jagdx.IDirect3DDevice.CreateRenderTarget(this.device,width,height,21,0,0,true);
		if(jagdx.p.s(jagdx.IDirect3DDevice.StretchRect(this.device,target,x,y,width,height,surface2,0,0,width,height,1))) {
			pixels = new int[width * height];
			jagdx.IDirect3DSurface.Download(surface2,0,0,width,height,width * 4,16,this.bufferAddress);
			// clear sets the buffer position back to 0, so the int view starts at the first
			// downloaded pixel.
			this.scratchBuffer.clear();
			this.scratchBuffer.asIntBuffer().get(pixels);
		}

		jagdx.IUnknown.Release(target);
		jagdx.IUnknown.Release(surface2);
		return pixels;
	}

	/**
	 * Same check as supportsVertexShader2, hasVertexShader and vertexShaderSupported.
	 */
	@Override
	public boolean supportsVertexShader() {
		return (caps.VertexShaderVersion & 65535) >= 257;
	}

	/**
	 * Makes a DynamicTexture from int pixels. createTextureFromInts and createIntTexture match it,
	 * and the byte and float variants differ only in the source type and an added format.
	 */
	@Override
	RenderTarget2 createImageNode(int width, int height, boolean uvWrap, int[] source, int offset, int length) {
		return new DynamicTexture(this,width,height,uvWrap,source,offset,length);
	}

	@Override
	RenderTarget2 createImageNodeBytes(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length) {
		return new DynamicTexture(this,format,width,height,uvWrap,source,offset,length);
	}

	@Override
	RenderTarget2 createImageNodeFloats(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length) {
		return new DynamicTexture(this,format,width,height,uvWrap,source,offset,length);
	}

	/**
	 * Makes a D3DTexture of the given size. createSourceTexture and newTextureSource match it.
	 */
	@Override
	TextureSource createTextureSource(TileType format, SpriteSize access, int size, int filter) {
		return new D3DTexture(this,format,access,size,filter);
	}

	/**
	 * The cast accepts only IndexBuffer, the type made by createIndexBuffer and its twins.
	 * bindIndexBuffer and applyIndexBuffer are identical.
	 */
	@Override
	void setIndexBuffer(BufferAccessor buffer) {
		jagdx.IDirect3DDevice.SetIndices(this.device,((IndexBuffer)buffer).handle);
	}

	@Override
	void setScissorEnable() {
		jagdx.IDirect3DDevice.s(this.device,174,this.scissorMode2);
	}

	/**
	 * The shared first step of the dynamic and volume texture setters, with the same first-bind
	 * handling as setStageTexture.
	 */
	final void bindTexture(TextureBase texture) {
		jagdx.IDirect3DDevice.SetTexture(this.device,this.activeStage,texture.getHandle());
		if(this.fixedPipeline && !this.stageBound[this.activeStage]) {
			this.stageBound[this.activeStage] = true;
			this.applyAlphaOp();
			this.applyColourOp();
		}

	}

	/**
	 * Same as bindDynamicTexture; setTexture sends DynamicTexture instances here.
	 * applyDynamicTexture and useDynamicTexture are further copies.
	 */
	final void setDynamicTexture(DynamicTexture texture) {
		this.bindTexture(texture);
		if(this.samplerClampU[this.activeStage] != texture.wrapU) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,texture.wrapU? 1 : 3);
			this.samplerClampU[this.activeStage] = texture.wrapU;
		}

		if(this.samplerClampV[this.activeStage] != texture.wrapV) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,texture.wrapV? 1 : 3);
			this.samplerClampV[this.activeStage] = texture.wrapV;
		}

	}

	/**
	 * Binds texture and forces both axes of the active stage to sampler value 1, the value the
	 * dynamic setters send for wrapping. Each write is skipped when the cache shows it is already
	 * in place. useVolumeTexture, applyVolumeTexture, attachVolumeTexture and setVolumeTexture are
	 * identical.
	 */
	final void bindVolumeTexture(VolumeTextureResource texture) {
		this.bindTexture(texture);
		if(!this.samplerClampU[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,1);
			this.samplerClampU[this.activeStage] = true;
		}

		if(!this.samplerClampV[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,1);
			this.samplerClampV[this.activeStage] = true;
		}

	}

	/**
	 * Acts only when the stage has a texture bound: it clears the texture and the flag, then sends
	 * the alpha and colour ops again, which fall back to 1 for an empty stage. On an empty stage
	 * it sends nothing. clearTexture is identical.
	 */
	@Override
	public void unbindTexture() {
		if(this.stageBound[this.activeStage]) {
			this.stageBound[this.activeStage] = false;
			jagdx.IDirect3DDevice.SetTexture(this.device,this.activeStage,0L);
			this.applyAlphaOp();
			this.applyColourOp();
		}

	}

	ObjectHolder findHolder(Resizable key) {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(1186666992);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1487857367)) {
				if(holder2.value == key) return holder2;
			}

			return null;
		}
	}

	@Override
	void applyStageExtras() {}

	/**
	 * Acts only under the fixed pipeline. It writes the stage's colour op, mapped through
	 * texOpFor, to stage state 1, or 1 while no texture is bound. An op id outside 0 to 5 throws
	 * from texOpFor. updateColourOp is identical.
	 */
	@Override
	void applyColourOp() {
		if(this.fixedPipeline) {
			int value = this.stageBound[this.activeStage]? texOpFor(this.colourOps[this.activeStage]) : 1;
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,1,value);
		}
	}

	/**
	 * Same as applyColourOp but for the alpha op, on stage state 4. updateAlphaOp and setAlphaOp
	 * match it.
	 */
	@Override
	void applyAlphaOp() {
		if(this.fixedPipeline) {
			int value = this.stageBound[this.activeStage]? texOpFor(this.alphaOps[this.activeStage]) : 1;
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,4,value);
		}
	}

	/**
	 * Maps Kind ids 0 to 5 to device values. Any other id throws.
	 */
	static final int stencilOpFor(Kind function) {
		// The table is 0 to 5, 1 to 2, 2 to 6, 3 to 4, 4 to 3 and 5 to 1. primitiveTypeFor and
		// toPrimitiveType use the same table.
		switch(function.value) {
			case 0:
				return 5;
			case 1:
				return 2;
			case 2:
				return 6;
			case 3:
				return 4;
			case 4:
				return 3;
			case 5:
				return 1;
			default:
				throw new IllegalArgumentException("");
		}
	}

	/**
	 * The alpha counterpart of setColourArgument. Channel 1 uses stage state 6, channel 2 uses 27
	 * and other channels 5, and complement ORs 16 into the argument code, so source id 3 with
	 * complement sends 19. Alpha has no premultiplied flag.
	 */
	@Override
	final void setAlphaArgument(int channel, TextureArgument source, boolean complement) {
		if(this.fixedPipeline) {
			int stage;
			if(channel == 1) {
				stage = 6;
			}
			else if(channel == 2) {
				stage = 27;
			}
			else {
				stage = 5;
			}

			int flags = 0;
			if(complement) {
				flags |= 16;
			}

			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,stage,texArgFlags(source) | flags);
		}
	}

	/**
	 * Acts only under the fixed pipeline and sends textureFactor to render state 60 unchanged.
	 * updateTextureFactor is identical.
	 */
	@Override
	final void applyTextureFactor() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.SetRenderState(this.device,60,this.textureFactor);
		}
	}

	/**
	 * Maps BlendFactor ids 0 to 7, 1 to 2, 2 to 26, 3 to 4, 4 to 10 and 5 to 1; any other id
	 * throws. combineOpFor and toTextureOp share ids 0 to 4 but have no case for 5 and throw on
	 * it.
	 */
	static final int texOpFor(BlendFactor blend) {
		switch(blend.id) {
			case 0:
				return 7;
			case 1:
				return 2;
			case 2:
				return 26;
			case 3:
				return 4;
			case 4:
				return 10;
			case 5:
				return 1;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Maps TextureArgument ids 0 to 3 onto 2, 1, 0 and 3, the base that the argument setters OR
	 * their flag bits into; other ids throw. textureArgFor holds the same table.
	 */
	static final int texArgFlags(TextureArgument source) {
		switch(source.id) {
			case 0:
				return 2;
			case 1:
				return 1;
			case 2:
				return 0;
			case 3:
				return 3;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as createCanvasTarget, including the false last argument. newCanvasSurface and
	 * createCanvasSurface match it.
	 */
	@Override
	ChatOverlay createSurface(Canvas canvas, int width, int height) {
		return new SwapChainTarget(this,canvas,width,height,false);
	}

	/**
	 * Passes value with state 161. applyMultisample, updateMultisample, enableMultisample and
	 * toggleMultisample do the same.
	 */
	@Override
	void setMultisample(boolean value) {
		jagdx.IDirect3DDevice.s(this.device,161,value);
	}

	/**
	 * Same sequence as applyAlphaTest. setAlphaTest is a third copy, so a change to any one
	 * belongs in all three.
	 */
	@Override
	void updateAlphaTest() {
		jagdx.IDirect3DDevice.s(this.device,15,this.depthTest);
		jagdx.IDirect3DDevice.SetRenderState(this.device,24,this.alphaRef & 255);
		if(this.presentParams.MultiSampleType > 0) {
			if(this.depthTest && this.alphaRef != 0) {
				if(this.ssaaSupported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,181,fourCc('S','S','A','A'));
				}
				else if(this.atocSupported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,181,fourCc('A','T','O','C'));
				}
				else if(this.a2m1Supported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,154,fourCc('A','2','M','1'));
				}
			}
			else {
				if(!this.ssaaSupported && !this.atocSupported) {
					if(this.a2m1Supported) {
						jagdx.IDirect3DDevice.p(this.device,154,1.0f);
					}
				}
				else jagdx.IDirect3DDevice.SetRenderState(this.device,181,0);
			}

		}
	}

	/**
	 * Applies two separate tables. blendState ids 0 to 3 set states 19 and 20 to (9, 2), (2, 1),
	 * (5, 6) and (2, 2), and blendMode 0 to 3 sets states 207 and 208 to (1, 1), (2, 1), (2, 2)
	 * and (1, 2). An id outside 0 to 3 in either leaves that pair as it was on the device.
	 * updateBlendMode and setBlendFunc are identical.
	 */
	@Override
	void applyBlendMode() {
		switch(this.blendState.id) {
			case 0:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,9);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,2);
				break;
			case 1:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,1);
				break;
			case 2:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,5);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,6);
				break;
			case 3:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,2);
		}

		switch(this.blendMode) {
			case 0:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,1);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,1);
				break;
			case 1:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,1);
				break;
			case 2:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,2);
				break;
			case 3:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,1);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,2);
		}

	}

	@Override
	void commitScissorEnable() {
		jagdx.IDirect3DDevice.s(this.device,174,this.scissorMode2);
	}

	/**
	 * Acts only under the fixed pipeline: lighting is on when it is enabled and not suppressed.
	 * updateLighting is identical.
	 */
	@Override
	void applyLighting() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.s(this.device,137,this.lightingEnabled && !this.lightingSuppressed);
		}
	}

	/**
	 * Computes the fog range even without the fixed pipeline. The end is drawDistance minus
	 * fogOffset, and the start is the end minus fogDepth, raised to nearClip if lower: distance
	 * 3000, offset 200 and depth 1000 give 2800 and 1800, while a depth of 3000 would give -200
	 * and clamp to nearClip. Under the fixed pipeline it also sends start, end and colour;
	 * updateFog is identical.
	 */
	@Override
	void applyFog() {
		this.fogEnd = this.drawDistance - this.fogOffset;
		this.fogStart = this.fogEnd - this.fogDepth;
		if(this.fogStart < this.nearClip) {
			this.fogStart = this.nearClip;
		}

		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.p(this.device,36,this.fogStart);
			jagdx.IDirect3DDevice.p(this.device,37,this.fogEnd);
			jagdx.IDirect3DDevice.SetRenderState(this.device,34,this.fogColour);
		}
	}

	@Override
	void applyMultisample(boolean value) {
		jagdx.IDirect3DDevice.s(this.device,161,value);
	}

	/**
	 * Index buffers made here always use SpriteSize.UNSIGNED_SHORT. newIndexBuffer and
	 * makeIndexBuffer are identical.
	 */
	@Override
	final BufferAccessor createIndexBuffer(boolean dynamic) {
		return new IndexBuffer(this,SpriteSize.UNSIGNED_SHORT,dynamic);
	}

	@Override
	void updateAlphaOp() {
		if(this.fixedPipeline) {
			int value = this.stageBound[this.activeStage]? texOpFor(this.alphaOps[this.activeStage]) : 1;
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,4,value);
		}
	}

	/**
	 * Builds a VertexDeclaration from the element groups; the constructor uses it for the
	 * position-and-colour layout. newVertexDeclaration, makeVertexDeclaration and
	 * buildVertexDeclaration match it.
	 */
	@Override
	VertexArray createVertexDeclaration(PackedItemSlots[] elements) {
		return new VertexDeclaration(this,elements);
	}

	/**
	 * The cast accepts only VertexDeclaration instances. applyVertexDeclaration,
	 * bindVertexDeclaration, useVertexDeclaration and selectVertexDeclaration are identical.
	 */
	@Override
	public void setVertexDeclaration(VertexArray buffer) {
		VertexDeclaration declaration = (VertexDeclaration)buffer;
		jagdx.IDirect3DDevice.SetVertexDeclaration(this.device,declaration.nativeHandle);
	}

	@Override
	public void bindVertexStream(int index, InputHandler vertexStream) {
		DxVertexBuffer stream = (DxVertexBuffer)vertexStream;
		jagdx.IDirect3DDevice.SetStreamSource(this.device,index,stream.bufferHandle,0,stream.getStride());
	}

	@Override
	void bindIndexBuffer(BufferAccessor buffer) {
		jagdx.IDirect3DDevice.SetIndices(this.device,((IndexBuffer)buffer).handle);
	}

	@Override
	public boolean hasVertexShader() {
		return (caps.VertexShaderVersion & 65535) >= 257;
	}

	/**
	 * Draws through the given index buffer with DrawIndexedPrimitiveIB, using the constant
	 * arguments 4 and 0 before the vertex range. drawIndexed and renderIndexedBuffer are
	 * identical.
	 */
	@Override
	final void drawIndexedBuffer(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		// The listener is flushed first so its pending work reaches the device before this draw.
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBuffer)buffer).handle,4,0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	/**
	 * Uses the index buffer already bound through setIndexBuffer. kind goes through
	 * primitiveTypeFor, so kind.value 3 sends 4; a value outside 0 to 5 throws after the flush but
	 * before any draw. drawIndexedPrimitives, renderIndexedPrimitive, renderIndexedPrimitives,
	 * drawIndexedMesh and renderIndexedMesh repeat it.
	 */
	@Override
	public final void drawIndexedPrimitive(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitive(this.device,primitiveTypeFor(kind),0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	final void applyStageTexture(TextureBase texture) {
		jagdx.IDirect3DDevice.SetTexture(this.device,this.activeStage,texture.getHandle());
		if(this.fixedPipeline && !this.stageBound[this.activeStage]) {
			this.stageBound[this.activeStage] = true;
			this.applyAlphaOp();
			this.applyColourOp();
		}

	}

	final void bindPixelShader(long handle) {
		jagdx.IDirect3DDevice.SetPixelShader(this.device,handle);
	}

	/**
	 * Releases every queued handle in queue order, empties the queue, then passes count on to the
	 * superclass. Holding the lock keeps another thread from queueing a handle between the loop
	 * and the reset of releaseCount, where it would be dropped without release. drainReleases and
	 * processReleases do the same.
	 */
	@Override
	public final synchronized void flushReleases(int count) {
		for(int i = 0; i < this.releaseCount; ++i) {
			jagdx.IUnknown.Release(this.releaseQueue[i]);
		}

		this.releaseCount = 0;
		super.flushReleases(count);
	}

	/**
	 * Maps a format and access pair to a device format code. It switches first on access.width
	 * times a constant, and for case 5 on format.typeId times another; two of the results come
	 * from jagdx.i fields. Cases 0 and 3 accept only RGBA. Every other combination, including a
	 * non-RGBA format in those cases, falls through to the IllegalArgumentException, which the
	 * format-check methods do not catch.
	 */
	static final int depthFormatFor(TileType format, SpriteSize access) {
		switch(access.width * -1724769315) {
			case 0:
				if(format == TileType.RGBA) {
					return 116;
				}
				break;
			case 3:
				if(format == TileType.RGBA) {
					return 113;
				}
				break;
			case 5:
				switch(format.typeId * 32597739) {
					case 2:
						return jagdx.i.w * 766234453;
					case 3:
						return 51;
					case 4:
						return jagdx.i.l * -277147239;
					case 5:
						return 50;
					case 6:
						return 77;
					case 7:
						return 28;
					case 8:
						return 22;
					case 9:
						return 21;
				}
		}

		throw new IllegalArgumentException("");
	}

	@Override
	public void applyVertexStream(int index, InputHandler vertexStream) {
		DxVertexBuffer stream = (DxVertexBuffer)vertexStream;
		jagdx.IDirect3DDevice.SetStreamSource(this.device,index,stream.bufferHandle,0,stream.getStride());
	}

	/**
	 * Turns a Kind into a primitive type code with the same table as stencilOpFor: value 0 gives
	 * 5, and value 5 gives 1.
	 */
	static final int primitiveTypeFor(Kind kind) {
		switch(kind.value) {
			case 0:
				return 5;
			case 1:
				return 2;
			case 2:
				return 6;
			case 3:
				return 4;
			case 4:
				return 3;
			case 5:
				return 1;
			default:
				throw new IllegalArgumentException("");
		}
	}

	@Override
	public void setOption(boolean state) {}

	// Picks the first back buffer / depth format pair the adapter supports, lowering the multisample level until one fits.
	static boolean chooseBackBufferFormat(int adapter, int type, long direct3d, int multisample, D3DPRESENT_PARAMETERS presentParams) {
		int depthformat = 0;
		int backformat = 0;
		int msaalevel = 0;
		try {
			jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
			if(jagdx.p.p(jagdx.IDirect3D.GetAdapterDisplayMode(direct3d,adapter,displayMode))) return false;
			else {
				int msaaLoop;
				search:
				for(msaaLoop = multisample; msaaLoop >= 0; --msaaLoop) {
					if(msaaLoop == 1) {
						continue;
					}

					msaalevel = 0 + msaaLoop;
					for(int index = 0; index < backBufferFormats.length; ++index) {
						// A back format must pass the device-type check and a format check against
						// the display mode before its multisample support is asked about. Level 0
						// skips both multisample checks.
						if(jagdx.IDirect3D.CheckDeviceType(direct3d,adapter,type,displayMode.Format,backBufferFormats[index],true) != 0) continue;
						if(jagdx.IDirect3D.CheckDeviceFormat(direct3d,adapter,type,displayMode.Format,1,1,backBufferFormats[index]) != 0) continue;
						if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3d,adapter,type,backBufferFormats[index],true,msaalevel) == 0) {
							for(int index2 = 0; index2 < depthFormats.length; ++index2) {
								if(jagdx.IDirect3D.CheckDeviceFormat(direct3d,adapter,type,displayMode.Format,2,1,depthFormats[index2]) != 0) continue;
								// The depth format must also match the chosen back format and, at
								// a nonzero level, support the same multisample level.
								if(jagdx.IDirect3D.CheckDepthStencilMatch(direct3d,adapter,type,displayMode.Format,backBufferFormats[index],depthFormats[index2]) != 0) continue;
								if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3d,adapter,type,depthFormats[index2],true,msaalevel) == 0) {
									backformat = backBufferFormats[index];
									depthformat = depthFormats[index2];
									break search;
								}
							}
						}
					}
				}

				// If the loop runs out, msaaLoop ends at -1. presentParams is changed only when a
				// pair is found, and the quality is then fixed at 0.
				if(msaaLoop < 0 || backformat == 0 || depthformat == 0) {
					return false;
				}
				else {
					presentParams.BackBufferFormat = backformat;
					presentParams.AutoDepthStencilFormat = depthformat;
					presentParams.MultiSampleType = msaalevel;
					presentParams.MultiSampleQuality = 0;
					return true;
				}
			}
		}
		catch(Throwable e) {
			return false;
		}
	}

	// Handles are queued here and released on the next flush.
	synchronized void pushRelease(long handle) {
		// A full queue doubles: the 129th handle grows capacity from 128 to 256 and copies the 128
		// queued entries over. Being synchronized with the flush methods, a push never runs in the
		// middle of a flush.
		if(this.releaseCount == this.releaseCapacity) {
			this.releaseCapacity *= 2;
			long[] newQueue = new long[this.releaseCapacity];
			System.arraycopy(this.releaseQueue,0,newQueue,0,this.releaseCount);
			this.releaseQueue = newQueue;
		}

		this.releaseQueue[this.releaseCount] = handle;
		++this.releaseCount;
	}

	@Override
	public RenderSurface3 createTextureAlt(int width, int height, TileType format, SpriteSize access, int filter) {
		return new RenderTarget3(this,format,access,width,height,filter);
	}

	@Override
	void refreshSunLight() {
		this.updateSunDiffuse();
		this.uploadSunLights();
	}

	/**
	 * Reads the identity of adapterOrdinal and reports its vendor id, description and driver
	 * version, with the name "Direct3D FF" under the fixed pipeline, "Direct3D" otherwise, and a
	 * constant 9. describeAdapter is identical.
	 */
	@Override
	public AdapterInfo getAdapterInfo() {
		jagdx.D3DADAPTER_IDENTIFIER identifier = new jagdx.D3DADAPTER_IDENTIFIER();
		jagdx.IDirect3D.GetAdapterIdentifier(this.direct3d,this.adapterOrdinal,0,identifier);
		return new AdapterInfo(identifier.VendorID,this.fixedPipeline? "Direct3D FF" : "Direct3D",9,identifier.Description,identifier.DriverVersion,this.fixedPipeline);
	}

	/**
	 * Identical to pushRelease. scheduleRelease, deferRelease, addRelease and enqueueRelease are
	 * further copies.
	 */
	synchronized void queueRelease(long handle) {
		if(this.releaseCount == this.releaseCapacity) {
			this.releaseCapacity *= 2;
			long[] newQueue = new long[this.releaseCapacity];
			System.arraycopy(this.releaseQueue,0,newQueue,0,this.releaseCount);
			this.releaseQueue = newQueue;
		}

		this.releaseQueue[this.releaseCount] = handle;
		++this.releaseCount;
	}

	@Override
	void setPointLights() {
		int index;
		for(index = 0; index < this.activeLightCount; ++index) {
			Tile tile = this.lights[index];
			int lightIndex = index + 2;
			int colour = tile.getCurrentValueAlt(791700607);
			float intensity = tile.getAlpha((byte)8) / 255.0f;
			D3DLIGHT.SetPosition(this.pointLight,tile.getTrackX(-1257505464),tile.getTrackHeight(1393953637),tile.getTrackY((byte)-63));
			D3DLIGHT.SetDiffuse(this.pointLight,(colour >> 16 & 255) * intensity,(colour >> 8 & 255) * intensity,(colour & 255) * intensity,0.0f);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0f,0.0f,1.0f / (tile.getSize((byte)-22) * tile.getSize((byte)-6)));
			D3DLIGHT.SetRange(this.pointLight,tile.getSize((byte)-52));
			jagdx.IDirect3DDevice.SetLight(this.device,lightIndex,this.pointLight);
			jagdx.IDirect3DDevice.LightEnable(this.device,lightIndex,true);
		}

		for(; index < this.lightCount; ++index) {
			jagdx.IDirect3DDevice.LightEnable(this.device,index + 2,false);
		}

	}

	@Override
	public void setOptionFlag(boolean state) {}

	/**
	 * Acts only under the fixed pipeline. Fog is on only when it is enabled, allowed and fogDepth
	 * is not negative, so a fogDepth of -1 keeps it off even with both flags set. updateFogEnabled
	 * and setFogEnabled match.
	 */
	@Override
	void applyFogEnabled() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.s(this.device,28,this.fogEnabled && this.fogAllowed && this.fogDepth >= 0);
		}

	}

	ObjectHolder lookupEntry(Resizable value) {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(-303222468);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1891530832)) {
				if(holder2.value == value) return holder2;
			}

			return null;
		}
	}

	/**
	 * Same release steps as releaseResources, including the handles set to 0. It calls
	 * super.releaseResources directly rather than this class's releaseResources, and dispose() is
	 * the same again.
	 */
	@Override
	void destroy() {
		super.releaseResources();
		if(dirLight0 != 0L) {
			D3DLIGHT.Destroy(dirLight0);
			dirLight0 = 0L;
		}
		if(dirLight1 != 0L) {
			D3DLIGHT.Destroy(dirLight1);
			dirLight1 = 0L;
		}
		if(pointLight != 0L) {
			D3DLIGHT.Destroy(pointLight);
			pointLight = 0L;
		}
		if(device != 0L) {
			IDirect3DDevice.Destroy(device);
			device = 0L;
		}
		if(direct3d != 0L) {
			IUnknown.Release(direct3d);
			direct3d = 0L;
		}
	}

	@Override
	public final synchronized void drainReleases(int count) {
		for(int i = 0; i < this.releaseCount; ++i) {
			jagdx.IUnknown.Release(this.releaseQueue[i]);
		}

		this.releaseCount = 0;
		super.flushReleases(count);
	}

	@Override
	public final synchronized void processReleases(int count) {
		for(int i = 0; i < this.releaseCount; ++i) {
			jagdx.IUnknown.Release(this.releaseQueue[i]);
		}

		this.releaseCount = 0;
		super.flushReleases(count);
	}

	/**
	 * Builds the same string as describeCapsShort.
	 */
	@Override
	public String describeCaps() {
		String string = "Caps: 3:";
		String colon = ":";
		String result = string + this.rtCount + colon;
		result = result + this.maxTextureStages + colon;
		result = result + this.maxLights + colon;
		result = result + (this.msaaForBackBuffer?1 : 0) + colon;
		result = result + (this.vertexShaderSupported()?1 : 0) + colon;
		result = result + (this.supportsPixelShader()?1 : 0) + colon;
		result = result + (this.volumeSupported?1 : 0) + colon;
		result = result + (this.mipVolumeSupported?1 : 0) + colon;
		result = result + (this.noPerspectiveSupported?1 : 0) + colon;
		result = result + (this.cubeTextureSupported?1 : 0) + colon;
		result = result + (this.textureBorderSupported?1 : 0) + colon;
		result = result + (this.mipCubeSupported?1 : 0) + colon;
		result = result + (this.mrtSupported?1 : 0) + colon;
		result = result + (this.mrtCapable?1 : 0) + colon;
		result = result + (this.msaaForDepth?1 : 0) + colon;
		result = result + (this.atocSupported?1 : 0) + colon;
		result = result + (this.a2m1Supported?1 : 0) + colon;
		result = result + (this.ssaaSupported?1 : 0) + colon;
		result = result + (this.mrtTexturesSupported?1 : 0);
		return result;
	}

	@Override
	public String getCapsString() {
		String string = "Caps: 3:";
		String colon = ":";
		String result = string + this.rtCount + colon;
		result = result + this.maxTextureStages + colon;
		result = result + this.maxLights + colon;
		result = result + (this.msaaForBackBuffer?1 : 0) + colon;
		result = result + (this.vertexShaderSupported()?1 : 0) + colon;
		result = result + (this.supportsPixelShader()?1 : 0) + colon;
		result = result + (this.volumeSupported?1 : 0) + colon;
		result = result + (this.mipVolumeSupported?1 : 0) + colon;
		result = result + (this.noPerspectiveSupported?1 : 0) + colon;
		result = result + (this.cubeTextureSupported?1 : 0) + colon;
		result = result + (this.textureBorderSupported?1 : 0) + colon;
		result = result + (this.mipCubeSupported?1 : 0) + colon;
		result = result + (this.mrtSupported?1 : 0) + colon;
		result = result + (this.mrtCapable?1 : 0) + colon;
		result = result + (this.msaaForDepth?1 : 0) + colon;
		result = result + (this.atocSupported?1 : 0) + colon;
		result = result + (this.a2m1Supported?1 : 0) + colon;
		result = result + (this.ssaaSupported?1 : 0) + colon;
		result = result + (this.mrtTexturesSupported?1 : 0);
		return result;
	}

	@Override
	public boolean vertexShaderSupported() {
		return (caps.VertexShaderVersion & 65535) >= 257;
	}

	@Override
	public void setFeatureEnabled(boolean state) {}

	@Override
	public void setFlagEnabled(boolean state) {}

	/**
	 * Creates a Direct3D object for adapter 0 and device type 1, rejects adapters that lack a
	 * required cap, chooses formats, creates the device and wraps it in a renderer tied to canvas.
	 * Any RuntimeException, including those from the checks, frees the renderer's resources if it
	 * was built and is then thrown again. createDeviceAlt and openDevice are identical.
	 */
	static Actor2 createDevice(Canvas canvas, ZoneCache sizeA, PixelSampler sprite, ComponentEnv reader, Integer numRenderTargets) {
		D3dRenderer renderer = null;
		try {
			int adapter = 0;
			int type = 1;
			long direct3D = jagdx.IDirect3D.Direct3DCreate();
			jagdx.D3DCAPS adapterCaps = new jagdx.D3DCAPS();
			jagdx.IDirect3D.GetDeviceCaps(direct3D,adapter,type,adapterCaps);
			// Each check throws a RuntimeException with an empty message when its cap bit or count
			// is missing. The blend bits must be present in both SrcBlendCaps and DestBlendCaps.
			if((adapterCaps.RasterCaps & 16777216) == 0) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 2) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 8) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 64) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 512) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 33554432) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 16) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 32) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 2) == 0) {
				throw new RuntimeException("");
			}

			// A MaxActiveLights of 0 or less passes, to match the constructor's fallback to 8.
			// Only a value of exactly 1 is rejected.
			if(adapterCaps.MaxActiveLights > 0 && adapterCaps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			// The device is windowed, with an automatic depth-stencil surface and one back buffer
			// sized to the canvas. The format search then fills in the formats and multisample
			// level.
			jagdx.D3DPRESENT_PARAMETERS presentParameters = new jagdx.D3DPRESENT_PARAMETERS(canvas);
			presentParameters.Windowed = true;
			presentParameters.EnableAutoDepthStencil = true;
			presentParameters.BackBufferWidth = canvas.getWidth();
			presentParameters.BackBufferHeight = canvas.getHeight();
			presentParameters.BackBufferCount = 1;
			presentParameters.PresentationInterval = -2147483648;
			// numRenderTargets is unboxed here as the multisample request, so a null value throws
			// a NullPointerException, which the catch below throws again.
			if(!chooseBackBufferFormat(adapter,type,direct3D,numRenderTargets,presentParameters)) {
				throw new RuntimeException("");
			}

			// If DevCaps has bit 1048576, flag 16 is added. The first creation also adds 64, and
			// if that throws jagdx.n, a second try adds 32 instead.
			int behaviorFlags = 0;
			if((adapterCaps.DevCaps & 1048576) != 0) {
				behaviorFlags |= 16;
			}

			long device;
			try {
				device = jagdx.IDirect3D.CreateDeviceContext(direct3D,adapter,type,canvas,behaviorFlags | 64,presentParameters);
			}
			catch(jagdx.n e) {
				device = jagdx.IDirect3D.CreateDeviceContext(direct3D,adapter,type,canvas,behaviorFlags & ~1048576 | 32,presentParameters);
			}

			// numRenderTargets also becomes the constructor's flags argument.
			renderer = new D3dRenderer(adapter,type,direct3D,device,presentParameters,adapterCaps,sizeA,sprite,reader,numRenderTargets);
			// Unless the renderer already has an overlay for the canvas, CacheKey.ignoreRepaint is
			// called on it and a SwapChainTarget built with true as its last argument is
			// registered.
			if(!renderer.overlays.containsKey(canvas)) {
				CacheKey.ignoreRepaint(canvas,1087492619);
				renderer.putSurface(canvas,new SwapChainTarget(renderer,canvas,canvas.getWidth(),canvas.getHeight(),true));
			}

			renderer.selectCanvas(canvas,2074193167);
			// initialise sends the full baseline render state before the renderer is handed out.
			renderer.initialise();
			return renderer;
		}
		catch(RuntimeException e) {
			if(renderer != null) {
				renderer.releaseResources();
			}

			throw e;
		}
	}

	@Override
	public void syncState() {}

	/**
	 * Clears with depth 1.0 and stencil 0 whatever flags and colour are given. clearTarget,
	 * clearBuffers, clearSurface and clearScreen are identical.
	 */
	@Override
	public void clear(int flags, int colour) {
		jagdx.IDirect3DDevice.Clear(this.device,flags,colour,1.0f,0);
	}

	@Override
	public void clearTarget(int flags, int colour) {
		jagdx.IDirect3DDevice.Clear(this.device,flags,colour,1.0f,0);
	}

	@Override
	public void clearBuffers(int flags, int colour) {
		jagdx.IDirect3DDevice.Clear(this.device,flags,colour,1.0f,0);
	}

	@Override
	public void clearSurface(int flags, int colour) {
		jagdx.IDirect3DDevice.Clear(this.device,flags,colour,1.0f,0);
	}

	@Override
	public Location chooseLocation(Location start, Location end, float progress, Location dest) {
		return progress < 0.5f? start : end;
	}

	static final int depthFormatCode(SpriteSize format) {
		if(format == SpriteSize.UNSIGNED_SHORT) {
			return 80;
		}
		else if(format == SpriteSize.UNSIGNED_INT_24) {
			return 77;
		}
		else {
			throw new IllegalArgumentException("");
		}
	}

	@Override
	public Location pickLocation(Location start, Location end, float progress, Location dest) {
		return progress < 0.5F? start : end;
	}

	@Override
	public Location nearestLocation(Location start, Location end, float progress, Location dest) {
		return progress < 0.5F? start : end;
	}

	/**
	 * Makes a new D3dSessionFactory on each call. newSessionFactory, makeSessionFactory and
	 * buildSessionFactory match.
	 */
	@Override
	public AbstractViewController createSessionFactory() {
		return new D3dSessionFactory(this);
	}

	@Override
	RenderTarget2 createTextureFromBytes(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length) {
		return new DynamicTexture(this,format,width,height,uvWrap,source,offset,length);
	}

	final void setVolumeTexture(VolumeTextureResource texture) {
		this.bindTexture(texture);
		if(!this.samplerClampU[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,1);
			this.samplerClampU[this.activeStage] = true;
		}

		if(!this.samplerClampV[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,1);
			this.samplerClampV[this.activeStage] = true;
		}

	}

	@Override
	public RenderSurface3 createRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter) {
		return new RenderTarget3(this,format,access,width,height,filter);
	}

	@Override
	public AbstractViewController newSessionFactory() {
		return new D3dSessionFactory(this);
	}

	@Override
	public void applyTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world) {
		jagdx.IDirect3DDevice.SetTransform(this.device,256,view.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,2,projection.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,3,world.elements);
	}

	@Override
	public RenderSurface3 newRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter) {
		return new RenderTarget3(this,format,access,width,height,filter);
	}

	@Override
	boolean supportsVolumeFormat(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,4,depthFormatFor(format,access)));
	}

	@Override
	public ResourceHandle newSpriteTable(int tableId, int frameCount) {
		return new DepthStencilSurface(this,SpriteSize.UNSIGNED_INT_24,tableId,frameCount,0);
	}

	@Override
	public ResourceHandle createMultisampleSpriteTable(int tableId, int frameCount, int depth) {
		return new DepthStencilSurface(this,SpriteSize.UNSIGNED_INT_24,tableId,frameCount,depth);
	}

	@Override
	public ResourceHandle newMultisampleSpriteTable(int tableId, int frameCount, int depth) {
		return new DepthStencilSurface(this,SpriteSize.UNSIGNED_INT_24,tableId,frameCount,depth);
	}

	@Override
	void runFinalizer() {
		super.finalize();
	}

	@Override
	final BufferAccessor newIndexBuffer(boolean dynamic) {
		return new IndexBuffer(this,SpriteSize.UNSIGNED_SHORT,dynamic);
	}

	/**
	 * Skipped while there is no current target. The viewport origin is offset by viewX and viewY,
	 * like the scissor rectangle, and minZ and maxZ go with it. updateViewport and setViewport are
	 * identical.
	 */
	@Override
	void applyViewport() {
		if(this.currentTarget != null) {
			jagdx.IDirect3DDevice.SetViewport(this.device,this.viewX + this.viewportX,this.viewY + this.viewportY,this.viewWidth,this.viewHeight,this.minZ,this.maxZ);
		}

	}

	/**
	 * Passes alphaBlending with state 27. updateAlphaBlending and setAlphaBlending do the same.
	 */
	@Override
	void applyAlphaBlending() {
		jagdx.IDirect3DDevice.s(this.device,27,this.alphaBlending);
	}

	/**
	 * Same check as supportsPixelShader; pixelShaderSupported, canUsePixelShader and
	 * isPixelShaderSupported repeat it.
	 */
	@Override
	public boolean hasPixelShader() {
		return (caps.PixelShaderVersion & 65535) >= 257;
	}

	@Override
	public boolean pixelShaderSupported() {
		return (caps.PixelShaderVersion & 65535) >= 257;
	}

	@Override
	public void finishPending() {}

	@Override
	public boolean canUsePixelShader() {
		return (caps.PixelShaderVersion & 65535) >= 257;
	}

	/**
	 * Reads the "dx" shader bytes for name. A missing shader gives null, while a file of another
	 * version makes parseShader throw a RuntimeException. createShader and getShader are
	 * identical.
	 */
	@Override
	public WidgetGroup loadShader(String name) {
		byte[] shader = this.readDxShader(name);
		if(shader == null) {
			return null;
		}
		else {
			ResourceArchive base = this.parseShader(shader);
			return new D3dShaderList(this,base);
		}
	}

	@Override
	public WidgetGroup createShader(String name) {
		byte[] shader = this.readDxShader(name);
		if(shader == null) {
			return null;
		}
		else {
			ResourceArchive base = this.parseShader(shader);
			return new D3dShaderList(this,base);
		}
	}

	@Override
	public void updateTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world) {
		jagdx.IDirect3DDevice.SetTransform(this.device,256,view.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,2,projection.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,3,world.elements);
	}

	@Override
	public void loadTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world) {
		jagdx.IDirect3DDevice.SetTransform(this.device,256,view.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,2,projection.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,3,world.elements);
	}

	/**
	 * Every shader read here goes through the "dx" namespace of loadShaderBytes. readDxShader,
	 * fetchDxShader and getDxShaderBytes are the same.
	 */
	byte[] loadDxShader(String name) {
		return loadShaderBytes("dx", name);
	}

	/**
	 * Maps SamplerState ids 0, 1, 2, 3 and 5 to 3, 1, 2, 256 and 4. Id 4 and any other id give 0
	 * rather than throwing. toTransformFlags holds the same table.
	 */
	static final int textureTransformFlags(SamplerState mode) {
		switch(mode.id) {
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 256;
			case 5:
				return 4;
			default:
				return 0;
		}
	}

	@Override
	void applyColourWriteMask(int value) {
		jagdx.IDirect3DDevice.SetRenderState(this.device,168,value);
	}

	/**
	 * Same body as resetRenderStates, and like it, it ends by calling the superclass's
	 * resetRenderStates.
	 */
	@Override
	void resetDefaultStates() {
		for(int index = 0; index < this.maxTextureStages; ++index) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,7,2);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,6,2);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,5,2);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,1,1);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,2,1);
			this.samplerStates[index] = InstanceHolder.defaultInstance;
			this.samplerClampV[index] = this.samplerClampU[index] = true;
			this.stageDirty[index] = false;
			this.stageTransformFlags[index] = 0;
		}

		jagdx.IDirect3DDevice.SetTextureStageState(this.device,0,6,1);
		jagdx.IDirect3DDevice.SetRenderState(this.device,9,2);
		jagdx.IDirect3DDevice.SetRenderState(this.device,23,4);
		jagdx.IDirect3DDevice.SetRenderState(this.device,25,5);
		jagdx.IDirect3DDevice.SetRenderState(this.device,24,0);
		jagdx.IDirect3DDevice.s(this.device,206,true);
		jagdx.IDirect3DDevice.SetRenderState(this.device,181,0);
		jagdx.IDirect3DDevice.SetRenderState(this.device,22,2);
		jagdx.IDirect3DDevice.SetRenderState(this.device,147,1);
		jagdx.IDirect3DDevice.SetRenderState(this.device,145,1);
		jagdx.IDirect3DDevice.p(this.device,38,0.95f);
		jagdx.IDirect3DDevice.SetRenderState(this.device,35,3);
		jagdx.IDirect3DDevice.p(this.device,154,1.0f);
		jagdx.D3DLIGHT.SetType(this.dirLight0,3);
		jagdx.D3DLIGHT.SetType(this.dirLight1,3);
		jagdx.D3DLIGHT.SetType(this.pointLight,1);
		jagdx.IDirect3DDevice.SetRenderState(this.device,206,1);
		this.dirLightsDirty = false;
		super.resetRenderStates();
	}

	/**
	 * The texture form of the format check, passing 3 where checkFormatOk passes 4.
	 * isTextureFormatSupported, checkTextureFormat and textureFormatSupported are identical.
	 */
	@Override
	boolean supportsTextureFormat(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,3,depthFormatFor(format,access)));
	}

	/**
	 * Same as uploadSunLights.
	 */
	@Override
	void commitSunLights() {
		if(this.fixedPipeline && !this.dirLightsDirty) {
			jagdx.IDirect3DDevice.LightEnable(this.device,0,false);
			jagdx.IDirect3DDevice.LightEnable(this.device,1,false);
			jagdx.IDirect3DDevice.SetLight(this.device,0,this.dirLight0);
			jagdx.IDirect3DDevice.SetLight(this.device,1,this.dirLight1);
			jagdx.IDirect3DDevice.LightEnable(this.device,0,true);
			jagdx.IDirect3DDevice.LightEnable(this.device,1,true);
			this.dirLightsDirty = true;
		}
	}

	/**
	 * Same as recoverResources; restoreResources, rebuildResources and reviveResources repeat it.
	 */
	@Override
	void reloadResources() {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(1981967626);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1520098243)) {
				Resizable resizable = (Resizable)holder2.value;
				resizable.load();
				if(resizable == this.currentTarget) {
					resizable.commit();
				}
			}

		}
		super.recoverResources();
	}

	@Override
	void restoreResources() {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(-789862302);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-493632119)) {
				Resizable resizable = (Resizable)holder2.value;
				resizable.load();
				if(resizable == this.currentTarget) {
					resizable.commit();
				}
			}

		}
		super.recoverResources();
	}

	@Override
	void dispose() {
		super.releaseResources();
		if(dirLight0 != 0L) {
			D3DLIGHT.Destroy(dirLight0);
			dirLight0 = 0L;
		}
		if(dirLight1 != 0L) {
			D3DLIGHT.Destroy(dirLight1);
			dirLight1 = 0L;
		}
		if(pointLight != 0L) {
			D3DLIGHT.Destroy(pointLight);
			pointLight = 0L;
		}
		if(device != 0L) {
			IDirect3DDevice.Destroy(device);
			device = 0L;
		}
		if(direct3d != 0L) {
			IUnknown.Release(direct3d);
			direct3d = 0L;
		}
	}

	@Override
	void updateScissorRect() {
		jagdx.IDirect3DDevice.SetScissorRect(this.device,this.viewX + this.scissorX,this.viewY + this.scissorY,this.scissorW,this.scissorH);
	}

	@Override
	void setScissorRect() {
		jagdx.IDirect3DDevice.SetScissorRect(this.device,this.viewX + this.scissorX,this.viewY + this.scissorY,this.scissorW,this.scissorH);
	}

	@Override
	void commitScissorRect() {
		jagdx.IDirect3DDevice.SetScissorRect(this.device,this.viewX + this.scissorX,this.viewY + this.scissorY,this.scissorW,this.scissorH);
	}

	/**
	 * Same as releaseDeviceObjects.
	 */
	@Override
	void releaseDeviceHandles() {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(115290231);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1288888827)) {
				((Resizable)holder2.value).unload();
			}

		}
		super.releaseDeviceObjects();
	}

	@Override
	void refreshScissorEnable() {
		jagdx.IDirect3DDevice.s(this.device,174,this.scissorMode2);
	}

	/**
	 * Brings the device and the caches to a known baseline together. For each stage below
	 * maxTextureStages, sampler states 7, 6 and 5 get 2 and both address axes get 1, and the
	 * caches are set to match. Global render states, the light types and the sun-light flag
	 * follow, and the superclass resets its own state last.
	 */
	@Override
	void resetRenderStates() {
		for(int index = 0; index < this.maxTextureStages; ++index) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,7,2);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,6,2);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,5,2);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,1,1);
			jagdx.IDirect3DDevice.SetSamplerState(this.device,index,2,1);
			this.samplerStates[index] = InstanceHolder.defaultInstance;
			// The clamp flags must read true because both axes were just sent 1. If either of
			// those writes changes, this line must change with it.
			this.samplerClampV[index] = this.samplerClampU[index] = true;
			this.stageDirty[index] = false;
			this.stageTransformFlags[index] = 0;
		}

		jagdx.IDirect3DDevice.SetTextureStageState(this.device,0,6,1);
		jagdx.IDirect3DDevice.SetRenderState(this.device,9,2);
		jagdx.IDirect3DDevice.SetRenderState(this.device,23,4);
		jagdx.IDirect3DDevice.SetRenderState(this.device,25,5);
		jagdx.IDirect3DDevice.SetRenderState(this.device,24,0);
		jagdx.IDirect3DDevice.s(this.device,206,true);
		jagdx.IDirect3DDevice.SetRenderState(this.device,181,0);
		jagdx.IDirect3DDevice.SetRenderState(this.device,22,2);
		jagdx.IDirect3DDevice.SetRenderState(this.device,147,1);
		jagdx.IDirect3DDevice.SetRenderState(this.device,145,1);
		jagdx.IDirect3DDevice.p(this.device,38,0.95f);
		jagdx.IDirect3DDevice.SetRenderState(this.device,35,3);
		jagdx.IDirect3DDevice.p(this.device,154,1.0f);
		// Light types are set only here and in resetDefaultStates: both sun lights get type 3 and
		// the point light type 1, so the light passes fill in only directions, positions, colours
		// and ranges.
		jagdx.D3DLIGHT.SetType(this.dirLight0,3);
		jagdx.D3DLIGHT.SetType(this.dirLight1,3);
		jagdx.D3DLIGHT.SetType(this.pointLight,1);
		jagdx.IDirect3DDevice.SetRenderState(this.device,206,1);
		// Setting the flag to false makes the next uploadSunLights send both sun lights to the
		// freshly reset device.
		this.dirLightsDirty = false;
		super.resetRenderStates();
	}

	@Override
	public float getDepthOffset() {
		return -0.5f;
	}

	@Override
	public boolean isPixelShaderSupported() {
		return (caps.PixelShaderVersion & 65535) >= 257;
	}

	@Override
	public void correctDepthRange(RenderContext3 target) {
		target.multiply(this.baseMatrix);
	}

	@Override
	public void adjustProjection(RenderContext3 target) {
		target.multiply(this.baseMatrix);
	}

	@Override
	public void clearScreen(int flags, int colour) {
		jagdx.IDirect3DDevice.Clear(this.device,flags,colour,1.0f,0);
	}

	/**
	 * Passes depthBufferEnabled with state 7. updateDepthTest, setDepthTest and refreshDepthTest
	 * do the same.
	 */
	@Override
	void applyDepthTest() {
		jagdx.IDirect3DDevice.s(this.device,7,this.depthBufferEnabled);
	}

	@Override
	void updateDepthTest() {
		jagdx.IDirect3DDevice.s(this.device,7,this.depthBufferEnabled);
	}

	@Override
	void updateDepthWrite() {
		jagdx.IDirect3DDevice.s(this.device,14,this.depthWrite && this.depthWriteMask);
	}

	@Override
	void setDepthWrite() {
		jagdx.IDirect3DDevice.s(this.device,14,this.depthWrite && this.depthWriteMask);
	}

	@Override
	void updateLighting() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.s(this.device,137,this.lightingEnabled && !this.lightingSuppressed);
		}
	}

	/**
	 * Acts only under the fixed pipeline. The ambient colour is the sun colour times
	 * ambientIntensity and is stored on dirLight0 alone, so colour (1, 0.5, 0.5) at 0.4 gives
	 * (0.4, 0.2, 0.2). The sun lights are then marked for upload. updateAmbient, setAmbient,
	 * refreshAmbient and syncAmbient are identical.
	 */
	@Override
	void applyAmbient() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetAmbient(this.dirLight0,this.sunRed * this.ambientIntensity,this.sunGreen * this.ambientIntensity,this.sunBlue * this.ambientIntensity,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void updateAmbient() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetAmbient(this.dirLight0,this.sunRed * this.ambientIntensity,this.sunGreen * this.ambientIntensity,this.sunBlue * this.ambientIntensity,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void setAmbient() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetAmbient(this.dirLight0,this.sunRed * this.ambientIntensity,this.sunGreen * this.ambientIntensity,this.sunBlue * this.ambientIntensity,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void applyExtraState() {}

	/**
	 * Same as updateSunDiffuse. setSunDiffuse, refreshSunDiffuse, commitSunDiffuse and
	 * syncSunDiffuse repeat it.
	 */
	@Override
	void applySunDiffuse() {
		if(this.fixedPipeline) {
			float colourFloat = this.sunEnabled? this.sunIntensity : 0.0f;
			float colourReverseFloat = this.sunEnabled? -this.reverseSunIntensity : 0.0f;
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight0,colourFloat * this.sunRed,colourFloat * this.sunGreen,colourFloat * this.sunBlue,0.0f);
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight1,colourReverseFloat * this.sunRed,colourReverseFloat * this.sunGreen,colourReverseFloat * this.sunBlue,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	public WidgetGroup getShader(String name) {
		byte[] shader = this.readDxShader(name);
		if(shader == null) {
			return null;
		}
		else {
			ResourceArchive base = this.parseShader(shader);
			return new D3dShaderList(this,base);
		}
	}

	@Override
	void setSunDiffuse() {
		if(this.fixedPipeline) {
			float colourFloat = this.sunEnabled? this.sunIntensity : 0.0f;
			float colourReverseFloat = this.sunEnabled? -this.reverseSunIntensity : 0.0f;
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight0,colourFloat * this.sunRed,colourFloat * this.sunGreen,colourFloat * this.sunBlue,0.0f);
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight1,colourReverseFloat * this.sunRed,colourReverseFloat * this.sunGreen,colourReverseFloat * this.sunBlue,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void refreshSunDiffuse() {
		if(this.fixedPipeline) {
			float colourFloat = this.sunEnabled? this.sunIntensity : 0.0f;
			float colourReverseFloat = this.sunEnabled? -this.reverseSunIntensity : 0.0f;
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight0,colourFloat * this.sunRed,colourFloat * this.sunGreen,colourFloat * this.sunBlue,0.0f);
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight1,colourReverseFloat * this.sunRed,colourReverseFloat * this.sunGreen,colourReverseFloat * this.sunBlue,0.0f);
			this.dirLightsDirty = false;
		}
	}

	/**
	 * The same blocking wait as waitForGpu; waitIdle is a third copy.
	 */
	@Override
	public void finish() {
		long query = jagdx.IDirect3DDevice.CreateEventQuery(this.device);
		boolean issued = jagdx.p.s(jagdx.IDirect3DEventQuery.Issue(query));
		if(issued) {
			while(true) {
				int signaled = jagdx.IDirect3DEventQuery.IsSignaled(query);
				if(signaled != 1) break;
				Thread.yield();
			}
		}

		jagdx.IUnknown.Release(query);
	}

	/**
	 * Same as updateSunDirection. setSunDirection, refreshSunDirection and syncSunDirection repeat
	 * it.
	 */
	@Override
	void applySunDirection() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetDirection(this.dirLight0,-this.sunDirection[0],-this.sunDirection[1],-this.sunDirection[2]);
			jagdx.D3DLIGHT.SetDirection(this.dirLight1,-this.reverseSunDirection[0],-this.reverseSunDirection[1],-this.reverseSunDirection[2]);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void setSunDirection() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetDirection(this.dirLight0,-this.sunDirection[0],-this.sunDirection[1],-this.sunDirection[2]);
			jagdx.D3DLIGHT.SetDirection(this.dirLight1,-this.reverseSunDirection[0],-this.reverseSunDirection[1],-this.reverseSunDirection[2]);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void refreshSunDirection() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetDirection(this.dirLight0,-this.sunDirection[0],-this.sunDirection[1],-this.sunDirection[2]);
			jagdx.D3DLIGHT.SetDirection(this.dirLight1,-this.reverseSunDirection[0],-this.reverseSunDirection[1],-this.reverseSunDirection[2]);
			this.dirLightsDirty = false;
		}
	}

	/**
	 * Records the handle as well as binding it, because applyTextureTransform sends fixed-function
	 * texture matrices only while vertexShader is 0. Passing 0 goes back to that path.
	 */
	final void setVertexShader(long handle) {
		this.vertexShader = handle;
		jagdx.IDirect3DDevice.SetVertexShader(this.device,handle);
	}

	/**
	 * Makes a volume texture from bytes. newVolumeTexture and makeVolumeTexture are identical.
	 */
	@Override
	TileHandle createVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source) {
		return new VolumeTextureResource(this,format,width,height,depth,uvWrap,source);
	}

	@Override
	void commitSunDiffuse() {
		if(this.fixedPipeline) {
			float colourFloat = this.sunEnabled? this.sunIntensity : 0.0f;
			float colourReverseFloat = this.sunEnabled? -this.reverseSunIntensity : 0.0f;
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight0,colourFloat * this.sunRed,colourFloat * this.sunGreen,colourFloat * this.sunBlue,0.0f);
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight1,colourReverseFloat * this.sunRed,colourReverseFloat * this.sunGreen,colourReverseFloat * this.sunBlue,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void commitPointLights() {
		int index;
		for(index = 0; index < this.activeLightCount; ++index) {
			Tile tile = this.lights[index];
			int lightIndex = index + 2;
			int colour = tile.getCurrentValueAlt(791700607);
			float intensity = tile.getAlpha((byte)8) / 255.0f;
			D3DLIGHT.SetPosition(this.pointLight,tile.getTrackX(-584958375),tile.getTrackHeight(1577341118),tile.getTrackY((byte)-126));
			D3DLIGHT.SetDiffuse(this.pointLight,(colour >> 16 & 255) * intensity,(colour >> 8 & 255) * intensity,(colour & 255) * intensity,0.0f);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0f,0.0f,1.0f / (tile.getSize((byte)-106) * tile.getSize((byte)-21)));
			D3DLIGHT.SetRange(this.pointLight,tile.getSize((byte)-44));
			jagdx.IDirect3DDevice.SetLight(this.device,lightIndex,this.pointLight);
			jagdx.IDirect3DDevice.LightEnable(this.device,lightIndex,true);
		}

		for(; index < this.lightCount; ++index) {
			jagdx.IDirect3DDevice.LightEnable(this.device,index + 2,false);
		}

	}

	@Override
	void setAlphaOp() {
		if(this.fixedPipeline) {
			int value = this.stageBound[this.activeStage]? texOpFor(this.alphaOps[this.activeStage]) : 1;
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,4,value);
		}
	}

	@Override
	void updateColourWriteMask(int value) {
		jagdx.IDirect3DDevice.SetRenderState(this.device,168,value);
	}

	@Override
	void refreshPointLights() {
		int index;
		for(index = 0; index < this.activeLightCount; ++index) {
			Tile tile = this.lights[index];
			int lightIndex = index + 2;
			int colour = tile.getCurrentValueAlt(791700607);
			float intensity = tile.getAlpha((byte)8) / 255.0f;
			D3DLIGHT.SetPosition(this.pointLight,tile.getTrackX(430818116),tile.getTrackHeight(1054552574),tile.getTrackY((byte)-88));
			D3DLIGHT.SetDiffuse(this.pointLight,(colour >> 16 & 255) * intensity,(colour >> 8 & 255) * intensity,(colour & 255) * intensity,0.0f);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0f,0.0f,1.0f / (tile.getSize((byte)-101) * tile.getSize((byte)-10)));
			D3DLIGHT.SetRange(this.pointLight,tile.getSize((byte)-110));
			jagdx.IDirect3DDevice.SetLight(this.device,lightIndex,this.pointLight);
			jagdx.IDirect3DDevice.LightEnable(this.device,lightIndex,true);
		}

		for(; index < this.lightCount; ++index) {
			jagdx.IDirect3DDevice.LightEnable(this.device,index + 2,false);
		}

	}

	@Override
	void syncPointLights() {
		int index;
		for(index = 0; index < this.activeLightCount; ++index) {
			Tile tile = this.lights[index];
			int lightIndex = index + 2;
			int colour = tile.getCurrentValueAlt(791700607);
			float intensity = tile.getAlpha((byte)8) / 255.0f;
			D3DLIGHT.SetPosition(this.pointLight,tile.getTrackX(-1737866156),tile.getTrackHeight(602304650),tile.getTrackY((byte)-39));
			D3DLIGHT.SetDiffuse(this.pointLight,(colour >> 16 & 255) * intensity,(colour >> 8 & 255) * intensity,(colour & 255) * intensity,0.0f);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0f,0.0f,1.0f / (tile.getSize((byte)-106) * tile.getSize((byte)-94)));
			D3DLIGHT.SetRange(this.pointLight,tile.getSize((byte)-56));
			jagdx.IDirect3DDevice.SetLight(this.device,lightIndex,this.pointLight);
			jagdx.IDirect3DDevice.LightEnable(this.device,lightIndex,true);
		}

		for(; index < this.lightCount; ++index) {
			jagdx.IDirect3DDevice.LightEnable(this.device,index + 2,false);
		}

	}

	@Override
	boolean isTextureFormatSupported(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,3,depthFormatFor(format,access)));
	}

	@Override
	boolean checkTextureFormat(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,3,depthFormatFor(format,access)));
	}

	@Override
	boolean textureFormatSupported(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,3,depthFormatFor(format,access)));
	}

	@Override
	public RenderSurface3 makeRenderBuffer(int width, int height, TileType format, SpriteSize access, int filter) {
		return new RenderTarget3(this,format,access,width,height,filter);
	}

	@Override
	void syncScissorEnable() {
		jagdx.IDirect3DDevice.s(this.device,174,this.scissorMode2);
	}

	static Actor2 createDeviceAlt(Canvas canvas, ZoneCache sizeA, PixelSampler sprite, ComponentEnv reader, Integer numRenderTargets) {
		D3dRenderer renderer = null;
		try {
			int adapter = 0;
			int type = 1;
			long direct3D = jagdx.IDirect3D.Direct3DCreate();
			jagdx.D3DCAPS adapterCaps = new jagdx.D3DCAPS();
			jagdx.IDirect3D.GetDeviceCaps(direct3D,adapter,type,adapterCaps);
			if((adapterCaps.RasterCaps & 16777216) == 0) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 2) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 8) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 64) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 512) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 33554432) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 16) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 32) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 2) == 0) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxActiveLights > 0 && adapterCaps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			jagdx.D3DPRESENT_PARAMETERS presentParameters = new jagdx.D3DPRESENT_PARAMETERS(canvas);
			presentParameters.Windowed = true;
			presentParameters.EnableAutoDepthStencil = true;
			presentParameters.BackBufferWidth = canvas.getWidth();
			presentParameters.BackBufferHeight = canvas.getHeight();
			presentParameters.BackBufferCount = 1;
			presentParameters.PresentationInterval = -2147483648;
			if(!chooseBackBufferFormat(adapter,type,direct3D,numRenderTargets,presentParameters)) {
				throw new RuntimeException("");
			}

			int behaviorFlags = 0;
			if((adapterCaps.DevCaps & 1048576) != 0) {
				behaviorFlags |= 16;
			}

			long device;
			try {
				device = jagdx.IDirect3D.CreateDeviceContext(direct3D,adapter,type,canvas,behaviorFlags | 64,presentParameters);
			}
			catch(jagdx.n e) {
				device = jagdx.IDirect3D.CreateDeviceContext(direct3D,adapter,type,canvas,behaviorFlags & ~1048576 | 32,presentParameters);
			}

			renderer = new D3dRenderer(adapter,type,direct3D,device,presentParameters,adapterCaps,sizeA,sprite,reader,numRenderTargets);
			if(!renderer.overlays.containsKey(canvas)) {
				CacheKey.ignoreRepaint(canvas,1002665591);
				renderer.putSurface(canvas,new SwapChainTarget(renderer,canvas,canvas.getWidth(),canvas.getHeight(),true));
			}

			renderer.selectCanvas(canvas,2074193167);
			renderer.initialise();
			return renderer;
		}
		catch(RuntimeException e) {
			if(renderer != null) {
				renderer.releaseResources();
			}

			throw e;
		}
	}

	/**
	 * Makes a DynamicTexture with no initial data. newEmptyTexture matches it.
	 */
	@Override
	RenderTarget2 createEmptyTexture(TileType format, SpriteSize access, int width, int height) {
		return new DynamicTexture(this,format,access,width,height);
	}

	@Override
	final void drawIndexed(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBuffer)buffer).handle,4,0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	RenderTarget2 createByteTexture(TileType format, int width, int height, boolean uvWrap, byte[] source, int offset, int length) {
		return new DynamicTexture(this,format,width,height,uvWrap,source,offset,length);
	}

	@Override
	RenderTarget2 createTextureFromFloats(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length) {
		return new DynamicTexture(this,format,width,height,uvWrap,source,offset,length);
	}

	@Override
	RenderTarget2 createFloatTexture(TileType format, int width, int height, boolean uvWrap, float[] source, int offset, int length) {
		return new DynamicTexture(this,format,width,height,uvWrap,source,offset,length);
	}

	@Override
	RenderTarget2 createTextureFromInts(int width, int height, boolean uvWrap, int[] source, int offset, int length) {
		return new DynamicTexture(this,width,height,uvWrap,source,offset,length);
	}

	@Override
	RenderTarget2 createIntTexture(int width, int height, boolean uvWrap, int[] source, int offset, int length) {
		return new DynamicTexture(this,width,height,uvWrap,source,offset,length);
	}

	static final int depthStencilFormatFor(SpriteSize format) {
		if(format == SpriteSize.UNSIGNED_SHORT) {
			return 80;
		}
		else if(format == SpriteSize.UNSIGNED_INT_24) {
			return 77;
		}
		else {
			throw new IllegalArgumentException("");
		}
	}

	@Override
	void updateBlendMode() {
		switch(this.blendState.id) {
			case 0:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,9);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,2);
				break;
			case 1:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,1);
				break;
			case 2:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,5);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,6);
				break;
			case 3:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,2);
		}

		switch(this.blendMode) {
			case 0:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,1);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,1);
				break;
			case 1:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,1);
				break;
			case 2:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,2);
				break;
			case 3:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,1);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,2);
		}

	}

	@Override
	MessageHandler newMessageHandler(int size, boolean flag, int[][] data) {
		return new CubeTexture(this,size,flag,data);
	}

	@Override
	TileHandle newVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source) {
		return new VolumeTextureResource(this,format,width,height,depth,uvWrap,source);
	}

	@Override
	TileHandle makeVolumeTexture(TileType format, int width, int height, int depth, boolean uvWrap, byte[] source) {
		return new VolumeTextureResource(this,format,width,height,depth,uvWrap,source);
	}

	@Override
	TextureSource createSourceTexture(TileType format, SpriteSize access, int size, int filter) {
		return new D3DTexture(this,format,access,size,filter);
	}

	@Override
	TextureSource newTextureSource(TileType format, SpriteSize access, int size, int filter) {
		return new D3DTexture(this,format,access,size,filter);
	}

	@Override
	public void clearTexture() {
		if(this.stageBound[this.activeStage]) {
			this.stageBound[this.activeStage] = false;
			jagdx.IDirect3DDevice.SetTexture(this.device,this.activeStage,0L);
			this.applyAlphaOp();
			this.applyColourOp();
		}

	}

	/**
	 * Same mapping as setColourArgument; updateColourArgument is identical.
	 */
	@Override
	final void applyColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement) {
		if(this.fixedPipeline) {
			int stage;
			if(channel == 1) {
				stage = 3;
			}
			else if(channel == 2) {
				stage = 26;
			}
			else {
				stage = 2;
			}

			int flags = 0;
			if(preMultiplied) {
				flags |= 32;
			}

			if(supplement) {
				flags |= 16;
			}

			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,stage,texArgFlags(source) | flags);
		}
	}

	@Override
	final void updateColourArgument(int channel, TextureArgument source, boolean preMultiplied, boolean supplement) {
		if(this.fixedPipeline) {
			int stage;
			if(channel == 1) {
				stage = 3;
			}
			else if(channel == 2) {
				stage = 26;
			}
			else {
				stage = 2;
			}

			int flags = 0;
			if(preMultiplied) {
				flags |= 32;
			}

			if(supplement) {
				flags |= 16;
			}

			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,stage,texArgFlags(source) | flags);
		}
	}

	/**
	 * Same as setAlphaArgument; updateAlphaArgument is identical.
	 */
	@Override
	final void applyAlphaArgument(int channel, TextureArgument source, boolean complement) {
		if(this.fixedPipeline) {
			int stage;
			if(channel == 1) {
				stage = 6;
			}
			else if(channel == 2) {
				stage = 27;
			}
			else {
				stage = 5;
			}

			int flags = 0;
			if(complement) {
				flags |= 16;
			}

			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,stage,texArgFlags(source) | flags);
		}
	}

	@Override
	final void updateAlphaArgument(int channel, TextureArgument source, boolean complement) {
		if(this.fixedPipeline) {
			int stage;
			if(channel == 1) {
				stage = 6;
			}
			else if(channel == 2) {
				stage = 27;
			}
			else {
				stage = 5;
			}

			int flags = 0;
			if(complement) {
				flags |= 16;
			}

			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,stage,texArgFlags(source) | flags);
		}
	}

	/**
	 * With no vertex shader and a mode other than NONE, sends the stage's texture matrix to
	 * transform slot 16 plus the stage, so stage 2 uses 18, in the projected layout for PROJECTED.
	 * The flags are sent only when they differ from the cache. Otherwise flags 0 are sent every
	 * time and cached. updateTextureTransform is identical.
	 */
	@Override
	void applyTextureTransform() {
		if(this.vertexShader == 0L && this.textureTransformModes[this.activeStage] != SamplerState.NONE) {
			if(this.textureTransformModes[this.activeStage] == SamplerState.PROJECTED) {
				// tmpMatrix receives the matrix and is overwritten on the next call.
				jagdx.IDirect3DDevice.SetTransform(this.device,16 + this.activeStage,this.textureMatrices[this.activeStage].toProjectedArray(this.tmpMatrix));
			}
			else {
				jagdx.IDirect3DDevice.SetTransform(this.device,16 + this.activeStage,this.textureMatrices[this.activeStage].toArray(this.tmpMatrix));
			}

			int flags = textureTransformFlags(this.textureTransformModes[this.activeStage]);
			if(flags != this.stageTransformFlags[this.activeStage]) {
				jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,24,flags);
				this.stageTransformFlags[this.activeStage] = flags;
			}
		}
		else {
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,24,0);
			this.stageTransformFlags[this.activeStage] = 0;
		}
	}

	@Override
	public Location snapLocation(Location start, Location end, float progress, Location dest) {
		return progress < 0.5f? start : end;
	}

	@Override
	void updateColourOp() {
		if(this.fixedPipeline) {
			int value = this.stageBound[this.activeStage]? texOpFor(this.colourOps[this.activeStage]) : 1;
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,1,value);
		}
	}

	synchronized void scheduleRelease(long handle) {
		if(this.releaseCount == this.releaseCapacity) {
			this.releaseCapacity *= 2;
			long[] newQueue = new long[this.releaseCapacity];
			System.arraycopy(this.releaseQueue,0,newQueue,0,this.releaseCount);
			this.releaseQueue = newQueue;
		}

		this.releaseQueue[this.releaseCount] = handle;
		++this.releaseCount;
	}

	@Override
	public AdapterInfo describeAdapter() {
		jagdx.D3DADAPTER_IDENTIFIER identifier = new jagdx.D3DADAPTER_IDENTIFIER();
		jagdx.IDirect3D.GetAdapterIdentifier(this.direct3d,this.adapterOrdinal,0,identifier);
		return new AdapterInfo(identifier.VendorID,this.fixedPipeline? "Direct3D FF" : "Direct3D",9,identifier.Description,identifier.DriverVersion,this.fixedPipeline);
	}

	@Override
	void rebuildResources() {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(251232247);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-261317056)) {
				Resizable resizable = (Resizable)holder2.value;
				resizable.load();
				if(resizable == this.currentTarget) {
					resizable.commit();
				}
			}

		}
		super.recoverResources();
	}

	/**
	 * Ignored while cullModeLocked is set. Bit 2 of flags picks value 2 and otherwise 3 is sent to
	 * state 8, so flags 3 gives 2 and flags 1 gives 3. applyCullMode and updateCullMode are
	 * identical.
	 */
	@Override
	public void setCullMode(int flags) {
		if(!this.cullModeLocked) {
			int cullMode = 3;
			if((flags & 2) != 0) {
				cullMode = 2;
			}

			jagdx.IDirect3DDevice.SetRenderState(this.device,8,cullMode);
		}
	}

	@Override
	void commitColourWriteMask(int value) {
		jagdx.IDirect3DDevice.SetRenderState(this.device,168,value);
	}

	@Override
	void updateViewport() {
		if(this.currentTarget != null) {
			jagdx.IDirect3DDevice.SetViewport(this.device,this.viewX + this.viewportX,this.viewY + this.viewportY,this.viewWidth,this.viewHeight,this.minZ,this.maxZ);
		}

	}

	@Override
	void syncColourWriteMask(int value) {
		jagdx.IDirect3DDevice.SetRenderState(this.device,168,value);
	}

	@Override
	void setAlphaTest() {
		jagdx.IDirect3DDevice.s(this.device,15,this.depthTest);
		jagdx.IDirect3DDevice.SetRenderState(this.device,24,this.alphaRef & 255);
		if(this.presentParams.MultiSampleType > 0) {
			if(this.depthTest && this.alphaRef != 0) {
				if(this.ssaaSupported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,181,fourCc('S','S','A','A'));
				}
				else if(this.atocSupported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,181,fourCc('A','T','O','C'));
				}
				else if(this.a2m1Supported) {
					jagdx.IDirect3DDevice.SetRenderState(this.device,154,fourCc('A','2','M','1'));
				}
			}
			else {
				if(!this.ssaaSupported && !this.atocSupported) {
					if(this.a2m1Supported) {
						jagdx.IDirect3DDevice.p(this.device,154,1.0f);
					}
				}
				else jagdx.IDirect3DDevice.SetRenderState(this.device,181,0);
			}

		}
	}

	@Override
	public void waitIdle() {
		long query = jagdx.IDirect3DDevice.CreateEventQuery(this.device);
		boolean issued = jagdx.p.s(jagdx.IDirect3DEventQuery.Issue(query));
		if(issued) {
			while(true) {
				int signaled = jagdx.IDirect3DEventQuery.IsSignaled(query);
				if(signaled != 1) break;
				Thread.yield();
			}
		}

		jagdx.IUnknown.Release(query);
	}

	@Override
	void setDepthTest() {
		jagdx.IDirect3DDevice.s(this.device,7,this.depthBufferEnabled);
	}

	@Override
	void setBlendFunc() {
		switch(this.blendState.id) {
			case 0:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,9);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,2);
				break;
			case 1:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,1);
				break;
			case 2:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,5);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,6);
				break;
			case 3:
				jagdx.IDirect3DDevice.SetRenderState(this.device,19,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,20,2);
		}

		switch(this.blendMode) {
			case 0:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,1);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,1);
				break;
			case 1:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,1);
				break;
			case 2:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,2);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,2);
				break;
			case 3:
				jagdx.IDirect3DDevice.SetRenderState(this.device,207,1);
				jagdx.IDirect3DDevice.SetRenderState(this.device,208,2);
		}

	}

	@Override
	public void uploadTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world) {
		jagdx.IDirect3DDevice.SetTransform(this.device,256,view.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,2,projection.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,3,world.elements);
	}

	@Override
	void updateMultisample(boolean value) {
		jagdx.IDirect3DDevice.s(this.device,161,value);
	}

	@Override
	void enableMultisample(boolean value) {
		jagdx.IDirect3DDevice.s(this.device,161,value);
	}

	@Override
	void toggleMultisample(boolean value) {
		jagdx.IDirect3DDevice.s(this.device,161,value);
	}

	@Override
	final BufferAccessor makeIndexBuffer(boolean dynamic) {
		return new IndexBuffer(this,SpriteSize.UNSIGNED_SHORT,dynamic);
	}

	@Override
	void refreshDepthTest() {
		jagdx.IDirect3DDevice.s(this.device,7,this.depthBufferEnabled);
	}

	@Override
	public void commitTransforms(RenderContext3 view, RenderContext3 projection, RenderContext3 world) {
		jagdx.IDirect3DDevice.SetTransform(this.device,256,view.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,2,projection.elements);
		jagdx.IDirect3DDevice.SetTransform(this.device,3,world.elements);
	}

	/**
	 * A non-indexed draw starting at startVertex, made after drawListener is flushed.
	 * primitiveTypeFor throws for kind values outside 0 to 5, after the flush. drawPrimitives,
	 * renderPrimitive, renderPrimitives, drawPrimitiveRange and renderPrimitiveRange repeat it.
	 */
	@Override
	public final void drawPrimitive(Kind kind, int startVertex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawPrimitive(this.device,primitiveTypeFor(kind),startVertex,primitiveCount);
	}

	@Override
	VertexArray newVertexDeclaration(PackedItemSlots[] elements) {
		return new VertexDeclaration(this,elements);
	}

	@Override
	VertexArray makeVertexDeclaration(PackedItemSlots[] elements) {
		return new VertexDeclaration(this,elements);
	}

	/**
	 * The shader set a shader file holds; a file of another version can't be read.
	 */
	ResourceArchive parseShader(byte[] data) {
		try {
			return new ResourceArchive(data);
		} catch (VersionMismatchException e) {
			throw new RuntimeException(e);
		}
	}

	byte[] readDxShader(String name) {
		return loadShaderBytes("dx", name);
	}

	@Override
	void syncSunDirection() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetDirection(this.dirLight0,-this.sunDirection[0],-this.sunDirection[1],-this.sunDirection[2]);
			jagdx.D3DLIGHT.SetDirection(this.dirLight1,-this.reverseSunDirection[0],-this.reverseSunDirection[1],-this.reverseSunDirection[2]);
			this.dirLightsDirty = false;
		}
	}

	@Override
	void applyIndexBuffer(BufferAccessor buffer) {
		jagdx.IDirect3DDevice.SetIndices(this.device,((IndexBuffer)buffer).handle);
	}

	@Override
	VertexArray buildVertexDeclaration(PackedItemSlots[] elements) {
		return new VertexDeclaration(this,elements);
	}

	@Override
	public AbstractViewController makeSessionFactory() {
		return new D3dSessionFactory(this);
	}

	@Override
	public final void drawPrimitives(Kind kind, int startVertex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawPrimitive(this.device,primitiveTypeFor(kind),startVertex,primitiveCount);
	}

	@Override
	void refreshAmbient() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetAmbient(this.dirLight0,this.sunRed * this.ambientIntensity,this.sunGreen * this.ambientIntensity,this.sunBlue * this.ambientIntensity,0.0f);
			this.dirLightsDirty = false;
		}
	}

	@Override
	public final void renderPrimitive(Kind kind, int startVertex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawPrimitive(this.device,primitiveTypeFor(kind),startVertex,primitiveCount);
	}

	@Override
	public final void renderPrimitives(Kind kind, int startVertex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawPrimitive(this.device,primitiveTypeFor(kind),startVertex,primitiveCount);
	}

	@Override
	boolean isVolumeFormatSupported(TileType format, SpriteSize access) {
		jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
		return jagdx.p.s(jagdx.IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterOrdinal,displayMode)) && jagdx.p.s(jagdx.IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterOrdinal,this.deviceType,displayMode.Format,0,4,depthFormatFor(format,access)));
	}

	@Override
	final void renderIndexedBuffer(BufferAccessor buffer, Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBuffer)buffer).handle,4,0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	public final void drawIndexedPrimitives(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitive(this.device,primitiveTypeFor(kind),0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	public final void renderIndexedPrimitive(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitive(this.device,primitiveTypeFor(kind),0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	public final void renderIndexedPrimitives(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitive(this.device,primitiveTypeFor(kind),0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	public final void drawIndexedMesh(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitive(this.device,primitiveTypeFor(kind),0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	public final void renderIndexedMesh(Kind kind, int baseVertex, int vertexCount, int startIndex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawIndexedPrimitive(this.device,primitiveTypeFor(kind),0,baseVertex,vertexCount,startIndex,primitiveCount);
	}

	@Override
	void applyCullMode(int flags) {
		if(!this.cullModeLocked) {
			int cullMode = 3;
			if((flags & 2) != 0) {
				cullMode = 2;
			}

			jagdx.IDirect3DDevice.SetRenderState(this.device,8,cullMode);
		}
	}

	/**
	 * Makes a DxVertexBuffer, the one stream type setStreamSource accepts. newVertexStream matches
	 * it.
	 */
	@Override
	final InputHandler createVertexStream(boolean dynamic) {
		return new DxVertexBuffer(this,dynamic);
	}

	/**
	 * Same frame sequence as presentFrame, including its reset path; swapBuffers is another copy.
	 */
	@Override
	void present(int width, int height) throws RenderException {
		if(this.deviceLost) {
			if(!this.resetDevice(this.currentOverlay.getWidth(),this.currentOverlay.getHeight())) return;
			((SwapChainTarget)this.currentOverlay).load();
		}
		else {
			jagdx.IDirect3DDevice.EndScene(this.device);
		}

		if(jagdx.p.p(this.currentOverlay.present())) {
			this.deviceLost = true;
			this.currentOverlay.resetCursor();
		}
		else {
			jagdx.IDirect3DDevice.BeginScene(this.device);
			if(this.frameListener != null) {
				this.frameListener.onFrameStart();
			}

		}
	}

	@Override
	void syncAmbient() {
		if(this.fixedPipeline) {
			jagdx.D3DLIGHT.SetAmbient(this.dirLight0,this.sunRed * this.ambientIntensity,this.sunGreen * this.ambientIntensity,this.sunBlue * this.ambientIntensity,0.0f);
			this.dirLightsDirty = false;
		}
	}

	/**
	 * Same reset steps as resetDevice; restoreDevice repeats them. presentFrame and its copies
	 * call resetDevice itself.
	 */
	boolean resetDeviceAlt(int width, int height) {
		int cooperative = jagdx.IDirect3DDevice.TestCooperativeLevel(this.device);
		if(cooperative != 0 && cooperative != -2005530519) return false;
		else {
			jagdx.IDirect3DDevice.SetDepthStencilSurface(this.device,0L);

			for(int index = 1; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetRenderTarget(this.device,index,0L);
			}

			for(int index = 0; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetStreamSource(this.device,index,0L,0,0);
			}

			for(int index = 0; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetTexture(this.device,index,0L);
			}

			jagdx.IDirect3DDevice.SetIndices(this.device,0L);
			releaseDeviceObjects();
			this.presentParams.BackBufferWidth = width;
			this.presentParams.BackBufferHeight = height;
			this.presentParams.BackBufferCount = 1;
			if(chooseBackBufferFormat(this.adapterOrdinal,this.deviceType,this.direct3d,this.rtCount,this.presentParams) && jagdx.p.s(jagdx.IDirect3DDevice.Reset(this.device,this.presentParams))) {
				this.deviceLost = false;
				recoverResources();
				resetRenderStates();
				return true;
			}
			else {
				return false;
			}
		}
	}

	boolean restoreDevice(int width, int height) {
		int cooperative = jagdx.IDirect3DDevice.TestCooperativeLevel(this.device);
		if(cooperative != 0 && cooperative != -2005530519) return false;
		else {
			jagdx.IDirect3DDevice.SetDepthStencilSurface(this.device,0L);

			for(int index = 1; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetRenderTarget(this.device,index,0L);
			}

			for(int index = 0; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetStreamSource(this.device,index,0L,0,0);
			}

			for(int index = 0; index < 4; ++index) {
				jagdx.IDirect3DDevice.SetTexture(this.device,index,0L);
			}

			jagdx.IDirect3DDevice.SetIndices(this.device,0L);
			releaseDeviceObjects();
			this.presentParams.BackBufferWidth = width;
			this.presentParams.BackBufferHeight = height;
			this.presentParams.BackBufferCount = 1;
			if(chooseBackBufferFormat(this.adapterOrdinal,this.deviceType,this.direct3d,this.rtCount,this.presentParams) && jagdx.p.s(jagdx.IDirect3DDevice.Reset(this.device,this.presentParams))) {
				this.deviceLost = false;
				recoverResources();
				resetRenderStates();
				return true;
			}
			else {
				return false;
			}
		}
	}

	@Override
	public AbstractViewController buildSessionFactory() {
		return new D3dSessionFactory(this);
	}

	@Override
	ChatOverlay newCanvasSurface(Canvas canvas, int width, int height) {
		return new SwapChainTarget(this,canvas,width,height,false);
	}

	@Override
	RenderTarget2 newEmptyTexture(TileType format, SpriteSize access, int width, int height) {
		return new DynamicTexture(this,format,access,width,height);
	}

	@Override
	ChatOverlay createCanvasSurface(Canvas canvas, int width, int height) {
		return new SwapChainTarget(this,canvas,width,height,false);
	}

	@Override
	public final void drawPrimitiveRange(Kind kind, int startVertex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawPrimitive(this.device,primitiveTypeFor(kind),startVertex,primitiveCount);
	}

	@Override
	MessageHandler makeMessageHandler(int size, boolean flag, int[][] data) {
		return new CubeTexture(this,size,flag,data);
	}

	ObjectHolder getEntry(Resizable key) {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(-805766836);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1400906072)) {
				if(holder2.value == key) return holder2;
			}

			return null;
		}
	}

	ObjectHolder entryFor(Resizable key) {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(1592928714);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-1496961192)) {
				if(holder2.value == key) return holder2;
			}

			return null;
		}
	}

	/**
	 * Same as removeEntry; dropEntry is identical.
	 */
	void unlinkEntry(Resizable value) {
		ObjectHolder holder = this.findEntry(value);
		if(holder != null) {
			holder.unlink((byte)8);
		}

	}

	void dropEntry(Resizable value) {
		ObjectHolder holder = this.findEntry(value);
		if(holder != null) {
			holder.unlink((byte)8);
		}

	}

	@Override
	void setViewport() {
		if(this.currentTarget != null) {
			jagdx.IDirect3DDevice.SetViewport(this.device,this.viewX + this.viewportX,this.viewY + this.viewportY,this.viewWidth,this.viewHeight,this.minZ,this.maxZ);
		}

	}

	@Override
	public ResourceHandle makeSpriteTable(int tableId, int frameCount) {
		return new DepthStencilSurface(this,SpriteSize.UNSIGNED_INT_24,tableId,frameCount,0);
	}

	final void applyPixelShader(long handle) {
		jagdx.IDirect3DDevice.SetPixelShader(this.device,handle);
	}

	@Override
	public final void renderPrimitiveRange(Kind kind, int startVertex, int primitiveCount) {
		if(this.drawListener != null) {
			this.drawListener.flush();
		}

		jagdx.IDirect3DDevice.DrawPrimitive(this.device,primitiveTypeFor(kind),startVertex,primitiveCount);
	}

	@Override
	final void updateTextureFactor() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.SetRenderState(this.device,60,this.textureFactor);
		}
	}

	@Override
	void updateTextureTransform() {
		if(this.vertexShader == 0L && this.textureTransformModes[this.activeStage] != SamplerState.NONE) {
			if(this.textureTransformModes[this.activeStage] == SamplerState.PROJECTED) {
				jagdx.IDirect3DDevice.SetTransform(this.device,16 + this.activeStage,this.textureMatrices[this.activeStage].toProjectedArray(this.tmpMatrix));
			}
			else {
				jagdx.IDirect3DDevice.SetTransform(this.device,16 + this.activeStage,this.textureMatrices[this.activeStage].toArray(this.tmpMatrix));
			}

			int flags = textureTransformFlags(this.textureTransformModes[this.activeStage]);
			if(flags != this.stageTransformFlags[this.activeStage]) {
				jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,24,flags);
				this.stageTransformFlags[this.activeStage] = flags;
			}
		}
		else {
			jagdx.IDirect3DDevice.SetTextureStageState(this.device,this.activeStage,24,0);
			this.stageTransformFlags[this.activeStage] = 0;
		}
	}

	final void applyDynamicTexture(DynamicTexture texture) {
		this.bindTexture(texture);
		if(this.samplerClampU[this.activeStage] != texture.wrapU) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,texture.wrapU? 1 : 3);
			this.samplerClampU[this.activeStage] = texture.wrapU;
		}

		if(this.samplerClampV[this.activeStage] != texture.wrapV) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,texture.wrapV? 1 : 3);
			this.samplerClampV[this.activeStage] = texture.wrapV;
		}

	}

	final void useDynamicTexture(DynamicTexture texture) {
		this.bindTexture(texture);
		if(this.samplerClampU[this.activeStage] != texture.wrapU) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,texture.wrapU? 1 : 3);
			this.samplerClampU[this.activeStage] = texture.wrapU;
		}

		if(this.samplerClampV[this.activeStage] != texture.wrapV) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,texture.wrapV? 1 : 3);
			this.samplerClampV[this.activeStage] = texture.wrapV;
		}

	}

	@Override
	void updateCullMode(int flags) {
		if(!this.cullModeLocked) {
			int cullMode = 3;
			if((flags & 2) != 0) {
				cullMode = 2;
			}

			jagdx.IDirect3DDevice.SetRenderState(this.device,8,cullMode);
		}
	}

	final void applyVolumeTexture(VolumeTextureResource texture) {
		this.bindTexture(texture);
		if(!this.samplerClampU[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,1);
			this.samplerClampU[this.activeStage] = true;
		}

		if(!this.samplerClampV[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,1);
			this.samplerClampV[this.activeStage] = true;
		}

	}

	final void useVolumeTexture(VolumeTextureResource texture) {
		this.bindTexture(texture);
		if(!this.samplerClampU[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,1);
			this.samplerClampU[this.activeStage] = true;
		}

		if(!this.samplerClampV[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,1);
			this.samplerClampV[this.activeStage] = true;
		}

	}

	final void attachVolumeTexture(VolumeTextureResource texture) {
		this.bindTexture(texture);
		if(!this.samplerClampU[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,1,1);
			this.samplerClampU[this.activeStage] = true;
		}

		if(!this.samplerClampV[this.activeStage]) {
			jagdx.IDirect3DDevice.SetSamplerState(this.device,this.activeStage,2,1);
			this.samplerClampV[this.activeStage] = true;
		}

	}

	@Override
	void refreshColourWriteMask(int value) {
		jagdx.IDirect3DDevice.SetRenderState(this.device,168,value);
	}

	@Override
	final InputHandler newVertexStream(boolean dynamic) {
		return new DxVertexBuffer(this,dynamic);
	}

	static final int combineOpFor(BlendFactor blend) {
		switch(blend.id) {
			case 0:
				return 7;
			case 1:
				return 2;
			case 2:
				return 26;
			case 3:
				return 4;
			case 4:
				return 10;
			default:
				throw new IllegalArgumentException();
		}
	}

	static final int toTextureOp(BlendFactor blend) {
		switch(blend.id) {
			case 0:
				return 7;
			case 1:
				return 2;
			case 2:
				return 26;
			case 3:
				return 4;
			case 4:
				return 10;
			default:
				throw new IllegalArgumentException();
		}
	}

	static final int textureArgFor(TextureArgument source) {
		switch(source.id) {
			case 0:
				return 2;
			case 1:
				return 1;
			case 2:
				return 0;
			case 3:
				return 3;
			default:
				throw new IllegalArgumentException();
		}
	}

	static final int toTransformFlags(SamplerState mode) {
		switch(mode.id) {
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 256;
			case 5:
				return 4;
			default:
				return 0;
		}
	}

	@Override
	void updateAlphaBlending() {
		jagdx.IDirect3DDevice.s(this.device,27,this.alphaBlending);
	}

	@Override
	void setAlphaBlending() {
		jagdx.IDirect3DDevice.s(this.device,27,this.alphaBlending);
	}

	@Override
	void updateFogEnabled() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.s(this.device,28,this.fogEnabled && this.fogAllowed && this.fogDepth >= 0);
		}

	}

	@Override
	void setFogEnabled() {
		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.s(this.device,28,this.fogEnabled && this.fogAllowed && this.fogDepth >= 0);
		}

	}

	@Override
	void updateFog() {
		this.fogEnd = this.drawDistance - this.fogOffset;
		this.fogStart = this.fogEnd - this.fogDepth;
		if(this.fogStart < this.nearClip) {
			this.fogStart = this.nearClip;
		}

		if(this.fixedPipeline) {
			jagdx.IDirect3DDevice.p(this.device,36,this.fogStart);
			jagdx.IDirect3DDevice.p(this.device,37,this.fogEnd);
			jagdx.IDirect3DDevice.SetRenderState(this.device,34,this.fogColour);
		}
	}

	@Override
	public void applyVertexDeclaration(VertexArray buffer) {
		VertexDeclaration declaration = (VertexDeclaration)buffer;
		jagdx.IDirect3DDevice.SetVertexDeclaration(this.device,declaration.nativeHandle);
	}

	@Override
	public void bindVertexDeclaration(VertexArray buffer) {
		VertexDeclaration declaration = (VertexDeclaration)buffer;
		jagdx.IDirect3DDevice.SetVertexDeclaration(this.device,declaration.nativeHandle);
	}

	@Override
	public void useVertexDeclaration(VertexArray buffer) {
		VertexDeclaration declaration = (VertexDeclaration)buffer;
		jagdx.IDirect3DDevice.SetVertexDeclaration(this.device,declaration.nativeHandle);
	}

	@Override
	public void selectVertexDeclaration(VertexArray buffer) {
		VertexDeclaration declaration = (VertexDeclaration)buffer;
		jagdx.IDirect3DDevice.SetVertexDeclaration(this.device,declaration.nativeHandle);
	}

	byte[] fetchDxShader(String name) {
		return loadShaderBytes("dx", name);
	}

	@Override
	void reviveResources() {
		{
			ObjectHolder holder = (ObjectHolder)this.entries.firstEntry(-887560531);
			for(ObjectHolder holder2 = holder; holder2 != null; holder2 = (ObjectHolder)this.entries.nextCursor(-518674732)) {
				Resizable resizable = (Resizable)holder2.value;
				resizable.load();
				if(resizable == this.currentTarget) {
					resizable.commit();
				}
			}

		}
		super.recoverResources();
	}

	byte[] getDxShaderBytes(String name) {
		return loadShaderBytes("dx", name);
	}

	static final int depthFormatOf(SpriteSize format) {
		if(format == SpriteSize.UNSIGNED_SHORT) {
			return 80;
		}
		else if(format == SpriteSize.UNSIGNED_INT_24) {
			return 77;
		}
		else {
			throw new IllegalArgumentException("");
		}
	}

	@Override
	void syncSunDiffuse() {
		if(this.fixedPipeline) {
			float colourFloat = this.sunEnabled? this.sunIntensity : 0.0f;
			float colourReverseFloat = this.sunEnabled? -this.reverseSunIntensity : 0.0f;
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight0,colourFloat * this.sunRed,colourFloat * this.sunGreen,colourFloat * this.sunBlue,0.0f);
			jagdx.D3DLIGHT.SetDiffuse(this.dirLight1,colourReverseFloat * this.sunRed,colourReverseFloat * this.sunGreen,colourReverseFloat * this.sunBlue,0.0f);
			this.dirLightsDirty = false;
		}
	}

	static final int toDepthFormat(SpriteSize format) {
		if(format == SpriteSize.UNSIGNED_SHORT) {
			return 80;
		}
		else if(format == SpriteSize.UNSIGNED_INT_24) {
			return 77;
		}
		else {
			throw new IllegalArgumentException("");
		}
	}

	static Actor2 openDevice(Canvas canvas, ZoneCache sizeA, PixelSampler sprite, ComponentEnv reader, Integer numRenderTargets) {
		D3dRenderer renderer = null;
		try {
			int adapter = 0;
			int type = 1;
			long direct3D = jagdx.IDirect3D.Direct3DCreate();
			jagdx.D3DCAPS adapterCaps = new jagdx.D3DCAPS();
			jagdx.IDirect3D.GetDeviceCaps(direct3D,adapter,type,adapterCaps);
			if((adapterCaps.RasterCaps & 16777216) == 0) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxSimultaneousTextures < 2) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 2) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 8) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 64) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 512) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.TextureOpCaps & 33554432) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 16) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 32) == 0) {
				throw new RuntimeException("");
			}

			if((adapterCaps.SrcBlendCaps & adapterCaps.DestBlendCaps & 2) == 0) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxActiveLights > 0 && adapterCaps.MaxActiveLights < 2) {
				throw new RuntimeException("");
			}

			if(adapterCaps.MaxStreams < 5) {
				throw new RuntimeException("");
			}

			jagdx.D3DPRESENT_PARAMETERS presentParameters = new jagdx.D3DPRESENT_PARAMETERS(canvas);
			presentParameters.Windowed = true;
			presentParameters.EnableAutoDepthStencil = true;
			presentParameters.BackBufferWidth = canvas.getWidth();
			presentParameters.BackBufferHeight = canvas.getHeight();
			presentParameters.BackBufferCount = 1;
			presentParameters.PresentationInterval = -2147483648;
			if(!chooseBackBufferFormat(adapter,type,direct3D,numRenderTargets,presentParameters)) {
				throw new RuntimeException("");
			}

			int behaviorFlags = 0;
			if((adapterCaps.DevCaps & 1048576) != 0) {
				behaviorFlags |= 16;
			}

			long device;
			try {
				device = jagdx.IDirect3D.CreateDeviceContext(direct3D,adapter,type,canvas,behaviorFlags | 64,presentParameters);
			}
			catch(jagdx.n e) {
				device = jagdx.IDirect3D.CreateDeviceContext(direct3D,adapter,type,canvas,behaviorFlags & ~1048576 | 32,presentParameters);
			}

			renderer = new D3dRenderer(adapter,type,direct3D,device,presentParameters,adapterCaps,sizeA,sprite,reader,numRenderTargets);
			if(!renderer.overlays.containsKey(canvas)) {
				CacheKey.ignoreRepaint(canvas,960223842);
				renderer.putSurface(canvas,new SwapChainTarget(renderer,canvas,canvas.getWidth(),canvas.getHeight(),true));
			}

			renderer.selectCanvas(canvas,2074193167);
			renderer.initialise();
			return renderer;
		}
		catch(RuntimeException e) {
			if(renderer != null) {
				renderer.releaseResources();
			}

			throw e;
		}
	}

	static final int toPrimitiveType(Kind kind) {
		switch(kind.value) {
			case 0:
				return 5;
			case 1:
				return 2;
			case 2:
				return 6;
			case 3:
				return 4;
			case 4:
				return 3;
			case 5:
				return 1;
			default:
				throw new IllegalArgumentException("");
		}
	}

	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		this.flushBatches();
		int[] pixels = null;
		long target = jagdx.IDirect3DDevice.GetRenderTarget(this.device,0);
		long surface2 = jagdx.IDirect3DDevice.CreateRenderTarget(this.device,width,height,21,0,0,true);
		if(jagdx.p.s(jagdx.IDirect3DDevice.StretchRect(this.device,target,x,y,width,height,surface2,0,0,width,height,1))) {
			pixels = new int[width * height];
			jagdx.IDirect3DSurface.Download(surface2,0,0,width,height,width * 4,16,this.bufferAddress);
			this.scratchBuffer.clear();
			this.scratchBuffer.asIntBuffer().get(pixels);
		}

		jagdx.IUnknown.Release(target);
		jagdx.IUnknown.Release(surface2);
		return pixels;
	}

	/**
	 * Same search as chooseBackBufferFormat, and pickBackBufferFormat and findBackBufferFormat are
	 * further copies. The factory and reset methods call chooseBackBufferFormat.
	 */
	static boolean selectBackBufferFormat(int adapter, int type, long direct3D, int multisample, D3DPRESENT_PARAMETERS presentParameters) {
		int depthformat = 0;
		int backformat = 0;
		int msaalevel = 0;
		try {
			jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
			if(jagdx.p.p(jagdx.IDirect3D.GetAdapterDisplayMode(direct3D,adapter,displayMode))) return false;
			else {
				int msaaLoop;
				search:
				for(msaaLoop = multisample; msaaLoop >= 0; --msaaLoop) {
					if(msaaLoop == 1) {
						continue;
					}

					msaalevel = 0 + msaaLoop;
					for(int index = 0; index < backBufferFormats.length; ++index) {
						if(jagdx.IDirect3D.CheckDeviceType(direct3D,adapter,type,displayMode.Format,backBufferFormats[index],true) != 0) continue;
						if(jagdx.IDirect3D.CheckDeviceFormat(direct3D,adapter,type,displayMode.Format,1,1,backBufferFormats[index]) != 0) continue;
						if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3D,adapter,type,backBufferFormats[index],true,msaalevel) == 0) {
							for(int index2 = 0; index2 < depthFormats.length; ++index2) {
								if(jagdx.IDirect3D.CheckDeviceFormat(direct3D,adapter,type,displayMode.Format,2,1,depthFormats[index2]) != 0) continue;
								if(jagdx.IDirect3D.CheckDepthStencilMatch(direct3D,adapter,type,displayMode.Format,backBufferFormats[index],depthFormats[index2]) != 0) continue;
								if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3D,adapter,type,depthFormats[index2],true,msaalevel) == 0) {
									backformat = backBufferFormats[index];
									depthformat = depthFormats[index2];
									break search;
								}
							}
						}
					}
				}

				if(msaaLoop < 0 || backformat == 0 || depthformat == 0) {
					return false;
				}
				else {
					presentParameters.BackBufferFormat = backformat;
					presentParameters.AutoDepthStencilFormat = depthformat;
					presentParameters.MultiSampleType = msaalevel;
					presentParameters.MultiSampleQuality = 0;
					return true;
				}
			}
		}
		catch(Throwable e) {
			return false;
		}
	}

	static boolean pickBackBufferFormat(int adapter, int type, long direct3D, int multisample, D3DPRESENT_PARAMETERS presentParameters) {
		int depthformat = 0;
		int backformat = 0;
		int msaalevel = 0;
		try {
			jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
			if(jagdx.p.p(jagdx.IDirect3D.GetAdapterDisplayMode(direct3D,adapter,displayMode))) return false;
			else {
				int msaaLoop;
				search:
				for(msaaLoop = multisample; msaaLoop >= 0; --msaaLoop) {
					if(msaaLoop == 1) {
						continue;
					}

					msaalevel = 0 + msaaLoop;
					for(int index = 0; index < backBufferFormats.length; ++index) {
						if(jagdx.IDirect3D.CheckDeviceType(direct3D,adapter,type,displayMode.Format,backBufferFormats[index],true) != 0) continue;
						if(jagdx.IDirect3D.CheckDeviceFormat(direct3D,adapter,type,displayMode.Format,1,1,backBufferFormats[index]) != 0) continue;
						if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3D,adapter,type,backBufferFormats[index],true,msaalevel) == 0) {
							for(int index2 = 0; index2 < depthFormats.length; ++index2) {
								if(jagdx.IDirect3D.CheckDeviceFormat(direct3D,adapter,type,displayMode.Format,2,1,depthFormats[index2]) != 0) continue;
								if(jagdx.IDirect3D.CheckDepthStencilMatch(direct3D,adapter,type,displayMode.Format,backBufferFormats[index],depthFormats[index2]) != 0) continue;
								if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3D,adapter,type,depthFormats[index2],true,msaalevel) == 0) {
									backformat = backBufferFormats[index];
									depthformat = depthFormats[index2];
									break search;
								}
							}
						}
					}
				}

				if(msaaLoop < 0 || backformat == 0 || depthformat == 0) {
					return false;
				}
				else {
					presentParameters.BackBufferFormat = backformat;
					presentParameters.AutoDepthStencilFormat = depthformat;
					presentParameters.MultiSampleType = msaalevel;
					presentParameters.MultiSampleQuality = 0;
					return true;
				}
			}
		}
		catch(Throwable e) {
			return false;
		}
	}

	static boolean findBackBufferFormat(int adapter, int type, long direct3D, int multisample, D3DPRESENT_PARAMETERS presentParameters) {
		int depthformat = 0;
		int backformat = 0;
		int msaalevel = 0;
		try {
			jagdx.D3DDISPLAYMODE displayMode = new jagdx.D3DDISPLAYMODE();
			if(jagdx.p.p(jagdx.IDirect3D.GetAdapterDisplayMode(direct3D,adapter,displayMode))) return false;
			else {
				int msaaLoop;
				search:
				for(msaaLoop = multisample; msaaLoop >= 0; --msaaLoop) {
					if(msaaLoop == 1) {
						continue;
					}

					msaalevel = 0 + msaaLoop;
					for(int index = 0; index < backBufferFormats.length; ++index) {
						if(jagdx.IDirect3D.CheckDeviceType(direct3D,adapter,type,displayMode.Format,backBufferFormats[index],true) != 0) continue;
						if(jagdx.IDirect3D.CheckDeviceFormat(direct3D,adapter,type,displayMode.Format,1,1,backBufferFormats[index]) != 0) continue;
						if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3D,adapter,type,backBufferFormats[index],true,msaalevel) == 0) {
							for(int index2 = 0; index2 < depthFormats.length; ++index2) {
								if(jagdx.IDirect3D.CheckDeviceFormat(direct3D,adapter,type,displayMode.Format,2,1,depthFormats[index2]) != 0) continue;
								if(jagdx.IDirect3D.CheckDepthStencilMatch(direct3D,adapter,type,displayMode.Format,backBufferFormats[index],depthFormats[index2]) != 0) continue;
								if(msaaLoop == 0 || jagdx.IDirect3D.CheckDeviceMultiSampleType(direct3D,adapter,type,depthFormats[index2],true,msaalevel) == 0) {
									backformat = backBufferFormats[index];
									depthformat = depthFormats[index2];
									break search;
								}
							}
						}
					}
				}

				if(msaaLoop < 0 || backformat == 0 || depthformat == 0) {
					return false;
				}
				else {
					presentParameters.BackBufferFormat = backformat;
					presentParameters.AutoDepthStencilFormat = depthformat;
					presentParameters.MultiSampleType = msaalevel;
					presentParameters.MultiSampleQuality = 0;
					return true;
				}
			}
		}
		catch(Throwable e) {
			return false;
		}
	}

	synchronized void deferRelease(long handle) {
		if(this.releaseCount == this.releaseCapacity) {
			this.releaseCapacity *= 2;
			long[] newQueue = new long[this.releaseCapacity];
			System.arraycopy(this.releaseQueue,0,newQueue,0,this.releaseCount);
			this.releaseQueue = newQueue;
		}

		this.releaseQueue[this.releaseCount] = handle;
		++this.releaseCount;
	}

	synchronized void addRelease(long handle) {
		if(this.releaseCount == this.releaseCapacity) {
			this.releaseCapacity *= 2;
			long[] newQueue = new long[this.releaseCapacity];
			System.arraycopy(this.releaseQueue,0,newQueue,0,this.releaseCount);
			this.releaseQueue = newQueue;
		}

		this.releaseQueue[this.releaseCount] = handle;
		++this.releaseCount;
	}

	@Override
	MessageHandler buildMessageHandler(int size, boolean flag, int[][] data) {
		return new CubeTexture(this,size,flag,data);
	}

	synchronized void enqueueRelease(long handle) {
		if(this.releaseCount == this.releaseCapacity) {
			this.releaseCapacity *= 2;
			long[] newQueue = new long[this.releaseCapacity];
			System.arraycopy(this.releaseQueue,0,newQueue,0,this.releaseCount);
			this.releaseQueue = newQueue;
		}

		this.releaseQueue[this.releaseCount] = handle;
		++this.releaseCount;
	}

	@Override
	void swapBuffers(int width, int height) throws RenderException {
		if(this.deviceLost) {
			if(!this.resetDevice(this.currentOverlay.getWidth(),this.currentOverlay.getHeight())) return;
			((SwapChainTarget)this.currentOverlay).load();
		}
		else {
			jagdx.IDirect3DDevice.EndScene(this.device);
		}

		if(jagdx.p.p(this.currentOverlay.present())) {
			this.deviceLost = true;
			this.currentOverlay.resetCursor();
		}
		else {
			jagdx.IDirect3DDevice.BeginScene(this.device);
			if(this.frameListener != null) {
				this.frameListener.onFrameStart();
			}

		}
	}

	/**
	 * Readies a device just made: it starts in the device's default state, so every cached render
	 * state is sent to it.
	 */
	void initialise() {
		this.resetRenderStates();
	}

	@Override
	public boolean isDirectX() {
		return true;
	}
}
