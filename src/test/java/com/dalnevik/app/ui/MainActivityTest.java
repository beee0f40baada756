/*
 * Drives MainActivity under Robolectric with a paused main looper: each user action is a
 * performClick followed by idle(), and timed hides are reached with idleFor. Pages are the
 * DrawingFragments found by the tags page_one and page_two. The tests cover drawing and brush
 * width, once-only tooltips, clear and redo, text, picked pictures, recreation, the create prompts
 * and GIF choices, a save outliving its screen, the GIF job and both ad purchase paths. Gallery
 * picks are faked by answering the ACTION_PICK request with a small solid PNG.
 */
package com.dalnevik.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.a.a.f;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnevik.app.R;
import com.dalnevik.app.generator.GeneratorWorker;
import com.dalnevik.app.generator.GeneratorWorkerTest;

import common.AppFiles;
import common.GifStyle;

import java.awt.image.BufferedImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume and makes it visible; idle()
        // then runs whatever those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // ButterKnife takes no click until the main loop has run after the last one.
        idle();
    }

    @Test
    public void startsOnPageOneInDrawModeWithAds() {
        assertEquals(0, ((android.support.v4.g.au) view(R.id.pager)).getCurrentItem());
        assertTrue(page("page_one").getView().isShown());
        assertEquals(DrawingFragment.Mode.DRAW, page("page_one").getMode());
        assertTrue(view(R.id.button_draw).isSelected());
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_remove_ads).getVisibility());
        assertEquals(1f, view(R.id.button_remove_ads).getAlpha(), 0.01f);
    }

    @Test
    public void drawsStrokesInThePickedColourAndCyclesTheWidth() {
        ViewGroup colors = (ViewGroup) view(R.id.colorSelect);
        // Child 2 is red in the swatch order black, white, red.
        colors.getChildAt(2).performClick();
        // The stroke runs along y = 40 from x 50 to 150, so pixel (100, 40) lies on it.
        stroke(page("page_one"), 40);
        assertTrue(page("page_one").hasDrawing());
        Bitmap picture = page("page_one").captureBitmap();
        assertEquals(Color.RED, picture.getPixel(100, 40));

        View draw = view(R.id.button_draw);
        draw.performClick();
        assertTrue(tooltipShown(R.string.draw_tooltip));
        // The last child of the colour bar is the dot whose width follows the brush size.
        View size = colors.getChildAt(colors.getChildCount() - 1);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.draw_width_4),
                size.getLayoutParams().width);
        // Four seconds of looper time is enough for the tooltip's timed hide to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(tooltipShown(R.string.draw_tooltip));
        // A second press moves to the next width, and the tooltip, already shown once, stays
        // hidden.
        draw.performClick();
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.draw_width_5),
                size.getLayoutParams().width);
        assertFalse(tooltipShown(R.string.draw_tooltip));
    }

    @Test
    public void clearUndoesAndLongPressRedoes() {
        DrawingFragment page = page("page_one");
        stroke(page, 40);
        View clear = view(R.id.root_clear);
        // Clearing after a stroke removes the stroke and, on first use only, shows the long-press
        // hint.
        clear.performClick();
        assertFalse(page.hasDrawing());
        assertTrue(tooltipShown(R.string.long_press_clear));
        // A long press brings the cleared drawing back.
        clear.performLongClick();
        assertTrue(page.hasDrawing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Once the hint has hidden, clearing again must not show it a second time.
        clear.performClick();
        assertFalse(tooltipShown(R.string.long_press_clear));
    }

    @Test
    public void typedTextLandsOnTheShownPageAndClearEmptiesIt() {
        tap(R.id.button_text);
        // mText is read directly as an activity field, and setting it updates the shown page's
        // text at once.
        EditText text = activity.mText;
        assertEquals(View.VISIBLE, text.getVisibility());
        text.setText("Hello");
        assertEquals("Hello", page("page_one").getText());
        // Clear in text mode empties the page's text to the empty string.
        tap(R.id.root_clear);
        assertEquals("", page("page_one").getText());
    }

    @Test
    public void pickedPictureShowsAndClearRemovesIt() throws Exception {
        pickPicture();
        DrawingFragment page = page("page_one");
        assertTrue(page.hasImage());
        assertNotNull(((ImageView) page.getView().findViewById(R.id.image)).getDrawable());

        // A page that has a picture but is in another mode just goes back to picture mode.
        tap(R.id.button_text);
        tap(R.id.button_gallery);
        // null here means no second gallery request was started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(DrawingFragment.Mode.PICTURE, page.getMode());

        tap(R.id.root_clear);
        assertFalse(page.hasImage());
        assertNull(((ImageView) page.getView().findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void tabsSwitchPagesAndRecreationKeepsPagePictureAndText() throws Exception {
        ((ViewGroup) view(R.id.tabs)).getChildAt(1).performClick();
        assertTrue(page("page_two").getView().isShown());
        assertFalse(page("page_one").getView().isShown());
        // The picture is picked while page two is shown, so only page two gets the picture and the
        // text, as the next two checks confirm.
        pickPicture();
        tap(R.id.button_text);
        activity.mText.setText("Two");
        assertEquals("", page("page_one").getText());
        assertFalse(page("page_one").hasImage());

        // recreate() builds a new activity instance, so the field must be read again; the restored
        // fragments keep their tags.
        controller.recreate();
        activity = controller.get();
        idle();
        assertEquals(1, ((android.support.v4.g.au) view(R.id.pager)).getCurrentItem());
        assertTrue(page("page_two").getView().isShown());
        assertEquals("Two", page("page_two").getText());
        assertTrue(page("page_two").hasImage());
        tap(R.id.button_text);
        // Text typed after recreation still reaches page two, so the new activity is wired to the
        // restored fragment.
        activity.mText.setText("Still two");
        assertEquals("Still two", page("page_two").getText());
    }

    @Test
    public void createAsksAboutAnEmptyPageTwoThenOffersTheTwoGifs() {
        // With page two empty, the create prompt offers going there as its negative button.
        tap(R.id.button_confirm);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go to page two", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(page("page_two").getView().isShown());

        // The second prompt, asked from page two, offers Create Gif as its positive button.
        tap(R.id.button_confirm);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Create Gif", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SelectGifDialogFragment choices = waitForChoices();
        // The second-to-last shown dialog is expected to be the progress dialog, already dismissed
        // once the choices are up.
        Dialog progress = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        // Both pages are saved as bitmaps in the cache before the choices show their previews.
        assertTrue(new File(activity.getCacheDir(), "page1.bmp").length() > 0);
        assertTrue(new File(activity.getCacheDir(), "page2.bmp").length() > 0);
        assertNotNull(choices.mGif1.getDrawable());
        assertNotNull(choices.mGif2.getDrawable());
    }

    @Test
    public void recreatingBeforeThePagesAreSavedDropsTheOldScreensResult() {
        List<Runnable> saves = new ArrayList<>();
        // The save task is queued into this list instead of running, so the test decides when it
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(saves::add);
        tap(R.id.button_confirm);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        controller.recreate();
        // The save ends after the screen that started it was destroyed.
        saves.get(0).run();
        idle();
        // Checked on the new activity: the old screen's finished save must not open the choices
        // there.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("GifDialog"));
    }

    @Test
    public void choosingAGifQueuesItAndOpensTheViewerAfterTheInterstitial() throws Exception {
        // Green goes on page one and blue on page two, so the sampled GIF colours show which page
        // landed where.
        pickPicture(Color.GREEN);
        ((ViewGroup) view(R.id.tabs)).getChildAt(1).performClick();
        pickPicture(Color.BLUE);
        tap(R.id.button_confirm);
        // Each call pops one started activity, so this loop drains the gallery requests before the
        // viewer check.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // The gallery pickers started above.
        }
        waitForChoices().mGif1Frame.performClick();
        // The interstitial shows first; the viewer opens when it closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewGifActivity.class.getName(), viewer.getComponent().getClassName());

        ActivityController<ViewGifActivity> gifScreen = Robolectric.buildActivity(ViewGifActivity.class, viewer).setup();
        ImageView gif = gifScreen.get().findViewById(R.id.gif);
        // Polls up to 1200 times 50 ms, one minute in all, idling each round so main-thread result
        // events reach the viewer.
        for (int i = 0; i < 1200 && gif.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(gif.getDrawable());
        BufferedImage frame = ImageIO.read(new File(AppFiles.getOutputDir(activity), "DalneVik.gif"));
        // 373 is the width of TRUMP_1 frames, as GeneratorWorkerTest checks.
        assertEquals(373, frame.getWidth());
        // The first frame shows the user's two pictures in the two pages' shapes.
        GeneratorWorkerTest.assertColor(0x00FF00, frame.getRGB(167, 262));
        GeneratorWorkerTest.assertColor(0x0000FF, frame.getRGB(180, 300));
        // Taking the viewer down runs onStop, which unregisters it from the bus before the next
        // test.
        gifScreen.pause().stop().destroy();
    }

    @Test
    public void removeAdsStartsThePurchaseWhichAnswersUnpaid() throws Exception {
        tap(R.id.button_remove_ads);
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(purchase);
        // An OK answer with an empty intent must leave both the banner and the remove-ads button
        // in place.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.button_remove_ads).getVisibility());
    }

    @Test
    public void boughtOffAdsHideTheBannerAndTheViewerOpensAtOnce() {
        // Set before a new activity is built, so it is in force from creation. The finally block
        // resets it and cancels any generator job the call started, so later tests are unaffected.
        f.setPaidForTests(true);
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            idle();
            assertEquals(View.INVISIBLE, view(R.id.adView).getVisibility());
            assertEquals(View.GONE, view(R.id.button_remove_ads).getVisibility());
            // When paid, the viewer starts at once, with no interstitial in between.
            activity.onGifChosen(GifStyle.TRUMP_2, new File(activity.getCacheDir(), "page1"),
                    new File(activity.getCacheDir(), "page2"));
            assertNotNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            f.setPaidForTests(false);
            GeneratorWorker.Companion.cancelJob(activity);
        }
    }

    private SelectGifDialogFragment waitForChoices() {
        // Up to 200 rounds of 50 ms, about ten seconds, idling first each round so main-thread
        // work posted by the background save can run.
        for (int i = 0; i < 200; i++) {
            idle();
            Object dialog = activity.getFragmentManager().findFragmentByTag("GifDialog");
            if (dialog != null) {
                return (SelectGifDialogFragment) dialog;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("The GIF choices did not open");
    }

    private void pickPicture() throws Exception {
        pickPicture(Color.GREEN);
    }

    private void pickPicture(int color) throws Exception {
        tap(R.id.button_gallery);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file name is the colour int, so each colour gets its own file.
        File file = new File(activity.getCacheDir(), color + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private void stroke(DrawingFragment page, float y) {
        View drawView = page.getView().findViewById(R.id.draw_view);
        // Down, move and up come at event times 0, 10 and 20 ms along one horizontal line.
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, y, 0));
    }

    private boolean tooltipShown(int textId) {
        // Searches only the views under the activity's decor view.
        return find(activity.getWindow().getDecorView(), activity.getString(textId));
    }

    private static boolean find(View view, String text) {
        // The search is depth-first, and contentEquals compares the characters of the view's
        // CharSequence, so only an exact match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private DrawingFragment page(String tag) {
        return (DrawingFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** A user's tap: the click, then the main loop runs before the next one. */
    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks due now on the paused main looper without moving its clock; idleFor is
        // what moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
