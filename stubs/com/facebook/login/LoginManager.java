// Stand-in for the Facebook SDK's LoginManager (facebook-login): there is no Facebook app or server
// here, so a sign-in answers "not signed in" (onCancel) unless a test's own call has set a current
// AccessToken. As with the real SDK, the answer comes later, on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public final class LoginManager {
    private static LoginManager instance;

    /** The callbacks last registered: the screen that started the sign-in. */
    private Callbacks manager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager != null) {
                manager.deliver(AccessToken.getCurrentAccessToken());
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        manager = (Callbacks) callbackManager;
        manager.callback = callback;
    }

    /** The CallbackManager that CallbackManager.Factory makes. */
    public static final class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        void deliver(AccessToken token) {
            if (callback == null) {
                return;
            }
            if (token == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(token));
            }
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
