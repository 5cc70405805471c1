/*
 * Drives the personal tag editing screen. It loads the tag types from the server and shows them as
 * a horizontal row of tabs, and for the current type it loads pages of 15 tags into a wrapping
 * grid. Tapping a tag in that grid adds it to, or removes it from, a second wrapping grid of
 * selected tags, capped at 20 entries, and tapping a selected tag removes it and clears its mark
 * in the grid. The current type's id, colors and page offset are kept in fields, so paging and tab
 * switches reuse them. submitTags sends the selected ids as one comma-joined string, and the
 * values given to setSource and setToEducation decide where the screen goes on back and after a
 * submit.
 */
package cn.lansarex.minemodule.viewModels;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.MusicEvent;
import cn.lansarex.commlib.event.RoomEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.manager.WrapContentLinearLayoutManager;
import cn.lansarex.commlib.model.BaseModel;
import cn.lansarex.commlib.model.TaskCompleteModel;
import cn.lansarex.commlib.model.mineModel.TagDetailModel;
import cn.lansarex.commlib.model.mineModel.TagTypeListModel;
import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.adapter.TagDetailAdapter;
import cn.lansarex.commlib.widgets.adapter.TagSelectedAdapter;
import cn.lansarex.commlib.widgets.adapter.TagTitleAdapter;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditPersonalTagBinding;
import cn.lansarex.minemodule.views.EditEducationActivity;
import cn.lansarex.minemodule.views.EditPersonalTagActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quavivex.base.activity.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Gets the selected adapter's empty and non-empty callbacks through onDataEmptyChanged, which
 * switches the hint and the bottom button.
 */
public class EditPersonalTagVM extends BaseViewModel<ActivityEditPersonalTagBinding> implements TagSelectedAdapter.OnDataIsEmptyListener {

    private TagTitleAdapter titleAdapter;
    /**
     * Filled by setTagTypes, and its indexes match the title adapter positions used by the tab
     * click listener.
     */
    private List<TagTypeListModel> tagTypes;
    /**
     * Records of the page now shown; each successful detail load replaces them, and
     * removeSelectedTag uses them to clear a tag's mark.
     */
    private List<TagDetailModel.RecordsEntity> tagDetails;
    private TagDetailAdapter detailAdapter;
    /**
     * Name of the highlighted tab; it is compared by name to ignore repeat taps and to move the
     * selection flag.
     */
    private String currentTypeName = "";
    /**
     * pageOffset is the start index of the current 15-tag page, and totalCount is the server's
     * total for the current type, set to 1 by initData until the first detail response replaces
     * it.
     */
    private int pageOffset, totalCount;
    private String currentTypeId;
    /**
     * toggleTag removes entries from the selected adapter by their index in this list, so the list
     * and the adapter data are expected to keep the same order.
     */
    private List<UserTagModel> selectedTags = new ArrayList<>();
    private TagSelectedAdapter selectedAdapter;
    private RecyclerView selectedRecyclerView;
    /**
     * When true, a successful submit opens the education editor and no success toast is shown.
     */
    boolean toEducation = false;
    /**
     * Color pair of the current type, passed to each detail load and written onto tapped tags.
     */
    private String currentTypeColor, currentTypeColorWord;

    //决定返回和提交后的跳转
    private int source = 0;

    /**
     * Names added or removed during this session, reported in the submit tracking event; finish
     * clears this list and sets it to null.
     */
    private List<String> selectedTagNames = new ArrayList<>();//选择的标签
    /**
     * Each type tab switched to, duplicates included, reported in the same tracking event.
     */
    private List<String> selectedTypeNames = new ArrayList<>();//选择的标签类型
    /**
     * Tracking event name for submit; that event is skipped when this is empty.
     */
    public String trackPageName;

    @Override
    public void initView() {
        super.initView();
        initData();
    }

    /**
     * Resets paging and starts the type request. initTypeAdapter creates titleAdapter at once,
     * while the response arrives later on the main thread, so setTagTypes normally finds the
     * adapter already built.
     */
    private void initData() {
        totalCount = 1;
        pageOffset = 0;
        tagTypes = new ArrayList<>();
        loadTagTypes();
        initTypeAdapter();
    }

    /**
     * Takes the user's existing tags, drops a first entry whose name is empty, and rebuilds the
     * selected grid. A null argument keeps the current list, because initSelectedAdapter reads the
     * field and not its parameter.
     */
    public void updateSelectedTags(List<UserTagModel> tags) {
        if (tags != null) {
            if (!tags.isEmpty() && "".equals(tags.get(0).name)) {
                tags.remove(0);
            }
            this.selectedTags = tags;
        }

        initSelectedAdapter(tags);
    }

    /**
     * 返回
     */
    public void onBackClick() {
        Tracker.event("");
        // source 0 just closes the screen, 1 opens the home screen and then closes, and 2 opens
        // phone verification with bind_from_login without closing this screen.
        if (source == 0)
            finish();
        else if (source == 1) {
            ARouter.getInstance().build("/module_main/home/HomeActivity").navigation();
            finish();
        } else if (source == 2) {
            ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity").withString("bind_from", "bind_from_login").navigation();
        }
    }

    /**
     * 换一批
     */
    public void loadMoreTags() {
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));
        // Moves ahead one page of 15 and wraps back to the first page past the end; with
        // totalCount 40 the offsets run 0, 15, 30, and then 45 wraps to 0.
        pageOffset += 15;
        if (pageOffset >= totalCount) {
            pageOffset = 0;
        }
        loadTagDetails(currentTypeId, pageOffset, currentTypeColor, currentTypeColorWord);
    }

    private void setTagTypes(List<TagTypeListModel> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The first type becomes current, and loadTagTypes then passes the same list to
        // selectTagType at index 0.
        currentTypeName = data.get(0).name;
        for (int i = 0; i < data.size(); i++) {
            TagTypeListModel model = new TagTypeListModel();
            // The element of data is reused, not copied, so the flags set here are seen through
            // both lists.
            model = data.get(i);
            model.isSelected = (i == 0);
            tagTypes.add(model);

        }
        if (titleAdapter != null) {
            titleAdapter.setList(tagTypes);

        }
    }

    /**
     * In one pass, matching by name, clears the flag on lastTagType and sets it on newTagType;
     * currentTypeName changes only if newTagType is found.
     */
    private void updateTypeSelection(List<TagTypeListModel> tagTypes, String lastTagType, String newTagType) {
        if (tagTypes == null || tagTypes.isEmpty()) {
            return;
        }
        for (int i = 0; i < tagTypes.size(); i++) {
            if (tagTypes.get(i) != null && TextUtils.equals(tagTypes.get(i).name, lastTagType)) {
                tagTypes.get(i).isSelected = false;
            }
            if (tagTypes.get(i) != null && TextUtils.equals(tagTypes.get(i).name, newTagType)) {
                tagTypes.get(i).isSelected = true;
                currentTypeName = newTagType;
            }
        }
    }

    /**
     * @param tag 选择的标签实体类
     * @desc 删除选择的标签
     */
    private void removeSelectedTag(UserTagModel tag, int position) {
        // Without a loaded page this returns before the removal below, so the selected entry stays
        // as well.
        if (tagDetails == null) {
            return;
        }
        if (tagDetails.size() > 0) {//保证删除标签表里面的
            for (TagDetailModel.RecordsEntity entity : tagDetails) {
                // Stops at the first name match; refreshing the detail grid shows that tag as
                // unselected.
                if (TextUtils.equals(entity.name, tag.name)) {
                    entity.selected = false;
                    if (detailAdapter != null) {
                        detailAdapter.setList(tagDetails);
                        detailAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
        //选择的标签删除事件
        Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));
        if (selectedAdapter != null) {
            // position comes from the selected adapter's own click, so it points to the same entry
            // that was passed as tag.
            selectedAdapter.removeAt(position);
        }
    }

    /**
     * Builds the wrapping row layout and binds selectedTags to it. The empty-state callback is
     * called once by hand before the listener is registered, so the button and hint match the
     * starting list.
     */
    private void initSelectedAdapter(List<UserTagModel> tags) {

        selectedAdapter = new TagSelectedAdapter();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);

        manager.setFlexDirection(FlexDirection.ROW);

        manager.setAlignItems(AlignItems.STRETCH);

        manager.setJustifyContent(JustifyContent.FLEX_START);

        selectedRecyclerView = getViewBinding().listOne;

        selectedRecyclerView.setLayoutManager(manager);
        selectedAdapter.setNewInstance(selectedTags);

        onDataEmptyChanged(selectedTags.isEmpty(), selectedTags.size());
        selectedRecyclerView.setAdapter(selectedAdapter);
        selectedAdapter.setOnDataIsEmptyListener(this);


        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tracker.event("");
                removeSelectedTag(selectedTags.get(position), position);
            }
        });
    }

    /**
     * Sets up the horizontal tab row; after the first load, its click handler is what switches
     * types.
     */
    private void initTypeAdapter() {
        titleAdapter = new TagTitleAdapter();
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context);

        manager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView recyclerView = getViewBinding().listTwo;
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (tagTypes.get(position) == null) {
                    return;
                }
                //选择标签类型
                Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));
                String nextType = tagTypes.get(position).name;
                // Tapping the current tab does nothing, so the page is not reloaded.
                if (TextUtils.equals(nextType, currentTypeName)) {
                    return;
                }

                Tracker.eventWithParams("", new EventParams().put("Labeltype", currentTypeName));//被选中的标签类型事件
                selectedTypeNames.add(nextType);//选中的标签类型

                updateTypeSelection(tagTypes, currentTypeName, nextType);
                titleAdapter.notifyDataSetChanged();
                // A new type always starts from its first page.
                pageOffset = 0;
                selectTagType(tagTypes, position);
            }
        });
    }

    /**
     * Recreated on each successful page load, which replaces the grid's adapter and click
     * listener. The listener captures this page's list and color pair, so a tap always refers to
     * the page shown.
     */
    private void initDetailAdapter(List<TagDetailModel.RecordsEntity> datas, String color, String colorWord) {
        detailAdapter = new TagDetailAdapter();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);

        manager.setFlexDirection(FlexDirection.ROW);

        manager.setAlignItems(AlignItems.STRETCH);

        manager.setJustifyContent(JustifyContent.FLEX_START);

        RecyclerView recyclerView = getViewBinding().listThree;

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(detailAdapter);

        detailAdapter.setNewInstance(datas);
        detailAdapter.setTagColor(color, colorWord);

        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Writes the current type's colors onto the record, so the UserTagModel built in
                // toggleTag carries them.
                datas.get(position).color = color;
                datas.get(position).colorWord = colorWord;
                toggleTag(datas.get(position), datas.get(position).selected);
            }
        });

    }

    /**
     * Removes the tag if a selected entry has the same name, and otherwise adds it unless 20 are
     * already selected. In both cases the record's selected flag is flipped and the grid
     * refreshed, and then the selected grid scrolls to its last item.
     */
    private void toggleTag(TagDetailModel.RecordsEntity model, boolean selected) {
        boolean isDelete = false;

        if (selectedTags != null) {
            // i holds the index of the match, so the adapter removes the same position.
            int i = -1;
            for (UserTagModel tag : selectedTags) {
                i++;
                if (TextUtils.equals(tag.name, model.name)) {
                    Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));

                    Tracker.event("");
                    selectedTagNames.remove(model.name);
                    if (selectedAdapter != null) {
                        selectedAdapter.removeAt(i);
                    }
                    model.selected = !model.selected;
                    detailAdapter.notifyDataSetChanged();
                    isDelete = true;
                    break;
                }
            }
        }
        if (!isDelete) {
            if (selectedTags != null) {
                // At exactly 20 entries a toast is shown and nothing changes, so the record's flag
                // is left as it was.
                if (selectedTags.size() == 20) {
                    ToastUtils.show(context, context.getResources().getString(R.string.to_the_max_tag));
                    return;
                }
            }

            model.selected = !model.selected;

            detailAdapter.notifyDataSetChanged();

            // The new selected entry takes only the name, id and color pair.
            UserTagModel tag = new UserTagModel();
            tag.name = model.name;
            tag.id = model.id;
            tag.color = model.color;
            tag.colorWord = model.colorWord;

            Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));
            Tracker.eventWithParams("", new EventParams().put("Selectlabel", tag.name));

            selectedTagNames.add(model.name);
            if (selectedAdapter != null) {
                selectedAdapter.addData(tag);
            }
        }
        if (selectedRecyclerView != null && selectedAdapter != null) {
            selectedRecyclerView.scrollToPosition(selectedAdapter.getItemCount() - 1);
        }
    }

    /**
     * Requests the types on an IO thread and handles the result on the main thread; a null or
     * empty result leaves the screen with no tabs and no tags.
     */
    private void loadTagTypes() {
        /**
         * 标签类型查询
         */
        ApiClient.getInstance().getTagTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListResponseObserver<TagTypeListModel>() {
            @Override
            protected void onSuccess(List<TagTypeListModel> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                setTagTypes(list);
                selectTagType(list, 0);
            }

            @Override
            public void showMessage(int code, String message) {
                super.showMessage(code, message);
            }
        });

    }

    /**
     * Stores the type's id and colors for later paging and loads its tags at the current
     * pageOffset. The list passed in is either the response list or tagTypes, and both hold the
     * same objects.
     */
    private void selectTagType(List<TagTypeListModel> tagTypes, int position) {
        if (tagTypes == null || tagTypes.get(position) == null) {
            return;
        }
        currentTypeId = tagTypes.get(position).id;
        currentTypeColor = tagTypes.get(position).color;
        currentTypeColorWord = tagTypes.get(position).colorWord;
        loadTagDetails(currentTypeId, pageOffset, currentTypeColor, currentTypeColorWord);
    }

    private void loadTagDetails(String typeId, int offset, String color, String colorWord) {
        // Asks for 15 records starting at offset.
        ApiClient.getInstance().getTagDetail(typeId, offset, 15).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<TagDetailModel>() {
            @Override
            protected void onSuccess(TagDetailModel model) {
                if (model == null) {
                    return;
                }
                tagDetails = model.records;
                // Marks the records already chosen before the grid is built, so they appear
                // selected.
                markSelectedDetails(tagDetails);
                initDetailAdapter(tagDetails, color, colorWord);
                totalCount = model.total;
                // The change-batch area is shown only when the type has more than one page: a
                // total of 16 shows it, and 15 hides it.
                getViewBinding().layoutOne.setVisibility(totalCount > 15 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void showMessage(int code, String message) {
                super.showMessage(code, message);
            }
        });
    }

    /**
     * For each record whose name matches a selected tag, sets selected and copies that tag's
     * colors, so the record shows the colors stored on the selected entry.
     */
    private void markSelectedDetails(List<TagDetailModel.RecordsEntity> tagDetails) {
        if (tagDetails == null) {
            return;
        }
        for (int i = 0; i < tagDetails.size(); i++) {
            // With a null selected list, every record is left unmarked.
            if (selectedTags == null) {
                return;
            }
            for (UserTagModel tag : selectedTags) {
                if (TextUtils.equals(tagDetails.get(i).name, tag.name)) {
                    tagDetails.get(i).color = tag.color;
                    tagDetails.get(i).colorWord = tag.colorWord;

                    tagDetails.get(i).selected = true;
                }
            }
        }
    }

    /**
     * Collects the ids and names of selectedTags, sends the tracking events and the update
     * request, and on success marks the tag task done, posts RoomEvent and a sticky MusicEvent,
     * and navigates.
     */
    public void submitTags() {
        List<String> tagIds = new ArrayList<>();
        List<String> tagNames = new ArrayList<>();
        if (selectedTags != null) {
            int i;
            for (i = 0; i < selectedTags.size(); i++) {
                tagIds.add(selectedTags.get(i).id);
                tagNames.add(selectedTags.get(i).name);
            }

        }
        if (!TextUtils.isEmpty(trackPageName))//埋点名称
            Tracker.eventWithParams(trackPageName, EventParams.withParam("labeltype", tagNames));

        if (source != 0) {
            // With a nonzero source this event fires only when nothing is selected; with source 0
            // it always fires.
            if (tagIds.size() == 0)
                Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));
        } else {
            Tracker.eventWithParams("", new EventParams().put("logintype", PrefsUtil.getValue(AppContextHolder.context,"login_From","")));
        }
        Tracker.eventWithParams("", new EventParams().put("Labeltype", selectedTypeNames).put("Selectlabel", selectedTagNames));

        // Joins the ids into one comma string: ids 3 and 7 print as [3, 7] and become 3,7, and an
        // empty selection gives an empty string.
        String userTags = tagIds.toString().replace("[", "").replace("]", "").replace(" ", "");
        ApiClient.getInstance().updateTags(userTags).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<BaseModel>() {
            @Override
            protected void onSuccess(BaseModel baseModel) {
                // The stored task model is rewritten only when userTag is not yet set.
                if (!UserManager.getInstance().getTaskCompleteModel().userTag) {
                    TaskCompleteModel model = UserManager.getInstance().getTaskCompleteModel();
                    model.userTag = true;
                    UserManager.getInstance().setTaskCompleteModel(model);
                }
                EventBus.getDefault().post(new RoomEvent());
                EventBus.getDefault().postSticky(new MusicEvent());

                if (toEducation) {
                    // The cast requires context to be an EditPersonalTagActivity.
                    EditEducationActivity.start((EditPersonalTagActivity) context);
                }

                if (source == 1) {
                    ARouter.getInstance().build("/module_main/home/HomeActivity").navigation();
                } else if (source == 2) {//跳转到手机验证页面
                    ARouter.getInstance().build("/mimemodule/phonebind/PhoneVerifyActivity").withString("bind_from", "bind_from_login").navigation();
                }
                // finish runs for every source, after any navigation, and the toast appears only
                // when the education screen is not next.
                finish();

                if (!toEducation) {
                    ToastUtils.show(context, context.getResources().getString(R.string.set_success));
                }

            }

            @Override
            protected void dispatchError(int code, String msg) {
                super.dispatchError(code, msg);
            }

            @Override
            public void showMessage(int code, String message) {
                super.showMessage(code, message);
            }
        });
    }

    public void setToEducation(boolean isEducation) {
        toEducation = isEducation;
    }

    /**
     * An empty list hides the hint and the button; for a nonzero source it also shows imageOne, a
     * skip label in the title bar and the button with the count on another background. A non-empty
     * list shows the hint; for a nonzero source it hides imageOne, clears the end label and makes
     * the button submit. For source 0 the button stays hidden in both cases.
     */
    @Override
    public void onDataEmptyChanged(boolean isEmpty, int size) {
        if (isEmpty) {
            getViewBinding().actionButton.setVisibility(View.GONE);
            getViewBinding().hintText.setVisibility(View.INVISIBLE);
            if (source != 0) {
                getViewBinding().imageOne.setVisibility(View.VISIBLE);
                getViewBinding().titleLayout.getTitleModel().endText.set(context.getString(R.string.skip));
                getViewBinding().titleLayout.getTitleModel().endColor.set(R.color.black_FF000000);
                getViewBinding().actionButton.setVisibility(View.VISIBLE);
                getViewBinding().actionButton.setBackgroundResource(R.drawable.voice_round_180_tag);
                getViewBinding().actionButton.setText(size + ")");
            }
        } else {
            getViewBinding().hintText.setVisibility(View.VISIBLE);
            getViewBinding().actionButton.setVisibility(View.GONE);
            if (source != 0) {
                getViewBinding().imageOne.setVisibility(View.GONE);
                getViewBinding().titleLayout.getTitleModel().endText.set("");
                getViewBinding().actionButton.setVisibility(View.VISIBLE);
                getViewBinding().actionButton.setText(size + ")");
                getViewBinding().actionButton.setBackgroundResource(R.drawable.radis_50_solide_pink_d483fa_a56ff4);
                getViewBinding().actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitTags();
                    }
                });
            }
        }
    }

    /**
     * 0 closes on back, 1 goes home and 2 goes to phone verification; onBackClick, submitTags and
     * onDataEmptyChanged all read this value.
     */
    public void setSource(int intExtra) {
        source = intExtra;
    }

    @Override
    public void finish() {

        // Clears the session tracking lists and sets them to null before the screen closes.
        if (selectedTagNames != null) {
            selectedTagNames.clear();
            selectedTagNames = null;
        }
        if (selectedTypeNames != null) {
            selectedTypeNames.clear();
            selectedTypeNames = null;
        }
        super.finish();
    }
}
