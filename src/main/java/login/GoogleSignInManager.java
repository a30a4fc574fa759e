/*
 * Runs Google sign-in from an activity through a lazily created singleton. The sign-in options,
 * asking for an ID token and the email, are built once in the constructor. The client is created
 * from the first activity passed to signIn or revokeAndSignIn and reused after that. Either method
 * launches the sign-in screen with request code 123, and the host activity must pass its
 * onActivityResult here, which hands the outcome to the listener currently set.
 */
package login;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInManager {
    private static GoogleSignInManager instance;
    private GoogleSignInListener listener;
    private GoogleSignInClient client;
    private static GoogleSignInOptions signInOptions;
    /**
     * Matched in onActivityResult so that results of other requests are ignored.
     */
    private final int requestCode = 123;

    private GoogleSignInManager() {
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
    }

    public static GoogleSignInManager getInstance() {
        if (instance == null) {
            instance = new GoogleSignInManager();
        }
        return instance;
    }

    public void revokeAndSignIn(Activity activity) {
        if (client == null) {
            client = GoogleSignIn.getClient(activity, signInOptions);
        }

        Intent signInIntent = client.getSignInIntent();

        // If an account is already signed in, its access is revoked first, and the sign-in screen
        // opens only once revocation completes, whether or not it succeeded.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            client.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    activity.startActivityForResult(signInIntent, requestCode);
                }
            });

        } else {
            activity.startActivityForResult(signInIntent, requestCode);
        }
    }

    public void signIn(Activity activity) {
        if (client == null) {
            client = GoogleSignIn.getClient(activity, signInOptions);
        }

        Intent signInIntent = client.getSignInIntent();
        activity.startActivityForResult(signInIntent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // With no listener set, both the account and the error are dropped.
            if (task.isSuccessful()) {
                if (listener != null) {
                    listener.onSignInSuccess(task);
                }
            } else {
                if (listener != null) {
                    listener.onError(task.getException());
                }
            }
        }
    }

    public void setListener(GoogleSignInListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }
}
