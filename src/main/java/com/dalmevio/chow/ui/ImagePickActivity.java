/*
 * Lets the user pick photos from a grid filtered by album category, start photo capture, and
 * return the selection to the caller. onCreate binds views, loads the maxcount, existcount and
 * images extras into the grid adapter, and asks the UploadControl for the "All" photos. The
 * control's result comes back through getInitDataCallBack, which reads the photo and category
 * lists from mModel to fill both adapters. The category list opens as an overlay over a cover
 * view, and choosing a category reloads the grid. Leaving asks for confirmation whenever the
 * selection count differs from the number of images passed in.
 */
package com.dalmevio.chow.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CategoryImageEntity;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.ui.adapter.AvatarGridAdapter;
import com.dalmevio.chow.ui.adapter.ImageCategoryAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.UploadControl;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;

import java.util.ArrayList;
import java.util.List;

public class ImagePickActivity extends BaseActivity<UploadControl> implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout iv_takePhoto;
    private LinearLayout iv_pickPhoto;
    private TextView cateTextView;
    private ListView cateView;
    private View coverView;
    private GridView gridView;
    private AvatarGridAdapter mAdapter;
    /**
     * Picking limit; the value 1 is treated as single-pick mode for button text, capture and the
     * empty-selection message.
     */
    private int maxCount = 1;
    private TextView tvNoPhoto;
    private ImageCategoryAdapter icAdapter;
    /**
     * Index of the chosen category, which the callback uses to highlight and label it.
     */
    private int mCatePosition;
    /**
     * Starts from the "existcount" extra and is then replaced by the number of images passed in.
     */
    private int existCount;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newupload_image);
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(
                R.string.picimg_selectphoto_title));
        initView();
        inteData();
        initListener();
    }

    private void inteData() {
        maxCount = getIntent().getIntExtra("maxcount", 1);
        existCount = getIntent().getIntExtra("existcount", 0);

        icAdapter = new ImageCategoryAdapter(getApplicationContext());
        cateView.setAdapter(icAdapter);
        cateView.setOnItemClickListener(this);

        // The "images" extra must be non-null, since its size is read below.
        ArrayList<ImageInfoEntity> entities = (ArrayList<ImageInfoEntity>) getIntent()
                .getSerializableExtra("images");

        mAdapter = new AvatarGridAdapter(this, gridView);
        // setTotal receives existCount from the extra, before the line below overwrites it.
        mAdapter.setTotal(maxCount, existCount);
        mAdapter.setEntities(entities);
        gridView.setAdapter(mAdapter);

        // exitAc compares the current selection size with this count, so leaving without changing
        // the selection needs no confirmation.
        existCount = entities.size();

        // 取得相片
        mControl.getInitData(entities, "All");
    }

    private void initView() {
        iv_takePhoto = (LinearLayout) findViewById(R.id.take_photo);
        iv_pickPhoto = (LinearLayout) findViewById(R.id.pick_photo);
        cateView = (ListView) findViewById(R.id.category_list);
        cateTextView = (TextView) findViewById(R.id.image_category);
        coverView = (View) findViewById(R.id.cover_bg);
        gridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(0));
        tvNoPhoto = (TextView) findViewById(R.id.tv_nophoto);
        tvRight.setVisibility(View.VISIBLE);
        /**
         * 根据maxCount 的大小判断 是否是从头像页面过来 修改viewtitle
         */
        if (getIntent().getIntExtra("maxcount", 1) == 1) {
            tvRight.setText(getResources().getString(R.string.confirm));
        } else {
            tvRight.setText(getResources().getString(R.string.finish_select));
        }
    }

    private void initListener() {
        iv_takePhoto.setOnClickListener(this);
        iv_pickPhoto.setOnClickListener(this);
        coverView.setOnClickListener(this);
        tvRight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_photo:
                // Shows or hides the category list and its cover together.
                if (cateView.getVisibility() == View.GONE) {
                    cateView.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.VISIBLE);
                } else {
                    cateView.setVisibility(View.GONE);
                    coverView.setVisibility(View.GONE);
                }

                break;
            case R.id.take_photo:
                // Capture is refused in multi-pick mode once existing plus selected reaches the
                // limit. Example: max 9, existing 3, selected 6 gives 9 ≥ 9, so a toast appears.
                // Single-pick mode is never refused and passes an empty list instead of the
                // current selection.
                if (existCount + mAdapter.getSelectedItems().size() >= maxCount
                        && maxCount != 1) {
                    TipTool.onCreateToastDialog(this,
                            String.format(getString(R.string.select_full),
                                    maxCount));
                } else {
                    if (maxCount == 1) {
                        NavigateManager.ImagePick
                                .gotoImagePreviewActivity(this,
                                        new ArrayList<ImageInfoEntity>());
                    } else {
                        NavigateManager.ImagePick
                                .gotoImagePreviewActivity(this,
                                        mAdapter.getSelectedItems());
                    }
                }

                break;
            // Tapping the cover closes the category overlay.
            case R.id.cover_bg:
                cateView.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                // Returns the selection to the caller; an empty selection shows a message that
                // depends on single- or multi-pick mode.
                if (mAdapter.getSelectedItems().size() > 0) {
                    NavigateManager.ImagePick.backFromActivity(this,
                            mAdapter.getSelectedItems());
                } else {
                    if (getIntent().getIntExtra("maxcount", 1) == 1) {
                        TipTool.onCreateToastDialog(this, "请选择头像");
                    } else {
                        TipTool.onCreateToastDialog(this, "请选择照片");
                    }
                }

                break;
            case R.id.ll_back:
                exitAc();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through exitAc and consumed so the confirmation can run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes at once when the adapter is not yet built or the selection size equals existCount;
     * otherwise a warning dialog finishes only on confirmation.
     */
    private void exitAc() {
        if (mAdapter == null || mAdapter.getSelectedItems().size() == existCount) {

            finish();
        } else {

            TipDialog.onWarningDialog(this,
                    getString(R.string.dialog_give_up_pic_update),
                    getString(R.string.point),
                    getString(R.string.give_up_update),
                    new TipDialog.SureListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    public void WarningToastFull() {
        TipTool.onCreateToastDialog(this,
                String.format(getString(R.string.select_full), maxCount));
    }

    /**
     * Appends to entitiesA each entity of entitiesB whose image path is not already there, then
     * returns the mutated entitiesA. Example: paths [x,y] and [y,z] give [x,y,z]. Because
     * entitiesA grows during the loop, duplicates within entitiesB are added only once.
     */
    public ArrayList<ImageInfoEntity> mergeEntities(
            ArrayList<ImageInfoEntity> entitiesA,
            ArrayList<ImageInfoEntity> entitiesB) {

        int size = entitiesB.size();
        for (int i = 0; i < size; i++) {
            boolean flag = true;
            for (ImageInfoEntity ImageEntity : entitiesA) {
                if (ImageEntity.getImagePath().equals(
                        entitiesB.get(i).getImagePath())) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                entitiesA.add(entitiesB.get(i));
            }

        }
        return entitiesA;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Closes the overlay, highlights the tapped category and reloads the grid for its name,
        // passing the current selection so it carries over; the callback reads mCatePosition.
        coverView.setVisibility(View.GONE);
        cateView.setVisibility(View.GONE);
        icAdapter.setCurrentEntity(position);
        mControl.getInitData(mAdapter.getSelectedItems(), icAdapter
                .getItem(position).getName());
        mCatePosition = position;

    }

    /**
     * Handles the control's result from mModel. A non-empty "datalist" replaces the grid contents;
     * an empty one shows the no-photo text and disables the category picker, which this code never
     * re-enables.
     */
    public void getInitDataCallBack() {
        List<ImageInfoEntity> date = (List<ImageInfoEntity>) mModel
                .getList("datalist");
        List<CategoryImageEntity> categories = (List<CategoryImageEntity>) mModel
                .getList("category");

        if (date != null && date.size() > 0) {

            tvNoPhoto.setVisibility(View.GONE);
            mAdapter.clearAll();
            mAdapter.getData().addAll(date);
            mAdapter.notifyDataSetChanged();
        } else {
            tvNoPhoto.setVisibility(View.VISIBLE);
            iv_pickPhoto.setEnabled(false);
            iv_pickPhoto.setClickable(false);
        }
        if (categories != null && categories.size() > 0) {
            // Categories are added only on the first result, so later category reloads keep the
            // same list and only move the highlight and label.
            if (icAdapter.getCount() == 0) {
                icAdapter.getData().addAll(categories);
            }
            icAdapter.setCurrentEntity(mCatePosition);
            icAdapter.notifyDataSetChanged();
            cateTextView.setText(icAdapter.getItem(mCatePosition)
                    .getCategory());
        }

    }

}
