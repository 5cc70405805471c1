/*
 * Manages a user's life photo screen. initView reads the user id, sets up the photo list with
 * full-screen preview plus edit and delete icons, and loads the photos. Adding starts at
 * onTypeSelected and editing starts at the edit icon. Both then run pickPhoto, upload,
 * onPhotoUploaded, showEditDialog and saveLifePhoto, and the save reloads the list. The fields
 * photoType, typeName, pendingUpload and photoId carry the chosen category and target photo across
 * these asynchronous steps, so they must be set before pickPhoto starts. Loading sorts photos by
 * type and hides the type tiles already used, deleting shows the matching tile again, and
 * toggleCanEdit pushes the edit mode into every list item.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.base.viewModels.BaseViewModel2;
import cn.lansarex.commlib.event.BanEvent;
import cn.lansarex.commlib.manager.UserManager;
import cn.lansarex.commlib.model.ImageWatcherModel;
import cn.lansarex.commlib.model.MediaInfo;
import cn.lansarex.commlib.model.mineModel.LifePhotoModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseListResponseObserver;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.tracking.EventParams;
import cn.lansarex.commlib.tracking.Tracker;
import cn.lansarex.commlib.utils.ImagePreviewLauncher;
import cn.lansarex.commlib.utils.StringApi;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.commlib.widgets.LifePhotoItemView;
import cn.lansarex.commlib.widgets.dialog.ConfirmDeleteLifePhotoDialog;
import cn.lansarex.commlib.widgets.dialog.LifePhotoEditDialog;
import cn.lansarex.commlib.widgets.recycleItemSpace.MusicRoomItemDecoration;
import cn.lansarex.gates.picture.IPictureService;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityLifePhotoBinding;
import cn.lansarex.minemodule.views.LifePhotoActivity;
import cn.lansarex.minemodule.views.adapters.LifePhotosAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavivex.base.ext.DimensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LifePhotoVM extends BaseViewModel<ActivityLifePhotoBinding> {
    private LifePhotosAdapter adapter;

    /**
     * Read once from the intent and passed to every getLifePhotos call.
     */
    private String currentUserId;
    private String typeName;
    /**
     * True means the next uploaded picture becomes a new photo with id 0. False means it replaces
     * the photo in photoId. showEditDialog clears this each time it opens.
     */
    private boolean pendingUpload;
    /**
     * The category sent by saveLifePhoto. It is set by onTypeSelected or by tapping a photo's edit
     * icon, not passed as a parameter.
     */
    private int photoType;
    /**
     * Set only by the edit icon. onPhotoUploaded uses it when pendingUpload is false.
     */
    private int photoId;

    /**
     * Number of type 99 photos in the last loaded list. At 4 or more, the tile for that type is
     * hidden.
     */
    private int otherCount;
    /**
     * Copied into each model's isCanEdit on every load and on every toggle.
     */
    private boolean canEdit;

    @Override
    public void initView() {
        super.initView();
        currentUserId = ((LifePhotoActivity) context).getIntent().getStringExtra("currentUserId");

        getViewBinding().photoItem2.findViewById(R.id.iv_upload_life_photo);

        if (adapter == null) {
            adapter = new LifePhotosAdapter();
        }
        // RecyclerView only allows stable ids to be switched on before the adapter has observers,
        // which is why this comes before setAdapter.
        adapter.setHasStableIds(true);
        getViewBinding().lifePhotoList.setAdapter(adapter);
        getViewBinding().lifePhotoList.addItemDecoration(new MusicRoomItemDecoration(DimensionKt.dpToPx(15)));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Builds url and description pairs from the whole list, skipping nulls, so the
                // preview can page through every photo starting at the tapped position.
                ArrayList<ImageWatcherModel> datas = new ArrayList<>();
                for (Object data : adapter.getData()) {
                    LifePhotoModel photoModel = (LifePhotoModel) data;
                    if (photoModel == null) {
                        continue;
                    }
                    datas.add(new ImageWatcherModel(photoModel.url, photoModel.desc));
                }
                ImagePreviewLauncher.openPreviewNoTrack(context, datas, position, true);
            }
        });
        adapter.addChildClickViewIds(R.id.iv_edit_life_photo, R.id.iv_delete_life_photo);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LifePhotoModel lifePhotoModel = (LifePhotoModel) adapter.getItem(position);
                if (lifePhotoModel == null) {
                    return;
                }
                EventParams eventParams = new EventParams();
                if (view.getId() == R.id.iv_edit_life_photo) {
                    // Maps the photo's type to its label and to photoType for the later save. Only
                    // types 1 to 4 and 99 are matched, and any other type leaves the previous
                    // label and type in place.
                    if (lifePhotoModel.type == 1) {
                        typeName = context.getString(R.string.life_photo_style_daily);
                        photoType = 1;
                    } else if (lifePhotoModel.type == 2) {
                        typeName = context.getString(R.string.life_photo_style_interest);
                        photoType = 2;
                    } else if (lifePhotoModel.type == 3) {
                        typeName = context.getString(R.string.life_photo_style_travel);
                        photoType = 3;
                    }  else if (lifePhotoModel.type == 4) {
                        typeName = context.getString(R.string.life_photo_style_pet);
                        photoType = 4;
                    } else if (lifePhotoModel.type == 99) {
                        typeName = context.getString(R.string.life_photo_style_other);
                        photoType = 99;
                    }
                    eventParams.put("Lifephototype", lifePhotoModel.type);
                    eventParams.put("Auditstatus", lifePhotoModel.auditStatus);
                    Tracker.eventWithParams("", eventParams);
                    // The dialog saves with this photo's id directly. photoId is set afterwards
                    // for the repick path: close sets pendingUpload to false for a non-zero id, so
                    // onPhotoUploaded reopens the dialog with photoId.
                    showEditDialog(lifePhotoModel.url, typeName, lifePhotoModel.id);
                    photoId = lifePhotoModel.id;
                } else if (view.getId() == R.id.iv_delete_life_photo) {
                        eventParams.put("Lifephototype", lifePhotoModel.type);
                        eventParams.put("Auditstatus", lifePhotoModel.auditStatus);
                        Tracker.eventWithParams("", eventParams);
                        // This only opens a confirmation. The delete request is sent when the user
                        // confirms in that dialog.
                        confirmDelete((LifePhotoModel) adapter.getItem(position));
                    }

            }
        });
        loadLifePhotos();
    }

    /**
     * An id of 0 adds a photo and any other id updates that photo, with the category taken from
     * the photoType field at the moment of saving. On success it posts a BanEvent, marks the user
     * as having a life photo, reloads the list, and shows an add or modify toast chosen by the id.
     */
    private void saveLifePhoto(String url, String desc, int id) {

            ApiClient.getInstance().submitPublishInfo(desc, url, photoType, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        EventBus.getDefault().post(new BanEvent());
                        UserManager.getInstance().getUserInfo().setHasLifePhoto(true);
                        loadLifePhotos();
                        if (id == 0) {
                            ToastUtils.show(context, "照片添加成功");
                        } else {
                            ToastUtils.show(context, "照片修改成功");
                        }
                    }

                    @Override
                    protected void dispatchError(int code, String message) {
                        super.dispatchError(code, message);
                    }
                });
    }

    public void onTypeSelected(View v) {
            // The cast requires the tapped view to be a LifePhotoItemView, because it is the
            // source of both the type and the label.
            LifePhotoItemView itemView = (LifePhotoItemView) v;
            photoType = itemView.getType();
            typeName = itemView.getTypeName();
            // Marks the coming upload as a new photo, so onPhotoUploaded opens the dialog with id
            // 0.
            pendingUpload = true;
            Tracker.eventWithParams("", new EventParams().put("Lifephototype", photoType));
            pickPhoto();
    }

    private void loadLifePhotos() {
        ApiClient.getInstance().getLifePhotos(currentUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListResponseObserver<LifePhotoModel>() {
                    @Override
                    protected void onSuccess(List<LifePhotoModel> lifePhotoModels) {
                        // A null or empty result returns early and leaves the list and the type
                        // tiles as they were.
                        if (lifePhotoModels == null || lifePhotoModels.size() <= 0) {
                            return;
                        }
                        showPhotos(lifePhotoModels);
                        updateTypeVisibility(lifePhotoModels);
                    }

                    @Override
                    protected void dispatchError(int code, String message) {
                        super.dispatchError(code, message);
                    }
                });

    }

    private void deleteLifePhoto(final LifePhotoModel model) {
        // Sends the photo's id. Only after the request succeeds is the model removed locally, so a
        // failed request leaves the list unchanged.
        ApiClient.getInstance().getRoomModeConfig(model.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        if (adapter != null) {
                            adapter.remove(model);
                            // hasLifePhoto is recomputed from the rows left after removal, so
                            // deleting the last photo sets it to false.
                            UserManager.getInstance().getUserInfo().setHasLifePhoto(adapter.getItemCount() != 0);
                        }
                        // Shows the tile for the removed type again, using the same type-to-tile
                        // mapping as updateTypeVisibility: 1 to photoItem2, 2 to photoItem3, 3 to
                        // photoItem5, 4 to photoItem1, 99 to photoItem4.
                        if (model.type == 99) {
                            getViewBinding().photoItem4.setVisibility(View.VISIBLE);
                        } else if (model.type == 1) {
                            getViewBinding().photoItem2.setVisibility(View.VISIBLE);
                        } else if (model.type == 2) {
                            getViewBinding().photoItem3.setVisibility(View.VISIBLE);
                        } else if (model.type == 3) {
                            getViewBinding().photoItem5.setVisibility(View.VISIBLE);
                        } else if (model.type == 4) {
                            getViewBinding().photoItem1.setVisibility(View.VISIBLE);
                        }
                        EventBus.getDefault().post(new BanEvent());
                    }

                    @Override
                    protected void dispatchError(int code, String message) {
                        super.dispatchError(code, message);
                    }
                });
    }

    private void onPhotoUploaded(String url) {
        // Closes the progress indicator shown by pickPhoto before the upload started.
        dismissProgress();
        // id 0 adds a new photo, otherwise the photo being edited is replaced
        if (pendingUpload) {
            showEditDialog(url, typeName, 0);
        } else {
            showEditDialog(url, typeName, photoId);
        }
    }

    private void onUploadFailed(int code, String msg) {
        // The failure code and message are not shown; the user only sees a generic upload-failed
        // toast.
        dismissProgress();
        ToastUtils.show(context, "照片上传失败");
    }

    private void showEditDialog(String url, String typeName, int id) {
        // The dialog starts with the uploaded picture's url and the category label. The views
        // below are looked up inside the dialog's own layout.
        LifePhotoEditDialog dialog = new LifePhotoEditDialog((LifePhotoActivity) context, R.style.dialog_bottom, typeName, url);
        EditText content = dialog.findViewById(cn.lansarex.commlib.R.id.et_life_photo);
        View close = dialog.findViewById(R.id.iv_edit_life_photo);
        TextView tvSave = dialog.findViewById(cn.lansarex.commlib.R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the description length, or 0 when the text is null.
                if (content.getText() != null){
                    Tracker.eventWithParams("",new EventParams().put("Numberwords",content.getText().length()));
                }else {
                    Tracker.eventWithParams("",new EventParams().put("Numberwords",0));
                }

                // The save request is sent before dismissing. The dismiss only runs while the
                // dialog is showing and its activity is not destroyed, because dismissing a dialog
                // whose activity window is gone can throw.
                saveLifePhoto(url, content.getText().toString(), id);
                if (dialog.isShowing() && !((LifePhotoActivity) context).isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });

        close.setOnClickListener(view -> {
            Tracker.event("");
            if (dialog.isShowing() && !((LifePhotoActivity) context).isDestroyed()) {
                dialog.dismiss();
            }
            // Restores pendingUpload, since opening this dialog cleared it. Example: editing photo
            // 42 gives id 42, so pendingUpload is false and the new upload comes back through
            // photoId 42. A new photo has id 0, so pendingUpload is true and the repick adds
            // again.
            pendingUpload = id == 0;
            pickPhoto();
        });

        // Cleared on every open. A later upload therefore means an edit of photoId unless
        // onTypeSelected or the close view sets it again.
        pendingUpload = false;
        dialog.show();
    }

    private void pickPhoto() {
        IPictureService ps = ARouter.getInstance().navigation(IPictureService.class);
        // The picture service is fetched through ARouter, and the second argument asks for one
        // picture.
        ps.selectPicturesWithOptions((Activity) context, 1, true, false, (Function1<List<MediaInfo>, Unit>) medias -> {
            // A null or empty selection does nothing. Otherwise only the first item is uploaded,
            // with progress shown until one of the two upload callbacks dismisses it.
            if (medias != null && medias.size() > 0) {
                showProgress();
                MediaInfo media = medias.get(0);
                StringApi.SuccessListener success = url -> onPhotoUploaded(url);
                StringApi.upload(media, 1, success, (code, msg) -> onUploadFailed(code, msg));
            }
            return null;
        });
    }

    private void confirmDelete(final LifePhotoModel model) {
        ConfirmDeleteLifePhotoDialog dialog = new ConfirmDeleteLifePhotoDialog((LifePhotoActivity) context, R.style.dialog_bottom);
        TextView delete = dialog.findViewById(cn.lansarex.commlib.R.id.tv_delete_sure);
        // Deletion runs only from the confirm view, with the model captured when the dialog was
        // built.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteLifePhoto(model);
                if (dialog.isShowing() && !((LifePhotoActivity) context).isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void showPhotos(List<LifePhotoModel> lifePhotos) {
        // Sorts in place by ascending type, for example types 99, 2, 1 become 1, 2, 99.
        // Collections.sort is stable, so photos of the same type keep their server order.
        // Subtraction cannot overflow for types this small.
        Collections.sort(lifePhotos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByType((LifePhotoModel) o1, (LifePhotoModel) o2);
            }

            public int compareByType(LifePhotoModel a, LifePhotoModel b) {
                return a.type - b.type;
            }
        });
        for (LifePhotoModel model : lifePhotos) {
            if (model == null) {
                continue;
            }
            // Applies the current edit mode so a reloaded list matches the title's state.
            model.isCanEdit = canEdit;
        }
        adapter.setList(lifePhotos);
    }

    private void updateTypeVisibility(List<LifePhotoModel> lifePhotos) {
        // Reset before counting so repeated loads do not add to the previous total.
        otherCount = 0;
        for (LifePhotoModel model : lifePhotos) {
            if (model == null) {
                continue;
            }
            // Type 99 photos are counted instead of hiding their tile. For types 1 to 4, the tile
            // is hidden as soon as one photo of that type exists.
            if (model.type == 99) {
                otherCount++;
                continue;
            }
            if (model.type == 1) {
                getViewBinding().photoItem2.setVisibility(View.GONE);
            } else if (model.type == 2) {
                getViewBinding().photoItem3.setVisibility(View.GONE);
            } else if (model.type == 3) {
                getViewBinding().photoItem5.setVisibility(View.GONE);
            } else if (model.type == 4) {
                getViewBinding().photoItem1.setVisibility(View.GONE);
            }
        }
        // Example: three type 99 photos leave otherCount at 3 and the tile visible. A fourth makes
        // it 4 and hides the tile.
        if (otherCount >= 4) {
            getViewBinding().photoItem4.setVisibility(View.GONE);
        }
    }

    public void toggleCanEdit() {
        if (!canClick(500L)) {
            return;
        }

        // Reads the title's view model from the LifePhotoActivity, whose right-hand text is used
        // as the edit toggle.
        BaseViewModel2 baseViewModel2 = ((LifePhotoActivity) context).titleViewModel;
        String rightStr = baseViewModel2.rightText.get();
        if (TextUtils.equals("",rightStr)) {
            Tracker.event("");
            baseViewModel2.rightText.set("");
            canEdit = false;
        } else if (TextUtils.equals("",rightStr)) {
            Tracker.event("");
            baseViewModel2.rightText.set("");
            canEdit = true;
        }
        // rightTextColor is a plain field assignment rather than an observable set. Setting the
        // view model on the title binding again makes the binding read it.
        baseViewModel2.rightTextColor = R.color.color_333333;
        baseViewModel2.showRightText.set(true);
        getViewBinding().titleLayout.setViewModel(baseViewModel2);
        // With rows present, every model gets the new canEdit value and notifyDataSetChanged
        // redraws all rows so the edit and delete icons follow the mode.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (LifePhotoModel model : adapter.getData()) {
                if (model == null) {
                    continue;
                }
                model.isCanEdit = canEdit;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
