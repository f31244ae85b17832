package unnamed;

/** The server's answer on the play page's red envelopes: a progress red envelope or, if none, a radar one. */
public class DramaResponse {
    public ProgressRedpackBean progressRedpack;
    public RadarRedpacketBean radarRedpack;
}
