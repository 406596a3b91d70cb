// Stand-in for the Firebase Realtime Database: the server can't be had here, so this small working
// replacement keeps the data in memory for the life of the process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

	private static final FirebaseDatabase instance = new FirebaseDatabase();

	/** The children of each location, by key in key order, each a map of its values. */
	private final Map<String, TreeMap<String, Map<String, Object>>> children = new HashMap<>();
	private final Map<String, List<ChildEventListener>> listeners = new HashMap<>();
	private long lastKey;

	public static FirebaseDatabase getInstance() {
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	/** A new key, sorting after every key made before it. */
	synchronized String newKey() {
		// Keys are a dash and a 19-digit clock-seeded counter, unlike Firebase's 20-character push
		// IDs.
		lastKey = Math.max(lastKey + 1, System.currentTimeMillis());
		return String.format("-%019d", lastKey);
	}

	TreeMap<String, Map<String, Object>> childrenOf(String path) {
		return children.computeIfAbsent(path, p -> new TreeMap<>());
	}

	List<ChildEventListener> listenersOf(String path) {
		return listeners.computeIfAbsent(path, p -> new ArrayList<>());
	}
}
