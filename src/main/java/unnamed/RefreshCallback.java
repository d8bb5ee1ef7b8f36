/*
 * Forwards each start, progress and finish event to its CacheEntry by marking the stream ready. It
 * also hosts unrelated static helpers: script handlers that read and write a ScriptState's int
 * stack, and a character-replacement utility. It also has a periodic pass that advances each
 * connection's counter and sends an opcode58 packet once the scaled counter reaches a threshold.
 */
package unnamed;

import java.io.IOException;

class RefreshCallback implements Callback3 {
   final CacheEntry owner;
   static long lastTick = 0L;

   @Override
   public void onStart() {
      this.owner.setStreamReady(true, 32768);
   }

   RefreshCallback(CacheEntry owner) {
      this.owner = owner;
   }

   @Override
   public void onProgress(int ignored) {
      try {
         this.owner.setStreamReady(true, 32768);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.p(" + ')');
      }
   }

   @Override
   public void onFinish() {
      this.owner.setStreamReady(true, 32768);
   }

   static void evaluateCompare(ScriptState state, int ignored) {
      try {
         // Uses the second-from-top int as a registry id and the top int as the argument to
         // matches. The 1 or 0 result overwrites the lower slot, then size drops the top, leaving
         // one result for two inputs.
         state.indices[state.size * 1560878347 - 2] = Catalog.registry.get(state.indices[1560878347 * state.size - 2], 1989294572).matches(ConnectionPool.definitions, state.indices[1560878347 * state.size - 1], 16711935)?1:0;
         state.size -= -1045117277;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.h(" + ')');
      }
   }

   static final void pushActiveSlot(ScriptState state, int ignored) {
      try {
         // Pushes -1 when there is no current region, otherwise the region's index scaled by a
         // constant.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == MapRenderer.currentRegion?-1:MapRenderer.currentRegion.index * -1015364241;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.agp(" + ')');
      }
   }

   static final void resetClientState(ScriptState state, int ignored) {
      try {
         // Restores the default preference mode, sends logout, then clears the pending reset flag.
         GameState.preferences.writeValue(GameState.preferences.defaultMode, 0, -1135749705);
         Menu.sendLogout(1922895626);
         client.resetPending = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.asq(" + ')');
      }
   }

   public static String replaceCharWithString(String text, char target, String replacement, int ignored) {
      try {
         int length = text.length();
         int replacementLength = replacement.length();
         // Sizes the builder exactly by counting matches first, a step skipped when the
         // replacement has length 1. Example: "a.b.c", '.', "--" counts two matches for capacity 5
         // + 2 = 7 and returns "a--b--c"; an empty replacement deletes each match.
         int capacity = length;
         int extra = replacementLength - 1;
         if(0 != extra) {
            int from = 0;

            while(true) {
               from = text.indexOf(target, from);
               if(from < 0) {
                  break;
               }

               ++from;
               capacity += extra;
            }
         }

         StringBuilder builder = new StringBuilder(capacity);
         int start = 0;

         while(true) {
            int index = text.indexOf(target, start);
            if(index < 0) {
               builder.append(text.substring(start));
               return builder.toString();
            }

            builder.append(text.substring(start, index));
            builder.append(replacement);
            start = index + 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.v(" + ')');
      }
   }

   static final void triggerSystemCallback(ScriptState state, int ignored) {
      try {
         // Pops one int and passes it to storeHashEntry.
         ConnectionStage.storeHashEntry(state.indices[(state.size -= -1045117277) * 1560878347], -81662974);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.agl(" + ')');
      }
   }

   public static void updateCycle(boolean state, int ignored) {
      try {
         // Same pass as ScriptOps9.flushPending: a connection whose flush throws IOException is
         // marked flushed and skipped in later passes.
         DisplayMode.cacheStore.flush((byte)105);
         if(Axis.isSpecialKey(625121461 * client.gameState, -3589747)) {
            Packet[] packets = client.connections;

            for(int index = 0; index < packets.length; ++index) {
               Packet packet = packets[index];
               packet.pendingFlags += 2041574981;
               // below the threshold and not forced: the whole pass ends here
               if(-342643571 * packet.pendingFlags < 50 && !state) {
                  return;
               }

               packet.pendingFlags = 0;
               if(!packet.flushed && null != packet.peekConnection(2123249626)) {
                  packet.sendPacket(LoaderTask.createStreamBuffer(Opcodes.opcode58, packet.byteCounter, (byte)80), (byte)-19);

                  try {
                     packet.flushOutput(1203871370);
                  } catch (IOException e) {
                     packet.flushed = true;
                  }
               }
            }

            DisplayMode.cacheStore.flush((byte)37);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oy.p(" + ')');
      }
   }
}
