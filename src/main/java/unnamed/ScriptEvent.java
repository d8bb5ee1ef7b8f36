package unnamed;

/**
 * A request to run a client script for an interface event: args[0] is the script id and the
 * other entries its arguments, where placeholder values stand for data taken from this event
 * (see NodeList.runScriptEvent). The ints are stored scaled; each comment gives the factor that
 * recovers the plain value.
 */
public class ScriptEvent extends Node2 {
	Object[] args;
	// The component the event came from, and the one it targets.
	ComponentFrame source;
	ComponentFrame target;
	// Plain value: posX * 1363947991.
	int posX;
	// Plain value: posY * -1472559597.
	int posY;
	// Plain value: opIndex * 1697464897.
	int opIndex;
	String opBase;
	// Plain value: keyCode * 296957033.
	int keyCode;
	// Plain value: keyChar * 393520189.
	int keyChar;
	// Plain value: order * -17396587.
	int order;
}
