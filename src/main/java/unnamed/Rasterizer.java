/*
 * Collects deferred model draws in the static queue and renders them later, either straight onto
 * the target or through an offscreen renderer created on demand. queueDrawable asks
 * Registry.sharedRegistry.lookupRendered for a result. When that result is null, it copies the
 * frame's position, colour and padding values into a StyleParams entry and marks the frame for
 * redraw. drawQueued and drawQueuedAlt then render every entry and unlink it. The offscreen
 * renderer and renderView are created together and released together by the dispose methods, so
 * the next offscreen draw rebuilds both.
 */
package unnamed;

import java.awt.Canvas;

public class Rasterizer {

  static Actor2          renderer;
  static TextRenderer    renderView;
  static NodeList        queue = new NodeList();

  /**
   * Error is not a RuntimeException, so the catch never applies and every construction attempt
   * ends in Error.
   */
  Rasterizer() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "t.<init>(" + ')');
    }
  }

  static void disposeRenderer() {
    // The null check makes a repeated dispose a no-op. renderView is dropped as well because it
    // was created from this renderer.
    if (null != renderer) {
      renderer.dispose(1286601826);
      renderer = null;
      renderView = null;
    }
  }

  static void queueDrawable(Actor2 drawable, ComponentFrame frame) {
    // The frame's fields are decoded once here for the lookup. The same decoded values and flagGd
    // are stored below, so the later render uses identical arguments, with appearance passed only
    // when flagGd is set.
    boolean draw = Registry.sharedRegistry
            .lookupRendered(drawable, -150346527 * frame.cachedValueFc,
                        frame.cachedValueFg * -1402499855, frame.lightLevelBx * 770139725,
                        0xFF000000 | frame.colorBh * -356100365,
                        frame.cachedValueCv * -256777789,
                        frame.flagGd ? Cleanup.activeSetting.appearance : null, 1414217565) == null;
    // Only a null lookup result queues a draw; any other result leaves both the queue and the
    // frame untouched.
    if (draw) {
      Rasterizer.queue.linkLast(new StyleParams(-150346527 * frame.cachedValueFc,
                                                        -1402499855 * frame.cachedValueFg,
                                                        frame.lightLevelBx * 770139725,
                                                        0xFF000000 | -356100365 * frame.colorBh,
                                                        -256777789 * frame.cachedValueCv,
                                                        frame.flagGd),
                                (byte) 1);
      FrameUpdater.markRedraw(frame, (byte) -90);
    }
  }

  static void drawQueued(Actor2 target) {
    // An empty queue returns before any offscreen renderer is created.
    if (Rasterizer.queue.count(-1987203457) == 0) {
      return;
    }
    // With an inputState total of zero, the target renders itself using SessionState.primaryCache,
    // and no offscreen renderer is needed.
    if (GameState.preferences.inputState.getTotal((byte) 34) == 0) {
      for (StyleParams p = (StyleParams) Rasterizer.queue.firstEntry(-1075966821); null != p;
              p = (StyleParams) Rasterizer.queue.nextCursor(-1230066207)) {
        Registry.sharedRegistry
                .renderModel(target, target, p.left * 1752891543, p.top * -2087604321,
                            p.right * 726609657, p.bottom * -188842649, false, false,
                            p.padding * 1027884899, SessionState.primaryCache,
                            p.inverted ? Cleanup.activeSetting.appearance : null, ModelData.DEFAULT_DEFINITION, 227604330);
        // Each entry is unlinked once drawn, so a later call does not draw it again.
        p.unlink((byte) 8);
      }
      // Render flags are reset only on this direct path, not after offscreen drawing.
      SceneHelper.resetRenderFlags(1836186862);
    } else {
      // Lazily creates an offscreen renderer to draw the queued entries through.
      if (null == Rasterizer.renderer) {
        // The canvas is used only to construct the renderer and is not attached anywhere here.
        Canvas canvas = new Canvas();
        canvas.setSize(36, 32);
        Rasterizer.renderer = SceneOps2
                .createRenderer(0, canvas, ScriptValueType.defaultDevice, StringEscaper.logger,
                                    Variant.spriteCache, 0, -1888287719);
        Rasterizer.renderView = Rasterizer.renderer.createTextRenderer(ScriptInstructions
                .loadArchiveFile(Menu.connectionManager, 408052435 * SessionState.regionIdA, 0,
                                     (byte) -38), SpriteDecoder2
                .loadSpriteSet(EntityTemplate.fontManager,
                                   408052435 * SessionState.regionIdA, 0),
                true);
      }

      for (StyleParams p = (StyleParams) Rasterizer.queue.firstEntry(-518739909); null != p;
              p = (StyleParams) Rasterizer.queue.nextCursor(-1119438611)) {
        Registry.sharedRegistry
                .renderModel(Rasterizer.renderer, target, 1752891543 * p.left,
                            p.top * -2087604321, 726609657 * p.right, p.bottom * -188842649,
                            false, false, p.padding * 1027884899, Rasterizer.renderView,
                            p.inverted ? Cleanup.activeSetting.appearance : null, ModelData.DEFAULT_DEFINITION, -1997137854);
        p.unlink((byte) 8);
      }
    }
  }

  /**
   * Follows the same sequence as drawQueued, differing only in the constant arguments passed to
   * the calls.
   */
  static void drawQueuedAlt(Actor2 target) {
    if (Rasterizer.queue.count(-1892516785) == 0) {
      return;
    }
    if (GameState.preferences.inputState.getTotal((byte) 34) == 0) {
      for (StyleParams p = (StyleParams) Rasterizer.queue.firstEntry(1312355410); null != p;
              p = (StyleParams) Rasterizer.queue.nextCursor(-426652845)) {
        Registry.sharedRegistry
                .renderModel(target, target, p.left * 1752891543, p.top * -2087604321,
                            p.right * 726609657, p.bottom * -188842649, false, false,
                            p.padding * 1027884899, SessionState.primaryCache,
                            p.inverted ? Cleanup.activeSetting.appearance : null, ModelData.DEFAULT_DEFINITION, 58692650);
        p.unlink((byte) 8);
      }
      SceneHelper.resetRenderFlags(-142392874);
    } else {
      if (null == Rasterizer.renderer) {
        Canvas canvas = new Canvas();
        canvas.setSize(36, 32);
        Rasterizer.renderer = SceneOps2
                .createRenderer(0, canvas, ScriptValueType.defaultDevice, StringEscaper.logger,
                                    Variant.spriteCache, 0, 372987301);
        Rasterizer.renderView = Rasterizer.renderer.createTextRenderer(ScriptInstructions
                .loadArchiveFile(Menu.connectionManager, 408052435 * SessionState.regionIdA, 0,
                                     (byte) -35), SpriteDecoder2
                .loadSpriteSet(EntityTemplate.fontManager,
                                   408052435 * SessionState.regionIdA, 0),
                true);
      }

      for (StyleParams p = (StyleParams) Rasterizer.queue.firstEntry(733500959); null != p;
              p = (StyleParams) Rasterizer.queue.nextCursor(-1422079776)) {
        Registry.sharedRegistry
                .renderModel(Rasterizer.renderer, target, 1752891543 * p.left,
                            p.top * -2087604321, 726609657 * p.right, p.bottom * -188842649,
                            false, false, p.padding * 1027884899, Rasterizer.renderView,
                            p.inverted ? Cleanup.activeSetting.appearance : null, ModelData.DEFAULT_DEFINITION, -1137625467);
        p.unlink((byte) 8);
      }
    }
  }

  static void disposeRendererQuiet() {
    if (null != renderer) {
      renderer.dispose(233464303);
      renderer = null;
      renderView = null;
    }
  }

  static final void applyCameraSpeed(ScriptState state, int dummy) {
    try {
      // Pops the top value: the size moves by the opposite step to a push, and the slot at the
      // decoded size is read.
      PooledNode.setCameraSpeed(state.indices[(state.size -= -1045117277) * 1560878347],
                                    (byte) 2);
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "t.avg(" + ')');
    }
  }

  static final void pushDeviceActive(ScriptState state, int dummy) {
    try {
      // Pushes 1 only when a device is present and the client is not paused; otherwise it pushes
      // 0.
      state.indices[(state.size -= 1045117277) * 1560878347 - 1] =
              client.hasDevice && !client.paused ? 1 : 0;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "t.arg(" + ')');
    }
  }

  // Copies a w*h block between strided buffers; a null int or float source skips that plane.
  static void copyRegion(int srcStride, int dstStride, int[] srcPrimary, int[] dstPrimary,
          float[] srcSecondary, float[] dstSecondary, int sx, int sy, int dx, int dy, int w, int h,
          int dummy) {
    try {
      // Offsets are row-major, x + y * stride. For example, sx 2, sy 3 and srcStride 10 start
      // reading at 32.
      int readPos = sx + sy * srcStride;
      int writePos = dx + dy * dstStride;
      // After w elements, adding stride - w moves to the same column on the next row. With stride
      // 10 and w 4, the first row reads 32 to 35 and the next row starts at 42.
      int srcPad = srcStride - w;
      int dstPad = dstStride - w;
      // The destination array for each copied plane must be non-null and hold the whole block; an
      // index error is wrapped like any other runtime exception.
      if (null == srcPrimary) {
        for (int row = 0; row < h; ++row) {
          int end = readPos + w;
          while (readPos < end) {
            dstSecondary[writePos++] = srcSecondary[readPos++];
          }
          readPos += srcPad;
          writePos += dstPad;
        }
      } else if (srcSecondary == null) {
        for (int row = 0; row < h; ++row) {
          int end = readPos + w;
          while (readPos < end) {
            dstPrimary[writePos++] = srcPrimary[readPos++];
          }
          readPos += srcPad;
          writePos += dstPad;
        }
      } else {
        for (int row = 0; row < h; ++row) {
          int end = w + readPos;
          while (readPos < end) {
            // Both planes share one offset pair, so the int write must happen before the float
            // write advances the positions.
            dstPrimary[writePos] = srcPrimary[readPos];
            dstSecondary[writePos++] = srcSecondary[readPos++];
          }
          readPos += srcPad;
          writePos += dstPad;
        }
      }
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "t.ak(" + ')');
    }
  }

  public static void resetState(byte fl) {
    try {
      // Clears the static references before dropping the chat icon sprites, which
      // ScriptOpcodes.setCacheEntries builds again.
      SynthTone.clearStaticRefs(1930495202);
      client.textIcons = null;
    } catch (RuntimeException ex) {
      throw ErrorWrapper.wrap(ex, "t.ae(" + ')');
    }
  }
}
