package com.tang.project.bean.response;

import java.io.Serializable;

/**
 * A VIP goods of the start data: prices are text as the server sends them.
 */
public class GoodsInfoCliVo implements Serializable {
    private String id;
    private String title;
    private String orgPrice;
    private String disPrice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public String getDisPrice() {
        return disPrice;
    }
}
