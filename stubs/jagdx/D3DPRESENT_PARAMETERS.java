/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * D3DPRESENT_PARAMETERS structure, with the canvas that it presents to.
 */
package jagdx;

import java.awt.Canvas;

public class D3DPRESENT_PARAMETERS {
	public int BackBufferWidth;
	public int BackBufferHeight;
	public int BackBufferFormat;
	public int BackBufferCount;
	public int MultiSampleType;
	public int MultiSampleQuality;
	public int SwapEffect = 1;
	public Canvas DeviceWindow;
	public boolean Windowed;
	public boolean EnableAutoDepthStencil;
	public int AutoDepthStencilFormat;
	public int Flags;
	public int FullScreen_RefreshRateInHz;
	public int PresentationInterval;

	public D3DPRESENT_PARAMETERS(Canvas window) {
		this.DeviceWindow = window;
	}
}
