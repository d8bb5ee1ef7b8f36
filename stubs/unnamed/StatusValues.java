package unnamed;

/**
 * Stand-in for the host status values (see StatusSource): the one the quit script op compares
 * with.
 */
public class StatusValues {

    static final Object exitStatus = new Object();
}
