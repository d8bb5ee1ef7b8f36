/*
 * Collects script helpers: an alignment list, a mode setter, whole-array parallel sorts, a counter
 * push, a message lookup, and a choice of base animation from an animator's current sequence. The
 * helpers wrap any RuntimeException with ErrorWrapper and a fixed tag.
 */
package unnamed;

public class ScriptUtil2
{

   public static final int DEFAULT_VALUE = 6;

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so no instance is
    * ever created.
    */
   ScriptUtil2() throws Throwable
   {
      try
      {
         throw new Error();
      } 
      catch(RuntimeException e) 
      { 
      
      throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.<init>(").append(')').toString()); 

      }

   }

   static Alignment[] getAlignments(byte dummy)
   {
      try 
      {
         // A new array is built on each call, so a caller may change it without affecting any
         // other caller.
         return new Alignment[]{Alignment.CENTER, Alignment.LEFT, Alignment.RIGHT};
      } 
      catch(RuntimeException e) 
      {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.p(").append(')').toString());
      }
   } 

   static final void opSetMode(ComponentFrame component, FrameContext options, ScriptState state, int dummy)
   {
      try
      {
         int mode = state.indices[1560878347 * (state.size -= -1045117277)];
         // Only a mode equal to one of the four ComponentFrame values is stored. Any other value
         // leaves priorityLevel unchanged.
         if(ComponentFrame.defaultFlagsP * -1442449807 != mode && ComponentFrame.SEED_S * 576744253 != mode && ComponentFrame.seedI * -1735226741 != mode
               && -1116748419 * ComponentFrame.seedQ != mode)
         {
            
         } 
         else 
         {
            component.priorityLevel = mode * 988821255;
         }
      } 
      catch(RuntimeException e)
      { 
        throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.iw(").append(')').toString()); 
      }

   }

   public static void sortStrings(String[] names, int[] values, int dummy)
   {
      try
      {
         // Sorts the whole range 0 to names.length - 1, with the bounds taken from names alone.
         StringIntSort.sortPairs(names, values, 0, names.length - 1, (byte) -122);
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.i(").append(')').toString());
      }
   } 

   public static void sortInts(int[] keys, Object[] values, int dummy)
   {
      try
      {
         // Same whole-range call as sortStrings, with the bounds taken from keys.
         SoundDefinition.sortParallel(keys, values, 0, keys.length - 1, -908975117);
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.r(").append(')').toString());
         
      }
   } 

   static final void opPushConstant(ScriptState state, byte dummy)
   {
      try
      {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptGlobals.counterValue * -2029381603;
      } 
      catch(RuntimeException e) 
      {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.ark(").append(')').toString()); }
   }

   public static WidgetDefinition getDefinition(int index, int childIndex, int dummy)
   {
      try
      {
         // The entry at index is cast to MessageHistory before childIndex picks one of its
         // messages. An entry of another type throws ClassCastException, which ErrorWrapper wraps.
         return ((MessageHistory)DefinitionStore.entries.get(index)).getMessageAt(childIndex, -281851338);
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.c(").append(')').toString());
      }
   }

   static int getBaseAnimation(InterfaceNode node, byte dummy)
   {
      try 
      {   
         // animBaseC is the result when the current sequence matches none of the eight animations
         // of the definition.
         int animation = 1310819321 * node.animBaseC;
         ScriptCall animationSet = node.getDefinition((byte) 121);
         int currentId = node.animator.getSequenceId((byte) 92);
         // No current sequence (-1) or an inactive animator selects animBaseA before any sequence
         // comparison is made.
         if(-1 == currentId || node.animator.inactive) 
         {
            animation = 1274652511 * node.animBaseA;
         } 
         else if(currentId == 1206754951 * animationSet.rotateAnimation || animationSet.crawlAnimation * -1104659673 == currentId || currentId == 437533385 * animationSet.deathAnimation || currentId == 1421804587 * animationSet.combatAnimation) 
         {          
            // Rotate, crawl, death and combat sequences select animBaseD. This group is tested
            // before idle, walk, turn and run, so an id matching both groups gives animBaseD.
            animation = 1729508745 * node.animBaseD;
         } 
         else if(animationSet.idleAnimation * -896736605 == currentId || currentId == animationSet.walkAnimation * -1903790977 || -990081907 * animationSet.turnAnimation == currentId || currentId == -1682918145 * animationSet.runAnimation) 
         {
              // Idle, walk, turn and run sequences select animBaseB.
              animation = 95004067 * node.animBaseB;
         }
         return animation;   
      } 
      catch(RuntimeException e) 
      {

         throw ErrorWrapper.wrap(e, new StringBuilder().append("tz.k(").append(')').toString()); 

      }

   }

}
