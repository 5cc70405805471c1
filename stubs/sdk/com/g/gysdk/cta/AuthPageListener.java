// Stand-in for the GeTui one-key login SDK (com.g.gysdk), not served by any registry: auth page events.
package com.g.gysdk.cta;

import android.app.Activity;

public interface AuthPageListener {

    void onAuthActivityCreate(Activity activity);

    void onAuthWebActivityCreate(Activity activity);

    void onLoginButtonClick();

    void onPrivacyClick(String name, String url);

    void onPrivacyCheckBoxClick(boolean isChecked);
}
