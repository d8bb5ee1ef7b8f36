package unnamed;

import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * Full-screen mode on the default screen device. getDisplayModes lists the modes four ints to a
 * mode (width, height, bit depth, refresh rate), the layout ScreenMode holds;
 * enterFullScreen puts a frame in full screen at a mode, and close gives the screen back in the
 * mode it had before. The trailing int and byte arguments are unused check values.
 */
public class AppWindow {

	final GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	java.awt.DisplayMode previousMode;

	public int[] getDisplayModes(int check) {
		java.awt.DisplayMode[] modes = this.device.getDisplayModes();
		// Four ints per mode, so mode i starts at 4 * i; three modes give 12 ints.
		int[] values = new int[modes.length << 2];
		for (int i = 0; i < modes.length; ++i) {
			values[i << 2] = modes[i].getWidth();
			values[1 + (i << 2)] = modes[i].getHeight();
			values[2 + (i << 2)] = modes[i].getBitDepth();
			values[3 + (i << 2)] = modes[i].getRefreshRate();
		}
		return values;
	}

	/**
	 * A bitDepth of 0 keeps the current depth; a refreshRate of 0 leaves the rate to the device.
	 * Where the device cannot change its mode, the frame is still shown full screen in the current
	 * mode.
	 */
	public void enterFullScreen(Frame frame, int width, int height, int bitDepth, int refreshRate, int check) {
		// Saved before anything changes, so close can put the screen back.
		this.previousMode = this.device.getDisplayMode();
		// AWT allows this only while the frame is not displayable, so it must not have been shown
		// yet.
		frame.setUndecorated(true);
		frame.enableInputMethods(false);
		this.device.setFullScreenWindow(frame);
		if (this.device.isDisplayChangeSupported()) {
			if (bitDepth == 0) {
				bitDepth = this.previousMode.getBitDepth();
			}
			this.device.setDisplayMode(new java.awt.DisplayMode(width, height, bitDepth, refreshRate));
		}
	}

	public void close(byte check) {
		if (this.previousMode != null) {
			// When the screen is already in the saved mode, it is not set again.
			if (this.device.isDisplayChangeSupported() && !this.previousMode.equals(this.device.getDisplayMode())) {
				this.device.setDisplayMode(this.previousMode);
			}
			this.previousMode = null;
		}
		// Runs even with no saved mode, so full screen is always left.
		this.device.setFullScreenWindow(null);
	}
}
