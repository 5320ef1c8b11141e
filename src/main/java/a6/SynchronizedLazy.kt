package a6

/** The lazy value holder app.util.result.Lazy, under the name that LauncherUtils.kt uses. */
typealias SynchronizedLazy = app.util.result.Lazy<Any?>
