/*
 * Inflates the layout whose id newInstance stored in the arguments. It fills that layout's
 * recycler_view with the encouragement_quotes string array, one quote per row in the platform's
 * simple_list_item_1. The host's layout must hold a RecyclerView with that id.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R

/**
 * 励志名言: lists the quotes in the host's layout, whose recycler_view holds them.
 */
class EncouragementFragment : Fragment() {

    companion object {
        /**
         * The id goes into arguments, so a fragment the system recreates inflates the same layout.
         */
        fun newInstance(@LayoutRes layoutId: Int) = EncouragementFragment().apply {
            arguments = Bundle().apply { putInt("layoutId", layoutId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt("layoutId"), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.encouragement_quotes).toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(android.R.id.text1, item)
                }
            }
        }
    }
}
