/*
 * Keeps a colour array and a float depth array of width times height entries for a Canvas and
 * hands them, with the size, to a World through setBuffers. A dirty flag records whether the
 * arrays were last handed over: isQueued and isRepeating pass them on and set it, the other five
 * boolean overrides clear it, and all seven return true. The three resizing overrides store a new
 * size only when it differs, then allocate fresh arrays and pass them on again only while the flag
 * is set.
 */
package unnamed;

import java.awt.Canvas;

public abstract class CanvasBuffer extends ChatOverlay {
				
	
	/**
	 * Stored as height times 934454901; every read here uses height * 949320157, so the two
	 * constants must change together.
	 */
	int height;
	final Canvas canvas;
	/**
	 * Stored as width times 1851016175 and read everywhere as width * -1134081265, with the same
	 * pairing rule as height.
	 */
	int width;
	
	
	/**
	 * Set by isQueued and isRepeating and cleared by the other boolean overrides; it starts false,
	 * so a resize before any hand-over never calls setBuffers.
	 */
	boolean dirty;
	
	
	/**
	 * Only the reallocate methods allocate pixels and depths, so both stay null after construction
	 * until one of them runs.
	 */
	int[] pixels;
	float[] depths;
	
	final World pixelSink;
	
	
	
	CanvasBuffer(World pixelSink, Canvas canvas, int width, int height) {
		try {
			this.canvas = canvas;
			this.pixelSink = pixelSink;
			this.width = width * 1851016175;
			this.height = height * 934454901;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.<init>(").append(')').toString());
		}
	}

	
	/**
	 * Hands the current size and arrays to pixelSink before setting dirty, so a later resize
	 * re-sends its new arrays. Runtime failures are rethrown through ErrorWrapper.wrap with a
	 * fixed label, as in the other wrapped methods.
	 */
	@Override
	final boolean isQueued() {
		try {
			this.pixelSink.setBuffers(this.width * -1134081265, this.height * 949320157, this.pixels, this.depths);
			this.dirty = true;
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.q(").append(')').toString());
		}
	}
	
	/**
	 * Clears dirty, so later resizes allocate arrays without passing them to pixelSink;
	 * isAttached, isLocked, isBlocked and isFrozen do the same.
	 */
	@Override
	final boolean isHidden() {
		this.dirty = false;
		return true;
	}
	
	@Override
	final boolean isAttached() {
		this.dirty = false;
		return true;
	}
	
	@Override
	final boolean isLocked() {
		this.dirty = false;
		return true;
	}
	
	@Override
	final boolean isBlocked() {
		this.dirty = false;
		return true;
	}
	
	/**
	 * Same hand-over as isQueued, without the wrapping catch.
	 */
	@Override
	final boolean isRepeating() {
	    this.pixelSink.setBuffers(this.width * -1134081265, this.height * 949320157, this.pixels, this.depths);
	    this.dirty = true;
	    return true;
	}
	
	@Override
	final boolean isFrozen() {
		try {
			this.dirty = false;
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.f(").append(')').toString());
		}
	}
	
	
	/**
	 * Replaces both arrays with new zero-filled ones and drops the old contents; e.g. 640 by 480
	 * gives 307200 entries each.
	 */
	void reallocateBuffer() {
		this.pixels = new int[this.width * -1134081265 * (this.height * 949320157)];
		this.depths = new float[this.width * -1134081265 * (this.height * 949320157)];
			
		if (this.dirty) {
			this.pixelSink.setBuffers(this.width * -1134081265, this.height * 949320157, this.pixels, this.depths);
		}
	}
	
	
	/**
	 * getHeight, getNextIndex, getExtent and getKey all return the height; getWidth, getCount and
	 * getUnits return the width. Each uses the same product that sizes the arrays.
	 */
	@Override
	public int getHeight() {
		try {
			return this.height * 949320157;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.s(").append(')').toString());
		}
	}
	
	
	@Override
	public int getNextIndex() {
		return 949320157 * this.height;
	}
	
	
	
	@Override
	public int getWidth() {
		try {
			return -1134081265 * this.width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.p(").append(')').toString());
		}
	}
	
	
	
	@Override
	public int getCount() {		
		return -1134081265 * this.width;
	}
	
	/**
	 * Same steps as reallocateBuffer.
	 */
	void reallocateArrays() {
		this.pixels = new int[this.width * -1134081265 * (this.height * 949320157)];
		this.depths = new float[this.width * -1134081265 * (this.height * 949320157)];
			
		if (this.dirty) {
			this.pixelSink.setBuffers(this.width * -1134081265, this.height * 949320157, this.pixels, this.depths);
		}
	}
	
	
	

	
	/**
	 * From 640 by 480, setSize(640, 480) leaves everything as it is, while setSize(800, 480)
	 * stores the new width and allocates two 384000-entry arrays.
	 */
	@Override
	final void setSize(int newWidth, int newHeight) {
		try {
			// Arguments are width first, then height. Buffers are rebuilt only when either
			// dimension changes, so repeating the current size keeps the pixels.
			if (newWidth != this.width * -1134081265 || newHeight != this.height * 949320157) {
				this.width = newWidth * 1851016175;
				this.height = newHeight * 934454901;
				reallocateBuffers(232027928);
				
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.m(").append(')').toString());
		}
	}
	
	
	/**
	 * Same check and reallocation as setSize, without the wrapping catch; setScale is identical.
	 */
	@Override
	final void setPosition(int newWidth, int newHeight) {
		if (newWidth != this.width * -1134081265 || newHeight != this.height * 949320157) {
			this.width = newWidth * 1851016175;
			this.height = newHeight * 934454901;
			reallocateBuffers(-568273039);
			
		}
	}
	
	
	
	/**
	 * The reallocation called by the three resizing overrides: same steps as reallocateBuffer,
	 * with a wrapping catch.
	 */
	void reallocateBuffers(int dummy) {
		try {
			this.pixels = new int[this.width * -1134081265 * (this.height * 949320157)];
			this.depths = new float[this.width * -1134081265 * (this.height * 949320157)];
				
			if (this.dirty) {
				this.pixelSink.setBuffers(this.width * -1134081265, this.height * 949320157, this.pixels, this.depths);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.g(").append(')').toString());
		}
	}
	
	
	
	
	
	@Override
	final void setScale(int newWidth, int newHeight) {
		if (newWidth != this.width * -1134081265 || newHeight != this.height * 949320157) {
			this.width = newWidth * 1851016175;
			this.height = newHeight * 934454901;
			reallocateBuffers(-370319575);
			
		}
	}
	
	
	@Override
	public int getExtent() {
		return 949320157 * this.height;
	}
	
	
	@Override
	public int getKey() {
		return 949320157 * this.height;
	}
	
	
	@Override
	public int getUnits() {
		return -1134081265 * this.width;
	}
	
	
	/**
	 * Both factories return a new DefaultCanvasBuffer built from the same four arguments.
	 */
	static CanvasBuffer newCanvasBuffer(World pixelSink, Canvas canvas, int width, int height) {
		return new DefaultCanvasBuffer(pixelSink, canvas, width, height);
	}
	
	static CanvasBuffer createCanvasBuffer(World pixelSink, Canvas canvas, int width, int height) {
		return new DefaultCanvasBuffer(pixelSink, canvas, width, height);
	}
	
	
	
	/**
	 * Same steps as reallocateBuffer.
	 */
	void reallocateStorage() {
		this.pixels = new int[this.width * -1134081265 * (this.height * 949320157)];
		this.depths = new float[this.width * -1134081265 * (this.height * 949320157)];
			
		if (this.dirty) {
			this.pixelSink.setBuffers(this.width * -1134081265, this.height * 949320157, this.pixels, this.depths);
		}
	}
	
	
	
	/**
	 * Sets locTypeBg to a fixed value, clears effectHj, and reads modelGroupBc from state.indices
	 * at the position given by state.size after state.size is reduced. When cacheKeyAs reads as -1
	 * and context is not lazy, it calls CacheKey.dispatchPacket with cacheKeyAl.
	 */
	static final void applyFrameUpdate(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
		try {
			frame.locTypeBg = -195508030;
			frame.effectHj = null;
			frame.modelGroupBc = state.indices[(state.size -= -1045117277) * 1560878347] * 1550741363;
			if (frame.cacheKeyAs * -1239780273 == -1 && !context.lazy) {
				CacheKey.dispatchPacket(frame.cacheKeyAl * 1134545283, -744360322);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("akb.hc(").append(')').toString());
		}
	}
	
	
}
