package app.recycler.tasks

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The decompiled names of RecyclerView's list adapter, diff callback and view holder. */
typealias BaseItemAdapter = ListAdapter<Any, RecyclerView.ViewHolder>
typealias AdapterHost = DiffUtil.ItemCallback<Any>
typealias BaseViewHolder = RecyclerView.ViewHolder
