/*
 * Feeds a list of VoiceDesc.Demo items into a RecyclerView, with one ItemWordBinding row per item.
 * The adapter owns the list and reports each change to RecyclerView. Each holder binds its demo
 * and the holder itself into the generated binding. dispatchTextClick forwards a tapped TextView's
 * text to the WordClickListener passed to the adapter.
 */
package cn.lansarex.voice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.lansarex.commlib.model.voice.VoiceDesc
import cn.lansarex.voice.databinding.ItemWordBinding

class WordAdapter(private val listener: WordAdapter.WordClickListener) : RecyclerView.Adapter<WordAdapter.WordHolder>() {

    private val demos by lazy { mutableListOf<VoiceDesc.Demo>() }
    override fun getItemCount(): Int {
        return demos.size
    }

    /**
     * Empties the list and reports the removal before adding and reporting the new items, so each
     * notification matches the list size at that moment. Replacing 3 items with 5 sends remove(0,
     * 3) and then insert(0, 5).
     */
    fun replaceDemos(data: List<VoiceDesc.Demo>) {
        val start = demos.size
        demos.clear()
        notifyItemRangeRemoved(0, start)
        demos.addAll(data)
        notifyItemRangeInserted(0, demos.size)
    }

    /**
     * New items go after the existing ones. With 4 shown and 2 appended, the insertion is reported
     * at position 4 with a count of 2.
     */
    fun appendDemos(data: List<VoiceDesc.Demo>) {
        val start = demos.size
        demos.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        return WordHolder.create(parent, listener)
    }

    override fun onBindViewHolder(holder: WordHolder, position: Int) = holder.bind(position, demos[position])


    class WordHolder(
            private val binding: ItemWordBinding,
            private val listener: WordClickListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, demo: VoiceDesc.Demo) {
            // Tints the demo by adapter position, cycling through the six colors, so position 7
            // gets colors[1]. The color is written onto the demo object itself, so it changes
            // whenever the row is rebound at another position.
            demo.color = colors[position % colors.size]
            binding.setDemo(demo)
            binding.setWordHolder(this)
        }

        fun dispatchTextClick(view: View) {
            // Only a TextView has text to send, and a null text sends nothing.
            if (view is TextView) {
                view.text?.toString()?.let { listener.onWordClick(it) }
            }
        }

        companion object {
            private val colors = listOf(
                    "#FFFFE8E9",
                    "#FFE1F3FF",
                    "#FFEAFED9",
                    "#FFFDEBF3",
                    "#FFE6EAFF",
                    "#FFF5E8FB"
            )

            fun create(parent: ViewGroup, listener: WordClickListener): WordHolder {
                return WordHolder(ItemWordBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            }
        }
    }

    interface WordClickListener {
        fun onWordClick(word: String?)
    }
}
