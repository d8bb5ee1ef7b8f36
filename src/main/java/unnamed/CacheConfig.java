/*
 * Gathers static helpers that decode Base64 text into a byte array, tear down an interface node
 * and every node linked beneath it, run one script widget operation, and build a family of square
 * byte masks. updatePlayers is recursive: after removing a node it walks client.subInterfaces and
 * repeats itself for each matching child, so the shared list shrinks while it is being scanned.
 * Each method catches RuntimeException and rethrows it through ErrorWrapper.wrap with a fixed tag,
 * so a failure carries a label for the method it came from.
 */
package unnamed;

public class CacheConfig {
   /**
    * Stores the constructor argument times a fixed constant in wrapping int arithmetic, so only
    * ZERO keeps its argument as is, while ONE holds the constant itself.
    */
   final int value;
   static final CacheConfig ONE = new CacheConfig(1);
   public static final CacheConfig ZERO = new CacheConfig(0);

   CacheConfig(int value) {
      try {
         this.value = value * 1447301567;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ni.<init>(" + ')');
      }
   }

   /**
    * Returns the bytes of a Base64 string; only the output size is worked out here, and
    * StringIntSort.decodeBase64 fills the array from offset 0. An empty string returns a new empty
    * array without calling the decoder.
    */
   public static byte[] decodeBase64(String text, int dummy) {
      try {
         int length = text.length();
         if (0 == length) {
            return new byte[0];
         } else {
            // Addition binds tighter than &, so this rounds length up to a multiple of four:
            // length 6 gives 9 & -4 = 8, and length 8 stays 8.
            int paddedLength = 3 + length & -4;
            // Each full four-character group yields three bytes, so 8 characters give 6 before the
            // tail adjustment.
            int byteCount = paddedLength / 4 * 3;
            // trailing '=' padding shortens the decoded output
            if (paddedLength - 2 < length && FlagConfigC.decodeChar(text.charAt(paddedLength - 2)) != -1) {
               // Reached when the third character of the last group exists and does not decode to
               // -1; one byte is then dropped if the fourth is missing or decodes to -1, so a
               // 7-character input gives paddedLength 8, 6 bytes, then 5.
               if (paddedLength - 1 >= length || FlagConfigC.decodeChar(text.charAt(paddedLength - 1)) == -1) {
                  --byteCount;
               }
            } else {
               // Reached when the third character of the last group is missing or decodes to -1: a
               // 6-character input has paddedLength 8 and no character at index 6, so 6 - 2 = 4
               // bytes.
               byteCount -= 2;
            }

            byte[] decoded = new byte[byteCount];
            StringIntSort.decodeBase64(text, decoded, 0, (byte)-113);
            return decoded;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ni.f(" + ')');
      }
   }

   /**
    * Unlinks the node, clears state keyed by its id, marks any entity found under its packed key
    * for redraw, flushes marked entries, optionally notifies the root interface, then recurses.
    * Children are nodes in client.subInterfaces whose height, through its multiplier, is 3 and
    * whose stamp's upper 16 bits equal this id; each is processed with notify forced true and the
    * same keepPending.
    */
   public static final void updatePlayers(ActionBase node, boolean notify, boolean keepPending, int dummy) {
      try {
         // Both keys are read through their fixed multipliers before unlinking; id is later
         // matched against child stamps, and packed locates the entity to redraw.
         int id = 646947253 * node.width;
         int packed = (int)(8887952628637031705L * node.stamp);
         node.unlink((byte)8);
         if(notify) {
            // Runs only when notify is true; the top-level caller chooses this, while every
            // recursive call passes true.
            FlaggedNode.resetSlot(id, 908021460);
         }

         CacheFlushTask.removeLinksWithId(id, 837035181);
         ComponentFrame frame = ModeCode.findEntity(packed, (byte)19);
         if(frame != null) {
            FrameUpdater.markRedraw(frame, (byte)-123);
         }

         ItemDefinition2.flushMarkedEntries(1660366293);
         // Skipped when keepPending is true or when rootInterface, through its multiplier, is -1,
         // which serves as the no-root value here.
         if(!keepPending && -1 != client.rootInterface * -485036517) {
            DefinitionSet.notifyTarget(-485036517 * client.rootInterface, 1, (byte)10);
         }

         // The loop reuses the node parameter as its variable; the original node is no longer
         // needed because id and packed were captured above.
         NodeIterator2 iterator = new NodeIterator2(client.subInterfaces);
         for(node = (ActionBase)iterator.first((byte)14); null != node; node = (ActionBase)iterator.next()) {
            // A recursive call can unlink nodes from this same list, including the one the
            // iterator stands on; when the current node is no longer linked the scan restarts from
            // the first entry, and an emptied list ends the method.
            if(!node.isLinkedAt(156841511)) {
               node = (ActionBase)iterator.first((byte)-76);
               if(null == node) {
                  return;
               }
            }

            // The unsigned shift binds tighter than ==, so the child's stamp value is shifted
            // right 16 bits before comparing: a stamp of 0x00050003 yields 5 and matches a parent
            // id of 5.
            if(-303526817 * node.height == 3 && id == (int)(8887952628637031705L * node.stamp) >>> 16) {
               updatePlayers(node, true, keepPending, -830842970);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ni.ms(" + ')');
      }
   }

   /**
    * Takes one int from the script state as a widget id, finds its entity, and runs the widget
    * operation with a sector chosen by the id's upper bits: widgetId >> 16 of 0x00120004 selects
    * sectors[18]. A null frame from findEntity is passed on unchanged.
    */
   static final void executeStackOp(ScriptState state, int dummy) {
      try {
         // state.size is updated and read through its multipliers, and the slot read is the one at
         // the updated size.
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         ComponentFrame frame = ModeCode.findEntity(widgetId, (byte)52);
         Frame.runWidgetOp(frame, ScriptOpHandler.sectors[widgetId >> 16], state, -864778705);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ni.ma(" + ')');
      }
   }

   // builds 8 square mask shapes, each in 4 orientations
   public static byte[][][] buildCollisionMasks(int size, int dummy) {
      try {
         // The first index is the shape and the second its orientation, filled below as
         // [shape][orientation].
         byte[][][] masks = new byte[8][4][];
         int width = size;
         int height = size;
         byte[] mask00 = new byte[width * height];
         int index = 0;

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               // Shape 0 is the lower-left triangle including the diagonal: with size 4, row y=1
               // fills x=0 and 1, at indexes 4 and 5.
               if(x <= y) {
                  mask00[index] = -1;
               }

               ++index;
            }
         }

         masks[0][0] = mask00;
         byte[] mask01 = new byte[width * height];
         index = 0;

         int i;
         int j;
         // Rows are written bottom-up, so mask01 is mask00 flipped vertically; the inner bound
         // uses height, which equals width here.
         for(i = height - 1; i >= 0; --i) {
            for(j = 0; j < height; ++j) {
               if(j <= i) {
                  mask01[index] = -1;
               }

               ++index;
            }
         }

         masks[0][1] = mask01;
         byte[] mask02 = new byte[width * height];
         index = 0;

         // mask02 keeps x >= y, the upper-right triangle including the diagonal.
         for(i = 0; i < height; ++i) {
            for(j = 0; j < width; ++j) {
               if(j >= i) {
                  mask02[index] = -1;
               }

               ++index;
            }
         }

         masks[0][2] = mask02;
         byte[] mask03 = new byte[width * height];
         index = 0;

         for(j = height - 1; j >= 0; --j) {
            for(int k = 0; k < width; ++k) {
               if(k >= j) {
                  mask03[index] = -1;
               }

               ++index;
            }
         }

         masks[0][3] = mask03;
         byte[] mask10 = new byte[width * height];
         index = 0;

         for(int y = height - 1; y >= 0; --y) {
            for(int x = 0; x < width; ++x) {
               // Shape 1 fills a gentler slope with x at most half of y: with size 4 the first row
               // written is y=3, where 3 >> 1 = 1 fills x=0 and 1 at indexes 0 and 1.
               if(x <= y >> 1) {
                  mask10[index] = -1;
               }

               ++index;
            }
         }

         masks[1][0] = mask10;
         byte[] mask11 = new byte[height * width];
         index = 0;

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               if(index >= 0 && index < mask11.length) {
                  // This orientation uses the steeper test x >= 2y: with size 4, row 0 fills all
                  // four cells, row 1 fills x=2 and 3, and rows 2 and 3 stay empty.
                  if(x >= y << 1) {
                     mask11[index] = -1;
                  }

                  ++index;
               } else {
                  ++index;
               }
            }
         }

         masks[1][1] = mask11;
         byte[] mask12 = new byte[width * height];
         index = 0;

         for(int y = 0; y < height; ++y) {
            for(int x = width - 1; x >= 0; --x) {
               if(x <= y >> 1) {
                  mask12[index] = -1;
               }

               ++index;
            }
         }

         masks[1][2] = mask12;
         byte[] mask13 = new byte[height * width];
         index = 0;

         for(int y = height - 1; y >= 0; --y) {
            for(int x = width - 1; x >= 0; --x) {
               if(x >= y << 1) {
                  mask13[index] = -1;
               }

               ++index;
            }
         }

         masks[1][3] = mask13;
         byte[] mask20 = new byte[height * width];
         index = 0;

         for(int y = height - 1; y >= 0; --y) {
            for(int x = width - 1; x >= 0; --x) {
               // Shape 2 reuses the two shape-1 tests with the row and column walking directions
               // changed, giving further mirrorings of the same slopes.
               if(x <= y >> 1) {
                  mask20[index] = -1;
                  
               }

               ++index;
            }
         }

         masks[2][0] = mask20;
         byte[] mask21 = new byte[height * width];
         index = 0;
         for (int y = height - 1; y >= 0; --y) {
            for (int x = 0; x < width; ++x) {
               
               if (x >= y << 1) {
                  mask21[index] = -1;
               }

               ++index;
            }
         }
         masks[2][1] = mask21;
         byte[] mask22 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
               if (x <= y >> 1) {
                  mask22[index] = -1;
               }
      
               ++index;
            }
         }
         masks[2][2] = mask22;
         byte[] mask23 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; ++y) {
            for (int x = width - 1; x >= 0; --x) {
               if (x >= y << 1) {
                  mask23[index] = -1;
               }
      
               ++index;
            }
         }
         masks[2][3] = mask23;
         byte[] mask30 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
               // Shapes 3 and 4 use the opposite slope tests, x >= y/2 or x <= 2y, so each covers
               // the side a matching shape-1 or shape-2 mask leaves empty, together with the
               // boundary cells.
               if (x >= y >> 1) {
                  mask30[index] = -1;
               }
               index++;
            }
         }
         masks[3][0] = mask30;
         byte[] mask31 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               if (x <= y << 1) {
                  mask31[index] = -1;
               }
               index++;
            }
         }
         masks[3][1] = mask31;
         byte[] mask32 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = width - 1; x >= 0; x--) {
               if (x >= y >> 1) {
                  mask32[index] = -1;
               }
               index++;
            }
         }
         masks[3][2] = mask32;
         byte[] mask33 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = width - 1; x >= 0; x--) {
               if (x <= y << 1) {
                  mask33[index] = -1;
               }
               index++;
            }
         }
         masks[3][3] = mask33;
         byte[] mask40 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = width - 1; x >= 0; x--) {
               if (x >= y >> 1) {
                  mask40[index] = -1;
               }
               index++;
            }
         }
         masks[4][0] = mask40;
         byte[] mask41 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
               if (x <= y << 1) {
                  mask41[index] = -1;
               }
               index++;
            }
         }
         masks[4][1] = mask41;
         byte[] mask42 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               if (x >= y >> 1) {
                  mask42[index] = -1;
               }
               index++;
            }
         }
         masks[4][2] = mask42;
         byte[] mask43 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = width - 1; x >= 0; x--) {
               if (x <= y << 1) {
                  mask43[index] = -1;
               }
               index++;
            }
         }
         masks[4][3] = mask43;
         byte[] mask50 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               // Shape 5 fills half the square by column or by row; integer division makes the
               // halves uneven for even sizes: with size 4, x <= 2 fills three columns while x >=
               // 2 fills two.
               if (x <= width / 2) {
                  mask50[index] = -1;
               }
               index++;
            }
         }
         masks[5][0] = mask50;
         byte[] mask51 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               if (y <= height / 2) {
                  mask51[index] = -1;
               }
               index++;
            }
         }
         masks[5][1] = mask51;
         byte[] mask52 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               if (x >= width / 2) {
                  mask52[index] = -1;
               }
               index++;
            }
         }
         masks[5][2] = mask52;
         byte[] mask53 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               if (y >= height / 2) {
                  mask53[index] = -1;
               }
               index++;
            }
         }
         masks[5][3] = mask53;
         byte[] mask60 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               // Shape 6 is a triangle shifted down by half the height: with size 4, rows y=0 and
               // 1 stay empty, y=2 fills x=0 and y=3 fills x=0 and 1.
               if (x <= y - height / 2) {
                  mask60[index] = -1;
               }
               index++;
            }
         }
         masks[6][0] = mask60;
         byte[] mask61 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
               if (x <= y - height / 2) {
                  mask61[index] = -1;
               }
               index++;
            }
         }
         masks[6][1] = mask61;
         byte[] mask62 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = width - 1; x >= 0; x--) {
               if (x <= y - height / 2) {
                  mask62[index] = -1;
               }
               index++;
            }
         }
         masks[6][2] = mask62;
         byte[] mask63 = new byte[height * width];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = width - 1; x >= 0; x--) {
               if (x <= y - height / 2) {
                  mask63[index] = -1;
               }
               index++;
            }
         }
         masks[6][3] = mask63;
         byte[] mask70 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               // Shape 7 fills the cells shape 6 leaves plus the boundary: with size 4, rows 0 and
               // 1 are full because y - 2 is negative, and row 3 fills x=1 to 3.
               if (x >= y - height / 2) {
                  mask70[index] = -1;
               }
               index++;
            }
         }
         masks[7][0] = mask70;
         byte[] mask71 = new byte[height * width];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
               if (x >= y - height / 2) {
                  mask71[index] = -1;
               }
               index++;
            }
         }
         masks[7][1] = mask71;
         byte[] mask72 = new byte[width * height];
         index = 0;
         for (int y = height - 1; y >= 0; y--) {
            for (int x = width - 1; x >= 0; x--) {
               if (x >= y - height / 2) {
                  mask72[index] = -1;
               }
               index++;
            }
         }
         masks[7][2] = mask72;
         byte[] mask73 = new byte[width * height];
         index = 0;
         for (int y = 0; y < height; y++) {
            for (int x = width - 1; x >= 0; x--) {
               if (x >= y - height / 2) {
                  mask73[index] = -1;
               }
               index++;
            }
         }
         masks[7][3] = mask73;
         return masks;
         
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ni.i(" + ')');
      }
   }

}
