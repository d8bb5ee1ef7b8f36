/*
 * Supplies a float for each int index, plus separate X and Y values.
 */
package unnamed;

public interface FloatProvider {

   float valueAt(int index);

   float getX();

   float getY();
}
