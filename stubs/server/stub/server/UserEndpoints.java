package stub.server;

/**
 * Endpoints of the me tab and web pages (usercenter/, pointsmall/, order/, pay/, webview/, share/). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class UserEndpoints {

    private final StubServer server;

    public UserEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
