/*
 * Lists the user's recorded greeting voices. The list is fetched again on every resume and after
 * each successful rename or delete, switching between the list and an empty-state layout. Adding
 * opens SendRecordActivity with the greeting topic, unless the voiceMaxCount limit is reached. The
 * ivEdit child opens SoundRecordingDialog to rename an item, and a long press deletes it. Back
 * returns modifyNotify, which is true when no recordings remain.
 */
package cn.lansarex.minemodule.views

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import cn.lansarex.baseproject.base.viewModels.TopTitleViewModel
import cn.lansarex.commlib.model.SayHelloModel
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.minemodule.R
import cn.lansarex.minemodule.databinding.ActivitySoundRecordingSayHelloBinding
import cn.lansarex.minemodule.dialog.SoundRecordingDialog
import cn.lansarex.minemodule.viewModels.SoundRecordingSayHelloVM
import cn.lansarex.minemodule.views.adapters.SoundRecordingAdapter
import com.quavivex.base.ext.setOnSafeClick
import com.quavivex.base.mvvm.BaseMvvmActivity
import kotlinx.coroutines.launch

/**
 * 语音打招呼：录制的语音列表，可修改备注、长按删除，最多 voiceMaxCount 条
 */
class SoundRecordingSayHelloActivity : BaseMvvmActivity<ActivitySoundRecordingSayHelloBinding, SoundRecordingSayHelloVM>() {

    private val adapter = SoundRecordingAdapter()

    override fun initView() {
        super.initView()
        binding.titleLayout.setTitle(TopTitleViewModel(this, "语音打招呼"))
        binding.recordingList.adapter = adapter
    }

    override fun initListeners() {
        super.initListeners()
        binding.addSoundText.setOnSafeClick {
            val max = viewModel.voiceMaxCount ?: 0
            // A null or zero voiceMaxCount means no limit. With a limit of 3 and three items, the
            // toast shows and nothing opens.
            if (max > 0 && adapter.data.size >= max) {
                ToastUtils.show("最多录制${max}条语音")
                return@setOnSafeClick
            }
            // 带话题打开录音页时，录完作为语音招呼提交
            startActivity(Intent(this, SendRecordActivity::class.java).putExtra("name", getString(R.string.mine_voice_say_hello)))
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.ivEdit) {
                // The trailing lambda receives the entered title; the list is fetched again only
                // when the rename by item id succeeds.
                SoundRecordingDialog(item.title, {}) { title ->
                    viewModel.viewModelScope.launch {
                        if (viewModel.modifyRecordingSound(title, item.id)) refreshList()
                    }
                }.showInActivity(this)
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val item: SayHelloModel = adapter.getItem(position)
            viewModel.viewModelScope.launch {
                if (viewModel.deleteRecordingSound(item.id)) refreshList()
            }
            // Returning true consumes the long press, so it is not also handled as a normal click.
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume shows a recording added in SendRecordActivity once the user comes
        // back.
        refreshList()
    }

    private fun refreshList() {
        viewModel.viewModelScope.launch {
            val list = viewModel.refreshRecordingList(1)
            adapter.setList(list)
            // A null list counts as empty, so the empty-state layout is shown and the list is
            // hidden.
            val empty = list.isNullOrEmpty()
            binding.noRecordingLayout.visibility = if (empty) View.VISIBLE else View.GONE
            binding.recordingList.visibility = if (empty) View.GONE else View.VISIBLE
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent().putExtra("modifyNotify", adapter.data.isEmpty()))
        super.onBackPressed()
    }
}
