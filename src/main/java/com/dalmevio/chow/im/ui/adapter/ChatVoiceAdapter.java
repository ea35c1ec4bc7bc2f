/*
 * Adapter that shows voice chat messages and plays them. setHolderValue sizes each bubble from the
 * message length and sets the direction icon, duration, unread, failure and sending markers.
 * getView also attaches a click listener that marks the message read, saves it and toggles
 * playback. All rows share one MediaPlayer and one ChangeImage animation, so starting one message
 * stops another. During playback a proximity listener switches between earpiece and normal mode
 * and shows or hides a cover view.
 */
package com.dalmevio.chow.im.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.viewholder.BaseViewHolder;
import com.dalmevio.chow.im.utils.EALLMessageParser;
import com.dalmevio.chow.im.utils.KFResUtil;

public class ChatVoiceAdapter extends BaseIMChatAdapter implements MediaPlayer.OnErrorListener {
	private ViewHolder viewHolder;
	/**
	 * Created on the first playback and reused after that; it is reset before each new source.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * Animation of the playing row, or null when nothing plays. Its view tells a click which row
	 * to toggle off.
	 */
	private ChangeImage mChangeVoiceImage;
	private UserEntity userEntity;
	private AudioManager audioManager;

	/**
	 * Baseline proximity reading. Only the first sensor event sets it, because isFirst is never
	 * set back to true.
	 */
	private float mDistance;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private boolean isFirst = true;
	private LinearLayout mCover;

	public ChatVoiceAdapter(final Activity context, UserEntity userEntity) {
		super(context);
		this.userEntity = userEntity;
		audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		mCover = (LinearLayout) context.findViewById(R.id.chat_activity_cover);
		// A reading below the baseline switches to MODE_IN_CALL and shows the cover; any other
		// reading restores MODE_NORMAL. Example: a first event of 5.0 sets the baseline, a later
		// 0.0 turns earpiece mode on, and 5.0 again turns it off.
		sensorlistener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				float distance = event.values[0];
				if (isFirst) {
					mDistance = distance;
					isFirst = false;
				}
				if (distance < mDistance) {
					Toast.makeText(mContext, "开启听筒模式", Toast.LENGTH_SHORT).show();
					audioManager.setMode(AudioManager.MODE_IN_CALL);
					mCover.setVisibility(View.VISIBLE);
				} else {
					audioManager.setMode(AudioManager.MODE_NORMAL);
					mCover.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
	}

	@Override
	protected UserEntity getUserEntity() {
		return userEntity;
	}

	@Override
	protected void performClickContent(final EALLChatEntity entity) {

	}

	@Override
	protected void performClickFailure(final EALLChatEntity memberEntity, final String user_id) {
		// A failed voice message is uploaded again through the base adapter's control object.
		mControl.ReUploadAudio(mContext, memberEntity, user_id);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EALLChatEntity entity = getItem(position);
		// setHolderValue and ChangeImage treat status -1 as a message from the other side.
		final int isSend = entity.getStatus();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.chat_item_voice, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setHolderValue(position, convertView, entity);
		// The holder is tagged on the layout because the viewHolder field points at whichever row
		// was bound last. The listener reads this tag so it acts on its own row.
		viewHolder.mContentLayout.setTag(viewHolder);
		viewHolder.mContentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                ViewHolder mViewHolder = (ViewHolder) view.getTag();
				mViewHolder.mUnread.setVisibility(View.GONE);
				// The message is marked read and saved before playback, even when the audio has no
				// URL.
				entity.setIs_read(1);
				ChowDBManager.UpdateMessage(entity);
				AudioEntity aEntity = (AudioEntity) new EALLMessageParser(entity.getText()).MessageAllocator(4);
				Log.d("Log-play", String.valueOf(aEntity.getUrl()));
				String amrString = aEntity.getUrl();
                if (amrString != null) {
                    // With no animation running, this row starts. An animation on this same view
                    // means the click stops playback and returns. An animation on another row is
                    // stopped and replaced.
                    if (mChangeVoiceImage == null) {
                        mChangeVoiceImage = new ChangeImage(mViewHolder.mTvVoiceContent, isSend, 1);
                        // The first frame change comes 500 ms after the click; after that
                        // ChangeImage repeats every 300 ms.
                        mViewHolder.mTvVoiceContent.postDelayed(mChangeVoiceImage, 500);
                    } else {
                        if (mChangeVoiceImage.getView().equals(mViewHolder.mTvVoiceContent)) {
                            mChangeVoiceImage.stop();
                            mMediaPlayer.stop();
                            unregisterMySensorListener();
                            mChangeVoiceImage = null;
                            return;
                        }
                        mChangeVoiceImage.stop();
                        mChangeVoiceImage = new ChangeImage(mViewHolder.mTvVoiceContent, isSend, 1);
                        mViewHolder.mTvVoiceContent.postDelayed(mChangeVoiceImage, 500);
                    }

                    playMusic(aEntity.getUrl());

                }
			}
		});
		return convertView;
	}

	private void setHolderValue(int position, View convertView, EALLChatEntity entity) {
		final String str_content = entity.getText();
		final AudioEntity audioEntity = (AudioEntity) new EALLMessageParser(str_content).MessageAllocator(4);

		// Width grows by 40 px per unit of length, capped at 300. Length 5 gives 200; length 9
		// would give 360 and becomes 300.
		int width = entity.getLength() * 40 > 300 ? 300 : entity.getLength() * 40;
		viewHolder.mTvVoiceContent.setWidth(width);

		// Status -1 puts the icon on the left and uses mTvTime; other statuses put it on the right
		// and use mTvTimeMe. The duration shows as the length followed by a double quote.
		if (entity.getStatus() == -1) {

			viewHolder.mTvVoiceContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eall_message_from4, 0, 0, 0);
			if (entity.getLength() != 0) {
				viewHolder.mTvTime.setVisibility(View.VISIBLE);
				viewHolder.mTvTimeMe.setVisibility(View.GONE);
				viewHolder.mTvTime.setText(entity.getLength() + "\"");
			}
		} else {
			viewHolder.mTvVoiceContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eall_message_to4, 0);
			if (entity.getLength() != 0) {
				viewHolder.mTvTimeMe.setVisibility(View.VISIBLE);
				viewHolder.mTvTime.setVisibility(View.GONE);
				viewHolder.mTvTimeMe.setText(entity.getLength() + "\"");
			}
		}

		if (entity.getIs_read() == 0)
			viewHolder.mUnread.setVisibility(View.VISIBLE);
		else
			viewHolder.mUnread.setVisibility(View.GONE);
		if (entity.getStatus() == -2)
			viewHolder.mFailure.setVisibility(View.VISIBLE);
		else
			viewHolder.mFailure.setVisibility(View.GONE);
		// Status 0 shows the sending progress bar.
		if (entity.getStatus() == 0)
			viewHolder.mPbSend.setVisibility(View.VISIBLE);
		else
			viewHolder.mPbSend.setVisibility(View.GONE);
		dealWithConvertView(position, convertView, audioEntity.getExtra(), audioEntity.getExtra_uid());

	}

	/**
	 * Stops the shared player if it is busy, resets it to idle so setDataSource is allowed, then
	 * prepares it in the background. onPrepared starts the audio and registers the proximity
	 * listener. On completion the audio mode, cover, listener and animation are undone.
	 */
	private void playMusic(String url) {
		Log.d("log-play", url);
		try {
			if (mMediaPlayer == null) {
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setOnErrorListener(this);
			}
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
				unregisterMySensorListener();
			}
			mMediaPlayer.reset();// 把各项参数恢复到初始状态
			mMediaPlayer.setDataSource(url);
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer player) {
					player.start();
					mSensorManager.registerListener(sensorlistener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							audioManager.setMode(AudioManager.MODE_NORMAL);
							mCover.setVisibility(View.GONE);
							unregisterMySensorListener();
							if (mChangeVoiceImage != null)
								mChangeVoiceImage.stop();
							mChangeVoiceImage = null;
						}
					});
				}
			});

			// start runs later in onPrepared. A failure from setDataSource is caught here, and the
			// animation is stopped.
			mMediaPlayer.prepareAsync();// 进行缓冲
		} catch (Exception e) {
			e.printStackTrace();
			if (mChangeVoiceImage != null)
				mChangeVoiceImage.stop();
			mChangeVoiceImage = null;
		}
	}

	/**
	 * Registered in onPrepared and removed by unregisterMySensorListener.
	 */
	private SensorEventListener sensorlistener;

	public void unregisterMySensorListener() {
		if (mSensorManager != null && sensorlistener != null)
			mSensorManager.unregisterListener(sensorlistener);
	}

	/**
	 * Resets the player after an error. Returning false lets MediaPlayer call its completion
	 * listener, if one was set, which cleans up the cover, sensor and animation.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		mMediaPlayer.reset();
		return false;
	}

	static class ViewHolder extends BaseViewHolder {
		@InjectView(R.id.tv_time_me)
		TextView mTvTimeMe;
		@InjectView(R.id.tv_voice_content)
		TextView mTvVoiceContent;
		@InjectView(R.id.content_layout)
		LinearLayout mContentLayout;
		@InjectView(R.id.unread)
		ImageView mUnread;
		@InjectView(R.id.tv_time)
		TextView mTvTime;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Animates a voice bubble by cycling four frame drawables every 300 ms. With currentImg
	 * starting at 1, the runs show frames 2, 3, 4, 1, 2 and so on. stop removes pending runs and
	 * restores frame 4, the still icon that setHolderValue uses.
	 */
	private final class ChangeImage implements Runnable {

		private TextView tv;
		private int isSend;
		private int currentImg;

		ChangeImage(TextView view, int isCome, int currentImg) {
			tv = view;
			isSend = isCome;
			this.currentImg = currentImg;
		}

		public TextView getView() {
			return tv;
		}

		@Override
		public void run() {
			if (isSend == -1) {
				tv.setCompoundDrawablesWithIntrinsicBounds(KFResUtil.getResofR(mContext).getDrawable(
						"eall_message_from" + (currentImg++ % 4 + 1)), 0, 0, 0);
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, KFResUtil.getResofR(mContext).getDrawable(
						"eall_message_to" + (currentImg++ % 4 + 1)), 0);
			}
			tv.postDelayed(this, 300);
		}

		public void stop() {
			tv.removeCallbacks(this);
			if (isSend == -1) {
				tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.eall_message_from4, 0, 0, 0);
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.eall_message_to4, 0);
			}
		}
	}

}
