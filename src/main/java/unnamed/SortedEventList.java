/*
 * Keeps ScriptHelper entries in eventList and serves the current one for a position x. The insert
 * methods scan the whole list and update an entry that starts exactly at x. Otherwise they link a
 * new entry beside the last one starting at or before x, then trim the head once the cap is
 * reached. takeDueEvent consumes from the head, discarding entries already passed, and uses
 * host.offset to decide whether the latest one still covers x.
 */
package unnamed;

/**
 * Events ordered by start position, capped at ModelData.DEFAULT_DEFINITION.countC entries. The host
 * supplies an offset added to each event's end.
 */
public class SortedEventList extends LinkedNode
{
	public StringIntSort host;
	/**
	 * Every method here walks this list from first() through next().
	 */
	VoiceList eventList;

	public void insertEvent(int x, int y, int width, int height, int guard)
	{
		try {
			// last ends as the final entry starting at or before x, and count ends as the list
			// size when no exact match returns early.
			ScriptHelper last = null;
			int count = 0;
			ScriptHelper node;
			ScriptHelper head = (ScriptHelper)eventList.first(2034391890);
			for (node = head; null != node; node = (ScriptHelper)eventList.next((byte) -35)) {
				count++;
				if (x == node.scaledX * 714487367) {
					node.setPositionChecked(x, y, width, height, (byte) -48);
					return;
				}
				if (714487367 * node.scaledX <= x) {
					last = node;
				}
			}
			// Reached when x precedes every entry or the list is empty; only here is the cap
			// checked before adding, so a full list ignores the new entry.
			if (last == null) {
				if (count < -1548204061 * ModelData.DEFAULT_DEFINITION.countC) {
					eventList.add(new ScriptHelper(x, y, width, height), (byte) -87);
				}
			} else {
				// For example, with cap 3, starts 10, 20, 30 and x = 25: last is 20, the entry is
				// linked there, and count 3 reaches the cap, so the head (10) goes and three
				// entries remain.
				TimedEntry.link(new ScriptHelper(x, y, width, height), last, 2140637592);
				// list is full: drop the oldest entry
				if (count >= ModelData.DEFAULT_DEFINITION.countC * -1548204061) {
					eventList.first(2008098918).removeSafe((byte) 15);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afp.q(" + ')');
		}
	}

	/**
	 * True when no update is left (eventList.isEmpty): the health bar draw unlinks the bar then,
	 * once takeDueEvent has found nothing due.
	 */
	public boolean hasEvents(int guard)
	{
		try {
			return eventList.isEmpty(1099854506);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afp.c(" + ')');
		}
	}

	public ScriptHelper takeDueEvent(int x, byte guard)
	{
		try {
			ScriptHelper current = (ScriptHelper)eventList.first(906770855);
			// Nothing is due when the list is empty or its head starts after x.
			if (null != current && 714487367 * current.scaledX <= x) {
				// Advances to the latest entry starting at or before x, removing each earlier one
				// on the way.
				for (ScriptHelper next = (ScriptHelper)eventList.next((byte) -10); null != next && next.scaledX * 714487367 <= x; next = (ScriptHelper)eventList.next((byte) -120)) {
					current.removeSafe((byte) 15);
					current = next;
				}
				// Keeps the entry only while start + width + host.offset exceeds x. For example,
				// with starts 0 and 10, width 5, offset 0 and x 12, entry 0 is dropped and 10 is
				// returned since 15 > 12. At x 16 both are removed and null comes back.
				if (-879521497 * current.scaledW + 714487367 * current.scaledX + 506144951 * host.offset > x) {
					return current;
				} else {
					current.removeSafe((byte) 15);
					return null;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afp.f(" + ')');
		}
	}

	/**
	 * Same insertion as insertEvent, without wrapping runtime exceptions.
	 */
	public void insertEventFast(int x, int y, int width, int height)
	{
		ScriptHelper last = null;
		int count = 0;
		ScriptHelper node;
		ScriptHelper head = (ScriptHelper)eventList.first(-1834649618);
		for (node = head; null != node; node = (ScriptHelper)eventList.next((byte) -34)) {
			count++;
			if (x == node.scaledX * 714487367) {
				node.setPositionChecked(x, y, width, height, (byte) -34);
				return;
			}
			if (714487367 * node.scaledX <= x) {
				last = node;
			}
		}
		if (last == null) {
			if (count < -1548204061 * ModelData.DEFAULT_DEFINITION.countC) {
				eventList.add(new ScriptHelper(x, y, width, height), (byte) 39);
			}
		} else {
			TimedEntry.link(new ScriptHelper(x, y, width, height), last, 2103876275);
			if (count >= ModelData.DEFAULT_DEFINITION.countC * -1548204061) {
				eventList.first(1772185594).removeSafe((byte) 15);
			}
		}
	}

	public SortedEventList(StringIntSort host)
	{
		try {
			eventList = new VoiceList();
			this.host = host;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afp.<init>(" + ')');
		}
	}

	/**
	 * Same insertion as insertEvent, without wrapping runtime exceptions.
	 */
	public void insertEventSlow(int x, int y, int width, int height)
	{
		ScriptHelper last = null;
		int count = 0;
		ScriptHelper node;
		ScriptHelper head = (ScriptHelper)eventList.first(-920399919);
		for (node = head; null != node; node = (ScriptHelper)eventList.next((byte) 17)) {
			count++;
			if (x == node.scaledX * 714487367) {
				node.setPositionChecked(x, y, width, height, (byte) -125);
				return;
			}
			if (714487367 * node.scaledX <= x) {
				last = node;
			}
		}
		if (last == null) {
			if (count < -1548204061 * ModelData.DEFAULT_DEFINITION.countC) {
				eventList.add(new ScriptHelper(x, y, width, height), (byte) -39);
			}
		} else {
			TimedEntry.link(new ScriptHelper(x, y, width, height), last, 2110471060);
			if (count >= ModelData.DEFAULT_DEFINITION.countC * -1548204061) {
				eventList.first(-393942982).removeSafe((byte) 15);
			}
		}
	}

	static void setLabelForId(int id, String text, int guard)
	{
		try {
			// The SoundEffect node for (3, id) is marked active before the text is stored on it.
			SoundEffect effect = SoundEffect.obtainNode(3, id);
			effect.markActive(-1851881400);
			effect.text = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afp.ad(" + ')');
		}
	}
}
