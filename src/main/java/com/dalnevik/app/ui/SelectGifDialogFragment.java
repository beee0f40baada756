/*
 * Shows a dialog with two GIF previews for a pair of saved page files and reports the user's pick.
 * newInstance stores both files in a Bundle passed to g, and a(Bundle) reads them back from i(). c
 * builds the dialog and binds the preview views. gif1Clicked and gif2Clicked each call the
 * listener with their own GifStyle and both files, then call a(). a(Activity) resolves the
 * listener, so it must run before any click.
 */
package com.dalnevik.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.b.k;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalnevik.app.R;
import common.GifStyle;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class SelectGifDialogFragment extends k implements DialogInterface.OnClickListener{

    private GifSelectionListener listener;
    private File page1File;
    private File page2File;
    private Unbinder unbinder;

    @BindView(R.id.gif_1_frame) FrameLayout mGif1Frame;
    @BindView(R.id.gif_1) GifImageView mGif1;
    @BindView(R.id.gif_2_frame) FrameLayout mGif2Frame;
    @BindView(R.id.gif_2) GifImageView mGif2;

    public static SelectGifDialogFragment newInstance(File file1, File file2) {
        SelectGifDialogFragment gifSelectionPrompt = new SelectGifDialogFragment();
        Bundle data = new Bundle();
        // Files go in as Serializable under "page1" and "page2", the keys a(Bundle) reads back.
        data.putSerializable("page1", file1);
        data.putSerializable("page2", file2);
        gifSelectionPrompt.g(data);
        return gifSelectionPrompt;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        page1File = (File) i().getSerializable("page1");
        page2File = (File) i().getSerializable("page2");
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {

        android.support.v7.app.b_2.a_2 builder = new android.support.v7.app.b_2.a_2(k());

        // This fragment is passed as the click listener for "Cancel", so that button reaches
        // onClick, which calls a().
        builder.b("Cancel", this);
        builder.a("Select a GIF");

        View contentView = LayoutInflater.from(k())
                .inflate(R.layout.dialog_gif, null);

        builder.b(contentView);

        android.support.v7.app.b_2 dialog = builder.b();
        // The binding targets the inflated content view, so unbinder exists only after c has run.
        // onDismiss relies on that.
        unbinder = ButterKnife.bind(this, contentView);
        mGif1.setImageResource(R.drawable.trump1);
        mGif2.setImageResource(R.drawable.trump2);
        return dialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unbinds on dismiss, releasing the preview views bound in c.
        unbinder.unbind();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a();
    }

    @OnClick
    public void gif1Clicked(View view) {
       listener.onGifChosen(GifStyle.TRUMP_1, page1File, page2File);
       a();
    }

    @OnClick
    public void gif2Clicked(View view) {
      listener.onGifChosen(GifStyle.TRUMP_2, page1File, page2File);
      a();
    }


    @Override
    public void a(Activity activity) {
        super.a(activity);
        // A non-null o() must itself implement the listener. If it does not, the activity is not
        // tried and the method throws. When o() is null, the activity must implement it.
        if (o() != null) {
            if (o() instanceof GifSelectionListener) {
                listener = (GifSelectionListener) o();
                return;
            }
        } else if (activity instanceof GifSelectionListener) {
            listener = (GifSelectionListener) activity;
            return;
        }

        throw new IllegalStateException(getClass().getSimpleName()
            + " must be attached to a parent that implements "
            + GifSelectionListener.class.getSimpleName());
    }

    public interface GifSelectionListener {
        void onGifChosen(GifStyle gifType, File page1File, File page2File);
    }
}
