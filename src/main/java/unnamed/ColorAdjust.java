/*
 * Holds six integer colour adjustment values: tint, contrast, brightness, saturation, hue and
 * gamma. The copyFrom, setFrom, load and apply methods each overwrite all six values from another
 * instance, and duplicate, snapshot and copy each return a new instance holding the same six
 * values. The one-argument constructor starts contrast and brightness at 128 and leaves
 * saturation, hue and gamma at Java's default of 0.
 */
package unnamed;

public class ColorAdjust {

	int brightness;

	int contrast;

	int hue;

	int saturation;

	int tint;

	int gamma;

	/**
	 * Arguments run tint, contrast, brightness, saturation, hue, gamma; the two 128 writes are
	 * replaced at once by the arguments.
	 */
	ColorAdjust(int tint, int contrast, int brightness, int saturation, int hue, int gamma) {
		this.contrast = 128;
		this.brightness = 128;
		this.tint = tint;
		this.contrast = contrast;
		this.brightness = brightness;
		this.saturation = saturation;
		this.hue = hue;
		this.gamma = gamma;
	}

	/**
	 * Overwrites every field from o, which must be non-null; setFrom, load and apply do exactly
	 * the same.
	 */
	void copyFrom(ColorAdjust o) {
		this.contrast = o.contrast;
		this.brightness = o.brightness;
		this.saturation = o.saturation;
		this.hue = o.hue;
		this.tint = o.tint;
		this.gamma = o.gamma;
	}

	ColorAdjust(int tint) {
		this.contrast = 128;
		this.brightness = 128;
		this.tint = tint;
	}

	void setFrom(ColorAdjust o) {
		this.contrast = o.contrast;
		this.brightness = o.brightness;
		this.saturation = o.saturation;
		this.hue = o.hue;
		this.tint = o.tint;
		this.gamma = o.gamma;
	}

	/**
	 * Passes the fields in the constructor's parameter order, so the result matches this object
	 * field for field; snapshot and copy are identical.
	 */
	ColorAdjust duplicate() {
		return new ColorAdjust(this.tint, this.contrast, this.brightness, this.saturation, this.hue, this.gamma);
	}

	ColorAdjust snapshot() {
		return new ColorAdjust(this.tint, this.contrast, this.brightness, this.saturation, this.hue, this.gamma);
	}

	void load(ColorAdjust o) {
		this.contrast = o.contrast;
		this.brightness = o.brightness;
		this.saturation = o.saturation;
		this.hue = o.hue;
		this.tint = o.tint;
		this.gamma = o.gamma;
	}

	void apply(ColorAdjust o) {
		this.contrast = o.contrast;
		this.brightness = o.brightness;
		this.saturation = o.saturation;
		this.hue = o.hue;
		this.tint = o.tint;
		this.gamma = o.gamma;
	}

	ColorAdjust copy() {
		return new ColorAdjust(this.tint, this.contrast, this.brightness, this.saturation, this.hue, this.gamma);
	}
}
