/*
 * Lets the user add or edit a description for the item whose "id" comes in the intent. An empty
 * "content" extra gives the add title; otherwise the edit title is used and the text is prefilled.
 * Save sends id and text through the control, and the callback shows a toast and closes the
 * screen.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.control.SingleControl;

public class AddHouseDesActivity extends  BaseActivity<SingleControl> {
    @InjectView(R.id.tv_save)
    TextView tv_save;
    @InjectView(R.id.et_adddes)
    EditText et_adddes;
    private String id;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which Android requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddes);
         ButterKnife.inject(this);
        id=getIntent().getStringExtra("id");
        content=getIntent().getStringExtra("content");
        // Both tests catch the same empty string; any non-empty content switches to edit mode and
        // prefills the field.
        if(content.equals("")||content.length()==0){
            initTitleBar("新增描述");
        }else {
            initTitleBar("修改描述");
            et_adddes.setText(content);
        }
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is in the field, even if unchanged or empty; success arrives in
                // updateMyDescCallBack.
                mControl.updateMyDesc(id,et_adddes.getText().toString());
            }
        });
    }
      //修改描述回调
    public void updateMyDescCallBack(){
        // Shows a success toast, then finishes so the screen closes after the save.
        Toast.makeText(AddHouseDesActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
        finish();
    }


}
