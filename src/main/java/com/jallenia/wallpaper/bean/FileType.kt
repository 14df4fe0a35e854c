package com.jallenia.wallpaper.bean

/** Kind of a [FileBean]. */
enum class FileType { image }
