package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.dialog.CustomDetailTypePhotoDialog;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One page of a detail's house-type photos (DetailTypePhotoView): the photo, name and area of the
 * entry at "position". Tapping the photo opens CustomDetailTypePhotoDialog over the whole list at
 * that position. Twin of DetailRentalPhotoViewFragment.
 */
public class DetailTypePhotoViewFragment extends BaseAsynFragment<SingleControl> implements View.OnClickListener {

    @InjectView(R.id.iv_house_type)
    ImageView mIvHouseType;
    @InjectView(R.id.tv_house_type)
    TextView mTvHouseType;
    @InjectView(R.id.tv_house_area)
    TextView mTvHouseArea;
    private DisplayImageOptions options;
    private ArrayList<FamilyEntity> list;
    private int position;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set. A missing "position" defaults to 0.
        position = getArguments().getInt("position",0);
        list = (ArrayList) getArguments().getSerializable("entity");
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null).build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_rental_detail_photo_view_fragment,
                null);
        ButterKnife.inject(this,convertView);
        // With a null or empty list the views keep their layout defaults. Otherwise position must
        // be a valid index.
        if (list != null && !list.isEmpty()){
            ImageLoader.getInstance().displayImage(getUrl(list.get(position)),mIvHouseType,options);
            // Concatenation turns any name into text; a null name prints as "null".
            mTvHouseType.setText(""+list.get(position).getName());
            // For example, an area of 89 shows as 89 followed by the square-metre unit string.
            mTvHouseArea.setText(list.get(position).getArea()+getString(R.string.unit_sqmeter_m2));
        }
        // The listener is set even when nothing was shown, so the dialog can open with a null or
        // empty list.
        mIvHouseType.setOnClickListener(this);
        return convertView;
    }

    /**
     * familyEntity must be non-null. An empty URL becomes "".
     */
    private String getUrl(FamilyEntity familyEntity) {
        return !(IsNullOrEmpty.isEmpty(familyEntity.getPhoto_url())) ? familyEntity.getPhoto_url() :"";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_house_type:
                showDialog();
                break;
        }
    }

    /**
     * Uses the same argument keys, "position" and "entity", that this fragment reads in onCreate.
     */
    private void showDialog() {
        CustomDetailTypePhotoDialog customFragmentDialog = new CustomDetailTypePhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putSerializable("entity",list);
        customFragmentDialog.setArguments(bundle);
        // Shown with an empty tag, so it cannot be found again by tag.
        customFragmentDialog.show(getFragmentManager(),"");
    }
}
