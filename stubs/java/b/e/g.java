package b.e;

import androidx.collection.SimpleArrayMap;

/**
 * Stand-in for androidx.collection's SimpleArrayMap under its shortened name; i(int) is keyAt.
 */
public class g<K, V> extends SimpleArrayMap<K, V> {

    public K i(int index) {
        return keyAt(index);
    }
}
