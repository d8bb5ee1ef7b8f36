/*
 * Declares three checks of an event, a status array, an int and a key handler against a rule, each
 * answering true or false.
 */
package unnamed;

public interface Matcher {

	boolean matches(BaseEvent element, BufferStatus[] line, int seg, KeyHandler buf);

	boolean matchesStrict(BaseEvent element, BufferStatus[] line, int seg, KeyHandler buf);

	boolean matchesChecked(BaseEvent element, BufferStatus[] line, int seg, KeyHandler buf, byte dummy);

}
