/*
 * Makes every subclass report a page view once its view exists, as long as its onViewCreated calls
 * super.
 */
package com.app.sefamerve.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.SfmAnalytics

abstract class BaseFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SfmAnalytics.trackPageView()
    }
}
