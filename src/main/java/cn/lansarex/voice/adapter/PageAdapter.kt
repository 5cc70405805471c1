/*
 * Pages a list of VoiceDesc entries, and each page holds its own nested WordAdapter. The click
 * listener given to this adapter is passed to every page holder and from there to its WordAdapter.
 * Binding a page swaps that nested adapter's contents through replaceDemos instead of creating a
 * new adapter, so a recycled page keeps its inner adapter.
 */
package cn.lansarex.voice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.voice.VoiceDesc
import cn.lansarex.voice.databinding.PageVoiceBinding

class PageAdapter(private val listener: WordAdapter.WordClickListener) : RecyclerView.Adapter<PageAdapter.PageHolder>() {

    private val items: MutableList<VoiceDesc> by lazy { ArrayList<VoiceDesc>(0) }

    fun replaceItems(data: MutableList<VoiceDesc>) {
        val itemCount: Int = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, itemCount)
        appendItems(data)
    }

    fun appendItems(data: MutableList<VoiceDesc>) {
        val itemCount: Int = items.size
        this.items += data
        // The inserted range starts at the old size, so two pages plus three new ones notify (2,
        // 3).
        notifyItemRangeInserted(itemCount, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = PageVoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class PageHolder(private val binding: PageVoiceBinding, private val listener: WordAdapter.WordClickListener) : RecyclerView.ViewHolder(binding.root) {
        init {
            // This is created once per holder, and bind only refills it.
            binding.recyclerView.adapter = WordAdapter(listener)
        }

        fun bind(voiceDesc: VoiceDesc) {
            (binding.recyclerView.adapter as? WordAdapter)?.replaceDemos(voiceDesc.items)
        }
    }
}
