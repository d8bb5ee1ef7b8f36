/*
 * Defines three fixed Tier instances with ids 0, 1 and 2, each reporting its id through the Valued
 * getters, alongside static helpers that push values onto a ScriptState stack, advance a shared
 * seed, set camera state and build a minimap sprite. drawMinimapTiles is the largest routine: it
 * first confirms that the objects of every tile it will draw are loaded, then draws the world view
 * in one or several square chunks into MinimapImage.image, and then rebuilds the list of map
 * elements near the view. The helpers work through client-wide static state such as
 * client.worldView, CacheBridge flags and GameState preferences rather than passing it along.
 */
package unnamed;

import java.awt.Canvas;

public class Tier implements Valued {

  public static final Tier ZERO = new Tier(0);

  public static final Tier ONE = new Tier(1);

  public static final Tier TWO = new Tier(2);

  /**
   * Held scaled; the three getters multiply it back with the same constant, so getValue, getCode
   * and getId return the same id.
   */
  final int value;

  public static SharedResource sharedResource;

  // The script variables bound to the session token (ResourceArchive.storeSessionState); cleared
  // with OpcodeType.cacheStore on every reset.
  public static VarTable sharedSink;

  @Override
  public int getValue(byte guard) {
    try {
      return -1484928493 * this.value;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.s(" + ')');
    }
  }

  @Override
  public int getCode() {
    return -1484928493 * this.value;
  }

  Tier(int id) {
    try {
      this.value = 768315419 * id;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.<init>(" + ')');
    }
  }

  @Override
  public int getId() {
    return -1484928493 * this.value;
  }

  /**
   * Each call builds a new array, so a caller may reorder or overwrite it without affecting other
   * callers; values, copyValues and allValues return the same three instances in the same order.
   */
  public static Tier[] values() {
    return new Tier[]{
      ZERO,
      ONE,
      TWO
    };
  }

  public static Tier[] copyValues() {
    return new Tier[]{
      ZERO,
      ONE,
      TWO
    };
  }

  public static Tier[] allValues() {
    return new Tier[]{
      ZERO,
      ONE,
      TWO
    };
  }

  static final long nextLongSeed(int guard) {
    // The cast to long comes before the shift, because an int shifted by 32 would not move at all.
    try {
      // advances the seed; the low 32 bits are always set
      return (long) ((SeedSource.seed += 722590955) * -2004096061 - 1) << 32 | 4294967295L;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.qz(" + ')');
    }
  }

  static final void pushFlagFromState(ScriptState scriptState, byte guard) {
    try {
      ScriptState state = scriptState;
      state.size -= 1045117277;
      // Writes 1 or 0 into the slot just below the adjusted stack size.
      int flag = GameState.preferences.booleanSetting.isFlagAllowed(-624416821) ? 1 : 0;
      state.indices[state.size * 1560878347 - 1] = flag;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.atn(" + ')');
    }
  }

  static final void pushHasActiveTarget(ScriptState scriptState, int guard) {
    try {
      // Assumes the active entity is an EntityContext; any other entity type makes the cast throw, and the
      // error is wrapped below.
      EntityContext model = (EntityContext) scriptState.handler;
      ScriptState state = scriptState;
      int result = 0;
      CacheEntry2 definition = model.entry;
      // A definition with multiVarTargets is swapped for the child its varbit selects; a null
      // child leaves the result at 0, otherwise the result is 1 when the definition casts a
      // shadow.
      if (null != definition.multiVarTargets) {
        definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 15);
      }
      if (definition != null) {
        result = definition.castsShadow ? 1 : 0;
      }

      state.size -= 1045117277;
      state.indices[state.size * 1560878347 - 1] = result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.auj(" + ')');
    }
  }

  /**
   * Returns false without drawing when the renderer is not ready or any needed tile's objects are
   * still loading, and true once the sprite is built, whether or not the map element list is
   * rebuilt.
   */
  static boolean drawMinimapTiles(Actor2 renderer, int basePlane, int guard) {
    try {
      renderer.resetClip();
      Clock.monotonicTime((byte) -56);
      if (!renderer.isReady((byte) -3)) {
        return false;
      }
      int width = client.worldView.getSizeX(1900611688);
      int height = client.worldView.getHeightTiles(-362723138);
      Frame2 tileFlags = client.worldView.getIconFrame(-957110183);
      Context context = client.worldView.getFrameTemplate((short) 261);
      int startPlane = basePlane;
      // When the local player's region is flagged, every plane from 0 is
      // drawn. The bounds checks keep an out-of-range position from indexing outside the tiles
      // array.
      if (Cleanup.activeSetting != null) {
        int tileX = Cleanup.activeSetting.pathX[0] >> 3;
        int tileY = Cleanup.activeSetting.pathY[0] >> 3;
        if (tileX >= 0 && tileX < NodeQueue2.flags.length && tileY >= 0 && tileY < NodeQueue2.flags[tileX].length && NodeQueue2.flags[tileX][tileY]) {
          startPlane = 0;
        }
      }

      int chunkSize = width / 2;
      int originX = 0 + 0;
      int originY = 0 + 0;
      boolean allReachable = true;

      // First pass: visits each tile on each plane from startPlane to 3 that is below basePlane or
      // passes canMoveChecked, dropping one plane for blocked tiles, and only records whether all
      // their objects are loaded.
      for (int x = originX; x < width + originX; ++x) {
        for (int y = originY; y < originY + height; ++y) {
          for (int plane = startPlane; plane <= 3; ++plane) {
            if (plane < basePlane || tileFlags.canMoveChecked(basePlane, plane, x, y, 2142552839)) {
              int level = plane;
              if (tileFlags.isBlockedLayer(x, y, 480576178)) {
                level = plane - 1;
              }

              if (level >= 0) {
                allReachable &= CacheBridge.areTileObjectsLoaded(level, x, y);
              }
            }
          }
        }
      }

      if (!allReachable) {
        return false;
      } else {
        // Four pixels per tile plus a 48-pixel margin on each side, so a width of 104 tiles gives
        // 104 * 4 + 96 = 512 pixels square.
        int imageSize = width * 4 + 48 + 48;
        int[] pixels = new int[imageSize * imageSize];

        for (int index = 0; index < pixels.length; ++index) {
          pixels[index] = 0;
        }

        AbstractViewController target = null;
        int baseX = 0;
        int baseY = 0;
        // With a render target the whole area is drawn as one chunk offset by the margin;
        // otherwise chunkSize stays at half the width, so a width of 104 gives chunks starting at
        // 0 and 52, each copied into the sprite on its own.
        if (CacheBridge.useRenderTarget) {
          MinimapImage.image = renderer.createEmptySprite(imageSize, imageSize, false, true);
          target = renderer.createBufferedLayer();
          target.notifyEvent(0, MinimapImage.image.getHandle());
          target.onMessage(renderer.createPoint(imageSize, imageSize));
          renderer.pushLayer(target, (byte) 1);
          chunkSize = width;
          baseX = 48;
          baseY = 48;
          renderer.clear(1, 0);
        } else {
          MinimapImage.image = renderer.createSpriteChecked(pixels, 0, imageSize, imageSize, imageSize, -2018186350);
        }

        client.worldView.getTileScene(-777325032).drawOverlay(-1817124929);
        // slightly randomized near-white colours and a small noise value
        int tileColor = -16777216 | (238 + (int) (Math.random() * 20.0D) - 10 << 16) + (238 + (int) (Math.random() * 20.0D) - 10 << 8) + (238 + (int) (Math.random() * 20.0D) - 10);
        int edgeColor = -16777216 | 238 + (int) (Math.random() * 20.0D) - 10 << 16;
        int noise = (int) (Math.random() * 8.0D) << 16 | (int) (Math.random() * 8.0D) << 8 | (int) (Math.random() * 8.0D);
        // Reused for every chunk and plane; only entries 0 to limit in each direction are refilled
        // before markRect reads them.
        boolean[][] visible = new boolean[2 + chunkSize + 1][2 + chunkSize + 1];

        for (int chunkX = originX; chunkX < originX + width; chunkX += chunkSize) {
          for (int chunkY = originY; chunkY < originY + height; chunkY += chunkSize) {
            int drawX = baseX;
            int drawY = baseY;
            int startX = chunkX;
            // Chunks after the first start one tile earlier so their edges join; drawX moves by
            // one tile (4 pixels) to match, and endX and endY take one extra tile when more of the
            // map follows.
            if (chunkX > 0) {
              startX = chunkX - 1;
              drawX += 4;
            }

            int startY = chunkY;
            if (chunkY > 0) {
              startY = chunkY - 1;
            }

            int endX = chunkX + chunkSize;
            if (chunkX + chunkSize < width) {
              ++endX;
            }

            int endY = chunkY + chunkSize;
            if (chunkY + chunkSize < height) {
              ++endY;
              drawY += 4;
            }

            if (CacheBridge.debugDraw) {
              renderer.clearClip();
            } else {
              // Without debug drawing, output is clipped to this chunk's drawing area.
              renderer.setClip(0, 0, drawX + chunkSize * 4, drawY + chunkSize * 4);
            }

            renderer.clear(3, -16777216);
            int limit = chunkSize;
            if (chunkSize > width - 1) {
              limit = width - 1;
            }

            for (int plane = startPlane; plane <= 3; ++plane) {
              for (int offsetX = 0; offsetX <= limit; ++offsetX) {
                for (int offsetY = 0; offsetY <= limit; ++offsetY) {
                  visible[offsetX][offsetY] = plane < basePlane || tileFlags.canMoveChecked(basePlane, plane, startX + offsetX, startY + offsetY, 1338815037);
                }
              }

              context.layers[plane].markRect(baseX, baseY, 1024, startX, startY, endX, endY, visible);

              // Starting at -4 also draws tiles just before the chunk, so wall pieces crossing its
              // edge appear; tiles before originX or originY are skipped.
              for (int offsetX = -4; offsetX < 0 + chunkSize; ++offsetX) {
                for (int offsetY = -4; offsetY < 0 + chunkSize; ++offsetY) {
                  int tileX = offsetX + chunkX;
                  int tileY = offsetY + chunkY;
                  if (tileX >= originX && tileY >= originY && (plane < basePlane || tileFlags.canMoveChecked(basePlane, plane, tileX, tileY, 895780530))) {
                    int level = plane;
                    if (tileFlags.isBlockedLayer(tileX, tileY, -1258056652)) {
                      level = plane - 1;
                    }

                    if (level >= 0) {
                      // The y position is flipped, so a higher tile y draws nearer the top of the
                      // chunk.
                      CacheBridge.drawTileWalls(renderer, level, tileX, tileY, drawX + offsetX * 4, drawY + 4 * (chunkSize - 0 - offsetY) - 4, tileColor, edgeColor);
                    }
                  }
                }
              }
            }

            renderer.fillRectangle(drawX, drawY, chunkSize * 4, chunkSize * 4, noise, 2);
            renderer.resetClip();

            if (!CacheBridge.useRenderTarget) {
              // The destination y is flipped too: with height 104 and chunkSize 52, the chunk at y
              // 0 lands at 48 + 416 - 208 = 256 and the chunk at y 52 lands at 48.
              MinimapImage.image.copyFrom(48 + 4 * (chunkX - originX), 4 * height + 48 - 4 * (chunkY - originY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, drawX, drawY);
              // Debug mode shows the partial image at (256, 0) and pauses after each chunk; any
              // exception from the flush or the pause is ignored.
              if (CacheBridge.debugDraw) {
                MinimapImage.image.drawAt(256, 0);

                try {
                  renderer.flush();
                  ThreadUtil.sleepTicks(2000L);
                } catch (Exception ignored) {
                }
              }
            }
          }
        }

        if (CacheBridge.useRenderTarget) {
          renderer.popLayer(target, -1932831658);
          if (CacheBridge.debugDraw) {
            MinimapImage.image.drawAt(256, 0);

            try {
              renderer.flush();
              ThreadUtil.sleepTicks(2000L);
            } catch (Exception ignored) {
            }
          }
        }

        // Resets the renderer and clears the map element state before the visible element list is
        // rebuilt, so elements from an earlier draw do not remain.
        renderer.clearClip();
        renderer.clear(1, 1);
        CacheBridge.resetMinimapState();
        CacheBridge.mapIconCount = 0;
        CacheBridge.visibleMapElements.removeAllNodes(333809440);
        if (!CacheBridge.skipMapElements) {
          DefinitionLoader.markVisibleTiles(basePlane, 788121970);
          PairTable spawns = client.worldView.getCollisionMap(-691632821);
          if (null != spawns) {
            MapRenderer.textureDefs.createCaches(1024, 64, (short) 177);
            Coordinate position = client.worldView.getAnchor(1085761064);

            for (int index = 0; index < 252960909 * spawns.count; ++index) {
              int packed = spawns.firsts[index];
              // Each packed entry keeps the plane from bit 28 up, x in bits 14 to 27 and y in the
              // low 14 bits; only entries on the local player's plane count, and x and y become
              // local by subtracting the view anchor.
              if (packed >> 28 == Cleanup.activeSetting.plane) {
                int localX = (packed >> 14 & 16383) - position.x * 97548161;
                int localY = (packed & 16383) - -875526773 * position.y;
                // An element outside the area is still kept when its sprite bounds reach into it;
                // an element inside is kept without that check.
                if (localX < 0 || localX >= width || localY < 0 || localY >= height) {
                  ItemDef definition = MapRenderer.textureDefs.getSpriteSheet(spawns.seconds[index], -196405663);
                  if (null != definition.vertexPairs && definition.boundsMaxX * 1654569589 + localX >= 0 && localX + definition.boundsMinX * -2058466655 < width && localY + definition.boundsMaxY * 1075797315 >= 0 && localY + definition.boundsMinY * 1200346343 < height) {
                    CacheBridge.visibleMapElements.linkLast(new IntProperty(index), (byte) 1);
                  }
                } else {
                  CacheBridge.visibleMapElements.linkLast(new IntProperty(index), (byte) 1);
                }
              }
            }

            MapRenderer.textureDefs.createCaches(128, 64, (short) 177);
            return true;
          } else {
            return true;
          }
        } else {
          return true;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.u(" + ')');
    }
  }

  /**
   * Clears useAlternateFlag before flushing the session.
   */
  static final void setCameraTarget(int x, int y, int guard) {
    try {
      CacheBridge.destinationX = x * -1661011775;
      CacheBridge.destinationY = 324571057 * y;
      CacheBridge.useAlternateFlag = false;
      ScriptOps8.flushSession(2112792583);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.ki(" + ')');
    }
  }

  static void pushArrayLength(ScriptState scriptState, byte guard) {
    try {
      ScriptState state = scriptState;
      state.size -= -1045117277;
      // Reads the type id at the current stack size, then adjusts the size again before writing
      // the item count into the slot below it; a definition without items reports 0.
      ArrayDef arrayDef = Registries.types.get(state.indices[1560878347 * state.size], 1806759250);
      state.size -= 1045117277;
      int length = null == arrayDef.items ? 0 : arrayDef.items.length;
      state.indices[state.size * 1560878347 - 1] = length;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.z(" + ')');
    }
  }

  static final void initMinimapScroll(byte guard) {
    try {
      Coordinate position = client.worldView.getAnchor(1248881071);
      Vector3 cameraPosition = UiRoot.sharedPool.getControllerPosition((byte) 16);
      // Positions are taken relative to the view anchor shifted left by 9, and pitch and yaw are
      // scaled and masked so both fall in 0 to 16383.
      TextureProvider.pendingCount = ((int) cameraPosition.x - (position.x * 97548161 << 9)) * 1010385175;
      AnimDecoder.lastCount = -(int) cameraPosition.y * -106420271;
      Category2.counter = ((int) cameraPosition.z - (position.y * -875526773 << 9)) * 182266059;
      SelectionState.cameraPitch = ((int) (UiRoot.sharedPool.getPitch(767770433) * 2607.5945876176133) & 16383) * 39841569;
      DefinitionDecoder2.sharedCounter = ((int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) & 16383) * 292377071;
      DefinitionDecoder3.sharedState = 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.ix(" + ')');
    }
  }

  /**
   * Builds a DefaultCanvasBuffer for the given canvas and size.
   */
  static ChatOverlay createRenderer(World context, Canvas canvas, int width, int height, short guard) {
    try {
      return new DefaultCanvasBuffer(context, canvas, width, height);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "na.v(" + ')');
    }
  }
}
