// Stand-in for the GeTui one-key login SDK (com.g.gysdk), not served by any registry: the SDK's auth
// page. It is never started here.
package com.g.gysdk.view;

import android.app.Activity;

public class ELoginActivity extends Activity {
}
