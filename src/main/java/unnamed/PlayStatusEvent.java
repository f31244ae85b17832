package unnamed;

/** Posted to the play fragments: status 0 pauses the episode, any other value resumes it. */
public class PlayStatusEvent {

    private final int status;

    public PlayStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
