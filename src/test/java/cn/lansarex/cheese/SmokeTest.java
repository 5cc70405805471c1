/*
 * Checks that Robolectric loads the app's resources, by reading the app name string from the
 * application context.
 */
package cn.lansarex.cheese;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Cheese", c.getString(R.string.app_name));
    }
}
