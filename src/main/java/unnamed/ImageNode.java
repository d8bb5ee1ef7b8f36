package unnamed;

/**
 * Hands the script events that interface actions raise (a component's load and close hooks,
 * drags, targeting, item use) to the script runner. Nothing in the client drains a queue of
 * them, so an event runs when it is raised, under the runner's usual budget.
 */
public class ImageNode {

   /** Runs event now; the trailing argument is an unused check value. */
   static void submit(ScriptEvent event, int check) {
      ScriptRunner.run(event, check);
   }

   /** Runs event now, as submit does; the trailing argument is an unused check value. */
   static void enqueue(ScriptEvent event, int check) {
      ScriptRunner.run(event, check);
   }

   /** The value ToggleState's setting last passed on: its setters and constructors hand it here. */
   static int value;

   /** Keeps value as the setting's current value; the trailing argument is an unused check value. */
   static void setValue(int newValue, int check) {
      value = newValue;
   }
}
