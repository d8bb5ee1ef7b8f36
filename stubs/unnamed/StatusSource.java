package unnamed;

/**
 * Stand-in for the host status that the quit script op (PacketStreamHandler.exitIfRequested)
 * asks for; the tree holds no code that sets it. It answers the status last set, none at first,
 * so the op resumes the client unless the host has set StatusValues.exitStatus.
 */
public class StatusSource {

    static Object status;

    static Object getStatus(byte unused) {
        return status;
    }
}
