/*
 * Intersects a ray with a sphere and writes up to two hit points into a caller's array of length
 * two or more. The class holds only static methods, and its constructor throws, so any attempt to
 * instantiate it fails.
 */
package unnamed;

public class SphereIntersections {

    SphereIntersections()
        throws Throwable
    {
        throw new Error();
    }

    // Ray/sphere intersection; the direction is taken as unit length. Misses leave nulls in out.
    public static void intersectSphere(Vector3 origin, Vector3 direction, Vector3 sphereCenter, float radius, Vector3[] out) {
        // With b = direction·diff and c = |diff|² − r², the hit distances along the ray are −b ±
        // √(b² − c). Example, with diff = origin − center: origin (0, 0, −5), direction (0, 0, 1)
        // and a unit sphere at the origin give c = 24, b = −5 and disc = 1, so distances 4 and 6
        // and points (0, 0, −1) and (0, 0, 1).
        Vector3 diff = Vector3.difference(origin, sphereCenter);
        float c = Vector3.dotOf(diff, diff) - radius * radius;
        float b = Vector3.dotOf(direction, diff);
        float disc = b * b - c;

        // A negative discriminant means the line misses the sphere, so both slots are cleared.
        if (disc < 0.0f) {
            out[1] = null;
            out[0] = null;
        } else if (disc >= 0.0009765625f) {
            float sqrtDisc = (float) Math.sqrt(disc);

            // Each point is origin plus direction scaled by its distance, built in a vector from
            // Vector3.obtainZero.
            out[0] = Vector3.obtainZero();
            out[0].assign(origin);
            out[0].add(Vector3.scaled(Vector3.obtainCopy(direction), -b - sqrtDisc));

            out[1] = Vector3.obtainZero();
            out[1].assign(origin);
            out[1].add(Vector3.scaled(Vector3.obtainCopy(direction), -b + sqrtDisc));
        } else {
            out[0] = Vector3.obtainZero();
            out[0].assign(origin);
            out[0].add(Vector3.scaled(Vector3.obtainCopy(direction), -b));

            out[1] = null;
        }
    }

    /**
     * Same computation as intersectSphere.
     */
    public static void intersectSphere2(Vector3 origin, Vector3 direction, Vector3 sphereCenter, float radius, Vector3[] out) {
        Vector3 diff = Vector3.difference(origin, sphereCenter);
        float c = Vector3.dotOf(diff, diff) - radius * radius;
        float b = Vector3.dotOf(direction, diff);
        float disc = b * b - c;

        if (disc < 0.0f) {
            out[1] = null;
            out[0] = null;
        } else if (disc >= 0.0009765625f) {
            float sqrtDisc = (float) Math.sqrt(disc);

            out[0] = Vector3.obtainZero();
            out[0].assign(origin);
            out[0].add(Vector3.scaled(Vector3.obtainCopy(direction), -b - sqrtDisc));

            out[1] = Vector3.obtainZero();
            out[1].assign(origin);
            out[1].add(Vector3.scaled(Vector3.obtainCopy(direction), -b + sqrtDisc));
        } else {
            out[0] = Vector3.obtainZero();
            out[0].assign(origin);
            out[0].add(Vector3.scaled(Vector3.obtainCopy(direction), -b));

            out[1] = null;
        }
    }
}
