package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

/**
 * An error report (ErrorLogger.reportError) goes URL-encoded (Channel.urlEncode) into the
 * report's query: letters, digits and . - * _ stay, a space is '+', anything else is '%' and two
 * upper-case hex digits of its CP-1252 byte.
 */
class ErrorReportTextTest {

	@Test
	void safeCharsStayAndASpaceBecomesPlus() {
		assertEquals("Az09.-*_+x", Channel.urlEncode("Az09.-*_ x", 0));
	}

	@Test
	void otherCharsBecomeTheirCp1252ByteInHex() {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.ComponentFrame"), "ComponentFrame not built yet");
		assertEquals("%7C%26%E9%80", Channel.urlEncode("|&\u00e9\u20ac", 0));
	}
}
