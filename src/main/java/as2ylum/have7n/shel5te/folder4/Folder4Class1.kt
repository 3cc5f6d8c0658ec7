package as2ylum.have7n.shel5te.folder4

import android.arch.lifecycle.ViewModel
import as2ylum.have7n.shel5te.Class1

class Folder4Class1(private val cl: Class1) : ViewModel() {
    fun items() = cl.items()

    fun receiveSelectedFilesAsync() = cl.receiveSelectedFilesAsync()
}
