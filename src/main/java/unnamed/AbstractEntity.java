/*
 * Abstract entity base with a transform, an opacity that starts at 0, an event context, an owner
 * target and a flags word. Subclasses implement the input, draw, update and layout callbacks and
 * the state setters, while the constructor stores the window context.
 */
package unnamed;

public abstract class AbstractEntity {
	public final Color4 transform = new Color4();
	public float opacity = 0.0F;
	public final RenderContext3 events = new RenderContext3();
	public RenderTarget2 owner;
	public abstract void onInput(RenderContext3 event);

	public abstract void setActive(boolean isActive);

	public abstract void setMode(int unused, boolean useWorldMatrix);

	public abstract void setOption(int unused, boolean enable);

	public abstract void setFlagState(int unused, boolean enable);

	public abstract void setVisible(boolean isVisible);

	public abstract void onDraw(RenderContext3 event);

	public abstract void onUpdate(RenderContext3 event);

	public abstract void onLayout(RenderContext3 event);

	AbstractEntity(ParentWindow ctxt) {
		tempPos = new Vector3();
		context = ctxt;
	}

	public abstract void setEnabled(boolean isEnabled);

	public abstract void setSelected(boolean isSelected);
	protected ParentWindow context;
	public final Vector3 tempPos;
	public int flags;
}
