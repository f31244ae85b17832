package unnamed;

/** The waterfall fetch strategy of a chain (no stg, no bidding): loads the chain's loaders in order. */
public class AdWaterfallTask extends AdLoadTask {

    public AdWaterfallTask(AbstractAdChain chain) {
        super(chain);
    }
}
