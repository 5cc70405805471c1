/*
 * Shows a swipeable full-screen gallery of chat image elements. start() puts the element list in a
 * static companion field instead of the intent, then launches the activity. initView copies that
 * list into imageElems, attaches the pager adapter and sets the "n / total" counter; toUserId and
 * selectIndex come from the view model. Each page picks its image in a fixed order: the element's
 * own local file, then an already downloaded original, then a thumbnail with a tap-to-download
 * button. A long press runs savePicture with the same order, and finish clears the static list.
 */
package cn.lansarex.chat.im.message.photo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.lansarex.chat.R
import cn.lansarex.chat.databinding.ChatPhotoViewActivityBinding
import cn.lansarex.chat.im.message.dialog.SavePictureDialog
import cn.lansarex.chat.im.message.media.ChatImageLoader
import com.github.chrisbanes.photoview.PhotoView
import cn.lansarex.commlib.utils.permissions.requestPermissionsWithRationale
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.log.AppLogger
import com.quavivex.base.ext.gone
import com.quavivex.base.ext.loadUrlOriginal
import com.quavivex.base.ext.onClick
import com.quavivex.base.ext.toast
import com.quavivex.base.mvvm.BaseMvvmActivity
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMImageElem
import java.io.File

class PhotoViewActivity : BaseMvvmActivity<ChatPhotoViewActivityBinding, PhotoViewViewModel>() {

    /**
     * Backing list for the pager, filled once in initView from pendingElems; every page position
     * and the counter total index into it.
     */
    private val imageElems = mutableListOf<V2TIMImageElem>()

    /**
     * Each page's key is its own inflated view, so isViewFromObject compares the view with that
     * key and destroyItem removes it directly.
     */
    private val photoPagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int {
            return imageElems.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(this@PhotoViewActivity)
            @SuppressLint("InflateParams")
            val view = inflater.inflate(R.layout.chat_photo_view_item, null)
            val ivPhoto = view.findViewById<PhotoView>(R.id.ivPhoto)
            val tvOrigin = view.findViewById<TextView>(R.id.tvOrigin)
            // The view is added to the container even when the position has no element or no
            // original entry; such a page stays blank but still gets the long-press handler below.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // An image is loaded only when imageList contains an ORIGIN-type entry, because its
            // path under ChatImageLoader.originPath decides the second and third cases.
            imageElems.getOrNull(position)?.let { elem ->
                elem.imageList.find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }?.let { image ->
                    val originPath = ChatImageLoader.originPath(
                        toUserId = viewModel.toUserId.orEmpty(),
                        element = image,
                    )
                    // A non-empty elem.path that points at an existing file takes precedence over
                    // any cached original, and the origin button stays hidden.
                    if (!elem.path.isNullOrEmpty() && File(elem.path!!).exists()) {
                        // 优先显示图片在本地
                        Glide.with(this@PhotoViewActivity).load(elem.path).into(ivPhoto)
                        tvOrigin.visibility = View.GONE
                    } else if (File(originPath).exists()) {
                        // 原图存在优先显示原图
                        ivPhoto.loadUrlOriginal(originPath)
                        tvOrigin.visibility = View.GONE
                    } else {
                        // 原图不存在则下载原图
                        ChatImageLoader.loadImageElem(
                            context = this@PhotoViewActivity,
                            view = ivPhoto,
                            toUserId = viewModel.toUserId.orEmpty(),
                            elem = elem,
                        )
                        // The origin button shows only in this branch. On success the downloaded
                        // file replaces the thumbnail in the same PhotoView and the button hides;
                        // on error only desc is toasted and the button stays for another tap.
                        tvOrigin.visibility = View.VISIBLE
                        tvOrigin.onClick {
                            image.downloadImage(
                                originPath,
                                object : V2TIMDownloadCallback {
                                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {}
                                    override fun onError(code: Int, desc: String) {
                                        toast(AppContextHolder.context, desc)
                                    }

                                    override fun onSuccess() {
                                        ivPhoto.loadUrlOriginal(originPath)
                                        tvOrigin.gone()
                                    }
                                }
                            )
                        }
                    }

                }
            }
            // This is set on every page, whichever branch ran, and the captured position makes the
            // dialog save this page's element.
            ivPhoto.setOnLongClickListener {
                SavePictureDialog {
                    savePicture(position)
                }.show(this@PhotoViewActivity)
                true
            }
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    override fun initView() {
        super.initView()
        // If pendingElems is null, imageElems stays empty and the pager has zero pages.
        pendingElems?.let {
            imageElems.addAll(it)
        }
        AppLogger.log("xxxxxxx")
        binding.vpPhoto.adapter = photoPagerAdapter
        photoPagerAdapter.notifyDataSetChanged()
        binding.vpPhoto.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The counter is 1-based, so position 2 of 5 images shows "3 / 5".
                override fun onPageSelected(position: Int) {
                    binding.tvPosition.text = "${position + 1} / ${imageElems.size}"
                }
            }
        )
        // The listener is attached before currentItem is set, so a non-zero selectIndex updates
        // the counter through onPageSelected. For a null or 0 index the text is written directly,
        // for example "1 / 4" for four images.
        binding.vpPhoto.currentItem = viewModel.selectIndex ?: 0
        if ((viewModel.selectIndex ?: 0) == 0) {
            binding.tvPosition.text = "1 / ${imageElems.size}"
        }
    }

    /**
     * The chosen page's original is copied or downloaded into the public Downloads directory. It
     * returns silently when permission is denied, the position has no element, or there is no
     * ORIGIN entry.
     */
    private fun savePicture(position: Int) {
        requestPermissionsWithRationale(arrayOf<String>()) { granted ->
            if (!granted) return@requestPermissionsWithRationale
            val imageElem = imageElems.getOrNull(position) ?: return@requestPermissionsWithRationale
            val originImage = imageElem.imageList.find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }
                ?: return@requestPermissionsWithRationale
            val originPath = ChatImageLoader.originPath(viewModel.toUserId.orEmpty(), originImage)
            // The file is named by the original's uuid alone, with no extension added.
            val destPath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/${originImage.uuid}"
            if (!imageElem.path.isNullOrEmpty() && File(imageElem.path!!).exists()) {
                // 原图在本地, 则复制原图
                FileUtils.copy(imageElem.path, destPath)
                // This asks the system to scan the new file so gallery apps list it; the same call
                // follows every successful save.
                FileUtils.notifySystemToScan(destPath)
                toast(AppContextHolder.context, "已保存到相册")
                return@requestPermissionsWithRationale
            }
            if (File(originPath).exists()) {
                // 原图下载过,则复制原图
                FileUtils.copy(originPath, destPath)
                FileUtils.notifySystemToScan(destPath)
                toast(AppContextHolder.context, "已保存到相册")
                return@requestPermissionsWithRationale
            }
            // When neither local copy exists, the original downloads straight to destPath. On
            // success it is also copied to originPath, so later page loads and saves hit the
            // cached-original branch.
            originImage.downloadImage(
                destPath,
                object : V2TIMDownloadCallback {
                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo?) {}
                    override fun onError(code: Int, desc: String?) {
                        toast(AppContextHolder.context, desc)
                    }

                    override fun onSuccess() {
                        FileUtils.notifySystemToScan(destPath)
                        FileUtils.copy(destPath, originPath)
                        toast(AppContextHolder.context, "已保存到相册")
                    }
                }
            )
        }
    }

    override fun isFullScreen() = true
    override fun isTransparentStatusBar() = true

    /**
     * Clearing the static list after finishing drops the reference to the elements; the next
     * start() sets it again.
     */
    override fun finish() {
        super.finish()
        pendingElems = null
    }

    companion object {
        /**
         * This field is shared by all instances through the companion, and each start() overwrites
         * it. initView reads it, so it must be set before the activity is created.
         */
        private var pendingElems: List<V2TIMImageElem>? = null

        /**
         * start() sets pendingElems before startActivity; only toUserId and selectIndex travel as
         * intent extras for PhotoViewViewModel.
         */
        fun start(context: Context, toUserId: String, imageElems: List<V2TIMImageElem>, selectIndex: Int) {
            pendingElems = imageElems
            Intent(context, PhotoViewActivity::class.java).also {
                it.putExtra("", toUserId)
                it.putExtra("selectIndex", selectIndex)
                context.startActivity(it)
            }
        }
    }

}
