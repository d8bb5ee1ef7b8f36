/*
 * Interface with two no-argument operations, halt and pulse, that implementers supply.
 */
package unnamed;

public interface Lifecycle  {

	public abstract void halt();

	public abstract void pulse();

}
