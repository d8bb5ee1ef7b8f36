package unnamed;

import java.util.ArrayList;

/**
 * The pool of script states that EntityUpdates.allocateFrame hands out in stack order and
 * PacketTask.tickDown gives back. frameIndex counts those in use; stored encoded: read
 * * 1248075051, one step is -= 2104247933 (take) or -= -2104247933 (give back).
 */
public class ScriptFramePool {

	/**
	 * Example: after one take and one give back, the stored value is back where it started.
	 */
	static int frameIndex;

	static ArrayList frames = new ArrayList();
}
