// Stand-in for the Facebook LoginManager (needs the Facebook app or web login): opens nothing; a login succeeds only with the access token a test set, else it reports a cancel.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new LinkedHashMap<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public synchronized void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        List<FacebookCallback<LoginResult>> targets;
        synchronized (this) {
            targets = new ArrayList<>(callbacks.values());
        }
        // The SDK opens a login screen and reports through onActivityResult; this stub ignores the
        // permissions and calls every registered callback on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FacebookCallback<LoginResult> callback : targets) {
                if (token != null) callback.onSuccess(new LoginResult(token));
                else callback.onCancel();
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
