/*
 * Each entry point AbstractViewController defines leads to one of seven abstract operations or to
 * a size field, so a subclass only writes attachColor, attachDepth, blit, isComplete, bind, unbind
 * and release. The size comes from the last target passed to takeSize. bound tracks whether the
 * subclass last bound or unbound, and DrawBatch uses it to decide between attaching at once and
 * deferring.
 */
package unnamed;

/**
 * What the OpenGL (DrawBatch) and Direct3D (D3dSessionFactory) frame buffers share: their size,
 * whether they are bound, and the many names AbstractViewController gives each of their operations
 * (attach a colour or depth target, copy between buffers, check, bind, unbind, release).
 */
abstract class FrameBuffer extends AbstractViewController {
	/**
	 * Set by the subclass's bind and cleared by its unbind; while false, DrawBatch only records an
	 * attachment and applies it at the next bind.
	 */
	boolean bound;
	/**
	 * The size of the most recent non-null attachment, not the largest one; for example, colour
	 * 512 wide then depth 256 wide leaves 256.
	 */
	int width;
	int height;

	/**
	 * Takes the size of the target just attached: width and height as every attachment reports
	 * them (getMaxX and getPlane).
	 */
	void takeSize(Updatable target) {
		// A null target, which means detach, keeps the previous size.
		if (target != null) {
			this.width = target.getMaxX();
			this.height = target.getPlane();
		}
	}

	abstract void attachColor(int slot, Tickable target);

	abstract void attachDepth(Location target);

	abstract boolean bind();

	abstract boolean unbind();

	abstract void blit(int x, int y, int width, int height, int dstX, int dstY, boolean color, boolean depth);

	abstract boolean isComplete();

	abstract void release();

	@Override
	public void handleEvent(int slot, Tickable target) {
		this.attachColor(slot, target);
	}

	@Override
	public void dispatchEvent(int slot, Tickable target) {
		this.attachColor(slot, target);
	}

	@Override
	public void onPacket(int slot, Tickable target) {
		this.attachColor(slot, target);
	}

	@Override
	public void notifyEvent(int slot, Tickable target) {
		this.attachColor(slot, target);
	}

	@Override
	public void queueMessage(Location target) {
		this.attachDepth(target);
	}

	@Override
	public void onMessage(Location target) {
		this.attachDepth(target);
	}

	@Override
	public void sendMessage(Location target) {
		this.attachDepth(target);
	}

	@Override
	public void setViewport(int x, int y, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		this.blit(x, y, width, height, dstX, dstY, color, depth);
	}

	@Override
	public void updateViewport(int x, int y, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		this.blit(x, y, width, height, dstX, dstY, color, depth);
	}

	@Override
	public boolean isActive() {
		return this.isComplete();
	}

	@Override
	public boolean isVisible() {
		return this.isComplete();
	}

	@Override
	public boolean isReady() {
		return this.isComplete();
	}

	/**
	 * Binds the frame buffer and returns bind's result, so calling this check changes the current
	 * draw target.
	 */
	@Override
	boolean isQueued() {
		return this.bind();
	}

	@Override
	boolean isRepeating() {
		return this.bind();
	}

	/**
	 * This one and the next four each unbind and return to the window's frame buffer.
	 */
	@Override
	boolean isHidden() {
		return this.unbind();
	}

	@Override
	boolean isFrozen() {
		return this.unbind();
	}

	@Override
	boolean isAttached() {
		return this.unbind();
	}

	@Override
	boolean isBlocked() {
		return this.unbind();
	}

	@Override
	boolean isLocked() {
		return this.unbind();
	}

	/**
	 * Both release the GL or Direct3D object; nothing here stops later use.
	 */
	@Override
	public void advanceStep() {
		this.release();
	}

	@Override
	public void resetCursor() {
		this.release();
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getUnits() {
		return this.width;
	}

	@Override
	public int getCount() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public int getExtent() {
		return this.height;
	}

	@Override
	public int getNextIndex() {
		return this.height;
	}

	@Override
	public int getKey() {
		return this.height;
	}
}
