/*
 * Declares an abstract Node2 subtype whose subclasses implement eight handlers, each taking either
 * a VarTable or a ByteBuffer2. A static helper obtains a SoundEffect node and sets its count.
 */
package unnamed;

public abstract class AbstractPacketHandler extends Node2
{

	// ========================
	// Constructor
	// ========================

	AbstractPacketHandler()
	{
		try
		{
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agy.<init>(" + ')');
		}
	}


	// ========================
	// Abstract methods
	// ========================

	abstract void handleU(VarTable opcode);
	abstract void handleP(ByteBuffer2 buf, int unused);
	abstract void handleS(VarTable opcode, byte unused);
	abstract void handleC(VarTable opcode);
	abstract void handleI(ByteBuffer2 buf);
	abstract void handleQ(VarTable opcode);
	abstract void handleF(VarTable opcode);
	abstract void handleN(VarTable opcode);


	// ========================
	// Static methods
	// ========================

	static void allocateMessage(int messageType, int size, byte unused)
	{
		try
		{
			// The node is obtained with 16 and messageType as arguments, then marked active, and
			// then given size multiplied by a constant as its count.
			SoundEffect msg = SoundEffect.obtainNode(16, messageType);
			msg.markActive(-1568334526);
			msg.count = -1460873347 * size;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "agy.ai(" + ')');
		}
	}
}
