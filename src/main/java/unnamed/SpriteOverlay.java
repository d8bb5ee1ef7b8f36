/*
 * Draws a progress bar whose filled part is a sprite. drawBorder, drawFrame, drawSlot and
 * drawMarker paint a two-rectangle outline, while drawRegion and drawCursor clip the sprite to the
 * done width. onClose and onReset load that sprite from the primary store, using the placed
 * object's offsetX value as its id. isVisible and isEnabled also need that id to prefetch.
 * positionTooltip measures the open menu, clamps it to the canvas and stores its place and size in
 * shared static fields.
 */
package unnamed;

public class SpriteOverlay extends OverlayPanel {
	/**
	 * Set only by onClose and onReset; drawRegion and drawCursor dereference it, so one of those
	 * must run before drawing.
	 */
	Sprite overlay;

	@Override
	void drawBorder(boolean active, int x, int y, byte i) {
		try {
			Config.renderer.fillRect(x - 2, y, descriptor.stride * -1452950149 + 4,
				750541061 * descriptor.delay + 2, -1490158351 * ((PlacedObject) descriptor).offsetY, 0);
			Config.renderer.fillRect(x - 1, 1 + y, descriptor.stride * -1452950149 + 2,
				descriptor.delay * 750541061, 0, 0);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a short method tag.
			throw ErrorWrapper.wrap(e, "adx.u(" + ')');
		}
	}

	@Override
	public void onClose(byte b1) {
		try {
			// The base close runs first, then the sprite is fetched again.
			super.onClose((byte) 0);
			this.overlay = NameCodec.loadCachedModel(this.primaryStore, ((PlacedObject) this.descriptor).offsetX * 1904475601,
				(byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adx.p(" + ')');
		}
	}

	@Override
	void drawRegion(boolean editMode, int x, int y, int paramId) {
		try {
			// progress is scaled to 0..10000
			int barWidth = getProgressPercentAlt((byte) 0) * (descriptor.stride * -1452950149) / 10000;
			int[] bufferCtx = new int[4];
			// The current clip is saved and restored at the end, so the narrowed clip does not
			// affect later drawing.
			Config.renderer.getClip(bufferCtx);
			Config.renderer.setClip(x, y + 2, barWidth + x, y + descriptor.delay * 750541061);
			// The sprite is drawn at full bar size and the clip, whose right edge is x + barWidth,
			// cuts it to the done part.
			this.overlay.drawScaled(x, 2 + y, descriptor.stride * -1452950149, descriptor.delay
				* 750541061);
			Config.renderer.setClip(bufferCtx[0], bufferCtx[1], bufferCtx[2], bufferCtx[3]);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adx.n(" + ')');
		}
	}

	@Override
	public void onReset() {
		super.onClose((byte) 0);
		this.overlay = NameCodec.loadCachedModel(this.primaryStore, ((PlacedObject) this.descriptor).offsetX * 1904475601,
			(byte) 1);
	}

	@Override
	public boolean isVisible(byte b1) {
		try {
			// A component is ready only when the base resources and the overlay sprite from the
			// sprite group are both available. This keeps onClose from reaching for an image that
			// is not there yet.
			return !super.isVisible((byte) 47) ? false : this.primaryStore.prefetch(((PlacedObject) this.descriptor).offsetX
				* 1904475601, (byte) 105);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "adx.i(" + ')');
		}
	}

	@Override
	public boolean isEnabled() {
		return !super.isVisible((byte) 83) ? false : this.primaryStore.prefetch(((PlacedObject) this.descriptor).offsetX
			* 1904475601, (byte) 48);
	}

	SpriteOverlay(ComponentEnv env, ComponentEnv secondaryEnv, PlacedObject placed) {
		super(env, secondaryEnv, placed);
	}

	/**
	 * Same clip-and-draw steps as drawRegion, without the error wrapping.
	 */
	@Override
	void drawCursor(boolean active, int x, int y) {
		int barWidth = getProgressPercentAlt((byte) 0) * (descriptor.stride * -1452950149) / 10000;
		int[] bufferCtx = new int[4];
		Config.renderer.getClip(bufferCtx);
		Config.renderer.setClip(x, y + 2, barWidth + x, y + descriptor.delay * 750541061);
		this.overlay.drawScaled(x, 2 + y, descriptor.stride * -1452950149, descriptor.delay * 750541061);
		Config.renderer.setClip(bufferCtx[0], bufferCtx[1], bufferCtx[2], bufferCtx[3]);
	}

	@Override
	void drawFrame(boolean active, int x, int y) {
		Config.renderer.fillRect(x - 2, y, descriptor.stride * -1452950149 + 4, descriptor.delay * 750541061 + 2, ((PlacedObject) descriptor)
			.offsetY * -1490158351, 0);
		Config.renderer.fillRect(x - 1, 1 + y, descriptor.stride * -1452950149 + 2, descriptor.delay * 750541061, 0, 0);
	}

	@Override
	void drawSlot(boolean active, int x, int y) {
		Config.renderer.fillRect(x - 2, y, descriptor.stride * -1452950149 + 4, descriptor.delay * 750541061 + 2, ((PlacedObject) descriptor)
			.offsetY * -1490158351, 0);
		Config.renderer.fillRect(x - 1, 1 + y, descriptor.stride * -1452950149 + 2, descriptor.delay * 750541061, 0, 0);
	}

	@Override
	void drawMarker(boolean active, int x, int y) {
		Config.renderer.fillRect(x - 2, y, descriptor.stride * -1452950149 + 4, descriptor.delay * 750541061 + 2, ((PlacedObject) descriptor)
			.offsetY * -1490158351, 0);
		Config.renderer.fillRect(x - 1, 1 + y, descriptor.stride * -1452950149 + 2, descriptor.delay * 750541061, 0, 0);
    }

    /**
     * Sizes and places the menu around the mouse, then marks it open. When DEFAULT_DEFINITION.enabled is off it
     * returns without opening if there is one entry, or two entries whose default action is the
     * plain default option.
     */
    static void positionTooltip(int mouseX, int mouseY, int reserved) {
        int tooltipWidth;

        try {
            if (!ModelData.DEFAULT_DEFINITION.flagJ) {
                // A single option never opens the menu.
                if (ActionController.optionCount * -1057601343 == 1) {
                    return;
                }

                if (DebugFlags.filterMenu && -1057601343 * ActionController.optionCount == 2
                        && client.primaryEntry.channel.equals(TextLookup.cancelLabel.getText(RenderOptions.language, (byte) 84))) {
                    return;
                }
            }

            int tooltipHeight;
            int paramLinesWidth;
            FontMetrics2 font = Mode3.resolveCurrent(142427987);
            // Width starts at the title's width, so the box is never narrower than the title.
            tooltipWidth = font.measureWidth(TextLookup.menuTitle.getText(RenderOptions.language, (byte) 98), 1047386354);
            if (!ActionController.altMode) {
                // In normal mode every menuList entry is measured and the widest sets the width.
                ParamSet infoParams = (ParamSet) ActionController.menuList.firstEntry(628790450);

                while (infoParams != null) {
                    paramLinesWidth = ActionController.measureMessageWidth(infoParams, font);
                    if (paramLinesWidth > tooltipWidth) {
                        tooltipWidth = paramLinesWidth;
                    }

                    infoParams = (ParamSet) ActionController.menuList.nextCursor(-1298838889);
                }

                tooltipWidth += 8;
                // Height is 21 plus one optionHeight row per option, so 5 rows of 15 give 96;
                // menuHeight uses 22 or 26 by compact before its stored scaling.
                tooltipHeight = -736424435 * ActionController.optionHeight * (ActionController.optionCount * -1057601343) + 21;
                PacedTimerBase.menuHeight = (ActionController.compact ? 26 : 22) + -1057601343 * ActionController.optionCount * (-736424435 * ActionController.optionHeight);
                PacedTimerBase.menuHeight *= -7228333;
            } else {
                QueueEntry infoEntry = (QueueEntry) ActionController.altItemList.head(-135794821);

                // In altMode the altItemList groups are measured instead, and rows count
                // groupedOptionCount.
                for (; null != infoEntry; infoEntry = (QueueEntry) ActionController.altItemList.nextNode((byte) 21)) {
                    // a group with a single entry is measured as that entry
                    if (1 == -2127544889 * infoEntry.pendingCount) {
                        paramLinesWidth = ActionController.measureMessageWidth((ParamSet) ((CodecBase) infoEntry.entries.sentinel).previous, font);
                    } else {
                        paramLinesWidth = EntityTemplate.resolveItem(infoEntry, font, 790963041);
                    }

                    if (paramLinesWidth > tooltipWidth) {
                        tooltipWidth = paramLinesWidth;
                    }
                }

                tooltipWidth += 8;
                tooltipHeight = ActionController.optionHeight * -736424435 * (-44812713 * ActionController.groupedOptionCount) + 21;
                PacedTimerBase.menuHeight = ActionController.optionHeight * -736424435 * (ActionController.groupedOptionCount * -44812713) + (ActionController.compact ? 26 : 22);
                PacedTimerBase.menuHeight *= -7228333;
            }

            // With the earlier 8 this adds 18 pixels beyond the widest text.
            tooltipWidth += 10;
            // Centred on the mouse, then clamped right edge first and left second, so a box wider
            // than the canvas ends at 0; canvas 765, width 200, mouse 700 moves 600 to 565.
            int tooltipX = mouseX - tooltipWidth / 2;
            if (tooltipX + tooltipWidth > 216063829 * client.canvasWidth) {
                tooltipX = 216063829 * client.canvasWidth - tooltipWidth;
            }

            if (tooltipX < 0) {
                tooltipX = 0;
            }

            // The box starts at the mouse and moves up only if it would cross the bottom; the same
            // order pins a too-tall box to 0.
            int tooltipY = mouseY;
            if (tooltipY + tooltipHeight > client.canvasHeight * -1922271379) {
                tooltipY = -1922271379 * client.canvasHeight - tooltipHeight;
            }

            if (tooltipY < 0) {
                tooltipY = 0;
            }

            Container2.menuX = tooltipX * -1828702945;
            DateFormats.pendingCount = 200606729 * tooltipY;
            EntryCategory.menuWidth = tooltipWidth * 1410578789;
            // fadeLevel gets a random whole number from 0 to 23, scaled before storing, just
            // before the menu is marked open.
            ActionController.fadeLevel = ((int) (Math.random() * 24.0D)) * 985435639;
            ActionController.menuOpen = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adx.k(" + ')');
        }
    }
}
