/*
 * Abstract task base that keeps a window context and leaves onStart and onStop to subclasses.
 */
package unnamed;

public abstract class AbstractTask {
	protected ParentWindow context;
	public abstract void onStart();

	AbstractTask(ParentWindow ctxt) {
		context = ctxt;
	}

	public abstract void onStop();
	public RenderTarget2 target;
}
