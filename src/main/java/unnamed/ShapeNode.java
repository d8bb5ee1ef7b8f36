/*
 * Keeps one sprite chosen by config.opcode from its ComponentEnv: both readiness checks ask
 * source.prefetch for that id, and the close and reset callbacks load the sprite into target. The
 * two draw callbacks letterbox it into the canvas. Drawing reads target, so a load callback must
 * run first.
 */
package unnamed;

/**
 * Loads a Sprite for config.opcode and fits it inside the canvas.
 */
public class ShapeNode implements Stateful {

    final ComponentEnv source;


    final KeyEntry config;


    Sprite target;


    @Override
    public boolean isEnabled() {

        return source.prefetch(-334128661 * config.opcode, (byte) 36);
    }


    @Override
    public void onClose(byte stage) {



        target = NameCodec.loadCachedModel(source, -334128661 * config.opcode, (byte) 1);


    }


    @Override
    public void onVisibilityChanged(boolean enabled, int gap) {



        if (enabled) {


            // The fit area uses whichever of canvas and minimum size is larger in each direction.
            int maxW = 216063829 * client.canvasWidth > client.minimumWidth * -1849454735 ? 216063829 * client.canvasWidth : client.minimumWidth * -1849454735;


            int maxH = -1922271379 * client.canvasHeight > client.minimumHeight * -1111886355 ? -1922271379 * client.canvasHeight : -1111886355 * client.minimumHeight;


            int srcW = target.getWidth();
            int srcH = target.getHeight();
            int offX = 0;
            int dstW = maxW;
            // The sprite first fills the full width; if its scaled height overflows, it fills the
            // height and is centred horizontally instead. For an 800x600 area and a 400x400
            // sprite, height 800 overflows, so it draws 600x600 at x offset 100.
            int dstH = maxW * srcH / srcW;
            int offY = (maxH - dstH) / 2;
            if (dstH > maxH) {

                offY = 0;
                dstH = maxH;
                dstW = maxH * srcW / srcH;
                offX = (maxW - dstW) / 2;
            }


            target.drawScaled(offX, offY, dstW, dstH);
        }


    }


    ShapeNode(ComponentEnv source, KeyEntry config) {



        this.source = source;


        this.config = config;


    }


    @Override
    public void onToggled(boolean stretch) {

        if (stretch) {


            int maxW = 216063829 * client.canvasWidth > client.minimumWidth * -1849454735 ? 216063829 * client.canvasWidth : client.minimumWidth * -1849454735;


            int maxH = -1922271379 * client.canvasHeight > client.minimumHeight * -1111886355 ? -1922271379 * client.canvasHeight : -1111886355 * client.minimumHeight;


            int srcW = target.getWidth();
            int srcH = target.getHeight();
            int offX = 0;
            int dstW = maxW;
            // Same fit as onVisibilityChanged; a sprite of zero width throws ArithmeticException
            // in this division.
            int dstH = maxW * srcH / srcW;
            int offY = (maxH - dstH) / 2;
            if (dstH > maxH) {

                offY = 0;
                dstH = maxH;
                dstW = maxH * srcW / srcH;
                offX = (maxW - dstW) / 2;
            }


            target.drawScaled(offX, offY, dstW, dstH);
        }


    }


    @Override
    public void onReset() {



        target = NameCodec.loadCachedModel(source, -334128661 * config.opcode, (byte) 1);


    }


    @Override
    public boolean isVisible(byte depth) {



        return source.prefetch(-334128661 * config.opcode, (byte) 39);


    }


    static final void setFlagFromStack(ScriptState state, int low) {



        // The flag becomes true only when the popped int equals 1; 0, 2 and negative values all
        // clear it.
        DisplaySettings.flagUnused = state.indices[(state.size -= -1045117277) * 1560878347] == 1;


    }


    static final void setBhFromStack(ComponentFrame frame, FrameContext op, ScriptState state, int setting) {



        // The popped value is stored multiplied by a constant, then the frame is marked for
        // redraw.
        frame.colorBh = 605532731 * state.indices[(state.size -= -1045117277) * 1560878347];


        FrameUpdater.markRedraw(frame, (byte) -27);


    }


}
