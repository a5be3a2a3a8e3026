/*
 * Renders a chat conversation in a list, choosing one of six row layouts from each message's
 * sender and content type and binding text, voice-length bubbles, images, avatars, send status and
 * timestamp headers. getView gets the row type from getItemViewType and builds and fills a
 * ViewHolder only when no recycled row is given. It then binds the message's own data on every
 * call. Voice playback is shared state: the click listeners store an AudioPlayer in player and a
 * flag in playing, and the adapter, as that player's PlaybackCallback, posts a refresh through
 * refreshVoice when playback ends. Server paths are prefixed with the filedownurl that
 * ApiPreferences loads.
 */
package com.meldevex.woban.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meldevex.voice.AudioPlayer;
import com.meldevex.voice.PlaybackCallback;
import com.meldevex.woban.R;
import com.meldevex.woban.model.ChatBean;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ImageOptions;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.Num2StringUtil;
import com.meldevex.woban.util.PictureSelectUtil;
import com.meldevex.woban.util.ResourceUtils;

import java.util.List;

public final class ChatAdapter extends BaseAdapter implements
		PlaybackCallback {

	/**
	 * The listener classes also read this to start activities and build players, and refreshVoice
	 * casts it to Activity, so it must be an Activity.
	 */
	Context context;

	/**
	 * Holds ChatBean items; the voice and picture listeners look their message up here by the
	 * position they captured at bind time.
	 */
	List messages;
	/**
	 * Reassigned on every getView call and shared by all rows, so it only refers to the row of the
	 * current call.
	 */
	private ViewHolder holder;
	/**
	 * Set at the start of each getView and used by both the inflate switch and the bind switch.
	 */
	private int viewType;
	private LayoutInflater inflater;
	/**
	 * Set by VoiceClickListener and VoiceBubbleClickListener just before their TaskExecutor tasks
	 * call play on it.
	 */
	AudioPlayer player;
	/**
	 * Set by VoiceBubbleClickListener, false for server files and true for local paths, and passed
	 * to play by VoiceBubbleCompleteListener.
	 */
	boolean playing = false;
	/**
	 * Overwritten each time an own image row with a local path is bound; the click listener gets
	 * the position, not this value.
	 */
	String localPath;
	/**
	 * Overwritten on each image bind with the full server URL; listeners get the position instead.
	 */
	String imageUrl;

	Intent intent;

	public ChatAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public int getViewTypeCount() {
		// Matches the six values getItemViewType returns (0 to 5), so the list hands getView only
		// a recycled row of the same type, whose holder already has that type's views set.
		return 6;
	}

	/**
	 * Type is contentType (0 text, 1 voice, 2 image), plus 3 for own messages, e.g. sendOrReceiver
	 * "1" with voice gives 4. Any other sendOrReceiver gives 0. contentType must parse as an integer.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatBean message = (ChatBean) messages.get(position); 
		int type=0;
		if (message.getSendOrReceiver().equals("0")) {// 对方发送    接收
			type = Integer.parseInt(message.getContentType());//0       1            2
		}else if (message.getSendOrReceiver().equals("1")) {// 自己发送
			type = Integer.parseInt(message.getContentType())+3;//3   4                5
		}
		
		
		return type;
	}
	
	
	
	
	
	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatBean message = (ChatBean) messages.get(position);
		ChatBean pre = null;
		// The previous message, null for the first row, is compared with this one to decide
		// whether to show a timestamp header.
		if (position != 0)
			pre = (ChatBean) messages.get(position - 1);
		viewType = getItemViewType(position);
		// A fresh row is inflated and its views are looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			switch (viewType) {
			case 0:
				convertView = inflater.inflate(R.layout.item_chat_receive_text,
						null);
				break;
			case 1:
				convertView = inflater.inflate(
						R.layout.item_chat_receive_voice, null);
				break;

			case 2:
				convertView = inflater.inflate(
						R.layout.item_chat_receive_image, null);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.item_chat_send_text,
						null);
				break;

			case 4:
				convertView = inflater.inflate(R.layout.item_chat_send_voice,
						null);
				break;
			case 5:
				convertView = inflater.inflate(R.layout.item_chat_send_image,
						null);
				break;
			default:

				break;
			}
			holder = new ViewHolder(this, (byte) 0);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvTimestamp);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.ivPhoto);

			// The header shows only when this message is more than five minutes after the previous
			// one; recycled rows repeat the check below because the header depends on the
			// position, not on the row.
			if (isTimeGap(pre, message)) {
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(Num2StringUtil.formatChatTime(message
						.getTimestamp()));
			} else {
				holder.titleView.setVisibility(View.GONE);
			}
			// 对方发送

			if (message.getSendOrReceiver().equals("0")) {
				// Received rows show the icon path carried in the message; any other sender value
				// uses the logged-in user's headImg. The avatar and its click listener are bound
				// only here, when the row is inflated.
				ApiPreferences apiEndpoints = ApiPreferences
						.getInstance(context);
				String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
				String url = baseUrl + message.getUserIcon();
				ImageLoader.getInstance().displayImage(url, holder.avatarView,
						ImageOptions.defaultDisplayOptions());
			} else {
				// 自己头像
				LoginPreferences loginPreferences = LoginPreferences
						.getInstance(context);
				String picPath = loginPreferences.loadUserProfile().headImg;
				ImageLoader imageLoader = ImageLoader.getInstance();
				ApiPreferences apiEndpoints = ApiPreferences
						.getInstance(context);
				String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;
				imageLoader.displayImage(baseUrl + picPath, holder.avatarView,
						ImageOptions.defaultDisplayOptions());
			}

			// ChatAvatarListener picks whose profile to open from the message's sender value.
			holder.avatarView.setOnClickListener(new ChatAvatarListener(this,
					message));

			// Each type looks up only the views its branch binds; the sent types also take the
			// progress bar and tvAck label that show send status.
			switch (viewType) {
			case 0:
				holder.statusView = (TextView) convertView
						.findViewById(R.id.tvContent);
				break;
			case 1:
				holder.leftLayout = (RelativeLayout) convertView
						.findViewById(R.id.rlVoice);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.tvLength);
				holder.leftIcon = (ImageView) convertView
						.findViewById(R.id.ivVoice);
				// The voice icon's background has to be an AnimationDrawable, since the bind step
				// starts it or rests it on its last frame.
				holder.loadingAnimation = (AnimationDrawable) holder.leftIcon
						.getBackground();
				break;
			case 2:
			
				holder.rightLayout = (RelativeLayout) convertView
						.findViewById(R.id.rlImage);
				holder.rightIcon = (ImageView) convertView
						.findViewById(R.id.ivImage);
				break;
			case 3:
				holder.statusView = (TextView) convertView
						.findViewById(R.id.tvContent);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.pbSending);
				holder.durationView = (TextView) convertView
						.findViewById(R.id.tvAck);
				break;
			case 4:
				holder.leftLayout = (RelativeLayout) convertView
						.findViewById(R.id.rlVoice);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.tvLength);
				holder.leftIcon = (ImageView) convertView
						.findViewById(R.id.ivVoice);
				holder.loadingAnimation = (AnimationDrawable) holder.leftIcon
						.getBackground();
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.pbSending);
				holder.durationView = (TextView) convertView
						.findViewById(R.id.tvAck);
				break;
			case 5://发送图片
				holder.rightLayout = (RelativeLayout) convertView
						.findViewById(R.id.rlImage);
				holder.rightIcon = (ImageView) convertView
						.findViewById(R.id.ivImage);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.pbSending);
				holder.durationView = (TextView) convertView
						.findViewById(R.id.tvAck);
				break;
			default:
				break;
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			if (isTimeGap(pre, message)) {
				holder.titleView.setVisibility(View.VISIBLE);
				holder.titleView.setText(Num2StringUtil.formatChatTime(message
						.getTimestamp()));
			} else {
				holder.titleView.setVisibility(View.GONE);
			}

		}
		// Runs on every call, fresh or recycled, so all per-message content is rebound here.
		switch (viewType) {
		case 0:
			// For text messages getContent holds the text itself; for voice and image it holds a
			// path.
			holder.statusView.setText(message.getContent());
			break;
		case 1:
			// Shows the seconds count followed by two apostrophes and sizes the bubble from the
			// same value through voiceWidth.
			holder.subtitleView.setText(message.getAacLength() + "''");
			holder.subtitleView.setWidth(voiceWidth(message.getAacLength()));
			// A playing message runs the animation; otherwise it is stopped on its last frame, so
			// a recycled row never keeps an animation from another message.
			if (((ChatBean) messages.get(position)).isPlaying()) {
				holder.loadingAnimation.start();
			} else {
				holder.loadingAnimation.selectDrawable(holder.loadingAnimation
						.getNumberOfFrames() - 1);
				holder.loadingAnimation.stop();
			}
			// The listener captures the position and reads the message content from messages only
			// when clicked.
			holder.leftLayout
					.setOnClickListener(new VoiceClickListener(this, position));
			break;
		case 2:
			ApiPreferences apiEndpoints = ApiPreferences.getInstance(context);
			String baseUrl = apiEndpoints.loadApiEndpoints().filedownurl;

			// Received images are always treated as server paths.
			imageUrl = baseUrl + ((ChatBean) messages.get(position)).getContent();
			ImageLoader.getInstance().displayImage(imageUrl, holder.rightIcon,
					ImageOptions.defaultDisplayOptions());
			holder.rightLayout.setOnClickListener(new ServerPictureClickListener(this,position));
			break;
		case 3:
			holder.statusView.setText(message.getContent());
			// Send status picks the indicators: "0" and "3" hide both, "1" shows the progress bar,
			// "2" shows the tvAck label; any other value leaves them as the previous bind of this
			// row set them.
			if (((ChatBean) messages.get(position)).getSendStatus().equals("0")) {// 发送成功
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.GONE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("1")) {// 发送中
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.durationView.setVisibility(View.GONE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("2")) {// 发送失败
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.VISIBLE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("3")) {
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.GONE);
			}
			break;
		case 4:
			holder.subtitleView.setText(message.getAacLength() + "''");
			holder.subtitleView.setWidth(voiceWidth(message.getAacLength()));

			// Same send-status mapping as for text rows.
			if (((ChatBean) messages.get(position)).getSendStatus().equals("0")) {// 发送成功
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.GONE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("1")) {// 发送中
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.durationView.setVisibility(View.GONE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("2")) {// 发送失败
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.VISIBLE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("3")) {
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.GONE);
			}

			if (((ChatBean) messages.get(position)).isPlaying()) {
				holder.loadingAnimation.start();
			} else {
				holder.loadingAnimation.selectDrawable(holder.loadingAnimation
						.getNumberOfFrames() - 1);
				holder.loadingAnimation.stop();
			}
			// Own voice rows use VoiceBubbleClickListener, which also handles contents that are
			// not server paths.
			holder.leftLayout.setOnClickListener(new VoiceBubbleClickListener(this,message, position));
			break;
		case 5:
			// Same send-status mapping as for text rows.
			if (((ChatBean) messages.get(position)).getSendStatus().equals("0")) {// 发送成功
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.GONE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("1")) {// 发送中
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.durationView.setVisibility(View.GONE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("2")) {// 发送失败
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.VISIBLE);
			} else if (((ChatBean) messages.get(position)).getSendStatus().equals("3")) {
				holder.progressBar.setVisibility(View.GONE);
				holder.durationView.setVisibility(View.GONE);
			}
			
		    // Content starting with "/file" is a server path; anything else is read as a local
		    // file path.
		    if (message.getContent().startsWith("/file")){
				ApiPreferences apiEndpoints2 = ApiPreferences
						.getInstance(context);
						String baseUrl2 = apiEndpoints2.loadApiEndpoints().filedownurl;
			
					
			    imageUrl = baseUrl2 + ((ChatBean) messages.get(position)).getContent();
			    ImageLoader.getInstance().displayImage(imageUrl, holder.rightIcon,
						ImageOptions.defaultDisplayOptions());
			    holder.rightLayout.setOnClickListener(new ServerPictureClickListenerAlt(this,position));
		    }else{
				localPath = ((ChatBean) messages.get(position)).getContent();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 2 decodes at half width and half height, for example a 4000x3000
				// photo loads as 2000x1500; the bitmap is then rotated by the EXIF rotation
				// PictureSelectUtil reads from the same file.
				options.inSampleSize = 2;
				Bitmap bmp = PictureSelectUtil.rotateBitmap(BitmapFactory.decodeFile(localPath, options),
						PictureSelectUtil.readExifRotation(localPath));
				holder.rightIcon.setImageBitmap(bmp);
				holder.rightLayout.setOnClickListener(new LocalPictureClickListener(this,position));
		    }
			break;				
		default:
			break;
		}

		return convertView;
	}
	
	/**
	 * 判断两条消息的时间间隔是否超过5分钟
	 */
	private static boolean isTimeGap(ChatBean pre, ChatBean now) {
		// With no previous message the gap is measured from 0, so the first row shows its header
		// for any timestamp above 300. Example: previous 1000 and current 1301 give 301, which is
		// over 5*60, so true; 1300 gives exactly 300, so false. Both timestamps must parse as
		// numbers or parseDouble throws.
		Double timegap = 0.0;
		if (pre != null) {
			timegap = Double.parseDouble(pre.getTimestamp());
		}
		Double time = Double.parseDouble(now.getTimestamp());
		Double InterTime = time - timegap;
		if (InterTime > 5 * 60) {// 大于5分钟
			return true;
		}

		return false;
	}
		
	private int voiceWidth(String param) {//根据语音时长计算气泡宽度
		// Durations under 8 are raised to 8, and the width is the duration's share of 60 times
		// half the screen width. With a 1080-pixel screen, 30 gives 30/60*540 = 270, 3 gives
		// 8/60*540 = 72, and 90 gives 810. The string must parse as an integer.
		int duration = Integer.parseInt(param);
		if (duration < 8) {
			duration = 8;
		}
		return (int) ((float) duration / 60 * (ResourceUtils.getScreenWidth(context) / 2));
	}
	
	//刷新语音播放时的图
	void refreshVoice(int position2, boolean playing) {
         //动态刷新窗口
		((Activity) context).runOnUiThread(new SelectionUpdater(this,
				position2, playing));
	}
	
	  @Override
	    public void onDownloadStart() {

	    }

	    @Override
	    public void onDownloadEnd() {

	    }

	    @Override
	    public void onPlayStart() {

	    }

	    /**
	     * Only the end of playback changes the list; refreshVoice posts a SelectionUpdater on the
	     * UI thread with position -1 and playing false.
	     */
	    @Override
	    public void onPlayEnd() {
	        refreshVoice(-1, false);
	    }

	    @Override
	    public void onError(boolean isError, String s, int code) {
	        //nop
	    }

}
