// Stand-in for the support design library's TabLayout: one tab a pager page, kept in step with the
// pager.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.g.au;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each tab is labelled with "Page" and a number, unlike the support TabLayout, which takes each
 * tab's text from the adapter's page titles.
 */
public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final au pager) {
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().a(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText("Page " + (i + 1));
            tab.setPadding(24, 16, 24, 16);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(pager.getCurrentItem());
        pager.a(new au.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                select(position);
            }

            @Override
            public void a(int state) {
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setBackgroundColor(i == position ? 0xFFB3D4FC : 0x00000000);
        }
    }
}
