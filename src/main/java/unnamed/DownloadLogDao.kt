/*
 * Room access to the download_log table: insert rows, list them by type newest first, count rows
 * overall or per url, and delete by url or all.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.jallenia.wallpaper.db.DownloadLogBean

@Dao
interface DownloadLogDao {

    @Insert
    fun insert(vararg usageBean: DownloadLogBean)

    @Query("SELECT * FROM download_log WHERE type=:type ORDER BY time DESC")
    fun getByType(type: Int): List<DownloadLogBean>?

    @Query("select count(*) FROM download_log")
    fun getCount(): Int

    /**
     * Returns how many rows share this url, so zero means the url is not logged.
     */
    @Query("select count(*) FROM download_log WHERE url==:url")
    fun countByUrl(url: String): Int

    /**
     * Removes every row with this url, not just one.
     */
    @Query("DELETE FROM download_log WHERE url=:url")
    fun deleteByUrl(url: String)

    @Query("DELETE FROM download_log")
    fun deleteAll()


}
