package androidx.lifecycle;

/**
 * Stand-in for MutableLiveData under its shortened name: d() is getValue, j(T) is setValue.
 */
public class p<T> extends MutableLiveData<T> {

    public T d() {
        return getValue();
    }

    public void j(T value) {
        setValue(value);
    }
}
