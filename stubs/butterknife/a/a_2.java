// Stand-in for ButterKnife's click listener base under its shrunk name: a click calls a(View).
package butterknife.a;

import android.view.View;

public abstract class a_2 implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        a(v);
    }

    /** doClick. */
    public abstract void a(View v);
}
