package cn.lannemex.daoban.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.utils.SPUtils;

import java.util.List;

/**
 * Keeps the goods list of the last start data, so the VIP offer works before the server answers.
 */
public class SharedPreferencesUtil {
    private static final String KEY_GOODS = "goods_info";

    public static void saveGoodsInfo(Context context, List<GoodsInfoCliVo> goods) {
        SPUtils.sp(context).edit().putString(KEY_GOODS, new Gson().toJson(goods)).apply();
    }

    /** Puts the stored goods list into GlobalInfo.goodsInfoCliVos (left as it is when none is stored). */
    public static void getGoodsInfo(Context context) {
        String json = SPUtils.sp(context).getString(KEY_GOODS, null);
        if (json != null) {
            GlobalInfo.goodsInfoCliVos = new Gson().fromJson(json, new TypeToken<List<GoodsInfoCliVo>>() {
            }.getType());
        }
    }
}
