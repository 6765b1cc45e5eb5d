package stub.server;

/**
 * Endpoints of the event trackers and log upload (com.cyvozo.track, com.cyvozo.tracker2, ZMLogan): the collectors. Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class TrackEndpoints {

    private final StubServer server;

    public TrackEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
