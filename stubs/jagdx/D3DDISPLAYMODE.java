/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * D3DDISPLAYMODE structure, as IDirect3D.GetAdapterDisplayMode fills it in.
 */
package jagdx;

public class D3DDISPLAYMODE {
	public int Width;
	public int Height;
	public int RefreshRate;
	public int Format;

	public D3DDISPLAYMODE() {
	}
}
