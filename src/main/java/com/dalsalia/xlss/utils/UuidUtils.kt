/*
 * Finds a stable device identifier by trying four sources in a fixed order: private shared
 * preferences, two files under the external storage "Android" directory, the system ANDROID_ID,
 * and finally a freshly generated random UUID. When a later source supplies the value, it is
 * written back to preferences, so the next call is answered by the first lookup. The Android ID
 * and generated values are also copied into both files. Preferences are always reached through
 * XLSSEventManager.getContext().
 */
package com.dalsalia.xlss.utils

import android.content.Context
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import com.dalsalia.xlss.L
import com.dalsalia.xlss.XLSSEventManager
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.UUID

object UuidUtils {

    /**
     * Each source returns its value, or null or an empty string when it has none.
     */
    private interface Uuid {
        fun getUuid(): String?
    }

    private const val SP_NAME = "device_info"
    private const val SP_KEY_DEVICE_ID = "device_id"

    /**
     * Reads SP_KEY_DEVICE_ID from the private SP_NAME preferences, which gives null if nothing was
     * ever saved.
     */
    private class SharedUuid : Uuid {
        override fun getUuid(): String? {
            val context = XLSSEventManager.getContext()
            val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val uuid = sharedPreferences.getString(SP_KEY_DEVICE_ID, null)
            L.logWrite("XLSSEvent-->", "get uuid from shared:$uuid")
            return uuid
        }

    }


    private const val APP_DIR = "Android"

    private const val PUBLIC_FILE_NAME_0 = "Xl0Adid"
    private const val PUBLIC_FILE_NAME_1 = "DiX0lI2d"

    /**
     * Each file contributes only its first line; any read failure is printed and the value stays
     * as it was.
     */
    private class FileUuid : Uuid {
        override fun getUuid(): String? {
            var uuid: String? = null
            val sdCard = Environment.getExternalStorageDirectory()
            val dir = File(sdCard, APP_DIR)
            val publicFile1 = File(dir, PUBLIC_FILE_NAME_0)
            val publicFile2 = File(dir, PUBLIC_FILE_NAME_1)
            try {
                // The second file is only read when the first one yields nothing
                try {
                    BufferedReader(FileReader(publicFile1)).use { r1 ->
                        uuid = r1.readLine()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // isEmpty covers both null and "", so a first file whose first line is blank also
                // leads to the second file.
                if (TextUtils.isEmpty(uuid)) {
                    BufferedReader(FileReader(publicFile2)).use { r2 ->
                        uuid = r2.readLine()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The result is written to preferences whatever it is, null included.
            saveUuid(uuid)
            L.logWrite("XLSSEvent-->", "get uuid from file:$uuid")
            return uuid
        }

        private fun saveUuid(uuidRes: String?) = saveUuidToSharedPreferences(uuidRes)
    }

    /**
     * Mirrors one value into both files; a failure while creating them is only printed, and
     * writing is still attempted.
     */
    private fun saveUuidToFile(uuidRes: String?) {
        val sdCard = Environment.getExternalStorageDirectory()
        val dir = File(sdCard, APP_DIR)
        val publicFile1 = File(dir, PUBLIC_FILE_NAME_0)
        val publicFile2 = File(dir, PUBLIC_FILE_NAME_1)
        try {
            publicFile1.parentFile?.mkdirs()
            publicFile2.parentFile?.mkdirs()
            publicFile1.createNewFile()
            publicFile2.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            // FileWriter replaces any earlier content, so both files end up holding exactly
            // uuidRes.
            BufferedWriter(FileWriter(publicFile1)).use { w1 ->
                BufferedWriter(FileWriter(publicFile2)).use { w2 ->
                    w1.write(uuidRes)
                    w2.write(uuidRes)
                }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private class AndroidUuid(private val context: Context) : Uuid {
        override fun getUuid(): String? {
            val uuid: String? = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Only a non-null Android ID is persisted, to preferences and to both files.
            if (uuid != null) saveUuid(uuid)
            L.logWrite("XLSSEvent-->", "get uuid from file:$uuid")
            return uuid
        }

        private fun saveUuid(uuidRes: String?) {
            saveUuidToSharedPreferences(uuidRes)
            saveUuidToFile(uuidRes)
        }
    }

    private class CreateUuid : Uuid {
        override fun getUuid(): String? {
            var uuid = UUID.randomUUID().toString()
            // A 36-character random UUID loses its four dashes, leaving 32 hex characters.
            uuid = uuid.replace("-", "")
            saveUuid(uuid)
            L.logWrite("XLSSEvent-->", "get uuid from file:$uuid")
            return uuid
        }

        private fun saveUuid(uuidRes: String?) {
            saveUuidToSharedPreferences(uuidRes)
            saveUuidToFile(uuidRes)
        }
    }

    private fun getUuid(uuid: Uuid): String? = uuid.getUuid()

    /**
     * apply() updates the in-memory preferences at once and writes them to disk later.
     */
    private fun saveUuidToSharedPreferences(uuidRes: String?) {
        val context = XLSSEventManager.getContext()
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(SP_KEY_DEVICE_ID, uuidRes)
        editor.apply()
    }

    @JvmStatic
    fun getDalsaLiaUuid(context: Context?): String? {
        var uuid: String? = getUuid(SharedUuid())
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUuid(FileUuid())
        }
        if (TextUtils.isEmpty(uuid) && context != null) {
            uuid = getUuid(AndroidUuid(context))
        }
        // CreateUuid never returns null or empty, so this last step ensures a non-empty result.
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUuid(CreateUuid())
        }
        return uuid
    }

}
