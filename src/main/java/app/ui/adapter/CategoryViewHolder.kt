package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

/** Holds a feature row. */
class CategoryViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
