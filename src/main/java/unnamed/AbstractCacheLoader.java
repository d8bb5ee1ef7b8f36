package unnamed;

/**
 * A loader of one sprite kind of a definition cache, built, like the other caches, over a
 * RenderTarget and a RenderSource2, with the key that names its group and the number of entries in
 * that group. The subclasses read and cache the sprites; the trailing byte and int arguments are
 * unused check values.
 */
public abstract class AbstractCacheLoader implements Renderable {

	final Key key;
	final int size;

	AbstractCacheLoader(RenderTarget target, Key key, RenderSource2 driver, int size) {
		this.key = key;
		this.size = size;
	}

	/**
	 * The number of entries in the group, so the entry indices run from 0 below it.
	 */
	int getOffset(int check) {
		return this.size;
	}

	public abstract Buffer getSprite(int index);

	public abstract Buffer getSpriteAlt(int index);

	public abstract Buffer getSpriteChecked(int index, byte check);
}
