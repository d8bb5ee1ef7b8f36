/*
 * Draws a bar whose filled part grows horizontally with progress. It is built from six sprites:
 * leftArrow and rightArrow at the sides, topArrow and bottomArrow tiled between them, and thumb
 * and track filling the inner area. The sprites are named by six ids in the ScriptedEntity
 * descriptor. isVisible and isEnabled report ready only when the parent is ready and every id has
 * been prefetched from primaryStore; onClose or onReset then load the sprites into the fields. The
 * draw methods take the box size from descriptor, limit each part with the renderer clip and
 * restore the caller's clip afterwards.
 */
package unnamed;

public class ScrollbarWidget extends OverlayPanel {
  ScrollbarWidget(ComponentEnv environ, ComponentEnv context, ScriptedEntity config) {
    super(environ, context, config);
  }

  /**
   * Does nothing when actor.variantIds is null. Otherwise an IntSource is found in the model cache
   * by index, and its value selects an entry of variantIds. The movement tracker is restarted only
   * if that entry differs from the current sequence id, and then hitCounter is recomputed from
   * combatTimer. Any RuntimeException, including an out-of-range array index, is rethrown through
   * ErrorWrapper with a fixed label.
   */
  static void applyIndexUpdate(Actor actor, int index, int state) {
    try {
      if (actor.variantIds != null) {
        IntSource source = (IntSource) ModelCache.findById(
          TaskRunner.getValueTypes(-2062323892), index, (byte) 26
        );
        int mappedIndex = actor.variantIds[source.getValue(1680786109)];
        // restart the animation only when the selected id changes
        if (mappedIndex != actor.movementTracker.getSequenceId((byte) 74)) {
          // The tracker's current frame is read before the restart and passed as the frame to play
          // from.
          actor.movementTracker.playFrom(mappedIndex, actor.movementTracker.getFrame((byte) 83), -232655674);
          actor.hitCounter = actor.combatTimer * -2009478407;
        }
      }
    } catch (RuntimeException runtime) {
      throw ErrorWrapper.wrap(runtime, new StringBuilder().append("adh.im(").append(')').toString());
    }
  }

  @Override
  public boolean isEnabled() {
    // The parent's readiness is checked first, so no prefetch is issued until it passes.
    if (!super.isVisible((byte) 40)) {
      return false;
    }

    // descriptor must be a ScriptedEntity here, or the cast throws ClassCastException.
    ScriptedEntity config = (ScriptedEntity) descriptor;
    // The chain stops at the first prefetch that returns false, so later ids are not requested on
    // that call. The order of ids matches the loads in onClose and onReset.
    if (!primaryStore.prefetch(-1400770343 * config.startX, (byte) 24)) {
      return false;
    }
    if (!primaryStore.prefetch(-981436077 * config.startY, (byte) 15)) {
      return false;
    }
    if (!primaryStore.prefetch(807348457 * config.endX, (byte) 52)) {
      return false;
    }
    if (!primaryStore.prefetch(1055263059 * config.endY, (byte) 56)) {
      return false;
    }
    if (!primaryStore.prefetch(1533201981 * config.width2, (byte) 9)) {
      return false;
    }
    if (!primaryStore.prefetch(1388052405 * config.height, (byte) 93)) {
      return false;
    }
    return true;
  }
  void placeThumb(int x, int y, int width, int height) {
    // Tiles the thumb sprite over the rectangle; the renderer's current clip decides how much of
    // it shows.
    thumb.drawTiled(x, y, width, height);
  }
  @Override
  public void onClose(byte dummy) {
    try {
      // The parent's close handling runs before the sprites are reloaded.
      super.onClose((byte) 0);
      ScriptedEntity config = (ScriptedEntity) descriptor;
      // Each field is loaded with the same id expression that isVisible prefetched. If either list
      // changes, the other must change with it, or a load may ask for an id that was never
      // prefetched.
      thumb = NameCodec.loadCachedModel(primaryStore, -1400770343 * config.startX, (byte) 1);
      track = NameCodec.loadCachedModel(primaryStore, -981436077 * config.startY, (byte) 1);
      leftArrow = NameCodec.loadCachedModel(primaryStore, 807348457 * config.endX, (byte) 1);
      rightArrow = NameCodec.loadCachedModel(primaryStore, 1055263059 * config.endY, (byte) 1);
      topArrow = NameCodec.loadCachedModel(primaryStore, 1533201981 * config.width2, (byte) 1);
      bottomArrow = NameCodec.loadCachedModel(primaryStore, 1388052405 * config.height, (byte) 1);
    } catch (RuntimeException runtime) {
      throw ErrorWrapper.wrap(runtime, new StringBuilder().append("adh.p(").append(')').toString());
    }
  }

  @Override
  public void onReset() {
    // Same steps as onClose, without the exception wrapping.
    super.onClose((byte) 0);
    ScriptedEntity config = (ScriptedEntity) descriptor;
    thumb = NameCodec.loadCachedModel(primaryStore, -1400770343 * config.startX, (byte) 1);
    track = NameCodec.loadCachedModel(primaryStore, -981436077 * config.startY, (byte) 1);
    leftArrow = NameCodec.loadCachedModel(primaryStore, 807348457 * config.endX, (byte) 1);
    rightArrow = NameCodec.loadCachedModel(primaryStore, 1055263059 * config.endY, (byte) 1);
    topArrow = NameCodec.loadCachedModel(primaryStore, 1533201981 * config.width2, (byte) 1);
    bottomArrow = NameCodec.loadCachedModel(primaryStore, 1388052405 * config.height, (byte) 1);
  }

  /**
   * This is the same readiness rule as isEnabled. It must be true before onClose is
   * called, or the loads may fail.
   */
  @Override
  public boolean isVisible(byte dummy) {
    try {
      if (!super.isVisible((byte) 44)) {
        return false;
      }
      ScriptedEntity config = (ScriptedEntity) descriptor;
      if (!primaryStore.prefetch(-1400770343 * config.startX, (byte) 45)) {
        return false;
      }
      if (!primaryStore.prefetch(-981436077 * config.startY, (byte) 120)) {
        return false;
      }
      if (!primaryStore.prefetch(807348457 * config.endX, (byte) 115)) {
        return false;
      }
      if (!primaryStore.prefetch(1055263059 * config.endY, (byte) 96)) {
        return false;
      }
      if (!primaryStore.prefetch(1533201981 * config.width2, (byte) 35)) {
        return false;
      }
      if (!primaryStore.prefetch(1388052405 * config.height, (byte) 122)) {
        return false;
      }
      return true;
    } catch (RuntimeException runtime) {
      throw ErrorWrapper.wrap(runtime, new StringBuilder().append("adh.i(").append(')').toString());
    }
  }

  /**
   * Same tiling as placeThumb, but a RuntimeException is rethrown wrapped with a fixed label.
   */
  void drawThumbRect(int x, int y, int width, int height, int color) {
    try {
      thumb.drawTiled(x, y, width, height);
    } catch (RuntimeException runtime) {
      throw ErrorWrapper.wrap(runtime, new StringBuilder().append("adh.v(").append(')').toString());
    }
  }
  @Override
  void drawFrame(boolean dirty, int x, int y) {
    // Nothing is drawn when dirty is false.
    if (dirty) {
      int[] saved = new int[4];
      // The caller's clip is saved into four ints so it can be put back at the end, since each
      // setClip below narrows drawing to one part.
      Config.renderer.getClip(saved);
      // The box spans x to x + width and y to y + height. Width and height come from
      // descriptor.stride and descriptor.delay through the multiplications shown, and every part
      // below uses those same two expressions.
      Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + descriptor.delay * 750541061);
      int leftWidth = leftArrow.getWidth();
      int leftHeight = leftArrow.getHeight();
      int rightWidth = rightArrow.getWidth();
      int rightHeight = rightArrow.getHeight();
      // leftArrow sits at the left edge, centred vertically. For a box height of 20 and a sprite
      // 12 high, it is drawn at y + 4. An odd difference is truncated, so 20 and 13 give y + 3.
      leftArrow.draw(x, y + (descriptor.delay * 750541061 - leftHeight) / 2);
      // rightArrow is flush with the right edge at x + width - rightWidth, centred the same way.
      rightArrow.draw(x + descriptor.stride * -1452950149 - rightWidth, y + (descriptor.delay * 750541061 - rightHeight) / 2);
      // The clip is cut to a strip of topArrow's height. The tiling call below is given the full
      // box height, but only this top row shows.
      Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + topArrow.getHeight());
      // The tiled width is the box width minus both side sprites. For example, width 100 with
      // sides 10 and 12 gives 78 pixels, starting at x + 10.
      topArrow.drawTiled(x + leftWidth, y, descriptor.stride * -1452950149 - leftWidth - rightWidth, descriptor.delay * 750541061);
      int bottomHeight = bottomArrow.getHeight();
      // The bottom strip is the last bottomHeight pixels of the box, and bottomArrow is tiled from
      // that strip's top so only one row shows.
      Config.renderer.setClip(x, y + descriptor.delay * 750541061 - bottomHeight, x + descriptor.stride * -1452950149, y + descriptor.delay * 750541061);
      bottomArrow.drawTiled(
        x + leftWidth, y + descriptor.delay * 750541061 - bottomHeight, descriptor.stride * -1452950149 - leftWidth - rightWidth,
        descriptor.delay * 750541061
      );
      Config.renderer.setClip(saved[0], saved[1], saved[2], saved[3]);
    }
  }
  @Override
  void drawCursor(boolean dirty, int x, int y) {
    // The track is the box inset by the side sprites' widths horizontally and by the top and
    // bottom sprites' heights vertically.
    int trackX = x + leftArrow.getWidth();
    int trackRight = x + descriptor.stride * -1452950149 - rightArrow.getWidth();
    int trackTop = y + topArrow.getHeight();
    int trackBottom = y + descriptor.delay * 750541061 - bottomArrow.getHeight();
    int trackWidth = trackRight - trackX;
    int trackHeight = trackBottom - trackTop;
    // progress is scaled to 0..10000
    int thumbWidth = this.getProgressPercentAlt((byte) 0) * trackWidth / 10000;
    int[] saved = new int[4];
    Config.renderer.getClip(saved);
    // thumb is tiled over the whole track but clipped to its first thumbWidth pixels, and track
    // fills the rest. The split moves with progress without resizing either sprite.
    Config.renderer.setClip(trackX, trackTop, trackX + thumbWidth, trackBottom);
    this.drawThumbRect(trackX, trackTop, trackWidth, trackHeight, 1796900706);
    Config.renderer.setClip(trackX + thumbWidth, trackTop, trackRight, trackBottom);
    track.drawTiled(trackX, trackTop, trackWidth, trackHeight);
    Config.renderer.setClip(saved[0], saved[1], saved[2], saved[3]);
  }
  @Override
  void drawRegion(boolean dirty, int x, int y, int flags) {
    try {
      // Same drawing as drawCursor, with a RuntimeException rethrown wrapped with a fixed label.
      int trackX = x + leftArrow.getWidth();
      int trackRight = x + descriptor.stride * -1452950149 - rightArrow.getWidth();
      int trackTop = y + topArrow.getHeight();
      int trackBottom = y + descriptor.delay * 750541061 - bottomArrow.getHeight();
      int trackWidth = trackRight - trackX;
      int trackHeight = trackBottom - trackTop;
      // progress is scaled to 0..10000
      int thumbWidth = this.getProgressPercentAlt((byte) 0) * trackWidth / 10000;
      int[] saved = new int[4];
      Config.renderer.getClip(saved);
      Config.renderer.setClip(trackX, trackTop, trackX + thumbWidth, trackBottom);
      this.drawThumbRect(trackX, trackTop, trackWidth, trackHeight, 778690079);
      Config.renderer.setClip(trackX + thumbWidth, trackTop, trackRight, trackBottom);
      track.drawTiled(trackX, trackTop, trackWidth, trackHeight);
      Config.renderer.setClip(saved[0], saved[1], saved[2], saved[3]);
    } catch (RuntimeException runtime) {
      throw ErrorWrapper.wrap(runtime, new StringBuilder().append("adh.n(").append(')').toString());
    }
  }
  @Override
  void drawSlot(boolean dirty, int x, int y) {
    // Same drawing as drawFrame.
    if (dirty) {
      int[] saved = new int[4];
      Config.renderer.getClip(saved);
      Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + descriptor.delay * 750541061);
      int leftWidth = leftArrow.getWidth();
      int leftHeight = leftArrow.getHeight();
      int rightWidth = rightArrow.getWidth();
      int rightHeight = rightArrow.getHeight();
      leftArrow.draw(x, y + (descriptor.delay * 750541061 - leftHeight) / 2);
      rightArrow.draw(x + descriptor.stride * -1452950149 - rightWidth, y + (descriptor.delay * 750541061 - rightHeight) / 2);
      Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + topArrow.getHeight());
      topArrow.drawTiled(x + leftWidth, y, descriptor.stride * -1452950149 - leftWidth - rightWidth, descriptor.delay * 750541061);
      int bottomHeight = bottomArrow.getHeight();
      Config.renderer.setClip(x, y + descriptor.delay * 750541061 - bottomHeight, x + descriptor.stride * -1452950149, y + descriptor.delay * 750541061);
      bottomArrow.drawTiled(
        x + leftWidth, y + descriptor.delay * 750541061 - bottomHeight, descriptor.stride * -1452950149 - leftWidth - rightWidth,
        descriptor.delay * 750541061
      );
      Config.renderer.setClip(saved[0], saved[1], saved[2], saved[3]);
    }
  }

  @Override
  void drawBorder(boolean dirty, int x, int y, byte dummy) {
    try {
      // Same drawing as drawFrame, with a RuntimeException rethrown wrapped with a fixed label.
      if (dirty) {
        int[] saved = new int[4];
        Config.renderer.getClip(saved);
        Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + descriptor.delay * 750541061);
        int leftWidth = leftArrow.getWidth();
        int leftHeight = leftArrow.getHeight();
        int rightWidth = rightArrow.getWidth();
        int rightHeight = rightArrow.getHeight();
        leftArrow.draw(x, y + (descriptor.delay * 750541061 - leftHeight) / 2);
        rightArrow.draw(x + descriptor.stride * -1452950149 - rightWidth, y + (descriptor.delay * 750541061 - rightHeight) / 2);
        Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + topArrow.getHeight());
        topArrow.drawTiled(x + leftWidth, y, descriptor.stride * -1452950149 - leftWidth - rightWidth, descriptor.delay * 750541061);
        int bottomHeight = bottomArrow.getHeight();
        Config.renderer.setClip(x, y + descriptor.delay * 750541061 - bottomHeight, x + descriptor.stride * -1452950149, y + descriptor.delay * 750541061);
        bottomArrow.drawTiled(
          x + leftWidth, y + descriptor.delay * 750541061 - bottomHeight, descriptor.stride * -1452950149 - leftWidth - rightWidth,
          descriptor.delay * 750541061
        );
        Config.renderer.setClip(saved[0], saved[1], saved[2], saved[3]);
      }
    } catch (RuntimeException runtime) {
      throw ErrorWrapper.wrap(runtime, new StringBuilder().append("adh.u(").append(')').toString());
    }
  }

  @Override
  void drawMarker(boolean dirty, int x, int y) {
    // Same drawing as drawFrame.
    if (dirty) {
      int[] saved = new int[4];
      Config.renderer.getClip(saved);
      Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + descriptor.delay * 750541061);
      int leftWidth = leftArrow.getWidth();
      int leftHeight = leftArrow.getHeight();
      int rightWidth = rightArrow.getWidth();
      int rightHeight = rightArrow.getHeight();
      leftArrow.draw(x, y + (descriptor.delay * 750541061 - leftHeight) / 2);
      rightArrow.draw(x + descriptor.stride * -1452950149 - rightWidth, y + (descriptor.delay * 750541061 - rightHeight) / 2);
      Config.renderer.setClip(x, y, x + -1452950149 * descriptor.stride, y + topArrow.getHeight());
      topArrow.drawTiled(x + leftWidth, y, descriptor.stride * -1452950149 - leftWidth - rightWidth, descriptor.delay * 750541061);
      int bottomHeight = bottomArrow.getHeight();
      Config.renderer.setClip(x, y + descriptor.delay * 750541061 - bottomHeight, x + descriptor.stride * -1452950149, y + descriptor.delay * 750541061);
      bottomArrow.drawTiled(
        x + leftWidth, y + descriptor.delay * 750541061 - bottomHeight, descriptor.stride * -1452950149 - leftWidth - rightWidth,
        descriptor.delay * 750541061
      );
      Config.renderer.setClip(saved[0], saved[1], saved[2], saved[3]);
    }
  }

  /**
   * Hold the sprites loaded by onClose and onReset. The draw methods read their sizes, so a load
   * has to happen before any draw.
   */
  Sprite thumb;
  Sprite track;
  Sprite leftArrow;
  Sprite rightArrow;
  Sprite topArrow;
  Sprite bottomArrow;
}
