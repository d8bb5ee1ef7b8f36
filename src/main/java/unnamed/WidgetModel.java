package unnamed;

/**
 * Plays the animation sequence of an interface component (ComponentFrame.animatorGc). A component
 * has no place in the scene, so unlike EventRelay it spawns no sound effects: the frames only
 * advance, and the component's model is drawn with the current frame.
 */
public class WidgetModel extends BaseOverlay {
	WidgetModel() {
		// Every sound hook below is left empty, so only the frames advance. Adding sound would
		// need a scene position, which a component lacks.
		super(false);
	}

	@Override
	void onPlayChange(DefinitionDecoder2 def, int soundId) {
		// No scene position to play the sequence's sounds at.
	}

	@Override
	void onSequenceStart(DefinitionDecoder2 def, int channel) {
		// No scene position to play the sequence's sounds at.
	}

	@Override
	void onFrameChanged(DefinitionDecoder2 def, int slot, int frame) {
		// No scene position to play the sequence's sounds at.
	}

	@Override
	void onCycleEnd(DefinitionDecoder2 def, int cycle) {
		// No scene position to play the sequence's sounds at.
	}

	@Override
	void onSequenceEnd(DefinitionDecoder2 def, int index) {
		// No scene position to play the sequence's sounds at.
	}

	@Override
	void onFrameStep(DefinitionDecoder2 def, int direction) {
		// No scene position to play the sequence's sounds at.
	}

	@Override
	void onLoopWrap(DefinitionDecoder2 def, int mode) {
		// No scene position to play the sequence's sounds at.
	}
}
