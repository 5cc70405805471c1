/*
 * Shows the complaint dialog as a bottom-sheet fragment: onViewCreated fetches the complaint types
 * into a single-choice list, and the submit button sends the chosen type with the trimmed
 * description and the three target values. A builder writes those values straight into the fields
 * before the dialog is shown, and onSaveInstanceState and onCreate carry them across so a
 * recreated fragment keeps them. Only onSuccess is overridden on either request; a successful
 * complaint shows a toast and closes the dialog.
 */
package cn.lansarex.commlib.widgets.dialog.report;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.lansarex.commlib.R;
import cn.lansarex.commlib.retrofit.CheeseBaseObserver;
import cn.lansarex.commlib.retrofit.CheeseRepository;
import cn.lansarex.commlib.retrofit.model.EmptyModel;
import cn.lansarex.commlib.utils.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 举报弹窗: lists the complaint types, takes an optional description and files the complaint.
 * from is the entrance (1 消息页, 2 房间, 3 房间资料卡, 5 个人动态, 6 动态, 7 假面派对), objType
 * the target type and toUserId the target's id. Both builders fill the same three values.
 */
public class ReportDialog extends DialogFragment {

    private int from;
    private int objType;
    private String toUserId;
    /**
     * The tapped complaint type; null until the user taps one, and not saved with the instance
     * state, so after recreation a type must be picked again.
     */
    private ReportBean selected;

    /**
     * Rows show the name and reflect isSelected as the text view's selected state.
     */
    private final BaseQuickAdapter<ReportBean, BaseViewHolder> typeAdapter =
            new BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_report_type) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, ReportBean item) {
                    holder.setText(R.id.tv_report_type, item.name);
                    holder.getView(R.id.tv_report_type).setSelected(item.isSelected);
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_bottom);
        // A fragment recreated by the system is built through the no-argument constructor, so the
        // fields set by a builder are gone; they are read back from the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            from = savedInstanceState.getInt("from");
            objType = savedInstanceState.getInt("objType");
            toUserId = savedInstanceState.getString("toUserId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from", from);
        outState.putInt("objType", objType);
        outState.putString("toUserId", toUserId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvTypes = view.findViewById(R.id.rv_report_type);
        EditText etContent = view.findViewById(R.id.et_report_content);
        rvTypes.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rvTypes.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Single choice: the tapped type replaces the previous one.
            for (ReportBean bean : typeAdapter.getData()) {
                bean.isSelected = false;
            }
            // Taking the item from the adapter's own data keeps selected pointing at the same
            // object whose flag is set, and submit later reads its id.
            selected = typeAdapter.getItem(position);
            selected.isSelected = true;
            // A full refresh redraws every row, since the previously selected row can be anywhere
            // in the list.
            typeAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.tv_report_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        // The description is trimmed and may be empty; only a chosen type is required.
        view.findViewById(R.id.tv_report_submit).setOnClickListener(v -> submit(etContent.getText().toString().trim()));
        // Types are requested each time the view is created; the list stays empty until the reply
        // arrives.
        loadTypes();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size and gravity are set here because the dialog and its window exist by onStart; the
        // window fills the width and sits at the bottom.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void loadTypes() {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter may be changed.
        CheeseRepository.getInstance().getReportTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<List<ReportBean>>() {
                    @Override
                    protected void onSuccess(List<ReportBean> types) {
                        typeAdapter.setList(types);
                    }
                });
    }

    private void submit(String content) {
        if (selected == null) {
            ToastUtils.showToast(getString(R.string.report_choose_type));
            return;
        }
        // The success text is read before the request starts, while the fragment is attached;
        // getString needs an attached fragment, and the callback may run later.
        String successText = getString(R.string.report_success);
        // selected.id is the complaint type; from, objType and toUserId are whatever the builder
        // set, zero or null if a setter was not called.
        CheeseRepository.getInstance().servantComplaint(selected.id, from, objType, toUserId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheeseBaseObserver<EmptyModel>() {
                    @Override
                    protected void onSuccess(EmptyModel emptyModel) {
                        ToastUtils.showToast(successText);
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * from, objType and toUserId: the names of the complaint call.
     */
    public static class Builder {
        /**
         * The dialog is made when the builder is constructed, so calling create twice returns the
         * same instance.
         */
        private final ReportDialog dialog = new ReportDialog();

        public Builder(Context context) {
        }

        public Builder setFrom(int from) {
            dialog.from = from;
            return this;
        }

        public Builder setObjType(int objType) {
            dialog.objType = objType;
            return this;
        }

        public Builder setToUserId(String toUserId) {
            dialog.toUserId = toUserId;
            return this;
        }

        public ReportDialog create() {
            return dialog;
        }
    }

    /**
     * type is the entrance, source the target type, targetId the target's id.
     */
    public static class ReportDialogBuilder {
        /**
         * setType fills from, setSource fills objType and setTargetId fills toUserId.
         */
        private final ReportDialog dialog = new ReportDialog();

        public ReportDialogBuilder(Context context) {
        }

        public ReportDialogBuilder setType(int type) {
            dialog.from = type;
            return this;
        }

        public ReportDialogBuilder setSource(int source) {
            dialog.objType = source;
            return this;
        }

        public ReportDialogBuilder setTargetId(String targetId) {
            dialog.toUserId = targetId;
            return this;
        }

        public ReportDialog build() {
            return dialog;
        }
    }
}
