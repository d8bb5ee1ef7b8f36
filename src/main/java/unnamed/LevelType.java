package unnamed;

public class LevelType {

   public static final LevelType TYPE_ONE = new LevelType(1);
   static final LevelType TYPE_TWO = new LevelType(2);
   static final LevelType TYPE_THREE = new LevelType(3);
   public static final LevelType TYPE_FOUR = new LevelType(4);
   static final LevelType TYPE_FIVE = new LevelType(5);
   static final LevelType TYPE_SIX = new LevelType(6);
   static final LevelType TYPE_SEVEN = new LevelType(7);
   static final LevelType TYPE_EIGHT = new LevelType(8);
   static final LevelType TYPE_NINE = new LevelType(9);
   static final LevelType TYPE_TEN = new LevelType(10);
   public final int value;
   static ComponentFrame cachedFrame;
   static int counter;

   LevelType(int value) {
      try {
         this.value = value * 784036221;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "te.<init>(" + ')');
      }
   }

   public static boolean isPrintable(char c, int mutator) {
      try {
         if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
            if ('\u0000' != c) {
                char[] printable = CharTable.highChars;

                for (int i = 0; i < printable.length; ++i) {
                    if (c == printable[i]) {
                        return true;
                    }
                }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "te.s(" + ')');
      }
   }

   static void applyCycle(int count, byte mutator) {
      try {
         SlotTable.modelBuildParam = count * 519667273;
         SlotTable.modelCache.reset(176976287);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "te.l(" + ')');
      }
   }
}
