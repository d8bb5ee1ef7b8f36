package unnamed;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens a web page the server or the login names, through the page that hosts the applet.
 */
public class Browser {

   /**
    * Shows url in a new browser window when newWindow is set, else in the applet's own window. A
    * malformed url, or no page hosting the applet, opens nothing. The byte is not read.
    */
   static void openUrl(String url, boolean newWindow, Applet applet, byte check) {
      try {
         // Without a hosting page there is no applet context, and nothing opens.
         if (applet != null && applet.getAppletContext() != null) {
            // "_blank" asks for a new window; "_self" replaces the page in the applet's own
            // window.
            applet.getAppletContext().showDocument(new URL(url), newWindow ? "_blank" : "_self");
         }
      } catch (MalformedURLException e) {
      }
   }
}
