// Stand-in for Firebase Auth's AuthResult: the sign-in service is not rebuilt here.
package com.google.firebase.auth;

/**
 * Declares nothing, while Firebase's AuthResult offers getUser().
 */
public interface AuthResult {
}
