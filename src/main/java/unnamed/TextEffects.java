package unnamed;

/**
 * The sprite sets a component's text is drawn with in place of inline images.
 */
public class TextEffects {

	/** No images: an img tag in the text draws nothing. */
	static final Sprite[] none = null;
}
