/*
 * Holds a table of string fields, each computed once by passing a pair of byte arrays to
 * StringDecoder.decode while its type is statically initialized. The outer class's fields are
 * decoded one after another in declaration order the first time the class is initialized, such as
 * on the first read of any of them. The nested Messages interface decodes its own two fields only
 * when that interface is initialized, which happens separately from the outer class. There are no
 * methods, so all of the work happens in field initializers, and every later read returns whatever
 * value the initializer produced.
 */
package unnamed;

/**
 * If any decode call throws, initialization of this class fails. The first access then reports
 * ExceptionInInitializerError and every later access reports NoClassDefFoundError, so one failing
 * pair of arrays makes all fields of this class unreadable.
 */
public class StringConstants3 {
    /**
     * A method call is not a compile-time constant expression, so these final fields are not
     * inlined into the classes that read them. Each read goes through this class at run time and
     * triggers its initialization if that has not yet happened. Each initializer also creates its
     * own fresh arrays for decode.
     */
    public static final String constText01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText02 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText04 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText05 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText06 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText09 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText10 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText13 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText14 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText15 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText16 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText17 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText18 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText19 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText20 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText21 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText22 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText23 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText24 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText25 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText26 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText27 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText28 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText29 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText30 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText31 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText32 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText33 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText34 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText35 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText36 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText37 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText38 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText39 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText40 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText41 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText42 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText43 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText44 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText45 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText46 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText47 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText48 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String constText49 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String constText50 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * This is the last final field, so its decode call finishes before any of the reassignable
     * textValue fields below are initialized.
     */
    public static final String constText51 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
	
    /**
     * Unlike the constText fields, this group is not final. The decode result is only the starting
     * value, and any code may assign a new one that all later readers then see. The fields are not
     * volatile, so reads and writes across threads follow the ordinary Java memory model rules.
     */
    public static String textValue01 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue02 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue03 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue04 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue05 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue06 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue07 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue09 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue10 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String textValue11 = StringDecoder.decode(new byte[]{},
            new byte[]{});
	
    /**
     * A nested interface is initialized on its own first active use. Reading fields of the outer
     * class does not run these two decode calls, and reading these fields does not initialize the
     * outer class.
     */
    public interface Messages {
        /**
         * Interface fields are implicitly public static final. Like the outer constants, this
         * value is computed by a call at initialization time and is not inlined.
         */
        String nestedText1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String nestedText2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
