/*
 * Fragment that only shows the fragement_empty layout.
 */
package cn.lansarex.commlib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.lansarex.commlib.R

/**
 * 空Fragment
 */
class EmptyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager attaches the returned view.
        return View.inflate(context, R.layout.fragement_empty, null)
    }
}
