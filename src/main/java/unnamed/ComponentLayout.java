package unnamed;

/**
 * Moves a component to a position the server sends (IF_SET_POSITION), after the queued component
 * updates: x and y as the position update (node type 11) stores them, and the one alignment for
 * both axes, as the set-position script op stores each axis's mode.
 */
public class ComponentLayout {

	static void setPosition(int component, int alignment, int x, int y, int unused) {
		// Takes byte 59 as the second argument, as this call is written.
		ComponentFrame frame = ModeCode.findEntity(component, (byte) 59);
		frame.textureFlagB = (byte) alignment;
		// typeCode and cachedValueAv both take x, each in its own stored form.
		frame.cachedValueAv = (frame.typeCode = x * 217538825) * -2048672923;
		frame.textureFlagAu = (byte) alignment;
		frame.animationFrameAh = (frame.sizeAm = y * 1778164535) * -430213589;
		// Runs last, so it sees the new position and both alignments.
		FrameUpdater.markRedraw(frame, (byte) -74);
	}
}
