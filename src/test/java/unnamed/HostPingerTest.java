package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The world ping thread (HostPinger, which the packet queue starts and hands every new host, or
 * null): a new host drops the old address and the measured latency (-1, stored encoded and read
 * back through getLatency) before it is resolved, and a null host leaves no address. Also its
 * chat text helper, which escapes '<' and '>' as the "<lt>" and "<gt>" tags so that a typed text
 * draws as it was typed.
 */
class HostPingerTest {

	@Test
	void aNewHostIsResolvedAndANullHostDropsTheAddressAndTheLatency() {
		HostPinger pinger = new HostPinger();
		// A literal IPv4 address resolves without a DNS lookup.
		pinger.setHost("127.0.0.1", 0);
		assertEquals("127.0.0.1", pinger.address.getHostAddress());
		// The latency is stored times a constant that getLatency undoes.
		pinger.latencyBits = 42L * 8492054651985697581L;
		assertEquals(42L, pinger.getLatency((byte) 0), "the write and read constants pair");
		pinger.setHost(null, 0);
		assertNull(pinger.address);
		// A null host resets the latency to -1.
		assertEquals(-1L, pinger.getLatency((byte) 0));
	}

	@Test
	void angleBracketsBecomeTheirTags() {
		// Every bracket is replaced, repeated ones included.
		assertEquals("a<lt>b<gt>c<lt><lt>", HostPinger.escapeAngleBrackets("a<b>c<<", 0));
		assertEquals("", HostPinger.escapeAngleBrackets("", 0));
		assertEquals("<lt>col=ff0000<gt>", HostPinger.escapeAngleBrackets("<col=ff0000>", 0));
		// A null text throws rather than returning empty.
		assertThrows(RuntimeException.class, () -> HostPinger.escapeAngleBrackets(null, 0));
	}
}
