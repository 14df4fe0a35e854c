/*
 * Holds one lazily created Room database named wallpaper.db behind a process-wide singleton;
 * initDb must run before getDatabase.
 */
package com.jallenia.wallpaper.db

import android.content.Context
import androidx.room.Room
import kotlin.LazyThreadSafetyMode

class RoomDbUtil private constructor() {
    private val DBName = "wallpaper.db"
    private var db: WallpaperDatabase? = null

    /**
     * 初始化数据库管理器
     */
    fun initDb(context: Context) {
        // Later calls reuse the first database and ignore their context.
        if (db == null) {
            db = Room.databaseBuilder(context, WallpaperDatabase::class.java, DBName).build()
        }
    }

    /**
     * 获取数据管理器
     */
    fun getDatabase(): WallpaperDatabase {
        // Throws NullPointerException if initDb has not been called yet.
        return db!!
    }

    companion object {

        val instance: RoomDbUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RoomDbUtil() }
    }
}
