/*
 * Draws one line of text taken from an ImageLoadingScreen, using a font and colour fixed at
 * construction, and adds static helpers used elsewhere in the client. Each of the four paint
 * overrides builds the same string from the widget's status text, prefixed by its progress text
 * unless plainText is set. Each then asks the widget for a horizontal offset from the measured
 * width and a vertical offset, adds the node's own position, and draws. The static members operate
 * on script state and on the client's viewport and camera fields rather than on the label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Only the font, metrics and colour are fixed here; the text is read from the widget on every
 * paint, so a change to its status or progress text shows on the next repaint without touching the
 * label.
 */
public class ColoredLabel extends RenderableNode
{
    boolean plainText;

    Color color;

    FontMetrics fontMetrics;

    /**
     * Source of the drawn text and of the screen offsets; assigned once in the constructor.
     */
    final ImageLoadingScreen widget;

    Font font;

    static int counter;

    @Override
    void paintBack(Graphics g) {
        String draw;
        // With plainText only the status is drawn; otherwise the two texts are joined by one
        // space, so progress "A" and status "B" draw as "A B".
        if (this.plainText)
            draw = this.widget.statusText;
        else
            draw = this.widget.progressText + " " + this.widget.statusText;
        g.setFont(font);
        g.setColor(this.color);
        // The width measured with the cached metrics goes to horizontalOffsetOf, so horizontal
        // placement can depend on the string's length; the node's position is then added on both
        // axes.
        g.drawString(draw, widget.horizontalOffsetOf(fontMetrics.stringWidth(draw), -981436077) + this.xPos * 1512805469,
                widget.verticalOffsetOf(0, 2086558754) + this.yPos * 1728390041);
    }

    @Override
    void paintAt(Graphics g, int unused) {
        // Same drawing as paintBack; the second argument is not read.
        try {
            String draw;
            if (this.plainText)
                draw = this.widget.statusText;
            else
                draw = this.widget.progressText + " " + this.widget.statusText;
            g.setFont(font);
            g.setColor(this.color);
            g.drawString(draw, widget.horizontalOffsetOf(fontMetrics.stringWidth(draw), -981436077) + this.xPos * 1512805469,
                    widget.verticalOffsetOf(0, 2091367301) + this.yPos * 1728390041);
        } catch (RuntimeException e) {
            // A runtime failure while drawing is rethrown wrapped with a short location tag rather
            // than swallowed.
            throw ErrorWrapper.wrap(e, "acm.p(" + ')');
        }
    }

    @Override
    void paintFront(Graphics g) {
        String draw;
        if (this.plainText)
            draw = this.widget.statusText;
        else
            draw = this.widget.progressText + " " + this.widget.statusText;
        g.setFont(font);
        g.setColor(this.color);
        g.drawString(draw, widget.horizontalOffsetOf(fontMetrics.stringWidth(draw), -981436077) + this.xPos * 1512805469,
                widget.verticalOffsetOf(0, 1992246430) + this.yPos * 1728390041);
    }

    @Override
    void paintOverlay(Graphics g) {
        String draw;
        if (this.plainText)
            draw = this.widget.statusText;
        else
            draw = this.widget.progressText + " " + this.widget.statusText;
        g.setFont(font);
        g.setColor(this.color);
        g.drawString(draw, widget.horizontalOffsetOf(fontMetrics.stringWidth(draw), -981436077) + this.xPos * 1512805469,
                widget.verticalOffsetOf(0, 2030462822) + this.yPos * 1728390041);
    }

    ColoredLabel(final ImageLoadingScreen widget, final boolean plainText, final String font, final int fontSize, final int color, final int x, final int y) {
        super(widget, x, y);
        try {
            this.widget = widget;
            this.plainText = plainText;
            this.font = new Font(font, Font.PLAIN, fontSize);
            // Metrics come from the shared canvas, so that canvas must exist before any label is
            // built; they are cached because every paint measures the string.
            this.fontMetrics = StringPair.canvas.getFontMetrics(this.font);
            // Color(int) takes packed RGB and gives an opaque colour, so any alpha bits in the
            // argument are ignored.
            this.color = new Color(color);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acm.<init>(" + ')');
        }
    }

    static final void pushUnsignedShort(final ScriptState state, final int unused) {
        try {
            // Pops one int from the script int stack and pushes its colour tag onto the aux stack.
            final int value = state.indices[(state.size -= -1045117277) * 1560878347];
            state.values[(state.cursor += 156841511) * 217504151 - 1] = MathUtil2.colorTag(value, 65535);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acm.abr(" + ')');
        }
    }

    public static final void setViewport(int x, int y, int width, int height, final boolean fill, final int ignored) {
        try {
            // Sizes below 1 are raised to 1 so the divisions by width and height below can never
            // divide by zero.
            if (width < 1) {
                width = 1;
            }

            if (height < 1) {
                height = 1;
            }

            // The height above 334 picks a point between zoomLow and zoomHigh, clamped to 0..100;
            // height 384 gives 50, so zoom lands halfway, and any height of 434 or more gives
            // zoomHigh.
            int mappedScale = height - 334;
            if (mappedScale < 0) {
                mappedScale = 0;
            } else if (mappedScale > 100) {
                mappedScale = 100;
            }

            int zoom = (client.zoomHigh - client.zoomLow) * mappedScale / 100 + client.zoomLow;
            // aspectZoom measures zoom against the viewport shape: at width 512 and height 334 it
            // equals zoom, a wider viewport lowers it and a taller one raises it.
            int aspectZoom = 512 * (height * zoom) / (334 * width);
            if (aspectZoom < client.minAspectZoom) {
                short minAspect = client.minAspectZoom;
                // Solves the aspectZoom formula for zoom so the result sits exactly at
                // minAspectZoom.
                zoom = minAspect * width * 334 / (height * 512);
                if (zoom > client.maxZoom) {
                    // Zoom is clamped, so pad the sides with black bars
                    zoom = client.maxZoom;
                    // border is half the width left over once the clamped zoom covers the width
                    // minAspect allows; x moves right by it and width shrinks by twice it, so the
                    // stored viewport describes only the centred picture.
                    int border = (width - zoom * height * 512 / (334 * minAspect)) / 2;
                    // fill decides only whether the bars are painted; the viewport is narrowed
                    // either way.
                    if (fill) {
                        Config.renderer.resetClip();
                        Config.renderer.fillRect(x, y, border, height, -16777216, -390196205);
                        Config.renderer.fillRect(width + x - border, y, border, height, -16777216, 13436247);
                    }

                    x += border;
                    width -= 2 * border;
                }
            } else if (aspectZoom > client.maxAspectZoom) {
                short maxAspect = client.maxAspectZoom;
                // Mirror case: zoom is solved so aspectZoom sits at maxAspectZoom, and if that is
                // below minZoom the spare height becomes top and bottom bars.
                zoom = 334 * (width * maxAspect) / (512 * height);
                if (zoom < client.minZoom) {
                    // Zoom is clamped, so pad the top and bottom with black bars
                    zoom = client.minZoom;
                    int border = (height - 334 * (maxAspect * width) / (512 * zoom)) / 2;
                    if (fill) {
                        Config.renderer.resetClip();
                        Config.renderer.fillRect(x, y, width, border, -16777216, -1981146106);
                        Config.renderer.fillRect(x, y + height - border, width, border, -16777216, 2086842081);
                    }

                    y += border;
                    height -= 2 * border;
                }
            }

            // zoom is multiplied by height before dividing by 334, so integer division drops less;
            // every value stored uses the rectangle after any bars were cut off.
            client.cameraZoom = zoom * height / 334 * -1206450785;
            client.viewportX = x * 1687540579;
            client.viewportY = y * 1910896577;
            // The casts apply to width and height, so only their low 16 bits are kept.
            client.viewportWidth = (short) width * -1045382261;
            client.viewportHeight = (short) height * -578846949;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acm.jv(" + ')');
        }
    }

    static final void runScript(final ScriptState state, final byte ignored) {
        try {
            // The dirty flag chooses which queue supplies the frame; that frame's current entry
            // and node list go to the executor together.
            final ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
            ScriptRunner.execute(frame.current, frame.nodeList, state, 89);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "acm.gr(" + ')');
        }
    }
}
