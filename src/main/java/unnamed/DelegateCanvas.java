/*
 * An AWT Canvas that draws nothing itself and hands every paint and update call to the Component
 * given at construction. Runtime failures in the overridden paint and update are passed to
 * ErrorWrapper.wrap, and the result is thrown.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class DelegateCanvas extends Canvas
{
   Component target;

   /**
    * Calls the target's paint directly without the ErrorWrapper wrapping, exactly as drawContents
    * does.
    */
   public final void paintDelegate(Graphics graphics) {
      this.target.paint(graphics);
   }

   @Override
   public final void update(Graphics graphics) {
      try {
         this.target.update(graphics);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "and.update(" + ')');
      }
   }

   DelegateCanvas(Component target) {
      try {
         this.target = target;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "and.<init>(" + ')');
      }
   }

   @Override
   public final void paint(Graphics graphics) {
      try {
         this.target.paint(graphics);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "and.paint(" + ')');
      }
   }

   public final void drawContents(Graphics graphics) {
      this.target.paint(graphics);
   }
}
