/*
 * Read-only accessors of a scene node: indexed getters for offsets, sprites, frames, layers and
 * slots, plus count, size and width and height values.
 */
package unnamed;

public interface SceneNodeSource {
	Transform getBounds();

	int getOffsetAt(int i);

	int getCount();

	Transform2 getSprite(int i);

	Vector3 getFrame(int i);

	Transform getLayer(int i);

	GameMode2 getOwner();

	int getSize();

	Transform getBox();

	Transform2 getImage();

	Transform2 getMask();

	Vector3 getAnchor();

	Vector3 getBorder();

	GameMode2 getState();

	int getWidthValue();

	int getHeightValue();

	GameMode2 getSlot(int i);
}
