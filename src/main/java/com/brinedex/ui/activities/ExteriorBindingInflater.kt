/*
 * Wraps WebViewLayoutBinding.inflate as a function object that turns a LayoutInflater into the
 * binding.
 */
package com.brinedex.ui.activities

import android.view.LayoutInflater
import app.ui.binding.WebViewLayoutBinding

internal object ExteriorBindingInflater : (LayoutInflater) -> WebViewLayoutBinding by ({ WebViewLayoutBinding.inflate(it) })
