/*
 * Keeps a static list of Listener3 objects with a voice array, a ring of dropped listeners in
 * GameReset.spriteTable and tick counters, beside a few script opcode handlers. The static block
 * leaves listeners null, so initState or resetState must run before updateEntities, resetEntities
 * or any render pass. Each update pass ticks every listener and moves those whose tickEntries
 * returns false out of the list and into the ring. The render passes then draw only listeners
 * still in the list.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AudioState
{

   static int activeCount = 0;

   static int queuedCount;

   static SoundVoice[] voices;

   static int recycleWriteIndex;

   static int recycleReadIndex;

   static int previousTickCount;

   static int tickCount;

   static List listeners;

   static EntryTable nodeCache;

   static int nodeCacheSize;

   static int maskIndex;

   static
   {
      queuedCount = 0;
      recycleWriteIndex = 0;
      recycleReadIndex = 0;
      previousTickCount = 0;
      tickCount = 0;
      nodeCache = new EntryTable(8);
      nodeCacheSize = 0;
      maskIndex = -1536236746;
   }

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so no instance is
    * ever created.
    */
   AudioState() throws Throwable
   {
      try
      {
         throw new Error();
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.<init>(").append(')').toString());
      }
   }

   static final void opCallEffect(ScriptState state, int dummy)
   {
      try
      {
         // The full widget id goes to ModeCode.findEntity, while its high 16 bits pick the
         // ScriptOpHandler.sectors entry: 0x00050003 selects sector 5. Both go to
         // ModeSwitch.popStringArg with the script state.
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         ModeSwitch.popStringArg(ModeCode.findEntity(widgetId, (byte) 124), ScriptOpHandler.sectors[widgetId >> 16], state, -1362553883);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.je(").append(')').toString());
      }
   }

   public static int getKey()
   {
      // Yields the same product that initState, resetState and the update passes use to index
      // SampleRates.MASKS_LOW.
      return maskIndex * 1496026259;
   }

   static String formatDate(long timeMillis, int dummy, int dummy2)
   {
      try
      {
         // The calendar is read only after UiRoot.setTimeMillis has been given the time. Fields 5,
         // 2 and 1 are Calendar DAY_OF_MONTH, MONTH and YEAR, and MONTH counts from zero, hence
         // the +1.
         UiRoot.setTimeMillis(timeMillis);
         int day = CalendarData.utcCalendar.get(5);
         int month = CalendarData.utcCalendar.get(2) + 1;
         int year = CalendarData.utcCalendar.get(1);
         // Each part is written as tens digit then units digit, giving dd/mm/yy: day 7 becomes 07,
         // Calendar month 2 becomes 03, and the year keeps only its last two digits.
         return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.q(").append(')').toString());
      }
   } 

   static final void opCallWidget(ScriptState state, int dummy)
   {
      try
      {
         int widgetId = state.indices[1560878347 * (state.size -= -1045117277)];
         // Splits the widget id as opCallEffect does, but passes entity and sector to
         // ScriptConstants.runOpcodeFrame.
         ScriptConstants.runOpcodeFrame(ModeCode.findEntity(widgetId, (byte) 33), ScriptOpHandler.sectors[widgetId >> 16], state, -1067709625);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.lx(").append(')').toString());
      }
   }

   public static void initState(ComponentEnv loader)
   {
      queuedCount = 0;
      activeCount = 0;
      // Replacing the list drops every registered listener, and the recycle table below is rebuilt
      // empty.
      listeners = new LinkedList();
      voices = new SoundVoice[1024];
      GameReset.spriteTable = new Listener3[SampleRates.MASKS_LOW[maskIndex * 1496026259] + 1];
      recycleWriteIndex = 0;
      recycleReadIndex = 0;
      SoundDefinition.setIndexQueueA(loader);
      RgbFloatSource.setCurrentHandle(loader, (byte) -93);
   }

   public static int getKeyValue()
   {
      return 1496026259 * maskIndex;
   }

   static final void opCallAction(ScriptState state, int dummy)
   {
      try
      {
         int value = state.indices[1560878347 * (state.size -= -1045117277)];
         Scene.setCameraState(value, -1, -1, false, -1217084857);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.afy(").append(')').toString());
      }
   }

   public static void resetEntities()
   {
      // Starts a fresh EntryTable of size 8 and resets each listener in place; unlike the update
      // passes, this removes no listener from the list.
      nodeCache = new EntryTable(8);
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext())
      {
         Listener3 listener = (Listener3)iterator.next();
         listener.resetState();
      } 
      nodeCacheSize = 0;

   }

   public static void resetState(ComponentEnv loader)
   {
      // Performs the same steps as initState; only the byte passed to
      // RgbFloatSource.setCurrentHandle differs.
      queuedCount = 0;
      activeCount = 0;
      listeners = new LinkedList();
      voices = new SoundVoice[1024];
      GameReset.spriteTable = new Listener3[SampleRates.MASKS_LOW[1496026259 * maskIndex] + 1];
      recycleWriteIndex = 0;
      recycleReadIndex = 0;
      SoundDefinition.setIndexQueueA(loader);
      RgbFloatSource.setCurrentHandle(loader, (byte) -120);
   }

   public static void updateEntities(Actor2 actor, long time)
   {
      previousTickCount = 969667477 * tickCount;
      tickCount = 0;
      Clock.monotonicTime((byte) 81);
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext())
      {
         Listener3 listener = (Listener3)iterator.next();
         if(listener.tickEntries(actor, time))
         {
            
         }
          else 
         {
            // Removal goes through the iterator because removing from the list directly inside
            // this loop would raise ConcurrentModificationException.
            iterator.remove();
            GameReset.spriteTable[recycleWriteIndex * 1071993721] = listener;
            // The write position is incremented and ANDed with the same MASKS_LOW entry that, plus
            // one, sized spriteTable in initState, so it wraps within the table and later drops
            // overwrite older ones.
            recycleWriteIndex = (1 + recycleWriteIndex * 1071993721 & SampleRates.MASKS_LOW[1496026259 * maskIndex]) * 1243195081;
         }
      } 

   }

   public static void updateEntitiesAlt(Actor2 actor, long time)
   {
      // Runs the same tick-and-recycle pass as updateEntities; only the byte given to
      // Clock.monotonicTime differs.
      previousTickCount = 969667477 * tickCount;
      tickCount = 0;
      Clock.monotonicTime((byte) 5);
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext())
      {
         Listener3 listener = (Listener3)iterator.next();
         if(listener.tickEntries(actor, time))
         {
            
         }
          else 
         {
            iterator.remove();
            GameReset.spriteTable[recycleWriteIndex * 1071993721] = listener;
            recycleWriteIndex = (1 + recycleWriteIndex * 1071993721 & SampleRates.MASKS_LOW[1496026259 * maskIndex]) * 1243195081;
         }
      } 

   }

   /**
    * Only listeners with flag set are drawn; renderVisible and renderLayer behave the same way.
    */
   public static void renderActive(Context context, Actor2 actor)
   {
      // Walks the live list, so a listener that an update pass moved to the recycle table is no
      // longer drawn even if its flag is still set.
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext())
      {
         Listener3 listener = (Listener3)iterator.next();
         if(listener.flag)
         {
            listener.renderEntries(context, actor);
         }
      } 

   }

   public static void renderVisible(Context context, Actor2 actor)
   {
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext())
      {
         Listener3 listener = (Listener3)iterator.next();
         if(listener.flag)
         {
            listener.renderEntries(context, actor);
         }
      } 

   }

   static final void opDispatch(ScriptState state, int dummy)
   {
      try
      {
         ScriptFrame region = state.dirty?state.secondaryQueue:state.primaryQueue;
         ComponentFrame component = region.current;
         int paramId = state.indices[1560878347 * (state.size -= -2090234554)];
         int value = state.indices[1560878347 * state.size + 1];
         // When the value equals the id of the entry Category2.lookupTable finds for this param,
         // the param is removed from the component instead of stored. Only values that differ from
         // that id are kept.
         if(value != Category2.lookupTable.find(paramId, -1515262637).id * -695308635)
         {
            component.setParamInt(paramId, value, 1560878347);
         } 
          else 
         {
            component.removeParam(paramId, (byte) -17);
         }
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("tw.gw(").append(')').toString());
      }

   }

   public static void renderLayer(Context context, Actor2 actor)
   {
      Iterator iterator = listeners.iterator();

      while(iterator.hasNext())
      {
         Listener3 listener = (Listener3)iterator.next();
         if(listener.flag)
         {
            listener.renderEntries(context, actor);
         }
      } 

   }

}
