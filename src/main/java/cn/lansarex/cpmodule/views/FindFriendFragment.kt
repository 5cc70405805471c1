/*
 * Hosts a tab pager of find-friend pages and delegates tab setup, visibility and selection to its
 * view model. Configs given through setVpConfigs are used when non-empty, null falls back to two
 * built-in tabs, and an empty list sets up no tabs. Hidden changes, resume and incoming routes are
 * all forwarded to the view model.
 */
package cn.lansarex.cpmodule.views

import androidx.fragment.app.Fragment
import cn.lansarex.baseproject.base.views.BaseFragment
import cn.lansarex.baseproject.viewmodel.BindViewModel
import cn.lansarex.commlib.model.FindFriendVpConfig
import cn.lansarex.cpmodule.R
import cn.lansarex.cpmodule.viewModels.FindFriendFragmentVM
import cn.lansarex.gates.main.IMainService

@BindViewModel(viewModelClass = FindFriendFragmentVM::class)
class FindFriendFragment: BaseFragment<FindFriendFragmentVM>(), IMainService.MainNavigator {

    private var vpConfigs: MutableList<FindFriendVpConfig>? = null

    override fun getLayoutId() = R.layout.fragment_find_friend

    /**
     * Only has an effect when called before initView, which is where the list is read.
     */
    fun setVpConfigs(vpConfigs: MutableList<FindFriendVpConfig>?){
        this.vpConfigs = vpConfigs
    }

    override fun initView() {
        viewModel.initFragment(this)

        // An empty, non-null list skips initVp entirely, leaving the pager without tabs.
        if(vpConfigs != null){
            if (vpConfigs!!.size > 0) {
                viewModel?.initVp(vpConfigs!!)
            }
        }else{
            // Built-in defaults used when no configs were supplied; they are also stored so later
            // reads see them.
            val vpConfigsResult = arrayListOf<FindFriendVpConfig>(
                FindFriendVpConfig("appearanceMath", "颜值配对", 1, true),
                FindFriendVpConfig("chatroom", "聊天室", 0, true),
            )
            vpConfigs = vpConfigsResult
            viewModel?.initVp(vpConfigsResult)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewModel?.dispatchFragmentsHidden(hidden)
    }

    override fun onResume() {
        super.onResume()
        // Fragments shown and hidden by a container still receive onResume while hidden, so the
        // refresh is limited to the visible case.
        if (!isHidden) {
            viewModel?.refreshAppearanceTab()
        }
    }

    override fun handleRoute(route: String) {
        super.handleRoute(route)
        // The route string is passed as a tab key to select the matching tab.
        viewModel?.selectTabByKey(route)
    }

    override fun refresh() {}
    override fun getFragment(): Fragment {
       return this
    }
}
