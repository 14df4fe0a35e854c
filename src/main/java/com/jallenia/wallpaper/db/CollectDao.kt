/*
 * Room queries for the collect_data table: counts by url or type, listings with the highest id
 * first, a url pattern search capped at five rows, inserts and deletes. Every method blocks, and
 * the database built in RoomDbUtil does not allow main-thread queries, so callers need a
 * background thread.
 */
package com.jallenia.wallpaper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CollectDao {

    /**
     * Exact url match; a result above zero means that url already has a row in collect_data.
     */
    @Query("select count(*) FROM collect_data WHERE url==:url")
    fun getCountBody(url: String): Int

    @Query("select count(*) FROM collect_data WHERE type==:type")
    fun getCountType(type: Int): Int

    @Query("select count(*) FROM collect_data")
    fun getCount(): Int

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM collect_data ORDER BY id DESC")
    fun getAll(): List<CollectBean>

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM collect_data WHERE type=:type ORDER BY id DESC")
    fun getAll(type: Int): List<CollectBean>

    /**
     * 搜索内容
     */
    @Query("select * from collect_data WHERE url LIKE :body ORDER BY id DESC LIMIT 5")
    fun searchBody(body: String): List<CollectBean>


    /**
     * 插入全部列表
     */
    @Insert
    fun insert(vararg users: CollectBean)

    /**
     * 删除内容
     */
    @Query("DELETE FROM collect_data WHERE url=:url")
    fun deleteAllContent(url: String)

    /**
     * 删除内容
     */
    @Query("DELETE FROM collect_data")
    fun deleteAll()

    /**
     * 删除内容
     */
    @Query("DELETE FROM collect_data WHERE id<:id")
    fun deleteWhere(id: Long)
}
