package cn.lansarex.cheese.application

import com.bumptech.glide.request.target.ViewTarget
import org.robolectric.util.ReflectionHelpers

/**
 * The Application Robolectric creates in place of the manifest's CheeseApplication (its Test<Name> rule); it starts
 * the app as CheeseApplication does. On a device each start is a new process; Robolectric runs every test's start in
 * the same JVM, so what the start sets once per process is cleared first: Glide's view-target tag, which may only be
 * set before the process's first image request.
 */
class TestCheeseApplication : CheeseApplication() {

    override fun onCreate() {
        ReflectionHelpers.setStaticField(ViewTarget::class.java, "isTagUsedAtLeastOnce", false)
        super.onCreate()
    }
}
