/*
 * Shows two wrapping tag lists: the tags the caller passes in as already selected, and the tag
 * types fetched from the server for the current user and a given type. `loadTags` is the only
 * entry point. It fills the selected list at once, then starts the request, and the detail list is
 * built only when a non-null response arrives. Each list gets a new adapter and layout manager
 * every time it is built.
 */
package cn.lansarex.minemodule.viewModels;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.mineModel.TagTypeListModel;
import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.widgets.adapter.TagSelectedAdapter;
import cn.lansarex.minemodule.databinding.ActivityEditPersonalOtherTagBinding;
import cn.lansarex.minemodule.views.adapters.TagInterDetailAdapter;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class EditPersonalOtherTagVM extends BaseViewModel<ActivityEditPersonalOtherTagBinding> {

    private TagSelectedAdapter selectedTagAdapter;
    private TagInterDetailAdapter tagDetailAdapter;

    /**
     * The selected tags show before the network call, so they appear even if the request fails.
     */
    public void loadTags(List<UserTagModel> tags, String type) {
        initSelectedTags(tags);
        // The current user id from `UserManager` is sent together with the caller's type.
        ApiClient.getInstance().getTagTypes(UserManager.getInstance().getUserId(), type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<TagTypeListModel>() {
                    @Override
                    protected void onSuccess(List<TagTypeListModel> data) {
                        // A null response leaves the detail list unbuilt; an empty list still
                        // builds it, with no items.
                        if (data == null) {
                            return;
                        }
                        initTagDetails(data);
                    }

                    @Override
                    public void showMessage(int code, String msg) {
                        // Errors go to the base observer's `showMessage`; the selected list stays
                        // as built.
                        super.showMessage(code, msg);
                    }
                });

    }

    private void initSelectedTags(List<UserTagModel> tags) {
        // A new adapter replaces any earlier one, so calling `loadTags` again starts from the tags
        // passed in.
        selectedTagAdapter = new TagSelectedAdapter();
        // Row direction with wrap and flex-start places tags left to right and wraps them onto new
        // lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView tagListView = getViewBinding().selectedTagList;
        tagListView.setLayoutManager(flexboxLayoutManager);
        tagListView.setAdapter(selectedTagAdapter);
        // The caller's list becomes the adapter's data as given.
        selectedTagAdapter.setNewInstance(tags);
    }

    private void initTagDetails(List<TagTypeListModel> tagTypeLists) {
        // Built only from the success callback, so this list stays empty until the server answers
        // with a non-null list.
        tagDetailAdapter = new TagInterDetailAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        RecyclerView tagListView = getViewBinding().titleTagDetailList;
        tagListView.setLayoutManager(flexboxLayoutManager);
        tagListView.setAdapter(tagDetailAdapter);
        // The server's tag types become the adapter's data as received.
        tagDetailAdapter.setNewInstance(tagTypeLists);
    }
}
