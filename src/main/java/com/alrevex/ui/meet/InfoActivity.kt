/*
 * Splash screen that shows start-up progress, stops any running VPN service and, after short
 * delays, asks the native library for a status and a server list on a background coroutine scope,
 * with the answer returned through onGetStatus. A "connection" answer is retried up to three times
 * before a retry dialog appears. An "ok" answer stores the keys, replaces the server list and then
 * either loads an interstitial ad or goes straight on, while "update" shows a store dialog. Ad
 * callbacks and two main-thread timeouts share the isAdLoaded, isNativeLoaded and
 * isUIWaitingForNativeAdMe flags, and all of them end in gotoMainActivityWithHandler.
 */
package com.alrevex.ui.meet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.elevation.SurfaceColors
import com.tencent.mmkv.MMKV
import com.alrevex.BuildConfig
import com.alrevex.R
import com.alrevex.databinding.ActivitySpalshBinding
import com.alrevex.service.V2RayServiceManager
import com.alrevex.ui.BaseActivity
import com.alrevex.util.AngConfigManager
import com.alrevex.util.InterstitialAdMe
import com.alrevex.util.MmkvManager
import com.alrevex.util.NativeAdMe
import com.alrevex.util.Operator
import com.alrevex.util.Utils
import com.alrevex.util.Utils.checkVPNStatus
import com.alrevex.util.Utils.getAndroidID
import com.alrevex.util.Utils.isNetworkAvailable
import com.alrevex.util.Utils.log
import com.alrevex.util.Utils.stopVService
import com.alrevex.viewmodel.InfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lanledor.DoV2rayPoint
import lanledor.Lanledor
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class InfoActivity : BaseActivity() ,DoV2rayPoint ,InterstitialAdMe.OnAdStateChanged ,
    NativeAdMe.OnNativeAdStateChanged{
    private lateinit var binding: ActivitySpalshBinding
    private val infoViewModel:InfoViewModel by viewModels()

    private var numberOfCheckPing=0
    /**
     * Set only in onAdLoaded; the 9-second fallback in setupAdMe reads it and navigates only while
     * it is still false.
     */
    private var isAdLoaded=false
    /**
     * Becomes true when an interstitial loads, when a native ad loads or fails, or when the
     * 5-second wait ends; once true, setupGotoActivity navigates at once.
     */
    private var isNativeLoaded=false
    /**
     * Native ad callbacks call setupGotoActivity only while this is true; otherwise they just set
     * isNativeLoaded for a later check.
     */
    private var isUIWaitingForNativeAdMe=false
    /**
     * Set just before firstGo starts the service.
     */
    private var isRunningFromThisActivity=false
    private var isVpnRunningChanged=false
    private var isVpnDisconnectedFromThisActivity=false
    private var isVpnDisconnectedForPingReason=false

    /**
     * This scope runs on its own two-thread pool, shut down in onDestroy: a getS call under way
     * still completes, but a launched delay does not resume after the activity is gone.
     */
    private val backgroundExecutor by lazy { Executors.newFixedThreadPool(2) }
    private val backScope:CoroutineScope by lazy {
        CoroutineScope(backgroundExecutor.asCoroutineDispatcher())
    }
    /**
     * Counts consecutive "connection" answers in onGetStatus and goes back to 0 each time the
     * retry dialog is shown.
     */
    private var retryCount=0

    companion object{
        init {
            // Runs once when the class is first loaded, before any external function below can be
            // called; calling one without the library loaded throws UnsatisfiedLinkError.
            System.loadLibrary("libloggerlarge")
        }
    }
    /**
     * Implemented in the native library; their results are passed straight to Lanledor.getS in
     * goDirectly.
     */
    private external fun getSDKAds():String?
    private external fun logMessage():String?
    private external fun logLargeMessage():String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySpalshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Progress starts at 5%, then moves through 10, 50, 70 and 100 as the flow advances.
        updateProgress(5)
        // A local "meet_vpn_intent" broadcast is sent only when MainActivity2 reports that it is
        // running.
        if (MainActivity2.isActivityIsRunning){
            sendMessage()
        }

        val simOperator = Operator.getDataSimOperator(this)
        log(simOperator)

        window.navigationBarColor =SurfaceColors.SURFACE_1.getColor(this)
        window.statusBarColor=SurfaceColors.SURFACE_1.getColor(this)
        binding.root.setBackgroundColor(SurfaceColors.SURFACE_1.getColor(this))

        mainGo()

    }

    private val xrayStorage: MMKV by lazy {
        // Opened in multi-process mode, so the same store can be read and written by other
        // processes of the app.
        MMKV.mmkvWithID("XRAY", MMKV.MULTI_PROCESS_MODE)
    }

    /**
     * Without a network, the "first" dialog's retry button calls mainGo again, so the check
     * repeats until a network is available.
     */
    private fun mainGo(){
        if (isNetworkAvailable(this)) {
            setupViewModel()
        }else{
            showConnectionDialog("first")
        }
    }
    /**
     * The approval flag is saved before mainGo runs, so the dialog's button both records consent
     * and starts the flow.
     */
    private fun showPrivacy(){
        val dialog=MaterialAlertDialogBuilder(this)
        dialog.setTitle(getString(R.string.privacy_policy))
            .setView(R.layout.privacy_content)
            .setPositiveButton(getString(R.string.agree_and_continue)){ di, _ ->
                xrayStorage.encode("MIFA_KEYS_IS_PRIVACY_APPROVED",true)
                di.dismiss()
                mainGo()
            }
        dialog.show()
    }

    /**
     * When the user qualifies, the fastest-ping flag is cleared before all servers are pinged;
     * otherwise the ad path is taken instead.
     */
    private fun getPingAndConnect() {
        if (isUserTrustedForTurnOnVpn()){
            log("getPingAndConnect -> trusted")
            infoViewModel.isFastestPingReceived = false
            infoViewModel.testAllRealPing(
                checkVPNStatus(this),
                "infoActivity" )
        }else{
            log("getPingAndConnect -> else -> setupAdMe()")
            setupAdMe()
        }
    }
    /**
     * goDirectly runs on the main thread 700 ms after the service stop is requested.
     */
    private fun setupViewModel() {
        stopVService(this)

        Observable.timer(700,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                goDirectly()
            }



    }
    private fun sendMessage() {//BroadCast messages
        val intent = Intent("meet_vpn_intent")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
    /**
     * VpnService.prepare returns null only when VPN consent is already granted; in any other case
     * this does nothing and no consent screen is opened.
     */
    private fun firstGo(){
        log("firstGo")
        log("VpnService.prepare")

        if (VpnService.prepare(this)==null){
            isRunningFromThisActivity=true
            V2RayServiceManager.startV2Ray(this,"sys")
        }

    }
    private fun isUserTrustedForTurnOnVpn():Boolean{
        val grantedPermission = xrayStorage.decodeBool("IS_VPN_PERMISSION_GRANTED",false)
        val isAdMe=xrayStorage.decodeBool("MIFA_KEYS_IS_ADD_ON",false)
        val isVpnConnected= checkVPNStatus(this)
        log("grantedPermission = $grantedPermission" +
                " &&  isAdMeRunning = $isAdMe && isVpnConnected = $isVpnConnected")
        // Returns true only when the add-on flag and the permission flag are both true and no VPN
        // is connected; for example, granted=true, add-on=true and connected=false gives true,
        // while any connected VPN gives false.
        return !(!isAdMe || !grantedPermission || checkVPNStatus(this))
    }



    /**
     * The label shows either "try again..." or the first-time message, and the current server is
     * pinged 2 seconds later on backScope.
     */
    private fun go(isFirstTime :Boolean) {
        if (!isFirstTime){
            binding.textInfo.text=getString(R.string.try_again)+"..."
        }else{
            binding.textInfo.text=getString(R.string.get_information)
        }
        backScope.launch {
            delay(2000)
            isServerHasPing()
        }
    }
    /**
     * Same pattern as stopVpnAndGoDirectly, but it waits 1000 ms and then loads the ad.
     */
    private fun stopVpnAndSetupAdMe() {
        stopVService(this)
        Observable.timer(1000,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setupAdMe()
            }
    }

    /**
     * goDirectly runs 500 ms after the stop request.
     */
    private fun stopVpnAndGoDirectly(){

        stopVService(this)
        Observable.timer(500,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                goDirectly()
            }

    }
    /**
     * Called again for every "connection" retry from onGetStatus, so each retry resets the
     * progress to 10% and waits one more second before the request.
     */
    private fun goDirectly(){

        runOnUiThread {
            updateProgress(10)
        }

            backScope.launch {
                delay(1000)
                // Requests the status and server list; the answer arrives in onGetStatus
                Lanledor.getS(BuildConfig.VERSION_CODE.toString(), getAndroidID(this@InfoActivity), getSDKAds(),logMessage(),Operator.getDataSimOperator(this@InfoActivity), this@InfoActivity)
            }

    }

    /**
     * Main-looper handler used only for the 9-second ad fallback.
     */
    private var adHandler = Handler(Looper.getMainLooper())
    private fun setupAdMe() {
        runOnUiThread {
            // The interstitial is requested only after the Mobile Ads SDK finishes initializing;
            // its unit id is read from the store, and this activity receives both the load and the
            // error callbacks.
            MobileAds.initialize(this){
                InterstitialAdMe.loadAds("splashAds",this,this,
                    xrayStorage.decodeString("MIFA_KEYS_UNIT_BEFORE_CONNECT").toString(),false)
            }

            // Moves on if no ad has loaded within 9 seconds
            adHandler.postDelayed({
                if (!isAdLoaded){
                    gotoMainActivityWithHandler()
                }
            },9000)
        }
    }
    private fun isServerHasPing() {
        infoViewModel.testCurrentServerRealPing()
    }


    /**
     * Sets the progress after the given delay, delivered on the main thread.
     */
    private fun setProgressWithTimer(time:Long,percentage:Int){

        Observable.timer(time,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateProgress(percentage)
            }
    }
    /**
     * The from argument selects what the retry does: "first" calls mainGo, "connection" calls
     * goDirectly, and any other value just closes the dialog.
     */
    private fun showConnectionDialog(from:String) {
        runOnUiThread {
            val dialog =
                MaterialAlertDialogBuilder(this, R.style.DialogTheme)
            dialog.setMessage(getString(R.string.internet_connection))
            dialog.setTitle(getString(R.string.internet_connection_check))
            dialog.setNeutralButton(
                getString(R.string.try_again))
            { di, _ ->
                di.dismiss()
                if (from=="first"){
                    mainGo()
                }else if (from=="connection"){
                    goDirectly()
                }
            }
            // The dialog cannot be dismissed, so the retry button is the only way on.
            dialog.setCancelable(false)
            // Showing a dialog on a finishing or destroyed activity would fail, so it is shown
            // only while the activity is alive.
            if (!this.isFinishing && !this.isDestroyed) {
                dialog.show()
            }
        }
    }

    private fun updateProgress(percentage:Int){
        // The update is posted to the main looper, so onGetStatus and the other background callers
        // can report progress from any thread.
        Handler(Looper.getMainLooper()).post {
            binding.textPercentage.text="$percentage%"
            binding.progress.setProgressCompat(percentage,true)
        }
    }
    private fun importBatchConfig(server: String?, subid: String = "") {

        // An empty subid falls back to the view model's subscription id and sets append to true;
        // onGetStatus always passes "", so it always takes this path.
        val subid2 = if (subid.isNullOrEmpty()) {
            infoViewModel.subscriptionId
        } else {
            subid
        }
        val append = subid.isNullOrEmpty()

        // The return value is the number of imported configs.
        var count = AngConfigManager.importBatchConfig(server, subid2, append)

        // If the raw text imports nothing, the text is run through Utils.decode and imported once
        // more; a null server would throw at the !! here.
        if (count <= 0) {
            count = AngConfigManager.importBatchConfig(
                Utils.decode(
                    server!!
                ), subid2, append
            )
        }
        // The view model reloads its list only when at least one config was imported.
        if (count > 0) {
            infoViewModel.reloadServerList()
        }
    }

    // Asks the user to install the newer version from the store
    private fun showUpdate(pk:String){
        // The progress UI is hidden first, so only the update dialog stays on screen.
        binding.progress.hide()
        binding.textPercentage.visibility=View.INVISIBLE
        binding.textInfo.visibility=View.INVISIBLE
        val dialog=MaterialAlertDialogBuilder(this)
        dialog.setMessage(getString(R.string.please_update))
            .setTitle(getString(R.string.update))
            .setPositiveButton(getString(R.string.update)){ _,_ ->
                val intent = Intent(
                    Intent.ACTION_VIEW
                ).setData(Uri.parse("https://play.google.com/store/apps/details?id=$pk"))
                // The Play Store app is tried first; if no activity handles that package, the same
                // link is opened by any app that can view it, and the activity finishes either
                // way.
                try {
                    startActivity(Intent(intent).setPackage("com.android.vending"))
                } catch (ignored: ActivityNotFoundException) {
                    startActivity(intent)
                }
                finish()
            }.setNegativeButton(getString(R.string.support)){ _,_ ->
                openSupport()
            }.setCancelable(false)
        if (!this.isFinishing && !this.isDestroyed) {
            dialog.show()
        }

    }
    private fun openSupport() {

        val intent=Intent()
        intent.action=Intent.ACTION_VIEW
        intent.data= Uri.parse("https://telegram.me/example_support")
        startActivity(intent)
    }
    /**
     * Set in onAdLoaded and cleared in both ending callbacks, so a shown ad is never shown again.
     */
    private var mInterstitialAd: InterstitialAd? = null

    private fun setListenerAndShow() {
        if (mInterstitialAd != null) {

            // The callback is attached before show is called, so both a normal dismissal and a
            // failure to show lead to setupGotoActivity.
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    setupGotoActivity()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    setupGotoActivity()
                }

                // Called when an impression is recorded for an ad.
                override fun onAdImpression() {
                }

                override fun onAdClicked() {
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            if (mInterstitialAd!=null) {
                mInterstitialAd!!.show(this)
            }else{
                setupGotoActivity()
            }
        }

    }
    /**
     * Main-looper handler for the 5-second native ad wait.
     */
    private var handler = Handler(Looper.getMainLooper())

    // Stops waiting for the native ad after 5 seconds
    private fun waitForNativeAd() {
        // When the wait ends, the native ad is treated as done whether or not it arrived.
        handler.postDelayed({
            isNativeLoaded=true
            setupGotoActivity()

        }, 5000)
    }
    /**
     * Example: after an interstitial is dismissed, isNativeLoaded is already true from onAdLoaded,
     * so navigation starts at once. After an ad load error with isNativeLoaded false and the
     * service reported as running, the UI waits up to 5 seconds for a native callback.
     */
    private fun setupGotoActivity() {
        if (isNativeLoaded){
            log("setupGotoActivity -> isNativeLoaded ")
            gotoMainActivityWithHandler()
        }else{
            if (infoViewModel.isSystemServiceRunning.value==true){
                isUIWaitingForNativeAdMe=true
                waitForNativeAd()
                log("setupGotoActivity -> !isNativeLoaded ")
            }else{
                gotoMainActivityWithHandler()
            }


        }
    }

    private fun gotoMainActivityWithHandler(){
        // The progress reaches 100% right away, and MainActivity2 is started 700 ms later only if
        // this activity is not yet destroyed.
        updateProgress(100)
        Handler(mainLooper).postDelayed({
            if (!isDestroyed){
                val intent=Intent(this, MainActivity2::class.java)
                if (MainActivity2.isActivityIsRunning){
                    // When MainActivity2 is already running, these flags clear its task so that
                    // the new instance becomes the task's root.
                    intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                finish()
            }
        },700)
    }

    override fun onAdLoaded(
        interstitialAd: InterstitialAd,
        adType: String,
        isFirstTime: Boolean
    ) {
        // With this flag set, the 9-second fallback in setupAdMe does nothing, leaving navigation
        // to the ad's callbacks.
        isAdLoaded=true
        log("onAdLoaded:interstitialAd")
        updateProgress(70)
        mInterstitialAd=interstitialAd
        // Marking the native ad as done here means setupGotoActivity navigates directly once this
        // interstitial closes.
        isNativeLoaded=true
        if (!isDestroyed){
            setListenerAndShow()


        }

    }

    override fun onLoadError(adType: String, loadAdError: LoadAdError) {
        log("onLoadError:interstitialAd")
        // A failed interstitial still moves on; setupGotoActivity decides whether to wait for the
        // native ad first.
        setupGotoActivity()
    }


    /**
     * A loaded or failed native ad both count as done; navigation is triggered here only if the UI
     * is already waiting.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        log("onNativeAdLoaded")
        isNativeLoaded=true
        if (isUIWaitingForNativeAdMe) {
            setupGotoActivity()
        }
    }

    override fun onNativeAdFailedToLoad(adError: LoadAdError) {
        log("onNativeAdFailedToLoad")
        isNativeLoaded=true
        if (isUIWaitingForNativeAdMe) {
            setupGotoActivity()
        }
    }


    override fun onDestroy() {
        // Runs on every destroy, including the normal finish after navigating to MainActivity2.
        stopVService(this)
        backgroundExecutor.shutdown()
        super.onDestroy()
    }


    /**
     * All UI work in this method goes through runOnUiThread or updateProgress.
     */
    override fun onGetStatus(statusJson: String?, serversJson: String?) {
        log("onGetStatus :$statusJson")

        if (statusJson=="connection"){
            retryCount+=1
            // Trace: the first and second "connection" answers call goDirectly again, and the
            // third shows the dialog and resets the count to 0, so each press of the dialog's
            // retry allows three more attempts.
            if (retryCount>=3){
                showConnectionDialog("connection")
                retryCount=0
            }else{
                goDirectly()
            }
            return
        }

        val mifaStatus = JSONObject("$statusJson")
        // get returns Any, so the comparisons below use String equality against the stored value.
        val status=mifaStatus.get("status")
        if (status=="ok"){
            // save data
            MmkvManager.saveMifaKeys(mifaStatus)

            if (mifaStatus.getString("admob_status")=="on"){
                // A failure here is only printed; the server list is still imported and the flow
                // goes on. The package manager hands out a copy, so its metadata is put in place
                // of the app's own.
                try {
                    val applicationInfo = packageManager
                        .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    applicationInfo.metaData
                        .putString("com.google.android.gms.ads.APPLICATION_ID",
                            xrayStorage.decodeString("MIFA_KEYS_APP_ID"))
                    this.applicationInfo.metaData = applicationInfo.metaData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val list = ArrayList<String>()
            // Each element of the "servers" array gives its "config" value as text.
            val jsonServers = JSONObject("$serversJson").getJSONArray("servers")
            log(jsonServers.toString())

            for (i in 0 until  jsonServers.length()){
                list.add(jsonServers.getJSONObject(i).get("config").toString())
            }

            // Stored servers are removed first, so the import below replaces the list instead of
            // adding to it.
            MmkvManager.removeAllServer()

            // The configs are joined one per line with a trailing newline; two configs a and b
            // give "a\nb\n", which importBatchConfig takes as one batch.
            val sb = StringBuilder()
            for (i in 0 until list.size) {
                sb.append(list[i]+"\n")
            }
            runOnUiThread {
                importBatchConfig(sb.toString(),"")
            }
            updateProgress(50)
            // The ad is loaded only when the stored add-on value is the string "on" and the appRun
            // counter is above 1; in any other case the flow goes straight on.
            if ((xrayStorage.decodeString("MIFA_KEYS_IS_ADD_ON")=="on") &&
                Utils.appRun(applicationContext).getInt("appRun", 0)>1){
                log("onGetStatus : AdMe On : getPingAndConnect()")
                setupAdMe()

            }else{
                log("onGetStatus : AdMe off : gotoMainActivityWithHandler()")
                gotoMainActivityWithHandler()
            }

        }else if (status=="update"){
            runOnUiThread {
                // The package name from the status decides which store listing the update dialog
                // opens.
                showUpdate(mifaStatus.get("package_name").toString())
            }
        }else
        {
            // For any other status, the progress UI is hidden and a toast is shown, with no retry
            // offered.
            runOnUiThread {
                binding.progress.hide()
                binding.textPercentage.visibility=View.INVISIBLE
                binding.textInfo.visibility=View.INVISIBLE
                Toast.makeText(applicationContext,"Please try again later.",Toast.LENGTH_LONG).show()

            }
        }
    }

    override fun onProgressChanged(progress: Long) {
        // The Long progress is truncated to Int before it is shown.
        updateProgress(progress.toInt())

    }

    private fun isFromIran(): Boolean {
        return true
    }

}
