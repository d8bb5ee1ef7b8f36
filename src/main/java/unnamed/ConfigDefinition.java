/*
 * Holds a fixed set of numeric and boolean settings, each numeric one stored as its constructor
 * argument times a per-field constant rather than raw. Two static helpers go with it: one applies
 * the client's default state to a script state, and the other turns a positive long back into a
 * display name read as base-37 digits. All three routines rethrow a RuntimeException through
 * ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public abstract class ConfigDefinition{
   protected final int maxPriority;
   protected final int secondaryIndex;
   protected final int sizeLimit;
   protected final int groupId;
   protected final boolean visible;
   protected final int offset;
   protected final int primaryIndex;
   protected final boolean enabled;
   protected final int version;

   ConfigDefinition(int var1, int var2, int var3, int var4, int var5, int var6, boolean var7, boolean var8, int var9) {
      try {
         this.primaryIndex = var1 * 742722557;
         this.secondaryIndex = var2 * -362764785;
         // The value is clamped only from above before scaling: 70000 becomes 65535, while
         // negative values pass through unchanged.
         this.sizeLimit = (var3 > 65535?65535:var3) * 1245511919;
         this.groupId = var4 * 1315084485;
         // This value is capped at 255 in the same way, so 300 is stored as 255 times the
         // constant.
         this.maxPriority = (var5 > 255?255:var5) * 1932400649;
         this.offset = var6 * -939140669;
         this.visible = var7;
         this.enabled = var8;
         this.version = var9 * 1565429291;
      } catch (RuntimeException var11) {
         throw ErrorWrapper.wrap(var11, "xq.<init>(" + ')');
      }
   }

   static final void applyDefault(ScriptState var0, byte var1) {
      try {
          ScriptStateUtil.applyTo(var0, ClientState.defaults, 1485788705);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "xq.ajp(" + ')');
      }
   }

   static String decodeName(long var0) {
      try {
         // Zero, negatives and values at or above the bound give null. A multiple of 37, such as
         // 74, also gives null, since its lowest digit would be alphabet index 0.
         if(var0 > 0L && var0 < 6582952005840035281L) {
            if(0L == var0 % 37L) {
               return null;
            } else {
               int var2 = 0;

               long var3;
               // This loop counts base-37 digits only to size the builder; 1369, which is 37
               // squared, has three digits.
               for(var3 = var0; 0L != var3; var3 /= 37L) {
                  ++var2;
               }

               StringBuilder var5 = new StringBuilder(var2);

               while(var0 != 0L) {
                  var3 = var0;
                  var0 /= 37L;
                  // Digits come out lowest first, so the text is built backwards and reversed
                  // after the loop. The expression var3 - var0 * 37 is the remainder of the
                  // division just done.
                  char var6 = NameCodec.alphabet[(int)(var3 - var0 * 37L)];
                  // An underscore digit uppercases the character appended just before it, which
                  // after reversal is the one that follows it. The underscore itself is written as
                  // char 160, a non-breaking space.
                  if('_' == var6) {
                     int var7 = var5.length() - 1;
                     var5.setCharAt(var7, Character.toUpperCase(var5.charAt(var7)));
                     var6 = 160;
                  }

                  var5.append(var6);
               }

               var5.reverse();
               // The first character of the result is always capitalised.
               var5.setCharAt(0, Character.toUpperCase(var5.charAt(0)));
               return var5.toString();
            }
         } else {
            return null;
         }
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrap(var8, "xq.s(" + ')');
      }
   }
}
