package unnamed;

/**
 * Stand-in for the name check the first commit does not hold (a script op asks it about a name in
 * the current region): nothing in the tree gives its rules, so every name passes with code 0.
 */
public class NameCheck {
   static int check(long region, String name, byte check) {
      return 0;
   }
}
