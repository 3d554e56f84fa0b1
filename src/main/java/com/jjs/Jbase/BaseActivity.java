package com.jjs.Jbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base screen: {@link #init()} runs once the subclass's onCreate has set up its views, and
 * {@link #onResult(int, Intent)} receives what a screen started for a result hands back.
 */
public abstract class BaseActivity extends Activity {

    protected abstract void init();

    protected abstract void onResult(int requestCode, Intent data);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, onStart and the restore of saved state, so init sees
        // the finished views.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is dropped: onResult also runs for a cancelled screen, and then data may be
        // null.
        onResult(requestCode, data);
    }
}
