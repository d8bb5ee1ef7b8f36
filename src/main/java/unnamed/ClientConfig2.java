package unnamed;

/**
 * The login type that ClientState's and PacketStreamHandler's login blocks open with.
 */
public class ClientConfig2 {

    /**
     * This starts as SQUARE. The login blocks read whatever value is current when they run.
     */
    static DisplayMode2 active = DisplayMode2.SQUARE;
}
