/*
 * Calls the wallpaper API against the local TestServer, which the before-method starts by touching
 * its instance. The tests check the class list, two list pages and a search, that a call needing a
 * user fails with no login, and that a server that never replies gives Result.Error within 30
 * seconds.
 */
package com.jallenia.wallpaper.net

import com.jallenia.base.data.net.Result
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TestServer

@RunWith(RobolectricTestRunner::class)
class ApiWallpaperServiceTest {
    @Before
    fun server() {
        TestServer.instance
    }

    @Test
    fun categoriesPagesAndSearchComeFromTheServer() = runBlocking {
        val classes = apiWallpaper.getWallpaperClassList(hashMapOf()).data.records
        assertEquals("动漫", classes.first().name)
        val page = { n: Int -> hashMapOf("classId" to "1", "pageNo" to "$n", "pageSize" to "20") }
        val first = apiWallpaper.getWallpaperList(page(1)).data.records
        val second = apiWallpaper.getWallpaperList(page(2)).data.records
        // With pageSize 20, page 1 starts at id 1001 and page 2 at 1021, so the pages do not
        // overlap.
        assertEquals(listOf(1001, 1021), listOf(first.first().id, second.first().id))
        assertTrue(first.all { it.wallpaperClassId == 1 })
        val found = apiWallpaper.search(mapOf("searchType" to "1", "searchText" to "风景")).data.records
        assertEquals(8, found.size)
    }

    @Test
    fun aCallThatNeedsAUserFailsWithoutOne() = runBlocking {
        val result = execute { apiWallpaper.getCollectCount(mapOf()) }
        assertTrue(result is Result.Failure)
    }

    @Test
    fun aServerThatNeverAnswersFailsTheCallInSeconds() = ServerSocket(0).use { silent ->
        val api = RetrofitFactory.instance.create("http://127.0.0.1:${silent.localPort}/", ApiWallpaperService::class.java)
        // ServerSocket(0) binds a free port but never replies, so the call can only end by timing
        // out. Running it off the test thread lets get bound the wait at 30 seconds.
        val call = CompletableFuture.supplyAsync { runBlocking { execute { api.getWallpaperClassList(hashMapOf()) } } }
        assertTrue(call.get(30, TimeUnit.SECONDS) is Result.Error)
    }
}
