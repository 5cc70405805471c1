/*
 * Shows user tags in a RecyclerView from a list the adapter keeps itself. replaceTags empties that
 * list and reports the removal, then hands off to appendTags, which adds to the end and reports
 * only the inserted range. Each holder writes one tag's name and color into its item binding.
 */
package cn.lansarex.voice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.mineModel.UserTagModel
import cn.lansarex.voice.databinding.ItemLabelBinding

class LabelAdapter : RecyclerView.Adapter<LabelAdapter.LabelHolder>() {

    private val tags: MutableList<UserTagModel> by lazy { ArrayList<UserTagModel>() }

    fun replaceTags(data: MutableList<UserTagModel>) {
        // The size is read before clearing so the removal covers the old rows; for example, four
        // tags give notifyItemRangeRemoved(0, 4).
        val itemCount: Int = this.tags.size
        this.tags.clear()
        notifyItemRangeRemoved(0, itemCount)
        appendTags(data)
    }

    fun appendTags(data: MutableList<UserTagModel>) {
        val itemCount: Int = this.tags.size
        this.tags += data
        notifyItemRangeInserted(itemCount, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val binding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context))
        return LabelHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        holder.bind(tags[position])
    }

    override fun getItemCount(): Int = tags.size

    class LabelHolder(private val binding: ItemLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tag: UserTagModel){
            binding.setLabel(tag.name)
            binding.setDescription(tag.color)
        }
    }
}
