package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The type names of the server's reflection checks (TimedCache.readNativeMembers resolves each
 * class, parameter and return type through EntryComparator.classForName): the one-letter
 * descriptors B, I, S, J, Z, F, D and C are the primitive types and "void" is void; any other
 * name is a class name, and an unknown one is refused with ClassNotFoundException, which the
 * check reports as code -1. "V" is not void.
 */
class ReflectionTypeNameTest {

	@Test
	void descriptorLettersAreThePrimitiveTypes() throws ClassNotFoundException {
		// Each name pairs with the type at the same index below; void is spelled out.
		String[] names = { "B", "I", "S", "J", "Z", "F", "D", "C", "void" };
		Class<?>[] types = { byte.class, int.class, short.class, long.class, boolean.class, float.class, double.class,
				char.class, void.class };
		for (int i = 0; i < names.length; i++) {
			// Primitive Class objects are unique, so identity is the check.
			assertSame(types[i], EntryComparator.classForName(names[i], 0), names[i]);
		}
	}

	@Test
	void otherNamesAreClassNamesAndAnUnknownOneIsRefused() throws ClassNotFoundException {
		assertSame(String.class, EntryComparator.classForName("java.lang.String", 0));
		assertSame(ByteBuffer2.class, EntryComparator.classForName("unnamed.ByteBuffer2", 0));
		assertSame(int[].class, EntryComparator.classForName("[I", 0));
		// V is void's JVM descriptor, but it is not one of the letters taken, so it is looked up
		// as a class and fails.
		assertThrows(ClassNotFoundException.class, () -> EntryComparator.classForName("V", 0));
		assertThrows(ClassNotFoundException.class, () -> EntryComparator.classForName("no.such.Type", 0));
	}
}
