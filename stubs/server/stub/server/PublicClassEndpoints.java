package stub.server;

/**
 * Endpoints of the public classes tab (publicclass/, openclass/). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class PublicClassEndpoints {

    private final StubServer server;

    public PublicClassEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
