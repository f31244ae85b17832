package unnamed;

/** The result of a loading step (an award request): its status (negative on failure) and message. */
public class LoadingEvent {
    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
