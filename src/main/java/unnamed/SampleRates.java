/*
 * Holds bit and mask constants and a set of script opcode handlers that read and write a
 * ScriptState's int and string stacks. The handlers push results at the new top slot (size or
 * cursor minus one) and pop from the lowered index. Other helpers pick the window container, build
 * a cancel entry and forward display resize requests.
 */
package unnamed;

import java.awt.Container;

public class SampleRates {
   public static final int FLAG_ZERO = 0;
   public static final int BITS_16 = 16;
   public static final int FLAG_NONE = 0;
   public static final int[] MASKS_LOW;
   public static final int BITS_32 = 32;
   public static final int MASK_8191 = 8191;
   public static final int BITS_2 = 2;
   public static final int BITS_64 = 64;
   public static final int[] MASKS_HIGH;
   public static final int FLAG_ONE = 1;
   public static final int BITS_16_ALT = 16;
   public static final int BITS_2_ALT = 2;
   public static final int BITS_8 = 8;
   public static final int MASK_1023 = 1023;

   static {
      // Each mask is a power of two minus one: 3, 7 and 15 cover 2, 3 and 4 bits; 2047, 16383 and
      // 65535 cover 11, 14 and 16 bits.
      int[] low = new int[]{3, 7, 15};
      MASKS_LOW = low;
      int[] high = new int[]{2047, 16383, 65535};
      MASKS_HIGH = high;
   }

   /**
    * Every call throws an Error that the RuntimeException handler does not catch.
    */
   SampleRates() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.<init>(" + ')');
      }
   }

   /**
    * Returns the first container present, in order: the viewport window, then the client frame,
    * then the applet.
    */
   public static Container getCanvas(int dummy) {
      try {
         if(ViewportBounds.window != null) {
            return ViewportBounds.window;
         } else if(null != client.frame) {
            return client.frame;
         } else {
            return App.applet;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.v(" + ')');
      }
   }

   static void createStreamPlayer(int dummy) {
      try {
         // The label text is looked up in the current language each time, so a change of language
         // shows up on the next call.
         ActionController.targetEntry = new ParamSet(TextLookup.cancelLabel.getText(RenderOptions.language, (byte) 119), "", 712984599 * client.streamId, 1006, -1, 0L, 0, 0, true, false, 0L, true);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.c(" + ')');
      }
   }

   static final void opSetFrameText(ComponentFrame layout, FrameContext compContext, ScriptState context, int dummy) {
      try {
         // Pops a string. When popIntArray returns an array, the string's last character is
         // dropped before the remaining arguments are parsed.
         String arr = (String)context.values[(context.cursor -= 156841511) * 217504151];
         int[] ints = ArgParser.popIntArray(arr, context, 839961954);
         if(null != ints) {
            arr = arr.substring(0, arr.length() - 1);
         }

         layout.varTransmitHook = Decoder.popArguments(arr, context, -67527189);
         // The trigger array may be null when the string carried none.
         layout.varTriggers = ints;
         layout.hasCachedEn = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.mu(" + ')');
      }
   }

   static final void opPushSession(ScriptState context, int dummy) {
      try {
         if(OpcodeType.cacheStore != null) {
            // Pushes 1 when a store exists and binds it to the context and its lookup under the
            // tertiary key; otherwise it only pushes 0.
            context.indices[(context.size -= 1045117277) * 1560878347 - 1] = 1;
            context.loader = OpcodeType.cacheStore;
            context.lookup.put(Key.tertiaryKey, NetworkBuffer.createRecordAccess(context.loader, (byte) 0));
         } else {
            context.indices[(context.size -= 1045117277) * 1560878347 - 1] = 0;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.yb(" + ')');
      }
   }

   static final void opGetFlag(ScriptState context, byte dummy) {
      try {
         context.indices[(context.size -= 1045117277) * 1560878347 - 1] = ViewportStateRestorer.zoomToPercent(32411730);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.afx(" + ')');
      }
   }

   static final void opSaveSettings(ScriptState context, byte dummy) {
      try {
         FrameLinker.kind4.fetchQuietly(-1952285723);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.ait(" + ')');
      }
   }

   static final void opGetOffsetIndex(ScriptState context, byte dummy) {
      try {
         context.indices[(context.size -= 1045117277) * 1560878347 - 1] = 372861493 * Clock.offsetIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.arp(" + ')');
      }
   }

   static final void opRunScript(ScriptState context, int dummy) {
      try {
         // The dirty flag selects the secondary queue; otherwise the primary queue's current node
         // and list are used.
         ScriptFrame doublyLinkedNodeList = context.dirty?context.secondaryQueue:context.primaryQueue;
         PairTable.selectOptionByIndex(doublyLinkedNodeList.current, doublyLinkedNodeList.nodeList, context, -1330796788);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.iu(" + ')');
      }
   }

   /**
    * Clears the last resize time and forces the resize when either the requested or the current
    * render mode is 3 or when the renderer is disabled.
    */
   public static void requestUpdate(int mode, int width, int height, boolean force, int dummy) {
      try {
         client.lastResizeTime = 0L;
         int e = OrientationMath.getRenderMode(1424418713);
         if(mode == 3 || 3 == e) {
            force = true;
         }

         if(!Config.renderer.isEnabled()) {
            force = true;
         }

         BufferedRandomAccess.resize(e, mode, width, height, force, (short) -6139);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dn.gl(" + ')');
      }
   }
}
