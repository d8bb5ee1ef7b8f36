package unnamed;

/**
 * Stand-in for the helper of a script op (ConfigDefinition.applyDefault) that the first commit
 * does not hold; only the method its caller uses stands here. It ends the running script as an op
 * with no case in KeyValueConfig.dispatch does: it throws, and the op's caller wraps the exception.
 */
public class ScriptStateUtil {
   static void applyTo(ScriptState state, Object defaults, int check) {
      throw new RuntimeException();
   }
}
