/*
 * Holds static helpers for file reading, item-slot drawing, slot state and script lookup. The file
 * readers either fill the start of a caller's buffer or return a freshly allocated array, with
 * null on an IOException. The drawing path resolves a sprite through client.spriteCache, draws it
 * at a grid cell beside the actor, and queues a PooledSlot that carries the cell's screen bounds.
 * The script lookup checks three ids in turn, each first in ModelCache.store (keyed by the id
 * shifted left 16) and then in the ResourceSlotTask.cachedFont store. Each method that catches
 * RuntimeException rethrows it through ErrorWrapper.wrap with a tag naming the method.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FlagConfigF {
	/**
	 * Fills buffer from index 0 with up to length bytes from the file's start; a missing file
	 * raises FileNotFoundException from the FileInputStream constructor and it reaches the caller.
	 */
	static void readFileHead(final File file, final byte[] buffer, final int length) throws IOException {
		final DataInputStream datainputstream = new DataInputStream(
				new BufferedInputStream(new FileInputStream(file)));
		try {
			// readFully throws IndexOutOfBoundsException when length is negative or larger than
			// buffer.length, so callers must size the buffer first.
			datainputstream.readFully(buffer, 0, length);
		} catch (final EOFException eofexception) {
			// a shorter file leaves the rest of the buffer untouched
		}
		datainputstream.close();
	}

	/**
	 * Runs the same steps as readFileHead.
	 */
	static void readFileHeadCopy(final File file, final byte[] buffer, final int length) throws IOException {
		final DataInputStream datainputstream = new DataInputStream(
				new BufferedInputStream(new FileInputStream(file)));
		try {
			datainputstream.readFully(buffer, 0, length);
		} catch (final EOFException eofexception) {
			// a shorter file leaves the rest of the buffer untouched
		}
		datainputstream.close();
	}

	FlagConfigF() throws Throwable {
		try {
			throw new Error();
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xs.<init>(" + ')'));
		}
	}

	/**
	 * Runs the same steps as readFileHead, with the buffer named b.
	 */
	static void readFileHeadBuffered(final File file, final byte[] b, final int length) throws IOException {
		final DataInputStream datainputstream = new DataInputStream(
				new BufferedInputStream(new FileInputStream(file)));
		try {
			datainputstream.readFully(b, 0, length);
		} catch (final EOFException eofexception) {
			// a shorter file leaves the rest of the buffer untouched
		}
		datainputstream.close();
	}

	/**
	 * Draws the actor's current sprite in a four-row grid cell offset from the player's projected
	 * position, then queues a PooledSlot holding that cell's screen bounds on client.eventQueue.
	 */
	final static void placeItemWidget(final Actor player, final Actor actor, final int width, final int destX,
			final int destY, final int tileX, final int tileZ, final int hoverWidth, final int height,
			final short modelId) {
		try {
			final int spriteId = actor.getAnimState((byte) -18);
			// A sprite id of -1 means nothing to draw, so nothing is drawn and no slot event is
			// queued.
			if (spriteId == -1) {
				return;
			}
			Sprite localSprite = null;
			localSprite = (Sprite) client.spriteCache.getAndTouch(spriteId);
			// On a cache miss, the sprite set is decoded, its first image becomes a sprite, and
			// that sprite is cached under spriteId so later calls skip decoding; if the set cannot
			// be loaded, the method returns without drawing.
			if (null == localSprite) {
				Canvas2[] sprites = null;
				sprites = SpriteDecoder2.loadSpriteSet(EntityTemplate.fontManager, spriteId, 0);
				if (null == sprites) {
					return;
				}
				localSprite = Config.renderer.createSpriteFromImage(sprites[0], true);
				client.spriteCache.put(localSprite, spriteId);
			}
			final Vector3 pivot = player.getPlacement().position;
			CacheEntryInfo.clampCameraOffset(player.plane, (int) pivot.x, (int) pivot.z,
					player.getTileSizeAt(-447176694) * 256, 0, false, false, -505777522);
			// The base point sits 18 pixels left of and 70 pixels (16 + 54) above the projected
			// point plus the given destination offsets.
			final int projectedX = (int) (client.projectedPoint[0] + destX - 18.0F);
			final int projectedY = (int) (destY + client.projectedPoint[1] - 16.0F - 54.0F);
			// slots are laid out in a grid four rows high
			final int finalX = 18 * (width / 4) + projectedX;
			final int finalY = 18 * (width % 4) + projectedY;
			localSprite.setPosition(finalX, finalY);
			// Only the player's own slot gets the 18 by 18 outline, which starts one pixel up and
			// left of the sprite.
			if (player == actor) {
				Config.renderer.drawRect(finalX - 1, finalY - 1, 18, 18, -256, 2041694168);
			}
			final PooledSlot slotEvent = PooledSlot.obtainSlot();
			slotEvent.owner = actor;
			// The left and top edges go in slotC and slotU, and the edges 16 pixels further go in
			// slotX and slotN, each stored times its own constant.
			slotEvent.slotC = finalX * 273138235;
			slotEvent.slotU = finalY * 2023355833;
			slotEvent.slotX = (-1619509975 * (finalX + 16));
			slotEvent.slotN = (2147331955 * (finalY + 16));
			client.eventQueue.offer(slotEvent);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xs.ky(" + ')'));
		}
	}

	/**
	 * Allocates exactly length bytes and lets BaseOverlay.readFileInto fill them, turning any
	 * IOException into null; a negative length throws NegativeArraySizeException, which is not
	 * caught here.
	 */
	static byte[] readFileBytesOrNull(final File file, final int length) {
		try {
			final byte[] result = new byte[length];
			BaseOverlay.readFileInto(file, result, length, (byte) -47);
			return result;
		} catch (IOException ioexception) {
			return null;
		}
	}

	/**
	 * Does the same as readFileBytesOrNull, passing a different byte to readFileInto.
	 */
	static byte[] readFileBytes(final File file, final int length) {
		try {
			final byte[] result = new byte[length];
			BaseOverlay.readFileInto(file, result, length, (byte) -45);
			return result;
		} catch (IOException ioexception) {
			return null;
		}
	}

	/**
	 * Returns 0 for any component other than the scaled WidgetKind.ID_9 code; for that component,
	 * an even itemId gives 1 and an odd one gives 2, so itemId 7 yields 2.
	 */
	static byte getSlotState(final int componentId, final int itemId, final byte b) {
		try {
			if (componentId != -1615935183 * WidgetKind.ID_9.code) {
				return (byte) 0;
			}
			if ((itemId & 0x1) == 0x0) {
				return (byte) 1;
			}
			return (byte) 2;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xs.be(" + ')'));
		}
	}

	/**
	 * Resets the Rasterizer state, then clears the ActionController.compact flag.
	 */
	static void clearPendingState(final ScriptState state, final int unused) {
		try {
			Rasterizer.resetState((byte) 96);
			ActionController.compact = false;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xs.ahw(" + ')'));
		}
	}

	static int pendingCount;

	/**
	 * Tries a mode-specific id, then a key-specific id, then a default id. Once stored bytes exist
	 * for an id, that id decides the result and later ids are not tried.
	 */
	static ScriptCode loadScript(final ModeCode sceneContext, final int mode, final int key, final int variant) {
		try {
			// Shift binds tighter than OR, so mode fills bits from 10 upward, ORed with the scaled
			// context code.
			final int specificScriptId = mode << 10
					| 399711435 * sceneContext.code;
			// The id is widened to long before the shift, so no bits are lost when the key moves
			// 16 places up.
			final ScriptCode cached = (ScriptCode) ModelCache.store.getAndTouch((long) specificScriptId << 16);
			if (null != cached) {
				return cached;
			}
			final byte[] specificData = ResourceSlotTask.cachedFont
					.getFileBytes(ResourceSlotTask.cachedFont.lookupIndex(specificScriptId, -2021535201), (byte) -59);
			if (null != specificData) {
				// Stored data of one byte or less counts as an empty entry: the result is null,
				// and the later ids are not tried.
				if (specificData.length <= 1) {
					return null;
				}
				ScriptCode specificScript;
				try {
					specificScript = SceneLoader.createReader(specificData, (byte) -3);
				} catch (final Exception exception) {
					// A parse failure becomes a RuntimeException carrying the id; the outer catch
					// then wraps it through ErrorWrapper as well.
					throw new RuntimeException(exception.getMessage() + " " + specificScriptId);
				}
				specificScript.context = sceneContext;
				ModelCache.store.put(specificScript, (long) specificScriptId << 16);
				return specificScript;
			}
			// then the entry for the key, and last the default entry
			final int variantScriptId = 399711435 * sceneContext.code
					| key + 65536 << 10;
			// Addition binds tighter than shift, so the key-based id is ((key + 65536) << 10) ORed
			// with the scaled context code; for example, key 3 shifts 65539 left by 10.
			final ScriptCode cachedVariant = (ScriptCode) ModelCache.store.getAndTouch((long) variantScriptId << 16);
			if (null != cachedVariant) {
				return cachedVariant;
			}
			final byte[] variantData = ResourceSlotTask.cachedFont
					.getFileBytes(ResourceSlotTask.cachedFont.lookupIndex(variantScriptId, -405596099), (byte) -112);
			if (variantData != null) {
				if (variantData.length <= 1) {
					return null;
				}
				ScriptCode variantScript;
				try {
					variantScript = SceneLoader.createReader(variantData, (byte) -35);
				} catch (final Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + variantScriptId);
				}
				variantScript.context = sceneContext;
				ModelCache.store.put(variantScript, (long) variantScriptId << 16);
				return variantScript;
			}
			// The default id fixes the key part at 0x3fffc00, which equals 0xFFFF << 10, ORed with
			// the scaled context code.
			final int fallbackScriptId = sceneContext.code * 399711435
					| 0x3fffc00;
			final ScriptCode cachedFallback = (ScriptCode) ModelCache.store.getAndTouch((long) fallbackScriptId << 16);
			if (cachedFallback != null) {
				return cachedFallback;
			}
			final byte[] fallbackData = ResourceSlotTask.cachedFont
					.getFileBytes(ResourceSlotTask.cachedFont.lookupIndex(fallbackScriptId, 1326464175), (byte) -101);
			if (fallbackData != null) {
				if (fallbackData.length <= 1) {
					return null;
				}
				ScriptCode fallbackScript;
				try {
					fallbackScript = SceneLoader.createReader(fallbackData, (byte) -111);
				} catch (final Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + fallbackScriptId);
				}
				fallbackScript.context = sceneContext;
				ModelCache.store.put(fallbackScript, (long) fallbackScriptId << 16);
				return fallbackScript;
			}
			// Null means none of the three ids had stored bytes.
			return null;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					("xs.i(" + ')'));
		}
	}
}
