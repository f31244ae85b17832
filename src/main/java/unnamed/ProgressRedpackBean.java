package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The progress red envelope of the play page (index answer "progressRedpack"): its id and amounts. */
public class ProgressRedpackBean {
    @JSONField(name = "redpackId")
    public int redpackId;
    @JSONField(name = "amount")
    public double amount;
    @JSONField(name = "watchVideoAmount")
    public double watchVideoAmount;
}
