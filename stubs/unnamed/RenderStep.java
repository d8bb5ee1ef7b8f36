package unnamed;

/**
 * Stand-in for the hardware toolkits' shader draw pass (ParentWindow.fontStep), which the first
 * commit does not hold; only the members BitmapFontRenderer2 uses stand here. It keeps what the
 * caller sets (texture, colour, the projection and texture matrices, the vertex and index sources)
 * and draws nothing, as the toolkits' other stand-ins.
 */
public class RenderStep {
   RenderTarget2 texture;
   int colourUnit;
   int colour;
   final RenderContext3 projection = new RenderContext3();
   final RenderContext3 textureTransform = new RenderContext3();
   InputHandler vertexSource;
   int vertexOffset;
   Object indexSource;

   void setColour(int unit, int colour) {
      this.colourUnit = unit;
      this.colour = colour;
   }

   void draw() {
   }
}
