package unnamed;

/**
 * An entry of a fixed table that carries a numeric id, such as a mode, a value type or a script
 * opcode. ModelCache.findById picks an entry from such a table by this id. Each class stores its
 * id encoded and returns it decoded from getCode(); the other getters are the names under which
 * the tables' callers read that same id, so by default they all answer getCode().
 */
public interface Valued {
   /**
    * This is the only method an implementing class must write. Every getter below returns it, so
    * one decoded id answers to every name.
    */
   int getCode();

   /**
    * The byte arguments are never read. Overloads such as getValue(byte) and
    * ValueHolder.getValue() give the same answer.
    */
   default int getValue(byte check) {
      return this.getCode();
   }

   default int getIndex(byte check) {
      return this.getCode();
   }

   default int getId() {
      return this.getCode();
   }

   default int getKey() {
      return this.getCode();
   }

   default int getFlag() {
      return this.getCode();
   }

   /**
    * getSize here returns the id, not any count or length.
    */
   default int getSize() {
      return this.getCode();
   }

   default int getFlags(byte check) {
      return this.getCode();
   }

   default int getCodeAlt() {
      return this.getCode();
   }

   default int getCodeWithFlag(byte check) {
      return this.getCode();
   }

   default int getCodeFromByte(byte check) {
      return this.getCode();
   }

   default int getValueF() {
      return this.getCode();
   }

   default int getValueQ() {
      return this.getCode();
   }
}
