/*
 * Room queries for the download_log table, mirroring the other DAOs: counts, listings, a five-row
 * url LIKE search, inserts and deletes. Both getAll overloads sort by time, newest first, while
 * searchBody and deleteWhere work on id.
 */
package com.jallenia.wallpaper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DownloadLogDao {

    /**
     * Counts rows whose url equals the argument exactly; wildcards only apply in searchBody, where
     * the caller must put them into the pattern itself.
     */
    @Query("select count(*) FROM download_log WHERE url==:url")
    fun getCountBody(url: String): Int

    @Query("select count(*) FROM download_log WHERE type==:type")
    fun getCountType(type: Int): Int

    @Query("select count(*) FROM download_log")
    fun getCount(): Int

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM download_log ORDER BY time DESC")
    fun getAll(): List<DownloadLogBean>

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM download_log WHERE type=:type ORDER BY time DESC")
    fun getAll(type: Int): List<DownloadLogBean>

    /**
     * 搜索内容
     */
    @Query("select * from download_log WHERE url LIKE :body ORDER BY id DESC LIMIT 5")
    fun searchBody(body: String): List<DownloadLogBean>


    /**
     * 插入全部列表
     */
    @Insert
    fun insert(vararg users: DownloadLogBean)

    /**
     * 删除内容
     */
    @Query("DELETE FROM download_log WHERE url=:url")
    fun deleteAllContent(url: String)

    /**
     * 删除内容
     */
    @Query("DELETE FROM download_log")
    fun deleteAll()


    /**
     * 删除内容
     */
    @Query("DELETE FROM download_log WHERE id<:id")
    fun deleteWhere(id: Long)
}
