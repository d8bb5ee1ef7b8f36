package unnamed;

/**
 * Node that holds one int, the int counterpart of ObjectHolder: component params, cache flags,
 * map markers and visible map elements keep their values in it. The value is stored scaled; the
 * plain value is value * -151387069, and a write stores the plain value times -1420334997.
 */
public class IntProperty extends Node2 {
	public int value;

	/**
	 * The scene loader's request queue: its worker loads regions on its own SceneRegion2, takes the
	 * previous region back after each swap, and has its own loc definition loader.
	 */
	static RequestQueue sink;

	/**
	 * The argument is the plain value; the field holds only its scaled form.
	 */
	public IntProperty(int value) {
		this.value = value * -1420334997;
	}
}
