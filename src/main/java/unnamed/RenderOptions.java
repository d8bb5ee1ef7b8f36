package unnamed;

/**
 * The language the client runs in: the caches and loaders are built over it, the login sends its
 * id, and localised texts, dates, numbers and sort orders follow it. English until another is
 * chosen.
 */
public class RenderOptions {
	static RenderSource2 language = RenderSource2.DEFAULT;
}
