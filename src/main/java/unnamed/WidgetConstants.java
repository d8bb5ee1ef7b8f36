/*
 * Holds a table of option and scale constants and a few helpers: an uninterruptible-looking sleep,
 * a loading bar painter and three script operations. drawProgressBar loads its three bar images
 * once, on the first call where both image ids are prefetched, and keeps them in static fields of
 * other classes. Until then it paints a plain filled rectangle. The script handlers pop their
 * inputs from the ScriptState stacks and push results at the new top.
 */
package unnamed;

public class WidgetConstants {
   public static final int OPTION_THREE = 3;
   public static final int OPTION_THREE_B = 3;
   public static final int OPTION_ONE = 1;
   public static final int OPTION_SIXTEEN = 16;
   public static final int OPTION_THIRTY_TWO = 32;
   public static final int OPTION_ONE_B = 1;
   public static final int OPTION_EIGHT = 8;
   public static final int OPTION_FOUR = 4;
   static final float SCALE_ONE = 1.0F;
   public static final int OPTION_SEVEN = 7;
   public static final int OPTION_ONE_C = 1;
   public static final int OPTION_TWO = 2;
   public static final int OPTION_SIXTEEN_B = 16;
   public static final int OPTION_SIXTEEN_C = 16;
   public static final int OPTION_256 = 256;
   public static final int OPTION_512 = 512;
   public static final int OPTION_TWO_B = 2;
   public static final int OPTION_2048 = 2048;
   public static final int OPTION_4096 = 4096;
   public static final int OPTION_8192 = 8192;
   public static final int OPTION_16384 = 16384;
   public static final int OPTION_ONE_D = 1;
   public static final int OPTION_65536 = 65536;
   public static final float SCALE_ONE_B = 1.0F;
   public static final int OPTION_262144 = 262144;
   public static final int OPTION_524288 = 524288;
   public static final int OPTION_1048576 = 1048576;
   public static final int OPTION_THIRTY_TWO_B = 32;
   public static final int OPTION_TWO_C = 2;
   public static final int OPTION_FOUR_B = 4;
   public static final int OPTION_ONE_E = 1;
   public static final int OPTION_ONE_F = 1;
   public static final int OPTION_TWO_D = 2;
   public static final int OPTION_ONE_G = 1;
   public static final int OPTION_EIGHT_B = 8;
   public static final int OPTION_EIGHT_C = 8;
   public static final int OPTION_ZERO = 0;
   public static final int OPTION_THREE_C = 3;
   public static final int OPTION_TWO_E = 2;
   public static final int OPTION_FOUR_C = 4;
   public static final int OPTION_ONE_H = 1;
   public static final int OPTION_TWO_F = 2;
   public static final int OPTION_THREE_D = 3;
   public static final int OPTION_FOUR_D = 4;
   public static final int OPTION_ZERO_B = 0;
   public static final int OPTION_ONE_I = 1;
   public static final int OPTION_128 = 128;
   public static final int OPTION_32768 = 32768;
   public static final int OPTION_ZERO_C = 0;
   public static final int OPTION_ONE_J = 1;
   public static final int OPTION_131072 = 131072;
   public static final int OPTION_ONE_K = 1;
   public static final int OPTION_ZERO_D = 0;
   public static final int OPTION_1024 = 1024;
   public static final int OPTION_TWO_G = 2;
   public static final int OPTION_ZERO_E = 0;
   public static final float SCALE_ONE_C = 1.0F;
   public static final int OPTION_ONE_L = 1;
   public static final int OPTION_TWO_H = 2;
   public static final int OPTION_THREE_E = 3;
   public static final int OPTION_FOUR_E = 4;
   public static final int OPTION_FIVE = 5;
   public static final int OPTION_ZERO_F = 0;
   public static final int OPTION_ONE_M = 1;
   public static final int OPTION_TWO_I = 2;
   public static final int OPTION_THREE_F = 3;
   public static final int OPTION_FOUR_F = 4;
   public static final int OPTION_FIVE_B = 5;
   public static final int OPTION_ZERO_G = 0;
   public static final int OPTION_64 = 64;
   public static final int OPTION_TWO_J = 2;
   public static final float SCALE_ONE_D = 1.0F;
   public static final float SCALE_QUARTER = 0.25F;
   public static final float SCALE_ONE_E = 1.0F;
   static final float SCALE_ZERO = 0.0F;
   public static final int OPTION_ONE_N = 1;
   public static final float SCALE_ONE_F = 1.0F;
   public static final int OPTION_THIRTY_TWO_C = 32;
   public static final float SCALE_ZERO_B = 0.0F;
   public static final float SCALE_ONE_G = 1.0F;
   public static final int OPTION_ONE_O = 1;
   public static final float SCALE_ZERO_C = 0.0F;
   public static final int OPTION_FOUR_G = 4;
   public static final int OPTION_TWO_K = 2;
   public static final int OPTION_FOUR_H = 4;
   public static final int OPTION_TWO_L = 2;
   public static final int OPTION_TWO_M = 2;
   public static final int OPTION_FOUR_I = 4;
   public static final int OPTION_EIGHT_D = 8;
   public static final int OPTION_FIFTEEN = 15;
   public static final int OPTION_TWO_N = 2;

   /**
    * Every call throws an Error that the RuntimeException handler does not catch.
    */
   WidgetConstants() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "do.<init>(" + ')');
      }
   }

   /**
    * An interrupt ends the sleep early and is swallowed, so the caller simply returns with no
    * signal.
    */
   static final void sleepQuietly(long millis) {
      try {
         try {
            Thread.sleep(millis);
         } catch (InterruptedException ignored) {
            ;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "do.s(" + ')');
      }
   }

   static void drawProgressBar(Actor2 batch, int x, int y, int width, int height, int labelY, TextRenderer font1, FontMetrics2 font, String label, int dummy) {
      try {
         // The alpha is 255 minus two scaled fade levels, clamped at zero. For example, levels
         // summing to 55 give an alpha of 200, and levels summing to 300 give 0.
         int e = 255 - Cleanup.defaultLevel * -1352591739 - -93699129 * ActionController.fadeLevel;
         if(e < 0) {
            e = 0;
         }

         if(null == ActionController.mapCache || SlotTable.colorSpace == null) {
            // The images are built only when both ids are prefetched. The third image is made from
            // the first sprite after rewind(), and the two ends share one source sprite. Until
            // then a translucent rectangle fills the bar area.
            if(EntityTemplate.fontManager.prefetch(BufferPool.pendingAllocs * 858949835, (byte) 88) && EntityTemplate.fontManager.prefetch(SceneNodes.pendingCount * 1116477299, (byte) 99)) {
               Canvas2 sprite = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, BufferPool.pendingAllocs * 858949835, 0);
               ActionController.mapCache = batch.createSpriteFromImage(sprite, true);
               sprite = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, SceneNodes.pendingCount * 1116477299, 0);
               SlotTable.colorSpace = batch.createSpriteFromImage(sprite, true);
               sprite.rewind();
               TileType.cachedTable = batch.createSpriteFromImage(sprite, true);
            } else {
               batch.fillRect(x, y, width, labelY, ZoneCache.instanceCounter * 1768177757 | e << 24, 1);
            }
         }

         // tile the middle piece between the left and right end pieces
         if(ActionController.mapCache != null && null != SlotTable.colorSpace) {
            // Fits whole middle tiles between the two end pieces. For width 200, end pieces 10
            // wide and a middle tile 30 wide, (200 - 20) / 30 gives 6 tiles, drawn at x+10 through
            // x+160; any remainder is left uncovered.
            int i = (width - SlotTable.colorSpace.getWidth() * 2) / ActionController.mapCache.getWidth();

            for(int tile = 0; tile < i; ++tile) {
               ActionController.mapCache.draw(x + SlotTable.colorSpace.getWidth() + tile * ActionController.mapCache.getWidth(), y);
            }

            SlotTable.colorSpace.draw(x, y);
            TileType.cachedTable.draw(x + width - TileType.cachedTable.getWidth(), y);
         }

         byte barHeight = 20;
         // Centres the text vertically in a 20-pixel bar. With an ascent of 12 the baseline is y +
         // (20 - 12) / 2 + 12, which is y + 16. The text is drawn fully opaque.
         font1.drawString(label, x + 3, y + (barHeight - font.ascent * 1607388555) / 2 + 1607388555 * font.ascent, 2078450993 * FlaggedNode.nextId | 255 << 24, -1, 1985796906);
         // Fills the area below labelY, down to the full height, with the same faded colour.
         batch.fillRect(x, y + labelY, width, height - labelY, ZoneCache.instanceCounter * 1768177757 | e << 24, 1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "do.aq(" + ')');
      }
   }

   static final void opGetPlayerName(ScriptState context, int dummy) {
      try {
         // Pops a friend index and pushes that friend's name only when the list state is 2 and the
         // index is below the friend count; otherwise it pushes an empty string.
         int e = context.indices[(context.size -= -1045117277) * 1560878347];
         if(2 == 305130441 * client.listState && e < client.friendCount * -1794345753) {
            context.values[(context.cursor += 156841511) * 217504151 - 1] = client.friends[e].name;
         } else {
            context.values[(context.cursor += 156841511) * 217504151 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "do.xb(" + ')');
      }
   }

   static final void opSetStringPair(ScriptState context, byte dummy) {
      try {
         // Lowers the string cursor by twice the single-slot step, popping two strings that are
         // passed in stack order.
         context.cursor -= 313683022;
         DefinitionKey.sendName((String)context.values[context.cursor * 217504151], (String)context.values[1 + 217504151 * context.cursor], -1664660313);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "do.xa(" + ')');
      }
   }

   static void newEventRequest(int count, int index, int dummy) {
      try {
         // Takes a pooled sound-effect node and activates it before filling in its count and index
         // in scaled form.
         SoundEffect effect = SoundEffect.obtainNode(14, 0L);
         effect.markActive(-1533648346);
         effect.count = count * -1460873347;
         effect.index = index * -1212269569;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "do.az(" + ')');
      }
   }
}
