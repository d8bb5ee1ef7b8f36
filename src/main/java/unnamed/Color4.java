/*
 * Holds a four-component float color in public mutable fields and changes it in place: set from
 * floats, from another Color4 or from a packed 32-bit int, negated, scaled, multiplied by a 4x4
 * matrix, or joined into text. Mutators return void and overwrite the receiver, so a caller that
 * needs the old value must copy it first.
 */
package unnamed;

public class Color4 {
    /**
     * Nothing limits the range: unpacked ints give 0 to about 1, but negation, scaling and matrix
     * products can push any component outside it.
     */
    public float red;
    public float green;
    public float blue;
    public float alpha;

    /**
     * Negates alpha too, so (1, 0.5, 0, 1) becomes (-1, -0.5, -0.0, -1); negateInPlace, invert and
     * flip share this body.
     */
    public final void negate() {
        this.red = -this.red;
        this.green = -this.green;
        this.blue = -this.blue;
        this.alpha = -this.alpha;
    }

    public Color4(float red, float green, float blue, float alpha) {
        this.setComponents(red, green, blue, alpha);
    }

    /**
     * Leaves all four components at 0.0 via setZero.
     */
    public Color4() {
        this.setZero();
    }

    /**
     * All four source fields are read before any write, so copying a color onto itself is
     * harmless; a null source throws NullPointerException. setFrom and assignFrom do the same.
     */
    public void copyFrom(Color4 source) {
        this.setComponents(source.red, source.green, source.blue, source.alpha);
    }

    /**
     * Bits 16-23 give red, 8-15 green, 0-7 blue and 24-31 alpha, each byte times 0.003921569F, so
     * 0 maps to 0.0 and 255 to about 1.0; setFromRgbInt and setFromColorInt unpack identically.
     */
    public void setFromArgb(int argb) {
        // Masking with 255 after the signed shift keeps each byte in 0..255 even when alpha is 128
        // or more and the int is negative.
        this.setComponents((float)((argb >> 16 & 255) * 0.003921569F),
                (float)((argb >> 8 & 255) * 0.003921569F),
                (float)((argb >> 0 & 255) * 0.003921569F),
                (float)((argb >> 24 & 255) * 0.003921569F));
    }

    /**
     * Sets the color to the matrix times the color, with elements read column-major: elements 0,
     * 4, 8 and 12 weight r, g, b and a for the new red. With identity values and elements[12] =
     * 0.5, red becomes r + 0.5 * a. elements needs at least 16 entries; applyMatrix, mulMatrix,
     * premultiplyMatrix and multiplyMatrix share this body.
     */
    public final void transformByMatrix(RenderContext3 mat) {
        // The copies matter because every output reads all four originals; assigning red first
        // would feed the new red into green, blue and alpha.
        float r = this.red;
        float g = this.green;
        float b = this.blue;
        float a = this.alpha;
        this.red = mat.elements[0] * r + mat.elements[4] * g + mat.elements[8] * b + mat.elements[12] * a;
        this.green = mat.elements[1] * r + mat.elements[5] * g + mat.elements[9] * b + mat.elements[13] * a;
        this.blue = mat.elements[2] * r + mat.elements[6] * g + mat.elements[10] * b + mat.elements[14] * a;
        this.alpha = mat.elements[3] * r + mat.elements[7] * g + mat.elements[11] * b + mat.elements[15] * a;
    }

    public final void negateInPlace() {
        this.red = -this.red;
        this.green = -this.green;
        this.blue = -this.blue;
        this.alpha = -this.alpha;
    }

    /**
     * Alpha is scaled too, so scale(0.5f) on (1, 1, 1, 1) gives (0.5, 0.5, 0.5, 0.5); scaleBy,
     * multiplyBy, timesScalar and scaleAll share this body.
     */
    public final void scale(float scalar) {
        this.red *= scalar;
        this.green *= scalar;
        this.blue *= scalar;
        this.alpha *= scalar;
    }

    public final void applyMatrix(RenderContext3 mat) {
        float r = this.red;
        float g = this.green;
        float b = this.blue;
        float a = this.alpha;
        this.red = mat.elements[0] * r + mat.elements[4] * g + mat.elements[8] * b + mat.elements[12] * a;
        this.green = mat.elements[1] * r + mat.elements[5] * g + mat.elements[9] * b + mat.elements[13] * a;
        this.blue = mat.elements[2] * r + mat.elements[6] * g + mat.elements[10] * b + mat.elements[14] * a;
        this.alpha = mat.elements[3] * r + mat.elements[7] * g + mat.elements[11] * b + mat.elements[15] * a;
    }

    public final void scaleBy(float scalar) {
        this.red *= scalar;
        this.green *= scalar;
        this.blue *= scalar;
        this.alpha *= scalar;
    }

    /**
     * Joins the components with commas and no spaces, e.g. "1.0,0.5,0.0,1.0"; toDisplayString and
     * toLogString return the same text.
     */
    @Override
    public String toString() {
        return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
    }

    public String toDisplayString() {
        return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
    }

    /**
     * The chained assignment zeroes all four fields; clearAll has the same body.
     */
    final void setZero() {
        this.red = this.green = this.blue = this.alpha = 0.0F;
    }

    /**
     * Assigns the fields directly rather than through setComponents, so an override of that method
     * does not reach it; overwrite, replaceValues and writeComponents work the same way.
     */
    public void setValues(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void overwrite(float r, float g, float b, float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
    }

    public void replaceValues(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void setFrom(Color4 source) {
        this.setComponents(source.red, source.green, source.blue, source.alpha);
    }

    public void assignFrom(Color4 source) {
        this.setComponents(source.red, source.green, source.blue, source.alpha);
    }

    public final void mulMatrix(RenderContext3 mat) {
        float r = this.red;
        float g = this.green;
        float b = this.blue;
        float a = this.alpha;
        this.red = mat.elements[0] * r + mat.elements[4] * g + mat.elements[8] * b + mat.elements[12] * a;
        this.green = mat.elements[1] * r + mat.elements[5] * g + mat.elements[9] * b + mat.elements[13] * a;
        this.blue = mat.elements[2] * r + mat.elements[6] * g + mat.elements[10] * b + mat.elements[14] * a;
        this.alpha = mat.elements[3] * r + mat.elements[7] * g + mat.elements[11] * b + mat.elements[15] * a;
    }

    /**
     * Alpha comes from the top byte here as well, so a plain 0x00FF8000 gives red 1.0, green about
     * 0.502, blue 0.0 and alpha 0.0.
     */
    public void setFromRgbInt(int rgb) {
        this.setComponents((float) ((rgb >> 16 & 255) * 0.003921569F),
                (float) ((rgb >> 8 & 255) * 0.003921569F),
                (float) ((rgb >> 0 & 255) * 0.003921569F),
                (float) ((rgb >> 24 & 255) * 0.003921569F));
    }

    final void clearAll() {
        this.red = this.green = this.blue = this.alpha = 0.0F;
    }

    public final void premultiplyMatrix(RenderContext3 mat) {
        float r = this.red;
        float g = this.green;
        float b = this.blue;
        float a = this.alpha;
        this.red = mat.elements[0] * r + mat.elements[4] * g + mat.elements[8] * b + mat.elements[12] * a;
        this.green = mat.elements[1] * r + mat.elements[5] * g + mat.elements[9] * b + mat.elements[13] * a;
        this.blue = mat.elements[2] * r + mat.elements[6] * g + mat.elements[10] * b + mat.elements[14] * a;
        this.alpha = mat.elements[3] * r + mat.elements[7] * g + mat.elements[11] * b + mat.elements[15] * a;
    }

    public final void invert() {
        this.red = -this.red;
        this.green = -this.green;
        this.blue = -this.blue;
        this.alpha = -this.alpha;
    }

    /**
     * Is the only assignment path for the constructors, the copy methods and the three unpackers;
     * it is not final, so a subclass override changes all of them.
     */
    public void setComponents(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public final void multiplyBy(float factor) {
        this.red *= factor;
        this.green *= factor;
        this.blue *= factor;
        this.alpha *= factor;
    }

    public final void timesScalar(float factor) {
        this.red *= factor;
        this.green *= factor;
        this.blue *= factor;
        this.alpha *= factor;
    }

    public final void scaleAll(float factor) {
        this.red *= factor;
        this.green *= factor;
        this.blue *= factor;
        this.alpha *= factor;
    }

    public void writeComponents(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public final void multiplyMatrix(RenderContext3 mat) {
        float r = this.red;
        float g = this.green;
        float b = this.blue;
        float a = this.alpha;
        this.red = mat.elements[0] * r + mat.elements[4] * g + mat.elements[8] * b + mat.elements[12] * a;
        this.green = mat.elements[1] * r + mat.elements[5] * g + mat.elements[9] * b + mat.elements[13] * a;
        this.blue = mat.elements[2] * r + mat.elements[6] * g + mat.elements[10] * b + mat.elements[14] * a;
        this.alpha = mat.elements[3] * r + mat.elements[7] * g + mat.elements[11] * b + mat.elements[15] * a;
    }

    public String toLogString() {
        return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
    }

    public void setFromColorInt(int colorValue) {
        this.setComponents(
                (float) ((colorValue >> 16 & 255) * 0.003921569F),
                (float) ((colorValue >> 8 & 255) * 0.003921569F),
                (float) ((colorValue >> 0 & 255) * 0.003921569F),
                (float) ((colorValue >> 24 & 255) * 0.003921569F));
    }

    public final void flip() {
        this.red = -this.red;
        this.green = -this.green;
        this.blue = -this.blue;
        this.alpha = -this.alpha;
    }
}
