/*
 * Shows a form for setting a new price on the item named by the "id" and "type" intent extras,
 * above a list of earlier prices. onCreate reads the extras, asks the PageControl for the price
 * list and wires the confirm button. getPriceList and updatePriceCallBack are the two responses:
 * the first fills the list from the model, and the second confirms success and closes.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PriceListEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.SecondHouseDeatilPriceLogAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.views.MyListView;

import java.util.List;

public class UpdatePriceActivity extends BaseActivity<PageControl> {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.et_newprice)
    EditText etNewprice;
    @InjectView(R.id.tv_sure)
    TextView tvSure;
    @InjectView(R.id.lv_mylistView)
    MyListView lvMylistView;
    SecondHouseDeatilPriceLogAdapter adapter;
    List<PriceListEntity> entity;
    private String id;
    private String price;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView,
        // because window features cannot be changed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateprice);
        // Injection needs the inflated layout, so it follows setContentView.
        ButterKnife.inject(this);
        initTitleBar("修改价格");
        // Extras are read first because the price-list request below uses id.
        initgetIntent();
        mControl.getPriceList(id);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that is empty or holds only whitespace is rejected.
                if (etNewprice.getText().toString().trim().equals("") || etNewprice.getText().toString().trim().length() == 0) {
                    Toast.makeText(UpdatePriceActivity.this, "新价格不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    mControl.UpdatePrice(id, type, etNewprice.getText().toString().trim());
                }

            }
        });

    }

    private void initgetIntent() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");

    }

    public void getPriceList() {
        // Reads the list stored in the model under key GInteger(1), and builds a new adapter on it
        // each time this is called.
        entity = mModel.getList(new ModelMap.GInteger(1));
        adapter = new SecondHouseDeatilPriceLogAdapter(this, entity);
        lvMylistView.setAdapter(adapter);
    }

    public void updatePriceCallBack() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();

    }
}
