/*
 * Displays a pager of FamilyEntity photos in a centred dialog, with the selected entry's details
 * beside it. onCreate pulls the starting index and the entry list from the fragment arguments.
 * onCreateView binds views, installs NewHouseDetailPhotoViewDialogFragmentAdapter, fills the
 * details for the start page, and logs and refreshes them on every page change. onCreateDialog
 * sizes the window, the close icon dismisses it, and onDestroyView clears the bindings. The caller
 * must supply "position" and a non-null "entity" list in the arguments before showing it.
 */
package com.dalmevio.chow.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.FamilyEntity;
import com.dalmevio.chow.ui.adapter.NewHouseDetailPhotoViewDialogFragmentAdapter;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomFragmentPhotoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Holds the Dialog built in onCreateDialog.
     */
    private Dialog dialog;


    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.tv_house_type_number)
    TextView mTvHouseTypeNumber;
    @InjectView(R.id.tv_house_type)
    TextView mTvHouseType;
    @InjectView(R.id.tv_house_area)
    TextView mTvHouseArea;
    @InjectView(R.id.tv_house_towards)
    TextView mTvHouseTowards;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_price_value)
    TextView mTvPriceValue;
    @InjectView(R.id.tv_first_pay_price_value)
    TextView mTvFirstPayPriceValue;
    @InjectView(R.id.tv_first_pay_price)
    TextView mTvFirstPayPrice;
    @InjectView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @InjectView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @InjectView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Shared by the adapter and initData, so a pager index is also an index into this list.
     */
    private ArrayList<FamilyEntity> list;
    /**
     * Starting page index; it is read once, while the view is created.
     */
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style drops the title bar; the theme is the same style that onCreateDialog
        // uses.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // A missing key yields page 0, but null arguments make this call throw.
        position = getArguments().getInt("position", 0);
        // The cast expects an ArrayList of FamilyEntity. If the list is null, onCreateView fails
        // at list.size().
        list = (ArrayList<FamilyEntity>) getArguments().getSerializable("entity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_rental_detail_photo_view_dialog, null);
        ButterKnife.inject(this, convertView);
        // Sized to the list with every entry null, giving the adapter one empty title per page.
        String[] title = new String[list.size()];
        mViewPager.setAdapter(new NewHouseDetailPhotoViewDialogFragmentAdapter(getChildFragmentManager(), title, list));
        // This selection happens before the listener exists and so fires no callback. That is why
        // initData is called directly on the next line.
        mViewPager.setCurrentItem(position);
        initData(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the selected index followed by "dialog", for example "2dialog", and then
                // refreshes the details.
                Logger.i("selection", position + "dialog");
                initData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvClose.setOnClickListener(this);
        return convertView;
    }

    /**
     * Writes the entry's counter, name, area, orientation, price and down payment into the text
     * views. The down payment is price × 0.3, so "2000" gives 600.0, shown as "600". An
     * out-of-range index throws. A null entry leaves the previous texts untouched.
     */
    private void initData(int positions) {
        FamilyEntity familyEntity = list.get(positions);
        if (null != familyEntity) {
            // The counter shown is 1-based, so index 0 of four items reads "1/4".
            mTvHouseTypeNumber.setText((positions + 1) + "/" + list.size());
            mTvHouseType.setText(familyEntity.getName() + "");
            mTvHouseArea.setText(familyEntity.getArea() + getString(R.string.unit_sqmeter_m2));
            mTvHouseTowards.setText(familyEntity.getTowards());
            mTvPriceValue.setText(getInteger(familyEntity.getPrice()) + getString(R.string.unit_price_filter));
            mTvFirstPayPriceValue.setText(getInteger((Double.valueOf(familyEntity.getPrice()) * 0.3) + "") + getString(R.string.unit_price_filter));
        }
    }

    /**
     * Turns a numeric string into a whole number with the "#0" pattern, with no separators and
     * DecimalFormat's default half-even rounding. For example "12.5" gives "12" and "13.5" gives
     * "14". Text that is not a number throws NumberFormatException.
     */
    private String getInteger(String number) {
        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(number));
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(bd);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A touch outside the window is set not to close the dialog.
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 80% and height 70% of the display, so 720×1280 gives 576×896 pixels.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        params.height = (int) (displayMetrics.heightPixels * 0.7);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is gone, the bound fields are nulled, so late callbacks must not use
        // them.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_close is wired to this listener, and any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
