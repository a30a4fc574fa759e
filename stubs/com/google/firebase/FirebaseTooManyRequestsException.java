// Stand-in for Firebase's rate-limit error (firebase-common is not served; FirebaseException itself is, in play-services-basement).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
