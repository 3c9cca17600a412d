// Stand-in for AndroidX Activity's result callback (androidx.activity is not on Maven Central).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
