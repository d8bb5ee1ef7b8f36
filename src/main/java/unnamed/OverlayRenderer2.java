/*
 * Draws a text box made of a tiled background, four corner sprites, four edge strips and wrapped
 * text, placed by two layout helpers plus configured offsets. init stores the layout, sprite ids,
 * colour and font id in static fields and clears every cached asset. ensureAssetsLoaded or
 * prepareAssets then fetches each missing asset once its group can be prefetched, and returns
 * false while any is still absent. drawTextBox and drawTextBoxAlt draw either the decorated box or
 * a plain fallback box, and can flush and reset the graphics afterwards. The remaining static
 * helpers read script state into client limits or frame fields, or report flags.
 */
package unnamed;

public class OverlayRenderer2 {

    /**
     * Added to the x from source.computeLimited; offsetY is added to the y from
     * renderer.computeOffset in the same way.
     */
    static int      offsetX;
    static int      offsetY;
    /**
     * Lower bounds for the decorated box size: a box smaller than text plus padding never results,
     * and a larger minimum enlarges the box.
     */
    static int      minWidth;
    static int      minHeight;
    /**
     * Gives the box x from its width and the client's minimum width; renderer gives the y from its
     * height and the client's minimum height.
     */
    static DefinitionSet source;
    static DefinitionKey  renderer;
    static int      cornerSpriteId;
    static int      edgeSpriteId;
    static int      backgroundSpriteId;
    /**
     * Read through a product and ORed with 0xFF000000 when drawing, so the top byte of the passed
     * colour is always set.
     */
    static int      textColour;
    /**
     * A single id used for two loads: the font metrics from Menu.connectionManager and the font
     * sprites from EntityTemplate.fontManager.
     */
    static int      fontId;
    /**
     * Cached assets: null after init until one of the two loading methods fills them. The
     * decorated drawing path dereferences all five without null checks.
     */
    static Canvas2  cornerSprite;
    static Canvas2  edgeSprite;
    static Canvas2  backgroundSprite;
    static FontMetrics2 textFont;
    static Canvas2[] fontSprites;


    /**
     * Must run before the decorated path is used. It stores every value in scaled form, clears the
     * caches, calls BitField.loadAll and sets CacheSlotH.storeReady, which routes later draw calls
     * to the decorated box.
     */
    public static void init(DefinitionSet newSource, DefinitionKey newRenderer, int x, int y, int width, int height, int cornerSpriteId, int edgeSpriteId, int backgroundSpriteId, int textColour, int fontId) {
        source = newSource;
        renderer = newRenderer;
        offsetX = x * 648363091;
        offsetY = y * -701140491;
        minWidth = width * -541226127;
        minHeight = height * 1317012171;
        OverlayRenderer2.cornerSpriteId = cornerSpriteId * 2144715599;
        OverlayRenderer2.edgeSpriteId = edgeSpriteId * 341872453;
        OverlayRenderer2.backgroundSpriteId = backgroundSpriteId * -54825793;
        // Clearing the three cached sprites, the font and its sprite table makes ensureAssetsLoaded
        // fetch them again for the ids just stored. Otherwise assets for the previous ids would
        // keep being drawn.
        OverlayRenderer2.cornerSprite = null;
        OverlayRenderer2.edgeSprite = null;
        OverlayRenderer2.backgroundSprite = null;
        OverlayRenderer2.textFont = null;
        OverlayRenderer2.fontSprites = null;
        OverlayRenderer2.textColour = textColour * 1428600417;
        OverlayRenderer2.fontId = fontId * 235128297;
        // storeReady is set whatever loadAll returns here. Draw calls ask loadAll again and return
        // early while it reports false.
        BitField.loadAll(-1291375346);
        CacheSlotH.storeReady = true;
    }

    /**
     * Each asset that is still null is prefetched from its manager and loaded only if the prefetch
     * succeeds. A failure lowers the result but does not stop the remaining assets from being
     * tried, so repeated calls make progress. E.g. if only the background prefetch fails, the
     * other four are cached and false is returned, and the next call retries only the background.
     */
    static boolean ensureAssetsLoaded() {
        boolean loaded = true;
        if (null == OverlayRenderer2.cornerSprite) {
            if (EntityTemplate.fontManager.prefetch(1525511087 * OverlayRenderer2.cornerSpriteId, (byte) 19)) OverlayRenderer2.cornerSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 1525511087 * OverlayRenderer2.cornerSpriteId); else loaded = false;
        }
        if (null == OverlayRenderer2.edgeSprite) {
            if (EntityTemplate.fontManager.prefetch(898018189 * OverlayRenderer2.edgeSpriteId, (byte) 103)) OverlayRenderer2.edgeSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 898018189 * OverlayRenderer2.edgeSpriteId); else loaded = false;
        }
        if (null == OverlayRenderer2.backgroundSprite) {
            if (EntityTemplate.fontManager.prefetch(417727295 * OverlayRenderer2.backgroundSpriteId, (byte) 27)) OverlayRenderer2.backgroundSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 417727295 * OverlayRenderer2.backgroundSpriteId); else loaded = false;
        }
        if (null == OverlayRenderer2.textFont) {
            // The font metrics come from Menu.connectionManager, while the font sprites below come
            // from EntityTemplate.fontManager, both keyed by the same font id.
            if (Menu.connectionManager.prefetch(-1973067175 * OverlayRenderer2.fontId, (byte) 40)) OverlayRenderer2.textFont = Bounds2.load(Menu.connectionManager, -1973067175 * OverlayRenderer2.fontId, -1971221811); else loaded = false;
        }
        if (null == OverlayRenderer2.fontSprites) {
            if (EntityTemplate.fontManager.prefetch(-1973067175 * OverlayRenderer2.fontId, (byte) 84)) OverlayRenderer2.fontSprites = SpriteDecoder2.loadSpriteArray(EntityTemplate.fontManager, -1973067175 * OverlayRenderer2.fontId); else loaded = false;
        }
        return loaded;
    }

    /**
     * Same steps and result as ensureAssetsLoaded; only the byte arguments to prefetch differ.
     */
    static boolean prepareAssets() {
        boolean loaded = true;
        if (null == OverlayRenderer2.cornerSprite) {
            if (EntityTemplate.fontManager.prefetch(1525511087 * OverlayRenderer2.cornerSpriteId, (byte) 32)) OverlayRenderer2.cornerSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 1525511087 * OverlayRenderer2.cornerSpriteId); else loaded = false;
        }
        if (null == OverlayRenderer2.edgeSprite) {
            if (EntityTemplate.fontManager.prefetch(898018189 * OverlayRenderer2.edgeSpriteId, (byte) 77)) OverlayRenderer2.edgeSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 898018189 * OverlayRenderer2.edgeSpriteId); else loaded = false;
        }
        if (null == OverlayRenderer2.backgroundSprite) {
            if (EntityTemplate.fontManager.prefetch(417727295 * OverlayRenderer2.backgroundSpriteId, (byte) 80)) OverlayRenderer2.backgroundSprite = SpriteDecoder2.loadSprite(EntityTemplate.fontManager, 417727295 * OverlayRenderer2.backgroundSpriteId); else loaded = false;
        }
        if (null == OverlayRenderer2.textFont) {
            if (Menu.connectionManager.prefetch(-1973067175 * OverlayRenderer2.fontId, (byte) 34)) OverlayRenderer2.textFont = Bounds2.load(Menu.connectionManager, -1973067175 * OverlayRenderer2.fontId, -2011077290); else loaded = false;
        }
        if (null == OverlayRenderer2.fontSprites) {
            if (EntityTemplate.fontManager.prefetch(-1973067175 * OverlayRenderer2.fontId, (byte) 53)) OverlayRenderer2.fontSprites = SpriteDecoder2.loadSpriteArray(EntityTemplate.fontManager, -1973067175 * OverlayRenderer2.fontId); else loaded = false;
        }
        return loaded;
    }

    /**
     * Draws the decorated box when storeReady is set and assets are available, otherwise a plain
     * box at a fixed place. It optionally ends the frame.
     */
    public static void drawTextBoxAlt(String text, boolean finishFrame, Actor2 graphics, TextRenderer fallbackRenderer, FontMetrics2 fallbackFont) {
        // ready is 0 only when storeReady is set and loadAll returns false, and the call then
        // draws nothing. When storeReady is false, the && short-circuits, loadAll is not called
        // and the fallback is drawn.
        int ready = CacheSlotH.storeReady && !BitField.loadAll(-1234408803) ? 0 : 1;
        if (ready == 0) return;
        // ready is always nonzero here, so the branch depends on storeReady alone.
        if (CacheSlotH.storeReady && ready != 0) {
            FontMetrics2 font = OverlayRenderer2.textFont;
            TextRenderer textRenderer = graphics.createTextRenderer(font, OverlayRenderer2.fontSprites, true);
            // Width of the widest line and total height, both measured with the same 250 wrap
            // limit the text renderer later fills.
            int textWidth = font.getMaxLineWidth(text, 250, null, (byte) -76);
            int textHeight = font.getTextHeightAt(text, 250, 1123148557 * font.lineHeight, null, 1042075139);
            int edge = OverlayRenderer2.edgeSprite.getIndex();
            // Padding is the edge value plus 4 on each side. E.g. edge 6 with text 100 by 40 gives
            // padding 10 and a 120 by 60 box before the minimum sizes apply.
            int padding = edge + 4;
            int boxWidth = textWidth + padding * 2;
            int boxHeight = textHeight + padding * 2;
            // The box only grows here, to at least the configured minimum, and never shrinks below
            // text plus padding.
            if (boxWidth < 890230161 * minWidth) boxWidth = minWidth * 890230161;
            if (boxHeight < -382086429 * minHeight) boxHeight = -382086429 * minHeight;
            // The layout helpers see the final box size, so a box enlarged by the minimums is
            // placed by its enlarged size, and the offsets are added after.
            int boxX = source.computeLimited(boxWidth, -1849454735 * client.minimumWidth, 1580078830) + offsetX * 153118683;
            int boxY = renderer.computeOffset(boxHeight, -1111886355 * client.minimumHeight, (byte) -3) + offsetY * 1340928605;
            // The background is tiled inside the corners, inset by the corner sprite's getIndex
            // horizontally and getQuality vertically on both sides.
            graphics.createSpriteFromImage(OverlayRenderer2.backgroundSprite, false).drawTiledTinted(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY + OverlayRenderer2.cornerSprite.getQuality(), boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2, 1, -1, 0);
            // The same cornerSprite is drawn top-left, top-right, bottom-right, then bottom-left,
            // with rewind and advance alternating between draws and ending on advance. The right
            // and bottom corners are placed using edge, not the corner sizes.
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxX, boxY);
            OverlayRenderer2.cornerSprite.rewind();
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxWidth + boxX - edge, boxY);
            OverlayRenderer2.cornerSprite.advance();
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxWidth + boxX - edge, boxY + boxHeight - edge);
            OverlayRenderer2.cornerSprite.rewind();
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxX, boxY + boxHeight - edge);
            OverlayRenderer2.cornerSprite.advance();
            // Edge strips are drawn left, top, right, bottom, each edge thick and spanning the box
            // minus both corner insets. edgeSprite.flip() follows every strip, four calls in all.
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX, boxY + OverlayRenderer2.cornerSprite.getQuality(), edge, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2);
            OverlayRenderer2.edgeSprite.flip();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY, boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, edge);
            OverlayRenderer2.edgeSprite.flip();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + boxWidth - edge, boxY + OverlayRenderer2.cornerSprite.getQuality(), edge, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2);
            OverlayRenderer2.edgeSprite.flip();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY + boxHeight - edge, boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, edge);
            OverlayRenderer2.edgeSprite.flip();
            // The text is laid out inside the padding, so its area equals the box less twice the
            // padding on each axis.
            textRenderer.drawParagraphUnlimitedChecked(text, padding + boxX, padding + boxY, boxWidth - padding * 2, boxHeight - padding * 2, OverlayRenderer2.textColour * 1459645857 | 0xFF000000, -1, 1, 1, 0, null, null, null, 0, 0, -2098603412);
            // The outer box bounds are passed to ObjectCache3.markOverlappingRects; the fallback
            // does the same with its own outer rectangle.
            ObjectCache3.markOverlappingRects(boxX, boxY, boxWidth, boxHeight, 1694474677);
        } else {
            // The fallback ignores the layout fields and assets: the text starts at 10,10 and each
            // wrapped line counts 13 high. E.g. 3 lines give textHeight 39 and an outer rectangle
            // at 6,6 of textWidth + 8 by 47, filled then outlined with the two fixed colours.
            int textWidth = fallbackFont.getMaxLineWidth(text, 250, null, (byte) -124);
            int textHeight = fallbackFont.getLineCount(text, 250, null, -1796160017) * 13;
            int margin = 4;
            int textX = 6 + margin;
            int textY = margin + 6;
            graphics.fillRect(textX - margin, textY - margin, margin + textWidth + margin, margin + textHeight + margin, -16777216, 0);
            graphics.drawRect(textX - margin, textY - margin, margin + textWidth + margin, margin + textHeight + margin, -1, 0);
            fallbackRenderer.drawParagraphUnlimitedChecked(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, -1970754420);
            ObjectCache3.markOverlappingRects(textX - margin, textY - margin, margin + textWidth + margin, textHeight + margin + margin, 1421252643);
        }
        // A RenderException while flushing or presenting is swallowed, so the caller never sees
        // it and the frame is skipped.
        if (finishFrame) {
            try {
                // reset runs only after a successful flush; a RenderException from flush skips it.
                graphics.flush();
                graphics.reset(1937736428);
            } catch (RenderException e) {
                // ignored
            }
        }
    }


    /**
     * Same steps, branches and results as drawTextBoxAlt; only the trailing int and byte arguments
     * to helper calls differ.
     */
    public static void drawTextBox(String text, boolean finishFrame, Actor2 graphics, TextRenderer fallbackRenderer, FontMetrics2 fallbackFont) {
        // Nothing is drawn, not even the fallback, while storeReady is set and loadAll returns
        // false.
        int ready = CacheSlotH.storeReady && !BitField.loadAll(-621750407) ? 0 : 1;
        if (ready == 0) return;
        if (CacheSlotH.storeReady && ready != 0) {
            FontMetrics2 font = OverlayRenderer2.textFont;
            TextRenderer textRenderer = graphics.createTextRenderer(font, OverlayRenderer2.fontSprites, true);
            int textWidth = font.getMaxLineWidth(text, 250, null, (byte) -82);
            int textHeight = font.getTextHeightAt(text, 250, 1123148557 * font.lineHeight, null, 218801058);
            // edge sets both the padding and the corner and strip placement, so a thicker edge
            // sprite widens the box as well as its border.
            int edge = OverlayRenderer2.edgeSprite.getIndex();
            int padding = edge + 4;
            int boxWidth = textWidth + padding * 2;
            int boxHeight = textHeight + padding * 2;
            if (boxWidth < 890230161 * minWidth) boxWidth = minWidth * 890230161;
            if (boxHeight < -382086429 * minHeight) boxHeight = -382086429 * minHeight;
            int boxX = source.computeLimited(boxWidth, -1849454735 * client.minimumWidth, 1580078830) + offsetX * 153118683;
            int boxY = renderer.computeOffset(boxHeight, -1111886355 * client.minimumHeight, (byte) -61) + offsetY * 1340928605;
            graphics.createSpriteFromImage(OverlayRenderer2.backgroundSprite, false).drawTiledTinted(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY + OverlayRenderer2.cornerSprite.getQuality(), boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2, 1, -1, 0);
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxX, boxY);
            OverlayRenderer2.cornerSprite.rewind();
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxWidth + boxX - edge, boxY);
            OverlayRenderer2.cornerSprite.advance();
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxWidth + boxX - edge, boxY + boxHeight - edge);
            OverlayRenderer2.cornerSprite.rewind();
            graphics.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxX, boxY + boxHeight - edge);
            OverlayRenderer2.cornerSprite.advance();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX, boxY + OverlayRenderer2.cornerSprite.getQuality(), edge, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2);
            OverlayRenderer2.edgeSprite.flip();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY, boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, edge);
            OverlayRenderer2.edgeSprite.flip();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + boxWidth - edge, boxY + OverlayRenderer2.cornerSprite.getQuality(), edge, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2);
            OverlayRenderer2.edgeSprite.flip();
            graphics.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY + boxHeight - edge, boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, edge);
            OverlayRenderer2.edgeSprite.flip();
            textRenderer.drawParagraphUnlimitedChecked(text, padding + boxX, padding + boxY, boxWidth - padding * 2, boxHeight - padding * 2, OverlayRenderer2.textColour * 1459645857 | 0xFF000000, -1, 1, 1, 0, null, null, null, 0, 0, -2136391120);
            ObjectCache3.markOverlappingRects(boxX, boxY, boxWidth, boxHeight, 1318999670);
        } else {
            int textWidth = fallbackFont.getMaxLineWidth(text, 250, null, (byte) -113);
            int textHeight = fallbackFont.getLineCount(text, 250, null, -1709583368) * 13;
            int margin = 4;
            // Fixed fallback origin: 6 plus the 4 margin on both axes, whatever the offsets or
            // client size.
            int textX = 6 + margin;
            int textY = margin + 6;
            graphics.fillRect(textX - margin, textY - margin, margin + textWidth + margin, margin + textHeight + margin, -16777216, 0);
            graphics.drawRect(textX - margin, textY - margin, margin + textWidth + margin, margin + textHeight + margin, -1, 0);
            fallbackRenderer.drawParagraphUnlimitedChecked(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, -2141891612);
            ObjectCache3.markOverlappingRects(textX - margin, textY - margin, margin + textWidth + margin, textHeight + margin + margin, 767878614);
        }
        if (finishFrame) {
            try {
                graphics.flush();
                graphics.reset(1746432956);
            } catch (RenderException e) {
                // ignored
            }
        }
    }

    /**
     * Always throws Error, so no instance can be made. The catch only takes RuntimeException,
     * which Error is not, so the Error itself propagates.
     */
    OverlayRenderer2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ak.<init>(").append(')').toString());
        }
    }

    /**
     * True for types 2, 3, 4, 5, 6, 1001 and 1002, false for any other value; e.g. 7 or 1000 give
     * false.
     */
    static boolean isSpecialType(int type, int dummy) {
        try {
            if (3 != type && 4 != type && type != 5 && type != 6 && 1001 != type && type != 1002) {
                if (type == 2) {
                    return true;
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ak.bp(").append(')').toString());
        }
    }

    // pops four values and clamps them into two min/max ranges
    static final void setLimits(ScriptState state, int dummy) {
        try {
            // state.size is reduced first, and the four reads index up from the reduced value at
            // offsets 0 to 3.
            state.size -= 114498188;
            // Each value is cast to short before its check, so an int outside the short range
            // wraps first; e.g. 65536 becomes 0 and then 1.
            client.minZoom = (short) state.indices[state.size * 1560878347];
            // A value of zero or less becomes 1 for a minimum and 32767 for a maximum, and a
            // positive maximum below its minimum is raised to it. E.g. inputs 0, -5, 10, 4 give
            // minZoom 1, maxZoom 32767, minAspectZoom 10, maxAspectZoom 10.
            if (client.minZoom <= 0) {
                client.minZoom = 1;
            }
            client.maxZoom = (short) state.indices[1 + state.size * 1560878347];
            if (client.maxZoom <= 0) {
                client.maxZoom = 32767;
            } else if (client.maxZoom < client.minZoom) {
                client.maxZoom = client.minZoom;
            }
            client.minAspectZoom = (short) state.indices[2 + state.size * 1560878347];
            if (client.minAspectZoom <= 0) {
                client.minAspectZoom = 1;
            }
            client.maxAspectZoom = (short) state.indices[1560878347 * state.size + 3];
            if (client.maxAspectZoom <= 0) {
                client.maxAspectZoom = 32767;
            } else if (client.maxAspectZoom < client.minAspectZoom) {
                client.maxAspectZoom = client.minAspectZoom;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ak.apw(").append(')').toString());
        }
    }

    /**
     * True when Layer.reflectionChecks.first returns a non-null entry, false otherwise.
     */
    public static boolean hasQueuedEntries(int dummy) {
        try {
            if ((ReflectionCache) Layer.reflectionChecks.first(-2125358742) == null) {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ak.s(").append(')').toString());
        }
    }

    /**
     * Returns RenderFlags.enabled; a RuntimeException is wrapped with a fixed label.
     */
    static boolean isEnabled(int dummy) {
        try {
            return RenderFlags.enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ak.i(").append(')').toString());
        }
    }

    static final void setHook(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
        try {
            // state.cursor is moved before the read, so the string is taken at the new cursor
            // position.
            String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
            // the last character is dropped when it is a type letter
            if (ArgParser.popIntArray(text, state, 1212259794) != null) {
                text = text.substring(0, text.length() - 1);
            }
            // popArguments sees the string after the trim, and hasCachedEn is set only once
            // releaseHook is assigned.
            frame.releaseHook = Decoder.popArguments(text, state, -259555918);
            frame.hasCachedEn = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ak.lu(").append(')').toString());
        }
    }

}
