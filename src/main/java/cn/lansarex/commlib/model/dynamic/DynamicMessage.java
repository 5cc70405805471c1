/*
 * Keeps one shared, data-bound state for the bottom-bar message notice. BottomBarState supplies
 * the tab index and visibility, and this class adds the text and the interactive list. Interactive
 * models one notice entry and derives its display strings from operationType.
 */
package cn.lansarex.commlib.model.dynamic;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import cn.lansarex.baseproject.widget.bottomBar.BottomBarState;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部消息通知
 *
 */
public class DynamicMessage extends BottomBarState {

	/**
	 * This is volatile so the double-checked lock in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private volatile static DynamicMessage instance = null;

	public ObservableField<String> text = new ObservableField<>("");
	public List<Interactive> interactives = new ArrayList<>();

	private DynamicMessage() {
	}

	public static DynamicMessage getInstance() {

		if (instance == null) {
			synchronized (DynamicMessage.class) {
				if (instance == null) {
					instance = new DynamicMessage();
					// This runs only on first creation, so a later getInstance call does not show
					// the notice again after reset.
					instance.visible.set(true);
				}
			}
		}
		return instance;
	}

	/**
	 * This clears the tab, visibility and text but leaves interactives as they are.
	 */
	public void reset() {
		tabIndex.set(0);
		visible.set(false);
		text.set("");
	}

	public void openMessageList(View view) {
		ARouter.getInstance()
				.build("/dynamic/DynamicMessageActivity")
				.navigation();
	}

	public static class Interactive extends BaseObservable {
		public static final int DYNAMIC = 0; // 动态相关
		public static final int COMMENT = 1; // 评论相关
		public static final int REPLY = 2; // 回复相关
		public static final int FAVOURITE = 3; // 赞相关

		public static final int NORMAL = 0;
		public static final int DELETE = 1; // 动态、评论、回复被删除 至审核中不可见

		public int id;
		public String fromUserAvatar;
		public int fromUserGender;
		public String fromUserName;
		public int fromUserId;
		public String createdDate;
		public String comment; // 操作内容
		public int commentsId; // 评论Id
		public int commentsStatus; // 评论状态
		public int favourId; // 赞Id
		public int operationType; // 操作内容类型 评论；回复；点赞
		public int momentId; // 动态ID
		public int momentContentType; // 动态内容类型 文字、图片、视频
		public int momentStatus; // 动态状态 正常、违规限制可见
		public String momentText; // 动态文本内容
		public String momentResourceUrl; // 动态资源URL
		public String targetUserName; // 目标人姓名
		public int targetUserId;


		@Bindable
		public String getOperation() {
			// DYNAMIC, FAVOURITE and any unknown code all fall to the default and display as 点赞.
			switch (operationType) {
				case REPLY:
					return "回复";
				case COMMENT:
					return "评论";
				default:
					return "点赞";
			}
		}

		//展示时间 年月日 小时分钟
		@Bindable
		public String getCreatedDate() {
			// Keeps the first 16 characters. A null value throws NullPointerException, and a value
			// shorter than 16 throws StringIndexOutOfBoundsException.
			return createdDate.substring(0, 16);
		}

		@Bindable
		public String getComment() {
			// Only replies get a prefix that names targetUserName. A null name or comment is
			// joined into the text as "null".
			if (operationType == REPLY){
				return "回复" + targetUserName + "：" +comment;
			}
			return comment;
		}
	}
}
