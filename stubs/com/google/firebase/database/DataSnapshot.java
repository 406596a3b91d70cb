// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): a copy of one child's values
// as they were when the snapshot was taken.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {

	private final HashMap<String, Object> values;

	DataSnapshot(Map<String, Object> values) {
		this.values = new HashMap<>(values);
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) new HashMap<>(values);
	}
}
