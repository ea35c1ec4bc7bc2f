/*
 * Loads an existing entrust record by the id passed in the Intent, builds one editable row per
 * data item, and sends the edited values back as a URL-encoded query string. onCreate asks
 * mControl for the record. editEntrustListCallback then reads the result from mModel, sizes the
 * second-value arrays and has initView inflate the rows. Text watchers keep strs current with
 * first values, indexed like the data list. They keep strs2 current with second values in
 * two-value-row order, with the matching ids in strIds2. The save click builds the query from
 * these buffers, checks the required first values and calls mControl.updateEntrust.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.EditEntrustEntity;
import com.dalmevio.chow.entity.EntrustEntity;
import com.dalmevio.chow.ui.control.SingleControl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EditEntrustActivity extends BaseActivity<SingleControl> {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_entrustcontainer)
    LinearLayout llEntrustcontainer;
    @InjectView(R.id.tv_entrustsave)
    TextView tvEntrustsave;
    private View view;
    /**
     * Current text of each row's first field, where index i matches entity.getData() index i. It
     * is null until the load callback runs, and the save click uses that to ignore early taps.
     */
    private List<String> strs;
    /**
     * Second-field text of the two-value rows: slot k belongs to the (k+1)-th such row in data
     * order.
     */
    private String[] strs2;
    /**
     * Ids of the second fields, parallel to strs2 by slot.
     */
    private String[] strIds2;
    /**
     * Number of two-value items. It sizes strs2 and strIds2 and bounds the save loop over them.
     */
    private int twosize=0;
    EditEntrustEntity entity;
    private String id;
    /**
     * Running count of two-value rows inflated so far; slot p-1 belongs to the row being built.
     */
    private int p=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust);
        ButterKnife.inject(this);
        // The record id serves both as the load key and as the first argument of the update call.
        id=getIntent().getStringExtra("id");
        mControl.editEntrustList(id);
        tvEntrustsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null || strs == null) {
                    return;
                }
                // Each pair adds "&id=value". For example, ids a and b with texts "1" and "x y"
                // give "&a=1&b=x+y", and the leading & is kept.
                String value="";
                for(int i = 0;i<entity.getData().size();i++)
                {
                    // When strs is empty nothing is appended, and canCommit below also stays
                    // false.
                    if(strs.size() > 0)
                    {
                        value += "&"+entity.getData().get(i).getId()+"="+encodeValue(strs.get(i));
                    }
                }
                // Second values are appended after all first values, in two-value-row order,
                // pairing strIds2[i] with strs2[i].
                if(twosize > 0 && strIds2.length > 0 && strs2.length > 0)
                {
                    for(int i = 0; i < twosize; i++)
                    {
                        value += "&" + strIds2[i] + "=" + encodeValue(strs2[i]);
                    }
                }
                // Starts false, so a form with no rows is refused. The loop sets it true for each
                // row that passes. At the first required row whose text is null or empty, it sets
                // false and breaks.
                boolean canCommit=false;
                if (strs.size() > 0)
                {
                    for(int i = 0;i<strs.size();i++)
                    {
                        if(entity.getData().get(i).isMust() && (strs.get(i) == null || strs.get(i).equals(""))) {
                            canCommit=false; break;
                        }else{
                            canCommit=true;
                        }
                    }
                }
                if(canCommit){
                    // The record id and the assembled query string go to the controller.
                    mControl.updateEntrust(id,value);
                }else {
                    Toast.makeText(EditEntrustActivity.this, "您还有未填数据,请填写完整", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Encodes s as form-urlencoded UTF-8 text: a space becomes +, and other reserved or non-ASCII
     * characters become %XX bytes. EntrustActivity reuses it. Every Java platform must support
     * UTF-8, so the checked exception is rethrown unchecked instead of being declared.
     */
    static String encodeValue(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Confirms the save with a toast and closes the screen.
     */
    public void updateEntrustCallBack() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Takes the loaded record from mModel at key 1 and shows its title in the title bar. twosize
     * must be counted before initView, because the arrays are sized from it and initView writes
     * them by slot.
     */
    public void editEntrustListCallback() {
        entity = (EditEntrustEntity) mModel.get(1);
        initTitleBar(entity.getTitle());
        // A fresh list must exist before initView, which fills it with add(i, ...).
        strs = new ArrayList<String>();
        for(int i = 0; i < entity.getData().size(); i++)
        {
            if(entity.getData().get(i).isHave_two())
            {
                twosize++;
            }
        }
        strs2=new String[twosize];
        strIds2=new String[twosize];

        initView(entity.getData());
    }

    /**
     * Inflates one layout_entrust row per item into llEntrustcontainer, in data order. A null list
     * adds nothing.
     */
    private void initView(List<EntrustEntity> data) {
        if (data != null)
        {
            for (int i = 0; i < data.size(); i++)
            {

                    if (!data.get(i).isHave_two())
                    {
                        view = LayoutInflater.from(this).inflate(R.layout.layout_entrust, null);
                        TextView tv_xing1 = (TextView) view.findViewById(R.id.tv_xing1);
                        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
                        TextView tv_unit1 = (TextView) view.findViewById(R.id.tv_unit1);
                        TextView tv_gap = (TextView) view.findViewById(R.id.tv_gap);
                        EditText et_01 = (EditText) view.findViewById(R.id.et_01);
                        LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
                        // Single-value rows hide the gap label and the whole second-field block.
                        tv_gap.setVisibility(View.GONE);
                        ll_two.setVisibility(View.GONE);

                        // The tv_xing1 marker is shown only for required items.
                        if (!data.get(i).isMust()) {
                            tv_xing1.setVisibility(View.GONE);
                        } else {
                            tv_xing1.setVisibility(View.VISIBLE);
                        }

                        tv_title1.setText(data.get(i).getTitle());
                        tv_unit1.setText(data.get(i).getUnit());
                        // Rule "double" allows decimal numbers and "int" digits only. Any other
                        // rule keeps the input type from the layout.
                        if (data.get(i).getRule().equals("int") || data.get(i).getRule().equals("double")) {
                            et_01.setInputType(data.get(i).getRule().equals("double") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
                        }
                        // The saved value prefills the field before the watcher is attached, so
                        // the prefill does not fire it. The text is seeded into strs by hand on
                        // the next line instead.
                        et_01.setText(data.get(i).getValue());
                        // Rows are visited in order and each branch adds exactly one entry, so
                        // add(i, ...) appends and strs index i stays aligned with data index i.
                        strs.add(i, et_01.getText().toString());
                        final int finalI = i;
                        et_01.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Removing and re-inserting at the same index replaces the entry
                                // without changing the list size, so the indices of the other rows
                                // stay fixed.
                                strs.remove(finalI);
                                strs.add(finalI, et_01.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Minimum height in pixels, set only on single-value rows.
                        view.setMinimumHeight(30);
                        llEntrustcontainer.addView(view);
                    }
                    else
                    {
                        // p becomes this row's 1-based position among the two-value rows. For item
                        // kinds single, two, single, two, p is 1 at index 1 and 2 at index 3,
                        // filling slots 0 and 1.
                        p++;
                        view = LayoutInflater.from(this).inflate(R.layout.layout_entrust, null);
                        TextView tv_xing1 = (TextView) view.findViewById(R.id.tv_xing1);
                        TextView tv_xing2 = (TextView) view.findViewById(R.id.tv_xing2);
                        TextView tv_title1 = (TextView) view.findViewById(R.id.tv_title1);
                        TextView tv_unit1 = (TextView) view.findViewById(R.id.tv_unit1);
                        TextView tv_gap = (TextView) view.findViewById(R.id.tv_gap);
                        TextView tv_title2 = (TextView) view.findViewById(R.id.tv_title2);
                        TextView tv_unit2 = (TextView) view.findViewById(R.id.tv_unit2);
                        final EditText et_01 = (EditText) view.findViewById(R.id.et_01);
                        final EditText et_02 = (EditText) view.findViewById(R.id.et_02);

                        if (!data.get(i).isMust()) {
                            tv_xing1.setVisibility(View.GONE);
                        } else {
                            tv_xing1.setVisibility(View.VISIBLE);
                        }
                        if (!data.get(i).getTwo().isMust()) {
                            tv_xing2.setVisibility(View.GONE);
                        } else {
                            tv_xing2.setVisibility(View.VISIBLE);
                        }
                        // The gap text is shown between the first and second fields of the row.
                        tv_gap.setText(data.get(i).getGap());
                        tv_title1.setText(data.get(i).getTitle());
                        tv_unit1.setText(data.get(i).getUnit());
                        tv_title2.setText(data.get(i).getTwo().getTitle());
                        tv_unit2.setText(data.get(i).getTwo().getUnit());
                        if (data.get(i).getRule().equals("int") || data.get(i).getRule().equals("double"))
                        {
                            et_01.setInputType(data.get(i).getRule().equals("double") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
                        }
                        if (data.get(i).getTwo().getRule().equals("int") || data.get(i).getTwo().getRule().equals("double"))
                        {
                            et_02.setInputType(data.get(i).getTwo().getRule().equals("double") ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
                        }
                        // Both fields are prefilled before their watchers exist, and their values
                        // are seeded into strs and strs2 by hand just below.
                        et_01.setText(data.get(i).getValue());
                        et_02.setText(data.get(i).getTwo().getValue());
                        strs.add(i, et_01.getText().toString());
                        strs2[p-1] = et_02.getText().toString();
                        final int finalI = i;
                        // slot of this row's second value, fixed at creation time
                        final int finalP = p;
                        et_01.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                strs.remove(finalI);
                                strs.add(finalI, et_01.getText().toString());
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        et_02.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Writes straight into this row's fixed array slot; the array
                                // never changes size.
                                strs2[finalP-1] = et_02.getText().toString();
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });

                        // The save loop reads strIds2 and strs2 with the same index, so the id and
                        // the text for slot p-1 stay paired.
                        strIds2[p-1] = data.get(i).getTwo().getId();
                        llEntrustcontainer.addView(view);
                }
            }
        }
    }
}
