package cn.lansarex.cheese.login.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of the phone login screen, for the phone number and the verification code. The number's
 * grouping is added as spans by LoginByPhoneVM, so the text stays bare digits.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        super(context);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
