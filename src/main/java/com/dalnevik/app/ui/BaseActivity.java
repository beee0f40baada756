package com.dalnevik.app.ui;

import android.support.v7.app.c;

/**
 * The base of the app's activities.
 */
public class BaseActivity extends c {
}
