package stub.server;

/**
 * Endpoints of login and account (login/, register/, one-click sign-in). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class LoginEndpoints {

    private final StubServer server;

    public LoginEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
