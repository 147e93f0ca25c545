/*
 * Stand-in for com.facebook.login.widget.LoginButton from the Facebook SDK (a sign-in service that
 * cannot run here): a button, usable in layouts, whose tap starts a "com.facebook.LOGIN" Intent for
 * result with REQUEST_CODE from the activity that hosts it. After registerCallback, the manager
 * treats a RESULT_OK result carrying a non-empty EXTRA_TOKEN string as a successful login: it makes
 * that token the current AccessToken and calls onSuccess. Any other result calls onCancel. The
 * requested permissions are accepted but not used.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;

import java.util.Date;
import java.util.List;

public class LoginButton extends Button {
    /** Request code of the login Intent; not 1, which the app uses for Google sign-in. */
    public static final int REQUEST_CODE = 64206;
    /** Extra of the login result Intent holding the access token string (stand-in only). */
    public static final String EXTRA_TOKEN = "token";

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).startActivityForResult(new Intent("com.facebook.LOGIN"), REQUEST_CODE);
            }
        });
    }

    public void setPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(token)) {
                AccessToken accessToken = new AccessToken(token, new Date(Long.MAX_VALUE));
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }
}
