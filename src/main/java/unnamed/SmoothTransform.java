/*
 * Drives a view from a controller position and two Transform2 rotations. target receives values
 * from the setters and from stream reads, while current is what drawing, readiness checks and most
 * direction queries use. Every setter writes target and then copies it into current, and the
 * speed, angle, scale and fade hooks copy target into current, so stream reads alone leave current
 * unchanged. The four draw methods build the same view transform. The vector getters place a point
 * 1000 units along a rotated axis from the controller.
 */
package unnamed;

public class SmoothTransform extends AbstractView {
    public SmoothTransform(CameraController controller) {
        super(controller);
        try {
            current = new Transform2();
            // NaN components mark the target as not yet set
            target = new Transform2(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.<init>(" + ')');
        }
    }

    public Transform2 copyOfCurrent() {
        return new Transform2(current);
    }

    public Transform2 copyOfTarget() {
        return new Transform2(current);
    }

    /**
     * setTargetFrom, setCurrent, setTarget and assignTarget all do the same thing: they copy the
     * four components of src into target, then copy target into current, so both hold the new
     * rotation afterwards. Only setCurrent wraps failures.
     */
    public void setTargetFrom(Transform2 src) {
        target.x = src.x;
        target.y = src.y;
        target.z = src.z;
        target.w = src.w;
        this.current.copyFrom(target);
    }

    @Override
    public void drawFrame(Position mapPos, Transform3 transform, int viewportHeight, int viewportWidth, float data, byte arg5) {
        try {
            final Vector3 offset = Vector3.obtainCopy(this.host.getControllerPosition((byte) 16));

            // Example: a controller at (100, 20, 50) with viewportHeight 10 and viewportWidth 5
            // gives offset (90, -20, 45). The rotation from current is set first, then that
            // translation is applied, and the transform is inverted last.
            offset.x = offset.x - (float) viewportHeight;
            offset.z = offset.z - (float) viewportWidth;
            offset.y *= -1;
            transform.setRotation(Transform2.copyOfPooled(current));
            transform.translate(offset);
            transform.invert();
            // offset came from obtainCopy and is released only after translate has read it.
            offset.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.f(" + ')');
        }
    }

    /**
     * Same steps as drawFrame, but with no wrapping of errors.
     */
    @Override
    public void drawBack(Position mapPos, Transform3 transform, int viewportHeight, int viewportWidth, float data) {
        final Vector3 offset = Vector3.obtainCopy(this.host.getControllerPosition((byte) 16));

        offset.x = offset.x - (float) viewportHeight;
        offset.z = offset.z - (float) viewportWidth;
        offset.y *= -1;
        transform.setRotation(Transform2.copyOfPooled(current));
        transform.translate(offset);
        transform.invert();
        offset.release();
    }

    @Override
    public void drawMiddle(Position mapPos, Transform3 transform, int viewportHeight, int viewportWidth, float data) {
        final Vector3 offset = Vector3.obtainCopy(this.host.getControllerPosition((byte) 16));

        offset.x = offset.x - (float) viewportHeight;
        offset.z = offset.z - (float) viewportWidth;
        offset.y *= -1;
        transform.setRotation(Transform2.copyOfPooled(current));
        transform.translate(offset);
        transform.invert();
        offset.release();
    }

    @Override
    public void drawFront(Position mapPos, Transform3 transform, int viewportHeight, int viewportWidth, float data) {
        final Vector3 offset = Vector3.obtainCopy(this.host.getControllerPosition((byte) 16));

        offset.x = offset.x - (float) viewportHeight;
        offset.z = offset.z - (float) viewportWidth;
        offset.y *= -1;
        transform.setRotation(Transform2.copyOfPooled(current));
        transform.translate(offset);
        transform.invert();
        offset.release();
    }

    @Override
    public void setSpeed(float data) {
        // The speed, angle, scale and fade hooks each copy target into current in one step, so
        // current jumps straight to the latest target.
        this.current.copyFrom(target);
    }

    @Override
    public void setAngle(float data) {
        this.current.copyFrom(target);
    }

    @Override
    public void setScale(float data) {
        this.current.copyFrom(target);
    }

    @Override
    public void applyFade(float data, int index) {
        try {
            this.current.copyFrom(this.target);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.p(" + ')');
        }
    }

    public void setCurrent(Transform2 src, byte arg1) {
        try {
            this.target.x = src.x;
            this.target.y = src.y;
            this.target.z = src.z;
            this.target.w = src.w;
            this.current.copyFrom(target);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.g(" + ')');
        }
    }

    public void setTarget(Transform2 src) {
        target.x = src.x;
        target.y = src.y;
        target.z = src.z;
        target.w = src.w;
        this.current.copyFrom(target);
    }

    public void assignTarget(Transform2 src) {
        target.x = src.x;
        target.y = src.y;
        target.z = src.z;
        target.w = src.w;
        this.current.copyFrom(target);
    }

    @Override
    public void detachSprite(ByteBuffer2 buf) {
        // Stream reads fill only target. Until a setter or a copy hook runs, getPrevious and
        // getLayer reflect the new data while getCurrent, getNext and the draws still use the old
        // current.
        target.readFromStream(buf);
    }

    @Override
    public void attachSprite(ByteBuffer2 buf, byte arg1) {
        try {
            target.readFromStream(buf);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.c(" + ')');
        }
    }

    @Override
    public boolean isAllowed(int arg1) {
        try {
            // Readiness is judged by current.x alone, not by target; a NaN there makes both
            // isAllowed and isReady false.
            return !Float.isNaN(current.x);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.s(" + ')');
        }
    }

    @Override
    public boolean isReady() {
        return !Float.isNaN(current.x);
    }

    @Override
    public Vector3 getCurrent() {
        // Example: if the rotation leaves (0, 0, 1000) unchanged, a controller at (5, 2, 3) yields
        // (5, 2, 1003). y is negated after rotating and before the controller position is added.
        Vector3 v = new Vector3(0, 0, 1000);

        v.rotateBy(Transform2.copyOfPooled(current));
        v.y *= -1;
        v.add(this.host.getControllerPosition((byte) 16));

        return v;
    }

    @Override
    public Vector3 getPrevious() {
        Vector3 v = new Vector3(0, 0, 1000);

        // Uses target, so this can differ from getCurrent right after a decode.
        v.rotateBy(Transform2.copyOfPooled(target));
        v.y *= -1;
        v.add(this.host.getControllerPosition((byte) 16));

        return v;
    }

    @Override
    public Vector3 getNext() {
        // getNext and getSprite compute exactly what getCurrent does, from current; getSprite also
        // wraps failures.
        Vector3 v = new Vector3(0, 0, 1000);

        v.rotateBy(Transform2.copyOfPooled(current));
        v.y *= -1;
        v.add(this.host.getControllerPosition((byte) 16));

        return v;
    }

    @Override
    public Vector3 getSprite(int arg1) {
        try {
            Vector3 v = new Vector3(0, 0, 1000);

            v.rotateBy(Transform2.copyOfPooled(current));
            v.y *= -1;
            v.add(this.host.getControllerPosition((byte) 16));
            return v;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.i(" + ')');
        }
    }

    @Override
    public Vector3 getLayer(byte arg1) {
        try {
            // Same steps as getPrevious, reading target, with failures wrapped.
            Vector3 v = new Vector3(0, 0, 1000);

            v.rotateBy(Transform2.copyOfPooled(target));
            v.y *= -1;
            v.add(this.host.getControllerPosition((byte) 16));
            return v;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.q(" + ')');
        }
    }

    public Transform2 copyCurrent(short arg1) {
        try {
            // Returns the same result as copyOfCurrent, with failures wrapped.
            return new Transform2(this.current);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajv.o(" + ')');
        }
    }
    /**
     * Written by the setters and by stream reads; the NaN components from the constructor remain
     * until one of those runs.
     */
    final Transform2 target;
    /**
     * Read by drawing, readiness checks and the current-based getters; updated by copying from
     * target.
     */
    final Transform2 current;
}
