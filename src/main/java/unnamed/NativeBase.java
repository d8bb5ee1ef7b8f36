/*
 * Abstract Node2 subtype that adds no fields or methods of its own.
 */
package unnamed;

public abstract class NativeBase extends Node2
{
	NativeBase()
	{
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afq.<init>(" + ')');
		}
	}
}
