package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The server's option flag (ServerPacket.SET_OPTION_FLAG, client.showHiddenOptions) makes a
 * component's options without text show as "Hidden-N" in the menu (KeyValueConfig.getLabel, which
 * the menu build calls) and a use target without a name as "Hidden-use" (Timer.getDisplayName).
 */
class HiddenOptionLabelTest {

	@AfterEach
	void restore() {
		client.showHiddenOptions = false;
	}

	@Test
	void theFlagTheServerSetsShowsUnnamedOptions() {
		ComponentFrame frame = new ComponentFrame();
		// option 0 enabled (bit 1) and a target mask (bits 11 up)
		frame.parameterMap = new PacketFlags(2 | 1 << 11, -1);
		assertEquals(null, KeyValueConfig.getLabel(frame, 0, 0));
		client.showHiddenOptions = true;
		assertEquals("Hidden-0", KeyValueConfig.getLabel(frame, 0, 0));
		assertEquals("Hidden-use", Timer.getDisplayName(frame, 0));
	}
}
