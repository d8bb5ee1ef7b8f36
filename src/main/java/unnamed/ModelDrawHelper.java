/*
 * Script handler that takes five int values from ScriptState's indices and passes them, with fixed
 * constants, to cacheStore.spawnWithFlag.
 */
package unnamed;

public class ModelDrawHelper extends RuntimeException {

   ModelDrawHelper() {
      super();
   }

   static final void drawModel(ScriptState var0, int var1) {
      try {
         var0.size -= -930619089;
         int var2 = var0.indices[1560878347 * var0.size];
         int var3 = var0.indices[1 + 1560878347 * var0.size];
         int var4 = var0.indices[1560878347 * var0.size + 2];
         int var5 = var0.indices[1560878347 * var0.size + 3];
         int var6 = var0.indices[1560878347 * var0.size + 4];
         // The third entry is passed near the end, after the fifth, so the argument order differs
         // from the order on the stack.
         DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, var2, var3, var5, GameMode.DEFAULT.encode(-1965083702), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, var6, var4, 913749738);
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "ans.tv(" + ')');
      }
   }
}
