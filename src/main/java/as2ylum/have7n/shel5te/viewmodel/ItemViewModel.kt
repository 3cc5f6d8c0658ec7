package as2ylum.have7n.shel5te.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import as2ylum.have7n.shel5te.Repository
import as2ylum.have7n.shel5te.data.Person

class ItemViewModel(private val app: Application, private val cl: Repository) : AndroidViewModel(app) {
    fun oneItem(name: String) = cl.oneItem(name)

    suspend fun selected(data: Person?) = cl.selected(data)

    suspend fun selected1(add: Boolean, data: Person?) = cl.selected1(add, data)

    suspend fun downloadFileItem(name: String?) = cl.downloadFileItem(name, app)
}
