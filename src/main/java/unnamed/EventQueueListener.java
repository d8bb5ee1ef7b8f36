/*
 * Turns IntCallback notifications into InputEvent entries from ScriptOps.acquireEntry and appends
 * them to ClientUpdater.pendingQueue. Each callback uses a fixed byte code: 7 for setPosition and
 * setAlpha, 27 for drawRegion and 101 for setColor. Every append happens under the queue's own
 * monitor, so other code that synchronizes on the queue sees whole additions. setFlag and
 * setVisible do nothing, and two script opcode handlers share the class.
 */
package unnamed;

final class EventQueueListener implements IntCallback
{

   @Override
   public void setPosition(int packed, int first, int second)
   {
      // packed carries x in its high 16 bits and y in its low 16: 0x00030004 gives x 3 and y 4.
      // The shift keeps the sign, so a negative packed gives a negative x, while y always lies in
      // 0..65535.
      int x = packed >> 16;
      int y = packed & '\uffff';
      synchronized(ClientUpdater.pendingQueue)
      {
         InputEvent node = ScriptOps.acquireEntry(x, y, first, second, (byte) 7);
         ClientUpdater.pendingQueue.add(node);
      }
   }

   @Override
   public void setFlag(boolean enabled, int dummy)
   {
      try 
      {
      
      } 
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ub.p(").append(')').toString());
      }
   }

   @Override
   public void setVisible(boolean visible)
   {

   }

   @Override
   public void setAlpha(int packed, int first, int second)
   {
      int x = packed >> 16;
      int y = packed & '\uffff';
      synchronized(ClientUpdater.pendingQueue)
      {
         InputEvent node = ScriptOps.acquireEntry(x, y, first, second, (byte) 7);
         ClientUpdater.pendingQueue.add(node);
      }
   }

   @Override
   public void drawRegion(int packed, int first, int second, int third)
   {
      try 
      {
      // third is not passed on; only packed, first and second reach the event.
      int x = packed >> 16;
      int y = packed & '\uffff';
      synchronized(ClientUpdater.pendingQueue)
      {
         InputEvent node = ScriptOps.acquireEntry(x, y, first, second, (byte) 27);
         ClientUpdater.pendingQueue.add(node);
      }
      } 
      catch(RuntimeException e) 
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ub.s(").append(')').toString());
      }
   }

   @Override
   public void setColor(int packed, int first, int second)
   {
      int x = packed >> 16;
      int y = packed & '\uffff';
      synchronized(ClientUpdater.pendingQueue)
      {
         InputEvent node = ScriptOps.acquireEntry(x, y, first, second, (byte) 101);
         ClientUpdater.pendingQueue.add(node);
      }
   }

   static final void opOpenLink(ScriptState state, int dummy)
   {
      try 
      {
         String text = (String)state.values[(state.cursor -= 156841511) * 217504151];
         // Hands the string taken from state.values to PlayerSyncHandler.sendChatMessage.
         PlayerSyncHandler.sendChatMessage(text, (short) 1199);
      } 
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ub.ala(").append(')').toString());
      } 
   }

   static final void opShowDialog(ScriptState state, int dummy) 
   {
      try
      {
         int widgetId = state.indices[1560878347 * (state.size -= -1045117277)];
         // The full widget id goes to ModeCode.findEntity, and its high 16 bits pick the
         // ScriptOpHandler.sectors entry, before both reach SocketStream.setFrameValue.
         SocketStream.setFrameValue(ModeCode.findEntity(widgetId, (byte) 7), ScriptOpHandler.sectors[widgetId >> 16], state, (byte) 58);
      } 
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ub.cq(").append(')').toString());
      } 
   }

}
