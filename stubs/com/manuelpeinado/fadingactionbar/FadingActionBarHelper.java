/*
 * Stand-in for the FadingActionBar 3.x library's FadingActionBarHelper (the support-library
 * flavour), written from the app's callers: sets the fading background on the activity's action
 * bar — the support one for AppCompat activities, else the platform one.
 */
package com.manuelpeinado.fadingactionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;

public class FadingActionBarHelper extends FadingActionBarHelperBase {

    @Override
    protected void setActionBarBackgroundDrawable(Activity activity, Drawable drawable) {
        if (activity instanceof AppCompatActivity) {
            if (((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().setBackgroundDrawable(drawable);
            }
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().setBackgroundDrawable(drawable);
        }
    }
}
