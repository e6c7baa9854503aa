/*
 * Robolectric test of signing in from the home tab of IndexActivity. It opens LoginActivity from
 * the login tip and checks that an empty phone is refused with a toast. It then signs in and
 * checks the saved user, the posted LoginPoster event and the home views that change after login.
 * The test object subscribes itself to the default EventBus only around the successful sign-in.
 */
package com.drabenor.shoppingguide.page.personal.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.index.aindex.IndexActivity;
import com.drabenor.shoppingguide.page.personal.msg.MessageActivity;
import com.drabenor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.drabenor.shoppingguide.user.UserManager;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.settle;
import static com.drabenor.shoppingguide.AppTestSupport.startServer;
import static com.drabenor.shoppingguide.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Events received through onLogin while the test is registered; a single sign-in must add
     * exactly one.
     */
    private final List<LoginPoster> posted = new ArrayList<>();

    /**
     * EventBus calls this for each LoginPoster posted while the test object is registered.
     */
    @Subscribe
    public void onLogin(LoginPoster poster) {
        posted.add(poster);
    }

    @Before
    public void setUp() {
        startServer();
    }

    @Test
    public void signingInFromTheHomeTabSavesTheUserAndUpdatesTheHome() {
        // The controller is kept so the home activity can be paused and resumed later in the test.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity start = controller.get();
        settle(() -> texts(start.getWindow().getDecorView()).contains("Search 50,000 coupons"));
        View tip = start.findViewById(R.id.login_tip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        start.findViewById(R.id.tv_home_login_tip_btn).performClick();
        LoginActivity login = launchNext(start, LoginActivity.class);

        // With the phone field empty, login shows the phone-empty toast and saves no user.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.login_phone_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString());
        assertFalse(UserManager.getInstance().isLogin(login));

        // Registered just before the valid sign-in so only its event is counted, and unregistered
        // right after so the listener does not outlive the test.
        EventBus.getDefault().register(this);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        login.findViewById(R.id.btn_login).performClick();
        settle(login::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().isLogin(login));
        assertEquals(1, posted.size());
        // The tip hides before any pause or resume of the home activity.
        assertEquals(View.GONE, tip.getVisibility());

        // The sign-in block and message dot are checked only after a pause and resume of the home
        // activity.
        controller.pause().resume();
        settle(() -> start.findViewById(R.id.linear_index_home_sign_base).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, start.findViewById(R.id.v_index_home_msg_point).getVisibility());
        // The sign-in and message entries each start their own activity, checked in turn on the
        // started-activity queue.
        start.findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(SignInNewActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.linear_index_home_msg_base).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
