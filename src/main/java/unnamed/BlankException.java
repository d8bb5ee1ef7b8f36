/*
 * An exception with an empty message, plus a lookup from a table id to the id of the definition
 * its next3 link points to.
 */
package unnamed;

public class BlankException extends RuntimeException {

  public BlankException() {
    super("");
  }

  public static int lookupDefinitionId(int id, short dummy) {
    try {
      WidgetDefinition data = (WidgetDefinition) DefinitionStore.table.getNode(id);
      if (null == data) {
        return -1;
      } else if (data.next3 == DefinitionStore.queue.sentinel) {
        return -1;
      } else {
        return ((WidgetDefinition) data.next3).id * -1199112013;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "ann.k()");
    }
  }
}
