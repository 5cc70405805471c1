/*
 * Manages the greeting photo album shown in a three-column grid. The list is fetched on entry and
 * fetched again after each successful upload or delete, so the adapter gets a fresh list instead
 * of being edited in place. An upload picks one picture through IPictureService, uploads it with
 * ShortStringFetcher, then registers the returned URL with the view model. On back, the result
 * reports whether the album is empty.
 */
package cn.lansarex.minemodule.views

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.lansarex.commlib.utils.ShortStringFetcher
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.gates.picture.IPictureService
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivitySayHelloPhotoSettingBinding
import cn.lansarex.minemodule.viewModels.HelloPhotoSettingVM
import cn.lansarex.minemodule.views.adapters.HelloPhotoAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 打招呼相册：上传、删除照片，最多 maxPhotoNum 张
 */
class SayHelloPhotoSettingActivity : BaseMvvmActivity<ActivitySayHelloPhotoSettingBinding, HelloPhotoSettingVM>() {

    private val adapter = HelloPhotoAdapter()

    override fun initView() {
        super.initView()
        binding.setViewModel(viewModel)
        binding.titleBar.setTitle("打招呼相册")
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_hello_photo_delete) {
                viewModel.viewModelScope.launch {
                    // The id is read at click time, and the list is fetched again only when the
                    // delete reports success.
                    if (viewModel.deletePhoto(adapter.getItem(position).id)) refreshPhotos()
                }
            }
        }
        refreshPhotos()
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        if (id == R.id.textView) {
            val max = viewModel.maxPhotoNum ?: 0
            // A null or zero maxPhotoNum means no limit. With a limit of 6, five photos still
            // allow one more, but six show the toast.
            if (max > 0 && adapter.data.size >= max) {
                ToastUtils.show("最多上传${max}张照片")
                return
            }
            ARouter.getInstance().navigation(IPictureService::class.java)?.selectPictures(this, 1) { result ->
                val path = result.getOrNull(0)?.cover ?: return@selectPictures
                viewModel.viewModelScope.launch {
                    val url = ShortStringFetcher.uploadImage(path)
                    if (url == null) {
                        ToastUtils.show("照片上传失败")
                        return@launch
                    }
                    if (viewModel.uploadPhoto(url) != null) refreshPhotos()
                }
            }
        }
    }

    private fun refreshPhotos() {
        viewModel.viewModelScope.launch {
            adapter.setList(viewModel.fetchPhotos())
        }
    }

    override fun onBackPressed() {
        // The caller receives showNotify as true only when no photos remain at the moment back is
        // pressed.
        setResult(Activity.RESULT_OK, Intent().putExtra("showNotify", adapter.data.isEmpty()))
        super.onBackPressed()
    }
}
