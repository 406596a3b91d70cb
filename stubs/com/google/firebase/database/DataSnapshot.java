// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): one child's key and a copy of
// its values as they were when the snapshot was taken.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {

	private final String key;
	private final HashMap<String, Object> values;

	DataSnapshot(String key, Map<String, Object> values) {
		this.key = key;
		this.values = new HashMap<>(values);
	}

	public String getKey() {
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) new HashMap<>(values);
	}
}
