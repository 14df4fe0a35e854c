/*
 * Supplies ViewPager2 with a fixed set of ready-made fragments, each registered through
 * addFragment under a position and a stable id that FragmentStateAdapter uses to tell pages apart.
 */
package com.jallenia.wallpaper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val listFragment = ArrayList<Fragment>()

    private val itemIds = HashMap<Int, Long>()


    fun addFragment(fragment: Fragment,position: Int,itemId: Long) {
        itemIds[position] = itemId
        listFragment.add(fragment)
    }

    /**
     * 以 addFragment 传入的 ID 作为唯一标识，需与 getItemId 返回的 ID 保持一致
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.containsValue(itemId)
    }

    override fun getItemId(position: Int): Long {
        // Throws if no id was registered for this position, so the positions passed to addFragment
        // must cover 0 up to the fragment count.
        return itemIds[position]!!
    }

    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }
}
