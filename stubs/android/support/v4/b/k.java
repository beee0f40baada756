// Stand-in for the support library's DialogFragment under its shrunk name, on the platform
// DialogFragment.
package android.support.v4.b;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * Built on the platform DialogFragment, so show and dismiss take the platform FragmentManager
 * rather than the support library's.
 */
public class k extends DialogFragment {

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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /** onAttach. */
    public void a(Activity activity) {
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateDialog. */
    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** show. */
    public final void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss. */
    public final void a() {
        dismiss();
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
