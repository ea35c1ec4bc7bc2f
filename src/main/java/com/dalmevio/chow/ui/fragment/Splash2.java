/*
 * Shows page 2 of the splash sequence, a full-screen image decoded from the drawable id passed to
 * newInstance. The bitmap is decoded and shown in onCreateView, which then sets isInit. After
 * that, setUserVisibleHint tells SplashActivity that position 2 is visible. The bitmap is recycled
 * in onDestroyView.
 */
package com.dalmevio.chow.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.SplashActivity;

public class Splash2 extends BaseFragment {
    /**
     * Stays false until onCreateView finishes, so a visibility hint that comes before the view
     * exists does not report the position.
     */
    private boolean isInit = false;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;

    private Bitmap bitmap;

    public static Splash2 newInstance(int resDrawable) {
        Splash2 fragment = new Splash2();
        Bundle bundle = new Bundle(1);
        bundle.putInt("drawable", resDrawable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.splash_new_2, null);
        mIvBg = (ImageView) rootView.findViewById(R.id.iv_bg);
        bitmap = decodeResource(getArguments().getInt("drawable"));

        mIvBg.setImageBitmap(bitmap);
        isInit = true;
        return rootView;
    }

    private void setGone(int visiable, View... view) {
        for (View item : view) {
            item.setVisibility(visiable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isInit & isVisibleToUser) {
            SplashActivity.setPosition(2);
        } else if (!isVisibleToUser & isInit) {
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private Bitmap decodeResource(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // Each ARGB_8888 pixel takes 4 bytes; for example, 1080×1920 pixels come to about 8.3 MB,
        // released by the recycle in onDestroyView.
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(getResources(), resId, opt);
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (mIvBg != null) {
            // Recycles only a live bitmap. A new one is decoded the next time the view is built.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            mIvBg.destroyDrawingCache();
        }
    }
}
