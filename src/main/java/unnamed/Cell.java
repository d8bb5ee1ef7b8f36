/*
 * Holds a type byte plus references to a parent cell and to wall, sprite, overlay and other scene
 * objects, with short origin and size fields. Its static methods are script operations that read
 * or write a ScriptState's stacks, plus two drawing helpers. drawWidgetFrame paints an optional
 * filled and outlined box behind an item's name. drawBorderSprites builds edge and corner sprites
 * once and then tiles them along the bottom and both sides of a rectangle.
 */
package unnamed;

public class Cell {

	public byte type;

	public Cell parent;

	public WallEntity leftSprite;

	public WallEntity rightSprite;

	public SceneObject4 sprite;

	short width;

	public AbstractWalker shape;

	PositionedActor attributes;

	public PooledNode2 listener;

	short originX;

	short originY;

	short size;

	public SceneObject4 overlay;

	public Cell(int value) {

		try {

			// Only the low 8 bits of value survive the cast, e.g. 300 becomes 44 and 200 becomes
			// -56.
			this.type = (byte) value;
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rs.<init>(" + ')');
		}
	}

	static void hasAccess(ScriptState state, int unused) {

		try {

			// The top slot is overwritten in place with 1 or 0, so the stack size does not change.
			state.indices[state.size * 1560878347 - 1] = Catalog.instance.get(state.indices[state.size * 1560878347 - 1], 1907475843).isAllowed(ConnectionPool.definitions, (byte) 16) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rs.e(" + ')');
		}
	}

	static final void openInterface(ScriptState state, int unused) {

		try {

			// Two ints are read here, scene id first and then action id.
			state.size -= -2090234554;
			int sceneId = state.indices[1560878347 * state.size];
			int actionId = state.indices[state.size * 1560878347 + 1];

			MouseInput.loadScene(sceneId, new ActionBase(actionId, 3), null, true, 920299854);

		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rs.to(" + ')');
		}
	}

	static final void getDisplayName(ScriptState state, int unused) {

		try {

			state.values[(state.cursor += 156841511) * 217504151 - 1] = Cleanup.activeSetting.getDisplayName(true);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rs.uy(" + ')');
		}
	}

	static void drawWidgetFrame(Actor2 target, TimedEntry entry, ItemDef item, int x, int y, int height, int width, int inset) {

		try {

			// The box starts 5 left of x and is width + 10 wide, so it overhangs the text by 5 on
			// each side. Vertically it runs from y + 2 to y + height, e.g. y 10 and height 20 give
			// top 12 and a box height of 19.
			int left = x - 5;
			int top = y + 2;

			// A zero overlay value means no fill, and a zero floorTexture value means no outline.
			if (0 != item.overlay * -2024444933) {
				target.fillRect(left, top, width + 10, 1 + (y + height - top), -2024444933 * item.overlay, 262064012);
			}

			if (0 != item.floorTexture * -146202363) {
				target.drawRect(left, top, width + 10, 1 + (y + height - top), -146202363 * item.floorTexture, 1400040631);
			}

			// The hover colour replaces the normal one only while the entry is hovered and sizeY
			// is not -1. The OR with 0xff000000 then forces full alpha.
			int colour = -740527467 * item.sizeX;

			if (entry.hovered && item.sizeY * 959986735 != -1) {
				colour = item.sizeY * 959986735;
			}

			RenderMode.pendingDialog.drawParagraphUnlimitedChecked(item.name, x, y, width, height, 0xff000000 | colour, 67198023 * MapRenderer.settings.rotation, 1, 0, 0, null, null, null, 0, 0, -2083290105);
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rs.du(" + ')');
		}
	}

	static void drawBorderSprites(Actor2 target, int x, int y, int width, int height, int inset, byte ignored) {

		try {

			// Sprites are built only when one of the three checked sprites is missing and all
			// three prefetches report ready. The drawing below runs only once all three are set,
			// so a failed prefetch just delays it to a later call.
			if ((CachedArchive.ColorSpace_shared == null || null == ResourceSlotTask.cachedTexture || ParamUtil.modelCache == null) && EntityTemplate.fontManager.prefetch(GameState.edgeSpriteId * -650093815, (byte) 5) && EntityTemplate.fontManager.prefetch(-1608685999 * NodeCache.defaultCapacity, (byte) 38) && EntityTemplate.fontManager.prefetch(-423474293 * Timer.counter, (byte) 70)) {
				Canvas2 spriteA = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, NodeCache.defaultCapacity * -1608685999, 0);
				ResourceSlotTask.cachedTexture = target.createSpriteFromImage(spriteA, true);
				// The mirrored copy is used for the opposite side
				spriteA.rewind();
				ResourceLoader.sharedCache = target.createSpriteFromImage(spriteA, true);

				CachedArchive.ColorSpace_shared = target.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -650093815 * GameState.edgeSpriteId, 0), true);

				Canvas2 spriteB = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -423474293 * Timer.counter, 0);
				ParamUtil.modelCache = target.createSpriteFromImage(spriteB, true);
				spriteB.rewind();
				ColorBlend.cornerSprite = target.createSpriteFromImage(spriteB, true);

			}

			if (CachedArchive.ColorSpace_shared != null && ResourceSlotTask.cachedTexture != null && null != ParamUtil.modelCache) {

				// Integer division leaves any remainder blank, e.g. width 100, corner width 10 and
				// edge width 16 give (100 - 20) / 16 = 5 tiles covering 80.
				int columns = (width - ParamUtil.modelCache.getWidth() * 2) / CachedArchive.ColorSpace_shared.getWidth();

				for (int col = 0; col < columns; col++) {
					CachedArchive.ColorSpace_shared.draw(x + ParamUtil.modelCache.getWidth() + col * CachedArchive.ColorSpace_shared.getWidth(), height + y - CachedArchive.ColorSpace_shared.getHeight());
				}

				// Side rows start inset below y and stop above the bottom corners, again rounding
				// down.
				int rows = (height - inset - ParamUtil.modelCache.getHeight()) / ResourceSlotTask.cachedTexture.getHeight();

				for (int row = 0; row < rows; row++) {
					ResourceSlotTask.cachedTexture.draw(x, y + inset + row * ResourceSlotTask.cachedTexture.getHeight());
					ResourceLoader.sharedCache.draw(x + width - ResourceLoader.sharedCache.getWidth(), inset + y + row * ResourceSlotTask.cachedTexture.getHeight());
				}

				// Bottom corners go last, at the lower left and lower right, both placed by
				// modelCache's width and height.
				ParamUtil.modelCache.draw(x, y + height - ParamUtil.modelCache.getHeight());
				ColorBlend.cornerSprite.draw(x + width - ParamUtil.modelCache.getWidth(), y + height - ParamUtil.modelCache.getHeight());
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rs.bu(" + ')');
		}
	}
}
