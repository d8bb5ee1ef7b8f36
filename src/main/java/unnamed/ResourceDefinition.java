package unnamed;

/**
 * Holds the base tile y of the zone that the zone packets address; ConnectionStage.counter holds
 * its x. The zone packets set it from their header byte times 8, and the objects in the zone add
 * their 3-bit offset to it. Stored encoded: read * -664136961, written * -1624445697.
 */
public class ResourceDefinition {

	/**
	 * Encoded; add tile offsets only after reading it through -664136961.
	 */
	static int instanceCounter;
}
