/*
 * A debug browser for the app's files, where each screen lists one folder and pushes a new screen
 * for the entry the user taps. onViewCreated reads the folder, sorts its entries and hands them to
 * FileAdapter. Its rows show the name, the size or entry count and an icon, and a tap goes to
 * openFile, which picks the next fragment and passes it the file as an argument.
 */
package com.landerex.framework.utils.debug.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landerex.framework.R
import com.landerex.framework.utils.debug.explorer.db.DatabaseDetailFragment
import com.landerex.framework.utils.debug.explorer.mmkv.MMKVFragment
import navigation.FragmentNav
import java.io.File

/**
 * Lists a folder (the one passed under "file_key", else the app's data folder). A folder opens
 * another list, a database (.db) opens DatabaseDetailFragment, a file of the "mmkv" folder opens
 * MMKVFragment.
 */
class FileExplorerFragment : BaseFileFragment() {

    override fun getLayoutId() = R.layout.fragment_file_explorer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent of filesDir is the app's private data folder, the root of the browse.
        val dir = getSelectedFile() ?: requireContext().filesDir.parentFile
        // listFiles gives null for a non-folder or on an I/O error, so the list is then empty;
        // names sort case-sensitively.
        val files = dir?.listFiles()?.sortedBy { it.name }.orEmpty()
        val list = view.findViewById<RecyclerView>(R.id.fileList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = FileAdapter(files)
    }

    private fun openFile(file: File) {
        // The checks run in order, so a folder named x.db still opens as a folder; MMKV's .crc
        // files and any other file do nothing on tap.
        val next = when {
            file.isDirectory -> FileExplorerFragment()
            file.name.endsWith(".db") -> DatabaseDetailFragment()
            file.parentFile?.name == "mmkv" && !file.name.endsWith(".crc") -> MMKVFragment()
            else -> return
        }
        // java.io.File is Serializable, so it goes into the arguments as is.
        next.arguments = Bundle().apply { putSerializable("file_key", file) }
        FragmentNav.open(this, next)
    }

    private inner class FileAdapter(private val files: List<File>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_info, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = files[position]
            holder.itemView.findViewById<TextView>(R.id.name).text = file.name
            holder.itemView.findViewById<TextView>(R.id.desc).text =
                if (file.isDirectory) "${file.listFiles()?.size ?: 0} 项" else "${file.length()} B"
            holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(
                when {
                    file.isDirectory -> R.drawable.file_dir_icon
                    file.name.endsWith(".db") -> R.drawable.file_db
                    file.name.endsWith(".jpg") || file.name.endsWith(".png") -> R.drawable.file_jpg_icon
                    file.name.endsWith(".txt") || file.name.endsWith(".log") -> R.drawable.file_txt_icon
                    else -> R.drawable.file_icon
                }
            )
            holder.itemView.setOnClickListener { openFile(file) }
        }

        override fun getItemCount(): Int = files.size
    }
}
