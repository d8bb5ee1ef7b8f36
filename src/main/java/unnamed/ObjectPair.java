/*
 * A mutable pair of references with value equality: two pairs are equal when each field is null in
 * both or equal by its own equals. The hash adds the first field's hash to 31 times the second's.
 * formatPair, toString and pairText give the same text, matchesPair, sameAs and equals apply the
 * same test, and hashPair, pairHash and hashCode return the same number.
 */
package unnamed;

public class ObjectPair {
   /**
    * Both fields are public and writable. Changing one after the pair is placed in a hash-based
    * collection changes its hash, and lookups for the pair can then fail.
    */
   public Object first;
   public Object second;

    public String formatPair() {
        // String concatenation prints a null field as null, so a pair of two nulls reads "null,
        // null".
        return this.first + ", " + this.second;
    }

    @Override
    public String toString() {
      return this.first + ", " + this.second;
   }

    public int hashPair() {
        int var4 = 0;
        // A null field adds nothing, so a pair of two nulls hashes to 0.
        if (this.first != null) {
            var4 += this.first.hashCode();
        }

        if (this.second != null) {
            // The 31 factor makes order count: hashes 2 and 3 give 2 + 93 = 95, while the same
            // hashes swapped give 3 + 62 = 65. Large hashes wrap around in int arithmetic.
            var4 += this.second.hashCode() * 31;
        }

        return var4;
    }

    public ObjectPair(Object var1, Object var2) {
      this.first = var1;
      this.second = var2;
   }

   public boolean matchesPair(Object var1) {
      // Any object that is not a pair, including null, is unequal.
      if(null != var1 && var1 instanceof ObjectPair) {
         ObjectPair var3 = (ObjectPair) var1;
         if(this.first == null) {
            if(var3.first != null) {
               return false;
            }
         } else if(!this.first.equals(var3.first)) {
            return false;
         }

         if(this.second == null) {
            if(var3.second != null) {
               return false;
            }
         } else if(!this.second.equals(var3.second)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean equals(Object var1) {
      // Fields are compared with the receiver's own equals, so the result is symmetric only if the
      // field types' equals methods are symmetric.
      if(null != var1 && var1 instanceof ObjectPair) {
         ObjectPair var2 = (ObjectPair) var1;
         if(this.first == null) {
            if(var2.first != null) {
               return false;
            }
         } else if(!this.first.equals(var2.first)) {
            return false;
         }

         if(this.second == null) {
            if(var2.second != null) {
               return false;
            }
         } else if(!this.second.equals(var2.second)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

    public String pairText() {
        return this.first + ", " + this.second;
    }

    public boolean sameAs(Object var2) {
        if (null != var2 && var2 instanceof ObjectPair) {
            ObjectPair var4 = (ObjectPair)var2;
            if (this.first == null) {
                if (var4.first != null) {
                    return false;
                }
            } else if (!this.first.equals(var4.first)) {
                return false;
            }

            if (this.second == null) {
                if (var4.second != null) {
                    return false;
                }
            } else if (!this.second.equals(var4.second)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int pairHash() {
        int var3 = 0;
        if (this.first != null) {
            var3 += this.first.hashCode();
        }

        if (this.second != null) {
            var3 += this.second.hashCode() * 31;
        }

        return var3;
    }

    @Override
    public int hashCode() {
      int var1 = 0;
      // This hash is consistent with equals: equal fields have equal hashes, so equal pairs always
      // hash alike.
      if(this.first != null) {
         var1 += this.first.hashCode();
      }

      if(this.second != null) {
         var1 += this.second.hashCode() * 31;
      }

      return var1;
   }
}
