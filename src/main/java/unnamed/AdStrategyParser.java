/*
 * Turns a protobuf strategy-file response into a Catalog model and renders a text summary of that
 * model. parseResponse maps each flash config to a Report whose batches come from convertGroups,
 * which builds each batch's samples through convertItems; each address becomes a Report through
 * convertAddress. serialize reads the two Report lists back and writes their counts and titles.
 * The methods keep no state between calls, and each one measures its own elapsed wall-clock time.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyParser {
    /**
     * Returns null, not an empty list, when the input is null or empty, so a Report's batches can
     * be null. Groups keep their input order.
     */
    private static ArrayList<Catalog.Batch> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> adAutoStrategyGroupList) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Batch> batchList = null;
        if (adAutoStrategyGroupList != null && adAutoStrategyGroupList.size() > 0) {
            batchList = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoStrategyGroup : adAutoStrategyGroupList) {
                Catalog.Batch batch = new Catalog.Batch();
                batch.setVersion(adAutoStrategyGroup.getAbscissa());
                // The bid bounds are narrowed to int, so a fractional part is dropped (for
                // example, 12.9 becomes 12) and values outside int range change.
                batch.setLimit(((int) adAutoStrategyGroup.getBidPriceHigh()));
                batch.setOffset(((int) adAutoStrategyGroup.getBidPriceLow()));
                // An empty detail list gives this batch null samples, not an empty list.
                batch.setSamples(convertItems(adAutoStrategyGroup.getAutoStrategyDetailsList()));
                batch.setLabels(adAutoStrategyGroup.getAdPlatformsList());
                batchList.add(batch);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359880L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return batchList;
    }

    /**
     * Uses the same null-on-empty rule as convertGroups, and samples keep their input order.
     */
    private static ArrayList<Catalog.Sample> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> adAutoStrategyItemList) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Sample> sampleList = null;
        if (adAutoStrategyItemList != null && adAutoStrategyItemList.size() > 0) {
            sampleList = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem adAutoStrategyItem : adAutoStrategyItemList) {
                Catalog.Sample sample = new Catalog.Sample();
                // The high eCPM gap goes into rank and the low one into count, and both are
                // narrowed to int in the same way as the bid bounds.
                sample.setRank((int) adAutoStrategyItem.getEcpmGapHigh());
                sample.setCount((int) adAutoStrategyItem.getEcpmGapLow());
                sample.setLevel(adAutoStrategyItem.getOrdinate());
                sample.setRatio(adAutoStrategyItem.getProbability());
                sampleList.add(sample);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359880L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sampleList;
    }

    /**
     * The response must be non-null or the first getter throws. Flash configs fill extras and
     * addresses fill entries; both are Report objects, told apart only by the list that holds
     * them.
     */
    public static Catalog parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
        // A list is set on the catalog only when its source is non-null, and an empty source still
        // gives an empty list here, unlike the null that convertGroups returns.
        if (flashList != null) {
            ArrayList<Catalog.Report> extraList = new ArrayList<>();
            // The catalog holds the same list object that the loop fills afterwards, so setting it
            // before the loop is enough.
            catalog.setExtras(extraList);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : flashList) {
                Catalog.Report entry = new Catalog.Report();
                entry.setTitle(config.getAutoStrategyId());
                entry.setPriority(config.getAdPositionType());
                entry.setBatches(convertGroups(config.getAdAutoStrategyTablesList()));
                extraList.add(entry);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
        if (addrList != null) {
            ArrayList<Catalog.Report> entryList = new ArrayList<>();
            catalog.setEntries(entryList);
            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addrList) {
                entryList.add(convertAddress(address));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359880L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return catalog;
    }

    /**
     * Address reports set batches to null and carry the URL as their name, while flash reports
     * leave the name unset.
     */
    private static Catalog.Report convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress autoStrategyAddress) {
        long startTime = System.currentTimeMillis();
        Catalog.Report entry = new Catalog.Report();
        entry.setTitle(autoStrategyAddress.getAutoStrategyId());
        entry.setPriority(autoStrategyAddress.getAdPositionType());
        entry.setBatches(null);
        entry.setName(autoStrategyAddress.getUrl());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359880L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * A null list counts as zero. With 2 extras and 3 entries, the output holds the total 5, then
     * 2 and two titles, then 3 and three titles, with decoded separators between them.
     */
    public static String serialize(Catalog catalog) {
        long startTime = System.currentTimeMillis();
        ArrayList<Catalog.Report> extraList = catalog.getExtras();
        ArrayList<Catalog.Report> entryList = catalog.getEntries();
        StringBuilder builder = new StringBuilder();
        int extraLen = (extraList != null ? extraList.size() : 0);
        int entryLen = (entryList != null ? entryList.size() : 0);

        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(extraLen + entryLen)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(extraLen)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title section and its enclosing markers appear only when the count is positive, so a
        // count of zero gives just the number.
        if (extraLen > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Report item : extraList) {
                builder.append(item.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(entryLen)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (entryLen > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Report item : entryList) {
                builder.append(item.getTitle()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String result = builder.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715155359880L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
