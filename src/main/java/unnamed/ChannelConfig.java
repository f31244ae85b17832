package unnamed;

/** A notification channel the app posts to (id and name). */
public class ChannelConfig extends ChannelInfo2 {
    public ChannelConfig(String id, String name) {
        super(id, name);
    }
}
