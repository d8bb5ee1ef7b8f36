package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * Sets the mouse cursor of the game canvas from a sprite's ARGB pixels (SoundParams.updateCursor);
 * null pixels restore the system's default cursor.
 */
public class WidgetResource {

	public void setcustomcursor(Component canvas, int[] pixels, int width, int height, Point hotspot) {
		if (pixels == null) {
			// A null cursor makes the canvas use its parent's cursor, here the system default.
			canvas.setCursor(null);
			return;
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		// pixels must hold at least width * height ARGB values, row by row, with a scan width of
		// width.
		image.setRGB(0, 0, width, height, pixels, 0, width);
		// The toolkit may scale the image to a cursor size the platform supports.
		Cursor cursor = Toolkit.getDefaultToolkit().createCustomCursor(image, hotspot, null);
		canvas.setCursor(cursor);
	}
}
