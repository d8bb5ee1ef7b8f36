package unnamed;

import jagdx.IDirect3DDevice;

/**
 * The Direct3D frame buffer: render-target surfaces by slot and one depth-stencil surface, set
 * on the device while it is the renderer's pushed target. A change made while another target is
 * active reaches the device when this one is next activated.
 */
public class D3dSessionFactory extends FrameBuffer {
	final D3dRenderer renderer;
	final RenderSurface3[] colorTargets = new RenderSurface3[4];
	ResourceHandle depthTarget;

	D3dSessionFactory(D3dRenderer renderer) {
		this.renderer = renderer;
	}

	void attachColor(int slot, Tickable target) {
		// null clears the slot; any other type than RenderSurface3 throws ClassCastException.
		this.colorTargets[slot] = (RenderSurface3) target;
		this.takeSize(target);
		// While not bound only the slot changes; bind sets it on the device later.
		if (this.bound) {
			IDirect3DDevice.SetRenderTarget(this.renderer.device, slot, target == null ? 0L : this.colorTargets[slot].getSurfaceHandle());
		}
	}

	void attachDepth(Location target) {
		this.depthTarget = (ResourceHandle) target;
		this.takeSize(target);
		if (this.bound) {
			IDirect3DDevice.SetDepthStencilSurface(this.renderer.device, target == null ? 0L : this.depthTarget.getSurfaceHandle());
		}
	}

	/**
	 * Sets every attached surface on the device. Slot 0 is set only when a surface is attached
	 * there, as the device always needs a first render target; the other slots are cleared when
	 * empty. Returns false when the device refuses one.
	 */
	boolean bind() {
		long device = this.renderer.device;
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			// An empty slot 0 is left as the device has it.
			if (this.colorTargets[slot] != null || slot > 0) {
				long surface = this.colorTargets[slot] == null ? 0L : this.colorTargets[slot].getSurfaceHandle();
				// A refused target returns before bound is set.
				if (jagdx.p.p(IDirect3DDevice.SetRenderTarget(device, slot, surface))) {
					return false;
				}
			}
		}
		this.bound = true;
		return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(device, this.depthTarget == null ? 0L : this.depthTarget.getSurfaceHandle()));
	}

	/**
	 * Clears render targets 1 to 3 and the depth-stencil surface, which the next target does not
	 * set itself.
	 */
	boolean unbind() {
		long device = this.renderer.device;
		// bound is cleared first, so later attach calls no longer touch the device.
		this.bound = false;
		for (int slot = 1; slot < this.colorTargets.length; slot++) {
			IDirect3DDevice.SetRenderTarget(device, slot, 0L);
		}
		return jagdx.p.s(IDirect3DDevice.SetDepthStencilSurface(device, 0L));
	}

	/**
	 * Copies a rectangle of the first render target into the device's current one. Only colour
	 * can be copied this way, so the depth flag is not used.
	 */
	void blit(int x, int y, int width, int height, int dstX, int dstY, boolean color, boolean depth) {
		if (color && this.colorTargets[0] != null) {
			long device = this.renderer.device;
			// The source and destination sizes are the same, so the copy is never scaled.
			IDirect3DDevice.StretchRect(device, this.colorTargets[0].getSurfaceHandle(), x, y, width, height,
					IDirect3DDevice.GetRenderTarget(device, 0), dstX, dstY, width, height, 0);
		}
	}

	/**
	 * The device can draw into it once a first render target is attached.
	 */
	boolean isComplete() {
		return this.colorTargets[0] != null;
	}

	/**
	 * Lets go of the attached surfaces; the surfaces themselves belong to their makers.
	 */
	void release() {
		for (int slot = 0; slot < this.colorTargets.length; slot++) {
			this.colorTargets[slot] = null;
		}
		this.depthTarget = null;
		this.width = 0;
		this.height = 0;
	}
}
