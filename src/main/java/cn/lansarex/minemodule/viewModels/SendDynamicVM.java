/*
 * Builds and publishes a post from text plus picked pictures. `mediaItems` is the one list shared
 * with the RecyclerView adapter. It holds a `ModelItem` for each picture and, while there are 1 to
 * 8 pictures, a trailing `TypedItem` add tile of type 2. Picking pictures through
 * `IPictureService` rebuilds that list via `replaceMedia`. On send, each picture whose `label` is
 * still empty is uploaded with `StringApi.upload` and the returned path is written into `label`.
 * Once every picture has a path, all paths are wrapped as `MediaUploadModel` and submitted with
 * the text through `ApiClient.submitContent`. The `sending` flag blocks repeated sends and is
 * cleared on upload failure and on either submit result.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ImageWatcherModel;
import cn.lansarex.commlib.model.MediaInfo;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.MediaUploadModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.DensityUtils;
import cn.lansarex.commlib.utils.ImagePreviewLauncher;
import cn.lansarex.commlib.utils.PrefsUtil;
import cn.lansarex.commlib.utils.StringApi;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.gates.picture.IPictureService;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivitySendDynamicBinding;
import cn.lansarex.minemodule.event.SendMomentSuccessEvent;
import cn.lansarex.minemodule.views.adapters.ModelItem;
import cn.lansarex.minemodule.views.adapters.SendMessageAdapter;
import cn.lansarex.minemodule.views.adapters.TypedItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @describe 发布活动
 */
public class SendDynamicVM extends BaseViewModel<ActivitySendDynamicBinding> {
    /**
     * Read in the picker callback: if it is true and the picker returns no pictures, the screen
     * finishes. Any other result resets it to false.
     */
    public boolean pickingPhotos = false;

    private SendMessageAdapter messageAdapter;
    /**
     * Makes the edit tracking event fire only on the first text change for this view model.
     */
    private boolean editTracked = false;

    /**
     * Handed to the adapter by `setNewInstance`, so changes here followed by
     * `notifyDataSetChanged` show directly in the grid. A `ModelItem`'s `label` carries its
     * uploaded path once the upload succeeds.
     */
    public final List<MultiItemEntity> mediaItems = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        initRecycler();

        getViewBinding().etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editTracked) {
                    editTracked = true;
                    Tracker.event("");
                }
                // The send button is enabled when there is text or at least one picture. For
                // example, empty text with 2 pictures enables it, and empty text with no pictures
                // disables it.
                getViewBinding().topTitleLayout.getTitleModel().endEnable.set(s.length() <= 0 && mediaCount() <= 0 ? false : true);
            }
        });
    }

    @Override
    protected View getAdapterRootLayout() {
        return getViewBinding().getRoot();
    }

    /**
     * Emits only `ModelItem` entries, so the add tile is never counted. For example, 3 pictures
     * plus the add tile give 3.
     */
    private Observable<ModelItem> observeMediaEntries() {
        return Observable.fromIterable(mediaItems)
                .filter(SendDynamicVM::isMediaEntry)
                .map(SendDynamicVM::asMediaEntry);
    }

    private static ModelItem asMediaEntry(MultiItemEntity item) throws Exception {
        return (ModelItem) item;
    }

    private static boolean isMediaEntry(MultiItemEntity item) throws Exception {
        return item instanceof ModelItem;
    }

    /**
     * `fromIterable` over an in-memory list with no scheduler runs on the calling thread, so
     * `blockingGet` returns at once with the count.
     */
    private int mediaCount() {
        return observeMediaEntries().count().blockingGet().intValue();
    }

    private Observable<ModelItem> observeFilledMedia() {
        return observeMediaEntries()
                .filter(SendDynamicVM::hasPath);
    }

    /**
     * A non-empty `label` means the picture already has an uploaded path and is skipped by later
     * uploads.
     */
    private static boolean hasPath(ModelItem m) throws Exception {
        return !TextUtils.isEmpty(m.label);
    }

    private static boolean isPathEmpty(ModelItem m) throws Exception {
        return TextUtils.isEmpty(m.label);
    }

    private Observable<ModelItem> observeUnfilledMedia() {
        return observeMediaEntries()
                .filter(SendDynamicVM::isPathEmpty);
    }

    /**
     * Also true when there are no pictures at all, which sends text-only posts straight to
     * publishing.
     */
    private boolean allMediaFilled() {
        return observeUnfilledMedia().count().blockingGet() == 0;
    }

    private static MediaUploadModel toUploadModel(ModelItem m) throws Exception {
        return new MediaUploadModel(1, m.label);
    }

    /**
     * Keeps the order of `mediaItems`, so the submitted media follow the on-screen order.
     */
    private Single<List<MediaUploadModel>> collectUploadModels() {
        return observeFilledMedia()
                .map(SendDynamicVM::toUploadModel)
                .toList();
    }

    /**
     * Set when a send starts; guards `onSendClick` against a second send until an upload fails or
     * the submit request returns.
     */
    private boolean sending;

    public void onSendClick(View view) {
        if (sending) {
            return;
        }

        // Nothing is sent when there is neither text nor any entry in the media list.
        if (TextUtils.isEmpty(getViewBinding().etContent.getText().toString()) && mediaItems.size() == 0) {
            return;
        }
        sending = true;
        showProgress();
        // With every picture already carrying a path (including a retry after a partial failure),
        // only the submit step runs.
        if (allMediaFilled()) {
            uploadMedia();
        } else {
            // Fixed before uploading starts; used both for the "n/total" progress text and to
            // decide when the last upload has finished.
            final int totalCount = observeUnfilledMedia().count().blockingGet().intValue();
            observeUnfilledMedia()
                    .subscribe(new Consumer() {
                        // Counts finished uploads, successes and failures alike, and drives the
                        // progress numerator.
                        private int uploadedCount = 0;

                        @Override
                        public void accept(Object item) throws Exception {
                            uploadEntry((MultiItemEntity) item);
                        }

                        private void uploadEntry(MultiItemEntity entry) {
                            final ModelItem m = (ModelItem) entry;
                            // Each picture is uploaded by its `model`. Success stores the path,
                            // failure aborts the send, and progress updates the dialog.
                            StringApi.upload(m.model, 2, path -> onUploadSuccess(m, path), (errorCode, errorMessage) -> onUploadFailed(errorCode, errorMessage), (current, total) -> showProgressRatio(current, total));
                        }

                        private void onUploadSuccess(ModelItem m, String path) {
                            recordPath(m, path);
                        }

                        private void showProgressRatio(long current, long total) {
                            // Progress is shown only while `sending` is set, so callbacks arriving
                            // after a failure do not reopen the dialog. Example: second of three
                            // files at 40 of 200 bytes shows "2/3(20%)".
                            if (sending) {
                                showProgress("" + (uploadedCount + 1) + "/" + totalCount + "(" + current * 100 / total + "%)");
                            }
                        }

                        private void onUploadFailed(int errorCode, String errorText) {
                            // After a failure, pictures that did upload keep their path in
                            // `label`, so the next send uploads only the rest.
                            uploadedCount++;
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            sending = false;
                            dismissProgress();
                            String dynamicType = getDynamicType();
                            Tracker.eventWithParams("", EventParams.withParam("Publishresults", "")
                                    .put("Dynamictype", dynamicType));
                        }

                        private void recordPath(ModelItem entry, String m) {
                            entry.label = m;
                            uploadedCount++;
                            // Publishes only after the last upload reports and no picture still
                            // lacks a path. If one upload failed, the count reaches the total but
                            // this check stays false, so nothing is submitted.
                            if (uploadedCount >= totalCount && allMediaFilled()) {
                                uploadMedia();
                            }
                        }
                    }, error -> onUploadError(error), this::dismissProgress).isDisposed();
        }
    }

    private void onUploadError(Throwable error) throws Exception {
        dismissProgress();
    }

    /**
     * Chooses one of four tracking labels from the combination of empty or non-empty text and zero
     * or non-zero pictures.
     */
    private String getDynamicType() {
        String dynamicType = "";
        String txt = getViewBinding().etContent.getText().toString();
        if (mediaCount() == 0) {
            if (!txt.isEmpty()) {
                dynamicType = "";
            } else {
                dynamicType = "";
            }
        } else {
            if (txt.isEmpty()) {
                dynamicType = "";
            } else {
                dynamicType = "";
            }
        }
        return dynamicType;
    }

    /**
     * Reads the text at this moment and submits it together with the paths collected from every
     * uploaded picture.
     */
    private void uploadMedia() {
        final String text = getViewBinding().etContent.getText().toString();
        collectUploadModels()
                .subscribe(models -> publishDynamic(text, models))
                .isDisposed();
    }

    private void publishDynamic(String text, List models) throws Exception {
        // Computed before the request, because `onSuccess` clears the text and media list before
        // the tracking call uses it.
        String type = getDynamicType();
        ApiClient.getInstance().submitContent(text, models).subscribe(new BaseResponseObserver<Void>() {
            @Override
            protected void onSuccess(Void aVoid) {
                // On success the draft is cleared, a `SendMomentSuccessEvent` is posted, this
                // screen finishes, and the current user's personal page opens with `isSendMoment`
                // set.
                getViewBinding().etContent.setText("");
                mediaItems.clear();
                sending = false;
                Tracker.eventWithParams("", EventParams.withParam("Publishresults", "")
                        .put("Dynamictype", type));
                ToastUtils.show(context, context.getResources().getString(R.string.send_success));
                org.greenrobot.eventbus.EventBus.getDefault().post(new SendMomentSuccessEvent());
                dismissProgress();
                finish();
                ARouter.getInstance()
                        .build("/minemodule/personal/PersonalActivity")
                        .withString("currentPersonId", UserManager.getInstance().getUserId())
                        .withBoolean("isSendMoment", true)
                        .navigation();
                Tracker.setGlobalParam("journal", 1);
                // Turns the `isFirstSend` preference off after the first successful post.
                if (PrefsUtil.getValue(context, "isFirstSend", true)) {
                    PrefsUtil.putValue(context, "isFirstSend", false);
                }
            }

            @Override
            public void showMessage(int code, String message) {
                super.showMessage(code, message);
                dismissProgress();
                sending = false;

                Tracker.eventWithParams("", EventParams.withParam("Publishresults", "")
                        .put("Dynamictype", type));
            }
        });
    }

    private void initRecycler() {
        // Adds a 3dp gap below every grid cell.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, DensityUtils.dp2px(context, 3.0F));
            }
        };
        getViewBinding().recyclerView.addItemDecoration(itemDecoration);

        messageAdapter = new SendMessageAdapter();
        messageAdapter.setNewInstance(mediaItems);
        getViewBinding().recyclerView.setAdapter(messageAdapter);

        // Registers close, whole-item and picture taps, all handled by `onItemChildClick`.
        messageAdapter.addChildClickViewIds(R.id.iv_item_close, R.id.item, R.id.iv_item_pic);
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Close removes the tapped entry. When no picture remains, the list is emptied (dropping
        // the add tile) and the voice button becomes usable again.
        if (view.getId() == R.id.iv_item_close) {
            mediaItems.remove(position);
            Tracker.eventWithParams("", EventParams.withParam("Editoperation", ""));
            if (mediaCount() == 0) {
                mediaItems.clear();
                getViewBinding().ivVideoAdd.setClickable(true);
                getViewBinding().ivVideoAdd.setImageResource(R.mipmap.icon_microphone);
            }
            messageAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.item && mediaItems.get(position).getItemType() == 2) {
            onPickPhotoClick(null);
        } else if (view.getId() == R.id.item && mediaItems.get(position).getItemType() == 3) {
        } else if (view.getId() == R.id.iv_item_pic) {
            // The adapter position matches the preview index because the add tile, when present,
            // is always last.
            previewMedia(position);
        }
    }

    public void onVoiceClick(View view) {
        Tracker.event("");

        ARouter.getInstance().build("/Voice/RecordActivity").navigation();
    }

    public void onPickPhotoClick(View view) {
        if (mediaCount() < 9) {
            // Pictures are capped at 9, so the picker may return only the remaining room. For
            // example, with 4 pictures it allows 5 more.
            ARouter.getInstance().navigation(IPictureService.class).selectPicturesWithOptions((Activity) context, 9 - mediaCount(), true, false, new Function1<List<? extends MediaInfo>, Unit>() {
                @Override
                public Unit invoke(List<? extends MediaInfo> list) {
                    // An empty result while `pickingPhotos` is set closes the screen instead of
                    // editing the list.
                    if ((list == null || list.isEmpty()) && pickingPhotos) {
                        finish();
                    } else {
                        pickingPhotos = false;
                        if (list != null && list.size() > 0) {
                            Tracker.eventWithParams("", EventParams.withParam("Numberphotos", list.size()));

                            // With no pictures yet, the new list starts empty. Otherwise it keeps
                            // a snapshot of the current pictures (without the add tile) and
                            // appends the new ones.
                            if (mediaCount() == 0) {
                                replaceMedia(null, list);
                            } else {
                                observeMediaEntries()
                                        .toList()
                                        .subscribe(current -> {
                                            replaceMedia(current, list);
                                        })
                                        .isDisposed();
                            }
                        }
                        getViewBinding().topTitleLayout.getTitleModel().endEnable.set(getViewBinding().etContent.length() > 0 || mediaCount() > 0);
                    }
                    return null;
                }

            });
        }
    }

    private void previewMedia(int wouldPosition) {
        // Builds the preview list from each picture's title and opens it at the tapped index.
        observeMediaEntries()
                .map(m -> m.getTitle()).toList()
                .subscribe(list -> showImageWatcher(wouldPosition, list))
                .isDisposed();
    }

    private void showImageWatcher(int wouldPosition, List list) throws Exception {
        ArrayList<ImageWatcherModel> models = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            models.add(new ImageWatcherModel(list.get(i).toString()," "));
        }
        ImagePreviewLauncher.openPreview(context, models, wouldPosition);
    }

    /**
     * Rebuilds `mediaItems` as existing pictures followed by the new ones. For example, 3 existing
     * and 2 new give 5 pictures plus the add tile, 6 entries. An empty result re-enables the voice
     * button. With 1 to 8 pictures the add tile is appended and the voice button is disabled. With
     * 9 pictures no add tile is added and the voice button is left unchanged.
     */
    private void replaceMedia(List<ModelItem> existed, List<? extends MediaInfo> news) {
        mediaItems.clear();
        if (existed != null) {
            mediaItems.addAll(existed);
        }
        if (news.size() > 0) {
            Tracker.eventWithParams("", EventParams.withParam("Editoperation", ""));
        }
        for (MediaInfo info : news) {
            mediaItems.add(new ModelItem(1, info));
        }
        if (mediaItems.size() == 0) {
            getViewBinding().ivVideoAdd.setClickable(true);
            getViewBinding().ivVideoAdd.setImageResource(R.mipmap.icon_microphone);
        } else if (mediaItems.size() < 9) {
            mediaItems.add(new TypedItem(2, R.mipmap.icon_add_gray, ""));
            getViewBinding().ivVideoAdd.setClickable(false);
            getViewBinding().ivVideoAdd.setImageResource(R.mipmap.icon_microphone_hime);
        }
        messageAdapter.notifyDataSetChanged();
    }
}
