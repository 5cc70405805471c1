/*
 * The tag section of the profile-editing screen. setTagData stores the user's tags and switches
 * between an empty state and a flex-wrapped list of tag chips; the empty state shows the add
 * button and description and hides the list. Tapping the add button or the tag setting row opens
 * EditPersonalTagActivity. dotLabel is passed in both cases, and when tags exist, the tags and the
 * current user's id are passed as well. Until setTagData runs, tags is null and a tap is treated
 * as the empty case.
 */
package cn.lansarex.minemodule.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.commlib.widgets.SettingItemView;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.views.EditPersonalTagActivity;
import cn.lansarex.minemodule.views.adapters.InformationTagAdapter;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.Serializable;
import java.util.List;

/**
 * @Describe 编辑资料的标签栏view
 */
public class EditInformationView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Used both to start the editor activity and to build the flex layout manager.
     */
    private Context context;
    public String dotLabel;//记录从哪里进入添加标签的
    private List<UserTagModel> tags;

    private TextView addTagButton, addTagDes;
    private SettingItemView tagSettingView;
    private RecyclerView tagRecycler;

    public EditInformationView(@NonNull Context context) {
        this(context, null);
    }

    public EditInformationView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditInformationView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_edit_information_tag, this);
        addTagButton = (TextView) findViewById(R.id.tv_add_tag_btn);
        addTagDes = (TextView) findViewById(R.id.tv_add_tag_des);
        tagSettingView = (SettingItemView) findViewById(R.id.setting_item_view_tag);
        tagRecycler = (RecyclerView) findViewById(R.id.rv_information_tag);
        // This is the initial text of the setting row; toggleEmptyState later overwrites the
        // content text.
        tagSettingView.setTypeName(getResources().getString(R.string.des_tag));
        tagSettingView.setContentName(getResources().getString(R.string.des_change));

        //添加文案按钮和标签编辑的点击事件
        addTagButton.setOnClickListener(this);
        tagSettingView.setOnClickListener(this);
    }

    /**
     * @param isShow 有标签时，隐藏文字描述
     * @describe 判断是否有标签显示
     */
    private void toggleEmptyState(boolean isShow) {
        //没有标签时显示添加标签文字描述
        addTagButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // true is the empty case: the prompt views show, the setting row's content text is cleared
        // and the list hides. false reverses each of these and restores the des_change text.
        addTagDes.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tagSettingView.setContentName(isShow ? "" : getResources().getString(R.string.des_change));
        tagRecycler.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {//任意点击，跳转打开编辑标签view
        // Both clickable views lead to the same editor.
        if (v.getId() == R.id.tv_add_tag_btn || v.getId() == R.id.setting_item_view_tag)
            openTagEditor();
    }

    private void openTagEditor() {
        // A null list and an empty list are treated alike: only dotLabel is sent, without tagList
        // or userId.
        if (tags == null || tags.size() == 0) {//空页面
            Intent intent = new Intent(context, EditPersonalTagActivity.class);
            intent.putExtra("dotLabel", dotLabel);
            context.startActivity(intent);
        } else {//个人页面
            Intent intent = new Intent(context, EditPersonalTagActivity.class);
            // The cast requires the list's runtime class to implement Serializable, as ArrayList
            // does; another List type would throw ClassCastException here.
            intent.putExtra("tagList", (Serializable) tags);//value必须实现Serializable, 作为中介
            // Read from UserManager at tap time, not taken from the tags.
            intent.putExtra("userId", UserManager.getInstance().getUserId());//传递自己的UserId
            intent.putExtra("dotLabel", dotLabel);
            context.startActivity(intent);
        }
    }

    public void setTagData(List<UserTagModel> data) {
        tags = data;
        // For example, an empty list shows the prompt, while a list of three tags hides the prompt
        // and binds those three chips.
        if (data == null || data.size() == 0) {//没有就不显示标签
            toggleEmptyState(true);
        } else {//界面隐藏，数据显示
            toggleEmptyState(false);
            showTags(data);
        }
    }

    private void showTags(List<UserTagModel> data) {
        // A fresh adapter and layout manager are built on each call and replace the previous ones.
        InformationTagAdapter tagAdapter = new InformationTagAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // flex 布局参数
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        if (tagRecycler == null) {
            return;
        }
        tagRecycler.setLayoutManager(flexboxLayoutManager);//设置LayoutManager
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.setList(data);
    }
}
