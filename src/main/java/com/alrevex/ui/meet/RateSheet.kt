/*
 * Bottom sheet asking the user to rate the app in the store. When its view is created it records
 * "isShowed1time" in the Utils.appRun preferences. The button records "rated", opens the app's
 * store page and dismisses the sheet. It relies on being attached to a FragmentActivity, which
 * onAttach keeps in mContext before any view callback reads it.
 */
package com.alrevex.ui.meet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.elevation.SurfaceColors
import com.alrevex.R
import com.alrevex.util.Utils

class RateSheet : BottomSheetDialogFragment() {
    private var mContext: FragmentActivity? = null
    private lateinit var btnConfirm: MaterialButton

    /**
     * Commits with state loss allowed, so showing the sheet after the host has saved its state
     * does not throw. Any IllegalStateException from the transaction is printed instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.rate_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FragmentActivity makes this cast throw ClassCastException.
        mContext = context as FragmentActivity?
    }

    /**
     * Initializes the views and layout of the fragment.
     */
    private fun init(view: View) {
        if (dialog != null) {
            dialog!!.window!!.navigationBarColor = SurfaceColors.SURFACE_1.getColor(mContext!!)
        }

        Utils.appRun(mContext!!).edit().putBoolean("isShowed1time", true).apply()

        btnConfirm = view.findViewById(R.id.btnRate)


        btnConfirm.setOnClickListener {
            Utils.appRun(mContext!!).edit().putBoolean("rated", true).apply()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + mContext!!.packageName)
            // Flags the host when it is MainActivity2, before the store is opened.
            if (mContext is MainActivity2) {
                (mContext as MainActivity2?)!!.isFromGooglePlay = true
            }

            // The Play Store app is tried first; if it is not installed, the same URL is opened by
            // whatever app handles it.
            try {
                startActivity(Intent(intent).setPackage("com.android.vending"))
            } catch (ignored: ActivityNotFoundException) {
                startActivity(intent)
            }
            dismiss()
        }
    }

    companion object {
        const val TAG = "AllBottomSh"

        fun newInstance(): RateSheet = RateSheet()
    }
}
