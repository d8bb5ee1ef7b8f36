package unnamed;

/**
 * Takes the value ToggleState's setting holds: every setter of that setting, and its
 * constructors, pass the decoded value on here.
 */
public class ImageNode {

   /** The value the setting last passed on. */
   static int value;

   /** Keeps value as the setting's current value; the trailing argument is an unused check value. */
   static void setValue(int newValue, int check) {
      value = newValue;
   }
}
