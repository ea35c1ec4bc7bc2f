/*
 * Shows the about screen: app version, description, service phone, website and any number of extra
 * phone rows. onCreate binds views and asks the control for the about data. When it arrives,
 * AboutAppCallback takes the entity from the model and initView fills the views. The service
 * number and website texts are clickable: one places a call after a confirm dialog, the other
 * opens the system browser.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AboutAppEntity;
import com.dalmevio.chow.entity.AboutTelEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.TipDialog;

import java.util.List;

/**
 * @desc: 关于我们
 */
public class AboutActivity extends BaseActivity<SingleControl>{
    @InjectView(R.id.iv_close)
    ImageView mIvClose;
    @InjectView(R.id.iv_about_app)
    ImageView mIvAboutApp;
    @InjectView(R.id.tv_about_url)
    TextView mTvAboutUrl;
    @InjectView(R.id.tv_about_service)
    TextView mTvAboutService;
    @InjectView(R.id.tv_about_version_number)
    TextView mTvAboutVersionNumber;
    @InjectView(R.id.tv_about_spec)
    TextView tvAboutSpec;
    @InjectView(R.id.ll_tel)
    LinearLayout llTel;

    /**
     * Filled only by AboutAppCallback; initView reads it, so initView must not run before the
     * callback.
     */
    AboutAppEntity entity;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Injection must follow setContentView so the ids resolve inside the inflated layout.
        ButterKnife.inject(this);
        // Starts the data request; the result comes back through AboutAppCallback.
        mControl.AboutApp();
    }

    /**
     * 关于的回调
     */
    public void AboutAppCallback(){
        // The result is read from the model under key 1 and cast, so a different type stored there
        // throws ClassCastException.
        entity= (AboutAppEntity) mModel.get(1);
       initView();
    }
    /**
     * 显示信息
     */
    private void initView(){
        PackageManager pm = this.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Version lookup for this app's own package; on NameNotFoundException packInfo stays
            // null and the version line is left unchanged.
            packInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if(packInfo != null){
            // The versionName is inserted into the about_app_version_number format string.
            mTvAboutVersionNumber.setText(String.format(getString(R.string.about_app_version_number), packInfo.versionName));
        }
        tvAboutSpec.setText(entity.getDesc());
        mTvAboutService.setText(entity.getTel());
        mTvAboutUrl.setText(entity.getWebsite());
        // Passes the entity's tel list to initTel, which builds one row per entry under llTel.
        initTel(entity.getTelInfo());
    }
    /**
     * 显示多个电话
     */
    private void initTel( List<AboutTelEntity> TelEntity){
        // A null or empty list leaves llTel untouched; otherwise its old children are removed
        // first, so repeated callbacks don't stack rows.
        if(TelEntity!=null&&TelEntity.size()>0){
            llTel.removeAllViews();
            for(int i=0;i<TelEntity.size();i++){
                // Each entry becomes a full-width horizontal row, for example desc "Sales" and tel
                // "123" show as "Sales:" followed by "123" in the main colour.
                LinearLayout layout=new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(lp);
                layout.removeAllViews();
                TextView textDesc=new TextView(this);
                textDesc.setText(TelEntity.get(i).getDesc()+":");
                textDesc.setTextColor(getResources().getColor(R.color.font_black_3));
                layout.addView(textDesc);
                TextView textTel=new TextView(this);
                textTel.setText(TelEntity.get(i).getTel());
                textTel.setTextColor(getResources().getColor(R.color.main_color));
                layout.addView(textTel);
                llTel.addView(layout);
            }
        }
    }
    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_about_service)
    public void callServiceNumber() {
        // The number dialled is whatever text the service view currently shows, as set from
        // entity.getTel().
        final String phoneNum = mTvAboutService.getText().toString();
        TipDialog.onWarningDialog(this,
                getString(R.string.new_login_now_call_up_title),
                getString(R.string.new_login_phone_tip_title_now_register),
                getString(R.string.new_login_now_call_up), new TipDialog.SureListener() {
                    @Override
                    public void onClick(View mView) {
                        if (null != phoneNum) {
                            // ACTION_CALL dials at once rather than opening the dialer, and runs
                            // only when the user confirms the dialog.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                            startActivity(intent);
                        }
                    }
         });
    }

    @OnClick(R.id.tv_about_url)
    public void turnOnSystemBrowse() {
        StringBuffer url = new StringBuffer("http://"+mTvAboutUrl.getText().toString());
        NavigateManager.gotoSystemBrowserActivity(this, url.toString());
    }
}
