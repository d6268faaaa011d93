/*
 * Shows the privacy policy until the user accepts it. A boolean in the multi-process MMKV store
 * named "XRAY" records acceptance, and once it is set the activity forwards straight to
 * InfoActivity.
 */
package com.alrevex.ui.meet

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.elevation.SurfaceColors
import com.tencent.mmkv.MMKV
import com.alrevex.databinding.ActivityPrivacyPolicyBinding
import kotlin.math.abs

class PrivacyPolicy : AppCompatActivity() {

    private val xrayStorage: MMKV by lazy {
        MMKV.mmkvWithID("XRAY", MMKV.MULTI_PROCESS_MODE)
    }
    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        val view = binding.root

        val isApproved = xrayStorage.decodeBool("MIFA_KEYS_IS_PRIVACY_APPROVED", false)
        // finish() does not return early, so the layout and listeners below are still set up while
        // the activity closes.
        if (isApproved) {
            startActivity(Intent(this, InfoActivity::class.java))
            finish()
        }

        setContentView(view)

        init()
    }

    private fun init() {
        // The bar is fully collapsed when the size of the offset equals the scroll range, for
        // example range 200 and offset -200. Only then does the status bar take SURFACE_2;
        // otherwise it takes SURFACE_0.
        binding.appbarlayout.addOnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                window.statusBarColor = SurfaceColors.SURFACE_2.getColor(this)
            } else {
                window.statusBarColor = SurfaceColors.SURFACE_0.getColor(this)
            }
        }
        window.navigationBarColor = SurfaceColors.SURFACE_0.getColor(this)

        binding.btnAgree.setOnClickListener {
            // Stored before leaving, so later launches skip this screen.
            xrayStorage.encode("MIFA_KEYS_IS_PRIVACY_APPROVED", true)
            startActivity(Intent(this, InfoActivity::class.java))
            finish()
        }
    }
}
