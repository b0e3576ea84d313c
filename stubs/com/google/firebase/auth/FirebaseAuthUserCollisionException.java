// Stand-in for Firebase Auth: the failure of a sign-in whose account is already linked elsewhere; this stand-in never has one.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
}
