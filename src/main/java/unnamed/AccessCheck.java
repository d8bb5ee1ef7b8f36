/*
 * Interface for three boolean tests on a SceneElement, one also taking a flag byte.
 */
package unnamed;

public interface AccessCheck {
   boolean matchesWithFlag(SceneElement element, byte flag);

   boolean matches(SceneElement element);

   boolean matchesAlt(SceneElement element);
}
