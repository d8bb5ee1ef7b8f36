package unnamed;

/**
 * Stand-in for a script-op handler the first commit does not hold (process), which ends
 * the running script as an op with no case in KeyValueConfig.dispatch does (they throw, and the
 * op's caller wraps the exception), and for the setting that adds the extra tile option to the
 * menu (InterfaceSlot), off as nothing sets it.
 */
public class ScriptRunner2 {

	static boolean extraTileOption;

	static final void process(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}
}
