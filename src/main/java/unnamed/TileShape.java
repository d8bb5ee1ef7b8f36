/*
 * Defines a fixed set of shapes, each with an id, a slot, a height and a SpriteSize, and a volume
 * computed from height and the material's height. The static block creates the remaining shapes
 * after EMPTY and points the seven vertex-usage names at the shapes in slots 0 to 6. forIndex and
 * forId map 0 to 6 onto those same seven shapes and return null for anything else.
 */
package unnamed;

public class TileShape {

	final SpriteSize material;

	public static final TileShape SLAB;

	static final TileShape CEILING;

	public static final TileShape WALL;

	public static final TileShape FENCE;

	public static final TileShape CORNER;

	public static final TileShape ROOF;

	static final TileShape DOOR;

	static final TileShape PILLAR;

	static final int MAX_SLOTS = 16;
	/**
	 * The vertex usages the hardware toolkits declare, by slot: POSITION and NORMAL are three
	 * floats, COLOR four bytes, TEXCOORD1 to TEXCOORD4 one to four floats.
	 */
	public static final TileShape POSITION;
	public static final TileShape NORMAL;
	public static final TileShape COLOR;
	public static final TileShape TEXCOORD1;
	public static final TileShape TEXCOORD2;
	public static final TileShape TEXCOORD3;
	public static final TileShape TEXCOORD4;

	/**
	 * Initialised before the static block because it appears earlier in the source, so POSITION
	 * gets a non-null value.
	 */
	public static final TileShape EMPTY = new TileShape(1, 0, 3, SpriteSize.SIZE_0_4);

	static {
		// Slots run from 0 for EMPTY to 11 for CEILING, one per shape, all below 16.
		SLAB = new TileShape(7, 1, 3, SpriteSize.SIZE_0_4);
		STAIRS = new TileShape(9, 2, 4, SpriteSize.SIZE_5_1);
		FENCE = new TileShape(6, 3, 1, SpriteSize.SIZE_0_4);
		WALL = new TileShape(8, 4, 2, SpriteSize.SIZE_0_4);
		CORNER = new TileShape(4, 5, 3, SpriteSize.SIZE_0_4);
		ROOF = new TileShape(0, 6, 4, SpriteSize.SIZE_0_4);
		DOOR = new TileShape(11, 7, 4, SpriteSize.SIZE_0_4);
		PILLAR = new TileShape(2, 8, 4, SpriteSize.SIZE_0_4);
		ARCH = new TileShape(10, 9, 4, SpriteSize.SIZE_0_4);
		RAMP = new TileShape(3, 10, 3, SpriteSize.SIZE_0_4);
		CEILING = new TileShape(5, 11, 3, SpriteSize.SIZE_0_4);
		DEFAULT_MASK = DefinitionTable.highestBit(16, 1560878347);
		// Aliases rather than new objects: each usage name refers to the shape whose slot matches
		// its position, from 0 to 6.
		POSITION = TileShape.EMPTY;
		NORMAL = TileShape.SLAB;
		COLOR = TileShape.STAIRS;
		TEXCOORD1 = TileShape.FENCE;
		TEXCOORD2 = TileShape.WALL;
		TEXCOORD3 = TileShape.CORNER;
		TEXCOORD4 = TileShape.ROOF;
	}

	static final TileShape ARCH;

	public static final TileShape STAIRS;

	public final int id;

	static final TileShape RAMP;

	static final int DEFAULT_MASK;

	final int slot;

	public final int volume;

	final int height;

	TileShape(int id, int slot, int height, SpriteSize material) {
		this.id = id;
		this.slot = slot;
		this.height = height;
		this.material = material;
		this.volume = this.height * (this.material.height * 350993667);
		// Slots must fit below MAX_SLOTS.
		if (this.slot >= 16) {
			throw new RuntimeException();
		}
	}

	/**
	 * Matches slot numbers, not the id field; forId does the same, so forId(1) returns SLAB, whose
	 * id is 7. Shapes in slots 7 to 11 are never returned.
	 */
	static TileShape forIndex(int index) {
		switch(index) {
		case 0:
			return EMPTY;
		case 1:
			return SLAB;
		case 2:
			return STAIRS;
		case 3:
			return FENCE;
		case 4:
			return WALL;
		case 5:
			return CORNER;
		case 6:
			return ROOF;
		}
		return null;
	}

	static TileShape forId(int id) {
		switch(id) {
		case 0:
			return EMPTY;
		case 1:
			return SLAB;
		case 2:
			return STAIRS;
		case 3:
			return FENCE;
		case 4:
			return WALL;
		case 5:
			return CORNER;
		case 6:
			return ROOF;
		}
		return null;
	}
}
