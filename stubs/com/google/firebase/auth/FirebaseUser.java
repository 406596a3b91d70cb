// Stand-in for Firebase Auth's signed-in user: the sign-in service is not rebuilt here.
package com.google.firebase.auth;

public class FirebaseUser {

	private final String email;

	FirebaseUser(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}
}
