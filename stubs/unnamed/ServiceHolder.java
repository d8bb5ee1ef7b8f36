package unnamed;

/**
 * Stand-in for the lazily made service that ModelHeader.ensureInstance creates through
 * ServiceSetup and refreshes on request; the tree holds no code for the service itself. It keeps
 * how often it was refreshed.
 */
public class ServiceHolder {

    static ServiceHolder instance;

    int refreshCount;

    void refresh(int unused) {
        ++this.refreshCount;
    }
}
