package unnamed;

/** The info of a shown ad, as the app's simple ad listeners receive it (see AdInfo2). */
public class AdInfo extends AdInfo2 {
}
