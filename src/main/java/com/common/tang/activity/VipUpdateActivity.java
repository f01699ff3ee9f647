/*
 * Shows the VIP purchase screen (a goods list, an Alipay/WeChat choice and a pay button) and runs
 * the payment round trip. initData takes the first entry of GlobalInfo.goodsInfoCliVos as the
 * default goods and builds the list. A tap in the list replaces that choice through
 * payClickedListener. The pay button asks the server for an order of the chosen type and hands it
 * to the WeChat or Alipay client. Results come back as EventBus events on the main thread, and
 * both success paths end in paySuccess, which refreshes the user and closes the page.
 */
package com.common.tang.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.tang.adapter.VipPayAdapter3;
import com.common.tang.dialog.MyDialog;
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
import com.tang.project.utils.ClickUtils;
import com.tang.project.utils.GraphicUtils;
import com.tang.project.utils.MyUtils;
import com.tang.v.R;
import com.tang.v.custom.SpacesItemDecoration;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>description：vip充值页面</p>
 */
public class VipUpdateActivity extends MyBaseAppActivity {
    @BindView(cn.lannemex.daoban.R.id.recyclerView_vip_pay)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Built in initialRecyclerView; it reports each picked goods row through payClickedListener.
     */
    private VipPayAdapter3 vipPayAdapter;
    private Handler handler = new Handler();

    @BindView(cn.lannemex.daoban.R.id.cb_alibaba)
    CheckBox aliCheckBox;
    @BindView(cn.lannemex.daoban.R.id.cb_weixin)
    CheckBox wxCheckBox;
    @BindView(cn.lannemex.daoban.R.id.tv_pay_sure)
    Button tvPaySure;

    /**
     * Pay type codes sent to the server in PayRequestBean: 1 for WeChat, 2 for Alipay.
     */
    public static final int WEIXIN_PAY = 1;
    public static final int ALI_PAY = 2;

    /**
     * The goods the pay button buys. It starts as the first global entry in initData, is replaced
     * by list taps, and its id goes into every order request.
     */
    GoodsInfoCliVo goodsInfoCliVo;
    @BindView(cn.lannemex.daoban.R.id.iv_back_btn)
    ImageView backView;

    @Override
    public int thisLayoutResourceId() {
        return cn.lannemex.daoban.R.layout.activity_vip_update3;
    }

    @Override
    public void initializeView() {
        super.initializeView();
    }

    /**
     * Builds the adapter with the selection listener, a vertical layout and 6dp item spacing, then
     * attaches them. It runs once per initData through getBuyPrice.
     */
    public void initialRecyclerView() {
        //适配器
        vipPayAdapter = new VipPayAdapter3(mContext, payClickedListener);
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Looks the list up again by the same id as the bound field, so the code below works on
        // whichever view this lookup returns.
        recyclerView = findViewById(cn.lannemex.daoban.R.id.recyclerView_vip_pay);
        SpacesItemDecoration decoration = new SpacesItemDecoration(GraphicUtils.dp2px(6.0F));
        recyclerView.addItemDecoration(decoration);
        recyclerView.requestFocus();
        //优化
        MyUtils.optimizeRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(vipPayAdapter);
    }

    /**
     * Leaves goodsInfoCliVo unset when the global list is null or empty; the pay button checks the
     * same list and stops with a toast in that case.
     */
    @Override
    public void initData() {
        //GoodsInfoCliVo  使用第一支付信息
        if (GlobalInfo.goodsInfoCliVos != null && GlobalInfo.goodsInfoCliVos.size() > 0) {
            goodsInfoCliVo = GlobalInfo.goodsInfoCliVos.get(0);
        }
        getBuyPrice();
    }

    @OnClick(cn.lannemex.daoban.R.id.iv_back_btn)
    public void backViewOnClicked() {
        finish();
    }

    public void getBuyPrice() {
        initialRecyclerView();
    }


    /**
     * Called by the adapter when a goods row is picked. The last pick wins, and goPayWithWX or
     * goPayWithAli sends that one.
     */
    private IPayClickedListener payClickedListener = new IPayClickedListener() {

        @Override
        public void onClicked(GoodsInfoCliVo goodsInfoCliVo) {
            VipUpdateActivity.this.goodsInfoCliVo = goodsInfoCliVo;
        }
    };


    @OnClick({cn.lannemex.daoban.R.id.cb_alibaba, cn.lannemex.daoban.R.id.cb_weixin, cn.lannemex.daoban.R.id.tv_pay_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two boxes act as a single choice. A CheckBox flips its own state before this
            // click handler runs, so tapping the already-checked Alipay box leaves it unchecked.
            // The check below restores it, so Alipay stays selected and WeChat is cleared.
            case cn.lannemex.daoban.R.id.cb_alibaba:
                wxCheckBox.setChecked(false);
                if (!aliCheckBox.isChecked()) {
                    aliCheckBox.setChecked(true);
                }
                break;
            case cn.lannemex.daoban.R.id.cb_weixin:
                aliCheckBox.setChecked(false);
                if (!wxCheckBox.isChecked()) {
                    wxCheckBox.setChecked(true);
                }
                break;
            // The pay flow first throttles rapid taps, then requires the global goods list, then
            // dispatches on the checked box. With neither box checked, nothing is sent.
            case cn.lannemex.daoban.R.id.tv_pay_sure:
                //请求支付的逻辑
                //1.防止点击过快
                if (ClickUtils.isFastClick()) {
                    //禁止点击交易
                    MyUtils.showToast(mContext, "你请求支付的频次太快！");
                    return;
                }

                if (GlobalInfo.goodsInfoCliVos == null || GlobalInfo.goodsInfoCliVos.size() == 0) {

                    MyUtils.showToast(mContext, "未获取订单信息");
                    return;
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
     * Receives WeChat results passed on by WxMgr.handlerResp from onReceiveWxEvent. Success goes
     * to paySuccess; failure shows the exception message as a toast plus the common failure
     * dialog.
     */
    private WXchatListener wXchatListener = new WXchatListener() {

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            LogUtils.d("wxpay,onSuccess :" + s);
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
     * Requests a WeChat order for the current goods id. On a successful response, the OrderVo is
     * mapped to a WxPayBean and passed to WxRequest.goPay, whose outcome arrives later as a
     * WxPayMsg event. A response that fails isResponseSuccess only shows a toast.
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
                    WxRequest.goPay(mContext, wxPayBean, wXchatListener);
                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                }
            }
        });
    }

    /**
     * Requests an Alipay order. The response data is used as the order string for
     * AlipayUtils.ailiPay, whose outcome comes back as an AliPayEvent. Errors are logged before
     * the base observer handles them.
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
                    AlipayUtils.ailiPay(str, mContext);
                } else {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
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
     * Copies the server order fields into the bean that WxRequest.goPay expects. Note the renames:
     * mch_id becomes partnerid, nonce_str becomes noncestr and prepay_id becomes prepayid.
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
     * Wraps the raw result map in PayResult and treats only resultStatus "9000" as success. Any
     * other status, including a missing one (TextUtils.equals with null is false), shows the
     * failure dialog with a prefix.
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
            paySuccess();

        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            LogUtils.d(" payResult :" + payResult1);
            MyCommonUtils.showCommonDialog(getSupportFragmentManager(), "支付失败:" + getResources().getString(R.string.pay_failed));

        }
    }


    /**
     * Refreshes and saves the user info, pauses 20 ms on the calling thread, and then closes the
     * page. A guest first gets a dialog where both buttons finish the activity, and the confirm
     * button opens login before finishing.
     */
    public void paySuccess() {
        //支付成功是否需要刷新个人信息
        MyCommonUtils.getAndSaveUserInfo(true, mContext);

        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //1.支付成功后是否需要提示登录
        if (!MyUtils.isLogin()) {
            MyDialog.newInstance(R.mipmap.vip_icon_wechat, "支付成功！避免数据丢失，\n 请您立即登录！")
                    .setCancel("残忍拒绝", new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setConfirm("立即登录", new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    MyCommonUtils.hintLogin(mContext);
                    finish();
                }
            }).show(getSupportFragmentManager());

        } else {
            finish();
            LogUtils.d("thl aaa [paySuccess]  login :");
        }

    }


}
