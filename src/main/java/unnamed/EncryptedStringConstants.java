/*
 * Holds string constants, each one the result of passing two byte arrays to StringDecoder.decode:
 * one field at the top level and the rest spread over ten nested tables, next to a nested
 * interface of seven int codes. None of the string fields is a compile-time constant, so each
 * decode call runs only when its declaring interface is initialized, which the JVM does on that
 * interface's first use. During that initialization the fields are decoded top to bottom. Each
 * nested interface is initialized on its own, so reading one table's field decodes that whole
 * table and no other. The int codes, by contrast, are compile-time constants and are copied into
 * the code that reads them.
 */
package unnamed;

/**
 * Every field and nested interface here is implicitly public and static, so the static modifiers
 * on the nested tables add nothing. A class that implements this interface inherits STR_0 and can
 * name the nested tables without qualifying them.
 */
public interface EncryptedStringConstants {
   /**
    * This decode call runs when the outer interface itself is initialized. Reading it does not
    * initialize any nested table, and initializing a nested table does not run this call. Inside a
    * nested table the plain name STR_0 means that table's own field, so this one must be written
    * as EncryptedStringConstants.STR_0 there.
    */
   public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});

   /**
    * Twenty-five strings, STR_0 to STR_24, all decoded together when this table is first used.
    * Adding a string means adding a field with its own pair of arrays and a new STR_n name. A
    * repeated name within one table fails to compile, but the same name in another table is a
    * separate field.
    */
   static interface DenaryStringTable {
      /**
       * If any decode call in this table throws, initialization ends in
       * ExceptionInInitializerError. After that, every later read of any field of this table
       * throws NoClassDefFoundError, not only reads of the field whose call failed.
       */
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Initializers run in declaration order, so this call comes after STR_0's. An initializer
       * here that named a later field of this table by its simple name would be rejected as a
       * forward reference. Reached through a qualified name, that later field would still read as
       * null.
       */
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Twenty-seven strings, STR_0 to STR_26, initialized separately from the other tables. Its
    * field names repeat those of the other tables, so an on-demand static import of two tables
    * makes each shared STR_n name ambiguous wherever it is used unqualified.
    */
   static interface NonaryStringTable {
      /**
       * Each new byte[]{} expression creates a distinct array object, so no two decode calls in
       * this file share an argument array.
       */
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Last field of this table, so its decode call is the final step of the table's
       * initialization. Once this returns, the whole table is ready for use.
       */
      public static final String STR_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * The largest table, with 140 strings from STR_0 to STR_139. Its first use runs all 140 decode
    * calls in a single initialization on the thread that triggered it. Any other thread touching
    * the table meanwhile waits until that initialization finishes or fails.
    */
   static interface OctonaryStringTable {
      /**
       * Once initialization completes, every thread that reads these fields sees the decoded
       * values with no further synchronization. The JVM orders a type's initialization before any
       * use of its fields.
       */
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_28 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_29 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_30 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_31 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_32 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_33 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_34 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_35 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_36 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_37 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_38 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_39 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_40 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_41 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_42 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_43 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_44 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_45 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_46 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_47 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_48 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_49 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_50 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_51 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_52 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_53 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_54 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_55 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_56 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_57 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_58 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_59 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_60 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_61 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_62 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_63 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_64 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_65 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_66 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_67 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_68 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_69 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_70 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_71 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_72 = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * All 140 fields of this table are decoded together, so the cost of the whole table is paid
       * on first use even when only one of its strings is read.
       */
      public static final String STR_73 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_74 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_75 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_76 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_77 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_78 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_79 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_80 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_81 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_82 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_83 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_84 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_85 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_86 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_87 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_88 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_89 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_90 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_91 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_92 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_93 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_94 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_95 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_96 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_97 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_98 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_99 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_100 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_101 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_102 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_103 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_104 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_105 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_106 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_107 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_108 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_109 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_110 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_111 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_112 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_113 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_114 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_115 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_116 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_117 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_118 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_119 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_120 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_121 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_122 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_123 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_124 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_125 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_126 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_127 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_128 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_129 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_130 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_131 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_132 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_133 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_134 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_135 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_136 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_137 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_138 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_139 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Four strings, STR_0 to STR_3. The order in which the nested tables are declared has no
    * bearing on when each is initialized, which depends only on which table is used first.
    */
   static interface PrimaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Being final, these references cannot be reassigned after initialization. Because String is
       * immutable, each value stays as decode returned it for the rest of the run.
       */
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Five strings, STR_0 to STR_4, decoded in that order on this table's first use.
    */
   static interface QuaternaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Four strings, STR_0 to STR_3. Initializing this table does not initialize the enclosing
    * interface or any sibling table, because nesting alone creates no initialization dependency.
    */
   static interface QuinaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Four strings, STR_0 to STR_3. A decode failure here leaves only this table unusable, while
    * the other tables can still initialize and be read.
    */
   static interface SenaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Sixteen strings, STR_0 to STR_15, the second largest table after the 140-field one.
    */
   static interface SeptenaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
      /**
       * Final field of this table. If its decode call throws, STR_0 to STR_14 have already been
       * computed, but the whole table is still marked as failed and none of its fields can be
       * read.
       */
      public static final String STR_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Eight strings, STR_0 to STR_7, decoded together on first use of this table.
    */
   static interface SecondaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Three strings, STR_0 to STR_2, the smallest of the string tables.
    */
   static interface TertiaryStringTable {
      public static final String STR_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      public static final String STR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   /**
    * Seven int codes covering 0 to 6, each value used once, though they are declared out of
    * numeric order. Being compile-time constants, they are inlined where they are read, so reading
    * them never initializes this interface. Changing a value takes effect only in code that is
    * recompiled against it. Since the seven values are distinct, all of them can label cases in
    * one switch without a duplicate-label error.
    */
   static interface StateCodes {
      /**
       * Every code's value matches the digit in its name, so CODE_4 is 4 and CODE_0 is 0.
       * Reordering these declarations changes no value.
       */
      public static final int CODE_4 = 4;
      public static final int CODE_1 = 1;
      public static final int CODE_5 = 5;
      public static final int CODE_3 = 3;
      public static final int CODE_2 = 2;
      /**
       * Zero is also the default value of an unassigned int field or array element, so a slot
       * holding CODE_0 reads the same as one that was never set.
       */
      public static final int CODE_0 = 0;
      /**
       * The largest code. With CODE_0 at the bottom the range 0 to 6 has no gaps, so a
       * seven-element array indexed by code has exactly one slot per code: index 6 is the last,
       * and an eighth value would overflow it.
       */
      public static final int CODE_6 = 6;
   }
}
