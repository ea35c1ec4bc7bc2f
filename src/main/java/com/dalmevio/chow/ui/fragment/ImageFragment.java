/*
 * Shows one image from a URL as a scrolling full-size picture. newInstance stores the URL and a
 * position in the arguments; onCreateView inflates the layout and starts loading with Universal
 * Image Loader, using this fragment as the listener. The loading callbacks switch between the
 * progress bar, the no-data view and the download text. When loading is blocked by NETWORK_DENIED,
 * tapping the download text retries. After a load completes or fails for another reason, taps on
 * the page report the position to OnImageClickListener, and onDestroyView cancels any pending
 * display.
 */
package com.dalmevio.chow.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * @describe 图片滚动大图
 */
public class ImageFragment extends BaseFragment implements ImageLoadingListener, View.OnClickListener{
    private static final String URLKEY = "url";
    private static final String POSITION = "position";
    private ImageView iView;
    private View rootView;
    private View nodateView;
    private ProgressBar pBar;
    private int mPosition;
    private TextView tvDownLoad;
    /**
     * Optional receiver for taps on the page; while null, those taps do nothing.
     */
    private OnImageClickListener clickListener;

    public void setClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static ImageFragment newInstance(String url, int position) {
        ImageFragment imageFragment = new ImageFragment();
        // The capacity of 1 is only a starting size; the Bundle grows to hold both entries.
        final Bundle args = new Bundle(1);
        args.putString(URLKEY, url);
        args.putInt(POSITION, position);
        imageFragment.setArguments(args);
        return imageFragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.scroll_imageview, null);
        iView = (ImageView) rootView.findViewById(R.id.iv);
        nodateView = rootView.findViewById(R.id.nodate);
        tvDownLoad = (TextView) rootView.findViewById(R.id.download_img);
        pBar = (ProgressBar) rootView.findViewById(R.id.loading);
        tvDownLoad.setOnClickListener(this);

        ImageLoader.getInstance().displayImage(getArguments().getString(URLKEY), iView,
                this);

        mPosition = getArguments().getInt(POSITION);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        if (iView != null) {
            // Cancelling the task stops the loader from filling the ImageView after its view
            // hierarchy is gone.
            ImageLoader.getInstance().cancelDisplayTask(iView);
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        nodateView.setVisibility(View.VISIBLE);
        pBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // The page only becomes tappable once loading ends, so taps during loading are not
        // reported.
        rootView.setOnClickListener(this);
        pBar.setVisibility(View.GONE);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // With the network denied, only the download text is shown, and the page stays untappable
        // until a later load finishes.
        if(failReason.getType() == FailReason.FailType.NETWORK_DENIED){
            tvDownLoad.setVisibility(View.VISIBLE);
            nodateView.setVisibility(View.GONE);
            pBar.setVisibility(View.GONE);
        }else{
            // Any other failure shows the no-data view but still lets a tap report the position.
            rootView.setOnClickListener(this);
            nodateView.setVisibility(View.VISIBLE);
            pBar.setVisibility(View.GONE);
        }


    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.download_img:
                // Retries the same URL; the progress bar stays visible until a callback hides it
                // again.
                ImageLoader.getInstance().displayImage(getArguments().getString(URLKEY), iView,
                        this);
                nodateView.setVisibility(View.GONE);
                tvDownLoad.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
                break;
            // Only the root view shares this listener, so this branch handles page taps.
            default:
                if(clickListener != null)
                clickListener.onClickListener(mPosition);

                break;

        }

    }

    /**
     * Implemented by the host to learn which position's image was tapped.
     */
    public interface OnImageClickListener {
        void onClickListener(int position);
    }
}
