/*
 * Collects app-wide helpers as top-level functions: JSON storage of objects in preferences through
 * Gson, status bar and toolbar styling, activity and link navigation, readable dumps of Bundle,
 * Intent and log payloads, file MD5, device and advertising identifiers, and image-header probing
 * over a list of parsers. The shared state is the application field. initApp sets it and registers
 * ActivityTracker for activity lifecycle callbacks. getApp returns it, and when it is unset,
 * getApp looks it up reflectively and then passes the result through initApp. Several helpers that
 * are not handed a Context get one from getApp or getTopContext, so those two must work before
 * such helpers are used. The image helpers make the stream support mark, then try parsers in list
 * order.
 */
package app.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.bumptech.glide.load.ImageHeaderParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.databinding.BaseSingleImageBinding
import app.databinding.BaseViewPagerBinding
import app.ui.binding.ClickableBindingItem
import app.net.ApiResponse
import ads.tracking.AdvertisingIdInfo
import ads.tracking.CriteoTracker
import common.util.ActivityTracker
import common.util.ExecutorPool
import common.util.GsonCache
import common.util.JobRunnable
import common.util.LifecycleUtils
import app.util.Logger
import app.util.PreferenceStore
import common.util.StackTraceHelper
import imageloader.load.InputStreamOrientationReader
import imageloader.load.InputStreamTypeReader
import imageloader.load.StreamReader
import imageloader.load.TypeReader
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool as ByteArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream as MarkableInputStream
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import javax.xml.transform.OutputKeys
import javax.xml.transform.Source
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

var reflectFields: List<Field>? = null


/**
 * Process-wide Application used by the helpers here. It is null until initApp receives a non-null
 * instance, and it is replaced only when initApp is later given a different instance. The lint
 * suppression covers holding a Context in a static field; the Application object lives as long as
 * the process.
 */
@SuppressLint("StaticFieldLeak")
var application: Application? = null

/**
 * Returns null both when the key is missing and when the stored string is null. Otherwise the
 * stored JSON is parsed into cls with a fresh Gson, so malformed text makes Gson throw. Pair it
 * with saveObject using the same key and class.
 */
fun <T> readObject(key: String, cls: Class<T>): T? {
    if (PreferenceStore.getInstance().preferences.contains(key)) {
        val value = PreferenceStore.getInstance().getString(key, null) ?: return null
        return Gson().fromJson(value, cls)
    }
    return null
}

/**
 * Rejects null with a RuntimeException before anything is written. It then stores Gson's JSON text
 * under key, replacing any earlier value; readObject reverses this.
 */
fun <T> saveObject(key: String, data: T?) {
    if (data == null) {
        throw RuntimeException("Data can not be null")
    } else {
        val value = Gson().toJson(data) ?: throw RuntimeException("Data can not be null")
        PreferenceStore.getInstance().put(key, value)
    }
}

/**
 * Set color for status bar
 *
 * @param act target activity
 * @param color the color config by [Color]
 * @return fake status bar view.
 */
fun setStatusBarColor(act: Activity, color: Int): View {
    val window = act.window
    // The translucent flag must be cleared and the bar-background flag set, otherwise the window
    // does not apply the statusBarColor assigned below.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val decorView = window.decorView
    var vis = decorView.systemUiVisibility
    // Stable fullscreen layout lets content extend under the status bar; the colored view added
    // below then fills that strip while the real bar stays transparent.
    vis = vis or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    window.decorView.systemUiVisibility = vis
    window.statusBarColor = Color.TRANSPARENT
    val contentView = act.window.findViewById<ViewGroup>(android.R.id.content)
    // The tag lets repeated calls find and recolor the same view, including one that was set to
    // GONE, instead of adding another view on each call.
    var statusBarView = contentView.findViewWithTag<View>("TAG_STATUS_BAR")
    if (statusBarView != null) {
        if (statusBarView.visibility == View.GONE) {
            statusBarView.visibility = View.VISIBLE
        }
        statusBarView.setBackgroundColor(color)
    } else {
        // Height comes from the framework's status_bar_height dimension, and the view is appended
        // as the last child of the content view.
        statusBarView = View(window.context)
        statusBarView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight())
        statusBarView.setBackgroundColor(color)
        statusBarView.tag = "TAG_STATUS_BAR"
        contentView.addView(statusBarView)
    }
    return statusBarView
}

/**
 * Strike through.
 */
 fun TextView.setStrikeThrough() {
    // OR sets only the strike-through bit, leaving the other paint flags as they were.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

/**
 * Clear strike through.
 */
fun TextView.clearStrikeThrough() {
    // AND with the inverted bit clears only strike-through. Flags holding strike-through plus
    // anti-alias keep just anti-alias, and text without strike-through is left unchanged.
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * Drawables are loaded with the application context; the !! turns a null drawable into a
 * NullPointerException.
 */
fun Toolbar.setToolbarNavigationIcon(isHome: Boolean) {
    if (isHome) {
        navigationIcon = ContextCompat.getDrawable(getApp(), R.drawable.ic_test_hamburger)!!
    } else {
        navigationIcon = ContextCompat.getDrawable(getApp(), R.drawable.ic_back)!!
    }
}

/**
 * Builds an explicit intent for componentClass inside the package of the current top context. It
 * ignores whether startIntent succeeded, so an unresolvable class only produces a log line.
 */
fun startActivityByClass(componentClass: Class<out Activity>) {
    val context = getTopContext()
    val packageName = context.packageName
    val clsName = componentClass.name
    val intent = Intent()
    intent.component = ComponentName(packageName, clsName)
    startIntent(intent, context, null)
}

/**
 * A null intent throws on the !! before any lookup. The intent is started only if at least one
 * activity resolves it under MATCH_DEFAULT_ONLY; otherwise the method logs and returns false.
 * bundle is the options argument of startActivity, not extras for the target.
 */
fun startIntent(intent: Intent?, context: Context, bundle: Bundle?): Boolean {
    val list = getApp().packageManager.queryIntentActivities(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
    val isAvailable = list.size > 0
    if (!isAvailable) {
        Log.e("ActivityUtils", "intent is unavailable")
        return false
    }
    // Starting an activity from a non-Activity context, such as the Application that getTopContext
    // can return, requires NEW_TASK. Note that this changes the caller's intent object.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (bundle != null) {
        context.startActivity(intent, bundle)
    } else {
        context.startActivity(intent)
    }
    return true
}

/**
 * Returns a new map in which each list is joined with commas, e.g. {color=[red, blue]} becomes
 * {color=red,blue}, and an empty list becomes an empty string. When onlyFavorite is set,
 * filter_group=favorites is written after the loop, so it replaces any filter_group value from the
 * receiver. The receiver is not changed.
 */
fun HashMap<String, ArrayList<String>>.joinParams(onlyFavorite: Boolean): HashMap<String, String> {
    val hashMap = HashMap<String, String>()

    forEach {
        hashMap[it.key] = it.value.joinToString(",")
    }
    if (onlyFavorite) hashMap["filter_group"] = "favorites"
    return hashMap
}

/**
 * Appends value to the list under key, creating the list when the key is absent. An existing list
 * is changed in place and duplicates are kept, so adding size=M twice gives [M, M].
 */
fun HashMap<String, ArrayList<String>>.addMultiValue(key: String, value: String) {
    var list = ArrayList<String>()
    if (containsKey(key)) {
        list = get(key)!!
    }
    list.add(value)
    put(key, list)
}


/**
 * Produces "Bundle { a=1, b=x }", or "Bundle {}" when the bundle is empty. Nested bundles are
 * formatted recursively, and other values go through Logger.toLogString. A value that is this same
 * bundle prints as "(this Bundle)" instead of recursing.
 */
fun Bundle.bundleToString(): String {
    val iterator: Iterator<String> = keySet().iterator()
    if (!iterator.hasNext()) {
        return "Bundle {}"
    }
    val sb = StringBuilder(128)
    sb.append("Bundle { ")
    // The loop has no exit test of its own. It returns once the iterator is exhausted after
    // appending an entry, so ", " appears only between entries and never after the last one.
    while (true) {
        val key = iterator.next()
        val value = this[key]
        sb.append(key).append('=')
        if (value is Bundle) {
            sb.append(if (value === this) "(this Bundle)" else value.bundleToString())
        } else {
            sb.append(Logger.toLogString(value))
        }
        if (!iterator.hasNext()) {
            return sb.append(" }").toString()
        }
        sb.append(',').append(' ')
    }
}


/**
 * Ensures the truth of an expression involving one or more parameters to the
 * calling method.
 *
 * @param expression a boolean expression
 * @param errorMessage the exception message to use if the check fails.
 * @throws IllegalArgumentException if expression is false
 */
fun checkArgument(expression: Boolean,
        errorMessage: String?) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

/**
 * Dispatches on type and passes path to each destination; unknown types do nothing. product_list
 * and combines need a non-null activity and quietly do nothing without one. The detail and webview
 * screens are started from the application context.
 */
fun LinkResponse.handleLinkClick(activity: MainActivity?, id: Int?) {
    Logger.debug("CLICKED", type)
    Logger.debug("CLICKED", path)
    when (type) {
        "product_list" -> {
            activity?.navController?.navigate(
                    R.id.action_discover_to_productList, bundleOf(ProductListFragment.PARAM_REQUEST_URL to path), null)
        }
        "product_detail" -> ProductDetailActivity.start(getApp(), path)

        "combine_detail" -> CombineDetailActivity.start(getApp(), path)

        "combines" -> {
            // id is used as the view id of the navigation host inside activity. Without it the
            // combine list is not opened, though the debug log below still runs.
            id?.let { sourceViewResId ->
                val navController = activity?.findNavController(sourceViewResId)
                navController?.navigate(
                        R.id.action_discover_to_combineList, null, null)
            }



            Logger.debug("dasdasd", "ccombines")
        }

        "webview" -> WebViewActivity.start(getApp(), path, false)
    }
}

/**
 * Treats the receiver as a file path. A missing or unreadable file throws from FileInputStream
 * before use begins; once inside use, the stream is closed even if reading fails.
 */
fun String.getFileMd5(): String {
    val file = File(this)

    val inputStream: InputStream = BufferedInputStream(FileInputStream(file), 1024)
    return inputStream.use { input ->
        val digest = MessageDigest.getInstance("MD5")

        val buffer = ByteArray(1024)
        do {
            val bytesRead = input.read(buffer)
            // Data reaches the digest in chunks of up to 1024 bytes. Zero-byte reads are skipped,
            // and the loop ends only at end of stream (-1).
            if (bytesRead > 0) {
                digest.update(buffer, 0, bytesRead)
            }
        } while (bytesRead != -1)

        // The digest is read as a positive number and printed in base 16 without padding. A digest
        // whose first byte is 0x0a yields text starting with "a", so the result can be shorter
        // than 32 characters.
        BigInteger(1, digest.digest()).toString(16)
    }
}


/**
 * Returns null whenever the advertising-id lookup cannot complete. That covers missing meta-data
 * (a null metaData bundle throws and is caught below), a zero or absent version entry, and any
 * failure loading or invoking the client class.
 */
fun getAdvertisingId(): AdvertisingIdInfo? {
    return try {
        val metaDataBundle = CriteoTracker.context.getPackageManager().getApplicationInfo(CriteoTracker.context.getPackageName(), PackageManager.GET_META_DATA).metaData
        val gmsVersion = metaDataBundle.getInt("com.google.android.gms.version")
        // getInt returns 0 for a missing key, so an absent entry takes the error branch just like
        // an explicit zero.
        if (gmsVersion != 0) {
            // The client class is reached only by reflection, so there is no compile-time
            // dependency on it. A missing class throws ClassNotFoundException, which the outer
            // catch handles.
            val advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
            val getAdvertisingIdInfoMethod = advertisingIdClientClass.getDeclaredMethod("getAdvertisingIdInfo", Context::class.java)
            val advertisingIdInfo: Any? = getAdvertisingIdInfoMethod.invoke(null, CriteoTracker.context)
            var newGoogleAdId: String? = null
            // The id and the limit-tracking flag are read separately. If either call fails, that
            // value stays at its default (null id, false flag) while the other is still used.
            try {
                val getIdMethod = advertisingIdInfo!!.javaClass.getDeclaredMethod("getId")
                newGoogleAdId = getIdMethod.invoke(advertisingIdInfo) as String?
            } catch (e: Exception) {
            }
            var newTrackingEnabled = false
            try {
                val isLimitAdTrackingEnabledMethod = advertisingIdInfo!!.javaClass.getDeclaredMethod("isLimitAdTrackingEnabled")
                newTrackingEnabled = isLimitAdTrackingEnabledMethod.invoke(advertisingIdInfo) as Boolean
            } catch (e: Exception) {
            }
            AdvertisingIdInfo(newGoogleAdId, newTrackingEnabled)
        } else {
            Log.e("[Criteo]", "You must include and then set the com.google.android.gms.version value in the AndroidManifest.xml file in order to use the GAID")
            null
        }
    } catch (ex: Exception) {
        Log.e("[Criteo]", "Unable to retrieve Google Ad ID", ex)
        null
    }
}

@SuppressLint("HardwareIds")
fun getAndroidId(): String {
    val id = Settings.Secure.getString(getApp().contentResolver, Settings.Secure.ANDROID_ID)
    // Returns the secure ANDROID_ID, or an empty string when it is null or equals the literal
    // compared here, so callers must handle an empty result.
    return if ("9774d56d682e549c" == id) "" else id ?: ""
}

/**
 * Returns the application; if it has not been set yet, it is looked up
 * through ActivityThread by reflection.
 *
 * @return Application
 */
fun getApp(): Application {
    // Fast path once initApp has stored an application.
    if (application != null) return application!!

    var app: Application? = null
    try {
        @SuppressLint("PrivateApi") val activityThread =
                Class.forName("android.app.ActivityThread")
        // The thread object comes from ActivityTracker, and getApplication is invoked on it
        // reflectively. Each listed exception is printed and leaves app null.
        val thread = ActivityTracker.instance.getActivityThread()
        val currentApp = activityThread.getMethod("getApplication").invoke(thread)
        if (currentApp != null) {
            app = currentApp as Application
        }
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
    }

    // initApp stores the found instance and registers lifecycle callbacks. Given null it only
    // logs, so requireNonNull then throws NullPointerException with "reflect failed.".
    initApp(app)
    Objects.requireNonNull(application, "reflect failed.")
    Log.i("Utils", LifecycleUtils.getLogPrefix() + " reflect app success.")
    return application!!
}

/**
 * Creates a bindable item for the slider layout whose bind step is handled by a BannerSliderBinder
 * holding mainActivity; no click callback is set here.
 */
fun createBannerSliderAdapter(mainActivity: MainActivity): ClickableBindingItem<BaseViewPagerBinding> {
    val item =
            ClickableBindingItem<BaseViewPagerBinding>(
                    layout = R.layout.item_discover_banner_slider,
            )

    item.onBindCallback = BannerSliderBinder(mainActivity)

    return item
}

/**
 * Single-banner item. halfWidth goes to the image binder, and closeAfterClick goes with
 * mainActivity to the click handler; both flags default to false.
 */
fun createBannerAdapter(
        mainActivity: MainActivity?,
        closeAfterClick: Boolean = false,
        halfWidth: Boolean = false
): ClickableBindingItem<BaseSingleImageBinding> {
    val item = ClickableBindingItem<BaseSingleImageBinding>(
            layout = R.layout.item_discover_banner)

    item.onBindCallback = ProductImageBinder(halfWidth)
    item.onClickCallback = BannerClickHandler(mainActivity, closeAfterClick)


    return item
}


/**
 * Returns a readable name of [resId] ("@type/entry" for app resources,
 * "@package:type/entry" otherwise), or its hex form when [resources] is null.
 */
fun getResourceName(resources: Resources?, resId: Int): String {
    if (resources == null) {
        return "#" + Integer.toHexString(resId);
    }
    // The top byte of an id is its package id, and 0x7f marks the app's own package. For example,
    // 0x7f0a0012 ushr 24 is 0x7f and gets the short form, while a framework id such as 0x01080000
    // gives 0x01 and includes the package name. Ids unknown to resources make these lookups throw
    // Resources.NotFoundException.
    if ((resId ushr 24 and 0xff) != 0x7f) {
        val packageName = resources.getResourcePackageName(resId)
        val typeName = resources.getResourceTypeName(resId)
        val entryName = resources.getResourceEntryName(resId)
        return "@$packageName:$typeName/$entryName"
    }
    val typeName = resources.getResourceTypeName(resId)
    val entryName = resources.getResourceEntryName(resId)
    return "@$typeName/$entryName"
}

/**
 * Returns -1 for a null stream, else the first orientation any parser reports.
 */
fun getOrientation(
        parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ByteArrayPool
): Int {
    return if (`is` == null) {
        -1
    } else {
        var `is`: InputStream = `is`
        // Streams without mark support are wrapped in a buffered stream that takes buffers from
        // byteArrayPool, because mark must be supported before it is called.
        if (!`is`.markSupported()) {
            `is` = MarkableInputStream(`is`, byteArrayPool)
        }
        // Marks with a read limit of MARK_POSITION bytes, which allows a reset to this start as
        // long as parsers have read no more than that much of the header.
        `is`.mark(MARK_POSITION)
        getOrientationFromParsers(
                parsers, InputStreamOrientationReader(`is`, byteArrayPool)
        )
    }
}

/**
 * Asks each parser in list order through reader and returns the first result other than -1. An
 * empty list, or no parser finding an orientation, gives -1.
 */
fun getOrientationFromParsers(
        parsers: List<ImageHeaderParser>, reader: StreamReader
): Int {
    val parsersSize = parsers.size
    for (index in 0 until parsersSize) {
        val parser = parsers[index]
        val result = reader.readOrientation(parser)
        if (result != -1) {
            return result
        }
    }
    return -1
}

/**
 * Read limit passed to mark: 5 * 1024 * 1024 = 5,242,880 bytes.
 */
private const val MARK_POSITION = 5 * 1024 * 1024

fun dipToPx(dipValue: Int): Int {
    // Uses the system display density and truncates toward zero, e.g. 10 dip at density 2.75 gives
    // 27.5 and returns 27.
    return (dipValue * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * 获取屏幕宽度
 *
 * @return 屏幕宽度
 */
fun getScreenWidth(): Int {
    val wm = getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            ?: return -1
    val point = Point()
    // getRealSize reports the full display, including system decorations, in the current rotation,
    // so in landscape this returns the longer side. -1 is returned only when the window service is
    // unavailable.
    wm.defaultDisplay.getRealSize(point)
    return point.x
}


fun getStatusBarHeight(): Int {
    val resources = getApp().resources
    // Looks up the framework status_bar_height dimension by name. If no such id exists,
    // getIdentifier gives 0 and getDimensionPixelSize throws Resources.NotFoundException.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun getTopContext(): Context {
    val tracker = ActivityTracker.instance
    // The application is returned when tracking is disabled or no tracked activity is alive.
    // Otherwise the result is the first alive activity in the order ActivityTracker lists them, so
    // callers may receive a non-Activity context.
    if (tracker.isDisabled) return getApp()
    for (activity in tracker.getActivityList()) {
        if (LifecycleUtils.isActivityAlive(activity)) return activity
    }
    return getApp()
}

/**
 * Type counterpart of getOrientation. A null stream gives UNKNOWN, and the stream is made markable
 * and marked the same way before the parsers run.
 */
fun getImageType(
        parsers: List<ImageHeaderParser>, `is`: InputStream?, byteArrayPool: ByteArrayPool
): ImageHeaderParser.ImageType {
    return if (`is` == null) {
        ImageHeaderParser.ImageType.UNKNOWN
    } else {
        var `is`: InputStream = `is`
        if (!`is`.markSupported()) {
            `is` = MarkableInputStream(`is`, byteArrayPool)
        }
        `is`.mark(MARK_POSITION)
        getImageTypeFromParsers(
                parsers, InputStreamTypeReader(`is`)
        )
    }
}

/**
 * The first parser result other than UNKNOWN wins, in list order; otherwise the result is UNKNOWN.
 */
fun getImageTypeFromParsers(
        parsers: List<ImageHeaderParser>, reader: TypeReader
): ImageHeaderParser.ImageType {
    val parsersSize = parsers.size
    for (index in 0 until parsersSize) {
        val parser = parsers[index]
        val result = reader.readType(parser)
        if (result != ImageHeaderParser.ImageType.UNKNOWN) {
            return result
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}


fun <T : Any> ApiResponse<T>.logLiveData(activity: FragmentActivity) {
    // Only passes errorCode and errorMessage to Logger.error.
    Logger.error(errorCode, errorMessage)
}


/**
 * 初始化工具类
 *
 * @param app 应用
 */
fun initApp(app: Application?) {
    // A null app leaves any stored application untouched.
    if (app == null) {
        Log.e("Utils", "app is null.")
        return
    }
    // First call: store the application, register ActivityTracker for lifecycle callbacks, then
    // run a JobRunnable on a pooled executor.
    if (application == null) {
        application = app
        ActivityTracker.instance.also {
            application!!.registerActivityLifecycleCallbacks(it)
        }
        val runnable: Runnable = JobRunnable()
        val pools = ExecutorPool.poolMap
        // Reuse the cached executor of this pool type, creating it on first use
        val service = synchronized(pools) {
            val pool = pools[-2]
            if (pool == null) {
                val newPool = ConcurrentHashMap<Int, ExecutorService>()
                val created = ExecutorPool.PoolFactory.create(-2, 5)
                newPool[5] = created
                pools[-2] = newPool
                created
            } else {
                // An inner map can exist without the entry for key 5; that entry is then created
                // and stored the same way.
                pool[5] ?: ExecutorPool.PoolFactory.create(-2, 5).also { pool[5] = it }
            }
        }
        service.execute(runnable)
    } else {
        // Passing the same instance again does nothing. A different instance moves
        // ActivityTracker: it is unregistered from the old application with its activity list
        // cleared, then registered on the new one. The job is not run again.
        if (application == app) return
        application!!.unregisterActivityLifecycleCallbacks(ActivityTracker.instance.apply {
            activities.clear()
        })
        application = app
        application!!.registerActivityLifecycleCallbacks(ActivityTracker.instance)
    }
}

/**
 * Builds "Intent { act=... cat=[a,b] dat=... typ=... flg=0x... pkg=... cmp=... bnds=...
 * ClipData.Item {...} extras={...} sel={...} }", including only the parts that are present. An
 * intent with only action VIEW and flags 0x10000000 gives "Intent { act=android.intent.action.VIEW
 * flg=0x10000000 }", and one with nothing set gives "Intent {  }".
 */
fun Intent.intentToString(): String {
    val sb = StringBuilder(128)

    sb.append("Intent { ")
    // first records whether any part has been written yet, so each later part is preceded by
    // exactly one space.
    var first = true

    val mAction = this.action
    if (mAction != null) {
        sb.append("act=").append(mAction)
        first = false
    }
    val mCategories = categories
    if (mCategories != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("cat=[")
        var firstCategory = true
        for (c in mCategories) {
            if (!firstCategory) {
                sb.append(',')
            }
            sb.append(c)
            firstCategory = false
        }
        sb.append("]")
    }
    val mData: Uri? = this.data
    if (mData != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("dat=").append(mData)
    }
    val mType = this.type
    if (mType != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("typ=").append(mType)
    }
    val mFlags = this.flags
    if (mFlags != 0) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("flg=0x").append(Integer.toHexString(mFlags))
    }
    val mPackage = this.`package`
    if (mPackage != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("pkg=").append(mPackage)
    }
    val mComponent = this.component
    if (mComponent != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("cmp=").append(mComponent.flattenToShortString())
    }
    val mBounds: Rect? = this.sourceBounds
    if (mBounds != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("bnds=").append(mBounds.toShortString())
    }
    val mClipData: ClipData? = this.clipData
    if (mClipData != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        // Only the first clip item is shown. It prints the first non-null of HTML text, text, URI
        // or intent, checked in that order. A nested intent is formatted recursively, and an item
        // with none of these prints NULL.
        val item: ClipData.Item? = mClipData.getItemAt(0)
        if (item == null) {
            sb.append("ClipData.Item {}")
        } else {
            sb.append("ClipData.Item { ")
            val htmlText = item.htmlText
            if (htmlText != null) {
                sb.append("H:")
                sb.append(htmlText)
                sb.append("}")
            } else {
                val text = item.text
                if (text != null) {
                    sb.append("T:")
                    sb.append(text)
                    sb.append("}")
                } else {
                    val uri = item.uri
                    if (uri != null) {
                        sb.append("U:").append(uri)
                        sb.append("}")
                    } else {
                        val intent = item.intent
                        if (intent != null) {
                            sb.append("I:")
                            sb.append(intent.intentToString())
                            sb.append("}")
                        } else {
                            sb.append("NULL")
                            sb.append("}")
                        }
                    }
                }
            }
        }
    }

    // Extras are printed through bundleToString inside "extras={...}", so nested bundles appear in
    // full.
    val mExtras: Bundle? = this.extras
    if (mExtras != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("extras={")
        sb.append(mExtras.bundleToString())
        sb.append('}')
    }
    val mSelector = this.selector
    if (mSelector != null) {
        if (!first) {
            sb.append(' ')
        }
        first = false
        sb.append("sel={")
        // A selector that is this same intent prints "(this Intent)" instead of recursing.
        sb.append(if (mSelector === this) "(this Intent)" else mSelector.intentToString())
        sb.append("}")
    }
    sb.append(" }")
    return sb.toString()
}


/**
 * True only for a non-null Uri with the content scheme and the MediaStore authority. File URIs and
 * other providers' content URIs return false.
 */
fun Uri?.isMediaContentUri() =
        this != null && scheme == ContentResolver.SCHEME_CONTENT && MediaStore.AUTHORITY == authority


/**
 * Turns a log payload into text. Arrays go through Arrays, throwables become a trimmed cause
 * chain, and Bundle and Intent use the formatters above. Everything else uses toString unless
 * level asks for JSON or XML formatting.
 */
fun formatLogMessage(additionalMessage: Any, level: Int): String {

    val clazz = additionalMessage.javaClass
    val objectAsString: String
    // Object arrays go through deepToString, so nested arrays are expanded; each primitive array
    // type has its own toString overload.
    objectAsString = if (clazz.isArray) {
        when {
            additionalMessage is Array<*> -> Arrays.deepToString(additionalMessage)
            additionalMessage is BooleanArray -> Arrays.toString(additionalMessage)
            additionalMessage is ByteArray -> Arrays.toString(additionalMessage)
            additionalMessage is CharArray -> Arrays.toString(additionalMessage)
            additionalMessage is DoubleArray -> Arrays.toString(additionalMessage)
            additionalMessage is FloatArray -> Arrays.toString(additionalMessage)
            additionalMessage is IntArray -> Arrays.toString(additionalMessage)
            additionalMessage is LongArray -> Arrays.toString(additionalMessage)
            additionalMessage is ShortArray -> Arrays.toString(additionalMessage)
            else -> throw IllegalArgumentException(
                    "Array has incompatible type: " + additionalMessage.javaClass)
        }
    } else if (additionalMessage is Throwable) {
        // Cause chain printed root cause first; frames a cause shares with
        // the throwable that wraps it are left out.
        val throwables = ArrayList<Throwable>()
        var throwable: Throwable? = additionalMessage
        // Stops at the first throwable already collected, so a cyclic cause chain ends instead of
        // looping. The list then runs from the outermost throwable to the root.
        while (throwable != null && !throwables.contains(throwable)) {
            throwables.add(throwable)
            throwable = throwable.cause
        }
        var index = throwables.size
        val lines = ArrayList<String>()
        val rootIndex = index - 1
        // frames holds the stack of the throwable being printed, starting with the root. Each pass
        // trims it against the next outer throwable, prints it, then moves on to that outer
        // throwable's untrimmed frames.
        var frames: MutableList<String> = StackTraceHelper.getStackFrames(throwables[rootIndex])
        while (--index >= 0) {
            val enclosingFrames: MutableList<String>
            if (index != 0) {
                enclosingFrames = StackTraceHelper.getStackFrames(throwables[index - 1])
                // Both frame lists are walked backward in step from their last entries, and every
                // position where the two lines are equal is removed from frames. Matching does not
                // stop at the first difference. E.g. root frames [a, m, main] under a wrapper with
                // [w, m, main] leave [a].
                var frameIndex = frames.size - 1
                var enclosingIndex = enclosingFrames.size
                while (true) {
                    enclosingIndex--
                    if (frameIndex < 0 || enclosingIndex < 0) {
                        break
                    }
                    if (frames[frameIndex] == enclosingFrames[enclosingIndex]) {
                        frames.removeAt(frameIndex)
                    }
                    frameIndex--
                }
            } else {
                enclosingFrames = frames
            }
            // The root's line has no prefix, and each outer throwable follows with " Caused by: ".
            // The outermost throwable therefore comes last and keeps all its frames, since index 0
            // has nothing enclosing it.
            if (index == rootIndex) {
                lines.add(throwables[index].toString())
            } else {
                lines.add(" Caused by: " + throwables[index].toString())
            }
            lines.addAll(frames)
            frames = enclosingFrames
        }
        val sb = StringBuilder()
        for (line in lines) {
            sb.append(line)
            sb.append(StackTraceHelper.LINE_SEPARATOR)
        }
        sb.toString()
    } else if (additionalMessage is Bundle) {
        additionalMessage.bundleToString()
    } else if (additionalMessage is Intent) {
        additionalMessage.intentToString()
    } else {
        // run is inline, so each return inside it returns from formatLogMessage itself. Paths that
        // finish without returning fall through to the plain toString after the block.
        run {
            // 32: JSON level
            if (level == 32) {
                if (additionalMessage is CharSequence) {
                    val additionalMessageString = additionalMessage.toString()
                    try {
                        // Only the first non-whitespace character is checked. '{' parses an object
                        // and '[' an array, and both are printed again with 4-space indent. Any
                        // other character, or a blank string, returns the text as is.
                        for (char in additionalMessageString) {
                            if (char == '{') {
                                val jsonObject = JSONObject(additionalMessageString)
                                return jsonObject.toString(4)
                            } else if (char == '[') {
                                val jsonArray = JSONArray(additionalMessageString)
                                return jsonArray.toString(4)
                            } else if (!char.isWhitespace()) {
                                return additionalMessageString
                            }
                        }
                        return additionalMessageString
                    } catch (e: JSONException) {
                        // Invalid JSON is printed as a stack trace, and the text then falls back
                        // to the plain toString below.
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // Non-text payloads are serialized with one pretty-printing Gson that also
                        // writes null fields, created once and cached in GsonCache under
                        // "logUtilsGson". Any serialization error is swallowed, and the plain
                        // toString is used instead.
                        val gsonMap = GsonCache.gsonMap
                        var gson = gsonMap["logUtilsGson"]
                        if (gson == null) {
                            val builder = GsonBuilder()
                            builder.setPrettyPrinting()
                            builder.serializeNulls()
                            gson = builder.create()
                            gsonMap["logUtilsGson"] = gson
                        }
                        return gson.toJson(additionalMessage)
                    } catch (ignored: Throwable) {
                    }
                }
            // 48: XML level
            } else if (level == 48) {
                // Re-indents XML text by 2 spaces with an identity transform, then inserts
                // Logger.LINE_SEPARATOR after the first '>' so the first tag stands on its own
                // line. Any failure prints the trace and returns the text unchanged.
                return try {
                    val xmlInput: Source = StreamSource(StringReader(additionalMessage.toString()))
                    val xmlOutput = StreamResult(StringWriter())
                    val transformer = TransformerFactory.newInstance().newTransformer()
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes")
                    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                    transformer.transform(xmlInput, xmlOutput)
                    xmlOutput.writer.toString().replaceFirst(">", ">" + Logger.LINE_SEPARATOR)
                } catch (e: Exception) {
                    e.printStackTrace()
                    additionalMessage.toString()
                }
            }
        }
        additionalMessage.toString()
    }
    return objectAsString
}

/**
 * Check whether dimension size is valid for an image.
 *
 * @param width dimension width
 * @param height dimension height
 * @return true if dimension size is correct, else otherwise
 */
fun isValidImageSize(width: Int, height: Int): Boolean {
    // Int.MIN_VALUE in either dimension fails the check. The bounds are inclusive, so 512x384
    // passes and 513x1 fails, while 0 and other negative values pass.
    return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
}

/**
 * The functions above as AppUtils.x: Kotlin callers write AppUtils.x(...), Java callers call the
 * static AppUtils.x(...) with an extension's receiver first. saveAdvertisingId is IdfaSaver.
 */
object AppUtils {
    /**
     * Each member forwards to the top-level function of the same name, so both call paths share
     * the same application state.
     */
    @JvmStatic fun getApp(): Application = app.analytics.getApp()
    @JvmStatic fun initApp(a: Application?) = app.analytics.initApp(a)
    @JvmStatic fun <T> readObject(key: String, cls: Class<T>): T? = app.analytics.readObject(key, cls)
    @JvmStatic fun <T> saveObject(key: String, data: T?) = app.analytics.saveObject(key, data)
    @JvmStatic fun setStatusBarColor(act: Activity, color: Int): View = app.analytics.setStatusBarColor(act, color)
    @JvmStatic fun startActivityByClass(cls: Class<out Activity>) = app.analytics.startActivityByClass(cls)
    @JvmStatic fun startIntent(intent: Intent?, context: Context, bundle: Bundle?) = app.analytics.startIntent(intent, context, bundle)
    @JvmStatic fun getTopContext(): Context = app.analytics.getTopContext()
    @JvmStatic fun handleLinkClick(link: LinkResponse, activity: MainActivity?, id: Int?) = link.handleLinkClick(activity, id)
    @JvmStatic fun getAndroidId(): String = app.analytics.getAndroidId()
    @JvmStatic fun getScreenWidth(): Int = app.analytics.getScreenWidth()
    @JvmStatic fun <T : Any> logLiveData(response: ApiResponse<T>, activity: FragmentActivity) = response.logLiveData(activity)
    @JvmStatic fun saveAdvertisingId(context: Context) = IdfaSaver.saveIdfa(context)
}
