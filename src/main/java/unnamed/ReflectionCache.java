package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One batch of reflection lookups that the server asks for, read by TimedCache.readNativeMembers
 * and queued on Layer.reflectionChecks. For each of its count slots, offsets holds the lookup's
 * type (0 to 2 a field, 3 and 4 a method), ids the int a type 1 lookup carries, fields or methods
 * the member found, layers a type 3 method's serialized arguments, and counts a negative code when
 * the lookup failed (-1 class not found, -2 security, -3 null, -4 other exception, -5 other
 * throwable). count is held multiplied (reads use 877986071, writes -1145026905), and so is index,
 * the batch's id (writes use 143184741, reads its inverse -342284691).
 */
public class ReflectionCache extends LinkedNode {

	/**
	 * Set when the toolkit cannot decode the packed images itself (TimedCache.isProbeSuccessful
	 * fails), so images come from the sprite archive instead.
	 */
	static boolean initialized;

	/**
	 * Held multiplied like index: decode it before using it as a slot count.
	 */
	int count;

	int index;

	int[] offsets;

	int[] counts;

	Field[] fields;

	int[] ids;

	Method[] methods;

	/**
	 * Filled only for type 3 slots; other slots leave it unset.
	 */
	byte[][][] layers;
}
