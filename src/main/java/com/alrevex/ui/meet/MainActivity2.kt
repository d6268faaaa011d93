/*
 * Runs the main VPN screen: a connect button, a bottom sheet that shows waiting, success or
 * disconnect states, a side sheet listing servers, and a navigation drawer. A connect press goes
 * through VpnService.prepare into connectToBestServer, which either asks the view model to ping
 * every server (smart location) or starts the service directly. The view model's LiveData
 * observers, set up in setupViewModel, then drive the rest: starting the chosen server, testing
 * the current server's ping, and loading and showing interstitial ads before the UI is switched to
 * connected. Mutable flags such as isVpnConnecting, isConnectingWithAds, adIsLoading and
 * isVPNDisconnectedForPingReason are shared across those observers, the ad callbacks and the
 * lifecycle methods, and they pick which branch each callback takes. onCreate must assign binding
 * and standardBottomSheetBehavior before setupViewModel and hideSheet run, because both use them.
 */
package com.alrevex.ui.meet

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.SurfaceColors
import com.google.android.material.navigation.NavigationView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.SideSheetCallback
import com.murgupluoglu.flagkit.FlagKit
import com.alrevex.BuildConfig
import com.alrevex.R
import com.alrevex.databinding.ActivityMain2Binding
import com.alrevex.databinding.AdUnifiedBinding
import com.alrevex.service.V2RayServiceManager
import com.alrevex.ui.BaseActivity
import com.alrevex.util.AngConfigManager
import com.alrevex.util.CustomGridLayoutManager
import com.alrevex.util.InterstitialAdMe
import com.alrevex.util.MmkvManager
import com.alrevex.util.NativeAdMe
import com.alrevex.util.Operator
import com.alrevex.util.Utils
import com.alrevex.viewmodel.MainViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * The activity passes itself as the listener for drawer menu items and as the callback for the
 * interstitial and native ad helpers, so their load results arrive in onAdLoaded, onLoadError,
 * onNativeAdLoaded and onNativeAdFailedToLoad.
 */
class MainActivity2 : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    InterstitialAdMe.OnAdStateChanged,
    NativeAdMe.OnNativeAdStateChanged {


    /**
     * Holds the first after-connect ad or the disconnect ad. While it is non-null, a later ping
     * result shows it again instead of loading a new one. onLoadError sets it back to null.
     */
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Holds an after-connect ad loaded with isFirstTime false. onAdLoaded shows it at once only if
     * isFirstInterstitialAdIsDisimissed is already true.
     */
    var mInterstitialAd2: InterstitialAd? = null
    /**
     * Created in onCreate only when isAdRunning is true. The back handler and onDestroy check
     * isAdRunning before they touch it, because reading an unassigned lateinit throws.
     */
    private lateinit var nativeAdMe: NativeAdMe
    /**
     * Assigned in onCreate from the bottom sheet inside binding.sheet. Every show, hide and switch
     * method writes its state, so it must be assigned before any of them runs.
     */
    lateinit var standardBottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var binding: ActivityMain2Binding

    /**
     * Reset to false whenever a first after-connect ad loads. onAdLoaded reads it to decide
     * whether a second ad is shown as soon as it arrives.
     */
    var isFirstInterstitialAdIsDisimissed = false
    /**
     * Consumed once by onResume: when true it shows a toast, stores true under MIFA_KEYS_AD_PLAY
     * and then resets itself.
     */
    var isFromGooglePlay = false
    /**
     * Set just before the service is stopped to move to another server. The isRunning=false
     * observer sees it, reconnects 500 ms later with fromPingReason=true, and clears it, so the
     * normal disconnected UI is skipped.
     */
    private var isVPNDisconnectedForPingReason = false
    /**
     * Chooses the ad unit for the after-connect interstitial: MIFA_KEYS_UNIT_CHANGE when true,
     * MIFA_KEYS_UNIT_AFTER_CONNECT otherwise.
     */
    var isActionChangeServer = false
    /**
     * Cleared when any interstitial loads. While it is true, the native-ad callbacks finish the
     * connected UI themselves.
     */
    private var isInterstitialAdIsNoFill = false
    /**
     * When true, a connect pings all servers and picks one, and a ping above 3500 ms triggers a
     * server change. When false, the selected server is started directly.
     */
    var isSmartLocation = true
    /**
     * Counts "noConnection" ping results for the current connect. The first one triggers a single
     * retest, and only a later one is reported as a failure. Reset to 0 each time the service
     * comes up with ads on.
     */
    var numberOfCheckPing = 0

    /**
     * False from the start of a connect until the first isRunning emission. onResume reloads the
     * server list only while it is true.
     */
    private var isTrustedForReloadServers = false
    /**
     * Lets the 600 ms delayed switchSheetToShowing run after a disconnect. onLoadError clears it
     * for the disconnect ad, and connectToBestServer sets it back to true.
     */
    var isTrustedForShowDisconnectAnim = true

    /**
     * True when the activity was started with the extra from="disconnectedNotification".
     * showConnectionCharged then does nothing.
     */
    private var isOpenFromNotification = false
    /**
     * Recorded by startV2Ray. It decides whether a successful start goes through the ping test and
     * the ad path or shows success at once.
     */
    private var isConnectingWithAds = false
    /**
     * True from connectToBestServer until switchUIVisibility. While it is true, a connect press
     * cancels, onStop and onDestroy stop the service, and the view-model observers for server
     * selection and blocked servers act.
     */
    private var isVpnConnecting = false
    /**
     * True while an interstitial request is in flight. It stops a second after-connect load from
     * starting, and onAdLoaded and onLoadError clear it.
     */
    private var adIsLoading = false
    /**
     * Reset when a disconnect ad is requested and set when it loads or fails. The 9-second
     * fallback stops the service only if it is still false.
     */
    private var isDisconnectAdLoaded = false
    /**
     * Kept so that setupTextView and onDestroy can cancel the infinite dots animation.
     */
    private var waitAnimator: ValueAnimator? = null
    /**
     * Replaced by each disconnect-ad request. onAdLoaded and onLoadError remove its callbacks to
     * cancel the fallback.
     */
    var disconnectHandler = Handler(Looper.getMainLooper())

    /**
     * One adapter instance is shared by the side sheet's RecyclerView and the updateListAction
     * observer, so list updates reach the visible list.
     */
    private val adapter by lazy { MainRecyclerAdapter(this) }
    private val settingsStorage by lazy { MmkvManager.settingsStorage }
    private val xrayStorage by lazy { MmkvManager.xrayStorage }
    private val mainStorage by lazy { MmkvManager.mainStorage }
    /**
     * Read once when the activity object is built. A value of "on" enables every ad path, and a
     * later change in storage has no effect until a new instance is created.
     */
    private val isAdRunning: Boolean = xrayStorage.decodeString("MIFA_KEYS_IS_ADD_ON") == "on"

    companion object {
        /**
         * Process-wide flag, true from onCreate until onDestroy, so code outside the activity can
         * read it without holding an instance.
         */
        var isActivityIsRunning = false
    }

    /**
     * The order matters: binding must exist before the views are styled, the side sheet content
     * must be inflated before showSlide looks it up, and the bottom sheet behavior must be
     * assigned before hideSheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActivityIsRunning = true
        binding = ActivityMain2Binding.inflate(layoutInflater)

        setContentView(binding.root)
        // Any local broadcast with action "meet_vpn_intent" finishes the activity. The receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMsgReceiver,
            IntentFilter("meet_vpn_intent"))
        // Inflates the server list layout into slideSheetBah. setUpSideSheet later finds the
        // container, close button, card and RecyclerView in it by id.
        View.inflate(
            this,
            sideSheetsContent,
            binding.slideSheetBah
        )
        // A launch from the disconnected notification is remembered so that showConnectionCharged
        // skips its toast for this instance.
        if (intent != null) {
            //Checking if intent has data or not
            if (intent.hasExtra("from")) {
                if (intent.getStringExtra("from") == "disconnectedNotification") {
                    isOpenFromNotification = true
                }
            }
        }
        // Inflated here but used only when ads are on, where NativeAdMe receives it together with
        // the main binding.
        val bindingAds = AdUnifiedBinding.inflate(layoutInflater)

        showSlide()
        // Back press priority is: first close an expanded side sheet, then close an open drawer,
        // and only then finish the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle back press
                if (sideSheetBehavior.state == SideSheetBehavior.STATE_EXPANDED) {
                    // Hide side sheet if it's expanded
                    sideSheetBehavior.hide()
                    changeNavAndStsColor(
                        SurfaceColors.SURFACE_0.getColor(
                            this@MainActivity2
                        ), "sts"
                    )

                    // A loaded native ad keeps the navigation bar at SURFACE_4 (set in
                    // onNativeAdLoaded), so only the status bar is reset in that case.
                    if (isAdRunning && nativeAdMe.nativeAd != null) return
                    changeNavAndStsColor(
                        SurfaceColors.SURFACE_0.getColor(
                            this@MainActivity2
                        ), "nav"
                    )


                } else {
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        finish()
                    }
                }
            }
        })
        // Gives the app bar, toolbar, root and ping row the same elevation-0 surface color as the
        // system bars, so they look like one surface.
        binding.appBarLayout.setBackgroundColor(SurfaceColors.SURFACE_0.getColor(this))
        binding.toolbar.setBackgroundColor(SurfaceColors.SURFACE_0.getColor(this))
        binding.root.setBackgroundColor(SurfaceColors.SURFACE_0.getColor(this))
        binding.linGetPing.setBackgroundColor(SurfaceColors.SURFACE_0.getColor(this))
        changeNavAndStsColor(SurfaceColors.SURFACE_0.getColor(this), "both")

        title = getString(R.string.app_name)
        setSupportActionBar(binding.toolbar)

        // The native ad helper exists only when ads are on. Everything else that uses nativeAdMe
        // checks isAdRunning first.
        if (isAdRunning) {
            nativeAdMe = NativeAdMe.nativeAdMe(this, bindingAds, binding, this)
        }

        // Handles three cases: a press while connecting cancels, a press while running disconnects
        // (possibly via an ad), and otherwise a connect starts once VPN permission is in place.
        binding.btnConnect.setOnClickListener {
            Utils.log("btnConnect Clicked!, isVpnConnecting = " + isVpnConnecting)
            // Cancelling mid-connect stops the service and jumps the disconnect animation to a
            // fixed frame with the "disconnected" text, instead of waiting for an ad.
            if (isVpnConnecting) {
                isVpnConnecting = false
                setDisconnecting()
                switchSheetToDisconnected(true)
                Utils.stopVService(this)

                switchUIVisibility()
                binding.sheet.DisconnectAnim.progress = 0.85f
                binding.sheet.textDisconnect.text = getString(R.string.disconnected)
                Utils.log("return")
                return@setOnClickListener
            }


            Utils.log("viewModelState = " + mainViewModel.isRunning.value.toString())
            if (mainViewModel.isRunning.value == true) {
                Utils.log("viewModelState = Utils.stopVService(this)")
                disconnectVpnWithAds()
            } else {

                Utils.log("viewModelState = prepareVPN...")

                // VpnService.prepare returns null when the user has already granted VPN
                // permission. Otherwise the returned intent opens the system consent screen, and
                // the result comes back through requestVpnPermission.
                val intent = VpnService.prepare(this)
                if (intent == null) {
                    connectToBestServer(true, false, false)

                } else {
                    requestVpnPermission.launch(intent)
                }

            }


        }

        // In the light theme the server card and the connect button get a white background and a
        // large elevation so the button stands out. The dark theme uses a small elevation.
        if (!Utils.isUsingNightModeResources(resources)) {
            binding.cardServers.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white))
            binding.btnConnect.elevation = 100F
            binding.btnConnect.setBackgroundColor(ContextCompat.getColor(this, R.color.white))

        } else {
            binding.btnConnect.elevation = 4f

        }

        // The "appRun" count goes up only while it is below 2, so it reads 1 after the first
        // launch and 2 from the second launch on. checkRate needs a value above 1.
        if (Utils.appRun(applicationContext).getInt("appRun", 0) < 2) {
            Utils.appRun(applicationContext).edit()
                .putInt("appRun", Utils.appRun(applicationContext).getInt("appRun", 0) + 1).apply()
        }


        // The toggle links the toolbar's navigation icon to the drawer, and syncState below sets
        // the icon to match the drawer's current state.
        val toggle = MainDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        val standardBottomSheet: FrameLayout = binding.sheet.standardBottomSheet
        standardBottomSheetBehavior = BottomSheetBehavior.from(standardBottomSheet)
        // Drag is turned off, so the bottom sheet changes state only through code (showSheet,
        // hideSheet and the switch methods).
        standardBottomSheetBehavior.isDraggable = false
        binding.drawerLayout.setDrawerElevation(1f)


        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navView.setNavigationItemSelectedListener(this)
        binding.version.text = "v" + BuildConfig.VERSION_NAME

        // A manual ping test runs only while the service is running. The result is shown through
        // updateTestResultAction.
        binding.linGetPing.setOnClickListener {
            if (mainViewModel.isRunning.value == true) {
                setTestState(getString(R.string.connection_test_testing))
                mainViewModel.testCurrentServerRealPing("else")
            }
        }
        binding.root.setOnClickListener {
            hideSideSheet(false)
        }

        // The screen starts with the bottom sheet hidden. The first isRunning emission then
        // decides which sheet state to show.
        hideSheet()
        // Observers are attached before startListenBroadcast, so that the first broadcasts reach
        // them.
        setupViewModel()
        // Both helpers run their work on a background coroutine tied to the activity's lifecycle,
        // so onCreate does not wait for file I/O.
        copyAssets()
        migrateLegacy()

        // From Android 13 on, posting notifications needs a runtime grant. Until it is granted,
        // the permission is requested at every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                        1378
                    );

                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                        1378
                    );
                }

            }
        }
    }

    /**
     * Starts a connection. withAds reaches startV2Ray only on the non-smart path, because the
     * smart path starts from the selectServerResultAction observer with ads always on.
     * fromPingReason leaves the status text and button colors untouched.
     */
    fun connectToBestServer(
        withAds: Boolean,
        isActionChangeServer: Boolean,
        fromPingReason: Boolean
    ) {
        showSheet(true)
        // Stores the argument in the field of the same name, where it is later read to pick the
        // after-connect ad unit.
        this.isActionChangeServer = isActionChangeServer
        isVpnConnecting = true
        isTrustedForReloadServers = false
        // A new connect re-enables the delayed disconnect-sheet update that a failed disconnect ad
        // may have turned off.
        isTrustedForShowDisconnectAnim = true

        Utils.log("connectToBestServer,  isSmartLocation : " + isSmartLocation)


        if (!fromPingReason) {
            setConnecting()
        }

        if (isSmartLocation) {
            Utils.log("getPingAndConnect")
            getPingAndConnect()
        } else {
            Utils.log("startV2RayWithOutPing")
            startV2Ray(withAds)
        }
    }

    /**
     * Clears the fastest-ping marker and asks the view model to ping every server, telling it
     * whether the VPN is already up. The activity reacts through the selectServerResultAction and
     * isAllServersBlocked observers, which act only while isVpnConnecting is true.
     */
    private fun getPingAndConnect() {
        mainViewModel.isFastestPingReceived = false
        val isRunning = Utils.checkVPNStatus(this)
        mainViewModel.testAllRealPing(isRunning, "mainActivity")
    }

    /**
     * Shows the "please wait" state: the sheet is expanded with only the wait layout visible, the
     * navigation bar takes the sheet's SURFACE_1 color, and the dots animation is restarted.
     */
    private fun showSheet(setAnimation: Boolean) {
        changeNavAndStsColor(SurfaceColors.SURFACE_1.getColor(this), "nav")
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.sheet.disconnectLayout.visibility = View.GONE
        binding.sheet.successLayout.visibility = View.GONE
        binding.sheet.waitLayout.visibility = View.VISIBLE
        if (setAnimation) binding.sheet.circularProgressIndicator.playAnimation()

        setupTextView()
    }

    /**
     * Chooses the sheet state from two flags: running and connecting shows wait, running and not
     * connecting shows success without animation, and not running shows disconnected without
     * animation.
     */
    internal fun switchSheetToShowing() {
        if (mainViewModel.isRunning.value == true) {
            if (isVpnConnecting) {
                showSheet(false)
            } else {
                switchSheetToSuccess(false)
            }
        } else {
            switchSheetToDisconnected(false)
        }
    }


    /**
     * Leaving the screen during a connect cancels it, so a half-finished connect never continues
     * with the activity stopped. An established connection is left alone.
     */
    override fun onStop() {
        super.onStop()
        if (isVpnConnecting) {
            isVpnConnecting = false
            setDisconnecting()
            Utils.stopVService(this)
            switchUIVisibility()
            binding.sheet.DisconnectAnim.progress = 0.85f
            binding.sheet.textDisconnect.text = getString(R.string.disconnected)
        }
    }


    /**
     * Hides the bottom sheet and returns the navigation bar to the base surface color it had been
     * matching.
     */
    internal fun hideSheet() {
        changeNavAndStsColor(SurfaceColors.SURFACE_0.getColor(this), "nav")
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Shows only the success layout. The animation plays only when asked, so a state restored
     * without one does not replay it.
     */
    internal fun switchSheetToSuccess(isNeedToPlayAnim: Boolean) {
        changeNavAndStsColor(SurfaceColors.SURFACE_1.getColor(this), "nav")
        binding.sheet.waitLayout.visibility = View.GONE
        binding.sheet.disconnectLayout.visibility = View.GONE
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.sheet.successLayout.visibility = View.VISIBLE
        if (isNeedToPlayAnim) binding.sheet.successAnim.playAnimation()
    }


    /**
     * Shows the "not connected" layout using the second disconnect animation. Without animation it
     * is set to its last frame (progress 1) so that it appears finished.
     */
    internal fun switchSheetToDisconnected(isNeedToPlayAnim: Boolean) {
        binding.sheet.disconnectLayout.visibility = View.VISIBLE
        changeNavAndStsColor(SurfaceColors.SURFACE_1.getColor(this), "nav")
        binding.sheet.waitLayout.visibility = View.GONE
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.sheet.successLayout.visibility = View.GONE
        binding.sheet.DisconnectAnim.visibility = View.INVISIBLE
        binding.sheet.disconnectAnim2.visibility = View.VISIBLE
        if (isNeedToPlayAnim) {
            binding.sheet.disconnectAnim2.playAnimation()
            binding.sheet.textDisconnect.text = getString(R.string.not_connected)

        } else {
            binding.sheet.textDisconnect.text = getString(R.string.not_connected)
            binding.sheet.disconnectAnim2.progress = 1F
        }
    }

    /**
     * Shows the "disconnecting" layout with the first disconnect animation. Without animation it
     * jumps to its last frame and the text becomes "disconnected".
     */
    private fun switchSheetToDisconnecting(isNeedToPlayAnim: Boolean) {
        binding.sheet.disconnectLayout.visibility = View.VISIBLE
        changeNavAndStsColor(SurfaceColors.SURFACE_1.getColor(this), "nav")
        binding.sheet.waitLayout.visibility = View.GONE
        binding.sheet.textDisconnect.text = getString(R.string.disconnecting)
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.sheet.successLayout.visibility = View.GONE
        binding.sheet.disconnectAnim2.visibility = View.INVISIBLE
        binding.sheet.DisconnectAnim.visibility = View.VISIBLE
        if (isNeedToPlayAnim) {
            binding.sheet.DisconnectAnim.playAnimation()

        } else {
            binding.sheet.textDisconnect.text = getString(R.string.disconnected)
            binding.sheet.DisconnectAnim.progress = 1F
        }
    }


    /**
     * One builder is reused for every frame: it is cleared, filled with dots, colored with the
     * text's current color, and then the base text is inserted at index 0. The span is exclusive
     * at its start, so the insert pushes it forward and only the dots stay covered. For example,
     * two dots span 0..2, and after an insert of length n they span n..n+2.
     */
    private fun setupTextView() {
        val spannableStringBuilder = SpannableStringBuilder()
        // Cycles 0..4 dots over 4000 ms, restarting until the next call or onDestroy cancels it.
        // The int value reaches 4 only at the very end of each cycle, so 0–3 dots show for most
        // of it.
        waitAnimator?.cancel()
        val animator = ValueAnimator.ofInt(0, 4)
        waitAnimator = animator
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 4000
        animator.addUpdateListener { animation ->
            val numberOfDots = animation.animatedValue as Int
            spannableStringBuilder.clear()
            for (i in 0 until numberOfDots) {
                spannableStringBuilder.append(".")
            }
            val c = binding.sheet.textWait.currentTextColor
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(c),
                0,
                spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val baseText = getString(R.string.please_wait)
            spannableStringBuilder.insert(0, baseText)
            binding.sheet.textWait.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        }
        animator.start()
    }

    /**
     * Turns on dark system-bar icons only when the app is not in a dark theme. In a dark theme the
     * icon appearance is left as it is.
     */
    private fun setLightNavBar() {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        if (!Utils.isDarkTheme(this)) {
            controller.isAppearanceLightStatusBars = true
            controller.isAppearanceLightNavigationBars = true
        }
    }


    /**
     * Registered as a property initializer, so it is in place before the activity is started, as
     * the activity-result API requires. Only RESULT_OK connects and stores the grant; a refusal
     * leaves the screen unchanged.
     */
    private val requestVpnPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                connectToBestServer(true, false, false)
                MmkvManager.saveVpnPermissionGranted()
            }
        }


    /**
     * Scoped to this activity, so the same view model survives configuration changes together with
     * its LiveData observers.
     */
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Imports server configs from text. An empty subid means the view model's current subscription
     * id is used and the servers are appended. If nothing is imported, the text is decoded with
     * Utils.decode and tried once more. The list is reloaded only when the count is positive.
     */
    private fun importBatchConfig(server: String?, subid: String = "") {
        var subId = subid
        if (subId.isEmpty()) {
            subId = mainViewModel.subscriptionId
        }
        val append = subid.isEmpty()
        var count = AngConfigManager.importBatchConfig(server, subId, append)
        if (count <= 0) {
            count = AngConfigManager.importBatchConfig(Utils.decode(server!!), subId, append)
        }
        if (count > 0) {
            mainViewModel.reloadServerList()
        }
    }


    /**
     * With ads on, the disconnect waits for an interstitial: it goes through loadAd, whose
     * 9-second fallback or the ad callbacks stop the service. Without ads, the service is stopped
     * at once and the controls are re-enabled.
     */
    private fun disconnectVpnWithAds() {
        if (isAdRunning) {
            setDisconnecting()
            adIsLoading = true
            loadAd(false, "disconnectAds", xrayStorage.decodeString("MIFA_KEYS_UNIT_DISCONNECT").toString())

        } else {
            switchSheetToDisconnected(true)
            Utils.stopVService(this)
            hideCircle()
            binding.btnConnect.isEnabled = true
            binding.btnConnect.isClickable = true
            binding.cardServers.isEnabled = true
            binding.cardServers.isClickable = true
        }
    }

    /**
     * Puts the UI into "disconnecting": the disconnect animation plays, the button, ping row and
     * server card are disabled, and the button's shadow, stroke and icon take the connecting
     * color.
     */
    private fun setDisconnecting() {
        switchSheetToDisconnecting(true)
        binding.btnConnect.isClickable = false
        binding.btnConnect.isEnabled = false
        binding.progressConnection.visibility = View.VISIBLE
        binding.progressConnection.playAnimation()

        binding.textConnectionStatus.text = getString(R.string.disconnecting)
        binding.textConnectionStatus2.text = getString(R.string.disconnecting)

        binding.linGetPing.isFocusable = false
        binding.linGetPing.isClickable = false
        binding.linGetPing.isEnabled = false
        binding.cardServers.isEnabled = false
        binding.cardServers.isClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.btnConnect.outlineAmbientShadowColor =
                ContextCompat.getColor(
                    applicationContext,
                    R.color.connectingColor
                )
            binding.btnConnect.outlineSpotShadowColor = ContextCompat.getColor(
                applicationContext,
                R.color.connectingColor
            )
        }
        binding.btnConnect.strokeColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.connectingColor
            )
        )

        binding.btnConnect.iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.connectingColor
            )
        )
    }


    /**
     * Shows the name and icon of the server at position in serversCache. Any name containing
     * "Smart" gets a fixed speed icon, and any other name gets a flag looked up from its country
     * code.
     */
    fun setActiveServer(position: Int) {
        val serverName = mainViewModel.serversCache[position].config.remarks
        binding.textSelectedServerName.text = serverName

        if (serverName.contains("Smart")) {
            binding.imageFlag.setImageResource(R.drawable.ic_xray_speed2)
            binding.imageFlag.scaleType = ImageView.ScaleType.CENTER
        } else {
            binding.imageFlag.scaleType = ImageView.ScaleType.FIT_XY
            binding.imageFlag.setImageResource(
                FlagKit.getResId(
                    this,
                    getCountryCode(serverName).toString()
                )
            )
        }

    }

    /**
     * Strips digits from the name, trims it, and compares it exactly (case-sensitive) with the
     * English display name of each ISO country. For example "Germany 2" becomes "Germany", which
     * matches "DE". A name with no match returns null.
     */
    internal fun getCountryCode(countryName: String): String? {
        val countries = Locale.getISOCountries()
        for (currentCode in countries) {
            val locale = Locale("", currentCode)
            val currentCountryName = locale.getDisplayName(Locale("en"))

            val filterDigit = countryName.filter {
                !it.isDigit()
            }
            if (currentCountryName == filterDigit.trim()) {
                return currentCode
            }
        }
        return null
    }


    private fun setupViewModel() {
        // A "blocked" result matters only during a connect. Outside of one, the observer only
        // logs.
        mainViewModel.isAllServersBlocked.observe(this) { isAllBlocked ->
            if (isVpnConnecting) {
                Utils.log("isAllServersBlocked = " + isAllBlocked)
                showServersIsBlocked()
            }
        }
        // The view model reports the chosen server's index. During a connect the activity shows
        // that server and starts the service with ads on.
        mainViewModel.selectServerResultAction.observe(this) { index ->
            Utils.log("serverSelected, isVpnConnecting = " + (isVpnConnecting))
            if (isVpnConnecting) {
                setActiveServer(index)
                startV2Ray(true)
            }
        }


        // A non-negative index refreshes one row, and a negative index rebinds the whole list.
        mainViewModel.updateListAction.observe(this) { index ->

            if (index >= 0) {
                adapter.notifyItemChanged(index)
            } else {
                adapter.notifyDataSetChanged()
            }

        }

        mainViewModel.updateTestResultAction.observe(this) { text ->
            setTestState(text)
        }

        // The text is either a marker containing "noConnection" or a ping time in milliseconds.
        // For example, "4200" in smart mode changes the server, while "800" goes on to the ad or
        // success path.
        mainViewModel.updateTestResultActionForDev.observe(this) { text ->
            Utils.log("updateTestResultActionForDev " + text)


            // The first failure retests once. A second failure is reported unless the text says
            // the test was "canceled".
            if (text.contains("noConnection")) {
                if (numberOfCheckPing == 0) {
                    numberOfCheckPing = 1
                    isServerHasPing()
                    return@observe
                }
                if (!text.contains("canceled")) {
                    showServerNotWorking()
                }


            } else {
                if (text.toInt() > 3500 && isSmartLocation) {
                    changeServer()
                    return@observe
                }

                // An ad still loading is shown by onAdLoaded when it arrives.
                if (adIsLoading || mInterstitialAd != null) {
                    mInterstitialAd?.let { showInterstitial("afterConnectAds", true, it) }
                    return@observe
                }

                // Starts the after-connect interstitial. Its outcome, in onAdLoaded or
                // onLoadError, finishes the connected UI.
                if (isConnectingWithAds) {
                    val unitIdForChange = xrayStorage.decodeString("MIFA_KEYS_UNIT_CHANGE")
                    val unitIdNormal = xrayStorage.decodeString("MIFA_KEYS_UNIT_AFTER_CONNECT")

                    val unitId = if (isActionChangeServer) unitIdForChange.toString() else unitIdNormal.toString()
                    adIsLoading = true
                    loadAd(true, "afterConnectAds", unitId)
                } else {
                    // Without ads, the notification is updated with the server name and the UI is
                    // set to connected right away.
                    V2RayServiceManager.updateNotificationFromAds(
                        this,
                        binding.textSelectedServerName.text.toString()
                    )
                    showConnectionCharged()
                    switchUIVisibility()
                }
            }

        }

        // Runs on every service state change. Besides the branches below, it marks server reloads
        // as allowed and passes the running state to the list adapter.
        mainViewModel.isRunning.observe(this) { isRunning ->
            Utils.log("isRunning " + isRunning + ", isVpnConnecting = " + isVpnConnecting)
            adapter.isRunning = isRunning
            isTrustedForReloadServers = true
            if (isRunning) {
                // Only a start the activity itself began (isVpnConnecting) saves the grant, clears
                // the old notification and schedules the worker. An already running service only
                // gets its UI refreshed.
                if (isVpnConnecting) {
                    MmkvManager.saveVpnPermissionGranted()
                    cancelNotification()
                    saveWorker()
                    // With ads on, the connection is first checked by a ping of the current
                    // server, and the ad and success steps follow from that result.
                    if (isAdRunning && isConnectingWithAds) {
                        isVpnConnecting = true
                        Utils.log("isSmartLocation " + isSmartLocation)
                        numberOfCheckPing = 0
                        isServerHasPing()
                    } else {
                        V2RayServiceManager.updateNotificationFromAds(
                            this,
                            binding.textSelectedServerName.text.toString()
                        )
                        showConnectionCharged()
                        switchUIVisibility()
                        switchSheetToSuccess(true)
                    }
                } else {
                    switchUIVisibility()
                }
            } else {
                // A stop made in order to change servers goes straight into a new smart connect
                // and skips the disconnected UI.
                if (isVPNDisconnectedForPingReason) {
                    // Reconnect shortly after the slow server was stopped
                    Observable.timer(500L,
                        TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe { connectToBestServer(true, true, true) }
                    isVPNDisconnectedForPingReason = false
                    return@observe
                }
                // The 600 ms delay lets a disconnect that follows a failed disconnect ad clear
                // isTrustedForShowDisconnectAnim first, so this sheet update can be skipped.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isTrustedForShowDisconnectAnim) {
                        Utils.log("from isTrustedForShowDisconnectAnim")
                        switchSheetToShowing()
                    }
                }, 600)
                switchUIVisibility()
                binding.btnConnect.iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorAccent
                    )
                )
                binding.textConnectionStatus.text = getString(R.string.not_connected)
                setTestState(getString(R.string.not_connected))
                binding.linGetPing.isFocusable = false

            }
        }
        mainViewModel.startListenBroadcast()
    }

    /**
     * Marks the stop as a server change, so the isRunning observer reconnects instead of showing
     * the disconnected state.
     */
    private fun changeServer() {
        isVPNDisconnectedForPingReason = true
        Utils.stopVService(this)
    }

    /**
     * In smart mode a failing server leads to the blocked-servers check. Otherwise a dialog offers
     * to switch to smart location (show entry 0, stop, reconnect) or to keep the current
     * connection and show it as connected.
     */
    private fun showServerNotWorking() =
        if (isSmartLocation) showServersIsBlocked() else MaterialAlertDialogBuilder(this)
            .setTitle(
                getString(
                    R.string.error
                )
            )
            .setMessage(
                getString(
                    R.string.serverNotWorking
                )
            )
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                isSmartLocation = true
                setActiveServer(0)

                isVPNDisconnectedForPingReason = true
                Utils.stopVService(this)
            }.setNegativeButton(getString(R.string.no)) { _, _ ->
                switchSheetToSuccess(true)
                showConnectionCharged()
                switchUIVisibility()
                V2RayServiceManager.updateNotificationFromAds(
                    this,
                    binding.textSelectedServerName.text.toString()
                )
            }.setCancelable(true).show()


    /**
     * The dialog appears only when the lowercased data SIM operator name contains "mci", and the
     * UI is reset after OK. Any other operator gets the reset at once.
     */
    private fun showServersIsBlocked() {

        val operatorName = Operator.getDataSimOperator(this).lowercase()

        if (operatorName.contains("mci")) {
            MaterialAlertDialogBuilder(this)
                .setTitle(
                    getString(R.string.hamrah)
                )
                .setMessage(
                    getString(R.string.hamrahMessage)
                )
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    switchUIVisibility()
                }.setCancelable(true).show()
        } else switchUIVisibility()
    }


    /**
     * Removes the notification with id 1378. Any exception is only printed, so connecting goes on.
     */
    private fun cancelNotification() {
        try {
            val notificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1378)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The broadcast's content is ignored: any matching intent closes the screen.
     */
    private val mMsgReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            finish()
        }
    }


    /**
     * Schedules MyWork to run once after 6 hours, with a fixed id and the unique name
     * "myVWorkerXray" under REPLACE. Nothing is queued when Utils.isWorkScheduled reports that
     * work is already scheduled.
     */
    private fun saveWorker() {
        // Check if the work is already scheduled
        if (!Utils.isWorkScheduled()) {
            val workRequest = OneTimeWorkRequest.Builder(
                MyWork::class.java
            ).setInitialDelay(6, TimeUnit.HOURS).addTag("myVWorkerXray").setId(
                UUID.fromString("8ee41c74-a265-4bfd-a675-d9dde16dc496")
            ).build()
            val workManager = WorkManager.getInstance(this)
            workManager.enqueueUniqueWork(
                "myVWorkerXray", ExistingWorkPolicy.REPLACE, workRequest
            )
        }
    }

    /**
     * Puts the UI into "connecting": the progress circle shows, ping and the server card are
     * disabled, and the button stays enabled so that a second press can cancel.
     */
    fun setConnecting() {
        showCircle()
        binding.linGetPing.isFocusable = false
        binding.linGetPing.isClickable = false
        binding.linGetPing.isEnabled = false


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.btnConnect.outlineAmbientShadowColor =
                ContextCompat.getColor(
                    applicationContext,
                    R.color.connectingColor
                )
            binding.btnConnect.outlineSpotShadowColor = ContextCompat.getColor(
                applicationContext,
                R.color.connectingColor
            )
        }
        binding.btnConnect.strokeColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.connectingColor
            )
        )

        binding.btnConnect.iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.connectingColor
            )
        )
        binding.textConnectionStatus.text = getString(R.string.connecting)
        binding.textConnectionStatus2.text = getString(R.string.connecting)
        binding.cardServers.isEnabled = false
        binding.cardServers.isClickable = false
        binding.btnConnect.isEnabled = true
        binding.btnConnect.isClickable = true
    }

    /**
     * The "dev" tag sends the result to updateTestResultActionForDev, which runs the retry,
     * server-change and ad logic.
     */
    private fun isServerHasPing() {
        mainViewModel.testCurrentServerRealPing("dev")
    }


    /**
     * Copies the two data files from the root of the APK assets into the user asset folder. A file
     * is skipped when it is absent from the assets or already present locally, so existing copies
     * are never overwritten. Any failure is logged, and the remaining files are not tried.
     */
    private fun copyAssets() {
        val extFolder = Utils.userAssetPath(this)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val assetManager = this@MainActivity2.assets
                val files = arrayOf("geosite.dat", "geoip.dat")
                // A null asset listing ends the coroutine without copying anything.
                val assetFiles = assetManager.list("") ?: return@launch
                for (dirName in files) {
                    if (!assetFiles.contains(dirName)) continue
                    val localFile = File(extFolder, dirName)
                    if (localFile.exists()) continue
                    assetManager.open(dirName).use { input ->
                        FileOutputStream(localFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                    Log.i(BuildConfig.APPLICATION_ID, "Copied from apk assets folder to ${localFile.absolutePath}")
                }
            } catch (e: Exception) {
                Log.e(BuildConfig.APPLICATION_ID, "asset copy failed", e)
            }
        }
    }

    /**
     * The migration runs on the IO dispatcher, and its report is shown on the main thread only
     * when a result is returned.
     */
    private fun migrateLegacy() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = AngConfigManager.migrateLegacyConfig(this@MainActivity2)
            if (result != null) {
                launch(Dispatchers.Main) {
                    MigrateLegacyResult(result, this@MainActivity2).report()
                }
            }
        }
    }

    /**
     * Writes to the secondary status line only. The main status line is set by the connect and
     * disconnect methods.
     */
    fun setTestState(content: String?) {
        binding.textConnectionStatus2.text = (content)
    }

    /**
     * Ends any connect or disconnect: it hides the progress circle, clears isVpnConnecting, styles
     * the button and status from the view model's running state, and re-enables the button and
     * server card in both cases.
     */
    fun switchUIVisibility() {
        hideCircle()
        isVpnConnecting = false
        if (mainViewModel.isRunning.value == true) {
            binding.textConnectionStatus2.text = getString(R.string.connected)
            binding.btnConnect.iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorSelected
                )
            )
            binding.btnConnect.strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorSelected
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.btnConnect.outlineAmbientShadowColor =
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.colorSelected
                    )
                binding.btnConnect.outlineSpotShadowColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.colorSelected
                )
            }
            binding.textConnectionStatus.text = getString(R.string.connected)
            binding.linGetPing.isEnabled = true
            binding.linGetPing.isClickable = true
            binding.linGetPing.isFocusable = true
        } else {
            binding.linGetPing.isEnabled = false
            binding.linGetPing.isClickable = false
            binding.linGetPing.isFocusable = false
            binding.textConnectionStatus2.text = getString(R.string.not_connected)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.btnConnect.outlineAmbientShadowColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.colorAccent
                )
                binding.btnConnect.outlineSpotShadowColor = ContextCompat.getColor(
                    applicationContext,
                    R.color.colorAccent
                )
            }
            binding.btnConnect.strokeColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorAccent
                )
            )
            binding.btnConnect.iconTint = ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorAccent
                )
            )

            binding.textConnectionStatus.text = getString(R.string.not_connected)
        }
        binding.btnConnect.isEnabled = true
        binding.btnConnect.isClickable = true
        binding.cardServers.isEnabled = true
        binding.cardServers.isClickable = true
    }

    /**
     * Shows the toast only when all of these hold: the activity was not opened from the
     * notification, the connection used ads, the service is running, MIFA_KEYS_AD_PLAY is true and
     * the user has rated. The flag is then cleared, so the toast appears once per grant.
     */
    internal fun showConnectionCharged() {
        if (isOpenFromNotification) return
        if (isConnectingWithAds && mainViewModel.isRunning.value == true && xrayStorage.decodeBool(
                "MIFA_KEYS_AD_PLAY"
            )
        ) {
            if (Utils.appRun(applicationContext).getBoolean("rated", false)) {
                xrayStorage.encode("MIFA_KEYS_AD_PLAY", false)
                Toast.makeText(
                    applicationContext,
                    "اتصال به مدت 6 ساعت شارژ شد.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Requests an interstitial through InterstitialAdMe, and the result comes back to this
     * activity's callbacks. With ads off, it finishes the connected UI instead.
     */
    private fun loadAd(isFirstTime: Boolean, adType: String, unitId: String) {
        Utils.log("loadAd : " + isFirstTime + " " + adType)
        if (isAdRunning) {
            InterstitialAdMe.loadAds(adType, this, this, unitId, isFirstTime)

            // A disconnect never waits longer than 9 seconds: if no ad has loaded or failed by
            // then, the service is stopped and the disconnected state is shown.
            if (adType == "disconnectAds") {
                isDisconnectAdLoaded = false
                Utils.log("VPN disconnectAds")

                disconnectHandler = Handler(Looper.getMainLooper())
                disconnectHandler.postDelayed({
                    if (!isDisconnectAdLoaded) {
                        Utils.log("VPN disconnected from Handler")
                        Utils.stopVService(this)
                        hideCircle()
                        switchSheetToDisconnected(true)
                        binding.btnConnect.isEnabled = true
                        binding.btnConnect.isClickable = true
                        binding.cardServers.isEnabled = true
                        binding.cardServers.isClickable = true
                    }
                }, 9000)
            }
        } else {
            showConnectionCharged()
            switchUIVisibility()
        }

    }

    /**
     * Attaches a full-screen callback that carries the ad type and first-time flag, then shows the
     * ad. With ads off, it completes the connected UI instead.
     */
    internal fun showInterstitial(
        adType: String,
        isFirstTime: Boolean,
        interstitialAd: InterstitialAd
    ) {
        Utils.log("showInterstitial : " + isFirstTime + " " + adType)

        if (isAdRunning) {
            interstitialAd.fullScreenContentCallback =
                InterstitialAdCallback(isFirstTime, this, adType)
            interstitialAd.show(this@MainActivity2)
        } else {
            showConnectionCharged()
            switchUIVisibility()
        }
    }


    /**
     * Offers the rate sheet from the second launch on (appRun above 1), only to users that
     * Utils.isIranUser accepts by data SIM operator, and only until "rated" is stored.
     */
    internal fun checkRate() {
        if (Utils.appRun(applicationContext).getInt("appRun", 0) > 1) {
            val operatorName = Operator.getDataSimOperator(this).lowercase()
            if (Utils.isIranUser(operatorName)) {
                if (!Utils.appRun(applicationContext).getBoolean("rated", false)) {
                    val dialog = RateSheet()
                    dialog.show(supportFragmentManager, RateSheet.TAG)
                }
            }
        }
    }


    /**
     * isConnectingWithAds is stored before the guard. With no selected server, nothing starts, and
     * the flag still holds the new value.
     */
    fun startV2Ray(withAds: Boolean) {
        isConnectingWithAds = withAds
        val guid = mainStorage.decodeString(MmkvManager.KEY_SELECTED_SERVER)
        if (guid.isNullOrEmpty()) {
            return
        }
        V2RayServiceManager.startV2Ray(this, "usr")
    }

    /**
     * Shows and plays the progress circle and tints the button icon with the connecting color.
     */
    fun showCircle() {
        binding.progressConnection.visibility = View.VISIBLE
        binding.progressConnection.playAnimation()
        binding.btnConnect.iconTint = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext, R.color.connectingColor
            )

        )
    }

    /**
     * Acts only when the circle is on screen. The circle is made INVISIBLE, so it keeps its place
     * in the layout.
     */
    fun hideCircle() {
        if (binding.progressConnection.isShown) {
            binding.progressConnection.pauseAnimation()
            binding.progressConnection.visibility = View.INVISIBLE

        }
    }


    /**
     * After the first isRunning emission, each return to the screen reloads the server list. A
     * pending isFromGooglePlay is consumed here.
     */
    override fun onResume() {
        super.onResume()
        if (isTrustedForReloadServers) {
            mainViewModel.reloadServerList()
        }
        if (isFromGooglePlay) {
            Toast.makeText(
                applicationContext,
                "اتصال بعدی شما به مدت 6 ساعت خواهد بود.", Toast.LENGTH_LONG
            ).show()
            xrayStorage.encode("MIFA_KEYS_AD_PLAY", isFromGooglePlay)
            isFromGooglePlay = false

        }
    }


    /**
     * Returns true for every item, so the selected item is always shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.share_vpn -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
                startActivity(Intent.createChooser(sendIntent, "Send To"))
            }

            // Opens the store page only while the VPN is running, either by the view model's state
            // or by Utils.checkVPNStatus. The store app package is tried first, and any handler of
            // the link is used if that package is missing.
            R.id.update_app, R.id.rate_app -> {
                if (mainViewModel.isRunning.value == true || Utils.checkVPNStatus(this)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    try {
                        startActivity(Intent(intent).setPackage("com.android.vending"))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(intent)
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.please_connect_the_vpn_first),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            R.id.tel_channel -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse("https://telegram.me/example_channel"))
                startActivity(intent)
            }

            R.id.privacy -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(getString(R.string.policyPath)))
                startActivity(intent)
            }
        }
        return true
    }

    /**
     * Requests a native ad only when none is loaded yet. The result arrives in onNativeAdLoaded or
     * onNativeAdFailedToLoad.
     */
    private fun loadNativeAdMe() {
        if (nativeAdMe.nativeAd == null) {
            Utils.log("loadNativeAdMe : Success : go to load.")
            NativeAdMe.buildNativeAdLoader(this, xrayStorage.decodeString("MIFA_KEYS_UNIT_NATIVE").toString())
        } else {
            Utils.log("loadNativeAdMe : Fail : Another is loaded.")
        }
    }

    /**
     * For after-connect ads, the first one is stored and shown at once, and a later one is stored
     * and shown only if the first has already been dismissed. A disconnect ad cancels the 9-second
     * fallback and is shown at once.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd, adType: String, isFirstTime: Boolean) {
        Utils.log("onAdLoaded : " + isFirstTime
                + " " + adType + " : isFirstInterstitialAdIsDisimissed = " + isFirstInterstitialAdIsDisimissed)
        adIsLoading = false
        isInterstitialAdIsNoFill = false

        if (adType == "afterConnectAds") {
            if (isFirstTime) {
                mInterstitialAd = interstitialAd
                isFirstInterstitialAdIsDisimissed = false
            } else {
                mInterstitialAd2 = interstitialAd
            }


            if (isFirstTime) {
                showInterstitial(adType, true, mInterstitialAd!!)
            } else if (isFirstInterstitialAdIsDisimissed) {
                showInterstitial(adType, isFirstTime, mInterstitialAd2!!)

            }
        } else {
            isDisconnectAdLoaded = true
            disconnectHandler.removeCallbacksAndMessages(null)

            mInterstitialAd = interstitialAd
            showInterstitial(adType, false, interstitialAd)

        }
    }

    /**
     * Any failure clears the stored ad and the loading flag. An after-connect failure shows the
     * connection as successful. A disconnect failure stops the service right away.
     */
    override fun onLoadError(adType: String, loadAdError: LoadAdError) {
        mInterstitialAd = null
        adIsLoading = false

        if (adType == "afterConnectAds") {
            showConnectionCharged()
            switchUIVisibility()
            switchSheetToSuccess(true)
            V2RayServiceManager.updateNotificationFromAds(
                this,
                binding.textSelectedServerName.text.toString()
            )
        } else if (adType == "disconnectAds") {
            Utils.log("from this")
            disconnectHandler.removeCallbacksAndMessages(null)
            isDisconnectAdLoaded = true
            // Keeps the delayed update in the isRunning observer from replacing the disconnected
            // sheet shown here.
            isTrustedForShowDisconnectAnim = false
            // The sheet is switched only while the service is still up. After a stop, the
            // isRunning observer already handles the UI.
            if (mainViewModel.isRunning.value == true) {
                switchSheetToDisconnected(true)

            }
            Utils.stopVService(this)
            hideCircle()
            binding.btnConnect.isEnabled = true
            binding.btnConnect.isClickable = true
            binding.cardServers.isEnabled = true
            binding.cardServers.isClickable = true

        }
    }

    /**
     * Each native ad gets a fresh view that replaces whatever adFrame held, and the navigation bar
     * is matched to the ad's SURFACE_4 background.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val bindingAds2 = AdUnifiedBinding.inflate(
            layoutInflater
        )
        NativeAdMe.populateNativeAdView(ad, bindingAds2)
        binding.adFrame.removeAllViews()
        binding.adFrame.addView(bindingAds2.root)
        binding.adFrame.setBackgroundColor(SurfaceColors.SURFACE_4.getColor(this))
        changeNavAndStsColor(SurfaceColors.SURFACE_4.getColor(this), "nav")
        if (isInterstitialAdIsNoFill) {
            showConnectionCharged()
            switchUIVisibility()
            V2RayServiceManager.updateNotificationFromAds(
                this,
                binding.textSelectedServerName.text.toString()
            )
        }
    }

    /**
     * On failure the navigation bar returns to the base color. In both native callbacks, a pending
     * interstitial no-fill completes the connected UI.
     */
    override fun onNativeAdFailedToLoad(adError: LoadAdError) {
        changeNavAndStsColor(SurfaceColors.SURFACE_0.getColor(this), "nav")
        if (isInterstitialAdIsNoFill) {
            showConnectionCharged()
            switchUIVisibility()
            V2RayServiceManager.updateNotificationFromAds(
                this,
                binding.textSelectedServerName.text.toString()
            )
        }
    }

    /**
     * Cleanup runs before super.onDestroy: unregister the receiver, clear the running flag, free
     * the native ad, stop the dots animation, and stop a connect that is still in progress.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMsgReceiver)
        isActivityIsRunning = false
        if (isAdRunning) nativeAdMe.destroyNativeAd()
        waitAnimator?.cancel()
        if (isVpnConnecting) Utils.stopVService(this)
        super.onDestroy()

    }


    /**
     * Assigned in setUpSideSheet. The back handler, the root click and the server card toggle read
     * it.
     */
    lateinit var sideSheetBehavior: SideSheetBehavior<View>

    /**
     * Wires up the side sheet and attaches the state callback to the same view.
     */
    private fun showSlide() {
        val sideSheet =
            setUpSideSheet(
                binding.slideSheetBah,
                R.id.vertically_scrolling_side_sheet_container,
                R.id.close_icon_button
            )
        setSideSheetCallback(sideSheet)
    }

    /**
     * SideSheetBehavior.from returns the behavior attached to this view's layout params, so the
     * callback goes to the same behavior stored in the field.
     */
    private fun setSideSheetCallback(sideSheet: View?) {
        val sideSheetBehavior = SideSheetBehavior.from(sideSheet!!)
        sideSheetBehavior.addCallback(createSideSheetCallback())
    }

    /**
     * Keeps the bottom sheet and system bar colors in step with the side sheet, and stops an
     * ongoing ping test once the list is hidden.
     */
    private fun createSideSheetCallback(): SideSheetCallback {
        return object : SideSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
                when (newState) {
                    SideSheetBehavior.STATE_HIDDEN -> {
                        // The bottom sheet comes back only when no connect is running. During a
                        // connect, the connect flow manages the sheet itself.
                        if (!isVpnConnecting) switchSheetToShowing()

                        changeNavAndStsColor(
                            SurfaceColors.SURFACE_0.getColor(
                                this@MainActivity2
                            ), "sts"
                        )
                        mainViewModel.cancelPingTest()
                    }

                    // Only one sheet is visible at a time: the bottom sheet is hidden and both
                    // bars take the side sheet's SURFACE_4 color.
                    SideSheetBehavior.STATE_EXPANDED -> {
                        hideSheet()
                        changeNavAndStsColor(
                            SurfaceColors.SURFACE_4.getColor(
                                this@MainActivity2
                            ), "both"
                        )

                    }

                    SideSheetBehavior.STATE_DRAGGING, SideSheetBehavior.STATE_SETTLING -> return
                }
            }

            override fun onSlide(sheet: View, slideOffset: Float) {
            }
        }
    }

    /**
     * Finds the side sheet, gives it a background rounded only on the edge facing the content,
     * stores its behavior in the field, and wires the list, the outside click and the server card
     * toggle. It requires the side sheet layout to be inflated into coordinator first.
     */
    private fun setUpSideSheet(
        coordinator: CoordinatorLayout,
        sideSheetLayoutContainerId: Int,
        closeButtonResId: Int
    ): View {
        val sideSheet = coordinator.findViewById<View>(sideSheetLayoutContainerId)


        val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL

        val radius = 32F
        // RoundRectShape takes x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. In RTL the top-right and bottom-right corners are rounded, and in
        // LTR the top-left and bottom-left corners.
        val shapeDrawable: ShapeDrawable = if (isRtl) {
            val outerRadius = floatArrayOf(0F,
                0F,
                radius,
                radius,
                radius,
                radius,
                0F,
                0F)
            ShapeDrawable(RoundRectShape(outerRadius, null, null))
        } else {
            val outerRadius = floatArrayOf(radius, radius, 0F, 0F, 0F, 0F, radius, radius)
            ShapeDrawable(RoundRectShape(outerRadius, null, null))
        }
        shapeDrawable.paint.color = SurfaceColors.SURFACE_4.getColor(this)
        sideSheet.background = shapeDrawable

        this@MainActivity2.sideSheetBehavior = SideSheetBehavior.from(sideSheet)

        binding.slideSheetBah.setOnClickListener { hideSideSheet(sideSheetBehavior, true) }
        findViewById<MaterialCardView>(R.id.card).setCardBackgroundColor(
            SurfaceColors.SURFACE_4.getColor(
                this
            )
        )

        val recyclerView: RecyclerView = coordinator.findViewById(
            R.id.sideRecyclerView
        )
        recyclerView.setHasFixedSize(true)
        // The list always lays out left to right, even when the locale is RTL.
        recyclerView.setLayoutDirection(RecyclerView.LAYOUT_DIRECTION_LTR)
        val layoutManager = CustomGridLayoutManager(this)
        layoutManager.setScrollEnabled(true)
        recyclerView.setLayoutManager(layoutManager)

        recyclerView.adapter = adapter

        // The server card toggles the side sheet: it closes an expanded sheet, and otherwise hides
        // the bottom sheet before showing the side sheet.
        binding.cardServers.setOnClickListener {
            if (sideSheetBehavior.state == SideSheetBehavior.STATE_EXPANDED) hideSideSheet(
                sideSheetBehavior, true
            )
            else {
                if (standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) standardBottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_HIDDEN
                showSideSheet(sideSheetBehavior)
            }
        }

        val closeIconButton: View = sideSheet.findViewById(closeButtonResId)
        closeIconButton.setOnClickListener { hideSideSheet(sideSheetBehavior, true) }
        val params = sideSheet.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            // Sets gravity in the CoordinatorLayout.LayoutParams rather than SideSheetBehavior to
            // set the sheet using a specific side.
            params.gravity = Gravity.END
            sideSheet.requestLayout()
        }
        return sideSheet
    }

    /**
     * Opens the list and, when a network is available, starts a ping of every server 500 ms later,
     * tagged "forUser", so that the results fill the list.
     */
    private fun showSideSheet(sheetBehavior: SideSheetBehavior<View>) {
        sheetBehavior.state = SideSheetBehavior.STATE_EXPANDED
        changeNavAndStsColor(SurfaceColors.SURFACE_4.getColor(this), "both")
        if (Utils.isNetworkAvailable(this)) Handler(mainLooper).postDelayed({
            val isRunning = Utils.checkVPNStatus(this)
            mainViewModel.testAllRealPing(isRunning, "forUser")
        }, 500)

    }


    /**
     * A close made from the side sheet also stops any running ping test.
     */
    private fun hideSideSheet(
        sheetBehavior: SideSheetBehavior<View>,
        fromSideSheet: Boolean = false
    ) {
        sheetBehavior.state = SideSheetBehavior.STATE_HIDDEN
        if (fromSideSheet) mainViewModel.cancelPingTest()

    }

    /**
     * This public form also puts the status bar back to the base surface color after the sheet
     * closes.
     */
    fun hideSideSheet(
        fromSideSheet: Boolean = false
    ) {
        hideSideSheet(sideSheetBehavior, fromSideSheet)
        changeNavAndStsColor(SurfaceColors.SURFACE_0.getColor(this), "sts")
    }

    /**
     * "sts" colors the status bar, "nav" the navigation bar and "both" both bars. Any other key
     * changes no color, but on API 26 and up the light-bar check still runs.
     */
    private fun changeNavAndStsColor(color: Int, isNav: String) {
        when (isNav) {
            "sts" -> window.statusBarColor = color
            "nav" -> window.navigationBarColor = color
            "both" -> {
                window.statusBarColor = color
                window.navigationBarColor = color
            }
        }
        if (Build.VERSION.SDK_INT >= 26) setLightNavBar()
    }

    /**
     * Layout inflated into slideSheetBah in onCreate to form the side sheet's content.
     */
    protected val sideSheetsContent: Int
        get() = R.layout.servers_side

}
