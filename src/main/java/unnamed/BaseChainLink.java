package unnamed;

import android.content.Context;

/**
 * Abstract base implementation of a chain link.
 * This class provides a default implementation for chain management.
 * Subclasses should implement the isAllowedLocally method to add specific logic.
 */
public abstract class BaseChainLink implements ChainLink {
    public ChainLink next;

    /**
     * Set the next chain link.
     */
    @Override
    public void setNext(ChainLink next) {
        this.next = next;
    }

    /**
     * Get the next chain link.
     */
    @Override
    public ChainLink getNext() {
        return next;
    }

    /**
     * Determine if the operation should be allowed.
     * This implementation first checks with the current link's logic,
     * and if that returns false, it passes the request to the next link in the chain.
     */
    @Override
    public boolean isAllowed(Context context, String position) {
        if (isAllowedLocally(context, position)) {
            return true;
        }
        if (next != null) {
            return next.isAllowed(context, position);
        }
        return false;
    }

    /**
     * Abstract method to be implemented by subclasses.
     * This method should contain the local decision logic for the specific link.
     *
     * @param context The context for the current operation.
     * @param position The position identifier for the operation.
     * @return true if the operation is allowed by this link's local logic.
     */
    public abstract boolean isAllowedLocally(Context context, String position);
}
