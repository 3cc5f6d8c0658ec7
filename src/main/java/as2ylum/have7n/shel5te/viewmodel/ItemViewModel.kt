/*
 * Forwards single-item lookups, selection changes and downloads to Repository. Downloads use the
 * Application as the Context, so callers never pass one.
 */
package as2ylum.have7n.shel5te.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import as2ylum.have7n.shel5te.Repository
import as2ylum.have7n.shel5te.data.Person

class ItemViewModel(private val app: Application, private val repo: Repository) : AndroidViewModel(app) {
    fun oneItem(name: String) = repo.oneItem(name)

    suspend fun selected(data: Person?) = repo.selected(data)

    suspend fun setSelected(add: Boolean, data: Person?) = repo.setSelected(add, data)

    suspend fun downloadFileItem(name: String?) = repo.downloadFileItem(name, app)
}
