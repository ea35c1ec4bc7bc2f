/*
 * Builds a one-field report form in code and posts its text to the server. submit merges the
 * caller's parameters, the text and the token into one map, picks the URL and sends the request.
 * The button is disabled while the request runs and is enabled again on every reply or failure.
 * Only a code 0 reply closes the screen.
 */
package com.dalmevio.chow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.example.eallnetwork.framework.FailCallback;
import com.example.eallnetwork.framework.SuccessfulCallback;
import com.example.eallnetwork.workUtils.OkhttpFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A "report" action's form: the reason typed here is posted as "content", with the action's
 * parameters (extra "mappost") and the token, to extra "uri" under the server root; the server's
 * desc is shown and the screen closes once it has taken the report.
 */
public class ReportActivity extends BaseActivity {
    private EditText etContent;
    private Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.x19_report_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        etContent = new EditText(this);
        etContent.setHint(R.string.x19_report_hint);
        etContent.setMinLines(4);
        root.addView(etContent);
        btSubmit = new Button(this);
        btSubmit.setText(R.string.x19_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(btSubmit);
        setContentView(root);
    }

    @SuppressWarnings("unchecked")
    private void submit() {
        String content = etContent.getText().toString().trim();
        // An empty or whitespace-only reason shows a toast and sends nothing.
        if (IsNullOrEmpty.isEmpty(content)) {
            Toast.makeText(this, getString(R.string.x19_report_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        Map<String, String> mapPost = (Map<String, String>) getIntent().getSerializableExtra("mappost");
        if (mapPost != null) {
            // The caller's parameters go in first, so "content" and "token", put afterwards,
            // override any entries with the same names.
            params.putAll(mapPost);
        }
        params.put("content", content);
        params.put("token", token);
        String uri = getIntent().getStringExtra("uri");
        // An "http" entry in the parameters replaces baseUri as the prefix. For example, an http
        // entry of X with uri /report gives X/report; without one the URL is baseUri + "/report".
        // The http entry is also sent as an ordinary parameter.
        String url = params.containsKey("http") ? params.get("http") + uri : baseUri + uri;
        // Blocking clicks stops a second submit while the first request is still running.
        btSubmit.setClickable(false);
        dialog.show();
        OkhttpFactory.getInstance().start(4098, url, params, new SuccessfulCallback() {
            @Override
            public void success(String str) {
                dialog.dismiss();
                btSubmit.setClickable(true);
                try {
                    JSONObject answer = new JSONObject(str);
                    if (answer.optInt("code") == 0) {
                        // A blank desc is not shown, but the screen still finishes on code 0.
                        if (!IsNullOrEmpty.isEmpty(answer.optString("desc"))) {
                            Toast.makeText(ReportActivity.this, answer.optString("desc"), Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else if (answer.optInt("code") == -999) {
                        // Code -999 calls QuitApp from BaseActivity. Other codes go to
                        // JsonPaser.CodeException, and the form stays open with its text so it can
                        // be sent again.
                        QuitApp();
                    } else {
                        JsonPaser.CodeException(ReportActivity.this, str);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is shown raw in the error dialog.
                    NetTool.showExceptionDialog(ReportActivity.this, str);
                }
            }

            @Override
            public void success(InputStream ism, long conentLength) {
            }
        }, new FailCallback() {
            @Override
            public void fail(String msg) {
                dialog.dismiss();
                // On a network failure the button is enabled again and the message is shown; the
                // typed text is kept.
                btSubmit.setClickable(true);
                NetTool.showExceptionDialog(ReportActivity.this, msg);
            }
        });
    }
}
