package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The progress red envelope of the play page (index answer "progressRedpack"): its id and amounts. */
public class ProgressRedpackBean {
    @JSONField(name = "redpackId")
    public int redpackId;
    @JSONField(name = "amount")
    public double amount;
    @JSONField(name = "watchVideoAmount")
    public double watchVideoAmount;
    /** The amounts the envelope can grow to (the last one is the doubled amount). */
    @JSONField(name = "detail")
    public Detail detail = new Detail();

    public static class Detail {
        @JSONField(name = "amountList")
        public List<Double> amountList;
    }
}
