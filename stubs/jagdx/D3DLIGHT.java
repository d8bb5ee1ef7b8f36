/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * D3DLIGHT9 structure, held by handle: Create gives one, the setters fill it in and
 * IDirect3DDevice.SetLight copies it into a device.
 */
package jagdx;

public class D3DLIGHT {
	D3DLIGHT() {
	}

	public static long Create() {
		return Dx.add(new Dx.Light());
	}

	public static void Destroy(long light) {
		Dx.release(light);
	}

	public static void SetType(long light, int type) {
		Dx.get(light, Dx.Light.class).type = type;
	}

	public static void SetDiffuse(long light, float r, float g, float b, float a) {
		set(Dx.get(light, Dx.Light.class).diffuse, r, g, b, a);
	}

	public static void SetAmbient(long light, float r, float g, float b, float a) {
		set(Dx.get(light, Dx.Light.class).ambient, r, g, b, a);
	}

	public static void SetPosition(long light, float x, float y, float z) {
		set(Dx.get(light, Dx.Light.class).position, x, y, z);
	}

	public static void SetDirection(long light, float x, float y, float z) {
		set(Dx.get(light, Dx.Light.class).direction, x, y, z);
	}

	public static void SetRange(long light, float range) {
		Dx.get(light, Dx.Light.class).range = range;
	}

	public static void SetAttenuation(long light, float constant, float linear, float quadratic) {
		set(Dx.get(light, Dx.Light.class).attenuation, constant, linear, quadratic);
	}

	private static void set(float[] into, float... values) {
		System.arraycopy(values, 0, into, 0, into.length);
	}
}
