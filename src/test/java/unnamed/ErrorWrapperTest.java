/*
 * Checks that wrapping an already wrapped exception returns that same exception. The original
 * cause is kept, and each new context string is appended after a space, innermost first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ErrorWrapperTest {

	@Test
	void nestedCatchBlocksBuildOneTrailInnermostFirst() {
		IllegalStateException first = new IllegalStateException("boom");
		WrappedException inner = ErrorWrapper.wrap(first, "ab.c(");
		WrappedException outer = ErrorWrapper.wrap(inner, "de.f(");
		assertSame(inner, outer);
		assertSame(first, outer.cause);
		assertEquals("ab.c( de.f(", outer.context);
	}
}
