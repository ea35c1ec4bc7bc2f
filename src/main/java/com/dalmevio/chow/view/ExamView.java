/*
 * Shows one question of an exam at a time in a container, with its options as checkboxes for
 * multi-choice questions or radio buttons otherwise. Answers are recorded in the shared form map,
 * keyed by question id. The previous and next buttons rebuild the container with the target
 * question, and the last question gets a submit button instead of next. Answers are read back from
 * the map whenever a question is redrawn, so moving back and forth keeps the choices.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalmevio.chow.entity.BaseConfigEntity;
import com.dalmevio.chow.entity.ExamDataEntity;
import com.dalmevio.chow.entity.ExamEntity;
import com.dalmevio.chow.util.ActionUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows an exam's questions one at a time and keeps the answers in the form map (question id ->
 * chosen value, several values joined by ","); submitExam hands them in with the exam's submit
 * action.
 */
public class ExamView {
    private final Activity activity;
    private final ExamEntity exam;
    private final Map mMap;
    private final TextView tvNumber;
    private final LinearLayout container;
    private final Handler handler;
    /**
     * This is set by the first submitExam call that goes through, and later calls return early.
     */
    private boolean submitted;

    public ExamView(Activity activity, ExamEntity exam, Map mMap, TextView tvNumber, LinearLayout container, Handler handler) {
        this.activity = activity;
        this.exam = exam;
        this.mMap = mMap;
        this.tvNumber = tvNumber;
        this.container = container;
        this.handler = handler;
    }

    /** The view of question data, the index-th of the exam; the counter shows "index+1/total". */
    public View drawView(final ExamDataEntity data, final int index) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null question list counts as 0 questions.
        int total = exam.getData() == null ? 0 : exam.getData().size();
        if (tvNumber != null) {
            // For example, index 2 of 5 questions shows "3/5".
            tvNumber.setText((index + 1) + "/" + total);
        }
        TextView title = new TextView(activity);
        title.setText((index + 1) + ". " + (data.getTitle() == null ? "" : data.getTitle()));
        title.setTextSize(16);
        layout.addView(title);
        List<BaseConfigEntity> options = data.getOptions() == null ? new ArrayList<BaseConfigEntity>() : data.getOptions();
        // The stored answer restores the checked state. A multi-choice answer is split on commas,
        // so "a,c" gives {a, c}.
        Object old = mMap.get(data.getId());
        // A LinkedHashSet keeps the order of choices in the joined string and drops duplicates.
        final Set<String> chosen = new LinkedHashSet<String>();
        // The empty string is skipped because splitting it would give one empty value.
        if (old != null && old.toString().length() > 0) {
            for (String v : old.toString().split(",")) {
                chosen.add(v);
            }
        }
        if (data.isMulti()) {
            for (final BaseConfigEntity option : options) {
                CheckBox box = new CheckBox(activity);
                box.setText(option.getName());
                // The checked state is set before the listener is attached, so restoring an answer
                // does not write to the map.
                box.setChecked(chosen.contains(option.getValue()));
                box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            chosen.add(option.getValue());
                        } else {
                            chosen.remove(option.getValue());
                        }
                        // The whole set is rewritten on each change. Unchecking every box leaves
                        // an empty string in the map rather than removing the key.
                        mMap.put(data.getId(), join(chosen));
                    }
                });
                layout.addView(box);
            }
        } else {
            // The RadioGroup unchecks the other buttons, and only a button that becomes checked
            // writes its value.
            RadioGroup group = new RadioGroup(activity);
            for (final BaseConfigEntity option : options) {
                RadioButton button = new RadioButton(activity);
                button.setText(option.getName());
                button.setChecked(chosen.contains(option.getValue()));
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mMap.put(data.getId(), option.getValue());
                        }
                    }
                });
                group.addView(button);
            }
            layout.addView(group);
        }
        LinearLayout nav = new LinearLayout(activity);
        // The first question gets no back button.
        if (index > 0) {
            nav.addView(navButton("上一题", index - 1));
        }
        // With 5 questions, indexes 0 to 3 get a next button and index 4 gets submit. With 0
        // questions, index 0 gets submit.
        if (index + 1 < total) {
            nav.addView(navButton("下一题", index + 1));
        } else {
            TextView submit = new TextView(activity);
            submit.setText("交卷");
            submit.setPadding(20, 20, 20, 20);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitExam();
                }
            });
            nav.addView(submit);
        }
        layout.addView(nav);
        return layout;
    }

    private View navButton(String text, final int target) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setPadding(20, 20, 20, 20);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old question's view is removed before the target is drawn, and drawing the
                // target also updates the counter.
                container.removeAllViews();
                // The target is index - 1 or index + 1, and it is only built when it lies within 0
                // to total - 1.
                container.addView(drawView(exam.getData().get(target), target));
            }
        });
        return tv;
    }

    private static String join(Set<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            // A comma goes only between values, so {a, c} becomes "a,c".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(v);
        }
        return sb.toString();
    }

    /** Hands the answers in once (also when the time is up). */
    public void submitExam() {
        // The flag is set before the action runs, so a second tap or a time-up call cannot hand
        // the answers in again.
        if (submitted || exam.getSubmit() == null) {
            return;
        }
        submitted = true;
        // The answers reach ActionUtil through the form map, passed along with the activity and
        // the handler.
        new ActionUtil(activity, exam.getSubmit(), null, handler, null, mMap, null).ActionClick();
    }
}
