/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent and can save
 * a loaded picture to external storage. onCreate reads the extras: a flat URL list under "date",
 * an optional list of photo entities under "list", and a start position. It then restores position
 * and lock state, builds the display options and attaches the pager adapter. The adapter loads
 * each page through the shared ImageLoader, and every completed load overwrites fileName and
 * bitmapURL, which the Save button in the title bar writes out as a JPEG. The caption follows page
 * changes only when an entity list was supplied.
 */
package com.dalmevio.chow.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.widget.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends BaseActivity implements
        PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Bundle keys for saved state: the pager's current index and the HackyViewPager lock flag.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String ISLOCKED_ARG = "isLocked";
    @InjectView(R.id.pager)
    HackyViewPager mPager;
    @InjectView(R.id.tv_pictype)
    TextView tvPictype;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    /**
     * Index of the page to open; it comes from the "position" extra and is replaced by the saved
     * index when the activity is recreated.
     */
    private int pagerPosition;
    /**
     * Last path segment of the most recently loaded image URI; saveFile uses it as the output file
     * name.
     */
    private String fileName;
    /**
     * Bitmap of whichever page finished loading most recently; it stays null until some page
     * completes, which makes Save show the failure toast.
     */
    private Bitmap bitmapURL;
    private ImagePagerAdapter adapter;
    /**
     * Flat URL list from the "date" extra; it feeds the adapter when there are no entities and is
     * always the source of caption text.
     */
    private ArrayList<String> imageUrls;

    /**
     * Entities that each carry a list of photo URLs; when non-empty, the pager shows their
     * flattened URLs instead of imageUrls.
     */
    private ArrayList<PhotoNewEntity> photoList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be called before setContentView for the no-title request to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_pager);
        // Fills the @InjectView fields through the generated injector. It must follow
        // setContentView and precede initPhotoList, which writes to tvPictype.
        ButterKnife.inject(this);
        initTitleBar(getIntent().getStringExtra("title"));

        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        initPhotoList(bundle);

        // A saved index overrides the intent's position, so a recreated activity reopens on the
        // page that was showing.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG,
                    false);
            ((HackyViewPager) mPager).setLocked(isLocked);
        }
        // Options are built before the adapter is attached so pages never load with null options.
        initConfig();
        initData();
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.save));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bitmapURL is null until a page has finished loading, so an early tap only shows
                // the failure toast.
                if (bitmapURL != null) {
                    saveFile(bitmapURL);
                } else {
                    Toast.makeText(ImagePagerActivity.this,
                            getString(R.string.save_failed), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * Chooses the pager's data source. Example: entities holding 2 and 3 URLs give an adapter of 5
     * pages, and pagerPosition indexes that flattened list.
     */
    public void initData() {

        if (photoList != null && !photoList.isEmpty()) {
            adapter = new ImagePagerAdapter(getImageUrlList(photoList));
            mPager.setAdapter(adapter);
            // The position is applied after the adapter is set so it refers to an existing page.
            mPager.setCurrentItem(pagerPosition);
            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The caption follows swipes only in this branch.
                    changeRadioCheckStatus(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } else {
            // With no entities, the flat imageUrls list is paged directly and no change listener
            // is set, so the caption keeps the text set at start.
            adapter = new ImagePagerAdapter(imageUrls);
            mPager.setAdapter(adapter);
            mPager.setCurrentItem(pagerPosition);
        }

    }

    /**
     * Concatenates each entity's URL list in order, skipping entities whose list is null or empty.
     * Example: [a,b], [], [c] gives [a,b,c].
     */
    private ArrayList<String> getImageUrlList(
            ArrayList<PhotoNewEntity> photoList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        if (photoList != null && !photoList.isEmpty()) {
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).getPhoto_url() != null
                        && !photoList.get(i).getPhoto_url().isEmpty()) {
                    imageUrls.addAll(photoList.get(i).getPhoto_url());
                }
            }
        }

        return imageUrls;
    }

    private void initConfig() {
        // An empty URI shows default_img. RGB_565 uses 2 bytes per pixel instead of 4 for
        // ARGB_8888, EXIF orientation is honoured, and images fade in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_img)
                .resetViewBeforeLoading(true).cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
    }

    /**
     * Requires "date" to be present and to contain index pagerPosition, since the caption is read
     * from it at once; a missing list or an out-of-range position throws here.
     */
    private void initPhotoList(Bundle bundle) {
        pagerPosition = bundle.getInt("position", 0);
        imageUrls = (ArrayList<String>) bundle.getSerializable("date");
        photoList = (ArrayList<PhotoNewEntity>) bundle
                .getSerializable("list");
        tvPictype.setText(imageUrls.get(pagerPosition));
    }

    /**
     * Returns the flattened index of the first photo of entity position by summing the URL counts
     * of the entities before it. Example: counts 2, 3, 4 and position 2 give 5. Every earlier
     * entity must have a non-null URL list.
     */
    public int getCurrentImagePostion(int position) {
        int currentPosition = 0;

        if (position == 0) {
            return 0;
        } else {
            for (int i = 0; i < position; i++) {
                currentPosition += photoList.get(i).getPhoto_url().size();
            }
        }
        return currentPosition;
    }

    /**
     * Walks the entities, keeping the running start index totalRange, and sets the caption when
     * position falls within [totalRange, totalRange + size). Example: counts 2 and 3 with position
     * 3 give a first range of 0–1 (miss), then totalRange becomes 2 and the range 2–4 matches.
     * Entities with no URLs are skipped without moving the range, and a position past every range
     * leaves the caption unchanged.
     */
    private void changeRadioCheckStatus(int position) {

        if (photoList != null && !photoList.isEmpty()) {

            int totalRange = 0;
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).getPhoto_url() != null
                        && !photoList.get(i).getPhoto_url().isEmpty()) {
                    if (totalRange <= position
                            && position < totalRange + photoList.get(i).getPhoto_url().size()) {
                        // The caption is indexed by the flattened position, so imageUrls must be
                        // at least as long as the flattened list.
                        tvPictype.setText(imageUrls.get(position));
                        return;
                    } else {
                        totalRange += photoList.get(i).getPhoto_url().size();
                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Applied right after finish so the exit uses the slide animations instead of the default.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The lock flag is saved only when the pager exists and is a HackyViewPager; onCreate
        // reads it back with false as the default.
        if (isViewPagerActive()) {
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mPager).isLocked());
        }
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    private boolean isViewPagerActive() {
        return (mPager != null && mPager instanceof HackyViewPager);
    }

    /**
     * Toggles the support action bar on each tap of a photo and does nothing when the activity has
     * none.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (getSupportActionBar() == null) {
            return;
        }
        if (getSupportActionBar().isShowing()) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }

    /**
     * Pages a list of URLs. Each page inflates item_pager_image, registers the activity for photo
     * taps and loads its URL asynchronously while a spinner shows.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> images;
        private LayoutInflater inflater;

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        ImagePagerAdapter(ArrayList<String> imageUrls) {
            this.images = imageUrls;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image,
                    view, false);
            assert imageLayout != null;
            PhotoView imageView = (PhotoView) imageLayout
                    .findViewById(R.id.image);
            imageView.setOnPhotoTapListener(ImagePagerActivity.this);
            final ProgressBar spinner = (ProgressBar) imageLayout
                    .findViewById(R.id.loading);

            // The listener shows the spinner while loading and hides it on completion or failure.
            imageLoader.displayImage(images.get(position), imageView, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri,
                                                    View view, FailReason failReason) {
                            String message = null;
                            // Every failure type maps to the same message.
                            switch (failReason.getType()) {
                                case IO_ERROR:
                                    message = getString(R.string.image_load_failed);
                                    break;
                                case DECODING_ERROR:
                                    message = getString(R.string.image_load_failed);
                                    break;
                                case NETWORK_DENIED:
                                    message = getString(R.string.image_load_failed);
                                    break;
                                case OUT_OF_MEMORY:
                                    message = getString(R.string.image_load_failed);
                                    break;
                                case UNKNOWN:
                                    message = getString(R.string.image_load_failed);
                                    break;
                                default:
                                    message = getString(R.string.image_load_failed);
                                    break;
                            }

                            Toast.makeText(ImagePagerActivity.this, message,
                                    Toast.LENGTH_SHORT).show();
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            fileName = imageUri.split("/")[imageUri.split("/").length - 1];
                            // Every completed page overwrites these shared fields, including
                            // neighbouring pages the pager loads ahead.
                            bitmapURL = loadedImage;
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

            // The returned layout is the page key that isViewFromObject compares against the
            // container's children.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * No adapter state is kept; the current page is preserved by onSaveInstanceState instead.
         */
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the save menu before letting the superclass add its own items.
        inflater.inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Writes bm as a JPEG at quality 100 under external storage and reports the result with a
     * toast. It returns false only when opening or writing the file throws; an unmounted card
     * shows an error and still returns true.
     */
    public boolean saveFile(Bitmap bm) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String ALBUM_PATH = Environment.getExternalStorageDirectory()
                    + EALLParameters.SDCARD_PICTURES_DIR;
            // No separator is inserted between ALBUM_PATH and fileName.
            String imageSavePath = ALBUM_PATH + fileName;
            File picDir = new File(ALBUM_PATH);
            File myCaptureFile = new File(imageSavePath);
            BufferedOutputStream bos = null;
            try {
                if (!picDir.exists()) {
                    // mkdir creates only the last directory level; its result is not checked, and
                    // a missing parent surfaces as FileNotFoundException below.
                    picDir.mkdir();
                }
                bos = new BufferedOutputStream(new FileOutputStream(
                        myCaptureFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (FileNotFoundException e) {
                Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                return false;
            } catch (IOException e) {
                Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
                return false;
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Reached only after a successful write; it shows the full saved path.
            Toast.makeText(
                    this,
                    getString(R.string.save_to)
                            + imageSavePath, Toast.LENGTH_LONG)
                    .show();

        } else {
            Toast.makeText(this, R.string.save_image_error, Toast.LENGTH_LONG)
                    .show();
        }
        return true;

    }

}
