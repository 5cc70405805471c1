/*
 * Builds an in-memory list of room emoji from a folder in app storage, and unpacks a bundled
 * emoji.zip asset into that folder when the folder is missing or its stored version differs from
 * the app version. initRoomEmoji runs loadEmojis on Dispatchers.IO. loadEmojis clears a stale
 * folder, calls copyEmojiFromAssets (which copies the zip and calls unzip), then reads each
 * subfolder into an EmojiBean. unzip saves the app version under "emoji_version" only after
 * extraction completes. getEmojiSvgPath resolves a command string to an animation path using
 * emojiList.
 */
package cn.lansarex.chatroommodule.emoji2

import cn.lansarex.commlib.R
import cn.lansarex.commlib.model.DiceBean
import cn.lansarex.commlib.model.EmojiBean
import cn.lansarex.commlib.user.AppContext
import cn.lansarex.commlib.utils.PrefsUtil
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.utils.VersionUtils
import com.quavivex.base.ext.clearCache
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutines launched on this object run in the context of the MainScope held in scope.
 */
class EmojiManager : CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val dirName = "emoji"
    val emojiDir: String
        get() = AppContext.getApplication().filesDir.toString() + "/" + dirName

    /**
     * Both command strings are read once at construction; they identify dice files and map command
     * prefixes in getEmojiSvgPath.
     */
    private val diceCmd = AppContextHolder.getString(R.string.emoji_cmd_dice)
    private val yaohaojiCmd = AppContextHolder.getString(R.string.emoji_cmd_yaohaoji)

    /**
     * Stays null until a load produces at least one emoji; a load that finds nothing keeps the
     * previous list.
     */
    var emojiList: List<EmojiBean>? = null
        private set

    fun initRoomEmoji() {
        launch(Dispatchers.IO) {
            loadEmojis()
        }
    }

    /**
     * Does blocking file and zip IO, which is why initRoomEmoji runs it on Dispatchers.IO.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun loadEmojis() {
        val result = arrayListOf<EmojiBean>()

        val emojiDir = File(emojiDir)
        val emojiVersion = PrefsUtil.getValue(AppContextHolder.context, "emoji_version", "") as String
        // 应用版本变化时清除已解压的表情，之后重新从assets解压
        if ((emojiVersion == "" || emojiVersion != VersionUtils.getVersion(AppContextHolder.context)) && emojiDir.exists()) {
            // Removing the folder makes the check below unpack the asset again.
            clearCache(emojiDir)
        }
        // Covers both the first run and a stale folder just removed above.
        if (!emojiDir.exists() || !emojiDir.isDirectory) {
            copyEmojiFromAssets()
        }
        emojiDir.listFiles()?.let { emojis ->
            if (emojis.size > 1) {
                // Folder names are compared as plain strings, so with equal-width prefixes "01..."
                // sorts before "02...".
                emojis.sortWith(FileNameComparator())
            }
            emojis.forEach { emoji ->
                val name = emoji.name
                val emojiBean = EmojiBean()
                emojiBean.cmd = name.substring(3) //去掉名称前3个字符的排序前缀
                // listFiles returns null for plain files, so only subfolders become emoji.
                emoji.listFiles()?.let { emojiFiles ->
                    emojiFiles.forEach { emojiFile ->
                        val emojiName = emojiFile.name
                        when {
                            emojiName.contains(".png") -> {
                                emojiBean.imagePath = emojiFile.path
                                // The png name minus its last extension becomes chineseName, e.g.
                                // "smile.png" gives "smile".
                                emojiBean.chineseName = emojiName.substring(0, emojiName.lastIndexOf("."))
                            }
                            emojiName.contains(".svga") -> {
                                // An svga whose name contains the dice command becomes a dice face
                                // keyed by the name up to its first dot. Any other svga is the
                                // emoji's own animation, and if there are several, the last one
                                // listed wins.
                                if (emojiName.contains(diceCmd)) {
                                    if (emojiBean.diceList == null) {
                                        emojiBean.diceList = arrayListOf()
                                    }
                                    (emojiBean.diceList as? MutableList<DiceBean>)?.add(DiceBean(emojiName.substring(0, emojiName.indexOf(".")), emojiFile.path))
                                } else {
                                    emojiBean.svgPath = emojiFile.path
                                }
                            }
                        }
                    }
                    // The bean is added even when its folder held no png or svga.
                    result.add(emojiBean)
                }
            }
        }
        if (result.isNotEmpty()) {
            emojiList = result
        }
    }

    private fun copyEmojiFromAssets() {
        AppLogger.Log2.log("copyEmojiFromAssets")
        // The zip is written inside the emoji folder and extracted next to itself.
        val filePath = File(emojiDir, "emoji.zip")
        filePath.parentFile?.mkdirs()

        AppContextHolder.context.assets?.let {
            try {
                it.open("emoji.zip").use { i ->
                    FileOutputStream(filePath).use { o ->
                        i.copyTo(o)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If the copy fails, nothing is extracted and loadEmojis lists an empty or missing
                // folder.
                return
            }

            try {
                // Extraction errors are only printed; the version is not saved, so the next load
                // clears the folder and retries.
                unzip(filePath, filePath.parentFile!!.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private class FileNameComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    @Throws(IOException::class)
    private fun unzip(zipFilePath: File, destDirPath: String) {
        val zipInputStream = ZipInputStream(FileInputStream(zipFilePath))
        val destFile = File(destDirPath)
        if (!destFile.exists()) {
            destFile.mkdir() // 创建文件夹
        }

        zipInputStream.use { zipIn ->
            var entry: ZipEntry?
            while (zipIn.nextEntry.also { entry = it } != null) {
                var entryName = entry!!.name
                if (entry!!.isDirectory) { // 如果Entry是个目录 (文件夹)
                    // Directory entries end with "/", e.g. "01smile/" becomes "01smile".
                    entryName = entryName.substring(0, entryName.length - 1) // 去掉末尾的/
                    val dir = File(destDirPath + File.separator + entryName)
                    dir.mkdirs() // 创建文件夹
                } else { // 如果是文件
                    val destFilePath = File(destDirPath + File.separator + entryName)
                    // The stream below truncates and rewrites files that already exist.
                    if (!destFilePath.exists()) { // 判断文件是否已经存在
                        destFilePath.parentFile?.mkdirs()
                        destFilePath.createNewFile()
                    }
                    FileOutputStream(destFilePath).use {
                        zipIn.copyTo(it)
                    }
                }
            }
        }
        // Deleting the zip means the folder listing in loadEmojis sees only the emoji folders.
        zipFilePath.delete()

        // Saved last, so a version is recorded only after every entry has been written.
        PrefsUtil.putValue(
            AppContextHolder.context,
            "emoji_version",
            VersionUtils.getVersion(AppContextHolder.context)
        )
    }

    fun getEmojiSvgPath(emojiCmd: String): String {
        val emojiList = emojiList
        // Returns "" when nothing is loaded or no entry matches.
        if (emojiList.isNullOrEmpty()) return ""

        // A dice command first finds the emoji whose cmd equals diceCmd, then the dice face whose
        // cmd equals the full command.
        return if (emojiCmd.startsWith(diceCmd)) {
            val diceList = emojiList.firstOrNull { it.cmd == diceCmd }?.diceList ?: return ""
            diceList.firstOrNull { it.cmd == emojiCmd }?.svgPath ?: ""
        } else {
            // Any command starting with yaohaojiCmd maps to that single emoji, so suffixed
            // variants share one animation.
            val cmd = if (emojiCmd.startsWith(yaohaojiCmd)) yaohaojiCmd else emojiCmd
            emojiList.firstOrNull { it.cmd == cmd }?.svgPath ?: ""
        }
    }

}
