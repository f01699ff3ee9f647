package com.common.tang.bean;

/**
 * Pay settings of the start data. F_PayConfirm "1": the buyer must tick the VIP agreement;
 * F_PayChannel "1" WeChat only, "2" Alipay only, else both.
 */
public class FreeTimeModel {
    private String F_PayConfirm = "1";
    private String F_PayChannel = "0";

    public String getF_PayConfirm() {
        return F_PayConfirm;
    }

    public String getF_PayChannel() {
        return F_PayChannel;
    }
}
