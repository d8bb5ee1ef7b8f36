package unnamed;

/**
 * The camera's pitch in the 14-bit angle units the scene works in (CacheSlotH converts radians to
 * them; SceneTask keeps it between 1024 and 3072 while it moves). Kept encoded: reads multiply by
 * 540562657, writes by 39841569.
 */
public class CameraPitch {
	static int pitch;
}
