// Stands in for the Alipay SDK helper of the kluas_third library: no payment is made; the answer
// comes back as an AliPayEvent on EventBus, as the SDK's result did.
package apache.rio.kluas_third.alipay;

import android.content.Context;

import apache.rio.kluas_third.alipay.event.AliPayEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {
    private static boolean answerPaid;

    /** Test-only: makes Alipay and WeChat pay answer paid. Nothing in the app calls it. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static boolean isAnswerPaid() {
        return answerPaid;
    }

    /** Answers "6001" (the user left the payment) unless a test switched it to paid ("9000"). */
    public static void ailiPay(String orderInfo, Context context) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", answerPaid ? orderInfo : "");
        result.put("memo", answerPaid ? "" : "用户中途取消");
        EventBus.getDefault().post(new AliPayEvent(result));
    }
}
