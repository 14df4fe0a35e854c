/*
 * Wallpaper service whose engine creates a MediaPlayer on the wallpaper surface when the surface
 * appears. The engine pauses or resumes the player as visibility changes, and releases it when the
 * surface goes away. The player field is the only state, and every later call reaches it through a
 * null-safe call.
 */
package com.jallenia.wallpaper.service

import android.media.MediaPlayer
import android.view.SurfaceHolder
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.util.AriaDownloadManagement
import java.io.File

/**
 * The live wallpaper: plays, looping, the video WallpaperUtils.setDynamicPicturesImage saved, with
 * sound when VOICE_WALLPAPER_KEY is set.
 */
class WallpaperService : android.service.wallpaper.WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val video = File(AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DYNAMIC_DIR_PATH, "video.mp4")
            // With no video file, no player is created; the surface stays blank and the visibility
            // calls do nothing.
            if (!video.exists()) return
            // The sound setting is read only here, so a change takes effect when the next surface
            // is created.
            val volume = if (MMKVUtil.get("VOICE_WALLPAPER_KEY", false) as Boolean) 1f else 0f
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(video.path)
                isLooping = true
                setVolume(volume, volume)
                // prepare() is synchronous, so playback starts only after the file has been
                // opened.
                prepare()
                start()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) player?.start() else player?.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Releasing before super ends playback while the surface is still valid; clearing the
            // field stops later visibility calls from touching a released player.
            player?.release()
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }
}
