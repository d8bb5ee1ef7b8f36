package unnamed;

/**
 * The shared listener source that TextureOp.setSource puts in Listener.source; no file reads a
 * member of it.
 */
public class DataSource {
}
