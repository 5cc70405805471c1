/*
 * Shows the app's agreement text in a dialog that cannot be dismissed by touching outside it. Two
 * fixed character ranges of the text are tinted and clickable, each opening ProtocolActivity with
 * a title and a web URL. The accept button calls the listener the caller supplies. The decline
 * button finishes every activity through ActivityUtil.
 */
package cn.lansarex.cheese.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.lansarex.cheese.R;
import cn.lansarex.commlib.user.AppH5Information;
import cn.lansarex.commlib.utils.ActivityUtil;
import cn.lansarex.minemodule.views.ProtocolActivity;

public class AppAgreementDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be set through setAgreementListenerListener before the accept button is tapped, because
     * onClick calls it without a null check.
     */
    public AgreementListener agreementListener;
    private Context mContext;

    public AppAgreementDialog(Context context) {
        // Style 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public AppAgreementDialog(Context context, int style) {
        super(context, style);
        initView(context);

    }

    private void initView(Context context) {
        mContext = context;
        setContentView(View.inflate(context, R.layout.view_agreement, null));

        setCanceledOnTouchOutside(false);

        // The two background views get this listener too, but onClick ignores their ids, so taps
        // on them do nothing.
        findViewById(R.id.cl_agreement_bg).setOnClickListener(this);
        findViewById(R.id.tv_agreement_btn).setOnClickListener(this);
        findViewById(R.id.tv_agreement_next).setOnClickListener(this);
        findViewById(R.id.iv_agreement_bg).setOnClickListener(this);

        initContentTv();
    }

    private void initContentTv() {
        String s = mContext.getString(R.string.agreement_content);

        // With an empty string no spans are set and the text view keeps its layout text.
        if (TextUtils.isEmpty(s)) return;

        SpannableString content = new SpannableString(s);
        // The offsets are fixed character positions in agreement_content: [30, 36) and [37, 43),
        // six characters each. Editing that string means moving these numbers, and a string
        // shorter than 43 characters makes setSpan throw IndexOutOfBoundsException.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), 30, 36, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_4FDED9)), 37, 43, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "用户协议");
                intent.putExtra("h5_url", AppH5Information.webUrlUserAgreement);
                intent.setClass(mContext, ProtocolActivity.class);
                mContext.startActivity(intent);
            }
        }, 30, 36, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Added after the ClickableSpan on the same range, so it overrides the underline and link
        // colour that ClickableSpan applies while drawing.
        content.setSpan(new NoUnderlineSpan(), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "隐私政策");
                intent.putExtra("h5_url", AppH5Information.webUrlPrivacyAgreement);
                intent.setClass(mContext, ProtocolActivity.class);
                mContext.startActivity(intent);
            }
        }, 37, 43, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        content.setSpan(new NoUnderlineSpan(), 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.tv_agreement_content)).setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) findViewById(R.id.tv_agreement_content)).setHighlightColor(ContextCompat.getColor(mContext, R.color.color_transparent));

        ((TextView) findViewById(R.id.tv_agreement_content)).setText(content);
    }

    /**
     * Only the accept and decline ids act.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agreement_btn) {
            agreementListener.onClick();
        } else if (id == R.id.tv_agreement_next) {
            ActivityUtil.instance().finishAll();
        }
    }

    public void setAgreementListenerListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public interface AgreementListener {

        void onClick();

    }

    /**
     * Inner class rather than static because it reads mContext for the tint colour. It keeps the
     * teal colour while turning the underline off.
     */
    class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.color_4FDED9));
            ds.setUnderlineText(false);
        }

    }
}
