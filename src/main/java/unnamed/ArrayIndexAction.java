/*
 * An action tied to one slot of client.players: each of its five predicates looks up that slot
 * and, when it holds a node, runs EntryComparator.executeScript with mode CODE_19, the decoded
 * width, -1, the node and the slot, then returns true. An empty slot returns false and runs no
 * script. The slot is set once in the constructor in stored form and decoded at every read.
 */
package unnamed;

public class ArrayIndexAction extends ActionBase {
  /**
   * Holds the slot multiplied by 1672714499; every read multiplies it by -1171088981 before
   * indexing client.players or passing it to the script.
   */
  final int slotIndex;

  @Override
  public boolean accepts(int id) {
    try {
      InterfaceNode elem = client.players[-1171088981 * this.slotIndex];
      if (elem != null) {
        EntryComparator.executeScript(ModeCode.CODE_19, 646947253 * this.width, -1, elem, this.slotIndex * -1171088981, -1175419143);
        return true;
      } else
        return false;
    } catch (RuntimeException e) {
      // Only accepts rewraps a RuntimeException, such as one from a slot outside the array,
      // through ErrorWrapper with its tag; the other four predicates let it propagate as thrown.
      throw ErrorWrapper.wrap(e, "ano.p()");
    }
  }

  @Override
  public boolean isReady() {
    InterfaceNode elem = client.players[-1171088981 * this.slotIndex];
    if (elem != null) {
      EntryComparator.executeScript(ModeCode.CODE_19, 646947253 * this.width, -1, elem, this.slotIndex * -1171088981, -1175419143);
      return true;
    } else
      return false;
  }

  @Override
  public boolean isInteractive() {
    InterfaceNode elem = client.players[-1171088981 * this.slotIndex];
    if (elem != null) {
      EntryComparator.executeScript(ModeCode.CODE_19, 646947253 * this.width, -1, elem, this.slotIndex * -1171088981, -1175419143);
      return true;
    } else
      return false;
  }

  public ArrayIndexAction(int width, int height, int slot) {
    super(width, height);
    this.slotIndex = slot * 1672714499;
  }

  @Override
  public boolean isClickable() {
    InterfaceNode elem = client.players[-1171088981 * this.slotIndex];
    if (elem != null) {
      EntryComparator.executeScript(ModeCode.CODE_19, 646947253 * this.width, -1, elem, this.slotIndex * -1171088981, -1175419143);
      return true;
    } else
      return false;
  }

  @Override
  public boolean isSolid() {
    InterfaceNode elem = client.players[-1171088981 * this.slotIndex];
    if (elem != null) {
      EntryComparator.executeScript(ModeCode.CODE_19, 646947253 * this.width, -1, elem, this.slotIndex * -1171088981, -1175419143);
      return true;
    } else
      return false;
  }
}
