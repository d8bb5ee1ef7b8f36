package unnamed;

/**
 * The game variant the client runs as (client.game): the caches and loaders are built over one,
 * and the client sends its name to the server and its id in the news request. The id is stored
 * encoded; every read multiplies it by 307592199.
 */
public class RenderTarget {

	final String name;
	final int id;

	RenderTarget(String name, int id) {
		this.name = name;
		this.id = id * -891211337;
	}
}
