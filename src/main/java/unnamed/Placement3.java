/*
 * Holds a rigid placement as a quaternion rotation plus a position, and lets it be composed with
 * another placement or inverted in place. Composition multiplies the rotations through
 * Transform2.multiply, then rotates and shifts the position, so both fields change together.
 */
package unnamed;

/*
 * Rigid transform made of a rotation and a position.
 */
public class Placement3 {
   /**
    * Allocated by both constructors; copyFrom writes into this vector rather than replacing it.
    */
   public Vector3 position;
   public Transform2 rotation = new Transform2();

   /**
    * Makes this the placement that applies this one first and other after it: rotation becomes
    * other·this, and the position is rotated by other's rotation before other's position is added,
    * so the order of the two position steps matters.
    */
   public final void combine(Placement3 other) {
      this.rotation.multiply(other.rotation);
      this.position.rotateBy(other.rotation);
      this.position.add(other.position);
   }

   public Placement3() {
      this.position = new Vector3();
   }

   public String describe() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   /**
    * Same composition as combine.
    */
   public final void combine2(Placement3 other) {
      this.rotation.multiply(other.rotation);
      this.position.rotateBy(other.rotation);
      this.position.add(other.position);
   }

   public String describe2() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   public final void combine3(Placement3 other) {
      this.rotation.multiply(other.rotation);
      this.position.rotateBy(other.rotation);
      this.position.add(other.position);
   }

   @Override
   public String toString() {
      return "[" + this.rotation.toString() + "|" + this.position.toString() + "]";
   }

   /**
    * The position is allocated before copyFrom because copyFrom assigns into the existing vector.
    */
   public Placement3(Placement3 copySrc) {
      this.position = new Vector3();
      this.copyFrom(copySrc);
   }

   public void copyFrom(Placement3 src) {
      this.rotation.copyFrom(src.rotation);
      this.position.assign(src.position);
   }

   /**
    * Same copy as copyFrom.
    */
   public void copyFrom2(Placement3 src) {
      this.rotation.copyFrom(src.rotation);
      this.position.assign(src.position);
   }

   // Conjugates the rotation and rotates the negated position by it
   public final void resetAll() {
      // For a unit rotation the conjugate is its inverse, so this sequence yields the inverse
      // placement; the rotation must be conjugated before it is applied to the negated position.
      this.rotation.conjugate();
      this.position.flip();
      this.position.rotateBy(this.rotation);
   }

   /**
    * Inverts the placement the same way as resetAll.
    */
   public final void resetPose() {
      this.rotation.conjugate();
      this.position.flip();
      this.position.rotateBy(this.rotation);
   }

   public final void resetIdentity() {
      this.rotation.conjugate();
      this.position.flip();
      this.position.rotateBy(this.rotation);
   }

   public final void reset() {
      this.rotation.conjugate();
      this.position.flip();
      this.position.rotateBy(this.rotation);
   }
}
