/*
 * A view that aims a camera from the host controller's position toward targetPoint. startPoint is
 * filled from an entity Transform or read from a buffer. targetPoint stays NaN until the first
 * config sync copies startPoint into it and zeroes velocity, and isReady and isAllowed report
 * whether that has happened. setAngle, setSpeed, setScale and applyFade each hand targetPoint,
 * startPoint and velocity to host.applyPoseFull, together with their float and a newly built view
 * matrix. drawFrame and the three draw passes all build the same lookAt from the controller and
 * target positions, shifted into map-local coordinates.
 */
package unnamed;

public class LineRenderer extends AbstractView {
    public LineRenderer(CameraController pcController) {
        super(pcController);
        // A NaN x marks the target as unset. Until it is seeded, the getters return vectors
        // obtained from a NaN point.
        this.targetPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
        this.startPoint = new Vector3(Float.NaN, Float.NaN, Float.NaN);
        this.velocity = new Vector3();
    }

    @Override
    public Vector3 getNext() {
        // getNext, getCurrent and getSprite all go through obtainCopy on targetPoint, while
        // getPrevious and getLayer use startPoint.
        return Vector3.obtainCopy(this.targetPoint);
    }

    @Override
    public Vector3 getCurrent() {
        return Vector3.obtainCopy(this.targetPoint);
    }

    public void applyConfig(Transform entityPosition, int dummy) {
        try {
            // Each product is computed in int arithmetic and only then widened to float on
            // assignment.
            this.startPoint.x = 72499571 * entityPosition.worldX;
            this.startPoint.y = -921353019 * entityPosition.worldY;
            this.startPoint.z = 2087474673 * entityPosition.worldZ;

            // Only the first sync seeds the target: while x is NaN, the target is set to
            // startPoint and velocity is zeroed. After that, later syncs change only startPoint.
            if (Float.isNaN(this.targetPoint.x)) {
                this.targetPoint.assign(this.startPoint);
                this.velocity.zero();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.g(").append(')').toString());
        }
    }

    @Override
    public void applyFade(float fadeTarget, int mode) {
        try {
            // A new view matrix is built on every call. The false flag and the trailing byte are
            // the same in all four pose calls.
            this.host.applyPoseFull(false, fadeTarget, this.targetPoint, this.host.buildViewMatrix((byte)54), this.startPoint, this.velocity, (byte)56);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.p(").append(')').toString());
        }
    }

    @Override
    public Vector3 getSprite(int dummy) {
        try {
            return Vector3.obtainCopy(this.targetPoint);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.i(").append(')').toString());
        }
    }

    @Override
    public Vector3 getLayer(byte dummy) {
        try {
            return Vector3.obtainCopy(this.startPoint);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.q(").append(')').toString());
        }
    }

    @Override
    public void attachSprite(ByteBuffer2 buffer, byte dummy) {
        try {
            // Only startPoint is read from the buffer. A target that is still NaN stays unset, so
            // isReady remains false.
            this.startPoint.readFrom(buffer);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.c(").append(')').toString());
        }
    }

    @Override
    public void drawFrame(Position screenPosition, Transform3 drawContext, int mapWorldX, int mapWorldY, float dtMs, byte dummy) {
        try {
            // Both points are moved into map-local space: mapWorldX is subtracted from x,
            // mapWorldY from z, and y is negated. Example: a controller at (1000, 50, 2000) with a
            // map origin of (960, 1984) becomes (40, -50, 16).
            Vector3 controllerPos = Vector3.obtainCopy(this.host.getControllerPosition((byte)16));

            controllerPos.x -= (float)mapWorldX;
            controllerPos.z -= (float)mapWorldY;
            controllerPos.y *= -1.0F;

            Vector3 targetPos = Vector3.obtainCopy(this.targetPoint);
            targetPos.x -= (float)mapWorldX;
            targetPos.z -= (float)mapWorldY;
            targetPos.y *= -1.0F;

            // The target's y is negated in the same way as the controller's, so both points use
            // the same y sense when passed to lookAt.
            drawContext.lookAt(controllerPos.x, controllerPos.y, controllerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);

            // Both vectors obtained above are released once lookAt has used their components.
            controllerPos.release();
            targetPos.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.f(").append(')').toString());
        }
    }

    @Override
    public boolean isReady() {
        // Equivalent to isAllowed: both become true once targetPoint.x is no longer NaN.
        return !Float.isNaN(this.targetPoint.x);
    }

    @Override
    public boolean isAllowed(int dummy) {
        try {
            return !Float.isNaN(this.targetPoint.x);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajc.s(").append(')').toString());
        }
    }

    @Override
    public void setAngle(float angle) {
        this.host.applyPoseFull(false, angle, this.targetPoint, this.host.buildViewMatrix((byte)125), this.startPoint, this.velocity, (byte)56);
    }

    @Override
    public void drawFront(Position position, Transform3 drawContext, int mapWorldX, int mapWorldY, float dtMs) {
        // Same camera setup as drawFrame. position and dtMs are not used.
        Vector3 controllerPos = Vector3.obtainCopy(this.host.getControllerPosition((byte)16));

        controllerPos.x -= (float)mapWorldX;
        controllerPos.z -= (float)mapWorldY;
        controllerPos.y *= -1.0F;

        Vector3 targetPos = Vector3.obtainCopy(this.targetPoint);
        targetPos.x -= (float)mapWorldX;
        targetPos.z -= (float)mapWorldY;
        targetPos.y *= -1.0F;

        drawContext.lookAt(controllerPos.x, controllerPos.y, controllerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);

        controllerPos.release();
        targetPos.release();
    }

    @Override
    public void detachSprite(ByteBuffer2 buffer) {
        this.startPoint.readFrom(buffer);
    }

    public void refreshFromConfig(Transform entityPosition) {
        // refreshFromConfig and syncFromConfig behave exactly like applyConfig, without its
        // ErrorWrapper wrapping.
        this.startPoint.x = 72499571 * entityPosition.worldX;
        this.startPoint.y = -921353019 * entityPosition.worldY;
        this.startPoint.z = 2087474673 * entityPosition.worldZ;

        if (Float.isNaN(this.targetPoint.x)) {
            this.targetPoint.assign(this.startPoint);
            this.velocity.zero();
        }
    }

    public void syncFromConfig(Transform entityPosition) {
        this.startPoint.x = 72499571 * entityPosition.worldX;
        this.startPoint.y = -921353019 * entityPosition.worldY;
        this.startPoint.z = 2087474673 * entityPosition.worldZ;

        if (Float.isNaN(this.targetPoint.x)) {
            this.targetPoint.assign(this.startPoint);
            this.velocity.zero();
        }
    }

    @Override
    public void drawBack(Position position, Transform3 drawContext, int mapWorldX, int mapWorldY, float dtMs) {
        // Same camera setup as drawFrame, applied to the back pass.
        Vector3 controllerPos = Vector3.obtainCopy(this.host.getControllerPosition((byte)16));

        controllerPos.x -= (float)mapWorldX;
        controllerPos.z -= (float)mapWorldY;
        controllerPos.y *= -1.0F;

        Vector3 targetPos = Vector3.obtainCopy(this.targetPoint);
        targetPos.x -= (float)mapWorldX;
        targetPos.z -= (float)mapWorldY;
        targetPos.y *= -1.0F;

        drawContext.lookAt(controllerPos.x, controllerPos.y, controllerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);

        controllerPos.release();
        targetPos.release();
    }

    @Override
    public Vector3 getPrevious() {
        return Vector3.obtainCopy(this.startPoint);
    }

    @Override
    public void drawMiddle(Position position, Transform3 drawContext, int mapWorldX, int mapWorldY, float dtMs) {
        // Same camera setup as drawFrame, applied to the middle pass.
        Vector3 controllerPos = Vector3.obtainCopy(this.host.getControllerPosition((byte)16));

        controllerPos.x -= (float)mapWorldX;
        controllerPos.z -= (float)mapWorldY;
        controllerPos.y *= -1.0F;

        Vector3 targetPos = Vector3.obtainCopy(this.targetPoint);
        targetPos.x -= (float)mapWorldX;
        targetPos.z -= (float)mapWorldY;
        targetPos.y *= -1.0F;

        drawContext.lookAt(controllerPos.x, controllerPos.y, controllerPos.z, targetPos.x, targetPos.y, targetPos.z, 0.0F, 1.0F, 0.0F);

        controllerPos.release();
        targetPos.release();
    }

    @Override
    public void setSpeed(float speed) {
        this.host.applyPoseFull(false, speed, this.targetPoint, this.host.buildViewMatrix((byte)115), this.startPoint, this.velocity, (byte)56);
    }

    @Override
    public void setScale(float scale) {
        this.host.applyPoseFull(false, scale, this.targetPoint, this.host.buildViewMatrix((byte)86), this.startPoint, this.velocity, (byte)56);
    }

    /**
     * The point the camera looks at. Every component is NaN until the target is first seeded.
     */
    final Vector3 targetPoint;
    /**
     * The latest position taken from an entity Transform or from a buffer.
     */
    final Vector3 startPoint;
    /**
     * Zeroed when the target is first seeded; otherwise it is only passed to host.applyPoseFull.
     */
    final Vector3 velocity;

}
