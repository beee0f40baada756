// Stand-in for the support library's Fragment under its shrunk name; the platform Fragment does the
// work and these members call through to it.
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

/**
 * Built on the platform Fragment, so k() gives a plain Activity and o() a platform Fragment, not
 * the support library's types.
 */
public class l extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** onAttach. */
    public void a(Activity activity) {
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final Resources l() {
        return getResources();
    }

    public final Context j() {
        return getContext();
    }

    public final View s() {
        return getView();
    }

    public final String h() {
        return getTag();
    }

    public final Bundle i() {
        return getArguments();
    }

    public final void g(Bundle args) {
        setArguments(args);
    }

    public final Activity k() {
        return getActivity();
    }

    public final Fragment o() {
        return getParentFragment();
    }
}
