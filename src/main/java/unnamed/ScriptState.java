/*
 * Holds the working state of one script run: fixed-size arrays of objects, ints and longs, two
 * frame queues, two maps and links to the objects the script acts on. The constructor allocates
 * every array up front, and nothing here grows them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScriptState {

	int[] sortKeys;
	int[] sizes;
	long[] timestamps;
	int capacity;
	int[][] grid;
	int[] indices;
	int size;
	/**
	 * Object slots; sendWidgetText reads its string from here at a slot computed from cursor.
	 */
	Object[] values;
	int[] flags;
	long[] longValues;
	boolean dirty;
	Object[] spare;
	ClientSession[] buckets;
	ScriptFrame primaryQueue;
	ScriptFrame secondaryQueue;
	ScriptHelpers cacheLink;
	VarTable loader;
	EventHandler source;
	Decoration decoder;
	int head;
	PacketType[] entries;
	Map lookup;
	Map reverse;
	int count;
	int mark;
	// The order of the event that started the script, set by NodeList.runScriptEvent (plain).
	int order;
	ClientResetHandler listener;
	Actor handler;
	int cursor;
	int seed;
	ScriptCode sink;
	ChannelState2 writer;
	/** The object the last op that looked one up found (GameMode.pushIsSet); kept until the next. */
	Object objectValue;
	RecordTable recordTable = new RecordTable();

	/**
	 * The value arrays hold 1000 entries each, the grid five rows of 5000 and buckets 50 sessions;
	 * size, cursor, head, capacity and count start at 0.
	 */
	ScriptState() {
		try {
			this.flags = new int[5];
			this.grid = new int[5][5000];
			this.indices = new int[1000];
			this.size = 0;
			this.values = new Object[1000];
			this.cursor = 0;
			this.longValues = new long[1000];
			this.head = 0;
			this.capacity = 0;
			this.buckets = new ClientSession[50];
			this.primaryQueue = new ScriptFrame();
			this.secondaryQueue = new ScriptFrame();
			this.lookup = new HashMap();
			this.reverse = new HashMap();
			this.count = 0;
			this.seed = 283450495;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("vc.<init>(").append(')').toString());
		}
	}
}
