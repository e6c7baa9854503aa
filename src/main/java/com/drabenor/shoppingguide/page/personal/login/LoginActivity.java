/*
 * Reads a phone number from the form and sends it, signed, as the login request. On a status 0
 * answer with data, it saves the user through UserManager, posts a LoginPoster on the default
 * EventBus and finishes. Any other answer toasts the server message, and a thrown error is logged
 * and toasts a generic error string. The latest subscription is kept in request so onDestroy can
 * dispose of it.
 */
package com.drabenor.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.user.UserManager;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_net.api.ApiClient;
import com.dtk.lib_net.request.RequestSigner;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-in page. The sign-in service is not part of this app: its stand-in takes a phone number
 * and answers the user, who is saved, announced with a LoginPoster, and the page closes.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Bound in onCreate and read on each login tap.
     */
    private EditText phoneView;
    private Disposable request;

    /**
     * createIntent and newIntent return the same explicit intent with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.login_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        phoneView = (EditText) findViewById(R.id.et_login_phone);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = phoneView.getText().toString().trim();
        // The text is trimmed first, so input of only spaces toasts a hint and sends no request.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showShortRes(R.string.login_phone_empty);
            return;
        }
        // The only parameter is the phone number, wrapped in a one-entry map before signing.
        request = ApiClient.INSTANCE.login(RequestSigner.buildParams(Collections.singletonMap("phone", phone), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 0 && result.getData() != null) {
                        // The user is saved before the LoginPoster is posted, and finish comes
                        // last, after both.
                        UserManager.getInstance().saveUser(this, result.getData());
                        EventBus.getDefault().post(new LoginPoster());
                        finish();
                    } else {
                        ToastHelper.showShort(result.getMsg());
                    }
                }, e -> {
                    LogUtil.debug("LoginActivity--login-->" + e);
                    ToastHelper.showShortRes(R.string.load_status_error);
                });
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            // Disposing stops any pending callback, so no save, toast or finish runs after the
            // page is destroyed.
            request.dispose();
        }
        super.onDestroy();
    }
}
