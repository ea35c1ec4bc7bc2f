/*
 * Custom title bar that inflates a layout holding a left back view, a title with an optional
 * description line, and two right-side action views, all configured from XML attributes. The
 * constructor reads the attributes into fields first. It then inflates the layout, tags and colors
 * the child views, makes this object their click listener, fills the left view, and applies the
 * texts and icons. setAttrs must run before init because setUpView reads the accent color that
 * setAttrs resolves. Clicks are routed by each child's String tag to one of three handlers, which
 * either finish a set parent Activity (back only) or forward to an OnClickTitleBar listener.
 */
package com.galmerel.baseui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @ClassName: ChowTitleBar
 * @Description: 自定义TitleBar
 */
@SuppressWarnings("unused")
public class ChowTitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Tags set on the three clickable children in setUpView; onClick switches on these exact
     * strings to pick the handler.
     */
    private static final String TAG_LEFT_BACK = "left_back";
    private static final String TAG_RIGHT_ACTION_ONE = "right_action_one";
    private static final String TAG_RIGHT_ACTION_TWO = "right_action_two";

    /**
     * back_type uses 1 for an icon and 2 for text, while icon_type uses 1 for the return icon and
     * 2 for the close icon, so equal values in different groups are not interchangeable.
     */
    private static final int TYPE_ICON_BACK = 1;
    private static final int TYPE_ICON_BACK_CLOSE = 2;
    private static final int TYPE_ICON_BACK_RETURN = 1;
    private static final int TYPE_TEXT_BACK = 2;

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvTitleDes;
    private TextView mTvRightOne;
    private TextView mTvRightTwo;
    private String mBackText = "";
    private String mRightOneText = "";
    private String mRightTwoText = "";
    private String mTitleText = "";
    private String mDescriptionText = "";
    private Drawable mBackIconDrawable;
    private Drawable mRightOneIconDrawable;
    private Drawable mRightTwoIconDrawable;
    private Context mContext;
    /**
     * Chooses between the icon branch and the text branch of fillBackView; attribute default is
     * TYPE_ICON_BACK.
     */
    private int mBackType;
    /**
     * Only consulted when mBackType is the icon type and no explicit back drawable was given.
     */
    private int mBackIconType;

    /**
     * Resource id, not a color value; it is resolved through getResources().getColor only when the
     * attribute is absent.
     */
    private static final int DEFAULT_COLOR_ACCENT = R.color.chow_red;
    private ColorStateList mColorAccent;

    /**
     * When set, a back click finishes this Activity and the listener's onClickBack is not called.
     */
    private Activity mParentActivity;


    /**
     * Updated on every measure pass, so getTitleHeight returns 0 until the view has been measured
     * once.
     */
    private int mHeight;

    /**
     * Abstract class with empty bodies, so callers override only the callbacks they need.
     */
    public static abstract class OnClickTitleBar {
        public void onClickBack(View v) {
        }

        public void onClickRightOne(View v) {
        }

        public void onClickRightTwo(View v) {
        }
    }

    private OnClickTitleBar mListener;

    public ChowTitleBar(Context context) {
        this(context, null);
    }

    public ChowTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mContext must be assigned before setAttrs, which obtains styled attributes through it.
     */
    public ChowTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setAttrs(attrs);
        init();
    }

    /**
     * getString and getDrawable return null for attributes missing from the XML, so every text and
     * drawable field here may be null afterwards.
     */
    private void setAttrs(AttributeSet attrs) {
        TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.ChowTitleBar);
        mRightOneText = attributes.getString(R.styleable.ChowTitleBar_right_one_title_text);
        mRightOneIconDrawable = attributes.getDrawable(R.styleable.ChowTitleBar_right_one_title_icon);
        mRightTwoText = attributes.getString(R.styleable.ChowTitleBar_right_two_title_text);
        mRightTwoIconDrawable = attributes.getDrawable(R.styleable.ChowTitleBar_right_two_title_icon);
        mBackText = attributes.getString(R.styleable.ChowTitleBar_title_bar_back_text);
        mBackIconDrawable = attributes.getDrawable(R.styleable.ChowTitleBar_title_bar_back_icon);
        mTitleText = attributes.getString(R.styleable.ChowTitleBar_title_bar_title);
        mDescriptionText = attributes.getString(R.styleable.ChowTitleBar_title_bar_description_text);
        mColorAccent = attributes.getColorStateList(R.styleable.ChowTitleBar_title_bar_color_accent);
        // Falls back to a single-color state list built from the default red resource when no
        // accent is given in XML.
        mColorAccent = mColorAccent == null ? ColorStateList.valueOf(mContext.getResources().getColor(DEFAULT_COLOR_ACCENT)) : mColorAccent;
        mBackType = attributes.getInt(R.styleable.ChowTitleBar_back_type, TYPE_ICON_BACK);
        mBackIconType = attributes.getInt(R.styleable.ChowTitleBar_icon_type, TYPE_ICON_BACK_RETURN);
        attributes.recycle();
    }

    /**
     * Inflating with this as root attaches the layout's views directly under this RelativeLayout,
     * so findViewById on the returned view finds them.
     */
    private void init() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_title_bar, this);
        setUpView(view);
        addListener();
        fillBackView();

        setTextInfo();
    }

    /**
     * 设置头部信息，包括标题，描述信息，右边按钮的信息等
     */
    private void setTextInfo() {
        // A missing title attribute leaves mTitleText null, which simply shows no title text.
        setTitle(mTitleText);
        // The description view is only made visible here; without description text it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mDescriptionText)) {
            mTvTitleDes.setVisibility(View.VISIBLE);
            mTvTitleDes.setText(mDescriptionText);
        }
        // An icon takes precedence over text: when both are set, the drawable becomes the
        // background and the text is not applied.
        if (mRightOneIconDrawable != null) {
            mTvRightOne.setBackgroundDrawable(mRightOneIconDrawable);
        } else {
            mTvRightOne.setText(mRightOneText);
        }
        if (mRightTwoIconDrawable != null) {
            mTvRightTwo.setBackgroundDrawable(mRightTwoIconDrawable);
        } else {
            mTvRightTwo.setText(mRightTwoText);
        }
    }

    /**
     * 填充头部左侧的view
     */
    private void fillBackView() {
        // Any mBackType other than 1 or 2 matches no case and leaves the left view as inflated.
        switch (mBackType) {
            case TYPE_ICON_BACK: {
                // Precedence: an explicit back drawable, then the return selector for icon_type 1,
                // then the close icon for icon_type 2; any other icon_type sets nothing.
                if (mBackIconDrawable != null) {
                    mTvLeft.setBackgroundDrawable(mBackIconDrawable);
                } else if (mBackIconType == TYPE_ICON_BACK_RETURN) {
                    mTvLeft.setBackgroundResource(R.drawable.icon_back_selector);
                } else if (mBackIconType == TYPE_ICON_BACK_CLOSE) {
                    mTvLeft.setBackgroundResource(R.drawable.icon_back_close_normal);
                }
                break;
            }
            case TYPE_TEXT_BACK: {
                mTvLeft.setText(mBackText);
                // In text mode the right-one text is also applied here, before setTextInfo applies
                // it again.
                if (!TextUtils.isEmpty(mRightOneText)) {
                    mTvRightOne.setText(mRightOneText);
                }
                break;
            }
        }
    }

    private void setUpView(View view) {
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvTitleDes = (TextView) view.findViewById(R.id.tv_title_description);
        mTvRightOne = (TextView) view.findViewById(R.id.tv_right);
        mTvRightTwo = (TextView) view.findViewById(R.id.tv_right_two);
        // These tags drive the dispatch in onClick, so changing a tag here requires changing the
        // matching constant.
        mTvLeft.setTag(TAG_LEFT_BACK);
        mTvRightOne.setTag(TAG_RIGHT_ACTION_ONE);
        mTvRightTwo.setTag(TAG_RIGHT_ACTION_TWO);
        mTvLeft.setTextColor(mColorAccent);
        mTvRightOne.setTextColor(mColorAccent);
        mTvRightTwo.setTextColor(mColorAccent);
    }

    private void addListener() {
        mTvLeft.setOnClickListener(this);
        mTvRightOne.setOnClickListener(this);
        mTvRightTwo.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the height chosen by RelativeLayout's own measuring so callers can read it via
        // getTitleHeight.
        mHeight = getMeasuredHeight();
    }

    /**
     * Example: with both a parent Activity and a listener set, a back click finishes the Activity
     * only.
     */
    public void onClickBack(View v) {
        if (mParentActivity != null) {
            mParentActivity.finish();
        } else if (mListener != null) {
            mListener.onClickBack(v);
        }
    }

    public void onClickRightOne(View v) {
        if (mListener != null) {
            mListener.onClickRightOne(v);
        }
    }

    public void onClickRightTwo(View v) {
        if (mListener != null) {
            mListener.onClickRightTwo(v);
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setDescriptionText(String descriptionText) {
        mTvTitleDes.setText(descriptionText);
    }

    public void setListener(OnClickTitleBar listener) {
        this.mListener = listener;
    }

    public void setParentActivity(Activity parentActivity) {
        mParentActivity = parentActivity;
    }

    @Override
    public void onClick(View v) {
        // Each clickable child gets a String tag in setUpView; a view with any other tag matches
        // no case and is ignored.
        String tag = (String) v.getTag();
        switch (tag) {
            case TAG_LEFT_BACK: {
                onClickBack(v);
                break;
            }
            case TAG_RIGHT_ACTION_ONE: {
                onClickRightOne(v);
                break;
            }
            case TAG_RIGHT_ACTION_TWO: {
                onClickRightTwo(v);
                break;
            }
        }
    }

    /**
     * Takes a string resource id, unlike setRightText below, which takes literal text.
     */
    public void setRightOneText(int resText) {
        mTvRightOne.setText(resText);
    }

    public void setRightText(String rightStr) {
        mTvRightOne.setText(rightStr);
    }

    /**
     * Sets the icon as the view's background; any text already on the view stays and is drawn over
     * it.
     */
    public void setRightFirstIcon(int right) {
        mRightOneIconDrawable = getResources().getDrawable(right);
        mTvRightOne.setBackgroundDrawable(mRightOneIconDrawable);
    }

    public void setRightSecondIcon(int second) {
        mRightTwoIconDrawable = getResources().getDrawable(second);
        mTvRightTwo.setBackgroundDrawable(mRightTwoIconDrawable);
    }

    public int getTitleHeight() {
        return mHeight;
    }

    /**
     * GONE removes the view from layout, so RelativeLayout siblings positioned against it may
     * shift.
     */
    public void setTvRightVisible(boolean isShow) {
        mTvRightOne.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setBackIcon(Drawable leftIconDrawable) {
        mBackIconDrawable = leftIconDrawable;
        mTvLeft.setBackgroundDrawable(mBackIconDrawable);
    }

    /**
     * Unlike the Drawable overload, this does not update mBackIconDrawable.
     */
    public void setBackIcon(int resid) {
        mTvLeft.setBackgroundResource(resid);
    }
}
