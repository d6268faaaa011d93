package com.alrevex.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Superclass of the app's screens that talk to the VPN service.
 */
open class BaseActivity : AppCompatActivity()
