/*
 * Keeps a fixed registry of activity classes that should play an animation when they close. It
 * answers whether a given class, or a class named by a string, is in that registry. The static
 * block fills the registry once when the class loads, and both lookup methods only read it.
 */
package com.dalmevio.chow.module;

import android.util.SparseArray;

import com.dalmevio.chow.ui.ImagePickActivity;
import com.dalmevio.chow.ui.ImagePickedActivity;
import com.dalmevio.chow.ui.ImagePreviewActivity;
import com.dalmevio.chow.ui.MyActivity;
import com.dalmevio.chow.ui.NewProfileActivity;
import com.dalmevio.chow.ui.NewStyleLoginActivity;
import com.dalmevio.chow.ui.RegisteStep1Activity;
import com.dalmevio.chow.ui.RegisteStep2Activity;
import com.dalmevio.chow.ui.RegisteStep3Activity;
import com.dalmevio.chow.ui.UnLoginActivity;
import com.dalmevio.chow.ui.UpdateVisitTimeActivity;

/**
 * desc:<动画管理器>
 */
public class AnimManager {

    //哪些外界点击返回时需要关闭动画的Activity

    private static SparseArray<Class> closeAc = new SparseArray<>();

    static {
        // Keys are plain consecutive positions. Lookups search by value, so the key numbers mean
        // nothing and the same class can appear under more than one key.
        closeAc.append(0, NewProfileActivity.class);
        closeAc.append(1, UnLoginActivity.class);
        closeAc.append(2, MyActivity.class);
        closeAc.append(3, NewStyleLoginActivity.class);
        closeAc.append(4, RegisteStep1Activity.class);
        closeAc.append(5, RegisteStep1Activity.class);
        closeAc.append(6, RegisteStep2Activity.class);
        closeAc.append(7, RegisteStep3Activity.class);
        closeAc.append(8, ImagePickedActivity.class);
        closeAc.append(9,ImagePickActivity.class);
        closeAc.append(10,ImagePreviewActivity.class);
        closeAc.append(11,UpdateVisitTimeActivity.class);
    }


    /**
     * 判断某个界面是否在activity关闭的时候需要有动画
     */
    public static boolean isClose(Class ac) {
        // indexOfValue compares by reference, which is enough because a class has one Class object
        // per loader; -1 means the class is not registered.
        int index = closeAc.indexOfValue(ac);
        // 没有找到数据返回 -1

        return index != -1;

    }

    public static boolean isClose(String  ac) {
        boolean isClose=false;
        // The string must be a fully qualified class name; an unknown name is caught and reported
        // as false instead of throwing.
        try {
            Class clazz = Class.forName(ac);
            isClose= isClose(clazz);
        } catch (ClassNotFoundException e) {

        }
        return isClose;
    }
}
