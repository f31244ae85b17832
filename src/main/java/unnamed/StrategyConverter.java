/*
 * Converts a protobuf AdAutoStrategyResponse into a Catalog tree: each strategy becomes a Report,
 * each of its tables a Batch, and each table detail a Sample, with fields copied across and
 * several narrowed to int. Strategies from autoStrategies go into extras and those from
 * autoV2Strategies into entries, both through the same field mapping. serialize produces a short
 * summary string with a combined report count and the titles of the chosen reports. All methods
 * are static and keep no state.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 策略数据转换工具类，负责将Protocol Buffer格式的策略数据转换为应用内部使用的数据格式。
 * 提供将Protocol Buffer对象转换为自定义业务模型的方法。
 * 
 * 主要功能：
 * 1. 将广告策略Protocol Buffer数据转换为Catalog对象
 * 2. 处理策略表格和详情的嵌套转换
 * 3. 将策略信息汇总为字符串
 */
public class StrategyConverter {

    /**
     * 转换策略表格列表
     * 将Protocol Buffer中的策略表格列表转换为自定义Batch对象列表
     * 
     * @param tables Protocol Buffer中的策略表格列表
     * @return 转换后的Batch对象列表，如果输入为空则返回null
     */
    private static ArrayList<Catalog.Batch> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tables) {
        // Stays null for a null or empty input, so callers see null rather than an empty list.
        ArrayList<Catalog.Batch> batches = null;
        if (tables != null && tables.size() > 0) {
            batches = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table : tables) {
                // 创建自定义Batch对象并填充属性
                Catalog.Batch batch = new Catalog.Batch();
                batch.setVersion(table.getAbscissa());              // 设置横坐标
                // Bid prices are cast to int, so any fraction or value outside the int range is
                // not kept exactly.
                batch.setLimit((int) table.getBidPriceHigh());      // 设置出价上限
                batch.setOffset((int) table.getBidPriceLow());      // 设置出价下限
                // Nested conversion; a table with no details gets null samples.
                batch.setSamples(convertDetails(table.getAutoStrategyDetailsList())); // 转换策略详情
                batch.setLabels(table.getAdPlatformsList());      // 设置广告平台列表
                batches.add(batch);
            }
        }
        return batches;
    }

    /**
     * 转换策略详情列表
     * 将Protocol Buffer中的策略详情列表转换为自定义Sample对象列表
     * 
     * @param details Protocol Buffer中的策略详情列表
     * @return 转换后的Sample对象列表，如果输入为空则返回null
     */
    private static ArrayList<Catalog.Sample> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> details) {
        ArrayList<Catalog.Sample> samples = null;
        if (details != null && details.size() > 0) {
            samples = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : details) {
                // 创建自定义Sample对象并填充属性
                Catalog.Sample sample = new Catalog.Sample();
                // The ECPM gap bounds are narrowed to int as well: the high bound goes into rank
                // and the low bound into count.
                sample.setRank((int) detail.getEcpmGapHigh());      // 设置ECPM差距上限
                sample.setCount((int) detail.getEcpmGapLow());      // 设置ECPM差距下限
                sample.setLevel(detail.getOrdinate());              // 设置纵坐标
                // The probability is copied without conversion or range checking.
                sample.setRatio(detail.getProbability());           // 设置概率值
                samples.add(sample);
            }
        }
        return samples;
    }

    /**
     * 将广告策略响应（Protocol Buffer）转换为Catalog对象
     * 处理两种类型的策略数据：
     * 1. 自动策略（autoStrategies）-> extras
     * 2. 自动V2策略（autoV2Strategies）-> entries
     * 
     * @param resp Protocol Buffer中的广告策略响应对象
     * @return 转换后的Catalog对象
     */
    public static Catalog parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse resp) {
        // 创建结果Catalog对象
        Catalog result = new Catalog();
        
        // 处理自动策略列表
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategies = resp.getAutoStrategiesList();
        if (autoStrategies != null) {
            ArrayList<Catalog.Report> extras = new ArrayList<>();
            // An empty strategy list still sets an empty extras list, unlike convertTables, which
            // returns null for empty input.
            result.setExtras(extras);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoStrategies) {
                // 转换每个自动策略并添加到extras列表
                Catalog.Report report = new Catalog.Report();
                // Same field mapping as convertStrategy, written inline here.
                report.setTitle(strategy.getAutoStrategyId());      // 设置策略ID
                report.setPriority(strategy.getAdPositionType());   // 设置广告位类型
                report.setBatches(convertTables(strategy.getAdAutoStrategyTablesList())); // 转换策略表格
                extras.add(report);
            }
        }

        // 处理V2版本自动策略列表
        List<AdAutoStrategyProto.AdAutoStrategy> autoV2Strategies = resp.getAutoV2StrategiesList();
        if (autoV2Strategies != null) {
            ArrayList<Catalog.Report> entries = new ArrayList<>();
            result.setEntries(entries);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoV2Strategies) {
                // 使用convertStrategy方法转换每个V2策略并添加到entries列表
                entries.add(convertStrategy(strategy));
            }
        }
        
        return result;
    }

    /**
     * 转换单个广告策略对象
     * 将Protocol Buffer中的单个策略对象转换为自定义Report对象
     * 
     * @param strategy Protocol Buffer中的广告策略对象
     * @return 转换后的Report对象
     */
    public static Catalog.Report convertStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        // 创建自定义Report对象并填充基本属性
        Catalog.Report report = new Catalog.Report();
        report.setTitle(strategy.getAutoStrategyId());      // 设置策略ID
        report.setPriority(strategy.getAdPositionType());   // 设置广告位类型
        report.setBatches(convertTables(strategy.getAdAutoStrategyTablesList())); // 转换策略表格
        return report;
    }

    /**
     * 将Catalog对象序列化为字符串
     * 按照特定格式将策略数据转换为字符串表示
     * 
     * @param catalog 要序列化的Catalog对象
     * @return 序列化后的字符串
     */
    public static String serialize(Catalog catalog) {
        // 获取额外策略和常规策略列表
        ArrayList<Catalog.Report> extras = catalog.getExtras();
        // Either list may be null; each null check below treats null as contributing nothing.
        ArrayList<Catalog.Report> camp = catalog.getEntries();
        StringBuilder sb = new StringBuilder();
        String source = "";
        int count = 0;
        List<Catalog.Report> tmp = new ArrayList<>();
        
        // 处理额外策略列表
        if (extras != null) {
            // count starts at the extras size, or 0 when extras is null.
            count = extras.size();
        }
        if (count > 0) {
            source = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Extras titles are queued only when there is at least one extra report.
            tmp.addAll(extras);
        }
        
        // 处理常规策略列表
        if (camp != null) {
            // count adds the entries size whether or not entry titles end up listed, so with 2
            // extras and 3 entries it becomes 5.
            count += camp.size();
        }
        
        // Entry titles are queued only when source is still empty after the extras step, so the
        // listed titles can be fewer than count.
        if (TextUtils.isEmpty(source)) {
            source = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (camp != null) {
                tmp.addAll(camp);
            }
        }

        // 构建序列化字符串
        sb.append(source).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(count).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                
        // 如果有策略数据，添加策略列表
        if (count > 0) {
            // The title list is written only when count is positive, so an empty catalog yields
            // just the source label and count.
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Catalog.Report report : tmp) {
                // Each title is followed by the separator, including the last one before the
                // closing text.
                sb.append(report.getTitle())  // 添加策略标题
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // Only the titles and count are written; batches and samples do not appear in the string.
        return sb.toString();
    }
}
