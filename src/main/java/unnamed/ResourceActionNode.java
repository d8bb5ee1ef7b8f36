/*
 * Action node that looks up an entity through its TileQuery. When one is found, it runs the
 * CODE_26 script on it with width and returns true; when none is found, it returns false and runs
 * nothing. The predicates therefore have a side effect: each call that finds an entity runs the
 * script once more. forValue is a separate static lookup from an int to a TextStyle constant.
 */
package unnamed;

/**
 * Runs a script on the entity that source finds. Each of the ActionBase predicates differs only in the int
 * arguments it passes.
 */
public class ResourceActionNode extends ActionBase {

   final TileQuery source;

   public ResourceActionNode(int var1, int var2, TileQuery var3) {
      super(var1, var2);
      this.source = var3;
   }

   @Override
   public boolean isInteractive() {
      // The lookup runs again on each call, so the answer can change between calls.
      ChannelState2 var1 = this.source.findEntityAt(-1759847503);
      if(null != var1) {
         AudioSink.executeScript(ModeCode.CODE_26, this.width * 646947253, -1, var1, 1699863327);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isSolid() {
      ChannelState2 var1 = this.source.findEntityAt(-1938449648);
      if(null != var1) {
         AudioSink.executeScript(ModeCode.CODE_26, this.width * 646947253, -1, var1, 271015687);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isClickable() {
      ChannelState2 var1 = this.source.findEntityAt(-1802267068);
      if(null != var1) {
         AudioSink.executeScript(ModeCode.CODE_26, this.width * 646947253, -1, var1, 457074498);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isReady() {
      ChannelState2 var1 = this.source.findEntityAt(-2060088331);
      if(null != var1) {
         AudioSink.executeScript(ModeCode.CODE_26, this.width * 646947253, -1, var1, 94550983);
         return true;
      } else {
         return false;
      }
   }

   public static TextStyle forValue(int var0, byte var1) {
      try {
         // Tests the constants in order from ZERO_PLAIN to SIX_FLAG, comparing each one's value
         // field times -1423973633 with var0. It returns the first match, or null when none
         // matches; var1 is unused.
         return var0 == TextStyle.ZERO_PLAIN.value * -1423973633?TextStyle.ZERO_PLAIN:(TextStyle.ONE_PLAIN.value * -1423973633 == var0?TextStyle.ONE_PLAIN:(TextStyle.TWO_FLAG.value * -1423973633 == var0?TextStyle.TWO_FLAG:(TextStyle.THREE_PLAIN.value * -1423973633 == var0?TextStyle.THREE_PLAIN:(TextStyle.FOUR_FLAG.value * -1423973633 == var0?TextStyle.FOUR_FLAG:(var0 == TextStyle.FIVE_FLAG.value * -1423973633?TextStyle.FIVE_FLAG:(TextStyle.SIX_FLAG.value * -1423973633 == var0?TextStyle.SIX_FLAG:null))))));
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "anu.p(" + ')');
      }
   }

   @Override
   public boolean accepts(int var1) {
      // var1 is ignored: the result depends only on the lookup, and failures are rethrown through
      // ErrorWrapper.wrap.
      try {
         ChannelState2 var2 = this.source.findEntityAt(-1983344467);
         if(null != var2) {
            AudioSink.executeScript(ModeCode.CODE_26, this.width * 646947253, -1, var2, 1189385169);
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "anu.p(" + ')');
      }
   }
}
