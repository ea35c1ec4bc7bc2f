/*
 * Shared rendering and interaction logic for chat-message list rows. Each subclass inflates and
 * fills its own view holder for one message type, then calls dealWithConvertView. That call lays
 * the row out as incoming or outgoing, shows the timestamp and the optional extra link, and wires
 * the long-press (delete/copy), failure (resend/delete) and content-click handlers. A delete goes
 * through the ChatControl, then the adapter's data list, then the RemoveMsgListener, and the list
 * is then redrawn. Send results arrive at successOrFailedCallBack or tempCallBack, and both call
 * the RefreshMsgListener directly. Subclasses supply the resend action, the content-click action
 * and the conversation's UserEntity through the three abstract methods.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.ui.adapter.BaseAsyncListAdapter;
import com.dalmevio.chow.ui.control.ChatControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.ViewVisibilityTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.HashMap;

/**
 * 聊天窗口适配器
 */
public abstract class BaseIMChatAdapter extends BaseAsyncListAdapter<ChatControl, EALLChatEntity> {
    public View mConvertView;
    /**
     * Row views registered through addConvertView, keyed by message type; registering a second
     * view for the same type replaces the first.
     */
    public HashMap<Integer, View> viewHashMap = new HashMap<Integer, View>();
    /**
     * Own avatar URL, read once in the constructor from AccountSharePreference; a later change to
     * the stored avatar shows only in adapters created afterwards.
     */
    public String meAvatar;
    /**
     * Read on every bind: when true each row shows its friendly-formatted send time, and when
     * false the time view is set to GONE.
     */
    public boolean showTime;
    public boolean showContinue;
    /**
     * Avatar options: default_head_im is shown while loading, for an empty URI and on failure, and
     * images are cached in memory and on disk.
     */
    public DisplayImageOptions options;
    /**
     * Same settings as options but with default_img as the placeholder, used for pictures inside
     * messages.
     */
    public DisplayImageOptions optionMsgImage;
    /**
     * Called by both send callbacks without a null check, so it must be set before either callback
     * fires.
     */
    public RefreshMsgListener refreshMsgListener;
    /**
     * Told about each message removed through either delete dialog, after the message has left the
     * adapter's list; it must be set before a delete.
     */
    public RemoveMsgListener removeMsgListener;


    public BaseIMChatAdapter(Context context) {
        super(context);
        meAvatar = mControl.getSharePreference(AccountSharePreference.class).user_avatar();
        // FadeInBitmapDisplayer(0) gives a zero-length fade, so loaded images appear at once.
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head_im) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_head_im) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_head_im) // 设置图片加载或解码过程中发生错误显示的图片
                .build();
        optionMsgImage = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(0))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_img) // 设置图片加载或解码过程中发生错误显示的图片
                .build();
    }

    public void addConvertView(int type, View view) {
        viewHashMap.put(type, view);
    }

    public void setRefreshMsgListener(RefreshMsgListener refreshMsgListener) {
        this.refreshMsgListener = refreshMsgListener;
    }

    public void setRemoveMsgListener(RemoveMsgListener removeMsgListener) {
        this.removeMsgListener = removeMsgListener;
    }

    public interface RefreshMsgListener {
        public void refresh();
    }

    public interface RemoveMsgListener {
        public void remove(EALLChatEntity entity);
    }

    /**
     * Plays R.raw.iphone_s once and then refreshes the list. MediaPlayer.create returns null when
     * the resource cannot be prepared, which surfaces as an exception inside the try. That
     * exception is only logged, so a sound failure never stops the refresh.
     */
    public void successOrFailedCallBack() {
        try {
            MediaPlayer messageMediaPlayer;
            messageMediaPlayer = MediaPlayer.create(mContext, R.raw.iphone_s);
            // Releasing in onCompletion frees each player after its single playback, since no
            // other reference to it is kept.
            messageMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            messageMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshMsgListener.refresh();
    }

    /**
     * Refreshes the list like successOrFailedCallBack but plays no sound.
     */
    public void tempCallBack() {
        refreshMsgListener.refresh();
    }

    /**
     * Binds the parts shared by every message type. convertView's tag must already be a
     * BaseViewHolder, which the subclasses set before calling. extra is the text of the extra line
     * and extra_uid the target it opens; an empty extra hides the line.
     */
    protected void dealWithConvertView(int position, View convertView,
                                       String extra, final String extra_uid) {


        final BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
        UserEntity mUserEntity = getUserEntity();

        final EALLChatEntity entity = getItem(position);
        // Status -1 is laid out as an incoming message: left-aligned, target bubble, target
        // avatar. Any other status is laid out as the user's own message: right-aligned, own
        // bubble, meAvatar.
        int isSend = entity.getStatus();
        if (showTime) {
            viewHolder.mTvSendtime.setVisibility(View.VISIBLE);
            viewHolder.mTvSendtime.setText(FormatUtil.friendly_time(entity.getDate(), mContext));
        } else {
            viewHolder.mTvSendtime.setVisibility(View.GONE);
        }


        if (isSend == -1) {
            viewHolder.mRlMainContent.setGravity(Gravity.LEFT);
            viewHolder.mIvUserheadMe.setVisibility(View.GONE);
            viewHolder.mContentLayout
                    .setBackgroundResource(R.drawable.selector_chat_target);
            viewHolder.mIvUserhead.setVisibility(View.VISIBLE);
            // A target equal to the literal "fumeilai" gets the bundled official_head drawable.
            // Any other target loads its avatar from the conversation's UserEntity, not from the
            // message.
            if ("fumeilai".equals(entity.getTarget())) {

                viewHolder.mIvUserhead.setImageResource(R.drawable.official_head);

            } else {
                ImageLoader.getInstance().displayImage(mUserEntity.getImg(),
                        viewHolder.mIvUserhead,
                        options);
            }

            if (!"fumeilai".equals(mUserEntity.getTarget())) {

                viewHolder.mIvUserhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }


        } else {
            // Both avatar views get their visibility set in each branch because a recycled row may
            // still carry the other side's state.
            viewHolder.mRlMainContent.setGravity(Gravity.RIGHT);
            viewHolder.mIvUserhead.setVisibility(View.GONE);
            viewHolder.mContentLayout
                    .setBackgroundResource(R.drawable.selector_chat_me);
            ImageLoader.getInstance().displayImage(meAvatar,
                    viewHolder.mIvUserheadMe,
                    options);
            viewHolder.mIvUserheadMe.setVisibility(View.VISIBLE);
        }

        if (IsNullOrEmpty.isEmpty(extra)) {
            viewHolder.mTvExtra.setVisibility(View.GONE);
        } else {
            viewHolder.mTvExtra.setVisibility(View.VISIBLE);
            viewHolder.mTvExtra.setText(extra);
            viewHolder.mTvExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Routing goes by the first character of extra_uid. "e…" opens the buy detail
                    // with the whole id. "r…" opens the rent detail after every 'r' is removed, so
                    // "r123" becomes "123". Any other prefix does nothing.
                    if (!IsNullOrEmpty.isEmpty(extra_uid)) {

                        if (extra_uid.startsWith("e")) {
                            NavigateManager.gotoHouseBuyDetailActivity(mContext, extra_uid);
                        } else if (extra_uid.startsWith("r")) {
                            String uid = extra_uid.replace("r", "");
                            NavigateManager.gotoHouseRentDetailActivity(mContext, uid);
                        }
                    }


                }
            });
        }

        // Returning true consumes every touch event delivered to the row view itself.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        //弹出前操作
        viewHolder.mContentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Parsed before the dialog is built so the type check further down can decide
                // whether to offer copy.
                EALLMessageParser parser = new EALLMessageParser(entity.getText());

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dia = builder.create();
                // show() runs before setContentView so that the long_click_dialog layout replaces
                // the content AlertDialog installs when first shown; the views looked up
                // afterwards come from that layout.
                dia.show();
                Window window = dia.getWindow();
                window.setContentView(R.layout.long_click_dialog);
                TextView deleteView = (TextView) window.findViewById(R.id.delete);
                TextView cancelView = (TextView) window.findViewById(R.id.cancel);
                //弹出框操作完成


                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatControl) mControl).deleteMessage(mContext, entity);
                        // The entity is deleted through ChatControl first, then removed from the
                        // adapter's list and reported to removeMsgListener. notifyDataSetChanged
                        // runs after the list change so the redraw no longer contains the row.
                        getData().remove(entity);
                        removeMsgListener.remove(entity);
                        notifyDataSetChanged();
                        dia.dismiss();
                    }
                });


                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();
                    }
                });

                // Only messages whose parser type is 0 get the copy option; the copy view and its
                // separator are made visible only here.
                if (parser.getMessageType() == 0) {
                    final TextEntity textEntity = (TextEntity) parser.MessageAllocator(0);

                    TextView copyView = (TextView) window.findViewById(R.id.copy);
                    View seperate = window.findViewById(R.id.seperate);
                    ViewVisibilityTool.setVisible(View.VISIBLE, copyView, seperate);


                    copyView.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(View v) {

                            // Below API level 11 only android.text.ClipboardManager exists; from
                            // 11 on, the text is set as a plain-text ClipData labelled "simple
                            // text".
                            if (Build.VERSION.SDK_INT < 11) {
                                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(textEntity.getText());
                            } else {
                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("simple text", textEntity.getText());
                                clipboard.setPrimaryClip(clip);
                            }
                            dia.dismiss();


                            Toast.makeText(mContext, "文本已复制", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                return true;
            }
        });
        // Tapping the failure marker opens a resend/delete/cancel dialog, built the same way as
        // the long-press dialog.
        viewHolder.mFailure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dia = builder.create();
                dia.show();
                Window window = dia.getWindow();
                window.setContentView(R.layout.failure_click_layout);
                TextView resendView = (TextView) window.findViewById(R.id.resend);
                TextView deleteView = (TextView) window.findViewById(R.id.delete);
                TextView cancelView = (TextView) window.findViewById(R.id.cancel);

                resendView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resend is delegated to the subclass, with the conversation's host from
                        // getUserEntity() passed as the uid.
                        performClickFailure(entity, getUserEntity().getHost());
                        dia.dismiss();
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatControl) mControl).deleteMessage(mContext, entity);
                        // Same delete sequence as in the long-press dialog.
                        getData().remove(entity);
                        removeMsgListener.remove(entity);
                        notifyDataSetChanged();
                        dia.dismiss();
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dia.dismiss();
                    }
                });
            }
        });
        // Plain taps on the bubble go to the subclass's type-specific action.
        viewHolder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClickContent(entity);

            }
        });

    }


    /**
     * Called with the conversation host as uid when the user chooses resend on a failed message.
     */
    protected abstract void performClickFailure(EALLChatEntity entity, String uid);


    protected abstract void performClickContent(EALLChatEntity entity);

    /**
     * Supplies the conversation partner used for incoming avatars and for the resend uid.
     */
    protected abstract UserEntity getUserEntity();
}
