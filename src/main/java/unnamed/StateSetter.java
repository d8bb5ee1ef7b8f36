/*
 * Interface adding six int setters to the members inherited from Tickable and Location.
 */
package unnamed;

public interface StateSetter extends Tickable, Location {
    public void setAlpha(int value);

    public void setZ(int value);

    public void setBlendMode(int value);

    public void setLevel(int value);

    public void setWrap(int value);

    public void setRotation(int value);
}
