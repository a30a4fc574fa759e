// Stand-in for a Firebase Auth user (the stand-in FirebaseAuth signs none in).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
