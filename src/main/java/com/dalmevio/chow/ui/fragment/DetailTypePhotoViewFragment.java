package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.dialog.CustomDetailTypePhotoDialog;

/**
 * One page of a detail's house-type photos (DetailTypePhotoView): the page of
 * DetailRentalPhotoViewFragment, except that tapping the photo opens CustomDetailTypePhotoDialog
 * over the whole list at that position.
 */
public class DetailTypePhotoViewFragment extends DetailRentalPhotoViewFragment {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_house_type:
                // The same argument keys, "position" and "entity", that the page reads.
                CustomDetailTypePhotoDialog dialog = new CustomDetailTypePhotoDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("position", getArguments().getInt("position", 0));
                bundle.putSerializable("entity", getArguments().getSerializable("entity"));
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "");
                break;
        }
    }
}
