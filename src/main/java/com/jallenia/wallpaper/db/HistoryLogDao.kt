/*
 * Room queries for history_log, shaped like the download log DAO: listings with the newest time
 * first, a url LIKE search capped at five rows by descending id, plain inserts, and deletes by
 * url, of all rows, or by id.
 */
package com.jallenia.wallpaper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface HistoryLogDao {

    @Query("select count(*) FROM history_log WHERE url==:url")
    fun getCountBody(url: String): Int

    @Query("select count(*) FROM history_log WHERE type==:type")
    fun getCountType(type: Int): Int

    /**
     * Counts all rows regardless of type or url. deleteWhere keeps the row whose id equals its
     * argument and deletes only lower ids.
     */
    @Query("select count(*) FROM history_log")
    fun getCount(): Int

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM history_log ORDER BY time DESC")
    fun getAll(): List<HistoryBean>

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM history_log WHERE type=:type ORDER BY time DESC")
    fun getAll(type: Int): List<HistoryBean>

    /**
     * 搜索内容
     */
    @Query("select * from history_log WHERE url LIKE :body ORDER BY id DESC LIMIT 5")
    fun searchBody(body: String): List<HistoryBean>


    /**
     * 插入
     */
    @Insert
    fun insert(vararg users: HistoryBean)

    /**
     * 删除内容
     */
    @Query("DELETE FROM history_log WHERE url=:url")
    fun deleteAllContent(url: String)

    /**
     * 删除内容
     */
    @Query("DELETE FROM history_log")
    fun deleteAll()


    /**
     * 删除内容
     */
    @Query("DELETE FROM history_log WHERE id<:id")
    fun deleteWhere(id: Long)
}
