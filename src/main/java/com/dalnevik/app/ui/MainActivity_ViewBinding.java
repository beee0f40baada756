/*
 * Connects MainActivity's annotated fields and handlers to the views under a given root. Each id
 * is looked up as a required view and cast into the matching field, and clickable views get a
 * listener that calls the handler on target. Views that carry listeners are also kept in this
 * binding's fields, because unbind needs the same view and watcher instances to detach them.
 * unbind clears every target field and listener once, and a second call throws.
 */
package com.dalnevik.app.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.g.au;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.app.ColorSelectView;
import com.dalnevik.app.R;
import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so it doubles as the already-unbound flag.
   */
  private MainActivity target;

  private View drawView;
  private View textButtonView;
  private View galleryButtonView;
  private TextWatcher textWatcher;
  private View textInputView;
  private View removeAdsView;
  private View clearView;
  private View confirmView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mButtonClear = Utils.findRequiredViewAsType(source, R.id.button_clear, "field 'mButtonClear'", ImageView.class);
    target.mButtonUndo = Utils.findRequiredViewAsType(source, R.id.button_undo, "field 'mButtonUndo'", ImageView.class);
    View view;
    // findRequiredView fails when the id is missing, and castView fails when the view is not the
    // field's type. Each puts the quoted description into the error message.
    view = Utils.findRequiredView(source, R.id.button_draw, "field 'mButtonDraw' and method 'onDraw'");
    target.mButtonDraw = Utils.castView(view, R.id.button_draw, "field 'mButtonDraw'", ImageView.class);
    drawView = view;
    // Click handlers use DebouncingOnClickListener, which ignores a click that arrives before it
    // re-enables after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_text, "field 'mButtonText' and method 'onText'");
    target.mButtonText = Utils.castView(view, R.id.button_text, "field 'mButtonText'", ImageView.class);
    textButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onText();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gallery, "field 'mButtonGallery' and method 'onGallery'");
    target.mButtonGallery = Utils.castView(view, R.id.button_gallery, "field 'mButtonGallery'", ImageView.class);
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGallery();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'mText' and method 'onTextChanged'");
    target.mText = Utils.castView(view, R.id.text, "field 'mText'", EditText.class);
    textInputView = view;
    // Only onTextChanged is forwarded. The watcher is kept in a field so unbind() can remove that same
    // instance.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", au.class);
    view = Utils.findRequiredView(source, R.id.button_remove_ads, "field 'mButtonRemoveAds' and method 'onRemoveAdsClicked'");
    target.mButtonRemoveAds = view;
    removeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAdsClicked();
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mColorSelectView = Utils.findRequiredViewAsType(source, R.id.colorSelect, "field 'mColorSelectView'", ColorSelectView.class);
    // The clear area gets a debounced click listener and a plain long-click listener. Because
    // onClearLongClick returns true, a long press does not also trigger the click.
    view = Utils.findRequiredView(source, R.id.root_clear, "field 'mRootClear', method 'onClear', and method 'onClearLongClick'");
    target.mRootClear = view;
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClear();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onClearLongClick();
      }
    });
    // The confirm button has no field in MainActivity, and only its click is bound, so confirmView
    // exists only for unbind.
    view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mButtonClear = null;
    target.mButtonUndo = null;
    target.mButtonDraw = null;
    target.mButtonText = null;
    target.mButtonGallery = null;
    target.mTabLayout = null;
    target.mText = null;
    target.mViewPager = null;
    target.mButtonRemoveAds = null;
    target.mAdView = null;
    target.mColorSelectView = null;
    target.mRootClear = null;

    // Listeners are removed before the view references are dropped, so after unbind the views no
    // longer call into the activity.
    drawView.setOnClickListener(null);
    drawView = null;
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
    ((TextView) textInputView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    textInputView = null;
    removeAdsView.setOnClickListener(null);
    removeAdsView = null;
    clearView.setOnClickListener(null);
    clearView.setOnLongClickListener(null);
    clearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
