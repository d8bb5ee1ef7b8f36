/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * D3DCAPS9 structure, as IDirect3D.GetDeviceCaps fills it in.
 */
package jagdx;

public class D3DCAPS {
	public int Caps2;
	public int DevCaps;
	public int PrimitiveMiscCaps;
	public int RasterCaps;
	public int SrcBlendCaps;
	public int DestBlendCaps;
	public int TextureCaps;
	public int TextureOpCaps;
	public int MaxActiveLights;
	public int MaxSimultaneousTextures;
	public int MaxStreams;
	public int VertexShaderVersion;
	public int PixelShaderVersion;
	public int NumSimultaneousRTs;

	public D3DCAPS() {
	}
}
