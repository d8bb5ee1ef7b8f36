/*
 * Abstract base for a layout owned by a ParentWindow, holding an input handler, two RenderTarget2
 * borders, three RenderContext3 instances and a VertexArray, and declaring lifecycle, sizing,
 * layout, redraw and scroll callbacks for subclasses. Nothing here invokes the callbacks, so their
 * order is set by the caller.
 */
package unnamed;

public abstract class AbstractLayout 
{
	public int count;

	protected ParentWindow owner;

	public InputHandler renderer;
	public RenderTarget2 leftBorder;
	public RenderTarget2 rightBorder;

	public final RenderContext3 topBorder;
	/**
	 * Built by its initializer, which runs before the constructor body.
	 */
	public final RenderContext3 bottomBorder = new RenderContext3();
	public final RenderContext3 bottomBorderOld;

	public VertexArray cursor;

	/**
	 * Each layout gets its own RenderContext3 instances, so border matrices are never shared
	 * between layouts.
	 */
	AbstractLayout(ParentWindow owner)
	{
		topBorder = new RenderContext3();
		bottomBorderOld = new RenderContext3();
		this.owner = owner;
	}

	public abstract void onCreate();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract void onResize(int width, int height);

	public abstract void onMeasure(int width, int height);

	public abstract void onLayout();

	public abstract void onRedraw();

	public abstract void onScroll(int x, int y);

}
