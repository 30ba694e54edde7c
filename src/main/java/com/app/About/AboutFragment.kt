/*
 * Builds the about screen: it inflates the layout, makes its toolbar the host activity's action
 * bar with an up arrow and title, and shows a fixed version string, while back press navigates up.
 */
package com.app.About

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.app.base.ui.BaseFragment
import com.app.home.HomeActivity
import com.app.R

class AboutFragment : BaseFragment() {

    /**
     * Back press pops to the previous destination of this fragment's navigation controller.
     */
    override fun onBackPress() {
       NavHostFragment.findNavController(this).navigateUp()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // The host must be HomeActivity because the next lines cast to it, and any other host
        // throws ClassCastException.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as HomeActivity).setSupportActionBar(toolbar)
        (activity as HomeActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.about)

        val textView = view.findViewById<TextView>(R.id.versionName)
        textView.text = "1.4.1 (1004010)"

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
