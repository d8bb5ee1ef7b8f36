/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * D3DADAPTER_IDENTIFIER9 structure, as IDirect3D.GetAdapterIdentifier fills it in.
 */
package jagdx;

public class D3DADAPTER_IDENTIFIER {
	public String Driver;
	public String Description;
	public long DriverVersion;
	public int VendorID;
	public int DeviceID;

	public D3DADAPTER_IDENTIFIER() {
	}
}
