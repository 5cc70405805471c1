/*
 * Backs the title bar with plain fields plus observable ones, and routes its clicks. The first
 * three constructors set the title from text or a string resource, optionally with left and right
 * listeners. The fourth adopts several observable fields of a TopTitleViewModel by reference and
 * wires up its click methods. isRightVisible and animationFile are the same objects as
 * showRightIcon and rightSvga, not copies.
 */
package cn.lansarex.baseproject.base.viewModels;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.lansarex.baseproject.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 顶部标题栏（top_title_layout）的数据。int 字段是资源 id，只在设置 ViewModel 时读取；
 * Observable 字段改动后标题栏随之刷新。
 */
public class BaseViewModel2 {
    public boolean visible = true;
    public int backgroundColor;
    public int titleBackground;
    public int titleIcon;
    public int leftDrawable;
    public String leftText;
    public int leftTextColor;
    public int rightTextColor;
    /**
     * Replaced by model.startIcon in the TopTitleViewModel constructor.
     */
    public int backIcon = R.mipmap.ic_back_new;

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<Integer> titleColor = new ObservableField<>(0);
    public ObservableBoolean titleEnabled = new ObservableBoolean(true);
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<Boolean> showSubtitle = new ObservableField<>(false);
    public ObservableBoolean showBackIcon = new ObservableBoolean(true);
    public ObservableInt leftGif = new ObservableInt(0);
    public ObservableField<String> leftSvga = new ObservableField<>("");
    public ObservableField<String> rightText = new ObservableField<>("");
    public ObservableInt rightTextIcon = new ObservableInt(0);
    public ObservableField<String> rightSvga = new ObservableField<>("");
    public ObservableBoolean showRightIcon = new ObservableBoolean(false);
    public ObservableField<String> extraText = new ObservableField<>("");
    public ObservableField<Boolean> showExtraText = new ObservableField<>(true);

    public int titleStyle;
    public int backgroundRes;
    public int rightIcon;
    /**
     * Setting either name changes both; the TopTitleViewModel constructor calls set on
     * showRightIcon instead of replacing it, so the alias holds there too.
     */
    public ObservableBoolean isRightVisible = showRightIcon;
    public ObservableBoolean showRightText = new ObservableBoolean(false);
    public ObservableField<String> animationFile = rightSvga;

    /**
     * 返回键点击；为空时关闭页面
     */
    public Function1<View, Unit> onBackClick;

    private final Activity activity;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private View.OnClickListener extraListener;

    public BaseViewModel2(Activity activity, String title) {
        this.activity = activity;
        this.title.set(title);
    }

    public BaseViewModel2(Activity activity, int resTitle) {
        // The resource is resolved once here, and the title keeps that text afterwards.
        this(activity, activity.getString(resTitle));
    }

    public BaseViewModel2(Activity activity, String title, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        this(activity, title);
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    /**
     * 由旧版标题数据 TopTitleViewModel 生成，Observable 字段与之共用
     */
    public BaseViewModel2(Activity activity, TopTitleViewModel model) {
        // Fields assigned from the model share its objects, so model.title.set("A") shows here
        // too; titleColor, showSubtitle and showRightIcon only get a one-time copy of the model's
        // values.
        this.activity = activity;
        this.visible = model.show;
        this.backgroundColor = model.backgroundColor;
        this.backIcon = model.startIcon;
        this.title = model.title;
        this.titleColor.set(model.titleColor);
        this.subtitle = model.subTitle;
        // Subtitle display is turned on whatever the model holds.
        this.showSubtitle.set(true);
        this.leftText = model.startText;
        this.rightText = model.endText;
        this.extraText = model.assistText;
        this.showExtraText = model.assistIsShow;
        this.rightIcon = model.endIcon;
        // An endIcon of 0 hides the right icon; any other id shows it.
        this.showRightIcon.set(model.endIcon != 0);
        // Method references are bound to this model instance, so clicks go to its handlers.
        this.leftListener = model::onStartClick;
        this.rightListener = model::onEndClick;
        this.extraListener = model::onAssistClick;
    }

    /**
     * 右侧区域点击
     */
    public void onRootClick(View view) {
        // Without a right listener, the click is ignored.
        if (rightListener != null) {
            rightListener.onClick(view);
        }
    }

    public void onFirstClick(View view) {
        // The order is onBackClick, then leftListener, then finishing the activity, so setting
        // onBackClick overrides a listener given to a constructor.
        if (onBackClick != null) {
            onBackClick.invoke(view);
        } else if (leftListener != null) {
            leftListener.onClick(view);
        } else {
            activity.finish();
        }
    }

    /**
     * 右侧辅助文字（extraText）点击
     */
    public void onExtraClick(View view) {
        if (extraListener != null) {
            extraListener.onClick(view);
        }
    }

    /**
     * Left empty; clicks bound here do nothing.
     */
    public void onSecondClick(View view) {
    }

    public void onThirdClick(View view) {
    }
}
