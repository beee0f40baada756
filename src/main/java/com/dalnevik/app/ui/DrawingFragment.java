/*
 * A fragment that stacks an image view, a freehand drawing view and a text view, and uses Mode to
 * decide which of them takes input. onViewCreated configures the views and restores the image file
 * and text from saved state. onSaveInstanceState writes those two values back under the keys
 * "imageFile" and "text". Callers set the image, text, brush colour and brush size, trigger undo
 * and redo, and capture the root group as a bitmap. The view fields are filled by
 * DrawingFragment_ViewBinding, so members that touch views need that binding in place.
 */
package com.dalnevik.app.ui;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.byox.drawview.views.DrawView;
import com.c.a.e_2;
import com.dalnevik.app.FontUtils;
import com.dalnevik.app.R;
import com.dalnevik.app.ViewSnapshot;

import java.io.File;

import timber.log.Timber;

public class DrawingFragment extends BaseFragment {
    @BindView(R.id.image)
    ImageView mImage;

    @BindView(R.id.draw_view)
    DrawView mDrawView;

    @BindView(R.id.text)
    TextView mTextView;

    @BindView(R.id.root)
    ViewGroup mRoot;

    /**
     * Kept so that the shown image can be saved and restored when the fragment is recreated.
     */
    private File imageFile;
    /**
     * Defaults to DRAW and is reapplied to the new views in onViewCreated.
     */
    private Mode mode = Mode.DRAW;
    private boolean hasImage = false;

    public DrawingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_drawing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touch input is removed first; setMode below makes the draw view its own listener again
        // only in DRAW.
        mDrawView.setOnTouchListener(null);
        mDrawView.setBackground(null);
        mDrawView.b(l().getDimensionPixelSize(R.dimen.draw_width_2));
        Typeface typeface = FontUtils.getTypeface(j(), a(R.string.font));
        mTextView.setTypeface(typeface);
        // When s() is null, setMode returns early and neither stores the mode nor changes
        // listeners.
        setMode(mode);
        if(savedInstanceState!=null) {
            File image = (File)savedInstanceState.getSerializable("imageFile");
            // Restoring through setImage also sets hasImage and imageFile again, so a later save
            // keeps the file.
            if(image!=null) {
                setImage(image);
            }
            String text = savedInstanceState.getString("text");
            mTextView.setText(text);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null file is stored, so on restore getSerializable yields null and setImage
        // is skipped.
        if(imageFile!=null) {
            outState.putSerializable("imageFile",imageFile);
        }
        // mTextView is null after unbind(), so the text is saved only while the views are bound.
        if(mTextView!=null) {
            outState.putString("text", mTextView.getText().toString());
        }
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * In DRAW the draw view handles its own touches; the other modes remove that listener. The
     * image view is enabled only in PICTURE.
     */
    public void setMode(Mode mode) {
        if(s()==null) {
            return;
        }
        this.mode = mode;
        switch (this.mode) {
            case PICTURE:
                mDrawView.setOnTouchListener(null);
                mImage.setEnabled(true);
                break;
            case TEXT:
                mDrawView.setOnTouchListener(null);
                mImage.setEnabled(false);
                break;
            case DRAW:
                mDrawView.setOnTouchListener(mDrawView);
                mImage.setEnabled(false);
        }
    }

    public void setImage(File file) {
        // A null file clears hasImage but is still passed down the loader chain.
        hasImage = (file != null);
        imageFile = file;
        Timber.d("Setting mImage");
        e_2
                .b(j())
                .a(file)
                .a(mImage);
    }

    public boolean hasImage() {
        return this.hasImage;
    }

    public enum Mode {
        PICTURE,
        TEXT,
        DRAW
    }

    public boolean hasDrawing() {
        return mDrawView.c();
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void undo() {
        mDrawView.b();
    }

    public void redo() {
        mDrawView.a();
    }

    /**
     * These null checks make brush changes do nothing while the views are not bound.
     */
    public void setBrushColor(int color) {
        if (mDrawView != null) {
            mDrawView.a(color);
        }
    }

    public void setBrushSize(int size) {
        if (mDrawView != null) {
            mDrawView.b(size);
        }
    }

    public Bitmap captureBitmap() {
        return ViewSnapshot.capture(mRoot);
    }

    public String getText() {
        return mTextView.getText().toString();
    }
}
