/*
 * Listens on the default EventBus only between onStart and onStop. Progress events move the bar
 * and the status text, and the sticky result shows either the GIF file or a failure message. A
 * result posted while the screen was stopped stays sticky and arrives on the next register.
 * Destroying the screen for good cancels the worker job, while destroying it for a configuration
 * change leaves the job running.
 */
package com.dalnevik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnevik.app.R;
import com.dalnevik.app.generator.GeneratorWorker;

import events.ProgressEvent;
import events.ResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the progress of the GIF being made, then the GIF or that it could not be made. Leaving it
 * cancels the job.
 */
public class ViewGifActivity extends BaseActivity {
    private ProgressBar progressBar;
    private TextView status;
    private GifImageView gifView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ViewGifActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gif);
        progressBar = findViewById(R.id.progress);
        status = findViewById(R.id.status);
        gifView = findViewById(R.id.gif);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only a finishing activity cancels; on recreation the new instance registers again and
        // still receives the sticky result.
        if (isFinishing()) {
            GeneratorWorker.Companion.cancelJob(this);
            EventBus.getDefault().removeStickyEvent(ResultEvent.class);
        }
        super.onDestroy();
    }

    /**
     * MAIN mode delivers on the main thread whatever thread posted, so the views can be touched.
     * Progress events are not sticky, so those posted while the screen is stopped are lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(ProgressEvent event) {
        progressBar.setProgress(event.getPercent());
        status.setText(getString(R.string.gif_progress, event.getPercent()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onResult(ResultEvent event) {
        // A result is shown once; the next run must not find it.
        EventBus.getDefault().removeStickyEvent(event);
        progressBar.setVisibility(View.GONE);
        if (event.isSuccess()) {
            status.setVisibility(View.GONE);
            gifView.setImageURI(Uri.fromFile(event.getGif()));
        } else {
            status.setText(R.string.gif_failed);
        }
    }
}
