/*
 * Abstract base for renderers owned by a CameraController, declaring rendering and query
 * operations for subclasses to implement. It also holds static helpers that act on a ScriptState,
 * taking arguments from its index array or queues and passing them on. Each method with a body
 * here, including the constructor, rethrows a RuntimeException through ErrorWrapper.wrap with a
 * label naming that method.
 */
package unnamed;

public abstract class TerrainRenderer3 {

	final CameraController owner;

	public abstract boolean isEnabled(byte arg);

	public abstract void renderLayer(float height,int[][][] renderOrder,Frame2 camera,int offsetX,int offsetY,int index);

	public abstract void applySetting(ByteBuffer2 settings,byte offset);

	public abstract Vector3 getSurface(int index);

	public abstract double[] getTransform(int layer);

	public abstract Vector3 getCurrentSurface();

	public abstract float getScale(int layer);

	public abstract void drawSprite(Position pos,int offsetX,int offsetY,int offsetZ);

	public abstract void drawSpriteAt(Position pos,int depthOffset,int layer);

	public abstract void renderPass(float camX,int[][][] map,Frame2 camera,int offsetX,int offsetY);

	public abstract Transform getBounds();

	public abstract void renderOverlay(float camX,int[][][] map,Frame2 camera,int offsetX,int offsetY);

	public abstract void renderShadow(float camX,int[][][] map,Frame2 camera,int offsetX,int offsetY);

	public abstract void renderHighlight(float camX,int[][][] map,Frame2 camera,int offsetX,int offsetY);

	public abstract boolean isDirty();

	public abstract Transform getPosition();

	public abstract boolean isVisible();

	public abstract Transform getTarget();

	public abstract double[] getWeights();

	public abstract Transform getColorBuffer();

	public abstract Vector3 getTerrainSurface();

	public abstract Transform getInfo(byte offset);

	public abstract Transform getFallback();

	TerrainRenderer3(CameraController owner) {
		try {
			this.owner = owner;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ir.<init>(").append(')').toString());
		}
	}

	public abstract float getHeight();

	public abstract void renderWater(float camX,int[][][] map,Frame2 camera,int offsetX,int offsetY);

	public abstract void setTarget(ByteBuffer2 settings);

	public abstract void clearTarget(ByteBuffer2 settings);

	static final void applyFlag(ScriptState ctx,int pc) {
		try {
			// Adjusts ctx.size before reading; the two reads below take the entry at the scaled
			// size and the one after it, as flag number and flag value.
			ctx.size -= -2090234554;
			int flagIndex = ctx.indices[1560878347 * ctx.size];
			// Only an entry equal to 1 counts as true; any other value gives false.
			boolean val = 1 == ctx.indices[1560878347 * ctx.size + 1];
			// Flag numbers 0 to 2 each select one DisplaySettings field; any other number throws,
			// and the catch below wraps that exception like any other failure.
			if(flagIndex == 0) DisplaySettings.flagBlock0 = val;
			else if(flagIndex == 1) DisplaySettings.flagBlock1 = val;
			else if(flagIndex == 2) DisplaySettings.flagBlock2 = val;
			else throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ir.ahc(").append(')').toString());
		}
	}

	static final void dispatchInputA(ScriptState ctx,int pc) {
		try {
			// The dirty flag picks the secondary queue over the primary one; that queue's current
			// entry and node list go to the setter together with the context.
			ScriptFrame queue = ctx.dirty ? ctx.secondaryQueue : ctx.primaryQueue;
			CacheSlotH.setPrimaryText(
				queue.current,
				queue.nodeList,
				ctx,
				-2126423110
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ir.lr(").append(')').toString());
		}
	}

	static final void dispatchInputB(ScriptState ctx,int pc) {
		try {
			// Uses the same queue choice as dispatchInputA, but passes the result to
			// UpdateFlag.setPathText instead.
			ScriptFrame queue = ctx.dirty ? ctx.secondaryQueue : ctx.primaryQueue;
			UpdateFlag.setPathText(
				queue.current,
				queue.nodeList,
				ctx,
				(byte)1
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ir.ng(").append(')').toString());
		}
	}

	public static void enqueueEvent(IntCallback event, byte priority) {
		try {
			// Registration needs PingService.instance to exist; without it, the
			// IllegalStateException is wrapped and rethrown by the catch below.
			if(null == PingService.instance) throw new IllegalStateException("");
			PingService.instance.listeners.add(event);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ir.u(").append(')').toString());
		}
	}

}
