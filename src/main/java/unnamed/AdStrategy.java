package unnamed;

import android.content.Context;

/**
 * The positions' preset (local) ad strategy (AdStrategyManager): the preset config of a position, its show
 * records, and whether a position of an available ad type has one. Callers read it under the names below.
 */
public interface AdStrategy {

    void init(Context context);

    PositionConfigHolder getPositionConfig(String positionId, boolean isLocalDraw);

    PositionConfigHolder getPositionConfigOrDefault(String positionId, int adType);

    void recordShown(String positionId, int adType);

    boolean isAdAvailable(String positionId);

    default PositionConfigHolder getPositionHolder(String positionId, boolean isLocalDraw) {
        return getPositionConfig(positionId, isLocalDraw);
    }

    default PositionConfigHolder getPositionHolderAt(String positionId, int adType) {
        return getPositionConfigOrDefault(positionId, adType);
    }

    /** A position with a preset strategy of an available ad type may wait for the server only briefly. */
    default boolean shouldUseShortTimeout(String positionId) {
        return isAdAvailable(positionId);
    }
}
