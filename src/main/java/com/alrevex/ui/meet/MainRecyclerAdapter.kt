/*
 * Binds each ServersCache of the activity's view model to a row, reading the selected guid from
 * the main store on every bind. A tap stores the new selection, tells the activity which row is
 * active, closes the side sheet and redraws every row so that the mark moves. When the adapter's
 * isRunning is set, the tap also asks the activity to reconnect.
 */
package com.alrevex.ui.meet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrevex.databinding.ItemRecyclerMain2Binding
import com.alrevex.util.MmkvManager
import com.murgupluoglu.flagkit.FlagKit

/**
 * The servers of the side sheet: name, flag, last ping and the selected mark. A tap selects the
 * server, leaving smart location, and reconnects to it when the VPN runs.
 */
class MainRecyclerAdapter(private val activity: MainActivity2) :
    RecyclerView.Adapter<MainRecyclerAdapter.MainViewHolder>() {
    /**
     * Decides whether a tap also reconnects.
     */
    var isRunning = false

    class MainViewHolder(val binding: ItemRecyclerMain2Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list belongs to the view model, so the adapter must be notified after the list changes.
     */
    override fun getItemCount() = activity.mainViewModel.serversCache.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MainViewHolder(ItemRecyclerMain2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val server = activity.mainViewModel.serversCache[position]
        val selected = MmkvManager.mainStorage.decodeString(MmkvManager.KEY_SELECTED_SERVER)
        holder.binding.tvName.text = server.config.remarks
        // The flag comes from the country code that the activity takes from the server's remarks.
        holder.binding.imageFlag.setImageResource(FlagKit.getResId(activity, activity.getCountryCode(server.config.remarks).toString()))
        // A delay of 120 shows "120 ms", -1 (failed) shows "-", and 0 (not measured) leaves the
        // text empty.
        holder.binding.tvTestResult.text = when {
            server.testDelayMillis > 0 -> "${server.testDelayMillis} ms"
            server.testDelayMillis < 0 -> "-"
            else -> ""
        }
        // In smart location mode no row is marked, not even the stored one.
        holder.binding.imageIsSelected.visibility =
            if (!activity.isSmartLocation && server.guid == selected) View.VISIBLE else View.INVISIBLE
        holder.binding.infoContainer.setOnClickListener {
            activity.isSmartLocation = false
            MmkvManager.mainStorage.encode(MmkvManager.KEY_SELECTED_SERVER, server.guid)
            // bindingAdapterPosition gives the row's position now, which may have changed since
            // the row was bound.
            activity.setActiveServer(holder.bindingAdapterPosition)
            activity.hideSideSheet(true)
            // Every row is redrawn, so the mark leaves the previously selected row.
            notifyDataSetChanged()
            if (isRunning) activity.connectToBestServer(true, true, false)
        }
    }
}
