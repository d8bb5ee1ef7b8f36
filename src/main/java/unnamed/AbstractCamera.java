/*
 * Abstract camera base. It holds a 16-float matrix and a copy, final scratch vectors for path and
 * direction work, a zoom level and offset, and plain step and timing counters. Subclasses supply
 * every control operation: visibility, angles, distance, smoothing, start and stop, and the frame
 * and vector callbacks. The base implements only the byte-preset methods, and all of them map a
 * preset to a zoom level the same way.
 */
package unnamed;

public abstract class AbstractCamera {
	public float[] matrix = new float[16];
	public MessageHandler view;
	public RenderTarget2 target;
	public float[] matrixCopy = new float[16];
	public final RenderContext3 tempVector = new RenderContext3();
	public final Vector3 tempPos = new Vector3();
	public abstract void setVisible(boolean isVisible);

	public abstract void setTargetIndex(int index);

	public abstract void setPriority(int level);

	/**
	 * Preset 1 gives zoom 32, preset 2 gives 4 and preset 3 gives 1, each with the offset reset to
	 * 0. Any other byte, including 0, leaves both fields as they were.
	 */
	public void applyPreset(byte preset) {
		switch (preset) {
		case 1:
			zoomLevel = 32.0F;
			zoomOffset = 0.0F;
			break;
		case 2:
			zoomLevel = 4.0F;
			zoomOffset = 0.0F;
			break;
		case 3:
			zoomLevel = 1.0F;
			zoomOffset = 0.0F;
			break;
		}
	}

	public abstract void updateVectors(RenderContext3 event);

	public abstract void reset();

	public abstract void setSpeedLevel(int speed);

	public abstract void setAngleStep(int stepIndex);

	public abstract void setDistance(int distance);

	public abstract void applyOffset(RenderContext3 event);

	public abstract void resetPosition();

	public abstract void setLocked(boolean isLocked);

	public abstract void setSmoothing(boolean useSmoothing);

	public abstract void setEnabled(boolean isEnabled);

	public abstract void onFrame(RenderContext3 event);

	public abstract void setPitch(int pitch);

	public abstract void setYaw(int yaw);

	public abstract void stop();

	static final int DEFAULT_STEPS = 4;
	public final Vector3 pathEnd;
	public final Vector3 pathTemp;
	public final Vector3 pathStart;
	public final Vector3 pathCache;
	public final RenderContext3 pathPoint;
	public final Vector3 pathMid;

	public abstract void setHeight(int height);

	public abstract void setTilt(int tilt);

	/**
	 * The constructor is package-private, so only classes in this package can extend the camera.
	 * Every final scratch object is made once here, while zoomLevel and zoomOffset stay 0 until a
	 * preset method runs.
	 */
	AbstractCamera(ParentWindow ctxt) {
		tempRotation = new Color4();
		tempDirection = new Vector3();
		pathMid = new Vector3();
		pathEnd = new Vector3();
		pathTemp = new Vector3();
		pathStart = new Vector3();
		pathCache = new Vector3();
		pathPoint = new RenderContext3();
		tempMatrix = new Color4();
		context = ctxt;
	}

	public abstract void setRoll(int roll);

	public abstract void setSensitivity(int mode);

	/**
	 * Uses the same mapping as applyPreset: 1, 2 and 3 give zoom 32, 4 and 1, each with offset 0.
	 */
	public void applySpeedPreset(byte preset) {
		switch (preset) {
		case 1:
			zoomLevel = 32.0F;
			zoomOffset = 0.0F;
			break;
		case 2:
			zoomLevel = 4.0F;
			zoomOffset = 0.0F;
			break;
		case 3:
			zoomLevel = 1.0F;
			zoomOffset = 0.0F;
			break;
		}
	}
	protected float zoomLevel;
	protected float zoomOffset;
	protected ParentWindow context;
	public final Color4 tempRotation;
	public final Vector3 tempDirection;

	public abstract void start();

	public abstract void finish();

	/**
	 * Identical to applyPreset, so a given byte yields the same zoom whichever preset method is
	 * called.
	 */
	public void applyZoomPreset(byte preset) {
		switch (preset) {
		case 1:
			zoomLevel = 32.0F;
			zoomOffset = 0.0F;
			break;
		case 2:
			zoomLevel = 4.0F;
			zoomOffset = 0.0F;
			break;
		case 3:
			zoomLevel = 1.0F;
			zoomOffset = 0.0F;
			break;
		}
	}

	public abstract void applyVector(RenderContext3 event);

	public void applyAnglePreset(byte preset) {
		switch (preset) {
		case 1:
			zoomLevel = 32.0F;
			zoomOffset = 0.0F;
			break;
		case 2:
			zoomLevel = 4.0F;
			zoomOffset = 0.0F;
			break;
		case 3:
			zoomLevel = 1.0F;
			zoomOffset = 0.0F;
			break;
		}
	}

	public abstract void setPaused(boolean isPaused);
	public final Color4 tempMatrix;
	/**
	 * The base class never writes these counters, so they stay at zero unless a subclass or a
	 * caller sets them.
	 */
	public int stepIndex;
	public int stepCount;
	public int elapsed;
	public int duration;
}
