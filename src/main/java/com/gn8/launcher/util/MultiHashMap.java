package com.gn8.launcher.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A map from a key to the list of the values added under it.
 */
public class MultiHashMap<K, V> extends HashMap<K, ArrayList<V>> {

    public void addToList(K key, V value) {
        ArrayList<V> list = get(key);
        // A key's list is created on its first add, so addToList never leaves a key with an empty
        // list.
        if (list == null) {
            list = new ArrayList<>();
            put(key, list);
        }
        list.add(value);
    }
}
