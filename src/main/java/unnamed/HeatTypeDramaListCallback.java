package unnamed;

import com.syvetor.drama.web.DramaWebInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import wendu.dsbridge.CompletionHandler;

/** Hands the loaded list (its first n entries) back to the H5 page that asked for it. */
public class HeatTypeDramaListCallback implements Function1<List<? extends DramaItem2>, Unit> {
    private final int n;
    private final CompletionHandler completionHandler;

    public HeatTypeDramaListCallback(int n, CompletionHandler completionHandler) {
        this.n = n;
        this.completionHandler = completionHandler;
    }

    @Override
    public Unit invoke(List<? extends DramaItem2> list) {
        DramaWebInterface.onHeatTypeListLoaded(n, completionHandler, list);
        return Unit.INSTANCE;
    }
}
