/*
 * Shows the last splash page: a full-screen image decoded from the drawable id given to
 * newInstance, plus a start button that leads to the main entry screen. onCreateView decodes the
 * image, then initView wires the button, hides it and sets isInit. Each time the page becomes
 * visible, setUserVisibleHint reports position 3 to SplashActivity and animates the button in
 * through AnimationUtil; leaving the page hides it again. onDestroyView recycles the bitmap.
 */
package com.dalmevio.chow.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.SplashActivity;
import com.dalmevio.chow.util.AnimationUtil;

public class Splash3 extends BaseFragment implements View.OnClickListener {
    private boolean isInit = false;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;

    @InjectView(R.id.btn_splash_use)
    TextView mBtnSplashUse;

    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.splash_new_3, null);
        mIvBg = (ImageView) rootView.findViewById(R.id.iv_bg);
        bitmap = decodeResource(getArguments().getInt("drawable"));

        mIvBg.setImageBitmap(bitmap);
        initView(rootView);
        return rootView;
    }

    public static Splash3 newInstance(int resDrawable) {
        Splash3 fragment = new Splash3();
        Bundle bundle = new Bundle(2);
        bundle.putInt("drawable", resDrawable);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View rootView) {
        mBtnSplashUse = (TextView) rootView.findViewById(R.id.btn_splash_use);
        mBtnSplashUse.setOnClickListener(this);
        // 8 is the value of View.GONE, so the button stays hidden until the page is shown.
        setGone(8, mBtnSplashUse);

        isInit = true;
    }

    private void setGone(int visiable, View... view) {
        for (View item : view) {
            item.setVisibility(visiable);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isInit & isVisibleToUser) {
            SplashActivity.setPosition(3);
            AnimationUtil.animateF(mBtnSplashUse, 500, 0.0f, 1f, 190, 0, 20, 0, 1,0);
        } else if (!isVisibleToUser & isInit) {
            // Hiding the button on leave lets the entry animation play again on every return to
            // this page.
            setGone(View.GONE, mBtnSplashUse);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private Bitmap decodeResource(int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(getResources(), resId, opt);
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (mIvBg != null) {
            // Frees the decoded pixels; a fresh bitmap is decoded next time the view is built.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            mIvBg.destroyDrawingCache();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_splash_use:
                // Finishing the host activity after starting the main screen takes the splash off
                // the back stack, so Back does not return to it.
                getActivity().startActivity(new Intent(getActivity(), NewMainEntryActivity.class));
                getActivity().finish();
                break;
        }
    }
}
