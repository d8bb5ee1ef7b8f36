/*
 * Holds two shared instances, static loader and clientState references, and several script opcode
 * handlers, plus a helper that turns a transform into a heading from 0 to 16383. The handlers read
 * operands from state.indices and either write results back there or forward widget lookups to
 * other classes.
 */
package unnamed;

public class ScriptOps10
{

   static final ScriptOps10 instance = new ScriptOps10();

   static final ScriptOps10 instanceA = new ScriptOps10();

   public static ComponentEnv loader;

   public static ModelCacheLoader clientState;

   ScriptOps10()
   {
      try
      {
         ; 
      } 
      catch(RuntimeException e) 
      { 
         throw ErrorWrapper.wrap(e, new StringBuilder().append("u.<init>(").append(')').toString());
         
      }
   }

   static void opLookupValue(ScriptState state, byte dummy)
   {
      try
      {
         // Reads and rewrites the same slot of state.indices without changing state.size, so the
         // rule's weight replaces the id it was looked up by.
         state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable.getRule(state.indices[state.size * 1560878347 - 1], 1809844955).weight * 1608480069;
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("u.c(").append(')').toString());
      }
   }

   static final void opRunScript(ScriptState state, int dummy)
   {
      try
      {
         // state.dirty chooses the queue whose current component and nodeList are passed on.
         ScriptFrame region = state.dirty?state.secondaryQueue:state.primaryQueue;
         SocketStream.setFrameValue(region.current, region.nodeList, state, (byte) 62);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("u.cc(").append(')').toString());
      }
   }

   static final void opGetGlobal(ScriptState state, byte dummy)
   {
      try
      {
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         // An index outside state.loader.intValues throws ArrayIndexOutOfBoundsException, which
         // ErrorWrapper wraps.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.loader.intValues[index];
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("u.zj(").append(')').toString());
      }
   }

   public static int headingAngle(Transform2 transform, byte dummy)
   {
      try
      {
         Vector3 direction = Vector3.of(0.0F, 0.0F, 1.0F);
         direction.rotateBy(transform);
         // Rotating the unit z vector and taking pi/2 minus acos of its y gives an angle from
         // -pi/2 to pi/2. release() is called once y is read, so direction must not be used after
         // it.
         double angle = 1.5707963267948966D - Math.acos((double)direction.y);
         direction.release();
         // A negative angle gets 2pi added, which maps it into pi..2pi.
         if(angle < 0.0D)
         {
            angle = 3.141592653589793D + (3.141592653589793D + angle);
         } 

         // A full turn becomes 16384 units, masked to 0..16383: y 0 gives 0, y 1 gives 4096, and y
         // -1 gives 12288.
         return (int)(angle / 6.283185307179586D * 16384.0D) & 16383;
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("u.s(").append(')').toString());
      }
   }

   static final void opApplyEffect(ScriptState state, int dummy)
   {
      try
      {
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         Menu.setStringField(ModeCode.findEntity(widgetId, (byte) 74), ScriptOpHandler.sectors[widgetId >> 16], state, (byte) 1);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("u.ja(").append(')').toString());
      }
   }

}
