/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DSwapChain9 interface: its back buffers, and Present, which shows back buffer 0 in
 * the swap chain's canvas.
 */
package jagdx;

public class IDirect3DSwapChain extends IUnknown {
	IDirect3DSwapChain() {
	}

	/** A back buffer, with a reference added; 0 for one it lacks. */
	public static long GetBackBuffer(long swapChain, int index, int type) {
		Dx.Surface surface = Dx.get(swapChain, Dx.SwapChain.class).backBuffer(index);
		return surface == null ? 0L : Dx.surfaceHandle(surface);
	}

	public static int Present(long swapChain, int flags) {
		return Dx.get(swapChain, Dx.SwapChain.class).present();
	}
}
