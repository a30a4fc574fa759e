/*
 * Receives the three outcomes of a Facebook login: success with its result, cancellation, or
 * error.
 */
package login;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface FacebookLoginCallback {
    void onSuccess(LoginResult result);

    void onCancel();

    void onError(FacebookException error);
}
