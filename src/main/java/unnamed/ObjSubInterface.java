package unnamed;

/**
 * A sub-interface opened on a ground object: a plain sub-interface (ActionBase) that keeps the
 * object it was opened on.
 */
public class ObjSubInterface extends ActionBase {
   final ObjReference source;

   public ObjSubInterface(int interfaceId, int type, ObjReference source) {
      super(interfaceId, type);
      // Final; the interface id and type are handled by ActionBase.
      this.source = source;
   }
}
