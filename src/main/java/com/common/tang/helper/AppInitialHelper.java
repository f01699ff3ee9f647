/*
 * Runs the start-up data work: initApp first reads the goods list kept in preferences, then asks
 * the server for the start data. A successful answer with data replaces the pay settings in
 * MyApplication.freeTimeModel and the goods list in GlobalInfo and preferences, each only when
 * that part is present, so an absent part keeps the earlier value.
 */
package com.common.tang.helper;

import android.app.Activity;
import android.content.Context;

import cn.lannemex.daoban.utils.SharedPreferencesUtil;

import com.common.tang.MyApplication;
import com.common.tang.bean.FreeTimeModel;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;

import java.util.List;

/**
 * Start-up work: the stored goods list, then the start data of the server (goods and pay settings).
 */
public class AppInitialHelper {

    public static void initApp(Activity activity) {
        SharedPreferencesUtil.getGoodsInfo(activity);
        appStartRequest(activity);
    }

    public static void appStartRequest(Context context) {
        // The callback holds the application context rather than the caller, which may be an
        // activity already closed when the answer arrives.
        final Context app = context.getApplicationContext();
        MethodsRequest.getStartData(new BaseObserver<BaseEntity<StartVo>>() {
            @Override
            public void onNext(BaseEntity<StartVo> entity) {
                StartVo data = entity.getData();
                if (!entity.isSuccess() || data == null) {
                    return;
                }
                if (data.payConfig != null) {
                    MyApplication.freeTimeModel = data.payConfig;
                }
                if (data.goods != null) {
                    GlobalInfo.goodsInfoCliVos = data.goods;
                    SharedPreferencesUtil.saveGoodsInfo(app, data.goods);
                }
            }
        });
    }

    /** The server's start data. */
    public static class StartVo {
        List<GoodsInfoCliVo> goods;
        FreeTimeModel payConfig;
    }
}
