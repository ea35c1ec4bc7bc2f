/*
 * Lets the user choose whether visits need an appointment and, per day, which hour range is
 * allowed, then saves this for the uid passed in the intent. onCreate binds the views and asks
 * mControl for the stored times; getVisitTimeFinish normalises them into mList and the list
 * adapter, and subclasses restore the radio choice in setRadioCheck. showSelectTime slides up a
 * panel with two hour wheels, and confirm writes the chosen range back into mList at mPosition.
 * Save serialises the checked rows, or sends "0" when the list is hidden, while back and the
 * warning dialogs route to onSetOk.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VisitTime;
import com.dalmevio.chow.entity.WarpVisitTime;
import com.dalmevio.chow.ui.adapter.TakeTimeAdapter;
import com.dalmevio.chow.ui.adapter.VistTimeAdapter;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.listener.SlideOutDownAnimatorListener;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.solok.datetime.OnWheelChangedListener;
import com.solok.datetime.WheelAdapter;
import com.solok.datetime.WheelView;

import java.util.List;

/**
 * Subclasses supply setRadioCheck and onSetOk; the layout and title are fixed here in onCreate.
 */
public abstract class BaseVisitTimeActivity extends BaseActivity<SingleControl> {
    @InjectView(R.id.rg_visit_time)
    protected RadioGroup mRgVisitTime;
    @InjectView(R.id.rb_appoint)
    protected RadioButton mRbAppoint;
    @InjectView(R.id.rb_unappoint)
    protected RadioButton mRbUnappoint;
    @InjectView(R.id.lv_vist_time)
    protected ListView mLvVistTime;
    protected VistTimeAdapter mAdapter;
    protected List<VisitTime> mList;
    @InjectView(R.id.full_mask)
    protected View mFullMask;
    @InjectView(R.id.ll_panel)
    protected LinearLayout mLlPanel;

    /**
     * Model loaded in getVisitTimeFinish; temp is assigned the same reference there, not a copy.
     */
    protected WarpVisitTime warpVisitTime;
    protected WarpVisitTime temp; //原来保存的数据
    @InjectView(R.id.btn_cancel)
    Button mBtnCancel;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;
    @InjectView(R.id.wv_start)
    WheelView mWvStart;
    @InjectView(R.id.wv_end)
    WheelView mWvEnd;
    /**
     * Wheel items last selected for start and end; showSelectTime seeds them, the wheel listeners
     * update them, and confirm joins them into the row's range.
     */
    private String mSelectStart;//选中开始时间
    private String mSelectEnd;
    /**
     * Row index opened in the panel, where confirm writes the new range.
     */
    private int mPosition;
    private Menu mMenu;
    @InjectView(R.id.tv_day)
    TextView mTvDay;
    private String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sale_finish);
        // Views must be injected before the adapter and the listener touch mLvVistTime and
        // mRgVisitTime.
        ButterKnife.inject(this);
        initActionBar(true,R.string.title_activity_add_valuation_house);
        // Hook for subclasses, run before the adapter is built and before the data request.
        beforeGetData();
        mAdapter=new VistTimeAdapter(this);
        mLvVistTime.setAdapter(mAdapter);
        initListener();
        initVistTime();
    }

    protected void beforeGetData() {
    }

    public void initVistTime(){
        // An absent extra leaves uid null, and save then does nothing.
        uid=getIntent().getStringExtra("uid");
        mControl.getVisitTime(uid);
    }

    public void getVisitTimeFinish(){
        warpVisitTime = (WarpVisitTime) mModel.get("warpVisitTime");
        mList=warpVisitTime.getVisit_time();
        for(VisitTime vistTime:mList){
            // An empty or "0" time means the day is unset: it gets the default 08:00-20:00 range
            // and stays unchecked; any other value keeps its time and is checked.
            if(IsNullOrEmpty.isEmpty(vistTime.getTime()) || "0".equals(vistTime.getTime())){
                vistTime.setTime("08:00-20:00");
            }else{
                vistTime.setCheck(true);
            }
        }
        // When no day is set, the last two rows are checked by default.
        if(hasNoCheck()){//无选中
            mList.get(mList.size()-1).setCheck(true);
            mList.get(mList.size()-2).setCheck(true);
        }
        warpVisitTime.setVisit_time(mList);
        temp=warpVisitTime;
        mAdapter.addALL(mList);
        setRadioCheck();
    }

    /**
     * 初始化WheelView
     */
    private void initWhellView(WheelView wheelView,WheelAdapter adapter,OnWheelChangedListener listener,int currentIndex,int lebal){
        // Configures a non-cyclic wheel showing five items, starting at currentIndex and reporting
        // changes through listener.
        wheelView.setAdapter(adapter);
        wheelView.setCyclic(false); //是否可循环滑动
        wheelView.setNeedShaddos(false); //是否需要阴影
        wheelView.setVisibleItems(5); // Number of items
        wheelView.setCurrentItem(currentIndex); //初始化时显示的数据
        int textSize = getResources().getDimensionPixelSize(R.dimen.font_size_smaller);
        wheelView.TEXT_SIZE = textSize;
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.activity_user_module_big_margin);
        // ADDITIONAL_ITEM_HEIGHT is set through the class, so the value is shared by every
        // WheelView, not just this one.
        WheelView.ADDITIONAL_ITEM_HEIGHT = itemHeight;
        wheelView.setLabel(getString(lebal));
        wheelView.addChangingListener(listener);
    }

    /**
     * 初始化选中bar
     */
    private void initTimePicker(TimePicker timePicker,String time){
        // Expects "HH:mm", e.g. "09:30" gives hour 9 and minute 30; other shapes are ignored, and
        // non-numeric parts throw NumberFormatException.
        String[] args=time.split(":");
        if(args.length==2){
            timePicker.setCurrentHour(Integer.parseInt(args[0]));
            timePicker.setCurrentMinute(Integer.parseInt(args[1]));
        }
    }


    OnWheelChangedListener wheelListenerStart = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Reads the item at the wheel's current position rather than using newValue.
            int position=wheel.getCurrentItem();
            mSelectStart =wheel.getAdapter().getItem(position);
        }
    };

    OnWheelChangedListener wheelListenerEnd = new OnWheelChangedListener() {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int position=wheel.getCurrentItem();
            mSelectEnd=wheel.getAdapter().getItem(position);
        }
    };
    /**
     * 初始化监听
     */
    private void initListener(){
        mRgVisitTime.setOnCheckedChangeListener(new VistTimeOnCheckedChangeListener());
    }

    /**
     * 设置选中值
     */
    protected abstract void setRadioCheck();

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.set_visit_time, menu);
        // Keeps the menu so that setMenuEnable can toggle the save item later.
        mMenu=menu;
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                break;
            case R.id.menu_save:
                // Without a uid there is nothing to save; the item still counts as handled.
                if(IsNullOrEmpty.isEmpty(uid)){
                    break;
                }
                StringBuffer strVistTime = new StringBuffer();
                // A visible list means the appointment option is chosen; any other state saves
                // "0".
                if(mLvVistTime.getVisibility() == View.VISIBLE){
                    if(hasNoCheck()){
                        showTipNoSetVisitTime();
                        result = false;
                        break;
                    }
                    // Builds "index@range;" for each checked row with a 1-based index, e.g. rows 1
                    // and 3 checked give "1@08:00-20:00;3@09:00-18:00;".
                    for(int i=0;i<mList.size();i++){
                        VisitTime vistTime=mList.get(i);
                        String time=vistTime.getTime();
                        strVistTime.append(vistTime.isCheck()?(i+1)+"@"+time+";":"");
                    }
                    String destString=strVistTime.toString();
                    // Drops the trailing ";"; the hasNoCheck guard above ensures at least one
                    // entry was appended.
                    mControl.updateVisitTime(uid,destString.substring(0,destString.length()-1));
                }else{
                    mControl.updateVisitTime(uid, "0");
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void setMenuEnable(boolean enable){
        mMenu.findItem(R.id.menu_save).setEnabled(enable);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is always handled here and returns false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    public void back(){
        // Order matters: an open panel closes first; then a visible list with nothing checked asks
        // to give up, any other visible list warns of unsaved changes, and only a hidden list
        // finishes directly.
        if (mLlPanel.getVisibility() == View.VISIBLE) {
            hideShare();
        }else if(mLvVistTime.getVisibility() == View.VISIBLE && hasNoCheck()){
            showTipNoSetVisitTime();
        }else if ( mLvVistTime.getVisibility() == View.VISIBLE){
            showTipDataHasChange();
        } else {
            finish();
        }
    }

    protected boolean hasNoCheck() {
        int no=0;
        for(VisitTime vistTime : mList){
            if(!vistTime.isCheck()){
                no=no+1;
            }
        }
        // True when every row is unchecked, which includes an empty list.
        return (no==mList.size());
    }

    /**
     * 显示没有设置提示
     */
    private void showTipNoSetVisitTime(){
        TipDialog.onWarningDialog(this, getString(R.string.title_dialog_give_up_set_vist_time)
                ,getString(R.string.point),getString(R.string.yes_no_appoint),
                new GiveUpListner());
    }

    /**
     * 显示数据有改变放弃提示
     */
    private void showTipDataHasChange(){
        TipDialog.onWarningDialog(this, getString(R.string.title_dialog_give_up_has_change_data)
                ,getString(R.string.point),getString(R.string.yes_give_up),
                new GiveUpDataChangeListner());
    }

    /**
     * 放弃设置数据有改变放弃提示监听
     */
    public class GiveUpDataChangeListner implements TipDialog.SureListener{

        @Override
        public void onClick(View view) {
            // Discards edits without saving and lets the subclass finish.
            onSetOk();
        }
    }

    /**
     * 放弃设置监听
     */
    public class GiveUpListner implements TipDialog.SureListener{

        @Override
        public void onClick(View view) {
            // Giving up saves "0", the same value sent when no appointment is chosen.
            mControl.updateVisitTime(uid,"0");
        }
    }

    /**
     * 选项变化监听
     */
    private class VistTimeOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Only rb_appoint shows the list; any other id hides it as INVISIBLE, and both save
            // and back decide by that visibility.
            switch (i){
                case R.id.rb_appoint:
                    mLvVistTime.setVisibility(View.VISIBLE);
                    break;
                default:
                    mLvVistTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.full_mask)
    public void onClickFullMask(View view){
        hideShare();
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancleTimePick(View view){
        hideShare();
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirmTimePick(View view){
        // When compareTime returns true, the pair is rejected with a toast and the panel stays
        // open.
        if(FormatUtil.compareTime(mSelectStart,mSelectEnd)){
            TipTool.onCreateToastDialog(this,"最迟时间设置不合理，请检查（应该晚于最早时间）");
        }else{
            // Joins the two wheel items with "-", the separator showSelectTime splits on;
            // mAdapter.update then redraws the list.
            String formatTime=mSelectStart+"-"+mSelectEnd;
            mList.get(mPosition).setTime(formatTime);
            mAdapter.update(mList);
            hideShare();
        }
    }

    public void showSelectTime(int position){
        // Save stays disabled while the panel is open; hideShare turns it back on, also on the
        // closing path below.
        setMenuEnable(false);
        // Both wheels list hours 0 to 23, so an item's index equals its hour.
        List<String> hours= StringUtils.getListNumberString(0,23);
        TakeTimeAdapter mAdapterStart=new TakeTimeAdapter(hours);
        TakeTimeAdapter mAdapterEnd=new TakeTimeAdapter(hours);
        mPosition=position;
        VisitTime visitTime=mAdapter.getItem(position);
        // A range like "08:00-20:00" gives start index 8 and end index 20; with any other shape
        // the wheels keep their previous setup and the toast is shown.
        String[] args=visitTime.getTime().split("-");
        if(args.length==2){
            int defStart=getHours(args[0]);
            int defEnd=getHours(args[1]);
            initWhellView(mWvStart, mAdapterStart, wheelListenerStart,defStart, R.string.empty);
            initWhellView(mWvEnd, mAdapterEnd, wheelListenerEnd, defEnd, R.string.empty);
            mSelectStart =mAdapterStart.getItem(defStart);
            mSelectEnd=mAdapterEnd.getItem(defEnd);
        }else{
            TipTool.onCreateToastDialog(this,"时间格式异常");
        }

        // The call toggles: a hidden panel slides in with the mask and the day label, and a
        // visible one is hidden.
        if(mLlPanel.getVisibility()==View.GONE|| mLlPanel.getVisibility()==View.INVISIBLE){
            mLlPanel.setVisibility(View.VISIBLE);
            mFullMask.setVisibility(View.VISIBLE);
            mTvDay.setText(visitTime.getDay());
            YoYo.with(Techniques.SlideInUp)
                    .duration(200)
                    .playOn(mLlPanel);
        } else {
            hideShare();
        }
    }

    private int getHours(String time) {
        String[] args=time.split(":");
        // Returns the hour of "HH:mm", e.g. "20:00" gives 20; a part without exactly one colon
        // gives 0.
        return args.length==2?Integer.parseInt(args[0]):0;
    }

    public void hideShare(){
        // The mask hides at once, while SlideOutDownAnimatorListener receives the panel for the
        // 200 ms slide-out.
        setMenuEnable(true);
        mFullMask.setVisibility(View.GONE);
        YoYo.with(Techniques.SlideOutDown)
                .duration(200)
                .withListener(new SlideOutDownAnimatorListener(mLlPanel))
                .playOn(mLlPanel);
    }

    public void updateVisitTimeFinish(){
        // Shows the success tip, then hands off to the subclass.
        TipTool.onCreateTip(this, getString(R.string.msg_add_sale_house_suc), TipTool.Status.RIGHT);
        onSetOk();
    }

    /**
     * Called after a successful save and when the user gives up unsaved changes.
     */
    public abstract void onSetOk();

}
