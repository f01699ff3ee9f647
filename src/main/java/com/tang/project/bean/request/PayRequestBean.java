package com.tang.project.bean.request;

/**
 * Order request: payType 1 WeChat, 2 Alipay; goodsId of a GoodsInfoCliVo.
 */
public class PayRequestBean {
    private int payType;
    private String goodsId;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
