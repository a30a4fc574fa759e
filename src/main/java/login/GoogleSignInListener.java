/*
 * Receives a Google sign-in result: the completed account task, or the exception that failed it.
 */
package login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public interface GoogleSignInListener {
    void onSignInSuccess(Task<GoogleSignInAccount> account);

    void onError(Exception e);
}
