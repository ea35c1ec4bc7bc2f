/*
 * Builds its whole layout in code: two number fields prefilled from the extras "min" and "max", an
 * OK button, and a list of the preset names. Both the preset list and the OK button end in answer.
 * answer echoes the widget's identifiers from the request back to the caller, so the caller can
 * tell which widget the range belongs to.
 */
package com.dalmevio.chow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.AdapterView;

import com.dalmevio.chow.entity.BoundEntity;
import com.dalmevio.chow.module.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a min/max range for a form's bound widget: one of the preset ranges ("boundData") or a
 * typed one. Answers Global.BOUND_RESULT with name ("min-max", or the preset's name), min, max,
 * saveId (the widget id) and the widget's position and Jposition.
 */
public class BoundActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = getIntent();
        String name = in.getStringExtra("name");
        if (name != null) {
            // The title is left at its default when the "name" extra is absent.
            setTitle(name);
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText min = new EditText(this);
        min.setInputType(InputType.TYPE_CLASS_NUMBER);
        min.setHint("最小值");
        min.setText(in.getStringExtra("min"));
        final EditText max = new EditText(this);
        max.setInputType(InputType.TYPE_CLASS_NUMBER);
        max.setHint("最大值");
        max.setText(in.getStringExtra("max"));
        Button ok = new Button(this);
        ok.setText("确定");
        layout.addView(min);
        layout.addView(max);
        layout.addView(ok);
        // Without "boundData" the preset list is empty, so the list view shows nothing and only
        // typed ranges can be answered.
        @SuppressWarnings("unchecked")
        final List<BoundEntity> presets = in.getSerializableExtra("boundData") == null
                ? new ArrayList<BoundEntity>() : (List<BoundEntity>) in.getSerializableExtra("boundData");
        List<String> names = new ArrayList<String>();
        for (BoundEntity b : presets) {
            names.add(b.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BoundEntity b = presets.get(position);
                answer(b.getName(), b.getMin(), b.getMax());
            }
        });
        layout.addView(list);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lo = min.getText().toString().trim();
                String hi = max.getText().toString().trim();
                // Both fields empty gives the fixed name 不限 with an empty min and max. Otherwise
                // the name joins the two fields as typed, with no check of either: "10" and ""
                // give "10-", and "50" and "20" give "50-20".
                answer(lo.length() == 0 && hi.length() == 0 ? "不限" : lo + "-" + hi, lo, hi);
            }
        });
        setContentView(layout);
    }

    private void answer(String name, String min, String max) {
        Intent in = getIntent();
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("min", min);
        data.putExtra("max", max);
        // The identifiers are copied unchanged from the request extras "boundId", "position" and
        // "Jposition". Any of them that is missing goes back as null.
        data.putExtra("saveId", in.getStringExtra("boundId"));
        data.putExtra("position", in.getStringExtra("position"));
        data.putExtra("Jposition", in.getStringExtra("Jposition"));
        // The result code is Global.BOUND_RESULT rather than RESULT_OK, so the caller must check
        // for that code.
        setResult(Global.BOUND_RESULT, data);
        finish();
    }
}
