package unnamed;

/**
 * Stand-in for the step the first commit does not hold that runs between taking the canvas off
 * the renderer and putting it back (DefinitionLoader3.redrawCanvas): nothing in the tree says what
 * it flushes, so it changes nothing.
 */
public class VisualHelper {
   static void flush(byte check) {
   }
}
