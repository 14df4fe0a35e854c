package unnamed

import com.jallenia.wallpaper.util.AriaDownloadCallback

/** The download callback under the names ImageViewPreviewActivity and HeadImageBrowseActivity use. */
typealias DownloadStateListener = AriaDownloadCallback

typealias DownloadListener = AriaDownloadCallback
