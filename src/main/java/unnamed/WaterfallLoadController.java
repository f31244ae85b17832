package unnamed;

/** The load controller of a position's waterfall (AbstractAdController): its candidates and their load order. */
public class WaterfallLoadController extends LoadController {

    public WaterfallLoadController(AdWaterfall waterfall) {
        super(waterfall);
    }
}
