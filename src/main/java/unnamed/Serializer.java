package unnamed;

/**
 * One entry of a Container2 delta. Container2 reads the entry's type byte, builds the matching
 * subclass, calls decode to read its fields, and later calls apply on every entry in order to
 * change an EventHandler. Each subclass also keeps unchecked copies of both steps.
 */
abstract class Serializer extends Node2 {

	/**
	 * decode must read exactly the entry's fields, or the next type byte is read from the wrong
	 * place.
	 */
	abstract void decode(ByteBuffer2 buffer, int unused);

	abstract void decodeA(ByteBuffer2 buffer);

	abstract void decodeB(ByteBuffer2 buffer);

	/**
	 * Entries apply in order, so a later entry sees the handler as the earlier ones left it.
	 */
	abstract void apply(EventHandler handler, byte unused);

	abstract void applyA(EventHandler handler);

	abstract void applyB(EventHandler handler);

	abstract void applyC(EventHandler handler);

	abstract void applyD(EventHandler handler);
}
