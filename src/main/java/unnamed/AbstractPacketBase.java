/*
 * Declares an abstract Node2 subtype with only a package-private constructor.
 */
package unnamed;

public abstract class AbstractPacketBase extends Node2
{

	// ========================
	// Constructor
	// ========================

	AbstractPacketBase()
	{
	}

}
