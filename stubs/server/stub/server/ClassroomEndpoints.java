package stub.server;

/**
 * Endpoints of the live classrooms (currentlesson/, com.cyvozo.portrait, media tokens, upload tokens). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class ClassroomEndpoints {

    private final StubServer server;

    public ClassroomEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
