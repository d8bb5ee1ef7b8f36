package unnamed;

/**
 * Stand-in for the hardware toolkits' fixed-function textured-quad drawer (ParentWindow.quadRenderer),
 * which the first commit does not hold; only the call BitmapFontRenderer2 makes stands here. It
 * draws nothing and keeps the last quad it was asked for, as the toolkits' other stand-ins do.
 */
public class GlyphQuads {
	int x0, y0, x1, y1, colour;
	float u0, v0, u1, v1;
	RenderTarget2 texture;

	void drawTexturedQuad(int x0, int y0, int x1, int y1, float u0, float v0, float u1, float v1, RenderTarget2 texture, int colour) {
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		this.u0 = u0;
		this.v0 = v0;
		this.u1 = u1;
		this.v1 = v1;
		this.texture = texture;
		this.colour = colour;
	}
}
