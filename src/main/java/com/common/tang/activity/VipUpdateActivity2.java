/*
 * Shows the VIP purchase screen and runs a WeChat or Alipay payment, with a login gate and an
 * optional service-agreement checkbox. initData takes the first global goods as the default and
 * builds the list. It then uses flags from MyApplication.freeTimeModel to hide the agreement box
 * and possibly one of the two channels. The pay button checks login, the goods list and the
 * agreement box, then requests an order and hands it to the chosen client. Results arrive as
 * EventBus events on the main thread, and each success path shows a dialog before ending in
 * paySuccess.
 */
package com.common.tang.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_third.alipay.AlipayUtils;
import apache.rio.kluas_third.alipay.PayResult;
import apache.rio.kluas_third.alipay.event.AliPayEvent;
import apache.rio.kluas_third.wx.WXchatListener;
import apache.rio.kluas_third.wx.bean.WxPayBean;
import apache.rio.kluas_third.wx.event.WxPayMsg;
import apache.rio.kluas_third.wx.net.WxMgr;
import apache.rio.kluas_third.wx.net.WxRequest;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sqcat.h5lib.web.H5WebActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.MyApplication;
import com.common.tang.adapter.VipPayAdapter3;
import com.common.tang.dialog.MyRightDialog;
import com.common.tang.dialog.PaySuccessDialog;
import com.common.tang.net.MethodsRequest;
import com.common.tang.utils.MyCommonUtils;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.PayRequestBean;
import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.bean.response.OrderVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.IPayClickedListener;
import com.tang.project.listener.OnDialogClickListener;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.thl.commonframe.config.AppConfig;
import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>description：vip充值页面</p>
 */
public class VipUpdateActivity2 extends MyBaseAppActivity {
    @BindView(cn.lannemex.daoban.R.id.recyclerView_vip_pay)
    RecyclerView recyclerView;
    /**
     * Agreement checkbox. It is hidden unless F_PayConfirm is "1", and it must be checked at pay
     * time unless that flag is "0".
     */
    @BindView(cn.lannemex.daoban.R.id.rb_login)
    CheckBox rb_login;
    @BindView(cn.lannemex.daoban.R.id.back_icon)
    ImageView back_icon;
    private LinearLayoutManager layoutManager;
    private VipPayAdapter3 vipPayAdapter;

    /**
     * Channel buttons. Only their checked state decides the pay type, and initData may hide one of
     * them.
     */
    @BindView(cn.lannemex.daoban.R.id.cb_alibaba)
    RadioButton aliCheckBox;
    @BindView(cn.lannemex.daoban.R.id.cb_weixin)
    RadioButton wxCheckBox;
    @BindView(cn.lannemex.daoban.R.id.tv_pay_sure)
    TextView tvPaySure;

    /**
     * Pay type codes sent in PayRequestBean: 1 for WeChat, 2 for Alipay.
     */
    public static final int WEIXIN_PAY = 1;
    public static final int ALI_PAY = 2;

    /**
     * The goods being bought. It defaults to the first global entry, is replaced by list taps, and
     * its id goes into every order request.
     */
    GoodsInfoCliVo goodsInfoCliVo;

    @Override
    public int thisLayoutResourceId() {
        return cn.lannemex.daoban.R.layout.activity_vip_update4;
    }

    /**
     * Adds the shared title bar with the VIP title and makes the status bar transparent with dark
     * text.
     */
    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar(getString(R.string.vip_title), true);
        //状态栏设置透明，文字颜色黑色
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
    }

    /**
     * Builds the adapter with the selection listener and lets the base helper initRecyclerView
     * attach it to the bound list.
     */
    public void initialRecyclerView() {
        //适配器
        vipPayAdapter = new VipPayAdapter3(this, payClickedListener);
        initRecyclerView(recyclerView, vipPayAdapter);

    }

    /**
     * Leaves goodsInfoCliVo unset when the global list is null or empty; the pay button checks
     * that list and stops with a toast in that case.
     */
    @Override
    public void initData() {
        //GoodsInfoCliVo  使用第一支付信息
        if (GlobalInfo.goodsInfoCliVos != null && GlobalInfo.goodsInfoCliVos.size() > 0) {
            goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(0);
        }
        getBuyPrice();

        //判断是否显示多余内容
        if (!MyApplication.freeTimeModel.getF_PayConfirm().equals("1")) {
            //隐藏
            rb_login.setVisibility(View.GONE);
        }


        // F_PayChannel picks the visible channel: "1" shows only WeChat, "2" shows only Alipay,
        // and any other value keeps the layout's own visibility. These equals calls assume
        // freeTimeModel and its flag getters are non-null.
        if (MyApplication.freeTimeModel.getF_PayChannel().equals("1")) {
            //显示微信
            wxCheckBox.setVisibility(View.VISIBLE);
            aliCheckBox.setVisibility(View.GONE);
        }

        if (MyApplication.freeTimeModel.getF_PayChannel().equals("2")) {

            //显示支付宝
            wxCheckBox.setVisibility(View.GONE);
            aliCheckBox.setVisibility(View.VISIBLE);
        }

        //点击会员协议
        findViewById(cn.lannemex.daoban.R.id.login_main_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WebActivity.onStart(mContext, AppConfig.url_vip, false);

            }
        });
        //点击隐私政策
        findViewById(cn.lannemex.daoban.R.id.login_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WebActivity.onStart(mContext, AppConfig.url_private, false);

            }
        });

        //点击返回按钮
        findViewById(cn.lannemex.daoban.R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            // The back icon is wired here by hand rather than through @OnClick, so it responds
            // only after initData has run.
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getBuyPrice() {

        initialRecyclerView();
    }


    /**
     * Called by the adapter when a goods row is picked. The last pick is what the pay methods
     * send.
     */
    private IPayClickedListener payClickedListener = new IPayClickedListener() {

        @Override
        public void onClicked(GoodsInfoCliVo goodsInfoCliVo) {
            VipUpdateActivity2.this.goodsInfoCliVo = goodsInfoCliVo;
        }
    };


    @OnClick({cn.lannemex.daoban.R.id.tv_pay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in a fixed order. A guest gets the login dialog and no request. Next
            // the global goods list must exist. Then, unless F_PayConfirm is "0", the agreement
            // box must be checked. For example, a logged-in user with F_PayConfirm "1" and the box
            // unchecked gets only a toast. With neither channel checked, nothing is sent.
            case cn.lannemex.daoban.R.id.tv_pay_sure:
                //请求支付的逻辑
                if (!MyUtils.isLogin()) {
                    //提示登录
                    MyRightDialog.newInstance("登录提示", cn.lannemex.daoban.R.mipmap.db_img_del, "避免数据丢失，请您立即登录！")
                            .setOutCancel(true).setConfirm("立即登录", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyCommonUtils.hintLogin(VipUpdateActivity2.this);
                        }
                    }).show(getSupportFragmentManager());
                    return;
                }


                if (GlobalInfo.goodsInfoCliVos == null || GlobalInfo.goodsInfoCliVos.size() == 0) {

                    MyUtils.showToast(mContext, "未获取订单信息");
                    return;
                }


                //如果支付可见，则必须要有checkbox选中
                if (!MyApplication.freeTimeModel.getF_PayConfirm().equals("0")) {
                    if (!rb_login.isChecked()) {
                        MyUtils.showToast(mContext, "请阅读并同意会员服务");
                        return;
                    }
                }

                if (wxCheckBox.isChecked()) {
                    goPayWithWX();
                } else if (aliCheckBox.isChecked()) {
                    goPayWithAli();
                }

                break;

        }
    }


    /**
     * Receives WeChat results passed on from onReceiveWxEvent. On success it pauses 200 ms on the
     * calling thread, shows a success dialog, then calls paySuccess, which shows a second dialog
     * when logged in. Failure shows the exception message and a failure dialog.
     */
    private WXchatListener wXchatListener = new WXchatListener() {

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            LogUtils.d("wxpay,onSuccess :" + s);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), "支付成功");

            paySuccess();
        }

        @Override
        public void onFailed(Exception e) {
            LogUtils.d("wxpay,onFailed :" + e.getMessage());
            ToastUtils.showShort(e.getMessage());
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), getResources().getString(R.string.pay_failed));

        }
    };

    /**
     * Requests a WeChat order for the current goods id. A successful response is mapped to a
     * WxPayBean and passed to WxRequest.goPay, whose outcome returns later as a WxPayMsg event.
     * Otherwise it shows only a toast.
     */
    private void goPayWithWX() {
        PayRequestBean bean = new PayRequestBean();
        bean.setPayType(WEIXIN_PAY);
        bean.setGoodsId(goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithWX(bean, new BaseObserver<BaseEntity<OrderVo>>(this) {
            @Override
            public void onNext(BaseEntity<OrderVo> orderVoBaseEntity) {
                if (MyUtils.isResponseSuccess(orderVoBaseEntity)) {
                    OrderVo orderVo = orderVoBaseEntity.getData();
                    WxPayBean wxPayBean = convertOrderVoToWxPayBean(orderVo);
                    LogUtils.d("aaa wxpay request" + wxPayBean.toString());
                    WxRequest.goPay(VipUpdateActivity2.this, wxPayBean, wXchatListener);
                } else {
                    MyUtils.showToast(VipUpdateActivity2.this, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    /**
     * Requests an Alipay order. The response data is used as the order string for
     * AlipayUtils.ailiPay, whose outcome returns as an AliPayEvent. Errors are logged before the
     * base observer handles them.
     */
    private void goPayWithAli() {
        PayRequestBean bean = new PayRequestBean();
        bean.setPayType(ALI_PAY);
        bean.setGoodsId(goodsInfoCliVo.getId());
        MethodsRequest.payForVipWithAli(bean, new BaseObserver<BaseEntity<Object>>(this) {
            @Override
            public void onNext(BaseEntity<Object> resultJson) {
                if (MyUtils.isResponseSuccess(resultJson)) {
                    Object object = resultJson.getData();
                    String str = (String) object;
                    Log.d("aaa wxpay request", str);
                    AlipayUtils.ailiPay(str, VipUpdateActivity2.this);
                } else {
                    MyUtils.showToast(VipUpdateActivity2.this, getString(R.string.net_response_invalid));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d("aaa link" + e.getMessage());
                super.onError(e);
            }
        });
    }

    /**
     * Copies server order fields into the bean WxRequest.goPay expects, renaming mch_id to
     * partnerid, nonce_str to noncestr and prepay_id to prepayid.
     */
    public WxPayBean convertOrderVoToWxPayBean(OrderVo orderVo) {
        WxPayBean wxPayBean = new WxPayBean();

        wxPayBean.setAppid(orderVo.getAppid());
        wxPayBean.setNoncestr(orderVo.getNonce_str());
        wxPayBean.setPackage(orderVo.getPackage());
        wxPayBean.setPartnerid(orderVo.getMch_id());
        wxPayBean.setSign(orderVo.getSign());
        wxPayBean.setTimestamp(orderVo.getTimeStamp());
        wxPayBean.setPrepayid(orderVo.getPrepay_id());
        return wxPayBean;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveWxEvent(WxPayMsg msg) {
        LogUtils.d("wxpay onReceiveWxEvent data:" + msg.getResp());
        WxMgr.handlerResp(msg.getResp(), wXchatListener);
    }

    /**
     * Only resultStatus "9000" counts as success. Any other or missing status shows the prefixed
     * failure dialog and leaves the page open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAliPayEvent(AliPayEvent aliPayEvent) {
        Map<String, String> payResult = aliPayEvent.getResult();
        PayResult payResult1 = new PayResult(payResult);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        payResult1.getResult();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(payResult1.getResultStatus(), "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            LogUtils.d(" payResult :" + payResult1);
            // Uses the same 200 ms pause and success dialog as the WeChat path before calling
            // paySuccess.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), "支付成功");
            paySuccess();

        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            LogUtils.d(" payResult :" + payResult1);
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), "支付失败:" + getResources().getString(R.string.pay_failed));

        }
    }


    /**
     * Refreshes and saves user info. When logged in, it shows a success dialog whose confirm
     * button closes the page; otherwise the page closes at once without a dialog.
     */
    public void paySuccess() {

        //支付成功是否需要刷新个人信息
        MyCommonUtils.getAndSaveUserInfo(true, mContext);
        //已登录则弹窗提示，未登录直接关闭页面
        if (MyUtils.isLogin()) {
            PaySuccessDialog.newInstance("支付成功", cn.lannemex.daoban.R.mipmap.image_zhifuchenggong, "恭喜您已成功开通会员！")
                    .setConfirm("确定", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show(getSupportFragmentManager());
        } else {
            finish();
            LogUtils.d("thl aaa [paySuccess]  login :");
        }

    }


}
