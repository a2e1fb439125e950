/*
 * Shows the community rules from resourceUtils in a list. Whether the agree button and the sign-up
 * help appear depends on the readOnly navigation argument. Tapping agree calls
 * RulesViewModel.agreeToRules. The observer registered in onCreate shows loading or an error, and
 * on Success navigates to the start destination through the shared navigation model.
 */
package com.talnero.app.ui.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.Resource
import com.talnero.app.data.models.Rule
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.utils.SignUpHelp
import com.talnero.app.utils.extension.observe

/**
 * The community rules. Reached during sign-up (readOnly = false) the user agrees to them and goes
 * back to the start, which routes on; from the profile screen they are only shown.
 */
class RulesFragment : DefaultFragment(R.layout.open_fragment_rules) {

    private val args: RulesFragmentArgs by navArgs()
    /**
     * Fragment-scoped; the shared navigation model below is activity-wide so the host carries out
     * the navigation.
     */
    private val rulesViewModel by viewModels<RulesViewModel> { viewModelFactory.get() }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    override fun initViewModel() {
        observe(rulesViewModel.agreeToRulesResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                is Resource.Success -> {
                    hideLoading()
                    // Navigates only after the agreement succeeds; a failure leaves the user on
                    // this screen with the error.
                    sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(RulesFragmentDirections.toStart()))
                }
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, so the agreement observer is registered once per fragment
        // instance.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderOption(HeaderOption(false))
        setFooterOption(FooterOption(false))
        view.findViewById<RecyclerView>(R.id.rulesRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The rules are a fixed list read once per view; the adapter never changes them.
            adapter = RuleAdapter(resourceUtils.getRules())
        }
        val agree = view.findViewById<View>(R.id.btnStartPlaying)
        // readOnly hides the button, so the agreement can only be sent from the sign-up path.
        agree.visibility = if (args.readOnly) View.GONE else View.VISIBLE
        agree.setOnClickListener { rulesViewModel.agreeToRules() }
        // The sign-up help shows only when readOnly is false.
        showSignUpHelp(SignUpHelp.RULES_HELP, !args.readOnly)
    }

    private class RuleAdapter(private val rules: List<Rule>) : RecyclerView.Adapter<RuleAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.ruleName)
            val content: TextView = view.findViewById(R.id.ruleContent)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.open_rule_item, parent, false))

        override fun getItemCount() = rules.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Each row shows the rule's name and content at that position.
            holder.name.text = rules[position].name
            holder.content.text = rules[position].content
        }
    }
}
