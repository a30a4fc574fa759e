// Stand-in for a Firebase Auth ID-token result.
package com.google.firebase.auth;

public abstract class GetTokenResult {
    public abstract String getToken();
}
