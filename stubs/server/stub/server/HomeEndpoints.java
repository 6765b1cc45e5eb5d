package stub.server;

/**
 * Endpoints of the main frame and the home tab (framework/, homepage/, message/, taskcenter/, update). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class HomeEndpoints {

    private final StubServer server;

    public HomeEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
