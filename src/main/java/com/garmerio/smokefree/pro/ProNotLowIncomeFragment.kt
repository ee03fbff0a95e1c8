/*
 * Screen with two choices: the buy-now button goes to the payment screen through the generated
 * navigation directions. The not-now button backs out two steps instead of one.
 */
package com.garmerio.smokefree.pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentProNotLowIncomeBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.ui.main.MainFragment

class ProNotLowIncomeFragment : MainFragment(R.layout.fragment_pro_not_low_income) {

    private lateinit var binding: FragmentProNotLowIncomeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is set before onViewCreated, which needs it for the button listeners.
        binding = FragmentProNotLowIncomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.proBuyNowBtn.setOnClickListener {
            navigateTo(ProNotLowIncomeFragmentDirections.proPaymentFragment())
        }

        // Calls navigateUp twice, so the user leaves both this screen and the one before it, not
        // just this one.
        binding.proNotNowBtn.setOnClickListener {
            navigateUp()
            navigateUp()
        }

    }

}
