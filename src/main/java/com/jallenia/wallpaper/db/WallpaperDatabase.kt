/*
 * Room database with four entity tables and one DAO for each; Room builds the concrete class.
 * Version 1 means any schema change needs a version bump and a migration.
 */
package com.jallenia.wallpaper.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The app's Room database (wallpaper.db), opened by RoomDbUtil.initDb.
 */
@Database(
    entities = [CollectBean::class, DownloadLogBean::class, HistoryBean::class, LikeBean::class],
    version = 1
)
abstract class WallpaperDatabase : RoomDatabase() {
    abstract val collectDao: CollectDao
    abstract val likeDao: LikeDao
    abstract val historyLogDao: HistoryLogDao
    abstract fun getDownloadLogDao(): DownloadLogDao
}
