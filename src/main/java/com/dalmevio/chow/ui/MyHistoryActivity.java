/*
 * Hosts one MyHistoryContentFragment for the category passed in the launching intent. The
 * RecentlyTypeEntity extra named "entity" supplies the action bar title and the type list handed
 * to the fragment under "list", and activity results are passed on to every attached fragment.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RecentlyTypeEntity;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.MyHistoryContentFragment;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.List;

public class MyHistoryActivity extends BaseActivity<SingleControl> {

    private RecentlyTypeEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads entity, which addContent needs, so it must run before addContent; the title is set
        // only when entity exists and its title is not empty.
        initTitle();
        setContentView(R.layout.activity_my_history);
        addContent();
    }

    private void initTitle() {
        entity = (RecentlyTypeEntity) getIntent().getSerializableExtra("entity");
        if (!(entity == null) && !IsNullOrEmpty.isEmpty(entity.getTitle())) {
            initActionBar(true, entity.getTitle());
        }

    }

    private void addContent() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transformation = fragmentManager.beginTransaction();
        MyHistoryContentFragment myHistoryContainFragment = new MyHistoryContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", entity.getTypeList());
        myHistoryContainFragment.setArguments(bundle);
        transformation.add(R.id.fl_container, myHistoryContainFragment);
        transformation.commit();
    }

    /**
     * 传递activity的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each fragment gets every result, whatever request code it was for; getFragments may
        // return null or an empty list, and the check skips both.
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!(fragmentList == null) && !fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
