// Stand-in for a Firebase Auth sign-in result (the stand-in FirebaseAuth produces none).
package com.google.firebase.auth;

public interface AuthResult {
}
