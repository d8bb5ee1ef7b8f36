package unnamed;

/**
 * Content 1409, the colour picker's square beside the hue ramp that ScriptUtil.drawColorRamp draws
 * (content 1408): for one hue of the 16-bit palette, the 8 saturations across and the 128
 * lightnesses down, lightest at the top.
 */
public class PatternRenderer {

	static void draw(Actor2 target, int x, int y, ComponentFrame frame, int hue, int unused) {
		int width = 1863491553 * frame.animationFrameAo;
		int height = 430671529 * frame.animationFrameAa;
		for (int saturation = 0; saturation < 8; ++saturation) {
			// Each column is an eighth of the width: width 100, saturation 3 gives left x + 37.
			int left = x + (saturation * width >> 3);
			for (int lightness = 127; lightness >= 0; --lightness) {
				// Index packs hue's low 6 bits, then 3 saturation bits, then 7 lightness bits: hue
				// 5, saturation 2, lightness 127 gives 5120 + 256 + 127 = 5503.
				int colour = ColourUtils.gammaPalette[(hue & 0x3f) << 10 | saturation << 7 | lightness];
				// The +1 covers pixels lost to rounding down, as in the ramp.
				target.fillRect(left, y + ((127 - lightness) * height >> 7), (width >> 3) + 1, (height >> 7) + 1,
						-16777216 | colour, 0);
			}
		}
	}
}
