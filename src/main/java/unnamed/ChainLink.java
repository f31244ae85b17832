package unnamed;

import android.content.Context;

/** A link of a chain of checks whether an ad may show at a position; each link may hand on to the next. */
public interface ChainLink {

    void setNext(ChainLink next);

    ChainLink getNext();

    boolean isAllowed(Context context, String position);
}
