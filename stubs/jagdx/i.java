/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: its
 * table of the Direct3D formats named by four characters (D3DFMT_DXT1 and D3DFMT_DXT5, the
 * block-compressed texture formats). The binding holds them encoded, as the client reads them:
 * each field times its multiplier gives the format (w * 766234453, l * -277147239).
 */
package jagdx;

public final class i {
	/** D3DFMT_DXT5, read as w * 766234453. */
	public static final int w = Dx.FMT_DXT5 * 1932113405;
	/** D3DFMT_DXT1, read as l * -277147239. */
	public static final int l = Dx.FMT_DXT1 * -288509271;

	private i() {
	}
}
