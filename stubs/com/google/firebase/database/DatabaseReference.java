// Stand-in for the Firebase Realtime Database (see FirebaseDatabase): one location in it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	/** A new child of this location, with a unique key that sorts after those made before it. */
	public DatabaseReference push() {
		return new DatabaseReference(database, path + "/" + database.newKey());
	}

	/** Merges the values into this location, and tells the listeners on its parent. */
	public void updateChildren(Map<String, Object> update) {
		int slash = path.lastIndexOf('/');
		String parent = slash < 0 ? "" : path.substring(0, slash);
		String key = path.substring(slash + 1);
		TreeMap<String, Map<String, Object>> siblings = database.childrenOf(parent);
		Map<String, Object> values = siblings.get(key);
		boolean added = values == null;
		if (added) {
			values = new HashMap<>();
			siblings.put(key, values);
		}
		// Keys are stored flat, while Firebase reads a slash in a key as a deeper path.
		values.putAll(update);
		String previous = siblings.lowerKey(key);
		DataSnapshot snapshot = new DataSnapshot(values);
		for (ChildEventListener listener : new ArrayList<>(database.listenersOf(parent))) {
			if (added) {
				listener.onChildAdded(snapshot, previous);
			} else {
				listener.onChildChanged(snapshot, previous);
			}
		}
	}

	/** Tells the listener of each child already here, in key order, then of each later change. */
	public void addChildEventListener(ChildEventListener listener) {
		// Existing children are reported inside this call, while Firebase delivers events later on
		// the main thread.
		database.listenersOf(path).add(listener);
		String previous = null;
		for (Map.Entry<String, Map<String, Object>> child : database.childrenOf(path).entrySet()) {
			listener.onChildAdded(new DataSnapshot(child.getValue()), previous);
			previous = child.getKey();
		}
	}

	/** Stops telling the listener of changes here. */
	public void removeEventListener(ChildEventListener listener) {
		database.listenersOf(path).remove(listener);
	}
}
