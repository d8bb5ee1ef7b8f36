/*
 * Pairs the owning Attenuation given at construction with a float sample array, a length, a sample
 * index and an active flag.
 */
package unnamed;

public class ChannelState {
	final Attenuation outer;
	int sampleIndex;
	boolean active;
	int length;
	float[] samples;
	
	ChannelState(final Attenuation owner) {
        try {
            this.outer = owner;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fj.<init>(" + ')');
        }
    }
}
