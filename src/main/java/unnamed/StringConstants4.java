/*
 * Holds a fixed set of public string fields whose values all come from calls to
 * StringDecoder.decode made while the class is being initialized, not from literals. Each of the
 * ninety-three fields is given two freshly allocated empty byte arrays, and the runtime runs the
 * calls one after another in the order the fields appear, the first time any field is read. Other
 * classes read the results directly as static fields, so the whole table is computed once per
 * class loader and shared from then on.
 */
package unnamed;

/**
 * Has no constructor, methods or mutable state, so its only behaviour is the static initializer
 * the compiler builds from the field initializers below. Because each initializer is a method call
 * rather than a constant expression, none of these fields is a compile-time constant. Other
 * classes therefore cannot inline the strings and must read them here at run time. Their first
 * read triggers initialization, and the JVM runs it once under its class-initialization lock, so
 * other threads wait until every field is assigned.
 */
public class StringConstants4 {

    /**
     * Gets its value from the first decode call in the initializer. Every later field waits for
     * this call to return. Each new byte[]{} expression creates a separate array object, so no two
     * calls receive the same array instance, even though the contents match. If decode throws here
     * or in any later field, initialization stops at that field and the fields after it are never
     * assigned. The first access then fails with ExceptionInInitializerError for an unchecked
     * exception, and later accesses get NoClassDefFoundError.
     */
    public static final String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Is assigned only after the twenty-one calls above it have returned. If code running inside
     * one of those earlier calls on the initializing thread reads this field, it sees null rather
     * than a decoded string. The same holds for every field still below the call in progress.
     * Reordering these declarations therefore changes which values such code can observe.
     */
    public static final String stringConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant28 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant29 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant30 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant31 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant32 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant33 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant34 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant35 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant36 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant37 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant38 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant39 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant40 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant41 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant42 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant43 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant44 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant45 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Being final, these references cannot be reassigned after the initializer runs. String itself
     * is immutable, so callers may share the returned references freely. Changing one field's
     * arguments affects only that field's decode call, since each call is independent of the
     * others in this class.
     */
    public static final String stringConstant46 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant47 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant48 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant49 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant52 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant53 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant54 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant55 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant56 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant57 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant58 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant59 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant60 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant61 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant62 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant63 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant64 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant65 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant66 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant67 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant68 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant69 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant70 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant71 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant72 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant73 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant74 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant75 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant76 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant77 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant78 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant79 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant80 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant81 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant82 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant83 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant84 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant85 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant86 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant87 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant88 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant89 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant90 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant91 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant92 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Is the last call in the initializer. Class initialization completes only after this call
     * returns, and only then can other threads read any field of this class without blocking.
     * Adding a field means adding one more decode call to this sequence, and that call runs on the
     * first access to any field here.
     */
    public static final String stringConstant93 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
