/*
 * Callback interface with one method that draws a region and setters for color, visibility, alpha,
 * a flagged value and position.
 */
package unnamed;

public interface IntCallback {

	void drawRegion(int pixelsPerUnitX, int pixelsPerUnitY, int pixelsPerUnitZ, int value);

	void setColor(int first, int second, int third);

	void setVisible(boolean visible);

	void setAlpha(int first, int second, int third);

	void setFlag(boolean flag, int value);

	void setPosition(int first, int second, int third);
}
