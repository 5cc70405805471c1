/*
 * Builds the chat input's extra-actions panel and shows it in a ViewPager. When the view is
 * created, initView fills a list with photo and camera units and, if the flag is set, a link-mic
 * unit, then hands that list to ActionsPagerAdapter. Each unit's click forwards to the matching
 * method of the InputMoreListener given to newInstance, and does nothing if that listener is null.
 * The link-mic flag is read only during view creation, so isShowLinkMicIcon must be called before
 * onCreateView runs. Screen scaling goes through the AutoSize CustomAdapt hooks.
 */
package cn.lansarex.im_rtc.widget.inputLayout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.im_rtc.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 输入框更多的Fragment
 */
public class InputMoreFragment extends Fragment implements CustomAdapt {
    private static final String TAG = "InputMoreFragment";
    private InputMoreListener listener;
    private boolean isShowLinkMicIcon;
    /**
     * Owned by this fragment and rebuilt from empty each time the view is created.
     */
    private List<InputMoreActionUnit> mInputMoreList = new ArrayList<>();

    /**
     * new请求，请求后就只能调用{@link #isShowLinkMicIcon(boolean)}来改状态，不能在调用方法改状态了
     */
    public static InputMoreFragment newInstance(InputMoreListener listener) {
        InputMoreFragment fragmentInput = new InputMoreFragment();
        fragmentInput.setCallback(listener);//设置的回调方法
        return fragmentInput;
    }

    /**
     * new fragment时必须调用此方法显示控件
     */
    public void isShowLinkMicIcon(boolean isShowLinkMicIcon) {
        // Has no effect on a view already built; it is applied the next time onCreateView runs
        // initView.
        this.isShowLinkMicIcon = isShowLinkMicIcon;
    }

    public InputMoreFragment() {
        super();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.chat_inputmore_fragment, container, false);
        initView(contentView);
        return contentView;
    }

    /**
     * 回调更多按钮事件
     */
    private void setCallback(InputMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化控件
     */
    private void initView(final View contentView) {
        ViewPager viewPager = contentView.findViewById(R.id.viewPager);
        // Without this, recreating the view would append a second copy of every unit, giving
        // duplicate pages.
        mInputMoreList.clear();
        InputMoreActionUnit photo = new InputMoreActionUnit();
        photo.setIconResId(R.mipmap.im_chat_conversation_more_picture);
        photo.setTitleId(R.string.im_chat_conversation_more_picture);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//发送图片
                if (listener != null) listener.startSendPhoto();
            }
        });
        mInputMoreList.add(photo);
        InputMoreActionUnit camera = new InputMoreActionUnit();
        camera.setIconResId(R.mipmap.im_chat_conversation_more_camera);
        camera.setTitleId(R.string.im_chat_conversation_more_camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//相机
                if (listener != null) listener.startCapture();

            }
        });
        mInputMoreList.add(camera);

        // The order of adds sets the display order: photo, then camera, then link-mic when shown,
        // giving two or three units.
        if (isShowLinkMicIcon) {//如果需要展示连麦按钮的话
            InputMoreActionUnit linkMic = new InputMoreActionUnit();
            linkMic.setIconResId(R.mipmap.im_chat_conversation_more_link_mic);
            linkMic.setTitleId(R.string.im_chat_conversation_more_link_mic);
            linkMic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//连麦
                    if (listener != null) listener.startLinkMic();
                }
            });
            mInputMoreList.add(linkMic);
        }
        // A new adapter is set on each view creation, so it always reflects the list as just
        // rebuilt.
        viewPager.setAdapter(new ActionsPagerAdapter(viewPager, mInputMoreList));
    }

    @Override
    public float getSizeInDp() {
        // The design width in dp; because isBaseOnWidth returns true, layouts are scaled so that
        // 375dp spans the screen width.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Implemented by the host; each method is called from one unit's click, and only while the
     * listener is non-null.
     */
    public interface InputMoreListener{//更多布局的 回调
        void startLinkMic();//连麦
        void startCapture();

        //发送图片
        void startSendPhoto();
    }
}
