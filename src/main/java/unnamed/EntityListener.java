/*
 * Receives callbacks about an Entity's creation, start, updates, actions, events, moves and
 * removal; PlayerEntity calls only onAction, once, when it leaves PENDING.
 */
package unnamed;

public interface EntityListener {

    public abstract void onCreate(Entity entity);

    public abstract void onStart(Entity entity, int value);

    public abstract void onUpdate(Entity entity, int offset, int id, boolean success);

    public abstract void onAction(Entity entity, int offset, int id, boolean success, int guard);

    public abstract void onEvent(Entity entity, int offset, int id, boolean success);

    public abstract void onMove(Entity entity, int offset, int id, boolean success);

    public abstract void onRemove(Entity entity);
}
