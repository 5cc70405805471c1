/*
 * Shows the about screen: a back button that finishes the activity, and the app's versionName read
 * from PackageManager and formatted with mine_about_version.
 */
package cn.lansarex.minemodule.views;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.lansarex.minemodule.R;

/**
 * 关于我们：应用名和版本号
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.iv_about_back).setOnClickListener(v -> finish());
        TextView versionText = findViewById(R.id.tv_about_version);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(getString(R.string.mine_about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be caught; when it occurs, the version label is set to
            // empty text.
            versionText.setText("");
        }
    }
}
