/*
 * Shows one agent's card and reviews and wires the action buttons. onCreate reads the "uid" extra
 * and asks the control for the card and the first review page at once; the control answers through
 * getAgentDetailFinish and the getData and getMoreData callbacks, which read the model.
 * mAgentDetail stays null until the card arrives, so chat and call do nothing before then and
 * name-based actions pass an empty name. Paging state in mHasMore and mLoadingMore is shared by
 * the load-more button and the scroll listener, and a stored review reloads both card and first
 * page.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AgentComment;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.ui.adapter.AgentCommentAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.util.TipTool;
import com.dalmevio.chow.widget.FlagCircleImageView;

import java.util.List;

/**
 * 经纪人详情, by the agent's uid (NavigateManager.gotoAgentDetail): the agent's card, the users'
 * reviews of them page by page, and what one can do about the agent: chat, call, review, block
 * or unblock, report. When the agent is blocked or unblocked here the screen returns RESULT_OK,
 * so a caller that waits for a result (the blacklist) reloads.
 */
public class AgentDetailActivity extends BaseActivity<PageControl> implements AbsListView.OnScrollListener {
    /**
     * Request code for the review screen; onActivityResult matches it so that only a stored review
     * triggers a reload.
     */
    private static final int REQUEST_AGENT_COMMENT = 100;

    /**
     * Read from the intent extra; every control request and black-list call for this screen is
     * keyed on it.
     */
    private String mAgentUid;
    /**
     * Null until getAgentDetailFinish finds a model entry; the click handlers check it before
     * reading agent fields.
     */
    private AgentDetail mAgentDetail;
    private AgentCommentAdapter mAdapter;
    /**
     * Set true only by the Adequate callbacks, meaning another page may follow; loadMore refuses
     * while it is false.
     */
    private boolean mHasMore = false;
    /**
     * Set while a further page is in flight, so a tap and a scroll to the bottom cannot both
     * request it; each of the four getMoreData callbacks clears it.
     */
    private boolean mLoadingMore = false;

    private FlagCircleImageView ivAvatar;
    private TextView tvName;
    private TextView tvCompany;
    private TextView tvStore;
    private RatingBar rbRate;
    private TextView tvChat;
    private TextView tvCall;
    private TextView tvComment;
    private TextView tvBlock;
    private TextView tvReport;
    private TextView tvNoComment;
    private TextView tvLoadMore;
    private ListView lvComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail);
        initActionBar(true, R.string.screen_title_agent_detail);
        mAgentUid = getIntent().getStringExtra("uid");
        initView();
        // Both requests go out together and may answer in any order, since the card and the review
        // list fill separate views.
        mControl.agentDetail(mAgentUid);
        mControl.agentReviewList(mAgentUid);
    }

    private void initView() {
        ivAvatar = (FlagCircleImageView) findViewById(R.id.iv_agent_avatar);
        tvName = (TextView) findViewById(R.id.tv_agent_name);
        tvCompany = (TextView) findViewById(R.id.tv_agent_company);
        tvStore = (TextView) findViewById(R.id.tv_agent_store);
        rbRate = (RatingBar) findViewById(R.id.rb_agent_rate);
        tvChat = (TextView) findViewById(R.id.tv_agent_chat);
        tvCall = (TextView) findViewById(R.id.tv_agent_call);
        tvComment = (TextView) findViewById(R.id.tv_agent_comment);
        tvBlock = (TextView) findViewById(R.id.tv_agent_block);
        tvReport = (TextView) findViewById(R.id.tv_agent_report);
        tvNoComment = (TextView) findViewById(R.id.tv_no_comment);
        tvLoadMore = (TextView) findViewById(R.id.tv_load_more);
        lvComment = (ListView) findViewById(R.id.lv_agent_comment);

        mAdapter = new AgentCommentAdapter(this);
        lvComment.setAdapter(mAdapter);
        lvComment.setOnScrollListener(this);
        // Hidden until a first page reports that more may follow.
        tvLoadMore.setVisibility(View.GONE);
        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });

        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs the agent's IM id from the card, so taps before the card loads are
                // ignored.
                if (mAgentDetail == null) {
                    return;
                }
                UserEntity userEntity = new UserEntity(mAgentDetail.getIm(), mAgentDetail.getUser_name(),
                        mAgentDetail.getCompany(), mAgentDetail.getUser_avatar(), 0, mAgentDetail.getAuthorized());
                NavigateManager.Chat.gotoChat(AgentDetailActivity.this, userEntity);
            }
        });
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentDetail == null) {
                    return;
                }
                final String phone = mAgentDetail.getPhone();
                // A missing or empty phone gives a tip instead of dialing.
                if (IsNullOrEmpty.isEmpty(phone)) {
                    TipTool.onCreateTip(AgentDetailActivity.this, getString(R.string.agent_detail_no_phone));
                    return;
                }
                TipDialog.onWarningDialog(AgentDetailActivity.this, getString(R.string.contact_activity_call_phone_title),
                        getString(R.string.contact_activity_call_phone_ok), new TipDialog.SureListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer, so the warning dialog is the only point where the user
                                // can back out.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                            }
                        }, false);
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reviewing, blocking and reporting all need a login; without a token only the
                // login popup opens.
                if (!UrlManager.checkToken()) {
                    launchLoginPop();
                    return;
                }
                // Started for a result with REQUEST_AGENT_COMMENT; the name is empty if the card
                // has not arrived yet.
                NavigateManager.gotoAgentComment(AgentDetailActivity.this, mAgentUid, getAgentName(), REQUEST_AGENT_COMMENT);
            }
        });
        tvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UrlManager.checkToken()) {
                    launchLoginPop();
                    return;
                }
                // Blocking asks first (BlackListManager's dialog); unblocking does not.
                if (inLocalBlackList(mAgentUid)) {
                    blackListRemove(mAgentUid);
                } else {
                    blackListJoin(mAgentUid, getAgentName());
                }
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UrlManager.checkToken()) {
                    launchLoginPop();
                    return;
                }
                NavigateManager.gotoReport(AgentDetailActivity.this, mAgentUid, getAgentName());
            }
        });
    }

    /**
     * Gives an empty string before the card loads, so the comment and report screens and the
     * black-list join get a name either way.
     */
    private String getAgentName() {
        return mAgentDetail == null ? "" : mAgentDetail.getUser_name();
    }

    /**
     * The agent came (model key "agent_detail"): fill the card and note whether they are blocked.
     */
    public void getAgentDetailFinish() {
        mAgentDetail = (AgentDetail) mModel.get("agent_detail");
        // A missing entry leaves the card blank and mAgentDetail null, keeping the click guards in
        // force.
        if (mAgentDetail == null) {
            return;
        }
        ivAvatar.fillCircleHeadView(mAgentDetail.getAgentBase());
        tvName.setText(mAgentDetail.getUser_name());
        tvCompany.setText(IsNullOrEmpty.isEmpty(mAgentDetail.getCompany()) ? "" : mAgentDetail.getCompany());
        tvStore.setText(IsNullOrEmpty.isEmpty(mAgentDetail.getCompany_store()) ? "" : mAgentDetail.getCompany_store());
        rbRate.setRating(parseRate(mAgentDetail.getReview_rate()));
        // The server's blocked flag (1 for blocked) seeds the local black-list state for this uid;
        // showBlockState reads that state, so it must come after this call.
        blackListInit(mAgentDetail.getBlocked() == 1, mAgentUid);
        showBlockState();
    }

    /**
     * Review rate arrives as text, e.g. "4.5" gives 4.5 stars, while null, empty or unparsable
     * text gives 0 stars instead of an exception.
     */
    private float parseRate(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return 0;
        }
        try {
            return Float.parseFloat(rate);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showBlockState() {
        // The button offers the opposite of the current state: unblock for a blocked agent, block
        // otherwise.
        tvBlock.setText(inLocalBlackList(mAgentUid) ? R.string.agent_detail_unblock : R.string.agent_detail_block);
    }

    @Override
    public void blackJoinInCallContinue(String uid) {
        showBlockState();
        setResult(RESULT_OK);
    }

    @Override
    public void blackRemoveCallContinue(String uid) {
        TipTool.onCreateTip(this, getString(R.string.blacklist_remove_success));
        showBlockState();
        setResult(RESULT_OK);
    }

    // First page of reviews (model key 1).
    public void getDataAdequate() {
        showFirstPage(true);
    }

    public void getDataInadequate() {
        showFirstPage(false);
    }

    public void getDataEmpty() {
        // No reviews at all: the list is emptied, paging stops and the empty note shows.
        mAdapter.update(null);
        mHasMore = false;
        tvNoComment.setVisibility(View.VISIBLE);
        tvLoadMore.setVisibility(View.GONE);
    }

    public void getDataFail() {
        mHasMore = false;
        tvLoadMore.setVisibility(View.GONE);
        // A failed first page keeps any rows already shown, and shows the empty note only when
        // there are none.
        if (mAdapter.getCount() == 0) {
            tvNoComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing to do here; each outcome callback has already set the views.
     */
    public void getDataComplete() {
    }

    private void showFirstPage(boolean hasMore) {
        // Page one is read from model key 1 and passed to update; the button text is reset in case
        // it still reads loading.
        List<AgentComment> list = mModel.getList(1);
        mAdapter.update(list);
        mHasMore = hasMore;
        tvNoComment.setVisibility(View.GONE);
        tvLoadMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        tvLoadMore.setText(R.string.agent_detail_load_more);
    }

    // Further pages (model key 2).
    public void getMoreDataAdequate() {
        showMorePage(true);
    }

    public void getMoreDataInadequate() {
        showMorePage(false);
    }

    public void getMoreDataEmpty() {
        // An empty further page ends paging: the button hides and loadMore refuses from then on.
        mLoadingMore = false;
        mHasMore = false;
        tvLoadMore.setVisibility(View.GONE);
    }

    public void getMoreDataFail() {
        // A failed page leaves mHasMore as it was, so the button text returns to load and the next
        // tap or scroll retries.
        mLoadingMore = false;
        tvLoadMore.setText(R.string.agent_detail_load_more);
    }

    private void showMorePage(boolean hasMore) {
        mLoadingMore = false;
        // Later pages come from model key 2 and go to addALL, behind the rows already shown.
        List<AgentComment> list = mModel.getList(2);
        mAdapter.addALL(list);
        mHasMore = hasMore;
        tvLoadMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        tvLoadMore.setText(R.string.agent_detail_load_more);
    }

    private void loadMore() {
        // Refuses while a page is pending or after the last page.
        if (!mHasMore || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        tvLoadMore.setText(R.string.agent_detail_loading);
        // Only the uid is sent; the control picks which page comes next.
        mControl.getAgentCommentMoreResult(mAgentUid);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last row showing, e.g. 10 rows and last visible
        // position 9 pass 9 >= 10 - 1; with no rows the bound is -1, so any stop calls loadMore
        // and mHasMore decides.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= mAdapter.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A review written shows at once: the card (its rate) and the first page reload.
        if (requestCode == REQUEST_AGENT_COMMENT && resultCode == RESULT_OK) {
            mControl.agentDetail(mAgentUid);
            mControl.agentReviewList(mAgentUid);
        }
    }
}
