package unnamed;

/**
 * Stand-in for the host's resume step that the quit script op takes when the host status is not
 * the exit status; the tree holds no code for it, and the client goes on as it was.
 */
public class ClientControl {

    static void resume(byte unused) {
    }
}
