/*
 * Exposes the full catalogue and the live list of selected persons from Repository.
 */
package as2ylum.have7n.shel5te.viewmodel

import android.arch.lifecycle.ViewModel
import as2ylum.have7n.shel5te.Repository

class ListViewModel(private val repo: Repository) : ViewModel() {
    fun items() = repo.items()

    fun receiveSelectedFilesAsync() = repo.receiveSelectedFilesAsync()
}
