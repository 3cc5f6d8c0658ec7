package as2ylum.have7n.shel5te.viewmodel

import android.arch.lifecycle.ViewModel
import as2ylum.have7n.shel5te.Class1

class ListViewModel(private val cl: Class1) : ViewModel() {
    fun items() = cl.items()

    fun receiveSelectedFilesAsync() = cl.receiveSelectedFilesAsync()
}
