package as2ylum.have7n.shel5te.viewmodel

import android.arch.lifecycle.ViewModel
import as2ylum.have7n.shel5te.Repository

class ListViewModel(private val cl: Repository) : ViewModel() {
    fun items() = cl.items()

    fun receiveSelectedFilesAsync() = cl.receiveSelectedFilesAsync()
}
