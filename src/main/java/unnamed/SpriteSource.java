/*
 * Abstract source of four sprite frames, which subclasses supply through getFirst, getSecond,
 * getThird and getFourth.
 */
package unnamed;

public abstract class SpriteSource extends AnimDecoder {

    abstract SpriteFrame getFirst();

    SpriteSource() {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abr.<init>(" + ')');
        }
    }

    abstract SpriteFrame getSecond();

    abstract SpriteFrame getThird();

    abstract SpriteFrame getFourth();
}
