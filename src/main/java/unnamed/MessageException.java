/*
 * A TextBase subclass whose constructor passes its message string on to the superclass.
 */
package unnamed;

public class MessageException extends TextBase {

    MessageException(String message) {
        super(message);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anx.<init>(" + ')');
        }
    }

}
