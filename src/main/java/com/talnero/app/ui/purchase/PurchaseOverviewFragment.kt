/*
 * Shows a full-screen purchase dialog with a vertical list of buyable items above a pager of five
 * membership perk slides that advances by itself. onCreate injects dependencies and builds the
 * slides. onViewCreated registers the view model observers, wires the adapters and page indicator,
 * opens the pager at the navigation-argument position, requests the items and the account, and
 * starts the timer. Tapping an item that has SKU details starts the purchase flow. A successful
 * purchase posts a fragment result, refreshes the spark count and navigates back. The timer ticks
 * on a background thread, hands each page change to the UI thread, and is cancelled in onDestroy.
 */
package com.talnero.app.ui.purchase

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.talnero.R
import com.talnero.app.data.models.PaidOverviewSlide
import com.talnero.app.data.models.PaidOverviewSlideType
import com.talnero.app.data.models.Resource
import com.talnero.app.di.OpenApp
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.DefaultViewModel
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.custom.photos.FlatIndicatorLayout
import com.talnero.app.utils.extension.observe

import java.util.Timer
import java.util.TimerTask

class PurchaseOverviewFragment : DefaultDialogFragment() {
    /**
     * Both view models come from the injected factory, so these lazy delegates must not be read
     * before the injection in onCreate.
     */
    private val mPurchaseViewModel : PurchaseViewModel by viewModels {
        viewModelFactory.get()
    }

    private val mDefaultViewModel : DefaultViewModel by viewModels {
        viewModelFactory.get()
    }

    override fun getTheme(): Int {
        return R.style.Open_Theme_Dialog_FullScreen
    }

    private val args : PurchaseOverviewFragmentArgs by navArgs()
    /**
     * This view model is scoped to the activity, so back navigation is carried out by the host
     * activity rather than by this dialog.
     */
    private val sharedNavigationViewModel : SharedNavigationViewModel by activityViewModels()

    /**
     * Both adapters are assigned only in onViewCreated, and updateSparkCount and the item observer
     * depend on that.
     */
    lateinit var  mPurchaseItemAdapter: PurchaseItemAdapter
    lateinit var  mPaidOverviewAdapter: PaidOverviewAdapter
    /**
     * The order of the list is the page order, so args.position indexes into it and the auto-slide
     * wraps at its size.
     */
    private val paidOverviewSlideList: MutableList<PaidOverviewSlide> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens here, before any view model is created; if component is null, nothing
        // is injected.
        OpenApp.component?.injectPurchaseOverview(this)

        paidOverviewSlideList.add(
            PaidOverviewSlide(
                "Membership Perks",
                "See who likes you!",
                getString(R.string.who_likes_you_desc),
                image = R.drawable.ic_heart_medium_white,
                bg = R.mipmap.see_who_liked_you,
            )
        )

        paidOverviewSlideList.add(
            PaidOverviewSlide(
                "Membership Perks",
                getString(R.string.supporting_members),
                getString(R.string.supporting_member_desc),
                R.color.colorGold,
                R.mipmap.member_badge,
                R.mipmap.supporting_member_bg
            )
        )

        paidOverviewSlideList.add(
            PaidOverviewSlide(
                "Membership Perks",
                getString(R.string.sparks_per_month),
                getString(R.string.monthly_desc),
                image = R.drawable.sparks_white,
                bg = R.mipmap.fifteen_spark_bg
            )
        )

        paidOverviewSlideList.add(
            PaidOverviewSlide(
                "Membership Perks",
                getString(R.string.power_grid_access),
                getString(R.string.power_grid_access_desc),
                image = R.drawable.nav_icon_grid_white,
                bg = R.mipmap.ic_power_grid_access
            )
        )

        // The last slide, at index 4, is the SPARK_COUNT slide; updateSparkCount pushes the
        // account's spark total into this adapter.
        paidOverviewSlideList.add(
            PaidOverviewSlide(
                "Membership Perks",
                getString(R.string.sparks_left),
                getString(R.string.sparks_left_desc),
                image = R.mipmap.spark_bank_image,
                bg = R.mipmap.ic_sparks_left_bg,
                type = PaidOverviewSlideType.SPARK_COUNT
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.open_purchase_overview_fragment, container, false)
    }


    private fun initViewModel() {
        // Loading shows the spinner and the other two states hide it; a Success with null data
        // leaves the current list unchanged.
        observe(mPurchaseViewModel.purchaseItemsResource) { resource ->
            when(resource) {
                is Resource.Success -> {
                    hideLoading()

                    resource.data?.let {
                        mPurchaseItemAdapter.submitList(it)
                    }
                }

                is Resource.Failure -> {
                    hideLoading()

                    showToast(resource.message)
                }

                is Resource.Loading -> {
                    showLoading()
                }
            }
        }

        // This observer reports the outcome of the purchase flow, not the loading of the item
        // list.
        observe(mPurchaseViewModel.purchaseSourcesResource) { resource ->
            when(resource) {
                is Resource.Success -> {
                    hideLoading()
                    showToast("Purchase was successful")

                    // The result is set before navigating back, so the caller that listens on
                    // REQ_KEY_PURCHASE_SUCCESS receives it when this dialog closes.
                    setFragmentResult(REQ_KEY_PURCHASE_SUCCESS, bundleOf(REQ_BUNDLE_KEY_SUCCESS to true))
                    updateSparkCount()
                    sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                }

                is Resource.Failure -> {
                    hideLoading()

                    showToast(resource.message)
                }

                is Resource.Loading -> {
                    showLoading()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the layout's own drawing show behind the
        // full-screen dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initViewModel()

        requireView().findViewById<RecyclerView>(R.id.purchaseListRecyclerView)?.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)



        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
        }

        // A tap on an item whose skuDetail is null does nothing.
        mPurchaseItemAdapter = PurchaseItemAdapter{
            it.skuDetail?.let { details ->
                mPurchaseViewModel.launchPurchaseFlow(requireActivity(), details)
            }
        }

        mPaidOverviewAdapter = PaidOverviewAdapter(paidOverviewSlideList)

        requireView().findViewById<RecyclerView>(R.id.purchaseListRecyclerView).apply {
            adapter = mPurchaseItemAdapter
        }

        requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager).apply {
            adapter = mPaidOverviewAdapter
        }

        requireView().findViewById<FlatIndicatorLayout>(R.id.indicator).initBackgroundColor(
            30,
            R.color.black_overlay)
        requireView().findViewById<FlatIndicatorLayout>(R.id.indicator).setViewPager(requireView().findViewById(
            R.id.featurePurchaseViewPager))
        // Registering the indicator's observer on the pager adapter keeps its dots in step when
        // the adapter reports data changes.
        requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager).adapter?.registerDataSetObserver(
            requireView().findViewById<FlatIndicatorLayout>(R.id.indicator).dataSetObserver)

        // The starting page comes from the navigation arguments; values 0 to 4 match the five
        // slides.
        requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager).currentItem = args.position

        mPurchaseViewModel.fetchPurchaseItems()

        requireView().findViewById<TextView>(R.id.purchaseTerms).text = HtmlCompat.fromHtml(
            getString(R.string.purchase_terms_and_condition),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        requireView().findViewById<TextView>(R.id.purchaseTerms).movementMethod = LinkMovementMethod.getInstance()

        // The spark count is fetched when the dialog opens as well as after each successful
        // purchase.
        updateSparkCount()

        startAutoSlide()
    }

    // Advances the feature pager every 3 seconds, wrapping back to the first slide.
    private fun startAutoSlide(){
        // The first tick runs 3000 ms after scheduling and then every 3000 ms; TimerTask runs off
        // the main thread, so the pager is changed through runOnUiThread.
        _timer.schedule(object : TimerTask(){
            override fun run() {
                requireActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        // With 5 slides, a current page of 3 moves to 4, and page 4 wraps to 0.
                        val mViewPagerCount = paidOverviewSlideList.size
                        // The check skips the tick when the view is gone, because the timer keeps
                        // running until onDestroy, which comes after the view is destroyed.
                        if(view?.findViewById<ViewPager>(R.id.featurePurchaseViewPager) != null){
                            if (requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager)
                                .currentItem < mViewPagerCount - 1
                            ) {
                                requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager)
                                    .setCurrentItem(
                                        requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager)
                                            .currentItem + 1, true
                                    )
                            } else {
                                requireView().findViewById<ViewPager>(R.id.featurePurchaseViewPager)
                                    .setCurrentItem(0, true)
                            }
                        }

                        return }
                })
            }
        }, 3000L, 3000L)
    }

    private fun updateSparkCount() {
        // The account callback updates both the item adapter and the spark-count slide.
        mDefaultViewModel.getAccount {
            mPurchaseItemAdapter.setAccount(it)
            mPaidOverviewAdapter.setSparkCount(it.sparks)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once cancelled, this Timer takes no more tasks, which is acceptable because each
        // fragment instance creates its own.
        _timer.cancel()
    }

    /**
     * It is declared below its uses, but it is set up when the instance is constructed, so it
     * already exists when startAutoSlide runs.
     */
    private val _timer = Timer()

    companion object {
        // These keys are what the caller reads the purchase-success result under.
        const val REQ_KEY_PURCHASE_SUCCESS = "purchaseRequestKey"
        const val REQ_BUNDLE_KEY_SUCCESS = "successful"
    }
}
