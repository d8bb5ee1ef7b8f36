/*
 * Defines a contract of event, message and viewport hooks for view controllers, plus one static
 * helper that registers a widget record. openWidget finds or creates the history object for the
 * group in the shared definition store. It then builds a record from its arguments, adds that
 * record to the store's keyed table and to the tail of its queue, and stamps the client's
 * settings-change cycle.
 */
package unnamed;

public abstract class AbstractViewController extends ScriptOps {
        public abstract void queueMessage(Location location);
        public abstract void dispatchEvent(int id, Tickable tickable);
        public abstract void onMessage(Location location);
        public abstract void handleEvent(int id, Tickable tickable);
	public abstract boolean isActive();
        public abstract void setViewport(int x, int y, int width, int height, int offsetX, int offsetY, boolean clip, boolean redraw);
        public abstract void sendMessage(Location location);
        public abstract void onPacket(int id, Tickable tickable);
        public abstract void updateViewport(int x, int y, int width, int height, int offsetX, int offsetY, boolean clip, boolean redraw);
        public abstract void notifyEvent(int id, Tickable tickable);
        protected static final int VIEW_MODE = 4;
	public static void openWidget(int groupId, int widgetId, String shadowText, String dropdownItems, String dropdownDefault, String dropdownTooltip, String tooltip, int dimensions, int modalId) {
                try {
                    // The group's history is created lazily on first use, so later calls with the
                    // same groupId add to that one shared instance.
                    MessageHistory v = (MessageHistory) DefinitionStore.entries.get(groupId);
                    if (null == v) {
                        v = new MessageHistory();
                        DefinitionStore.entries.put(groupId, v);
                    }
                        WidgetDefinition entry = v.createRecord(groupId, widgetId, shadowText, dropdownItems, dropdownDefault, dropdownTooltip, tooltip, dimensions, -1492008086);
			// The same record goes into both the keyed table and the end of the queue, so it can
			// be reached by id and also in insertion order.
			DefinitionStore.table.insertNode(entry, -1199112013 * entry.id);
			DefinitionStore.queue.insertLast(entry, (byte) 1);
			client.settingsChangeCycle = client.cycle * 1881590049;
                        return;
                    } catch (RuntimeException e) {
                        // Any runtime failure is rethrown wrapped with a short method tag; a
                        // record already inserted before the failure is not removed.
                        throw ErrorWrapper.wrap(e, new StringBuilder().append("aba.f(").append(')').toString());
                }
        }
        public abstract boolean isVisible();
        public abstract boolean isReady();
        AbstractViewController() {
            super();
        }
}
