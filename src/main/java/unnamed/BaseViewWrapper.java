package unnamed;

/** Wraps a rendered ad view in the GDT native container, which GDT needs to count clicks and exposure. */
public class BaseViewWrapper extends NativeAdViewWrapper {

    public BaseViewWrapper(BaseAdContainer container) {
        super((AdView2) container);
    }
}
