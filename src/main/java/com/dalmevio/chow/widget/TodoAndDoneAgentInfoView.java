/*
 * Compound LinearLayout that inflates a layout with a to-do and a done section and fills each from
 * its own list of SimpleAgentInfo. fillData handles the two sections independently. A non-empty
 * list shows its section and hands the list to that section's MultiAgentInfoView. A null or empty
 * list hides the whole section.
 */
package com.dalmevio.chow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SimpleAgentInfo;

import java.util.List;

/**
 * 待办与已办中介信息的组合控件。
 */
public class TodoAndDoneAgentInfoView extends LinearLayout {

    @InjectView(R.id.ma_todo_list)
    MultiAgentInfoView mMaTodoList;
    @InjectView(R.id.ll_todo_survey_list)
    LinearLayout mLlTodoSurveyList;
    @InjectView(R.id.ma_done_list)
    MultiAgentInfoView mMaDoneList;
    @InjectView(R.id.ll_done_survey_list)
    LinearLayout mLlDoneSurveyList;

    public TodoAndDoneAgentInfoView(Context context) {
        this(context, null);
    }

    public TodoAndDoneAgentInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three-argument LinearLayout constructor called here exists from API level 11, which the
     * annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TodoAndDoneAgentInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating here makes the section views exist before fillData is called.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_multi_agent_list, this);
        ButterKnife.inject(view, this);
    }

    public void fillData(List<SimpleAgentInfo> todoList, List<SimpleAgentInfo> doneList) {
        if (null != todoList && !todoList.isEmpty()) {
            mLlTodoSurveyList.setVisibility(VISIBLE);
            mMaTodoList.fillData(todoList);
        } else {
            mLlTodoSurveyList.setVisibility(GONE);
        }

        if (null != doneList && !doneList.isEmpty()) {
            mLlDoneSurveyList.setVisibility(VISIBLE);
            mMaDoneList.fillData(doneList);
        } else {
            mLlDoneSurveyList.setVisibility(GONE);
        }
    }

}
