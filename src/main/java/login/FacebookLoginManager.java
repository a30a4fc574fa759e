/*
 * Wraps the Facebook SDK login in a lazily created singleton. A caller registers a
 * FacebookLoginCallback with logInWithCallback, starts the login with logIn, and forwards its
 * activity's onActivityResult here so the shared CallbackManager can route the outcome to that
 * callback; unregisterCallback detaches it afterwards. The SDK is set up with the app id from
 * resources on the first getInstance call.
 */
package login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mivafen.mobile.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.Collections;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class FacebookLoginManager {

    private CallbackManager callbackManager;

    private static FacebookLoginManager instance;

    private FacebookLoginManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * The application id is set before sdkInitialize, and both run only when the instance is first
     * made.
     */
    public static FacebookLoginManager getInstance() {
        if (instance == null) {
            instance = new FacebookLoginManager();
            FacebookSdk.setApplicationId(BasicConfig.INSTANCE.getAppContext().getString(R.string.facebook_app_id));
            FacebookSdk.sdkInitialize(BasicConfig.INSTANCE.getAppContext());
        }
        return instance;
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    public void logIn(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding the registered callback never hears the login result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void logInWithCallback(final FacebookLoginCallback callback) {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // Each call registers a new callback on the same CallbackManager through the SDK's
        // LoginManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    callback.onError(error);
                    // After an authorization error, a still-present access token is cleared by
                    // logging out; this happens only when a callback was supplied.
                    if (error instanceof FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            logOut();
                        }
                    }
                }
            }
        });
    }

    public void unregisterCallback() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
    }
}
