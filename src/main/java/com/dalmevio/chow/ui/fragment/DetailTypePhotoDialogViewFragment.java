package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One page of the house-type photo dialog (CustomDetailTypePhotoDialog). It shows the photo at
 * "position" in the "entity" list taken from the arguments. Twin of
 * DetailRentalPhotoDialogViewFragment.
 */
public class DetailTypePhotoDialogViewFragment extends BaseAsynFragment<SingleControl> {

    @InjectView(R.id.iv_house_type)
    ImageView mIvHouseType;
    private ArrayList<FamilyEntity> list;
    private int position;
    private DisplayImageOptions options;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set. A missing "position" defaults to 0.
        position = getArguments().getInt("position",0);
        list = (ArrayList) getArguments().getSerializable("entity");
        // The same placeholder is shown while loading, for an empty URI and on failure.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img_null)
                .showImageForEmptyUri(R.drawable.default_img_null)
                .showImageOnFail(R.drawable.default_img_null).build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_rental_detail_photo_view_dialog_content_fragment,
                null);
        ButterKnife.inject(this,convertView);
        ImageLoader.getInstance().displayImage(getUrl(position,list),mIvHouseType,options);
        return convertView;
    }

    /**
     * Returns "" for a null or empty list or an empty photo URL, and the loader then shows the
     * empty-URI placeholder. For a non-empty list, position must be a valid index or get throws.
     */
    private String getUrl(int position, ArrayList<FamilyEntity> entitys) {
        return entitys != null && !entitys.isEmpty() && !(IsNullOrEmpty.isEmpty(entitys.get(position).getPhoto_url())) ? entitys
                .get(position).getPhoto_url() : "";
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view after the view is destroyed.
        ButterKnife.reset(this);
    }
}
