package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import netscape.javascript.JSException;

/**
 * The call the client makes through the browser bridge on entering the login screen's state
 * (CacheIndexData.changeGameState(10) -> PlayerState.refreshNotice -> FrameLinker.kind10): with no
 * page hosting the client the bridge throws JSException, JsBridge wraps it with its trail, and
 * fetchQuietly catches it as its callers expect.
 */
class BrowserBridgeTest {

	@Test
	void theBridgeCallFailsWrappedAndTheQuietCallerCatchesIt() {
		// With no hosting page the bridge throws. fetch must pass that on wrapped, keeping the
		// JSException as its cause.
		WrappedException failure = assertThrows(WrappedException.class, () -> FrameLinker.kind10.fetch((byte) 0));
		assertInstanceOf(JSException.class, failure.cause);
		// The same failure must not escape fetchQuietly. The test fails if it throws.
		FrameLinker.kind10.fetchQuietly(0);
	}
}
