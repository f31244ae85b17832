/*
 * Maps the current connection type reported by the utilcode NetworkUtils class to a string. Each
 * listed type, and any other value, sets the result from its own StringDecoder.decode call, and
 * the method then returns that result.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkInfoHelper {

    /**
     * Queries the network type on every call; nothing is cached between calls.
     */
    public static String getNetworkName(Context context) {
        
        long startTime = System.currentTimeMillis();
        
        // Starts empty, but every branch of the switch, the default included, overwrites it before
        // it is returned.
        String returnViewsService = "";
         // Switches on the enum returned by getNetworkType; a null value would make the switch
         // throw NullPointerException before any branch runs.
         switch (NetworkUtils.getNetworkType()) {
             case NETWORK_2G: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360191L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return  returnViewsService;
             }

             case NETWORK_3G: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360190L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return  returnViewsService;
             }

             case NETWORK_4G: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360190L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return  returnViewsService;
             }

             case NETWORK_WIFI: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360190L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return  returnViewsService;
             }

             // Unlike the cases above, this branch breaks out of the switch rather than returning;
             // the final return then yields the value it just set.
             case NETWORK_ETHERNET: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360190L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				break;
             }

             case NETWORK_NO: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360191L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return  returnViewsService;
             }

             case NETWORK_UNKNOWN: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360191L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				return  returnViewsService;
             }

             // Catches any type not listed above; it also breaks and reaches the final return.
             default: {
                 returnViewsService = StringDecoder.decode(new byte[]{},
								new byte[]{});
				long spendTime = System.currentTimeMillis() - startTime;
				if (spendTime > 1715155360191L) {
				System.out.println(spendTime + StringDecoder.decode(new byte[]{},
					new byte[]{}));
				}
				break;
             }
         }

		        // Reached only from the ETHERNET and default branches, since every other case
		        // returns directly.
		        return  returnViewsService;
         }
}
