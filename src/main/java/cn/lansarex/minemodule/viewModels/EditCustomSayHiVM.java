/*
 * Edits one custom greeting. A counter shows the current length against MAX_LENGTH while typing.
 * saveSayHi sends the trimmed text through sendSayHello, then sets RESULT_OK and finishes.
 */
package cn.lansarex.minemodule.viewModels;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.commlib.retrofit.ApiClient;
import cn.lansarex.commlib.retrofit.BaseResponseObserver;
import cn.lansarex.commlib.utils.ToastUtils;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ActivityEditCustomSayHiBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 编辑一条自定义文字招呼，保存后提交审核
 */
public class EditCustomSayHiVM extends BaseViewModel<ActivityEditCustomSayHiBinding> {

    /**
     * In this class the value appears only in the counter text.
     */
    private static final int MAX_LENGTH = 50;

    @Override
    public void initView() {
        super.initView();
        // Sets the counter before any typing; the watcher then shows the raw length, including
        // spaces that saveSayHi later trims, e.g. "  hi" shows 4/50.
        getViewBinding().tvEditCount.setText("0/" + MAX_LENGTH);
        getViewBinding().etSayHiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getViewBinding().tvEditCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    public void saveSayHi() {
        if (!canClick(500L)) {
            return;
        }
        // The trimmed text is both checked and sent, so whitespace-only input counts as empty and
        // shows a toast.
        String text = getViewBinding().etSayHiText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(context, context.getString(R.string.mine_warn_enter_say_hi));
            return;
        }
        // Passes only the text and the literal 3; the three null arguments are left unset.
        ApiClient.getInstance().sendSayHello(text, null, null, null, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<SayHelloModel>() {
                    @Override
                    protected void onSuccess(SayHelloModel model) {
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }
}
