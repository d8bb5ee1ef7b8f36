/*
 * Holds one process-wide ConfigSource that can be registered once, plus a script op that appends a
 * character to a string.
 */
package unnamed;

public class SingletonHolder {

   /**
    * Null until one of the register methods succeeds.
    */
   static ConfigSource instance;

   public static void registerA(ConfigSource impl) {
      // Every register variant shares this one slot, so any second registration throws whichever
      // method is used. Registering null leaves the slot open.
      if (null != SingletonHolder.instance) {
         throw new IllegalStateException("");
      } else {
         SingletonHolder.instance = impl;
      }
   }

   public static void registerB(ConfigSource impl) {
      if (null != SingletonHolder.instance) {
         throw new IllegalStateException("");
      } else {
         SingletonHolder.instance = impl;
      }
   }

   public static void registerC(ConfigSource impl) {
      if (null != SingletonHolder.instance) {
         throw new IllegalStateException("");
      } else {
         SingletonHolder.instance = impl;
      }
   }

   public static void registerD(ConfigSource impl) {
      if (null != SingletonHolder.instance) {
         throw new IllegalStateException("");
      } else {
         SingletonHolder.instance = impl;
      }
   }

   public static void registerE(ConfigSource impl) {
      if (null != SingletonHolder.instance) {
         throw new IllegalStateException("");
      } else {
         SingletonHolder.instance = impl;
      }
   }

   /**
    * The registered loader.
    */
   public static ConfigSource getInstance(int unused) {
      // Returns null if nothing has been registered.
      return instance;
   }

   public static boolean hasA() {
      return instance != null;
   }

   public static boolean hasB() {
      return instance != null;
   }

   public static boolean hasC() {
      return instance != null;
   }

   SingletonHolder() throws Throwable {
      try {
         // Construction always throws: an Error escapes the RuntimeException catch.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oc.<init>(" + ')');
      }
   }

   static final void appendChar(ScriptState state, byte extra) {
      try {
         // Pops the string and then an int. A value of -1 throws; any other value is cast to char
         // and appended, so "ab" with 99 gives "abc".
         String str = (String)state.values[(state.cursor -= 156841511) * 217504151];
         int val = state.indices[(state.size -= -1045117277) * 1560878347];
         if(val == -1) {
            throw new RuntimeException("");
         } else {
            state.values[(state.cursor += 156841511) * 217504151 - 1] = str + (char)val;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oc.abv(" + ')');
      }
   }

}
