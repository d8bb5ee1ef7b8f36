package unnamed;

/**
 * Stand-in for the interface-linking step of the IF_LINK server packet (ScriptOpHandler), which
 * the tree does not hold: the packet's two ids are read and consumed, and nothing is linked.
 */
public class Interfaces {

    static void link(int first, int second, int extra, byte unused) {
    }
}
