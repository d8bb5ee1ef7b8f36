package unnamed;

/** The kind of the component a targeting op was started from, stored encoded as SceneEnterOp writes it. */
public class TargetInfo {
   /**
    * Holds the encoded value, so decode it before comparing kinds.
    */
   static int targetType;
}
