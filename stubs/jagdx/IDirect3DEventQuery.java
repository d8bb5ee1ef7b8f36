/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DQuery9 interface for event queries. The device-less device finishes each call as it
 * is made, so an issued query is signalled at once.
 */
package jagdx;

public class IDirect3DEventQuery extends IUnknown {
	IDirect3DEventQuery() {
	}

	public static int Issue(long query) {
		Dx.Query q = Dx.get(query, Dx.Query.class);
		q.issuedAt = q.device.primitives;
		return Dx.OK;
	}

	/** 0 (S_OK) when the commands before Issue are done, 1 (S_FALSE) before, INVALIDCALL if never issued. */
	public static int IsSignaled(long query) {
		Dx.Query q = Dx.get(query, Dx.Query.class);
		if (q.issuedAt < 0L) {
			return Dx.INVALIDCALL;
		}
		return q.device.primitives >= q.issuedAt ? Dx.OK : Dx.FALSE;
	}
}
