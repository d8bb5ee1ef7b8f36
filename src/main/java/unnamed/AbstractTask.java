package unnamed;

/**
 * Base for tasks started and stopped through onStart and onStop.
 */
public abstract class AbstractTask {
	protected RenderContext4 context;
	public abstract void onStart();

	AbstractTask(RenderContext4 ctxt) {
		context = ctxt;
	}

	public abstract void onStop();
	public RenderTarget2 target;
}
