package unnamed;

/**
 * The entity a TurretEntity follows: where it stands (getCoords, whose plane sets the level), where
 * it faces and its rotation, and its type and index, under which the model loader finds it again.
 * Each int argument is an unused check value.
 */
public interface EntityReference {

	Transform getCoords(int check);

	Vector3 getFacing(int check);

	Transform2 getOrientation(int check);

	/**
	 * Type and index together are the key the lookup uses to find the entity again.
	 */
	int getType(int check);

	int getIndex(int check);
}
