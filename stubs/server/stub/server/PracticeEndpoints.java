package stub.server;

/**
 * Endpoints of the practice tab (afterwork/, mock/, qusetionBank/, scan). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class PracticeEndpoints {

    private final StubServer server;

    public PracticeEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
