/*
 * Builds and sends a red envelope whose kind comes from viewModel.type: 1 is plain, 2 needs a
 * password and 3 needs a countdown. initView shows or hides the password and countdown inputs for
 * that kind. When redEnvelopeLiveData delivers the amount list, it fills a three-column grid, and
 * selectedPosition records the chosen amount. The bottom button checks the balance and the inputs
 * for that kind, then calls sendRedPackage. A true value on sendResultLiveData closes the host
 * activity.
 */
package cn.lansarex.chatroommodule.views

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cn.lansarex.chatroommodule.R
import cn.lansarex.chatroommodule.databinding.FragmentRedEnvelopeBinding
import cn.lansarex.chatroommodule.viewModels.RedEnvelopeDetailsVM
import cn.lansarex.commlib.arouter.IPayService
import cn.lansarex.commlib.model.RedEnvelopeBean
import cn.lansarex.commlib.model.RedEnvelopeItemBean
import cn.lansarex.commlib.tracking.EventParams
import cn.lansarex.commlib.tracking.Tracker
import cn.lansarex.commlib.utils.MaxNumberInputFilter
import cn.lansarex.commlib.utils.ToastUtils
import cn.lansarex.gates.LinkHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavivex.base.activity.AppContextHolder
import com.quavivex.base.ext.adapterDelegate
import com.quavivex.base.ext.setOnSafeClickListener
import com.quavivex.base.ext.setupGridRecycler
import com.quavivex.base.ext.showToast
import com.quavivex.base.mvvm.BaseMvvmFragment

class RedEnvelopeFragment : BaseMvvmFragment<FragmentRedEnvelopeBinding, RedEnvelopeDetailsVM>() {
    /**
     * Index into the bean's data list. It starts at 0, so the first amount is selected by default,
     * and both the row binder and the send button read it.
     */
    private var selectedPosition = 0 // 记录选中的位置
    override fun initView() {
        super.initView()
        // Any other type value leaves the visibility set by the layout.
        when (viewModel.type) {
            1 -> {
                //普通红包
                binding?.countdownLayout?.visibility = View.GONE
                binding?.countdownText?.visibility = View.GONE
                binding?.pwdLabel?.visibility = View.GONE
                binding?.pwdLayout?.visibility = View.GONE
            }

            2 -> {
                //口令红包
                binding?.countdownLayout?.visibility = View.GONE
                binding?.countdownText?.visibility = View.GONE
                binding?.pwdLabel?.visibility = View.VISIBLE
                binding?.pwdLayout?.visibility = View.VISIBLE
            }

            3 -> {
                //倒计时红包
                binding?.countdownLayout?.visibility = View.VISIBLE
                binding?.countdownText?.visibility = View.VISIBLE
                binding?.pwdLabel?.visibility = View.GONE
                binding?.pwdLayout?.visibility = View.GONE
            }
        }

    }

    override fun initListeners() {
        binding.pwdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Removes spaces by splitting on " " and joining the pieces again, so "ab c" becomes
            // "abc". The setText call fires this watcher again, but the new text has no spaces, so
            // the loop ends there. The cursor goes back to start, where the edit began.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val string = s.toString().split(" ")
                    val stringBuffer = StringBuffer()
                    for (i in string) {
                        stringBuffer.append(i)
                    }
                    binding?.pwdEditText?.setText(stringBuffer.toString())
                    binding?.pwdEditText?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 15, for example 7 characters give "7/15".
                binding.pwdText.text = "${s?.length}/15"
            }

        })
        binding.cdReEditText.filters = arrayOf(MaxNumberInputFilter())
        binding.cdReEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The check runs only on non-empty input: errorText appears above 60 and hides at 60
            // or below. Clearing the field leaves errorText as it was.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length!! >= 1) {
                    if (binding.cdReEditText.text.toString().toInt() > 60) {
                        binding.errorText.visibility = View.VISIBLE
                    } else {
                        binding.errorText.visibility = View.GONE
                    }
                }
            }

        })
        // Both input fields send the same event id, and the Inputbox parameter tells them apart.
        binding.cdReEditText.setOnClickListener {
            Tracker.eventWithParams(
                "vlYbqc2jkMwXtVld",
                EventParams().put("Inputbox", "倒计时时间")
            )
        }
        binding.pwdEditText.setOnClickListener {
            Tracker.eventWithParams(
                "vlYbqc2jkMwXtVld",
                EventParams().put("Inputbox", "红包口令")
            )
        }
        // Each emission sets up the grid again and replaces the item and button click listeners.
        // The button therefore always uses the latest bean.
        viewModel.redEnvelopeLiveData.observe(this) {
            var redEnvelopeBean = it as RedEnvelopeBean

            redEnvelopeAdapter.setupGridRecycler(
                AppContextHolder.getContext(),
                binding.pwdRecyclerView,
                3
            )
            redEnvelopeAdapter.setList(redEnvelopeBean.data)
            // When the selection changes, only the old and the new row are rebound, so the
            // highlight moves. For example, going from 0 to 2 refreshes rows 0 and 2, and tapping
            // the selected row does nothing.
            redEnvelopeAdapter.setOnItemClickListener { adapter, view, position ->
                if (selectedPosition != position) {
                    val previousPosition = selectedPosition
                    selectedPosition = position

                    redEnvelopeAdapter.notifyItemChanged(previousPosition)
                    redEnvelopeAdapter.notifyItemChanged(selectedPosition)
                }
            }
            binding.bottomText.setOnSafeClickListener {
                var messageBean = redEnvelopeBean?.data
                if (!messageBean.isNullOrEmpty()) {

                    // Balance and selected amount are compared as doubles. A balance of 50 against
                    // an amount of 100 opens the pay page, records an event and stops here, while
                    // an equal balance goes on.
                    if (viewModel?.cheeseCoinCount!!.toDouble() < messageBean[selectedPosition].amount?.toDouble()!!) {
                        LinkHelper.getService<IPayService>()?.openPay(
                            activity, "发红包"
                        )
                        Tracker.event("jOyXOiXxuxV0g6Mn")
                        return@setOnSafeClickListener
                    }
                    // sendRedPackage takes the amount item id, the password and the countdown; the
                    // argument that does not apply to the kind is null.
                    when (viewModel.type) {
                        1 -> {
                            viewModel.sendRedPackage(
                                messageBean[selectedPosition].id,
                                null,
                                null
                            )
                        }

                        2 -> {
                            // Password envelopes need a non-empty password, or a toast appears and
                            // nothing is sent.
                            if (TextUtils.isEmpty(binding.pwdEditText.text?.toString())) {
                                ToastUtils.show("请输入口令")
                                return@setOnSafeClickListener
                            }
                            viewModel.sendRedPackage(
                                messageBean[selectedPosition].id,
                                binding?.pwdEditText?.text.toString(),
                                null
                            )
                        }

                        3 -> {
                            // An empty countdown is refused with a toast. A value above 60 returns
                            // without a toast, because the watcher already shows errorText for it.
                            if (TextUtils.isEmpty(binding?.cdReEditText?.text.toString())) {
                                ToastUtils.show("请输入正确倒计时间哦")
                                return@setOnSafeClickListener
                            }
                            if (binding.cdReEditText.text.toString().toInt() > 60) {
                                return@setOnSafeClickListener
                            }
                            // A leading '0' is refused, so "0", "00" and "05" are all
                            // rejected. The accepted values are 1–60.
                            if (binding.cdReEditText.text.startsWith('0')) {
                                showToast(AppContextHolder.getContext(), "不可以这么输入哦")
                                return@setOnSafeClickListener
                            }
                            // The countdown goes to the view model as the raw digit string.
                            viewModel.sendRedPackage(
                                messageBean[selectedPosition].id,
                                null,
                                binding?.cdReEditText?.text.toString()
                            )
                        }

                        else -> {

                        }
                    }
                }
            }
        }
        // Only true closes the host activity; false leaves the screen open.
        viewModel.sendResultLiveData.observe(this) {
            if (it) {
                activity?.finish()
            }
        }
    }

    /**
     * The highlight is chosen by comparing selectedPosition with the holder's layout position, so
     * it follows the item clicks above.
     */
    private val redEnvelopeAdapter by adapterDelegate(
        R.layout.item_red_envelope_details
    ) { it: BaseViewHolder, item: RedEnvelopeItemBean ->
        if (selectedPosition == it.layoutPosition) {
            // The selected row gets the stroked background and the red amount text; the else
            // branch restores the plain style on recycled rows.
            it.setBackgroundResource(
                R.id.liBack,
                R.drawable.bg_red_envelope_stroke_bg
            )
            it.setTextColor(R.id.tvAmount, AppContextHolder.getContext().resources.getColor(R.color.color_FF5555))
        } else {
            it.setBackgroundResource(R.id.liBack, R.drawable.bg_1affffff_radius_30)
            it.setTextColor(R.id.tvAmount, AppContextHolder.getContext().resources.getColor(R.color.color_c2c2cc))
        }
        it.setText(R.id.tvAmount,item.amount.toString())
    }

    override fun onClick(id: Int) {
        when (id) {
            R.id.pwd_rle_bot -> {

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
