package unnamed;

/**
 * The newest messages of one chat message type, newest first. At most 100 are kept; adding one
 * more drops the oldest, from the store's table and queue as well.
 */
public class MessageHistory {

	WidgetDefinition[] messages = new WidgetDefinition[100];

	/** How many slots of messages are in use. */
	int count;

	/** The config read from the loading stage's archive file (LevelType.TYPE_EIGHT). */
	static ConfigReader2 webStarter;

	/**
	 * Makes the message and puts it first: a fresh uid, the type, the current cycle, the
	 * quick-chat id (-1 for none), the flags and the five strings. The caller adds it to the
	 * store's table and queue.
	 */
	WidgetDefinition createRecord(int type, int flags, String name, String nameFormatted, String nameSimple, String text, String clan, int quickChatId, int unused) {
		// The dropped message is unlinked from the table and queue before the shift overwrites its
		// slot.
		WidgetDefinition oldest = messages[messages.length - 1];
		if (oldest != null) {
			oldest.unlink((byte) 8);
			oldest.unlinkNode((byte) 8);
		}

		// Shifts every slot down by one, so the last slot's message falls off.
		System.arraycopy(messages, 0, messages, 1, messages.length - 1);
		WidgetDefinition message = new WidgetDefinition();
		// Fields are stored scaled by constants, and readers multiply them back.
		message.id = ModeSlot.allocateId(0) * 1261678203;
		message.parentId = type * -1525008555;
		message.itemId = client.cycle * 1441004491;
		message.quantity = quickChatId * -1535774637;
		message.flags = flags * -1889511769;
		message.name = name;
		message.examine = nameFormatted;
		message.description = nameSimple;
		message.menuText = text;
		message.action = clan;
		messages[0] = message;
		// count stops at 100 once the array is full.
		if (count < messages.length) {
			++count;
		}

		return message;
	}

	/** The message at index, 0 being the newest, or null past the ones kept. */
	WidgetDefinition getMessageAt(int index, int unused) {
		// Negative or past-count indexes give null instead of throwing.
		if (index < 0 || index >= count) {
			return null;
		}

		return messages[index];
	}

	/** How many messages of this type are kept. */
	int getValue(byte unused) {
		return count;
	}

	/**
	 * Stand-in for the component op GcLevel.handleGcOp runs, which the first commit does not hold:
	 * it ends the script as an op with no case does.
	 */
	static void storeStackInt(ComponentFrame component, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}
}
