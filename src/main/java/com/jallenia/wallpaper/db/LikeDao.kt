/*
 * Room queries for like_data, matching CollectDao: listings ordered by descending id rather than
 * time, counts by url or type, a five-row url LIKE search, inserts and deletes.
 */
package com.jallenia.wallpaper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LikeDao {

    /**
     * Exact url equality; zero means the url has no row in like_data. Inserts use Room's default
     * abort strategy, so a clashing primary key makes insert throw.
     */
    @Query("select count(*) FROM like_data WHERE url==:url")
    fun getCountBody(url: String): Int

    @Query("select count(*) FROM like_data WHERE type==:type")
    fun getCountType(type: Int): Int

    @Query("select count(*) FROM like_data")
    fun getCount(): Int

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM like_data ORDER BY id DESC")
    fun getAll(): List<LikeBean>

    /**
     * 搜索内容
     */
    @Query("SELECT * FROM like_data WHERE type=:type ORDER BY id DESC")
    fun getAll(type: Int): List<LikeBean>

    /**
     * 搜索内容
     */
    @Query("select * from like_data WHERE url LIKE :body ORDER BY id DESC LIMIT 5")
    fun searchBody(body: String): List<LikeBean>


    /**
     * 插入全部列表
     */
    @Insert
    fun insert(vararg users: LikeBean)

    /**
     * 删除内容
     */
    @Query("DELETE FROM like_data WHERE url=:url")
    fun deleteAllContent(url: String)

    /**
     * 删除内容
     */
    @Query("DELETE FROM like_data")
    fun deleteAll()

    /**
     * 删除内容
     */
    @Query("DELETE FROM like_data WHERE id<:id")
    fun deleteWhere(id: Long)
}
