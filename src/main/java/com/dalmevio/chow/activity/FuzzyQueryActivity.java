/*
 * Shows a keyword box, one radio button per field name passed in and a search button, all built in
 * code with no layout file. Pressing search trims the keyword and then takes one of two paths. It
 * either runs a supplied action with a small JSON parameter, or hands the keyword and the picked
 * field back to the caller as the activity result. Both paths get the field through field(), which
 * maps the checked radio id back to a position in the field list.
 */
package com.dalmevio.chow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyword search. Extra "fuzzyQueryData" lists the fields a keyword may be looked up in (one is
 * picked). With extra "flag" true (the desktop's search bar) the search runs extra "action" with
 * the parameter "param_name" set to {"keyword": ..., "field": ...}; otherwise the keyword and the
 * field go back to the caller (Global.KEY_FUZZY_QUERY, KEY_FUZZY_QUERY_VALUE, with its "saveId",
 * result Global.FUZZY_QUERY_RESULT).
 */
public class FuzzyQueryActivity extends BaseActivity {
    private EditText etKeyword;
    private RadioGroup rgFields;
    private List<String> fields;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etKeyword = new EditText(this);
        etKeyword.setHint(R.string.x19_search_hint);
        etKeyword.setSingleLine(true);
        root.addView(etKeyword);
        rgFields = new RadioGroup(this);
        // A null extra leaves the radio group empty, and field() then yields "".
        fields = (List<String>) getIntent().getSerializableExtra("fuzzyQueryData");
        if (fields != null) {
            for (int i = 0; i < fields.size(); i++) {
                RadioButton rb = new RadioButton(this);
                // Ids start at 1 so that id i+1 stands for fields.get(i), and the group's -1 for
                // nothing checked never matches a field. For example, three fields get ids 1, 2
                // and 3, and checking id 2 selects fields.get(1).
                rb.setId(i + 1);
                rb.setText(fields.get(i));
                rgFields.addView(rb);
            }
            if (fields.size() > 0) {
                // The first field is preselected whenever the list has at least one entry.
                rgFields.check(1);
            }
        }
        root.addView(rgFields);
        Button btSearch = new Button(this);
        btSearch.setText(R.string.x19_search);
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        root.addView(btSearch);
        setContentView(root);
    }

    private String field() {
        int checked = rgFields.getCheckedRadioButtonId();
        // Returns "" when no list was given, nothing is checked (-1) or the id is out of range, so
        // callers always get a non-null string.
        return fields != null && checked >= 1 && checked <= fields.size() ? fields.get(checked - 1) : "";
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        // An empty keyword only shows the hint as a toast; nothing is sent and the screen stays
        // open.
        if (IsNullOrEmpty.isEmpty(keyword)) {
            Toast.makeText(this, getString(R.string.x19_search_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (getIntent().getBooleanExtra("flag", false)) {
            ActionEntity action = (ActionEntity) getIntent().getSerializableExtra("action");
            // With no action, or one whose type is empty, the click does nothing and the screen
            // stays open.
            if (action == null || IsNullOrEmpty.isEmpty(action.getType())) {
                return;
            }
            String paramName = getIntent().getStringExtra("param_name");
            Map<String, String> map = new HashMap<String, String>();
            // Double quotes are stripped from the keyword before it is placed inside the JSON
            // text. For example, keyword ab"c with field name becomes
            // {"keyword":"abc","field":"name"}. The map key falls back to "keyword" when no
            // parameter name was given.
            map.put(IsNullOrEmpty.isEmpty(paramName) ? "keyword" : paramName,
                    "{\"keyword\":\"" + keyword.replace("\"", "") + "\",\"field\":\"" + field() + "\"}");
            new ActionUtil(this, action, null, null, null, map, action.getTitle()).ActionClick();
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra(Global.KEY_FUZZY_QUERY, keyword);
            data.putExtra(Global.KEY_FUZZY_QUERY_VALUE, field());
            // The keyword is sent a second time under "name".
            data.putExtra("name", keyword);
            // saveId and position are copied unchanged from the starting intent, and are null if
            // they were absent there.
            data.putExtra("saveId", getIntent().getStringExtra("saveId"));
            data.putExtra("position", getIntent().getStringExtra("position"));
            setResult(Global.FUZZY_QUERY_RESULT, data);
            finish();
        }
    }
}
