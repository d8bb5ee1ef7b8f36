package unnamed;

/**
 * A wall piece placed in a scene cell. A cell holds up to two, Cell.leftSprite and
 * Cell.rightSprite; SceneRegion builds them as SceneObjectEntity (static locs) or ViewRenderer.
 * Like its sibling AbstractWalker it keeps a type, a plane and a world position; its own value is
 * the side mask of the wall (Frame2.pickLookupTable, GraphicsHelper.selectPattern).
 */
public abstract class WallEntity extends BaseWalker {

   byte type;
   /**
    * One bit per wall side, picked from the shape and rotation: 0x1..0x8 for most shapes,
    * 0x10..0x80 for the corner shapes.
    */
   int sideMask;

   /**
    * type and plane are narrowed by casts, as in AbstractWalker, so out-of-range ints wrap.
    */
   WallEntity(Context context, int posX, int posY, int posZ, int typeValue, int planeValue, int sideMaskValue) {
      super(context);
      this.type = (byte)typeValue;
      this.plane = (byte)planeValue;
      this.sideMask = sideMaskValue;
      this.setPosition(new Vector3(posX, posY, posZ));
   }
}
