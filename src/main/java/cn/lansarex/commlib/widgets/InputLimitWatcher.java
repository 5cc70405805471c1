package cn.lansarex.commlib.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.lansarex.commlib.utils.ToastUtils;

/**
 * Keeps a name field to Chinese characters and the middle dot "·". Anything else typed or pasted
 * is removed, and tip, when not empty, is shown as a toast.
 */
public class InputLimitWatcher implements TextWatcher {

    private final EditText editText;
    private final String tip;

    public InputLimitWatcher(EditText editText, String tip) {
        this.editText = editText;
        this.tip = tip;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String limited = text.replaceAll("[^\\u4e00-\\u9fa5·]", "");
        if (!limited.equals(text)) {
            editText.removeTextChangedListener(this);
            editText.setText(limited);
            editText.setSelection(limited.length());
            editText.addTextChangedListener(this);
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils.showToast(tip);
            }
        }
    }
}
