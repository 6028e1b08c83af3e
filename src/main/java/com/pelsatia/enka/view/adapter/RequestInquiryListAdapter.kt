/*
 * Shows inquiry entries in a RecyclerView, each row giving a title, a write time and a reply-state
 * chip. The adapter owns its items list; setNewData replaces its contents and rebinds every row.
 * Each bind styles the chip from the entry's reply code and attaches a new click listener carrying
 * this adapter and the bound position.
 */
package com.pelsatia.enka.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.ItemRequestInquiryBinding
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.model.dataVo.QnAListVo

import listeners.RequestInquiryClickListener

class RequestInquiryListAdapter(
    val itemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<RequestInquiryListAdapter.ViewHolder>() {

    var items = ArrayList<QnAListVo>()

    /**
     * Clearing before copying makes the list exactly arr, with no leftover entries; an empty arr
     * leaves no rows. Since the elements are copied into items, adding to or removing from the
     * caller's list later does not reach the adapter until the next call.
     */
    fun setNewData(arr: List<QnAListVo>) {
        items.clear()
        items.addAll(arr)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemRequestInquiryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(val binding: ItemRequestInquiryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val item = items[position]

            binding.titleTv.text = item.title
            binding.dateTv.text = item.wr_time

            // Reply "1" gets the apply-style chip with white text. "2" and "3" use the plain chip
            // with dimmer text. Any other value falls to the same unanswered styling as "3".
            when (item.reply) {
                "1" -> { //답변완료
                    binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_apply_background)
                    binding.answerStateTv.setTextColor(
                        ContextCompat.getColor(binding.root.context,
                            R.color.white_white_100
                        ))
                    binding.answerStateTv.text =  binding.root.context.getString(R.string.complete_answer)
                }
                "2" -> { //기타
                    binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_background)
                    binding.answerStateTv.setTextColor(
                        ContextCompat.getColor(binding.root.context,
                            R.color.white_white_055
                        ))
                    binding.answerStateTv.text = "기타"
                }
                "3" -> { //미답변
                    binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_background)
                    binding.answerStateTv.setTextColor(
                        ContextCompat.getColor(binding.root.context,
                            R.color.white_white_055
                        ))
                    binding.answerStateTv.text =  binding.root.context.getString(R.string.unanswered_answer)
                }
                else -> { //미답변
                    binding.answerStateCv.setBackgroundResource(R.drawable.chip_btn_background)
                    binding.answerStateTv.setTextColor(
                        ContextCompat.getColor(binding.root.context,
                            R.color.white_white_055
                        ))
                    binding.answerStateTv.text =  binding.root.context.getString(R.string.unanswered_answer)
                }
            }

            // A new listener is made on every bind so its captured position matches the row's
            // current binding. setNewData rebinds all rows, so positions stay in step after a data
            // swap.
            binding.root.setOnClickListener(RequestInquiryClickListener(
                this@RequestInquiryListAdapter,
                position
            ))
        }
    }
}
