// Stand-in for the consent SDK's purpose lists (com.lansano.otpublishers.headless.cmp.ui.adapters), which no
// registry here serves: written from the first commit's preference centre, which hands it the stored purposes.
package com.lansano.otpublishers.headless.cmp.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.OTConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventStore
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.OTUIHelper
import com.lansano.otpublishers.headless.UI.PCDetailsCallback
import com.lansano.otpublishers.headless.UI.adapter.ConsentToggleListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import com.lansano.otpublishers.headless.cmp.ui.fragments.PurposeDetailsFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * The purposes of the preference centre, a row each: its name, which opens its details (PurposeDetailsFragment), and
 * its consent switch, which carries to its sub-groups, or its always-active label.
 */
class PreferenceCenterAdapter(
    val context: Context,
    private val sdk: OTPublishersHeadlessSDK,
    private val eventStore: OTEventStore?,
    private val listener: ConsentToggleListener,
    private val otConfiguration: OTConfiguration?,
    var purposeGroups: JSONArray,
    private val pcData: PCData
) : RecyclerView.Adapter<PreferenceCenterAdapter.Row>() {

    class Row(val view: LinearLayout, val name: TextView, val toggle: SwitchCompat, val alwaysActive: TextView) :
        RecyclerView.ViewHolder(view)

    override fun getItemCount() = purposeGroups.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(parent.context).apply { textSize = 16f }
        val toggle = SwitchCompat(parent.context)
        val alwaysActive = TextView(parent.context)
        listOf(name, toggle, alwaysActive).forEach { row.addView(it) }
        return Row(row, name, toggle, alwaysActive)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val group = purposeGroups.getJSONObject(position)
        val groupId = group.getString("groupId")
        val config = pcData.pcDataConfig
        OTUIHelper().setHtmlText(context, holder.name, group.optString("groupName"))
        config.itemTitleTextProperty.textColor?.let { holder.name.setTextColor(android.graphics.Color.parseColor(it)) }
        holder.name.setOnClickListener { showDetails(group, holder.bindingAdapterPosition) }
        val alwaysActive = group.optInt("consentToggleStatus") == 2
        holder.alwaysActive.visibility = if (alwaysActive) View.VISIBLE else View.GONE
        holder.alwaysActive.text = config.alwaysActiveTextProperty.text
        holder.toggle.visibility = if (alwaysActive) View.GONE else View.VISIBLE
        holder.toggle.text = pcData.consentText
        holder.toggle.isChecked = sdk.getPurposeConsentLocal(groupId) == 1
        OTUIHelper().setToggleColors(context, holder.toggle, "#FFFFFF",
            if (holder.toggle.isChecked) config.toggleActiveColor else config.toggleInactiveColor)
        holder.toggle.setOnClickListener {
            val checked = holder.toggle.isChecked
            sdk.updatePurposeConsent(groupId, checked)
            val children = group.optJSONArray("children") ?: JSONArray()
            for (i in 0 until children.length()) {
                val child = children.getJSONObject(i)
                if (child.optInt("consentToggleStatus") > -1) sdk.updatePurposeConsent(child.getString("groupId"), checked)
            }
            eventStore?.post(OTConsentEvent(7).apply { this.groupId = groupId; status = if (checked) 1 else 0 })
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    /** Opens the purpose's details over the preference centre; when they close, the rows show what changed there. */
    private fun showDetails(group: JSONObject, position: Int) {
        val details = PurposeDetailsFragment()
        details.arguments = bundleOf("SUBGROUP_ARRAY" to group.toString(), "PARENT_POSITION" to position)
        details.pcData = pcData
        details.pcResponseData = responseData
        details.sdk = sdk
        details.otConfig = otConfiguration
        details.eventBuffer = eventStore
        details.listener = object : PCDetailsCallback {
            override fun onPanelAction(action: Int) {
                listener.refreshAdapter()
                listener.onPanelAction(action)
            }
        }
        details.show((context as FragmentActivity).supportFragmentManager, "OT_PC_DETAILS")
    }

    companion object {
        /** The stored PC data the preference centre read; the purpose details style themselves from it. */
        @JvmStatic
        var responseData: JSONObject = JSONObject()
    }
}
