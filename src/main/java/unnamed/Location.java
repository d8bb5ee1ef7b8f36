/*
 * Updatable subtype that redeclares pulse and halt and adds no other members.
 */
package unnamed;

public interface Location extends Updatable {

    @Override
    void pulse();

    @Override
    void halt();
}
