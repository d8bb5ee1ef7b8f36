/*
 * Action node tied to one id in client.npcTable. Each predicate looks up that id and, when a node
 * exists, runs the CODE_24 script with width, the node's value as an Actor and the id itself, then
 * returns true. With no node it returns false and runs nothing. Because the lookup repeats on
 * every call, repeated calls run the script again.
 */
package unnamed;

/**
 * Runs a script on the actor stored under nodeId. Every predicate override behaves the same way.
 */
public class WidgetActionNode extends ActionBase {

   final int nodeId;

   public WidgetActionNode(int var1, int var2, int var3) {
      super(var1, var2);
      // The id is stored multiplied by 622697865, and every read multiplies the field by
      // -940709703.
      this.nodeId = 622697865 * var3;
   }

   @Override
   public boolean isReady() {
      ObjectHolder var1 = (ObjectHolder)client.npcTable.findNode(this.nodeId * -940709703);
      if(null != var1) {
         // The node's value is cast to Actor, so a value of any other type throws
         // ClassCastException here.
         EntryComparator.executeScript(ModeCode.CODE_24, this.width * 646947253, -1, (Actor)var1.value, -940709703 * this.nodeId, -1175419143);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isInteractive() {
      ObjectHolder var1 = (ObjectHolder)client.npcTable.findNode(this.nodeId * -940709703);
      if(null != var1) {
         EntryComparator.executeScript(ModeCode.CODE_24, this.width * 646947253, -1, (Actor)var1.value, -940709703 * this.nodeId, -1175419143);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isClickable() {
      ObjectHolder var1 = (ObjectHolder)client.npcTable.findNode(this.nodeId * -940709703);
      if(null != var1) {
         EntryComparator.executeScript(ModeCode.CODE_24, this.width * 646947253, -1, (Actor)var1.value, -940709703 * this.nodeId, -1175419143);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isSolid() {
      ObjectHolder var1 = (ObjectHolder)client.npcTable.findNode(this.nodeId * -940709703);
      if(null != var1) {
         EntryComparator.executeScript(ModeCode.CODE_24, this.width * 646947253, -1, (Actor)var1.value, -940709703 * this.nodeId, -1175419143);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean accepts(int var1) {
      // var1 is ignored. Unlike the other predicates, this one rethrows its failures through
      // ErrorWrapper.wrap.
      try {
         ObjectHolder var2 = (ObjectHolder)client.npcTable.findNode(this.nodeId * -940709703);
         if(null != var2) {
            EntryComparator.executeScript(ModeCode.CODE_24, this.width * 646947253, -1, (Actor)var2.value, -940709703 * this.nodeId, -1175419143);
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "ant.p(" + ')');
      }
   }
}
