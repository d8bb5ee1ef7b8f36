package unnamed;

public class CodecBase extends Node2 {
	public long key;
	public CodecBase next3;
	public CodecBase previous;

//	unlinks the node from the linked list, if it's currently in one
	public void unlinkNode(byte unused) {
		try {
			if (next3 == null)
				return;

			((CodecBase) next3).previous = previous;
			// A linked node must also have previous set, or this throws.
			previous.next3 = next3;
			previous = null;
			next3 = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ago.y(" + ')');
		}
	}

	public void unlink() {
		// Same as unlinkNode without the wrapper. Clearing both links makes a repeat call return
		// early.
		if (next3 == null)
			return;

		((CodecBase) next3).previous = previous;
		previous.next3 = next3;
		previous = null;
		next3 = null;
	}

//	if dirty is false, primary queue is used
	static final void renderEntry(ScriptState scriptState, int id) {
		try {
			ScriptFrame register = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
			Menu.setStringField(register.current, register.nodeList, scriptState, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ago.jv(" + ')');
		}
	}
}
