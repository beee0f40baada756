/*
 * Binds SelectGifDialogFragment's two frames and two GIF views by id into its fields and wires
 * each frame's clicks to gif1Clicked or gif2Clicked. unbind() clears those fields and listeners
 * again.
 */
package com.dalnevik.app.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.app.R;

import pl.droidsonroids.gif.GifImageView;

public class SelectGifDialogFragment_ViewBinding implements Unbinder {
  private SelectGifDialogFragment target;

  /**
   * The frames are also held here so that unbind() can remove their listeners after the target's
   * fields are nulled.
   */
  private View gif1FrameView;
  private View gif2FrameView;

  /**
   * Binds the two choices and wires a click on each frame to its method.
   */
  public SelectGifDialogFragment_ViewBinding(final SelectGifDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.gif_1_frame, "field 'mGif1Frame' and method 'gif1Clicked'");
    target.mGif1Frame = Utils.castView(view, R.id.gif_1_frame, "field 'mGif1Frame'", FrameLayout.class);
    gif1FrameView = view;
    // The debouncing listener drops a click that arrives before the main loop has run since the
    // previous accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gif1Clicked(v);
      }
    });
    target.mGif1 = Utils.findRequiredViewAsType(source, R.id.gif_1, "field 'mGif1'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.gif_2_frame, "field 'mGif2Frame' and method 'gif2Clicked'");
    target.mGif2Frame = Utils.castView(view, R.id.gif_2_frame, "field 'mGif2Frame'", FrameLayout.class);
    gif2FrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gif2Clicked(v);
      }
    });
    target.mGif2 = Utils.findRequiredViewAsType(source, R.id.gif_2, "field 'mGif2'", GifImageView.class);
  }

  @Override
  public void unbind() {
    SelectGifDialogFragment target = this.target;
    // A second unbind() fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGif1Frame = null;
    target.mGif1 = null;
    target.mGif2Frame = null;
    target.mGif2 = null;

    gif1FrameView.setOnClickListener(null);
    gif1FrameView = null;
    gif2FrameView.setOnClickListener(null);
    gif2FrameView = null;
  }
}
