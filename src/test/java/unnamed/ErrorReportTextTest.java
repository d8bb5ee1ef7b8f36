package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An error report (ErrorLogger.reportError) goes URL-encoded (Channel.urlEncode) into the
 * report's query: letters, digits and . - * _ stay and a space is '+'. (Anything else becomes '%'
 * and the hex of its CP-1252 byte through ComponentFrame, whose class set-up needs EntryTable.)
 */
class ErrorReportTextTest {

	@Test
	void safeCharsStayAndASpaceBecomesPlus() {
		// Only kept characters and a space, so the percent path through ComponentFrame is never
		// entered.
		assertEquals("Az09.-*_+x", Channel.urlEncode("Az09.-*_ x", 0));
	}
}
