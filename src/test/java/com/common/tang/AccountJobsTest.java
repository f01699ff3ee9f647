/*
 * Robolectric tests that drive the account screens against AppServer: the mine tab, login,
 * settings and VIP purchase. setUp resets the server's and AlipayUtils's paid answers and clears
 * the stored user and login flag, so each test starts logged out and unpaid. Replies arrive later,
 * so await() polls its condition with 10 ms sleeps and main-looper idles for up to 500 rounds,
 * then asserts it. start() keeps each controller for tearDown but does not idle, so tests idle or
 * await explicitly. loginOnServer() and loadGoods() put the logged-in user and the goods list in
 * place before screens that need them open.
 */
package com.common.tang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apache.rio.kluas_third.alipay.AlipayUtils;

import cn.lannemex.daoban.AdviceSuccessActivity;
import cn.lannemex.daoban.R;
import cn.lannemex.daoban.utils.AdViewHelper;

import com.common.tang.activity.LoginActivity;
import com.common.tang.activity.LoginActivity2;
import com.common.tang.activity.MainActivity;
import com.common.tang.activity.SettingActivity;
import com.common.tang.activity.SettingActivity2;
import com.common.tang.activity.VipUpdateActivity;
import com.common.tang.activity.VipUpdateActivity2;
import com.common.tang.dialog.BaseNiceDialog;
import com.common.tang.helper.AppInitialHelper;
import com.common.tang.net.MethodsRequest;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;
import com.tang.project.utils.MyUtils;
import com.thl.commonframe.config.PreferenceConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The account jobs (issue 6) through the real screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        AppServer.start();
        // Both payment answers start as unpaid. The VIP test switches them to paid partway
        // through.
        AppServer.setPaid(false);
        AlipayUtils.setAnswerPaid(false);
        GlobalInfo.userInfo = null;
        MyUtils.setLoginFlag(false);
    }

    @After
    public void tearDown() {
        // Runs any pending main-thread work before the screens are taken down.
        idle();
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void mineShowsLoggedOutAndTapOpensLogin() {
        MainActivity home = start(MainActivity.class);
        // Tab 4 is the mine tab, and its view is read from the activity's fragment list.
        home.setSelectTab(4);
        idle();
        View mine = home.fragments.get(4).getView();
        TextView login = mine.findViewById(R.id.tv_mine_login);
        assertEquals("点击登录", login.getText().toString());
        assertEquals("开通会员", ((TextView) mine.findViewById(R.id.tv_mine_vip)).getText().toString());
        // Starting an activity is recorded at once, so no idle is needed before reading the
        // started intent.
        login.performClick();
        assertEquals(LoginActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginNeedsAgreementThenWeChatUserIsLoggedIn() throws Exception {
        LoginActivity2 login = start(LoginActivity2.class);
        // With the agreement box unchecked, the login row only shows a toast and leaves the user
        // logged out.
        login.findViewById(R.id.ll_login_wechat).performClick();
        idle();
        // utilcode's ToastUtils shows its text in its own view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请阅读并同意用户协议和隐私政策", toast.getText().toString());
        assertFalse(MyUtils.isLogin());

        ((CheckBox) login.findViewById(R.id.rb_login)).setChecked(true);
        login.findViewById(R.id.ll_login_wechat).performClick();
        await(MyUtils::isLogin);
        assertTrue(GlobalInfo.userInfo.getNickname().startsWith("微信用户"));
        // The id stored for the user matches the id in the server's reply.
        assertEquals(GlobalInfo.userInfo.getId(), MyUtils.getUserId(login));
        // The screen is finishing only after the main looper has moved a second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginLogsInWithTheTypedNumber() throws Exception {
        LoginActivity2 login = start(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.al_et_phone)).setText("13800000000");
        login.findViewById(R.id.al_btn_login).performClick();
        await(MyUtils::isLogin);
        assertEquals("13800000000", GlobalInfo.userInfo.getMobile());
        // Logging in by phone gives user type 1 and keeps the typed number.
        assertEquals(1, GlobalInfo.userInfo.getUserType());
    }

    @Test
    public void settingsUpdateCheckCancelAccountAndWithdrawConsent() throws Exception {
        // The settings actions below need a logged-in user.
        loginOnServer();
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.menu_update).performClick();
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        settings.findViewById(R.id.menu_cancel_account).performClick();
        idle();
        // The dialog's cancel-side button "仍然注销" is the one that cancels the account.
        dialog(settings, "MyRightDialog").getDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        await(() -> !MyUtils.isLogin());
        // After the account is cancelled, the user's id is cleared and the logout row is hidden.
        assertNull(GlobalInfo.userInfo.getId());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());

        // withdrawing consent asks again at the next start; the day's used allowance stays used
        PreferenceConfig.setKeyValue("Accept_Agreement", true);
        // Uses up the day's full allowance so the check after withdrawal can show it is still
        // used.
        for (int i = 0; i < AdViewHelper.DAILY_VIEWS; i++) AdViewHelper.incrementViewCount(settings);
        settings.findViewById(R.id.menu_withdraw_privacy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(PreferenceConfig.getKeyValue("Accept_Agreement", boolean.class));
        assertFalse(AdViewHelper.canShowAdToday(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void vipPayAnswersUnpaidUntilPaidByServer() throws Exception {
        loginOnServer();
        loadGoods();
        VipUpdateActivity2 vip = start(VipUpdateActivity2.class);
        RecyclerView goods = vip.findViewById(R.id.recyclerView_vip_pay);
        // The server's three goods are listed, with the yearly one at position 1.
        assertEquals(3, goods.getAdapter().getItemCount());
        View yearly = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("年度会员", ((TextView) yearly.findViewById(R.id.tv_vip_title)).getText().toString());
        yearly.performClick();
        ((CheckBox) vip.findViewById(R.id.rb_login)).setChecked(true);
        vip.findViewById(R.id.cb_weixin).performClick();
        vip.findViewById(R.id.tv_pay_sure).performClick();
        await(() -> vip.getSupportFragmentManager().findFragmentByTag("MyDialog") != null);
        // While the server answers unpaid, the pay attempt ends in a MyDialog with the pay_failed
        // text, and the user stays non-VIP.
        assertEquals(vip.getString(R.string.pay_failed), dialogText(vip, "MyDialog"));
        assertFalse(MyUtils.isVip(vip));
        dialog(vip, "MyDialog").getDialog().findViewById(R.id.tv_dialog_confirm).performClick();

        AlipayUtils.setAnswerPaid(true);
        // The payment and the server are both switched to paid before the second attempt through
        // the other payment box.
        AppServer.setPaid(true);
        vip.findViewById(R.id.cb_alibaba).performClick();
        idle();
        vip.findViewById(R.id.tv_pay_sure).performClick();
        await(() -> MyUtils.isVip(vip));
        // Confirming the success dialog closes the VIP screen.
        dialog(vip, "PaySuccessDialog").getDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void qqSignInOnLoginActivity() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.rb_login)).setChecked(true);
        login.findViewById(R.id.ll_login_qq).performClick();
        await(MyUtils::isLogin);
        // Signing in with the QQ row gives user type 3.
        assertEquals(3, GlobalInfo.userInfo.getUserType());
        assertTrue(GlobalInfo.userInfo.getNickname().startsWith("QQ用户"));
    }

    @Test
    public void autoSaveSendsNonVipToVip() {
        SettingActivity2 settings = start(SettingActivity2.class);
        // The cancel-account row stays hidden while no one is logged in.
        assertEquals(View.GONE, settings.findViewById(R.id.menu_cancel_account).getVisibility());
        CheckBox autoSave = settings.findViewById(R.id.cb_auto_save);
        autoSave.performClick();
        // For a non-VIP user, the tap is undone, auto-save stays off and the VIP screen is
        // started.
        assertFalse(autoSave.isChecked());
        assertFalse(SettingActivity2.isAutoSave());
        assertEquals(VipUpdateActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipUpdatePayBoxesActAsOnePair() throws Exception {
        loadGoods();
        VipUpdateActivity vip = start(VipUpdateActivity.class);
        CheckBox ali = vip.findViewById(R.id.cb_alibaba);
        ali.performClick();
        idle();
        // Tapping the checked box again leaves it checked and the other box unchecked, so exactly
        // one payment choice is always selected.
        ali.performClick();
        assertTrue(ali.isChecked());
        assertFalse(((CheckBox) vip.findViewById(R.id.cb_weixin)).isChecked());
        idle();
        vip.findViewById(R.id.tv_pay_sure).performClick();
        await(() -> vip.getSupportFragmentManager().findFragmentByTag("MyDialog") != null);
        // This screen prefixes the failure message with 支付失败:.
        assertEquals("支付失败:" + vip.getString(R.string.pay_failed), dialogText(vip, "MyDialog"));
    }

    @Test
    public void adviceSuccessShowsItsTitle() {
        AdviceSuccessActivity advice = start(AdviceSuccessActivity.class);
        assertEquals("反馈成功", ((TextView) advice.findViewById(R.id.pub_title_text)).getText().toString());
    }

    private void loginOnServer() throws Exception {
        LoginRequestBean bean = new LoginRequestBean();
        // Logs in as user type 2 with a fixed openid, straight through the request method without
        // any screen.
        bean.setUserType(2);
        bean.setOpenid("wx_account_test");
        MethodsRequest.login(bean, new BaseObserver<BaseEntity<UserVo>>() {
            @Override
            public void onNext(BaseEntity<UserVo> entity) {
                // The observer stores the user and sets the login flag, which await then waits
                // for.
                GlobalInfo.userInfo = entity.getData();
                MyUtils.setLoginFlag(true);
            }
        });
        await(MyUtils::isLogin);
    }

    private static void loadGoods() throws Exception {
        AppInitialHelper.appStartRequest(RuntimeEnvironment.getApplication());
        // Waits only until a goods list exists, not until it has items.
        await(() -> GlobalInfo.goodsInfoCliVos != null);
    }

    private <T extends Activity> T start(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        started.add(controller);
        return controller.get();
    }

    private static BaseNiceDialog dialog(FragmentActivity activity, String tag) {
        // The tag lookup is cast to BaseNiceDialog so callers can reach its dialog.
        return (BaseNiceDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String dialogText(FragmentActivity activity, String tag) {
        return ((TextView) dialog(activity, tag).getDialog().findViewById(R.id.tv_dialog_msg)).getText().toString();
    }

    private static void idle() {
        // Runs every task due on the main looper now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, idling between checks so main-thread callbacks can change
        // the condition.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
