// Stand-in for the consent SDK's purpose lists (com.lansano.otpublishers.headless.cmp.ui.adapters), which no
// registry here serves: written from the first commit's purpose details, which hand it the purpose.
package com.lansano.otpublishers.headless.cmp.ui.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.OTUIHelper
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PCData
import org.json.JSONArray
import org.json.JSONObject

/**
 * The sub-groups of a purpose, a consent switch each. A switch changes its sub-group, and the purpose's own switch
 * follows: on when all of its sub-groups are on, else off.
 */
class PurposeAdapter(
    private val listener: ConsentChangeListener,
    private val context: Context?,
    private val parentPosition: Int,
    private val otConfiguration: OTConfiguration?,
    private val pcData: PCData,
    private val sdk: OTPublishersHeadlessSDK,
    private val group: JSONObject
) : RecyclerView.Adapter<PurposeAdapter.Row>() {

    interface ConsentChangeListener {
        fun onToggleUpdated(groupId: String?, isChecked: Boolean, isLegInt: Boolean)
    }

    class Row(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)

    private val children: JSONArray get() = group.optJSONArray("children") ?: JSONArray()

    override fun getItemCount() = children.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return Row(SwitchCompat(parent.context).apply {
            setPadding(0, padding, 0, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val child = children.getJSONObject(position)
        val childId = child.getString("groupId")
        val theme = pcData.theme
        holder.toggle.text = child.optString("groupName")
        holder.toggle.isEnabled = child.optInt("consentToggleStatus") in 0..1
        holder.toggle.isChecked = sdk.getPurposeConsentLocal(childId) == 1
        theme?.let { OTUIHelper().setToggleColors(holder.toggle.context, holder.toggle, it.toggleThumbColor,
            if (holder.toggle.isChecked) it.toggleActiveColor else it.toggleInactiveColor) }
        holder.toggle.setOnClickListener {
            sdk.updatePurposeConsent(childId, holder.toggle.isChecked)
            val allOn = (0 until children.length()).all { sdk.getPurposeConsentLocal(children.getJSONObject(it).getString("groupId")) == 1 }
            listener.onToggleUpdated(group.getString("groupId"), allOn, false)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
