/*
 * Sets up the app's main screen. On creation it prepares a shared storage directory once
 * write-storage access is granted, logs hashes of the app's signing certificates, wraps the
 * existing layout in a sliding side menu driven from the toolbar, fills that menu from resource
 * arrays chosen by the category mode, and starts the update, review, consent and ad calls. A menu
 * tap stores its position in the shared selectedItem field and closes the menu, and showFragment
 * swaps fragments into the container. Companion fields keep menu indexes and the storage directory
 * as static state, and showRestartSnackbar shows a persistent snackbar with a restart button once
 * a downloaded update is reported.
 */
package com.lanvalin.walljson

import android.Manifest
import android.annotation.SuppressLint
import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import compat.ContextSupport

import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import ui.ActivityAction
import ui.DrawerToggle
import ui.ToolbarActivity

import admob.AdUnitsLoader
import admob.AdsInitListener
import admob.ConsentErrorListener
import admob.ConsentState
import admob.ConsentUpdatedListener
import admob.SingleAdLoader

import ads.BannerAds

import drawables.DrawableSupport

import drawer.DrawerView

import java.io.File
import java.security.MessageDigest
import java.util.Arrays

import menu.DrawerItem
import menu.MenuAdapter
import menu.OnItemSelectedListener

import navadapter.DrawerLayoutBridge
import navadapter.MenuTouchGuard
import navadapter.NavDragListener

import slidingnav.SlidingNavBuilder
import slidingnav.SlidingNavLayout

import transform.CombinedTransformation
import transform.StepTransformation
import transform.ViewTransformation

import update.ActivityTaskListener
import update.UpdateDownloadListener

import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R

/**
 * The activity is also the menu adapter's selection listener, set in onCreate, so taps on menu
 * rows arrive in onItemSelected.
 */
class MainActivity : ToolbarActivity(), OnItemSelectedListener {


    /**
     * Titles and icons are parallel arrays that createMenuItem reads at the same index, so both
     * resource arrays need at least as many entries as the highest index the category mode uses.
     */
    lateinit var screenTitles: Array<String>
    lateinit var screenIcons: Array<Drawable?>

    /**
     * Kept so that onItemSelected can close the menu after a tap.
     */
    lateinit var slidingRootLayout : SlidingNavLayout
lateinit var reviewManager: ReviewManager
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var adapter: MenuAdapter
    /**
     * Created together with the activity and passed this activity. The same instance is registered
     * with the update manager in onCreate and unregistered in onDestroy, so both calls must keep
     * using this one object.
     */
    @JvmField
    val updateListener = UpdateDownloadListener(this)

    /**
     * Only the one request code below is handled, and any other code goes no further than the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            17326 -> {

                when (resultCode) {
                    RESULT_OK -> if (resultCode != RESULT_OK) {
                        Toast.makeText(this, "RESULT_OK$resultCode", Toast.LENGTH_LONG).show()
                        Log.d("RESULT_OK  :", resultCode.toString() + "")
                    }
                    RESULT_CANCELED -> if (resultCode != RESULT_CANCELED) {
                        Toast.makeText(this, "RESULT_CANCELED$resultCode", Toast.LENGTH_LONG).show()
                        Log.d("RESULT_CANCELED  :", resultCode.toString() + "")
                    }
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> if (resultCode != ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                        Toast.makeText(this, "RESULT_IN_APP_UPDATE_FAILED$resultCode", Toast.LENGTH_LONG).show()
                        Log.d("RESULT_IN_APP_FAILED:", resultCode.toString() + "")
                    }
                }
                // Only a successful result persists the granted URI access. The intent must be
                // non-null here because of the !! on data.
                if (resultCode == RESULT_OK) {
                    // Persist access permissions.

                    val selectedFileUri = data!!.data
                    // Masks the returned flags down to the read and write grants that
                    // takePersistableUriPermission takes. For example, flags that carry only the
                    // read grant give just FLAG_GRANT_READ_URI_PERMISSION.
                    val takeFlags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    Log.i("TAG", "takePersistableUriPermission: $selectedFileUri")
                    contentResolver.takePersistableUriPermission(selectedFileUri!!,takeFlags)
                }
            }
        }
    }



    /**
     * Builds one menu row from the icon and title at itemPosition, with textColorPrimary as the
     * text tint and colorAccent as the selected tint. An index past the end of either array throws
     * ArrayIndexOutOfBoundsException.
     */
    fun createMenuItem(itemPosition: Int): DrawerItem {

            val menuItem = DrawerItem(screenIcons[itemPosition], screenTitles[itemPosition])
            menuItem.textTint = ContextSupport.getColor(
                this,R.color.textColorPrimary
            )
            menuItem.selectedTint = ContextSupport.getColor(
                this,R.color.colorAccent
            )
            return menuItem

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)
        // Without the write permission, a request goes out and storageDir stays null until
        // onRequestPermissionsResult sees a grant. With the permission already held, the directory
        // is chosen right away.
        if (ContextSupport.checkPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ContextSupport.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MainActivity.WRITE_PERMISSION_REQUEST_CODE
            )
        } else {
            if (AppSettings.v.equals("2")) {
            }
            // API 31 and below use the public Pictures folder and newer versions use the external
            // storage root. onRequestPermissionsResult repeats the same cutoff, so the two places
            // must change together.
            if (Build.VERSION.SDK_INT <= 31) {
                storageDir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/")
            } else {
                storageDir = File(Environment.getExternalStorageDirectory().toString() + "/")
            }
            // mkdirs also creates any missing parent folders, and its boolean result is ignored.
            if (!MainActivity.storageDir!!.exists()) {
                MainActivity.storageDir!!.mkdirs()
            }
        }

        @SuppressLint("PackageManagerGetSignatures") var newSignatures: Array<Signature>
        val signatures = ArrayList<String>()
        // Any exception while reading the package info, including a null signingInfo, leaves an
        // empty array, so the hashing loop then logs nothing.
        try {
            // Get a PackageManager instance
            val packageManager = packageManager
            // Get the package's PackageInfo including signatures
            @SuppressLint("WrongConstant") val packageInfo =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageManager.getPackageInfo(
                                packageName,
                                PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    } else {
                        packageManager.getPackageInfo(
                                packageName,
                                PackageManager.GET_SIGNATURES
                        )
                    }

            // Get the package's signatures
            newSignatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // A package with several signers reports apkContentsSigners. A single signer
                // reports its certificate history instead, which can hold more than one
                // certificate after key rotation.
                if (packageInfo.signingInfo.hasMultipleSigners()) {
                    packageInfo.signingInfo.apkContentsSigners
                } else {
                    packageInfo.signingInfo.signingCertificateHistory
                }
            } else {
                packageInfo.signatures
            }
        } catch (e: Exception) {
            newSignatures = arrayOf()
        }

        // Create a MessageDigest instance with SHA algorithm
        for (it: Signature in newSignatures) {
            // "SHA" resolves to SHA-1 in the standard Java providers, so each certificate yields a
            // 20-byte digest. A new instance for each certificate keeps the digests from mixing.
            val messageDigest = MessageDigest.getInstance("SHA")

            // Update the MessageDigest with the signature's byte array
            messageDigest.update(it.toByteArray())

            // Get the digest as a base64 encoded string
            try {
                // Base64.DEFAULT ends the text with a newline, which is why trim is applied. A
                // 20-byte digest encodes to 28 characters plus that newline and is stored as 28
                // characters.
                val signature = Base64.encodeToString(
                        messageDigest.digest(),
                        Base64.DEFAULT
                )
                signatures.add(signature.trim())
            } catch (ignored: Exception) {
            }
        }
        // filter signatures that are not empty or blank
        val finalSignatures = ArrayList<String>()
        // Drops entries that are empty or whitespace only, so only real hashes reach the log.
        for (it: String in signatures) {
            if (it.isNotEmpty() && !it.isBlank()) {
                finalSignatures.add(it)
            }
        }
        for (signature in finalSignatures.toTypedArray()) {
            // Each remaining hash is written at error level under the tag Signature.
            Log.e("Signature", signature)
        }

  val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setActionToolbar(toolbar)
        // Restores the stored id from the "Settings" preferences, keeping the current AppSettings.id when
        // nothing is stored.
        AppSettings.id = getSharedPreferences(
                "Settings",
                MODE_PRIVATE
        )
                .getInt("id", AppSettings.id)

        // The builder here only holds settings. The code below reads them back field by field to
        // assemble the layout by hand.
        val builder = SlidingNavBuilder(this)
        builder.toolbar = toolbar
        builder.menuOpened = false
        builder.contentClickableWhenMenuOpened = false
        builder.savedState = savedInstanceState
        builder.menuLayoutRes = R.layout.menu_left_drawer

        // Wrap the current content view into a sliding root layout holding the menu
        if (builder.contentView == null) {
            // Falls back to the window's content frame when no content view was supplied.
            builder.contentView = findViewById<View>(android.R.id.content) as ViewGroup
        }
        // Exactly one child is required because that child becomes the content layer moved into
        // the sliding root. Zero children or several children throw.
        if (builder.contentView.childCount != 1) {
            throw IllegalStateException(getString(R.string.srn_ex_bad_content_view))
        }
        val contentView = builder.contentView
        val oldRoot = contentView.getChildAt(0)
        // The old root has to be detached here before it can be added to slidingRoot further down,
        // since a view can have only one parent.
        contentView.removeAllViews()
        val slidingRoot = SlidingNavLayout(this)
        slidingRoot.id = R.id.srn_root_layout
        val transformations = builder.transformations
        // With no custom transformations a default pair is used, the second built from an 8 dp
        // elevation rounded to whole pixels. A density of 2.625 gives 21 px and a density of 1.5
        // gives 12 px.
        val rootTransformation = if (transformations.isEmpty()) {
            val elevation = Math.round(resources.displayMetrics.density * 8).toFloat()
            CombinedTransformation(
                Arrays.asList<ViewTransformation>(
                    StepTransformation(1, 0.65f),
                    StepTransformation(0, elevation)
                )
            )
        } else {
            CombinedTransformation(transformations)
        }
        slidingRoot.setRootTransformation(rootTransformation)
        slidingRoot.setMaxDragDistance(builder.dragDistance)
        slidingRoot.setGravity(builder.gravity)
        slidingRoot.setRootView(oldRoot)
        slidingRoot.setContentClickableWhenMenuOpened(builder.contentClickableWhenMenuOpened)
        // Copies any listeners configured on the builder onto the layout before the toggle's own
        // listener is added.
        for (listener in builder.dragListeners) {
            slidingRoot.dragListeners.add(listener)
        }
        for (listener in builder.dragStateListeners) {
            slidingRoot.dragStateListeners.add(listener)
        }
        // When no menu view was supplied, it is inflated from menuLayoutRes, and a resource id of
        // 0 throws instead. attachToRoot is false because the view is added to slidingRoot
        // explicitly further down.
        if (builder.menuView == null) {
            if (builder.menuLayoutRes == 0) {
                throw IllegalStateException(getString(R.string.srn_ex_no_menu_view))
            }
            builder.menuView = LayoutInflater.from(this).inflate(builder.menuLayoutRes, slidingRoot, false)
        }
        val menuView = builder.menuView
        // The toolbar is assigned above, so this branch runs on every creation.
        if (builder.toolbar != null) {
            // Hook a drawer toggle to the toolbar that follows the sliding menu
            val drawerBridge = DrawerLayoutBridge(this)
            // The bridge takes the sliding root as its adaptee, and the toggle reaches the sliding
            // root through toggle.drawer.
            drawerBridge.setAdaptee(slidingRoot)
            val toggle = DrawerToggle(builder.activity, drawerBridge, builder.toolbar)
            val drawer = toggle.drawer
            val startDrawer = drawer.findDrawer(Gravity.START)
            // The toggle icon starts at 1.0 when the start drawer reports open and at 0.0
            // otherwise. The description chosen next uses the same check, so its accessibility
            // text matches the icon.
            if (startDrawer != null && DrawerView.isOpen(startDrawer)) {
                toggle.setPosition(1.0f)
            } else {
                toggle.setPosition(0.0f)
            }
            val currentDrawer = drawer.findDrawer(Gravity.START)
            val description = if (currentDrawer != null && DrawerView.isOpen(currentDrawer)) toggle.closeDescription else toggle.openDescription
            val delegate = toggle.delegate
            // The warnedDisplayHomeAsUp flag keeps this warning to once per toggle when the
            // navigation icon is not visible.
            if (!toggle.warnedDisplayHomeAsUp && !delegate.isNavigationVisible()) {
                Log.w(
                    "ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
                )
                toggle.warnedDisplayHomeAsUp = true
            }
            delegate.setUpIndicator(toggle.slider, description)
            // One listener handles both drag and drag-state events, so the toggle follows the menu
            // while it is dragged and when it settles.
            val toggleListener = NavDragListener(toggle, menuView)
            slidingRoot.dragListeners.add(toggleListener)
            slidingRoot.dragStateListeners.add(toggleListener)
        }
        val menuTouchGuard = MenuTouchGuard(this)
        menuTouchGuard.setMenuHost(slidingRoot)
        // The add order sets the drawing order: the menu goes at the bottom, the touch guard next,
        // and the old content on top. The sliding root then takes the old root's place inside the
        // content frame.
        slidingRoot.addView(menuView)
        slidingRoot.addView(menuTouchGuard)
        slidingRoot.addView(oldRoot)
        contentView.addView(slidingRoot)
        // Only a fresh start with menuOpened true shows the menu at once, and menuOpened is set to
        // false above.
        if (builder.savedState == null && builder.menuOpened) {
            slidingRoot.changeMenuVisibility(1.0f, false)
        }
        slidingRoot.setMenuLocked(false)
        val  slidingRootNav = slidingRoot

        slidingRootLayout = slidingRootNav

        screenIcons = loadScreenIcons()
        screenTitles = loadScreenTitles()

        // The menu entries depend on the configured category mode
        when (AppSettings.categoryMode) {
            "2" -> {
                // Mode "2" builds seven rows from indices 0 to 6 and leaves firstItemIndex
                // unchanged.
                secondItemIndex = 1
                thirdItemIndex = 2
                fourthItemIndex = 3
                fifthItemIndex = 4
                sixthItemIndex = 5
                seventhItemIndex = 6
                adapter = MenuAdapter(
                        Arrays.asList(
                                createMenuItem(0). apply {
                            checked = true
                        },
                                                createMenuItem(secondItemIndex),
                                                createMenuItem(thirdItemIndex),
                                                createMenuItem(fourthItemIndex),
                                                createMenuItem(fifthItemIndex),
                                                createMenuItem(sixthItemIndex),
                                                createMenuItem(seventhItemIndex))
                                )
            }
            "3" -> {
                // Mode "3" builds six rows from indices 0 to 5. fourthItemIndex is not assigned
                // here, so it keeps whatever value the shared companion field already holds.
                secondItemIndex = 1
                thirdItemIndex = 2
                fifthItemIndex = 3
                sixthItemIndex = 4
                seventhItemIndex = 5
                adapter = MenuAdapter(
                        Arrays.asList(
                                createMenuItem(0). apply {
                            checked = true
                        },
                                                createMenuItem(secondItemIndex),
                                                createMenuItem(thirdItemIndex),
                                                createMenuItem(fifthItemIndex),
                                                createMenuItem(sixthItemIndex),
                                                createMenuItem(seventhItemIndex))
                                )
            }
            else -> {
                // Any other mode builds eight rows from indices 0 to 7, so the default title and
                // icon arrays need at least eight entries.
                firstItemIndex = 1
                secondItemIndex = 2
                thirdItemIndex = 3
                fourthItemIndex = 4
                fifthItemIndex = 5
                sixthItemIndex = 6
                seventhItemIndex = 7
                adapter = MenuAdapter(
                        Arrays.asList(
                                createMenuItem(0). apply {
                            checked = true
                        },
                                                createMenuItem(firstItemIndex),
                                                createMenuItem(secondItemIndex),
                                                createMenuItem(thirdItemIndex),
                                                createMenuItem(fourthItemIndex),
                                                createMenuItem(fifthItemIndex),
                                                createMenuItem(sixthItemIndex),
                                                createMenuItem(seventhItemIndex))
                                )
            }
        }
        // The listener is set before the adapter is attached to the list.
        adapter.listener = this
        val list = findViewById<View>(R.id.list) as RecyclerView
        // Nested scrolling is turned off for the menu list.
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        // Selects row 0, which agrees with the checked flag given to the first row in every mode.
        adapter.setSelected(0)


        // In-app update check
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(updateListener)

        // The update-info task and both review-flow callbacks go to ActivityTaskListener instances
        // that differ only in the integer passed with this activity.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(ActivityTaskListener(this,0))
        // Uses the application context when it is non-null and falls back to the activity
        // otherwise.
        reviewManager = ReviewManagerFactory.create(applicationContext?:this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(ActivityTaskListener(this,3))
        request.addOnFailureListener(ActivityTaskListener(this,2))


        // finish() does not return from onCreate, so the consent and ad setup below still runs for
        // this instance before it closes.
        if (AppSettings.openLaunchUrl.equals("1")) {
            val launchUrl: Uri = Uri.parse(AppSettings.launchUrl)
            val ulanhaIntent = Intent(Intent.ACTION_VIEW, launchUrl)
            startActivity(ulanhaIntent)
            finish()
        }

        // Maps the configured network name to a number. For example, "IRON" gives 2, and any
        // unlisted name gives -1. Only 0 starts the consent request below.
        val networkNum = when (AppSettings.adNetwork) {

            "ADMOB" -> 0

            "STARTAPP" -> 1

            "IRON" -> 2

            "APPLOVIN-M" -> 3

            "APPLOVIN-D" -> 4

            "ALIEN-M" -> 5

            else ->  -1
        }
        when (networkNum) {
            0 -> {
                // Request consent information for users under the age of consent
                val paramsBuilder = ConsentRequestParameters.Builder()
                paramsBuilder.setTagForUnderAgeOfConsent(true)
                // The request parameters and the consent information are kept in ConsentState
                // fields, and the update request reports to a ConsentUpdatedListener holding this
                // activity or to a ConsentErrorListener.
                ConsentState.requestParameters = ConsentRequestParameters(paramsBuilder)
                ConsentState.consentInformation = UserMessagingPlatform.getConsentInformation(this)
                ConsentState.consentInformation.requestConsentInfoUpdate(
                    this,
                    ConsentState.requestParameters,
                    ConsentUpdatedListener(this),
                    ConsentErrorListener()
                )
            }
        }
        // SDK initialization and the ad loads run only for ADMOB, while the banner call between
        // them runs for every network value.
        if (AppSettings.adNetwork == "ADMOB") {
            MobileAds.initialize(this, AdsInitListener())
        }
        BannerAds.show(this,findViewById<View>(R.id.layAds) as RelativeLayout)
        if (AppSettings.adNetwork == "ADMOB") {
            AdUnitsLoader.load(
                this,
                AppSettings.n,
                AppSettings.w,
                AppSettings.x,
                AppSettings.y,
                AppSettings.z,
                AppSettings.A
            )
        }
        if (AppSettings.adNetwork == "ADMOB") {
            SingleAdLoader.load(this, AppSettings.p)
        }
    }
    /**
     * The update listener is unregistered before the superclass teardown, matching the
     * registration made in onCreate.
     */
    override fun onDestroy() {
        appUpdateManager.unregisterListener(updateListener)
        super.onDestroy()
    }
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only grantResults[0] is checked because the request asked for a single permission.
            // An empty array, as returned for a cancelled request, counts as a denial.
            MainActivity.WRITE_PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                    MainActivity.storageDir =
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/"
                        )
                } else {
                    MainActivity.storageDir = File(Environment.getExternalStorageDirectory().toString() + "/")
                }
                if (!MainActivity.storageDir!!.exists()) {
                    MainActivity.storageDir!!.mkdirs()
                }
            } else {
                if (AppSettings.v.equals("2")) {
                }
            }
        }
    }
    /**
     * Picks the icon array for the current category mode and returns one slot per entry. Entries
     * whose resource id reads as 0 stay null. The TypedArray is recycled before returning so it is
     * released.
     */
    private fun loadScreenIcons(): Array<Drawable?> {
        val imagesID: TypedArray = if (AppSettings.categoryMode == "2") {
            resources.obtainTypedArray(R.array.ld_activityScreenIconscat)
        } else if (AppSettings.categoryMode == "3") {
            resources.obtainTypedArray(R.array.ld_activityScreenIconscatmore)
        } else {
            resources.obtainTypedArray(R.array.ld_activityScreenIcons)
        }
        val icons = arrayOfNulls<Drawable>(imagesID.length())
        for (i in 0 until imagesID.length()) {
            val id = imagesID.getResourceId(i, 0)
            if (id != 0) {
                icons[i] = DrawableSupport.getDrawable(this, id)
            }
        }
        imagesID.recycle()
        return icons
    }

    /**
     * Uses the same category-mode test as loadScreenIcons, so titles and icons line up index by
     * index.
     */
    private fun loadScreenTitles(): Array<String> {
        val strings: Array<String>
        if (AppSettings.categoryMode == "2") {
            strings = resources.getStringArray(R.array.ld_activityScreenTitlescate)
        } else if (AppSettings.categoryMode == "3") {
            strings = resources.getStringArray(R.array.ld_activityScreenTitlescatemore)
        } else {
            strings = resources.getStringArray(R.array.ld_activityScreenTitles)
        }
        return strings
    }

    /**
     * Replaces whatever the container holds with the given framework Fragment. commit only
     * schedules the change, and committing after the activity's state is saved throws
     * IllegalStateException.
     */
    fun showFragment(fragment: Fragment) {
        val fragmentManager = obtainFragmentManager()
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment, null)
        fragmentTransaction.commit()

    }

    /**
     * Stores the tapped position in the shared selectedItem field and closes the menu. No fragment
     * is swapped here.
     */
    override fun onItemSelected(position: Int) {
        selectedItem = position
        slidingRootLayout.closeMenu()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {

        /**
         * The request code sent with the permission request and matched in
         * onRequestPermissionsResult.
         */
        private const val WRITE_PERMISSION_REQUEST_CODE = 114
        @JvmField
        var fifthItemIndex = 0
        @JvmField
        var firstItemIndex = 0
        @JvmField
        var secondItemIndex = 0
        @JvmField
        var thirdItemIndex = 0
        @JvmField
        var fourthItemIndex = 0
        @JvmField
        var sixthItemIndex = 0
        @JvmField
        var seventhItemIndex = 0

        /**
         * The last tapped menu position, which is 0 until a tap happens.
         */
        @JvmField
        var selectedItem = 0
        /**
         * Stays null until the write permission is found or granted, so readers must handle null.
         */
        @JvmField
        var storageDir: File? = null


        /**
         * Walks up from activity_main looking for a parent that can host the snackbar. If
         * activity_main is not found, the walk starts at null and the method throws.
         */
        @JvmStatic
        fun showRestartSnackbar(activity: MainActivity) {
            // Walk up from the main layout to find a parent able to host the snackbar
            var view: View? = activity.findViewById(R.id.activity_main)
            var parentGroup: ViewGroup? = null
            do {
                // A CoordinatorLayout is taken at once, and so is the content frame. Any other
                // FrameLayout is only remembered while the walk goes on, so the fallback ends up
                // being the highest such frame below the content frame.
                if (view is CoordinatorLayout) {
                    parentGroup = view
                    break
                }
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        parentGroup = view
                        break
                    }
                    parentGroup = view
                }
                if (view != null) {
                    val parent = view.parent
                    view = if (parent is View) parent else null
                }
            } while (view != null)
            if (parentGroup == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            val context = parentGroup.context
            val inflater = LayoutInflater.from(context)
            val attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS)
            // When both styles in the snackbar content attributes resolve, the material include
            // layout is used. Otherwise the design include layout is used.
            val buttonStyle = attributes.getResourceId(0, -1)
            val textViewStyle = attributes.getResourceId(1, -1)
            attributes.recycle()
            val contentLayout = inflater.inflate(
                if (buttonStyle != -1 && textViewStyle != -1) R.layout.mtrl_layout_snackbar_include
                else R.layout.design_layout_snackbar_include,
                parentGroup,
                false
            ) as SnackbarContentLayout
            // The same content layout is passed both as the content view and as the callback.
            val snackbar = Snackbar(context, parentGroup, contentLayout, contentLayout)
        val snackbarView = snackbar.view
        (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.text = "An update has just been downloaded."
        // A duration of -2 is passed straight to the snackbar.
        snackbar.duration = -2
        val restartAction = ActivityAction(4, activity)
        val btnRestartSnackBar = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
        if (!TextUtils.isEmpty("RESTART")) {
            snackbar.hasAction = true
            btnRestartSnackBar.visibility = View.VISIBLE
            btnRestartSnackBar.text = "RESTART"
            // A click on the RESTART button goes through ActionClickListener with this snackbar
            // and the ActivityAction built for this activity.
            btnRestartSnackBar.setOnClickListener(com.google.android.material.snackbar.ActionClickListener(0, snackbar, restartAction))
        } else {
            btnRestartSnackBar.visibility = View.GONE
            btnRestartSnackBar.setOnClickListener(null)
            snackbar.hasAction = false
        }
        // The action text is tinted with colorPrimary.
        val color = activity.getResources().getColor(R.color.colorPrimary)
        (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.show()
        }
    }
}
