package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands back one result (a flag, a value or a list) when an action is done; usable where Kotlin code
 * takes a one-argument function.
 */
public interface BoolCallback<T> extends Function1<T, Unit> {
    void onResult(T value);

    @Override
    default Unit invoke(T value) {
        onResult(value);
        return Unit.INSTANCE;
    }
}
