/*
 * Shows one menu item's screen, titled with the EXTRA_TITLE string that GridItemClickListener puts
 * on the launching intent.
 */
package com.bx.xc7911;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen of one menu item. It shows the item's title that the grid hands on.
 */
public class CategoriesActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
    }
}
