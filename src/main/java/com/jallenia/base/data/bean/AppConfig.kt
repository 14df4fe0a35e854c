package com.jallenia.base.data.bean

/** The app's settings from the server (common/initialize/info), kept as the server sends them. */
class AppConfig
