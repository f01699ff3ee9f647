package com.tang.project.listener;

import com.tang.project.bean.response.GoodsInfoCliVo;

/** Told which goods the buyer picked. */
public interface IPayClickedListener {
    void onClicked(GoodsInfoCliVo goodsInfoCliVo);
}
