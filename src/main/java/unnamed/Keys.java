/*
 * Groups string constants for preference file names and cache names into nested interfaces. Every
 * value is computed by StringDecoder when its interface is initialized.
 */
package unnamed;

public interface Keys {

    interface PrefKeys {
        String PREF_NAME = StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface PrefCacheKeys {
            String CACHE_NAME = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }



    interface CacheKeys {

        String CACHE_NAME = StringDecoder.decode(new byte[]{},
                new byte[]{});



        interface DefaultKeys {

            String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        }
    }

}
