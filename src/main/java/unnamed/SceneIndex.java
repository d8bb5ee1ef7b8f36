package unnamed;

/**
 * Records in a SceneObject what the scene holds in its slot before the object changes it: the loc
 * of the object's type slot at its tile, by id, shape and rotation, or id -1 when the slot is
 * empty or there is no scene. SceneObject.updateObjectA puts that loc back when the object is
 * removed, and SceneObject.updateAll records it again after a scene change.
 */
public class SceneIndex {

	/**
	 * The slot is read the way SceneRegion.updateLocEffects reads it: peekAt gives the loc id,
	 * readShortAt its shape and readIntAt its rotation. The three fields are stored with the
	 * inverses of the constants SceneObject reads them with.
	 */
	static void insert(SceneObject object, int unused) {
		int id = -1;
		int shape = 0;
		int rotation = 0;
		// With no frame template there is no scene, and the slot is recorded as empty.
		if (client.worldView.getFrameTemplate((short) 261) != null) {
			// The object's level, type and position are stored encoded and are decoded by their
			// multipliers for the lookup.
			ChannelState2 loc = client.worldView.getMapData(-2001418390).getLocAtLevel(-1167822489 * object.level, 683812957 * object.type,
					-601086845 * object.x, -1915292823 * object.y, -1036562527);
			if (loc != null) {
				id = loc.peekAt(1693591045);
				shape = loc.readShortAt(-310499137);
				rotation = loc.readIntAt(-663992257);
			}
		}
		// The defaults are stored too, so a missing loc overwrites what an earlier insert
		// recorded.
		object.fromA = id * -996655609;
		object.fromB = shape * 1192510533;
		object.extraX = rotation * -710024217;
	}
}
