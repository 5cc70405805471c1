/*
 * Lists voice greetings through data binding, handing each SayHelloModel to the row binding, and
 * exposes the edit icon for child clicks.
 */
package cn.lansarex.minemodule.views.adapters;

import cn.lansarex.commlib.model.SayHelloModel;
import cn.lansarex.minemodule.R;
import cn.lansarex.minemodule.databinding.ItemSoundRecordingSayHelloBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/**
 * 语音招呼列表
 */
public class SoundRecordingAdapter extends BaseQuickAdapter<SayHelloModel, BaseDataBindingHolder<ItemSoundRecordingSayHelloBinding>> {
    public SoundRecordingAdapter() {
        super(R.layout.item_sound_recording_say_hello);
        // Taps on ivEdit reach the adapter's child-click listener, letting the host tell an edit
        // apart from a row tap.
        addChildClickViewIds(R.id.ivEdit);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemSoundRecordingSayHelloBinding> holder, SayHelloModel item) {
        ItemSoundRecordingSayHelloBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setSayHelloModel(item);
            // Applied at once, so the row is current before it is laid out.
            binding.executePendingBindings();
        }
    }
}
