package unnamed;

/**
 * Stand-in for a script-op handler the first commit does not hold; only the method its caller uses
 * stands here. It ends the running script as an op with no case in KeyValueConfig.dispatch does: it
 * throws, and the op's caller wraps the exception.
 */
public class ScriptInvoker {
	static final void invoke(ComponentFrame frame, FrameContext context, ScriptState state, byte check) {
		throw new RuntimeException();
	}
}
