package com.dalmevio.chow.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * 这个类是ButterKnife自动生成的，不要手动修改！
 */
 public  class TodoAndDoneAgentInfoView$$ViewInjector {
  /**
   * Binds the two MultiAgentInfoView lists and their wrapping sections from
   * module_multi_agent_list. All four ids are required, and ma_todo_list and ma_done_list must be
   * declared as MultiAgentInfoView.
   */
  public static void inject(final ButterKnife.Finder finder, final com.dalmevio.chow.widget.TodoAndDoneAgentInfoView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ma_todo_list, "field 'mMaTodoList'");
    target.mMaTodoList = (MultiAgentInfoView) view;
    view = finder.findRequiredView(source, R.id.ll_todo_survey_list, "field 'mLlTodoSurveyList'");
    target.mLlTodoSurveyList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ma_done_list, "field 'mMaDoneList'");
    target.mMaDoneList = (MultiAgentInfoView) view;
    view = finder.findRequiredView(source, R.id.ll_done_survey_list, "field 'mLlDoneSurveyList'");
    target.mLlDoneSurveyList = (LinearLayout) view;
  }

  /**
   * Only clears the four fields; the views remain attached.
   */
  public static void reset(com.dalmevio.chow.widget.TodoAndDoneAgentInfoView target) {
    target.mMaTodoList = null;
    target.mLlTodoSurveyList = null;
    target.mMaDoneList = null;
    target.mLlDoneSurveyList = null;
  }
}
