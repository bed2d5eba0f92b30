/*
 * Renders a chat transcript in a ListView as four kinds of rows: the other side's text, the user's
 * own text, the other side's picture and the user's own picture, chosen by each bean's type.
 * getView inflates a row once per kind, caches its views in a matching holder on the row's tag,
 * then calls the layout method for that kind to bind the current bean. Every layout method loads
 * the avatar with Glide and builds a time label from getTime and getDay, comparing against the
 * previous row's time. Outgoing rows also show the send state and report resend taps to
 * SendErrorListener. Picture rows open BigPictureActivity with the picture's path.
 */
package www.cqcsjob.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import www.cqcsjob.com.R;
import www.cqcsjob.com.bean.ChatMessageBean;
import www.cqcsjob.com.chatutils.BubbleImageView;
import www.cqcsjob.com.utils.CustomShapeTransformation;
import www.cqcsjob.com.utils.FileSaveUtil;
import www.cqcsjob.com.utils.SupportMultipleScreensUtil;
import www.cqcsjob.com.view.BigPictureActivity;

public class ChatAdapter extends BaseAdapter {

	/**
	 * Row kinds returned by getItemViewType and matched in getView; FROM_ rows belong to the other
	 * user and TO_ rows to the user, MSG rows show text and IMG rows a picture.
	 */
	public static final int FROM_USER_MSG = 0;
	public static final int TO_USER_MSG = 1;
	public static final int FROM_USER_IMG = 2;
	public static final int TO_USER_IMG = 3;
	/**
	 * Bubble width bounds, set once in the constructor from the screen width.
	 */
	private int mMinItemWith;
	private int mMaxItemWith;
	private Context context;
	private LayoutInflater mLayoutInflater;
	public MyHandler handler;
	/**
	 * Backing rows, replaced as a whole by setUserList; getView reads a row by index, and the time
	 * label also reads the row at position - 1.
	 */
	private List<ChatMessageBean> userList = new ArrayList<ChatMessageBean>();
	private ArrayList<String> imageList = new ArrayList<String>();
	private HashMap<Integer, Integer> imagePosition = new HashMap<Integer, Integer>();
	public List<String> unReadPosition = new ArrayList<String>();
	private SendErrorListener sendErrorListener;
	private VoiceIsRead voiceIsRead;
	private int voicePlayPosition = -1;
	private boolean isGif = true;
	public boolean isPicRefresh = true;

	/**
	 * Reassigned on every bind of a sending row, so each such row starts its own instance on its
	 * send-state icon.
	 */
	private Animation loadingAnimation;

	public void setSendErrorListener(SendErrorListener sendErrorListener) {
		this.sendErrorListener = sendErrorListener;
	}

	public void setVoiceIsReadListener(VoiceIsRead voiceIsRead) {
		this.voiceIsRead = voiceIsRead;
	}

	public void setIsGif(boolean isGif) {
		this.isGif = isGif;
	}

	/**
	 * 发送错误时的监听接口
	 */
	public interface SendErrorListener {
		/**
		 * Receives the adapter position of the row whose failure icon was tapped.
		 */
		public void onClick(int position);
	}

	/**
	 * 语音是否播放接口
	 */
	public interface VoiceIsRead {
		public void voiceOnClick(int position);
	}

	@SuppressWarnings("deprecation")
	public ChatAdapter(Context context) {
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Example: a 1080 px wide screen gives a maximum of 540 px and a minimum of 162 px; the
		// int casts drop any fraction.
		mMaxItemWith = (int) (outMetrics.widthPixels * 0.5f);
		mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
		// The handler reaches the adapter only through a WeakReference, see MyHandler.
		handler = new MyHandler(this);
	}

	/**
	 * Stores the caller's list itself, so later edits to it are what getCount and getView see; the
	 * whole list is serialized to JSON for the debug log on every call.
	 */
	public void setUserList(List<ChatMessageBean> userList) {
		this.userList = userList;
		Log.d("ChatAdapter", JSON.toJSONString(userList));

	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}

	public void setImagePosition(HashMap<Integer, Integer> imagePosition) {
		this.imagePosition = imagePosition;
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView sizes its recycling pools from this, so every value getItemViewType returns has to
	 * be below it.
	 */
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		// The bean's type field alone picks the row layout and must lie in 0..5.
		return userList.get(position).getType();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChatMessageBean user = userList.get(position);
		int type = getItemViewType(position);
		FromUserMsgViewHolder fromMsgHolder = null;
		FromUserImageViewHolder fromUserImageViewHolder = null;
		ToUserMsgViewHolder toMsgHolder = null;
		ToUserImgViewHolder toUserImgViewHolder = null;
		// ListView only hands back a convertView built for the same view type, so each branch can
		// cast getTag to its own holder class.
		switch (type) {
		case FROM_USER_MSG:
			if (convertView == null) {
				fromMsgHolder = new FromUserMsgViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.layout_msgfrom_list_item, null);
				// Runs only when a row is first inflated; recycled rows are not passed through it
				// again.
				SupportMultipleScreensUtil.scale(convertView);
				fromMsgHolder.headicon = (ImageView) convertView
						.findViewById(R.id.tb_other_user_icon);
				fromMsgHolder.chat_time = (TextView) convertView
						.findViewById(R.id.chat_time);
				fromMsgHolder.content = (TextView) convertView
						.findViewById(R.id.content);
				convertView.setTag(fromMsgHolder);
			} else {
				fromMsgHolder = (FromUserMsgViewHolder) convertView.getTag();
			}
			// Binding runs on every call, fresh or recycled, so each layout method has to reset
			// every view an earlier row may have changed.
			fromMsgUserLayout(fromMsgHolder, user, position);
			break;
		case TO_USER_MSG:
			if (convertView == null) {
				toMsgHolder = new ToUserMsgViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.layout_msgto_list_item, null);
				SupportMultipleScreensUtil.scale(convertView);
				toMsgHolder.headicon = (ImageView) convertView
						.findViewById(R.id.tb_my_user_icon);
				toMsgHolder.chat_time = (TextView) convertView
						.findViewById(R.id.mychat_time);
				toMsgHolder.content = (TextView) convertView
						.findViewById(R.id.mycontent);
				toMsgHolder.sendFailImg = (ImageView) convertView
						.findViewById(R.id.mysend_fail_img);
				convertView.setTag(toMsgHolder);
			} else {
				toMsgHolder = (ToUserMsgViewHolder) convertView.getTag();
			}
			toMsgUserLayout(toMsgHolder, user, position);
			break;

		case FROM_USER_IMG:
			if (convertView == null) {
				fromUserImageViewHolder = new FromUserImageViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.layout_imagefrom_list_item, null);
				SupportMultipleScreensUtil.scale(convertView);
				fromUserImageViewHolder.headicon = (ImageView) convertView
						.findViewById(R.id.tb_other_user_icon);
				fromUserImageViewHolder.chat_time = (TextView) convertView
						.findViewById(R.id.chat_time);
				fromUserImageViewHolder.image_Msg = (BubbleImageView) convertView
						.findViewById(R.id.image_message);
				convertView.setTag(fromUserImageViewHolder);
			} else {
				fromUserImageViewHolder = (FromUserImageViewHolder) convertView
						.getTag();
			}
			fromImgUserLayout(fromUserImageViewHolder, user, position);
			break;

		case TO_USER_IMG:
			if (convertView == null) {
				toUserImgViewHolder = new ToUserImgViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.layout_imageto_list_item, null);
				SupportMultipleScreensUtil.scale(convertView);
				toUserImgViewHolder.headicon = (ImageView) convertView
						.findViewById(R.id.tb_my_user_icon);
				toUserImgViewHolder.chat_time = (TextView) convertView
						.findViewById(R.id.mychat_time);
				toUserImgViewHolder.sendFailImg = (ImageView) convertView
						.findViewById(R.id.mysend_fail_img);
				toUserImgViewHolder.image_group = (LinearLayout) convertView
						.findViewById(R.id.image_group);
				toUserImgViewHolder.image_Msg = (BubbleImageView) convertView
						.findViewById(R.id.image_message);
				convertView.setTag(toUserImgViewHolder);
			} else {
				toUserImgViewHolder = (ToUserImgViewHolder) convertView
						.getTag();
			}
			toImgUserLayout(toUserImgViewHolder, user, position);
		}
		// A type other than the four constants matches no case, and convertView is returned as it
		// was passed in.
		return convertView;
	}

	/**
	 * 聊天界面对方用户文字显示布局
	 * 
	 * @param fromMsgHolder
	 * @param user
	 * @param position
	 */
	private void fromMsgUserLayout(FromUserMsgViewHolder fromMsgHolder,
			ChatMessageBean user, int position) {
		// Glide shows the placeholder avatar until the URL has loaded.
		Glide.with(context).load(user.getUserHeadIcon())
				.placeholder(R.mipmap.touxian).into(fromMsgHolder.headicon);
		// Every row but the first compares its time with the previous row's; getTime returns null
		// when the label should be hidden. The first row always shows a label.
		if (position != 0) {
			String lastTime = userList.get(position - 1).getTime();
			String time_flag = getTime(user.getTime(), lastTime);// 与上一条数据的时间差显示
			if (time_flag != null) {
				fromMsgHolder.chat_time.setVisibility(View.VISIBLE);
				fromMsgHolder.chat_time.setText(time_flag);
			} else {
				fromMsgHolder.chat_time.setVisibility(View.GONE);
			}
		} else {
			String time_flag = getTime(user.getTime(), null);
			fromMsgHolder.chat_time.setVisibility(View.VISIBLE);
			fromMsgHolder.chat_time.setText(time_flag);
		}
		fromMsgHolder.content.setVisibility(View.VISIBLE);
		fromMsgHolder.content.setText(user.getUserContent());

	}

	/**
	 * 聊天界面对方用户图片显示布局
	 * 
	 * @param fromUserImageViewHolder
	 * @param user
	 * @param position
	 */
	private void fromImgUserLayout(
			FromUserImageViewHolder fromUserImageViewHolder,
			ChatMessageBean user, int position) {
		Glide.with(context).load(user.getUserHeadIcon())
				.placeholder(R.mipmap.touxian)
				.into(fromUserImageViewHolder.headicon);
		if (position != 0) {
			String lastTime = userList.get(position - 1).getTime();
			String time_flag = getTime(user.getTime(), lastTime);// 与上一条数据的时间差显示
			if (time_flag != null) {
				fromUserImageViewHolder.chat_time.setVisibility(View.VISIBLE);
				fromUserImageViewHolder.chat_time.setText(time_flag);
			} else {
				fromUserImageViewHolder.chat_time.setVisibility(View.GONE);
			}
		} else {
			String time_flag = getTime(user.getTime(), null);
			fromUserImageViewHolder.chat_time.setVisibility(View.VISIBLE);
			fromUserImageViewHolder.chat_time.setText(time_flag);
		}
		// A null content becomes an empty string so File and Glide get a non-null path; the same
		// string is shown here and sent as the full-size path.
		String imageUrl = user.getUserContent() == null ? "" : user
				.getUserContent();
		String imageThumbUrl = user.getUserContent() == null ? "" : user
				.getUserContent();
		String imageOriginalUrl = imageThumbUrl == null ? "" : imageThumbUrl;
		File file = new File(imageUrl);
		if (!imageUrl.equals("")) {
			FileSaveUtil.isFileExists(file);
		}
		// Passes the chattwo_bg drawable to the custom transformation, whereas toImgUserLayout
		// passes chat_bg for the user's own pictures.
		Glide.with(context).load(imageUrl)
				.placeholder(R.mipmap.cygs_cs)
				.transform(
						new CustomShapeTransformation(context,
								R.drawable.chattwo_bg))
				.into(fromUserImageViewHolder.image_Msg);
		// The listener is replaced on each bind, so a recycled row opens the picture of the row it
		// now shows.
		fromUserImageViewHolder.image_Msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BigPictureActivity.class);
				// BigPictureActivity receives the picture's path under the "path" extra.
				intent.putExtra("path", imageOriginalUrl);
				context.startActivity(intent);

			}
		});
	}
	
	/**
	 * 聊天界面自己用户文字显示布局
	 * @param toMsgHolder
	 * @param user
	 * @param position
	 */
	private void toMsgUserLayout(final ToUserMsgViewHolder toMsgHolder,
			final ChatMessageBean user, final int position) {
		// The user's own avatar falls back to getImageIconUrl when getUserHeadIcon is null or
		// empty.
		Glide.with(context).load(user.getUserHeadIcon()!=null&&!user.getUserHeadIcon().isEmpty()?user.getUserHeadIcon():user.getImageIconUrl())

				.placeholder(R.mipmap.touxian).into(toMsgHolder.headicon);
		// 0：发送中，1：发送成功，2：发送失败
		switch (user.getSendState()) {
		// Sending: a loading icon spins endlessly at a steady rate; the click listener is cleared
		// so a row recycled from a failed message cannot fire a resend.
		case 0:
			loadingAnimation = AnimationUtils.loadAnimation(context,
					R.anim.update_loading_progressbar_anim);
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnimation.setInterpolator(lin);
			loadingAnimation.setRepeatCount(Animation.INFINITE);
			toMsgHolder.sendFailImg
					.setBackgroundResource(R.mipmap.xsearch_loading);
			toMsgHolder.sendFailImg.setOnClickListener(null);
			toMsgHolder.sendFailImg.startAnimation(loadingAnimation);
			// startNow sets the start time to now so the spin begins at once.
			loadingAnimation.startNow();
			toMsgHolder.sendFailImg.setVisibility(View.VISIBLE);
			break;
		// Sent: stop any spin left from an earlier bind and hide the icon.
		case 1:
			toMsgHolder.sendFailImg.clearAnimation();
			toMsgHolder.sendFailImg.setVisibility(View.GONE);
			break;
		// Failed: show the resend icon; tapping it reports this row's position to the
		// SendErrorListener if one is set. A send state outside 0 to 2 leaves the icon as the
		// previous bind left it.
		case 2:
			toMsgHolder.sendFailImg.clearAnimation();
			toMsgHolder.sendFailImg
					.setBackgroundResource(R.mipmap.msg_state_fail_resend_pressed);
			toMsgHolder.sendFailImg.setVisibility(View.VISIBLE);
			toMsgHolder.sendFailImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (sendErrorListener != null) {
						sendErrorListener.onClick(position);
					}
				}
			});
			break;
		}

		if (position != 0) {
			String lastTime = userList.get(position - 1).getTime();
			String time_flag = getTime(user.getTime(), lastTime);// 与上一条数据的时间差显示
			if (time_flag != null) {
				toMsgHolder.chat_time.setVisibility(View.VISIBLE);
				toMsgHolder.chat_time.setText(time_flag);
			} else {
				toMsgHolder.chat_time.setVisibility(View.GONE);
			}

		} else {
			String time_flag = getTime(user.getTime(), null);
			toMsgHolder.chat_time.setVisibility(View.VISIBLE);
			toMsgHolder.chat_time.setText(time_flag);
		}

		toMsgHolder.content.setVisibility(View.VISIBLE);
		toMsgHolder.content.setText(user.getUserContent());

	}
	
	
	/**
	 * 聊天界面自己用户图片显示布局
	 * @param toUserImgViewHolder
	 * @param user
	 * @param position
	 */
	private void toImgUserLayout(final ToUserImgViewHolder toUserImgViewHolder,
			final ChatMessageBean user, final int position) {
		// Same avatar fallback, send-state handling and time label as toMsgUserLayout.
		Glide.with(context).load(user.getUserHeadIcon()!=null&&!user.getUserHeadIcon().isEmpty()?user.getUserHeadIcon():user.getImageIconUrl())
				.placeholder(R.mipmap.touxian)
				.into(toUserImgViewHolder.headicon);
		// 0：发送中，1：发送成功，2：发送失败
		switch (user.getSendState()) {
		case 0:
			loadingAnimation = AnimationUtils.loadAnimation(context,
					R.anim.update_loading_progressbar_anim);
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnimation.setInterpolator(lin);
			loadingAnimation.setRepeatCount(Animation.INFINITE);
			toUserImgViewHolder.sendFailImg
					.setBackgroundResource(R.mipmap.xsearch_loading);
			toUserImgViewHolder.sendFailImg.setOnClickListener(null);
			toUserImgViewHolder.sendFailImg.startAnimation(loadingAnimation);
			loadingAnimation.startNow();
			toUserImgViewHolder.sendFailImg.setVisibility(View.VISIBLE);
			break;
		case 1:
			toUserImgViewHolder.sendFailImg.clearAnimation();
			toUserImgViewHolder.sendFailImg.setVisibility(View.GONE);
			break;
		case 2:
			toUserImgViewHolder.sendFailImg.clearAnimation();
			toUserImgViewHolder.sendFailImg
					.setBackgroundResource(R.mipmap.msg_state_fail_resend_pressed);
			toUserImgViewHolder.sendFailImg.setVisibility(View.VISIBLE);
			toUserImgViewHolder.sendFailImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (sendErrorListener != null) {
						sendErrorListener.onClick(position);
					}
				}
			});
			break;
		}

		if (position != 0) {
			String lastTime = userList.get(position - 1).getTime();
			String time_flag = getTime(user.getTime(), lastTime);// 与上一条数据的时间差显示
			if (time_flag != null) {
				toUserImgViewHolder.chat_time.setVisibility(View.VISIBLE);
				toUserImgViewHolder.chat_time.setText(time_flag);
			} else {
				toUserImgViewHolder.chat_time.setVisibility(View.GONE);
			}

		} else {
			String time_flag = getTime(user.getTime(), null);
			toUserImgViewHolder.chat_time.setVisibility(View.VISIBLE);
			toUserImgViewHolder.chat_time.setText(time_flag);
		}
		toUserImgViewHolder.image_group.setVisibility(View.VISIBLE);

		String imageUrl = user.getUserContent() == null ? "" : user
				.getUserContent();
		String imageThumbUrl = user.getUserContent() == null ? "" : user
				.getUserContent();
		String imageOriginalUrl = imageThumbUrl == null ? "" : imageThumbUrl;
		File file = new File(imageUrl);
		if (!imageUrl.equals("")) {
			FileSaveUtil.isFileExists(file);
		}
		// Uses the chat_bg drawable for the user's own pictures, where incoming ones use
		// chattwo_bg.
		Glide.with(context).load(imageUrl)
				.placeholder(R.mipmap.cygs_cs)
				.transform(
						new CustomShapeTransformation(context,
								R.drawable.chat_bg))
				.into(toUserImgViewHolder.image_Msg);
		toUserImgViewHolder.image_Msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BigPictureActivity.class);
				intent.putExtra("path", imageOriginalUrl);
				context.startActivity(intent);

			}
		});
	

	}

	/**
	 * 返回要显示的时间标签（"yyyy-MM-dd HH:mm:ss" 格式的输入），
	 * 与上一条消息的分钟差不足 1 时返回 null
	 */
	public String getTime(String time, String lastTime) {
		String time_fial = null;
		// Both strings must follow the yyyy-MM-dd HH:mm:ss pattern the formatter below parses.
		if (lastTime != null) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date = format.parse(time);
				Date odate = format.parse(lastTime);
				long diff = date.getTime() - odate.getTime();
				long days = diff / (1000 * 60 * 60 * 24);
				long hours = (diff / (1000 * 60 * 60) - days * 24);
				// min is the minutes left after whole days and hours are taken out. Example:
				// previous 10:03:10 and this 10:05:30 give 140000 ms, days 0, hours 0, min 2, so
				// the label is shown; a gap of 1 h 0 min 40 s gives min 0 and no label, and so
				// does a negative gap.
				long min = ((diff / (60 * 1000)) - days * 60 * 24 - hours * 60);
				if (min >= 1) {
					// substring(11) skips the date and the space, leaving HH:mm:ss.
					time_fial = time.substring(11);
				}

			} catch (Exception e) {
				// A time that fails to parse leaves the label null, so the row shows none.
				e.printStackTrace();
			}
		} else {
			// With no previous row the label is always this message's clock part; time must be at
			// least 11 characters here or substring throws, and nothing catches that.
			time_fial = time.substring(11);
		}
		// Prefixes a date only when getDay returns one, that is when the message is at least a day
		// old.
		String dayTime = getDay(time);
		if (null != time_fial && null != dayTime) {
			time_fial = dayTime + " " + time_fial;
		}
		return time_fial;
	}

	/**
	 * Current time in the same pattern getDay parses, so both sides of its subtraction are read
	 * alike.
	 */
	public static String returnTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String date = sdf.format(curDate);
		return date;
	}

	/**
	 * Counts whole 24-hour periods from time to now: 365 or more gives yyyy-MM-dd, 1 to 364 gives
	 * MM-dd, and under a day, a future time or an unparsable one gives null. Example: a message 3
	 * days and 2 hours old gives day 3 and its MM-dd part; one from 23:00 seen at 08:00 next
	 * morning gives 0 and no date.
	 */
	public String getDay(String time) {
		String back_day_text = null;
		String time_today = ChatAdapter.returnTime();
		try {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = format.parse(time_today);
			Date otime = format.parse(time);
			long diff = (today.getTime() - otime.getTime());
			long day = diff / (1000 * 60 * 60 * 24);
			if (day >= 365) {
				back_day_text = time.substring(0, 10);
			} else {
				if (day >= 1 && day < 365) {
					back_day_text = time.substring(5, 10);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return back_day_text;
	}

	/**
	 * Holds the adapter through a WeakReference so a queued message does not keep it reachable;
	 * handleMessage reads it back, getting null once the adapter has been collected.
	 */
	public static class MyHandler extends Handler {
		private final WeakReference<ChatAdapter> mTbAdapter;

		public MyHandler(ChatAdapter tbAdapter) {
			mTbAdapter = new WeakReference<ChatAdapter>(tbAdapter);
		}

		@Override
		public void handleMessage(Message msg) {
			ChatAdapter adapter = mTbAdapter.get();
		}
	}

	/**
	 * Holders cache a row's views on its tag so findViewById runs only at inflation; the To
	 * holders add the send-state icon and the picture holders a BubbleImageView.
	 */
	public class ToUserImgViewHolder {
		public TextView chat_time;
		public ImageView headicon;
		public ImageView sendFailImg;
		public BubbleImageView image_Msg;
		public LinearLayout image_group;

	}

	public class ToUserMsgViewHolder {
		public TextView chat_time;
		public ImageView headicon;
		public ImageView sendFailImg;
		public TextView content;

	}

	public class FromUserImageViewHolder {
		public TextView chat_time;
		public ImageView headicon;
		public BubbleImageView image_Msg;
	}

	public class FromUserMsgViewHolder {
		public TextView chat_time;
		public ImageView headicon;
		public TextView content;
	}

}
