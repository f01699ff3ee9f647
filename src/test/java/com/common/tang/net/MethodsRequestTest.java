/*
 * Checks network calls against the AppServer started before each test: login by mobile, the start
 * request that fills and stores goods data, and the share text SettingActivity sends. setUp also
 * clears three GlobalInfo statics, so a value seen later was set by this test's request and not
 * left over from an earlier test. Answers arrive asynchronously, so each test polls with waitFor,
 * which idles the main looper between sleeps so that callbacks posted there are delivered.
 */
package com.common.tang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import cn.lannemex.daoban.R;

import com.common.tang.activity.SettingActivity;
import com.common.tang.helper.AppInitialHelper;
import com.tang.project.bean.BaseEntity;
import com.tang.project.bean.request.LoginRequestBean;
import com.tang.project.bean.response.UserVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.net.retrofit.BaseObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MethodsRequestTest {
    /**
     * The Robolectric application, used as the Context for the start request and for reading the
     * stored goods.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppServer.start();
        GlobalInfo.userInfo = null;
        GlobalInfo.goodsInfoCliVos = null;
        GlobalInfo.configShareVo = null;
    }

    /**
     * Polls done up to 100 more times, 50 ms apart (about five seconds in all), idling the main
     * looper each round, and fails by assertion if it never turns true. A supplier that is already
     * true returns at once, without sleeping.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /**
     * Only onNext is overridden; it stores the value in ref, which waitFor then sees as non-null.
     */
    private static <T> BaseObserver<T> into(AtomicReference<T> ref) {
        return new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                ref.set(t);
            }
        };
    }

    /** Logs in by mobile as LoginActivity's code login does. */
    private UserVo login(String mobile) throws InterruptedException {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUserType(1);
        bean.setMobile(mobile);
        AtomicReference<BaseEntity<UserVo>> answer = new AtomicReference<>();
        MethodsRequest.login(bean, into(answer));
        waitFor(() -> answer.get() != null);
        // isSuccess is checked before getData, so a failed login stops the test here instead of
        // returning null data.
        assertTrue(answer.get().isSuccess());
        return answer.get().getData();
    }

    @Test
    public void loginFindsTheSameUserAgain() throws Exception {
        UserVo user = login("13800000001");
        assertNotNull(user.getId());
        // A second login with the same mobile must give the same id, and a different mobile must
        // give a different id.
        assertEquals(user.getId(), login("13800000001").getId());
        assertNotEquals(user.getId(), login("13800000002").getId());
    }

    @Test
    public void startDataGoodsAreKeptForTheNextStart() throws Exception {
        AppInitialHelper.appStartRequest(context);
        waitFor(() -> GlobalInfo.goodsInfoCliVos != null);
        // the next start's AppInitialHelper.initApp reads the goods stored now
        GlobalInfo.goodsInfoCliVos = null;
        // The static was just cleared, so getGoodsInfo must refill it from what the start request
        // stored; the first goods id is expected to be "1".
        cn.lannemex.daoban.utils.SharedPreferencesUtil.getGoodsInfo(context);
        assertEquals("1", GlobalInfo.goodsInfoCliVos.get(0).getId());
    }

    @Test
    public void shareOnSettingsSharesTheServersText() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.menu_share_friend).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent[] chooser = new Intent[1];
        // The intent is kept through the array because a lambda can only capture effectively final
        // locals, and because getNextStartedActivity removes the intent from the queue, so a
        // second call would give null.
        waitFor(() -> (chooser[0] = shadow.getNextStartedActivity()) != null);
        // The started intent is a chooser; the actual send intent is carried in its EXTRA_INTENT.
        Intent shared = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The sent text must equal the share config that the request stored in GlobalInfo after
        // setUp cleared it.
        assertEquals(GlobalInfo.configShareVo.getContent(), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("倒班"));
    }
}
