/*
 * Activity that only hosts UserTypeEditFragment. The static start method passes the field to edit
 * as an Intent extra, and initView hands that extra to the fragment.
 */
package com.jallenia.wallpaper.ui.activity

import android.app.Activity
import android.content.Intent
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityUserEditTypeBinding
import com.jallenia.wallpaper.ui.fragment.UserTypeEditFragment

/**
 * Edits one field of the user's profile: the "type" extra is 1 for the nickname, 2 for the
 * description.
 */
class UserEditThreeActivity : BaseActivity<BaseViewModel<*>, ActivityUserEditTypeBinding>() {

    companion object {
        /**
         * Starts the screen from any Activity by putting the type into the Intent extras.
         */
        fun start(activity: Activity, type: Int) {
            activity.startActivity(Intent(activity, UserEditThreeActivity::class.java).putExtra("type", type))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_edit_type

    override fun initView() {
        // A missing extra defaults to 1. The fragment is replaced even on recreation, so a
        // restored fragment is swapped for a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, UserTypeEditFragment.newInstance(intent.getIntExtra("type", 1)))
            .commit()
    }

    /**
     * There is no view model data to observe here.
     */
    override fun initDataObserver() {
    }
}
