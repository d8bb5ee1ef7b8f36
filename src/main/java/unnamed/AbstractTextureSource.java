/*
 * Declares a decoder base whose subclasses must each supply three message handlers.
 */
package unnamed;

public abstract class AbstractTextureSource extends AnimDecoder {
	abstract MessageHandler getThirdSource();
	abstract MessageHandler getFirstSource();
	abstract MessageHandler getSecondSource();
	AbstractTextureSource() { super(); } 
}
