/*
 * Resolves a lasting device identifier by trying sources in a fixed order: shared preferences,
 * then two files under the external storage Android directory, then the platform Android ID, then
 * a random UUID. getDeviceId stores the application context in appContext first, and every
 * preference read and write depends on it. The file, Android ID and random sources write the value
 * they find back to preferences, and the last two also write it to both files. As a result, a
 * later call normally ends at the first step.
 */
package com.dalsalia.sourceanalyticssdk.device

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils

import com.dalsalia.sourceanalyticssdk.Logger

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.UUID

object DeviceIdentifier {
    /**
     * Set on every getDeviceId call. When it is null, the safe calls make preference reads return
     * null and skip preference writes.
     */
    private var appContext: Context? = null
    fun getDeviceId(context: Context?): String? {
        appContext = context?.applicationContext
        var id: String? = PrefsIdSource().get() //step 1，从prefs中获取 DeviceId
        if (TextUtils.isEmpty(id)) {
            id = FileIdSource().get() //step 2，从文件中获取
        }
        // A null context skips the Android ID step, so resolution falls through to the random
        // source.
        if (TextUtils.isEmpty(id) && context != null) {
            id = AndroidIdSource(context).get()
        }
        if (TextUtils.isEmpty(id)) {
            // The random source never returns an empty string, so this method always ends with a
            // non-empty id.
            id = RandomIdSource().get()
        }
        return id
    }

    /**
     * id资源获取，目前有三个资源
     */
    private interface IdSource {
        fun get(): String?
    }


    /**
     * 资源一
     */
    private class PrefsIdSource : IdSource {
        override fun get(): String? {
            val prefs: SharedPreferences? = appContext?.applicationContext?.getSharedPreferences(
                "device_info", Context.MODE_PRIVATE)
            var id: String? = prefs?.getString("device_id", null)
            Logger.info("SDDataAPI-->", "get uuid from shared:$id")
            return id
        }
    }

    /**
     * 资源二
     */
    private class FileIdSource : IdSource {
        override fun get(): String? {
            var id: String? = null
            val external = Environment.getExternalStorageDirectory()
            val androidFile = File(external, "Android")

            // Both names resolve inside the same Android directory, and setFileDeviceId writes the
            // same value to each.
            val uuid = File(androidFile, "DiX0lI2d")
            val uid = File(androidFile, "Xl0Adid")
            try {
                // The second file is read when the first is missing or its first line is empty.
                try {
                    BufferedReader(FileReader(uid)).use { br ->
                        id = br.readLine()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (TextUtils.isEmpty(id)) {
                    BufferedReader(FileReader(uuid)).use { uuidReader ->
                        id = uuidReader.readLine()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // When a file yields a value, copying it into preferences lets the next getDeviceId
            // call stop at step 1.
            cacheIdToPrefs(id)
            Logger.info("SDDataAPI-->", "get uuid from file:$id")
            return id
        }

        private fun cacheIdToPrefs(id: String?) {
            setPrefsDeviceId(id)
        }


    }

    /**
     * 资源三
     */
    private class AndroidIdSource(private val context: Context) : IdSource {
        override fun get(): String? {
            val id: String? = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A null Android ID is not stored. An empty one is stored, but getDeviceId still moves
            // on to the random source, which then overwrites it.
            if (id != null) save(id)
            Logger.info("SDDataAPI-->", "get uuid from file:$id")
            return id
        }

        private fun save(id: String?) {
            setPrefsDeviceId(id)
            setFileDeviceId(id)
        }
    }

    /**
     * 随机生成的Id
     */
    private class RandomIdSource : IdSource {
        override fun get(): String? {
            // UUID.toString gives 36 characters including four hyphens, so removing the hyphens
            // leaves 32 hex characters.
            val id = UUID.randomUUID().toString().replace("-", "")
            save(id)
            Logger.info("SDDataAPI-->", "get uuid from file:$id")
            return id
        }

        private fun save(id: String?) {
            setPrefsDeviceId(id)
            setFileDeviceId(id)
        }
    }

    private fun setPrefsDeviceId(id: String?) {
        val prefs: SharedPreferences? = appContext?.applicationContext?.getSharedPreferences(
                "device_info", Context.MODE_PRIVATE
        )
        prefs?.edit()?.putString("device_id", id)?.apply()
    }

    /**
     * Writes the id to both files, replacing earlier contents because FileWriter opens without
     * append.
     */
    private fun setFileDeviceId(id: String?) {
        val external = Environment.getExternalStorageDirectory()
        val androidFile = File(external, "Android")

        val uuid =
            File(androidFile, "DiX0lI2d")
        val uid =
            File(
                androidFile,
                "Xl0Adid"
            )
        // mkdirs and createNewFile return false rather than throwing when the path already exists.
        // An IOException here is only logged, and writing is still attempted.
        try {
            var dir = uid.parentFile
            dir?.mkdirs()
            dir = uuid.parentFile
            dir?.mkdirs()
            uid.createNewFile()
            uuid.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // Both writers are opened before either write, and use closes them in reverse order
            // when the block ends, which flushes each buffer.
            BufferedWriter(FileWriter(uid)).use { bw ->
                BufferedWriter(FileWriter(uuid)).use { uuidWriter ->
                    bw.write(id)
                    uuidWriter.write(id)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
