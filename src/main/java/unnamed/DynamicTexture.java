/*
 * Wraps a native texture owned by a D3dRenderer. Each constructor works out the allocated size,
 * creates the native handle, and, for the pixel-array forms, uploads a first image. When
 * noPerspectiveSupported is false, the sizes are rounded up by Tier2.nextPowerOfTwo, and scaleU
 * and scaleV keep the fraction that holds real pixels. Region writes stage data in the renderer's
 * shared scratch buffer and pass renderer.bufferAddress to Upload, and region reads use Download
 * into the same place. Every transfer clears and refills that one buffer, so its contents only
 * hold for the call that staged them.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DTexture;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class DynamicTexture extends TextureBase implements RenderTarget2 {
	/**
	 * Set together, as a pair, by setBlend, setDepthTest and setCullFace.
	 */
	boolean wrapV;
	/**
	 * Allocated sizes, which may exceed the requested ones after padding; every size getter below
	 * returns one of these, never the requested size.
	 */
	final int height;
	final int width;
	/**
	 * Requested height divided by allocated height, in (0, 1]; a requested height of 100 padded to
	 * 128 gives 0.78125, and no padding gives 1.
	 */
	final float scaleV;
	boolean wrapU;
	final float scaleU;

	/**
	 * Both onEnter and onExit hand off to the base class's releaseNative.
	 */
	@Override
	public void onEnter() {
		super.releaseNative();
	}

	/**
	 * Creates a texture with the caller's usage and pool and uploads nothing; the native format
	 * comes from depthFormatFor on this format and size.
	 */
	DynamicTexture(D3dRenderer renderer, TileType format, SpriteSize size, int width, int height,
			int usage, int pool) {
		// The base class gets the requested pixel count, computed before any padding.
		super(renderer, format, size, false, width * height);
		// without non-power-of-two support the texture is padded up to power-of-two dimensions
		if (!this.renderer.noPerspectiveSupported) {
			this.width = Tier2.nextPowerOfTwo(width, -1645215125);
			this.height = Tier2.nextPowerOfTwo(height, 63176393);
			this.scaleU = (float)width / this.width;
			this.scaleV = (float)height / this.height;
		} else {
			this.width = width;
			this.height = height;
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
		}

		this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
			this.height, 0, usage, D3dRenderer.depthFormatFor(this.format, this.size), pool);
	}

	/**
	 * Builds an ARGB texture from ints that start at offset with scanline ints per row; a scanline
	 * of 0 means rows are packed at the allocated width.
	 */
	DynamicTexture(D3dRenderer renderer, int width, int height, boolean mipmap, int[] pixels,
			int offset, int scanline) {
		// The base class is told mipmapped only when both the argument and
		// renderer.mipmapsSupported are true.
		super(renderer, TileType.ARGB, SpriteSize.SIZE_5_1, mipmap && renderer.mipmapsSupported, width * height);
		if (!this.renderer.noPerspectiveSupported) {
			this.width = Tier2.nextPowerOfTwo(width, 829293945);
			this.height = Tier2.nextPowerOfTwo(height, 1550943810);
			this.scaleU = (float)width / this.width;
			this.scaleV = (float)height / this.height;
			// Padding returns a new array laid out at the allocated size, so offset and scanline
			// are reset to describe it; a 100x60 source becomes a 128x64 array with scanline 128.
			if (width != this.width || height != this.height) {
				pixels = this.renderer.padPixels(width, height, this.width, this.height, pixels, offset,
					scanline, (byte) -92);
				offset = 0;
				scanline = this.width;
			}
		} else {
			this.width = width;
			this.height = height;
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
		}

		// Mipmapped textures are created with level count 0 and usage 1024, others with one level
		// and usage 0; format 21 and pool 1 are fixed here.
		if (mipmap) {
			this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
				this.height, 0, 1024, 21, 1);
		} else {
			this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
				this.height, 1, 0, 21, 1);
		}

		// The zero-scanline default comes after padding, so it resolves to the allocated width.
		if (0 == scanline) {
			scanline = this.width;
		}

		ByteBuffer buffer = this.renderer.scratchBuffer;
		buffer.clear();
		IntBuffer intView = buffer.asIntBuffer();
		// The int view starts at position 0 after clear(), so the ints land at the start of the
		// memory that bufferAddress points to.
		intView.put(pixels, offset, scanline * this.height);
		// Fills level 0 over the whole allocated area; the pitch is scanline times the format's
		// level factor.
		IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height,
			940462735 * this.format.level * scanline, 0, this.renderer.bufferAddress);
	}

	/**
	 * Same flow for byte data in any format; padding passes the format's level factor to
	 * padByteData.
	 */
	DynamicTexture(D3dRenderer renderer, TileType format, int width, int height,
			boolean mipmap, byte[] pixels, int offset, int scanline) {
		super(renderer, format, SpriteSize.SIZE_5_1, mipmap && renderer.mipmapsSupported, width * height);
		if (!this.renderer.noPerspectiveSupported) {
			this.width = Tier2.nextPowerOfTwo(width, 367112323);
			this.height = Tier2.nextPowerOfTwo(height, -1623544154);
			this.scaleU = (float)width / this.width;
			this.scaleV = (float)height / this.height;
			if (width != this.width || height != this.height) {
				pixels = this.renderer.padByteData(width, height, this.width, this.height, pixels, offset,
					scanline, format.level * 940462735, 310508766);
				offset = 0;
				scanline = this.width;
			}
		} else {
			this.width = width;
			this.height = height;
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
		}

		if (mipmap) {
			this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
				this.height, 0, 1024,
				D3dRenderer.depthFormatFor(this.format, SpriteSize.SIZE_5_1), 1);
		} else {
			this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
				this.height, 1, 0,
				D3dRenderer.depthFormatFor(this.format, SpriteSize.SIZE_5_1), 1);
		}

		if (0 == scanline) {
			scanline = this.width;
		}

		ByteBuffer buffer = this.renderer.scratchBuffer;
		buffer.clear();
		// block-compressed formats are uploaded as rows of 4x4 blocks
		if (this.format == TileType.BLOCK_8) {
			buffer.put(pixels, offset, this.height * this.width / 2);
			IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height / 4,
				this.width / 4 * 8, 0, this.renderer.bufferAddress);
		} else if (this.format == TileType.BLOCK_16) {
			buffer.put(pixels, offset, this.height * this.width);
			IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height / 4,
				this.width / 4 * 16, 0, this.renderer.bufferAddress);
		} else {
			buffer.put(pixels, offset, scanline * this.height);
			IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height,
				this.format.level * 940462735 * scanline, 0, this.renderer.bufferAddress);
		}
	}

	/**
	 * Float variant; the native format comes from depthFormatFor with SpriteSize.FLOAT.
	 */
	DynamicTexture(D3dRenderer renderer, TileType format, int width, int height,
			boolean mipmap, float[] pixels, int offset, int scanline) {
		super(renderer, format, SpriteSize.SIZE_5_1, mipmap && renderer.mipmapsSupported, width * height);
		if (!this.renderer.noPerspectiveSupported) {
			this.width = Tier2.nextPowerOfTwo(width, -1631531406);
			this.height = Tier2.nextPowerOfTwo(height, -1418001786);
			this.scaleU = (float)width / this.width;
			this.scaleV = (float)height / this.height;
			if (width != this.width || height != this.height) {
				pixels = this.renderer.padFloats(width, height, this.width, this.height, pixels, offset,
					scanline, format.level * 940462735, -1718450299);
				offset = 0;
				scanline = this.width;
			}
		} else {
			this.width = width;
			this.height = height;
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
		}

		if (mipmap) {
			this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
				this.height, 0, 1024,
				D3dRenderer.depthFormatFor(this.format, SpriteSize.FLOAT), 1);
		} else {
			this.handle = IDirect3DDevice.CreateTexture(this.renderer.device, this.width,
				this.height, 1, 0,
				D3dRenderer.depthFormatFor(this.format, SpriteSize.FLOAT), 1);
		}

		if (0 == scanline) {
			scanline = this.width;
		}

		ByteBuffer buffer = this.renderer.scratchBuffer;
		buffer.clear();
		FloatBuffer floatView = buffer.asFloatBuffer();
		// Floats copied are scanline * height * level factor; the pitch is the per-row float count
		// times 4, the byte size of a float.
		floatView.put(pixels, offset, scanline * this.height * (this.format.level * 940462735));
		IDirect3DTexture.Upload(this.handle, 0, 0, 0, this.width, this.height,
			scanline * (this.format.level * 940462735) * 4, 0, this.renderer.bufferAddress);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * Accepts data only when the given format matches this texture's and the size is SIZE_5_1,
	 * otherwise throws RuntimeException; the width by height region at (x, y) of level 0 is filled
	 * from rows scanline bytes apart.
	 */
	@Override
	public void writeRegion(int x, int y, int width, int height, byte[] pixels, TileType format,
			int offset, int scanline) {
		if (this.format == format && this.size == SpriteSize.SIZE_5_1) {
			if (0 == scanline) {
				scanline = width;
			}

			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			buffer.put(pixels, offset, scanline * height);
			IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
				scanline * (this.format.level * 940462735), 0, this.renderer.bufferAddress);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Divides by the allocated height, so a texel value becomes a fraction of the padded texture:
	 * 64 over a height of 128 gives 0.5.
	 */
	@Override
	public float scaleX(float vTexScaleInDirect3DSpace) {
		return vTexScaleInDirect3DSpace / this.height;
	}

	/**
	 * getRatio, getMaxLevel, getSpan and getPadding also return scaleU, while getBias, getAspect
	 * and getOffsetValue return scaleV.
	 */
	@Override
	public float getAlpha() {
		return this.scaleU;
	}

	@Override
	public float getBias() {
		return this.scaleV;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	long getHandle() {
		return this.handle;
	}

	/**
	 * onPress, onDrag, onHover, onSelect and onRelease all forward to the base onRelease with the
	 * same target.
	 */
	@Override
	public void onPress(InstanceHolder target) {
		super.onRelease(target);
	}

	@Override
	public void setBlend(boolean u, boolean v) {
		this.wrapU = u;
		this.wrapV = v;
	}

	/**
	 * ARGB and SIZE_5_1 only, else RuntimeException; here a zero scanline defaults to the region
	 * width, not the texture width.
	 */
	@Override
	public void uploadRegion(int x, int y, int width, int height, int[] pixels, int offset, int scanline) {
		if (this.format == TileType.ARGB && this.size == SpriteSize.SIZE_5_1) {
			if (0 == scanline) {
				scanline = width;
			}

			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			IntBuffer intView = buffer.asIntBuffer();
			intView.put(pixels, offset, scanline * height);
			IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
				scanline * (this.format.level * 940462735), 0, this.renderer.bufferAddress);
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public void readBytes(int x, int y, int width, int height, byte[] pixels, TileType format,
			int offset, int scanline) {
		if (this.format == format && this.size == SpriteSize.SIZE_5_1) {
			if (0 == scanline) {
				scanline = width;
			}

			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			buffer.put(pixels, offset, scanline * height);
			IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
				scanline * (this.format.level * 940462735), 0, this.renderer.bufferAddress);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Downloads the level 0 region at a pitch of width*4 bytes, then copies width*height ints to
	 * pixels at offset, packed with no stride.
	 */
	@Override
	public void blitRegion(int x, int y, int width, int height, int[] pixels, int offset) {
		if (this.format == TileType.ARGB && this.size == SpriteSize.SIZE_5_1) {
			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			IDirect3DTexture.Download(this.handle, 0, x, y, width, height, width * 4, 0,
				this.renderer.bufferAddress);
			// The view is made after Download and reads from position 0, where Download wrote.
			IntBuffer intView = buffer.asIntBuffer();
			intView.get(pixels, offset, width * height);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * onClear, onReset, onFocus, onBlur and onScroll each ask the renderer to bind this texture.
	 */
	@Override
	public void onClear() {
		this.renderer.bindDynamicTexture(this);
	}

	/**
	 * Divides by the allocated width; fadeValue does the same.
	 */
	@Override
	public float scaleY(float viewPortX) {
		return viewPortX / this.width;
	}

	@Override
	public void onExit() {
		super.releaseNative();
	}

	@Override
	public float getAspect() {
		return this.scaleV;
	}

	@Override
	public void onRelease(InstanceHolder target) {
		super.onRelease(target);
	}

	@Override
	public int getSampleCount() {
		return this.width;
	}

	@Override
	public int getFormat() {
		return this.width;
	}

	@Override
	public boolean isBound() {
		return false;
	}

	@Override
	public int getWrap() {
		return this.height;
	}

	@Override
	public int getZoom() {
		return this.height;
	}

	@Override
	public int getViewport() {
		return this.height;
	}

	@Override
	public void onReset() {
		this.renderer.bindDynamicTexture(this);
	}

	@Override
	public boolean clear() {
		return false;
	}

	@Override
	public float mixValue(float viewPortY) {
		return viewPortY / this.height;
	}

	@Override
	public boolean isSeparable() {
		return true;
	}

	@Override
	public void fillRegion(int x, int y, int width, int height, int[] pixels, int offset) {
		if (this.format == TileType.ARGB && this.size == SpriteSize.SIZE_5_1) {
			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			IDirect3DTexture.Download(this.handle, 0, x, y, width, height, width * 4, 0,
				this.renderer.bufferAddress);
			IntBuffer intView = buffer.asIntBuffer();
			intView.get(pixels, offset, width * height);
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public boolean isAllocated() {
		return true;
	}

	@Override
	public boolean isAllReady() {
		return true;
	}

	@Override
	public void setDepthTest(boolean u, boolean v) {
		this.wrapU = u;
		this.wrapV = v;
	}

	@Override
	public int getGamma() {
		return this.height;
	}

	@Override
	public float getEdge(float x) {
		return x / this.height;
	}

	/**
	 * Same staging and upload path as uploadRegion.
	 */
	@Override
	public void copyRegionA(int x, int y, int width, int height, int[] pixels, int offset, int scanline) {
		if (this.format == TileType.ARGB && this.size == SpriteSize.SIZE_5_1) {
			if (0 == scanline) {
				scanline = width;
			}

			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			IntBuffer intView = buffer.asIntBuffer();
			intView.put(pixels, offset, scanline * height);
			IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
				scanline * (this.format.level * 940462735), 0, this.renderer.bufferAddress);
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public void onFocus() {
		this.renderer.bindDynamicTexture(this);
	}

	/**
	 * Same checks and upload as writeRegion.
	 */
	@Override
	public void writeBytes(int x, int y, int width, int height, byte[] pixels, TileType format,
			int offset, int scanline) {
		if (this.format == format && this.size == SpriteSize.SIZE_5_1) {
			if (0 == scanline) {
				scanline = width;
			}

			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			buffer.put(pixels, offset, scanline * height);
			IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
				scanline * (this.format.level * 940462735), 0, this.renderer.bufferAddress);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Shortcut for an empty texture with usage 0 and pool 1.
	 */
	DynamicTexture(D3dRenderer renderer, TileType format, SpriteSize size, int width, int height) {
		this(renderer, format, size, width, height, 0, 1);
	}

	@Override
	long getNativeHandle() {
		return this.handle;
	}

	@Override
	public float fadeValue(float viewPortX) {
		return viewPortX / this.width;
	}

	@Override
	public float getRatio() {
		return this.scaleU;
	}

	@Override
	public float getMaxLevel() {
		return this.scaleU;
	}

	@Override
	public float getSpan() {
		return this.scaleU;
	}

	@Override
	public float getOffsetValue() {
		return this.scaleV;
	}

	@Override
	public boolean isDirty() {
		return true;
	}

	@Override
	public boolean isCurrent() {
		return false;
	}

	@Override
	public int getJitter() {
		return this.width;
	}

	@Override
	public void onBlur() {
		this.renderer.bindDynamicTexture(this);
	}

	/**
	 * Same download path as blitRegion.
	 */
	@Override
	public void clearRegion(int x, int y, int width, int height, int[] pixels, int offset) {
		if (this.format == TileType.ARGB && this.size == SpriteSize.SIZE_5_1) {
			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			IDirect3DTexture.Download(this.handle, 0, x, y, width, height, width * 4, 0,
				this.renderer.bufferAddress);
			IntBuffer intView = buffer.asIntBuffer();
			intView.get(pixels, offset, width * height);
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public void copyRegionB(int x, int y, int width, int height, int[] pixels, int offset, int scanline) {
		if (this.format == TileType.ARGB && this.size == SpriteSize.SIZE_5_1) {
			if (0 == scanline) {
				scanline = width;
			}

			ByteBuffer buffer = this.renderer.scratchBuffer;
			buffer.clear();
			IntBuffer intView = buffer.asIntBuffer();
			intView.put(pixels, offset, scanline * height);
			IDirect3DTexture.Upload(this.handle, 0, x, y, width, height,
				scanline * (this.format.level * 940462735), 0, this.renderer.bufferAddress);
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	public void onScroll() {
		this.renderer.bindDynamicTexture(this);
	}

	@Override
	public void onDrag(InstanceHolder target) {
		super.onRelease(target);
	}

	@Override
	public void setCullFace(boolean u, boolean v) {
		this.wrapU = u;
		this.wrapV = v;
	}

	@Override
	public void onHover(InstanceHolder target) {
		super.onRelease(target);
	}

	@Override
	public void onSelect(InstanceHolder target) {
		super.onRelease(target);
	}

	@Override
	public float getPadding() {
		return this.scaleU;
	}
}
