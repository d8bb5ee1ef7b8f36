package unnamed;

/**
 * The ground object a sub-interface is opened on (ScriptOpHandler, IF_OPEN_SUB_OBJ): its tile and
 * its obj id.
 */
public class ObjReference {
   final Coordinate origin;
   final int objId;

   public ObjReference(Coordinate origin, int objId) {
      // Both fields are final and set only here.
      this.origin = origin;
      this.objId = objId;
   }
}
