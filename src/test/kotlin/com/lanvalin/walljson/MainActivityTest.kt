/*
 * Drives MainActivity under Robolectric and checks how its screen, menu, permissions, update and
 * review flows, and ad calls are wired. AppSettings and SingleAdLoader.ads live for the whole
 * process, so reset restores the fields tests change before each test. launch builds a fresh
 * activity and runs the main looper for a second, so posted work and animations finish before the
 * assertions. touch sends events at y 200 and a chosen x.
 */
package com.lanvalin.walljson

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import admob.SingleAdLoader
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The shared application. Its shadow grants permissions and edits package manager state for
     * the activities launched later.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Settings outlive each activity. n through p and launchUrl are not reset, so the values
        // set in one test remain for the tests run after it.
        AppSettings.categoryMode = ""
        AppSettings.openLaunchUrl = ""
        AppSettings.adNetwork = "ADMOB"
        MainActivity.storageDir = null
        SingleAdLoader.ads.clear()
        // Granted by default, so that only the storage test sees a permission request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun startWrapsTheLayoutAndReadsTheStoredId() {
        // commit writes synchronously, so the id is stored before launch reads it.
        app.getSharedPreferences("Settings", 0).edit().putInt("id", 7).commit()
        val activity = launch()
        assertEquals(7, AppSettings.id)
        // The content view's parent must be the sliding root, which shows that the layout was
        // wrapped.
        assertEquals(R.id.srn_root_layout, (activity.findViewById<View>(R.id.activity_main)!!.parent as View).id)
        assertEquals("Wallpapers", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
    }

    @Test
    fun menuEntriesFollowTheModeWithTheFirstChecked() {
        for ((mode, titles, icons) in listOf(
            Triple("2", R.array.ld_activityScreenTitlescate, R.array.ld_activityScreenIconscat),
            Triple("3", R.array.ld_activityScreenTitlescatemore, R.array.ld_activityScreenIconscatmore),
            Triple("", R.array.ld_activityScreenTitles, R.array.ld_activityScreenIcons))) {
            AppSettings.categoryMode = mode
            val activity = launch()
            val rows = rows(activity)
            val iconIds = activity.resources.obtainTypedArray(icons)
            // Expected row counts per mode: "2" gives 7, "3" gives 6 and "" gives 8.
            assertEquals(mapOf("2" to 7, "3" to 6, "" to 8)[mode], rows.size)
            assertEquals(activity.resources.getStringArray(titles).toList(), rows.map { it.findViewById<TextView>(R.id.title)!!.text })
            assertEquals(rows.indices.map { iconIds.getResourceId(it, 0) },
                rows.map { shadowOf(it.findViewById<ImageView>(R.id.icon)!!.drawable).createdFromResId })
            // Only the first row carries the accent color; the others use the primary text color.
            assertEquals(rows.indices.map { activity.getColor(if (it == 0) R.color.colorAccent else R.color.textColorPrimary) },
                rows.map(::titleColor))
        }
    }

    @Test
    fun rowTapChecksItAndClosesTheMenuWhichTakesNoTouchWhileClosed() {
        val activity = launch()
        val layout = activity.slidingRootLayout
        // While the menu is closed, the tap must not reach the row beneath it, so the selection
        // stays at the first entry.
        touch(layout, 50f, ACTION_DOWN, ACTION_UP)
        assertEquals(0, MainActivity.selectedItem)
        // Opened without animation, so the next tap lands on the menu at once.
        layout.changeMenuVisibility(1f, false)
        // The same point now lands on the third row, index 2, which is expected to become the
        // selection and close the menu.
        touch(layout, 50f, ACTION_DOWN, ACTION_UP)
        assertEquals(2, MainActivity.selectedItem)
        assertEquals(listOf(R.color.textColorPrimary, R.color.colorAccent).map(activity::getColor),
            listOf(0, 2).map { titleColor(rows(activity)[it]) })
        assertTrue(layout.isMenuClosed)
    }

    @Test
    fun navigationButtonOpensAndClosesTheMenuAsTheToggleFollows() {
        val activity = launch()
        val content = activity.findViewById<View>(R.id.activity_main)!!
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        val density = activity.resources.displayMetrics.density
        // The toolbar's navigation button is found as its first ImageButton child.
        val button = (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }
        button.performClick()
        idle()
        // At progress 1, translation is the builder's rounded 180 dp, and StepTransformation
        // yields its end values exactly: scale 0.65 and elevation of 8 dp in pixels.
        assertEquals(listOf(Math.round(180 * density).toFloat(), 0.65f, Math.round(8 * density).toFloat()),
            listOf(content.translationX, content.scaleX, content.elevation))
        // Level 10000 is progress 1 times 10000. The description is the one NavDragListener sets
        // when a drag ends open.
        assertEquals(listOf("Close menu", 10000), listOf(toolbar.navigationContentDescription, toolbar.navigationIcon!!.level))
        button.performClick()
        idle()
        assertEquals(listOf(0f, 1f, 0f), listOf(content.translationX, content.scaleX, content.elevation))
        assertEquals(listOf("Open menu", 0), listOf(toolbar.navigationContentDescription, toolbar.navigationIcon!!.level))
    }

    @Test
    fun dragOpensAndClosesUnlessLockedAndATapOnOpenContentClosesWithoutReachingIt() {
        val activity = launch()
        val layout = activity.slidingRootLayout
        var clicked = false
        activity.findViewById<View>(R.id.container)!!.setOnClickListener { clicked = true }
        // Both moves sit at the target x, so the first one starts the drag and the second repeats
        // that position before the release.
        val drag = { from: Float, to: Float -> touch(layout, from, ACTION_DOWN); touch(layout, to, ACTION_MOVE, ACTION_MOVE, ACTION_UP) }
        // At density 1 the distance is 180 px, so dx 140 gives about 0.78, which snaps open. dx 50
        // later gives about 0.28, which snaps shut.
        drag(10f, 150f)
        assertTrue(layout.isMenuOpened)
        // Point 300 lies on the shifted content. The tap is expected to close the menu without the
        // container's click firing, so the activity must turn content clicks off.
        touch(layout, 300f, ACTION_DOWN, ACTION_UP)
        assertTrue(layout.isMenuClosed && !clicked)
        drag(10f, 60f)
        assertTrue(layout.isMenuClosed)
        layout.setMenuLocked(true)
        // With the lock set, the move never becomes a drag, so progress stays 0.
        drag(10f, 150f)
        assertTrue(layout.isMenuClosed)
    }

    @Test
    fun storageFolderIsAskedForAndSetOnlyWhenGranted() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        val activity = launch()
        // The denied permission makes the activity request it with code 114.
        assertEquals(114, shadowOf(activity).lastRequestedPermission.requestCode)
        // -1 is PERMISSION_DENIED, so no storage folder may be set.
        activity.onRequestPermissionsResult(114, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(-1))
        assertNull(MainActivity.storageDir)
        // Forces the API level read on the grant path. 0 is PERMISSION_GRANTED.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 31)
        activity.onRequestPermissionsResult(114, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        assertTrue(MainActivity.storageDir!!.run { isDirectory && name == "Pictures" })
    }

    @Test
    fun eachSignerHashIsLoggedAndAFailedLookupLogsNone() {
        launch()
        // Before signing info is set, the lookup is expected to log nothing under this tag.
        assertTrue(ShadowLog.getLogsForTag("Signature").isEmpty())
        val signers = arrayOf(Signature("0a0b0c"), Signature("0d0e0f"))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(signers) }
        launch()
        // Expected log messages: the Base64 of each signer's SHA-1 digest, in signer order.
        assertEquals(signers.map { Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(it.toByteArray())) },
            ShadowLog.getLogsForTag("Signature").map { it.msg })
    }

    @Test
    fun launchUrlOpensAndFinishes() {
        AppSettings.openLaunchUrl = "1"
        AppSettings.launchUrl = "https://example.com/"
        val activity = launch()
        // Intents are compared through toUri strings, because Intent does not define value
        // equality.
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.launchUrl)).toUri(0), shadowOf(activity).nextStartedActivity.toUri(0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showFragmentReplacesWhatTheContainerHolds() {
        val activity = launch()
        val second = Fragment()
        activity.showFragment(Fragment())
        activity.showFragment(second)
        // Fragment transactions run later, so the looper is idled before checking that only the
        // second fragment remains.
        idle()
        assertEquals(listOf(second), activity.fragmentManager.fragments)
        assertEquals(R.id.container, second.id)
    }

    @Test
    fun backPressKeepsTheScreen() {
        val activity = launch()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun offeredUpdateDownloadsRestartCompletesItAndItsResultKeepsTheGrant() {
        // An activity built and destroyed before any update is offered. It must start nothing, and
        // later it must not receive the snackbar.
        val closed = Robolectric.buildActivity(MainActivity::class.java).setup().destroy().get()
        assertNull(shadowOf(closed).nextStartedActivityForResult)
        val manager = AppUpdateManagerFactory.create(app)
        // The offer is made after that first activity is gone, so only the next launch sees it.
        manager.offerUpdate()
        val activity = launch()
        val flow = shadowOf(activity).nextStartedActivityForResult
        // Matches the request code that ActivityTaskListener passes when it starts the flexible
        // flow.
        assertEquals(17326, flow.requestCode)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The snackbar is expected as the content's second child, wrapping a
        // SnackbarContentLayout.
        val bar = (content.getChildAt(1) as ViewGroup).getChildAt(0) as SnackbarContentLayout
        assertEquals(listOf("An update has just been downloaded.", "RESTART"), listOf(bar.messageView.text, bar.actionView.text))
        assertEquals(activity.getColor(R.color.colorPrimary), bar.actionView.currentTextColor)
        bar.actionView.performClick()
        // After the restart click, the update is installed, the snackbar has left the content, and
        // the destroyed activity's content still has one child.
        assertEquals(listOf(InstallStatus.INSTALLED, 1, 1), listOf(manager.installStatus, content.childCount,
            closed.findViewById<ViewGroup>(android.R.id.content)!!.childCount))
        val uri = Uri.parse("content://images/1")
        // The flow's result carries a data URI and flags. The activity is expected to persist both
        // read and write access to that URI.
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, Intent().setData(uri).addFlags(0x10000003))
        val grant = activity.contentResolver.persistedUriPermissions.single()
        assertTrue(grant.uri == uri && grant.isReadPermission && grant.isWritePermission)
    }

    @Test
    fun reviewFlowLaunchesOnlyAfterASuccessfulRequest() {
        // At first the review request fails, so nothing launches and exactly one failure is
        // logged.
        assertNull(launch().reviewManager.launched)
        assertEquals("Review request failed", ShadowLog.getLogsForTag("Review").single().msg)
        // After this package is installed, a new launch is expected to launch the review.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        assertNotNull(launch().reviewManager.launched)
    }

    @Test
    fun admobAsksConsentShowsTheFormWhenRequiredAndLoadsTheAds() {
        // A is left empty so that one load fails.
        AppSettings.n = "banner"; AppSettings.w = "u2"; AppSettings.x = "u3"; AppSettings.y = "u4"; AppSettings.z = "u5"; AppSettings.A = ""; AppSettings.p = "single"
        val activity = launch()
        val information = UserMessagingPlatform.getConsentInformation(app)
        // The consent request is expected to be tagged as under the age of consent.
        assertTrue(information.parameters!!.isTagForUnderAgeOfConsent)
        // No form is required yet, so no dialog may appear.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Mobile Ads initialized", ShadowLog.getLogsForTag("Ads").first().msg)
        // The banner takes its unit id from n.
        assertEquals("banner", (activity.findViewById<ViewGroup>(R.id.layAds)!!.getChildAt(0) as AdView).adUnitId)
        // Loaded ads are expected in this order. The empty id is missing because its load failed.
        assertEquals(listOf("banner", "u2", "u3", "u4", "u5", "single"), SingleAdLoader.ads.map { it.adUnitId })
        // The failed load of the empty id is the last message under the Ads tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").last().msg.startsWith("Ad unit '' failed"))
        // With a form required, the next launch's success listener is expected to show it as a
        // dialog.
        information.formRequired = true
        launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        information.error = FormError("offline")
        launch()
        // single() also shows that the earlier launches logged no consent error.
        assertEquals("offline", ShadowLog.getLogsForTag("Consent").single().msg)
    }

    @Test
    fun otherNetworksMakeNoAdmobCalls() {
        AppSettings.adNetwork = "IRON"
        // p is set so that a load would have an id if the other network still made calls.
        AppSettings.p = "single"
        val activity = launch()
        assertNull(UserMessagingPlatform.getConsentInformation(app).parameters)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.layAds)!!.childCount)
        // No ads and no Ads log means that neither loading nor initialization ran.
        assertTrue(SingleAdLoader.ads.isEmpty() && ShadowLog.getLogsForTag("Ads").isEmpty())
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Runs posted work and animations. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Collects the menu list's current child rows in order.
     */
    private fun rows(activity: MainActivity) = activity.findViewById<ViewGroup>(R.id.list)!!.let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun titleColor(row: View) = row.findViewById<TextView>(R.id.title)!!.currentTextColor

    /** Sends [actions] at ([x], 200) to [view]. */
    private fun touch(view: View, x: Float, vararg actions: Int) {
        // Every event has down time and event time 0 and sits at y 200. One idle after the whole
        // batch lets any started animation finish.
        for (action in actions) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 200f, 0))
        idle()
    }
}
