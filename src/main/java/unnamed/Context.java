package unnamed;

/**
 * The scene graph of the loaded map area: its tiles per plane (walls, wall decorations, ground
 * decoration and the linked entities of each cell), the visibility mask around the camera, the
 * occluders, and the lights with the per-tile light indices (timestamps) that walkers read. Built
 * by SceneRegion2 as its frame template.
 */
public class Context {
	Actor2 renderer;
	int tileShift;
	int planeCount;
	int sizeX;
	int sizeY;
	int extraTiles;
	boolean hasOverlay;
	boolean antialiased;
	Cell[][][] tiles;
	/**
	 * The overlay's own tiles, for a scene that keeps them apart from tiles (SceneManager.playMusic
	 * resets their locs too). This scene links the overlay's locs into tiles, so it stays null.
	 */
	Cell[][][] altTrack;
	long[][][] timestamps;
	boolean[][] visibleMask;
	int scrollX;
	int scrollY;
	int viewRadius;
	/** The occluders of the scene: wall faces and flat boxes that hide what stands behind or below them. */
	OcclusionMap collisionMap;
	/**
	 * The lights of the scene, in the order they were added. A timestamps entry packs up to four
	 * 16-bit indices into it, each plus one, 0 ending the list.
	 */
	SynthTone[] pathRequests = new SynthTone[0];
	/**
	 * The temporary elements linked now, each with where it was linked (plane, minX, maxX, minY,
	 * maxY) and the cycle it was added in; see addEntity.
	 */
	final java.util.IdentityHashMap<SceneElement, int[]> temporaries = new java.util.IdentityHashMap<>();

	/** The ground grid of each plane. */
	SampledGrid[] layers;
	/** The grids drawn in place of layers for entities that stand mirrored below the ground. */
	SampledGrid[] activeLayers;

	public Context(Actor2 renderer, int tileShift, int planeCount, int sizeX, int sizeY, int extraTiles, boolean hasOverlay, boolean antialiased) {
		this.renderer = renderer;
		this.tileShift = tileShift * 1066388393;
		this.planeCount = planeCount;
		this.sizeX = sizeX * 596389829;
		this.sizeY = sizeY * -3699489;
		this.extraTiles = extraTiles;
		this.hasOverlay = hasOverlay;
		this.antialiased = antialiased;
		// Cells stay null until cellAt first asks for one, so an empty tile costs no Cell.
		this.tiles = new Cell[planeCount][sizeX][sizeY];
		this.timestamps = new long[planeCount][sizeX][sizeY];
		this.collisionMap = new OcclusionMap(this, planeCount, sizeX, sizeY);
		this.layers = new SampledGrid[planeCount];
		this.activeLayers = new SampledGrid[planeCount];
		this.tileClipFlags = new int[planeCount][sizeX][sizeY];
	}

	/** Set while the water region over plane 0 builds (selectPlane): its grids go to activeLayers. */
	boolean overlaySelected;
	/** The scene mode the scene was loaded in (client.sceneMode). */
	int sceneMode;
	/** The text renderer the scene's labels use; null in scene mode 0. */
	TextRenderer labelRenderer;
	/** The region maps a scene keeps for the next load of the same area (snapshotRegionMaps). */
	java.util.HashMap regionMaps;
	/** The clip flags of the locs on each tile, as the region placed them (setLocAnimation). */
	int[][][] tileClipFlags;
	/** The pickable nodes of the scene, in draw priority, that clicks are tested against. */
	final GameState2 state = new GameState2(false);
	/** The scene's own render options, switched by the developer console. */
	final RenderOptions renderOptions = new RenderOptions();
	/** The scene's pending events, dropped when the scene goes. */
	final SceneEvents eventQueue = new SceneEvents();

	void selectPlane(boolean overlay, byte check) {
		this.overlaySelected = overlay;
	}

	void tick(int sceneMode, byte check) {
		this.sceneMode = sceneMode;
	}

	void init(TextRenderer labelRenderer, byte check) {
		this.labelRenderer = labelRenderer;
	}

	void setSnapshot(java.util.HashMap regionMaps, int check) {
		this.regionMaps = regionMaps;
	}

	java.util.HashMap snapshotRegionMaps(int check) {
		return this.regionMaps;
	}

	/** Gives every plane that no region built a flat ground grid, and builds each grid's light. */
	void fillDefaults(int check) {
		int width = this.sizeX * -825657587;
		int length = this.sizeY * -769183969;
		for (int plane = 0; plane < this.planeCount; plane++) {
			if (this.layers[plane] == null) {
				// A grid of width by length tiles has a height at each tile corner, so 104 tiles
				// need 105 heights. The one all-zero array serves both height arguments and gives
				// a flat plane.
				int[][] flat = new int[width + 1][length + 1];
				this.layers[plane] = this.renderer.createSampledGrid(width, length, flat, flat, 512, 0, 0);
				this.layers[plane].begin();
			}
		}
	}

	/** Ends a load that built its regions: as fillDefaults. */
	void finish(int check) {
		this.fillDefaults(check);
	}

	void setLocAnimation(int plane, int x, int y, int clipFlags, short check) {
		// Coordinates outside the scene are ignored, not grown into.
		if (plane >= 0 && plane < this.planeCount && x >= 0 && y >= 0 && x < this.tileClipFlags[plane].length && y < this.tileClipFlags[plane][x].length) {
			this.tileClipFlags[plane][x][y] = clipFlags;
		}
	}

	/** After a frame is drawn: the temporaries of earlier cycles leave the cells, as addEntity drops them. */
	void endFrame(int check) {
		for (java.util.Iterator<java.util.Map.Entry<SceneElement, int[]>> it = this.temporaries.entrySet().iterator(); it.hasNext();) {
			java.util.Map.Entry<SceneElement, int[]> entry = it.next();
			int[] linked = entry.getValue();
			// Only entries stamped with the current cycle survive, so a projectile not re-added
			// this cycle leaves its cells.
			if (linked[5] != client.cycle) {
				this.unlink(entry.getKey(), linked[0], linked[1], linked[2], linked[3], linked[4]);
				// Removal goes through the iterator; removing through the map while walking it
				// would throw ConcurrentModificationException.
				it.remove();
			}
		}
	}

	/** The cell at x, y of plane, made when first asked; null outside the scene. */
	private Cell cellAt(int plane, int x, int y) {
		// The bounds check comes before creation, so a lookup outside the scene never allocates.
		if (plane < 0 || plane >= this.planeCount || x < 0 || y < 0 || x >= this.tiles[plane].length || y >= this.tiles[plane][x].length) {
			return null;
		}
		if (this.tiles[plane][x][y] == null) {
			this.tiles[plane][x][y] = new Cell(plane);
		}
		return this.tiles[plane][x][y];
	}

	/** The cell at x, y of plane if there is one. */
	private Cell findCell(int plane, int x, int y) {
		// Unlike cellAt this never creates a cell, so readers and removers leave empty tiles null.
		if (plane < 0 || plane >= this.planeCount || x < 0 || y < 0 || x >= this.tiles[plane].length || y >= this.tiles[plane][x].length) {
			return null;
		}
		return this.tiles[plane][x][y];
	}

	/** Puts the two walls of tile x, y on plane; second may be null. The byte is not read. */
	void addRenderable(int plane, int x, int y, WallEntity first, WallEntity second, byte check) {
		Cell cell = this.cellAt(plane, x, y);
		if (cell != null) {
			cell.leftSprite = first;
			cell.rightSprite = second;
		}
	}

	/** Puts the two wall decorations of tile x, y on plane; second may be null. The byte is not read. */
	void addDecorEntity(int plane, int x, int y, SceneObject4 first, SceneObject4 second, byte check) {
		Cell cell = this.cellAt(plane, x, y);
		if (cell != null) {
			cell.sprite = first;
			cell.overlay = second;
		}
	}

	/** Puts the ground decoration of tile x, y on plane. The int is not read. */
	void addSceneEntity(int plane, int x, int y, AbstractWalker decoration, int check) {
		Cell cell = this.cellAt(plane, x, y);
		if (cell != null) {
			cell.shape = decoration;
		}
	}

	/**
	 * Links element into every cell of its rectangle on its plane and says whether it was taken:
	 * the rectangle is first brought to where the element now stands (onRedraw: a moving actor or
	 * projectile recomputes it from its position, a loc keeps its own), and an element whose
	 * rectangle leaves the scene is not linked at all. A temporary element (a
	 * projectile, re-added on every cycle) stands for the cycle it was added in: adding a
	 * temporary first unlinks the temporaries of earlier cycles and an earlier link of the same
	 * element. A linked element stands in this scene (its world: a scene rebuild, SceneRegion2.loadRegions,
	 * clears the players' and NPCs' world, which their next add here sets again). The int is not read.
	 */
	boolean addEntity(SceneElement element, boolean temporary, int check) {
		if (temporary) {
			for (java.util.Iterator<java.util.Map.Entry<SceneElement, int[]>> it = this.temporaries.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry<SceneElement, int[]> entry = it.next();
				int[] linked = entry.getValue();
				// Dropping the element's own earlier link keeps it from being linked twice when it
				// is re-added, even after it has moved.
				if (entry.getKey() == element || linked[5] != client.cycle) {
					this.unlink(entry.getKey(), linked[0], linked[1], linked[2], linked[3], linked[4]);
					it.remove();
				}
			}
		}
		// This runs before the bounds test so the test sees the rectangle where the element stands
		// now.
		element.onRedraw((byte) 0);
		// The y bound is read from column 0, as every column of a plane has the same length.
		if (element.plane < 0 || element.plane >= this.planeCount || element.minX < 0 || element.minY < 0 || element.maxX >= this.tiles[element.plane].length || element.maxY >= this.tiles[element.plane][0].length) {
			return false;
		}
		// The world is set only once the element is accepted; a rejected element keeps its old
		// one.
		element.world = this;
		for (int x = element.minX; x <= element.maxX; ++x) {
			for (int y = element.minY; y <= element.maxY; ++y) {
				// This cannot be null here, as the whole rectangle passed the bounds test.
				Cell cell = this.cellAt(element.plane, x, y);
				PooledNode2 node = PooledNode2.obtain(element);
				// The new node goes to the front, so a cell lists its most recent links first.
				node.next = cell.listener;
				cell.listener = node;
			}
		}
		if (temporary) {
			// The rectangle stored is the one linked, so a later unlink frees exactly these cells
			// even if the element has moved since.
			this.temporaries.put(element, new int[] {element.plane, element.minX, element.maxX, element.minY, element.maxY, client.cycle});
		}
		return true;
	}

	/**
	 * Takes element out of the cell lists of the rectangle minX..maxX by minY..maxY on plane and
	 * gives the nodes back to the pool.
	 */
	private void unlink(SceneElement element, int plane, int minX, int maxX, int minY, int maxY) {
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				Cell cell = this.findCell(plane, x, y);
				if (cell == null) {
					continue;
				}
				PooledNode2 previous = null;
				PooledNode2 node = cell.listener;
				while (node != null) {
					// next is read before release, so the walk does not rely on a node that has
					// gone back to the pool.
					PooledNode2 next = node.next;
					if (node.value == element) {
						// Every node of element in the cell is removed, not just the first;
						// previous stays put past a removed node.
						if (previous == null) {
							cell.listener = next;
						} else {
							previous.next = next;
						}
						node.release(0);
					} else {
						previous = node;
					}
					node = next;
				}
			}
		}
	}

	/** The first node of the entity list of tile x, y on plane, or null. The int is not read. */
	PooledNode2 getLinks(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		return cell == null ? null : cell.listener;
	}

	/** The first wall of tile x, y on plane, or null. The int is not read. */
	WallEntity getWall(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		return cell == null ? null : cell.leftSprite;
	}

	/** The second wall of tile x, y on plane, or null. The int is not read. */
	WallEntity getBottomElement(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		return cell == null ? null : cell.rightSprite;
	}

	/** The first wall decoration of tile x, y on plane, or null. The int is not read. */
	SceneObject4 getWallDecoration(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		return cell == null ? null : cell.sprite;
	}

	/** The ground decoration of tile x, y on plane, or null. The int is not read. */
	AbstractWalker getGroundDecoration(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		return cell == null ? null : cell.shape;
	}

	/**
	 * The first loc (a ChannelState2) whose anchor tile (minX, minY) is x, y of plane, or null: a
	 * loc of several tiles is linked on all of them but stands at its anchor, where the map draws
	 * its whole footprint and records its icon. With a SceneObjectHandle as filter, the element
	 * that it picks. The int is not read.
	 */
	SceneElement getGameObject(int plane, int x, int y, Object filter, int check) {
		for (PooledNode2 node = this.getLinks(plane, x, y, check); node != null; node = node.next) {
			SceneElement value = node.value;
			// With a SceneObjectHandle filter the handle alone decides; otherwise only a
			// ChannelState2 anchored at x, y matches.
			if (filter instanceof SceneObjectHandle ? ((SceneObjectHandle) filter).matches(value) : value instanceof ChannelState2 && value.minX == x && value.minY == y) {
				return value;
			}
		}
		return null;
	}

	/** Takes both walls off tile x, y of plane. The int is not read. */
	void removeWall(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		if (cell != null) {
			cell.leftSprite = null;
			cell.rightSprite = null;
		}
	}

	/** Takes both wall decorations off tile x, y of plane. The int is not read. */
	void removeDecor(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		if (cell != null) {
			cell.sprite = null;
			cell.overlay = null;
		}
	}

	/**
	 * Rebuilds the ground-item pile of tile x, y on plane from client.tileContents (the items kept
	 * sorted by OverrideStore.insertSorted, highest priority first): the first item is drawn on
	 * top, the next of another id in the middle and the next of a third id at the bottom, each
	 * with its count; a tile with no items loses its pile. The int is not read.
	 */
	void takeNet(int plane, int x, int y, int check) {
		Cell cell = this.cellAt(plane, x, y);
		if (cell == null) {
			return;
		}
		Coordinate base = client.worldView.getAnchor(0);
		// The key packs plane from bit 28, y from bit 14 and x in the low 14 bits, x and y offset
		// by the world view's anchor. Plane 1, offset y 3200, offset x 3222 gives 268435456 +
		// 52428800 + 3222 = 320867678. It is built in int before the cast to long.
		ContentHolder holder = (ContentHolder) client.tileContents.findNode((long) (plane << 28 | (y + base.y * -875526773) << 14 | (x + base.x * 97548161)));
		if (holder == null || holder.content.isEmpty()) {
			cell.attributes = null;
			return;
		}
		TextHelper top = (TextHelper) holder.content.firstEntry(0);
		TextHelper middle = null;
		TextHelper bottom = null;
		// The walk ends once bottom is set, so the pile shows at most three distinct ids. Entries
		// sharing top's id are passed over, and so are those sharing middle's id.
		for (TextHelper entry = (TextHelper) holder.content.nextCursor(0); entry != null && bottom == null; entry = (TextHelper) holder.content.nextCursor(0)) {
			if (entry.textCode == top.textCode) {
				continue;
			}
			if (middle == null) {
				middle = entry;
			} else if (entry.textCode != middle.textCode) {
				bottom = entry;
			}
		}
		// The tile centre is in fine units of 512 per tile: tile 10 gives 10 * 512 + 256 = 5376.
		int centreX = (x << 9) + 256;
		int centreZ = (y << 9) + 256;
		// With no ground grid on the plane the pile stands at height 0.
		int height = this.layers[plane] == null ? 0 : this.layers[plane].sampleChecked(centreX, centreZ, 0);
		Decoration pile = new Decoration(this, centreX, height, centreZ, plane, plane);
		pile.primaryId = top.textCode * 1089710509 * -432372599;
		pile.primaryOffset = top.textIndex * -1064834229 * 1831483261;
		if (middle != null) {
			pile.secondaryId = middle.textCode * 1089710509 * -1632446759;
			pile.secondaryOffset = middle.textIndex * -1064834229 * 1288053057;
		}
		if (bottom != null) {
			pile.tertiaryId = bottom.textCode * 1089710509 * 1788376733;
			pile.tertiaryOffset = bottom.textIndex * -1064834229 * 2075545719;
		}
		cell.attributes = pile;
	}

	/** Takes the ground decoration off tile x, y of plane. The int is not read. */
	void removeGround(int plane, int x, int y, int check) {
		Cell cell = this.findCell(plane, x, y);
		if (cell != null) {
			cell.shape = null;
		}
	}

	/**
	 * Unlinks the loc that getGameObject finds on tile x, y of plane from all of its cells on that
	 * plane (a loc loaded on a bridge's level 1 stands in plane 0 once markDirtyAt has laid it).
	 */
	void removeLoc(int plane, int x, int y, Object filter, int check) {
		SceneElement loc = this.getGameObject(plane, x, y, filter, check);
		if (loc != null) {
			this.unlink(loc, plane, loc.minX, loc.maxX, loc.minY, loc.maxY);
		}
	}

	/**
	 * Adds light to the scene and enters its index on every tile of its plane that its radius
	 * reaches, while the tile has fewer than four lights. The byte is not read.
	 */
	void markRouteDirty(SynthTone light, byte check) {
		int index = this.pathRequests.length;
		// Lights are only ever appended, so a light's index never changes, and the packed tile
		// entries rely on that.
		this.pathRequests = java.util.Arrays.copyOf(this.pathRequests, index + 1);
		this.pathRequests[index] = light;
		int plane = light.rate * 1811599147;
		// A light on a plane outside the scene is still kept in pathRequests but enters no tile.
		if (plane < 0 || plane >= this.planeCount) {
			return;
		}
		Tile info = light.mixer;
		int shift = this.tileShift * -564000615;
		int radius = info.getSize((byte) 0);
		// Subtraction binds tighter than the shift, so this is (x - radius) >> shift. With x 1000,
		// radius 300 and shift 7, the tiles run from 700 >> 7 = 5 to 1300 >> 7 = 10.
		int minX = Math.max(0, info.getTrackX(0) - radius >> shift);
		int maxX = Math.min(this.timestamps[plane].length - 1, info.getTrackX(0) + radius >> shift);
		int minY = Math.max(0, info.getTrackY((byte) 0) - radius >> shift);
		int maxY = Math.min(this.timestamps[plane][0].length - 1, info.getTrackY((byte) 0) + radius >> shift);
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				long entry = this.timestamps[plane][x][y];
				// The index goes into the first empty 16-bit slot of four. A tile that already
				// holds four lights gets none, and index + 1 must stay below 65536 to fit.
				for (int bits = 0; bits <= 48; bits += 16) {
					if ((entry >>> bits & 0xFFFFL) == 0L) {
						this.timestamps[plane][x][y] = entry | (long) (index + 1) << bits;
						break;
					}
				}
			}
		}
	}

	/**
	 * Lays the shadow raster of a model standing at fine x, z on the ground grid of plane. When
	 * planesTaken is given, the planes whose grid took the raster are marked in it, for
	 * removeModel. The int is not read.
	 */
	void addModel(RasterBase shadow, int plane, int x, int z, boolean[] planesTaken, int check) {
		if (this.layers == null || plane < 0 || plane >= this.layers.length || this.layers[plane] == null) {
			return;
		}
		SampledGrid grid = this.layers[plane];
		grid.drawBase(shadow, x, grid.sampleBounded(x, z), z, 0, false);
		if (planesTaken != null) {
			planesTaken[plane] = true;
		}
	}

	/**
	 * Takes the shadow raster laid by addModel off again: off every plane marked in planesTaken
	 * (and unmarks them), or off plane's grid when planesTaken is null. The int is not read.
	 */
	void removeModel(RasterBase shadow, int plane, int x, int z, boolean[] planesTaken, int check) {
		if (this.layers == null) {
			return;
		}
		for (int level = 0; level < this.layers.length; ++level) {
			// Without planesTaken only plane is touched; with it, exactly the planes addModel
			// marked.
			boolean taken = planesTaken == null ? level == plane : level < planesTaken.length && planesTaken[level];
			if (taken && this.layers[level] != null) {
				SampledGrid grid = this.layers[level];
				grid.drawOverlay(shadow, x, grid.sampleBounded(x, z), z, 0, false);
				if (planesTaken != null) {
					// The mark is cleared so a second removeModel does not take the raster off
					// twice.
					planesTaken[level] = false;
				}
			}
		}
	}

	/**
	 * Lays a bridge at tile x, y: every plane's cell moves one plane down, the topmost is left
	 * empty, and the old ground cell hangs under the new ground cell as its parent, to be drawn
	 * beneath it. The int is not read.
	 */
	void markDirtyAt(int x, int y, int check) {
		// The old ground cell is read before the shift overwrites it, to become the new ground
		// cell's parent.
		Cell ground = this.tiles[0][x][y];
		for (int plane = 0; plane < this.planeCount - 1; ++plane) {
			Cell cell = this.tiles[plane + 1][x][y];
			if (cell != null) {
				// type follows the cell down so it names the plane the cell now stands in.
				cell.type = (byte) plane;
			}
			this.tiles[plane][x][y] = cell;
		}
		this.tiles[this.planeCount - 1][x][y] = null;
		// Ground gets a fresh cell when plane 1 was empty, so the old ground has somewhere to
		// hang. x and y are not bounds-checked and must lie inside the scene.
		if (this.tiles[0][x][y] == null) {
			this.tiles[0][x][y] = new Cell(0);
		}
		this.tiles[0][x][y].parent = ground;
	}

	/**
	 * Draws the scene with this scene's toolkit as seen from the camera at cameraX, cameraY, cameraZ
	 * (scene units): the camera tile and the draw distance (tiles; 0 or less: the whole scene) set
	 * the visibility mask that the elements' visibility checks read, and the planes below
	 * planeLimit are drawn within minX..maxX by minZ..maxZ (tiles; an empty rectangle stands for
	 * the whole scene): each plane's ground grid first (its visible tiles, SampledGrid.markBlocked),
	 * then its tiles far before near. On each tile, under a bridge the cell hung
	 * beneath first, then the ground decoration, the walls, the wall decorations and the linked
	 * entities, each entity once a frame. The nodes the draws hand back are the scene's pick list (state)
	 * until the next draw gives them back to the pool. The draw context, the clip height, the animation frame, the focus tile and the
	 * trailing flags are not read but by the ground draw, which is handed flagA and level.
	 */
	void draw(Object drawContext, int cameraX, int cameraY, int cameraZ, int clipHeight, int minX, int minZ, int maxX, int maxZ, int drawDistance, int planeLimit, byte frame, int focusX, int focusZ, boolean flagA, boolean flagB, int level, boolean flagC) {
		int shift = this.tileShift * -564000615;
		int width = this.tiles.length == 0 ? 0 : this.tiles[0].length;
		int height = width == 0 ? 0 : this.tiles[0][0].length;
		int cameraTileX = cameraX >> shift;
		int cameraTileZ = cameraZ >> shift;
		// With no draw distance the radius covers the larger side of the scene.
		int radius = drawDistance > 0 ? drawDistance : Math.max(width, height);
		// An empty or inverted rectangle stands for the whole scene.
		if (maxX <= minX || maxZ <= minZ) {
			minX = 0;
			minZ = 0;
			maxX = width - 1;
			maxZ = height - 1;
		}
		this.scrollX = cameraTileX * 1699095271;
		this.scrollY = cameraTileZ * -2057659127;
		this.viewRadius = radius * -1870803051;
		// The mask is indexed relative to the camera tile, so radius 25 gives a 51 by 51 mask with
		// the camera at [25][25].
		this.visibleMask = new boolean[radius * 2 + 1][radius * 2 + 1];
		// Only tiles inside the scene, the rectangle and the radius are marked visible.
		int fromX = Math.max(Math.max(0, minX), cameraTileX - radius);
		int toX = Math.min(Math.min(width - 1, maxX), cameraTileX + radius);
		int fromZ = Math.max(Math.max(0, minZ), cameraTileZ - radius);
		int toZ = Math.min(Math.min(height - 1, maxZ), cameraTileZ + radius);
		for (int x = fromX; x <= toX; ++x) {
			for (int z = fromZ; z <= toZ; ++z) {
				this.visibleMask[x - cameraTileX + radius][z - cameraTileZ + radius] = true;
			}
		}
		// An identity set lets an element linked on several cells or planes draw once a frame.
		java.util.Set<BaseWalker> drawn = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
		// Last frame's pick nodes go back to the pool before this frame's are taken.
		this.state.clearAndRelease(0);
		int planes = Math.min(planeLimit, this.planeCount);
		for (int plane = 0; plane < planes; ++plane) {
			if (this.layers[plane] != null) {
				this.layers[plane].markBlocked(cameraTileX, cameraTileZ, radius, this.visibleMask, flagA, level);
			}
			// Rings of equal Chebyshev distance run from radius down to 0, so farther tiles draw
			// before nearer ones.
			for (int distance = radius; distance >= 0; --distance) {
				for (int x = fromX; x <= toX; ++x) {
					for (int z = fromZ; z <= toZ; ++z) {
						if (Math.max(Math.abs(x - cameraTileX), Math.abs(z - cameraTileZ)) == distance && this.tiles[plane][x][z] != null) {
							Cell cell = this.tiles[plane][x][z];
							if (cell.parent != null) {
								// The cell hung beneath a bridge draws first so it lies below the
								// bridge.
								this.drawCell(cell.parent, drawn);
							}
							this.drawCell(cell, drawn);
						}
					}
				}
			}
		}
	}

	private void drawCell(Cell cell, java.util.Set<BaseWalker> drawn) {
		this.drawElement(cell.shape, drawn);
		this.drawElement(cell.attributes, drawn);
		this.drawElement(cell.leftSprite, drawn);
		this.drawElement(cell.rightSprite, drawn);
		this.drawElement(cell.sprite, drawn);
		this.drawElement(cell.overlay, drawn);
		for (PooledNode2 node = cell.listener; node != null; node = node.next) {
			this.drawElement(node.value, drawn);
		}
	}

	/**
	 * An element's model is built through the toolkit the frame draws with: a scene drawn while a
	 * toolkit switch rebuilds it (game state 15) was built for the toolkit let go, and a model built
	 * through that one would be cached under the id the new toolkit takes (CacheEntry2.buildModel).
	 */
	private void drawElement(BaseWalker element, java.util.Set<BaseWalker> drawn) {
		if (element != null && drawn.add(element)) {
			// A null node adds nothing to the pick list.
			PooledNode node = element.findEntry(Config.renderer, 0);
			if (node != null) {
				// The node points back at its element so a pick on it can find the element.
				node.shape = element;
				this.state.insertSorted(node, (byte) 0);
			}
		}
	}

	/** Drops the occluder boxes before a region's flush builds them; the locs' wall faces stay. */
	void resetMap() {
		this.collisionMap.reset();
	}

	/** The ground overlay and underlay the server set per tile (MAP_SET_TILE), by packed coordinates. */
	java.util.HashMap<Integer, int[]> tileOverrides = new java.util.HashMap<>();

	void setTileOverride(int overlay, int coordinates, int underlay, byte check) {
		// The pair is stored overlay first, unlike the parameter order, and a later override for
		// the same coordinates replaces the earlier one.
		this.tileOverrides.put(coordinates, new int[] { overlay, underlay });
	}
}
