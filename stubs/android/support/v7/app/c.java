// Stand-in for the support library's activity base under a shrunk name, on the platform Activity.
package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.b.l;

public class c extends Activity {

    /** The fragment manager. */
    public FragmentManager e() {
        return getFragmentManager();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof l) {
            a((l) fragment);
        }
    }

    /** onAttachFragment for support fragments. */
    public void a(l fragment) {
    }
}
