package com.dalmevio.chow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * A text block that shows at most MAX_COLLAPSED_LINES lines until its toggle is tapped. The layout
 * puts the text in a TextView with id tv_content and the toggle in a view with id ib_expand (an
 * image button) or tv_expand (a text "展开/收起"); the toggle shows only when the text is longer than
 * the collapsed lines.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTextView;
    private View mToggle;
    private boolean mCollapsed = true;
    /** Whether the whole text needs more than the collapsed lines; measured once per setText. */
    private boolean mTooLong;

    public ExpandableTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        if (mTextView == null) {
            mTextView = (TextView) findViewById(R.id.tv_content);
        }
        if (mToggle == null) {
            mToggle = findViewById(R.id.ib_expand);
            if (mToggle == null) {
                mToggle = findViewById(R.id.tv_expand);
            }
            if (mToggle != null) {
                mToggle.setOnClickListener(this);
            }
        }
    }

    public void setText(CharSequence text) {
        findViews();
        if (mTextView == null) {
            return;
        }
        mCollapsed = true;
        mTextView.setText(text);
        mTextView.setMaxLines(Integer.MAX_VALUE);
        mTextView.setEllipsize(null);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // The line count is known only after layout.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                mTooLong = mTextView.getLineCount() > MAX_COLLAPSED_LINES;
                applyState();
            }
        });
    }

    public CharSequence getText() {
        findViews();
        return mTextView == null ? "" : mTextView.getText();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    private void applyState() {
        boolean tooLong = mTooLong;
        if (mToggle != null) {
            mToggle.setVisibility(tooLong ? VISIBLE : GONE);
            if (mToggle instanceof TextView && !(mToggle instanceof android.widget.Button)) {
                ((TextView) mToggle).setText(mCollapsed ? R.string.expandable_text_expand
                        : R.string.expandable_text_collapse);
            }
        }
        if (tooLong && mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            mTextView.setMaxLines(Integer.MAX_VALUE);
            mTextView.setEllipsize(null);
        }
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        if (mToggle != null && !(mToggle instanceof TextView)) {
            mToggle.setRotation(mCollapsed ? 0 : 180);
        }
        applyState();
    }
}
