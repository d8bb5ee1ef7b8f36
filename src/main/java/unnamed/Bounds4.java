/*
 * Mutable holder for four int edges, all zero until assigned.
 */
package unnamed;

public class Bounds4 {

   int left;
   int top;
   int right;
   int bottom;


   Bounds4() {}
}
