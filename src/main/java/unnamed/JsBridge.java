/*
 * Static wrappers that find the applet's browser window through BrowserWindow.getWindow and then
 * either evaluate a script string or call a named script function. A call passes an argument
 * array, or null for a call with no arguments. evalScript, callScript and callWithArgs rethrow a
 * RuntimeException through ErrorWrapper.wrap with a tag, while the other methods let every
 * Throwable from the window reach the caller unchanged.
 */
package unnamed;

import java.applet.Applet;

import standin.browser.BrowserWindow;

public class JsBridge {
   public static Object invokeWithArgs(Applet var0, String var1, Object[] var2) throws Throwable {
       // The array's elements become the function's arguments, and the function's result is
       // returned as the window gives it.
       return BrowserWindow.getWindow(var0).call(var1, var2);
   }

   public static void evalScript(Applet var0, String var1, int var2) throws Throwable {
      try {
          // Other Throwables from the window, which are not RuntimeExceptions, pass through this
          // catch unchanged.
          BrowserWindow.getWindow(var0).eval(var1);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "xo.p(" + ')');
      }
   }

   public static Object callScript(Applet var0, String var1, int var2) throws Throwable {
      try {
          // A null argument array stands for a call with no arguments.
          return BrowserWindow.getWindow(var0).call(var1, null);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "xo.s(" + ')');
      }
   }

   public static Object callWithArgs(Applet var0, String var1, Object[] var2, int var3) throws Throwable {
      try {
          return BrowserWindow.getWindow(var0).call(var1, var2);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "xo.i(" + ')');
      }
   }

   public static Object invokeScript(Applet var0, String var1) throws Throwable {
       return BrowserWindow.getWindow(var0).call(var1, null);
   }

   public static void runScript(Applet var0, String var1) throws Throwable {
       BrowserWindow.getWindow(var0).eval(var1);
   }

   public static Object invokeNoArgs(Applet var0, String var1) throws Throwable {
       return BrowserWindow.getWindow(var0).call(var1, null);
   }

   public static Object callNoArgs(Applet var0, String var1) throws Throwable {
       return BrowserWindow.getWindow(var0).call(var1, null);
   }

   public static Object invokeWithArray(Applet var0, String var1, Object[] var2) throws Throwable {
       return BrowserWindow.getWindow(var0).call(var1, var2);
   }

   public static Object callWithArray(Applet var0, String var1, Object[] var2) throws Throwable {
       return BrowserWindow.getWindow(var0).call(var1, var2);
   }

   public static Object callWithParams(Applet var0, String var1, Object[] var2) throws Throwable {
       return BrowserWindow.getWindow(var0).call(var1, var2);
   }

   /**
    * Construction always ends in an Error, so no instance can be made. The catch clause does not
    * intercept it, because Error is not a RuntimeException.
    */
   JsBridge() throws Throwable {
      try {
          throw new Error();
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrap(var2, "xo.<init>(" + ')');
      }
   }

   public static void evalStatement(Applet var0, String var1) throws Throwable {
       // Runs the string for its effect only; nothing is returned.
       BrowserWindow.getWindow(var0).eval(var1);
   }

}
