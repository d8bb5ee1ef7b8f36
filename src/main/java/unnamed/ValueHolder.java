package unnamed;

/**
 * An entry of a fixed table that carries one numeric code, like Valued: each class stores the code
 * encoded and returns it decoded from getCode(). The other getters are the names under which
 * the tables' callers read that same code, so by default they all answer getCode().
 */
public interface ValueHolder extends Valued {

   /**
    * This overloads Valued.getId() by its byte argument. The byte is never read, and both return
    * getCode().
    */
   default int getId(byte check) {
      return this.getCode();
   }

   default int getIdentifier() {
      return this.getCode();
   }

   default int getSerialId() {
      return this.getCode();
   }

   default int getValue() {
      return this.getCode();
   }

   default int scaledValue(byte check) {
      return this.getCode();
   }

   default int getTag() {
      return this.getCode();
   }

   default int getIndex() {
      return this.getCode();
   }

   default int value() {
      return this.getCode();
   }

   default int currentValue(byte check) {
      return this.getCode();
   }

   /**
    * Override getCode, not these getters. Overriding any one getter alone makes it disagree with
    * the rest.
    */
   default int getLevel() {
      return this.getCode();
   }

   default int getLevelChecked(byte check) {
      return this.getCode();
   }

   default int getLevelRaw() {
      return this.getCode();
   }
}
