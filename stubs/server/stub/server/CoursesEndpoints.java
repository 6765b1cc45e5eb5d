package stub.server;

/**
 * Endpoints of the 1-to-1 courses tab (mycourses/, agendacalendar/, reviewlesson/, studyrecord/, downloads). Each endpoint names its app caller; data keys are listed here as they are added.
 */
public class CoursesEndpoints {

    private final StubServer server;

    public CoursesEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
