/*
 * Shows a pager of FamilyEntity items in a centred dialog, with text details for whichever item is
 * selected. onCreate reads the start index and the item list from the fragment arguments.
 * onCreateView binds the views, attaches the pager adapter, fills the details for the start page,
 * and refreshes them on each page change. onCreateDialog sizes the window to a share of the
 * screen. The close icon dismisses the dialog, and onDestroyView clears the bound fields.
 * Arguments with "position" and a non-null "entity" list must be set before the dialog is shown.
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
import com.dalmevio.chow.ui.adapter.DetailTypePhotoDialogViewFragmentAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustomDetailTypePhotoDialog extends DialogFragment implements View.OnClickListener {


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
     * The same list feeds both the pager adapter and initData, so a page index maps directly to an
     * entry here.
     */
    private ArrayList<FamilyEntity> list;
    /**
     * Page to open on; it is only read once, when the view is built.
     */
    private int position;
    private Dialog dialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area; the theme argument is the same style
        // that onCreateDialog passes to its own Dialog.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        // Defaults to 0 when the key is missing, but getArguments() itself must not be null or
        // this line throws.
        position = getArguments().getInt("position", 0);
        // The unchecked cast assumes an ArrayList of FamilyEntity was stored. A null list makes
        // list.size() in onCreateView throw.
        list = (ArrayList<FamilyEntity>) getArguments().getSerializable("entity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.activity_rental_detail_photo_view_dialog, null);
        ButterKnife.inject(this, convertView);
        // The array has one slot per item, and every slot is left null.
        String[] title = new String[list.size()];
        mViewPager.setAdapter(new DetailTypePhotoDialogViewFragmentAdapter(getChildFragmentManager(), title, list));
        // The page listener is attached only after this call, so the initial selection does not
        // reach onPageSelected. The explicit initData call below fills the details for the first
        // shown page.
        mViewPager.setCurrentItem(position);
        initData(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The details are redrawn each time the user settles on a new page, keeping them
                // in step with the visible photo.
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
     * Fills the text views from the entry at positions, and shows price and down payment as whole
     * numbers through getInteger. The down payment is 30% of the price: a price string "1500"
     * gives 450.0, shown as "450". An index outside the list throws. A null entry returns early,
     * so the texts from the previous page stay on screen.
     */
    private void initData(int positions) {
        FamilyEntity familyEntity = list.get(positions);
        if (null != familyEntity) {
            // The counter is 1-based; index 2 of a five-item list shows "3/5".
            mTvHouseTypeNumber.setText((positions + 1) + "/" + list.size());
            mTvHouseType.setText(familyEntity.getName() + "");
            mTvHouseArea.setText(familyEntity.getArea() + getString(R.string.unit_sqmeter_m2));
            mTvHouseTowards.setText(familyEntity.getTowards());
            //设置价格
            mTvPriceValue.setText(getInteger(familyEntity.getPrice()) + getString(R.string.unit_price_filter));
            //设置首付
            mTvFirstPayPriceValue.setText(getInteger((Double.valueOf(familyEntity.getPrice()) * 0.3) + "") + getString(R.string.unit_price_filter));
        }
    }

    /**
     * Parses the text as a double and formats it with no decimals and no grouping. DecimalFormat
     * rounds half-even by default, so "99.5" gives "100" and "98.5" gives "98". A non-numeric
     * string throws NumberFormatException, and null throws NullPointerException.
     */
    private String getInteger(String number) {
        BigDecimal bd = BigDecimal.valueOf(Double.valueOf(number));
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(bd);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is kept in a field, and a touch outside does not close it.
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The window takes 80% of the screen width and 70% of the height: a 1080×1920 display
        // gives 864×1344 pixels.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        params.height = (int) (displayMetrics.heightPixels * 0.7);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The super call runs first, and then the bound fields are nulled. Code that touches them
        // after this point fails until the view is created again.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
