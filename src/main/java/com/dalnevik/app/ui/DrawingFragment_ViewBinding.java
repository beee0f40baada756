package com.dalnevik.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.byox.drawview.views.DrawView;
import com.dalnevik.app.R;

/**
 * Connects the fragment's annotated fields to their views and clears them when unbinding.
 */
public class DrawingFragment_ViewBinding implements Unbinder {
  private DrawingFragment target;

  public DrawingFragment_ViewBinding(DrawingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mRoot = b_2.a(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mImage = b_2.a(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mDrawView = b_2.a(source, R.id.draw_view, "field 'mDrawView'", DrawView.class);
    target.mTextView = b_2.a(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void a() {
    DrawingFragment target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is why the brush setters and
    // onSaveInstanceState check them.
    target.mRoot = null;
    target.mImage = null;
    target.mDrawView = null;
    target.mTextView = null;
  }
}
