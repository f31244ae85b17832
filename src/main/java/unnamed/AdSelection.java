package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The loader picked so far while walking a chain, and the best one found. */
public class AdSelection {
    public AdLoader candidate;
    public AdLoader best;
    public AdLoader offset;
}
