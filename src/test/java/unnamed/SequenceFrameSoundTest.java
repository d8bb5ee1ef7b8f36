package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Every hook of the sequence player forwards its int to EffectManager.spawnActorEffect (EventRelay,
 * OverlayRenderer), which reads it as a frame index (modelGroups[index], the frame sounds): so a
 * hook is heard once for each frame entered, with that frame's index, and for no other value.
 */
class SequenceFrameSoundTest {

	@Test
	void eachFrameEnteredIsHeardOnceWithItsIndex() {
		List<Integer> heard = new ArrayList<>();
		// Every hook adds the same frame argument, so the list counts hook calls and their frames
		// but not which hook fired.
		BaseOverlay player = new BaseOverlay(false) {
			void onPlayChange(DefinitionDecoder2 def, int frame) { heard.add(frame); }
			void onSequenceStart(DefinitionDecoder2 def, int frame) { heard.add(frame); }
			void onFrameChanged(DefinitionDecoder2 def, int frame, int id) { heard.add(frame); }
			void onCycleEnd(DefinitionDecoder2 def, int frame) { heard.add(frame); }
			void onSequenceEnd(DefinitionDecoder2 def, int frame) { heard.add(frame); }
			void onFrameStep(DefinitionDecoder2 def, int frame) { heard.add(frame); }
			void onLoopWrap(DefinitionDecoder2 def, int frame) { heard.add(frame); }
		};
		DefinitionDecoder2 def = new DefinitionDecoder2();
		// Each frame lasts two ticks here, so eight single-tick steps run past the third frame to
		// the end.
		def.modelOffsets = new int[] {2, 2, 2};
		def.modelIds = new int[] {10, 11, 12};
		player.sequence = def;
		player.sequenceId = 7;
		for (int tick = 0; tick < 8; tick++) {
			player.advanceWithFlag(1, 0);
		}
		// No loop offset (-1): frames 1 and 2, then the end; no frame -1, no tick counts.
		assertEquals(List.of(1, 2), heard);
		// Clearing keeps the second check to the hooks fired after the reset.
		heard.clear();
		// Three single-tick steps match the delay given to reset, so frame 0 is heard only on the
		// last of them.
		player.reset(3, 0);
		for (int tick = 0; tick < 3; tick++) {
			player.advanceWithFlag(1, 0);
		}
		// Frame 0 comes back when the new delay has run out, not before as well.
		assertEquals(List.of(0), heard);
	}
}
