/*
 * Pop-up dialog offering login and register buttons under an animated header image. initView,
 * called from the base onCreate, sets the layout, wires each button to dismiss the dialog and then
 * call the LaunchListener, and starts the header's frame animation. setLaunchListener has to be
 * called before either button is tapped, since the click handlers call the listener without a null
 * check.
 */
package com.dalmevio.chow.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalmevio.chow.R;

public class MarketScorePopDialog extends BasePopDialog {

    private LaunchListener launchListener;

    public MarketScorePopDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MarketScorePopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.pop_market_score);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes this dialog before the listener's login or register flow
                // begins.
                dismiss();
                launchListener.login();
            }
        });

        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                launchListener.register();
            }
        });

        ImageView mHeader = (ImageView) findViewById(R.id.header);
        // The cast assumes the header image in the layout uses an AnimationDrawable, which plays
        // only after start is called.
        AnimationDrawable animationDrawable = (AnimationDrawable) mHeader.getDrawable();
        animationDrawable.start();
    }

    public void setLaunchListener(LaunchListener launchListener) {
        this.launchListener = launchListener;
    }

    public interface LaunchListener {
        public void login();

        public void register();
    }
}
