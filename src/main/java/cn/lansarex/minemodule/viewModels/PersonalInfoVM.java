/*
 * Fills the profile-detail part of one user's page: a memo line, a gift wall preview, a tag list,
 * a set of basic-fact chips and a row of life photos. bindData is the entry point. It stores the
 * user id and profile model, decides whether the viewer owns the profile, attaches each
 * RecyclerView to its adapter and starts the network loads; every load handles its result on the
 * main thread. Owner status decides which edit entry points and reward banners show, and whether
 * loaded values are written into the UserManager cache. EventBus handlers later reload single
 * sections after edits made elsewhere, and click handlers open the matching screens.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.event.BanEvent;
import cn.lansarex.commlib.event.NoticeEvent;
import cn.lansarex.commlib.event.PlayEvent;
import cn.lansarex.commlib.event.RoomEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.GiftWallModel;
import cn.lansarex.commlib.model.ImageWatcherModel;
import cn.lansarex.commlib.model.mineModel.LifePhotoModel;
import cn.lansarex.commlib.model.mineModel.PersonalBasicInfoModel;
import cn.lansarex.commlib.model.mineModel.PersonalInfoModel;
import cn.lansarex.commlib.model.mineModel.TextIconItem;
import cn.lansarex.commlib.model.mineModel.UserTagModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.user.Constants;
import cn.lansarex.commlib.user.UserDataUtils;
import cn.lansarex.commlib.utils.ImagePreviewLauncher;
import cn.lansarex.commlib.utils.LogUtils;
import cn.lansarex.commlib.utils.TaskRewardUtils;
import cn.lansarex.commlib.widgets.recycleItemSpace.AllSpaceItemDecoration;
import cn.lansarex.commlib.widgets.recycleItemSpace.MusicRoomItemDecoration;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.FragmentPersonalInfoBinding;
import cn.lansarex.minemodule.views.EditInformationActivity;
import cn.lansarex.minemodule.views.EditMemoActivity;
import cn.lansarex.minemodule.views.GiftWallActivity;
import cn.lansarex.minemodule.views.LifePhotoActivity;
import cn.lansarex.minemodule.views.adapters.GiftWallAdapter;
import cn.lansarex.minemodule.views.adapters.PersonalBasicInfoAdapter;
import cn.lansarex.minemodule.views.adapters.PersonalLifePhotoAdapter;
import cn.lansarex.minemodule.views.adapters.TagPersonalAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quavivex.base.ext.DimensionKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View model bound to FragmentPersonalInfoBinding. It is also the click listener for the entry
 * icons registered at the end of bindData, so onClick has to tell those views apart by id.
 */
public class PersonalInfoVM extends BaseViewModel<FragmentPersonalInfoBinding> implements View.OnClickListener {
    /**
     * Id of the profile being shown. Each owner check compares it with UserManager's current id
     * through TextUtils.equals, which returns true when both are null.
     */
    private String userId;
    /**
     * Profile model passed to bindData and replaced when the RoomEvent refetch succeeds.
     * refreshTags changes its tagList in place and updateOwnerViews reads its memoStatus, so both
     * need it set.
     */
    private PersonalInfoModel personalInfo;
    /**
     * These adapters exist only after bindData has built them. The network callbacks and EventBus
     * handlers write into them, so those paths rely on bindData having run with a non-null model.
     */
    private TagPersonalAdapter tagAdapter;
    private PersonalLifePhotoAdapter lifePhotoAdapter;
    private PersonalBasicInfoAdapter basicInfoAdapter;
    private GiftWallAdapter giftWallAdapter;

    /**
     * Sets up every section for one profile. Order matters here: the fields are assigned before
     * updateOwnerViews and refreshTags read them, and each adapter is attached before its load
     * starts, because the async callbacks write straight into the adapter.
     */
    public void bindData(String userId, PersonalInfoModel personalInfo) {
        // A null model returns before any field, adapter or listener is set, so none of the
        // sections below is filled.
        if (personalInfo == null) {
            return;
        }
        this.userId = userId;
        this.personalInfo = personalInfo;
        // Owner status is TextUtils.equals of the shown id with the logged-in id. For example,
        // viewing your own id passes true and keeps the edit icons, while any other id hides them.
        updateOwnerViews(TextUtils.equals(userId, UserManager.getInstance().getUserId()));
        // The memo text is shown to every viewer; updateMakeFriendThinkingEventBus replaces it
        // after an edit.
        getViewBinding().tvMakeFriendThinkingDesc.setText(personalInfo.memo);

        giftWallAdapter = new GiftWallAdapter();
        getViewBinding().giftList.setAdapter(giftWallAdapter);
        // Only the last of the decoration's four offsets is non-zero: 5 dp, converted to pixels by
        // dpToPx.
        getViewBinding().giftList.addItemDecoration(new AllSpaceItemDecoration(0, 0, 0, DimensionKt.dpToPx(5)));
        // Tapping any gift preview opens the full gift wall for this same userId, whichever item
        // was hit. The event is tracked first.
        giftWallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tracker.event("");
                GiftWallActivity.startActivity(context, userId);
            }
        });
        // Started after the adapter is attached, because the success callback adds items directly
        // to giftWallAdapter.
        loadGiftWall();

        // Wrapping row layout: chips flow from start to end and break onto a new line when a row
        // fills, so tags of different lengths pack together instead of taking one row each.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        tagAdapter = new TagPersonalAdapter();
        getViewBinding().tagList.setLayoutManager(flexboxLayoutManager);
        // 12 dp gap decoration; the basic-info list below uses the same value.
        getViewBinding().tagList.addItemDecoration(new MusicRoomItemDecoration(DimensionKt.dpToPx(12)));
        getViewBinding().tagList.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tracker.event("");
                // Only the owner goes on to tag editing, passing the current tagList (which holds
                // the placeholder added by refreshTags) and the user id. For other viewers the tap
                // only records the event.
                if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                    ARouter.getInstance()
                            .build("")
                            .withSerializable("", PersonalInfoVM.this.personalInfo.tagList)
                            .withString("", userId)
                            .navigation();
                }
            }
        });
        // Runs synchronously from the model already in hand; tags need no network request.
        refreshTags();

        // A second layout manager with the same settings is needed because a RecyclerView layout
        // manager cannot be attached to two lists at once.
        FlexboxLayoutManager basicInfoLayoutManager = new FlexboxLayoutManager(context);
        basicInfoLayoutManager.setFlexWrap(FlexWrap.WRAP);
        basicInfoLayoutManager.setFlexDirection(FlexDirection.ROW);
        basicInfoLayoutManager.setAlignItems(AlignItems.STRETCH);
        basicInfoLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        basicInfoAdapter = new PersonalBasicInfoAdapter();
        getViewBinding().basicInfoList.setLayoutManager(basicInfoLayoutManager);
        getViewBinding().basicInfoList.addItemDecoration(new MusicRoomItemDecoration(DimensionKt.dpToPx(12)));
        getViewBinding().basicInfoList.setAdapter(basicInfoAdapter);
        loadBasicInfo();

        lifePhotoAdapter = new PersonalLifePhotoAdapter();
        getViewBinding().lifePhotoList.setAdapter(lifePhotoAdapter);
        getViewBinding().lifePhotoList.addItemDecoration(new AllSpaceItemDecoration(0, 0, 0, DimensionKt.dpToPx(12)));
        // Tapping a life photo opens a previewer over all photos now in the adapter, starting at
        // the tapped position.
        lifePhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Tracker.event("");
                // Builds the preview list from the adapter's own data, so it reflects the latest
                // setList from loadLifePhotos. Null entries are left out, and the cast expects
                // every item to be a LifePhotoModel.
                ArrayList<ImageWatcherModel> models = new ArrayList<>();
                for (Iterator<?> iterator = adapter.getData().iterator(); iterator.hasNext();) {
                    LifePhotoModel model = (LifePhotoModel) iterator.next();
                    if (model != null) {
                        models.add(new ImageWatcherModel(model.url, model.desc));
                    }
                }
                ImagePreviewLauncher.openPreviewNoTrack(context, models, position, true);
            }
        });
        loadLifePhotos();

        // These clicks go to onClick. The basic-info icon is matched there by its resource id.
        getViewBinding().ivEnterMakeFriendThinkingPage.setOnClickListener(this);
        getViewBinding().tvAddLifePhoto.setOnClickListener(this);
        getViewBinding().ivEnterLifePhotoPage.setOnClickListener(this);
        getViewBinding().ivEnterBasicInfoPage.setOnClickListener(this);
    }

    /**
     * Fetches the gift wall on an IO thread and handles it on the main thread. A missing or empty
     * list, or an error reported through showMessage, hides the whole gift section.
     */
    private void loadGiftWall() {
        ApiClient.getInstance().getGiftWall(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<GiftWallModel>() {
                    @Override
                    protected void onSuccess(GiftWallModel giftWallModel) {
                        if (giftWallModel != null && giftWallModel.data != null && giftWallModel.data.size() > 0) {
                            getViewBinding().giftsLayout.setVisibility(View.VISIBLE);
                            // Shows the lit count and the total count joined with fixed text
                            // pieces.
                            getViewBinding().tvGiftDetail.setText("" + giftWallModel.lightCount
                                    + "" + giftWallModel.totalCount + "");

                            // Adds at most the first four gifts as a preview. With 6 gifts,
                            // indices 0 to 3 are added; with 2 gifts, only 0 and 1. Items are
                            // appended to the adapter, not replaced.
                            for (int i = 0; i < 4; i++) {
                                if (i < giftWallModel.data.size()) {
                                    giftWallAdapter.addData(giftWallModel.data.get(i));
                                }
                            }
                        } else {
                            getViewBinding().giftsLayout.setVisibility(View.GONE);
                        }
                    }

                    // On error the section is hidden before the base observer handles the message.
                    @Override
                    public void showMessage(int code, String message) {
                        getViewBinding().giftsLayout.setVisibility(View.GONE);
                        super.showMessage(code, message);
                    }
                });
    }

    /**
     * Fills the tag list from personalInfo.tagList. For the owner it makes the list start with a
     * single add-tag placeholder item and sets the reward banner for task code 1017. For other
     * viewers it shows the tags only when there are some.
     */
    private void refreshTags() {
        if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
            UserTagModel tagModel = new UserTagModel();
            tagModel.name = "+ 添加标签";

            // The owner always sees this section, so a missing list becomes an empty one that can
            // hold the placeholder.
            if (personalInfo.tagList == null) {
                personalInfo.tagList = new ArrayList<>();
            }

            // The placeholder goes in at index 0 only when the first item isn't already one, so
            // repeated calls on the same model don't stack duplicates. For example, [A, B] becomes
            // [placeholder, A, B], and a second call leaves it unchanged.
            if (personalInfo.tagList.size() >= 1) {
                if (!(personalInfo.tagList.get(0).name).equals("+ 添加标签")) {
                    personalInfo.tagList.add(0, tagModel);
                }
            } else {
                personalInfo.tagList.add(0, tagModel);
            }

            // Visible even with no real tags, since the placeholder is the owner's way to add
            // some.
            getViewBinding().tagsLayout.setVisibility(View.VISIBLE);
            tagAdapter.setList(personalInfo.tagList);
            // The banner can show only while TaskRewardUtils reports no status for this task code;
            // once it reports one, the banner is hidden.
            if (!TaskRewardUtils.hasTaskStatus(1017)) {
                String exposureText = TaskRewardUtils.getExposureText(1017);
                String rewardText = TaskRewardUtils.getRewardText(1017);
                // With both texts empty the banner is hidden. Otherwise each line shows only if it
                // has text, so either line can appear alone.
                if (TextUtils.isEmpty(exposureText) && TextUtils.isEmpty(rewardText)) {
                    getViewBinding().tagsRewardLayout.setVisibility(View.GONE);
                } else {
                    getViewBinding().tagsRewardLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(exposureText)) {
                        getViewBinding().tvTagsReward1.setText(exposureText);
                        getViewBinding().tvTagsReward1.setVisibility(View.VISIBLE);
                    } else {
                        getViewBinding().tvTagsReward1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(rewardText)) {
                        getViewBinding().tvTagsReward2.setText(rewardText);
                        getViewBinding().tvTagsReward2.setVisibility(View.VISIBLE);
                        String icon = TaskRewardUtils.getRewardIcon(1017);
                        // Glide.with rejects a destroyed Activity, so the icon load is skipped
                        // then. When the context isn't an Activity the icon is skipped as well,
                        // and the text shows without it.
                        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                            Glide.with(context).load(icon)
                                    .placeholder(R.mipmap.ic_cheese_coin).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    if (resource != null) {
                                        // Scales the icon to 12 dp tall while keeping its aspect
                                        // ratio. For example, a 48x32 icon with 12 dp equal to 36
                                        // px gets a width of 48*36/32 = 54 px.
                                        // setCompoundDrawables draws with the drawable's own
                                        // bounds, so they must be set here.
                                        resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                        getViewBinding().tvTagsReward2.setCompoundDrawables(resource, null, null, null);
                                        getViewBinding().tvTagsReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable resource) {
                                    if (resource != null) {
                                        resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                        getViewBinding().tvTagsReward2.setCompoundDrawables(resource, null, null, null);
                                        getViewBinding().tvTagsReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                    }
                                }

                                // Left empty, so the TextView keeps the last drawable set above.
                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                        }
                    } else {
                        getViewBinding().tvTagsReward2.setVisibility(View.GONE);
                    }
                }
            } else {
                getViewBinding().tagsRewardLayout.setVisibility(View.GONE);
            }
        } else {
            // Non-owners see the section only when at least one tag exists, and they get no
            // placeholder.
            if (personalInfo.tagList != null && personalInfo.tagList.size() > 0) {
                getViewBinding().tagsLayout.setVisibility(View.VISIBLE);
                tagAdapter.setList(personalInfo.tagList);
            } else {
                getViewBinding().tagsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the life photos. A non-empty list shows the photo row and replaces the adapter data.
     * An empty result hides the whole section for other viewers, but shows the owner an
     * empty-state layout with the reward banner for task code 1015.
     */
    private void loadLifePhotos() {
        ApiClient.getInstance().getLifePhotos(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<LifePhotoModel>() {
                    @Override
                    protected void onSuccess(List<LifePhotoModel> lifePhotoModels) {
                        if (lifePhotoModels != null && lifePhotoModels.size() > 0) {
                            getViewBinding().hasLifePhotoLayout.setVisibility(View.VISIBLE);
                            getViewBinding().noLifePhotoLayout.setVisibility(View.GONE);
                            // Stops at the first photo whose auditStatus is 5 and shows the
                            // notice; each photo checked before it sets the notice hidden. For
                            // statuses [1, 5, 2] the notice ends visible, and for [1, 2] it ends
                            // hidden. A null model counts as not matching.
                            for (LifePhotoModel model : lifePhotoModels) {
                                if (model != null && model.auditStatus == 5) {
                                    getViewBinding().tvLifePhotoNoAudit.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    getViewBinding().tvLifePhotoNoAudit.setVisibility(View.GONE);
                                }
                            }


                            // setList replaces the earlier data, so a reload from the BanEvent
                            // handler doesn't duplicate photos.
                            lifePhotoAdapter.setList(lifePhotoModels);
                        } else {
                            // For other viewers the return skips the has/no layouts; hiding the
                            // outer lifePhotoLayout is enough to remove the section.
                            if (!TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                getViewBinding().lifePhotoLayout.setVisibility(View.GONE);
                                return;
                            }
                            getViewBinding().hasLifePhotoLayout.setVisibility(View.GONE);
                            getViewBinding().noLifePhotoLayout.setVisibility(View.VISIBLE);
                            // Same banner rule as for tags, keyed on task code 1015.
                            if (!TaskRewardUtils.hasTaskStatus(1015)) {
                                String exposureText = TaskRewardUtils.getExposureText(1015);
                                String rewardText = TaskRewardUtils.getRewardText(1015);
                                if (TextUtils.isEmpty(exposureText) && TextUtils.isEmpty(rewardText)) {
                                    getViewBinding().lifePhotoRewardLayout.setVisibility(View.GONE);
                                } else {
                                    getViewBinding().lifePhotoRewardLayout.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(exposureText)) {
                                        getViewBinding().tvLifePhotoReward1.setText(exposureText);
                                        getViewBinding().tvLifePhotoReward1.setVisibility(View.VISIBLE);
                                    } else {
                                        getViewBinding().tvLifePhotoReward1.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(rewardText)) {
                                        getViewBinding().tvLifePhotoReward2.setText(rewardText);
                                        getViewBinding().tvLifePhotoReward2.setVisibility(View.VISIBLE);
                                        String icon = TaskRewardUtils.getRewardIcon(1015);
                                        // Same Activity check as in refreshTags, for the same
                                        // Glide reason.
                                        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                                            Glide.with(context).load(icon)
                                                    .placeholder(R.mipmap.ic_cheese_coin).into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                    if (resource != null) {
                                                        // Same 12 dp height scaling as in refreshTags.
                                                        resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                                        getViewBinding().tvLifePhotoReward2.setCompoundDrawables(resource, null, null, null);
                                                        getViewBinding().tvLifePhotoReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                                    }
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable resource) {
                                                    if (resource != null) {
                                                        resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                                        getViewBinding().tvLifePhotoReward2.setCompoundDrawables(resource, null, null, null);
                                                        getViewBinding().tvLifePhotoReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                                    }
                                                }

                                                @Override
                                                public void onLoadCleared(Drawable placeholder) {

                                                }
                                            });
                                        }
                                    } else {
                                        getViewBinding().tvLifePhotoReward2.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                getViewBinding().lifePhotoRewardLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A failed load falls back to the empty-state layout for any viewer, then lets
                    // the base observer report the message.
                    @Override
                    public void showMessage(int code, String message) {
                        getViewBinding().hasLifePhotoLayout.setVisibility(View.GONE);
                        getViewBinding().noLifePhotoLayout.setVisibility(View.VISIBLE);
                        super.showMessage(code, message);
                    }
                });
    }

    /**
     * Fetches basic profile facts and turns each filled field into one icon-and-text chip, in a
     * fixed order: school and education, company and job, living city, home city, yearly pay, car,
     * astro, height, weight, house, love goal. For the owner it also writes each loaded value into
     * UserManager, then sets the audit notice and the reward banner for task code 1016.
     */
    private void loadBasicInfo() {
        ApiClient.getInstance().getPersonalBasicInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<PersonalBasicInfoModel>() {
                    @Override
                    protected void onSuccess(PersonalBasicInfoModel personalBasicInfoModel) {
                        // A null body leaves both the section and the cached user data unchanged.
                        if (personalBasicInfoModel == null) {
                            return;
                        }
                        // Chips are collected first and handed to the adapter once at the end, so
                        // the list updates in one step.
                        List<TextIconItem> items = new ArrayList<>();

                        // School and education share one chip. Three cases cover both set, school
                        // only and education only; an education of 0 or null counts as unset.
                        if (!TextUtils.isEmpty(personalBasicInfoModel.schoolName) && personalBasicInfoModel.education != null && personalBasicInfoModel.education != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            // Each education level from 1 to 9 joins the school name with its own
                            // fixed piece. Any other non-zero level leaves the chip text unset but
                            // still adds the chip.
                            if (personalBasicInfoModel.education == 1) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 2) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 3) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 4) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 5) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 6) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 7) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 8) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            } else if (personalBasicInfoModel.education == 9) {
                                textIconItem.text = personalBasicInfoModel.schoolName + "";
                            }
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_school);
                            items.add(textIconItem);
                            // Education is cached for the owner only in the branches where it is
                            // set.
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setEducation(personalBasicInfoModel.education);
                            }
                        } else if (!TextUtils.isEmpty(personalBasicInfoModel.schoolName) && (personalBasicInfoModel.education == null || personalBasicInfoModel.education == 0)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.schoolName;
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_school);
                            items.add(textIconItem);
                        } else if (TextUtils.isEmpty(personalBasicInfoModel.schoolName) && personalBasicInfoModel.education != null && personalBasicInfoModel.education != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            if (personalBasicInfoModel.education == 1) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 2) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 3) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 4) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 5) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 6) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 7) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 8) {
                                textIconItem.text = "";
                            } else if (personalBasicInfoModel.education == 9) {
                                textIconItem.text = "";
                            }
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_school);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setEducation(personalBasicInfoModel.education);
                            }
                        }
                        // School and its audit status are cached whenever the name is non-null,
                        // even if empty, so an emptied school overwrites the cached one.
                        if (personalBasicInfoModel.schoolName != null && TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                            UserManager.getInstance().setSchool(personalBasicInfoModel.schoolName);
                            UserManager.getInstance().getUserInfo().setSchoolAuditStatus(personalBasicInfoModel.schoolAuditStatus);
                        }


                        // Company and job share one chip. When both are set they are joined with a
                        // fixed piece; otherwise whichever one is set is shown alone, and with
                        // neither set no chip is added.
                        if (!TextUtils.isEmpty(personalBasicInfoModel.companyName) && !TextUtils.isEmpty(personalBasicInfoModel.jobName)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.companyName + "" + personalBasicInfoModel.jobName;
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_job);
                            items.add(textIconItem);
                        } else if (!TextUtils.isEmpty(personalBasicInfoModel.companyName) && TextUtils.isEmpty(personalBasicInfoModel.jobName)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.companyName;
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_job);
                            items.add(textIconItem);
                        } else if (TextUtils.isEmpty(personalBasicInfoModel.companyName) && !TextUtils.isEmpty(personalBasicInfoModel.jobName)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.jobName;
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_job);
                            items.add(textIconItem);
                        }
                        // As with the school, each non-null name is cached with its audit status
                        // for the owner, even if empty.
                        if (personalBasicInfoModel.companyName != null && TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                            UserManager.getInstance().setCompany(personalBasicInfoModel.companyName);
                            UserManager.getInstance().getUserInfo().setCompanyAuditStatus(personalBasicInfoModel.companyAuditStatus);
                        }
                        if (personalBasicInfoModel.jobName != null && TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                            UserManager.getInstance().setOccupation(personalBasicInfoModel.jobName);
                            UserManager.getInstance().getUserInfo().setOccupationAuditStatus(personalBasicInfoModel.jobAuditStatus);
                        }

                        // The living-location chip shows only the city, but for the owner the
                        // province and city names and codes are all cached together.
                        if (!TextUtils.isEmpty(personalBasicInfoModel.livingCityName)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.livingCityName;
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_where_live);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setLiveProvince(personalBasicInfoModel.livingProvinceName);
                                UserManager.getInstance().setLiveProvinceCode(personalBasicInfoModel.livingProvinceCode);
                                UserManager.getInstance().setLiveCity(personalBasicInfoModel.livingCityName);
                                UserManager.getInstance().setLiveCityCode(personalBasicInfoModel.livingCityCode);
                            }
                        }

                        // Home location follows the same pattern, with a fixed piece joined to the
                        // city name.
                        if (!TextUtils.isEmpty(personalBasicInfoModel.homeCityName)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.homeCityName + "";
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_where_people);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setHomeProvince(personalBasicInfoModel.homeProvinceName);
                                UserManager.getInstance().setHomeProvinceCode(personalBasicInfoModel.homeProvinceCode);
                                UserManager.getInstance().setHomeCity(personalBasicInfoModel.homeCityName);
                                UserManager.getInstance().setHomeCityCode(personalBasicInfoModel.homeCityCode);
                            }
                        }

                        // yearAssetsType and carAssetsType are codes where 0 or null means unset;
                        // UserDataUtils turns a code into its display name.
                        if (personalBasicInfoModel.yearAssetsType != null && personalBasicInfoModel.yearAssetsType != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = UserDataUtils.getYearPayName(personalBasicInfoModel.yearAssetsType);
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_year_pay);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setYearPay(personalBasicInfoModel.yearAssetsType);
                            }
                        }

                        if (personalBasicInfoModel.carAssetsType != null && personalBasicInfoModel.carAssetsType != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = UserDataUtils.getCarName(personalBasicInfoModel.carAssetsType);
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_car);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setCar(personalBasicInfoModel.carAssetsType);
                            }
                        }

                        // The chip text is the astro string itself. The icon comes from the first
                        // fixed name it equals; with no match the chip has text but no icon.
                        if (!TextUtils.isEmpty(personalBasicInfoModel.astro)) {
                            TextIconItem textIconItem = new TextIconItem();
                            if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_capricorn);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_aquarius);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_pisces);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_aries);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_taurus);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_gemini);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_cancer);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_leo);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_virgo);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_libra);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_scorpio);
                            } else if (TextUtils.equals(personalBasicInfoModel.astro, "")) {
                                textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_sagittarius);
                            }
                            textIconItem.text = personalBasicInfoModel.astro;
                            items.add(textIconItem);
                        }

                        // Height 251 is shown as a fixed label instead of the number. Any other
                        // non-zero value is shown as the number joined with a fixed piece.
                        if (personalBasicInfoModel.height != null && personalBasicInfoModel.height != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            if (personalBasicInfoModel.height == 251) {
                                textIconItem.text = "";
                            } else {
                                textIconItem.text = personalBasicInfoModel.height + "";
                            }
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_height);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                // The cache receives the display string, not the number, so 251 is
                                // stored as the label text.
                                UserManager.getInstance().setHeight(textIconItem.text);
                            }
                        }

                        // Weight uses the same scheme, with 121 as its special value.
                        if (personalBasicInfoModel.weight != null && personalBasicInfoModel.weight != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            if (personalBasicInfoModel.weight == 121) {
                                textIconItem.text = "";
                            } else {
                                textIconItem.text = personalBasicInfoModel.weight + "";
                            }
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_weight);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setWeight(textIconItem.text);
                            }
                        }

                        // House type 1 shows the city name with a fixed piece, and type 2 shows a
                        // fixed label. Other non-zero types add a chip with no text. The owner's
                        // cache gets the type plus the province and city names and codes.
                        if (personalBasicInfoModel.houseAssetsType != null && personalBasicInfoModel.houseAssetsType != 0) {
                            TextIconItem textIconItem = new TextIconItem();
                            if (personalBasicInfoModel.houseAssetsType == 1) {
                                textIconItem.text = personalBasicInfoModel.houseAssetsCityName + "";
                            } else if (personalBasicInfoModel.houseAssetsType == 2) {
                                textIconItem.text = "";
                            }
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_house);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setHouse(personalBasicInfoModel.houseAssetsType);
                                UserManager.getInstance().setHouseProvince(personalBasicInfoModel.houseAssetsProvinceName);
                                UserManager.getInstance().setHouseProvinceCode(personalBasicInfoModel.houseAssetsProvinceCode);
                                UserManager.getInstance().setHouseCity(personalBasicInfoModel.houseAssetsCityName);
                                UserManager.getInstance().setHouseCityCode(personalBasicInfoModel.houseAssetsCityCode);
                            }
                        }

                        // The love-goal chip shows the name; the owner's cache gets both the name
                        // and the code.
                        if (!TextUtils.isEmpty(personalBasicInfoModel.loveGoalName)) {
                            TextIconItem textIconItem = new TextIconItem();
                            textIconItem.text = personalBasicInfoModel.loveGoalName;
                            textIconItem.icon = ContextCompat.getDrawable(context, R.mipmap.ic_love_goal);
                            items.add(textIconItem);
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                UserManager.getInstance().setLoveGoal(personalBasicInfoModel.loveGoalName);
                                UserManager.getInstance().setLoveGoalCode(personalBasicInfoModel.loveGoalCode);
                            }
                        }
                        // With no chips, this method doesn't change the section's visibility.
                        if (items.size() > 0) {
                            getViewBinding().basicInfoLayout.setVisibility(View.VISIBLE);
                            basicInfoAdapter.setList(items);

                            // The audit notice and reward banner are only touched for the owner;
                            // other viewers keep the hidden state set by updateOwnerViews.
                            if (TextUtils.equals(userId, UserManager.getInstance().getUserId())) {
                                // The notice shows when any of the school, company or job audit
                                // statuses is 5.
                                if (personalBasicInfoModel.schoolAuditStatus == 5 || personalBasicInfoModel.companyAuditStatus == 5 ||
                                        personalBasicInfoModel.jobAuditStatus == 5) {
                                    getViewBinding().tvBasicInfoNoAudit.setVisibility(View.VISIBLE);
                                } else {
                                    getViewBinding().tvBasicInfoNoAudit.setVisibility(View.GONE);
                                }

                                String exposureText = TaskRewardUtils.getExposureText(1016);
                                String rewardText = TaskRewardUtils.getRewardText(1016);
                                // The texts are read first, but the banner is hidden outright once
                                // the task reports a status. Otherwise the same two-line rule as
                                // the other banners applies.
                                if (TaskRewardUtils.hasTaskStatus(1016)) {
                                    getViewBinding().basicInfoRewardLayout.setVisibility(View.GONE);
                                } else {
                                    if (TextUtils.isEmpty(exposureText) && TextUtils.isEmpty(rewardText)) {
                                        getViewBinding().basicInfoRewardLayout.setVisibility(View.GONE);
                                    } else {
                                        getViewBinding().basicInfoRewardLayout.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(exposureText)) {
                                            getViewBinding().tvBasicInfoReward1.setText(exposureText);
                                            getViewBinding().tvBasicInfoReward1.setVisibility(View.VISIBLE);
                                        } else {
                                            getViewBinding().tvBasicInfoReward1.setVisibility(View.GONE);
                                        }
                                        if (!TextUtils.isEmpty(rewardText)) {
                                            getViewBinding().tvBasicInfoReward2.setText(rewardText);
                                            getViewBinding().tvBasicInfoReward2.setVisibility(View.VISIBLE);
                                            String icon = TaskRewardUtils.getRewardIcon(1016);
                                            if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                                                Glide.with(context).load(icon)
                                                        .placeholder(R.mipmap.ic_cheese_coin).into(new CustomTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                        if (resource != null) {
                                                            resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                                            getViewBinding().tvBasicInfoReward2.setCompoundDrawables(resource, null, null, null);
                                                            getViewBinding().tvBasicInfoReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadFailed(Drawable resource) {
                                                        if (resource != null) {
                                                            resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                                            getViewBinding().tvBasicInfoReward2.setCompoundDrawables(resource, null, null, null);
                                                            getViewBinding().tvBasicInfoReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadCleared(Drawable placeholder) {

                                                    }
                                                });
                                            }
                                        } else {
                                            getViewBinding().tvBasicInfoReward2.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Errors go only to the base observer; the section keeps its current content.
                    @Override
                    public void showMessage(int code, String message) {
                        super.showMessage(code, message);
                    }
                });
    }

    /**
     * The three open methods share one guard: canClick(500) must return true, or the tap is
     * dropped before any screen starts.
     */
    public void openMemoEditor() {
        if (!canClick(500)) {
            return;
        }
        EditMemoActivity.start(context);
    }

    /**
     * The life-photo screen receives this userId, while the memo and basic-info editors are
     * started with the context only.
     */
    public void openLifePhotos() {
        if (!canClick(500)) {
            return;
        }
        LifePhotoActivity.start(context, userId);
    }

    public void openBasicInfoEditor() {
        if (!canClick(500)) {
            return;
        }
        EditInformationActivity.start(context);
    }

    /**
     * Dispatches by view id. Each branch records a tracking event first, then calls the matching
     * open method.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The memo entry sends memoStatus as a tracking parameter.
        if (viewId == getViewBinding().ivEnterMakeFriendThinkingPage.getId()) {
            Tracker.eventWithParams("", new EventParams()
                    .put("", personalInfo.memoStatus));
            openMemoEditor();
        } else if (viewId == getViewBinding().ivEnterLifePhotoPage.getId() || viewId == getViewBinding().tvAddLifePhoto.getId()) {
            if (TaskRewardUtils.hasTaskStatus(1015)) {
                Tracker.event("");
            } else {
                Tracker.eventWithParams("", new EventParams().put("", ""));
            }
            openLifePhotos();
        } else if (viewId == R.id.iv_enter_basic_info_page) {
            Tracker.event("");
            openBasicInfoEditor();
        }
    }

    /**
     * EventBus handlers run only while this object is registered. MAIN mode delivers them on the
     * UI thread, which they need because they touch views. A BanEvent reloads the life photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLifePhotoEventBus(BanEvent event) {
        loadLifePhotos();
    }

    /**
     * A NoticeEvent carries the new memo text: the text is shown, the audit notice is hidden and
     * the cached memo is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMakeFriendThinkingEventBus(NoticeEvent notice) {
        getViewBinding().tvMakeFriendThinkingDesc.setText(notice.message);
        getViewBinding().tvMakeFriendThinkingNoAudit.setVisibility(View.GONE);
        UserManager.getInstance().setMemo(notice.message);
    }

    /**
     * A PlayEvent reloads the basic-info chips, whose adapter data setList replaces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBasicInfoEventBus(PlayEvent event) {
        loadBasicInfo();
    }

    /**
     * Sticky, so an event posted before registration is still delivered once this object
     * registers. It refetches the whole profile and rebuilds the tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editInformationEventBus(RoomEvent event) {
        ApiClient.getInstance().getPersonalInfo(userId, false).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<PersonalInfoModel>() {
                    @Override
                    protected void onSuccess(PersonalInfoModel personalInfoModel) {
                        LogUtils.log("");
                        if (personalInfoModel != null) {
                            // The model reference is replaced before refreshTags reads it, so the
                            // new tagList gets its own placeholder inserted.
                            personalInfo = personalInfoModel;
                            refreshTags();
                        }
                    }

                    // Logs the code and message, then defers to the base handling.
                    @Override
                    protected void dispatchError(int code, String message) {
                        LogUtils.log("" + code + message);
                        super.dispatchError(code, message);
                    }
                });
    }

    /**
     * Sets the owner-only parts of the memo, life-photo, basic-info and tag sections. For
     * non-owners all of them are hidden. For the owner only the memo audit notice and memo reward
     * lines are set here; the other sections' owner parts are set by their own load methods.
     */
    private void updateOwnerViews(boolean isOwner) {
        if (!isOwner) {
            getViewBinding().tvMakeFriendThinkingNoAudit.setVisibility(View.GONE);
            getViewBinding().tvMakeFriendThinkingReward1.setVisibility(View.GONE);
            getViewBinding().tvMakeFriendThinkingReward2.setVisibility(View.GONE);
            getViewBinding().ivEnterMakeFriendThinkingPage.setVisibility(View.GONE);
            getViewBinding().tvLifePhotoNoAudit.setVisibility(View.GONE);
            getViewBinding().lifePhotoRewardLayout.setVisibility(View.GONE);
            getViewBinding().ivEnterLifePhotoPage.setVisibility(View.GONE);
            getViewBinding().tvBasicInfoNoAudit.setVisibility(View.GONE);
            getViewBinding().basicInfoRewardLayout.setVisibility(View.GONE);
            getViewBinding().ivEnterBasicInfoPage.setVisibility(View.GONE);
            getViewBinding().tagsRewardLayout.setVisibility(View.GONE);
        } else {
            // A memoStatus of 5 shows the notice; any other value hides it.
            if (personalInfo.memoStatus != 5) {
                getViewBinding().tvMakeFriendThinkingNoAudit.setVisibility(View.GONE);
            } else {
                getViewBinding().tvMakeFriendThinkingNoAudit.setVisibility(View.VISIBLE);
            }

            // The memo reward is keyed on Constants.MEMO_TASK_CODE. Once that task reports a
            // status, both reward lines are hidden.
            if (TaskRewardUtils.hasTaskStatus(Constants.MEMO_TASK_CODE)) {
                getViewBinding().tvMakeFriendThinkingReward1.setVisibility(View.GONE);
                getViewBinding().tvMakeFriendThinkingReward2.setVisibility(View.GONE);
            } else {
                String exposureText = TaskRewardUtils.getExposureText(Constants.MEMO_TASK_CODE);
                String rewardText = TaskRewardUtils.getRewardText(Constants.MEMO_TASK_CODE);
                if (TextUtils.isEmpty(exposureText)) {
                    getViewBinding().tvMakeFriendThinkingReward1.setVisibility(View.GONE);
                } else {
                    getViewBinding().tvMakeFriendThinkingReward1.setVisibility(View.VISIBLE);
                    getViewBinding().tvMakeFriendThinkingReward1.setText(exposureText);
                }
                // The second line also needs a memoStatus other than 5. With status 5, the audit
                // notice shows and this line is hidden even if reward text exists.
                if (!TextUtils.isEmpty(rewardText) && personalInfo.memoStatus != 5) {
                    getViewBinding().tvMakeFriendThinkingReward2.setVisibility(View.VISIBLE);
                    getViewBinding().tvMakeFriendThinkingReward2.setText(rewardText);
                    String icon = TaskRewardUtils.getRewardIcon(Constants.MEMO_TASK_CODE);
                    // Same Activity check and Glide icon sizing as the other reward banners.
                    if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                        Glide.with(context).load(icon)
                                .placeholder(R.mipmap.ic_cheese_coin).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (resource != null) {
                                    resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                    getViewBinding().tvMakeFriendThinkingReward2.setCompoundDrawables(resource, null, null, null);
                                    getViewBinding().tvMakeFriendThinkingReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable resource) {
                                if (resource != null) {
                                    resource.setBounds(0, 0, resource.getMinimumWidth() * DimensionKt.dpToPx(12) / resource.getMinimumHeight(), DimensionKt.dpToPx(12));
                                    getViewBinding().tvMakeFriendThinkingReward2.setCompoundDrawables(resource, null, null, null);
                                    getViewBinding().tvMakeFriendThinkingReward2.setCompoundDrawablePadding(DimensionKt.dpToPx(2));
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                } else {
                    getViewBinding().tvMakeFriendThinkingReward2.setVisibility(View.GONE);
                }
            }
        }
    }
}
