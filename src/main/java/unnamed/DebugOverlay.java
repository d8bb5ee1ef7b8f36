package unnamed;

/**
 * Content 1405: the frame rate and heap lines, right-aligned at the bottom of the component, as the
 * loading view draws them when debugging is on.
 */
public class DebugOverlay {

	static void draw(int x, int y, ComponentFrame frame, int unused) {
		// The text's right edge and baseline sit 5 and 8 pixels inside the component's far corner.
		int textX = x + 1863491553 * frame.animationFrameAo - 5;
		int textY = y + 430671529 * frame.animationFrameAa - 8;
		BuildType.fallbackFont.drawStringRight("Fps: " + -490384829 * TimeSource.fps + " (" + 1251880763 * TimeSource.frameMillis
				+ " ms)", textX, textY, 16776960, -1, (byte) 98);
		// The heap line sits 15 pixels above the frame-rate line.
		textY -= 15;
		Runtime runtime = Runtime.getRuntime();
		// Heap in use, in KB; above 64 MB the line turns from yellow to red.
		int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
		BuildType.fallbackFont.drawStringRight("Mem:" + usedKb + "k", textX, textY, usedKb > 65536 ? 16711680 : 16776960, -1,
				(byte) 23);
	}
}
