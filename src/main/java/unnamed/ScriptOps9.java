/*
 * Collects static helpers: two connection-flush passes, script handlers that apply ScriptState int
 * operands to component frames, and a Windows-1252 text encoder. Each flush pass bumps a counter
 * on the connections in client.connections. Once a connection's scaled counter reaches 50, or the
 * call is forced, the pass resets the counter and sends an opcode58 packet carrying that
 * connection's byte counter. The class cannot be instantiated, because its constructor always
 * throws.
 */
package unnamed;

import java.io.IOException;

public class ScriptOps9 {
   ScriptOps9() throws Throwable {
      try {
         // Error is not a RuntimeException, so it passes the handler below and reaches the caller
         // unwrapped.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "os.<init>(" + ')');
      }
   }

   public static void flushPending(boolean state) {
      // The cache store is flushed before the pass and after it, and the pass runs only when the
      // current game state passes Axis.isSpecialKey.
      DisplayMode.cacheStore.flush((byte)23);
      if (Axis.isSpecialKey(625121461 * client.gameState, -1156362299)) {
         Packet[] packets = client.connections;

         for(int index = 0; index < packets.length; ++index) {
            Packet packet = packets[index];
            // Each visit advances the counter; a forced call resets it to 0 whether or not the
            // threshold was reached.
            packet.pendingFlags += 2041574981;
            // below the threshold and not forced: the whole pass ends here
            if (-342643571 * packet.pendingFlags < 50 && !state) {
               // Returning here also skips the closing cacheStore.flush call below.
               return;
            }

            packet.pendingFlags = 0;
            // Skips connections already marked flushed or without a connection; an IOException in
            // flushOutput marks the connection so later passes leave it alone.
            if (!packet.flushed && null != packet.peekConnection(-1819450038)) {
               packet.sendPacket(LoaderTask.createStreamBuffer(Opcodes.opcode58, packet.byteCounter, (byte)48), (byte)-67);

               try {
                  packet.flushOutput(-1387676871);
               } catch (IOException e) {
                  packet.flushed = true;
               }
            }
         }

         DisplayMode.cacheStore.flush((byte)78);
      }
   }

   public static void flushPendingRetry(boolean state) {
      // Same pass as flushPending, differing only in the constant arguments of its calls.
      DisplayMode.cacheStore.flush((byte)75);
      if (Axis.isSpecialKey(625121461 * client.gameState, -607568266)) {
         Packet[] packets = client.connections;

         for(int index = 0; index < packets.length; ++index) {
            Packet packet = packets[index];
            packet.pendingFlags += 2041574981;
            // below the threshold and not forced: the whole pass ends here
            if (-342643571 * packet.pendingFlags < 50 && !state) {
               // Returning here also skips the closing cacheStore.flush call below.
               return;
            }

            packet.pendingFlags = 0;
            if (!packet.flushed && null != packet.peekConnection(728761034)) {
               packet.sendPacket(LoaderTask.createStreamBuffer(Opcodes.opcode58, packet.byteCounter, (byte)42), (byte)-44);

               try {
                  packet.flushOutput(593425858);
               } catch (IOException e) {
                  packet.flushed = true;
               }
            }
         }

         DisplayMode.cacheStore.flush((byte)53);
      }
   }

   static final void invokeCallback(ScriptState callback, int ignored) {
      try {
         // Chooses the secondary queue when the state is dirty, then links its current frame and
         // node list through Placement2.
         ScriptFrame region = callback.dirty ? callback.secondaryQueue : callback.primaryQueue;
         Placement2.setLinkedTarget(region.current, region.nodeList, callback, 795703884);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "os.ie(" + ')');
      }
   }

   static final void applyWidgetState(ComponentFrame info, FrameContext context, ScriptState state, int ignored) {
      try {
         // Rewinds size past four ints and reads them in order: the first two set typeCode and
         // sizeAm, and the third and fourth are clamped to 0..5 before being stored as bytes, e.g.
         // 9 becomes 5 and -2 becomes 0.
         state.size -= 114498188;
         info.typeCode = state.indices[state.size * 1560878347] * 217538825;
         info.sizeAm = state.indices[1560878347 * state.size + 1] * 1778164535;
         int red = state.indices[2 + 1560878347 * state.size];
         if(red < 0) {
            red = 0;
         } else if(red > 5) {
            red = 5;
         }

         int blue = state.indices[state.size * 1560878347 + 3];
         if(blue < 0) {
            blue = 0;
         } else if(blue > 5) {
            blue = 5;
         }

         info.textureFlagB = (byte)red;
         info.textureFlagAu = (byte)blue;
         // Once the values change, the frame is marked for redraw and laid out again before any
         // event or update is sent.
         FrameUpdater.markRedraw(info, (byte)-45);
         LoadingOverlay.layoutWidget(context, info, (byte)-39);
         if(0 == 1536759143 * info.componentType) {
            FrameLinker.dispatchEvent(context, info, false, -412294824);
         }

         // A frame update is sent only when the key check yields -1 and the context is not lazy.
         if(info.cacheKeyAs * -1239780273 == -1 && !context.lazy) {
            CollisionOps.sendFrameUpdate(info.cacheKeyAl * 1134545283, 1451409580);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "os.bd(" + ')');
      }
   }

   static final void callStringScript(ScriptState callback, int ignored) {
      try {
         // Pops one int as the entity id and opens the matching component for the script.
         int index = (callback.size -= -1045117277) * 1560878347;
         ComponentFrame widget = ModeCode.findEntity(callback.indices[index], (byte)88);
         CameraController.openPendingComponent(widget, callback, -2143856386);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "os.bq(" + ')');
      }
   }

   // Windows-1252 encoding; characters without a mapping become '?'
   public static int encodeCp1252(CharSequence text, int start, int end, byte[] output, int offset, int ignored) {
      try {
         int length = end - start;

         for(int index = 0; index < length; ++index) {
            char ch = text.charAt(index + start);
            // Chars 1..127 and 160..255 are copied as their own byte value, e.g. 233 becomes
            // (byte)233 = -23; NUL fails the first range too and, having no mapping, becomes '?'.
            if((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
               if(8364 == ch) {
                  output[offset + index] = -128;
               } else if(8218 == ch) {
                  output[offset + index] = -126;
               } else if(ch == 402) {
                  output[offset + index] = -125;
               } else if(8222 == ch) {
                  output[index + offset] = -124;
               } else if(8230 == ch) {
                  output[offset + index] = -123;
               } else if(8224 == ch) {
                  output[index + offset] = -122;
               } else if(8225 == ch) {
                  output[index + offset] = -121;
               } else if(710 == ch) {
                  output[index + offset] = -120;
               } else if(8240 == ch) {
                  output[offset + index] = -119;
               } else if(352 == ch) {
                  output[offset + index] = -118;
               } else if(8249 == ch) {
                  output[index + offset] = -117;
               } else if(338 == ch) {
                  output[offset + index] = -116;
               } else if(381 == ch) {
                  output[offset + index] = -114;
               } else if(8216 == ch) {
                  output[offset + index] = -111;
               } else if(8217 == ch) {
                  output[index + offset] = -110;
               } else if(ch == 8220) {
                  output[index + offset] = -109;
               } else if(8221 == ch) {
                  output[index + offset] = -108;
               } else if(8226 == ch) {
                  output[offset + index] = -107;
               } else if(8211 == ch) {
                  output[offset + index] = -106;
               } else if(ch == 8212) {
                  output[offset + index] = -105;
               } else if(732 == ch) {
                  output[index + offset] = -104;
               } else if(ch == 8482) {
                  output[index + offset] = -103;
               } else if(ch == 353) {
                  output[offset + index] = -102;
               } else if(8250 == ch) {
                  output[index + offset] = -101;
               } else if(339 == ch) {
                  output[offset + index] = -100;
               } else if(382 == ch) {
                  output[offset + index] = -98;
               } else if(376 == ch) {
                  output[offset + index] = -97;
               } else {
                  output[index + offset] = 63;
               }
            } else {
               output[offset + index] = (byte)ch;
            }
         }

         // Returns the number of chars encoded, one byte each, so output needs room for end -
         // start bytes from offset.
         return length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "os.c(" + ')');
      }
   }

   static final void applyIntTransform(ScriptState state, int ignored) {
      try {
         // Pops the argument and pushes the setting value in its place, leaving size where it
         // started.
         state.size -= -1045117277;
         int value = state.indices[state.size * 1560878347];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ValueHelper.getSettingValue(value, -1387578045);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "os.ady(" + ')');
      }
   }
}
