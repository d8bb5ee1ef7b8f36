/*
 * Declares timestamp, serial and sequence accessors, plus before and after comparisons between
 * sources.
 */
package unnamed;

public interface StreamSource {

    public long getTimestamp();

    public boolean isAfter(StreamSource other);

    public long getSerial();

    public long getSequence();

    public boolean isBefore(StreamSource other);
    
}
