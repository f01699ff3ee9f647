package com.tang.project.config;

import com.tang.project.bean.response.ConfigShareVo;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.UserVo;

import java.util.List;

/**
 * What the app holds in memory: the current user, the VIP goods and the share settings.
 */
public class GlobalInfo {
    public static UserVo userInfo;
    public static List<GoodsInfoCliVo> goodsInfoCliVos;
    public static ConfigShareVo configShareVo;
}
