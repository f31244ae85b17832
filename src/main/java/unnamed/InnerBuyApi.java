/*
 * Combines AppModule with FunctionInnerBuy and adds one decoded constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyApi extends AppModule, FunctionInnerBuy {

    String innerBuyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
}
