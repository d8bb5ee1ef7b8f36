/*
 * Declares the operations that a drawing surface subclass supplies: size, position, scale, pixel
 * queries and capacity. A surface built with a ParentWindow holds that toolkit so it can set the
 * toolkit's viewport when it is bound or resized. Two static helpers work with shared client
 * state. renderPanel hands one of a ScriptState's two frames to ObjectCache.runSetFlag.
 * updateStatusText builds the menu status line and draws it into the active widget.
 */
package unnamed;

public abstract class ChatOverlay extends ScriptOps {

    abstract void setSize(int w, int h);

    public abstract int present(int x, int y);

    public abstract int computeHeight(int dataX, int dataY);

    public abstract int present();

    abstract void setPosition(int x, int y);

    abstract void setScale(int x, int y);

    public abstract int getTotal();

    public abstract int getFilled();

    ChatOverlay() {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abq.<init>(" + ')');
        }
    }

    /**
     * The hardware toolkit whose device a surface belongs to; the software surfaces have none.
     */
    ParentWindow toolkit;

    ChatOverlay(ParentWindow toolkit) {
        this();
        this.toolkit = toolkit;
    }

    /**
     * Ends a hardware surface's bind, once its colour and depth targets are set on the device: the
     * viewport covers the whole surface.
     */
    boolean bindTargets() {
        // toolkit must be set, so only surfaces built through the ParentWindow constructor can
        // call this; otherwise the field is null and this line throws.
        this.toolkit.viewWidth = this.getWidth();
        this.toolkit.viewHeight = this.getHeight();
        this.toolkit.applyViewport();
        return true;
    }

    /**
     * After a hardware surface changes size, the viewport follows it while it is drawn to.
     */
    void resize(int width, int height) {
        // The check is by identity, so a surface that is not the current target leaves the
        // viewport alone; bindTargets sets it from getWidth and getHeight anyway.
        if (this.toolkit.currentTarget == this) {
            this.toolkit.viewWidth = width;
            this.toolkit.viewHeight = height;
            this.toolkit.applyViewport();
        }
    }

    public abstract int getPixelX(int px, int py);

    public abstract int getPixelY(int px, int py);

    public abstract int getCapacity();

    static final void renderPanel(ScriptState scriptState, int flags) {
        try {
            // A dirty state runs its secondary frame and a clean one its primary frame.
            ScriptFrame frame = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
            ObjectCache.runSetFlag(frame.current, frame.nodeList, scriptState, 408539183);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abq.dh(" + ')');
        }
    }

    /**
     * ActionController's menu-status twin: does nothing with fewer than two options while not
     * targeting, or while a widget is dragged.
     */
    static void updateStatusText(Actor2 renderer, int renderType) {
        try {
            // && binds tighter than ||, so the method returns when there are fewer than two
            // options and no targeting, or whenever a drag source is set.
            if (ActionController.optionCount * -1057601343 < 2 && !client.targeting || null != client.dragSource) {
                return;
            }

            String statusText;
            // While targeting, the text is built from the verb, a localised label, the target name
            // and an arrow.
            if (client.targeting && -1057601343 * ActionController.optionCount < 2) {
                // The targeting form is used only with fewer than two options; with more, the name
                // branches below apply.
                statusText = client.targetVerb + TextLookup.targetText.getText(RenderOptions.language, (byte) 62) + client.targetName + " " + MarkupHelper.ARROW;
            } else if (ScriptHelpers2.isFlagSet(1006539251) && -1057601343 * ActionController.optionCount > 2) {
                statusText = Decoder.formatName(Status.loader, (byte) 8);
            } else {
                ParamSet statusComponent = Status.loader;
                // A null loader means nothing is drawn, even if more options exist.
                if (null == statusComponent) {
                    return;
                }
                statusText = Decoder.formatName(statusComponent, (byte) 8);
                int[] dataBuffer = PacketSender3.getColorOverrides(statusComponent, (byte) -72);
                if (null != dataBuffer) {
                    statusText = statusText + DefinitionDecoder3.buildIconTags(dataBuffer, 747965318);
                }
            }
            // More than two options add a white " / n" count: five options give " / 3" followed by
            // the localised more-options text.
            if (-1057601343 * ActionController.optionCount > 2) {
                statusText = statusText + MathUtil2.colorTag(16777215, 65535) + " / " + (-1057601343 * ActionController.optionCount - 2) + TextLookup.moreOptionsText.getText(RenderOptions.language, (byte) 74);
            }
            if (ActionController.activeWidget != null) {
                // The widget's own font is used when available, otherwise BuildType.defaultFont.
                TextRenderer textRenderer = ActionController.activeWidget.getEntityModel(CacheBridge.sceneCache, client.fontIds, 365243527);
                if (textRenderer == null) {
                    textRenderer = BuildType.defaultFont;
                }
                textRenderer.drawRandomTextBoxedChecked(statusText, ActionController.panelX * -55111413, 1423249485 * ActionController.panelY, 1863491553 * ActionController.activeWidget.animationFrameAo, 430671529 * ActionController.activeWidget.animationFrameAa, -2007598497 * ActionController.activeWidget.sizeBw, ActionController.activeWidget.colorBh * -356100365, 1397081241 * ActionController.activeWidget.wallOffset, -205089541 * ActionController.activeWidget.heightDz, client.randomSource, SpriteCache.defaultTint, client.textBounds, client.textIcons, client.spriteTypes, (byte) 1);
                // client.textBounds, passed to the draw call, supplies the four values handed on
                // here.
                ObjectCache3.markOverlappingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 722305524);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abq.ao(" + ')');
        }
    }
}
