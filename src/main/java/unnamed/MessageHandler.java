/*
 * Adds no members, so an implementer must supply every ActionHandler callback.
 */
package unnamed;

public interface MessageHandler extends ActionHandler {

}
