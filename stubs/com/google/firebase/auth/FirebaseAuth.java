// Stand-in for Firebase Auth: the sign-in service is not rebuilt here. The user signed in is the
// one whose email the system property firebase.auth.email gives; when it is unset, nobody is.
package com.google.firebase.auth;

public class FirebaseAuth {

	private static final FirebaseAuth instance = new FirebaseAuth();

	public static FirebaseAuth getInstance() {
		return instance;
	}

	public FirebaseUser getCurrentUser() {
		String email = System.getProperty("firebase.auth.email");
		return email == null ? null : new FirebaseUser(email);
	}
}
