package unnamed;

/**
 * Base class for window layouts. Subclasses supply the lifecycle, sizing, drawing and scroll
 * callbacks.
 */
public abstract class AbstractLayout 
{
	public int count;

	protected ParentWindow owner;

	public InputHandler renderer;
	public RenderTarget2 leftBorder;
	public RenderTarget2 rightBorder;

	public final Camera topBorder;
	public final Camera bottomBorder = new Camera();
	public final Camera bottomBorderOld;

	public VertexArray cursor;

	/**
	 * Each layout gets its own Camera instances, so border cameras are never shared between
	 * layouts.
	 */
	AbstractLayout(ParentWindow owner)
	{
		topBorder = new Camera();
		bottomBorderOld = new Camera();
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
