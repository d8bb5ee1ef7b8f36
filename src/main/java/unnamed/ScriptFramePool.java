package unnamed;

import java.util.ArrayList;

/**
 * The script frames EntityUpdates.allocateFrame hands out, reused from one script run to the next:
 * frames grows by one whenever frameIndex reaches its size, and PacketTask.tickDown gives the last
 * one back. frameIndex is stored encoded: read * 1248075051, so -= 2104247933 takes a frame and
 * -= -2104247933 returns one.
 */
public class ScriptFramePool {
	static final ArrayList frames = new ArrayList();
	static int frameIndex;
}
