/*
 * Plain holder that pairs a name with a SessionInfo. The no-argument constructor leaves both
 * fields null until the setters fill them, which lets JSON readers build it, as they do for the
 * namedSessions entries of the dataset configs.
 */
package almero.connector.dataconnect.extraction.artifacts.runtimeconfig;

import almero.connector.dataconnect.extraction.artifacts.dataset.SessionInfo;

/**
 * Associates a name with a session, as NamedDataset does with a dataset.
 */
public class NamedSession {

    private String name;

    private SessionInfo session;

    public NamedSession() {  }

    public NamedSession(String name, SessionInfo session) {
        this.name = name;
        this.session = session;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SessionInfo getSession() {
        return session;
    }

    public void setSession(SessionInfo session) {
        this.session = session;
    }
}
