package unnamed;

/**
 * Stand-in for the setup step that makes ServiceHolder.instance (see ServiceHolder).
 */
public class ServiceSetup {

    static void createInstance(int unused) {
        ServiceHolder.instance = new ServiceHolder();
    }
}
