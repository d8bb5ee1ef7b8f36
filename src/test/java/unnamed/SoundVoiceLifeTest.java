package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A voice SoundEmitter spawns joins the emitter's activeVoices, which the emitter counts each
 * tick; advance moves it along its direction at its speed until its life is spent, then it leaves
 * that list for AudioState's free ring, where the emitter's next spawn reuses it.
 */
class SoundVoiceLifeTest {

	@Test
	void aVoiceMovesUntilItsLifeIsSpentThenGoesBackToTheFreeRing() {
		// Resets the free ring, so the returned voice is expected in slot 0.
		AudioState.initState(null);
		SoundEmitter emitter = ScriptStackOpsTest.withoutConstructor(SoundEmitter.class);
		emitter.activeVoices = new VoiceList();
		// heading +x (32768 is one) at 4096 a tick (one unit), 3 ticks to live
		SoundVoice voice = new SoundVoice(emitter, 10, 0, 0, 32768, 0, 0, 4096, 3, 0, 4096, 0, 0, -1, null, null);
		assertSame(voice, emitter.activeVoices.first(0));
		// Two ticks from x 10 at one unit a tick leave it at 12, kept in units of 4096, hence 12
		// << 12.
		voice.advance(0, 2);
		assertEquals(12 << 12, voice.width);
		// The third tick spends its life of 3, so it leaves activeVoices and takes the ring's
		// first slot.
		voice.advance(0, 1);
		assertNull(emitter.activeVoices.first(0));
		assertSame(voice, AudioState.voices[0]);
		assertEquals(1, AudioState.queuedCount * 1538151819);
	}
}
