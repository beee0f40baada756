/*
 * Serves two fixed pages, each a DrawingFragment looked up by its tag in the framework
 * FragmentManager. A page is added to the container only when its tag is missing, which is how
 * fragments restored after recreation get reused. The last position passed to b() is kept as
 * current.
 */
package com.dalnevik.app.ui;

import android.app.FragmentManager;
import android.support.v4.g.au;
import android.view.ViewGroup;

/**
 * The pager's two pages, each a DrawingFragment under its own tag; after recreation the restored
 * fragments are used again.
 */
public class PagesAdapter extends au.a {
    private static final String[] TAGS = {"page_one", "page_two"};

    private final FragmentManager fragmentManager;
    private int current;

    public PagesAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int a() {
        return TAGS.length;
    }

    @Override
    public Object a(au container, int position) {
        DrawingFragment fragment = findFragment(TAGS[position]);
        if (fragment == null) {
            fragment = new DrawingFragment();
            // commitNow() adds the fragment synchronously, so a findFragmentByTag() straight after
            // finds it.
            fragmentManager.beginTransaction().add(container.getId(), fragment, TAGS[position]).commitNow();
        }
        return fragment;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        current = position;
    }

    public DrawingFragment findFragment(String tag) {
        return (DrawingFragment) fragmentManager.findFragmentByTag(tag);
    }

    public DrawingFragment getPageOne() {
        return findFragment(TAGS[0]);
    }

    public DrawingFragment getPageTwo() {
        return findFragment(TAGS[1]);
    }

    public DrawingFragment getCurrentFragment() {
        // current starts at 0, so this is page one until b() is first called.
        return findFragment(TAGS[current]);
    }
}
