/*
 * A Node2 subclass holding a width and height that are fixed at construction, plus flag queries
 * that all return true. refreshView ignores both arguments and only calls GameMode.markReady. Each
 * runtime failure is rethrown through ErrorWrapper with a short tag.
 */
package unnamed;

public class ActionBase extends Node2 {

    public final int width;
    public final int height;

    public boolean isReady() {
        return true;
    }

    public boolean accepts(int value) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahn.p(" + ')');
        }
    }

    public boolean isInteractive() {
        return true;
    }

    public boolean isClickable() {
        return true;
    }

    public ActionBase(int width, int height) {
        super();

        try {
            // Both fields keep the argument multiplied by a constant, not the raw value.
            // MouseInput.loadScene reads width back as 646947253 * target.width.
            this.width = 1471612061 * width;
            this.height = -1494167649 * height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahn.<init>(" + ')');
        }
    }

    public boolean isSolid() {
        return true;
    }

    static final void refreshView(ScriptState state, int value) {
        try {
            GameMode.markReady(-1507895842);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahn.arw(" + ')');
        }
    }
}
