/*
 * Runs the two-page editor screen. The user picks a page in the pager, switches that page's
 * fragment between picture, text and draw modes with the toolbar buttons, and confirms to turn
 * both pages into a GIF. On confirm, each page is captured as a bitmap and BuildGifTask writes the
 * pair to the cache directory off the main thread. onGifGenerated then hands the files to
 * SelectGifDialogFragment, whose pick returns through onGifChosen to queue GeneratorWorker and
 * open the viewer. currentTag names the page the buttons act on, and updateButtons re-syncs the
 * toolbar after each change; adsListener toggles the banner and sets adsVisible, which gates the
 * interstitial.
 */
package com.dalnevik.app.ui;

import a.b.a.a.f;
import a.b.a.a.q;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.b.l;
import android.support.v4.g.au;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.dalnevik.app.AdRequestFactory;
import com.dalnevik.app.ColorSelectView;
import com.dalnevik.app.R;
import com.dalnevik.app.TooltipState;
import com.dalnevik.app.events.GifEvents;
import com.dalnevik.app.generator.GeneratorWorker;
import common.GifStyle;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements ColorSelectView.ColorSelectedCallback,
        SelectGifDialogFragment.GifSelectionListener {

    @BindView(R.id.root) ViewGroup mRoot;
    @BindView(R.id.button_clear) ImageView mButtonClear;
    @BindView(R.id.button_undo) ImageView mButtonUndo;
    @BindView(R.id.button_draw) ImageView mButtonDraw;
    @BindView(R.id.button_text) ImageView mButtonText;
    @BindView(R.id.button_gallery) ImageView mButtonGallery;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.text) EditText mText;
    @BindView(R.id.pager) au mViewPager;
    @BindView(R.id.button_remove_ads) View mButtonRemoveAds;
    @BindView(R.id.adView) AdView mAdView;
    @BindView(R.id.colorSelect) ColorSelectView mColorSelectView;
    @BindView(R.id.root_clear) View mRootClear;

    private PagesAdapter pagerAdapter;
    private g interstitialAd;
    /**
     * Brush color shared by both pages. updateButtons pushes it to a fragment whenever DRAW is
     * shown, and onColorSelected replaces it.
     */
    private int drawColor = Color.BLACK;
    /**
     * Index into drawWidths, starting at the third of its six widths. onDraw advances it only when
     * the page is already in DRAW mode.
     */
    private int widthIndex = 2;
    /**
     * Tag of the page the buttons act on: "page_one" for pager position 0, "page_two" for position
     * 1. It is saved under "currentFragment" and restored in onCreate.
     */
    private String currentTag = "page_one";
    /**
     * Non-null while a GIF build is running. generateGif will not start another until
     * onGifGenerated clears it.
     */
    private BuildGifTask gifTask;
    private ProgressDialog progressDialog;
    private TooltipState tooltipState;
    private f adsHelper;
    private int[] drawWidths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // adsListener is already assigned here, because field initializers run before onCreate, so
        // the helper receives a live listener.
        adsHelper = a.b.a.a.g.a(this)
                .a("remove_all_ads")
                .a(adsListener)
                .a();
        // The default passed to getString keeps "page_one" when the bundle holds no saved tag.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString("currentFragment", currentTag);
        }
        tooltipState = new TooltipState(this);

        // The adapter's b override uses the same position-to-tag mapping as the page listener
        // below, so currentTag follows either callback. Positions other than 0 and 1 leave it
        // unchanged.
        pagerAdapter = new PagesAdapter(e()) {
            @Override
            public void b(ViewGroup container, int position, Object object) {
                super.b(container, position, object);
                if(position == 0) {
                    currentTag = "page_one";
                } else if(position == 1) {
                    currentTag = "page_two";
                }

            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.a(new au.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                // The tag switches before updateButtons runs, so the toolbar reads the newly
                // selected page.
                if(position == 0) {
                    currentTag = "page_one";
                } else if(position == 1) {
                    currentTag = "page_two";
                }

                Timber.d("Selected fragment tag: " + pagerAdapter
                        .findFragment(currentTag)
                        .h());
                updateButtons();
            }

            @Override
            public void a(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

        // When the banner's a() callback fires, the remove-ads button becomes visible and fades in
        // from fully transparent.
        mAdView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                mButtonRemoveAds.setVisibility(View.VISIBLE);
                mButtonRemoveAds.setAlpha(0.0f);
                mButtonRemoveAds.animate().alpha(1.0f);
            }
        });

        interstitialAd = new g(this);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        // The b() callback loads the next interstitial and then opens the GIF viewer. This is how
        // onGifChosen reaches the viewer when it takes the interstitial branch.
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void b() {
                loadInterstitial();
                openGifViewer();
            }
        });

        mColorSelectView.setColorSelectedCallback(this);
        drawWidths = new int[] {
                getResources().getDimensionPixelSize(R.dimen.draw_width_1),
                getResources().getDimensionPixelSize(R.dimen.draw_width_2),
                getResources().getDimensionPixelSize(R.dimen.draw_width_3),
                getResources().getDimensionPixelSize(R.dimen.draw_width_4),
                getResources().getDimensionPixelSize(R.dimen.draw_width_5),
                getResources().getDimensionPixelSize(R.dimen.draw_width_6)};
        // Runs once so the toolbar matches the restored page's mode. It does nothing while the
        // adapter has no current fragment.
        updateButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        adsHelper.a();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentFragment", currentTag);
    }

    @Override
    public void a(l fragment) {
        // After the base class's a handles the fragment, the toolbar re-syncs to the current page.
        super.a(fragment);
        updateButtons();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When adsHelper.a returns true, the result stops here. Any other result goes to the base
        // class and then to the pl.a.a.a_2 callbacks.
        if (!adsHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            pl.a.a.a_2.a(requestCode, resultCode, data, this, new pl.a.a.a_2.a_3() {
                @Override
                public void a(Exception e, pl.a.a.a_2.b_2 source, int type) {

                }

                @Override
                public void a(List<File> list, pl.a.a.a_2.b_2 source, int type) {
                    Timber.d("On mImage picked");
                    // Only the first file of the list is used. It goes to the page named by
                    // currentTag, and is skipped when the adapter or that fragment is missing.
                    File imageFile = list.get(0);
                    if (pagerAdapter != null) {
                        DrawingFragment fragment = pagerAdapter.findFragment(currentTag);
                        if (fragment != null) {
                            fragment.setImage(imageFile);
                        }
                    }
                }

                @Override
                public void a(pl.a.a.a_2.b_2 source, int type) {
                    // For a CAMERA source, the file returned by pl.a.a.a_2.a(this) is deleted when
                    // there is one.
                    if (source == pl.a.a.a_2.b_2.CAMERA) {
                        File photoFile = pl.a.a.a_2.a(MainActivity.this);
                        if (photoFile != null) {
                            photoFile.delete();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.a();
        }
    }

    @Override
    protected void onPause() {
        // mAdView.b() runs before super.onPause, mirroring onResume, where mAdView.a() runs after
        // super.onResume.
        if (mAdView != null) {
            mAdView.b();
        }
        super.onPause();
    }
    @Override
    protected void onStop() {
        adsHelper.b();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.c();
        }
        // The dialog is dismissed here because a build that finishes after destruction skips
        // onGifGenerated, which would otherwise dismiss it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick
    void onClear() {
        DrawingFragment fragment = pagerAdapter.findFragment(currentTag);
        // The effect depends on the mode. PICTURE passes null to setImage, TEXT sets an empty
        // string, and DRAW calls undo.
        switch (fragment.getMode()) {
            case PICTURE:
                fragment.setImage(null);
                break;
            case TEXT:
                fragment.setText("");
                break;
            case DRAW:
                fragment.undo();
                // The tooltip flag is set before the tooltip shows, so shouldShowClearTooltip can
                // stop offering it.
                if (tooltipState.shouldShowClearTooltip()) {
                    tooltipState.setClearTooltipShown(true);
                    showClearTooltip();
                }
                break;
        }
        updateButtons();
    }

    @OnLongClick
    boolean onClearLongClick() {
        DrawingFragment fragment = pagerAdapter.findFragment(currentTag);
        // Long press redoes only in DRAW mode. Returning true in every case consumes the long
        // press, so onClear does not also run.
        if (fragment != null && fragment.getMode() == DrawingFragment.Mode.DRAW) {
            fragment.redo();
        }
        return true;
    }

    @OnClick
    void onGallery() {
        DrawingFragment.Mode mode = pagerAdapter.findFragment(currentTag).getMode();
        // The picker opens only when the page has no image or is already in PICTURE mode. With an
        // image on a page in another mode, the first tap only switches to PICTURE and a second tap
        // opens the picker. The mode becomes PICTURE even when the picker call throws.
        if (!pagerAdapter.findFragment(currentTag).hasImage() ||
                mode == DrawingFragment.Mode.PICTURE) {
            try {
                pl.a.a.a_2.a(this, 0, false);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No gallery app on device", Toast.LENGTH_SHORT).show();
            }
        }
        pagerAdapter.findFragment(currentTag).setMode(DrawingFragment.Mode.PICTURE);
        updateButtons();
    }

    @OnClick
    void onText() {
        pagerAdapter.findFragment(currentTag).setMode(DrawingFragment.Mode.TEXT);
        updateButtons();
    }

    @OnClick
    void onDraw() {
        // The draw tooltip shows before the mode changes, and its flag is set after showing.
        if (tooltipState.shouldShowDrawTooltip()) {
            showDrawTooltip();
            tooltipState.setDrawTooltipShown(true);
        }
        DrawingFragment fragment = pagerAdapter.findFragment(currentTag);
        // Only a tap while already in DRAW cycles the width. With widthIndex at 5 of six widths,
        // 5+1=6 and 6%6=0, so it wraps to the first width. A tap from another mode keeps the width
        // and only switches to DRAW.
        if (fragment.getMode() == DrawingFragment.Mode.DRAW) {
            widthIndex++;
            widthIndex %= drawWidths.length;
            int width = drawWidths[widthIndex];
            fragment.setBrushSize(width);
            mColorSelectView.setSize(width);
        }
        fragment.setMode(DrawingFragment.Mode.DRAW);
        updateButtons();
    }

    @OnClick
    void onConfirm() {
        DrawingFragment fragment = pagerAdapter.getPageTwo();

        // Only page two is checked, and page one is not tested. The prompt appears when page two
        // has no image, empty or null text, and no drawing.
        if (!fragment.hasImage() &&
                TextUtils.isEmpty(fragment.getText()) &&
                !fragment.hasDrawing()) {
            // The dialog offers "Create Gif", which builds anyway, or "Go to page two", which
            // moves the pager to position 1 without building.
            new android.support.v7.app.b_2.a_2(this)
                    .b("You have nothing on page two. Are you sure you want to create the gif?")
                    .a("Create Gif", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            generateGif();
                        }
                    })
                    .b("Go to page two", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mViewPager.setCurrentItem(1);
                        }
                    })
                    .c();
        } else {
            generateGif();
        }
    }

    @OnClick
    void onRemoveAdsClicked() {
        adsHelper.a(this);
    }

    void generateGif() {
        //Generate a gif!
        if (gifTask == null) {
            GifEvents.onGenerate();
            // Both pages are captured on the main thread before the task starts, so the background
            // work only encodes bitmaps already taken.
            Bitmap page1Bitmap = pagerAdapter
                    .getPageOne()
                    .captureBitmap();
            Bitmap page2Bitmap = pagerAdapter
                    .getPageTwo()
                    .captureBitmap();
            gifTask = new BuildGifTask(this, getCacheDir());
            gifTask.execute(page1Bitmap, page2Bitmap);
            // The progress dialog cannot be cancelled, so it stays up until onGifGenerated or
            // onDestroy dismisses it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Donald is thinking...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @OnTextChanged(R.id.text)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit goes to the adapter's current fragment. The null checks cover edits that
        // arrive while pagerAdapter is still unset.
        if (pagerAdapter != null) {
            DrawingFragment fragment = pagerAdapter.getCurrentFragment();
            if(fragment != null) {
                fragment.setText(s.toString());
            }
        }
    }

    private void openGifViewer() {
        startActivity(ViewGifActivity.newIntent(this));
    }

    private void loadInterstitial() {
        c_2 adRequest = AdRequestFactory.create();
        interstitialAd.a(adRequest);
    }

    /**
     * The task keeps only a weak reference to the activity, so it does not hold a destroyed
     * activity. If the activity is gone or destroyed, the result is dropped and gifTask stays set
     * on that instance.
     */
    private static class BuildGifTask extends AsyncTask<Bitmap, Void, Boolean> {
        private File outputDir;
        private File page1File;
        private File page2File;
        private WeakReference<MainActivity> activityRef;

        public BuildGifTask(MainActivity activity, File outputDir) {
            this.outputDir = outputDir;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Bitmap... bitmaps) {
            // Expects exactly two bitmaps, page one first, in the order generateGif passes them.
            Bitmap page1Bitmap = bitmaps[0];
            Bitmap page2Bitmap = bitmaps[1];

            // The names are fixed inside outputDir, so each build overwrites the previous pair.
            page1File = new File(outputDir, "page1.bmp");
            page2File = new File(outputDir, "page2.bmp");

            outputDir.mkdirs();
            // The files are written as PNG despite the .bmp name. Quality 90 has no effect for
            // PNG. A failed compress counts as a failed save.
            try (FileOutputStream page1Out = new FileOutputStream(page1File);
                 FileOutputStream page2Out = new FileOutputStream(page2File)) {
                // Because of the short-circuit ||, page two is not written when page one's
                // compress fails.
                if (!page1Bitmap.compress(Bitmap.CompressFormat.PNG, 90, page1Out)
                        || !page2Bitmap.compress(Bitmap.CompressFormat.PNG, 90, page2Out)) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // page1File and page2File were set in doInBackground, and AsyncTask makes those writes
            // visible here on the main thread.
            MainActivity mainActivity = activityRef.get();
            if (mainActivity != null && !mainActivity.isDestroyed()) {
                mainActivity.onGifGenerated(saved, page1File, page2File);
            }
        }
    }

    private void updateButtons() {
        if (pagerAdapter != null) {
            DrawingFragment fragment = pagerAdapter.getCurrentFragment();
            if(fragment != null) {
                DrawingFragment.Mode mode = fragment.getMode();
                // Reapplies the fragment's own mode, so a page reached by swiping gets its mode
                // set again before the toolbar follows it.
                fragment.setMode(mode);
                switch (mode) {
                    case PICTURE:
                        // Clear and undo swap by fading alpha: clear is shown in PICTURE and TEXT,
                        // undo in DRAW.
                        mButtonClear.animate().alpha(1.0f);
                        mButtonUndo.animate().alpha(0f);
                        mButtonGallery.setSelected(true);
                        mButtonDraw.setSelected(false);
                        mButtonText.setSelected(false);
                        mText.setVisibility(View.GONE);
                        mColorSelectView.setVisibility(View.GONE);
                        hideKeyboard();
                        break;
                    case TEXT:
                        mButtonClear.animate().alpha(1.0f);
                        mButtonUndo.animate().alpha(0f);

                        mButtonGallery.setSelected(false);
                        mButtonDraw.setSelected(false);
                        mButtonText.setSelected(true);

                        String text = fragment.getText();
                        // Setting mText fires the text watcher, so onTextChanged writes the same
                        // string back to the current fragment.
                        mText.setText(text);
                        mText.setVisibility(View.VISIBLE);
                        mColorSelectView.setVisibility(View.GONE);
                        break;
                    case DRAW:
                        mButtonClear.animate().alpha(0f);
                        mButtonUndo.animate().alpha(1.0f);

                        // Color and width are stored on the activity and pushed each time DRAW is
                        // shown, so both pages share them.
                        fragment.setBrushColor(drawColor);
                        fragment.setBrushSize(drawWidths[widthIndex]);

                        mColorSelectView.setVisibility(View.VISIBLE);

                        mButtonGallery.setSelected(false);
                        mButtonDraw.setSelected(true);
                        mButtonText.setSelected(false);
                        mText.setVisibility(View.GONE);
                        hideKeyboard();
                        break;
                }
            }
        }
    }



    public void onGifGenerated(boolean saved, File file1, File file2) {
        // gifTask is cleared first, so a new build can start even after a failed save.
        gifTask = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // On success both page files go to SelectGifDialogFragment, whose pick returns through
        // onGifChosen. On failure only a toast appears.
        if (saved) {
            //Show select gif dialog fragment
            SelectGifDialogFragment.newInstance(file1, file2)
                    .a(e(), "GifDialog");
        } else {
            Toast.makeText(this, "Unable to create gif", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onColorSelected(int color) {
        // drawColor lets updateButtons reapply the color to whichever page next enters DRAW. The
        // current page gets it at once.
        this.drawColor = color;
        if (pagerAdapter != null) {
            DrawingFragment fragment = pagerAdapter.findFragment(currentTag);
            if (fragment != null) {
                fragment.setBrushColor(this.drawColor);
            }
        }
    }

    private void hideKeyboard() {
        // The window token comes from the focused view. With nothing focused, the keyboard is left
        // alone.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Both tooltip methods build the same chain and differ only in anchor view and string
     * resource.
     */
    private void showDrawTooltip() {
        it.sephiroth.android.library.tooltip.b_2.a(this, new it.sephiroth.android.library.tooltip.b_2.b_3(1)
                .a(mButtonDraw, it.sephiroth.android.library.tooltip.b_2.e.BOTTOM)
                .a(300L)
                .b(true)
                .a(getResources(), R.string.draw_tooltip)
                .a(R.style.DrawTooltipTheme)
                .b(500)
                .a(false)
                .a(it.sephiroth.android.library.tooltip.b_2.d.f, 3000L)
                .b(true)
                .a()
        ).a();
    }

    private void showClearTooltip() {
        it.sephiroth.android.library.tooltip.b_2.a(this, new it.sephiroth.android.library.tooltip.b_2.b_3(1)
                .a(mRootClear, it.sephiroth.android.library.tooltip.b_2.e.BOTTOM)
                .a(300L)
                .b(true)
                .a(getResources(), R.string.long_press_clear)
                .a(R.style.DrawTooltipTheme)
                .b(500)
                .a(false)
                .a(it.sephiroth.android.library.tooltip.b_2.d.f, 3000L)
                .b(true)
                .a()
        ).a();
    }
    /**
     * Listeners
     */

    private boolean adsVisible = true;

    /**
     * Assigned at construction so onCreate can hand it to the ads helper.
     */
    private q adsListener = new q() {
        @Override
        public void a() {
            super.a();
            Timber.d("onHideAds");
            // In a(), the banner becomes INVISIBLE and keeps its layout space, while the
            // remove-ads button is GONE.
            adsVisible = false;
            mAdView.setVisibility(View.INVISIBLE);
            mButtonRemoveAds.setVisibility(View.GONE);
        }

        @Override
        public void b() {
            super.b();
            Timber.d("onShowAds");
            // In b(), adsVisible is set, the banner is shown and requested, and an interstitial is
            // loaded so one can be ready for onGifChosen.
            adsVisible = true;
            mAdView.setVisibility(View.VISIBLE);
            c_2 adRequest = AdRequestFactory.create();
            mAdView.a(adRequest);

            loadInterstitial();
        }
    };

    @Override
    public void onGifChosen(GifStyle type, File page1File, File page2File) {
        // The worker is queued first, whichever branch follows. The interstitial branch needs both
        // interstitialAd.a() to return true and adsVisible set. Otherwise the viewer opens
        // directly; in the interstitial branch it opens from the b() callback set in onCreate.
        GeneratorWorker.Companion.enqueue(this, page1File, page2File, type);
        if (interstitialAd.a() && adsVisible) {
            Timber.d("Interstitial loaded. Showing");
            interstitialAd.b();
        } else {
            Timber.d("Interstitial not loaded. :(");
            openGifViewer();
        }
    }
}
