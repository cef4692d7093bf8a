// Stand-in for the old support-library Fragment, which ARouter 1.5.2 tests fragment routes against
// (`instanceof`). The app's fragments are AndroidX ones, so nothing is ever an instance of this class;
// it exists only so that the test does not fail for a missing class.
package android.support.v4.app;

public class Fragment {
    public void setArguments(android.os.Bundle args) {
    }
}
