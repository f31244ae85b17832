package unnamed;

/** The waterfall chain of a position's strategy (stg) group: loads its sources one after another. */
public class WaterfallAdLoader2 extends WaterfallAdLoader {

    public WaterfallAdLoader2(SessionState session) {
        super(session);
    }
}
