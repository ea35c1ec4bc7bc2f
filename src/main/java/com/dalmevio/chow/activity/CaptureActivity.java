package com.dalmevio.chow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.module.Global;
import com.dalmevio.chow.util.IsNullOrEmpty;

/**
 * Stand-in for the QR code scanner (a device camera, which can't be had here): the code's text is
 * typed instead of scanned. It goes back to the caller as "qrcode_result" with result code
 * Global.QRCODE_RESULT, as a scan's would.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasp_capture);
        initTitleBar(getString(R.string.as2_capture_title));
        final EditText etCode = (EditText) findViewById(R.id.et_qrcode);
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (IsNullOrEmpty.isEmpty(code)) {
                    Toast.makeText(CaptureActivity.this, getString(R.string.as2_capture_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("qrcode_result", code);
                setResult(Global.QRCODE_RESULT, data);
                finish();
            }
        });
    }
}
